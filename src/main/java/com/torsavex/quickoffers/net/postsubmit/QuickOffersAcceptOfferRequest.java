/*
 * POST request that accepts an offer. The JSON payload and zip code go to the
 * QuickOffersPOSTRequest constructor, and getUrl only adds the endpoint: api/offers/act with
 * fromPortal=true, on the shared QuickOffers base builder.
 */
package com.torsavex.quickoffers.net.postsubmit;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersAcceptOfferRequest extends QuickOffersPOSTRequest {

    public QuickOffersAcceptOfferRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/offers/act")
                .appendQueryParameter("fromPortal", "true");

        return urlBuilder.build().toString();
    }
}
