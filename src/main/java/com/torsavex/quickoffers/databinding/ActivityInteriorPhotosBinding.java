/*
 * Binds the interior photos screen layout to a PhotosViewModel. It finds the apply button, scroll
 * view and grid among the inflated views and keeps the button's enabled state in step with the
 * view model's applyButtonEnabled observable. Setting a view model, or a change in that
 * observable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes the current value to the button. The static bind and
 * inflate methods are the entry points, and bind refuses a root whose tag names a different
 * layout.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.photos.PhotosViewModel;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

public class ActivityInteriorPhotosBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id instead of by tag: the
     * scroll view goes into slot 2 and the grid into slot 3 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button actionApply;
    public final ExpandableHeightGridView grid;
    public final ScrollView scroll;
    private final RelativeLayout rootView;
    private PhotosViewModel mViewModel;

    /**
     * Bit 0 (0x1) marks a change inside applyButtonEnabled, bit 1 (0x2) a new view model and bit 2
     * (0x4) a full rebind. The constructor's invalidateAll replaces the starting all-ones value
     * with 0x4.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.grid, 3);
    }

    public ActivityInteriorPhotosBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots this binding can watch; slot 0 holds
        // applyButtonEnabled.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionApply = (Button) bindings[1];
        // The binding tag is needed only for the lookup in mapBindings, so it is cleared
        // afterwards. The grid and scroll view were found by id, so their tags are left alone.
        this.actionApply.setTag(null);
        this.grid = (ExpandableHeightGridView) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.scroll = (ScrollView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first pass sets the button state even before any view
        // model is supplied; without one the button starts disabled.
        invalidateAll();
    }

    public static ActivityInteriorPhotosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInteriorPhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout the view was inflated from. A view from any other layout
        // throws here instead of having its children cast into the wrong fields.
        if (!"layout/activity_interior_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInteriorPhotosBinding(bindingComponent, view);
    }

    public static ActivityInteriorPhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInteriorPhotosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_interior_photos, null, false), bindingComponent);
    }

    public static ActivityInteriorPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInteriorPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInteriorPhotosBinding)DataBindingUtil.inflate(inflater, R.layout.activity_interior_photos, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.torsavex.quickoffers.BR.viewModel:
                setViewModel((com.torsavex.quickoffers.survey.photos.PhotosViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(PhotosViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public PhotosViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a bit set by another thread
        // while this pass runs is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotosViewModel viewModel = mViewModel;
        boolean applyButtonEnabled = false;

        // Any of the three bits leads here. After setViewModel (0x2), the observable is re-read
        // from the new view model and slot 0 is re-registered, so later changes to it reach
        // onFieldChange. With a null view model the slot is registered with null and the button
        // ends up disabled.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.applyButtonEnabled
            ObservableBoolean viewModelApplyButtonEnabled = (viewModel != null) ? viewModel.applyButtonEnabled : null;
            updateRegistration(0, viewModelApplyButtonEnabled);
            applyButtonEnabled = (viewModelApplyButtonEnabled != null) ? viewModelApplyButtonEnabled.get() : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionApply.setEnabled(applyButtonEnabled);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeApplyButtonEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) counts. It sets bit 0, and returning true lets the base
     * class request a rebind; any other field id is ignored.
     */
    private boolean onChangeApplyButtonEnabled(ObservableBoolean ApplyButtonEnabled, int fieldId) {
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
}
