package com.torsavex.android.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * This class helps us provide access to our volley Request Queue.
 */
public interface VolleyProvider {
    /**
     * VolleyManager returns the same loader and queue on every call.
     */
    public ImageLoader getImageLoader();

    public RequestQueue getRequestQueue();
}
