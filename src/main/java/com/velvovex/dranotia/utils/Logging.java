package com.velvovex.dranotia.utils;

import android.util.Log;

public class Logging {

    private static final String LOGTAG = "dranotia";

    /**
     * Prints when the dranotia tag allows VERBOSE logging or the app-level flag is on, and writes
     * both to logcat and to stdout.
     */
    public static void log(final String log) {
        if (Log.isLoggable(LOGTAG, Log.VERBOSE) || DranoTiaUtils.isLoggingEnabled()) {
            Log.d(LOGTAG, log);
            System.out.println("dranotia" + log);
        }
    }

    public static void log(final String classname, final String log) {
        log(classname + " :- " + log);
    }
}
