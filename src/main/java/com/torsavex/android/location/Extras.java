/*
 * Intent extra keys for the location and ZIP code values carried in this package's local
 * broadcasts.
 */
package com.torsavex.android.location;

public class Extras {

    public static final String EXTRA_LOCATION = "com.torsavex.android.location.extras.EXTRA_LOCATION";
    public static final String EXTRA_ZIP_CODE = "com.torsavex.android.location.extras.EXTRA_ZIP_CODE";
}
