/*
 * Six status constants, and PremiumScreenDTO carries one of them as its status.
 */
package com.velvovex.userdatacommon.dtos;

public enum Status {
	NO_ACTION,
	ACTIVE,
	PENDING,
	INACTIVE,
	NOT_INTERESTED,
	EXPIRED;
}
