/*
 * Serializable holder for three strings: a user id, a device type and a device id. Each is read
 * and written only through its plain getter and setter, with no checks.
 */
package com.dranotia.devicemodel;

import java.io.Serializable;

/**
 * Registers a device's push id for a user; deviceType "AD" marks Android.
 */
public class DeviceReqestDTO implements Serializable {

	/**
	 * This is a fixed serialization version, so changing it makes instances serialized earlier
	 * unreadable by Java deserialization.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String deviceType;
	private String deviceId;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
