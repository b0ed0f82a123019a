package com.velvovex.userdatacommon.dtos;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Device details of a UserAppInfo; no caller reads any of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDeviceInfoDTO implements Serializable {

	/**
	 * Without fields, any device details in the JSON are ignored.
	 */
	private static final long serialVersionUID = 1L;
}
