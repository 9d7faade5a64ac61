package com.torsavex.quickoffers.survey.condition.mechanical.warninglights;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;

public class WarningLightsViewModel {

    public final ObservableField<Question> warningLightsQuestion = new ObservableField<>();
    // true while a warning light (an option other than NO) is selected; comments are allowed then
    public final ObservableBoolean somethingSelected = new ObservableBoolean();

    public WarningLightsViewModel(Question warningLightsQuestion, boolean somethingSelected) {
        this.warningLightsQuestion.set(warningLightsQuestion);
        this.somethingSelected.set(somethingSelected);
    }
}
