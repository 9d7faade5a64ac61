/*
 * Stand-in for android.support.v4.app.FragmentTransaction (Android Support Library), which no registry here serves.
 * Only the members the app and Glide 3.7.0 call. commit() runs the recorded adds at once (the callers add under
 * distinct tags after setContentView, so they need no deferral).
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        mOps.add(() -> mManager.addFragment(containerViewId, fragment, tag));
        return this;
    }

    /** Adds a fragment without a view container (a dialog fragment, or a headless one). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
