/*
 * Keeps the car-condition screen's views in step with a CarConditionViewModel and an included
 * year-make-model header binding. Nine observable values, one per category answer plus tire and
 * brake condition, editMode and vehicle, are registered and each sets its own bit in mDirtyFlags
 * when it changes; setViewModel and invalidateAll set two more bits. executeBindings takes and
 * clears that mask under the lock, turns each stored code into a status string on its
 * LinearNavigationRow, flips edit-mode visibilities, hands the vehicle to the header, and then
 * always runs the header's own pending bindings. invalidateAll and hasPendingBindings likewise
 * cover the header as well as this binding.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

import com.torsavex.quickoffers.R;

public class ActivityCarConditionBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the header layout included inside the view at slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    // views
    public final android.widget.Button actionCancel;
    public final android.widget.Button actionNext;
    public final android.widget.Button actionUpdate;
    public final android.widget.LinearLayout buttonContainer;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView10;
    private final com.torsavex.quickoffers.databinding.ViewYmmVinHeaderBinding mboundView2;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView3;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView4;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView5;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView6;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView7;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView8;
    private final com.torsavex.quickoffers.widget.LinearNavigationRow mboundView9;
    private com.torsavex.quickoffers.survey.condition.CarConditionViewModel mViewModel;
    /**
     * Pending-work bits: 0x1 exterior, 0x2 interior, 0x4 mechanical, 0x8 warning lights, 0x10
     * tires, 0x20 brakes, 0x40 spare keys, 0x80 editMode, 0x100 vehicle, 0x200 a new view model,
     * 0x400 a full refresh; -1L sets them all before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Fifteen slots, the same count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // The header layout goes inside the view at slot 1, and its binding lands at slot 2 of the
        // bindings array.
        sIncludes.setIncludes(1, new String[] {"view_ymm_vin_header"},
            new int[] {2}, new int[] {com.torsavex.quickoffers.R.layout.view_ymm_vin_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id only and sit at slots 12 to 14, past the tagged views
        // at 0 to 11.
        sViewsWithIds.put(com.torsavex.quickoffers.R.id.action_update, 12);
        sViewsWithIds.put(com.torsavex.quickoffers.R.id.action_cancel, 13);
        sViewsWithIds.put(com.torsavex.quickoffers.R.id.button_container, 14);
    }
    
    public ActivityCarConditionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine observable registrations, ids 0 to 8, matching the nine cases in onFieldChange.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only views collected through a binding tag have it
        // cleared below.
        this.actionCancel = (android.widget.Button) bindings[13];
        this.actionNext = (android.widget.Button) bindings[11];
        this.actionNext.setTag(null);
        this.actionUpdate = (android.widget.Button) bindings[12];
        this.buttonContainer = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        // Slot 2 holds the included header's own binding object, not a view, so no tag is cleared
        // for it.
        this.mboundView2 = (com.torsavex.quickoffers.databinding.ViewYmmVinHeaderBinding) bindings[2];
        this.mboundView3 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.torsavex.quickoffers.widget.LinearNavigationRow) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, and through invalidateAll also flags the header, so the first
        // pass fills every row.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is in every mask, so any other pending bits are
                // already covered.
                mDirtyFlags = 0x400L;
        }
        // The header binding keeps its own dirty state and must be invalidated separately.
        mboundView2.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included header counts as pending for this screen too.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id leaves state unchanged and
        // returns false.
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            setViewModel((com.torsavex.quickoffers.survey.condition.CarConditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewModel(com.torsavex.quickoffers.survey.condition.CarConditionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every per-view mask, so a new view model re-reads all nine values
            // and re-registers each for changes.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        // Schedules the pass that applies the new view model; setting the flag alone changes
        // nothing on screen.
        super.requestRebind();
    }
    public com.torsavex.quickoffers.survey.condition.CarConditionViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow updateRegistration in executeBindings: 0 to 6 are the category values, 7
        // editMode, 8 vehicle.
        switch (localFieldId) {
            case 0 :
                return onChangeExteriorCategoryYesNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInteriorCategoryYesNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMechanicalCategoryYesNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWarningLightsCategoryYesNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTireCondition((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBrakeCondition((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSpareKeysCategoryYesNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeEditMode((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVehicle((android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExteriorCategoryYesNo(android.databinding.ObservableField<java.lang.String> ViewModelExteriorCategoryYesNo, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change, which an observable field sends when set, marks the field
            // dirty; any other id returns false and requests no rebind.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInteriorCategoryYesNo(android.databinding.ObservableField<java.lang.String> ViewModelInteriorCategoryYesNo, int fieldId) {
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
    private boolean onChangeMechanicalCategoryYesNo(android.databinding.ObservableField<java.lang.String> ViewModelMechanicalCategoryYesNo, int fieldId) {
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
    private boolean onChangeWarningLightsCategoryYesNo(android.databinding.ObservableField<java.lang.String> ViewModelWarningLightsCategoryYesNo, int fieldId) {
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
    private boolean onChangeTireCondition(android.databinding.ObservableField<java.lang.String> ViewModelTireCondition, int fieldId) {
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
    private boolean onChangeBrakeCondition(android.databinding.ObservableField<java.lang.String> ViewModelBrakeCondition, int fieldId) {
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
    private boolean onChangeSpareKeysCategoryYesNo(android.databinding.ObservableField<java.lang.String> ViewModelSpareKeysCategoryYesNo, int fieldId) {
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
    private boolean onChangeEditMode(android.databinding.ObservableBoolean ViewModelEditMode, int fieldId) {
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
    private boolean onChangeVehicle(android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle> ViewModelVehicle, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        // 0x100 is read only by the 0x700 mask, so a vehicle change refreshes the
                        // header and nothing else.
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so a change flagged during this pass keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null, false or 0 so that a view whose block is skipped still has a
        // defined value, though only views whose mask is hit are written.
        android.databinding.ObservableField<java.lang.String> ViewModelExteriorCategoryYesNo = null;
        java.lang.String ViewModelExteriorCategoryYesNo1 = null;
        java.lang.String ViewModelExteriorCategoryYesNoStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelInteriorCategoryYesNo = null;
        java.lang.String ViewModelInteriorCategoryYesNo1 = null;
        java.lang.String ViewModelInteriorCategoryYesNoStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelMechanicalCategoryYesNo = null;
        java.lang.String ViewModelMechanicalCategoryYesNo1 = null;
        java.lang.String ViewModelMechanicalCategoryYesNoStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelWarningLightsCategoryYesNo = null;
        java.lang.String ViewModelWarningLightsCategoryYesNo1 = null;
        java.lang.String ViewModelWarningLightsCategoryYesNoStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTireCondition = null;
        java.lang.String ViewModelTireCondition1 = null;
        java.lang.String ViewModelTireConditionStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelBrakeCondition = null;
        java.lang.String ViewModelBrakeCondition1 = null;
        java.lang.String ViewModelBrakeConditionStatus = null;
        android.databinding.ObservableField<java.lang.String> ViewModelSpareKeysCategoryYesNo = null;
        java.lang.String ViewModelSpareKeysCategoryYesNo1 = null;
        java.lang.String ViewModelSpareKeysCategoryYesNoStatus = null;
        android.databinding.ObservableBoolean ViewModelEditMode = null;
        boolean ViewModelEditMode1 = false;
        int ViewModelEditModeViewVISIBLEViewGONE = 0;
        int ViewModelEditModeViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle> ViewModelVehicleViewModel = null;
        com.torsavex.quickoffers.model.vehicle.Vehicle ViewModelVehicle = null;


        // 0x7ff is all eleven bits; with none set, only the header's pending bindings run at the
        // end.
        if (((dirtyFlags & 0x7ffL) != 0)) {


                // Each 0x6nn mask is one field's bit plus the view-model and full-refresh bits. A
                // non-null view model is read through its category view models without a check on
                // them, so these must already be set.
                if (((dirtyFlags & 0x601L) != 0)) {


                        // read viewModel.exteriorCategoryViewModel.categoryYesNo
                        ViewModelExteriorCategoryYesNo = ((mViewModel != null) ? mViewModel.exteriorCategoryViewModel.categoryYesNo : null);
                        // Registering again on each pass moves the listener onto whatever field
                        // the current view model holds, so a replaced view model stops driving
                        // these rows.
                        updateRegistration(0, ViewModelExteriorCategoryYesNo);
                        // read viewModel.exteriorCategoryViewModel.categoryYesNo.get()
                        ViewModelExteriorCategoryYesNo1 = (ViewModelExteriorCategoryYesNo != null) ? ViewModelExteriorCategoryYesNo.get() : null;


                        // read ("YES").equals(viewModel.exteriorCategoryViewModel.categoryYesNo.get()) ? @string/yes : ("NO").equals(viewModel.exteriorCategoryViewModel.categoryYesNo.get()) ? @string/no : null
                        ViewModelExteriorCategoryYesNoStatus = (("YES").equals(ViewModelExteriorCategoryYesNo1) ? mboundView3.getResources().getString(R.string.yes) : (("NO").equals(ViewModelExteriorCategoryYesNo1) ? mboundView3.getResources().getString(R.string.no) : null));
                }

                // Mapping as for exterior: "YES" gives the yes string, "NO" the no string, and
                // anything else, including null or "Yes", gives null, since equals is
                // case-sensitive.
                if (((dirtyFlags & 0x602L) != 0)) {


                        // read viewModel.interiorCategoryViewModel.categoryYesNo
                        ViewModelInteriorCategoryYesNo = ((mViewModel != null) ? mViewModel.interiorCategoryViewModel.categoryYesNo : null);
                        updateRegistration(1, ViewModelInteriorCategoryYesNo);
                        // read viewModel.interiorCategoryViewModel.categoryYesNo.get()
                        ViewModelInteriorCategoryYesNo1 = (ViewModelInteriorCategoryYesNo != null) ? ViewModelInteriorCategoryYesNo.get() : null;


                        // read ("YES").equals(viewModel.interiorCategoryViewModel.categoryYesNo.get()) ? @string/yes : ("NO").equals(viewModel.interiorCategoryViewModel.categoryYesNo.get()) ? @string/no : null
                        ViewModelInteriorCategoryYesNoStatus = (("YES").equals(ViewModelInteriorCategoryYesNo1) ? mboundView4.getResources().getString(R.string.yes) : (("NO").equals(ViewModelInteriorCategoryYesNo1) ? mboundView4.getResources().getString(R.string.no) : null));
                }

                // With a null view model the value read is null, so the mechanical row gets a null
                // status.
                if (((dirtyFlags & 0x604L) != 0)) {


                        // read viewModel.mechanicalCategoryViewModel.categoryYesNo
                        ViewModelMechanicalCategoryYesNo = ((mViewModel != null) ? mViewModel.mechanicalCategoryViewModel.categoryYesNo : null);
                        updateRegistration(2, ViewModelMechanicalCategoryYesNo);
                        // read viewModel.mechanicalCategoryViewModel.categoryYesNo.get()
                        ViewModelMechanicalCategoryYesNo1 = (ViewModelMechanicalCategoryYesNo != null) ? ViewModelMechanicalCategoryYesNo.get() : null;


                        // read ("YES").equals(viewModel.mechanicalCategoryViewModel.categoryYesNo.get()) ? @string/yes : ("NO").equals(viewModel.mechanicalCategoryViewModel.categoryYesNo.get()) ? @string/no : null
                        ViewModelMechanicalCategoryYesNoStatus = (("YES").equals(ViewModelMechanicalCategoryYesNo1) ? mboundView5.getResources().getString(R.string.yes) : (("NO").equals(ViewModelMechanicalCategoryYesNo1) ? mboundView5.getResources().getString(R.string.no) : null));
                }

                // The warning-lights row follows the same YES and NO mapping, using the row view's
                // resources for the strings.
                if (((dirtyFlags & 0x608L) != 0)) {


                        // read viewModel.warningLightsCategoryViewModel.categoryYesNo
                        ViewModelWarningLightsCategoryYesNo = ((mViewModel != null) ? mViewModel.warningLightsCategoryViewModel.categoryYesNo : null);
                        updateRegistration(3, ViewModelWarningLightsCategoryYesNo);
                        // read viewModel.warningLightsCategoryViewModel.categoryYesNo.get()
                        ViewModelWarningLightsCategoryYesNo1 = (ViewModelWarningLightsCategoryYesNo != null) ? ViewModelWarningLightsCategoryYesNo.get() : null;


                        // read ("YES").equals(viewModel.warningLightsCategoryViewModel.categoryYesNo.get()) ? @string/yes : ("NO").equals(viewModel.warningLightsCategoryViewModel.categoryYesNo.get()) ? @string/no : null
                        ViewModelWarningLightsCategoryYesNoStatus = (("YES").equals(ViewModelWarningLightsCategoryYesNo1) ? mboundView6.getResources().getString(R.string.yes) : (("NO").equals(ViewModelWarningLightsCategoryYesNo1) ? mboundView6.getResources().getString(R.string.no) : null));
                }

                // Tire codes map three ways: "GOOD", "NEW" and "NEEDREPL" pick their label
                // strings; any other code, for example "USED", gives null.
                if (((dirtyFlags & 0x610L) != 0)) {


                        // read viewModel.tiresBrakesCategoryViewModel.tireCondition
                        ViewModelTireCondition = ((mViewModel != null) ? mViewModel.tiresBrakesCategoryViewModel.tireCondition : null);
                        // Tire and brake condition are separate observables on the same
                        // tires-and-brakes view model, each with its own id and bit.
                        updateRegistration(4, ViewModelTireCondition);
                        // read viewModel.tiresBrakesCategoryViewModel.tireCondition.get()
                        ViewModelTireCondition1 = (ViewModelTireCondition != null) ? ViewModelTireCondition.get() : null;


                        // read ("GOOD").equals(viewModel.tiresBrakesCategoryViewModel.tireCondition.get()) ? @string/label_condition_good : ("NEW").equals(..) ? @string/label_condition_new : ("NEEDREPL").equals(..) ? @string/label_condition_needs_replacement : null
                        ViewModelTireConditionStatus = (("GOOD").equals(ViewModelTireCondition1) ? mboundView7.getResources().getString(R.string.label_condition_good) : (("NEW").equals(ViewModelTireCondition1) ? mboundView7.getResources().getString(R.string.label_condition_new) : (("NEEDREPL").equals(ViewModelTireCondition1) ? mboundView7.getResources().getString(R.string.label_condition_needs_replacement) : null)));
                }

                // Same three-code mapping as tires, registered under id 5 with bit 0x20.
                if (((dirtyFlags & 0x620L) != 0)) {


                        // read viewModel.tiresBrakesCategoryViewModel.brakeCondition
                        ViewModelBrakeCondition = ((mViewModel != null) ? mViewModel.tiresBrakesCategoryViewModel.brakeCondition : null);
                        updateRegistration(5, ViewModelBrakeCondition);
                        // read viewModel.tiresBrakesCategoryViewModel.brakeCondition.get()
                        ViewModelBrakeCondition1 = (ViewModelBrakeCondition != null) ? ViewModelBrakeCondition.get() : null;


                        // read ("GOOD").equals(viewModel.tiresBrakesCategoryViewModel.brakeCondition.get()) ? @string/label_condition_good : ("NEW").equals(..) ? @string/label_condition_new : ("NEEDREPL").equals(..) ? @string/label_condition_needs_replacement : null
                        ViewModelBrakeConditionStatus = (("GOOD").equals(ViewModelBrakeCondition1) ? mboundView8.getResources().getString(R.string.label_condition_good) : (("NEW").equals(ViewModelBrakeCondition1) ? mboundView8.getResources().getString(R.string.label_condition_new) : (("NEEDREPL").equals(ViewModelBrakeCondition1) ? mboundView8.getResources().getString(R.string.label_condition_needs_replacement) : null)));
                }

                // Spare keys use the YES and NO mapping under id 6 and bit 0x40.
                if (((dirtyFlags & 0x640L) != 0)) {


                        // read viewModel.spareKeysCategoryViewModel.categoryYesNo
                        ViewModelSpareKeysCategoryYesNo = ((mViewModel != null) ? mViewModel.spareKeysCategoryViewModel.categoryYesNo : null);
                        updateRegistration(6, ViewModelSpareKeysCategoryYesNo);
                        // read viewModel.spareKeysCategoryViewModel.categoryYesNo.get()
                        ViewModelSpareKeysCategoryYesNo1 = (ViewModelSpareKeysCategoryYesNo != null) ? ViewModelSpareKeysCategoryYesNo.get() : null;


                        // read ("YES").equals(viewModel.spareKeysCategoryViewModel.categoryYesNo.get()) ? @string/yes : ("NO").equals(viewModel.spareKeysCategoryViewModel.categoryYesNo.get()) ? @string/no : null
                        ViewModelSpareKeysCategoryYesNoStatus = (("YES").equals(ViewModelSpareKeysCategoryYesNo1) ? mboundView9.getResources().getString(R.string.yes) : (("NO").equals(ViewModelSpareKeysCategoryYesNo1) ? mboundView9.getResources().getString(R.string.no) : null));
                }
                // editMode yields two opposite visibilities; with a null view model editMode reads
                // false, so Next shows and the other container is GONE.
                if (((dirtyFlags & 0x680L) != 0)) {


                        // read viewModel.editMode
                        ViewModelEditMode = ((mViewModel != null) ? mViewModel.editMode : null);
                        updateRegistration(7, ViewModelEditMode);
                        // read viewModel.editMode.get()
                        ViewModelEditMode1 = (ViewModelEditMode != null) ? ViewModelEditMode.get() : false;


                        // read viewModel.editMode.get() ? View.VISIBLE : View.GONE
                        ViewModelEditModeViewVISIBLEViewGONE = ((ViewModelEditMode1) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.editMode.get() ? View.GONE : View.VISIBLE
                        ViewModelEditModeViewGONEViewVISIBLE = ((ViewModelEditMode1) ? (View.GONE) : (View.VISIBLE));
                }
                // 0x700 is the vehicle, view-model and full-refresh bits.
                if (((dirtyFlags & 0x700L) != 0)) {


                        // read viewModel.vehicle
                        ViewModelVehicleViewModel = ((mViewModel != null) ? mViewModel.vehicle : null);
                        // The header receives the vehicle value itself, so the header is not
                        // notified of changes inside the vehicle object, only of a new vehicle set
                        // on the field.
                        updateRegistration(8, ViewModelVehicleViewModel);
                        // read viewModel.vehicle.get()
                        ViewModelVehicle = (ViewModelVehicleViewModel != null) ? ViewModelVehicleViewModel.get() : null;
                }
        }
        // Writes use the same masks as the reads, so a row is written only when its value was just
        // computed; for example, an exterior change sets 0x1, matching only 0x601, so only that
        // row updates.
        if ((0x601L & dirtyFlags) != 0) {

            this.mboundView3.setStatus(ViewModelExteriorCategoryYesNoStatus);
        }
        if ((0x602L & dirtyFlags) != 0) {

            this.mboundView4.setStatus(ViewModelInteriorCategoryYesNoStatus);
        }
        if ((0x604L & dirtyFlags) != 0) {

            this.mboundView5.setStatus(ViewModelMechanicalCategoryYesNoStatus);
        }
        if ((0x608L & dirtyFlags) != 0) {

            this.mboundView6.setStatus(ViewModelWarningLightsCategoryYesNoStatus);
        }
        if ((0x610L & dirtyFlags) != 0) {

            this.mboundView7.setStatus(ViewModelTireConditionStatus);
        }
        if ((0x620L & dirtyFlags) != 0) {

            this.mboundView8.setStatus(ViewModelBrakeConditionStatus);
        }
        if ((0x640L & dirtyFlags) != 0) {

            this.mboundView9.setStatus(ViewModelSpareKeysCategoryYesNoStatus);
        }
        // Next and the container at slot 10 always take opposite visibilities.
        if ((0x680L & dirtyFlags) != 0) {

            this.actionNext.setVisibility(ViewModelEditModeViewGONEViewVISIBLE);
            this.mboundView10.setVisibility(ViewModelEditModeViewVISIBLEViewGONE);
        }
        // Passing the vehicle to the header only flags it there; the header applies it in the call
        // below.
        if ((0x700L & dirtyFlags) != 0) {

            this.mboundView2.setVehicle(ViewModelVehicle);
        }
        // Runs every pass, even when no bit of this binding was set, so changes flagged in the
        // header alone are applied too.
        mboundView2.executePendingBindings();
    }

    public static ActivityCarConditionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarConditionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCarConditionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.activity_car_condition, root, attachToRoot, bindingComponent);
    }
    public static ActivityCarConditionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarConditionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.activity_car_condition, null, false), bindingComponent);
    }
    public static ActivityCarConditionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarConditionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout before any slot is cast to a view type.
        if (!"layout/activity_car_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCarConditionBinding(bindingComponent, view);
    }
}
