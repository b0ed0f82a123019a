/*
 * A serializable holder for one user's notification details: name, age, location, occupation,
 * picture URL, last activity, a background colour string, a stored id and a superlike notification
 * text, plus locked and paired flags. Each field is read and written through its own getter and
 * setter, and setUserLastActivity is the only setter that also logs the value it receives.
 */
package com.velvovex.dranotia.model;

import com.velvovex.dranotia.utils.Logging;

import java.io.Serializable;

public class UserNotificationModel  implements Serializable {
	/**
	 * This is the fixed stream version id; changing it stops instances serialized earlier from
	 * deserializing.
	 */
	private static final long serialVersionUID = 19993293234536374L;	
	private String superLikeNotificaiton;
	
	public String getSuperLikeNotificaiton() {
		return superLikeNotificaiton;
	}

	public void setSuperLikeNotificaiton(String superLikeNotificaiton) {
		this.superLikeNotificaiton = superLikeNotificaiton;
	}

	private String userName;
	private int userAge;
	private String userLocation;
	private String userOccupation;
	private String userProfilePicUrl;
	private String userLastActivity;
	/**
	 * A new instance starts locked and unpaired until setLocked or setUserPaired changes that.
	 */
	private boolean isLocked = true;
	private boolean isUserPaired = false;
	private String bgColor;

	public String getUserLastActivity() {
		return userLastActivity;
	}

	public void setUserLastActivity(String userLastActivity) {
		// Every incoming value, null included, is logged before it is stored.
		Logging.log("!!!userLastActivity " + userLastActivity);
		this.userLastActivity = userLastActivity;
	}

	public boolean isUserPaired() {
		return isUserPaired;
	}

	public void setUserPaired(boolean isUserPaired) {
		this.isUserPaired = isUserPaired;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public String getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}

	public String getUserOccupation() {
		return userOccupation;
	}

	public void setUserOccupation(String userOccupation) {
		this.userOccupation = userOccupation;
	}

	public String getUserProfilePicUrl() {
		return userProfilePicUrl;
	}

	public void setUserProfilePicUrl(String userProfilePicUrl) {
		this.userProfilePicUrl = userProfilePicUrl;
	}

	private String userMongoId;

	public String getUserMongoId() {
		return userMongoId;
	}

	public void setUserMongoId(String userMongoId) {
		this.userMongoId = userMongoId;
	}

	/**
	 * Returns the stream version constant from the class; it is the same for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public boolean isLocked()
	{
		return isLocked;
	}
	public void setLocked(boolean isLocked)
	{
		this.isLocked = isLocked;
	}

	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	
}
