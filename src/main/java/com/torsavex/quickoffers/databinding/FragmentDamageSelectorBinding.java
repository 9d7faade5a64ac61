/*
 * Maps the damage selector layout's title, option list, and apply and cancel buttons to public
 * fields without binding any data to them. Nothing is observed, and executeBindings only clears
 * the dirty flags. The view model setter and getter, and setVariable, accept a
 * DamageSelectorFragment or the viewModel id but keep nothing.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.condition.DamageSelectorFragment;

public class FragmentDamageSelectorBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Gives each of the four non-root views a slot by id; slot 0 is the root, found by its tag.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.option_list, 2);
		sViewsWithIds.put(R.id.action_apply, 3);
		sViewsWithIds.put(R.id.action_cancel, 4);
	}
	// views
	public final Button actionApply;
	public final Button actionCancel;
	private final RelativeLayout mboundView0;
	public final ListView optionList;
	public final TextView title;

	/**
	 * -1 until the constructor's invalidateAll sets 0x2. executeBindings clears it, so
	 * hasPendingBindings is true only between those two calls.
	 */
	private long mDirtyFlags = -1L;
	public FragmentDamageSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 0 observed slots: nothing is ever registered, and onFieldChange returns false for any
		// id.
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.actionApply = ((Button) bindings[3]);
		this.actionCancel = ((Button) bindings[4]);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		// Only the root's binding tag is cleared; the other views were found by id.
		this.mboundView0.setTag(null);
		this.optionList = ((ListView) bindings[2]);
		this.title = ((TextView) bindings[1]);
		setRootTag(root);
		invalidateAll();
	}
	public static FragmentDamageSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static FragmentDamageSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return ((FragmentDamageSelectorBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_damage_selector, root, attachToRoot, bindingComponent));
	}
	public static FragmentDamageSelectorBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static FragmentDamageSelectorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.fragment_damage_selector, null, false), bindingComponent);
	}
	public static FragmentDamageSelectorBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static FragmentDamageSelectorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view that does not carry this layout's tag throws RuntimeException.
		if (!"layout/fragment_damage_selector_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentDamageSelectorBinding(bindingComponent, view);
	}
	/**
	 * Drops its argument, and getViewModel returns null in every case.
	 */
	public void setViewModel(DamageSelectorFragment ViewModel) {
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// the viewModel variable is accepted but never bound
		if (com.torsavex.quickoffers.BR.viewModel != variableId) {
			variableSet = false;
		}
			// True only for BR.viewModel and false for every other id, with no state changed in
			// either case.
			return variableSet;
	}
	public DamageSelectorFragment getViewModel() {
		return null;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clears the flags under the lock without updating any view, which ends the pending
			// state set by invalidateAll.
			mDirtyFlags = 0;
		}
	}
}
