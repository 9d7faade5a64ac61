package com.torsavex.android.apigee;

/**
 * Names of the Apigee environments an app can run against.
 */
public enum ApigeeEnvironmentName {

    IT,
    PROD
}
