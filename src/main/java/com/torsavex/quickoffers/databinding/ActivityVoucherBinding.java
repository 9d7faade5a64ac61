/*
 * Binds the voucher screen to a VoucherActivityViewModel. A redeem-by line comes from
 * redeemByText; the dealer, logo, offer value, address, phone and rating views come from the Offer
 * held in the model's offer field. Changes to those two observables, or a new model, set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * reads the model once, derives text and visibility values, and writes only the view groups whose
 * bits are dirty. The redeem-by line and the offer views use separate masks, so a change to one
 * group leaves the other group's views untouched.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.manage.VoucherActivityViewModel;
import com.torsavex.quickoffers.model.IntIDObject;
import com.torsavex.quickoffers.model.postsubmit.Offer;
import com.torsavex.quickoffers.model.postsubmit.OfferAddress;
import com.torsavex.quickoffers.widget.CustomColorRatingBar;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivityVoucherBinding extends ViewDataBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view id with no binding expression, action_vehicle_details, to slot 14 so
     * mapBindings can place it in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_vehicle_details, 14);
    }
    // views
    public final LinearNavigationRow actionVehicleDetails;
    private final ScrollView rootScrollView;
    private final TextView redeemByTextView;
    private final TextView addressLine1View;
    private final TextView addressLine2View;
    private final TextView cityStateZipView;
    private final TextView formattedPhoneView;
    private final ImageView dealerLogoView;
    private final TextView offerValueView;
    private final TextView dealerView;
    private final LinearLayout backstopLayout;
    private final CustomColorRatingBar overallRatingBar;
    private final TextView overallRatingStringView;
    private final TextView reviewCountView;
    private final LinearLayout backstopLayout2;
    // variables
    private VoucherActivityViewModel mViewModel;
    /* flag mapping
            flag 0 (0x1L): viewModel.redeemByText
            flag 1 (0x2L): viewModel.offer
            flag 2 (0x4L): viewModel
            flag 3 (0x8L): invalidate all
            flag 4 (0x10L): address line 2 has no text
            flag 5 (0x20L): address line 2 has text
            flag 6 (0x40L): viewModel.redeemByText.get() == null
            flag 7 (0x80L): viewModel.redeemByText.get() != null
            flag 8 (0x100L): offer is not a backstop
            flag 9 (0x200L): offer is a backstop
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityVoucherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for redeemByText and 1 for offer, matching the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Gathers 15 views: slots 0 to 13 are tagged views whose tags are cleared below, and slot
        // 14 comes from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionVehicleDetails = (LinearNavigationRow) bindings[14];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.redeemByTextView = (TextView) bindings[1];
        this.redeemByTextView.setTag(null);
        this.addressLine1View = (TextView) bindings[10];
        this.addressLine1View.setTag(null);
        this.addressLine2View = (TextView) bindings[11];
        this.addressLine2View.setTag(null);
        this.cityStateZipView = (TextView) bindings[12];
        this.cityStateZipView.setTag(null);
        this.formattedPhoneView = (TextView) bindings[13];
        this.formattedPhoneView.setTag(null);
        this.dealerLogoView = (ImageView) bindings[2];
        this.dealerLogoView.setTag(null);
        this.offerValueView = (TextView) bindings[3];
        this.offerValueView.setTag(null);
        this.dealerView = (TextView) bindings[4];
        this.dealerView.setTag(null);
        this.backstopLayout = (LinearLayout) bindings[5];
        this.backstopLayout.setTag(null);
        this.overallRatingBar = (CustomColorRatingBar) bindings[6];
        this.overallRatingBar.setTag(null);
        this.overallRatingStringView = (TextView) bindings[7];
        this.overallRatingStringView.setTag(null);
        this.reviewCountView = (TextView) bindings[8];
        this.reviewCountView.setTag(null);
        this.backstopLayout2 = (LinearLayout) bindings[9];
        this.backstopLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVoucherBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoucherBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any root whose tag does not name this layout.
        if (!"layout/activity_voucher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoucherBinding(bindingComponent, view);
    }

    public static ActivityVoucherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoucherBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.activity_voucher, null, false), bindingComponent);
    }

    public static ActivityVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVoucherBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_voucher, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-pass bit 0x8, which both the 0xd and 0xe
                // masks include, so the next pass rewrites every bound view.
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
        // Only BR.viewModel is recognized; any other id returns false and changes nothing.
        if (com.torsavex.quickoffers.BR.viewModel == variableId) {
            setViewModel((VoucherActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VoucherActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model, null included, refreshes the redeem-by
            // line and all offer views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }

    public VoucherActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRedeemByText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOffer((ObservableField<Offer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedeemByText(ObservableField<java.lang.String> redeemByText, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and asks for a rebind; other
            // field ids return false.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOffer(ObservableField<Offer> offer, int fieldId) {
        switch (fieldId) {
            // Same rule for the offer field, marking bit 0x2. This binding registers only the
            // field, so setting a new Offer refreshes the offer views.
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
        synchronized(this) {
            // Copies and clears the bits in one locked step, so changes that arrive during the
            // view updates set fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoucherActivityViewModel viewModel = mViewModel;
        // mViewModel.redeemByText
        ObservableField<java.lang.String> viewModelRedeemByText = null;
        // mViewModel.redeemByText.get()
        java.lang.String viewModelRedeemByTextString = null;
        // (mViewModel.redeemByText.get() != null) ? View.VISIBLE : View.GONE
        int viewModelRedeemByTextVisibility = 0;
        // mViewModel.offer.value.dealerLogo
        java.lang.String offerViewModelDealerLogo = null;
        // mViewModel.offer.value.address fields
        java.lang.String offerViewModelAddressCityStateZip = null;
        java.lang.String offerViewModelAddressLine2 = null;
        float offerViewModelAddressOverAllRating = 0.0F;
        java.lang.String offerViewModelAddressOverAllRatingString = null;
        java.lang.String offerViewModelAddressLine1 = null;
        java.lang.String offerViewModelAddressReviewCountString = null;
        java.lang.String offerViewModelAddressFormattedPhone = null;
        // mViewModel.offer.value.backstop ? View.GONE : View.VISIBLE
        int offerBackstopViewGONEViewVISIBLE = 0;
        // String.format("%s*", mViewModel.offer.value.formattedOfferValue)
        java.lang.String stringFormatViewModelOfferFormattedOfferValue = null;
        // mViewModel.offer.value.dealer.toString()
        java.lang.String offerViewModelDealerString = null;
        // StringUtils.hasText(addressLine2) ? View.VISIBLE : View.GONE
        int offerViewModelAddressLine2Visibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers redeemByText, the model and the full-pass bit; an offer change alone
            // (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelRedeemByText = viewModel.redeemByText;
                }
                // Points slot 0's listener at the current model's redeemByText, or drops it when
                // there is no model, so later sets of that field reach onChangeRedeemByText.
                updateRegistration(0, viewModelRedeemByText);
                if (viewModelRedeemByText != null) {
                    viewModelRedeemByTextString = viewModelRedeemByText.get();
                }
                // Visibility depends only on null. An empty string is non-null, so it still makes
                // the line VISIBLE, while null makes it GONE.
                boolean viewModelRedeemByTextJavaLangObjectNull = (viewModelRedeemByTextString) != (null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelRedeemByTextJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                viewModelRedeemByTextVisibility = viewModelRedeemByTextJavaLangObjectNull ? (View.VISIBLE) : (View.GONE);
            }
            // 0xe covers offer, the model and the full-pass bit; a redeemByText change alone skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {
                // mViewModel.offer
                ObservableField<Offer> viewModelOffer = null;
                if (viewModel != null) {
                    viewModelOffer = viewModel.offer;
                }
                updateRegistration(1, viewModelOffer);
                // mViewModel.offer.value
                Offer offerViewModelValue = null;
                if (viewModelOffer != null) {
                    offerViewModelValue = viewModelOffer.get();
                }
                OfferAddress offerViewModelAddress = null;
                IntIDObject offerViewModelDealer = null;
                java.lang.String offerViewModelFormattedOfferValue = null;
                boolean offerBackstop = false;
                // With no Offer, every derived value keeps its default: null strings, rating 0.0
                // and backstop false, which leaves both backstop layouts visible.
                if (offerViewModelValue != null) {
                    offerViewModelAddress = offerViewModelValue.getAddress();
                    offerBackstop = offerViewModelValue.isBackstop();
                    offerViewModelDealerLogo = offerViewModelValue.getDealerLogo();
                    offerViewModelFormattedOfferValue = offerViewModelValue.getFormattedOfferValue();
                    offerViewModelDealer = offerViewModelValue.getDealer();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // Bits 0x200 and 0x100 record the backstop branch in the local copy only; the
                    // view writes below use the derived values directly.
                    if (offerBackstop) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // An Offer without an address leaves all address texts null and the rating at 0.0.
                if (offerViewModelAddress != null) {
                    offerViewModelAddressFormattedPhone = offerViewModelAddress.getFormattedPhone();
                    offerViewModelAddressReviewCountString = offerViewModelAddress.getReviewCountString();
                    offerViewModelAddressCityStateZip = offerViewModelAddress.getCityStateZip();
                    offerViewModelAddressLine2 = offerViewModelAddress.getAddressLine2();
                    offerViewModelAddressOverAllRating = offerViewModelAddress.getOverAllRating();
                    offerViewModelAddressOverAllRatingString = offerViewModelAddress.getOverAllRatingString();
                    offerViewModelAddressLine1 = offerViewModelAddress.getAddressLine1();
                }
                // One visibility value drives both backstopLayout and backstopLayout2: a backstop
                // offer gives GONE to both, and any other offer gives VISIBLE.
                offerBackstopViewGONEViewVISIBLE = ((offerBackstop) ? (View.GONE) : (View.VISIBLE));
                // Appends an asterisk to the formatted value; for example, "$1,500" is shown as
                // "$1,500*".
                stringFormatViewModelOfferFormattedOfferValue = String.format("%s*", offerViewModelFormattedOfferValue);
                // The dealer view shows the dealer object's toString, or null text when the Offer
                // has no dealer.
                offerViewModelDealerString = offerViewModelDealer != null ? offerViewModelDealer.toString() : null;
                boolean offerViewModelAddressLine2HasText = StringUtils.hasText(offerViewModelAddressLine2);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (offerViewModelAddressLine2HasText) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                offerViewModelAddressLine2Visibility = offerViewModelAddressLine2HasText ? (View.VISIBLE) : (View.GONE);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Text and visibility are written together, so a null redeemByText clears the text and
            // hides the view in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redeemByTextView, viewModelRedeemByTextString);
            this.redeemByTextView.setVisibility(viewModelRedeemByTextVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine1View, offerViewModelAddressLine1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2View, offerViewModelAddressLine2);
            this.addressLine2View.setVisibility(offerViewModelAddressLine2Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityStateZipView, offerViewModelAddressCityStateZip);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formattedPhoneView, offerViewModelAddressFormattedPhone);
            // Passes the dealer logo string to ImageViewBindingAdapters.setImageViewResource; with
            // no Offer it receives null.
            ImageViewBindingAdapters.setImageViewResource(this.dealerLogoView, offerViewModelDealerLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerValueView, stringFormatViewModelOfferFormattedOfferValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerView, offerViewModelDealerString);
            this.backstopLayout.setVisibility(offerBackstopViewGONEViewVISIBLE);
            // With no address the bar is set to 0.0, alongside the null rating and review-count
            // texts.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.overallRatingBar, offerViewModelAddressOverAllRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overallRatingStringView, offerViewModelAddressOverAllRatingString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountView, offerViewModelAddressReviewCountString);
            this.backstopLayout2.setVisibility(offerBackstopViewGONEViewVISIBLE);
        }
    }
}
