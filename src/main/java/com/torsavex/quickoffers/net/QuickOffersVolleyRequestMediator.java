package com.torsavex.quickoffers.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsavex.android.environment.EnvironmentProvider;
import com.torsavex.android.volley.CustomHeaderStringRequest;
import com.torsavex.android.volley.VolleyTokenAuthenticationRequestMediator;

import java.util.HashMap;
import java.util.Map;

/**
 * Request mediator of the Quick Offers API. Every request carries the current token as a bearer token; a request
 * refused with 401 makes the base class fetch a new token from the token exchange and make the request again.
 */
public class QuickOffersVolleyRequestMediator extends VolleyTokenAuthenticationRequestMediator {

    private static final String TOKEN_PATH = "oauth/token";
    private static final String TOKEN_REQUEST_BODY = "grant_type=client_credentials";
    private static final int HTTP_UNAUTHORIZED = 401;

    public QuickOffersVolleyRequestMediator(Context context, String requestTag, EnvironmentProvider environmentProvider) {
        super(context, requestTag, environmentProvider);
    }

    @Override
    public boolean isTokenError(VolleyError error) {
        return error.networkResponse != null && error.networkResponse.statusCode == HTTP_UNAUTHORIZED;
    }

    @Override
    public String getTokenFromResponse(String response) {
        return new Gson().fromJson(response, JsonObject.class).get("access_token").getAsString();
    }

    @Override
    public Request<String> getTokenRequest() {
        String url = getTokenEnvironmentProvider().getEnvironment().getUriBuilder()
                .appendEncodedPath(TOKEN_PATH)
                .build().toString();

        // No Content-Type header: Volley sends the body as application/x-www-form-urlencoded
        return new CustomHeaderStringRequest(Request.Method.POST, url, TOKEN_REQUEST_BODY, null,
                getTokenResponseListener(), getTokenErrorListener(), 0L);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>(super.getRequestHeaders());
        String token = getToken();
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
