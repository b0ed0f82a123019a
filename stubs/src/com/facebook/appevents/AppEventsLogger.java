/*
 * Stand-in for the Facebook Android SDK's com.facebook.appevents.AppEventsLogger.
 * A plain analytics stand-in: a logger that sends nothing anywhere.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

	private AppEventsLogger() {
	}

	/**
	 * The context is ignored, and the logger logs nothing, unlike the Facebook SDK's.
	 */
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}
}
