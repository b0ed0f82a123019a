/*
 * Parses a JSON response whose "result" object holds a "data" array of user profiles into a
 * MatchingProfileBeanCategory. The constructor parses the text and keeps result and its data
 * array; getFeeds then walks that array, building one MatchingProfileBean per element, and
 * afterwards reads the widget block, the optional debit_data gift list and the optional
 * gifting_flag. Required keys throw JSONException and abort the whole call, while optional groups
 * sit in their own try blocks and fall back to empty strings or stay unset. getSearchResponseType
 * reads searchType from the same result object.
 */
package com.privaria.parser;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.DigitalGiftsBean;
import com.privaria.utils.MatchingProfileBean;
import com.privaria.utils.MatchingProfileBeanCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchingProfileFeedParser {
	private JSONObject mJsonObj;
	private JSONArray mJsonArray;
	private JSONObject jobjresult;

	/**
	 * Instantiates a new matching profile feed parser.
	 * 
	 * @param json
	 *            the JSON data which will be parsed
	 * @throws JSONException
	 *             the exception if any
	 */
	public MatchingProfileFeedParser(String json) throws JSONException {
		// Throws JSONException when the text is not JSON or when "result" or its "data" array is
		// missing, so a constructed parser always has both.
		jobjresult = new JSONObject(json).getJSONObject("result");
		mJsonArray = jobjresult.getJSONArray("data");
	}

	/**
	 * Gets the search type of the response.
	 * 
	 * @return String as searchType.
	 */
	public String getSearchResponseType() {
		// Returned unchanged when searchType is absent or cannot be read as a string.
		String searchResponseType = "";
		if (jobjresult.has("searchType")) {
			try {
				searchResponseType = jobjresult.getString("searchType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return searchResponseType;
	}

	/**
	 * Gets the list of users for the feed JARRAY
	 * 
	 * @return the of feeds
	 * @throws JSONException
	 *             the exception if any
	 */
	public MatchingProfileBeanCategory getFeeds() throws JSONException {
		MatchingProfileBeanCategory mpbc = new MatchingProfileBeanCategory();
		ArrayList<MatchingProfileBean> feeds = new ArrayList<MatchingProfileBean>();
		// Each array element becomes one bean, kept in array order; a missing required key such as
		// user_album, user_id, user_fullname or user_about_me throws out of getFeeds and discards
		// every bean built so far.
		for (int i = 0; i < mJsonArray.length(); i++) {
			JSONObject mJsonObj = mJsonArray.getJSONObject(i);
			MatchingProfileBean beans = new MatchingProfileBean();
			// user_album must be an array; its entries are copied as strings into an array of the
			// same length.
			JSONArray jArrayAlbum = mJsonObj.getJSONArray("user_album");
			String[] albumArr = new String[jArrayAlbum.length()];
			for (int j = 0; j < jArrayAlbum.length(); j++) {
				albumArr[j] = jArrayAlbum.getString(j);
			}
			beans.setUserAlbum(albumArr);
			// user_id is an object whose "$id" member holds the id string.
			beans.setUserId(mJsonObj.getJSONObject("user_id").getString("$id"));
			beans.setUserName(mJsonObj.getString("user_fullname"));
			beans.setUserLocation(mJsonObj.getString("user_location"));
			beans.setUserProfilePic(mJsonObj.getString("user_profile_pic"));
			beans.setUserDOB(mJsonObj.getString("user_dob"));
			// Set only when present; otherwise the bean keeps its default.
			if (mJsonObj.has("is_hidden"))
				beans.setIsHidden(mJsonObj.getString("is_hidden"));
			// The three work fields are read as a group: if the object or any of its keys is
			// missing, all three are overwritten with empty strings, even ones already set.
			try {
				JSONObject jObjProf = mJsonObj
						.getJSONObject("user_work_details");
				beans.setUserWorkStatus1(jObjProf.getString("work_details_one"));
				beans.setUserWorkStatus2(jObjProf.getString("work_details_two"));
				beans.setUserWorkStatus3(jObjProf
						.getString("work_details_three"));
			} catch (JSONException e) {
				e.printStackTrace();
				beans.setUserWorkStatus1("");
				beans.setUserWorkStatus2("");
				beans.setUserWorkStatus3("");
			}
			// When user_age is missing, user_distance_in_km is skipped too, and neither is reset.
			try {
				beans.setUserAge(mJsonObj.getString("user_age"));
				beans.setUserDistance(mJsonObj
						.getString("user_distance_in_km"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				beans.setIsFeatured(mJsonObj.getString("is_featured"));
			} catch (JSONException e) {
			}
			// Read in order, so a missing key stops the remaining reads while earlier ones keep
			// their values; the match sign comes from search_user_sunsign.
			try {
				beans.setSunSignCompatibilityText(mJsonObj
						.getString("sunsign_compatibility_text"));
				beans.setMySunSign(mJsonObj.getString("logged_in_user_sunsign"));
				beans.setMatchSunSign(mJsonObj
						.getString("search_user_sunsign"));
				beans.setPunchingWord(mJsonObj.getString("sunsign_punching_word"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The key is required; a non-empty value must contain a comma, e.g. "12.5,77.3" gives
			// latitude "12.5" and longitude "77.3", while a value with no comma throws
			// ArrayIndexOutOfBoundsException, which the JSONException catches do not cover.
			if(mJsonObj.getString("user_last_activity_lat_lon").length()>0){
				beans.setLastLat(mJsonObj.getString("user_last_activity_lat_lon").split(",")[0]);
				beans.setLastLong(mJsonObj.getString("user_last_activity_lat_lon").split(",")[1]);
			}
			// These three keys are required and throw when absent.
			beans.setLastLocation(mJsonObj.getString("user_last_activity_address"));
			beans.setLastTime(mJsonObj.getString("user_last_activity_date_and_time"));
			beans.setUserAbout(mJsonObj.getString("user_about_me"));
			// Stored as the array's JSON text; an empty or missing array both give an empty
			// string, so callers see "" rather than "[]".
			try {
				JSONArray coomonFriendsJArray = mJsonObj
						.getJSONArray("common_friends");
				if (coomonFriendsJArray.length() > 0)
				{
					beans.setCommonFriendsJArray(coomonFriendsJArray.toString());
				}
				else
				{
					beans.setCommonFriendsJArray("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				beans.setCommonFriendsJArray("");
			}
			
			
			
			
			
			
			
			// Same rule as common friends, for the key common_intrest.
			try {
				JSONArray comonInterestJArray = mJsonObj
						.getJSONArray("common_intrest");
				if (comonInterestJArray.length() > 0){
					beans.setCommonInterestJArray(comonInterestJArray.toString());
				}
				else {
					beans.setCommonInterestJArray("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				beans.setCommonInterestJArray("");
			}
			// All three category arrays must exist under user_intrest; one missing key clears all
			// three, including any already set.
			try {
				JSONObject jobjUserInterest = mJsonObj.getJSONObject("user_intrest");
				JSONArray userInterestMusicJArray = jobjUserInterest.getJSONArray("Musician/band");
				JSONArray userInterestMoviesJArray = jobjUserInterest.getJSONArray("Movie");
				JSONArray userInterestFoodJArray = jobjUserInterest.getJSONArray("Food/beverages");
				if (userInterestMusicJArray.length() > 0)
					beans.setUserInterestMusicJArray(userInterestMusicJArray.toString());
				else
					beans.setUserInterestMusicJArray("");
				
				
				if (userInterestMoviesJArray.length() > 0)
					beans.setUserInterestMoviesJArray(userInterestMoviesJArray.toString());
				else
					beans.setUserInterestMoviesJArray("");
				
				
				if (userInterestFoodJArray.length() > 0)
					beans.setUserInterestFoodJArray(userInterestFoodJArray.toString());
				else
					beans.setUserInterestFoodJArray("");
				
			} catch (JSONException e) {
				e.printStackTrace();
				beans.setUserInterestMusicJArray("");
				beans.setUserInterestMoviesJArray("");
				beans.setUserInterestFoodJArray("");
			}
			
			/*
			 * Education
			 */
			try{
				// Each education entry is kept as the JSON text of its object; any missing part
				// clears all three.
				JSONObject eduMain = mJsonObj.getJSONObject("user_education_details");
				beans.setEducation1(eduMain.getJSONObject("graduate_school").toString());
				beans.setEducation2(eduMain.getJSONObject("college").toString());
				beans.setEducation3(eduMain.getJSONObject("high_school").toString());
			}catch(JSONException e){
				beans.setEducation1("");
				beans.setEducation2("");
				beans.setEducation3("");
			}
			// imageFlag entries are collected in order; an absent key leaves the list empty, so
			// the bean never receives null here.
			ArrayList<String> arrListRollingCons = new ArrayList<String>();
			if(mJsonObj.has("imageFlag")){
				JSONArray jArray = mJsonObj.getJSONArray("imageFlag");
				for(int j=0;j<jArray.length();j++){
					arrListRollingCons.add(jArray.getString(j));
				}
			}
			beans.setRollingiconsArray(arrListRollingCons);
			feeds.add(beans);
		}
		mpbc.setFeeds(feeds);
		// The widget object and its is_widget_available flag are required; widget_data and
		// widget_type are read only when the flag is true.
		JSONObject jobjWidget = jobjresult.getJSONObject("widget");
		boolean isWidgetAvail = jobjWidget.getBoolean("is_widget_available");
		DranoTiaConstants.printLogs("", "widget_type" + isWidgetAvail);
		if (isWidgetAvail) {
			mpbc.setWidgetData(jobjWidget.getString("widget_data"));
			mpbc.setWidgetType(jobjWidget.getString("widget_type"));
			DranoTiaConstants
					.printLogs(
							"",
							"widget_data"
									+ jobjWidget.getString("widget_data")
									+ " widget_type"
									+ jobjWidget.getString("widget_type"));
		}
		// debit_data is optional, but once present total_balance and every gift's action,
		// thumb_url, image and gift_price are required; without it the gifts list is never set.
		if (jobjresult.has("debit_data")) {
			JSONObject jObjGifts = jobjresult.getJSONObject("debit_data");
			mpbc.setBalanceCoin(jObjGifts.getInt("total_balance"));
			JSONArray jaArray = jObjGifts.getJSONArray("data");
			DigitalGiftsBean digiBean;
			ArrayList<DigitalGiftsBean> arrayGifts = new ArrayList<DigitalGiftsBean>();
			for (int i = 0; i < jaArray.length(); i++) {
				digiBean = new DigitalGiftsBean();
				JSONObject jobj = jaArray.getJSONObject(i);
				digiBean.setAction(jobj.getString("action"));
				digiBean.setThumbUrl(jobj.getString("thumb_url"));
				digiBean.setImageUrl(jobj.getString("image"));
				digiBean.setGiftPrice(jobj.getInt("gift_price"));
				arrayGifts.add(digiBean);

			}
			mpbc.setGiftsArray(arrayGifts);
		}
		
		
		// Optional; left unset when the key is absent.
		if (jobjresult.has("gifting_flag")) {
			mpbc.setPersonalGiftingFlag(jobjresult.getString("gifting_flag"));

		}
		return mpbc;
	}

}
