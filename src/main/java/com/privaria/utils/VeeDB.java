/*
 * Keeps the app's small persistent settings in Android SharedPreferences through pairs of static
 * save and get methods, each of which opens a preferences file by name and writes or reads one
 * key. Almost every pair uses the one file "vee_shared_prefrances", so the key string alone keeps
 * settings apart, and a writer and its reader must agree on both the key and the put/get type. Two
 * groups instead open one file per channel, named from the channel id plus a suffix. Writers block
 * on commit(), except the per-channel "_last" writers, which pick commit or apply by SDK level.
 * saveUserId also updates a request header, and most getters return a per-method default when
 * their key is absent.
 */
package com.privaria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Has no fields and keeps no state of its own: every method is static and uses its Context only to
 * reach getSharedPreferences. Renaming a key string here leaves any value already stored under the
 * old name unreadable, so keys must stay as they are.
 */
public class VeeDB {
	/**
	 * Saves the userId
	 * 
	 * @param context
	 * @param userid
	 */
	public static void saveUserId(Context context, String userid) {

		// MODE_PRIVATE: the file can only be opened by this app.
		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		// A null userid still goes through putString, which on Android removes the user_id key.
		// The header step below is then skipped, so the header keeps whatever it held before.
		editor.putString("user_id", userid);

		// commit() writes to disk before returning. Its boolean result is dropped here and in
		// every other commit call in this class, so a failed write is not reported to the caller.
		editor.commit();

		// the requests' user header follows the signed-in user
		if (userid != null) {
			// Runs only after the commit, so once this method returns the stored id and header
			// entry "u" agree. No other method in this class touches CUSTOM_HEADERS.
			VeeDefaultCustomHeaders.CUSTOM_HEADERS.put("u", userid);
		}
	}

	/**
	 * Stores a long under sticker_head_default_wakeup_time. The getter supplies its own default,
	 * so callers only need this to override it.
	 */
	public static void saveDefaultStickerHeadWakeUpTime(Context context,
			long stickerHeadWakeUpTime) {
		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putLong("sticker_head_default_wakeup_time",
				stickerHeadWakeUpTime);

		editor.commit();
	}

	public static long getDefaultStickerHeadWakeUpTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);
		// With nothing stored this yields 5 * 60 * 1000 = 300000, which is five minutes if the
		// value is read as milliseconds. Any saved value, 0 included, replaces the default.
		return sp.getLong("sticker_head_default_wakeup_time",
				5 * 60 * 1000);
	}

	/**
	 * The method name says WakeClose, but the value goes under sticker_head_close_time, the same
	 * key its getter reads, so the pair stays consistent.
	 */
	public static void saveStickerHeadWakeCloseTime(Context context,
			long stickerHeadCloseTime) {
		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putLong("sticker_head_close_time", stickerHeadCloseTime);

		editor.commit();
	}

	public static long getStickerHeadWakeCloseTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);
		// Returns 0 both when nothing was saved and when 0 was saved; callers cannot tell the two
		// cases apart.
		return sp.getLong("sticker_head_close_time", 0);
	}

	public static void saveCurrentHeadPath(Context context,
			String currentStickerHeadPath) {
		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();
		editor.putString("sticker_head_path", currentStickerHeadPath);
		editor.commit();
	}

	public static String getCurrentHeadPath(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);
		// Null until saveCurrentHeadPath has stored a path. Saving null removes the key, so the
		// result is null again.
		return sp.getString("sticker_head_path", null);
	}

	/**
	 * Stores the string exactly as given under key password, replacing any earlier value in one
	 * commit.
	 */
	public static void saveUserPassword(Context context, String password) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSettings.edit();
		editor.putString("password", password);
		editor.commit();
	}

	public static String getUserPassword(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Returns null when no password has been stored, so callers must null-check before use.
		return sp.getString("password", null);
	}

	// store user fbId
	public static void saveUserFBId(Context context, String fb_id) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("user_fb_id", fb_id);

		editor.commit();

	}

	public static String getUserFBId(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Returns null until saveUserFBId has stored a value.
		return sp.getString("user_fb_id", null);
	}

	// store current lat
	public static void saveCurrentLat(Context context, String lat) {

		// Coordinates are kept as strings, not numbers, so whatever text the caller passes is what
		// the getter returns.
		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("last_lat", lat);

		editor.commit();

	}

	public static String getCurrentLat(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Defaults to the empty string rather than null. A caller that parses the result with
		// Double.parseDouble gets a NumberFormatException on first use, before any coordinate is
		// saved.
		return sp.getString("last_lat", "");
	}

	// store current long
	public static void saveCurrentLong(Context context, String longi) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("last_long", longi);

		editor.commit();

	}

	public static String getCurrentLong(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Same empty-string default as getCurrentLat, so both coordinates read as "" together
		// until saved.
		return sp.getString("last_long", "");
	}

	// store current location
	public static void saveCurrentLocation(Context context, String location) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("last_location", location);

		editor.commit();

	}

	public static String getCurrentLocation(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Also defaults to "", unlike most string getters in this class, which return null when
		// their key is absent.
		return sp.getString("last_location", "");
	}

	// store last location update time
	public static void saveLastLocationUpdateTime(Context context, long time) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putLong("last_location_time", time);

		editor.commit();

	}

	public static long getLastLocationUpdateTime(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Returns 0 when no time has been saved. A caller that subtracts it from a current time
		// of, say, 1000000 gets a gap of 1000000, so the first check always looks long overdue.
		return sp.getLong("last_location_time", 0);
	}

	public static void saveLastFBTokenUpdateTime(Context context, long time) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putLong("last_fb_token_update_time", time);

		editor.commit();

	}

	public static long getLastFBTokenUpdateTime(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Same 0 default as the location time; with nothing stored, any elapsed-time comparison
		// treats the token as never updated.
		return sp.getLong("last_fb_token_update_time", 0);
	}

	// Adding Relationship
	public static void saveUserRelationship(Context context,
			String relationship) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("user_relationship", relationship);

		editor.commit();

	}

	public static String getUserRelationship(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Null when no relationship string has been saved.
		return sp.getString("user_relationship", null);
	}

	// Adding UserEmail
	public static void saveUserEMAIL(Context context, String email) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("user_email", email);

		editor.commit();

	}

	public static String getUserEMAIL(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		// Null when no email has been saved.
		return sp.getString("user_email", null);
	}

	// Adding work
	public static void saveUserWork(Context context, String work) {

		SharedPreferences userSettings = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = userSettings.edit();

		editor.putString("user_work", work);

		editor.commit();

	}

	/**
	 * Null until saveUserWork has run.
	 */
	public static String getUserWork(Context context) {

		SharedPreferences sp = context.getSharedPreferences(
				"vee_shared_prefrances", Context.MODE_PRIVATE);

		return sp.getString("user_work", null);
	}

	public static String getUserWorkProfilePic(Context context) {

		// Ignores the context and reads no preference; the result is always the empty string.
		return "";
	}

  //store connectedto
	public static void saveUserConnectedTo(Context context, String id) {
		
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	// The key is connected_host_id, read back by getUserConnectedTo; both methods must keep this
	// spelling.
	editor.putString("connected_host_id", id);
	
	editor.commit();
	
}
public static String getUserConnectedTo(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null when no connected id has been saved.
	return sp.getString("connected_host_id", null);
	}
// saving bucket id 
public static void saveUserBucketId(Context context, String id) {
	
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	editor.putString("bucket_id", id);
	
	editor.commit();
	
}

