/*
 * Looks up the current user's pair status with a GET request sent through the application's shared
 * request queue, and hands the reply text to a VeeListener. doInBackground only builds the URL
 * from the stored user id, enqueues the request and returns at once. The listener is called later
 * from the request callbacks on the main thread, not from onPostExecute.
 */
package com.privaria.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyOnErrorResponseParser;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.VeeListener;
import com.privaria.utils.DranotiaVeeConstants;

import java.text.MessageFormat;
import java.util.Map;

public class CheckYourStatusTask extends AsyncTask<String, String, String> {

    private Context context;
    private VeeListener listener;

    public CheckYourStatusTask(Context context, VeeListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Builds a non-cached GET StringRequest that carries the shared custom headers and allows a
     * single attempt, then queues it. The success path and the error path each end in exactly one
     * listener call.
     */
    private void checkPairStatus(String url) {
        StringRequest strreq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                DranoTiaConstants.printLogs("UerProfile data", response);
                if (response != null) {
                    listener.OnResults(response);
                } else {
                    listener.OnErrors();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                error.printStackTrace();
                // The parsed error message, when there is one, is shown as a short centered toast
                // using the application instance, so no activity reference is needed.
                String errorMessage = VolleyOnErrorResponseParser.getErrorMessage(error).getMessage();
                if (errorMessage != null) {
                    Toast mToast = Toast.makeText(ApplicationController.getInstance(), errorMessage, Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
                // OnErrors runs whether or not a toast was shown.
                listener.OnErrors();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends the same shared header map.
                return VeeDefaultCustomHeaders.CUSTOM_HEADERS;
            }
        };
        // Caching is off, so each status check reaches the server instead of reusing a stored
        // reply.
        strreq.setShouldCache(false);
        // Zero retries means one attempt bounded by VOLLEY_TIMEOUT milliseconds; the backoff
        // multiplier has no effect when there are no retries.
        strreq.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(strreq,
                "https://api.example:8881/userDataService/authenticateMobile/{0}/{1}");
    }

    @Override
    protected String doInBackground(String... params) {

        // A task cancelled before its work starts skips the request and returns null.
        if (isCancelled())
            return null;
        // MessageFormat puts the stored user id in place of {0}.
        String url = MessageFormat.format("https://api.example:8882/userActivityService/pairs/{0}",
                DranoTiaDB.getUserId(context));
        checkPairStatus(url);
        // The empty string only marks that the request was queued; onPostExecute does nothing with
        // it.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
