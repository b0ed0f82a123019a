/*
 * Carries a user id with two separate boolean flags, and nothing stops both being set to the same
 * value.
 */
package com.dranotia.userprefmodel;

import java.io.Serializable;

public class SettingReqestDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String userId;
	/**
	 * Primitive, so an unset flag reads false rather than null.
	 */
	private boolean isHidden;
	private boolean isVisible;
	public String getUserId() {
		return userId;
	}
	public boolean isHidden() {
		return isHidden;
	}
	public boolean isVisible() {
		return isVisible;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
}
