package com.torsavex.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Convenience class to handle receipt of location update broadcast intents via local broadcasts. The passed in
 * {@link LocationUpdateListener} is stored, and called during the rebroadcast via onReceive().
 */
public class LocationUpdateBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_LOCATION_UPDATED = "com.torsavex.android.core.intent.action.LOCATION_UPDATED";
    /**
     * Sent in place of a null Location. The extra under the location key then holds this string
     * instead of a Parcelable.
     */
    private static final String NO_LOCATION_INDICATOR = "com.torsavex.android.core.intent.extra.NO_LOCATION";

    /**
     * Provided for convenience. A null location is sent as the no-location indicator string.
     */
    public static Intent getLocationUpdateBroadcastIntent(final Location location) {
        final Intent locationUpdateIntent = new Intent(ACTION_LOCATION_UPDATED);
        if (location == null) {
            // One key carries either a String or a Location. onReceive tells the two apart by
            // reading it as a String first.
            locationUpdateIntent.putExtra(Extras.EXTRA_LOCATION, NO_LOCATION_INDICATOR);
        } else {
            locationUpdateIntent.putExtra(Extras.EXTRA_LOCATION, location);
        }
        return locationUpdateIntent;
    }

    private LocationUpdateListener mListener;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // getStringExtra returns null when the extra is a Location, so null here means either a
        // real location or no extra at all.
        final String locationFlag = intent.getStringExtra(Extras.EXTRA_LOCATION);
        Location location = null;
        if (locationFlag == null) {
            // If the extra is missing this also gives null, so the listener receives null, just as
            // for the indicator.
            location = intent.getParcelableExtra(Extras.EXTRA_LOCATION);
        }

        // Unregistering sets the listener to null, and any later delivery is then dropped.
        if (mListener != null) {
            if (NO_LOCATION_INDICATOR.equals(locationFlag)) {
                mListener.onLocationUpdated(null);
            } else {
                mListener.onLocationUpdated(location);
            }
        }
    }

    public void registerLocally(final Context context, final LocationUpdateListener listener) {
        // The listener is stored before registering, so it is already set when the first update
        // arrives.
        mListener = listener;
        final IntentFilter intentFilter = new IntentFilter(ACTION_LOCATION_UPDATED);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(this, intentFilter);
    }

    public void unregisterLocally(final Context context) {
        mListener = null;
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(this);
    }

    /**
     * Interface to handle receipt of location updates.
     */
    public interface LocationUpdateListener {

        /**
         * A delegate callback, to ensure visibility of the updated location.
         * 
         * @param location
         */
        public void onLocationUpdated(final Location location);
    }
}
