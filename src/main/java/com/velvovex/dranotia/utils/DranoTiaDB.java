/*
 * Stores app and user settings as key-value pairs in Android SharedPreferences, through static
 * save and get methods that look up a named preferences file on each call and keep no state of
 * their own. Most methods share the private file "vee_shared_prefrances". Per-channel values go to
 * files whose names are built from the channel id, and synced call ids go to a separate file. Each
 * getter returns a fixed default while its key is absent, so callers see that default until the
 * matching saver has run with the same key string. Saving a user id also updates a shared
 * request-header map, coordinates pass through a rounding helper before storage, and the max-age
 * getter falls back to a cached user profile.
 */
package com.velvovex.dranotia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.privaria.utils.ObjectSerializer;
import com.privaria.utils.StringUtils;
import com.dranotia.searchpreferences.model.UserSearchPreferenceDTO;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All methods are static and hold no fields, so every value lives only in the preferences files. A
 * value written through one method is visible to any later getter that reads the same file and
 * key. Renaming a key string in a saver without also renaming it in the matching getter leaves
 * that getter returning its default.
 */
public class DranoTiaDB {


    /**
     * Writes the locale under "locale" in the shared file. commit() writes to disk synchronously
     * and returns a success flag. That flag is ignored here, and it is ignored in every other
     * commit-based saver in this class.
     */
    public static void saveLocale(Context context, String locale) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("locale", locale);
        editor.commit();
    }
    /**
     * Returns the empty string rather than null when no locale was saved, so callers can test for
     * emptiness without a null check.
     */
    public static String getLocale(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("locale", "");
    }

    /**
     * Stores a free-form message string under "activity_message". Passing null to putString
     * removes the key, after which the getter returns its null default.
     */
    public static void saveActivityMessage(Context context, String message) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("activity_message", message);
        editor.commit();
    }

    /**
     * Unlike getLocale, this getter defaults to null, so callers must handle null when nothing has
     * been saved.
     */
    public static String getActivityMessage(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("activity_message", null);
    }

    /**
     * The block flag is kept as a String, not a boolean, so callers compare string values.
     * getBlockFlag returns null until something is saved.
     */
    public static void saveBlockFlag(Context context, String sendUserBlockFlag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("block_flag", sendUserBlockFlag);
        editor.commit();
    }

    public static String getBlockFlag(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("block_flag", null);

    }

    /**
     * The id is written to preferences first, and only then copied into the shared request
     * headers. A null id removes the "user_id" key, so getUserId then returns null, but the header
     * map is left as it was.
     */
    public static void saveUserId(Context context, String userid) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userid);
        editor.commit();
        // Skipping null keeps a null value out of CUSTOM_HEADERS. Any id stored earlier under "u"
        // therefore stays in the headers after a null save.
        if (userid != null) {
            VeeDefaultCustomHeaders.CUSTOM_HEADERS.put("u", userid);
        }
    }

    public static String getUserId(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns null when no id has been saved or when the last save passed null.
        return prefs.getString("user_id", null);
    }

    /**
     * Stores the count as an int. getNotiCount returns 0 when nothing has been saved, so zero
     * cannot be told apart from never saved.
     */
    public static void saveNotiCount(Context context, int notiCount) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("noti_count", notiCount);
        editor.commit();
    }

    public static int getNotiCount(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("noti_count", 0);
    }

    /**
     * The minimum income limit defaults to 0 in getMinIncome. It is kept under "min_income_limit",
     * a key separate from "user_min_income_search" used by the search income methods further down.
     */
    public static void saveMinIncome(Context context, int minIncome) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("min_income_limit", minIncome);
        editor.commit();
    }

    public static int getMinIncome(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("min_income_limit", 0);
    }

    public static void saveMaxIncome(Context context, int maxIncome) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("max_income_limit", maxIncome);
        editor.commit();
    }

    /**
     * Returns 35 when no maximum has been saved, while the minimum defaults to 0. A fresh install
     * therefore reads the range 0 to 35.
     */
    public static int getMaxIncome(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("max_income_limit", 35);
    }

    /**
     * Pairs with getMinAge, which sits further down and returns 18 when "min_age" is absent.
     */
    public static void saveMinAge(Context context, int minAge) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("min_age", minAge);
        editor.commit();
    }

    /**
     * The saver and velvoVexImageDir have different names but share the key "cache_image_util".
     * Either one must be changed together with the other.
     */
    public static void saveVeeImageDir(Context context, String cacheDir) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cache_image_util", cacheDir);
        editor.commit();
    }

    /**
     * Returns the stored directory string, or null if no directory has been saved yet.
     */
    public static String velvoVexImageDir(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("cache_image_util", null);
    }



    /**
     * Stores the given string unchanged under "password" in the shared file. getUserPassword
     * returns null when the key is absent.
     */
    public static void saveUserPassword(Context context, String userPassword) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("password", userPassword);
        editor.commit();
    }
    public static String getUserPassword(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("password", null);
    }

    /**
     * Stores the id under "user_fb_id". getUserFBId, further down, returns the empty string rather
     * than null when the key is absent.
     */
    public static void saveUserFBId(Context context, String userFBId) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_fb_id", userFBId);
        editor.commit();
    }
    /**
     * Defaults to true, so the flag reads as on until something writes false under
     * "chat_sound_flag".
     */
    public static boolean getChatSoundFlag(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getBoolean("chat_sound_flag", true);
    }


    public static String getUserFBId(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("user_fb_id", "");
    }
    /**
     * Callers must pass a non-null string, because length() is called on it. A non-empty value
     * must parse with Double.valueOf, or a NumberFormatException is thrown before anything is put
     * into the editor. An empty string is stored as empty and means no latitude.
     */
    public static void saveCurrentLat(Context context, String userCurrentLat) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // A non-empty input is parsed to a double and passed to DranoTiaUtils.round with 4 as the
        // second argument. The result is turned back into text with String.valueOf, so the stored
        // text is that helper's output, not the caller's original string.
        userCurrentLat=userCurrentLat.length()>0?String.valueOf(DranoTiaUtils.round(Double.valueOf(userCurrentLat),4)):"";
        editor.putString("last_lat", userCurrentLat);
        editor.commit();
    }
    public static String getCurrentLat(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns the empty string when no latitude was saved, which matches the empty value the
        // saver stores for empty input.
        return prefs.getString("last_lat","");
    }

    /**
     * Follows the same rules as saveCurrentLat: the value must be non-null, a non-empty value must
     * be numeric, and it goes through DranoTiaUtils.round with 4 before being stored under
     * "last_long".
     */
    public static void saveCurrentLong(Context context, String userLastLong) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Parses, rounds and re-stringifies exactly as the latitude saver does, so both
        // coordinates are stored in the same form.
        userLastLong=userLastLong.length()>0?String.valueOf(DranoTiaUtils.round(Double.valueOf(userLastLong),4)):"";
        editor.putString("last_long", userLastLong);
        editor.commit();
    }
    public static String getCurrentLong(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("last_long","");
    }

    /**
     * Stores the location string as given, with no rounding. getCurrentLocation returns the empty
     * string when it is absent.
     */
    public static void saveCurrentLocation(Context context, String currentLocation) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_location", currentLocation);
        editor.commit();
    }

    public static String getCurrentLocation(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("last_location","");
    }

    /**
     * Stores a long under "last_location_time". The getter returns 0 when nothing has been saved,
     * so callers can treat 0 as never updated.
     */
    public static void saveLastLocationUpdateTime(Context context, long userLastLocationTime) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_location_time", userLastLocationTime);
        editor.commit();
    }

    public static long getLastLocationUpdateTime(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getLong("last_location_time",0);
    }


    /**
     * Stores gender as free text. Besides its own getter, the stored value decides the default
     * used by getStopNotificationFlag.
     */
    public static void saveGender(Context context, String gender) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gender", gender);
        editor.commit();
    }

    public static String getGender(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // Defaults to "female" when nothing has been saved. getStopNotificationFlag depends on
        // this value, so changing this default also changes that flag's default.
        return prefs.getString("gender", "female");

    }

    /**
     * Stores the user's name; getUserName returns null until a name has been saved.
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_name", userName);
        editor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_name", null);

    }

    /**
     * Stores the email under "user_email"; the getter returns null when it is absent.
     */
    public static void saveUserEMAIL(Context context, String userEMAIL) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_email", userEMAIL);
        editor.commit();
    }

    public static String getUserEMAIL(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_email", null);

    }

    /**
     * Stores the work string; getUserWork returns the empty string rather than null when it is
     * absent.
     */
    public static void saveUserWork(Context context, String work) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_work", work);
        editor.commit();
    }

    public static String getUserWork(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_work", "");

    }

    /**
     * Stores the given URL under "user_profilepic"; the getter returns null when it is absent.
     */
    public static void saveUserWorkProfilePic(Context context,String profile_pic_url) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_profilepic", profile_pic_url);
        editor.commit();
    }

    public static String getUserWorkProfilePic(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_profilepic", null);

    }

    /**
     * The connected-host id, channel id, profile picture, name and location each sit under their
     * own key in the shared file. They are written independently, so callers that need all of them
     * set must call each saver.
     */
    public static void saveUserConnectedTo(Context context,String connectedHostId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("connected_host_id", connectedHostId);
        editor.commit();
    }

    public static String getUserConnectedTo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("connected_host_id", null);

    }

    /**
     * Stores the channel id under "channel_id_with_match"; the getter returns null when it is
     * absent.
     */
    public static void saveUserChannelIdWithMatch(Context context, String channelIdWithMatch) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("channel_id_with_match", channelIdWithMatch);
        editor.commit();
    }

    public static String getUserChannelIdWithMatch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("channel_id_with_match", null);

    }

    /**
     * Stores the URL under "connected_user_profile"; getConnectedUserProfilePic returns null when
     * it is absent.
     */
    public static void saveConnectedUserProfilePic(Context context,String profilePicUrl) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("connected_user_profile", profilePicUrl);
        editor.commit();
    }

    public static String getConnectedUserProfilePic(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("connected_user_profile", null);

    }

    /**
     * Stores the name under "connected_user_name"; its getter defaults to null.
     */
    public static void saveConnectedUserName(Context context,String userName) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("connected_user_name", userName);
        editor.commit();
    }

    public static String getConnectedUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("connected_user_name", null);

    }

    /**
     * Stores the location string under "connected_user_location"; its getter defaults to null.
     */
    public static void saveConnectedUserLocation(Context context,String location) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("connected_user_location", location);
        editor.commit();
    }

    public static String getConnectedUserLocation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("connected_user_location", null);

    }

    /**
     * Stores the server address as plain text. getServerIP returns null until one has been saved,
     * so callers need their own fallback.
     */
    public static void saveServerIP(Context context,String serverip) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("server_ip", serverip);
        editor.commit();
    }

    public static String getServerIP(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("server_ip", null);

    }


    /**
     * The like count is stored as a String, not an int. getUserLike returns "0" when it is absent,
     * so callers that parse it always get a number-shaped default.
     */
    public static void saveUserLike(Context context,String userLike) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("like_count", userLike);
        editor.commit();
    }

    public static String getUserLike(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("like_count", "0");

    }

    /**
     * The top score is kept as a String, and its getter also defaults to "0".
     */
    public static void saveTopScore(Context context,String userTopScore) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("top_score", userTopScore);
        editor.commit();
    }

    public static String getTopScore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("top_score", "0");
    }

    /**
     * Stores a boolean under "first_like"; getFirstLike returns false when it is absent.
     */
    public static void saveFirstLike(Context context,boolean like) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_like", like);
        editor.commit();
    }

    public static boolean getFirstLike(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("first_like", false);

    }

    /**
     * Stores a boolean under "first_dislike"; getFirstDisLike returns false when it is absent.
     */
    public static void saveFirstDisLike(Context context,boolean dislike) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_dislike", dislike);
        editor.commit();
    }

    public static boolean getFirstDisLike(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("first_dislike", false);

    }

    /**
     * Stores a string under "last_active" in the shared file. This key is different from the
     * per-channel "last_activity" key used by saveLastActivity.
     */
    public static void saveMatchLastActivity(Context context,String lastActive) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_active", lastActive);
        editor.commit();
    }

    public static String getMatchLastActivity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("last_active", null);

    }

    /**
     * Stores the distance limit as an int under "distance_limit".
     */
    public static void saveDistance(Context context, int distance) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("distance_limit", distance);
        editor.commit();
    }

    public static int getDistance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns 2000 when no distance limit has been saved.
        return prefs.getInt("distance_limit", 2000);

    }


    /**
     * Feet and inches are stored under two separate int keys, each defaulting to 0. Callers
     * combine them and must save both to keep them consistent.
     */
    public static void saveHeightFt(Context context,int userHeight) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("height_ft", userHeight);
        editor.commit();
    }
    public static int getHeightFt(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("height_ft",0);
    }

    /**
     * Stores the inches part under "height_inches"; it is read back by getHeightInches.
     */
    public static void saveHeightInches(Context context,int userHeight) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("height_inches", userHeight);
        editor.commit();
    }

    public static int getHeightInches(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("height_inches",0);
    }


    /**
     * Returns 18 when "min_age" has not been saved. The value is written by saveMinAge, which sits
     * higher up.
     */
    public static int getMinAge(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("min_age",18);
    }

    /**
     * Once this has been called, getMaxAge returns the saved value and no longer consults the
     * cached profile.
     */
    public static void saveMaxAge(Context context,int maxAge) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("max_age", maxAge);
        editor.commit();
    }
    /**
     * Resolves the max age in this order: the saved "max_age", then the cached profile's age
     * range, then 60. For example, with no saved value and a profile upper end of "45" it returns
     * 45; with no cached profile it returns 60.
     */
    public static int getMaxAge(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // a saved max age wins; else the cached profile's search preference, or 60 without a profile
        if (prefs.contains("max_age"))
            return prefs.getInt("max_age", 60);

        // Reached only when "max_age" has never been saved. The profile comes from the cache
        // manager's singleton, not from this preferences file.
        UserDTO userDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(context);
        if (userDto == null)
            return 60;

        UserSearchPreferenceDTO searchPre = userDto.getUserSearchPreferenceDTO();
        // Each link in the getter chain must be non-null for this line to complete. When it does,
        // it yields the upper end of the age range as text.
        String maxAge = searchPre.getAgeRangeOBject().getFieldRangeValues().getUpperEndValue();
        // falls back to 60 when the search preference has no upper age
        return StringUtils.isNotBlank(maxAge) ?Integer.valueOf(maxAge):60;
    }


    /**
     * Stores a walkthrough flag under "walkthrough1"; the getter returns false when it is absent.
     */
    public static void saveWalkThroughFlag1(Context context,boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("walkthrough1", flag);
        editor.commit();
    }

    public static boolean getWalkThroughFlag1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("walkthrough1",false);

    }

    /**
     * Stores a flag under "savehistory". getsaveHistoryFlag defaults to true, so the flag reads as
     * on until false is saved.
     */
    public static void saveHistoryFlag(Context context,boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("savehistory", flag);
        editor.commit();
    }

    public static boolean getsaveHistoryFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("savehistory",true);

    }
    /**
     * The flag is stored as a String under "multi_Chat_flag". The key's capital C must match the
     * getter exactly, and the getter defaults to "0".
     */
    public static void saveMultiChatFlag(Context context,String multiChatFlag) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("multi_Chat_flag", multiChatFlag);
        editor.commit();
    }

    public static String getMultiChatFlag(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getString("multi_Chat_flag", "0");
    }

    /**
     * Each channel gets its own preferences file named channelId + "_sinkFlag", and the key inside
     * it is always the same. For example, channel "abc" uses the file "abc_sinkFlag". A null
     * channel id becomes the file "null_sinkFlag" through string concatenation.
     */
    public static void saveSinkToDBFlag(Context context, String channelId, String sinkFlag) {

        SharedPreferences prefs = context.getSharedPreferences(channelId+"_sinkFlag",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sink_to_db_flag", sinkFlag);
        editor.commit();
    }

    public static String getSinkToDBFlag(Context context,String channelId) {

        SharedPreferences prefs = context.getSharedPreferences(channelId+"_sinkFlag",
                Context.MODE_PRIVATE);

        // Returns "1" for any channel that has never had a flag saved.
        return prefs.getString("sink_to_db_flag","1");
    }


    /**
     * Uses the per-channel file channelId + "_last", which it shares with
     * saveLastActivityTimeOfPair and saveLastMessage, each under its own key. This saver and its
     * siblings choose commit or apply by SDK level, while the rest of the class always commits.
     */
    public static void saveLastActivity(Context context, String channelId, String lastActivity) {
        SharedPreferences prefLastActivity = context.getSharedPreferences(channelId + "_last",Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLastMessageAndActivity =  prefLastActivity.edit();
        editorLastMessageAndActivity.putString("last_activity", lastActivity);
        // apply() was added in API 9 (GINGERBREAD), so older devices must use the synchronous
        // commit(). apply() updates the in-memory values at once and writes to disk in the
        // background, so a following getLastActivity already sees the new value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editorLastMessageAndActivity.commit();
        } else {
            editorLastMessageAndActivity.apply();
        }
    }

    /**
     * Reads from the same channelId + "_last" file and returns null when the channel has no saved
     * activity.
     */
    public static String getLastActivity(Context context, String channelId) {
        return context.getSharedPreferences(channelId + "_last", Context.MODE_PRIVATE).getString("last_activity", null);

    }

    /**
     * Writes "last_activity_time" into the same per-channel file as saveLastActivity, with the
     * same commit or apply choice by SDK level.
     */
    public static void saveLastActivityTimeOfPair(Context context, String channelId, String lastActivity) {
        SharedPreferences prefLastActivity = context.getSharedPreferences(channelId + "_last",Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLastMessageAndActivity =  prefLastActivity.edit();
        editorLastMessageAndActivity.putString("last_activity_time", lastActivity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editorLastMessageAndActivity.commit();
        } else {
            editorLastMessageAndActivity.apply();
        }
    }
    /**
     * Returns null when no time has been saved for the channel.
     */
    public static String getLastActivityTimeOfPair(Context context, String channelId) {
        return context.getSharedPreferences(channelId + "_last", Context.MODE_PRIVATE).getString("last_activity_time", null);

    }

    /**
     * Stores the last message under "last_message" in the channel's "_last" file, using the same
     * SDK-dependent commit or apply.
     */
    public static void saveLastMessage(Context context, String channelId, String message) {
        SharedPreferences prefLastActivity = context.getSharedPreferences(channelId + "_last",Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLastMessageAndActivity =  prefLastActivity.edit();
        editorLastMessageAndActivity.putString("last_message", message);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editorLastMessageAndActivity.commit();
        } else {
            editorLastMessageAndActivity.apply();
        }
    }

    /**
     * Stores the flag as a String under "send_user_friendsdata_flag". getSendUserFriendsFlag reads
     * the same key and defaults to "0".
     */
    public static void saveSendUserFriendsFlag(Context context,String sendUserFriendsFlag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("send_user_friendsdata_flag", sendUserFriendsFlag);
        editor.commit();
    }



    /**
     * The three degree getters and three university getters here return null when their key is
     * absent. The Fb-prefixed versions further down return the empty string instead, so callers
     * must check differently for each family.
     */
    public static String getFirstDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("first_degree_data", null);

    }
    public static String getSecondDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("second_degree_data", null);
    }

    public static String getThirdDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("third_degree_data", null);
    }
    public static String getFirstEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("first_education_university_data", null);

    }
    public static String getSecondEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("second_education_university_data", null);
    }

    public static String getThirdEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("third_education_university_data", null);
    }
    /**
     * The first, second and third degree savers each write their own key. Nothing ties them
     * together, so saving the first leaves any earlier second and third values in place.
     */
    public static void saveFirstDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("first_degree_data", educationData);
        editor.commit();
    }

    public static void saveSecondDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("second_degree_data", educationData);
        editor.commit();
    }

    public static void saveThirdDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("third_degree_data", educationData);
        editor.commit();
    }

    /**
     * The university savers follow the same first, second and third pattern as the degree savers,
     * each with an independent key.
     */
    public static void saveFirstEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("first_education_university_data", educationData);
        editor.commit();
    }
    public static void saveSecondEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("second_education_university_data", educationData);
        editor.commit();
    }

    public static void saveThirdEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("third_education_university_data", educationData);
        editor.commit();
    }


    public static String getSendUserFriendsFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("send_user_friendsdata_flag", "0");

    }

    /**
     * Stores the page-likes flag as a String; its getter defaults to "0".
     */
    public static void saveSendUserPageLikesFlag(Context context,String sendUserPageLikesFlag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("send_user_pagelikes_flag", sendUserPageLikesFlag);
        editor.commit();
    }

    public static String getSendUserPageLikesFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("send_user_pagelikes_flag", "0");

    }


    /**
     * Stores a boolean under "love_guru_entry_flag".
     */
    public static void saveLoveGuruEntryFlag(Context context,boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("love_guru_entry_flag", flag);
        editor.commit();
    }

    /**
     * The declared return type is the boxed Boolean, but its value comes from getBoolean with a
     * false default, so it is never null.
     */
    public static Boolean getLoveGuruEntryFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("love_guru_entry_flag", false);

    }

    /**
     * Stores the hometown string under "hometown" in the shared file.
     */
    public static void saveUserHomeTown(Context context, String userHomeTown) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hometown", userHomeTown);
        editor.commit();
    }


    /**
     * All notified ids are held in one string under "fb_notified_friends". Any joining or
     * splitting is left to callers, and the getter returns null when the key is absent.
     */
    public static void saveNotifiedFriendsId(Context context, String friendsId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fb_notified_friends", friendsId);
        editor.commit();
    }

    public static String getNotifiedFriendsId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("fb_notified_friends", null);

    }


    /**
     * Serializes the whole list with ObjectSerializer and stores the resulting string under
     * "save_widget_type". Each call replaces the previously stored list.
     */
    public static void saveWidgetList(Context context, ArrayList<String> widgetList) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        try {
            // commit() sits inside the try block, so if serialization throws an IOException
            // nothing is written and the earlier list stays stored.
            editor.putString("save_widget_type", ObjectSerializer.serialize(widgetList));
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads the string under "save_widget_type" back through ObjectSerializer.deserialize. The
     * stored object must be an ArrayList, or the cast throws ClassCastException. An IOException is
     * caught and logged, and the method then returns null.
     */
    public static ArrayList<String> getWidgetList(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // Starting from null is what lets the IOException path return null instead of a partial
        // list.
        ArrayList<String> list = null;
        try {
            list = (ArrayList<String>) ObjectSerializer.deserialize(prefs
                    .getString("save_widget_type", null));

        } catch (IOException e) {
            e.printStackTrace();

        }
        return list;
    }


    /**
     * Returns null when "user_education" is absent. The religion, political view and language
     * getters that follow return the empty string instead.
     */
    public static String getUserEducation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_education", null);

    }

    /**
     * Stores the education text under "user_education".
     */
    public static void saveUserEducation(Context context, String education) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_education", education);
        editor.commit();
    }

    public static String getUserReligion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_religion", "");

    }


    /**
     * Stores the religion string; getUserReligion returns the empty string when it is absent.
     */
    public static void saveUserReligion(Context context, String religion) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_religion", religion);
        editor.commit();
    }


    /**
     * Returns the empty string when no political view has been saved.
     */
    public static String getUserPoliticalView(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_political_view", "");

    }


    public static void saveUserPoliticalView(Context context, String politicalView) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_political_view", politicalView);
        editor.commit();
    }


    /**
     * Returns the empty string when no languages have been saved. The whole value is a single
     * string, so any list format is left to callers.
     */
    public static String getUserLanguageKnown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_language_known", "");

    }


    public static void saveUserLanguageKnown(Context context, String languageKnown) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_language_known", languageKnown);
        editor.commit();
    }

    /**
     * Returns null when no sun sign has been saved. The matching saver, saveUsersunSign, uses a
     * lowercase "s" in "sun".
     */
    public static String getUserSunSign(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_sun_sign", null);

    }


    public static void saveUsersunSign(Context context, String sunSign) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_sun_sign", sunSign);
        editor.commit();
    }

    /**
     * Stores the count under "user_education_count", a key name that differs from the method name.
     * getUniversityCount reads the same key and defaults to 0.
     */
    public static void saveUniversityCount(Context context, int universityCount) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_education_count", universityCount);
        editor.commit();
    }

    public static int getUniversityCount(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("user_education_count", 0);



    }

    /**
     * Stores the user's own income as an int; getUserIncome returns 0 when it is absent.
     */
    public static void saveUserIncome(Context context, int income) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_income", income);
        editor.commit();
    }

    public static int getUserIncome(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("user_income", 0);



    }

    /**
     * The search income range uses the keys "user_min_income_search" and "user_max_income_search",
     * both defaulting to 0. It is independent of the "min_income_limit" and "max_income_limit"
     * pair higher up.
     */
    public static void saveUserMinIncomeForSearch(Context context, int minIncome) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_min_income_search", minIncome);
        editor.commit();
    }

    public static int getUserMinIncomeForSearch(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("user_min_income_search", 0);



    }

    /**
     * Stores the upper end of the search income range.
     */
    public static void saveUserMaxIncomeForSearch(Context context, int maxIncome) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_max_income_search", maxIncome);
        editor.commit();
    }

    public static int getUserMaxIncomeForSearch(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        return prefs.getInt("user_max_income_search", 0);



    }

    /**
     * Stores the religion used for search, separate from the user's own "user_religion". Its
     * getter defaults to the empty string.
     */
    public static void saveUserSearchReligion(Context context, String religion) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_religion_search", religion);
        editor.commit();
    }


    public static String getUserSearchReligion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_religion_search", "");

    }

    /**
     * "search_max_age" is separate from the "max_age" key that getMaxAge reads, so saving here has
     * no effect on getMaxAge.
     */
    public static void saveSearchMaxAge(Context context,int searchMaxAge) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("search_max_age", searchMaxAge);
        editor.commit();
    }
    public static int getSearchMaxAge(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns 60 when no search max age has been saved, the same final fallback getMaxAge
        // uses.
        return prefs.getInt("search_max_age",60);
    }

    /**
     * Stores the lower end of the search age range under "search_min_age".
     */
    public static void saveSearchMinAge(Context context,int searchMinAge) {


        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("search_min_age", searchMinAge);
        editor.commit();
    }
    public static int getSearchMinAge(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns 18 when no search min age has been saved.
        return prefs.getInt("search_min_age",18);
    }


    /**
     * Stores search filters for education and occupation as single strings, each defaulting to the
     * empty string.
     */
    public static void saveUserSearchEducation(Context context, String education) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_education_search", education);
        editor.commit();
    }


    public static String getUserSearchEducation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_education_search", "");

    }

    public static void saveUserSearchOccupation(Context context, String occupation) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_occupation_search", occupation);
        editor.commit();
    }


    public static String getUserSearchOccupation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_occupation_search", "");

    }

    /**
     * The occupation and organisation values use keys ending in "_ep". These are separate from the
     * search keys above.
     */
    public static void saveUserOccupationData(Context context, String occupation) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_occupation_ep", occupation);
        editor.commit();
    }


    public static String getUserOccupationData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_occupation_ep", "");

    }


    public static void saveUserOrganisationData(Context context, String organisation) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_organisation_ep", organisation);
        editor.commit();
    }


    public static String getUserOrganisationData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_organisation_ep", "");

    }

    /**
     * Returns false until setHideMeFlag, further down, stores a value under "hide_me_flag".
     */
    public static boolean getHideMeFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("hide_me_flag", false);

    }



    /**
     * Stores the flag under "stop_notification_flag". After any call to this, the gender-based
     * default in getStopNotificationFlag no longer applies.
     */
    public static void setStopNotificationFlag(Context context, boolean flag){
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("stop_notification_flag", flag);
        editor.commit();
    }
    /**
     * Returns the stored flag when one is present. Otherwise the default depends on the stored
     * gender: true when gender is exactly "male", false for any other value. With no gender saved,
     * getGender returns "female", so the result is false.
     */
    public static boolean getStopNotificationFlag(Context context) {
        SharedPreferences spref = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // The comparison is case-sensitive, so a stored "Male" takes the false default.
        return (getGender(context).equals("male")) ? spref.getBoolean("stop_notification_flag", true) : spref.getBoolean("stop_notification_flag", false);
    }

    /**
     * Writes the key that getHideMeFlag reads.
     */
    public static void setHideMeFlag(Context context,boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("hide_me_flag", flag);
        editor.commit();
    }

    /**
     * The six education selection flags (other, drop-out, PhD, masters, bachelor, diploma) each
     * have their own boolean key defaulting to false. No saver clears the others, so several can
     * be true at once.
     */
    public static void saveOtherSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("otherSel", flag);
        editor.commit();
    }

    public static void saveDropOutSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dropOutSel", flag);
        editor.commit();
    }

    public static void savePhdSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("phdSel", flag);
        editor.commit();
    }

    public static void saveMastersSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mastersSel", flag);
        editor.commit();
    }

    public static void saveBachelorSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bachelorSel", flag);
        editor.commit();
    }

    public static void saveDiplomaSel(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("diplomaSel", flag);
        editor.commit();
    }

    /**
     * Each selection getter returns false when its key has never been written.
     */
    public static boolean getOtherSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("otherSel", false);

    }
    public static boolean getPhdSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("phdSel", false);

    }
    public static boolean getMastersSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("mastersSel", false);

    }
    public static boolean getBachelorSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("bachelorSel", false);

    }

    public static boolean getDiplomaSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("diplomaSel", false);

    }

    public static boolean getDropOutSel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("dropOutSel", false);

    }
    /**
     * Employer, position and location are kept as first, second and third slots, each under its
     * own key and each defaulting to the empty string. Callers fill and read the slots one by one.
     */
    public static void saveUserEmployerDataFirst(Context context, String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_employer_first", employer);
        editor.commit();
    }


    public static String getUserEmployerDataFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_employer_first", "");

    }
    public static void saveUserEmployerDataSecond(Context context, String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_employer_second", employer);
        editor.commit();
    }


    public static String getUserEmployerDataSecond(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_employer_second", "");

    }
    public static void saveUserEmployerDataThird(Context context, String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_employer_third", employer);
        editor.commit();
    }


    public static String getUserEmployerDataThird(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_employer_third", "");

    }
    /**
     * Stores the first position slot under "user_social_position_first".
     */
    public static void saveUserPositionDataFirst(Context context, String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_position_first", position);
        editor.commit();
    }


    public static String getUserPositionDataFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_position_first", "");

    }
    public static void saveUserPositionDataSecond(Context context, String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_position_second", position);
        editor.commit();
    }


    public static String getUserPositionDataSecond(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_position_second", "");

    }

    public static void saveUserPositionDataThird(Context context, String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_position_third", position);
        editor.commit();
    }


    public static String getUserPositionDataThird(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_position_third", "");

    }

    /**
     * Stores the first location slot. The location slots are unrelated to the "last_location" key
     * used by saveCurrentLocation.
     */
    public static void saveUserLocationDataFirst(Context context, String location) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_location_first", location);
        editor.commit();
    }


    public static String getUserLocationDataFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_location_first", "");

    }
    public static void saveUserLocationDataSecond(Context context, String location) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_location_second", location);
        editor.commit();
    }


    public static String getUserLocationDataSecond(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_location_second", "");

    }

    public static void saveUserLocationDataThird(Context context, String location) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_social_location_third", location);
        editor.commit();
    }


    public static String getUserLocationDataThird(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_social_location_third", "");

    }

    /**
     * Stores the valid age as an int under "user_valid_age".
     */
    public static void saveUserValidAge(Context context, int validAge) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_valid_age", validAge);
        editor.commit();
    }

    /**
     * method to get user valid age.
     * @param context this Application's context
     * @return user valid age
     */
    public static int getUserValidAge(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns 24 when no valid age has been saved.
        return prefs.getInt("user_valid_age", 24);



    }


    /**
     * @param context this Application's context
     * @return if its First time launch of aplication on user phone or not
     */
    public static boolean isAppLaunchedFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // With nothing stored this returns false. The result therefore reflects only what
        // appLaunchedFirstTimeFlag last wrote, not whether the app is actually on its first
        // launch.
        return prefs.getBoolean("first_time_launched", false);
    }

    /**
     * set flag for first time launch of application on user phone
     * @param context
     * @param flag for first time launch of application on user phone
     */
    public static void appLaunchedFirstTimeFlag(Context context,boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time_launched", flag);
        // Written with commit(), so the flag is on disk before the method returns.
        editor.commit();
    }

    /**
     * The LinkedIn education slots use the suffixes "_i", "_ii" and "_iii" for one, two and three.
     * Both the college and degree getters default to the empty string.
     */
    public static void saveuserLinkedInEducationCollegeThree(Context context,String college) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_college_iii", college);
        editor.commit();
    }
    public static void saveuserLinkedInEducationCollegeTwo(Context context,String college) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_college_ii", college);
        editor.commit();
    }
    public static void saveuserLinkedInEducationCollegeOne(Context context,String college) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_college_i", college);
        editor.commit();
    }
    public static void saveuserLinkedInEducationDegreeThree(Context context,String degree) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_degree_iii", degree);
        editor.commit();
    }
    public static void saveuserLinkedInEducationDegreeTwo(Context context,String degree) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_degree_ii", degree);
        editor.commit();
    }

    public static void saveuserLinkedInEducationDegreeOne(Context context,String degree) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_education_degree_i", degree);
        editor.commit();
    }

    /**
     * Reads the college in slot three, matching the "_iii" key written by
     * saveuserLinkedInEducationCollegeThree.
     */
    public static String getUserLinkedInEducationCollegeThree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_college_iii", "");

    }
    public static String getUserLinkedInEducationCollegeTwo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_college_ii", "");

    }

    public static String getUserLinkedInEducationCollegeOne(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_college_i", "");

    }
    public static String getUserLinkedInEducationDegreeThree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_degree_iii", "");

    }

    public static String getUserLinkedInEducationDegreeTwo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_degree_ii", "");

    }

    public static String getUserLinkedInEducationDegreeOne(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_education_degree_i", "");

    }

    /**
     * LinkedIn work position and employer slots follow the same "_i", "_ii", "_iii" suffix scheme
     * as the education slots.
     */
    public static void saveUserLinkedInWorkPositionThree(Context context,String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_position_iii", position);
        editor.commit();
    }
    public static void saveUserLinkedInWorkPositionTwo(Context context,String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_position_ii", position);
        editor.commit();
    }
    public static void saveUserLinkedInWorkPositionOne(Context context,String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_position_i", position);
        editor.commit();
    }

    public static void saveUserLinkedInWorkEmployerThree(Context context,String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_employer_iii", employer);
        editor.commit();
    }
    public static void saveUserLinkedInWorkEmployerTwo(Context context,String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_employer_ii", employer);
        editor.commit();
    }

    public static void saveUserLinkedInWorkEmployerOne(Context context,String employer) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_linkedin_work_employer_i", employer);
        editor.commit();
    }

    /**
     * Reads employer slot one; returns the empty string when it is absent.
     */
    public static String getUserLinkedInWorkEmployerOne(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_employer_i", "");

    }
    public static String getUserLinkedInWorkEmployerTwo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_employer_ii", "");

    }

    public static String getUserLinkedInWorkEmployerThree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_employer_iii", "");

    }
    public static String getUserLinkedInWorkPositionOne(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_position_i", "");

    }
    public static String getUserLinkedInWorkPositionTwo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_position_ii", "");

    }

    public static String getUserLinkedInWorkPositionThree(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("user_linkedin_work_position_iii", "");

    }


        /**
         * The Fb degree and university savers write keys with "fb" inserted, such as
         * "first_fb_degree_data". They never touch the non-Fb keys of the same name pattern.
         */
        public static void saveFbFirstDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("first_fb_degree_data", educationData);
        editor.commit();
    }

    public static void saveFbSecondDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("second_fb_degree_data", educationData);
        editor.commit();
    }

    public static void saveFbThirdDegreeDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("third_fb_degree_data", educationData);
        editor.commit();
    }

    public static void saveFbFirstEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("first_fb_education_university_data", educationData);
        editor.commit();
    }
    public static void saveFbSecondEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("second_fb_education_university_data", educationData);
        editor.commit();
    }

    public static void saveFbThirdEducationUniversityDetails(Context context,String educationData) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("third_fb_education_university_data", educationData);
        editor.commit();
    }
    /**
     * Unlike getFirstDegreeDetails, which defaults to null, the Fb getters return the empty string
     * when their key is absent.
     */
    public static String getFbFirstDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("first_fb_degree_data", "");

    }
    public static String getFbSecondDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("second_fb_degree_data", "");
    }

    public static String getFbThirdDegreeDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("third_fb_degree_data", "");
    }
    public static String getFbThirdEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("third_fb_education_university_data", "");

    }
    public static String getFbSecondEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("second_fb_education_university_data", "");
    }

    public static String getFbFirstEducationUniversityDetails(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("first_fb_education_university_data", "");
    }

    /**
     * The expiry date is stored and returned as a raw string. No parsing or comparison happens
     * here, and the getter defaults to the empty string.
     */
    public static String getHowItWorksExpiryDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("mlm_how_it_works_expiry_date", "");

    }

    public static void saveHowItWorksExpiryDate(Context context, String expiryDate) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mlm_how_it_works_expiry_date", expiryDate);
        editor.commit();
    }

    /**
     * The key is spelled "mlm_refferal_code" in both the saver and the getter, and the two must
     * stay identical.
     */
    public static String getMlMReferalCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("mlm_refferal_code", "");

    }

    public static void saveMlMReferalCode(Context context, String referalCode) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mlm_refferal_code", referalCode);
        editor.commit();
    }

    /**
     * The score is stored as a String and defaults to the empty string, unlike the "0" default
     * used by the like counters.
     */
    public static String getMlMScore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("mlm_score", "");

    }

    public static void saveMlMScore(Context context, String score) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mlm_score", score);
        editor.commit();
    }

    /**
     * The liked-me count is a String defaulting to "0". The unvisited count below is a separate
     * int key, "Unvisited_liked_me_count", with a capital U, so the two can disagree.
     */
    public static String getLikedMeCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("liked_me_count", "0");

    }

    public static void saveLikedMeCount(Context context, String likedMeCount) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("liked_me_count", likedMeCount);
        editor.commit();
    }

    public static int getUnVisitedLikedMeCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getInt("Unvisited_liked_me_count", 0);

    }

    /**
     * Stores the unvisited count as an int; getUnVisitedLikedMeCount returns 0 when it is absent.
     */
    public static void saveUnVisitedLikedMeCount(Context context, int unVisitedLikedMeCount) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Unvisited_liked_me_count", unVisitedLikedMeCount);
        editor.commit();
    }

    /**
     * Returns true until setMatrixFlag stores false.
     */
    public static boolean getMatrixFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("matrix_flag", true);

    }

    public static void setMatrixFlag(Context context, boolean matrixFlag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("matrix_flag", matrixFlag);
        editor.commit();
    }

    /**
     * The Integer argument is unboxed by putInt, so a null queueNo throws a NullPointerException
     * before commit.
     */
    public static void saveQueueNumber(Activity mContext, Integer queueNo) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("queue_number", queueNo);
        editor.commit();
    }

    public static int getQueueNumber(Activity mContext) {

        SharedPreferences prefs = mContext.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        // Returns 1 when no queue number has been saved, so an unset queue reads as position 1,
        // not 0.
        return prefs.getInt("queue_number", 1);
    }

    /**
     * Returns false until saveHelpShown stores true under "staggered_help_shown".
     */
    public static boolean isHelpShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("staggered_help_shown", false);

    }

    public static void saveHelpShown(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("staggered_help_shown", flag);
        editor.commit();
    }

    /**
     * Tracks the profile help separately from the staggered help, under "user_profile_help_shown".
     */
    public static boolean isUserHelpShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("user_profile_help_shown", false);

    }

    public static void saveUserHelpShown(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_profile_help_shown", flag);
        editor.commit();
    }



    /**
     * Coins are stored as a String; getDranotiaCoins returns the empty string when they are
     * absent.
     */
    public static void saveDranotiaCoins(Context context,String coins) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dranotia_coins", coins);
        editor.commit();
    }

    public static String getDranotiaCoins(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getString("dranotia_coins", "");

    }


    /**
     * Stores the given flag under "show_superlike_message". getDonotShowSuperLikeMessage reads the
     * same key, so the stored value means do-not-show despite the key name.
     */
    public static void setDonotShowSuperLikeMessage(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_superlike_message", flag);
        editor.commit();
    }

    /**
     * Reads "show_boost_message", which setDonotShowBoostMessage writes. It defaults to false.
     */
    public static boolean getDonotShowBoostMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("show_boost_message", false);

    }

    public static void setDonotShowBoostMessage(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_boost_message", flag);
        editor.commit();
    }


    /**
     * Returns false until setDonotShowSuperLikeMessage stores true.
     */
    public static boolean getDonotShowSuperLikeMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("show_superlike_message", false);

    }

    /**
     * method to set true for flag no more help screen needed.
     * @return true means help screen successfully create, we need to disable to show again, else already shown.
     */
    public static boolean postBoxHelpScreen(Context context) {
        boolean isFirstTime ;
        SharedPreferences prefs = context.getSharedPreferences(
                "vee_shared_prefrances",
                Context.MODE_PRIVATE);
        // Acts as a check-and-set: the first call finds the flag absent, writes true and returns
        // true. Every later call finds true, writes nothing and returns false.
        if(!prefs.getBoolean("show_superlike_help_screen", false)) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_superlike_help_screen", true);
            // The write is synchronous, so the flag is on disk before true is returned.
            editor.commit();
            isFirstTime = true;
        }
        else {
            isFirstTime = false;
        }
        return isFirstTime;
    }

       /**
        * Stores a boolean under "lock_call_log_sync" in the shared file. getCallDataSyncLock
        * returns false when it is absent.
        */
       public static void setCallDataSyncLock(Context context,   boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("vee_shared_prefrances",
                                     Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("lock_call_log_sync", flag);
        editor.commit();
    }

    public static boolean getCallDataSyncLock(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vee_shared_prefrances",
                                     Context.MODE_PRIVATE);
        return prefs.getBoolean("lock_call_log_sync", false);

    }

    /**
     * Replaces the entire stored set; it does not merge with ids stored earlier. The preferences
     * file and the key inside it are both named "sync_call_ids_key". A null list makes addAll
     * throw a NullPointerException before anything is written.
     */
    public static void addCallIDs(Context context, List<String> callIDs) {
        SharedPreferences prefs = context.getSharedPreferences("sync_call_ids_key",
                                     Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Copying into a HashSet drops duplicates and order, so saving ["a", "b", "a"] stores two
        // ids in no fixed order.
        Set<String> listOfCallIds = new HashSet<>();
        listOfCallIds.addAll(callIDs);
        edit.putStringSet("sync_call_ids_key", listOfCallIds);
        edit.commit();
    }

    public static List<String> getCallIds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sync_call_ids_key",
                                     Context.MODE_PRIVATE);
        // Returns the stored set, or null when nothing has been saved under this key.
        Set<String> setOfCallIds = prefs.getStringSet("sync_call_ids_key", null);
        if (setOfCallIds != null) {
            // Android's documentation says not to modify the set returned by getStringSet. Copying
            // it into a new ArrayList gives callers a list they can change freely.
            return new ArrayList<>(setOfCallIds);
        }
        else {
            // An empty list, never null, is returned when no ids have been saved.
            return new ArrayList<>();
        }
    }

}
