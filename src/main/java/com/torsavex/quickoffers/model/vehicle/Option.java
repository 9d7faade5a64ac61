/*
 * Option is one selectable vehicle option holding four integer values, identifying codes, a
 * description, ordering data and two flags, and it moves between Android components as a
 * Parcelable. The protected Parcel constructor and writeToParcel must handle the eleven fields in
 * the same order and encoding, so a new field has to be added to both at the same position.
 * Selection state goes through SelectableParcelable so that generic selection code can toggle it.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcel;

public class Option implements SelectableParcelable {
    /**
     * The Android framework and typed list reads use this factory to rebuild Option instances from
     * a parcel or to allocate Option arrays of a given size.
     */
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public final Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public final Option[] newArray(int size) {
            return new Option[size];
        }
    };
    private int xCleanValue;
    private int cleanValue;
    private int averageValue;
    private int roughValue;
    private String code;
    private String description;
    private boolean isSelected;
    private int sortOrder;
    private String vehicleCode;
    private boolean preselected;
    private String groupId;

    public Option() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a byte of 0 means false and
     * any other value means true.
     */
    protected Option(Parcel in) {
        xCleanValue = in.readInt();
        cleanValue = in.readInt();
        averageValue = in.readInt();
        roughValue = in.readInt();
        code = in.readString();
        description = in.readString();
        isSelected = in.readByte() != 0;
        sortOrder = in.readInt();
        vehicleCode = in.readString();
        preselected = in.readByte() != 0;
        groupId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageValue() {
        return averageValue;
    }

    public int getCleanValue() {
        return cleanValue;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRoughValue() {
        return roughValue;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public int getxCleanValue() {
        return xCleanValue;
    }

    public boolean isPreselected() {
        return preselected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setAverageValue(int averageValue) {
        this.averageValue = averageValue;
    }

    public void setCleanValue(int cleanValue) {
        this.cleanValue = cleanValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPreselected(boolean preselected) {
        this.preselected = preselected;
    }

    public void setRoughValue(int roughValue) {
        this.roughValue = roughValue;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setxCleanValue(int xCleanValue) {
        this.xCleanValue = xCleanValue;
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(xCleanValue);
        dest.writeInt(cleanValue);
        dest.writeInt(averageValue);
        dest.writeInt(roughValue);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(sortOrder);
        dest.writeString(vehicleCode);
        dest.writeByte((byte) (preselected ? 1 : 0));
        dest.writeString(groupId);
    }
}
