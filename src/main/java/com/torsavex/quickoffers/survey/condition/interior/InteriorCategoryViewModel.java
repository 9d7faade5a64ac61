package com.torsavex.quickoffers.survey.condition.interior;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.HashMap;
import java.util.Map;

public class InteriorCategoryViewModel extends SurveyCategoryViewModel {

    // built once: the category fills these fields from the survey, then reads the same fields back
    private final Map<ObservableField<Question>, String> mQuestionMap = new HashMap<>();

    public InteriorCategoryViewModel() {
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Interior.SEATS);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Interior.CARPET);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Interior.ODORS);
        mQuestionMap.put(new ObservableField<Question>(), SurveyCodes.Interior.INTERIOR_DAMAGE);
    }

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
