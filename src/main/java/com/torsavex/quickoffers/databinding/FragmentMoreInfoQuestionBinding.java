/*
 * Binds one InfoRequest to a layout holding a title TextView and an EditText, and copies typed
 * text back into the request's customer response. Setters and observable-field callbacks OR bits
 * into mDirtyFlags and then request a rebind. executeBindings later takes and clears those bits
 * under the object lock, and pushes only the affected values to the views. Bit 1 means the request
 * object changed and bit 2 means only its customer response changed. Bit 4 means rebind
 * everything, which is also the only case that installs the text watcher. The static inflate and
 * bind methods create instances, and they reject views whose tag does not name this layout.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;

public class FragmentMoreInfoQuestionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private InfoRequest mInfoRequest;
    // Writes edits of the response field back to the bound request.
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentMoreInfoQuestionBinding.this.editText);
            InfoRequest infoRequest = FragmentMoreInfoQuestionBinding.this.mInfoRequest;
            // With no request bound, the typed text is dropped and not stored anywhere.
            if (infoRequest != null) {
                infoRequest.setCustomerResponse(textString);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 4. A value of 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1;
    private final EditText editText;
    private final LinearLayout root;
    private final TextView titleView;

    public FragmentMoreInfoQuestionBinding(DataBindingComponent bindingComponent, View root_) {
        // The 1 tells the base class there is a single observable slot, slot 0, which
        // setInfoRequest fills with the request.
        super(bindingComponent, root_, 1);
        // mapBindings fills 3 slots from the view tree: 0 is the root, 1 the title and 2 the edit
        // text. Each view's tag is cleared once picked up, so the root tag is free for the reason
        // code later.
        Object[] bindings = mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        setRootTag(root_);
        // Forces a full first pass, so the text watcher is attached before any edit can happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside every mask executeBindings tests (7, 5 and 4), so one pass refreshes
            // title, tag, visibility and response text and attaches the watcher.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.torsavex.quickoffers.BR.infoRequest:
                setInfoRequest((InfoRequest) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfoRequest(InfoRequest infoRequest) {
        // Moves slot 0's observation to the new request, so its property notifications arrive
        // through onFieldChange.
        updateRegistration(0, infoRequest);
        this.mInfoRequest = infoRequest;
        synchronized (this) {
            // Bit 1 falls under mask 5 (title, tag, visibility) and mask 7 (response text), so a
            // new request refreshes every bound view but does not re-add the watcher.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.infoRequest);
        super.requestRebind();
    }

    public InfoRequest getInfoRequest() {
        return this.mInfoRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoRequest((InfoRequest) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfoRequest(InfoRequest InfoRequest, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets bit 1. A customerResponse change sets only bit 2, and 5 &
            // 2 is 0 while 7 & 2 is not, so only the edit text is rewritten. Any other property
            // returns false and triggers nothing.
            case com.torsavex.quickoffers.BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case com.torsavex.quickoffers.BR.customerResponse:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        boolean infoRequestImageRequest = false;
        long dirtyFlags = 0;
        String infoRequestReasonCode = null;
        String customerResponse = null;
        String infoRequestText = null;
        int infoRequestImageRequestViewGONEViewVISIBLE = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means changes that arrive during this
            // pass set fresh bits for another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InfoRequest infoRequest = this.mInfoRequest;
        // 7 is bits 1, 2 and 4. The request's fields are read only when the request changed, its
        // response changed, or everything is invalid.
        if ((7 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                if (infoRequest != null) {
                    infoRequestReasonCode = infoRequest.getReasonCode();
                    infoRequestText = infoRequest.getText();
                    infoRequestImageRequest = infoRequest.isImageRequest();
                }
                if ((5 & dirtyFlags) != 0) {
                    if (infoRequestImageRequest) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                // An image request hides the whole question row; a text question shows it. With no
                // request the flag stays false, so the row is visible with a null title.
                infoRequestImageRequestViewGONEViewVISIBLE = infoRequestImageRequest ? View.GONE : View.VISIBLE;
            }
            if (infoRequest != null) {
                customerResponse = infoRequest.getCustomerResponse();
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // Replaces the null tag set in the constructor with the request's reason code.
            this.root.setTag(infoRequestReasonCode);
            this.root.setVisibility(infoRequestImageRequestViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleView, infoRequestText);
        }
        if ((7 & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing back what the user just typed does not reset the field.
            TextViewBindingAdapter.setText(this.editText, customerResponse);
        }
        if ((4 & dirtyFlags) != 0) {
            // Runs only on a full invalidation (bit 4). From then on, every text change calls
            // mboundView2androidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.mboundView2androidTextAttrChanged);
        }
    }

    public static FragmentMoreInfoQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreInfoQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_more_info_question, null, false), bindingComponent);
    }

    public static FragmentMoreInfoQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreInfoQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMoreInfoQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_more_info_question, root, attachToRoot, bindingComponent);
    }

    public static FragmentMoreInfoQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreInfoQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in a RuntimeException instead of a binding with
        // wrong slot casts.
        if ("layout/fragment_more_info_question_0".equals(view.getTag())) {
            return new FragmentMoreInfoQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
