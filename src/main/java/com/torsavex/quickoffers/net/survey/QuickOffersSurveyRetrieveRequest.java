/*
 * GET request that retrieves a saved survey by VIN. The zip code goes to
 * QuickOffersCoZipCodeHeaderRequest, while the VIN is kept here and sent as the vin query
 * parameter.
 */
package com.torsavex.quickoffers.net.survey;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersCoZipCodeHeaderRequest;

public class QuickOffersSurveyRetrieveRequest extends QuickOffersCoZipCodeHeaderRequest {
    /**
     * Set once in the constructor and read only by getUrl.
     */
    private String mVIN;

    public QuickOffersSurveyRetrieveRequest(Environment environment,
                                            String clientName,
                                            String clientVersion,
                                            String coZipCode,
                                            String vin) {
        super(environment, clientName, clientVersion, coZipCode);

        mVIN = vin;
    }

    @Override
    public String getUrl() {
        Uri.Builder urlBuilder = getQuickOffersUriBuilder();
        urlBuilder.appendEncodedPath("api/survey/retrieve")
                .appendQueryParameter("vin", mVIN);

        return urlBuilder.build().toString();
    }

    /**
     * GET, since the VIN travels in the query string and there is no body.
     */
    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
