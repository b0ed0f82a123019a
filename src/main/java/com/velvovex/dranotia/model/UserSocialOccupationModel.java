/*
 * A Serializable bean of two strings with plain getters and setters. Nothing checks or changes the
 * values, so null and empty strings are stored and returned as given.
 */
package com.velvovex.dranotia.model;

import java.io.Serializable;

/**
 * A job read from a social profile: position and employer.
 */
public class UserSocialOccupationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String position;
	private String employer;

	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getEmployer() {
		return employer;
	}
	public void setEmployer(String employer) {
		this.employer = employer;
	}
}
