package com.torsavex.android.environment;

import com.torsavex.android.net.NetworkRequest;

/**
 * Abstract base request which does not cache, but provides environmental context to consumers.
 */
public abstract class EnvironmentRequest implements NetworkRequest {

    /**
     * Kept exactly as passed to the constructor. It is not checked for null.
     */
    private final Environment mEnvironment;

    public EnvironmentRequest(final Environment environment) {
        mEnvironment = environment;
    }

    @Override
    public long getCacheTimeMillis() {
        // Subclasses inherit "no caching" unless they override this.
        return DO_NOT_CACHE;
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }
}
