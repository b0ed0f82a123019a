/*
 * Serializable pair that holds an app version string and a UserDeviceInfoDTO.
 */
package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

public class UserAppInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as raw text with no format check, and both fields may stay null because nothing here
	 * validates them.
	 */
	private String appVersion;
	
	private UserDeviceInfoDTO userDeviceInfoDTO;

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public UserDeviceInfoDTO getUserDeviceInfoDTO() {
		return userDeviceInfoDTO;
	}

	public void setUserDeviceInfoDTO(UserDeviceInfoDTO userDeviceInfoDTO) {
		this.userDeviceInfoDTO = userDeviceInfoDTO;
	}
}
