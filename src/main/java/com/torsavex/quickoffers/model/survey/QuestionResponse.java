/*
 * Holds the answer to one survey question: a list of response options, free text and an image URL.
 * It is observable so bound views see free-text edits, and it is a Parcelable whose options are
 * written first as a typed list, followed by the two strings.
 */
package com.torsavex.quickoffers.model.survey;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.BR;

import java.util.List;

public class QuestionResponse extends BaseObservable implements Parcelable {
    private String freeText;
    private String imageUrl;
    private List<QuestionResponseOption> responseOptions;

    public QuestionResponse() {
    }

    protected QuestionResponse(Parcel in) {
        // createTypedArrayList rebuilds each option through QuestionResponseOption.CREATOR; the
        // order options, freeText, imageUrl mirrors writeToParcel.
        responseOptions = in.createTypedArrayList(QuestionResponseOption.CREATOR);
        freeText = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFreeText() {
        return freeText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<QuestionResponseOption> getResponseOptions() {
        return responseOptions;
    }

    /**
     * Only setter here that notifies observers; changing the image URL or the option list raises
     * no change event.
     */
    public void setFreeText(String freeText) {
        this.freeText = freeText;
        notifyPropertyChanged(BR.freeText);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setResponseOptions(List<QuestionResponseOption> responseOptions) {
        this.responseOptions = responseOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Options come first, then freeText and imageUrl; the Parcel constructor reads them back
        // in exactly this order.
        dest.writeTypedList(responseOptions);
        dest.writeString(freeText);
        dest.writeString(imageUrl);
    }

    public static final Creator<QuestionResponse> CREATOR = new Creator<QuestionResponse>() {
        @Override
        public QuestionResponse createFromParcel(Parcel in) {
            return new QuestionResponse(in);
        }

        @Override
        public QuestionResponse[] newArray(int size) {
            return new QuestionResponse[size];
        }
    };
}
