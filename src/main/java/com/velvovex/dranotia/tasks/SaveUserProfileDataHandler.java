/*
 * Building an instance posts the given settings at once, since the constructor ends by calling
 * saveUserProfileData. First the signed-in user's id from DranoTiaDB is written into the caller's
 * own DTO. The DTO is then turned into a JSON body by VeeObjectMapper and sent by POST. The
 * answer's text or an error comes back to the listener together with requestCode. With a null
 * listener the save still happens and the answer is dropped.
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
import com.privaria.utils.VeeObjectMapper;
import com.dranotia.searchpreferences.model.UserProfileSettingDTO;

import org.json.JSONObject;

/**
 * Posts the signed-in user's profile settings; the listener gets the answer's JSON text.
 */
public class SaveUserProfileDataHandler
{
	private Context mContext;
	private DranoTiaRequestListener listener;
	/**
	 * Passed back unchanged in both OnResults and OnErrors so a shared listener can tell requests
	 * apart.
	 */
	private int requestCode;
	private UserProfileSettingDTO mUserProfileSettingDto;

	/**
	 * userProfileSettingDto must not be null, because saveUserProfileData calls setUserId on it
	 * first.
	 */
	public SaveUserProfileDataHandler(Activity context, DranoTiaRequestListener _listener, int reqCode, UserProfileSettingDTO userProfileSettingDto)
	{
		this.mContext = context;
		this.listener = _listener;
		this.requestCode = reqCode;
		this.mUserProfileSettingDto = userProfileSettingDto;
		saveUserProfileData();
	}

	private void saveUserProfileData()
	{
		String URL = "https://services.bridal-app.example:8881/userDataService/saveUserProfileSetting";
		// This overwrites any user id the caller set, on the caller's own object, so the id stays
		// on that DTO after the call.
		mUserProfileSettingDto.setUserId(DranoTiaDB.getUserId(mContext));
		// The body is built after setUserId, so the id is part of the JSON. Swapping these two
		// steps would send the DTO without it.
		VolleyJsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.POST, URL, VeeObjectMapper.convertToJsonObj(mUserProfileSettingDto), new Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				DranoTiaConstants.printLogs("save profile setting", response.toString());
				if (listener != null)
				{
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
		// Zero retries: a timeout after VOLLEY_TIMEOUT milliseconds goes straight to
		// onErrorResponse, and the save is not sent again.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Unlike the GET handlers, the tag here is the full URL itself, which has no placeholder.
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, URL);
	}
}
