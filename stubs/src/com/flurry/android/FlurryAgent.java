/*
 * Stand-in for Flurry Analytics' com.flurry.android.FlurryAgent (no registry serves it).
 * A plain analytics stand-in: sessions, page views and events are accepted and sent nowhere.
 */
package com.flurry.android;

import android.content.Context;

/**
 * In this stub the empty bodies record nothing, unlike Flurry, which sends sessions and events to
 * its servers.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void onPageView() {
	}

	public static void logEvent(String eventId) {
	}
}
