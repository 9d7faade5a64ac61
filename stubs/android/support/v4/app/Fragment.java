/*
 * Stand-in for android.support.v4.app.Fragment (Android Support Library), which no registry here serves.
 * Only the members the app and Glide 3.7.0 call. The FragmentManager of the host FragmentActivity drives the
 * lifecycle: onAttach(host activity) -> onCreate -> onCreateView(inflater, container, null) -> added to the container
 * (-> onStart while the host is started); on removal or when the host is destroyed: onStop -> onDestroyView -> onDestroy
 * -> onDetach.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    String mTag;
    View mView;
    boolean mStarted;
    private Bundle mArguments;
    private FragmentManager mChildFragmentManager;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public Context getContext() {
        return mHost;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public View getView() {
        return mView;
    }

    public Fragment getParentFragment() {
        return mParentFragment;
    }

    public FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity");
        }
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.mStarted = mStarted;
        }
        return mChildFragmentManager;
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    /** Called from {@link #onAttach(Context)} with the host activity. */
    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    /** Creates the view and puts it in its container (null for a fragment added without one). */
    void performCreateView(ViewGroup container) {
        mView = onCreateView(mHost.getLayoutInflater(), container, null);
        if (mView != null && container != null) {
            container.addView(mView);
        }
    }

    void performStart() {
        mStarted = true;
        onStart();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchStart();
        }
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchStop();
        }
        mStarted = false;
        onStop();
    }

    /** Tears the fragment down after its manager dropped it. */
    void performRemove() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchDestroy();
            mChildFragmentManager = null;
        }
        if (mStarted) {
            performStop();
        }
        onDestroyView();
        onDestroy();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        onDetach();
        mHost = null;
        mFragmentManager = null;
        mParentFragment = null;
    }
}
