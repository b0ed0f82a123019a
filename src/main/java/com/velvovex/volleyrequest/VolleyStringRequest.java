/*
 * Sends the caller's headers plus an Accept-Encoding header. When the response's Content-Encoding
 * mentions gzip, the body is inflated in memory. The bytes are then decoded with the charset
 * Volley parses from the response headers, and the result is cached according to those headers.
 */
package com.velvovex.volleyrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * StringRequest with custom headers, in the form of VolleyJsonObjectRequest: asks for gzip and
 * unpacks a gzipped answer.
 */
public class VolleyStringRequest extends StringRequest {

    /**
     * Entries are copied out of the caller's map, so later changes to that map do not reach the
     * request; a null map leaves it empty.
     */
    private Map<String, String> mCustomHeaders = new HashMap<String, String>();

    public VolleyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> customHeaders) {
        super(method, url, listener, errorListener);
        if (customHeaders != null)
            mCustomHeaders.putAll(customHeaders);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Written on every call, so this value overrides any Accept-Encoding the caller supplied.
        mCustomHeaders.put("Accept-Encoding", "gzip,deflate");
        return mCustomHeaders;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String contentEncoding = response.headers.get("Content-Encoding");
        // Matched case-insensitively and by substring, so "GZIP" or "x-gzip" also count as gzip.
        boolean gzip = contentEncoding != null && contentEncoding.toLowerCase().contains("gzip");
        try {
            byte[] data = response.data;
            if (gzip) {
                GZIPInputStream gStream = new GZIPInputStream(new ByteArrayInputStream(data));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 16 KiB chunks until -1, so the inflated size is not limited by the
                // buffer.
                byte[] buffer = new byte[16384];
                int read;
                while ((read = gStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                gStream.close();
                data = out.toByteArray();
            }
            return Response.success(new String(data, HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Raised when the charset named in the headers is unknown to the platform; it is
            // reported as a parse error to the error listener.
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            // A body marked gzip that is not valid gzip data ends up here as a parse error.
            return Response.error(new ParseError(e));
        }
    }
}
