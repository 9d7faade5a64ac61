/*
 * GET request that lists a customer's offers for one request. The phone, zip and request id are
 * held in QuickOffersPostSubmitRequest, and getUrl turns them into query parameters next to fixed
 * source, version and fromPortal flags.
 */
package com.torsavex.quickoffers.net.postsubmit;

import android.net.Uri;

import com.torsavex.android.environment.Environment;

import java.util.concurrent.TimeUnit;

public class QuickOffersCustomerOffersRequest extends QuickOffersPostSubmitRequest {

    public QuickOffersCustomerOffersRequest(Environment environment, String
            clientName, String clientVersion, String phone, String zip, String requestId) {
        super(environment, clientName, clientVersion, phone, zip, requestId);
    }

    @Override
    public long getCacheTimeMillis() {
        // Responses may be reused for ten minutes, since TimeUnit turns 10 minutes into 600000
        // milliseconds.
        return TimeUnit.MINUTES.toMillis(10);
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        // The path is appended as already encoded, while appendQueryParameter encodes each key and
        // value, such as the phone.
        urlBuilder.appendEncodedPath("api/customer/offers")
                .appendQueryParameter("source", "Search")
                .appendQueryParameter("version", "2")
                .appendQueryParameter("fromPortal", "true")
                .appendQueryParameter("phone", getPhone())
                .appendQueryParameter("zipcode", getZIP())
                .appendQueryParameter("request", getRequestId());

        return urlBuilder.toString();
    }
}
