/*
 * Holds the status code, headers and body of a failed response; OkHttpErrorUtils builds it from an
 * OkHttp Response, and MaterialDialogs and listeners read it through NetworkErrorResponse.
 */
package com.torsavex.android.net;

import java.util.Map;

/**
 * Class that provides the ability to wrap a NetworkResponse from any given backend.
 */
public class BasicNetworkErrorResponse implements NetworkErrorResponse {

    private final String mErrorBody;
    private final Map<String, String> mHeaders;
    private final int mStatusCode;

    /**
     * The headers map is kept as passed, not copied, so later changes to it show through
     * getHeaders().
     */
    public BasicNetworkErrorResponse(final int statusCode, final Map<String, String> headers, final String errorBody) {
        this.mStatusCode = statusCode;
        this.mHeaders = headers;
        this.mErrorBody = errorBody;
    }

    @Override
    public String getErrorBody() {
        return mErrorBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String toString() {
        return "BasicNetworkErrorResponse{" +
            "mStatusCode=" + mStatusCode +
            ", mHeaders=" + mHeaders +
            ", mErrorBody='" + mErrorBody + '\'' +
            '}';
    }
}
