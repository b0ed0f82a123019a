/*
 * Sends the signed-in user's like, dislike or superlike of another user to the server as one POST
 * with no callback to the caller. The three public methods differ only in the action string, and
 * only the superlike passes a message. All three funnel into saveUserAction, which builds the JSON
 * body, queues it on the app-wide Volley queue, and toasts the server's message when a non-blank
 * one comes back. Failures are only logged.
 */
package com.privaria.actionmanager;

import android.content.Context;
import android.widget.Toast;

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
import com.privaria.utils.StringUtils;
import com.privaria.utils.VeeObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LikeDislikeManager {

	private static LikeDislikeManager instance = null;

	/**
	 * The singleton is created lazily, and synchronized so two threads calling at once cannot
	 * build two instances. It holds no fields.
	 */
	public static synchronized LikeDislikeManager getInstance() {
		if (instance == null)
			instance = new LikeDislikeManager();
		return instance;
	}

	private LikeDislikeManager() {

	}

	public void likeUser(String toUserId, Context context) {
		saveUserAction(toUserId, context, "LIKED", null);
	}

	public void disLikeUser(String toUserId, Context context) {
		saveUserAction(toUserId, context, "DISLIKED", null);
	}

	public void superLikeUser(String toUserId, Context context, String message) {
		saveUserAction(toUserId, context, "SUPERLIKE", message);
	}

	private void saveUserAction(String toUserId, Context context, String action, String message) {
		// The application context is taken for the toast in the asynchronous callback, so the
		// request does not keep the passed Activity or view context.
		final Context appContext = context.getApplicationContext();
		Map<String, String> userAction = new HashMap<String, String>();
		// fromUserId is always the signed-in user read from DranoTiaDB, so callers pass only the
		// target.
		userAction.put("fromUserId", DranoTiaDB.getUserId(context));
		userAction.put("toUserId", toUserId);
		userAction.put("action", action);
		// When the message is null the key is left out entirely, so like and dislike bodies carry
		// exactly three keys.
		if (message != null) {
			userAction.put("message", message);
		}

		final String url = "https://services.matchmaker.example:8882/userActivityService/saveUserAction";
		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.POST, url,
				VeeObjectMapper.convertToJsonObj(userAction), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						DranoTiaConstants.printLogs("user action ", jsonObject.toString());
						com.dranotia.searchpreferences.model.Response response =
								VeeObjectMapper.parseJson(jsonObject.toString(), com.dranotia.searchpreferences.model.Response.class);
						if (response != null && StringUtils.isNotBlank(response.getMessage())) {
							Toast.makeText(appContext, response.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
						error.printStackTrace();
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

		req.setShouldCache(false);
		// Zero retries means a timed-out action is not resent by Volley, so one call produces at
		// most one POST.
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(req, url);
	}
}
