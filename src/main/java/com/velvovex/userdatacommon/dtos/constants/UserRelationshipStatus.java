package com.velvovex.userdatacommon.dtos.constants;

/**
 * Enum class containing different possible values for
 * user's relationship status
 * 
 * 
 */

public enum UserRelationshipStatus {
	
	/**
	 * Constant names are used as they stand, spelling included.
	 */
	SINGLE, MARRIED, ENGAGED, DIVROCED

}
