/*
 * Holds a phone number and an email address and passes them between Android components as a
 * Parcelable. The parcel constructor reads the two strings in the order writeToParcel writes them,
 * phone first, so the two methods must change together.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    /**
     * Lets the Android framework rebuild instances from a parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public final ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public final ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
    private String phone;
    private String email;

    public ContactInfo() {
    }

    protected ContactInfo(Parcel in) {
        phone = in.readString();
        email = in.readString();
    }

    public ContactInfo(String phone, String email) {
        this.phone = phone;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
    }
}
