package com.torsavex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for bitmaps.
 */
public final class BitmapUtils {

    private static final int MAX_DIMENSION = 1024;
    private static final int JPEG_QUALITY = 85;

    private BitmapUtils() {
    }

    /**
     * Writes a copy of the image, scaled down so that neither side exceeds {@value #MAX_DIMENSION} pixels, as a JPEG
     * file in the cache directory.
     *
     * @return the path of the copy, or null if the image cannot be decoded.
     */
    public static String resize(final Context context, final String imagePath) throws IOException {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_DIMENSION) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }

        final float scale = (float) MAX_DIMENSION / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }

        final File resized = File.createTempFile("resized_", ".jpg", context.getCacheDir());
        final FileOutputStream outputStream = new FileOutputStream(resized);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        } finally {
            outputStream.close();
            bitmap.recycle();
        }
        return resized.getAbsolutePath();
    }
}
