/*
 * Binds the thank-you screen layout to a ThankYouActivityViewModel: it shows the view model's
 * offer date text and shows or hides the add-photos button. The two observables offerDateString
 * and showAddPhotos take slots 0 and 1 and dirty bits 0 and 1. A change in either one, a new view
 * model or a full rebind sets a bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock, re-reads the affected observables and updates only the matching view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.thankyou.ThankYouActivityViewModel;

public class ActivityThankYouBinding extends ViewDataBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every bound view carries a binding tag, so no id lookup table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView offerDateView;
    private final Button addPhotosButton;
    // variables
    private ThankYouActivityViewModel mViewModel;
    /* flag mapping
            flag 0 (0x1L): viewModel.offerDateString
            flag 1 (0x2L): viewModel.showAddPhotos
            flag 2 (0x4L): viewModel
            flag 3 (0x8L): invalidate all
            flag 4 (0x10L): viewModel.showAddPhotos.get() ? View.VISIBLE : View.GONE (false)
            flag 5 (0x20L): viewModel.showAddPhotos.get() ? View.VISIBLE : View.GONE (true)
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityThankYouBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for offerDateString and 1 for showAddPhotos, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Three views: the root layout at 0, the date text at 1 and the add-photos button at 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offerDateView = (TextView) bindings[1];
        this.offerDateView.setTag(null);
        this.addPhotosButton = (Button) bindings[2];
        this.addPhotosButton.setTag(null);
        setRootTag(root);
        // Sets only bit 3. Both masks in executeBindings contain 0x8, so the first pass fills both
        // views.
        invalidateAll();
    }

    public static ActivityThankYouBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityThankYouBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from any other layout throws here instead of being bound with the wrong
        // views.
        if (!"layout/activity_thank_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThankYouBinding(bindingComponent, view);
    }

    public static ActivityThankYouBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityThankYouBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_thank_you, null, false), bindingComponent);
    }

    public static ActivityThankYouBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityThankYouBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityThankYouBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_thank_you, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((ThankYouActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 is part of both group masks, so a new view model makes both observables be re-read and
     * re-registered. Passing null clears the date text and hides the button.
     */
    public void setViewModel(ThankYouActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }

    public ThankYouActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfferDateString((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowAddPhotos((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like the showAddPhotos handler below, this reacts only to a whole-object change (_all). It
     * sets its bit and returns true so the base class requests a rebind.
     */
    private boolean onChangeOfferDateString(ObservableField<java.lang.String> offerDateString, int fieldId) {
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
    private boolean onChangeShowAddPhotos(ObservableBoolean showAddPhotos, int fieldId) {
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
        // The flags are copied and cleared in one locked step, so a bit set while this pass runs
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThankYouActivityViewModel viewModel = mViewModel;
        // mViewModel.offerDateString
        ObservableField<java.lang.String> viewModelOfferDateString = null;
        // mViewModel.offerDateString.get()
        java.lang.String viewModelOfferDateStringString = null;
        // mViewModel.showAddPhotos
        ObservableBoolean viewModelShowAddPhotos = null;
        // mViewModel.showAddPhotos.get()
        boolean viewModelShowAddPhotosGet = false;
        // mViewModel.showAddPhotos.get() ? View.VISIBLE : View.GONE
        int viewModelShowAddPhotosVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3: a change in offerDateString, a new view model or a full
            // rebind. For example, a new date string sets 0x1. Since 0x1 & 0xd is non-zero, the
            // string is read and written to the date view. Since 0x1 & 0xe is zero, the button is
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelOfferDateString = viewModel.offerDateString;
                }
                // Moves slot 0's listener onto the observable the view model holds now, or drops
                // it when there is none.
                updateRegistration(0, viewModelOfferDateString);
                if (viewModelOfferDateString != null) {
                    viewModelOfferDateStringString = viewModelOfferDateString.get();
                }
            }
            // 0xe is bits 1, 2 and 3, the button's counterpart of the date mask.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelShowAddPhotos = viewModel.showAddPhotos;
                }
                updateRegistration(1, viewModelShowAddPhotos);
                if (viewModelShowAddPhotos != null) {
                    viewModelShowAddPhotosGet = viewModelShowAddPhotos.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelShowAddPhotosGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A false or missing showAddPhotos hides the button with GONE, so it takes no
                // space in the layout.
                viewModelShowAddPhotosVisibility = viewModelShowAddPhotosGet ? (View.VISIBLE) : (View.GONE);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerDateView, viewModelOfferDateStringString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.addPhotosButton.setVisibility(viewModelShowAddPhotosVisibility);
        }
    }
}
