/*
 * Turns the system's current network state into a readable message.
 */
package com.privaria.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * Describes the active connection; without one it returns "Not connected to Internet".
	 */
	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected()) {
			return "Not connected to Internet";
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile data.
		if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
			return "Wifi enabled";
		}
		return "Mobile data enabled";
	}
}
