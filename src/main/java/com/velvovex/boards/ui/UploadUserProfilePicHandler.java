/*
 * Singleton that asks a profile service to set a user's profile picture from an already-uploaded
 * media response, sent as a Volley JSON POST through the application's request queue. The user id
 * and index are formatted into the URL path and the media JSON is the body. The outcome reaches
 * the listener as OnResults with the response JSON, or as OnErrors.
 */
package com.velvovex.boards.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

public class UploadUserProfilePicHandler {

	private static UploadUserProfilePicHandler instance = null;

	public static synchronized UploadUserProfilePicHandler getInstance() {
		if (instance == null)
			instance = new UploadUserProfilePicHandler();

		return instance;
	}

	private UploadUserProfilePicHandler() {

	}

	public void uploadPic(int index, JSONObject mediaResponse,
			String userId, final DranoTiaListener listener) {

		// MessageFormat formats numbers with locale grouping, so an index of 1234 would appear as
		// "1,234" in the path.
		String url = MessageFormat
				.format("https://services.profile.example:8881/userDataService/updateProfilePicFromMediaDTO/{0}/{1}",
						userId, index);

		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(
				Request.Method.POST,
				url,
				mediaResponse,

				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						listener.OnResults(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
						System.out.println("!! Error message"
								+ error.getMessage());
						// no network response on timeouts and connection failures
						if (error.networkResponse != null) {
							System.out.println("!! Error"
									+ new String(error.networkResponse.data));
						}
						listener.OnErrors();
					}
				}, null);
		req.setShouldCache(false);
		// Zero retries with the configured timeout means a single attempt; a timeout goes straight
		// to onErrorResponse and then OnErrors.
		req.setRetryPolicy(new DefaultRetryPolicy(
				DranotiaVeeConstants.IDEAL_TIMEOUT,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The unformatted URL template is used as the queue tag, so every profile-picture request
		// shares one tag whatever its user or index.
		ApplicationController
				.getInstance()
				.addToRequestQueue(
						req,
						"https://services.profile.example:8881/userDataService/updateProfilePicFromMediaDTO/{0}/{1}");
	}
}
