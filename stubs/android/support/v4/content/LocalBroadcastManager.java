/*
 * Stand-in for android.support.v4.content.LocalBroadcastManager (Android Support Library), which no registry here
 * serves. Broadcasts inside the process: a sent Intent goes to every receiver registered with a matching IntentFilter,
 * delivered later on the main looper through a Handler. One instance per application context.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers an intent, later on the main looper, to each receiver whose filter matches it and that
 * is still registered when the looper runs. Unlike the support library, which keeps its first
 * instance, getInstance here makes a new, empty manager whenever it is called with a different
 * application context.
 */
public final class LocalBroadcastManager {

    private static final String TAG = "LocalBroadcastManager";

    private static LocalBroadcastManager sInstance;

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Record> mRecords = new ArrayList<>();

    private static final class Record {
        final BroadcastReceiver receiver;
        final IntentFilter filter;
        boolean dead;

        Record(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context appContext) {
        mAppContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        final Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new LocalBroadcastManager(appContext);
        }
        return sInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mRecords) {
            mRecords.add(new Record(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mRecords) {
            for (int i = mRecords.size() - 1; i >= 0; i--) {
                final Record record = mRecords.get(i);
                if (record.receiver == receiver) {
                    record.dead = true;
                    mRecords.remove(i);
                }
            }
        }
    }

    /** Returns whether any receiver matched; they get the intent once the main looper runs. */
    public boolean sendBroadcast(final Intent intent) {
        final String type = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
        final List<Record> matched = new ArrayList<>();
        synchronized (mRecords) {
            for (Record record : mRecords) {
                if (record.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                    intent.getCategories(), TAG) >= 0) {
                    matched.add(record);
                }
            }
        }
        if (matched.isEmpty()) {
            return false;
        }
        mHandler.post(() -> {
            for (Record record : matched) {
                if (!record.dead) {
                    record.receiver.onReceive(mAppContext, intent);
                }
            }
        });
        return true;
    }
}
