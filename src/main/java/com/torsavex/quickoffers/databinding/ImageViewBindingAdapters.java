/*
 * Sets an ImageView's picture either directly from a drawable resource id or, for a string source,
 * by loading it through Glide with the application context.
 */
package com.torsavex.quickoffers.databinding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageViewBindingAdapters {

    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    public static void setImageViewResource(ImageView imageView, String resource) {
        Glide.with(imageView.getContext().getApplicationContext()).load(resource).into(imageView);
    }

    private ImageViewBindingAdapters() {}
}
