package com.torsavex.quickoffers.net;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.environment.EnvironmentRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base request of the Quick Offers API: URLs are built on the environment's base URL, and the client name and version
 * are sent as headers when given.
 */
public abstract class QuickOffersRequest extends EnvironmentRequest {

    private static final String HEADER_CLIENT_NAME = "client-name";
    private static final String HEADER_CLIENT_VERSION = "client-version";

    private final String mClientName;
    private final String mClientVersion;

    public QuickOffersRequest(Environment environment, String clientName, String clientVersion) {
        super(environment);
        mClientName = clientName;
        mClientVersion = clientVersion;
    }

    /**
     * @return a new builder on the base URL of the Quick Offers API.
     */
    protected Uri.Builder getQuickOffersUriBuilder() {
        return getEnvironment().getUriBuilder();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (mClientName != null) {
            headers.put(HEADER_CLIENT_NAME, mClientName);
        }
        if (mClientVersion != null) {
            headers.put(HEADER_CLIENT_VERSION, mClientVersion);
        }
        return headers;
    }

    @Override
    public byte[] getRequestBody() {
        return new byte[0];
    }
}
