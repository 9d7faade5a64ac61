/*
 * Supplies one tracking-state string, the kind OmnitureUtils.trackState accepts.
 */
package com.torsavex.quickoffers.omniture;

public interface TrackingStateProvider {
    String getTrackingState();
}
