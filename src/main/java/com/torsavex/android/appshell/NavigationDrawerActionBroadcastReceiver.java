package com.torsavex.android.appshell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Convenience class to handle receipt of navigation drawer opened broadcast intents via local broadcasts. The passed in
 * {@link NavigationDrawerActionListener} is stored, and called during the rebroadcast via onReceive().
 */
public class NavigationDrawerActionBroadcastReceiver extends BroadcastReceiver {

    /**
     * Both the intent factory and the filter in registerLocally read this constant, so sender and
     * receiver always agree on the action.
     */
    private static final String ACTION_NAVIGATION_DRAWER_OPENED = "com.torsavex.android.apphell.ACTION_NAVIGATION_DRAWER_OPENER";

    public static Intent getNavigationDrawerOpenedActionBroadcastIntent() {
        return new Intent(ACTION_NAVIGATION_DRAWER_OPENED);
    }

    private NavigationDrawerActionListener mListener;

    /**
     * The intent carries no extras, so the listener gets no arguments. After unregisterLocally the
     * listener is null and a delivery does nothing.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (mListener != null) {
            mListener.onNavigationDrawerOpened();
        }
    }

    /**
     * The listener is stored before registering, so it is already set when the first broadcast
     * arrives. Each receiver holds one listener, and calling this again replaces it.
     */
    public void registerLocally(final Context context, final NavigationDrawerActionListener listener) {
        mListener = listener;
        final IntentFilter intentFilter = new IntentFilter(ACTION_NAVIGATION_DRAWER_OPENED);
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(this, intentFilter);
    }

    /**
     * Clears the listener before unregistering.
     */
    public void unregisterLocally(final Context context) {
        mListener = null;
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(this);
    }

    /**
     * Interface to handle receipt of the drawer being opened.
     */
    public interface NavigationDrawerActionListener {

        public void onNavigationDrawerOpened();
    }
}
