package com.torsavex.quickoffers.model.postsubmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A customer's request as passed between screens. Most status checks compare action against the
 * codes below.
 */
public class CustomerRequest implements Parcelable {

    private static final String TAG = CustomerRequest.class.getSimpleName();
    /**
     * Parses the raw bidWindowExpires text: month/day/year, then the time and an AM/PM marker, in
     * the US locale.
     */
    private static final SimpleDateFormat BID_WINDOW_EXPIRES_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",
            Locale.US);
    /**
     * Display form with the full weekday and month names in US English, shaped like "<weekday>,
     * <month> dd yyyy".
     */
    private static final SimpleDateFormat BID_WINDOW_EXPIRES_DISPLAY_FORMAT = new SimpleDateFormat(
            "EEEE, MMMM dd yyyy", Locale.US);

    // action codes received for the request
    public static final String INIT_WAIT = "InitWait";
    public static final String INIT_BID = "InitBid";
    public static final String NO_RESPONSE = "DrNoResp";
    public static final String EXPIRED = "Expired";
    public static final String MORE_INFO = "MoreInfo";
    public static final String ACCEPTED = "InitAcpt";
    public static final String DECLINED = "InitDcln";

    public static final Creator<CustomerRequest> CREATOR = new Creator<CustomerRequest>() {
        public CustomerRequest createFromParcel(final Parcel source) {
            return new CustomerRequest(source);
        }

        public CustomerRequest[] newArray(final int size) {
            return new CustomerRequest[size];
        }
    };

    private CustomerRequestVehicle vehicle;
    private TransactionContact transactionContact;
    private String action;
    private String actionText;
    private String actionRequiredByTime;
    private String request;
    private String offerStatus;
    private String bidWindowExpires;
    private Survey survey;
    private String subClause;

    public CustomerRequest() {
        super();

        // initialize the object
    }

    /**
     * Field order must match writeToParcel exactly. Each nested parcelable is read with its own
     * class loader.
     */
    protected CustomerRequest(final Parcel in) {
        super();

        // input the parcelable
        this.vehicle = in.readParcelable(CustomerRequestVehicle.class.getClassLoader());
        this.transactionContact = in.readParcelable(TransactionContact.class.getClassLoader());
        this.action = in.readString();
        this.actionText = in.readString();
        this.actionRequiredByTime = in.readString();
        this.request = in.readString();
        this.offerStatus = in.readString();
        this.bidWindowExpires = in.readString();
        this.survey = in.readParcelable(Survey.class.getClassLoader());
        this.subClause = in.readString();
    }

    /**
     * Throws ParseException when the text does not match the pattern. A null field throws
     * NullPointerException, which the caller catches.
     */
    private Date getBidWindowExpiresDate() throws ParseException {
        Date date = BID_WINDOW_EXPIRES_DATE_FORMAT.parse(this.bidWindowExpires);
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the user's action
     */
    public String getAction() {
        return this.action;
    }

    /**
     * @return the time by which the customer needs to act
     */
    public String getActionRequiredByTime() {
        return this.actionRequiredByTime;
    }

    /**
     * @return the user action text
     */
    public String getActionText() {
        return this.actionText;
    }

    /**
     * @return the text indicating when the bid window expires
     */
    public String getBidWindowExpires() {
        return this.bidWindowExpires;
    }

    /**
     * Appends the contact-dealers hint only when the request is expired. A null actionText comes
     * out as "null, Contact Dealers".
     */
    public String getDisplayedActionText() {
        String actionText = this.actionText;
        if (isExpired()) {
            actionText = String.format("%s, Contact Dealers", actionText);
        }

        // return the displayed action text
        return actionText;
    }

    /**
     * @return the dynamic message based on the avail offers and request for more info status
     */
    public String getDynamicMessage() {
        // get the dynamic message based on offers and more info request state
        String message;
        // Checks the combined case first, because either single-case branch would otherwise hide
        // it.
        if (hasOffers() && needMoreInfo()) {
            // show combined message
            message = "You have offers and requests for more information.";
        } else if (hasOffers()) {
            message = "You have offers.";
        } else if (needMoreInfo()) {
            message = "More information is requested.";
        } else {
            // no dynamic message
            message = null;
        }
        // Null when there are neither offers nor an info request.
        return message;
    }

    /**
     * Returns null instead of throwing when the expiry text is missing or cannot be parsed.
     */
    public String getFormattedBidWindowExpiresDateString() {
        String dateString = null;
        try {
            // set the date string
            dateString = String.format("%s or sooner.", BID_WINDOW_EXPIRES_DISPLAY_FORMAT.format(getBidWindowExpiresDate()));
        } catch (ParseException | NullPointerException exc) {
            // skip setting date string
        }

        // return the date string
        return dateString;
    }

    /**
     * @return the current offer status
     */
    public String getOfferStatus() {
        return this.offerStatus;
    }

    /**
     * @return the associated request (ID) for this request
     */
    public String getRequest() {
        return this.request;
    }

    /**
     * @return the customer request sub clause
     */
    public String getSubClause() {
        return this.subClause;
    }

    /**
     * @return the associated survey for the vehicle request
     */
    public Survey getSurvey() {
        return this.survey;
    }

    /**
     * @return the transaction contact for our customer
     */
    public TransactionContact getTransactionContact() {
        return this.transactionContact;
    }

    /**
     * @return the vehicle
     */
    public CustomerRequestVehicle getVehicle() {
        return this.vehicle;
    }

    /**
     * @return flag indicating if offers are available
     */
    // This gets set when action == "InitWait"
    public boolean hasOffers() {
        return INIT_WAIT.equals(this.action);
    }

    /**
     * @return if the customer has accepted an offer
     */
    public boolean isAccepted() {
        return ACCEPTED.equals(this.action);
    }

    /**
     * @return flag indicating if the request is neither declined nor without dealer response
     */
    public boolean isActionable() {
        // Any other action, including null or an unknown code, counts as actionable.
        return !DECLINED.equals(this.action) && !NO_RESPONSE.equals(this.action);
    }

    /**
     * @return flag indicating if more photos are needed to provide an offer
     */
    public boolean isAddPhotos() {
        return INIT_BID.equals(this.action);
    }

    /**
     * @return if the user request has expired
     */
    public boolean isExpired() {
        return EXPIRED.equals(this.action);
    }

    /**
     * @return flag indicating if there was no response from the dealer
     */
    public boolean isNoResponse() {
        return NO_RESPONSE.equals(this.action);
    }

    /**
     * @return flag indicating if action required to provide more information
     */
    public boolean needMoreInfo() {
        // Also true when offers exist and the action text mentions "Info Requested". This is how
        // offers and an info request can be reported together.
        return MORE_INFO.equals(this.action) ||
                (hasOffers() && StringUtils.hasText(this.actionText) && this.actionText.contains("Info Requested"));
    }

    @Override
    public String toString() {
        // Returns null when no vehicle is attached.
        String value = null;
        if (this.vehicle != null) {
            value = this.vehicle.getVehicleSummaryText();
        }
        return value;
    }

    /**
     * Writes in the same order the Parcel constructor reads, so adding a field means updating
     * both.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeParcelable(this.vehicle, flags);
        dest.writeParcelable(this.transactionContact, flags);
        dest.writeString(this.action);
        dest.writeString(this.actionText);
        dest.writeString(this.actionRequiredByTime);
        dest.writeString(this.request);
        dest.writeString(this.offerStatus);
        dest.writeString(this.bidWindowExpires);
        dest.writeParcelable(this.survey, flags);
        dest.writeString(this.subClause);
    }
}
