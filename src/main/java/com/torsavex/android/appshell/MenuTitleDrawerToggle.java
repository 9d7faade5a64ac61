/*
 * Drawer toggle that shows a fixed title while the drawer is sliding open and brings back the
 * title captured at construction otherwise. It also sends a local broadcast once the drawer has
 * fully opened, built by NavigationDrawerActionBroadcastReceiver so that receiver's listeners hear
 * it. The slide direction is found by comparing each slide offset with the previous one.
 */
package com.torsavex.android.appshell;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Extension of {@link ActionBarDrawerToggle} that manipulates the {@link android.app.Activity} title. While the drawer is sliding open the title is swapped for the "nav opened"
 * title; otherwise the original title is restored. A local broadcast is sent when the drawer has opened.
 */
public class MenuTitleDrawerToggle extends ActionBarDrawerToggle {

    private static final String TRACKING_STATE_NAVIGATION = "Nav Bar";
    private static final String TRACKING_ACTION_NAVIGATION = "Nav Bar";

    private final Activity mActivity;
    /**
     * Captured once in the constructor; a title the activity sets later is overwritten with this
     * value when the drawer closes.
     */
    private final CharSequence mOriginalTitle;

    /**
     * Last slide offset seen; it starts at 0, the closed position.
     */
    private float mPreviousOffset;

    public MenuTitleDrawerToggle(final Activity activity, final DrawerLayout drawerLayout, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
        mOriginalTitle = mActivity.getTitle();
    }

    public MenuTitleDrawerToggle(final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
        mOriginalTitle = mActivity.getTitle();
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        super.onDrawerOpened(drawerView);
        // The application context is used, so the broadcast reaches receivers registered through
        // LocalBroadcastManager anywhere in the app.
        LocalBroadcastManager.getInstance(mActivity.getApplicationContext())
                .sendBroadcast(NavigationDrawerActionBroadcastReceiver.getNavigationDrawerOpenedActionBroadcastIntent());
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);

        // The offset runs from 0 closed to 1 open: 0.3 then 0.5 is opening, so the opened title
        // shows; 0.5 then 0.4 is closing, so the original title returns. An equal offset counts as
        // closing.
        if (slideOffset > mPreviousOffset) {
            mActivity.setTitle(R.string.activity_title_nav_opened);
        } else {
            mActivity.setTitle(mOriginalTitle);
        }

        // Stored only after the comparison so the next call compares with this one.
        mPreviousOffset = slideOffset;
    }
}
