/*
 * Keeps the manage-my-offers screen's views in step with a ManageMyOffersViewModel. It writes the
 * view model's zip code into the zip code field and copies edits in that field back into the view
 * model. It enables the get-offers button only when the phone number is flagged valid, the zip
 * code has exactly five characters and no validation is running. Setting the view model, or a
 * change in one of its three observables, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views that
 * depend on them.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import android.widget.RelativeLayout;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.manage.ManageMyOffersViewModel;
import com.torsavex.quickoffers.widget.PhoneNumberMaskEditText;

public class ActivityManageMyOffersBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; only the phone number field is located
     * this way, and no binding expression ever writes to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final Button actionGetOffers;
    public final PhoneNumberMaskEditText inputPhoneNumber;
    public final EditText inputZipCode;
    private final RelativeLayout rootView;
    private final LinearLayout innerLayout;
    /**
     * Two-way listener for the zip code field, attached in executeBindings only when bit 0x10 is
     * dirty; if the view model or its zipCode field is null, the typed text is dropped.
     */
    private InverseBindingListener inputZipCodeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zipCode: pushes the entered text back into the view model
            String zipCodeViewModelGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputZipCode);
            ManageMyOffersViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelZipCode = viewModel.zipCode;
                if (viewModelZipCode != null) {
                    // viewModel.zipCode.set(zipCodeViewModelGet)
                    viewModelZipCode.set(zipCodeViewModelGet);
                }
            }
        }
    };
    private ManageMyOffersViewModel mViewModel;
    
    /**
     * Pending work as bits: 0x1 phoneNumberIsValid changed, 0x2 isValidating changed, 0x4 zipCode
     * changed, 0x8 a new view model, 0x10 full invalidation. Bits 0x20 and up exist only in the
     * local copy inside executeBindings. It starts as -1 (every bit), but the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    static {
        // Slot 4 is the fifth and last slot of the array that the constructor requests, after the
        // four views with binding tags.
        sViewsWithIds.put(R.id.input_phone_number, 4);
    }
    
    public ActivityManageMyOffersBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observables this binding can listen to, matching local field ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Resolves the layout's views into a 5-slot array. Slots 0 to 3 have their tags cleared
        // below once they are found; slot 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionGetOffers = (Button) bindings[3];
        this.actionGetOffers.setTag(null);
        this.inputPhoneNumber = (PhoneNumberMaskEditText) bindings[4];
        this.inputZipCode = (EditText) bindings[2];
        this.inputZipCode.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x10 alone, which both pushes initial values and
        // installs the zip code listener.
        invalidateAll();
    }
    
    public static ActivityManageMyOffersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityManageMyOffersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from this layout; any other tag, including null, throws.
        if (!"layout/activity_manage_my_offers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManageMyOffersBinding(bindingComponent, view);
    }
    
    public static ActivityManageMyOffersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityManageMyOffersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manage_my_offers, null, false), bindingComponent);
    }
    
    public static ActivityManageMyOffersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityManageMyOffersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityManageMyOffersBinding)DataBindingUtil.inflate(inflater, R.layout.activity_manage_my_offers, root, attachToRoot, bindingComponent);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.torsavex.quickoffers.BR.viewModel:
                setViewModel((com.torsavex.quickoffers.manage.ManageMyOffersViewModel) variable);
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x8 lies in masks 0x1f and 0x1c, so a new view model, null included, refreshes the
     * button state and the zip code text but does not reinstall the text watcher.
     */
    public void setViewModel(ManageMyOffersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public ManageMyOffersViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageMyOffersViewModel viewModel = mViewModel;
        ObservableBoolean viewModelPhoneNumberIsValid = null;
        boolean phoneNumberIsValid = false;
        ObservableField<String> viewModelZipCode = null;
        String zipCode = null;
        boolean zipCodeComplete = false;
        boolean getOffersEnabled = false;
    
        // Any of the five input bits recomputes the button. phoneNumberIsValid is read first
        // because the zip code length only matters when it is true.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.phoneNumberIsValid
            viewModelPhoneNumberIsValid = (viewModel != null) ? viewModel.phoneNumberIsValid : null;
            updateRegistration(0, viewModelPhoneNumberIsValid);
            if (viewModelPhoneNumberIsValid != null) {
                phoneNumberIsValid = viewModelPhoneNumberIsValid.get();
            }
            // 0x100: the zip code length has to be checked, 0x80: it does not
            if (phoneNumberIsValid) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // Only bits 0x4, 0x8 and 0x10 need the text pushed to the field, so a change to
            // phoneNumberIsValid or isValidating alone does not read zipCode here.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.zipCode
                viewModelZipCode = (viewModel != null) ? viewModel.zipCode : null;
                updateRegistration(2, viewModelZipCode);
                if (viewModelZipCode != null) {
                    zipCode = viewModelZipCode.get();
                }
            }
        }
        // Example: with a valid phone number, zip code "1234" has length 4, so zipCodeComplete is
        // false, while "12345" makes it true. A null zip code counts as length 0.
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.zipCode
            viewModelZipCode = (viewModel != null) ? viewModel.zipCode : null;
            updateRegistration(2, viewModelZipCode);
            if (viewModelZipCode != null) {
                zipCode = viewModelZipCode.get();
            }
            zipCodeComplete = ((zipCode != null) ? zipCode.length() : 0) == 5;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The 0x100 branch was skipped when the phone number is not valid, so zipCodeComplete
            // is forced to false here explicitly.
            if (!phoneNumberIsValid) {
                zipCodeComplete = false;
            }
            // 0x40: viewModel.isValidating has to be read, 0x20: it does not
            if (zipCodeComplete) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read viewModel.isValidating
            ObservableBoolean viewModelIsValidating = (viewModel != null) ? viewModel.isValidating : null;
            updateRegistration(1, viewModelIsValidating);
            // A null isValidating counts as not validating. Example: valid phone and "12345" with
            // isValidating true gives a disabled button, and with false an enabled one. When this
            // branch is skipped, getOffersEnabled stays false.
            getOffersEnabled = (viewModelIsValidating != null) ? !viewModelIsValidating.get() : true;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            this.actionGetOffers.setEnabled(getOffersEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputZipCode, zipCode);
        }
        // Only a full invalidation (0x10) attaches the listener, so it is installed on the first
        // pass after construction and not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputZipCode, null, null, null, inputZipCodeTextWatcher);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced; 0x10 alone still meets
                // every mask that executeBindings tests on incoming bits.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observable registered in executeBindings by its local id: 0
        // phoneNumberIsValid, 1 isValidating, 2 zipCode. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumberIsValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsValidating((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeZipCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneNumberIsValid(ObservableBoolean PhoneNumberIsValid, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty. Any other property id
        // is ignored and returns false, and the other two handlers follow the same rule.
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
    private boolean onChangeIsValidating(ObservableBoolean IsValidating, int fieldId) {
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
    private boolean onChangeZipCode(ObservableField<String> ZipCode, int fieldId) {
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
}
