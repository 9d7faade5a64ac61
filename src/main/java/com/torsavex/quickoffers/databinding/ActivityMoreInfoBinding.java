/*
 * Binds the more-info screen's views to two variables: a form-dirty flag that enables the save
 * button, and an image-request count that shows or hides the image grid and its caption. Each
 * setter records its change as a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views those bits touch. bind
 * checks the root view's tag before building the binding, and the constructor's invalidateAll
 * makes the first pass update every bound view.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

public class ActivityMoreInfoBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views reached by id that carry no bound expression, mapped to their slots 4 and 5 in the
	 * bindings array so mapBindings places them too.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public final Button actionSave;
	public final ExpandableHeightGridView grid;
	public final LinearLayout moreInfoQuestionsContainer;
	public final ScrollView scroll;
	private Boolean mFormDirty;
	private Integer mImageRequestListCount;
	/**
	 * Bit 1 marks formDirty changed, bit 2 the image count, and bit 4 a full invalidation.
	 * Starting with all bits set keeps the binding pending until the constructor's invalidateAll
	 * replaces the value with 4.
	 */
	private long mDirtyFlags = -1L;
	private final RelativeLayout rootLayout;
	private final TextView imageRequestText;

	static {
		sViewsWithIds.put(R.id.scroll, 4);
		sViewsWithIds.put(R.id.more_info_questions_container, 5);
	}

	public ActivityMoreInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Collects the six views into slots 0 to 5; each view with a bound expression has its
		// lookup tag cleared right after it is taken.
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.actionSave = (Button) bindings[3];
		this.actionSave.setTag(null);
		this.grid = (ExpandableHeightGridView) bindings[2];
		this.grid.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.imageRequestText = (TextView) bindings[1];
		this.imageRequestText.setTag(null);
		this.moreInfoQuestionsContainer = (LinearLayout) bindings[5];
		this.scroll = (ScrollView) bindings[4];
		setRootTag(root);
		invalidateAll();
	}

	public static ActivityMoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityMoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return (ActivityMoreInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_more_info, root, attachToRoot, bindingComponent);
	}

	public static ActivityMoreInfoBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityMoreInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_more_info, null, false), bindingComponent);
	}

	public static ActivityMoreInfoBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityMoreInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a root carrying this layout tag is accepted; any other view throws.
		if ("layout/activity_more_info_0".equals(view.getTag())) {
			return new ActivityMoreInfoBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public Boolean getFormDirty() {
		return this.mFormDirty;
	}

	public void setFormDirty(Boolean formDirty) {
		this.mFormDirty = formDirty;
		// The bit is set under the same lock executeBindings uses to read and clear the flags, so
		// a change made during a pass is kept for the next one.
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.formDirty);
		super.requestRebind();
	}

	public Integer getImageRequestListCount() {
		return this.mImageRequestListCount;
	}

	public void setImageRequestListCount(Integer imageRequestListCount) {
		this.mImageRequestListCount = imageRequestListCount;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.imageRequestListCount);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		int imageGridVisibility;
		boolean imageRequestCount;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		Boolean formDirty = this.mFormDirty;
		Integer imageRequestListCount = this.mImageRequestListCount;
		// Mask 6 means the count changed or everything was invalidated. Example: a count of 3
		// gives VISIBLE, while null or 0 gives GONE for both the grid and its caption.
		if ((dirtyFlags & 6) != 0) {
			imageRequestCount = imageRequestListCount != null && imageRequestListCount.intValue() > 0;
			if ((dirtyFlags & 6) != 0) {
				if (imageRequestCount) {
					dirtyFlags |= 16L;
				} else {
					dirtyFlags |= 8L;
				}
			}
			if (imageRequestCount) {
				imageGridVisibility = View.VISIBLE;
			} else {
				imageGridVisibility = View.GONE;
			}
		} else {
			// Placeholder only; the mask-6 write block below is skipped on this path, so the value
			// is never applied.
			imageGridVisibility = 0;
		}
		if ((5 & dirtyFlags) != 0) {
			// Mask 5 covers a formDirty change or a full invalidation; a null flag leaves the save
			// button disabled.
			this.actionSave.setEnabled(formDirty != null && formDirty);
		}
		if ((dirtyFlags & 6) != 0) {
			this.grid.setVisibility(imageGridVisibility);
			this.imageRequestText.setVisibility(imageGridVisibility);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		case com.torsavex.quickoffers.BR.formDirty:
			setFormDirty((Boolean) variable);
			return true;
		case com.torsavex.quickoffers.BR.imageRequestListCount:
			setImageRequestListCount((Integer) variable);
			return true;
		default:
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs: bit 4 alone satisfies both masks in executeBindings, so
			// every bound view is refreshed.
			this.mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so no field change asks for a rebind.
		return false;
	}
}
