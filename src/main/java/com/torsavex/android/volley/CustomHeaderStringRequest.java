package com.torsavex.android.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("UnusedDeclaration")
public class CustomHeaderStringRequest extends StringRequest {
    private static final String UTF_8 = "UTF-8";
    private static final int DEFAULT_TIMEOUT_MILLIS = 5000;

    private static final String TAG = CustomHeaderStringRequest.class.getSimpleName();

    private Map<String, String> mHeaders;
    private byte[] mBody;
    private String mContentType;
    private String mCacheKey;
    private long mCacheTimeMillis;

    public CustomHeaderStringRequest(
            int method,
            String url,
            String body,
            Map<String, String> headers,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            long cacheTimeInMillis) {
        super(method, url, listener, errorListener);

        // A null body is caught here and leaves mBody null, which getBody returns as is.
        try {
            mBody = body.getBytes(UTF_8);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is always supported
        } catch (NullPointerException npe) {
            // body is null, no data will be sent
        }
        init(method, headers, cacheTimeInMillis);
    }

    public CustomHeaderStringRequest(
            int method,
            String url,
            byte[] body,
            Map<String, String> headers,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            long cacheTimeInMillis) {
        super(method, url, listener, errorListener);

        mBody = body;

        init(method, headers, cacheTimeInMillis);
    }

    private void init(int method, Map<String, String> headers, long cacheTimeInMillis) {
        if (headers != null) {
            // Header names are matched case-sensitively, so a lowercase "content-type" is passed
            // through as an ordinary header.
            Set<String> headerNames =  headers.keySet();
            for (String headerName : headerNames) {
                // Content-Type is moved into mContentType for POST, PUT and PATCH, kept as a
                // header for DELETE, and dropped for every other method.
                if ((method == Method.POST || method == Method.PUT || method == Method.PATCH)  &&
                        "Content-Type".equals(headerName)) {
                    // Don't add Content-Type to the headers as we need to overwrite that later
                    // in getBodyContentType() even if it was in the headers keys
                    mContentType = headers.get(headerName);
                }  else if (method == Method.DELETE || !"Content-Type".equals(headerName)) {
                    // Don't add Content-Type twice we already check for it above ↑
                    // (a DELETE is sent without a body, so its Content-Type goes with the headers)
                    getHeaders().put(headerName, headers.get(headerName));
                }
            }
        }

        // Zero or a negative value turns caching off for this request entirely.
        mCacheTimeMillis = cacheTimeInMillis;
        setShouldCache(mCacheTimeMillis > 0);

        // Five-second timeout, with Volley's default retry count and backoff.
        setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MILLIS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public byte[] getBody() {
        return mBody;
    }

    @Override
    public String getBodyContentType() {
        // Without a caller-supplied Content-Type, StringRequest's default is used.
        return mContentType == null ? super.getBodyContentType() : mContentType;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Created lazily because init() adds headers through this method while the constructor
        // runs. The same mutable map is returned on every call.
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }

        return mHeaders;
    }

    /**
     * Parses the raw network response as a string. When a cache time was given, the cache
     * entry expires after that time instead of following the response's cache headers.
     *
     * @param response Response from the network
     * @return The parsed response
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the Content-Type header and defaults to UTF-8. An unsupported
        // charset falls back to the platform default.
        String parsed = null;
        try {
            parsed = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, UTF_8));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }


        // Uses the same rule as setShouldCache in init: only a positive cache time takes the
        // fixed-expiry path.
        return mCacheTimeMillis > 0 ?
                Response.success(parsed, CustomCacheHeaderParser.parseCacheHeaders(response, mCacheTimeMillis)) :
                Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
