/*
 * Serializable Jackson model of a premium plan. Unknown JSON properties are skipped when reading,
 * and two fields are bound to short JSON keys instead of their Java names.
 */
package com.dranotia.searchpreferences.model;

import com.velvovex.userdatacommon.dtos.Status;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A user's premium plan: its status, header text, expiry date and benefits. Held in the cached
 * UserDTO under "pud".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PremiumUserDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The status is read from and written to the JSON key "s", not "status".
	 */
	@JsonProperty("s")
	private Status status;

	/**
	 * displayMessage and expiryDate carry no annotation, so Jackson maps them by their own
	 * property names.
	 */
	private String displayMessage;

	private Date expiryDate;

	/**
	 * The key points use the JSON key "kp", and the setter stores the given list itself rather
	 * than a copy.
	 */
	@JsonProperty("kp")
	private List<String> keyPoints;

	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public String getDisplayMessage() {
		return displayMessage;
	}
	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public List<String> getKeyPoints() {
		return keyPoints;
	}
	public void setKeyPoints(List<String> keyPoints) {
		this.keyPoints = keyPoints;
	}
}
