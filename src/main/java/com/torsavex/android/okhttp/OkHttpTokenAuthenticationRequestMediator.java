package com.torsavex.android.okhttp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import com.torsavex.android.environment.EnvironmentProvider;

import java.io.IOException;

/**
 * Extension of the {@link OkHttpRequestMediator} that performs the makeToken step for
 * token-based authentication with an {@link okhttp3.OkHttpClient} object.
 */
public abstract class OkHttpTokenAuthenticationRequestMediator extends OkHttpRequestMediator implements Callback {

    @SuppressWarnings("unused")
    private static final String TAG = OkHttpTokenAuthenticationRequestMediator.class.getSimpleName();

    /**
     * Static, so one token is shared by every instance in the process. volatile makes a newly
     * written token visible to other threads.
     */
    private static volatile String mToken;

    private Call mCall;

    private EnvironmentProvider mTokenEnvironmentProvider;

    /**
     * Allows at most one token request per startRequest, which resets it.
     */
    private boolean mTokenRequested;

    public OkHttpTokenAuthenticationRequestMediator(final Context context, final EnvironmentProvider environmentProvider) {
        super(context);
        mTokenEnvironmentProvider = environmentProvider;
    }

    private synchronized static void setToken(final String token) {
        mToken = token;
    }

    public synchronized String getToken() {
        return mToken;
    }

    public EnvironmentProvider getTokenEnvironmentProvider() {
        return mTokenEnvironmentProvider;
    }

    /**
     * The logic necessary to actually retrieve and return the token in any HTTP response.
     * @param response - The OkHttp response object to parse.
     * @return the token string.
     */
    public abstract String getTokenFromResponse(Response response);

    /**
     * The request that should be made to obtain a token for subsequent requests.
     * @return the Request object for the token request.
     */
    public abstract Request getTokenRequest();

    /**
     * Method that represents any handling for determining if a response is a token-related exception.
     * @param call - the OkHttp call object representing the active request.
     * @param response = the OkHttp response object representing the active response.
     * @return - the boolean determination of whether this is a token-related exception.
     */
    public abstract boolean isTokenException(Call call, Response response);

    /**
     * When the response is not successful and is a token-related exception,
     * a token is requested and the original request is made again, once.
     * Otherwise the response is handled by the superclass.
     *
     * @param call - the OkHttp call object representing the active request.
     * @param response - the OkHttp response object representing the active response.
     * @throws IOException - when reading the response fails
     */
    @Override
    public void onResponse(final Call call, final Response response) throws IOException {

        // isTokenException is evaluated only for unsuccessful responses. A second token failure
        // after the token request falls through to the superclass and reaches the listener as an
        // error.
        if (response.isSuccessful() || !isTokenException(call, response) || mTokenRequested) {
            super.onResponse(call, response);
        } else {
            mTokenRequested = true;
            // The failed response is closed here because the superclass never sees it.
            response.close();
            // This replaces the superclass's mCall, so cancelRequest cancels the token call while
            // it is pending.
            enqueue(getTokenRequest(), mTokenResponseCallback);
        }
    }

    @Override
    public void startRequest() {
        mTokenRequested = false;
        super.startRequest();
    }

    /**
     * Callback for use when making token requests after the original network request fails.
     * This is not for the original request. If the original request is successful, the understanding
     * is that no token-based interaction was necessary.
     */
    private final Callback mTokenResponseCallback = new Callback() {

        @Override
        public void onFailure(final Call call, final IOException e) {
            handleTerminalError(call, e);
        }

        @Override
        public void onResponse(final Call call, final Response response) {

            String tokenString;

            try {

                tokenString = getTokenFromResponse(response);
                setToken(tokenString);

                // The retry rebuilds the request from getNetworkRequest() with this mediator as
                // the callback, so its response returns to onResponse with mTokenRequested already
                // true. It skips startRequest, so connectivity is not checked again.
                makeRequest();

            } catch (Exception e) {

                // Any exception, including one thrown by makeRequest, reaches the listener wrapped
                // in an IOException with no call.
                onFailure(null, new IOException(e));
            }
        }
    };

    @Override
    public void shutDown() {
        super.shutDown();
        mTokenEnvironmentProvider = null;
    }
}
