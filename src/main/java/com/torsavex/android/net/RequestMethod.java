package com.torsavex.android.net;

/**
 * Definition of the valid request methods.
 */
public enum RequestMethod {

    /**
     * OkHttpUtils uses the constant names of unlisted cases, such as OPTIONS and TRACE, as the
     * HTTP method string.
     */
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    TRACE,
    PATCH;

}
