/*
 * Sends a user report to the report service as a POST form whose fields are built lazily in
 * getParams. The report type given at construction decides which positional parameters are read.
 * For "deactivate" the call expects access token, source ID and report text. Any other type
 * expects access token, source ID, target ID and report text. The response is only printed and
 * errors are logged, so callers get no result back.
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
import com.privaria.utils.DranotiaVeeConstants;

import java.util.HashMap;
import java.util.Map;

public class ReportStatusTask {

	private String reportType;

	public ReportStatusTask(String reportType) {

		this.reportType = reportType;
	}

	/**
	 * The params array is captured by the anonymous request and read only when Volley calls
	 * getParams, after this method has returned.
	 */
	public void reportStatusMethod(final String... params) {

		StringRequest req = new VolleyStringRequest(Request.Method.POST,
				"https://api.matchmaker.example/report_data_controller/userReport",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						System.out.println(response);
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
				Map<String, String> values = new HashMap<>();

				// reportType must be non-null since equals is called on it. With "deactivate",
				// params[2] is the report text; with any other type, params[2] is the target ID
				// and params[3] the text, so four values are needed.
				if (reportType.equals("deactivate")) {
					values.put("access_token", params[0]);
					values.put("source_mongo_id", params[1]);
					values.put("report_text", params[2]);
					values.put("type", reportType);
				} else {
					values.put("access_token", params[0]);
					values.put("source_mongo_id", params[1]);
					values.put("target_mongo_id", params[2]);
					values.put("report_text", params[3]);
					values.put("type", reportType);
				}

				return values;
			}

		};

		// No caching and zero retries: the report is sent once within VOLLEY_TIMEOUT.
		req.setShouldCache(false);
		req.setRetryPolicy(new DefaultRetryPolicy(
				DranotiaVeeConstants.VOLLEY_TIMEOUT, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
		));

		// Adding request to request queue
		ApplicationController.getInstance().addToRequestQueue(
				req,
				"https://api.matchmaker.example/report_data_controller/userReport");

	}
}
