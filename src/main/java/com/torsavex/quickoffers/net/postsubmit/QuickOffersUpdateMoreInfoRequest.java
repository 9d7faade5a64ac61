/*
 * POST request that sends updated more-info answers as a JSON payload to
 * api/survey/update-more-info. Unlike the offer endpoints, it marks the portal with a portal=true
 * parameter instead of fromPortal.
 */
package com.torsavex.quickoffers.net.postsubmit;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.quickoffers.net.QuickOffersPOSTRequest;

public class QuickOffersUpdateMoreInfoRequest extends QuickOffersPOSTRequest {

    public QuickOffersUpdateMoreInfoRequest(Environment environment, String
            clientName, String clientVersion, String coZipCode, String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode, jsonPayload);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/survey/update-more-info")
                .appendQueryParameter("portal", "true");

        return urlBuilder.build().toString();
    }
}
