package com.torsavex.quickoffers.model.postsubmit;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.IntIDObject;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One dealer's offer on a customer request, parcelled field by field in a fixed order.
 */
public class Offer implements Parcelable {

    /**
     * US currency with no minimum decimals, so whole amounts print without cents. For example,
     * 15000.0 formats as "$15,000" and 15000.5 as "$15,000.5".
     */
    private static NumberFormat CURRENCY_FORMATTER = NumberFormat.getCurrencyInstance(Locale.US);

    static {
        // Runs once when the class loads, before any offer value is formatted.
        CURRENCY_FORMATTER.setMinimumFractionDigits(0);
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        public Offer createFromParcel(final Parcel source) {
            return new Offer(source);
        }

        public Offer[] newArray(final int size) {
            return new Offer[size];
        }
    };

    private String bid;
    private IntIDObject dealer;
    private OfferAddress address;
    private String tagLine;
    private String logoUrl;
    private String dealerLogo;
    private String distanceHint;
    private double offerValue;
    private boolean hasOffer;
    private String offerValueReplacementText;
    private boolean hasCounterOffer;
    private boolean needsMoreInfo;
    private double counterOfferValue;
    private boolean offerExpired;
    private String descriptiveMessage;
    private String descriptiveMessageLine2;
    private String bidStatusCode;
    private boolean offerAccepted;
    private boolean userActionRequired;
    private String vendorGroupType;
    private String appBackstopText;
    private String portalBackstopText;
    private boolean showOfferRejection;

    public Offer() {
        super();

        // initialize the object
    }

