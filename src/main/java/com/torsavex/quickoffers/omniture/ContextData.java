/*
 * Context-data map for analytics calls, filled through chained with-methods that each return this
 * same instance.
 */
package com.torsavex.quickoffers.omniture;

import android.text.TextUtils;

import java.util.HashMap;

public class ContextData extends HashMap<String, Object> {
    private static final String PIPE = "|";

    public enum keys {
        pageNameLinkName
    }

    private static String pipeJoin(String... strings) {
        return TextUtils.join(PIPE, strings);
    }

    public ContextData withPageNameLinkName(final String page) {
        put(keys.pageNameLinkName.name(), page);

        return this;
    }

    /**
     * Stores page and link as one value under the same key, so "Home" and "Tap" become "Home|Tap".
     * A later call replaces an earlier value for that key.
     */
    public ContextData withPageNameLinkName(final String page,
                                       final String linkName) {
        put(keys.pageNameLinkName.name(), pipeJoin(page, linkName));

        return this;
    }
}
