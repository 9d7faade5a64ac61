package com.torsavex.android.environment;

import android.net.Uri;

/**
 * An interface representing a base required set of data that a consumer must implement.
 */
public interface Environment {

    /**
     * Required accessor for the name, which is used to identify the current environment.
     */
    public String getName();

    /**
     * Required accessor for a copy of the underlying URI builder.
     */
    public Uri.Builder getUriBuilder();
}
