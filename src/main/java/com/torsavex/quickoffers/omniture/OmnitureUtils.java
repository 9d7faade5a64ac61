/*
 * Static helpers over Adobe Analytics; the private constructor keeps the class from being
 * instantiated.
 */
package com.torsavex.quickoffers.omniture;

import com.adobe.mobile.Analytics;

public class OmnitureUtils {
    private OmnitureUtils() {
    }

    public static void trackAction(String pageName, String linkName) {
        ContextData data = new ContextData().withPageNameLinkName(pageName, linkName);
        // The link name serves as the action name, and page|link travels as context data.
        Analytics.trackAction(linkName, data);
    }

    public static void trackState(String trackingState) {
        Analytics.trackState(trackingState, null);
    }
}
