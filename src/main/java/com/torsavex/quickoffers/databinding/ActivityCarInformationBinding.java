/*
 * Binds the car-information screen layout to a CarInformationViewModel. The view model's
 * observable flags, trim, mileage, edit mode and vehicle drive the navigation rows' status text
 * and enabled state, the buttons' enablement and visibility, the mileage field and an included
 * header. Changes reach the views in two steps. First, listeners registered on each observable set
 * bits in mDirtyFlags and request a rebind. Then executeBindings takes a snapshot of those bits
 * and updates only the views whose bits are set, while text typed into the mileage field flows
 * back into viewModel.mileage through an inverse listener.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

import com.torsavex.quickoffers.R;

/**
 * Holds typed references to every view of activity_car_information that has an id or a binding
 * expression. Instances come only from the bind and inflate factories at the bottom, which pass
 * the inflated root to the constructor.
 */
public class ActivityCarInformationBinding extends android.databinding.ViewDataBinding {

    /**
     * Records that the LinearLayout at binding index 1 hosts the included view_ymm_vin_header
     * layout, and that its nested binding is stored at index 11 of the mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to array indices 12 and 13 so the
     * constructor can cast them like the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    // views
    public final com.torsavex.quickoffers.widget.LinearNavigationRow actionExteriorColor;
    public final com.torsavex.quickoffers.widget.LinearNavigationRow actionInteriorColor;
    public final com.torsavex.quickoffers.widget.LinearNavigationRow actionStyle;
    public final com.torsavex.quickoffers.widget.LinearNavigationRow actionFeatures;
    /**
     * Found by id only; nothing in this class sets its text, state or listener.
     */
    public final android.widget.Button actionCancel;
    public final android.widget.LinearLayout buttonContainer;
    public final android.widget.Button actionNext;
    /**
     * Root of the layout (index 0), which is also the view passed to setRootTag.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included header, which receives viewModel.vehicle and is flushed at the end
     * of every executeBindings pass.
     */
    private final com.torsavex.quickoffers.databinding.ViewYmmVinHeaderBinding mboundView11;
    /**
     * Container shown only while viewModel.editMode is true, the opposite of actionNext.
     */
    private final android.widget.LinearLayout mboundView8;
    public final android.widget.Button actionUpdate;
    public final android.widget.EditText inputMileage;
    public final com.torsavex.quickoffers.widget.LinearNavigationRow actionInteriorType;
    /**
     * May be null; every read of it in executeBindings and in the inverse listener checks for null
     * first, so a null model shows defaults instead of throwing.
     */
    private com.torsavex.quickoffers.survey.information.CarInformationViewModel mViewModel;
    
