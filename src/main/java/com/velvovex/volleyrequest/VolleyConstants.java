/*
 * Declares two shared integer timeout values, 300000 and 5000.
 */
package com.velvovex.volleyrequest;

public interface VolleyConstants {

    public static int VOLLEY_TIMEOUT = 300000;

    public static int IDEAL_TIMEOUT = 5000;
}
