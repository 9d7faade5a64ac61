/*
 * Holds a vehicle's condition-survey questions, their categories and the vehicle, and derives
 * summary texts from them for display. Most getters find a question by its code through
 * SurveyUtils.getQuestionForCode, or pass a code to SurveyUtils.getSelectedResponseTexts. The
 * section summaries combine several questions. The lists are stored and returned by reference, so
 * a caller that changes them changes the survey. The Parcel is read and written in the order
 * questions, categories, vehicle.
 */
package com.torsavex.quickoffers.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The condition survey of a vehicle: its questions, the categories they belong to, and the vehicle.
 */
public class Survey implements Parcelable {
    /**
     * Lets Android rebuild a survey from a Parcel through the protected constructor.
     */
    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public final Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public final Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
    private static final String NO_DAMAGE = "No damage";

    /**
     * Start as empty lists, so a survey made with the no-arg constructor can be queried before the
     * setters run. The setters and the Parcel constructor replace them.
     */
    private List<Question> questions = new ArrayList<>();
    private List<Category> categoryInfo = new ArrayList<>();
    private Vehicle vehicle;

    public Survey() {
    }

    /**
     * Reads in the same order writeToParcel writes. Swapping two lines would hand one list's bytes
     * to the other's CREATOR.
     */
    protected Survey(Parcel in) {
        questions = in.createTypedArrayList(Question.CREATOR);
        categoryInfo = in.createTypedArrayList(Category.CREATOR);
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Marks the minimum picture questions answered, so that they are always part of the saved survey.
     */
    public void ensureMinimumPicturesAnswered() {
        // A code with no matching question is skipped, so a survey without one of the required
        // questions is left unchanged.
        for (String code : SurveyCodes.MINIMUM_PICTURES_REQUIRED_CODES) {
            Question question = getQuestion(code);
            if (question != null) {
                question.setAnswered(true);
            }
        }
    }

    public String getAccidents() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.ACCIDENTS);
    }

    public Question getAcHeat() {
        return getQuestion(SurveyCodes.Mechanical.AC_HEAT);
    }

    public Question getCarpet() {
        return getQuestion(SurveyCodes.Interior.CARPET);
    }

    public List<Category> getCategoryInfo() {
        return categoryInfo;
    }

    /**
     * Gives an empty text rather than "0 photos" when the questions hold no damage photos.
     */
    public String getDamagePhotos() {
        int count = SurveyUtils.getDamagePhotoCount(questions);
        return count == 0 ? "" : getPhotoCountText(count);
    }

    public Question getEngine() {
        return getQuestion(SurveyCodes.Mechanical.ENGINE);
    }

    /**
     * Always shows a count, even "0 photos", unlike getDamagePhotos.
     */
    public String getExteriorPhotos() {
        return getPhotoCountText(SurveyUtils.countPhotos(SurveyCodes.EXTERIOR_PHOTO_CODES, questions));
    }

    public Question getFluidLeaks() {
        return getQuestion(SurveyCodes.Mechanical.FLUID_LEAKS);
    }

    public Question getIntDmgQuestion() {
        return getQuestion(SurveyCodes.Interior.INTERIOR_DAMAGE);
    }

    public String getInteriorDamage() {
        // Gives "No damage" only when the interior-damage, carpet, odors and seats questions all
        // count as a NO answer.
        return getNoDamageText(getIntDmgQuestion(), getCarpet(), getOdors(), getSeats());
    }

    public String getInteriorPhotos() {
        return getPhotoCountText(SurveyUtils.countPhotos(SurveyCodes.INTERIOR_PHOTO_CODES, questions));
    }

    public String getMechanicalDamage() {
        // Checks the fluid-leak, engine, transmission and AC/heat questions the same way.
        return getNoDamageText(getFluidLeaks(), getEngine(), getTrans(), getAcHeat());
    }

    public String getModificationsRepairs() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.MODIFICATIONS);
    }

    /**
     * @return "No damage" when every question of a section is answered NO, otherwise an empty text (the damage
     * summaries of the section then show the damage).
     */
    private String getNoDamageText(Question... sectionQuestions) {
        // Returns at the first question that is not a NO, so one damaged item gives an empty text.
        // Only when all of them pass does the loop end with "No damage".
        for (Question question : sectionQuestions) {
            if (!SurveyUtils.responseIsNo(question)) {
                return "";
            }
        }
        return NO_DAMAGE;
    }

    public Question getOdors() {
        return getQuestion(SurveyCodes.Interior.ODORS);
    }

    public String getPaintBodyWork() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.PAINT_BODY_WORK);
    }

    /**
     * Uses the singular only for 1, e.g. 1 gives "1 photo", while 0 and 2 give "0 photos" and "2
     * photos". Locale.US keeps the digits ASCII.
     */
    private static String getPhotoCountText(int count) {
        return String.format(Locale.US, count == 1 ? "%d photo" : "%d photos", count);
    }

    /**
     * Every question getter goes through this lookup over the current questions list, so results
     * follow setQuestions at once.
     */
    private Question getQuestion(String code) {
        return SurveyUtils.getQuestionForCode(code, questions);
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public Question getSeats() {
        return getQuestion(SurveyCodes.Interior.SEATS);
    }

    public String getTitleClear() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.TITLE_CLEAR);
    }

    public String getTitleLocation() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.TITLE_LOCATION);
    }

    public Question getTrans() {
        return getQuestion(SurveyCodes.Mechanical.TRANS);
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public String getVehicleOperable() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.VehicleHistory.OPERABLE);
    }

    public String getWarningLights() {
        return SurveyUtils.getSelectedResponseTexts(this, SurveyCodes.Mechanical.WARNING_LIGHTS_ON);
    }

    public void setCategoryInfo(List<Category> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads back. The vehicle goes last with the
        // caller's flags.
        dest.writeTypedList(questions);
        dest.writeTypedList(categoryInfo);
        dest.writeParcelable(vehicle, flags);
    }
}
