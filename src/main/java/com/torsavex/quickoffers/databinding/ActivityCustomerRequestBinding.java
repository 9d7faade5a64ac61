/*
 * Connects the customer-request screen layout to a CustomerRequestViewModel. The constructor finds
 * the layout's views, and the static bind and inflate helpers build an instance once the root
 * view's tag is checked. executeBindings copies four strings from the view model's current
 * CustomerRequest into four text views. All of these share one long of dirty bits: setViewModel,
 * invalidateAll and change callbacks from the observed customerRequest field set bits and ask for
 * a rebind, and executeBindings takes the bits and clears them under the object's lock.
 */
package com.torsavex.quickoffers.databinding;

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
import com.torsavex.quickoffers.manage.CustomerRequestViewModel;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;

public class ActivityCustomerRequestBinding extends ViewDataBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the container and the two buttons, which have no binding expression, to
     * slots 5, 6 and 7 of the bindings array. Slots 0 to 4 hold the root and the four text views,
     * which are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.primary_button, 6);
        sViewsWithIds.put(R.id.secondary_button, 7);
    }
    // views
    public final LinearLayout buttonContainer;
    public final Button primaryButton;
    public final Button secondaryButton;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    // variables
    private CustomerRequestViewModel mViewModel;
    /* flag mapping
            flag 0 (0x1L): viewModel.customerRequest
            flag 1 (0x2L): viewModel
            flag 2 (0x4L): invalidate all
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityCustomerRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot. Its local id 0 is the one used by updateRegistration
        // in executeBindings and by onFieldChange.
        super(bindingComponent, root, 1);
        // Eight slots, 0 through 7, cover the five tagged views and the three id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonContainer = (LinearLayout) bindings[5];
        this.primaryButton = (Button) bindings[6];
        this.secondaryButton = (Button) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag was needed only to locate the view, so it is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all four texts. With no view
        // model set yet, each text view receives null.
        invalidateAll();
    }

    public static ActivityCustomerRequestBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomerRequestBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails this check, because equals(null) is false, so bind throws a
        // RuntimeException.
        if (!"layout/activity_customer_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerRequestBinding(bindingComponent, view);
    }

    public static ActivityCustomerRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomerRequestBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false. LayoutInflater therefore ignores the
        // root element's layout params.
        return bind(inflater.inflate(R.layout.activity_customer_request, null, false), bindingComponent);
    }

    public static ActivityCustomerRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomerRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCustomerRequestBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_customer_request, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits rather than OR-ing them. No bit is lost, because
                // executeBindings reacts to every bit in the 0x7 mask in the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new view model, a field change or an invalidation, counts as
            // work still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false, which tells the
        // caller this binding did not take it.
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            // A value that is not a CustomerRequestViewModel throws ClassCastException here.
            setViewModel((CustomerRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CustomerRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that its viewModel property changed, then
        // schedules the rebind that reads the new model.
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }

    public CustomerRequestViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the customerRequest ObservableField registered in executeBindings. Other
        // ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomerRequest((ObservableField<CustomerRequest>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomerRequest(ObservableField<CustomerRequest> ViewModelCustomerRequest, int fieldId) {
        switch (fieldId) {
            // ObservableField reports a set under BR._all. Only that id marks bit 0x1, and
            // returning true makes the base class schedule a rebind.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Copy-and-clear happens under the lock. A change that arrives while the views are
            // being written sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerRequestViewModel viewModel = mViewModel;
        // mViewModel.customerRequest
        ObservableField<CustomerRequest> viewModelCustomerRequest = null;
        // mViewModel.customerRequest.get()
        CustomerRequest viewModelCustomerRequestGet = null;
        // mViewModel.customerRequest.get().toString()
        java.lang.String viewModelCustomerRequestToString = null;
        // mViewModel.customerRequest.get().displayedActionText
        java.lang.String viewModelCustomerRequestDisplayedActionText = null;
        // mViewModel.customerRequest.get().dynamicMessage
        java.lang.String viewModelCustomerRequestDynamicMessage = null;
        // mViewModel.customerRequest.get().subClause
        java.lang.String viewModelCustomerRequestSubClause = null;

        // All three flags fall inside 0x7, so any change recomputes all four strings. For example,
        // setViewModel leaves 0x2, and 0x2 & 0x7 = 2, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelCustomerRequest = viewModel.customerRequest;
            }
            // Runs even when the field is null, so the listener on a previous model's field is
            // dropped and the new field, if any, is observed.
            updateRegistration(0, viewModelCustomerRequest);
            if (viewModelCustomerRequest != null) {
                viewModelCustomerRequestGet = viewModelCustomerRequest.get();
            }
            // If the view model, its field or the field's value is null, all four strings stay
            // null and each text view is set with null.
            if (viewModelCustomerRequestGet != null) {
                viewModelCustomerRequestToString = viewModelCustomerRequestGet.toString();
                viewModelCustomerRequestDisplayedActionText = viewModelCustomerRequestGet.getDisplayedActionText();
                viewModelCustomerRequestDynamicMessage = viewModelCustomerRequestGet.getDynamicMessage();
                viewModelCustomerRequestSubClause = viewModelCustomerRequestGet.getSubClause();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The first text view shows the request's toString(), and the other three show its
            // action text, dynamic message and sub-clause.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCustomerRequestToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCustomerRequestDisplayedActionText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCustomerRequestDynamicMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCustomerRequestSubClause);
        }
    }
}
