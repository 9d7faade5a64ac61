package com.torsavex.android.appshell;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.android.environment.EnvironmentProvider;

/**
 * Abstract base Activity to provide navigation, and integrate with Apigee and Google Play Services.
 */
public abstract class AbstractNavigationActivity extends AbstractApigeePlayServicesAwareActivity implements
    NavigationView.OnNavigationItemSelectedListener, EnvironmentProvider {

    private MenuTitleDrawerToggle mDrawerToggle;

    private void initializeNavigation() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new MenuTitleDrawerToggle(this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        item.getItemId();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        getClass().getSimpleName();
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(R.layout.activity_abstract_navigation);
        initializeNavigation();

        final ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view);
        final LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(layoutResID, contentView);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(R.layout.activity_abstract_navigation);
        initializeNavigation();

        final ViewGroup contentView = (ViewGroup) findViewById(R.id.content_view);
        contentView.addView(view);
    }
}
