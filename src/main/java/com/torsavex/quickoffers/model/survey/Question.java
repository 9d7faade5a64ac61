/*
 * Models one survey question: the code and text from CodeText, a category id, two answered flags,
 * help text and a QuestionResponse. Display values such as caption, icons, damage text, review
 * label and selection count are derived from the code or the response through SurveyCodes and
 * SurveyUtils. It is observable for data binding, with setAnswered and recalculateSelections
 * notifying bound views, and it round-trips through a Parcel after the CodeText fields.
 */
package com.torsavex.quickoffers.model.survey;

import android.os.Parcel;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.BR;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;

public class Question extends CodeText {
    private int categoryId;

    // A question can be marked as answered by the user or by the verifier.
    private boolean isAnswered;
    private boolean isAnsweredByVerifier;
    private String helpText;
    private QuestionResponse response;

    public Question() {
    }

    protected Question(Parcel in) {
        super(in);
        // Fields are read in the same order writeToParcel writes them: the two flags, help text,
        // category id, then the response.
        isAnswered = in.readByte() != 0;
        isAnsweredByVerifier = in.readByte() != 0;
        helpText = in.readString();
        categoryId = in.readInt();
        response = in.readParcelable(QuestionResponse.class.getClassLoader());
    }

    public String getCaption() {
        return SurveyCodes.getCaptionForCode(getCode());
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getComments() {
        return SurveyUtils.getComments(this);
    }

    /**
     * Returns the selected response text from SurveyUtils, except that a text equal to "NO" in any
     * letter case becomes an empty string.
     */
    public String getDamage() {
        String selectedResponseText = SurveyUtils.getSelectedResponseTexts(this);
        return "NO".equalsIgnoreCase(selectedResponseText) ? "" : selectedResponseText;
    }

    public String getHelpText() {
        return helpText;
    }

    public int getImageResource() {
        return SurveyCodes.getImageResource(getCode());
    }

    public QuestionResponse getResponse() {
        return response;
    }

    /**
     * Builds a label of the form "<caption> Damage:"; six codes have fixed captions, so "INTSCENT"
     * gives "Odor Damage:", and any other code goes through StringUtils.capitalize.
     */
    public String getReviewText() {
        String caption;
        switch (getCode()) {
            case "INTDMG":
                caption = "Interior";
                break;
            case "INTSCENT":
                caption = "Odor";
                break;
            case "SEATS":
                caption = "Seat";
                break;
            case "TRANS":
                caption = "Transmission";
                break;
            case "ACHEAT":
                caption = "AC/Heat";
                break;
            case "FLUIDLK":
                caption = "Fluid Leak";
                break;
            default:
                caption = StringUtils.capitalize(getCode());
                break;
        }

        return String.format("%s Damage:", caption);
    }

    public int getSelectedIconRes() {
        return SurveyCodes.getSelectedIconRes(getCode());
    }

    /**
     * Delegates to SurveyUtils for the number of selected responses, not counting a NO answer;
     * bound views re-read it when recalculateSelections fires.
     */
    public int getSelectedItemCount() {
        return SurveyUtils.getSelectedResponseCountIgnoreNO(this);
    }

    public int getUnselectedIconRes() {
        return SurveyCodes.getUnselectedIconRes(getCode());
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isAnsweredByVerifier() {
        return isAnsweredByVerifier;
    }

    /**
     * Stores nothing and only raises the selectedItemCount change event, so bindings call
     * getSelectedItemCount again after options have changed.
     */
    public void recalculateSelections() {
        notifyPropertyChanged(BR.selectedItemCount);
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
        // Raising BR.answered makes bound views re-read isAnswered.
        notifyPropertyChanged(BR.answered);
    }

    /**
     * Unlike setAnswered, this raises no change notification, so bound views do not refresh on
     * their own.
     */
    public void setAnsweredByVerifier(boolean answeredByVerifier) {
        isAnsweredByVerifier = answeredByVerifier;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setResponse(QuestionResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(isAnswered ? (byte) 1 : (byte) 0);
        dest.writeByte(isAnsweredByVerifier ? (byte) 1 : (byte) 0);
        dest.writeString(helpText);
        dest.writeInt(categoryId);
        // The response is written last and may be null; the constructor restores it with
        // QuestionResponse's class loader.
        dest.writeParcelable(response, flags);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

}
