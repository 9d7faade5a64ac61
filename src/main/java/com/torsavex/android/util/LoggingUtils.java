package com.torsavex.android.util;

import android.util.Log;

/**
 * Static helpers for logging.
 */
public final class LoggingUtils {

    private static final int MAX_LOG_LENGTH = 4000;

    private LoggingUtils() {
    }

    /**
     * Logs text longer than a single logcat entry allows, in chunks.
     */
    public static void logLongText(final String tag, final String text) {
        if (text == null) {
            Log.d(tag, "null");
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LOG_LENGTH) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + MAX_LOG_LENGTH)));
        }
    }
}
