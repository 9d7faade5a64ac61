package com.torsavex.android.net;

import java.util.Map;

/**
 * Contract for making network requests.
 */
public interface NetworkRequest {
 
    /**
     * A DO_NOT_CACHE value of 0L.
     */
    long DO_NOT_CACHE = 0L;

    /**
     * Get the time in milliseconds to cache requests.
     */
    long getCacheTimeMillis();

    /**
     * Get the header values to send with requests.
     */
    Map<String, String> getHeaders();

    /**
     * Get the request as raw byte data.
     */
    byte[] getRequestBody();

    /**
     * Get the request method for the remote endpoint.
     */
    RequestMethod getRequestMethod();

    /**
     * Get a string representation of the URL for the remote endpoint.
     */
    String getUrl();
}
