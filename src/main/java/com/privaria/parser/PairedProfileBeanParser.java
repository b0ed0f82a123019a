/*
 * Turns a JSON response of paired profiles into a MatchingProfileBeanCategory. The constructor
 * parses the text and keeps the array found at result.data. getFeeds walks that array, builds one
 * MatchingProfileBean per element and adds it to the list already attached to the category, so the
 * category comes back holding all beans in array order. Required fields throw JSONException out of
 * getFeeds, which discards the whole result. Optional sections are read in their own try blocks,
 * and most of them fall back to empty strings.
 */
package com.privaria.parser;

import com.privaria.utils.MatchingProfileBean;
import com.privaria.utils.MatchingProfileBeanCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PairedProfileBeanParser {

    /**
     * Holds the element being read in the current loop pass; it is overwritten on each iteration
     * and only has meaning inside getFeeds.
     */
    private JSONObject mJsonObj;
    private JSONArray mJsonArray;

    public PairedProfileBeanParser(String json) throws JSONException {
        JSONObject jobjFullProfile = new JSONObject(json);
        // Throws JSONException if result or result.data is missing, so a parser instance always
        // has an array; getFeeds can be called repeatedly on it and builds fresh beans each time.
        mJsonArray = jobjFullProfile.getJSONObject("result").getJSONArray("data");
    }

    public MatchingProfileBeanCategory getFeeds() throws JSONException {

        MatchingProfileBeanCategory mpbc = new MatchingProfileBeanCategory();

        ArrayList<MatchingProfileBean> feeds = new ArrayList<MatchingProfileBean>();

        // The list is attached before it is filled, and the category holds this same list, so the
        // adds below show up through it.
        mpbc.setFeeds(feeds);

        for (int i = 0; i < mJsonArray.length(); i++) {

            mJsonObj = mJsonArray.getJSONObject(i);

            MatchingProfileBean beans = new MatchingProfileBean();

            JSONArray jArrayAlbum = mJsonObj.getJSONArray("paired_user_album");

            // Album entries are copied as strings in order; an empty album gives a zero-length
            // array rather than null.
            String albumArr[] = new String[jArrayAlbum.length()];

            for (int j = 0; j < jArrayAlbum.length(); j++) {

                albumArr[j] = jArrayAlbum.getString(j);

            }

            beans.setUserAlbum(albumArr);

            // The id is nested, e.g. {"paired_user_id":{"$id":"abc"}} yields "abc".
            beans.setUserId(mJsonObj.getJSONObject("paired_user_id").getString("$id"));

            beans.setUserName(mJsonObj.getString("paired_user_fullname"));

            beans.setUserLocation(mJsonObj.getString("paired_user_location"));

            beans.setUserProfilePic(mJsonObj.getString("paired_user_profile_pic"));

            beans.setUserDOB(mJsonObj.getString("paired_user_dob"));

            // If any work key is missing, the setters that already ran are overwritten when the
            // catch resets all three to empty, so work status is either all from JSON or all
            // empty.
            try {
                JSONObject jObjProf = mJsonObj.getJSONObject("paired_user_work_details");

                beans.setUserWorkStatus1(jObjProf.getString("work_details_one"));

                beans.setUserWorkStatus2(jObjProf.getString("work_details_two"));

                beans.setUserWorkStatus3(jObjProf.getString("work_details_three"));

            } catch (JSONException e) {
                e.printStackTrace();
                beans.setUserWorkStatus1("");

                beans.setUserWorkStatus2("");

                beans.setUserWorkStatus3("");
            }

            // Age is optional; when it is absent its setter is never called, so the bean keeps
            // whatever default it has.
            try {
                beans.setUserAge(mJsonObj.getString("paired_user_age"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the other optional sections, a missing sun-sign key leaves the earlier
            // setters in this block applied and the rest uncalled, with no reset to empty.
            try {
                beans.setSunSignCompatibilityText(mJsonObj.getString("sunsign_compatibility_text"));

                beans.setMySunSign(mJsonObj.getString("logged_in_user_sunsign"));

                beans.setMatchSunSign(mJsonObj.getString("paired_user_sunsign"));

                beans.setPunchingWord(mJsonObj.getString("sunsign_punching_word"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The key itself is required, and an empty value skips the coordinates. A value like
            // "12.97,77.59" splits into latitude "12.97" and longitude "77.59".
            if (mJsonObj.getString("paired_user_last_activity_lat_lon").length() > 0) {

                beans.setLastLat(mJsonObj.getString("paired_user_last_activity_lat_lon").split(",")[0]);

                beans.setLastLong(mJsonObj.getString("paired_user_last_activity_lat_lon").split(",")[1]);

            }


            try {

                // Common friends are stored as the array's JSON text, and both an empty and a
                // missing array become an empty string.
                JSONArray coomonFriendsJArray = mJsonObj.getJSONArray("common_friends");
                if (coomonFriendsJArray.length() > 0)
                    beans.setCommonFriendsJArray(coomonFriendsJArray.toString());
                else beans.setCommonFriendsJArray("");

            } catch (JSONException e) {
                e.printStackTrace();

                beans.setCommonFriendsJArray("");
            }


            // Required like the fields above, so a missing key aborts the whole parse.
            beans.setUserAbout(mJsonObj.getString("paired_user_about_me"));

            try {
                JSONArray comonInterestJArray = mJsonObj.getJSONArray("common_intrest");
                if (comonInterestJArray.length() > 0)
                    beans.setCommonInterestJArray(comonInterestJArray.toString());
                else
                    beans.setCommonInterestJArray("");
            } catch (JSONException e) {
                e.printStackTrace();
                beans.setCommonInterestJArray("");
            }


            try {

                // All three category arrays must exist; if any one is missing, all three are reset
                // to empty, including ones that were already set.
                JSONObject jobjUserInterest = mJsonObj.getJSONObject("user_intrest");

                JSONArray userInterestMusicJArray = jobjUserInterest.getJSONArray("Musician/band");
                JSONArray userInterestMoviesJArray = jobjUserInterest.getJSONArray("Movie");
                JSONArray userInterestFoodJArray = jobjUserInterest.getJSONArray("Food/beverages");

                if (userInterestMusicJArray.length() > 0)
                    beans.setUserInterestMusicJArray(userInterestMusicJArray.toString());
                else beans.setUserInterestMusicJArray("");

                if (userInterestMoviesJArray.length() > 0)
                    beans.setUserInterestMoviesJArray(userInterestMoviesJArray.toString());
                else beans.setUserInterestMoviesJArray("");

                if (userInterestFoodJArray.length() > 0)
                    beans.setUserInterestFoodJArray(userInterestFoodJArray.toString());
                else beans.setUserInterestFoodJArray("");
            } catch (JSONException e) {
                e.printStackTrace();
                beans.setUserInterestMusicJArray("");
                beans.setUserInterestMoviesJArray("");
                beans.setUserInterestFoodJArray("");
            }


            // Each level is kept as its object's JSON text; a missing key resets all three to
            // empty without logging.
            try {
                JSONObject eduMain = mJsonObj.getJSONObject("paired_user_education_details");
                beans.setEducation1(eduMain.getJSONObject("graduate_school").toString());
                beans.setEducation2(eduMain.getJSONObject("college").toString());
                beans.setEducation3(eduMain.getJSONObject("high_school").toString());
            } catch (JSONException e) {
                beans.setEducation1("");
                beans.setEducation2("");
                beans.setEducation3("");
            }
            feeds.add(beans);
        }

        return mpbc;
    }
}
