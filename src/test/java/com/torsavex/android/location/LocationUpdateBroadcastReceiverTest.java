/*
 * Checks that a listener registered locally on the location-update receiver gets each broadcast
 * location, including a null one, in send order, and gets nothing once unregistered. Each send
 * drains the main looper so the local broadcast is delivered before the next step.
 */
package com.torsavex.android.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateBroadcastReceiverTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private void send(Location location) {
        LocalBroadcastManager.getInstance(mContext)
            .sendBroadcast(LocationUpdateBroadcastReceiver.getLocationUpdateBroadcastIntent(location));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationOrNoneReachesListenerUntilUnregistered() {
        final Location location = new Location("gps");
        location.setLatitude(41.88);
        location.setLongitude(-87.63);
        final List<Location> received = new ArrayList<>();
        final LocationUpdateBroadcastReceiver receiver = new LocationUpdateBroadcastReceiver();
        receiver.registerLocally(mContext, received::add);
        send(location);
        // A null location is sent to show that the absence of a location also reaches the
        // listener, as a null entry.
        send(null);
        receiver.unregisterLocally(mContext);
        send(location);
        // The third send, after unregistering, must add nothing, leaving just the location and
        // then null.
        assertEquals(Arrays.asList(location, null), received);
    }
}
