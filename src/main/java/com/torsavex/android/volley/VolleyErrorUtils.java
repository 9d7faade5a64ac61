/*
 * Turns a VolleyError into a BasicNetworkErrorResponse that carries the status code, headers and
 * body text of the error's network response, or defaults when there is no response.
 */
package com.torsavex.android.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.torsavex.android.net.BasicNetworkErrorResponse;
import com.torsavex.android.net.NetworkErrorResponse;

import java.util.Map;

public final class VolleyErrorUtils {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = VolleyErrorUtils.class.getSimpleName();

    private VolleyErrorUtils() {
    }

    public static NetworkErrorResponse getNetworkErrorResponse(VolleyError error) {
        // Stays -1, with headers and body left null, when the error or its networkResponse is
        // null.
        int statusCode = -1;
        String errorBody = null;
        Map<String, String> headers = null;
        if (error != null && error.networkResponse != null) {
            NetworkResponse networkResponse = error.networkResponse;
            statusCode = networkResponse.statusCode;
            headers = networkResponse.headers;
            byte[] data = networkResponse.data;
            // Empty data gives a null body, not an empty string; the bytes are decoded with the
            // platform default charset.
            if (data != null && data.length > 0) {
                errorBody = new String(data);
            }
        }

        return new BasicNetworkErrorResponse(statusCode, headers, errorBody);
    }
}
