/*
 * Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (no registry serves a build that
 * runs here). A plain stand-in: it only hands out the application's Context.
 */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

	private FacebookSdk() {
	}

	/**
	 * Needs no sdkInitialize call in this stub, unlike the Facebook SDK, which throws if it was
	 * not initialized.
	 */
	public static Context getApplicationContext() {
		return ActivityThread.currentApplication();
	}
}
