/*
 * Serializable wrapper around a single SunSign value.
 */
package com.velvovex.userdatacommon.dtos;

import com.velvovex.userdatacommon.dtos.constants.SunSign;

import java.io.Serializable;

public class SunSignInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, and no validation annotation rejects a null value.
	 */
	private SunSign sunSign;
	
	public SunSign getSunSign() {
		return sunSign;
	}
	public void setSunSign(SunSign sunSign) {
		this.sunSign = sunSign;
	}
}
