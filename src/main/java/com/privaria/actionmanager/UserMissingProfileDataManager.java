/*
 * Supplies the map of profile settings the user has not filled in, keyed by SettingEnum, through a
 * file cache backed by a server call. getCachedUserMissingData answers from the cached file when
 * it reads back non-null; otherwise it falls to fetchUserMissingData. That method GETs the data
 * for the signed-in user, writes the response map to a cache file and passes it on. syncUserData
 * runs the same fetch with no listener. Every result and error is reported with request code 7.
 */
package com.privaria.actionmanager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaRequestListener;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.cacheutils.FileCacheUtils;
import com.dranotia.searchpreferences.model.SettingDataResponse;
import com.dranotia.searchpreferences.model.SettingDataWrapper;
import com.dranotia.searchpreferences.model.SettingEnum;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONObject;

public class UserMissingProfileDataManager {

	/**
	 * The request code the missing data is delivered with.
	 */
	private static final int MISSING_DATA_REQUEST = 7;

	private static UserMissingProfileDataManager instance = null;

	public static synchronized UserMissingProfileDataManager getInstance() {
		if (instance == null)
			instance = new UserMissingProfileDataManager();
		return instance;
	}

	private UserMissingProfileDataManager() {

	}

	/**
	 * Delivers the settings the user has not filled in yet, from the cache file if there is
	 * one, else from the server (then cached).
	 */
	public void getCachedUserMissingData(Context context, DranoTiaRequestListener listener) {
		// This is an unchecked cast: whatever object the file holds is assumed to be this map. The
		// shown writer stores settingData.getResponse() under the same file name.
		Map<SettingEnum, SettingDataWrapper> missingData = (Map<SettingEnum, SettingDataWrapper>) FileCacheUtils
				.readObjectFromFile("/DranotiaUserMissingDTO", context);
		// A cache hit returns without contacting the server, so the data is as old as the file
		// until a later fetch rewrites it.
		if (missingData != null) {
			listener.OnResults(missingData, MISSING_DATA_REQUEST);
		} else {
			fetchUserMissingData(context, listener);
		}
	}

	public void syncUserData(Context context) {
		// With a null listener the fetch reports nothing, and a successful reply only rewrites the
		// cache file.
		fetchUserMissingData(context, null);
	}

	private void fetchUserMissingData(final Context context, final DranoTiaRequestListener listener) {
		String url = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getUserMissingProfileData/{0}", DranoTiaDB.getUserId(context));
		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						DranoTiaConstants.printLogs("missing data ", response.toString());
						SettingDataResponse settingData = VeeObjectMapper.parseJson(response.toString(), SettingDataResponse.class);
						// A reply that fails to parse or lacks the response map counts as an error
						// and writes nothing, so any older cache file is kept.
						if (settingData == null || settingData.getResponse() == null) {
							if (listener != null) {
								listener.OnErrors(MISSING_DATA_REQUEST);
							}
							return;
						}
						// getDir creates the private "Dranotia" folder if it is absent, and the
						// file name is given separately to writeObjectToFile.
						File dranotiaCache = context.getDir("Dranotia", Context.MODE_PRIVATE);
						// The cache is written before the listener is told, so a listener that
						// reads the cache straight away can already find the new data.
						FileCacheUtils.writeObjectToFile(dranotiaCache, settingData.getResponse(), "/DranotiaUserMissingDTO");
						if (listener != null) {
							listener.OnResults(settingData.getResponse(), MISSING_DATA_REQUEST);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						if (listener != null) {
							listener.OnErrors(MISSING_DATA_REQUEST);
						}
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

		req.setShouldCache(false);
		// This uses VOLLEY_TIMEOUT rather than the IDEAL_TIMEOUT of the other managers, still with
		// no retries.
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// As in UserActivityManager, the second argument is the raw pattern with a literal {0},
		// the same for every user.
		ApplicationController.getInstance().addToRequestQueue(req, "https://services.bridal-app.example:8881/userDataService/getUserMissingProfileData/{0}");
	}
}
