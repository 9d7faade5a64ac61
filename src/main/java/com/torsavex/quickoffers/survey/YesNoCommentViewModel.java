/*
 * Wraps one question for a choice screen and exposes the prompt, whether comments are allowed, and
 * the selected option's code as an observable string. setState writes a chosen code into both that
 * observable and the question's option flags.
 */
package com.torsavex.quickoffers.survey;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;

public class YesNoCommentViewModel {

    private final Question question;
    public final ObservableField<String> selectedState = new ObservableField<>();
    public final String prompt;
    public final boolean allowComments;


    /**
     * The initial state is the code of the first selected option; it stays null when none is
     * selected.
     */
    public YesNoCommentViewModel(Question question, String prompt, boolean allowComments) {
        this.question = question;
        this.prompt = prompt;
        this.allowComments = allowComments;
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            if (qro.isSelected()) {
                selectedState.set(qro.getCode());
                break;
            }
        }
    }

    public Question getQuestion() {
        return question;
    }

    /**
     * State must be non-null. Options whose code equals it become selected and all others are
     * cleared. The question is marked answered even when no option has that code.
     */
    public void setState(String state) {
        selectedState.set(state);
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            qro.setSelected(state.equals(qro.getCode()));
        }
        question.setAnswered(true);
    }
}
