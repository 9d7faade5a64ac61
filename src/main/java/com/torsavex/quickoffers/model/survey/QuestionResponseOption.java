/*
 * One selectable answer option under a question, adding requires-image and selected flags to the
 * code and text from CodeText. Its caption and icon resources are looked up in SurveyCodes by
 * code. Changing the selection notifies data binding, and the two flags follow the CodeText
 * strings in its Parcel form.
 */
package com.torsavex.quickoffers.model.survey;

import android.os.Parcel;

import com.torsavex.quickoffers.BR;
import com.torsavex.quickoffers.survey.SurveyCodes;

public class QuestionResponseOption extends CodeText {
    private boolean requiresImage;
    private boolean isSelected;

    public QuestionResponseOption() {
    }

    /**
     * super(in) reads code and text first; requiresImage and then isSelected follow, the same
     * order writeToParcel uses.
     */
    protected QuestionResponseOption(Parcel in) {
        super(in);
        requiresImage = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    public String getCaption() {
        return SurveyCodes.getCaptionForCode(getCode());
    }

    public int getSelectedIconRes() {
        return SurveyCodes.getSelectedIconRes(getCode());
    }

    public int getUnselectedIconRes() {
        return SurveyCodes.getUnselectedIconRes(getCode());
    }

    public boolean isRequiresImage() {
        return requiresImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setRequiresImage(boolean requiresImage) {
        this.requiresImage = requiresImage;
    }

    /**
     * Raises BR.selected for this option's bound views only; a Question's selectedItemCount event
     * comes separately from its recalculateSelections.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(BR.selected);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each flag is stored as one byte, 1 for true and 0 for false, read back as nonzero
        // meaning true.
        dest.writeByte(requiresImage ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<QuestionResponseOption> CREATOR = new Creator<QuestionResponseOption>() {
        @Override
        public QuestionResponseOption createFromParcel(Parcel in) {
            return new QuestionResponseOption(in);
        }

        @Override
        public QuestionResponseOption[] newArray(int size) {
            return new QuestionResponseOption[size];
        }
    };

}
