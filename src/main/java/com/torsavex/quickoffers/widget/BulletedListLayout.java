/*
 * Builds a vertical bulleted list once, at construction, from XML attributes. Each entry of the
 * items array inflates a row layout whose bullet TextView gets the bullet symbol and a right
 * margin, and whose item TextView gets the text. Nothing is added when there are no attributes or
 * in the editor preview.
 */
package com.torsavex.quickoffers.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;

/**
 * Vertical layout that shows a list of text items, each preceded by a bullet symbol.
 */
public class BulletedListLayout extends LinearLayout {

	public BulletedListLayout(Context context) {
		super(context);
		init(context, null);
	}

	public BulletedListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BulletedListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BulletedListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// In edit mode everything is skipped, including the vertical orientation.
		if (!isInEditMode()) {

			setOrientation(VERTICAL);

			if (attrs != null) {
				TypedArray t = context.getTheme()
						.obtainStyledAttributes(attrs, R.styleable.BulletedListLayout, 0, 0);
				try {
					CharSequence[] items = t.getTextArray(R.styleable.BulletedListLayout_items);
					String bullet = t.getString(R.styleable.BulletedListLayout_bullet);
					// The default of 10 is raw pixels, not dp.
					int bulletItemSpacing = t.getDimensionPixelSize(R.styleable.BulletedListLayout_bulletItemSpacing, 10);

					if (bullet != null) {
						bullet = bullet.substring(0, 1); // only use the first character as the bullet symbol
					}
					else {
						// Used when the bullet attribute is absent.
						bullet = context.getString(R.string.bullet);
					}

					LayoutInflater inflater = LayoutInflater.from(context);
					// The items attribute is required, because the array is iterated without a
					// null check.
					for (CharSequence item : items) {
						// Inflating with no parent drops the row root's XML layout params, so
						// addView gives it default ones.
						View view = inflater.inflate(R.layout.view_bulleted_item, null);

						TextView viewBullet = (TextView) view.findViewById(R.id.bullet);
						viewBullet.setText(bullet);
						// The cast requires the bullet's parent in the row layout to be a
						// LinearLayout.
						LayoutParams bulletLayoutParams = (LayoutParams) viewBullet.getLayoutParams();
						bulletLayoutParams.setMargins(0, 0, bulletItemSpacing, 0);

						TextView viewItem = (TextView) view.findViewById(R.id.item);
						viewItem.setText(item);
						addView(view);
					}
				}
				finally {
					// Recycling in finally returns the TypedArray even if building a row throws.
					t.recycle();
				}
			}
		}
	}
}
