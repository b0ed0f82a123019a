/*
 * Building an instance sends one GET for the signed-in user, whose id comes from DranoTiaDB. The
 * constructor stores the listener and request code before calling fetchProfileSettingData, so both
 * are set by the time either Volley callback runs. A success passes the response text on and a
 * failure calls OnErrors. Both pass requestCode back unchanged. With a null listener the request
 * still goes out and its answer is dropped.
 */
package com.velvovex.dranotia.tasks;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaRequestListener;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

/**
 * Fetches the profile-setting data (every setting with its options) and hands the answer's JSON
 * text, a SettingDataResponse, to the listener.
 */
public class FetchProfileSettingDataHandler
{
	private Context mContext;
	private DranoTiaRequestListener listener;
	/**
	 * Echoed back in both OnResults and OnErrors, so one listener serving several handlers can
	 * tell which request answered.
	 */
	private int requestCode;

	public FetchProfileSettingDataHandler(Activity context, DranoTiaRequestListener _listener, int reqCode)
	{
		this.mContext = context;
		this.listener = _listener;
		this.requestCode = reqCode;
		// This call is the only trigger; each new instance sends exactly one request and nothing
		// resends it.
		fetchProfileSettingData();
	}

	private void fetchProfileSettingData()
	{
		String URL = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getProfileSettingData/{0}", DranoTiaDB.getUserId(mContext));
		VolleyJsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				DranoTiaConstants.printLogs("profile setting data", response.toString());
				if (listener != null)
				{
					// The JSONObject is turned back into text, so the listener gets a String and
					// must parse it again.
					listener.OnResults(response.toString(), requestCode);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				error.printStackTrace();
				if (listener != null)
				{
					listener.OnErrors(requestCode);
				}
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		// Zero retries: a single timeout after VOLLEY_TIMEOUT milliseconds counts as an error.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag is the raw pattern with {0} still in it, so it is the same for every user id.
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, "https://services.bridal-app.example:8881/userDataService/getProfileSettingData/{0}");
	}
}
