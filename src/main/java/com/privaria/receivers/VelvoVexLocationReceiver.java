/*
 * Receives location updates and posts the latitude and longitude, together with the stored user id
 * and gender, to a location tracking service through Volley. onReceive keeps the newest fix in two
 * fields and sends only when a location is present and both user id and gender are stored.
 * sendLocationTracking builds the JSON body and queues a single-attempt POST whose response is
 * ignored.
 */
package com.privaria.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.DranotiaVeeConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class VelvoVexLocationReceiver extends BroadcastReceiver {

    /**
     * Coordinates are narrowed from double to float, so the strings sent carry about seven
     * significant digits.
     */
    private float lastlat =0;
    private float lastlong =0;


    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = (Location) intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            lastlat = (float) location.getLatitude();
            lastlong = (float) location.getLongitude();
        }
        if(location != null && DranoTiaDB.getUserId(context)!=null && DranoTiaDB.getGender(context)!=null)
            sendLocationTracking(DranoTiaDB.getUserId(context),String.valueOf(lastlat),String.valueOf(lastlong),DranoTiaDB.getGender(context));

    }




    /**
     * Parameters are positional: userId, latitude, longitude, gender. The body has the shape
     * {"userId":..,"gender":..,"location":{"latitude":..,"longitude":..}}, and gender is
     * upper-cased, so "female" becomes "FEMALE".
     */
    public static void sendLocationTracking(String... param) {

        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("userId",param[0]);
            reqObject.put("gender",param[3].toUpperCase());
            JSONObject jObjIn = new JSONObject();
            jObjIn.put("latitude",param[1]);
            jObjIn.put("longitude",param[2]);
            reqObject.put("location",jObjIn);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The host comes from a system property with a built-in default; both listeners are empty,
        // so success and failure alike are ignored.
        JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(Request.Method.POST,"https://" + System.getProperty("velvovex.server.ip", "203.0.113.10") + ":8887/locationTracingService/addUserLocation/1",reqObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // Volley will not cache this request's response.
        jsObjRequest.setShouldCache(false);
        // A retry count of zero means a single attempt that gives up after IDEAL_TIMEOUT.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(jsObjRequest, "https://203.0.113.10:8887/locationTracingService/addUserLocation/1");

    }
}
