/*
 * Checks which path RequestMediator.startRequest takes, given the device's connectivity and the
 * request's cache time. When the device is offline and the request is uncacheable, it fails fast;
 * otherwise it makes the request. A subclass records the chosen hook in a string, and a helper
 * fakes the active network through Robolectric before each start.
 */
package com.torsavex.android.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RequestMediatorTest {

    /** Stands for the library's caller: records which path startRequest took. */
    private static class RecordingMediator extends RequestMediator {
        /**
         * "none" remains only if neither hook ran.
         */
        String path = "none";

        RecordingMediator(Context context) {
            super(context);
        }

        /**
         * Left empty because no test cancels a request.
         */
        @Override public void cancelRequest() { }
        @Override protected void failFastDeviceOffline() { path = "offline"; }
        @Override protected void makeRequest() { path = "request"; }
    }

    private static NetworkRequest request(long cacheTime) {
        return new BasicNetworkRequest().setCacheTimeMillis(cacheTime);
    }

    private String start(boolean connected, long cacheTime) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the detailed state and the coarse state follow the connected flag, on a Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        RecordingMediator mediator = new RecordingMediator(context);
        mediator.setRequest(request(cacheTime)).startRequest();
        return mediator.path;
    }

    @Test
    public void failsFastOfflineAndRequestsWhenConnectedOrCacheable() {
        assertEquals("offline", start(false, NetworkRequest.DO_NOT_CACHE));
        assertEquals("request", start(true, NetworkRequest.DO_NOT_CACHE));
        // With a cache time of 60000 ms, the request is expected to go out even while
        // disconnected.
        assertEquals("request", start(false, 60000L));
    }
}
