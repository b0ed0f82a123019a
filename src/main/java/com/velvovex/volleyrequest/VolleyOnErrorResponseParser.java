package com.velvovex.volleyrequest;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyOnErrorResponseParser {

    /**
     * Reads the server's error body. A JSON body with a known "errorCode" gives that code's
     * description, else its "message"; any other body is the message itself. The message is null
     * when the server sent nothing (e.g. timeout or no connection).
     */
    public static VolleyError getErrorMessage(VolleyError error) {
        String message = null;
        if (error.networkResponse != null && error.networkResponse.data != null
                && error.networkResponse.data.length > 0) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String body = new String(error.networkResponse.data);
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("errorCode")) {
                    // getInt throws JSONException on a non-numeric code, so the raw body then
                    // becomes the message.
                    message = ErrorCodes.getErrorCodeByErrorCodeId(json.getInt("errorCode")).getErrorDescription();
                } else {
                    message = json.optString("message", null);
                }
            } catch (JSONException e) {
                message = body;
            }
        }
        // Always a new error. The original's networkResponse is not carried over.
        return new VolleyError(message);
    }
}
