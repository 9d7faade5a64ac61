/*
 * Extends the named object with a string ID and carries that ID across Android parcels. The parcel
 * constructor reads the inherited fields first and then the ID, matching writeToParcel, which
 * writes the inherited fields and then the ID. The two must keep the same order, or the ID would
 * be read from the wrong position.
 */
package com.torsavex.quickoffers.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public class StringIDObject extends NamedObject {
    public static final Parcelable.Creator<StringIDObject> CREATOR = new Parcelable.Creator<StringIDObject>() {
        public StringIDObject createFromParcel(final Parcel source) {
            return new StringIDObject(source);
        }

        public StringIDObject[] newArray(final int size) {
            return new StringIDObject[size];
        }
    };
    // id associated with the object
    private String id;

    public StringIDObject() {
        super();
    }

    protected StringIDObject(final Parcel in) {
        super(in);

        // input the parcelable
        this.id = in.readString();
    }

    /**
     * Sets the name through the inherited setter after the base constructor has run; neither
     * argument is checked, so either may be null.
     */
    public StringIDObject(final String id, final String name) {
        super();

        // initialize object
        this.id = id;
        setName(name);
    }

    /**
     * @return the object ID
     */
    public String getId() {
        return this.id;
    }

    /**
     * Sets the object ID
     *
     * @param id
     */
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
    }
}
