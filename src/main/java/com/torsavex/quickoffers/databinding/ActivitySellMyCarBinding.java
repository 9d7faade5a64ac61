/*
 * Binds the sell-my-car screen layout to a SellMyCarActivityViewModel in both directions. Five
 * observables of the view model (zipIsValid, locationZip, isValidatingZip, zipDidError and zip)
 * each own one slot and one dirty bit. A change in any of them, or a new view model, sets its bit
 * and requests a rebind. executeBindings re-reads only the observables whose group is dirty, then
 * enables the two navigation rows, toggles the visibility of the location action, progress bar,
 * image and error text, and fills the zip field. Text typed into the zip field flows back through
 * an inverse listener that writes to viewModel.zip.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.sellmycar.SellMyCarActivityViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivitySellMyCarBinding extends ViewDataBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The why-VIN text has an id but no expression, so it is found by id into slot 8 and keeps
        // its own tag.
        sViewsWithIds.put(R.id.action_why_vin, 8);
    }
    // views
    public final LinearNavigationRow actionPlateLookup;
    public final LinearNavigationRow actionScanOrEnterVin;
    public final TextView actionUseLocation;
    public final TextView actionWhyVin;
    public final EditText inputZipCode;
    private final ScrollView rootScrollView;
    private final ProgressBar mboundView3;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    // variables
    private SellMyCarActivityViewModel mViewModel;
    // two-way binding: pushes the typed text back into viewModel.zip
    private android.databinding.InverseBindingListener inputZipCodeTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text and writes it to viewModel.zip, which fires
            // onChangeZip and a rebind. mViewModel is read at call time, so after a later
            // setViewModel the listener follows the new view model without being attached again.
            // With no view model, or a null zip field, the typed text is dropped.
            String zipText = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputZipCode);
            SellMyCarActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> zipViewModel = viewModel.zip;
                if (zipViewModel != null) {
                    zipViewModel.set(zipText);
                }
            }
        }
    };
    /* flag mapping
            flag 0 (0x1L): viewModel.zipIsValid
            flag 1 (0x2L): viewModel.locationZip
            flag 2 (0x4L): viewModel.isValidatingZip
            flag 3 (0x8L): viewModel.zipDidError
            flag 4 (0x10L): viewModel.zip
            flag 5 (0x20L): viewModel
            flag 6 (0x40L): invalidate all
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivitySellMyCarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observable slots, numbered 0 to 4 in the same order as flag bits 0 to 4 in the
        // mapping above.
        super(bindingComponent, root, 5);
        // Nine views in all. The root is at 0, the zip field at 1, the location action at 2, the
        // progress bar at 3, the image at 4, the error text at 5, the two navigation rows at 6 and
        // 7, and the why-VIN text at 8.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionPlateLookup = (LinearNavigationRow) bindings[7];
        this.actionPlateLookup.setTag(null);
        this.actionScanOrEnterVin = (LinearNavigationRow) bindings[6];
        this.actionScanOrEnterVin.setTag(null);
        this.actionUseLocation = (TextView) bindings[2];
        this.actionUseLocation.setTag(null);
        this.actionWhyVin = (TextView) bindings[8];
        this.inputZipCode = (EditText) bindings[1];
        this.inputZipCode.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets only bit 6. That bit fills every view on the first pass and is the only case that
        // attaches the zip text watcher.
        invalidateAll();
    }

    public static ActivitySellMyCarBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySellMyCarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_sell_my_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySellMyCarBinding(bindingComponent, view);
    }

    public static ActivitySellMyCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySellMyCarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_sell_my_car, null, false), bindingComponent);
    }

    public static ActivitySellMyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySellMyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySellMyCarBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_sell_my_car, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. Bit 6 alone is enough because
                // every mask in executeBindings contains 0x40.
                mDirtyFlags = 0x40L;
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
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            setViewModel((SellMyCarActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 5 is in every group mask except the watcher's, so a new view model makes all five
     * observables be re-read and re-registered. The text watcher stays attached and reads the new
     * view model on its own.
     */
    public void setViewModel(SellMyCarActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }

    public SellMyCarActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id equals the slot passed to updateRegistration in executeBindings, so
        // each case casts to the observable type held in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeZipIsValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLocationZip((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsValidatingZip((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeZipDidError((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeZip((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers reacts only to a whole-object change (_all). It sets the one bit
     * for its slot and returns true so the base class requests a rebind; other field ids are
     * ignored.
     */
    private boolean onChangeZipIsValid(ObservableBoolean ViewModelZipIsValid, int fieldId) {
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
    private boolean onChangeLocationZip(ObservableField<java.lang.String> ViewModelLocationZip, int fieldId) {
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
    private boolean onChangeIsValidatingZip(ObservableBoolean ViewModelIsValidatingZip, int fieldId) {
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
    private boolean onChangeZipDidError(ObservableBoolean ViewModelZipDidError, int fieldId) {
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
    private boolean onChangeZip(ObservableField<java.lang.String> ViewModelZip, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a bit set by an observable callback during this
            // pass survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellMyCarActivityViewModel viewModel = mViewModel;
        // viewModel.zipIsValid.get()
        boolean zipViewModelZipIsValidGet = false;
        // viewModel.zipIsValid.get() ? View.VISIBLE : View.GONE
        int zipIsValidVisibility = 0;
        // viewModel.locationZip != null ? View.VISIBLE : View.GONE
        int useLocationVisibility = 0;
        // viewModel.isValidatingZip.get() ? View.VISIBLE : View.GONE
        int isValidatingZipVisibility = 0;
        // viewModel.zipDidError.get() ? View.VISIBLE : View.GONE
        int zipDidErrorVisibility = 0;
        // viewModel.zip.get()
        java.lang.String zipViewModelZipGet = null;

        // 0x7f is the union of all seven bits, so the reads are skipped only when nothing at all
        // is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is bit 0, bit 5 and bit 6: a change in zipIsValid, a new view model or a full
            // rebind. For example, when zipIsValid becomes true it sets 0x1, so 0x61 matches. The
            // value is read as true and the image becomes VISIBLE, while the other groups stay
            // untouched.
            if ((dirtyFlags & 0x61L) != 0) {
                // ObservableBoolean from: viewModel.zipIsValid
                ObservableBoolean zipViewModelZipIsValid = null;
                if (viewModel != null) {
                    zipViewModelZipIsValid = viewModel.zipIsValid;
                }
                // Registering the current observable, or null, moves slot 0's listener onto the
                // object the view model holds now. Changes to a replaced observable therefore no
                // longer reach this binding.
                updateRegistration(0, zipViewModelZipIsValid);
                if (zipViewModelZipIsValid != null) {
                    zipViewModelZipIsValidGet = zipViewModelZipIsValid.get();
                }
                zipIsValidVisibility = zipViewModelZipIsValidGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // ObservableField from: viewModel.locationZip
                ObservableField<java.lang.String> zipViewModelLocationZip = null;
                java.lang.String zipViewModelLocationZipGet = null;
                if (viewModel != null) {
                    zipViewModelLocationZip = viewModel.locationZip;
                }
                updateRegistration(1, zipViewModelLocationZip);
                if (zipViewModelLocationZip != null) {
                    zipViewModelLocationZipGet = zipViewModelLocationZip.get();
                }
                // The use-location action shows whenever locationZip holds any non-null string, an
                // empty one included.
                useLocationVisibility = zipViewModelLocationZipGet != null ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // ObservableBoolean from: viewModel.isValidatingZip
                ObservableBoolean zipViewModelIsValidatingZip = null;
                boolean zipViewModelIsValidatingZipGet = false;
                if (viewModel != null) {
                    zipViewModelIsValidatingZip = viewModel.isValidatingZip;
                }
                updateRegistration(2, zipViewModelIsValidatingZip);
                if (zipViewModelIsValidatingZip != null) {
                    zipViewModelIsValidatingZipGet = zipViewModelIsValidatingZip.get();
                }
                isValidatingZipVisibility = zipViewModelIsValidatingZipGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // ObservableBoolean from: viewModel.zipDidError
                ObservableBoolean zipViewModelZipDidError = null;
                boolean zipViewModelZipDidErrorGet = false;
                if (viewModel != null) {
                    zipViewModelZipDidError = viewModel.zipDidError;
                }
                updateRegistration(3, zipViewModelZipDidError);
                if (zipViewModelZipDidError != null) {
                    zipViewModelZipDidErrorGet = zipViewModelZipDidError.get();
                }
                zipDidErrorVisibility = zipViewModelZipDidErrorGet ? View.VISIBLE : View.GONE;
            }
            // 0x70 is bit 4, bit 5 and bit 6. Here the value is only read; it is written to the
            // field after all the reads are done.
            if ((dirtyFlags & 0x70L) != 0) {
                // ObservableField from: viewModel.zip
                ObservableField<java.lang.String> zipViewModelZip = null;
                if (viewModel != null) {
                    zipViewModelZip = viewModel.zip;
                }
                updateRegistration(4, zipViewModelZip);
                if (zipViewModelZip != null) {
                    zipViewModelZipGet = zipViewModelZip.get();
                }
            }
        }

        // Every read happens before any view is touched, and the same masks then choose which
        // views change. A null view model leaves every value false or null: both navigation rows
        // are disabled, and the image, progress bar, error text and location action are GONE.
        if ((dirtyFlags & 0x61L) != 0) {
            this.actionPlateLookup.setEnabled(zipViewModelZipIsValidGet);
            this.actionScanOrEnterVin.setEnabled(zipViewModelZipIsValidGet);
            this.mboundView4.setVisibility(zipIsValidVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.actionUseLocation.setVisibility(useLocationVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView3.setVisibility(isValidatingZipVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView5.setVisibility(zipDidErrorVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The adapter compares the new text with the field's current contents and skips equal
            // text. A value just written back by the inverse listener therefore does not reset the
            // field while the user is typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputZipCode, zipViewModelZipGet);
        }
        // The watcher is attached only on a full rebind, which the constructor triggers; later
        // rebinds leave it in place.
        if ((dirtyFlags & 0x40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputZipCode, null, null, null, inputZipCodeTextWatcher);
        }
    }
}
