package com.google.android.wizardmanager;

import android.util.Log;

/**
 * A simple wrapper around {@link Log} for the wizard manager. Everything is
 * written under the one tag {@link #TAG}.
 */
public final class WzmLog {
    private static final String TAG = "WizardManager";

    private WzmLog() {
        // Static helpers only.
    }

    /**
     * @return true if the tag is loggable at the verbose level.
     */
    public static boolean isV() {
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    /**
     * @see Log#v(String, String)
     */
    public static void v(String message) {
        Log.v(TAG, message);
    }

    /**
     * @see Log#e(String, String)
     */
    public static void e(String message) {
        Log.e(TAG, message);
    }

    /**
     * @see Log#e(String, String, Throwable)
     */
    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
