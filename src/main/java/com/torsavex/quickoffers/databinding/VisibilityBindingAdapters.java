package com.torsavex.quickoffers.databinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

@SuppressWarnings("unused")
public final class VisibilityBindingAdapters {

    private VisibilityBindingAdapters() {
    }

    private static void animateWithAlternateVisibility(final View view, boolean isVisible, final int alternateVisibility) {
        // The first call only marks the view and applies the state without animating
        if (view.getTag() == null) {
            view.setTag(true);
            view.setVisibility(isVisible ? View.VISIBLE : alternateVisibility);
        } else {
            view.animate().cancel();
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0);
                view.animate()
                        .alpha(1)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                view.setAlpha(1);
                            }
                        });
            } else {
                view.animate()
                        .alpha(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                view.setAlpha(1);
                                view.setVisibility(alternateVisibility);
                            }
                        });
            }
        }
    }

    /**
     * Binding adapter for fading view visibility between {@link View#VISIBLE} and {@link View#GONE}
     *
     * @param view      View to be shown or hidden
     * @param isVisible whether the view should be shown
     */
    public static void setFadeGoneToVisible(final View view, boolean isVisible) {
        animateWithAlternateVisibility(view, isVisible, View.GONE);
    }

    /**
     * Binding adapter for fading view visibility between {@link View#VISIBLE} and {@link View#INVISIBLE}
     *
     * @param view      View to be shown or hidden
     * @param isVisible whether the view should be shown
     */
    public static void setFadeInvisibleToVisible(final View view, boolean isVisible) {
        animateWithAlternateVisibility(view, isVisible, View.INVISIBLE);
    }
}
