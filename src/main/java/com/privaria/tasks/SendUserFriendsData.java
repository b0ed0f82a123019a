/*
 * Posts a user's friend list to the saveFacebookFriendList endpoint as form parameters, starting
 * the request from the constructor. Callers pass the access token, user ID and friend data as one
 * string, in that order. The values are read only when Volley builds the body through getParams.
 * The response is logged and errors go to the Volley log.
 */
package com.privaria.tasks;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyStringRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.DranotiaVeeConstants;

import java.util.HashMap;
import java.util.Map;

public class SendUserFriendsData {

	public SendUserFriendsData(final String... params) {

		StringRequest req = new VolleyStringRequest(Request.Method.POST,
				"https://api.matchmaker.example/save_facebook_friendList_controller/saveFacebookFriendList",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						DranoTiaConstants.printLogs("save fb friends data ", response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
						error.printStackTrace();
					}
				},VeeDefaultCustomHeaders.CUSTOM_HEADERS) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> values = new HashMap<>();

				values.put("access_token", params[0]);
				values.put("user_id", params[1]);

				// The friend list is sent as a single string; its format is whatever the caller
				// passed in params[2].
				values.put("facebook_friends", params[2]);

				return values;
			}

		};
		// Zero retries within VOLLEY_TIMEOUT; setShouldCache is not called here, so Volley's
		// default caching setting applies.
		req.setRetryPolicy(new DefaultRetryPolicy(
				DranotiaVeeConstants.VOLLEY_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Adding request to request queue
		ApplicationController.getInstance().addToRequestQueue(
				req,
				"https://api.matchmaker.example/save_facebook_friendList_controller/saveFacebookFriendList");

	}

}
