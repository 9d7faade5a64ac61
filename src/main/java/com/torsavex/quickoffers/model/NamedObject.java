package com.torsavex.quickoffers.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the model objects that carry a display name.
 */
public abstract class NamedObject implements Parcelable {
    // name associated with the object
    private String name;

    public NamedObject() {
        super();
    }

    protected NamedObject(final Parcel in) {
        super();

        // input the parcelable
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the object name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the object name
     *
     * @param name
     */
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeString(this.name);
    }
}
