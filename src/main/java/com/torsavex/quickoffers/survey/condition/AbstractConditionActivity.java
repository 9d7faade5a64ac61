/*
 * Keeps one list of Question objects that the grid adapter, the damage selector callback and the
 * result all share. onCreate fills the list in the order of getQuestionCodes before a subclass
 * lays out its screen, so subclasses call super.onCreate first. Each grid tap opens a
 * multiple-choice selector without NO, and handleSelections writes the choice back into the same
 * Question. returnResult answers NO for untouched questions before sending them all back.
 */
package com.torsavex.quickoffers.survey.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.survey.QuestionGridViewAdapter;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * AbstractConditionActivity
 * Base of the exterior, interior and mechanical condition screens: the questions come in as extras keyed by
 * their codes, are shown in a grid, get their damage options from a DamageSelectorFragment and go back to
 * CarConditionActivity under the same keys.
 */
public abstract class AbstractConditionActivity extends AbstractQuickOffersNavigationActivity implements DamageSelectorFragment.DamageSelectorListener {

    /**
     * The grid adapter gets this same list, so grid position n is question n here.
     */
    private final List<Question> mQuestions = new ArrayList<>();

    /**
     * Each code must be an intent extra holding that question, since onCreate reads one Parcelable
     * per code.
     */
    protected abstract String[] getQuestionCodes();

    protected Question getQuestion(String code) {
        return SurveyUtils.getQuestionForCode(code, mQuestions);
    }

    @Override
    public void handleSelections(String questionCode, List<String> selectedCodes, String comments) {
        // The code is the one passed to the fragment in showDamageSelector, so it names a question
        // in mQuestions.
        Question question = getQuestion(questionCode);
        // An empty choice means no damage, and the comments passed in are not stored. Otherwise
        // earlier responses are cleared first so that deselected damages do not stay selected.
        if (selectedCodes.isEmpty()) {
            SurveyUtils.answerNo(question);
        } else {
            SurveyUtils.clearResponses(question);
            for (String code : selectedCodes) {
                SurveyUtils.selectMultipleResponse(code, question);
            }
            question.getResponse().setFreeText(comments);
        }
        question.recalculateSelections();
    }

    /**
     * initDamageCondition
     * Shows the plain layout of the exterior and interior screens.
     *
     * @return void
     * @param promptRes the text above the grid
     */
    protected void initDamageCondition(int promptRes) {
        // Must run after this class's onCreate has filled mQuestions, because initGrid hands that
        // list to the adapter.
        setContentView(R.layout.activity_damage_condition);
        ((TextView) findViewById(R.id.prompt)).setText(promptRes);
        initGrid((ExpandableHeightGridView) findViewById(R.id.grid));
        findViewById(R.id.action_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
    }

    protected void initGrid(ExpandableHeightGridView grid) {
        grid.setExpanded(true);
        grid.setAdapter(new QuestionGridViewAdapter(this, mQuestions));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid and mQuestions share their order, so the tapped position picks its
                // question directly.
                showDamageSelector(mQuestions.get(position));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String code : getQuestionCodes()) {
            // Each question is read under its code, and returnResult puts it back under the same
            // key.
            mQuestions.add(getIntent().getParcelableExtra(code));
        }
    }

    protected void returnResult() {
        Intent data = new Intent();
        for (Question question : mQuestions) {
            // a question the user left alone has no damage
            if (!question.isAnswered()) {
                SurveyUtils.answerNo(question);
            }
            data.putExtra(question.getCode(), question);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The question's options but NO: choosing none of them stands for NO. */
    protected static ArrayList<QuestionResponseOption> getOptionsWithoutNo(Question question) {
        // Builds a new list in the original order; for options A, NO, B it returns A and B.
        ArrayList<QuestionResponseOption> options = new ArrayList<>();
        for (QuestionResponseOption option : question.getResponse().getResponseOptions()) {
            if (!SurveyCodes.NO.equals(option.getCode())) {
                options.add(option);
            }
        }
        return options;
    }

    private void showDamageSelector(Question question) {
        // The question code is both the fragment's argument, which comes back in handleSelections,
        // and its fragment tag. The saved free text is offered again as the starting comment.
        DamageSelectorFragment.newInstance(question.getCode(), ListView.CHOICE_MODE_MULTIPLE, question.getText(),
                getOptionsWithoutNo(question), question.getResponse().getFreeText())
                .show(getSupportFragmentManager(), question.getCode());
    }
}
