/*
 * Wraps a list of PairData entries with account-level values: app version, update message, user
 * status, like count and an activity screen message. The count, the message and the list start as
 * 0, "" and an empty list, so a response built without those setters still carries values rather
 * than nulls.
 */
package com.dranotia.checkpairmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PairDataResponse implements Serializable {
	private static final long	serialVersionUID	= 1L;

	private String				appVersion;
	private String				updateMessage;
	private String				userStatus;
	private Integer				likeCount			= 0;

	private String				activityScreenMessage="";

	/**
	 * getPairs returns this same list, so callers can add entries to it directly. setPairs
	 * replaces it, and may replace it with null.
	 */
	private List<PairData>		pairs				= new ArrayList<PairData>();

	public String getAppVersion() {
		return appVersion;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}

	public List<PairData> getPairs() {
		return pairs;
	}

	public void setPairs(List<PairData> pairs) {
		this.pairs = pairs;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public String getActivityScreenMessage() {
		return activityScreenMessage;
	}

	public void setActivityScreenMessage(String activityScreenMessage) {
		this.activityScreenMessage = activityScreenMessage;
	}

}
