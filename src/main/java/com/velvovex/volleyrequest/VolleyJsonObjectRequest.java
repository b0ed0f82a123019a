/*
 * Sends a JSON request with the shared default headers plus per-request extras and asks the server
 * for compressed replies. It turns the reply body, gunzipped when needed, into a JSONObject.
 */
package com.velvovex.volleyrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonObjectRequest extends JsonObjectRequest {

    /**
     * Each request copies the default map, so headers added to one request change neither the
     * shared map nor other requests.
     */
    private Map<String, String> mCustomHeaders = new HashMap<String, String>(VeeDefaultCustomHeaders.CUSTOM_HEADERS);


    public VolleyJsonObjectRequest(int method, String url, JSONObject jsonRequest, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String,String> customHeaders) {
        super(method, url, jsonRequest, listener, errorListener);
        // Caller headers are merged over the copied defaults; a key present in both takes the
        // caller's value.
        if(customHeaders !=null)
            mCustomHeaders.putAll(customHeaders);
    }




    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        return super.getParams();

    }

    /**
     * Adds Accept-Encoding to the request's own map on each call and returns that map, so every
     * request advertises gzip and deflate.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        if(mCustomHeaders != null) {
            mCustomHeaders.put("Accept-Encoding","gzip,deflate");
        }
        else{
            mCustomHeaders = new HashMap<String, String>();
            mCustomHeaders.put("Accept-Encoding","gzip,deflate");
        }

        return mCustomHeaders;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        StringBuilder output = new StringBuilder();
        Response superResponse;

        String contentEncoding = response.headers.get("Content-Encoding");
        // The header match ignores case and accepts any value that contains gzip, such as x-gzip.
        boolean gzip = contentEncoding != null && contentEncoding.toLowerCase().contains("gzip");

        try {
            if (gzip) {
                ByteArrayInputStream gzippedStream = new ByteArrayInputStream(response
                        .data);
                GZIPInputStream gStream;

                try {
                    gStream = new GZIPInputStream(new BufferedInputStream(gzippedStream));
                    InputStreamReader reader = new InputStreamReader(gStream);
                    // The body is read line by line through a 16384-character buffer; each line
                    // gets a trailing newline, which the JSON parser treats as whitespace.
                    BufferedReader in = new BufferedReader(reader, 16384);
                    String read;
                    while ((read = in.readLine()) != null) {
                        output.append(read).append("\n");
                    }

                    reader.close();
                    in.close();
                    gStream.close();
                } catch (IOException e) {
                    // A decompression or read failure becomes a ParseError without a cause.
                    return Response.error(new ParseError());

                }

                superResponse = Response.success(new JSONObject(
                        output.toString()),
                        HttpHeaderParser.parseCacheHeaders(response));

            } else {

                // Uncompressed bodies are decoded with the charset named in the response headers.
                final String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                superResponse = Response.success(new JSONObject(
                        jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            // Decoding failures and JSON syntax failures are both reported as a ParseError
            // carrying the original exception, so the error listener receives them.
            superResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            superResponse = Response.error(new ParseError(je));
        }

        return superResponse;
    }



}
