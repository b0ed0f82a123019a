package com.velvovex.chatclient.model;

import java.io.Serializable;

/**
 * A serializable presence record; the explicit serialVersionUID keeps serialized instances
 * readable while the class shape stays compatible.
 */
public class UserPresenceModel implements Serializable {

	private static final long serialVersionUID = 1373838338L;

	private String userMongoId;

	/**
	 * Status is free text here, not a MessageStatus value.
	 */
	private String status;

	/**
	 * A primitive long, so an unset login time reads as zero rather than null.
	 */
	private long loginTimeInUTC;

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the login time in utc.
	 *
	 * @return the loginTimeInUTC
	 */
	public long getLoginTimeInUTC() {
		return loginTimeInUTC;
	}

	/**
	 * Sets the login time in utc.
	 *
	 * @param loginTimeInUTC the loginTimeInUTC to set
	 */
	public void setLoginTimeInUTC(long loginTimeInUTC) {
		this.loginTimeInUTC = loginTimeInUTC;
	}

	/**
	 * Gets the user mongo id.
	 *
	 * @return the userMongoId
	 */
	public String getUserMongoId() {
		return userMongoId;
	}

	/**
	 * Sets the user mongo id.
	 *
	 * @param userMongoId the userMongoId to set
	 */
	public void setUserMongoId(String userMongoId) {
		this.userMongoId = userMongoId;
	}

}
