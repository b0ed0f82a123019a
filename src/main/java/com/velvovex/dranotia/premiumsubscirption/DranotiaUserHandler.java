/*
 * Loads the signed-in user's data the moment an instance is built, since both constructors call
 * getDranotiaUserData; there is no separate start call. The GET answer's JSON text goes to
 * DranotiaUserCacheManager.cacheUserDto, and only after that is an optional callback told success
 * or failure. Network errors skip the cache and go straight to failed. With the Context-only
 * constructor the data is cached but nobody is told.
 */
package com.velvovex.dranotia.premiumsubscirption;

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
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

import org.json.JSONObject;

public class DranotiaUserHandler
{
	private Context mContext;
	private PremiumUserCallback mCallback;

	/**
	 * mCallback stays null here, so both response branches skip the callback and only the cache is
	 * updated.
	 */
	public DranotiaUserHandler(Context context)
	{
		this.mContext = context;
		getDranotiaUserData();
	}

	public DranotiaUserHandler(Activity context, PremiumUserCallback callback)
	{
		this.mContext = context;
		this.mCallback = callback;
		getDranotiaUserData();
	}

	private void getDranotiaUserData()
	{
		// MessageFormat puts the user id from DranoTiaDB in place of {0}; an id of 42 gives a path
		// ending in /getUser/42.
		String URL = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getUser/{0}", DranoTiaDB.getUserId(mContext));
		VolleyJsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				DranoTiaConstants.printLogs("user dto response", response.toString());
				DranotiaUserCacheManager.getInstance().cacheUserDto(response.toString(), mContext);
				if (mCallback != null)
				{
					// Success is read from the static DranotiaUserCacheManager.mUserDto as it
					// stands after cacheUserDto returns, not from the response itself.
					if (DranotiaUserCacheManager.mUserDto != null)
					{
						mCallback.success();
					}
					else
					{
						mCallback.failed();
					}
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				error.printStackTrace();
				if (mCallback != null)
				{
					mCallback.failed();
				}
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		// Zero retries: one timeout after VOLLEY_TIMEOUT milliseconds goes straight to
		// onErrorResponse.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag is the unformatted URL pattern, so every request from this class carries the
		// same tag whatever the user id.
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, "https://services.bridal-app.example:8881/userDataService/getUser/{0}");
	}
}
