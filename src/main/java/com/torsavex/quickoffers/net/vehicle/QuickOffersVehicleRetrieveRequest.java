/*
 * GET request that fetches stored vehicle data by VIN. The zip code is passed to
 * QuickOffersCoZipCodeHeaderRequest, and the VIN is held here and appended as the vin query
 * parameter.
 */
package com.torsavex.quickoffers.net.vehicle;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersCoZipCodeHeaderRequest;

public class QuickOffersVehicleRetrieveRequest extends QuickOffersCoZipCodeHeaderRequest {
    /**
     * Set once by the constructor; getUrl is its only reader.
     */
    private String mVIN;

    public QuickOffersVehicleRetrieveRequest(Environment environment,
                                             String clientName,
                                             String clientVersion,
                                             String coZipCode,
                                             String vin) {
        super(environment, clientName, clientVersion, coZipCode);

        mVIN = vin;
    }

    /**
     * Declared GET because the only input, the VIN, rides in the URL.
     */
    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();
        builder.appendEncodedPath("api/vehicle/retrieve")
                .appendQueryParameter("vin", mVIN);

        return builder.build().toString();
    }
}
