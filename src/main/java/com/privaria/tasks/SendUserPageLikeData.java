/*
 * Sends one POST of a user's page-like data to a remote service as a side effect of construction;
 * the object holds nothing afterwards. The four positional arguments become form fields in
 * getParams. The reply and any error are only logged. The request is queued on the shared
 * application controller with no retries.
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

public class SendUserPageLikeData {

	/**
	 * Expects at least four arguments, in order: access token, user id, data and paging. With
	 * fewer, the index error comes from getParams when Volley builds the body, not from this
	 * constructor.
	 */
	public SendUserPageLikeData(final String... params) {

		StringRequest req = new VolleyStringRequest(Request.Method.POST,
				"https://services.example/save_facebook_like_controller/saveUserFacebookLikeTags",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						DranoTiaConstants.printLogs("Save fb likes res ", response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
						error.printStackTrace();
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS) {

			@Override
			protected Map<String, String> getParams() {

				Map<String, String> values = new HashMap<String, String>();
				values.put("access_token", params[0]);
				values.put("user_id", params[1]);
				values.put("data", params[2]);
				values.put("paging", params[3]);
				// the access token is kept out of the log
				Map<String, String> loggedValues = new HashMap<String, String>(values);
				// Only the copy loses the token; the returned map still carries it, so the server
				// receives all four fields.
				loggedValues.remove("access_token");
				System.out.println("request page likes "+loggedValues);

				return values;
			}
		};

		// Setting retry
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Adding the request to the queue along with a string tag
		ApplicationController.getInstance().addToRequestQueue(req,
				"https://services.example/save_facebook_friendList_controller/saveFacebookFriendList");
	}
}