    /**
     * Booleans travel as single bytes and doubles as 8-byte values. Every read must line up with
     * the order in writeToParcel.
     */
    protected Offer(final Parcel in) {
        super();

        // input the parcelable
        this.bid = in.readString();
        this.dealer = in.readParcelable(IntIDObject.class.getClassLoader());
        this.address = in.readParcelable(OfferAddress.class.getClassLoader());
        this.tagLine = in.readString();
        this.logoUrl = in.readString();
        this.dealerLogo = in.readString();
        this.distanceHint = in.readString();
        this.offerValue = in.readDouble();
        this.hasOffer = in.readByte() != 0;
        this.offerValueReplacementText = in.readString();
        this.hasCounterOffer = in.readByte() != 0;
        this.needsMoreInfo = in.readByte() != 0;
        this.counterOfferValue = in.readDouble();
        this.offerExpired = in.readByte() != 0;
        this.descriptiveMessage = in.readString();
        this.descriptiveMessageLine2 = in.readString();
        this.bidStatusCode = in.readString();
        this.offerAccepted = in.readByte() != 0;
        this.userActionRequired = in.readByte() != 0;
        this.vendorGroupType = in.readString();
        this.appBackstopText = in.readString();
        this.portalBackstopText = in.readString();
        this.showOfferRejection = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the address of the dealer
     */
    public OfferAddress getAddress() {
        return this.address;
    }

    /**
     * @return the geo location uri for the address
     */
    public Uri getAddressUri() {
        // Null when there is no address. Otherwise this is a geo URI that queries the encoded
        // street and city line, labelled with the dealer's text, shaped like geo:0,0?q=<encoded
        // line1 cityStateZip>(<dealer>). A dealer is required whenever an address is present.
        Uri uri = null;
        if (this.address != null) {
            uri = Uri.parse(String.format("geo:0,0?q=%s(%s)",
                    Uri.encode(String.format("%s %s", this.address.getAddressLine1(), this.address.getCityStateZip())),
                    this.dealer.toString()));
        }
        return uri;
    }

    /**
     * @return the backstop text for the application
     */
    public String getAppBackstopText() {
        return this.appBackstopText;
    }

    /**
     * @return the bid ID
     */
    public String getBid() {
        return this.bid;
    }

    /**
     * @return the status of the bid offer
     */
    public String getBidStatusCode() {
        return this.bidStatusCode;
    }

    /**
     * @return the counter offer
     */
    public double getCounterOfferValue() {
        return this.counterOfferValue;
    }

    /**
     * @return the dealer information
     */
    public IntIDObject getDealer() {
        return this.dealer;
    }

    /**
     * @return the dealer logo url for the vendor
     */
    public String getDealerLogo() {
        return this.dealerLogo;
    }

    /**
     * @return the description for the offer's state
     */
    public String getDescriptiveMessage() {
        return this.descriptiveMessage;
    }

    public String getDescriptiveMessageLine2() {
        return this.descriptiveMessageLine2;
    }

    /**
     * @return the distance hint
     */
    public String getDistanceHint() {
        return this.distanceHint;
    }

    /**
     * @return the text for the offer value if the offer has not been made
     */
    public String getOfferValueReplacementText() {
        return this.offerValueReplacementText;
    }

    /**
     * @return the backstop text formatted for portal processing
     */
    public String getPortalBackstopText() {
        return this.portalBackstopText;
    }

    /**
     * @return the logo associated with the offer
     */
    public String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * @return the offer value
     */
    public double getOfferValue() {
        return this.offerValue;
    }

    /**
     * @return the tag line for the offer
     */
    public String getTagLine() {
        return this.tagLine;
    }

    /**
     * @return the vendor group type
     */
    public String getVendorGroupType() {
        return this.vendorGroupType;
    }

    /**
     * @return flag indicating if the offer is the backstop
     */
    public boolean isBackstop() {
        // Compared case-insensitively, so "backstop" and "BACKSTOP" both count. A null type is not
        // a backstop.
        return "Backstop".equalsIgnoreCase(this.vendorGroupType);
    }

    /**
     * @return flag indicating if counter offer made
     */
    public boolean isHasCounterOffer() {
        return this.hasCounterOffer;
    }

    /**
     * @return if an offer has been made
     */
    public boolean isHasOffer() {
        return this.hasOffer;
    }

    /**
     * @return flag indicating if additional information is required
     */
    public boolean isNeedsMoreInfo() {
        return this.needsMoreInfo;
    }

    /**
     * @return flag to indicate if the offer has been accepted
     */
    public boolean isOfferAccepted() {
        return this.offerAccepted;
    }

    /**
     * @return flag indicating if the offer has expired
     */
    public boolean isOfferExpired() {
        return this.offerExpired;
    }

    public boolean isShowOfferRejection() {
        return showOfferRejection;
    }

    /**
     * @return flag indicating if user action required
     */
    public boolean isUserActionRequired() {
        return this.userActionRequired;
    }

    /**
     * @return the formatted offer value for the vendor
     */
    public String getFormattedOfferValue() {
        // format the offer value
        return CURRENCY_FORMATTER.format(this.offerValue);
    }

    /**
     * Same field order as the Parcel constructor. Booleans are written as 1 or 0 bytes.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeString(this.bid);
        dest.writeParcelable(this.dealer, flags);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.tagLine);
        dest.writeString(this.logoUrl);
        dest.writeString(this.dealerLogo);
        dest.writeString(this.distanceHint);
        dest.writeDouble(this.offerValue);
        dest.writeByte(this.hasOffer ? (byte) 1 : (byte) 0);
        dest.writeString(this.offerValueReplacementText);
        dest.writeByte(this.hasCounterOffer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needsMoreInfo ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.counterOfferValue);
        dest.writeByte(this.offerExpired ? (byte) 1 : (byte) 0);
        dest.writeString(this.descriptiveMessage);
        dest.writeString(this.descriptiveMessageLine2);
        dest.writeString(this.bidStatusCode);
        dest.writeByte(this.offerAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userActionRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.vendorGroupType);
        dest.writeString(this.appBackstopText);
        dest.writeString(this.portalBackstopText);
        dest.writeByte(this.showOfferRejection ? (byte) 1 : (byte) 0);
    }
}
