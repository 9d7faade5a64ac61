/*
 * Wraps each subclass screen in a shared drawer layout with a toolbar and navigation menu, and
 * adds helpers for hiding the keyboard and for placing phone calls behind the runtime call
 * permission. Both setContentView overloads first set the shell layout and wire the toolbar,
 * drawer toggle and menu listener, and only then put the subclass content into the content_view
 * container. A phone number that still needs permission waits in a field until the permission
 * answer arrives, which links initPhoneCall to onRequestPermissionsResult.
 */
package com.torsavex.android.appshell;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.torsavex.android.environment.EnvironmentProvider;

/**
 * Abstract base Activity to provide navigation, and integrate with Apigee and Google Play Services.
 */
public abstract class AbstractNavigationActivity extends AbstractApigeePlayServicesAwareActivity implements
    NavigationView.OnNavigationItemSelectedListener, EnvironmentProvider {

    /**
     * Request code that onRequestPermissionsResult matches to tell the call-permission answer
     * apart from other requests, which go on to the superclass.
     */
    private static final int PERMISSION_REQUEST_CALL_PHONE = 101;

    /**
     * Created in initializeNavigation, so it stays null until setContentView has run.
     */
    private MenuTitleDrawerToggle mDrawerToggle;
    /**
     * Number waiting for the call permission; it is set only when a request is made and cleared as
     * soon as the answer arrives, so one answer places at most one call.
     */
    private String mPendingPhoneNumber;

    private void initializeNavigation() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle draw its icon there; the two zeros are the open and
        // close content description resources.
        mDrawerToggle = new MenuTitleDrawerToggle(this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(mDrawerToggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        mDrawerToggle.syncState();
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; the activity's normal back handling runs only when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Returning true marks the item as handled, so the menu shows it as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setContentView(final int layoutResID) {
        // layoutResID is not handed to super; the shell layout is set instead, and findViewById
        // for the container below works only after this call.
        super.setContentView(R.layout.activity_abstract_navigation);
        initializeNavigation();

        final ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view);
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Inflating with contentView as the root attaches the new views to it.
        layoutInflater.inflate(layoutResID, contentView);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(R.layout.activity_abstract_navigation);
        initializeNavigation();

        final ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view);
        // The caller's view becomes a child of the container rather than the whole window content.
        contentView.addView(view);
    }

    /**
     * Hides the soft keyboard shown for the given view.
     */
    protected void dismissKeyboard(final View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Places the call if the call permission is granted; otherwise asks for it, and the call is placed once it is granted.
     */
    protected void initPhoneCall(final String phoneNumber) {
        // With the permission already granted the call is placed at once; otherwise the number is
        // stored and the system dialog is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            placePhoneCall(phoneNumber);
        } else {
            mPendingPhoneNumber = phoneNumber;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CALL_PHONE);
        }
    }

    protected void placePhoneCall(final String phoneNumber) {
        // ACTION_CALL dials without a confirmation step, which is why it needs CALL_PHONE; a
        // number "555" becomes the URI "tel:555".
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CALL_PHONE) {
            // The field is cleared before the result is checked, so a denied or cancelled request
            // leaves no number behind for a later answer.
            final String phoneNumber = mPendingPhoneNumber;
            mPendingPhoneNumber = null;
            // An empty grantResults array means the request was cancelled, so no call is placed.
            if (phoneNumber != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                placePhoneCall(phoneNumber);
            }
            // Returning here keeps the call-permission answer from also reaching the superclass.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
