package com.torsavex.quickoffers.survey;

import android.a.i;
import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.Survey;

public abstract class SurveyViewModel {

    private static final String TAG = SurveyViewModel.class.getSimpleName();
    public final l<Survey> survey = new l<>();
    public final k editMode = new k();

    public SurveyViewModel() {
        super();
        survey.addOnPropertyChangedCallback(new i.a() {
            @Override
            public void onPropertyChanged(i sender, int propertyId) {
                onSurveyChange();
            }
        });
    }

    public Question getQuestion(String code) {
        return SurveyUtils.getQuestionForCode(code, this.survey.a.getQuestions());

    }

    public void onSurveyChange() {
        Survey s = this.survey.a;

        if (s == null) {
        }

    }

    public void setQuestion(Question question) {
        SurveyUtils.swapQuestionByCode(question, this.survey.a.getQuestions());
        this.survey.notifyChange();
    }

}
