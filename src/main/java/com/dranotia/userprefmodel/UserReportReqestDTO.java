/*
 * Holds one user's report about another: both user ids, free report text and a type string, each a
 * plain field without checks.
 */
package com.dranotia.userprefmodel;

import java.io.Serializable;

public class UserReportReqestDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String userId;
	private String targetUserId;
	private String reportText;
	/**
	 * A free String; this class does not limit it to any fixed set of values.
	 */
	private String type;
	public String getUserId() {
		return userId;
	}
	public String getTargetUserId() {
		return targetUserId;
	}
	public String getReportText() {
		return reportText;
	}
	public String getType() {
		return type;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setTargetUserId(String targetUserId) {
		this.targetUserId = targetUserId;
	}
	public void setReportText(String reportText) {
		this.reportText = reportText;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
