/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics), a remote analytics service that
 * can't be had here. One instance per process; logEvent keeps each event's name and a copy of its parameters in
 * memory.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private final List<Pair<String, Bundle>> mEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (mEvents) {
            mEvents.add(Pair.create(name, params != null ? new Bundle(params) : null));
        }
    }
}
