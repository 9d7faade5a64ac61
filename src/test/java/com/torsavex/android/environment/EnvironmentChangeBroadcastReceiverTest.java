/*
 * Checks that a listener registered locally on the environment-change receiver gets each
 * environment name broadcast through LocalBroadcastManager, and gets none after unregistering.
 * Each send drains the main looper so the broadcast is delivered before the next step.
 */
package com.torsavex.android.environment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentChangeBroadcastReceiverTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private void send(String environmentName) {
        LocalBroadcastManager.getInstance(mContext)
            .sendBroadcast(EnvironmentChangeBroadcastReceiver.getEnvironmentChangedBroadcastIntent(environmentName));
        // LocalBroadcastManager hands broadcasts to a main-looper handler, so idling the looper
        // runs the delivery before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeReachesListenerUntilUnregistered() {
        final List<String> names = new ArrayList<>();
        final EnvironmentChangeBroadcastReceiver receiver = new EnvironmentChangeBroadcastReceiver();
        receiver.registerLocally(mContext, names::add);
        send("qa");
        receiver.unregisterLocally(mContext);
        send("prod");
        // Only "qa" is expected, because "prod" went out after unregistering.
        assertEquals(Collections.singletonList("qa"), names);
    }
}
