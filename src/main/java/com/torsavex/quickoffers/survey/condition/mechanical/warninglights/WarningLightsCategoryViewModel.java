package com.torsavex.quickoffers.survey.condition.mechanical.warninglights;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.Map;

public class WarningLightsCategoryViewModel extends SurveyCategoryViewModel {

    // built once: the category fills these fields from the survey, then reads the same fields back
    private final Map<ObservableField<Question>, String> mQuestionMap = newQuestionMap(
            SurveyCodes.Mechanical.WARNING_LIGHTS_ON);

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
