package com.velvovex.chatclient.utils;

import android.util.Log;

import com.velvovex.utils.websocketsutils.VeeChatSDKUtils;

/**
 * Debug logging for the SDK, all under a single tag.
 */
public class Logging {

	/**
	 * The tag that is used with the logger. Default is chatsdk .
	 *
	 */
	private static final String LOGTAG = "chatsdk";

	/**
	 * Writes a debug message if the tag is loggable at verbose level or
	 * logging is enabled in the SDK.
	 */
	public static void log(String msg) {
		// Output appears if either the platform allows verbose for the tag or the SDK switch is
		// on.
		if (Log.isLoggable(LOGTAG, Log.VERBOSE)
				|| VeeChatSDKUtils.isLoggingEnabled()) {
			Log.d(LOGTAG, msg);
		}
	}

	/**
	 * The caller's tag becomes a prefix of the message, not the Android log tag.
	 */
	public static void log(String tag, String msg) {
		log(tag + " :- " + msg);
	}

}
