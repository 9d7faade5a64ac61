/*
 * Mutable, chainable NetworkRequest: each setter stores one value and returns this. The getters
 * supply RequestMediator and OkHttpRequestMediator, which turn the values into an OkHttp call.
 */
package com.torsavex.android.net;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class BasicNetworkRequest implements NetworkRequest {

    private static final String TAG = BasicNetworkRequest.class.getSimpleName();

    private String mBody;

    /**
     * Defaults to 0, which equals NetworkRequest.DO_NOT_CACHE, so unless it is set above 0,
     * startRequest checks connectivity before sending.
     */
    private long mCacheTime;

    private Map<String, String> mHeaders;

    private RequestMethod mMethod;

    private String mUrl;

    public long getCacheTimeMillis() {
        return mCacheTime;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Encodes the body as UTF-8 on every call; a null body yields an empty array rather than null,
     * so a POST without a body still gets a zero-length body with the request's media type.
     */
    public byte[] getRequestBody() {

        byte[] bytes;
        try {
            bytes = mBody == null ? new byte[0] : mBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = new byte[0];
        }

        return bytes;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public BasicNetworkRequest setCacheTimeMillis(final long cacheTimeMillis) {
        this.mCacheTime = cacheTimeMillis;
        return this;
    }

    public BasicNetworkRequest setHeaders(final Map<String, String> headers) {
        this.mHeaders = headers;
        return this;
    }

    public BasicNetworkRequest setMethod(final RequestMethod method) {
        this.mMethod = method;
        return this;
    }

    public BasicNetworkRequest setRequestBody(final String body) {
        this.mBody = body;
        return this;
    }

    public BasicNetworkRequest setUrl(final String url) {
        this.mUrl = url;
        return this;
    }
}
