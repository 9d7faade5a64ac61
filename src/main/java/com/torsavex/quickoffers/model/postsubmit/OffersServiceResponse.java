/*
 * Holds an offers response: the offer list, vehicle, transaction contact, status flags, text
 * fields and messages, exposed through read-only getters. getFormattedActionByDate parses the
 * MM/dd/yyyy actionBy string through getActionByDate and reformats it into a display sentence.
 * getAcceptedOffer scans the offers for the first accepted one. Instances pass between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.torsavex.quickoffers.model.postsubmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.vehicle.TransactionContact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OffersServiceResponse implements Parcelable {
    /**
     * Both formats are static and shared by every instance; Locale.US fixes the month and weekday
     * names and digit handling whatever the device locale is.
     */
    private static final SimpleDateFormat OFFER_EXPIRES_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Display pattern with full weekday and full month names and a two-digit day, so day 5 prints
     * as 05.
     */
    private static final SimpleDateFormat OFFER_EXPIRES_DISPLAY_FORMAT = new SimpleDateFormat("EEEE, MMMM dd yyyy", Locale.US);

    private String action;
    private String actionBy;
    private boolean anyRequireUserAction;
    private boolean hasCounterOffer;
    private List<String> messages;
    private boolean needsMoreInfo;
    private boolean offerAccepted;
    private String offerDetails;
    private String offerDisclaimer;
    private List<Offer> offers;
    private String offerSummary;
    private boolean showOfferRejection;
    private CustomerRequestVehicle vehicle;
    private TransactionContact transactionContact;

    public OffersServiceResponse() {
    }

    public String getAction() {
        return action;
    }

    public String getActionBy() {
        return actionBy;
    }

    /**
     * Parses actionBy with the MM/dd/yyyy pattern; text whose start does not match throws
     * ParseException.
     */
    private Date getActionByDate() throws ParseException {
        return OFFER_EXPIRES_DATE_FORMAT.parse(actionBy);
    }

    /**
     * Returns "Redeem by <weekday, month day year>." or an empty string when actionBy is null or
     * cannot be parsed, so callers get a non-null result either way.
     */
    public String getFormattedActionByDate() {
        // The empty default is what is returned if parsing fails before the assignment below.
        String value = "";
        try {
            value = String.format("Redeem by %s.", OFFER_EXPIRES_DISPLAY_FORMAT.format(getActionByDate()));
        } catch (ParseException | NullPointerException e) {
            // no action-by date: nothing to show
        }
        return value;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getOfferDisclaimer() {
        return offerDisclaimer;
    }

    public String getOfferSummary() {
        return offerSummary;
    }

    public boolean isAnyRequireUserAction() {
        return anyRequireUserAction;
    }

    public boolean isNeedsMoreInfo() {
        return needsMoreInfo;
    }

    public boolean isOfferAccepted() {
        return offerAccepted;
    }

    public boolean isHasCounterOffer() {
        return hasCounterOffer;
    }

    public boolean isShowOfferRejection() {
        return showOfferRejection;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public TransactionContact getTransactionContact() {
        return transactionContact;
    }

    /**
     * Walks the offers in list order and returns the first one whose own accepted flag is set, or
     * null if none is.
     */
    public Offer getAcceptedOffer() {
        for (Offer offer : getOffers()) {
            if (offer.isOfferAccepted()) {
                return offer;
            }
        }

        return null;
    }

    public CustomerRequestVehicle getVehicle() {
        return vehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; a new field
        // has to go in at the same position in both.
        dest.writeTypedList(offers);
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(transactionContact, flags);
        dest.writeString(action);
        dest.writeString(actionBy);
        dest.writeString(offerSummary);
        dest.writeString(offerDetails);
        dest.writeString(offerDisclaimer);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(offerAccepted ? (byte) 1 : (byte) 0);
        dest.writeByte(hasCounterOffer ? (byte) 1 : (byte) 0);
        dest.writeByte(needsMoreInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(anyRequireUserAction ? (byte) 1 : (byte) 0);
        dest.writeByte(showOfferRejection ? (byte) 1 : (byte) 0);
        dest.writeStringList(messages);
    }

    protected OffersServiceResponse(Parcel in) {
        offers = in.createTypedArrayList(Offer.CREATOR);
        // readParcelable is given the concrete type's class loader so it can recreate the nested
        // object.
        vehicle = in.readParcelable(CustomerRequestVehicle.class.getClassLoader());
        transactionContact = in.readParcelable(TransactionContact.class.getClassLoader());
        action = in.readString();
        actionBy = in.readString();
        offerSummary = in.readString();
        offerDetails = in.readString();
        offerDisclaimer = in.readString();
        offerAccepted = in.readByte() != 0;
        hasCounterOffer = in.readByte() != 0;
        needsMoreInfo = in.readByte() != 0;
        anyRequireUserAction = in.readByte() != 0;
        showOfferRejection = in.readByte() != 0;
        messages = in.createStringArrayList();
    }

    /**
     * The Parcelable framework uses this CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<OffersServiceResponse> CREATOR = new Creator<OffersServiceResponse>() {
        @Override
        public OffersServiceResponse createFromParcel(Parcel in) {
            return new OffersServiceResponse(in);
        }

        @Override
        public OffersServiceResponse[] newArray(int size) {
            return new OffersServiceResponse[size];
        }
    };
}