public static String getUserBucketId(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Defaults to the empty string rather than null, so a null check alone cannot detect a missing
	// bucket id.
	return sp.getString("bucket_id", "");
	}


 /**
  * The connected user's picture, name and location are three separate keys written by three
  * separate commits. A reader running between those calls can see new and old values mixed.
  */
 public static void saveConnectedUserProfilePic(Context context,String ProfileUrl) {
		
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	editor.putString("connected_user_profile", ProfileUrl);
	
	editor.commit();
	
}

public static String getConnectedUserProfilePic(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null until a profile URL has been saved.
	return sp.getString("connected_user_profile", null);
	}

public static void saveConnectedUserName(Context context,String Name) {
	
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	editor.putString("connected_user_name", Name);
	
	editor.commit();
	
}

public static String getConnectedUserName(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null until a name has been saved.
	return sp.getString("connected_user_name", null);
	}

public static void saveConnectedUserLocation(Context context,String location) {
	
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	editor.putString("connected_user_location", location);
	
	editor.commit();
	
}

public static String getConnectedUserLocation(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null until a location has been saved.
	return sp.getString("connected_user_location", null);
	}

/**
 * Stores the address as plain text with no format check; whatever string is passed is what
 * getServerIP returns.
 */
public static void saveServerIP(Context context,String serverIP) {
	
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	editor.putString("server_ip", serverIP);
	
	editor.commit();
	
}

public static String getServerIP(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null when no server address has been saved, so callers need their own fallback.
	return sp.getString("server_ip", null);
	}
 // Saving like count
public static void saveUserLike(Context context,String likecount){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// The count is stored as a String, not an int, so a caller that increments it must parse, add
	// and save the text again.
	editor.putString("like_count", likecount);

	editor.commit();
	
	
}

public static String getUserLike(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Defaults to "0", so Integer.parseInt on the result works before the first save; non-numeric
	// saved text would not parse.
	return sp.getString("like_count", "0");
	}


public static void saveTopScore(Context context,String topscore){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Stored as text under top_score, like the like count.
	editor.putString("top_score", topscore);

	editor.commit();
	
	
}

public static String getTopScore(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Defaults to "0" for the same parse-on-first-use reason as getUserLike.
	return sp.getString("top_score", "0");
	}

public static void saveFirstLike(Context context,boolean booleanvalue){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Boolean key first_like; its getter defaults to false.
	editor.putBoolean("first_like", booleanvalue);

	editor.commit();
	
	
}

public static boolean  getFirstLike(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// False until saveFirstLike(true) has been stored.
	return sp.getBoolean("first_like", false);
	}


public static void saveFirstDisLike(Context context,boolean booleanvalue){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Separate key first_dislike, so the like and dislike markers change independently.
	editor.putBoolean("first_dislike", booleanvalue);

	editor.commit();
	
	
}

public static boolean  getFirstDisLike(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// False until saveFirstDisLike(true) has been stored.
	return sp.getBoolean("first_dislike", false);
	}

public static void saveMatchLastActivity(Context context,String lastactivity){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key last_active in the shared file. It is different from the last_activity key that
	// saveLastActivity keeps in each channel's own file.
	editor.putString("last_active", lastactivity);

	editor.commit();
	
	
}

public static String getMatchLastActivity(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Null when nothing has been saved.
	return sp.getString("last_active", null);
	}

//walkthrough flag
public static void saveWalkThroughFlag1(Context context,boolean booleanvalue){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key walkthrough1; its getter defaults to false.
	editor.putBoolean("walkthrough1", booleanvalue);

	editor.commit();
	
	
}

public static boolean  getWalkThroughFlag1(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// False until a true has been saved, so a fresh install reads false.
	return sp.getBoolean("walkthrough1", false);
	}

// saving history flag

public static void saveHistoryFlag(Context context,boolean booleanvalue){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key savehistory, read by getsaveHistoryFlag.
	editor.putBoolean("savehistory", booleanvalue);

	editor.commit();
	
	
}

public static boolean  getsaveHistoryFlag(Context context) {
	
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	
	// Defaults to true, unlike most boolean getters here, so the flag reads as set until a false
	// has been saved.
	return sp.getBoolean("savehistory", true);
	}
