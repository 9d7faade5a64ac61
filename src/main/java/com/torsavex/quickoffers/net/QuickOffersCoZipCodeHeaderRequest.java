/*
 * Base for Quick Offers requests that add a co-zip-code header to the client name and version
 * headers of the parent. The ZIP is fixed at construction and is also exposed through getZIP.
 */
package com.torsavex.quickoffers.net;

import com.torsavex.android.environment.Environment;

import java.util.Map;

/**
 * Request that sends the customer's ZIP code as a header, when one is known.
 */
public abstract class QuickOffersCoZipCodeHeaderRequest extends QuickOffersRequest {

    private static final String HEADER_CO_ZIP_CODE = "co-zip-code";

    private final String mCoZipCode;

    public QuickOffersCoZipCodeHeaderRequest(Environment environment, String clientName, String clientVersion,
                                             String coZipCode) {
        super(environment, clientName, clientVersion);
        mCoZipCode = coZipCode;
    }

    public String getZIP() {
        return mCoZipCode;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // Adds to the fresh map that QuickOffersRequest builds on each call; a null ZIP sends no
        // header at all rather than an empty one.
        if (mCoZipCode != null) {
            headers.put(HEADER_CO_ZIP_CODE, mCoZipCode);
        }
        return headers;
    }
}
