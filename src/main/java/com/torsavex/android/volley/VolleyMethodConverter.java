/*
 * Maps the library's RequestMethod enum values to Volley's Request.Method integer constants, which
 * the request constructors take.
 */
package com.torsavex.android.volley;

import com.android.volley.Request;
import com.torsavex.android.net.RequestMethod;

final class VolleyMethodConverter {
    private VolleyMethodConverter() {
    }

    public static int convert(RequestMethod method) {
        // A value with no case below leaves -1; a null method throws NullPointerException at the
        // switch.
        int convertedMethod = -1;
        switch (method) {
            case GET:
                convertedMethod = Request.Method.GET;
                break;
            case POST:
                convertedMethod = Request.Method.POST;
                break;
            case PUT:
                convertedMethod = Request.Method.PUT;
                break;
            case DELETE:
                convertedMethod = Request.Method.DELETE;
                break;
            case HEAD:
                convertedMethod = Request.Method.HEAD;
                break;
            case OPTIONS:
                convertedMethod = Request.Method.OPTIONS;
                break;
            case TRACE:
                convertedMethod = Request.Method.TRACE;
                break;
            case PATCH:
                convertedMethod = Request.Method.PATCH;
                break;
        }

        // VolleyRequestMediator passes this result straight to the request constructor, so a -1
        // reaches Volley unchanged.
        return convertedMethod;
    }
}
