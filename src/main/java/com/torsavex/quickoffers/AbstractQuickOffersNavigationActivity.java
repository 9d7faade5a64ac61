/*
 * Base activity that ties each screen into analytics, network requests and drawer navigation.
 * onCreate builds the mediator list and a default mediator. onStop cancels requests on every
 * mediator in that list and onDestroy shuts each one down, so any mediator made with
 * newRequestMediator follows the activity's lifecycle. Screen-specific tracking is sent only when
 * the subclass implements TrackingStateProvider. For a phone call, confirmCall caches call
 * metadata and shows a dialog, and placePhoneCall later uses that cache to tag a Firebase event.
 */
package com.torsavex.quickoffers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.adobe.mobile.Config;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.apigee.ApigeeEnvironmentName;
import com.torsavex.android.appshell.AbstractNavigationActivity;
import com.torsavex.android.appshell.NavigationDrawerActionBroadcastReceiver;
import com.torsavex.android.environment.EnvironmentManager;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.RequestMediator;
import com.torsavex.android.util.ContextUtils;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.environment.QuickOfferApigeeEnvironmentManager;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.net.QuickOffersVolleyRequestMediator;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractQuickOffersNavigationActivity extends AbstractNavigationActivity implements NavigationDrawerActionBroadcastReceiver.NavigationDrawerActionListener {

    /**
     * Sent as the action name when the drawer opens, and as the context for actions on drawer
     * items.
     */
    private static final String TRACKING_ACTION_NAVIGATION = "Nav Bar";
    private static final String TRACKING_STATE_NAVIGATION = "Nav Bar";

    private NavigationDrawerActionBroadcastReceiver mNavDrawerReceiver;
    /**
     * Set by skipNextTrackState to suppress one state report in onResume, and cleared after every
     * onResume.
     */
    private boolean mSkipNextTrackState;
    private List<RequestMediator> mMediatorList;
    private RequestMediator mRequestMediator;
    private com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Metadata of the call awaiting confirmation. It is set in confirmCall and cleared in
     * placePhoneCall, and it supplies the dealer name for the call event.
     */
    private Bundle mPhoneCallMetadata;

    /**
     * A missing dealer_name falls back to the Call label as the title. The dialog shows the
     * formatted number, but the button passes the raw number on, so placePhoneCall compares
     * against the unformatted value.
     */
    public void confirmCall(Bundle phoneCallMetadata) {
        String title = phoneCallMetadata.getString("dealer_name");
        final String phoneNumber = phoneCallMetadata.getString("phone_number");

        if (title == null) {
            title = getString(R.string.action_call);
        }

        mPhoneCallMetadata = phoneCallMetadata;

        if (this instanceof TrackingStateProvider) {
            OmnitureUtils.trackAction(((TrackingStateProvider) this).getTrackingState(), "Call");
        }

        final String formattedPhone = StringUtils.formatPhoneNumber(phoneNumber);
        MaterialDialogs.getBasicBuilder(this)
                .title(title)
                .content(formattedPhone)
                .positiveText(R.string.action_call)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        initPhoneCall(phoneNumber);
                    }
                })
                .show();
    }

    public com.google.firebase.analytics.FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    protected List<RequestMediator> getMediatorList() {
        return mMediatorList;
    }

    public RequestMediator getRequestMediator() {
        return mRequestMediator;
    }

    /**
     * Picks IT for debug builds and PROD otherwise. Because isDebugBuild here returns false, PROD
     * is used unless a subclass overrides it.
     */
    @Override
    protected EnvironmentManager initEnvironmentManager() {
        String environmentName = isDebugBuild() ? ApigeeEnvironmentName.IT.name() : ApigeeEnvironmentName.PROD.name();
        return new QuickOfferApigeeEnvironmentManager(environmentName);
    }

    @Override
    protected boolean isDebugBuild() {
        return false;
    }

    /**
     * Adds every new mediator to the list, so the lifecycle cancels and shuts it down. The list is
     * created in onCreate, so this works only from that point on.
     */
    public RequestMediator newRequestMediator() {
        QuickOffersVolleyRequestMediator mediator = new QuickOffersVolleyRequestMediator(this, getClass().getSimpleName(), this);
        getMediatorList().add(mediator);
        return mediator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavDrawerReceiver = new NavigationDrawerActionBroadcastReceiver();
        mMediatorList = new ArrayList<>();
        // Must follow the list's creation, because newRequestMediator adds to it. The default
        // mediator is also in the list.
        mRequestMediator = newRequestMediator();
        Config.setContext(getApplicationContext());
        Config.setDebugLogging(false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (RequestMediator mediator : mMediatorList) {
            mediator.shutDown();
        }
    }

    /**
     * Records the opening as an action of the current screen when it reports a state, then records
     * the drawer's own state.
     */
    @Override
    public void onNavigationDrawerOpened() {
        if (this instanceof TrackingStateProvider) {
            OmnitureUtils.trackAction(((TrackingStateProvider) this).getTrackingState(), TRACKING_ACTION_NAVIGATION);
        }
        OmnitureUtils.trackState(TRACKING_STATE_NAVIGATION);
    }

    /**
     * Home restarts HomeActivity and finishes this activity, and rate opens the app's store
     * listing. Any other id only closes the drawer. True is returned in every case, so the item
     * counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.nav_home) {
            OmnitureUtils.trackAction(TRACKING_ACTION_NAVIGATION, "Home");
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so Home becomes the only
            // activity in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_rate_this_app) {
            OmnitureUtils.trackAction(TRACKING_ACTION_NAVIGATION, "Rate This App");
            ContextUtils.attemptToViewExternalUri(this, Uri.parse("market://details?id=com.torsavex.quickoffers"));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Pairs with onResume: lifecycle collection pauses and the drawer receiver is unregistered, so
     * drawer events reach only a resumed activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
        mNavDrawerReceiver.unregisterLocally(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Config.collectLifecycleData(this);
        mNavDrawerReceiver.registerLocally(this, this);
        if (!mSkipNextTrackState && this instanceof TrackingStateProvider) {
            OmnitureUtils.trackState(((TrackingStateProvider) this).getTrackingState());
        }
        // Cleared on every resume, so skipNextTrackState affects only the next one.
        mSkipNextTrackState = false;
    }

    /**
     * Only cancels in-flight requests; shutting the mediators down is left to onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        for (RequestMediator mediator : mMediatorList) {
            mediator.cancelRequest();
        }
    }

    /**
     * The dealer name is attached only when the cached number equals the one being called and a
     * dealer name exists. Otherwise call_executed is logged with no parameters. Example:
     * confirmCall caches number X with dealer D, then placePhoneCall(X) logs call_executed with
     * dealer_name D. The cache is cleared before the call, so it serves a single call.
     */
    @Override
    protected void placePhoneCall(String phoneNumber) {
        if (this instanceof TrackingStateProvider) {
            OmnitureUtils.trackAction(((TrackingStateProvider) this).getTrackingState(), "Call Executed");
        }

        Bundle eventParams = null;
        if (mPhoneCallMetadata != null) {
            String cachedPhoneNumber = mPhoneCallMetadata.getString("phone_number");
            if (cachedPhoneNumber.equals(phoneNumber)) {
                String dealerName = mPhoneCallMetadata.getString("dealer_name");
                if (dealerName != null) {
                    eventParams = new Bundle();
                    eventParams.putString("dealer_name", dealerName);
                }
            }
        }

        mFirebaseAnalytics.logEvent("call_executed", eventParams);
        mPhoneCallMetadata = null;
        super.placePhoneCall(phoneNumber);
    }

    /**
     * One call covers one resume, because onResume resets the flag.
     */
    public void skipNextTrackState() {
        mSkipNextTrackState = true;
    }
}
