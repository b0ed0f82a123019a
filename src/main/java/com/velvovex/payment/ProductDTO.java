/*
 * Jackson maps one product offer from JSON whose keys are short codes (for example "n" for name,
 * "p" for price) onto plain fields, each with a getter and setter. Unknown keys in the payload are
 * skipped rather than failing the parse.
 */
package com.velvovex.payment;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A plan or coin pack on sale: name, icon, bullet points, texts and price; trending ones are
 * marked hot.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("i")
	private String id;

	@JsonProperty("n")
	private String name;

	@JsonProperty("iu")
	private String imageURL;

	@JsonProperty("kp")
	private List<String> keyPoints;

	@JsonProperty("d")
	private String description;

	@JsonProperty("pdm")
	private String priceDescription;

	/**
	 * Boxed, so a payload without "p" leaves the price null rather than 0.0; callers that unbox it
	 * have to check for null first.
	 */
	@JsonProperty("p")
	private Double price;

	/**
	 * Starts false, so a product counts as not trending unless told.
	 */
	@JsonProperty("it")
	private Boolean isTrending = false;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public List<String> getKeyPoints() {
		return keyPoints;
	}
	public void setKeyPoints(List<String> keyPoints) {
		this.keyPoints = keyPoints;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPriceDescription() {
		return priceDescription;
	}
	public void setPriceDescription(String priceDescription) {
		this.priceDescription = priceDescription;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	/**
	 * Returns the boxed field, so after setIsTrending(null) this yields null despite the false
	 * starting value; unboxing it needs a null check.
	 */
	public Boolean getIsTrending() {
		return isTrending;
	}
	public void setIsTrending(Boolean isTrending) {
		this.isTrending = isTrending;
	}
}
