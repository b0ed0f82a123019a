/*
 * A Serializable bean for one purchase. It has no property renames, so its JSON keys are the field
 * names, and unknown keys are ignored when it is read. Every field is a nullable wrapper or String
 * with a plain getter and setter.
 */
package com.velvovex.payment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One purchase: sent to open it, answered with its id, then read back for its final status.
 * Passed between screens as a Serializable extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionInformationDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	/**
	 * Both mode and status are enums, so a JSON value that names none of their constants cannot be
	 * bound to the field.
	 */
	private PaymentMode paymentMode;
	private String productId;
	private String productName;
	private Double price;
	/**
	 * Both prices are boxed and independent: nothing here derives finalPrice from price or keeps
	 * the two in step.
	 */
	private Double finalPrice;
	private PaymentStatus paymentStatus;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public PaymentMode getPaymentMode() {
		return paymentMode;
	}
	public void setPaymentMode(PaymentMode paymentMode) {
		this.paymentMode = paymentMode;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Double getFinalPrice() {
		return finalPrice;
	}
	public void setFinalPrice(Double finalPrice) {
		this.finalPrice = finalPrice;
	}
	public PaymentStatus getPaymentStatus() {
		return paymentStatus;
	}
	public void setPaymentStatus(PaymentStatus paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
}