    /**
     * Inverse side of the two-way mileage binding: called after the user edits inputMileage, it
     * copies the current text into viewModel.mileage. It is attached only once, when the 0x800 bit
     * is processed.
     */
    private android.databinding.InverseBindingListener inputMileageTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: pushes the edited text back into viewModel.mileage
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputMileage);
            // viewModel.mileage
            android.databinding.ObservableField<java.lang.String> viewModelMileage = null;
            // viewModel
            com.torsavex.quickoffers.survey.information.CarInformationViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.mileage != null
            boolean viewModelMileageJavaLangObjectNull = false;
            
            
            // Both the view model and its mileage field must be non-null before writing, so edits
            // made before a view model is set are dropped rather than stored.
            viewModelMileageJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMileageJavaLangObjectNull) {
                viewModelMileage = viewModel.mileage;
                viewModelMileageJavaLangObjectNull = (viewModelMileage) != (null);
            }
            
            if (viewModelMileageJavaLangObjectNull) {
                // Setting the field notifies onChangeMileage, which marks bit 0x4 and rebinds the
                // same text into inputMileage. TextViewBindingAdapter.setText leaves the view
                // alone when the text already matches, which keeps this round trip from looping or
                // moving the cursor.
                viewModelMileage.set(callbackArg_0);
            }
        }
    };
    /**
     * Bits 0x1 to 0x200 stand for the ten observables in onFieldChange order, 0x400 for a new view
     * model, and 0x800 for a full invalidation. The value starts at -1, with all bits set, so
     * hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // 14 is the total number of binding slots, indices 0 to 13, matching the size passed to
        // mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"view_ymm_vin_header"},
            new int[] {11}, new int[] {com.torsavex.quickoffers.R.layout.view_ymm_vin_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torsavex.quickoffers.R.id.button_container, 12);
        sViewsWithIds.put(com.torsavex.quickoffers.R.id.action_cancel, 13);
    }
    
    public ActivityCarInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of observable listener slots, local ids 0 to 9, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 10);
        // mapBindings walks the inflated tree and fills the array by binding index, using
        // sIncludes for the header binding and sViewsWithIds for the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actionCancel = (android.widget.Button) bindings[13];
        this.actionExteriorColor = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[5];
        // Clearing the tag after mapping frees the view's tag, which was used only to locate it.
        // The same step repeats for each bound view below, but not for the id-only views or the
        // include.
        this.actionExteriorColor.setTag(null);
        this.actionFeatures = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[4];
        this.actionFeatures.setTag(null);
        this.actionInteriorColor = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[6];
        this.actionInteriorColor.setTag(null);
        this.actionInteriorType = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[7];
        this.actionInteriorType.setTag(null);
        this.actionNext = (android.widget.Button) bindings[10];
        this.actionNext.setTag(null);
        this.actionStyle = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[3];
        this.actionStyle.setTag(null);
        this.actionUpdate = (android.widget.Button) bindings[9];
        this.actionUpdate.setTag(null);
        this.buttonContainer = (android.widget.LinearLayout) bindings[12];
        this.inputMileage = (android.widget.EditText) bindings[2];
        this.inputMileage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.torsavex.quickoffers.databinding.ViewYmmVinHeaderBinding) bindings[11];
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view and installs the mileage
        // text watcher.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800 rather than OR-ing it in; since every block mask in
                // executeBindings includes 0x800, this bit alone re-evaluates every expression.
                mDirtyFlags = 0x800L;
        }
        // The included header has its own dirty state, so it must be invalidated separately or it
        // would keep stale content.
        mboundView11.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first under the lock, then defers to the header, so
            // pending work in either one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding untouched and
        // returns false so the caller can tell it was not applied.
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            setViewModel((com.torsavex.quickoffers.survey.information.CarInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewModel(com.torsavex.quickoffers.survey.information.CarInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every block mask, so a new view model re-reads and re-registers all
            // ten observables. For example, with a null model every status becomes null, the
            // buttons are disabled and actionNext is visible.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding itself that the viewModel property changed,
        // separately from the view rebind requested next.
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public com.torsavex.quickoffers.survey.information.CarInformationViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so case
        // n here must stay paired with registration n there.
        switch (localFieldId) {
            case 0 :
                return onChangeInteriorColorComplete((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTrim((android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.BlackBookTrim>) object, fieldId);
            case 2 :
                return onChangeMileage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeGreenButtonEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFeaturesComplete((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeHasFeatures((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeExteriorColorComplete((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeInteriorTypeComplete((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeEditMode((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVehicle((android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to BR._all, the id an ObservableBoolean or ObservableField
     * reports when its value is set. It sets its own bit and returns true to request a rebind, and
     * any other field id is ignored and returns false.
     */
    private boolean onChangeInteriorColorComplete(android.databinding.ObservableBoolean ViewModelInteriorColorComplete, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Trim changes set 0x2, which re-evaluates the style status and the enabled state of the
     * exterior color, interior color and interior type rows.
     */
    private boolean onChangeTrim(android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.BlackBookTrim> ViewModelTrim, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMileage(android.databinding.ObservableField<java.lang.String> ViewModelMileage, int fieldId) {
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
    /**
     * Bit 0x8 drives the enabled state of both actionNext and actionUpdate.
     */
    private boolean onChangeGreenButtonEnabled(android.databinding.ObservableBoolean ViewModelGreenButtonEnabled, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFeaturesComplete(android.databinding.ObservableBoolean ViewModelFeaturesComplete, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasFeatures(android.databinding.ObservableBoolean ViewModelHasFeatures, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExteriorColorComplete(android.databinding.ObservableBoolean ViewModelExteriorColorComplete, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInteriorTypeComplete(android.databinding.ObservableBoolean ViewModelInteriorTypeComplete, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 flips the visibilities of actionNext and mboundView8 together.
     */
    private boolean onChangeEditMode(android.databinding.ObservableBoolean ViewModelEditMode, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 only re-sends the vehicle to the included header.
     */
    private boolean onChangeVehicle(android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle> ViewModelVehicle, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringViewModelTrimCompleted = null;
        android.databinding.ObservableBoolean ViewModelInteriorColor = null;
        int ViewModelEditModeViewVISIBLEViewGONE = 0;
        boolean ViewModelTrimNotNull = false;
        android.databinding.ObservableField<java.lang.String> ViewModelMileageViewModel = null;
        android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.BlackBookTrim> ViewModelTrimViewModel = null;
        java.lang.String ViewModelMileage = null;
        int ViewModelEditModeViewGONEViewVISIBLE = 0;
        java.lang.String stringViewModelInteriorTypeCompleteCompleted = null;
        android.databinding.ObservableBoolean ViewModelInteriorTypeComplete = null;
        android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle> ViewModelVehicleViewModel = null;
        com.torsavex.quickoffers.model.vehicle.Vehicle ViewModelVehicle = null;
        boolean ViewModelInteriorTypeComplete1 = false;
        android.databinding.ObservableBoolean ViewModelFeaturesComplete = null;
        boolean ViewModelFeaturesComplete1 = false;
        android.databinding.ObservableBoolean ViewModelEditMode = null;
        boolean ViewModelEditMode1 = false;
        java.lang.String stringViewModelFeaturesCompleteCompleted = null;
        android.databinding.ObservableBoolean ViewModelGreenButtonEnabled = null;
        int ViewModelHasFeaturesViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean ViewModelHasFeatures = null;
        boolean ViewModelHasFeatures1 = false;
        boolean ViewModelInteriorColorComplete = false;
        boolean ViewModelGreenButtonEnabled1 = false;
        android.databinding.ObservableBoolean ViewModelExteriorColorComplete = null;
        boolean ViewModelExteriorColorComplete1 = false;
        java.lang.String stringViewModelExteriorColorCompleteCompleted = null;
        java.lang.String stringViewModelInteriorColorCompleted = null;
        com.torsavex.quickoffers.model.vehicle.BlackBookTrim ViewModelTrimViewModelTrim = null;


        // 0xfff covers every source bit, so the reads below are skipped entirely when nothing is
        // dirty.
        if (((dirtyFlags & 0xfffL) != 0)) {


                // 0xc01 is 0x800 | 0x400 | 0x1: the block runs on full invalidation, on a new view
                // model, or when interiorColorComplete changes. The same pattern, with a different
                // low bit, gates every block below.
                if (((dirtyFlags & 0xc01L) != 0)) {


                        // read viewModel.interiorColorComplete
                        ViewModelInteriorColor = (((mViewModel) != null) ? mViewModel.interiorColorComplete : null);
                        // Moves listener slot 0 to the current observable, dropping the old one,
                        // so replacing the view model stops updates from the previous model's
                        // field. A null observable just unregisters the slot.
                        updateRegistration(0, ViewModelInteriorColor);
                        // read viewModel.interiorColorComplete.get()
                        ViewModelInteriorColorComplete = (ViewModelInteriorColor != null) ? ViewModelInteriorColor.get() : false;
                        if (((dirtyFlags & 0xc01L) != 0)) {
                            if (ViewModelInteriorColorComplete) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read viewModel.interiorColorComplete.get() ? @string/completed : null
                        stringViewModelInteriorColorCompleted = (ViewModelInteriorColorComplete ? actionInteriorColor.getResources().getString(R.string.completed) : null);
                }
                if (((dirtyFlags & 0xc02L) != 0)) {


                        // read viewModel.trim
                        ViewModelTrimViewModel = ((mViewModel != null) ? mViewModel.trim : null);
                        // Trim is an ObservableField, so a null inner value and a null view model
                        // both lead to the same not-null test being false.
                        updateRegistration(1, ViewModelTrimViewModel);
                        // read viewModel.trim.get()
                        ViewModelTrimViewModelTrim = (ViewModelTrimViewModel != null) ? ViewModelTrimViewModel.get() : null;

                        // read viewModel.trim.get() != null
                        ViewModelTrimNotNull = (ViewModelTrimViewModelTrim) != (null);
                        if (((dirtyFlags & 0xc02L) != 0)) {
                            if (ViewModelTrimNotNull) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewModel.trim.get() != null ? @string/completed : null
                        stringViewModelTrimCompleted = (ViewModelTrimNotNull) ? actionStyle.getResources().getString(R.string.completed) : null;
                }
                if (((dirtyFlags & 0xc04L) != 0)) {


                        // read viewModel.mileage
                        ViewModelMileageViewModel = ((mViewModel != null) ? mViewModel.mileage : null);
                        // Slot 2 is the same mileage field the inverse listener writes to, so user
                        // edits also come back through this read.
                        updateRegistration(2, ViewModelMileageViewModel);



                        // read viewModel.mileage.get()
                        ViewModelMileage = (ViewModelMileageViewModel != null) ? ViewModelMileageViewModel.get() : null;
                }
                if (((dirtyFlags & 0xc08L) != 0)) {


                        // read viewModel.greenButtonEnabled
                        ViewModelGreenButtonEnabled = ((mViewModel != null) ? mViewModel.greenButtonEnabled : null);
                        updateRegistration(3, ViewModelGreenButtonEnabled);
                        // read viewModel.greenButtonEnabled.get()
                        ViewModelGreenButtonEnabled1 = (ViewModelGreenButtonEnabled != null) ? ViewModelGreenButtonEnabled.get() : false;
                }
                if (((dirtyFlags & 0xc10L) != 0)) {


                        // read viewModel.featuresComplete
                        ViewModelFeaturesComplete = ((mViewModel != null) ? mViewModel.featuresComplete : null);
                        updateRegistration(4, ViewModelFeaturesComplete);
                        // read viewModel.featuresComplete.get()
                        ViewModelFeaturesComplete1 = (ViewModelFeaturesComplete != null) ? ViewModelFeaturesComplete.get() : false;
                        if (((dirtyFlags & 0xc10L) != 0)) {
                            if (ViewModelFeaturesComplete1) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read viewModel.featuresComplete.get() ? @string/completed : null
                        stringViewModelFeaturesCompleteCompleted = (ViewModelFeaturesComplete1 ? actionFeatures.getResources().getString(R.string.completed) : null);
                }
                if (((dirtyFlags & 0xc20L) != 0)) {


                        // read viewModel.hasFeatures
                        ViewModelHasFeatures = ((mViewModel != null) ? mViewModel.hasFeatures : null);
                        updateRegistration(5, ViewModelHasFeatures);
                        // read viewModel.hasFeatures.get()
                        ViewModelHasFeatures1 = (ViewModelHasFeatures != null) ? ViewModelHasFeatures.get() : false;
                        if (((dirtyFlags & 0xc20L) != 0)) {
                            if (ViewModelHasFeatures1) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read viewModel.hasFeatures.get() ? View.VISIBLE : View.GONE
                        ViewModelHasFeaturesViewVISIBLEViewGONE = (ViewModelHasFeatures1 ? View.VISIBLE : View.GONE);
                }
                if (((dirtyFlags & 0xc40L) != 0)) {


                        // read viewModel.exteriorColorComplete
                        ViewModelExteriorColorComplete = ((mViewModel != null) ? mViewModel.exteriorColorComplete : null);
                        updateRegistration(6, ViewModelExteriorColorComplete);
                        // read viewModel.exteriorColorComplete.get()
                        ViewModelExteriorColorComplete1 = (ViewModelExteriorColorComplete != null) ? ViewModelExteriorColorComplete.get() : false;
                        if (((dirtyFlags & 0xc40L) != 0)) {
                            if (ViewModelExteriorColorComplete1) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read viewModel.exteriorColorComplete.get() ? @string/completed : null
                        stringViewModelExteriorColorCompleteCompleted = (ViewModelExteriorColorComplete1 ? actionExteriorColor.getResources().getString(R.string.completed) : null);
                }
                if (((dirtyFlags & 0xc80L) != 0)) {


                        // read viewModel.interiorTypeComplete
                        ViewModelInteriorTypeComplete = ((mViewModel != null) ? mViewModel.interiorTypeComplete : null);
                        updateRegistration(7, ViewModelInteriorTypeComplete);
                        // read viewModel.interiorTypeComplete.get()
                        ViewModelInteriorTypeComplete1 = (ViewModelInteriorTypeComplete != null) ? ViewModelInteriorTypeComplete.get() : false;
                        if (((dirtyFlags & 0xc80L) != 0)) {
                            if (ViewModelInteriorTypeComplete1) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.interiorTypeComplete.get() ? @string/completed : null
                        stringViewModelInteriorTypeCompleteCompleted = ((ViewModelInteriorTypeComplete1 ? actionInteriorType.getResources().getString(R.string.completed) : null));
                }
                if (((dirtyFlags & 0xd00L) != 0)) {


                        // read viewModel.editMode
                        ViewModelEditMode = ((mViewModel != null) ? mViewModel.editMode : null);
                        updateRegistration(8, ViewModelEditMode);
                        // read viewModel.editMode.get()
                        ViewModelEditMode1 = (ViewModelEditMode != null) ? ViewModelEditMode.get() : false;
                        if (((dirtyFlags & 0xd00L) != 0)) {
                            if (ViewModelEditMode1) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        if (((dirtyFlags & 0xd00L) != 0)) {
                            if (ViewModelEditMode1) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }


                        // read viewModel.editMode.get() ? View.VISIBLE : View.GONE
                        ViewModelEditModeViewVISIBLEViewGONE = ((ViewModelEditMode1) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.editMode.get() ? View.GONE : View.VISIBLE
                        ViewModelEditModeViewGONEViewVISIBLE = ((ViewModelEditMode1) ? (View.GONE) : (View.VISIBLE));
                }
                if (((dirtyFlags & 0xe00L) != 0)) {


                        // read viewModel.vehicle
                        ViewModelVehicleViewModel = ((mViewModel != null) ? mViewModel.vehicle : null);
                        updateRegistration(9, ViewModelVehicleViewModel);
                        // read viewModel.vehicle.get()
                        ViewModelVehicle = (ViewModelVehicleViewModel != null) ? ViewModelVehicleViewModel.get() : null;
                }
        }
        // The apply phase tests the same masks as the read phase, so each view setter runs only
        // when one of its inputs was read in this pass.
        if ((0xc40L & dirtyFlags) != 0) {

            this.actionExteriorColor.setStatus(stringViewModelExteriorColorCompleteCompleted);
        }
        // The three setEnabled calls and the style status share the trim mask because they all
        // depend on whether a trim is chosen.
        if ((0xc02L & dirtyFlags) != 0) {

            this.actionExteriorColor.setEnabled(ViewModelTrimNotNull);
            this.actionInteriorColor.setEnabled(ViewModelTrimNotNull);
            this.actionInteriorType.setEnabled(ViewModelTrimNotNull);
            this.actionStyle.setStatus(stringViewModelTrimCompleted);
        }
        if ((0xc20L & dirtyFlags) != 0) {

            this.actionFeatures.setVisibility(ViewModelHasFeaturesViewVISIBLEViewGONE);
        }
        if ((0xc10L & dirtyFlags) != 0) {

            this.actionFeatures.setStatus(stringViewModelFeaturesCompleteCompleted);
        }
        if ((0xc01L & dirtyFlags) != 0) {

            this.actionInteriorColor.setStatus(stringViewModelInteriorColorCompleted);
        }
        if ((0xc80L & dirtyFlags) != 0) {

            this.actionInteriorType.setStatus(stringViewModelInteriorTypeCompleteCompleted);
        }
        // Next and Update share one enabled value; only one of them is shown at a time through the
        // editMode visibility below.
        if ((0xc08L & dirtyFlags) != 0) {

            this.actionNext.setEnabled(ViewModelGreenButtonEnabled1);
            this.actionUpdate.setEnabled(ViewModelGreenButtonEnabled1);
        }
        if ((0xd00L & dirtyFlags) != 0) {

            this.actionNext.setVisibility(ViewModelEditModeViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(ViewModelEditModeViewVISIBLEViewGONE);
        }
        if ((0xc04L & dirtyFlags) != 0) {

            // Runs on full invalidation, on a new model, or on a mileage change, writing the
            // model's text into the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputMileage, ViewModelMileage);
        }
        if ((0x800L & dirtyFlags) != 0) {

            // The watcher is attached only under 0x800, a full invalidation, so it is added once
            // per invalidateAll and not on every mileage or view-model change. The three null
            // arguments mean no before-change, on-change or after-change callbacks besides the
            // inverse listener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputMileage, null, null, null, inputMileageTextWatcher);
        }
        if ((0xe00L & dirtyFlags) != 0) {

            // The header gets the vehicle through its own setter, which marks its own dirty state.
            this.mboundView11.setVehicle(ViewModelVehicle);
        }
        // Flushes the header in the same pass, so it never lags behind this binding even when only
        // its own bits were dirty.
        mboundView11.executePendingBindings();
    }

    /**
     * Uses the application's default binding component; DataBindingUtil.inflate can attach the new
     * layout to root when attachToRoot is true.
     */
    public static ActivityCarInformationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInformationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil, which returns a binding of
        // this type for activity_car_information.
        return (ActivityCarInformationBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.activity_car_information, root, attachToRoot, bindingComponent);
    }
    public static ActivityCarInformationBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent, so layout params from a container are not applied.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInformationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attach, then routes through bind so the tag
        // check below still applies.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.activity_car_information, null, false), bindingComponent);
    }
    public static ActivityCarInformationBinding bind(android.view.View view) {
        // Same as the two-argument bind, but with the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarInformationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this exact layout; any other view, including one
        // with a null tag, fails with a RuntimeException that names the tag found.
        if (!"layout/activity_car_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps views, tags the root and schedules the first
        // full bind through the constructor.
        return new ActivityCarInformationBinding(bindingComponent, view);
    }
}
