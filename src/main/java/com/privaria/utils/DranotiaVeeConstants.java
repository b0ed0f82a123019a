package com.privaria.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.velvovex.volleyrequest.VolleyConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DranotiaVeeConstants {

	/**
	 * Both timeouts are taken from VolleyConstants, so requests built here and in that package
	 * share the same values.
	 */
	public static final int VOLLEY_TIMEOUT = VolleyConstants.VOLLEY_TIMEOUT;

	public static final int IDEAL_TIMEOUT = VolleyConstants.IDEAL_TIMEOUT;

	/**
	 * 1 while the account is deactivated; the base activities read it on create.
	 */
	public static int ACCOUNT_DEACTIVATEED = 0;

	/**
	 * Marks the window secure, so the screen can't be captured; call before setContentView.
	 */
	public static void turnOnOffScreenShots(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * Formats a time given in milliseconds (as text) with the pattern.
	 */
	public static String convertToDate(String milliSec, String dateFormat) {
		// milliSec must be decimal digits, or Long.parseLong throws NumberFormatException. A new
		// SimpleDateFormat is built per call because instances are not thread-safe.
		return new SimpleDateFormat(dateFormat).format(new Date(Long.parseLong(milliSec)));
	}
}
