/*
 * Wraps a single title-location question for data binding. It seeds the observable selection from
 * the question's options, and row taps update the observable and the question's options together.
 */
package com.torsavex.quickoffers.survey.history;

import android.databinding.ObservableField;
import android.view.View;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;

public class TitleLocationViewModel {

    private final Question question;
    // SELLER, BANK or OTHER: the code of the selected row
    public final ObservableField<String> titleLocationSelection = new ObservableField<>();

    public TitleLocationViewModel(Question question) {
        this.question = question;
        // The first option already marked selected wins. If none is marked, the selection stays
        // null and no row starts selected.
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            if (qro.isSelected()) {
                titleLocationSelection.set(qro.getCode());
                break;
            }
        }
    }

    public Question getQuestion() {
        return question;
    }

    /**
     * Bound to the rows' clicks; each row's tag is its option code.
     */
    public void onSelection(View v) {
        String code = (String) v.getTag();
        titleLocationSelection.set(code);
        // The question's options are updated through selectSingleResponse, not only the
        // observable.
        SurveyUtils.selectSingleResponse(code, question);
        // comments go with OTHER only
        if (!SurveyCodes.OTHER.equals(code)) {
            question.getResponse().setFreeText(null);
        }
    }
}
