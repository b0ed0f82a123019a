/*
 * Declares the twelve sun sign constants as a plain enum without fields.
 */
package com.velvovex.userdatacommon.dtos.constants;

/**
 * SunSign
 * 
 *
 */
public enum SunSign {
	
	ARIES,
	AQUARIUS,
	CANCER,
	CAPRICORN,
	GEMINI,
	LEO,
	LIBRA,
	PISCES,
	SAGITTARIUS,
	SCORPIO,
	TAURUS,
	VIRGO;

}
