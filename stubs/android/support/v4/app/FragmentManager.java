/*
 * Stand-in for android.support.v4.app.FragmentManager (Android Support Library), which no registry here serves.
 * Only the members the app and Glide 3.7.0 call. One per FragmentActivity (and one per fragment for its children);
 * it keeps the added fragments and drives their small lifecycle (see Fragment).
 */
package android.support.v4.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments added to one activity or parent fragment and drives their lifecycle: unlike
 * the support library, which runs committed transactions later on the main thread and also resumes
 * fragments, this stub attaches, creates and builds a fragment's view at once in addFragment.
 */
public class FragmentManager {

    private final FragmentActivity mHost;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    boolean mStarted;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            final Fragment fragment = mAdded.get(i);
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void addFragment(int containerViewId, Fragment fragment, String tag) {
        if (fragment.mFragmentManager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        ViewGroup container = null;
        if (containerViewId != 0) {
            final View root = mParent != null ? mParent.getView() : null;
            final View view = root != null ? root.findViewById(containerViewId) : mHost.findViewById(containerViewId);
            if (!(view instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId)
                    + " for fragment " + fragment);
            }
            container = (ViewGroup) view;
        }
        mAdded.add(fragment);
        fragment.mHost = mHost;
        fragment.mFragmentManager = this;
        fragment.mParentFragment = mParent;
        fragment.mTag = tag;
        fragment.onAttach((Context) mHost);
        fragment.onCreate(null);
        fragment.performCreateView(container);
        if (mStarted) {
            fragment.performStart();
        }
    }

    void removeFragment(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            fragment.performRemove();
        }
    }

    void dispatchStart() {
        mStarted = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            if (!fragment.mStarted) {
                fragment.performStart();
            }
        }
    }

    void dispatchStop() {
        mStarted = false;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            if (fragment.mStarted) {
                fragment.performStop();
            }
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            removeFragment(fragment);
        }
    }
}
