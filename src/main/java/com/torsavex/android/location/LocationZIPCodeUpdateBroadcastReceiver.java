/*
 * Sends and receives ZIP code updates through local broadcasts. A null ZIP is sent as a marker
 * string, and onReceive turns that marker back into null before calling the listener. One listener
 * is held at a time, set by registerLocally and cleared by unregisterLocally.
 */
package com.torsavex.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class LocationZIPCodeUpdateBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_ZIP_CODE_UPDATED = "com.torsavex.android.core.location.intent.action.ZIP_CODE_UPDATED";
    /**
     * Marker for a null ZIP; a received value equal to it is passed on as null.
     */
    private static final String NO_ZIP_CODE_INDICATOR = "com.torsavex.android.support.core.intent.extra.EXTRA_NO_ZIP_CODE";
    
    /**
     * Null before registerLocally and after unregisterLocally, and onReceive then does nothing.
     */
    private LocationZIPCodeUpdateListener mListener;

    public static Intent getZIPUpdateBroadcastIntent(final String zipCode) {
        final Intent locationZIPUpdateIntent = new Intent(ACTION_ZIP_CODE_UPDATED);
        if (zipCode == null) {
            locationZIPUpdateIntent.putExtra(Extras.EXTRA_ZIP_CODE, NO_ZIP_CODE_INDICATOR);
        } else {
            locationZIPUpdateIntent.putExtra(Extras.EXTRA_ZIP_CODE, zipCode);
        }
        return locationZIPUpdateIntent;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without this extra also yields null here, and the listener gets null.
        final String zipCode = intent.getStringExtra(Extras.EXTRA_ZIP_CODE);
        if (mListener != null) {
            if (NO_ZIP_CODE_INDICATOR.equals(zipCode)) {
                mListener.onLocationZIPCodeUpdated(null);
            } else {
                mListener.onLocationZIPCodeUpdated(zipCode);
            }
        }
    }

    public void registerLocally(final Context context, final LocationZIPCodeUpdateListener listener) {
        // A second registration replaces the stored listener.
        mListener = listener;
        final IntentFilter intentFilter = new IntentFilter(ACTION_ZIP_CODE_UPDATED);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(this, intentFilter);
    }

    public void unregisterLocally(final Context context) {
        mListener = null;
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Removes every filter this receiver was registered with.
        localBroadcastManager.unregisterReceiver(this);
    }

    /**
     * Interface to handle receipt of zip code updates.
     */
    public interface LocationZIPCodeUpdateListener {

        /**
         * A delegate callback, to ensure visibility of the updated zipCode.
         * 
         * @param zipCode
         */
        public void onLocationZIPCodeUpdated(final String zipCode);
    }
}
