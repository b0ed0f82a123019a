package com.velvovex.dranotia.utils;

import java.io.Serializable;

/**
 * One education entry of the user: id, year, college and degree.
 */
public class UserEducationData implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * There are no setters, so these fields get values only through serialization or reflection.
	 */
	private String id;
	private String year;
	private String college;
	private String degree;

	public String getId() {
		return id;
	}
	public String getYear() {
		return year;
	}
	public String getCollege() {
		return college;
	}
	public String getDegree() {
		return degree;
	}
}
