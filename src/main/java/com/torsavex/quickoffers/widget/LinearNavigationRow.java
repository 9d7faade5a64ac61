/*
 * A horizontal, clickable row, built by inflating a row layout into itself and then filling its
 * child views from XML attributes. These are the border background, the first line and its text
 * style, an optional second line and status text, and the left and right icons. Text or icons left
 * unset hide their views, except the right icon. Setters change the border, first line, status,
 * right icon and visibility after construction, each looking its child up by id on every call.
 */
package com.torsavex.quickoffers.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;

/**
 * A clickable row with an optional left icon, one or two lines of text, an optional
 * status text and a right icon.
 */

public class LinearNavigationRow extends LinearLayout {
	/**
	 * Border values read from the border attribute or passed to setBorder; 0 and 1 pick a
	 * background selector.
	 */
	public static final int BORDER_TOP_ONLY = 0;
	public static final int BORDER_TOP_BOTTOM = 1;
	/**
	 * Matches neither border branch, so the row keeps whatever background it already has.
	 */
	private static final int BORDER_NONE = 2;

	public LinearNavigationRow(Context context) {
		super(context);
		init(context, null);
	}

	public LinearNavigationRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LinearNavigationRow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LinearNavigationRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Attaching to this adds the inflated children directly to the row, so the ids below
			// are found on it.
			inflater.inflate(R.layout.view_linear_navigation_row, this, true);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			// Clickable so the row reacts to taps and the selector backgrounds can show the
			// pressed state.
			setClickable(true);

			ImageView leftIcon = (ImageView) this.findViewById(R.id.left_image_view);
			ImageView rightIcon = (ImageView) this.findViewById(R.id.right_image_view);
			TextView line1 = (TextView) this.findViewById(R.id.line1);
			final TextView line2 = (TextView) this.findViewById(R.id.line2);
			final TextView statusText = (TextView) this.findViewById(R.id.status_text);

			if (attrs != null) {
				TypedArray t = context.getTheme()
						.obtainStyledAttributes(attrs, R.styleable.LinearNavigationRow, 0, 0);
				try {
					String line1Text = t.getString(R.styleable.LinearNavigationRow_line1);
					String line2Text = t.getString(R.styleable.LinearNavigationRow_line2);
					String statusTextStr = t.getString(R.styleable.LinearNavigationRow_status);
					Drawable leftIconDrawable = t.getDrawable(R.styleable.LinearNavigationRow_leftIcon);
					int leftIconWidth = t.getDimensionPixelSize(R.styleable.LinearNavigationRow_leftIconWidth,
							getResources().getDimensionPixelSize(R.dimen.linear_navigation_row_icon_width));
					int leftIconHeight = t.getDimensionPixelSize(R.styleable.LinearNavigationRow_leftIconHeight,
							getResources().getDimensionPixelSize(R.dimen.linear_navigation_row_icon_height));
					Drawable rightIconDrawable = t.getDrawable(R.styleable.LinearNavigationRow_rightIcon);
					boolean enabled = t.getBoolean(R.styleable.LinearNavigationRow_enabled, true);
					// Defaults to a top-only border when the attribute is absent.
					int border = t.getInt(R.styleable.LinearNavigationRow_border, BORDER_TOP_ONLY);
					// Defaults to bold when android:textStyle is not set.
					int line1TextStyle = t.getInt(R.styleable.LinearNavigationRow_android_textStyle, Typeface.BOLD);

					setEnabled(enabled);

					// set the background to the correct border
					if (border == BORDER_TOP_ONLY) {
						setBackgroundResource(R.drawable.top_border_selector);
					}
					else if (border == BORDER_TOP_BOTTOM) {
						setBackgroundResource(R.drawable.top_bottom_border_selector);
					}

					line1.setText(line1Text);
					line1.setTypeface(null, line1TextStyle);

					// A missing second line is hidden with GONE, so the first line takes its
					// space.
					if (line2Text == null) {
						line2.setVisibility(View.GONE);
					}
					else {
						line2.setText(line2Text);
					}

					if (statusTextStr == null) {
						statusText.setVisibility(View.GONE);
					}
					else {
						statusText.setText(statusTextStr);
					}
					leftIcon.setImageDrawable(leftIconDrawable);
					// New LinearLayout params replace any from the row layout XML, so the icon's
					// margins, weight or gravity there are lost. The size comes from the
					// attributes or falls back to the dimen resources.
					leftIcon.setLayoutParams(new LayoutParams(leftIconWidth, leftIconHeight));
					if (leftIconDrawable == null) {
						// The size above is still applied even though the icon is hidden.
						leftIcon.setVisibility(GONE);
					}
					// The right icon stays visible even when no drawable is given.
					rightIcon.setImageDrawable(rightIconDrawable);
				}
				finally {
					t.recycle();
				}
			}
		}
	}

	/**
	 * Uses the same mapping as init; BORDER_NONE or any other value leaves the current background
	 * in place.
	 */
	public void setBorder(int borderStyle) {
		// set the background to the correct border
		if (borderStyle == BORDER_TOP_ONLY) {
			setBackgroundResource(R.drawable.top_border_selector);
		}
		else if (borderStyle == BORDER_TOP_BOTTOM) {
			setBackgroundResource(R.drawable.top_bottom_border_selector);
		}
	}

	public void setLine1(String text) {
		TextView line1 = (TextView) this.findViewById(R.id.line1);
		line1.setText(text);
	}

	public void setRightDrawable(Drawable drawable) {
		ImageView rightIcon = (ImageView) this.findViewById(R.id.right_image_view);
		rightIcon.setImageDrawable(drawable);
	}

	/**
	 * Unlike init, this also shows the status view again when text is non-null, so a hidden status
	 * can reappear.
	 */
	public void setStatus(String text) {
		TextView statusText = (TextView) this.findViewById(R.id.status_text);
		statusText.setText(text);
		if (text == null) {
			statusText.setVisibility(View.GONE);
		}
		else {
			statusText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the visibility from an untyped value; values that are not an {@link Integer} are ignored.
	 *
	 * @param value visibility value
	 */
	public void setVisibility(Object value) {
		// Integers are unboxed and passed to View's int overload; null or any other type leaves
		// visibility unchanged.
		if (value instanceof Integer) {
			setVisibility(((Integer) value).intValue());
		}
	}
}
