/*
 * Converts an OkHttp Response into a BasicNetworkErrorResponse by copying its status code, reading
 * its body as a string and flattening its headers into a map.
 */
package com.torsavex.android.okhttp;

import okhttp3.Headers;
import okhttp3.Response;

import com.torsavex.android.net.BasicNetworkErrorResponse;
import com.torsavex.android.net.NetworkErrorResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * General utility methods for common OkHttp operations.
 */
public class OkHttpErrorUtils {

    @SuppressWarnings("unused")
    private static final String TAG = OkHttpErrorUtils.class.getSimpleName();

    private OkHttpErrorUtils() {
        // do not instantiate
    }

    public static NetworkErrorResponse getNetworkErrorResponse(Response response) {
        final int status = response.code();
        String errorBody;
        try {
            // string() consumes the body stream, so it can be read only once; the earlier log in
            // OkHttpRequestMediator uses peekBody to leave it intact.
            errorBody = response.body().string();
        } catch (NullPointerException | IOException e) {
            // a missing or unreadable body leaves the errorBody null
            errorBody = null;
        }

        final Headers headers = response.headers();
        final Map<String, String> headerMap;
        if (headers != null) {

            headerMap = new HashMap<>();

            for (String headerName : headers.names()) {
                // Headers.get returns the last value for a name, so a header sent several times
                // keeps only its final value.
                headerMap.put(headerName, headers.get(headerName));
            }

        } else {
            headerMap = null;
        }

        return new BasicNetworkErrorResponse(status, headerMap, errorBody);
    }
}
