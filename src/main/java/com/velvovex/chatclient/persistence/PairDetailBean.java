/*
 * Holds one paired contact's details in memory, with a field for each TABLE_PAIR_DETAIL column
 * except id, plus userStatus and sortByDate, which have no column in that table. Being
 * Serializable, a whole instance can be stored or passed as one object, and every field stays null
 * until its setter runs.
 */
package com.velvovex.chatclient.persistence;

import java.io.Serializable;
import java.util.Date;

public class PairDetailBean implements Serializable{

	/**
	 * A fixed value keeps instances serialized earlier readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 51509435506903735L;

	private String channelId;
	private String pairUserId;
	private String pairProfilePic;
	private String pairName;
	private String pairLocation;
	private String pairDevice;
	private String pairSaveHistory;
	private String lastActivity;
	private String lastMessage;
	private String userStatus;
	private Date sortByDate;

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

	public String getPairLastActivity() {
		return lastActivity;
	}

	public void setPairLastActivity(String lastActivity) {
		this.lastActivity = lastActivity;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this bean's sort
	 * key.
	 */
	public Date getSortBydate() {
		return sortByDate;
	}

	public void setSortBydate(String dateValue) {

		// Parses with the Date(String) constructor, which follows Date.parse rules and uses the
		// default time zone when the text names none. Text it cannot parse throws
		// IllegalArgumentException to the caller, and sortByDate keeps its old value.
		Date entrydate = new java.util.Date(dateValue);
		sortByDate = entrydate;

	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

}