//Saving multi chat flag
public static void saveMultiChatFlag(Context context, String flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Kept as a String rather than a boolean, so callers compare text such as "0".
	editor.putString("multi_Chat_flag", flag);

	editor.commit();

}

public static String getMultiChatFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Defaults to "0" when no flag has been saved.
	return sp.getString("multi_Chat_flag","0");
}

// Saving sinkflag multichat

public static void saveSinkToDBFlag(Context context,String channel_id,String flag) {

	// Opens a separate file per channel, named channel_id + "_sinkFlag", so each channel's flag is
	// independent of the shared file. A null channel_id becomes the file name "null_sinkFlag"
	// through string concatenation.
	SharedPreferences userSettings = context.getSharedPreferences(
			channel_id+"_sinkFlag", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	editor.putString("sink_to_db_flag", flag);

	editor.commit();
}

public static String getSinkToDBFlag(Context context,String channel_id) {

	SharedPreferences sp = context.getSharedPreferences(
			channel_id+"_sinkFlag", Context.MODE_PRIVATE);

	// Defaults to "1" for a channel with no stored flag, unlike the "0" defaults of the multi-chat
	// and send flags.
	return sp.getString("sink_to_db_flag", "1");
}






public static void saveLastActivity(Context context,String channelId, String lastActivity) {
	// Opens the per-channel file channelId + "_last". saveLastActivityTimeOfPair and
	// saveLastMessage share this file, each under its own key.
	SharedPreferences settings = context.getSharedPreferences(channelId+"_last", Context.MODE_PRIVATE);
		Editor editorLastMessageAndActivity = settings.edit();
		editorLastMessageAndActivity.putString("last_activity", lastActivity);
		// apply() exists only from GINGERBREAD (API 9), so older devices fall back to the blocking
		// commit(). apply() updates the in-memory values at once and writes to disk in the
		// background, so a getter called right after still sees the new value.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			editorLastMessageAndActivity.commit();
		} else {
			editorLastMessageAndActivity.apply();
		}
	}

public static String getLastActivity(Context context, String channelId) {
	SharedPreferences settings = context.getSharedPreferences(channelId+"_last", Context.MODE_PRIVATE);
	// Null when the channel has no saved activity.
	return settings.getString("last_activity", null);
}

public static void saveLastActivityTimeOfPair(Context context,String channelId, String lastActivity) {
	SharedPreferences settings = context.getSharedPreferences(channelId+"_last", Context.MODE_PRIVATE);
		Editor editorLastMessageAndActivity = settings.edit();
		// The parameter is called lastActivity, but the value goes under last_activity_time, the
		// key getLastActivityTimeOfPair reads.
		editorLastMessageAndActivity.putString("last_activity_time", lastActivity);
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			editorLastMessageAndActivity.commit();
		} else {
			editorLastMessageAndActivity.apply();
		}
	}

public static String getLastActivityTimeOfPair(Context context, String channelId) {
	SharedPreferences settings = context.getSharedPreferences(channelId+"_last", Context.MODE_PRIVATE);
	// Null until a time has been saved for this channel.
	return settings.getString("last_activity_time", null);
}

public static void saveLastMessage(Context context, String channelId,String lastMessage) {
	// Same per-channel file and SDK switch as saveLastActivity; only the key last_message differs.
	SharedPreferences settings = context.getSharedPreferences(channelId+"_last", Context.MODE_PRIVATE);
		Editor editorLastMessageAndActivity = settings.edit();
		editorLastMessageAndActivity.putString("last_message", lastMessage);
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			editorLastMessageAndActivity.commit();
		} else {
			editorLastMessageAndActivity.apply();
		}
}

public static  void saveSendUserFriendsFlag(Context context,String value) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Stored as a String flag, not a boolean.
	editor.putString("send_user_friendsdata_flag", value);

	editor.commit();

}

