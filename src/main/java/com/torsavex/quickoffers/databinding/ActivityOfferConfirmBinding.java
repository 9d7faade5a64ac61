/*
 * Binds the offer confirmation screen to one Offer, filling the dealer, offer value, address,
 * phone and rating views and switching sections on the offer's backstop and expired states.
 * setOffer stores the offer, sets bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings acts only when either bit is set: it reads every value from the offer and its
 * address, then writes all of them to the views together. A null offer, or one with no address or
 * dealer, leaves the matching values null, false or 0 before they are written.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.IntIDObject;
import com.torsavex.quickoffers.model.postsubmit.Offer;
import com.torsavex.quickoffers.model.postsubmit.OfferAddress;
import com.torsavex.quickoffers.widget.CustomColorRatingBar;

public class ActivityOfferConfirmBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Holds the confirm button, which has an id but no bound expression, at slot 13 of the
	 * fourteen-slot bindings array.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public final Button actionConfirm;
	private final TextView addressLine1Text;
	private final TextView addressLine2Text;
	private final TextView backstopText;
	private final TextView cityStateZipText;
	private final TextView dealerText;
	private Offer mOffer;
	/**
	 * Bit 1 marks a new offer and bit 2 a full invalidation; the all-ones start is replaced by 2
	 * in the constructor's invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	private final TextView offerValueText;
	private final TextView overallRatingText;
	private final TextView phoneText;
	private final LinearLayout primaryLayout;
	private final CustomColorRatingBar ratingBar;
	private final TextView reviewCountText;
	private final ScrollView rootScrollView;
	private final LinearLayout secondaryLayout;

	static {
		sViewsWithIds.put(R.id.action_confirm, 13);
	}

	public ActivityOfferConfirmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
		// The confirm button keeps its tag because it is located by id, while every other view
		// here is bound and has its tag cleared.
		this.actionConfirm = (Button) bindings[13];
		this.rootScrollView = (ScrollView) bindings[0];
		this.rootScrollView.setTag(null);
		this.dealerText = (TextView) bindings[1];
		this.dealerText.setTag(null);
		this.addressLine2Text = (TextView) bindings[10];
		this.addressLine2Text.setTag(null);
		this.cityStateZipText = (TextView) bindings[11];
		this.cityStateZipText.setTag(null);
		this.phoneText = (TextView) bindings[12];
		this.phoneText.setTag(null);
		this.offerValueText = (TextView) bindings[2];
		this.offerValueText.setTag(null);
		this.primaryLayout = (LinearLayout) bindings[3];
		this.primaryLayout.setTag(null);
		this.ratingBar = (CustomColorRatingBar) bindings[4];
		this.ratingBar.setTag(null);
		this.overallRatingText = (TextView) bindings[5];
		this.overallRatingText.setTag(null);
		this.reviewCountText = (TextView) bindings[6];
		this.reviewCountText.setTag(null);
		this.backstopText = (TextView) bindings[7];
		this.backstopText.setTag(null);
		this.secondaryLayout = (LinearLayout) bindings[8];
		this.secondaryLayout.setTag(null);
		this.addressLine1Text = (TextView) bindings[9];
		this.addressLine1Text.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public static ActivityOfferConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityOfferConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return (ActivityOfferConfirmBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_offer_confirm, root, attachToRoot, bindingComponent);
	}

	public static ActivityOfferConfirmBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityOfferConfirmBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.activity_offer_confirm, null, false), bindingComponent);
	}

	public static ActivityOfferConfirmBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityOfferConfirmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a root carrying this layout tag is accepted; any other view throws.
		if ("layout/activity_offer_confirm_0".equals(view.getTag())) {
			return new ActivityOfferConfirmBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}

	public Offer getOffer() {
		return this.mOffer;
	}

	public void setOffer(Offer offer) {
		// The offer is stored before the dirty bit is set, so a pass started by requestRebind
		// reads the new offer.
		this.mOffer = offer;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.offer);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String overAllRatingString = null;
		int offerValueVisibility;
		int addressLine2Visibility;
		int addressVisibilityBackstopText;
		int primaryLayoutVisibility;
		String reviewCountString = null;
		String dealerString = null;
		String offerValueString = null;
		String addressLine2 = null;
		String cityStateZip = null;
		String phone = null;
		String addressLine1 = null;
		// Taking and zeroing the flags together means a setOffer arriving mid-pass sets a fresh
		// bit and causes another pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		Offer offer = this.mOffer;
		boolean lineTwoTextHasText = false;
		float overAllRatingFloatValue = 0.0f;
		boolean isOfferExpired = false;
		boolean isBackstop = false;
		OfferAddress address = null;
		IntIDObject dealer = null;
		// Mask 3 is a new offer or a full invalidation; this block only prepares the values that
		// the same-mask block below writes.
		if ((3 & dirtyFlags) != 0) {
			// With a null offer the locals keep their defaults: not expired, not a backstop, no
			// dealer and no address, so the offer value and both layouts show and the backstop
			// note is hidden.
			if (offer != null) {
				offerValueString = offer.getFormattedOfferValue();
				isOfferExpired = offer.isOfferExpired();
				isBackstop = offer.isBackstop();
				dealer = offer.getDealer();
				address = offer.getAddress();
			}
			if ((3 & dirtyFlags) != 0) {
				if (isOfferExpired) {
					dirtyFlags |= 128;
				} else {
					dirtyFlags |= 64;
				}
			}
			if ((3 & dirtyFlags) != 0) {
				if (isBackstop) {
					dirtyFlags = (dirtyFlags | 8) | 512;
				} else {
					dirtyFlags = (dirtyFlags | 4) | 256;
				}
			}
			if (dealer != null) {
				// The dealer's own toString supplies the displayed name.
				dealerString = dealer.toString();
			}
			// An expired offer still gets its value text set, but the view holding it is hidden.
			if (isOfferExpired) {
				offerValueVisibility = View.GONE;
			} else {
				offerValueVisibility = View.VISIBLE;
			}
			// Example: a backstop offer hides primaryLayout and, through the same value,
			// secondaryLayout, and shows backstopText; a regular offer does the reverse.
			if (isBackstop) {
				primaryLayoutVisibility = View.GONE;
			} else {
				primaryLayoutVisibility = View.VISIBLE;
			}
			if (isBackstop) {
				addressVisibilityBackstopText = View.VISIBLE;
			} else {
				addressVisibilityBackstopText = View.GONE;
			}
			if (address != null) {
				cityStateZip = address.getCityStateZip();
				// The rating value, its text and the review count all come from the address, so an
				// offer without one shows a rating of 0 and null texts.
				overAllRatingFloatValue = address.getOverAllRating();
				overAllRatingString = address.getOverAllRatingString();
				reviewCountString = address.getReviewCountString();
				phone = address.getFormattedPhone();
				addressLine1 = address.getAddressLine1();
				addressLine2 = address.getAddressLine2();
			}
			// The second address line is VISIBLE only when StringUtils.hasText reports text in it,
			// and GONE otherwise.
			lineTwoTextHasText = StringUtils.hasText(addressLine2);
			if ((3 & dirtyFlags) != 0) {
				if (lineTwoTextHasText) {
					dirtyFlags |= 32;
				} else {
					dirtyFlags |= 16;
				}
			}
			if (lineTwoTextHasText) {
				addressLine2Visibility = View.VISIBLE;
			} else {
				addressLine2Visibility = View.GONE;
			}
		} else {
			// These zeros only satisfy definite assignment; the write block below is guarded by
			// the same mask, so they are never applied.
			primaryLayoutVisibility = 0;
			addressVisibilityBackstopText = 0;
			offerValueVisibility = 0;
			addressLine2Visibility = 0;
		}
		// Every bound view is rewritten together whenever the offer changes; there is no per-value
		// check, so any change to the offer refreshes them all.
		if ((3 & dirtyFlags) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.dealerText, dealerString);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2Text, addressLine2);
			this.addressLine2Text.setVisibility(addressLine2Visibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.cityStateZipText, cityStateZip);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phone);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.offerValueText, offerValueString);
			this.offerValueText.setVisibility(offerValueVisibility);
			this.primaryLayout.setVisibility(primaryLayoutVisibility);
			android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, overAllRatingFloatValue);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.overallRatingText, overAllRatingString);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, reviewCountString);
			this.backstopText.setVisibility(addressVisibilityBackstopText);
			this.secondaryLayout.setVisibility(primaryLayoutVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine1Text, addressLine1);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		case com.torsavex.quickoffers.BR.offer:
			setOffer((Offer) variable);
			return true;
		default:
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are watched; only setOffer or invalidateAll triggers a rebind.
		return false;
	}
}
