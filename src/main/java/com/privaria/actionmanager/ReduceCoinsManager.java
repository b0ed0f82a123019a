/*
 * Asks the server to deduct coins from the signed-in user for an action aimed at another user.
 * unlock fills a ReduceCoinsRequestDTO with the current user as source and POSTs it once on the
 * shared Volley queue. It then toasts any message the server sends back and reports through
 * DranoTiaListener: OnResults with the caller's position, or OnErrors.
 */
package com.privaria.actionmanager;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.dranotia.reducecoins.ReduceCoinsRequestDTO;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.volleyrequest.VolleyOnErrorResponseParser;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.StringUtils;
import com.privaria.utils.VeeObjectMapper;

import org.json.JSONObject;

public class ReduceCoinsManager {

	private static ReduceCoinsManager instance = null;

	public static synchronized ReduceCoinsManager getInstance() {
		if (instance == null)
			instance = new ReduceCoinsManager();
		return instance;
	}

	private ReduceCoinsManager() {

	}

	/**
	 * Spends the user's coins on an action (LIKED, SUPERLIKE, VIEWED or a boost action) against
	 * the target user. On success the listener gets the position it was given; a refusal
	 * (not enough coins) or a failed request calls OnErrors.
	 */
	public void unlock(String targetUserId, final Context context, final DranoTiaListener listener, final int position, String serviceType) {

		// serviceType is passed through unchanged as the action, and nothing here checks it
		// against the actions the server accepts.
		ReduceCoinsRequestDTO reduceCoinsRequestDTO = new ReduceCoinsRequestDTO();
		reduceCoinsRequestDTO.setAction(serviceType);
		reduceCoinsRequestDTO.setSourceUserId(DranoTiaDB.getUserId(context));
		reduceCoinsRequestDTO.setTargetUserId(targetUserId);

		final String url = "https://services.wedapp.example:8881/userDataService/reduceUserCoins";
		VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.POST, url,
				VeeObjectMapper.convertToJsonObj(reduceCoinsRequestDTO), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// If the reply does not yield a message, only the toast is skipped, and
						// OnResults still fires.
						com.dranotia.searchpreferences.model.Response reduceCoinsResponse =
								VeeObjectMapper.parseJson(response.toString(), com.dranotia.searchpreferences.model.Response.class);
						if (reduceCoinsResponse != null && StringUtils.isNotBlank(reduceCoinsResponse.getMessage())) {
							Toast.makeText(context, reduceCoinsResponse.getMessage(), Toast.LENGTH_SHORT).show();
						}
						if (listener != null) {
							// The position is echoed back unchanged, and this class never reads
							// it.
							listener.OnResults(position);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.e("Error: ", error.getMessage());
						// VolleyOnErrorResponseParser extracts the message from the error. A null
						// message skips the toast, but OnErrors is still called, so the listener
						// hears of every failure.
						String toastMessage = VolleyOnErrorResponseParser.getErrorMessage(error).getMessage();
						if (toastMessage != null) {
							Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
						}
						if (listener != null) {
							listener.OnErrors();
						}
					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

		req.setShouldCache(false);
		// No retries, so Volley never sends the same deduction twice for one call.
		req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		ApplicationController.getInstance().addToRequestQueue(req, url);
	}
}
