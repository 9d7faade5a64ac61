package com.torsavex.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers that need a {@link Context}.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Reads an asset file as UTF-8 text.
     *
     * @return the file contents, or null if the file cannot be read.
     */
    public static String readUTF8StringFromAssetFile(final Context context, final String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Views the URL in another application, if one can handle it.
     */
    public static void attemptToViewExternalUrl(final Context context, final String url) {
        attemptToViewExternalUri(context, Uri.parse(url));
    }

    /**
     * Views the URI in another application, if one can handle it.
     */
    public static void attemptToViewExternalUri(final Context context, final Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // nothing can view it; leave the user where they are
        }
    }
}
