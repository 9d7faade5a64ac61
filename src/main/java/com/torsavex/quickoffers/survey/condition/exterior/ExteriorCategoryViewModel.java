package com.torsavex.quickoffers.survey.condition.exterior;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.Map;

public class ExteriorCategoryViewModel extends SurveyCategoryViewModel {

    // built once: the category fills these fields from the survey, then reads the same fields back
    private final Map<ObservableField<Question>, String> mQuestionMap = newQuestionMap(SurveyCodes.Exterior.PAINT, SurveyCodes.Exterior.BODY,
            SurveyCodes.Exterior.GLASS, SurveyCodes.Exterior.LIGHTS);

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
