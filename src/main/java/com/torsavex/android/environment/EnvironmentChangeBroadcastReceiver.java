package com.torsavex.android.environment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Convenience class to handle receipt of environment change broadcast intents via local broadcasts. The passed in
 * {@link EnvironmentChangeListener} is stored, and called during the rebroadcast via onReceive().
 */
public class EnvironmentChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Used both to build the intent and to build the filter, so the two sides of the local
     * broadcast match.
     */
    private static final String ACTION_ENVIRONMENT_CHANGED = "com.torsavex.android.core.intent.action.ENVIRONMENT_CHANGED";

    /**
     * Provided for convenience. Builds the intent announcing that the environment with the given name is now current.
     */
    public static Intent getEnvironmentChangedBroadcastIntent(final String environmentName) {
        final Intent environmentChangeIntent = new Intent(ACTION_ENVIRONMENT_CHANGED);
        // Stored under the key that onReceive reads back. A null name is put as is.
        environmentChangeIntent.putExtra(Extras.EXTRA_ENVIRONMENT_NAME, environmentName);
        return environmentChangeIntent;
    }

    private EnvironmentChangeListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as null, and that null is passed on to the listener unchanged.
        final String environmentName = intent.getStringExtra(Extras.EXTRA_ENVIRONMENT_NAME);
        if (mListener != null) {
            mListener.onEnvironmentChanged(environmentName);
        }
    }

    /**
     * The listener is stored before registering. Only broadcasts sent through
     * LocalBroadcastManager with this action reach this receiver.
     */
    public void registerLocally(final Context context, final EnvironmentChangeListener listener) {
        mListener = listener;
        final IntentFilter intentFilter = new IntentFilter(ACTION_ENVIRONMENT_CHANGED);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(this, intentFilter);
    }

    /**
     * With the listener cleared, any broadcast still delivered after this call is ignored.
     */
    public void unregisterLocally(final Context context) {
        mListener = null;
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(this);
    }

    /**
     * The implementing class must be able to handle the onEnvironmentChanged(String) callback, providing the delegate decision point for environment updates from a
     * BroadcastReceiver.
     */
    public interface EnvironmentChangeListener {

        /**
         * The environment name is provided as the naming/lookup parameter.
         * 
         * @param environmentName
         */
        public void onEnvironmentChanged(final String environmentName);
    }
}
