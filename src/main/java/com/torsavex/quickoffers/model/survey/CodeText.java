/*
 * A code paired with its display text, observable for data binding and passable through a Parcel.
 * Subclasses extend the Parcel form by writing their own fields after these two strings.
 */
package com.torsavex.quickoffers.model.survey;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

// Base class for question (main items and sub items) and "responses" i.e. the answers to the questions
public class CodeText extends BaseObservable implements Parcelable {
    private String code;
    private String text;

    public CodeText() {
    }

    /**
     * Reads code then text, the same order writeToParcel writes them; subclass constructors call
     * this first through super(in).
     */
    protected CodeText(Parcel in) {
        code = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this through super before writing their own fields, so the two strings
        // always lead the Parcel form.
        dest.writeString(code);
        dest.writeString(text);
    }

    public static final Creator<CodeText> CREATOR = new Creator<CodeText>() {
        @Override
        public CodeText createFromParcel(Parcel in) {
            return new CodeText(in);
        }

        @Override
        public CodeText[] newArray(int size) {
            return new CodeText[size];
        }
    };
}
