/*
 * Base view model holding the current survey in an observable field. A property change of that
 * field, whether from set or from notifyChange, calls onSurveyChange, which does nothing here and
 * can be overridden. getQuestion and setQuestion look up and replace questions by code in the
 * current survey, and setQuestion then notifies observers.
 */
package com.torsavex.quickoffers.survey;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.Survey;

public abstract class SurveyViewModel {

    private static final String TAG = SurveyViewModel.class.getSimpleName();
    public final ObservableField<Survey> survey = new ObservableField<>();
    public final ObservableBoolean editMode = new ObservableBoolean();

    public SurveyViewModel() {
        super();
        // Registered in the constructor so the callback is in place before any survey is set.
        survey.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onSurveyChange();
            }
        });
    }

    public Question getQuestion(String code) {
        // The survey must already be set, since its question list is read without a null check.
        return SurveyUtils.getQuestionForCode(code, this.survey.get().getQuestions());

    }

    protected void onSurveyChange() {
    }

    public void setQuestion(Question question) {
        // The list changes in place and the field still holds the same Survey object, so the
        // explicit notifyChange is what reaches observers and onSurveyChange.
        SurveyUtils.swapQuestionByCode(question, this.survey.get().getQuestions());
        this.survey.notifyChange();
    }

}
