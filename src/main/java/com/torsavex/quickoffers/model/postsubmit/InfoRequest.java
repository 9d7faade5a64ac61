package com.torsavex.quickoffers.model.postsubmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.BR;
import com.torsavex.quickoffers.survey.SurveyCodes;

/**
 * A more-info request tied to a bid. It extends BaseObservable so a bound view refreshes when the
 * customer response changes.
 */
public class InfoRequest extends android.databinding.BaseObservable implements Parcelable {

    public static final Creator<InfoRequest> CREATOR = new Creator<InfoRequest>() {
        public InfoRequest createFromParcel(final Parcel source) {
            return new InfoRequest(source);
        }

        public InfoRequest[] newArray(final int size) {
            return new InfoRequest[size];
        }
    };

    private int id;
    private int hdrId;
    private int bidId;
    private String reasonCode;
    private String text;
    private String requirePicture;
    private String customerResponse;
    private String imageUrl;
    private int createdBy;
    private String creationDate;
    private int lastUpdatedBy;
    private String lastUpdatedDate;

    public InfoRequest() {
        super();

        // initialize the object
    }

    /**
     * Twelve fields are read in the exact order writeToParcel writes them. Each int and string
     * must keep its position.
     */
    protected InfoRequest(final Parcel in) {
        super();

        // input the parcelable
        this.id = in.readInt();
        this.hdrId = in.readInt();
        this.bidId = in.readInt();
        this.reasonCode = in.readString();
        this.text = in.readString();
        this.requirePicture = in.readString();
        this.customerResponse = in.readString();
        this.imageUrl = in.readString();
        this.createdBy = in.readInt();
        this.creationDate = in.readString();
        this.lastUpdatedBy = in.readInt();
        this.lastUpdatedDate = in.readString();
    }

    /**
     * Builds a request with requirePicture set to "N", so isImageRequest is false for it. The
     * numeric IDs stay 0.
     */
    public InfoRequest(final String reasonCode, final String text) {
        super();

        // initialize the object
        this.reasonCode = reasonCode;
        this.requirePicture = "N";
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the ID of offer we are responding to
     */
    public int getBidId() {
        return this.bidId;
    }

    /**
     * @return the caption for the reason code if defined
     */
    public String getCaption() {
        return SurveyCodes.getCaptionForCode(this.reasonCode);
    }

    /**
     * @return user ID of the user who created the request
     */
    public int getCreatedBy() {
        return this.createdBy;
    }

    /**
     * @return the creation date for the request
     */
    public String getCreationDate() {
        return this.creationDate;
    }

    /**
     * @return the customer response for this request (used for binding)
     */
    public String getCustomerResponse() {
        return this.customerResponse;
    }

    /**
     * @return the customer request ID that this more info request belongs to
     */
    public int getHdrId() {
        return this.hdrId;
    }

    /**
     * @return the ID for the explicit info request
     */
    public int getId() {
        return this.id;
    }

    /**
     * Looks up the image resource by reason code, the same way the caption is looked up.
     */
    public int getImageResource() {
        return SurveyCodes.getImageResource(this.reasonCode);
    }

    /**
     * @return the url pointing to the image associated with the request
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * @return user ID of the user who last updated the request
     */
    public int getLastUpdatedBy() {
        return this.lastUpdatedBy;
    }

    /**
     * @return the last updated date for the request
     */
    public String getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    /**
     * @return the reason code for the info request
     */
    public String getReasonCode() {
        return this.reasonCode;
    }

    /**
     * @return flag indicating if a picture is required for the info request
     */
    public String getRequirePicture() {
        return this.requirePicture;
    }

    /**
     * @return the text defined for the info request
     */
    public String getText() {
        return this.text;
    }

    /**
     * @return flag indicating if the info request is for an image
     */
    public boolean isImageRequest() {
        // Only "Y", in either case, marks an image request. Null, "N" or any other value does not.
        return "Y".equalsIgnoreCase(this.requirePicture);
    }

    /**
     * Sets the response to a more info request
     *
     * @param response the string response for the more info request
     */
    public void setCustomerResponse(final String response) {
        // set the customer response
        this.customerResponse = response;

        // notify change of the bound customer response property
        notifyPropertyChanged(BR.customerResponse);
    }

    /**
     * Unlike setCustomerResponse, this does not notify bound views of the change.
     */
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Lists only the reason code, text and picture flag. The IDs, dates and response are left out.
     */
    @Override
    public String toString() {
        return "InfoRequest{" +
                "reasonCode='" + this.reasonCode + '\'' +
                ", text='" + this.text + '\'' +
                ", requirePicture='" + this.requirePicture + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeInt(this.id);
        dest.writeInt(this.hdrId);
        dest.writeInt(this.bidId);
        dest.writeString(this.reasonCode);
        dest.writeString(this.text);
        dest.writeString(this.requirePicture);
        dest.writeString(this.customerResponse);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.createdBy);
        dest.writeString(this.creationDate);
        dest.writeInt(this.lastUpdatedBy);
        dest.writeString(this.lastUpdatedDate);
    }
}
