/*
 * Shows a TransactionContact's full name, email, phone and a yes, maybe or no answer for needing a
 * replacement vehicle, plus a readOnly flag, on view_review_contact_information. The setters mark
 * bit 0 (contact) or bit 1 (readOnly) in mDirtyFlags and request a rebind; invalidateAll sets bit
 * 2. executeBindings takes and clears the flags under the lock and derives the display values. It
 * writes the contact views when mask 0x5 matches and the visibility of the view at index 1 when
 * mask 0x6 matches. The answer text comes from two string checks, "Y" first and then "M" only for
 * answers that are not "Y". The resulting string is read from the resources of the view at index
 * 5.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;

public class ViewReviewContactInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0: contact, bit 1: readOnly, bit 2: full rebind
    private long mDirtyFlags = -1;
    /**
     * Last contact set. Each pass reads it without the lock at its start.
     */
    private com.torsavex.quickoffers.model.vehicle.TransactionContact mContact;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view at index 1, whose visibility follows readOnly. Indices 2 to 5 show contact values.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private boolean mReadOnly;

    public TransactionContact getContact() {
        return mContact;
    }

    /**
     * Marks bit 0 (0x1). The next pass reads the name, contact info and replacement answer again.
     */
    public void setContact(TransactionContact contact) {
        this.mContact = contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.contact);
        super.requestRebind();
    }

    public boolean getReadOnly() {
        return mReadOnly;
    }

    /**
     * Marks bit 1 (0x2). On the next pass only the visibility of the view at index 1 changes,
     * unless other bits are set.
     */
    public void setReadOnly(boolean readOnly) {
        this.mReadOnly = readOnly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.readOnly);
        super.requestRebind();
    }

    /**
     * Six tagged views are mapped (indices 0 to 5) and their binding tags cleared. invalidateAll
     * then forces a first pass that fills them all.
     */
    public ViewReviewContactInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView)bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView)bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.TextView)bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.TextView)bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView)bindings[5]);
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so a full pass rewrites every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        // A readOnly value must be a non-null Boolean, since it is unboxed. A contact of another
        // type fails the cast.
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.contact == variableId) {
            setContact((com.torsavex.quickoffers.model.vehicle.TransactionContact) variable);
        }
        else if (com.torsavex.quickoffers.BR.readOnly == variableId) {
            setReadOnly((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a setter call made during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatContactFirstNameContactLastName = null;
        java.lang.String needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicleMboundView5AndroidStringMaybeMboundView5AndroidStringNo = null;
        com.torsavex.quickoffers.model.vehicle.ContactInfo contactContactInfo = null;
        java.lang.String contactContactInfoPhone = null;
        java.lang.String contactFirstName = null;
        java.lang.String needReplacementVehicle = null;
        boolean contactNeedReplacementVehicleEqualsY = false;
        boolean needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicle = false;
        boolean readOnly = mReadOnly;
        java.lang.String contactContactInfoEmail = null;
        int readOnlyViewGone = 0;
        java.lang.String contactLastName = null;
        java.lang.String contactNeedReplacementVehicleEqualsYMboundView5AndroidStringYesMboundView5AndroidStringNo = null;
        com.torsavex.quickoffers.model.vehicle.TransactionContact contact = mContact;

        // Contact or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null contact all four values stay null. The name line then reads "null null",
            // since String.format prints a null %s argument as "null"; for example firstName "X"
            // and lastName null give "X null".
            if (contact != null) {
                    // read contact.firstName
                    contactFirstName = contact.getFirstName();
                    // read contact.contactInfo
                    contactContactInfo = contact.getContactInfo();
                    // read contact.lastName
                    contactLastName = contact.getLastName();
                    // read contact.needReplacementVehicle
                    needReplacementVehicle = contact.getNeedReplacementVehicle();
            }


                // read String.format("%s %s", contact.firstName, contact.lastName)
                stringFormatContactFirstNameContactLastName = java.lang.String.format("%s %s", contactFirstName, contactLastName);
            // A null contactInfo leaves both email and phone null, and they are written as null
            // below.
            if((dirtyFlags & 0x5L) != 0) {
                if(contactContactInfo != null) {
                        // read contact.contactInfo.email
                        contactContactInfoEmail = contactContactInfo.getEmail();
                        // read contact.contactInfo.phone
                        contactContactInfoPhone = contactContactInfo.getPhone();
                }
            }
            // A null answer keeps the "Y" result false, so the answer falls through to the "M"
            // check. The comparison is case-sensitive, so "y" does not count as yes.
            if (needReplacementVehicle != null) {
                    // read contact.needReplacementVehicle.equals("Y")
                    contactNeedReplacementVehicleEqualsY = needReplacementVehicle.equals("Y");
            }
            // Setting 0x8 here, when the answer is not "Y", is what enables the "M" branch below.
            // 0x10 is kept only in the local copy.
            if((dirtyFlags & 0x5L) != 0) {
                if(contactNeedReplacementVehicleEqualsY) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // readOnly or full rebind.
        if (((dirtyFlags & 0x6L) != 0)) {

            if((dirtyFlags & 0x6L) != 0) {
                // The 0x100 or 0x80 bit is recorded in the local copy only.
                if(readOnly) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read readOnly ? View.GONE : View.VISIBLE
                readOnlyViewGone = readOnly ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // bit 3 is set only when the answer is not "Y"
        if ((dirtyFlags & 0x8L) != 0) {


                // If the contact or its answer is null, the "M" result stays false and the text
                // resolves to the "no" string.
                if (needReplacementVehicle != null) {
                        // read contact.needReplacementVehicle.equals("M")
                        needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicle = needReplacementVehicle.equals("M");
                }
            // The 0x40 or 0x20 bit stays local. The maybe or no choice itself is made from the
            // same boolean.
            if((dirtyFlags & 0x8L) != 0) {
                if(needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read contact.needReplacementVehicle.equals("M") ? @string/maybe : @string/no
                needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicleMboundView5AndroidStringMaybeMboundView5AndroidStringNo = needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicle ? mboundView5.getResources().getString(com.torsavex.quickoffers.R.string.maybe) : mboundView5.getResources().getString(com.torsavex.quickoffers.R.string.no);
        }
        // Combines the two checks. For example, answer "M" with flags 0x1: "Y" is false, so 0x8 is
        // set, equals("M") is true, the maybe string is picked, and it is used here. Answer "N"
        // gives no. After only setReadOnly the flags are 0x2, neither 0x5 nor 0x8 matches, and the
        // answer text is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

                // read contact.needReplacementVehicle.equals("Y") ? @string/yes : (maybe or no)
                contactNeedReplacementVehicleEqualsYMboundView5AndroidStringYesMboundView5AndroidStringNo = contactNeedReplacementVehicleEqualsY ? mboundView5.getResources().getString(com.torsavex.quickoffers.R.string.yes) : needReplacementVehicleEqualsYEqualsMContactNeedReplacementVehicleMboundView5AndroidStringMaybeMboundView5AndroidStringNo;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Only readOnly or a full rebind changes this view's visibility; true hides it
                // with GONE.
                this.mboundView1.setVisibility(readOnlyViewGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Index to value: 2 formatted full name, 3 email, 4 phone, 5 yes, maybe or no
                // answer.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatContactFirstNameContactLastName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactContactInfoEmail);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contactContactInfoPhone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, contactNeedReplacementVehicleEqualsYMboundView5AndroidStringYesMboundView5AndroidStringNo);
        }
    }
    public static ViewReviewContactInformationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewContactInformationBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.view_review_contact_information, null, false), bindingComponent);
    }
    public static ViewReviewContactInformationBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewContactInformationBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // Can attach the new root to root when attachToRoot is true.
        return (ViewReviewContactInformationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_review_contact_information, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewContactInformationBinding bind(final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewContactInformationBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag raises a RuntimeException showing the tag found.
        if (!"layout/view_review_contact_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewContactInformationBinding(bindingComponent, view);
    }
}
