package com.privaria.utils;

/**
 * This class will do Lat long basis data validations.
 *
 */
public class ValidationUtils {

	/**
	 * This method will validate Lat long.
	 * @param lat the latitude
	 * @param lon the longitude
	 * @param PlaceName the place name
	 * @return true, if validation is successful
	 */
	public static boolean validateLatLong(String lat,String lon, String PlaceName) {
		// Only checks for null or empty values; it does not parse or range-check them, and it
		// ignores PlaceName.
		boolean isvalidationSuccessFull = true;

		if (lat == null || lat.isEmpty()) {
			isvalidationSuccessFull = false;
		}
		// Both checks run, and either one failing returns false.
		if (lon == null || lon.isEmpty()) {
			isvalidationSuccessFull = false;
		}
		return isvalidationSuccessFull;
	}

}
