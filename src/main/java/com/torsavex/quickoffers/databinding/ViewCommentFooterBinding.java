/*
 * Keeps an EditText two-way bound to a DamageSelectorFragment's mComments field and enables it
 * only while its mSelectedOptionCount is above zero. During executeBindings the binding registers
 * listeners on both observables; their changes arrive in onFieldChange, which sets dirty bit 0x1
 * for comments or 0x2 for the count. setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings takes and clears these bits, re-reads only the values whose masks they hit, and
 * writes text and enabled state; user edits go back into mComments through the inverse listener.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.torsavex.quickoffers.survey.condition.DamageSelectorFragment;

public class ViewCommentFooterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.EditText inputComments;
    private final android.widget.LinearLayout mboundView0;
    private DamageSelectorFragment mViewModel;
    private long mDirtyFlags = -1;

    public ViewCommentFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching local ids 0 (comments) and 1 (option
        // count) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.inputComments = (android.widget.EditText) bindings[1];
        this.inputComments.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x8, the only bit that also installs the text
                // watcher, so the watcher is attached on the first pass after construction or
                // after each invalidateAll.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case com.torsavex.quickoffers.BR.viewModel:
                setViewModel((DamageSelectorFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 falls inside both masks 0xe and 0xd, so a new view model re-reads both observables
     * and moves both registrations onto its fields.
     */
    public void setViewModel(DamageSelectorFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public DamageSelectorFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMComments((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMSelectedOptionCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMComments(ObservableField<String> ViewModelMComments, int fieldId) {
        switch (fieldId) {
            // ObservableField and ObservableInt report value changes with BR._all, so other ids
            // are ignored and return false.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMSelectedOptionCount(ObservableInt ViewModelMSelectedOptionCount, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torsavex.quickoffers.survey.condition.DamageSelectorFragment viewModel = mViewModel;
        java.lang.String viewModelMCommentsGet = null;
        boolean viewModelMSelectedOptionCountInt0 = false;
        ObservableInt viewModelMSelectedOptionCount = null;
        ObservableField<java.lang.String> viewModelMComments = null;
        int viewModelMSelectedOptionCountGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe is count (0x2), view model (0x4) or full refresh (0x8); a text change alone sets
            // only 0x1, so 0x1 & 0xe is 0 and the enabled state is left as it is.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mSelectedOptionCount
                    viewModelMSelectedOptionCount = viewModel.mSelectedOptionCount;
                }
                // Moves slot 1's listener to the current observable, dropping any earlier one; a
                // null value leaves the slot unregistered.
                updateRegistration(1, viewModelMSelectedOptionCount);


                if (viewModelMSelectedOptionCount != null) {
                    // read the value of viewModel.mSelectedOptionCount
                    viewModelMSelectedOptionCountGet = viewModelMSelectedOptionCount.get();
                }


                // read viewModel.mSelectedOptionCount > 0
                viewModelMSelectedOptionCountInt0 = (viewModelMSelectedOptionCountGet) > (0);
            }
            // 0xd is comments (0x1), view model (0x4) or full refresh (0x8); a count change alone
            // does not touch the text.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModel != null) {
                    // read viewModel.mComments
                    viewModelMComments = viewModel.mComments;
                }
                updateRegistration(0, viewModelMComments);


                if (viewModelMComments != null) {
                    // read the value of viewModel.mComments
                    viewModelMCommentsGet = viewModelMComments.get();
                }
            }
        }
        // batch finished
        if((dirtyFlags & 0xdL) != 0) {
            // Pushes the current comments into the EditText; a null value clears it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputComments, viewModelMCommentsGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change inverse listener is attached, with null before, on and after
            // callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputComments, null, null, null, inputCommentsandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the boolean from the 0xe branch, which runs under exactly the same mask.
            this.inputComments.setEnabled(viewModelMSelectedOptionCountInt0);
        }
    }
    /**
     * Runs on each text change: it reads the EditText's text and writes it into the current view
     * model's mComments, and an edit is dropped when the view model or its field is null.
     */
    private android.databinding.InverseBindingListener inputCommentsandroidTextAttrChanged = new android.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.mComments
            java.lang.String viewModelMCommentsGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputComments);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torsavex.quickoffers.survey.condition.DamageSelectorFragment viewModel = mViewModel;
            // viewModel.mComments
            ObservableField<java.lang.String> viewModelMComments = null;
            // viewModel.mComments != null
            boolean viewModelMCommentsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMComments = viewModel.mComments;
                viewModelMCommentsJavaLangObjectNull = (viewModelMComments) != (null);
                if (viewModelMCommentsJavaLangObjectNull) {




                    // Setting the field notifies its listener, which comes back through slot 0 as
                    // bit 0x1 and schedules a rebind of the text.
                    viewModelMComments.set(((java.lang.String) (viewModelMCommentsGet)));
                }
            }
        }
    };
    public static ViewCommentFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCommentFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewCommentFooterBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.view_comment_footer, root, attachToRoot, bindingComponent);
    }
    public static ViewCommentFooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCommentFooterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.view_comment_footer, null, false), bindingComponent);
    }
    public static ViewCommentFooterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCommentFooterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from view_comment_footer carries this tag; any other view throws
        // with the tag it found.
        if (!"layout/view_comment_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommentFooterBinding(bindingComponent, view);
    }
}