public static String getSendUserFriendsFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Defaults to "0" when nothing has been saved.
	return sp.getString("send_user_friendsdata_flag","0");
}

public static  void saveSendUserPageLikesFlag(Context context,String value) {
 
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Separate key from the friends flag, so the two flags are tracked independently.
	editor.putString("send_user_pagelikes_flag", value);

	editor.commit();

}

public static String getSendUserPageLikesFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Also defaults to "0".
	return sp.getString("send_user_pagelikes_flag","0");
}

public static void saveNotifiedFriendsId(Context context, String fbfriendsids) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// All ids travel as one string. Any list format is left to the caller, and a new save replaces
	// the whole value rather than adding to it.
	editor.putString("fb_notified_friends", fbfriendsids);

	editor.commit();

}

public static String getNotifiedFriendsId(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Null when no ids have been saved.
	return sp.getString("fb_notified_friends", null);
}

public static void saveWidgetList(Context context, ArrayList<String> widgetList) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = userSettings.edit();
	try {
		// serialize turns the list into a string stored under save_widget_type. If it throws
		// IOException, commit is never reached, so the previous list stays stored.
		editor.putString("save_widget_type", ObjectSerializer.serialize(widgetList));
		editor.commit();
	} catch (IOException e) {
		// The failure only prints a stack trace; the caller is not told the save did not happen.
		e.printStackTrace();
	}
}

public static ArrayList<String> getWidgetList(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	try {
		// With no stored list, null is passed to ObjectSerializer.deserialize, whose handling
		// decides the result. The cast is unchecked: at runtime only the ArrayList type is
		// checked, not that the elements are Strings.
		return  (ArrayList<String>) ObjectSerializer.deserialize(sp.getString("save_widget_type", null));
	} catch (IOException e) {
		e.printStackTrace();
	}
	// Reached only after deserialize threw IOException, so callers must be ready for a null list.
	return null;
}

public static void setHideMeFlag(Context context, boolean flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = userSettings.edit();
	// Key hide_me_flag; its getter defaults to false.
	editor.putBoolean("hide_me_flag", flag);
	editor.commit();
}

public static boolean getHideMeFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until a true has been saved.
	return sp.getBoolean("hide_me_flag",false);

}

public static void setHideNameFlag(Context context, boolean flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = userSettings.edit();
	// Independent of hide_me_flag; setting one leaves the other unchanged.
	editor.putBoolean("hide_name_flag", flag);
	editor.commit();
}

public static boolean getHideNameFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until a true has been saved.
	return sp.getBoolean("hide_name_flag",false);

}

public static void setStopNotificationFlag(Context context, boolean flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = userSettings.edit();
	editor.putBoolean("stop_notification_flag", flag);
	editor.commit();
}

public static boolean getStopNotificationFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Defaults to true, unlike the hide flags, so it reads as set until a false has been saved.
	return sp.getBoolean("stop_notification_flag",true);

}
public static void saveloginAgainFlag(Context context,
		boolean loginAgainFlag) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key login_again_flag; its getter defaults to false.
	editor.putBoolean("login_again_flag", loginAgainFlag);

	editor.commit();

}
	
public static boolean getloginAgainFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until saveloginAgainFlag(true) has run.
	return sp.getBoolean("login_again_flag",false);
}

public static  void saveGooglePlusShareFlag(Context context,boolean googlePlusShareFlag) {
 
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key google_plus_share_flag; its getter defaults to false.
	editor.putBoolean("google_plus_share_flag", googlePlusShareFlag);

	editor.commit();

}

public static boolean getGooglePlusShareFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until a true has been saved.
	return sp.getBoolean("google_plus_share_flag",false);
}


public static void setChatSoundFlag(Context context, boolean flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key chat_sound_flag, read by getChatSoundFlag.
	editor.putBoolean("chat_sound_flag", flag);
	editor.commit();
}

