package com.velvovex.userdatacommon.dtos.constants;

/**
 * Enum holding the display label used for each kind
 * of user detail
 * 
 */

public enum DisplayConstants {
	
	
	/**
	 * Labels are prefixes placed before a detail; an empty label means none is shown.
	 */
	NAME(""),
	FULL_NAME(""),
	EDUCATION("studied at"),
	PROFESSION("working "),
	LOCATION(""),
	DEFAULT("");
	
	private String name;
	
	
	
	private DisplayConstants(String name) {
		this.name = name;
	}



	public String getName() {
		return name;
	}
}
