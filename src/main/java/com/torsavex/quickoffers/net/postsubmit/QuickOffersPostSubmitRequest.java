/*
 * Shared base for the post-submit GET lookups. It stores the phone and request id, passes the zip
 * to the header base class, and fixes the method to GET, so subclasses only build URLs from these
 * getters.
 */
package com.torsavex.quickoffers.net.postsubmit;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersCoZipCodeHeaderRequest;

public abstract class QuickOffersPostSubmitRequest extends QuickOffersCoZipCodeHeaderRequest {

    private String mPhone;
    private String mRequestId;

    public QuickOffersPostSubmitRequest(Environment environment, String
            clientName, String clientVersion, String phone, String zip, String requestId) {

        // The zip argument becomes the base class's zip code, which subclasses read back through
        // getZIP.
        super(environment, clientName, clientVersion, zip);

        mRequestId = requestId;
        mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
