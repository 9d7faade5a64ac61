/*
 * GET request that fetches the more-info data for one survey request. The zip code goes to
 * QuickOffersCoZipCodeHeaderRequest, while the request id stays here and goes into the URL.
 */
package com.torsavex.quickoffers.net.postsubmit;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersCoZipCodeHeaderRequest;

public class QuickOffersGetMoreInfoRequest extends QuickOffersCoZipCodeHeaderRequest {
    /**
     * Set once by the constructor and read only by getUrl, where it becomes the request query
     * parameter.
     */
    private String mRequestId;

    public QuickOffersGetMoreInfoRequest(Environment environment,
                                         String clientName,
                                         String clientVersion,
                                         String coZipCode,
                                         String requestId) {
        super(environment, clientName, clientVersion, coZipCode);
        mRequestId = requestId;
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/survey/get-more-info")
                .appendQueryParameter("request", mRequestId);

        return urlBuilder.build().toString();
    }

    /**
     * Declared GET because the id travels in the query string and there is no body to send.
     */
    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
