package com.torsavex.quickoffers.survey.condition.interior;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.SurveyCategoryViewModel;

import java.util.Map;

public class InteriorCategoryViewModel extends SurveyCategoryViewModel {

    // built once: the category fills these fields from the survey, then reads the same fields back
    private final Map<ObservableField<Question>, String> mQuestionMap = newQuestionMap(SurveyCodes.Interior.SEATS, SurveyCodes.Interior.CARPET,
            SurveyCodes.Interior.ODORS, SurveyCodes.Interior.INTERIOR_DAMAGE);

    @Override
    public Map<ObservableField<Question>, String> getQuestionMap() {
        return mQuestionMap;
    }
}
