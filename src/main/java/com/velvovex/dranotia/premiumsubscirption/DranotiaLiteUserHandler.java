/*
 * Requests a lite user-information record for two users, the stored current user and a target
 * user, from the user data service as soon as a handler is constructed. The constructor stores the
 * listener, request code and target id, then issues one GET through the app-wide Volley queue. The
 * callbacks run later and read those fields. They report either the parsed UserInformationDTO or
 * an error to the listener, each tagged with the caller's request code so one listener can tell
 * several lookups apart.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvovex.location.tracing.dtos.UserInformationDTO;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyStringRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaRequestListener;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;

public class DranotiaLiteUserHandler
{
	private String mToUserId;
	private Context mContext;
	private DranoTiaRequestListener userResponseListener;
	private int requestCode;

	public DranotiaLiteUserHandler(Activity context, DranoTiaRequestListener _userResponseListener, int reqCode, String toUserId)
	{
		this.mContext = context;
		this.requestCode = reqCode;
		this.mToUserId=toUserId;
		this.userResponseListener = _userResponseListener;
		// Must stay last: the URL uses mToUserId, and the callbacks read the listener and the
		// request code.
		getDranotiaUserData();
	}

	private void getDranotiaUserData()
	{
		// {0} is the id stored for this device's user and {1} is the target user.
		String URL = MessageFormat.format("https://services.bridal-app.example:8881/userDataService/getUserLiteInfo/{0}/{1}", DranoTiaDB.getUserId(mContext), mToUserId);
		StringRequest stringRequest = new VolleyStringRequest(Method.GET, URL, new Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				// A null body counts as an error; a body that is present is parsed and passed on
				// whatever the parse yields.
				if (response != null)
				{
					UserInformationDTO userDto = VeeObjectMapper.parseJson(response, UserInformationDTO.class);
					if (userResponseListener != null)
					{
						userResponseListener.OnResults(userDto, requestCode);
					}
				}
				else
				{
					if (userResponseListener != null)
					{
						userResponseListener.OnErrors(requestCode);
					}
				}
			}

		}, new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				if (userResponseListener != null)
				{
					userResponseListener.OnErrors(requestCode);
				}
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS)
		{
		};
		stringRequest.setShouldCache(false);
		// Zero retries means a single attempt that ends after VOLLEY_TIMEOUT.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Queued under the unformatted template, so every lite-info request shares one tag
		// whatever ids it carries.
		ApplicationController.getInstance().addToRequestQueue(stringRequest, "https://services.bridal-app.example:8881/userDataService/getUserLiteInfo/{0}/{1}");
	}
}
