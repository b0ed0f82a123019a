/*
 * Exposes the shared Headers map itself, not a copy, as a constant.
 */
package com.velvovex.volleyrequest;

import java.util.Map;

public interface VeeDefaultCustomHeaders {

    public static Map<String, String> CUSTOM_HEADERS = Headers.HEADERS;
}
