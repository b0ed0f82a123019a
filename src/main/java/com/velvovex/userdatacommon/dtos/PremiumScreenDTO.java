/*
 * Serializable bundle for two screens, holding a Status, keyed string lists for screen one, a flat
 * string list for screen two, and a UserPersionalPremiumInfo. Every field is null until set, and
 * nothing here validates it.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PremiumScreenDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds one of the six Status values, or null when unset.
	 */
	private Status status;
	/**
	 * Each key maps to its own list of strings, and key order depends on whichever Map
	 * implementation the caller supplies.
	 */
	private Map<String, List<String>> screenOneData;
	private List<String> screenTwoData;
	private UserPersionalPremiumInfo userPersionalPremiumInfo;
	
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public Map<String, List<String>> getScreenOneData() {
		return screenOneData;
	}
	public void setScreenOneData(Map<String, List<String>> screenOneData) {
		this.screenOneData = screenOneData;
	}
	public List<String> getScreenTwoData() {
		return screenTwoData;
	}
	public void setScreenTwoData(List<String> screenTwoData) {
		this.screenTwoData = screenTwoData;
	}
	public UserPersionalPremiumInfo getUserPersionalPremiumInfo() {
		return userPersionalPremiumInfo;
	}
	public void setUserPersionalPremiumInfo(
			UserPersionalPremiumInfo userPersionalPremiumInfo) {
		this.userPersionalPremiumInfo = userPersionalPremiumInfo;
	}
}
