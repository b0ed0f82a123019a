/*
 * Serializable bean holding three strings (a user name, a display string and other info), each set
 * and read through its own plain accessor with no checks.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

public class UserPersionalPremiumInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String userName;
	private String displayString;
	private String otherInfo;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getDisplayString() {
		return displayString;
	}
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	public String getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	
}
