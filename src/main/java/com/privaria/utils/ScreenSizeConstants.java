/*
 * Screen density buckets, declared from lowest to highest density.
 */
package com.privaria.utils;

public enum ScreenSizeConstants {
	MDPI,
	HDPI,
	XHDPI,
	XXHDPI;
}
