package com.torsavex.android.environment;

/**
 * The sender and the receiver of the environment-changed broadcast both use this key.
 */
public class Extras {

    /**
     * Key to retrieve the environment name from an {@link android.content.Intent}.
     */
    public static final String EXTRA_ENVIRONMENT_NAME = "com.torsavex.android.environment.EXTRA_ENVIRONMENT_NAME";
}
