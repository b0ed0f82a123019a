/*
 * Obtains a Google Cloud Messaging registration ID for the device and caches it with the app
 * version code. The cache is the private shared preferences file named after the SplashScreen
 * class. It then sends the ID to the backend's register-device endpoint. registerGCM first asks
 * getRegistrationId for a cached ID; that method treats a missing ID, or one saved under another
 * version code, as absent, and only then does registerInBackground start. The background task
 * writes the new ID into the shared regId field and stores it only when a user ID exists. Back on
 * the main thread it posts the ID to the server. The caller's Context is held for all of these
 * steps.
 */
package com.privaria.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.FacebookSdk;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.SplashScreen;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.dranotia.devicemodel.DeviceReqestDTO;

import java.io.IOException;

import org.json.JSONObject;

/**
 * @desc Gcm Registration
 */

public class RegisterGcmId {

    private static final String TAG = "Register GCM";

    /**
     * Preference key for the stored registration ID; getRegistrationId reads it and
     * storeRegistrationId writes it.
     */
    public static final String REG_ID = "regId";

    /**
     * Preference key for the version code saved alongside the ID, compared with the running
     * version to decide whether the cached ID still counts.
     */
    private static final String APP_VERSION = "appVersion";

    /**
     * Set from the cache by registerGCM and overwritten by the background task when registration
     * succeeds; onPostExecute reads this field, not the task's string result.
     */
    private String regId;

    private GoogleCloudMessaging gcm;

    private Context context;

    public RegisterGcmId(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached ID, or an empty string when none is valid. In the empty case registration
     * is only started here, and the value returned is still the empty one, because regId is set
     * later on the background thread.
     */
    public String registerGCM() {
        gcm = GoogleCloudMessaging.getInstance(context);
        regId = getRegistrationId(context);

        if (TextUtils.isEmpty(regId)) {

            registerInBackground();
            DranoTiaConstants.printLogs(TAG,
                    "registerGCM - successfully registered with GCM server - regId: "
                            + regId);
        }

        return regId;
    }

    /**
     * Gets the current registration ID for application on GCM service, if
     * there is one.
     * <p>
     * If result is empty, the registration has failed.
     * 
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public String getRegistrationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                SplashScreen.class.getSimpleName(), Context.MODE_PRIVATE);
        // The empty default makes a missing entry and a saved empty string take the same path.
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            DranoTiaConstants
                    .printLogs(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            DranoTiaConstants
                    .printLogs(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        // Looks up this app's own package, so the lookup normally succeeds; if it throws, 0 is
        // returned and is then stored or compared like any other version code.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            DranoTiaConstants
                    .printLogs(TAG,
                            "I never expected this! Going down, going down!" + e);
            
        }
        return 0;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences once a user is known.
     */
    private void registerInBackground() {
        // The blocking register call runs on a worker thread; onPostExecute then runs on the main
        // thread, after regId has been written.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // registerGCM normally sets gcm before this task starts; the check covers the
                    // task running with the field still null.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging
                                .getInstance(context);
                    }
                    // register blocks until the service returns an ID or throws IOException; on
                    // IOException regId keeps the empty value read by registerGCM.
                    regId = gcm
                            .register("YOUR_GCM_SENDER_ID");
                    DranoTiaConstants
                            .printLogs(TAG,
                                    "registerInBackground - regId: " + regId);
                    msg = "Device registered, registration ID=" + regId;
                    // Only store the registration ID once a user is known.
                    if (DranoTiaDB.getUserId(context) != null)
                        storeRegistrationId(context, regId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                    DranoTiaConstants.printLogs(TAG, "Error: " + msg);
                }
                DranoTiaConstants.printLogs(TAG,
                        "AsyncTask completed: " + msg);
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                // Because regId is still empty after a failed register call, nothing is sent to
                // the server in that case.
                if (!TextUtils.isEmpty(regId)) {
                    updateDeviceGCMID(regId);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     * 
     * @param context
     *            application's context.
     * @param regId
     *            registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        // Same preference file and keys that getRegistrationId reads, so the pair written here is
        // what later validates the cached ID.
        final SharedPreferences prefs = context.getSharedPreferences(
                SplashScreen.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        DranoTiaConstants.printLogs(TAG,
                "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        // commit writes synchronously; it is reached from the background thread of
        // registerInBackground.
        editor.commit();
    }
    
    
    
    
    
    
    /**
     * Posts the ID as a device record of type "AD" with the stored user ID; a non-null response is
     * logged and parsed, and errors only print a stack trace.
     */
    private void updateDeviceGCMID(String deviceId) {
        
        DeviceReqestDTO deviceReqestDTO = new DeviceReqestDTO();
        deviceReqestDTO.setUserId(DranoTiaDB.getUserId(FacebookSdk.getApplicationContext()));
        deviceReqestDTO.setDeviceType("AD");
        deviceReqestDTO.setDeviceId(deviceId);

        JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(
                Request.Method.POST, "https://api.matchmaker.example:8881/userDataService/register-device",
                VeeObjectMapper.convertToJsonObj(deviceReqestDTO),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (null != response) {
                            DranoTiaConstants.printLogs("save me ", response.toString());
                            com.dranotia.searchpreferences.model.Response dataResponse = VeeObjectMapper.parseJson(response.toString(),
                                    com.dranotia.searchpreferences.model.Response.class);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                    }
                },VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // No caching and zero retries: the request is tried once within IDEAL_TIMEOUT, so the
        // backoff multiplier has no effect.
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
                "https://api.matchmaker.example:8881/userDataService/register-device");
    }
}
