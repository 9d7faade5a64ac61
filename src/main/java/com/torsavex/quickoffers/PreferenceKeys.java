/*
 * Key strings under the app package for saved phone, VIN, ZIP and image capture path values; the
 * private constructor blocks instantiation.
 */
package com.torsavex.quickoffers;

public final class PreferenceKeys {

    public static final String PHONE = "com.torsavex.quickoffers.PHONE";
    public static final String VIN = "com.torsavex.quickoffers.VIN";
    public static final String ZIP = "com.torsavex.quickoffers.ZIP";

    public static final String IMAGE_CAPTURE_PATH = "com.torsavex.quickoffers.IMAGE_CAPTURE_PATH";

    private PreferenceKeys() { }
}
