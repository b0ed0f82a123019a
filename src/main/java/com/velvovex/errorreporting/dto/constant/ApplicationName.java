package com.velvovex.errorreporting.dto.constant;

/**
 * The application an error report comes from.
 */
public enum ApplicationName {
	/**
	 * The only value this enum allows.
	 */
	DRANOTIA;
}
