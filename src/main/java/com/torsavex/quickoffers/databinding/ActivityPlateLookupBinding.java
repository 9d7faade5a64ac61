/*
 * Binds the plate lookup screen to a PlateLookupActivityViewModel: two-way for the plate text, and
 * one-way for the enabled state of the find-car button. The binding observes three fields of the
 * view model (selectedStateIndex, plate and isBusy) under local ids 0, 1 and 2. A change to any of
 * them comes back through onFieldChange, sets its dirty bit and leads to executeBindings. Typing
 * in the plate field runs inputPlateTextWatcher, which sets viewModel.plate. The button is enabled
 * only when the model is not busy, the plate has text and the selected state index is above 0.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.sellmycar.PlateLookupActivityViewModel;

public class ActivityPlateLookupBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public final Button actionPlateLookupFindCar;
	public final EditText inputPlate;
	private PlateLookupActivityViewModel mViewModel;
	public final Spinner statesSpinner;
	// Pushes text typed into the plate field back into the view model.
	private android.databinding.InverseBindingListener inputPlateTextWatcher = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String plateValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(ActivityPlateLookupBinding.this.inputPlate);
			ObservableField<String> plate = null;
			PlateLookupActivityViewModel viewModel = ActivityPlateLookupBinding.this.mViewModel;
			// With no view model, or one without a plate field, the typed text is dropped rather
			// than stored.
			if (viewModel != null && viewModel.plate != null) {
				plate = viewModel.plate;
			}
			if (plate == null) {
				return;
			}
			plate.set(plateValue);
		}
	};
	/**
	 * Bits 1, 2 and 4 mark selectedStateIndex, plate and isBusy changed, 8 a new view model and 16
	 * a full invalidation. Bits 32 to 256 are set only during a pass, to record which branches
	 * were taken.
	 */
	private long mDirtyFlags = -1;
	private final LinearLayout rootLayout;
	private final ScrollView rootScrollView;

	static {
		sViewsWithIds.put(R.id.states_spinner, 4);
	}

	private boolean onChangeSelectedStateIndex(ObservableField<Integer> observable, int fieldId) {
		// Only a change to the whole object (BR._all) counts; returning true tells the base class
		// a rebind is needed.
		if (fieldId != com.torsavex.quickoffers.BR._all) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		return true;
	}

	private boolean onChangePlate(ObservableField<String> observable, int fieldId) {
		if (fieldId != com.torsavex.quickoffers.BR._all) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 2;
		}
		return true;
	}

	private boolean onChangeIsBusy(ObservableBoolean observable, int fieldId) {
		if (fieldId != com.torsavex.quickoffers.BR._all) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 4;
		}
		return true;
	}

	public ActivityPlateLookupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 3 reserves the three observable slots that updateRegistration and onFieldChange use.
		super(bindingComponent, root, 3);
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.actionPlateLookupFindCar = (Button) bindings[3];
		this.actionPlateLookupFindCar.setTag(null);
		this.inputPlate = (EditText) bindings[2];
		this.inputPlate.setTag(null);
		this.rootScrollView = (ScrollView) bindings[0];
		this.rootScrollView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.statesSpinner = (Spinner) bindings[4];
		setRootTag(root);
		invalidateAll();
	}

	public static ActivityPlateLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityPlateLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return (ActivityPlateLookupBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_plate_lookup, root, attachToRoot, bindingComponent);
	}

	public static ActivityPlateLookupBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityPlateLookupBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_plate_lookup, null, false), bindingComponent);
	}

	public static ActivityPlateLookupBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityPlateLookupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		if ("layout/activity_plate_lookup_0".equals(view.getTag())) {
			return new ActivityPlateLookupBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public PlateLookupActivityViewModel getViewModel() {
		return this.mViewModel;
	}

	public void setViewModel(PlateLookupActivityViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 8 falls inside masks 31 and 26, so a new view model causes the busy state and
			// the plate to be re-read and re-registered.
			this.mDirtyFlags |= 8;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		boolean isBusy = false;
		boolean hasPlate = false;
		boolean hasSelectedState;
		String plate = null;
		boolean findCarEnabled = false;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		PlateLookupActivityViewModel viewModel = this.mViewModel;
		// Mask 31 is any change at all. Mask 26 covers a plate change, a new view model or a full
		// invalidation, the only cases that re-read and rewrite the plate text.
		if ((31 & dirtyFlags) != 0) {
			ObservableField<String> viewModelPlate = null;
			if ((26 & dirtyFlags) != 0) {
				if (viewModel != null) {
					viewModelPlate = viewModel.plate;
				}
				updateRegistration(1, viewModelPlate);
				if (viewModelPlate != null) {
					plate = viewModelPlate.get();
				}
			}
			ObservableBoolean viewModelIsBusy = null;
			if (viewModel != null) {
				viewModelIsBusy = viewModel.isBusy;
			}
			// Re-registering on every pass moves the isBusy listener onto the current view model's
			// field, or drops it when there is none.
			updateRegistration(2, viewModelIsBusy);
			boolean busyValue = false;
			if (viewModelIsBusy != null) {
				busyValue = viewModelIsBusy.get();
			}
			isBusy = busyValue;
			if ((31 & dirtyFlags) != 0) {
				if (isBusy) {
					// Bit 256 means busy and bit 128 not busy; only the not-busy branch goes on to
					// check the plate.
					dirtyFlags |= 256;
				} else {
					dirtyFlags |= 128;
				}
			}
		}
		if ((128 & dirtyFlags) != 0) {
			ObservableField<String> viewModelPlate = null;
			if (viewModel != null) {
				viewModelPlate = viewModel.plate;
			}
			updateRegistration(1, viewModelPlate);
			if (viewModelPlate != null) {
				plate = viewModelPlate.get();
			}
			// Example: plate "ABC" sets bit 64 and moves on to the state index, while an empty
			// plate sets bit 32 and the button stays disabled.
			hasPlate = StringUtils.hasText(plate);
			if ((128 & dirtyFlags) != 0) {
				if (hasPlate) {
					dirtyFlags |= 64;
				} else {
					dirtyFlags |= 32;
				}
			}
		}
		if ((64 & dirtyFlags) != 0) {
			ObservableField<Integer> selectedIndex = null;
			if (viewModel != null) {
				selectedIndex = viewModel.selectedStateIndex;
			}
			// The state index is read and observed only on this path, that is, when the model is
			// not busy and the plate has text. Example: index 2 enables the button, while index 0
			// leaves it disabled.
			updateRegistration(0, selectedIndex);
			if ((selectedIndex != null ? selectedIndex.get() : null).intValue() > 0) {
				hasSelectedState = true;
			} else {
				hasSelectedState = false;
			}
			findCarEnabled = hasSelectedState;
		}
		// These two checks force false even if an earlier step set it true, so a busy model or a
		// missing plate disables the button.
		if ((128 & dirtyFlags) != 0 && !hasPlate) {
			findCarEnabled = false;
		}
		if ((31 & dirtyFlags) != 0 && isBusy) {
			findCarEnabled = false;
		}
		if ((31 & dirtyFlags) != 0) {
			this.actionPlateLookupFindCar.setEnabled(findCarEnabled);
		}
		if ((26 & dirtyFlags) != 0) {
			// Model text is pushed into the field only for plate or model changes, so a busy-state
			// or state-index change leaves the field untouched.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.inputPlate, plate);
		}
		if ((dirtyFlags & 16) != 0) {
			// The text watcher is attached only on a full invalidation, which the constructor
			// performs once.
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPlate, null, null, null, this.inputPlateTextWatcher);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		case com.torsavex.quickoffers.BR.viewModel:
			setViewModel((PlateLookupActivityViewModel) variable);
			return true;
		default:
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 16;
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
		// Local ids match the updateRegistration slots: 0 is the state index, 1 the plate and 2
		// the busy flag.
		switch (localFieldId) {
		case 0:
			return onChangeSelectedStateIndex((ObservableField<Integer>) object, fieldId);
		case 1:
			return onChangePlate((ObservableField<String>) object, fieldId);
		case 2:
			return onChangeIsBusy((ObservableBoolean) object, fieldId);
		default:
			return false;
		}
	}
}
