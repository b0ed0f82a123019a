/*
 * Serializable pair of a user id and an about-me text, set and read through plain accessors with
 * no validation or trimming.
 */
package com.dranotia.searchpreferences.model;

import java.io.Serializable;

/**
 * A user's new about-me text, sent as it is.
 */
public class AboutMeReqestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String aboutMe;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAboutMe() {
		return aboutMe;
	}
	public void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}
}
