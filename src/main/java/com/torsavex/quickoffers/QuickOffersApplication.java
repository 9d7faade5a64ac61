/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * get the application context through getContext.
 */
package com.torsavex.quickoffers;

import android.app.Application;
import android.content.Context;

public class QuickOffersApplication extends Application {

    private static QuickOffersApplication mInstance;

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    private static synchronized void setInstance(QuickOffersApplication instance) {
        mInstance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
    }
}
