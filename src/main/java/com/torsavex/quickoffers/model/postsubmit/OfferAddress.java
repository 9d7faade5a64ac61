/*
 * Holds a dealer's address, phone and review rating, and turns them into display text. It travels
 * between components as a Parcelable. The Parcel constructor and writeToParcel handle the eight
 * fields in the same fixed order.
 */
package com.torsavex.quickoffers.model.postsubmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.android.util.StringUtils;

import java.util.Locale;

/**
 * Address, phone and rating of the dealer making an offer.
 */
public class OfferAddress implements Parcelable {

    /**
     * Lets Android rebuild an address from a Parcel through the protected constructor.
     */
    public static final Creator<OfferAddress> CREATOR = new Creator<OfferAddress>() {
        public OfferAddress createFromParcel(final Parcel source) {
            return new OfferAddress(source);
        }

        public OfferAddress[] newArray(final int size) {
            return new OfferAddress[size];
        }
    };

    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zip;
    private String phone;
    /**
     * Shown with one decimal by getOverAllRatingString, e.g. 4.0f gives "4.0".
     */
    private float overAllRating;
    private int reviewCount;

    public OfferAddress() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go in
     * at the same position in both.
     */
    protected OfferAddress(final Parcel in) {
        super();

        // input the parcelable
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zip = in.readString();
        this.phone = in.readString();
        this.overAllRating = in.readFloat();
        this.reviewCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddressLine1() {
        return this.addressLine1;
    }

    public String getAddressLine2() {
        return this.addressLine2;
    }

    /**
     * @return "City, ST ZIP"
     */
    public String getCityStateZip() {
        // Formats with the default locale and does no null handling, so a missing part prints as
        // "null", e.g. "Austin, TX null".
        return String.format("%s, %s %s", this.city, this.state, this.zip);
    }

    /**
     * @return the phone number, for dialing
     */
    public String getPhone() {
        return this.phone;
    }

    /**
     * @return the phone number, for display
     */
    public String getFormattedPhone() {
        return StringUtils.formatPhoneNumber(this.phone);
    }

    public float getOverAllRating() {
        return this.overAllRating;
    }

    public String getOverAllRatingString() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.1f", this.overAllRating);
    }

    public String getReviewCountString() {
        // Built with Locale.US and a fixed suffix, e.g. 12 gives "12 Reviews".
        return String.format(Locale.US, "%d Reviews", this.reviewCount);
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zip);
        dest.writeString(this.phone);
        dest.writeFloat(this.overAllRating);
        dest.writeInt(this.reviewCount);
    }
}
