package com.torsavex.quickoffers.survey.condition.exterior;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.HashMap;
import java.util.Map;

public class ExteriorCategoryViewModel extends SurveyCategoryViewModel {

    // built once: the category fills these fields from the survey, then reads the same fields back
    private final Map<ObservableField<Question>, String> mQuestionMap = new HashMap<>();

    public ExteriorCategoryViewModel() {
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Exterior.PAINT);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Exterior.BODY);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Exterior.GLASS);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Exterior.LIGHTS);
    }

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
