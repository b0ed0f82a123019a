/*
 * Stores chat SDK settings in a single private SharedPreferences file named by
 * VEE_CHAT_SDK_SHER_PREF. Each static save method writes one key with commit(), and the matching
 * getter reads that key from the same file with a fixed default. The user id and server URL use
 * the public key constants, while the notification flag and gender use literal keys inside their
 * methods.
 */
package com.velvovex.chatclient.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * stores chat sdk settings in shared prefs
 */
public class ChatSDKPreference {
	public static final String USER_ID = "chatsdk_userId";
	public static final String SERVER_URL = "server_url";
	public static final String VEE_CHAT_SDK_SHER_PREF = "vee_chat_sdk_shared_prefrances";

	/**
	 * commit() writes synchronously on the calling thread, and its boolean result is not checked.
	 */
	public static void setStopNotificationFlag(Context context, boolean stopNotificationFlag) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean("stop_notification_flag", stopNotificationFlag);
		editor.commit();
	}

	public static boolean getStopNotificationFlag(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		// Defaults to true when nothing has been stored yet, so notifications count as stopped
		// until set otherwise.
		return sharedpreferences.getBoolean("stop_notification_flag", true);
	}

	public static void saveGender(Context context, String gender) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("gender", gender);
		editor.commit();
	}

	public static String getGender(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		// Returns null when no gender has been saved. The user id and server URL getters behave
		// the same way.
		return sharedpreferences.getString("gender", null);
	}

	/**
	 * Uses the USER_ID key, which getUserId also reads, so renaming the constant changes both
	 * methods together.
	 */
	public static void saveUserId(Context context, String userId) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(USER_ID, userId);
		editor.commit();
	}

	public static String getUserId(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		return sharedpreferences.getString(USER_ID, null);
	}

	public static void saveServerUrl(Context context, String serverUrl) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(SERVER_URL, serverUrl);
		editor.commit();
	}

	public static String getServerUrl(Context context) {
		SharedPreferences sharedpreferences = context.getSharedPreferences( VEE_CHAT_SDK_SHER_PREF,Context.MODE_PRIVATE);
		return sharedpreferences.getString(SERVER_URL, null);
	}

}
