/*
 * Reports the signed-in user as active with a GET carrying the user id in the path. The reply is
 * only logged and errors only go to VolleyLog, so the caller gets no result or error.
 */
package com.privaria.actionmanager;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

public class UserActivityManager {

	private static UserActivityManager instance = null;

	public static synchronized UserActivityManager getInstance() {
		if (instance == null)
			instance = new UserActivityManager();
		return instance;
	}

	private UserActivityManager() {

	}

	/**
	 * Tells the server the signed-in user is active now; the answer is not used.
	 */
	public void postUserIsActive(Activity activity) {
		// MessageFormat replaces {0} with the user id from DranoTiaDB; for example, id "u42" gives
		// ".../updateActiveTime/u42". The pattern has no single quotes, so no text in it is
		// treated as quoted.
		String url = MessageFormat.format("https://services.matchmaker.example:8881/userDataService/updateActiveTime/{0}", DranoTiaDB.getUserId(activity));
		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						DranoTiaConstants.printLogs("active time ", response.toString());
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

		req.setShouldCache(false);
		// Single attempt with the IDEAL_TIMEOUT limit, with no retries.
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The second argument is the unformatted pattern with a literal {0}, which is the same
		// string for every user, unlike the formatted url sent.
		ApplicationController.getInstance().addToRequestQueue(req, "https://services.matchmaker.example:8881/userDataService/updateActiveTime/{0}");
	}
}
