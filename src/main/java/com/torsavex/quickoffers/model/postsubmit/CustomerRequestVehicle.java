/*
 * Holds one vehicle of a customer request (year, make, model, trim, body style, VIN and a summary
 * text) and moves it between Android components as a parcel. The no-argument constructor sets
 * nothing, so fields are filled either by Gson, which honors the SerializedName mapping, or by the
 * parcel constructor. Only getters follow, so nothing here changes the fields once the object is
 * built. The parcel constructor reads fields in exactly the order writeToParcel writes them: year,
 * the three nested objects, then the three strings.
 */
package com.torsavex.quickoffers.model.postsubmit;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.IntIDObject;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CustomerRequestVehicle implements Parcelable {

    public static final Creator<CustomerRequestVehicle> CREATOR = new Creator<CustomerRequestVehicle>() {
        public CustomerRequestVehicle createFromParcel(final Parcel source) {
            return new CustomerRequestVehicle(source);
        }

        public CustomerRequestVehicle[] newArray(final int size) {
            return new CustomerRequestVehicle[size];
        }
    };

    /**
     * Stays 0 when the source gives no year, since an int field defaults to zero.
     */
    private int year;
    private IntIDObject make;
    private IntIDObject model;
    private IntIDObject trim;
    private String bodyStyle;
    private String vin;

    /**
     * Gson maps the JSON key vehicle to this field; CustomerRequest.toString returns it as the
     * request's display text.
     */
    @SerializedName(value = "vehicle")
    private String vehicleSummaryText;

    public CustomerRequestVehicle() {
        super();

        // initialize object
    }

    protected CustomerRequestVehicle(final Parcel in) {
        super();

        // input the parcelable
        this.year = in.readInt();
        // Each nested object is read with IntIDObject's class loader and comes back null when null
        // was written.
        this.make = in.readParcelable(IntIDObject.class.getClassLoader());
        this.model = in.readParcelable(IntIDObject.class.getClassLoader());
        this.trim = in.readParcelable(IntIDObject.class.getClassLoader());
        this.bodyStyle = in.readString();
        this.vin = in.readString();
        this.vehicleSummaryText = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the body style as a text
     */
    public String getBodyStyle() {
        return this.bodyStyle;
    }

    /**
     * @return the vehicle make
     */
    public IntIDObject getMake() {
        return this.make;
    }

    /**
     * @return the vehicle model
     */
    public IntIDObject getModel() {
        return this.model;
    }

    /**
     * @return the vehicle trim
     */
    public IntIDObject getTrim() {
        return this.trim;
    }

    /**
     * @return the vehicle summary text
     */
    public String getVehicleSummaryText() {
        return this.vehicleSummaryText;
    }

    /**
     * @return the vehicle VIN
     */
    public String getVin() {
        return this.vin;
    }

    /**
     * @return the vehicle year
     */
    public int getYear() {
        return this.year;
    }

    /**
     * Any change to this order must be mirrored in the parcel constructor, or later fields would
     * be read from the wrong positions.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        dest.writeInt(this.year);
        dest.writeParcelable(this.make, flags);
        dest.writeParcelable(this.model, flags);
        dest.writeParcelable(this.trim, flags);
        dest.writeString(this.bodyStyle);
        dest.writeString(this.vin);
        dest.writeString(this.vehicleSummaryText);
    }
}
