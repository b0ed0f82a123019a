/*
 * Broadcast receiver whose onReceive looks up the system connectivity service and records the
 * delivering context in an instance field.
 */
package com.velvovex.utils.websocketsutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
	/**
	 * Holds the context passed to the most recent onReceive call.
	 */
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		
		mContext = context;
	}
}
