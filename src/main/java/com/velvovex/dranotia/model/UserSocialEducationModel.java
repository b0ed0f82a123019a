package com.velvovex.dranotia.model;

import java.io.Serializable;

/**
 * An education entry read from a social profile: degree and college.
 */
public class UserSocialEducationModel implements Serializable {

	/**
	 * Keep at 1 so instances serialized earlier still read back; changing it rejects them.
	 */
	private static final long serialVersionUID = 1L;
	private String degree;
	private String college;

	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getCollege() {
		return college;
	}
	public void setCollege(String college) {
		this.college = college;
	}
}
