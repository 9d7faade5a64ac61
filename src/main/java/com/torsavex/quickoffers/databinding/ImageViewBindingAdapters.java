package com.torsavex.quickoffers.databinding;

import android.widget.ImageView;

import com.a.a.b_2;
import com.a.a.d.c.l;
import com.a.a.e_2;
import com.a.a.h_2;

public final class ImageViewBindingAdapters {

    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    public static void setImageViewResource(ImageView imageView, String resource) {
        Class<String> modelClass = String.class;
        h_2 requestManager = e_2.b(imageView.getContext().getApplicationContext());
        l streamLoader = e_2.a(modelClass, requestManager.a);
        l fileDescriptorLoader = e_2.b(String.class, requestManager.a);
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        ((b_2) ((b_2) new b_2<>(String.class, streamLoader, fileDescriptorLoader, requestManager.a, requestManager.d,
                requestManager.c, requestManager.b, requestManager.e)).a(resource)).a(imageView);
    }

    private ImageViewBindingAdapters() {}
}
