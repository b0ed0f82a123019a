/*
 * Three access type constants, PAYMENT, CREDITS and ALLOWED, with ordinals 0 to 2.
 */
package com.velvovex.userdatacommon.dtos;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum UserAccessType {
	PAYMENT,
	CREDITS,
	ALLOWED
}
