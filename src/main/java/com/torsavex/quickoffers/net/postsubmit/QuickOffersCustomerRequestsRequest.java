/*
 * GET request that lists a customer's requests by phone and zip code, and narrows them to one
 * request id only when an id is present.
 */
package com.torsavex.quickoffers.net.postsubmit;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.util.StringUtils;

public class QuickOffersCustomerRequestsRequest extends QuickOffersPostSubmitRequest {

    public QuickOffersCustomerRequestsRequest(Environment environment, String
            clientName, String clientVersion, String phone, String zip, String requestId) {
        super(environment, clientName, clientVersion, phone, zip, requestId);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/customer/requests")
                .appendQueryParameter("fromPortal", "true")
                .appendQueryParameter("phone", getPhone())
                .appendQueryParameter("zipcode", getZIP());

        // When StringUtils.hasText rejects the id, the request parameter is left out, so the URL
        // carries only fromPortal, phone and zipcode.
        if (StringUtils.hasText(getRequestId())) {
            urlBuilder.appendQueryParameter("request", getRequestId());
        }

        return urlBuilder.toString();
    }
}
