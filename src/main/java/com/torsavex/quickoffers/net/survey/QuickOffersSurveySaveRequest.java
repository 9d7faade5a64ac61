/*
 * POST request that saves survey answers. The caller's JSON payload and zip code go to
 * QuickOffersPOSTRequest, and getUrl supplies only the api/survey/save path, with no query
 * parameters.
 */
package com.torsavex.quickoffers.net.survey;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersSurveySaveRequest extends QuickOffersPOSTRequest {

    public QuickOffersSurveySaveRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/survey/save");

        return urlBuilder.build().toString();
    }
}
