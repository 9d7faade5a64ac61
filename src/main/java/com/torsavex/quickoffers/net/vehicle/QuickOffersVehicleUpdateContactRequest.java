/*
 * POST request to api/vehicle/updateContact. The JSON payload and zip code go to
 * QuickOffersPOSTRequest, and getUrl adds no query parameters.
 */
package com.torsavex.quickoffers.net.vehicle;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersVehicleUpdateContactRequest extends QuickOffersPOSTRequest {
    public QuickOffersVehicleUpdateContactRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();
        builder.appendEncodedPath("api/vehicle/updateContact");

        return builder.build().toString();
    }
}
