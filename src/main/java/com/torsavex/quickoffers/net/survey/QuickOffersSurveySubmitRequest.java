/*
 * POST request that submits a survey. The JSON payload goes to QuickOffersPOSTRequest, and the URL
 * points at the queue endpoint api/queue/submit, not under api/survey, with portal=true appended.
 */
package com.torsavex.quickoffers.net.survey;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersSurveySubmitRequest extends QuickOffersPOSTRequest {
    public QuickOffersSurveySubmitRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/queue/submit")
                .appendQueryParameter("portal", "true");

        return urlBuilder.build().toString();
    }
}
