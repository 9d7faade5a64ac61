/*
 * Process-wide holder of the last known location and its ZIP code. Setting a new location clears
 * the ZIP and starts a GeocoderTask, which later writes the ZIP back only if that location is
 * still the current one.
 */
package com.torsavex.android.location;

import android.content.Context;
import android.location.Location;

public final class LocationManager {

    private static final String TAG = LocationManager.class.getSimpleName();

    private Location mLocation;
    private String mZIP;

    private LocationManager() { /* Singleton private constructor */}

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and once.
     */
    private static final class InstanceHolder {

        static final LocationManager LOCATION_MANAGER = new LocationManager();
    }

    public static LocationManager getInstance() {
        return InstanceHolder.LOCATION_MANAGER;
    }

    private void setLocation(final Location location) {
        // Reference comparison: passing the same object again keeps the current ZIP.
        if (mLocation != location) {
            mLocation = location;
            // Location changed - set ZIP to null, reset it when the new ZIP is provided
            mZIP = null;
        }
    }
    
    public final Location getLocation() {
        return mLocation;
    }
    
    public final String getZIP() {
        return mZIP;
    }
    
    public final void setLocationAndGeocode(final Context context, final Location location) {
        // The same reference returns early, so no second lookup starts; an equal but different
        // object is geocoded again.
        if (mLocation == location) {
            return;
        }
        
        setLocation(location);
        if (context != null) {
            // With a null context the location is stored and the ZIP cleared, but no lookup runs.
            new GeocoderTask(context).execute(mLocation);
        }
    }
    
    public final void setZIPCode(final Location location, final String zipCode) {
        // Compared with equals against the current location, so a result for a location that has
        // since been replaced is dropped.
        if (mLocation != null && mLocation.equals(location)) {
            mZIP = zipCode;
        }
    }
}
