/*
 * Sends a user's about-me text to the updateAboutMe endpoint as soon as an instance is
 * constructed. The body is an AboutMeReqestDTO holding the text and the stored user ID, converted
 * to JSON by VeeObjectMapper. On a non-null response the server message is shown as a short toast
 * and DranotiaUserCacheManager resyncs the user data. Errors only print a stack trace. The
 * Activity is kept so the toast and the sync can use it when the response arrives.
 */
package com.privaria.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.dranotia.searchpreferences.model.AboutMeReqestDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserProfileInfo {

    private Activity mContext;
    private String aboutMeText;
    /**
     * Constructing the object starts the request; no other call is needed and nothing is returned
     * to the caller.
     */
    public SaveUserProfileInfo(Activity context, String aboutMeText){

        this.mContext = context;
        this.aboutMeText = aboutMeText;
        saveUserDataTask();
    }
    private void saveUserDataTask() {

        AboutMeReqestDTO aboutMeReqestDTO = new AboutMeReqestDTO();
        aboutMeReqestDTO.setAboutMe(aboutMeText);
        // The user ID comes from the local store through the Activity, at the moment the request
        // is built.
        aboutMeReqestDTO.setUserId(DranoTiaDB.getUserId(mContext));

        JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(
                Request.Method.POST, "https://api.matchmaker.example:8881/userDataService/updateAboutMe",
                VeeObjectMapper.convertToJsonObj(aboutMeReqestDTO),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (null != response) {
                            DranoTiaConstants.printLogs("update tags res ",
                                    response.toString());

                            // getString("message") throws JSONException when the key is absent,
                            // which skips both the toast and the cache sync; the toast text itself
                            // comes from the parsed Response.
                            try {
                                com.dranotia.searchpreferences.model.Response dataResponse = VeeObjectMapper.parseJson(response.toString(),
                                        com.dranotia.searchpreferences.model.Response.class);
                                                        String status = response.getString("message");
                                                        Toast.makeText(mContext,dataResponse.getMessage(),Toast.LENGTH_SHORT).show();

                                // Runs only after parsing and the toast succeed, so the local
                                // cache is refreshed once the server has answered.
                                DranotiaUserCacheManager.getInstance().syncUserData(mContext);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        },VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // No caching and zero retries: one attempt within IDEAL_TIMEOUT.
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
                "https://api.matchmaker.example:8881/userDataService/updateAboutMe");
    }
}