public static boolean getChatSoundFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Defaults to true, so the flag reads as on before the user changes anything.
	return sp.getBoolean("chat_sound_flag",true);

}


public static void setFeedDialogFlag(Context context, boolean flag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key feed_dialog_flag; its getter defaults to false.
	editor.putBoolean("feed_dialog_flag", flag);
	editor.commit();
}

public static boolean getFeedDialogFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until setFeedDialogFlag(true) has run.
	return sp.getBoolean("feed_dialog_flag",false);

}



public static void setSwipeOutFlag(Context context, boolean swipeOutFlag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key swipe_out_flag; its getter defaults to false.
	editor.putBoolean("swipe_out_flag", swipeOutFlag);
	editor.commit();
}

public static boolean getSwipeOutFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until a true has been saved.
	return sp.getBoolean("swipe_out_flag",false);

}

public static void setSendSettingParamsFlag(Context context, boolean sendSettingParsmsFlag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key send_setting_params_flag, the key getSendSettingParamsFlag reads.
	editor.putBoolean("send_setting_params_flag", sendSettingParsmsFlag);
	editor.commit();
}

public static boolean getSendSettingParamsFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until a true has been saved.
	return sp.getBoolean("send_setting_params_flag",false);

}

public static void setBestSearchFlagNew(Context context, String bestSearchType) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Though named a flag, this stores a String.
	editor.putString("best_search_flag_new", bestSearchType);
	editor.commit();
}

public static String getBestSearchFlagNew(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Null when unset, so callers must null-check before comparing the search type.
	return sp.getString("best_search_flag_new",null);

}

public static void setUserInterestSearchConfig(Context context, String configUrl) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// The value is saved as given under user_interest_search_url; there is no URL check.
	editor.putString("user_interest_search_url", configUrl);
	editor.commit();
}

public static String getUserInterestSearchConfig(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Null when no URL has been saved.
	return sp.getString("user_interest_search_url",null);

}

public static void setMatrixFlag(Context context, boolean matrixFlag) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key matrix_flag, read by getMatrixFlag.
	editor.putBoolean("matrix_flag", matrixFlag);
	editor.commit();
}

public static boolean getMatrixFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Defaults to true, so the flag reads as on until a false has been saved.
	return sp.getBoolean("matrix_flag",true);

}

public static void setPostCreationEnabledFlag(Context context, boolean postCreationEnabled) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key postcreation_enabled_flag, read by getPostCreationEnabledFlag.
	editor.putBoolean("postcreation_enabled_flag", postCreationEnabled);
	editor.commit();
}

public static boolean getPostCreationEnabledFlag(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Defaults to false, so the flag reads as off until a true has been saved.
	return sp.getBoolean("postcreation_enabled_flag",false);

}

public static void setIsAppFirstLaunched(Context context, boolean isAppFirstLaunched) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Key app_first_launched, read by getIsAppFirstLaunched.
	editor.putBoolean("app_first_launched", isAppFirstLaunched);
	editor.commit();
}

public static boolean getIsAppFirstLaunched(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// Reads true until setIsAppFirstLaunched(false) has been saved, so a new install, or one whose
	// app data was cleared, reads as first launch.
	return sp.getBoolean("app_first_launched",true);

}

public static void setIsConversationHelpShown(Context context, boolean isConversationHelpShown) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// This key is separate from the one behind showConvHelpScreen, which has the opposite default,
	// so the two helpers do not affect each other.
	editor.putBoolean("is_conversation_help_shown", isConversationHelpShown);
	editor.commit();
}

public static boolean getIsConversationHelpShown(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until a true has been saved.
	return sp.getBoolean("is_conversation_help_shown",false);

}

public static void setMaxPostCharLimit(Context context, int maxPostCharLimit) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	Editor editor = userSettings.edit();
	// Stored with putInt, so the getter must use getInt on this key or it will get the wrong type.
	editor.putInt("max_post_char_limit", maxPostCharLimit);
	editor.commit();
}

