/*
 * Keeps the add-photos screen's views in step with an AddPhotosViewModel. The constructor takes
 * the views out of the inflated layout, and every static bind and inflate method leads to it,
 * through the layout's tag check or through DataBindingUtil. Changes to the view model's four
 * observable fields, a new view model and invalidateAll each set their own bit in the shared
 * mDirtyFlags mask. executeBindings takes and clears that mask under the lock, reads the observed
 * values and touches only the views whose bits are set, so an update needs a flag set and then a
 * rebind.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.photos.AddPhotosViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivityAddPhotosBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found only by id, paired with their slot in the bindings array; the rest are found by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button actionAddLater;
    public final Button actionDone;
    public final Button actionNext;
    public final TextView actionPhotoTips;
    public final LinearLayout buttonContainer;
    private final RelativeLayout rootView;
    private final LinearNavigationRow damagePhotosRow;
    private AddPhotosViewModel mViewModel;

    /**
     * Pending-work bits: 0x1 damagePhotosOffered, 0x2 nextButtonEnabled, 0x4 requestId, 0x8 a new
     * view model, 0x10 a full refresh, 0x20 editMode. Starting at -1L sets every bit until the
     * first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.action_photo_tips, 5);
        sViewsWithIds.put(R.id.button_container, 6);
    }

    public ActivityAddPhotosBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable fields this binding may register, ids 0 to 3, as used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Seven slots: tagged views at 0 to 4, plus the two id-only views placed at 5 and 6 by
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionAddLater = (Button) bindings[2];
        // Clearing the binding tag once the view has been collected leaves its tag free for other
        // use.
        this.actionAddLater.setTag(null);
        this.actionDone = (Button) bindings[4];
        this.actionDone.setTag(null);
        this.actionNext = (Button) bindings[3];
        this.actionNext.setTag(null);
        this.actionPhotoTips = (TextView) bindings[5];
        this.buttonContainer = (LinearLayout) bindings[6];
        this.damagePhotosRow = (LinearNavigationRow) bindings[1];
        this.damagePhotosRow.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view.
        invalidateAll();
    }

    public static ActivityAddPhotosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from a different layout fails here with a RuntimeException instead of a
        // later cast error.
        if (!"layout/activity_add_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPhotosBinding(bindingComponent, view);
    }

    public static ActivityAddPhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPhotosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must add the root view to a hierarchy itself.
        return bind(inflater.inflate(R.layout.activity_add_photos, null, false), bindingComponent);
    }

    public static ActivityAddPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddPhotosBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_photos, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known; any other id returns false and is left unset.
        switch(variableId) {
            case com.torsavex.quickoffers.BR.viewModel:
                setViewModel((com.torsavex.quickoffers.survey.photos.AddPhotosViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AddPhotosViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks in executeBindings, so a new view model refreshes
            // every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public AddPhotosViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change flagged during the pass
        // sets a fresh bit and gets its own later pass, rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddPhotosViewModel viewModel = mViewModel;
        boolean damagePhotosOffered = false;
        boolean nextButtonEnabled = false;
        boolean requestIdNull = false;
        boolean editMode = false;
        int damagePhotosRowVisibility = 0;
        int preSubmitButtonVisibility = 0;
        int actionDoneVisibility = 0;

        // 0x19 is the damagePhotosOffered, view-model and full-refresh bits; with a null view
        // model the row resolves to GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.damagePhotosOffered
            ObservableBoolean viewModelDamagePhotosOffered = (viewModel != null) ? viewModel.damagePhotosOffered : null;
            updateRegistration(0, viewModelDamagePhotosOffered);
            damagePhotosOffered = (viewModelDamagePhotosOffered != null) ? viewModelDamagePhotosOffered.get() : false;
            // read viewModel.damagePhotosOffered.get() ? View.VISIBLE : View.GONE
            damagePhotosRowVisibility = damagePhotosOffered ? View.VISIBLE : View.GONE;
        }
        // 0x1a covers nextButtonEnabled, view model and full refresh; a null view model leaves
        // Next disabled.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.nextButtonEnabled
            ObservableBoolean viewModelNextButtonEnabled = (viewModel != null) ? viewModel.nextButtonEnabled : null;
            updateRegistration(1, viewModelNextButtonEnabled);
            nextButtonEnabled = (viewModelNextButtonEnabled != null) ? viewModelNextButtonEnabled.get() : false;
        }
        // 0x3c covers requestId, view model, full refresh and editMode, since both values feed the
        // same visibilities.
        if ((dirtyFlags & 0x3cL) != 0) {
            // read viewModel.editMode
            ObservableBoolean viewModelEditMode = (viewModel != null) ? viewModel.editMode : null;
            // editMode takes registration id 3 and requestId id 2, matching cases 3 and 2 in
            // onFieldChange.
            updateRegistration(3, viewModelEditMode);
            editMode = (viewModelEditMode != null) ? viewModelEditMode.get() : false;
            // read viewModel.requestId
            ObservableField<String> viewModelRequestId = (viewModel != null) ? viewModel.requestId : null;
            updateRegistration(2, viewModelRequestId);
            String requestId = (viewModelRequestId != null) ? viewModelRequestId.get() : null;
            // read viewModel.requestId.get() == null
            requestIdNull = requestId == null;
            // read viewModel.requestId.get() == null && !viewModel.editMode.get() ? View.VISIBLE : View.GONE
            preSubmitButtonVisibility = requestIdNull && !editMode ? View.VISIBLE : View.GONE;
            // read viewModel.requestId.get() != null || viewModel.editMode.get() ? View.VISIBLE : View.GONE
            actionDoneVisibility = requestIdNull && !editMode ? View.GONE : View.VISIBLE;
        }
        // The writes are split from the reads and guarded by the same masks, so a view changes
        // only when one of its inputs is flagged.
        if ((dirtyFlags & 0x19L) != 0) {
            this.damagePhotosRow.setVisibility(damagePhotosRowVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.actionNext.setEnabled(nextButtonEnabled);
        }
        // Add Later and Next share one visibility and Done takes the opposite: with requestId
        // "abc" and editMode false, requestIdNull is false, so Add Later and Next go GONE and Done
        // shows; with a null requestId and editMode false it is the reverse.
        if ((dirtyFlags & 0x3cL) != 0) {
            this.actionAddLater.setVisibility(preSubmitButtonVisibility);
            this.actionDone.setVisibility(actionDoneVisibility);
            this.actionNext.setVisibility(preSubmitButtonVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is in every mask, so any other bits pending
                // are already covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every flagged change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true tells the base class
        // the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDamagePhotosOffered((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNextButtonEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRequestId((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEditMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDamagePhotosOffered(ObservableBoolean DamagePhotosOffered, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change, which is what an observable field sends on set, marks the
            // field dirty; other ids return false and cause no rebind.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNextButtonEnabled(ObservableBoolean NextButtonEnabled, int fieldId) {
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
    private boolean onChangeRequestId(ObservableField<String> RequestId, int fieldId) {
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
    private boolean onChangeEditMode(ObservableBoolean EditMode, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        // editMode takes 0x20 rather than 0x8, because 0x8 already marks a new
                        // view model.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
}
