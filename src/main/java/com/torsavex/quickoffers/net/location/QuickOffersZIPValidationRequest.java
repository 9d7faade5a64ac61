/*
 * GET request that asks the service whether a ZIP code is valid, sending it as the zipcode query
 * parameter on api/location/validate-zip under the environment's base URL.
 */
package com.torsavex.quickoffers.net.location;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersRequest;

public class QuickOffersZIPValidationRequest extends QuickOffersRequest {
    private final String mZIP;

    public QuickOffersZIPValidationRequest(Environment environment, String clientName,
                                           String clientVersion, String zip) {
        super(environment, clientName, clientVersion);
        mZIP = zip;
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();

        // The path is appended as already encoded, while appendQueryParameter percent-encodes the
        // ZIP value.
        builder.appendEncodedPath("api/location/validate-zip")
                .appendQueryParameter("zipcode", mZIP);

        return builder.build().toString();
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
