/*
 * Runs a RequestMediator's network request through Volley. makeRequest builds a
 * CustomHeaderStringRequest with this mediator as both its success and error listener. addRequest
 * then tags, logs and enqueues it on the shared VolleyManager queue. String bodies go to the
 * network request listener's onResponse, and errors pass through handleTerminalError to its
 * onException as a NetworkErrorResponse.
 */
package com.torsavex.android.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torsavex.android.net.NetworkState;
import com.torsavex.android.net.RequestMediator;
import com.torsavex.android.util.LoggingUtils;

import java.util.HashMap;
import java.util.Map;

public class VolleyRequestMediator extends RequestMediator implements
        Response.Listener<String>,
        Response.ErrorListener {

    private static final String TAG = VolleyRequestMediator.class.getSimpleName();

    /**
     * Every request this mediator enqueues gets this tag, and cancelAll matches on it, so
     * mediators that share a tag cancel each other's requests.
     */
    private String mRequestTag;

    protected VolleyRequestMediator(Context context, String requestTag) {
        super(context);
        mRequestTag = requestTag;
    }

    /**
     * Used only for log text; other methods are shown by their constant, e.g. PATCH logs as
     * "Volley Request.Method(7)".
     */
    private String getMethod(Request request) {
        switch (request.getMethod()) {
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
        }
        return String.format("Volley Request.Method(%d)", request.getMethod());
    }

    private void logRequest(Request request) {
        try {
            String method = getMethod(request);
            // Only requests with a body are logged, decoded with the platform default charset;
            // getBody may throw AuthFailureError, which only skips the log, so the request is
            // still enqueued.
            if (request.getBody() != null) {
                LoggingUtils.logLongText(TAG,
                        String.format("%s request with BODY : %s", method, new String(request.getBody())));
            }
        } catch (AuthFailureError e) {
        }

    }

    protected void addRequest(Request request) {
        // Tag the request, so that it can be later canceled if needed.
        request.setTag(mRequestTag);
        logRequest(request);
        getRequestQueue().add(request);
    }

    @Override
    public void cancelRequest() {
        getRequestQueue().cancelAll(mRequestTag);
    }

    @Override
    protected void failFastDeviceOffline() {
        // This error has no networkResponse, so the base onErrorResponse reports it with status
        // code -1 and no body.
        onErrorResponse(new VolleyError(NetworkState.DEVICE_OFFLINE));
    }

    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = getNetworkRequest().getHeaders();

        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        return headers;
    }

    protected int getRequestMethod() {
        return VolleyMethodConverter.convert(getNetworkRequest().getRequestMethod());
    }

    protected RequestQueue getRequestQueue() {
        return getVolleyProvider().getRequestQueue();
    }

    protected VolleyProvider getVolleyProvider() {
        // The null HttpStack matters only when this call creates the singleton, and then Volley
        // picks its default stack.
        return VolleyManager.getInstance(getContext(), null);
    }

    /**
     * Calls {@link NetworkRequestListener#onException} on the {@link NetworkRequestListener},
     * if there is one.
     *
     * @param cause    The cause of why this request cannot be completed
     * @param volleyError The exception that caused this request to stop
     */
    protected void handleTerminalError(String cause, VolleyError volleyError) {
        notifyErrorListener(volleyError);
    }

    @Override
    protected void makeRequest() {
        // A positive cache time from the network request makes CustomHeaderStringRequest cache the
        // response for that long; zero or less turns caching off.
        CustomHeaderStringRequest request = new CustomHeaderStringRequest(
                getRequestMethod(),
                getNetworkRequest().getUrl(),
                getNetworkRequest().getRequestBody(),
                getRequestHeaders(),
                this,
                this,
                getNetworkRequest().getCacheTimeMillis());

        addRequest(request);
    }

    protected void notifyErrorListener(VolleyError e) {
        // With no listener set, the outcome is dropped.
        if (getNetworkRequestListener() != null) {
            getNetworkRequestListener().onException(VolleyErrorUtils.getNetworkErrorResponse(e), e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each branch calls handleTerminalError with the same error; only the cause text changes,
        // depending on whether a response and body exist.
        if (error.networkResponse != null &&
                error.networkResponse.data != null &&
                error.networkResponse.data.length > 0) {
            handleTerminalError("Default error handling", error);
        } else {
            if (error.networkResponse == null) {
                handleTerminalError("VolleyError.networkResponse is null", error);
            } else {
                handleTerminalError("VolleyError.networkResponse.data is null or empty", error);
            }
        }
    }

    /**
     * Called when a response is received.
     *
     * @param response The received response as a {@code String}
     */
    @Override
    public void onResponse(String response) {
        if (getNetworkRequestListener() != null) {
            getNetworkRequestListener().onResponse(response);
        }
    }
}
