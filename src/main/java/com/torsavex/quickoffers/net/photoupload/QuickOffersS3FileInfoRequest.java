/*
 * GET request on api/photo/upload-info under the environment's base URL. It carries only the
 * inherited client headers and an empty body, so unlike the POST requests it sends no ZIP header.
 */
package com.torsavex.quickoffers.net.photoupload;

import android.net.Uri;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.net.QuickOffersRequest;

/**
 * Asks for where to upload a photo: the answer is an {@link com.torsavex.quickoffers.model.photoupload.S3PhotoInfo}.
 */
public class QuickOffersS3FileInfoRequest extends QuickOffersRequest {

    public QuickOffersS3FileInfoRequest(Environment environment, String clientName, String clientVersion) {
        super(environment, clientName, clientVersion);
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = getQuickOffersUriBuilder();

        // The path is appended as encoded, so its slash splits it into two segments instead of
        // being escaped.
        builder.appendEncodedPath("api/photo/upload-info");

        return builder.build().toString();
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
