/*
 * Adds an int id to the named model object and carries the name and the id through a Parcel.
 */
package com.torsavex.quickoffers.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntIDObject extends NamedObject {
    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<IntIDObject> CREATOR = new Parcelable.Creator<IntIDObject>() {
        public IntIDObject createFromParcel(final Parcel source) {
            return new IntIDObject(source);
        }

        public IntIDObject[] newArray(final int size) {
            return new IntIDObject[size];
        }
    };
    // id associated with the object
    private int id;

    public IntIDObject() {
        super();
    }

    /**
     * The name is read by the superclass first, then the id, which matches writeToParcel writing
     * the name before the id.
     */
    protected IntIDObject(final Parcel in) {
        super(in);

        // input the parcelable
        this.id = in.readInt();
    }

    /**
     * @return the object ID
     */
    public int getId() {
        return this.id;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
    }
}
