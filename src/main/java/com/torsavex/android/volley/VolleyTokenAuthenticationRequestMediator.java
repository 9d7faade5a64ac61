package com.torsavex.android.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torsavex.android.environment.EnvironmentProvider;

/**
 * Token Authentication for Volley.
 * <p/>
 * How this works:
 * Subclasses provide the token request, and a way of getting information out of it,
 * by implementing these methods. See each method documentation for more:
 * <p/>
 * {@link #getTokenRequest}
 * {@link #getTokenFromResponse}
 * {@link #isTokenError}
 * <p/>
 * When a request fails with a token error, a new token is requested and, once it is
 * received, the original request is made again, once.
 */
public abstract class VolleyTokenAuthenticationRequestMediator extends VolleyRequestMediator {
    /**
     * Static, so one token is shared by every instance in the process. volatile makes a newly set
     * token visible to other threads.
     */
    private static volatile String mToken = null;

    private static final String TAG = VolleyTokenAuthenticationRequestMediator.class.getSimpleName();

    private EnvironmentProvider mTokenEnvironmentProvider;
    /**
     * Allows one token refresh per startRequest. A token error after the refresh goes to normal
     * error handling instead of requesting tokens in a loop.
     */
    private boolean mTokenRequested;
    private final Response.Listener<String> mTokenResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // setToken runs before makeRequest, so the rebuilt original request sees the new token
            // through getToken. An exception from either call ends the run as a token error.
            try {
                setToken(getTokenFromResponse(response));
                makeRequest();
            } catch (Exception e) {
                mTokenErrorListener.onErrorResponse(new VolleyError(e));
            }
        }
    };
    private final Response.ErrorListener mTokenErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Token failures are terminal; they bypass onErrorResponse, so no second token request
            // follows.
            handleTerminalError("Error obtaining new token", error);
        }
    };

    /**
     * Allows subclasses to set an {@link EnvironmentProvider}, accessible via {@link #getTokenEnvironmentProvider}.
     *
     * @param context                  Passed to {@link VolleyRequestMediator}
     * @param requestTag               Passed to {@link VolleyRequestMediator} to tag its
     *                                 requests in the {@link com.android.volley.RequestQueue}
     * @param tokenEnvironmentProvider {@link EnvironmentProvider} for requesting a new token
     */
    public VolleyTokenAuthenticationRequestMediator(
            Context context,
            String requestTag,
            EnvironmentProvider tokenEnvironmentProvider) {
        super(context, requestTag);
        mTokenEnvironmentProvider = tokenEnvironmentProvider;
    }

    private synchronized static void setToken(String token) {
        mToken = token;
    }

    /**
     * May return null before any token has been obtained in this process.
     */
    public synchronized String getToken() {
        return mToken;
    }

    public EnvironmentProvider getTokenEnvironmentProvider() {
        return mTokenEnvironmentProvider;
    }

    public Response.ErrorListener getTokenErrorListener() {
        return mTokenErrorListener;
    }

    /**
     * This public abstract method is here for when the implementing class knows after just the
     * {@link VolleyError}, whether or not it is a token error or not.
     *
     * @param error An error that occurred while processing a request
     * @return Whether or not it is an error associated with invalid token
     */
    public abstract boolean isTokenError(VolleyError error);

    /**
     * This public abstract method is here for when the implementing class knows the token
     * by parsing the response object.
     *
     * @param response The response to get the token out of
     * @return The token associated with this application
     */
    public abstract String getTokenFromResponse(String response);

    /**
     * Lets the implementation specify the request that obtains a new token.
     *
     * @return The request object.
     */
    public abstract Request<String> getTokenRequest();

    /**
     * The request from getTokenRequest must deliver to this listener and to getTokenErrorListener,
     * or the original request is never made again.
     */
    public Response.Listener<String> getTokenResponseListener() {
        return mTokenResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A second token error in the same run falls through to super and is reported as a
        // terminal error.
        if (isTokenError(error) && !mTokenRequested) {
            mTokenRequested = true;
            // Request a new token; the original request is made again once it arrives
            Request<String> tokenRequest = getTokenRequest();
            // addRequest tags the token request, so cancelRequest cancels it along with the
            // original.
            addRequest(tokenRequest);
        } else {
            // This is not an authentication error, go to the super and treat normally
            super.onErrorResponse(error);
        }
    }

    @Override
    public void startRequest() {
        // Reset before super.startRequest, so each run gets one fresh token attempt.
        mTokenRequested = false;
        super.startRequest();
    }

    @Override
    public void shutDown() {
        super.shutDown();
        // After shutDown, getTokenEnvironmentProvider returns null.
        mTokenEnvironmentProvider = null;
    }
}
