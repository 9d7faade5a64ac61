/*
 * POST request that saves vehicle data from a JSON payload. QuickOffersPOSTRequest handles the zip
 * code and payload, and getUrl only names the api/vehicle/save endpoint.
 */
package com.torsavex.quickoffers.net.vehicle;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersVehicleSaveRequest extends QuickOffersPOSTRequest {
    public QuickOffersVehicleSaveRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();
        builder.appendEncodedPath("api/vehicle/save");

        return builder.build().toString();
    }
}
