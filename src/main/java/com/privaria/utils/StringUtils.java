package com.privaria.utils;

/**
 * Blank and empty checks on text.
 */
public class StringUtils {

	/**
	 * True for null, "" or text of whitespace only.
	 */
	public static boolean isBlank(CharSequence text) {
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				if (!Character.isWhitespace(text.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Also false for null.
	 */
	public static boolean isNotBlank(CharSequence text) {
		return !isBlank(text);
	}

	/**
	 * Unlike isNotBlank, text of whitespace only counts as not empty here.
	 */
	public static boolean isNotEmpty(CharSequence text) {
		return text != null && text.length() > 0;
	}
}
