/*
 * GET request for the list of states: the environment's base URL with api/location/states
 * appended, sending only the client name and version headers inherited from QuickOffersRequest and
 * an empty body.
 */
package com.torsavex.quickoffers.net.location;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersRequest;

public class QuickOffersRetrieveStatesRequest extends QuickOffersRequest {

    public QuickOffersRetrieveStatesRequest(Environment environment, String clientName, String clientVersion) {
        super(environment, clientName, clientVersion);
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();

        builder.appendEncodedPath("api/location/states");

        return builder.build().toString();
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
