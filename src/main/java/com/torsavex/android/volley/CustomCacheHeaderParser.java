package com.torsavex.android.volley;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class CustomCacheHeaderParser {
    private CustomCacheHeaderParser() {
    }

    /**
     * Soft and hard expiry are the same here, so once the entry soft-expires it is also
     * hard-expired and is never served stale while a refresh runs.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response, long cacheHitLengthMillis) {
        return parseCacheHeaders(response, cacheHitLengthMillis, cacheHitLengthMillis);
    }

    /**
     * Extracts a {@link com.android.volley.Cache.Entry Cache.Entry} from a {@link com.android.volley.NetworkResponse NetworkResponse}.
     *
     * @param response           The network response to parse headers from
     * @param cacheHitLengthMillis How long to consider the Cache entry "soft expired" in milliseconds.
     * @param cacheHardTtlMillis How long to consider the Cache entry "hard expired" in milliseconds.
     * @return a cache entry for the given response.
     */
    public static Cache.Entry parseCacheHeaders(
            NetworkResponse response,
            long cacheHitLengthMillis,
            long cacheHardTtlMillis) {
        // Both expiry times are absolute epoch millis counted from now, and any Cache-Control or
        // Expires headers are ignored. For example, now = 1,000,000 with 60,000 ms gives softTtl =
        // ttl = 1,060,000.
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        long serverDate = 0;
        String serverEtag = null;

        String headerValue;

        headerValue = headers.get("Date");
        // Without a Date header, serverDate stays 0.
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        // Kept for conditional revalidation; it is null when the response has no ETag.
        serverEtag = headers.get("ETag");

        final long softExpire = now + cacheHitLengthMillis;
        final long ttl = now + cacheHardTtlMillis;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }
}
