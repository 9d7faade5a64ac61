/*
 * TransactionContact holds a person's names, a ContactInfo built from phone and email, and some
 * customer-display fields, and it moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same seven-field order. The nested ContactInfo is
 * written with writeParcelable and read back using ContactInfo's class loader.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionContact implements Parcelable {
    public static final Creator<TransactionContact> CREATOR = new Creator<TransactionContact>() {
        @Override
        public final TransactionContact createFromParcel(Parcel in) {
            return new TransactionContact(in);
        }

        @Override
        public final TransactionContact[] newArray(int size) {
            return new TransactionContact[size];
        }
    };
    private ContactInfo contactInfo;
    private String firstName;
    private String lastName;
    private String client;
    private String needReplacementVehicle;
    private boolean hideCustomerInfo;
    private String customerInfoReplacementText;

    public TransactionContact() {
    }

    /**
     * Field order mirrors writeToParcel exactly, and a null contactInfo that writeParcelable wrote
     * comes back as null.
     */
    protected TransactionContact(Parcel in) {
        contactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        client = in.readString();
        needReplacementVehicle = in.readString();
        hideCustomerInfo = in.readByte() != 0;
        customerInfoReplacementText = in.readString();
    }

    /**
     * Phone and email are wrapped in a new ContactInfo, while client, hideCustomerInfo and
     * customerInfoReplacementText keep their defaults of null, false and null.
     */
    public TransactionContact(String firstName, String lastName, String phone, String email,
                              String needReplacementVehicle) {
        this.contactInfo = new ContactInfo(phone, email);
        this.firstName = firstName;
        this.lastName = lastName;
        this.needReplacementVehicle = needReplacementVehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNeedReplacementVehicle() {
        return needReplacementVehicle;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNeedReplacementVehicle(String needReplacementVehicle) {
        this.needReplacementVehicle = needReplacementVehicle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through so that the nested ContactInfo is written under the same
        // parcelable flags as this object.
        dest.writeParcelable(contactInfo, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(client);
        dest.writeString(needReplacementVehicle);
        // hideCustomerInfo is encoded as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (hideCustomerInfo ? 1 : 0));
        dest.writeString(customerInfoReplacementText);
    }
}
