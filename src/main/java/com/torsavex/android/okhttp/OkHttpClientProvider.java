/*
 * Abstracts where an OkHttpClient comes from; OkHttpClientManager supplies the shared one.
 */
package com.torsavex.android.okhttp;

import okhttp3.OkHttpClient;

public interface OkHttpClientProvider {
    OkHttpClient getClient();
}
