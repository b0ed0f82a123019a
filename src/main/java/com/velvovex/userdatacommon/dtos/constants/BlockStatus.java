package com.velvovex.userdatacommon.dtos.constants;

/**
 * Enum class containing different possible values for
 * user's block status
 * 
 * 
 */

public enum BlockStatus {
	/**
	 * Only these three values exist; a new status needs a new constant here.
	 */
	BLOCKED, UNBLOCKED, AUTO_BLOCKED
}
