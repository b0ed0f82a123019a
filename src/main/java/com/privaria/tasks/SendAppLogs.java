/*
 * Posts one activity log entry, the given activity type plus the stored user ID, to the saveLogs
 * endpoint as JSON when an instance is constructed. The request is sent once, with no retries and
 * no caching. The response is ignored and errors are written to the Volley log.
 */
package com.privaria.tasks;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.dranotia.logs.LogReqestDTO;

import org.json.JSONObject;

public class SendAppLogs {
    String activityType;
    Context context;
    /**
     * Constructing the object sends the log; the instance keeps only the context and type used to
     * build it.
     */
    public SendAppLogs(Context context , String activityType){
        this.activityType = activityType;
        this.context = context;
        sendAppLogs();


    }


    private void sendAppLogs(final String... params) {

        LogReqestDTO logReqestDTO = new LogReqestDTO();
        logReqestDTO.setActivity_type(activityType);
        logReqestDTO.setFrom_user_id(DranoTiaDB.getUserId(context));

        // Passes null as the last argument, where the other requests in this package pass
        // VeeDefaultCustomHeaders.CUSTOM_HEADERS.
        VolleyJsonObjectRequest req = new VolleyJsonObjectRequest(Request.Method.POST,
                "https://api.matchmaker.example:8881/userDataService/saveLogs", VeeObjectMapper.convertToJsonObj(logReqestDTO),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response){
                    }

                },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());

            }
        },null);

        // No caching and zero retries: one attempt within IDEAL_TIMEOUT.
        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(
                DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(req,
                "https://api.matchmaker.example:8881/userDataService/saveLogs");

    }
}
