/*
 * Background task that turns one Location into a postal code with the platform Geocoder, returning
 * null whenever the input, the service, the lookup or the result is missing. On the main thread,
 * onPostExecute hands the result to the LocationManager singleton together with the location it
 * was started for, then broadcasts it locally, null included.
 */
package com.torsavex.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class GeocoderTask extends AsyncTask<Location, Void, String> {

    private static final String TAG = GeocoderTask.class.getSimpleName();

    private static final String ERROR_INVALID_INPUT = "No locations provided";
    private static final String ERROR_INVALID_LOCATION = "Location is null";
    private static final String ERROR_INVALID_LAT_OR_LONG = "Invalid latitude or longitude";
    private static final String ERROR_NO_ADDRESSES_FOUND = "No addresses found";
    private static final String ERROR_GEOCODER_NOT_AVAILABLE = "Service not available";
    private static final String ERROR_EMPTY_ZIP_CODE = "ZIP code null or empty";
    
    private Context mContext;
    
    /**
     * Saved in the background step so onPostExecute can tell LocationManager which location the
     * ZIP belongs to; it stays null when no location was passed.
     */
    private Location mInputLocation;

    GeocoderTask(final Context context) {
        super();
        // Only the application context is kept, so the task does not hold on to the context it was
        // given.
        mContext = context.getApplicationContext();
    }
    
    @Override
    public String doInBackground(final Location... locations) {
        if (locations == null || locations.length == 0) {
            return null;
        }

        // Only the first location is used; any others are ignored.
        mInputLocation = locations[0];
        if (mInputLocation == null) {
            return null;
        }
        
        
        // isPresent is false when the device has no geocoding backend, and a lookup would then
        // fail.
        if (!Geocoder.isPresent()) {
            return null;
        }

        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for a single result. IOException covers network or service failure;
            // IllegalArgumentException covers a latitude outside -90..90 or a longitude outside
            // -180..180.
            addresses = geocoder.getFromLocation(mInputLocation.getLatitude(), mInputLocation.getLongitude(), 1);

        } catch (IOException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }

        if (addresses == null || addresses.isEmpty()) {
            return null;
        }

        final Address address = addresses.get(0);
        final String zipCode = address.getPostalCode();

        // A blank code such as " " counts as no result.
        if (zipCode == null || zipCode.trim().length() <= 0) {
            return null;
        }

        return zipCode;
    }

    @Override
    protected void onPostExecute(final String zipCode) {
        super.onPostExecute(zipCode);
        final LocationManager locationManager = LocationManager.getInstance();
        // setZIPCode drops this value if the manager's location has changed since the task
        // started.
        locationManager.setZIPCode(mInputLocation, zipCode);
        // The broadcast is sent even for a null ZIP, which the receiver's intent encodes as its
        // no-ZIP marker.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(LocationZIPCodeUpdateBroadcastReceiver.getZIPUpdateBroadcastIntent(zipCode));
    }
}
