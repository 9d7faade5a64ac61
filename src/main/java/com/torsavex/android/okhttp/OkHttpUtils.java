/*
 * Sets the HTTP method and body on an OkHttp Request.Builder from a RequestMethod and an optional
 * payload, following OkHttp's rule that POST, PUT and PATCH need a body while GET and HEAD must
 * have none.
 */
package com.torsavex.android.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import com.torsavex.android.net.RequestMethod;

import java.util.Locale;

public class OkHttpUtils {

    private OkHttpUtils() {
        // do not instantiate - use static methods directly
    }

    private static void modifyBuilderDefault(Request.Builder builder, MediaType mediaType, byte[] payload, RequestMethod requestMethod) {

        // Reached only for OPTIONS and TRACE; the method name is the enum constant's name in upper
        // case.
        final String method = requestMethod.toString().toUpperCase(Locale.US);
        if (payload != null) {
            RequestBody body = RequestBody.create(mediaType, payload);
            builder.method(method, body);
        } else {
            builder.method(method, null);
        }
    }

    private static void modifyBuilderDelete(Request.Builder builder, MediaType mediaType, byte[] payload) {

        if (payload != null) {
            RequestBody body = RequestBody.create(mediaType, payload);
            builder.method("DELETE", body);
        } else {
            // A DELETE without a payload gets an empty body instead of none.
            builder.method("DELETE", Util.EMPTY_REQUEST);
        }
    }

    public static Request.Builder modifyBuilderForMethod(Request.Builder builder, MediaType mediaType, byte[] payload, RequestMethod requestMethod) {

        switch (requestMethod) {
            case GET:
                // For GET and HEAD, the payload and media type are ignored.
                builder.method("GET", null);
                break;
            case POST:
                // A null payload becomes an empty body because OkHttp rejects POST, PUT and PATCH
                // without one; a non-null empty array instead yields a zero-length body that
                // carries the media type.
                builder.method("POST", payload == null ? Util.EMPTY_REQUEST : RequestBody.create(mediaType, payload));
                break;
            case PUT:
                builder.method("PUT", payload == null ? Util.EMPTY_REQUEST : RequestBody.create(mediaType, payload));
                break;
            case DELETE:
                modifyBuilderDelete(builder, mediaType, payload);
                break;
            case HEAD:
                builder.method("HEAD", null);
                break;
            case PATCH:
                builder.method("PATCH", payload == null ? Util.EMPTY_REQUEST : RequestBody.create(mediaType, payload));
                break;
            default:
                modifyBuilderDefault(builder, mediaType, payload, requestMethod);
                break;
        }
        return builder;
    }
}
