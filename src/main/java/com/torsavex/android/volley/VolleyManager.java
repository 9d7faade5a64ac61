/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader built on it. getInstance creates
 * them lazily and VolleyProvider exposes them. The queue uses the application context and the
 * HttpStack passed on first creation.
 */
package com.torsavex.android.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class VolleyManager implements VolleyProvider {
    private static Context mContext;
    private static VolleyManager mInstance;

    private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;

    private VolleyManager(Context context, HttpStack httpStack) {
        // Do not hold a reference to the given context as that will leak
        mContext = context.getApplicationContext();

        // A null httpStack makes Volley choose its default stack.
        mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext(), httpStack);

        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache counts each entry as one by default, so this keeps at most 20 bitmaps keyed
            // by URL and evicts the least recently used.
            private final LruCache<String, Bitmap> cache =
                    new LruCache<String, Bitmap>(20);

            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return it
     * and ignore their own context and httpStack.
     */
    public static synchronized VolleyManager getInstance(Context context, HttpStack httpStack) {
        if (mInstance == null) {
            mInstance = new VolleyManager(context, httpStack);
        }

        return mInstance;
    }

    public final ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public final RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
