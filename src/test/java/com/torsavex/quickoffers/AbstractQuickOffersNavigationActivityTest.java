/*
 * Robolectric tests for the navigation drawer that the app's screens share, each run against the
 * local backend that ApiStubRule starts. The screens come either from
 * SellMyCarActivityTest.fromHome() or from CountingHome, which counts calls. openDrawer clicks the
 * toolbar's image buttons and asserts the drawer is open, and row finds a drawer entry by its
 * text. The tests cover Home clearing the task, back closing the drawer before finishing, the
 * store link with and without an app to handle it, the drawer-opened broadcast, and tracking on
 * resume.
 */
package com.torsavex.quickoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.sellmycar.SellMyCarActivity;
import com.torsavex.quickoffers.sellmycar.SellMyCarActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AbstractQuickOffersNavigationActivityTest {

    @Rule
    public final ApiStubRule mApi = new ApiStubRule();

    /** A Home that counts the drawer-opened calls it gets, and the times its state is read for tracking. */
    public static class CountingHome extends HomeActivity {
        /**
         * Each counter is raised once per call and is read directly by the tests below.
         */
        int mOpened;
        int mTracked;

        @Override
        public String getTrackingState() {
            mTracked++;
            return super.getTrackingState();
        }

        @Override
        public void onNavigationDrawerOpened() {
            super.onNavigationDrawerOpened();
            mOpened++;
        }
    }

    @Test
    public void theDrawersHomeBringsHomeBack() {
        SellMyCarActivity screen = SellMyCarActivityTest.fromHome().get();
        openDrawer(screen);
        row(screen, "Home").performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The check masks the three task flags, so any extra flags on the intent do not fail it.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, next.getFlags() & clearTask);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirstAndRateThisAppOpensTheStorePage() {
        SellMyCarActivity screen = SellMyCarActivityTest.fromHome().get();
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        openDrawer(screen);
        screen.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(screen.isFinishing());

        openDrawer(screen);
        row(screen, "Rate This App").performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.torsavex.quickoffers"), store.getData());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // no store app: the user stays where they are
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openDrawer(screen);
        row(screen, "Rate This App").performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The drawer is already closed, so this back press finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDrawerOpenedBroadcastReachesOnlyTheResumedScreenOnce() {
        // This instance is paused and never resumed again, so it is the screen that must not
        // receive the broadcast.
        ActivityController<CountingHome> below = Robolectric.buildActivity(CountingHome.class).setup().pause();
        ActivityController<CountingHome> top = Robolectric.buildActivity(CountingHome.class).setup();
        // Resuming more than once lets the test catch delivery repeated per resume, because it
        // asserts exactly one call.
        top.pause().resume().pause().resume();
        CountingHome screen = top.get();
        CharSequence title = screen.getTitle();

        openDrawer(screen);
        assertEquals(screen.getString(R.string.activity_title_nav_opened), screen.getTitle().toString());
        // The title changes at once, but the broadcast is delivered only when the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.mOpened);
        assertEquals(0, below.get().mOpened);

        screen.onBackPressed();
        assertEquals(title, screen.getTitle());
    }

    @Test
    public void everyResumeTracksTheScreenButTheOneSkipped() {
        // Trace: setup resumes once (1) and pause/resume adds a second read (2). The next resume
        // is skipped, so the count stays at 2, and the resume after that counts again (3).
        ActivityController<CountingHome> home = Robolectric.buildActivity(CountingHome.class).setup();
        home.pause().resume();
        assertEquals(2, home.get().mTracked);
        home.get().skipNextTrackState();
        home.pause().resume();
        assertEquals(2, home.get().mTracked);
        home.pause().resume();
        assertEquals(3, home.get().mTracked);
    }

    /** Clicks the toolbar's navigation (drawer) button. */
    private static void openDrawer(Activity activity) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, and the navigation button is one of
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    private static View row(Activity activity, String title) {
        // The rows are taken from nav_view's first child, and each row is cast to TextView. Any
        // other kind of child would throw ClassCastException.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("No drawer row " + title);
    }
}
