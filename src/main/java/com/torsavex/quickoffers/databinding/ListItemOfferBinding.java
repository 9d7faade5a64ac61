/*
 * Shows one Offer in the list_item_offer layout: dealer, offer value, phone, address lines, and
 * either a distance hint or a fixed backstop text. It also toggles visibility: an expired offer
 * hides the offer button and value, and a backstop offer hides the address block. setOffer stores
 * the offer, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. Later
 * executeBindings takes and clears the flags under the object lock, reads the offer once and, when
 * either bit is set, writes every view in one pass. The static inflate and bind helpers build the
 * binding from the layout or from an already inflated root.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.postsubmit.Offer;

public class ListItemOfferBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Public so code holding the binding can reach them: actionCall shows the address's formatted
     * phone, and actionOffer is hidden once the offer has expired.
     */
    public final android.widget.TextView actionCall;
    public final android.widget.Button actionOffer;
    /**
     * Private bound views: 1 dealer, 2 offer value, 3 distance hint or backstop text, 4 the
     * address container, 5 to 7 the address lines.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private Offer mOffer;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces it with 0x2; 0x1 means the offer changed, and higher bits exist only
     * on executeBindings' local copy.
     */
    private long mDirtyFlags = -1;

    public ListItemOfferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the layout's 10 tagged views by index: 0 to 7 are the bound views,
        // 8 and 9 the two actions; each tag is cleared once its view is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionCall = (android.widget.TextView) bindings[8];
        this.actionCall.setTag(null);
        this.actionOffer = (android.widget.Button) bindings[9];
        this.actionOffer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views keep the layout's own values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2, which
                // executeBindings treats through mask 0x3 as a full refresh.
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
        // Returns false for any id other than BR.offer, so the caller learns this layout has no
        // such variable; a value that is not an Offer throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case com.torsavex.quickoffers.BR.offer:
                setOffer((Offer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null offer is allowed: the text views are then set to null text, and the offer button,
     * value and address container are set visible.
     */
    public void setOffer(Offer Offer) {
        this.mOffer = Offer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.offer);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame fold into one pass.
        super.requestRebind();
    }
    public Offer getOffer() {
        return mOffer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes made inside an Offer after setOffer appear
        // only after another setOffer or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside one lock, so a setOffer that runs during binding
        // sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOffer is read once, so every value in this pass comes from the same object even if
        // setOffer runs meanwhile.
        com.torsavex.quickoffers.model.postsubmit.Offer offer = mOffer;
        java.lang.String offerFormattedOfferValue = null;
        com.torsavex.quickoffers.model.IntIDObject offerDealer = null;
        boolean offerExpired = false;
        int offerExpiredVisibility = 0;
        boolean offerBackstop = false;
        java.lang.String offerDistanceHint = null;
        java.lang.String offerDistanceHintAndroidBackstopTextMboundView3ResourcesGetStringR2StringBackstopText2 = null;
        int offerBackstopViewGONEViewVISIBLE = 0;
        com.torsavex.quickoffers.model.postsubmit.OfferAddress offerAddress = null;
        java.lang.String offerAddressFormattedPhone = null;
        java.lang.String offerAddressCityStateZip = null;
        java.lang.String offerAddressAddressLine1 = null;
        String offerAddressAddressLine2 = null;
        int offerAddressAddressLine2HasTextViewVISIBLEViewGONE = 0;
        boolean offerAddressAddressLine2HasText = false;
        java.lang.String offerDealerToString = null;
        // 0x3 covers both 0x1 (offer set) and 0x2 (full refresh); either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                // read offer.formattedOfferValue
                offerFormattedOfferValue = offer.getFormattedOfferValue();
                // read offer.dealer
                offerDealer = offer.getDealer();
                // read offer.offerExpired
                offerExpired = offer.isOfferExpired();
                // read offer.backstop
                offerBackstop = offer.isBackstop();
                // read offer.address
                offerAddress = offer.getAddress();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (offerExpired) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            // These branch bits go only into the local copy; 0x10 marks the non-backstop side and
            // decides below whether the distance hint is read, e.g. a backstop offer sets 0x8 and
            // 0x20, leaves 0x10 clear and skips getDistanceHint.
            if ((dirtyFlags & 0x3L) != 0) {
                if (offerBackstop) {
                        dirtyFlags |= 0x8L;
                                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                                        dirtyFlags |= 0x10L;
                }
            }

            if (offerDealer != null) {
                // read offer.dealer.toString()
                offerDealerToString = offerDealer.toString();
            }


            // read offer.offerExpired ? View.GONE : View.VISIBLE
            offerExpiredVisibility = ((offerExpired) ? (View.GONE) : (View.VISIBLE));
            // read offer.backstop ? View.GONE : View.VISIBLE
            offerBackstopViewGONEViewVISIBLE = ((offerBackstop) ? (View.GONE) : (View.VISIBLE));


            // With no address, all four address strings stay null and their views are cleared.
            if (offerAddress != null) {
                // read offer.address.cityStateZip
                offerAddressCityStateZip = offerAddress.getCityStateZip();
                // read offer.address.formattedPhone
                offerAddressFormattedPhone = offerAddress.getFormattedPhone();
                // read offer.address.addressLine1
                offerAddressAddressLine1 = offerAddress.getAddressLine1();
                // read offer.address.addressLine2
                offerAddressAddressLine2 = offerAddress.getAddressLine2();
            }

            // read StringUtils.hasText(offer.address.addressLine2)
            offerAddressAddressLine2HasText = StringUtils.hasText(offerAddressAddressLine2);
            if((dirtyFlags & 0x3L) != 0) {
                if(offerAddressAddressLine2HasText) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read StringUtils.hasText(offer.address.addressLine2) ? View.VISIBLE : View.GONE
            offerAddressAddressLine2HasTextViewVISIBLEViewGONE = ((offerAddressAddressLine2HasText) ? (View.VISIBLE) : (View.GONE));
        }
        // Reached only for non-backstop offers, or a null offer, since only the false branch above
        // sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {

                if (offer != null) {
                    // read offer.distanceHint
                    offerDistanceHint = offer.getDistanceHint();
                }

        }
        // batch finished

            if ((dirtyFlags & 0x3L) != 0) {
                    // read offer.backstop ? @string/backstop_text : offer.distanceHint
                    offerDistanceHintAndroidBackstopTextMboundView3ResourcesGetStringR2StringBackstopText2 = ((offerBackstop) ? (mboundView3.getResources().getString(R.string.backstop_text)) : (offerDistanceHint));
                    // The chosen text is stored back into offerDistanceHint, which mboundView3 is
                    // set from: a backstop offer shows the backstop_text resource, any other offer
                    // its hint.
                    offerDistanceHint = offerDistanceHintAndroidBackstopTextMboundView3ResourcesGetStringR2StringBackstopText2;
            }

            // All views are written together whenever the offer changed or a full refresh was
            // asked for, so no view keeps a value from an earlier offer.
            if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.actionCall, offerAddressFormattedPhone);
                // Expiry hides both the offer button and the offer value shown by mboundView2.
                this.actionOffer.setVisibility(offerExpiredVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, offerDealerToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, offerFormattedOfferValue);
                this.mboundView2.setVisibility(offerExpiredVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, offerDistanceHint);
                // The address container is hidden for backstop offers; mboundView3 then carries
                // the backstop text.
                this.mboundView4.setVisibility(offerBackstopViewGONEViewVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, offerAddressAddressLine1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, offerAddressAddressLine2);
                // The second address line is shown only when StringUtils.hasText reports text for
                // it.
                this.mboundView6.setVisibility(offerAddressAddressLine2HasTextViewVISIBLEViewGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, offerAddressCityStateZip);
            }
    }
    public static ListItemOfferBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemOfferBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemOfferBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.list_item_offer, root, attachToRoot, bindingComponent);
    }
    public static ListItemOfferBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemOfferBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.list_item_offer, null, false), bindingComponent);
    }
    public static ListItemOfferBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemOfferBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as the root of list_item_offer, e.g. a
        // view_offer_header root, and throws with the tag it found.
        if (!"layout/list_item_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemOfferBinding(bindingComponent, view);
    }
}
