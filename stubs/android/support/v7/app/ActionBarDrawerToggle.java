/*
 * Stand-in for android.support.v7.app.ActionBarDrawerToggle (Android AppCompat Library), which no registry here
 * serves. A DrawerListener whose syncState puts a navigation icon (three bars) on the toolbar; clicking it opens the
 * start drawer, or closes it when open. The drawer callbacks do nothing here; subclasses override them.
 * Content description resources of 0 mean none.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Shows a fixed three-bar icon on the given toolbar in syncState and opens or closes the start
 * drawer on its click; unlike the library, without a toolbar it sets no icon at all, not even on
 * the activity's action bar.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    private final Toolbar mToolbar;
    private final int mOpenDrawerContentDescRes;
    private final int mCloseDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
        int closeDrawerContentDescRes) {
        this(activity, drawerLayout, null, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
        int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        mToolbar = toolbar;
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** Puts the drawer icon on the toolbar (nothing to do without a toolbar). */
    public void syncState() {
        if (mToolbar == null) {
            return;
        }
        final float density = mActivity.getResources().getDisplayMetrics().density;
        mToolbar.setNavigationIcon(new BarsDrawable(density));
        mToolbar.setNavigationContentDescription(mDrawerLayout.isDrawerOpen(GravityCompat.START)
            ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /**
     * Empty, unlike the library, whose toggle animates its icon while the drawer slides and swaps
     * the content description on open and close; here the description changes only when syncState
     * runs again.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** Three white bars, 24dp square. */
    private static final class BarsDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;

        BarsDrawable(float density) {
            mDensity = density;
            mPaint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            final float left = getBounds().left + 3 * mDensity;
            final float right = getBounds().right - 3 * mDensity;
            final float top = getBounds().top;
            for (int i = 0; i < 3; i++) {
                final float y = top + (6 + 5 * i) * mDensity;
                canvas.drawRect(left, y, right, y + 2 * mDensity, mPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(24 * mDensity);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(24 * mDensity);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
