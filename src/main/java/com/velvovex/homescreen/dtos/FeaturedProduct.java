/*
 * A Jackson bean for one boost offer. The display text and the access type are read from the short
 * keys ds and uat. The other three strings use their own names, and keys the class does not know
 * are ignored.
 */
package com.velvovex.homescreen.dtos;

import com.velvovex.userdatacommon.dtos.UserAccessType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One boost offer: its texts, how it is paid for (credits or payment) and the action sent when
 * coins are reduced for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeaturedProduct implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("ds")
	private String displayString;
	private String creditDisplayString;
	private String displayAccessString;
	@JsonProperty("uat")
	private UserAccessType userAccessType;
	/**
	 * Stored and returned as given; nothing here checks or changes it.
	 */
	private String action;

	public String getDisplayString() {
		return displayString;
	}
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	public String getCreditDisplayString() {
		return creditDisplayString;
	}
	public void setCreditDisplayString(String creditDisplayString) {
		this.creditDisplayString = creditDisplayString;
	}
	public String getDisplayAccessString() {
		return displayAccessString;
	}
	public void setDisplayAccessString(String displayAccessString) {
		this.displayAccessString = displayAccessString;
	}
	public UserAccessType getUserAccessType() {
		return userAccessType;
	}
	public void setUserAccessType(UserAccessType userAccessType) {
		this.userAccessType = userAccessType;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
}
