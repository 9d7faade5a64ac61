/*
 * GET request that looks up a VIN from a plate and a state. Unlike the other requests here, it
 * extends QuickOffersRequest directly, so it takes no zip code, and the plate and state become
 * query parameters.
 */
package com.torsavex.quickoffers.net.vin;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersRequest;

public class QuickOffersPlateToVINRequest extends QuickOffersRequest {
    /**
     * Both fields are final and set only in the constructor, so every getUrl call on one instance
     * builds the same URL.
     */
    private final String mPlate;
    private final String mStateAbbreviation;

    public QuickOffersPlateToVINRequest(Environment environment, String clientName,
                                        String clientVersion, String plate, String stateAbbreviation) {
        super(environment, clientName, clientVersion);
        mPlate = plate;
        mStateAbbreviation = stateAbbreviation;
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();

        builder.appendEncodedPath("api/vehicle/plate-to-vin")
                .appendQueryParameter("plate", mPlate)
                .appendQueryParameter("state", mStateAbbreviation);

        return builder.build().toString();
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
