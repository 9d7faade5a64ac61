/*
 * Vehicle models one vehicle, with its identifiers, odometer, year, make, model, a list of
 * BlackBookTrim choices and a TransactionContact, and it serializes itself as a Parcelable. The
 * getSelected methods build display text from the trim marked selected: getSelectedTrim finds that
 * trim, and each accessor then takes the selected colour, interior type, style or options inside
 * it. They return an empty string when nothing is selected. The Parcel constructor reads fields in
 * the same order writeToParcel writes them.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.IntIDAdditionalInfo;
import com.torsavex.quickoffers.model.StringIDAdditionalInfo;
import com.torsavex.quickoffers.model.StringIDObject;

import java.util.ArrayList;
import java.util.List;

public class Vehicle implements Parcelable {
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public final Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public final Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
    private String affiliateCode;
    private int id;
    private String vin;
    private int odo;
    private int year;
    private StringIDObject make;
    private StringIDObject model;
    /**
     * The list starts empty so the selection lookups can iterate before any trims are set.
     */
    private List<BlackBookTrim> blackBookTrims = new ArrayList<>();
    private TransactionContact transactionContact;
    private boolean isBackstopMarket;

    public Vehicle() {
    }

    protected Vehicle(Parcel in) {
        id = in.readInt();
        vin = in.readString();
        odo = in.readInt();
        year = in.readInt();
        make = in.readParcelable(StringIDObject.class.getClassLoader());
        model = in.readParcelable(StringIDObject.class.getClassLoader());
        // createTypedArrayList rebuilds each BlackBookTrim through its CREATOR; if a null list was
        // written, this field becomes null rather than an empty list.
        blackBookTrims = in.createTypedArrayList(BlackBookTrim.CREATOR);
        transactionContact = in.readParcelable(TransactionContact.class.getClassLoader());
        affiliateCode = in.readString();
        isBackstopMarket = in.readByte() != 0;
    }

    /**
     * Returns the first trim in list order whose selected flag is set, or null when none is; if
     * several trims are selected, the later ones are ignored.
     */
    private BlackBookTrim getSelectedTrim() {
        for (BlackBookTrim trim : getBlackBookTrims()) {
            if (trim.isSelected()) {
                return trim;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAffiliateCode() {
        return affiliateCode;
    }

    public List<BlackBookTrim> getBlackBookTrims() {
        return blackBookTrims;
    }

    public int getId() {
        return id;
    }

    public StringIDObject getMake() {
        return make;
    }

    public StringIDObject getModel() {
        return model;
    }

    public int getOdo() {
        return odo;
    }

    /**
     * Returns the name of the first selected exterior colour of the selected trim, or an empty
     * string when no trim or no colour is selected.
     */
    public String getSelectedExteriorColor() {
        if (getSelectedTrim() != null) {
            for (IntIDAdditionalInfo eColor : getSelectedTrim().getExteriorColors()) {
                if (eColor.isSelected()) {
                    return eColor.getName();
                }
            }
        }
        return "";
    }

    /**
     * Joins the descriptions of selected options with commas and skips any description that starts
     * with "None". For selected options "Sunroof", "None" and "Navigation" the result is "Sunroof,
     * Navigation". The result is an empty string when no trim is selected, the trim has no option
     * list, or no option qualifies.
     */
    public String getSelectedFeatures() {
        StringBuilder sb = new StringBuilder();

        if (getSelectedTrim() != null && getSelectedTrim().getOptions() != null) {
            for (Option o : getSelectedTrim().getOptions()) {
                if (o.isSelected() && !o.getDescription()
                                         .startsWith("None")) {
                    sb.append(o.getDescription())
                      .append(", ");
                }
            }

            // Removes the trailing ", " left after the last description; when nothing was
            // appended, the builder is empty and nothing is removed.
            if (sb.length() > 2) {
                sb.delete(sb.length() - 2, sb.length());
            }

            return sb.toString();
        }

        return sb.toString();
    }

    public String getSelectedInteriorColor() {
        if (getSelectedTrim() != null) {
            for (IntIDAdditionalInfo iColor : getSelectedTrim().getInteriorColors()) {
                if (iColor.isSelected()) {
                    return iColor.getName();
                }
            }
        }
        return "";
    }

    /**
     * Like the colour lookups, this returns the first selected interior type name or an empty
     * string.
     */
    public String getSelectedInteriorType() {
        if (getSelectedTrim() != null) {
            for (StringIDAdditionalInfo iType : getSelectedTrim().getInteriorTypes()) {
                if (iType.isSelected()) {
                    return iType.getName();
                }
            }
        }
        return "";
    }

    /**
     * The style text is whatever the selected trim's toString returns, or an empty string when no
     * trim is selected.
     */
    public String getSelectedStyle() {

        if (getSelectedTrim() != null) {
            return getSelectedTrim().toString();
        }
        return "";
    }

    public TransactionContact getTransactionContact() {
        return transactionContact;
    }

    public String getVin() {
        return vin;
    }

    public int getYear() {
        return year;
    }

    public boolean isBackstopMarket() {
        return isBackstopMarket;
    }

    public void setAffiliateCode(String affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    public void setBackstopMarket(boolean isBackstopMarket) {
        this.isBackstopMarket = isBackstopMarket;
    }

    public void setBlackBookTrims(List<BlackBookTrim> blackBookTrims) {
        this.blackBookTrims = blackBookTrims;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMake(StringIDObject make) {
        this.make = make;
    }

    public void setModel(StringIDObject model) {
        this.model = model;
    }

    public void setOdo(int odo) {
        this.odo = odo;
    }

    public void setTransactionContact(TransactionContact transactionContact) {
        this.transactionContact = transactionContact;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(vin);
        dest.writeInt(odo);
        dest.writeInt(year);
        dest.writeParcelable(make, flags);
        dest.writeParcelable(model, flags);
        // This call must stay paired with createTypedArrayList in the constructor, at the same
        // position between model and transactionContact.
        dest.writeTypedList(blackBookTrims);
        dest.writeParcelable(transactionContact, flags);
        dest.writeString(affiliateCode);
        dest.writeByte((byte) (isBackstopMarket ? 1 : 0));
    }
}
