package com.privaria.utils;

import com.android.volley.VolleyError;

/**
 * This class will use for the handling the response of any kind of server request.
 * 
 * 
 */
public interface VeeReqRespListener {
	/**
	 * This method will use as call back to the caller.
	 * 
	 * @param object
	 *            the results
	 * 
	 */
	public void OnResults(Object object,Integer... identifier);

	/**
	 * @param requested_server
	 * @param error
	 */
	public void OnErrors(int requested_server,VolleyError error);

}
