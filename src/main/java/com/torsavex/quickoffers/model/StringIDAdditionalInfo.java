package com.torsavex.quickoffers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.vehicle.SelectableParcelable;

/**
 * Selection is kept in the additional-info flag, so setSelected and setAdditionalInfo change the
 * same state.
 */
public class StringIDAdditionalInfo extends StringIDObject implements SelectableParcelable {
    public static final Parcelable.Creator<StringIDAdditionalInfo> CREATOR = new Parcelable.Creator<StringIDAdditionalInfo>() {
        public StringIDAdditionalInfo createFromParcel(final Parcel source) {
            return new StringIDAdditionalInfo(source);
        }

        public StringIDAdditionalInfo[] newArray(final int size) {
            return new StringIDAdditionalInfo[size];
        }
    };
    // flag to indicate that additional information was associated
    // This is used as the selected item indicator
    private boolean additionalInfo;

    public StringIDAdditionalInfo() {
        super();

        // initialize
        this.additionalInfo = false;
    }

    /**
     * Parent fields come first in the parcel, then the flag byte, matching the order used in
     * writeToParcel.
     */
    protected StringIDAdditionalInfo(final Parcel in) {
        super(in);

        // input the parcelable
        this.additionalInfo = in.readByte() != 0;
    }

    /**
     * @return flag indicating if additional information needs to be provided for this indicator
     */
    public boolean isAdditionalInfo() {
        return this.additionalInfo;
    }

    @Override
    public boolean isSelected() {
        return isAdditionalInfo();
    }

    /**
     * Sets the flag indicating if additional information needs to be provided for this indicator
     *
     * @param additionalInfo
     */
    public void setAdditionalInfo(final boolean additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public void setSelected(boolean selected) {
        setAdditionalInfo(selected);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        super.writeToParcel(dest, flags);
        // Written as 1 or 0. The reading constructor treats any non-zero byte as true.
        dest.writeByte(this.additionalInfo ? (byte) 1 : (byte) 0);
    }
}
