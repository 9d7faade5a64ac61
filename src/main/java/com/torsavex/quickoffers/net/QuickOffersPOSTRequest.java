/*
 * Base for Quick Offers POST requests whose body is a JSON string given at construction. It keeps
 * the client and ZIP headers of its parents and adds a JSON Content-Type.
 */
package com.torsavex.quickoffers.net;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * POST request with a JSON body.
 */
public abstract class QuickOffersPOSTRequest extends QuickOffersCoZipCodeHeaderRequest {

    private final String mJsonPayload;

    public QuickOffersPOSTRequest(Environment environment, String clientName, String clientVersion, String coZipCode,
                                  String jsonPayload) {
        super(environment, clientName, clientVersion, coZipCode);
        mJsonPayload = jsonPayload;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // The Content-Type is sent even when the body ends up empty.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public byte[] getRequestBody() {
        // A null payload becomes an empty body instead of failing; otherwise the string is encoded
        // as UTF-8 bytes.
        return mJsonPayload == null ? new byte[0] : mJsonPayload.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }
}
