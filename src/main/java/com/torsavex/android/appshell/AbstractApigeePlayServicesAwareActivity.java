package com.torsavex.android.appshell;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.torsavex.android.environment.Environment;
import com.torsavex.android.environment.EnvironmentManager;
import com.torsavex.android.environment.EnvironmentProvider;
import com.torsavex.android.location.LocationManager;

import java.util.List;

/**
 * Abstract base Activity that provides the Apigee environment, and hands the device's location (when the location
 * permission is granted) to the {@link LocationManager}, which geocodes it and broadcasts its ZIP code.
 */
public abstract class AbstractApigeePlayServicesAwareActivity extends AppCompatActivity implements EnvironmentProvider {

    private EnvironmentManager mEnvironmentManager;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            LocationManager.getInstance().setLocationAndGeocode(AbstractApigeePlayServicesAwareActivity.this, location);
        }
    };

    /**
     * Supplies the environment manager; called once, on first use of {@link #getEnvironment()}.
     */
    protected abstract EnvironmentManager initEnvironmentManager();

    protected boolean isDebugBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Environment getEnvironment() {
        if (mEnvironmentManager == null) {
            mEnvironmentManager = initEnvironmentManager();
        }
        return mEnvironmentManager.getEnvironment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSystemLocationManager().removeUpdates(mLocationListener);
    }

    private android.location.LocationManager getSystemLocationManager() {
        return (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * Hands the most recent last-known location to the {@link LocationManager}; when none is known, asks for a single
     * update. Does nothing without the location permission.
     */
    private void updateLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        final android.location.LocationManager systemLocationManager = getSystemLocationManager();
        final List<String> providers = systemLocationManager.getProviders(true);
        Location lastKnownLocation = null;
        for (String provider : providers) {
            final Location location = systemLocationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnownLocation == null || location.getTime() > lastKnownLocation.getTime())) {
                lastKnownLocation = location;
            }
        }

        if (lastKnownLocation != null) {
            LocationManager.getInstance().setLocationAndGeocode(this, lastKnownLocation);
        } else if (!providers.isEmpty()) {
            systemLocationManager.requestSingleUpdate(providers.get(0), mLocationListener, Looper.getMainLooper());
        }
    }
}
