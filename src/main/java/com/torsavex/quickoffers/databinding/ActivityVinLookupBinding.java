/*
 * Binds the VIN lookup screen to a VinLookupViewModel. The VIN EditText shows the model's vin
 * field and writes typed text back into it. The find-car button is enabled only while the VIN is
 * valid and no validation is running. A change in any of the model's three observables, or a new
 * model, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views that depend on them. The text watcher is
 * attached only on the full pass that follows invalidateAll, which the constructor triggers.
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
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.sellmycar.VinLookupViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivityVinLookupBinding extends ViewDataBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings places action_where_vin at index 4 and the scan row at index 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_where_vin, 4);
        sViewsWithIds.put(R.id.action_scan_vin_barcode, 5);
    }
    // views
    public final Button actionFindCar;
    public final LinearNavigationRow actionScanVinBarcode;
    public final TextView actionWhereVin;
    public final EditText inputVin;
    private final ScrollView rootScrollView;
    private final LinearLayout contentLayout;
    // variables
    private VinLookupViewModel mViewModel;
    // two-way binding: pushes the typed text back into viewModel.vin
    private android.databinding.InverseBindingListener inputVinTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs whenever the EditText text changes. It does nothing when no model is set or its
            // vin is null; otherwise it sets vin, and the resulting notification marks bit 0x4
            // through onChangeVin.
            String vinText = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputVin);
            VinLookupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> vinViewModel = viewModel.vin;
                if (vinViewModel != null) {
                    vinViewModel.set(vinText);
                }
            }
        }
    };
    /* flag mapping
            flag 0 (0x1L): viewModel.vinIsValid
            flag 1 (0x2L): viewModel.isValidatingVin
            flag 2 (0x4L): viewModel.vin
            flag 3 (0x8L): viewModel
            flag 4 (0x10L): invalidate all
            flag 5 (0x20L): viewModel.isValidatingVin.get() == false
            flag 6 (0x40L): viewModel.isValidatingVin.get() == true
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityVinLookupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots this binding can register: localFieldId 0 is
        // vinIsValid, 1 is isValidatingVin and 2 is vin, in both executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the layout's 6 views into an array indexed by slot; slots 0 to 3 are tagged
        // views whose tags are cleared below, and slots 4 and 5 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionFindCar = (Button) bindings[3];
        this.actionFindCar.setTag(null);
        this.actionScanVinBarcode = (LinearNavigationRow) bindings[5];
        this.actionWhereVin = (TextView) bindings[4];
        this.inputVin = (EditText) bindings[2];
        this.inputVin.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVinLookupBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVinLookupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag names this layout; any other view, including one with
        // no tag, makes bind throw a RuntimeException.
        if (!"layout/activity_vin_lookup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVinLookupBinding(bindingComponent, view);
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vin_lookup, null, false), bindingComponent);
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVinLookupBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_vin_lookup, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // full-pass bit 0x10, which the 0x1b, 0x1c and 0x10 masks all include, so every
                // bound view is refreshed.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            setViewModel((VinLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VinLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x1b and 0x1c masks, so a new model refreshes the button and
            // the text. With a null model the button ends up disabled and the text null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }

    public VinLookupViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVinIsValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsValidatingVin((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVin((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVinIsValid(ObservableBoolean ViewModelVinIsValid, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and asks for a rebind; any other
            // field id returns false.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsValidatingVin(ObservableBoolean ViewModelIsValidatingVin, int fieldId) {
        switch (fieldId) {
            // Same rule as for vinIsValid, marking bit 0x2 for isValidatingVin.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVin(ObservableField<java.lang.String> ViewModelVin, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives while the
            // views are being updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VinLookupViewModel viewModel = mViewModel;
        // ObservableBoolean from: viewModel.isValidatingVin
        ObservableBoolean vinViewModelIsValidatingVin = null;
        // viewModel.isValidatingVin.get()
        boolean vinViewModelIsValidatingVinGet = false;
        // viewModel.vin.get()
        java.lang.String vinViewModelVinGet = null;
        // viewModel.vinIsValid.get()
        boolean vinViewModelVinIsValidGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b covers vinIsValid, isValidatingVin, the model and the full-pass bit, which are
            // all the inputs of the button state; a change to vin alone skips this block.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    vinViewModelIsValidatingVin = viewModel.isValidatingVin;
                }
                // Points slot 1's listener at the current model's isValidatingVin, or drops it
                // when there is no model, so later flips of that flag reach onFieldChange.
                updateRegistration(1, vinViewModelIsValidatingVin);
                if (vinViewModelIsValidatingVin != null) {
                    vinViewModelIsValidatingVinGet = vinViewModelIsValidatingVin.get();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    // Records the branch in the local copy only: 0x40 while validating, 0x20 when
                    // not. Only 0x20 leads to reading vinIsValid below.
                    if (vinViewModelIsValidatingVinGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // ObservableField from: viewModel.vin
                ObservableField<java.lang.String> vinViewModelVin = null;
                if (viewModel != null) {
                    vinViewModelVin = viewModel.vin;
                }
                updateRegistration(2, vinViewModelVin);
                if (vinViewModelVin != null) {
                    vinViewModelVinGet = vinViewModelVin.get();
                }
            }
        }
        // vinIsValid is read and registered in slot 0 only when no validation is running, because
        // while validating the button is disabled whatever vinIsValid holds.
        if ((dirtyFlags & 0x20L) != 0) {
            // ObservableBoolean from: viewModel.vinIsValid
            ObservableBoolean vinViewModelVinIsValid = null;
            if (viewModel != null) {
                vinViewModelVinIsValid = viewModel.vinIsValid;
            }
            updateRegistration(0, vinViewModelVinIsValid);
            if (vinViewModelVinIsValid != null) {
                vinViewModelVinIsValidGet = vinViewModelVinIsValid.get();
            }
        }
        // !viewModel.isValidatingVin.get() && viewModel.vinIsValid.get()
        boolean findCarEnabled = false;
        if ((dirtyFlags & 0x1bL) != 0) {
            // Worked case: isValidatingVin false and vinIsValid true give true, while
            // isValidatingVin true gives false even if vinIsValid is true.
            findCarEnabled = vinViewModelIsValidatingVinGet ? false : vinViewModelVinIsValidGet;
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            this.actionFindCar.setEnabled(findCarEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputVin, vinViewModelVinGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only when the full-pass bit 0x10 is present, so it is set
            // after construction or invalidateAll and not on every model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputVin, null, null, null, inputVinTextWatcher);
        }
    }
}
