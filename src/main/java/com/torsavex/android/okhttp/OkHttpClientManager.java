/*
 * Holds one process-wide OkHttpClient with 15-second connect, write and read timeouts, which
 * OkHttpRequestMediator obtains through getInstance() on every enqueue.
 */
package com.torsavex.android.okhttp;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class OkHttpClientManager implements OkHttpClientProvider {
    /**
     * Class initialization of this holder runs once, on the first getInstance() call, so the
     * client is built lazily and only once.
     */
    private static class InstanceHolder {
        static final OkHttpClientManager OK_HTTP_CLIENT_MANAGER = new OkHttpClientManager();
    }

    private static final int TIMEOUT = 15;
    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;
    private final OkHttpClient mClient;

    private OkHttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TIMEOUT_UNIT);
        builder.writeTimeout(TIMEOUT, TIMEOUT_UNIT);
        builder.readTimeout(TIMEOUT, TIMEOUT_UNIT);
        mClient = builder.build();
    }

    public static OkHttpClientManager getInstance() {
        return InstanceHolder.OK_HTTP_CLIENT_MANAGER;
    }

    @Override
    public OkHttpClient getClient() {
        return mClient;
    }
}
