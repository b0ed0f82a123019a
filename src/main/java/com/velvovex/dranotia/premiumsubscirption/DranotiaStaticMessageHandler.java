/*
 * Downloads the full set of static messages as soon as a handler is built. On success it saves
 * them twice, into the shared field DranotiaUserCacheManager.staticMessages and into the file
 * "StaticMsgs" under the app-private "Dranotia" directory, and then tells the listener "Success".
 * A Volley error reports OnErrors instead. Either constructor starts the request, and with the
 * listener-less one the callbacks find a null listener and skip notification.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.model.StaticMessageDTO;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.utils.VeeListener;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.cacheutils.FileCacheUtils;

import java.io.File;

import org.json.JSONObject;

public class DranotiaStaticMessageHandler
{
	private Context context;
	private VeeListener listener;

	public DranotiaStaticMessageHandler(Context context, VeeListener listener)
	{
		super();
		this.context = context;
		this.listener = listener;
		// Runs after the listener is assigned, because the callbacks read it.
		fetchStaticMessages();
	}

	/**
	 * The listener stays null, so a result is only cached;
	 * DranotiaUserCacheManager.syncStaticMessages uses this form to refresh in the background.
	 */
	public DranotiaStaticMessageHandler(Context context)
	{
		super();
		this.context = context;
		fetchStaticMessages();
	}

	private void fetchStaticMessages()
	{
		String URL = "https://services.bridal-app.example:8881/userDataService/getAllStaticMessage";
		JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>()
		{

			// A null response triggers neither OnResults nor OnErrors, so a listener would wait
			// without an answer.
			@Override
			public void onResponse(JSONObject response)
			{
				// handle response
				if (response != null)
				{
					DranoTiaConstants.printLogs("send call id response", response.toString());
					StaticMessageDTO messages = VeeObjectMapper.parseJson(response.toString(), StaticMessageDTO.class);
					// Memory is updated before the listener is told, so getCachedStaticMessages
					// already returns the new value inside OnResults.
					DranotiaUserCacheManager.staticMessages = messages;
					// Same directory and file name that clearUserData deletes.
					File dranotiaCache = context.getDir("Dranotia", Context.MODE_PRIVATE);
					FileCacheUtils.writeObjectToFile(dranotiaCache, messages, "/StaticMsgs");
					if (null != listener)
					{
						listener.OnResults("Success");
					}
				}
			}
		}, new Response.ErrorListener()
		{
			// Handle on Error of volley request
			@Override
			public void onErrorResponse(VolleyError error)
			{
				error.printStackTrace();
				if (null != listener)
				{
					listener.OnErrors();
				}
			}
		}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		jsObjRequest.setShouldCache(false);
		// A single attempt with IDEAL_TIMEOUT and no retries.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Adding request to volley request queue
		ApplicationController.getInstance().addToRequestQueue(jsObjRequest, URL);
	}

}
