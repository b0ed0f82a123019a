package com.velvovex.utils.websocketsutils;

/**
 * Holds the logged-in user's id in static state. It starts as "" until it is set.
 */
public class VeeLoggedInUserData {
	private static String USER_ID = "";

	/**
	 * @return the uSER_ID
	 */
	public static String getUSER_ID() {
		return USER_ID;
	}

	/**
	 * @param uSER_ID the uSER_ID to set
	 */
	public static void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

}
