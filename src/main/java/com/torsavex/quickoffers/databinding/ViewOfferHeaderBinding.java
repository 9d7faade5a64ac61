/*
 * Shows a CustomerRequest in the view_offer_header layout: its toString text in one TextView, and
 * exactly one of two other TextViews depending on whether the request has expired.
 * setCustomerRequest sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the object lock and, if either is set, reads the request once and applies
 * the text and both visibilities together. Nothing inside the request is observed, so its later
 * changes appear only after setCustomerRequest or invalidateAll.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;

public class ViewOfferHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private CustomerRequest mCustomerRequest;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2, so the binding
     * reports pending work from the start.
     */
    private long mDirtyFlags = -1;

    public ViewOfferHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout has 4 tagged views: index 0 is the root container, 1 to 3 the text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2, which the 0x3
                // mask treats as a full refresh.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.customerRequest returns false; a value of another type throws
        // ClassCastException.
        switch (variableId) {
            case com.torsavex.quickoffers.BR.customerRequest:
                setCustomerRequest((CustomerRequest) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null request is allowed: mboundView1 gets null text, expiry reads as false, so mboundView2
     * is hidden and mboundView3 shown.
     */
    public void setCustomerRequest(CustomerRequest CustomerRequest) {
        this.mCustomerRequest = CustomerRequest;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.customerRequest);
        super.requestRebind();
    }
    public CustomerRequest getCustomerRequest() {
        return mCustomerRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside one lock, so a setter running meanwhile sets a
        // fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerRequestToString = null;
        int customerRequestExpiredViewVISIBLEViewGONE = 0;
        int customerRequestExpiredViewGONEViewVISIBLE = 0;
        boolean customerRequestExpired = false;
        // The field is read once, so text and visibility come from the same request.
        com.torsavex.quickoffers.model.postsubmit.CustomerRequest customerRequest = mCustomerRequest;

        if ((dirtyFlags & 0x3L) != 0) {
                if (customerRequest != null) {
                    // read customerRequest.toString()
                    customerRequestToString = customerRequest.toString();
                    // read customerRequest.expired
                    customerRequestExpired = customerRequest.isExpired();
                }

            // These branch bits are set only on the local copy and never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if(customerRequestExpired) {
                        dirtyFlags |= 0x8L;
                                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                                        dirtyFlags |= 0x10L;
                }
            }


            // read customerRequest.expired ? View.VISIBLE : View.GONE
            customerRequestExpiredViewVISIBLEViewGONE = ((customerRequestExpired) ? (View.VISIBLE) : (View.GONE));
            // read customerRequest.expired ? View.GONE : View.VISIBLE
            customerRequestExpiredViewGONEViewVISIBLE = ((customerRequestExpired) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, customerRequestToString);
            // Expired shows mboundView2 and hides mboundView3, and a live request does the
            // reverse, so exactly one of the two is visible.
            this.mboundView2.setVisibility(customerRequestExpiredViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(customerRequestExpiredViewGONEViewVISIBLE);
        }
    }
    public static ViewOfferHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOfferHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewOfferHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.view_offer_header, root, attachToRoot, bindingComponent);
    }
    public static ViewOfferHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOfferHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.view_offer_header, null, false), bindingComponent);
    }
    public static ViewOfferHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOfferHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from view_offer_header carries this tag; any other view throws with
        // the tag it found.
        if (!"layout/view_offer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOfferHeaderBinding(bindingComponent, view);
    }
}
