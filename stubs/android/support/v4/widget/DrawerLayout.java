/*
 * Stand-in for android.support.v4.widget.DrawerLayout (Android Support Library), which no registry here serves.
 * A FrameLayout: the drawer is the child whose android:layout_gravity resolves to start/left; it is hidden (GONE)
 * while closed and shown over the content while open. openDrawer/closeDrawer switch it at once and tell the
 * DrawerListeners (state settling, slide 1 or 0, opened or closed, state idle).
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Treats a child with left or right layout gravity as a drawer, hidden as GONE until opened.
 * Unlike the support library's DrawerLayout, which slides the drawer in with an animation, dims
 * the content and lets the user drag it or tap outside to close it, this stub switches visibility
 * at once and reports the whole settling, slide, opened or closed, idle sequence in one
 * synchronous call.
 */
public class DrawerLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    public interface DrawerListener {

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> mListeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDrawerListener(DrawerListener listener) {
        mListeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        final View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        final View drawer = requireDrawer(gravity);
        if (drawer.getVisibility() == VISIBLE) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        dispatch(drawer, true);
    }

    public void closeDrawer(int gravity) {
        final View drawer = requireDrawer(gravity);
        if (drawer.getVisibility() != VISIBLE) {
            return;
        }
        drawer.setVisibility(GONE);
        dispatch(drawer, false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (horizontalGravity(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    private void dispatch(View drawer, boolean opened) {
        final List<DrawerListener> listeners = new ArrayList<>(mListeners);
        for (DrawerListener listener : listeners) {
            listener.onDrawerStateChanged(STATE_SETTLING);
        }
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, opened ? 1f : 0f);
        }
        for (DrawerListener listener : listeners) {
            if (opened) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
        for (DrawerListener listener : listeners) {
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content. */
    private int horizontalGravity(View child) {
        final int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        final int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    private View findDrawer(int gravity) {
        final int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (horizontalGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    private View requireDrawer(int gravity) {
        final View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity 0x" + Integer.toHexString(gravity));
        }
        return drawer;
    }
}