public static int getMaxPostCharLimit(Context context) {

	SharedPreferences sp = context.getSharedPreferences("vee_shared_prefrances", Context.MODE_PRIVATE);
	// A missing key yields 150.
	int result = sp.getInt("max_post_char_limit",150);
	// Also replaces a stored zero or negative limit. For example, a saved -5 or 0 returns 150,
	// while a saved 200 returns 200.
	if (result <= 0) {
		result = 150;
	}
	return result;

}

public static void savePostId(Context context, String postId) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key notification_intent_post_id; each save overwrites the previous id.
	editor.putString("notification_intent_post_id", postId);

	editor.commit();

}

public static String getPostId(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Null when no post id has been saved.
	return sp.getString("notification_intent_post_id", null);
}

public static void saveDetailedPostFromnotification(Context context, boolean isDetailPostFromAlert) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Kept apart from the post id, so the id and this flag can disagree unless callers save both.
	editor.putBoolean("is_detail_post_from_notification", isDetailPostFromAlert);

	editor.commit();

}

public static boolean isDetailedPostFromnotification(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until a true has been saved.
	return sp.getBoolean("is_detail_post_from_notification", false);
}

public static void saveVeeResDir(Context context, String veeResDir) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Stores the directory path as given under vee_res_dir.
	editor.putString("vee_res_dir", veeResDir);

	editor.commit();

}

public static String velvoVexResDir(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Reads vee_res_dir, the key saveVeeResDir writes, and returns null until it is set.
	return sp.getString("vee_res_dir", null);
}

public static void saveVeeAssetsDir(Context context, String veeAssestsDir) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Stores the directory path under vee_assets_dir.
	editor.putString("vee_assets_dir", veeAssestsDir);

	editor.commit();

}

public static String velvoVexAssetsDir(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Reads vee_assets_dir, the key saveVeeAssetsDir writes, and returns null until it is set.
	return sp.getString("vee_assets_dir", null);
}

public static void setOnConvScreen(Context context, boolean isConvScreen) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key is_on_conv_screen. The similarly named is_on_conv_screen_first_time_shown is a different
	// key, used only by the help-screen pair.
	editor.putBoolean("is_on_conv_screen", isConvScreen);

	editor.commit();

}

public static boolean isConvScreen(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until setOnConvScreen(true) has been saved.
	return sp.getBoolean("is_on_conv_screen", false);
}

public static void saveUserGoogleAccessToken(Context context,
		String user_google_access_token) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// The token is stored as given under google_oauth_access_token.
	editor.putString("google_oauth_access_token", user_google_access_token);

	editor.commit();

}

public static String getUserGoogleAccessToken(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// An absent token reads as the empty string, not null, so a check must test for emptiness
	// rather than null.
	return sp.getString("google_oauth_access_token", "");
}
	
public static void setGoogleAuthExpiresInTimeInSec(Context context,
		long googleAuthExpiresInTimeInSec) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	
	SharedPreferences.Editor editor = userSettings.edit();
	
	// A long under a key whose name gives the unit as seconds; the value is stored without
	// conversion.
	editor.putLong("google_oauth_access_token_expiry_time_in_sec", googleAuthExpiresInTimeInSec);
	
	editor.commit();
}

public static long getGoogleAuthExpiresInTimeInSec(Context context) {
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Returns 0 when no expiry has been saved.
	return sp.getLong("google_oauth_access_token_expiry_time_in_sec", 0);
}

public static void stopShowConvHelpScreen(Context context) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Only ever writes false. Once this has run, showConvHelpScreen returns false for good,
	// because no method here sets the key back to true.
	editor.putBoolean("is_on_conv_screen_first_time_shown", false);

	editor.commit();
}

public static boolean showConvHelpScreen(Context context) {
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Defaults to true, so it reads true until stopShowConvHelpScreen has run once.
	return sp.getBoolean("is_on_conv_screen_first_time_shown", true);
}

