package com.velvovex.userdatacommon.dtos.constants;

/**
 * Enum class containing different possible values for
 * device type
 * 
 * 
 */

public enum DeviceType {
	/**
	 * Only these two device types are known to this enum.
	 */
	AD, IOS
}
