package com.torsavex.android.net;

import java.util.Map;

/**
 * Bridge interface to allow for cleaner handling of errors coming in from asynchronous request APIs.
 */
public interface NetworkErrorResponse {

    /**
     * Returns the body of the error response.
     * 
     * @return the errorBody
     */
    String getErrorBody();

    /**
     * Returns the headers of the error response.
     * 
     * @return the headers
     */
    Map<String, String> getHeaders();

    /**
     * Returns the status code of the request response.
     * 
     * @return the final status code for the error response
     */
    int getStatusCode();
}