public static void saveFirstCreateGroupLaunched(Context context,
		boolean booleanvalue) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key first_create_group_launched; its getter defaults to false.
	editor.putBoolean("first_create_group_launched", booleanvalue);

	editor.commit();

}

public static boolean getFirstCreateGroupLaunched(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until a true has been saved.
	return sp.getBoolean("first_create_group_launched", false);
}

public static void saveFirstGroupListingLaunched(Context context,
		boolean booleanvalue) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// This key is spelled without underscores, and the getter reads the same spelling, so neither
	// must change alone.
	editor.putBoolean("firstgrouplistinglaunched", booleanvalue);

	editor.commit();

}

public static boolean getFirstGroupListingLaunched(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until a true has been saved.
	return sp.getBoolean("firstgrouplistinglaunched", false);
}

public static void stopShowTribesAcceptRejectScreen(Context context) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Same one-way pattern as stopShowConvHelpScreen: only false is written, so once called the
	// screen check stays false.
	editor.putBoolean("first_group_accept_reject_launched", false);

	editor.commit();
}

public static boolean showTribesAcceptRejectScreen(Context context) {
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// True until stopShowTribesAcceptRejectScreen has run.
	return sp.getBoolean("first_group_accept_reject_launched", true);
}

public static void stopShowTribesConnectSwipeScreen(Context context) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// One-way like the accept/reject marker, but under its own key, so the two screens are tracked
	// separately.
	editor.putBoolean("first_group_connect_swipe_launched", false);

	editor.commit();
}

public static boolean showTribesConnectSwipeScreen(Context context) {
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// True until stopShowTribesConnectSwipeScreen has run.
	return sp.getBoolean("first_group_connect_swipe_launched", true);
}



public static void saveCreateGroupPlaceName(Context context,
		String placeName) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key groups_place_name; each save replaces the previous name.
	editor.putString("groups_place_name", placeName);

	editor.commit();

}

public static String getCreateGroupPlaceName(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Defaults to the empty string rather than null.
	return sp.getString("groups_place_name", "");
}
public static boolean isFirstTimeInEdit(Context context){
	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Reads the key that visitedEditProfileOnce sets to false, so it returns true until that
	// method has run once.
	return sp.getBoolean("first_edit_profile_launched", true);
}

public static void visitedEditProfileOnce(Context context){
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Only false is ever written here, so the first-time state cannot return through this class.
	editor.putBoolean("first_edit_profile_launched", false);

	editor.commit();
	
}

public static void setIsUserPaired(Context context, boolean userPaired) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// This flag and the paired user id are separate keys; saving one does not update the other, so
	// callers must keep them consistent.
	editor.putBoolean("is_user_paired", userPaired);
	editor.commit();
}

public static boolean isUserPaired(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// False until a true has been saved.
	return sp.getBoolean("is_user_paired", false);
}

public static void savePairedUserId(Context context,
		String pairedUserId) {
	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	editor.putString("paired_user_id", pairedUserId);

	// Saved independently of is_user_paired.
	editor.commit();

}

public static String getPairedUserId(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	// Defaults to the empty string, so a missing id is "" rather than null.
	return sp.getString("paired_user_id", "");
}

public static void setShowRatingWidget(Context context, boolean showRatingWidget) {

	SharedPreferences userSettings = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);

	SharedPreferences.Editor editor = userSettings.edit();

	// Key show_rating_widget; its getter defaults to false.
	editor.putBoolean("show_rating_widget", showRatingWidget);

	editor.commit();

}

public static boolean getShowRatingWidget(Context context) {

	SharedPreferences sp = context.getSharedPreferences(
			"vee_shared_prefrances", Context.MODE_PRIVATE);
	// False until setShowRatingWidget(true) has been saved.
	return sp.getBoolean("show_rating_widget", false);
}

}
