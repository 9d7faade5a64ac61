/*
 * Extends the string-id info object with the exterior colours, interior colours, interior types
 * and options a trim offers, and carries them through a Parcel. The superclass's fields come first
 * in the Parcel, followed by the four lists in a fixed order that the Parcel constructor reads
 * back.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.IntIDAdditionalInfo;
import com.torsavex.quickoffers.model.StringIDAdditionalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A trim (style) of a vehicle with the colours, interior types and options it is offered with. The name is the style
 * label; additionalInfo marks the selected trim.
 */
public class BlackBookTrim extends StringIDAdditionalInfo {
    /**
     * Lets Android rebuild a trim, with its lists, from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<BlackBookTrim> CREATOR = new Parcelable.Creator<BlackBookTrim>() {
        public BlackBookTrim createFromParcel(final Parcel source) {
            return new BlackBookTrim(source);
        }

        public BlackBookTrim[] newArray(final int size) {
            return new BlackBookTrim[size];
        }
    };
    /**
     * Start empty, so the getters of a new trim give an empty list. The setters store the caller's
     * list itself rather than a copy.
     */
    private List<IntIDAdditionalInfo> exteriorColors = new ArrayList<>();
    private List<IntIDAdditionalInfo> interiorColors = new ArrayList<>();
    private List<StringIDAdditionalInfo> interiorTypes = new ArrayList<>();
    private List<Option> options = new ArrayList<>();

    public BlackBookTrim() {
        super();
    }

    /**
     * super(in) has to run first because the superclass's fields are first in the Parcel. The four
     * lists then follow in the order writeToParcel uses.
     */
    protected BlackBookTrim(final Parcel in) {
        super(in);

        // input the parcelable
        this.exteriorColors = in.createTypedArrayList(IntIDAdditionalInfo.CREATOR);
        this.interiorColors = in.createTypedArrayList(IntIDAdditionalInfo.CREATOR);
        this.interiorTypes = in.createTypedArrayList(StringIDAdditionalInfo.CREATOR);
        this.options = in.createTypedArrayList(Option.CREATOR);
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in the trim.
     */
    public List<IntIDAdditionalInfo> getExteriorColors() {
        return exteriorColors;
    }

    public List<IntIDAdditionalInfo> getInteriorColors() {
        return interiorColors;
    }

    public List<StringIDAdditionalInfo> getInteriorTypes() {
        return interiorTypes;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Replaces the list by reference. Later changes to the caller's list also change the trim.
     */
    public void setExteriorColors(List<IntIDAdditionalInfo> exteriorColors) {
        this.exteriorColors = exteriorColors;
    }

    public void setInteriorColors(List<IntIDAdditionalInfo> interiorColors) {
        this.interiorColors = interiorColors;
    }

    public void setInteriorTypes(List<StringIDAdditionalInfo> interiorTypes) {
        this.interiorTypes = interiorTypes;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * Writes the superclass fields, then the lists. Changing the order here without changing the
     * constructor shifts every field read after it.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // output the parcelable
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.exteriorColors);
        dest.writeTypedList(this.interiorColors);
        dest.writeTypedList(this.interiorTypes);
        dest.writeTypedList(this.options);
    }
}
