package com.torsavex.android.net;

/**
 * Simple callback for network requests that provides the response as a string.
 */
public interface NetworkRequestListener {

    /**
     * When an exception occurs, both errorResponse and ex will 
     * still be populated in many cases. If informing the user, consider the
     * following:
     * <p>
     * If errorResponse is not null, inform the user of it.
     * <p>
     * If errorResponse is null, then the exception should contain the information
     * about what went wrong.
     * @param errorResponse public error response available
     * @param ex the exception that caused the failure
     */
    void onException(NetworkErrorResponse errorResponse, Exception ex);

    /**
     * Called when the request is successful.
     * @param response the response body
     */
    void onResponse(String response);
}
