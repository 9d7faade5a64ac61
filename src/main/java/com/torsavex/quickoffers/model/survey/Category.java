/*
 * Adds a long additionalInfo value to IntIDObject and extends its Parcel form by appending that
 * value after whatever the superclass writes.
 */
package com.torsavex.quickoffers.model.survey;

import android.os.Parcel;

import com.torsavex.quickoffers.model.IntIDObject;

public class Category extends IntIDObject {
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    private long additionalInfo;

    public Category() {
    }

    /**
     * super(in) has to run first so the superclass consumes its own fields before additionalInfo
     * is read, matching the write order in writeToParcel.
     */
    protected Category(Parcel in) {
        super(in);
        additionalInfo = in.readLong();
    }

    public long getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(long additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(additionalInfo);
    }
}
