/*
 * Holds one entry in a list of pairs: the channel id, the other user's id, name, picture, location
 * and device, a status, the latest message and activity text, and a Date used for ordering. Each
 * field has a plain get/set pair with no validation. Three fields start with non-null defaults, so
 * a fresh instance can be read without null checks on them.
 */
package com.dranotia.checkpairmodel;

import java.io.Serializable;
import java.util.Date;

public class PairData implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				channelId;
	private String				pairUserId;
	private String				pairProfilePic;
	private String				pairLocation;
	/**
	 * Starts as the string "0" rather than null, so reading it before any set returns "0".
	 */
	private String				pairSaveHistory		= "0";
	private String				pairName;
	private String				pairDevice;
	/**
	 * This field and lastMessage start as empty strings, so an entry with no activity yet reports
	 * "" rather than null.
	 */
	private String				lastActivity		= "";
	private String				lastMessage			= "";
	/**
	 * Null until set. The setter keeps the caller's Date instance and the getter returns that same
	 * instance, so mutating it elsewhere changes this entry's ordering value.
	 */
	private Date				sortByDate;
	private String				userStatus;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPairUserId() {
		return pairUserId;
	}

	public void setPairUserId(String pairUserId) {
		this.pairUserId = pairUserId;
	}

	public String getPairProfilePic() {
		return pairProfilePic;
	}

	public void setPairProfilePic(String pairProfilePic) {
		this.pairProfilePic = pairProfilePic;
	}

	public String getPairLocation() {
		return pairLocation;
	}

	public void setPairLocation(String pairLocation) {
		this.pairLocation = pairLocation;
	}

	public String getPairSaveHistory() {
		return pairSaveHistory;
	}

	public void setPairSaveHistory(String pairSaveHistory) {
		this.pairSaveHistory = pairSaveHistory;
	}

	public String getPairName() {
		return pairName;
	}

	public void setPairName(String pairName) {
		this.pairName = pairName;
	}

	public String getPairDevice() {
		return pairDevice;
	}

	public void setPairDevice(String pairDevice) {
		this.pairDevice = pairDevice;
	}

	public String getLastActivity() {
		return lastActivity;
	}

	public void setLastActivity(String lastActivity) {
		this.lastActivity = lastActivity;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public Date getSortByDate() {
		return sortByDate;
	}

	public void setSortByDate(Date sortByDate) {
		this.sortByDate = sortByDate;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	@Override
	public String toString() {
		// Concatenates every field. Null fields print as the text null and sortByDate uses
		// Date.toString; for example, with only channelId "c1" set, the output holds channelId=c1,
		// pairUserId=null and pairSaveHistory=0.
		return "CheckPairResponse [channelId=" + channelId + ", pairUserId=" + pairUserId + ", pairProfilePic=" + pairProfilePic + ", pairLocation=" + pairLocation
				+ ", pairSaveHistory=" + pairSaveHistory + ", pairName=" + pairName + ", pairDevice=" + pairDevice + ", lastActivity=" + lastActivity
				+ ", lastMessage=" + lastMessage + ", sortByDate=" + sortByDate + ", userStatus=" + userStatus + "]";
	}

}
