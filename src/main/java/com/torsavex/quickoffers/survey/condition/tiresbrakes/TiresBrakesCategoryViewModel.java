/*
 * View model for the tires and brakes category. It registers its two private question fields with
 * their codes in the map returned by getQuestionMap. After each evaluation it copies each
 * question's selected option codes into public strings for the layout.
 */
package com.torsavex.quickoffers.survey.condition.tiresbrakes;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.HashMap;
import java.util.Map;

public class TiresBrakesCategoryViewModel extends SurveyCategoryViewModel {

    // the selected option codes (GOOD, NEW, NEEDREPL) of the two questions
    public final ObservableField<String> tireCondition = new ObservableField<>();
    public final ObservableField<String> brakeCondition = new ObservableField<>();

    private final ObservableField<Question> mTires = new ObservableField<>();
    private final ObservableField<Question> mBrakes = new ObservableField<>();
    private final Map<ObservableField<Question>, String> mQuestionMap = new HashMap<>();

    /**
     * The map is filled by hand instead of with newQuestionMap so that the two fields have names
     * and evaluateCategory can read them.
     */
    public TiresBrakesCategoryViewModel() {
        mQuestionMap.put(mTires, SurveyCodes.TiresBrakes.TIRES);
        mQuestionMap.put(mBrakes, SurveyCodes.TiresBrakes.BRAKES);
    }

    @Override
    public void evaluateCategory() {
        // The parent's evaluation runs first; the two condition strings are then read from mTires
        // and mBrakes.
        super.evaluateCategory();
        tireCondition.set(SurveyUtils.getSelectedResponseCodes(mTires.get()));
        brakeCondition.set(SurveyUtils.getSelectedResponseCodes(mBrakes.get()));
    }

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
