/*
 * Shows a CustomerRequest in a list row as two text lines plus an overlay view that covers the row
 * when the request is not actionable. setCustomerRequest or invalidateAll marks bits in
 * mDirtyFlags and requests a rebind, and executeBindings takes and clears them and writes all
 * three views. The request is not observed, so changes inside it appear only after it is set again
 * or the binding is invalidated.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;

public class ListItemAllMyCarsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This is index 3 of the mapped views. Its visibility is driven by isActionable.
     */
    public final View disabledOverlay;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private CustomerRequest mCustomerRequest;
    /**
     * 0x1 means the request was replaced and 0x2 means a full invalidation. 0x4 and 0x8 are set
     * only on the local copy inside executeBindings. The initial -1 has every bit set.
     */
    private long mDirtyFlags = -1;

    public ListItemAllMyCarsBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots, which is why setCustomerRequest registers nothing and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.disabledOverlay = (View) bindings[3];
        this.disabledOverlay.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the views are filled once even with no request. A null request shows null
        // texts and a visible overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        switch (variableId) {
            case com.torsavex.quickoffers.BR.customerRequest:
                setCustomerRequest((CustomerRequest) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCustomerRequest(CustomerRequest customerRequest) {
        // There is no updateRegistration here, so property notifications from the request are not
        // received by this binding.
        this.mCustomerRequest = customerRequest;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int customerRequestIsActionableViewGONEViewVISIBLE = 0;
        java.lang.String CustomerRequestDisplayedActionText = null;
        com.torsavex.quickoffers.model.postsubmit.CustomerRequest customerRequest = mCustomerRequest;
        boolean CustomerRequestIsActionable = false;
        java.lang.String stringValueOfCustomerRequest = null;

        // Both bits share the one 0x3 mask, so each pass reads and writes everything.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null request the texts stay null and actionable stays false.
                if (customerRequest != null) {
                    // read CustomerRequest.displayedActionText
                    CustomerRequestDisplayedActionText = customerRequest.getDisplayedActionText();
                    // read CustomerRequest.toString()
                    stringValueOfCustomerRequest = customerRequest.toString();
                    // read CustomerRequest.isActionable()
                    CustomerRequestIsActionable = customerRequest.isActionable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: an actionable request sets 0x8 and yields View.GONE, which hides the
                // overlay. A non-actionable or null request sets 0x4 and yields View.VISIBLE.
                // Neither local bit is read again.
                if(CustomerRequestIsActionable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read CustomerRequest.isActionable() ? View.GONE : View.VISIBLE
                customerRequestIsActionableViewGONEViewVISIBLE = ((CustomerRequestIsActionable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {


                this.disabledOverlay.setVisibility(customerRequestIsActionableViewGONEViewVISIBLE);
                // The first line shows whatever the request's toString returns.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfCustomerRequest);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, CustomerRequestDisplayedActionText);
        }
    }
    public static ListItemAllMyCarsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemAllMyCarsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.list_item_all_my_cars, null, false), bindingComponent);
    }
    public static ListItemAllMyCarsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemAllMyCarsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemAllMyCarsBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_all_my_cars, root, attachToRoot, bindingComponent);
    }
    public static ListItemAllMyCarsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemAllMyCarsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The constructor clears this root tag, so rebinding the same view throws.
        if (!"layout/list_item_all_my_cars_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemAllMyCarsBinding(bindingComponent, view);
    }
}
