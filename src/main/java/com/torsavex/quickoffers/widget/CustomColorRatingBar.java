package com.torsavex.quickoffers.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.torsavex.quickoffers.R;

/**
 * A rating bar that programmatically colors the layers of its progress drawable:
 * the top layer gets {@link com.torsavex.quickoffers.R.color#rating_star_color}, the
 * other two layers get gray.
 *
 * On Lollipop and later the layers are tinted; on earlier versions a
 * {@link PorterDuff.Mode#SRC_IN} color filter is applied instead.
 */

public class CustomColorRatingBar extends RatingBar {

	public CustomColorRatingBar(Context context) {
		super(context);
		init();
	}

	public CustomColorRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomColorRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CustomColorRatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Assumes a LayerDrawable with at least three layers in RatingBar order: 0 background, 1
		// secondary progress, 2 progress (filled stars).
		final LayerDrawable progressDrawable = (LayerDrawable) getProgressDrawable();
		setRatingStarColor(progressDrawable.getDrawable(2),
				ContextCompat.getColor(getContext(), R.color.rating_star_color));
		setRatingStarColor(progressDrawable.getDrawable(1), ContextCompat.getColor(getContext(), R.color.gray));
		setRatingStarColor(progressDrawable.getDrawable(0), ContextCompat.getColor(getContext(), R.color.gray));
	}

	private void setRatingStarColor(Drawable drawable, int color) {
		// Tinting is used on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, color);
		}
		else {
			// SRC_IN replaces the star's pixels with the color while keeping its alpha shape.
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}
}
