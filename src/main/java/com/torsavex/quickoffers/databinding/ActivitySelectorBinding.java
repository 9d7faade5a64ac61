/*
 * Connects the selector screen's layout to a SelectorActivityViewModel, whose greenButtonEnabled
 * observable drives the enabled state of the apply button. Setting the view model, or a change to
 * that observable, sets a bit in mDirtyFlags under a lock. executeBindings later reads and clears
 * the bits, re-registers the observable and applies its value. The list view is only mapped and
 * exposed; nothing here binds data to it.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.information.SelectorActivityViewModel;

public class ActivitySelectorBinding extends ViewDataBinding {
	/**
	 * There are no included sub-layouts, so null is passed to mapBindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The list has no binding expression, so it is found by id and placed in slot 2 of the
		// three-slot bindings array.
		sViewsWithIds.put(R.id.list, 2);
	}

	private SelectorActivityViewModel mViewModel;
	/**
	 * Bits: 1 greenButtonEnabled changed, 2 view model replaced, 4 full invalidation. The
	 * constructor's invalidateAll replaces the -1 start value with 4.
	 */
	private long mDirtyFlags = -1L;
	public final Button actionApply;
	private final RelativeLayout rootLayout;
	public final ListView list;

	public ActivitySelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// One observable registration slot, index 0, used for greenButtonEnabled.
		super(bindingComponent, root, 1);
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.actionApply = ((Button) bindings[1]);
		this.actionApply.setTag(null);
		this.list = ((ListView) bindings[2]);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 alone is enough, since executeBindings tests every bit through the mask 7.
			this.mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			// Only the view model variable is accepted; any other id returns false.
			case com.torsavex.quickoffers.BR.viewModel:
				setViewModel((SelectorActivityViewModel) variable);
				return true;
		}
		return false;
	}

	public void setViewModel(SelectorActivityViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 2 falls within mask 7, so a new view model rebinds the button and moves the
			// listener to the new model's observable.
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
		super.requestRebind();
	}

	public SelectorActivityViewModel getViewModel() {
		return this.mViewModel;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			// Reads and clears in one locked step; changes made during the bind set new bits for
			// the next pass.
			this.mDirtyFlags = 0L;
		}
		boolean viewModelGreenButtonEnabledGet = false;
		SelectorActivityViewModel viewModel = this.mViewModel;
		ObservableBoolean viewModelGreenButtonEnabled = null;
		// Mask 7 covers all three bits, so any pending change re-reads the observable. For
		// example, setting the view model to null gives flags 2, the registration is cleared and
		// the default false is applied, which disables the button.
		if ((dirtyFlags & 7L) != 0L) {
			if (viewModel != null) {
				viewModelGreenButtonEnabled = viewModel.greenButtonEnabled;
			}
			updateRegistration(0, viewModelGreenButtonEnabled);
			if (viewModelGreenButtonEnabled != null) {
				viewModelGreenButtonEnabledGet = viewModelGreenButtonEnabled.get();
			}
		}
		if ((dirtyFlags & 7L) != 0L) {
			this.actionApply.setEnabled(viewModelGreenButtonEnabledGet);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 matches the updateRegistration index used in executeBindings.
				return onChangeGreenButtonEnabled(((ObservableBoolean) object), fieldId);
		}
		return false;
	}

	private boolean onChangeGreenButtonEnabled(ObservableBoolean ViewModelGreenButtonEnabled, int fieldId) {
		switch (fieldId) {
			// Only whole-object changes mark the button dirty; other field ids return false.
			case com.torsavex.quickoffers.BR._all:
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
		}
		return false;
	}

	public static ActivitySelectorBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivitySelectorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_selector, null, false), bindingComponent);
	}

	public static ActivitySelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivitySelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return ((ActivitySelectorBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_selector, root, attachToRoot, bindingComponent));
	}

	public static ActivitySelectorBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivitySelectorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Rejects a view whose tag is not this layout's, with a RuntimeException.
		if (!"layout/activity_selector_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivitySelectorBinding(bindingComponent, view);
	}
}
