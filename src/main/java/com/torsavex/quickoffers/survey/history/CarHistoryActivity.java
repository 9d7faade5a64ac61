/*
 * Runs survey step 1: one row per vehicle-history question, each showing its current answer.
 * onCreate wires the buttons and the view model, and onSurveyReady fills the rows once the survey
 * exists. A row tap opens the editor for that question: a single-choice fragment answers through
 * handleSelections, and child activities answer through onActivityResult. Both paths write into
 * the view model's survey and then refresh the rows with updateRows. Next or Update serializes the
 * survey and saves it; onSurveySaved then either returns to the caller or opens the condition
 * step.
 */
package com.torsavex.quickoffers.survey.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ViewYmmVinHeaderBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.AbstractSurveyStepActivity;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.YesNoMaybeCommentActivity;
import com.torsavex.quickoffers.survey.condition.CarConditionActivity;
import com.torsavex.quickoffers.survey.condition.DamageSelectorFragment;
import com.torsavex.quickoffers.widget.LinearNavigationRow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * CarHistoryActivity
 * Survey step 1: accidents, modifications, paint or body work, runs and drives, title status and title location.
 * Each row is tagged with its question code.
 */
public class CarHistoryActivity extends AbstractSurveyStepActivity<CarHistoryViewModel> implements TrackingStateProvider, DamageSelectorFragment.DamageSelectorListener {

    /**
     * Shared by the title-location and yes/no launches; both return the edited question under the
     * same extra, so one branch handles either.
     */
    private static final int REQUEST_HISTORY_QUESTION = 101;
    /**
     * Each code must tag a LinearNavigationRow inside content_layout, because updateRows looks
     * every row up by this tag.
     */
    private static final String[] HISTORY_CODES = {
            SurveyCodes.VehicleHistory.ACCIDENTS,
            SurveyCodes.VehicleHistory.MODIFICATIONS,
            SurveyCodes.VehicleHistory.PAINT_BODY_WORK,
            SurveyCodes.VehicleHistory.OPERABLE,
            SurveyCodes.VehicleHistory.TITLE_CLEAR,
            SurveyCodes.VehicleHistory.TITLE_LOCATION
    };

    /**
     * The last payload built by prepareSave; retrySaveSurvey resends exactly this string rather
     * than rebuilding it from the survey.
     */
    private String mStep1SurveyJSON;

    @Override
    public String getTrackingState() {
        return "Step 1";
    }

    /**
     * handleSelections
     * Callback of the title status selector (single choice).
     */
    @Override
    public void handleSelections(String questionCode, List<String> selectedCodes, String comments) {
        // An empty selection leaves the question untouched, comments included; with single choice
        // only the first code matters.
        if (!selectedCodes.isEmpty()) {
            Question question = getViewModel().getQuestion(questionCode);
            SurveyUtils.selectSingleResponse(selectedCodes.get(0), question);
            question.getResponse().setFreeText(comments);
            updateRows();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        skipNextTrackState();

        if (requestCode == REQUEST_HISTORY_QUESTION) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the returned parcel replaces the question in the view model. A
                // cancelled child sends nothing back, so its edits are dropped.
                getViewModel().setQuestion(data.getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION"));
                updateRows();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history);

        // The header binds to this model's vehicle right away, before initViewModel is called
        // below.
        CarHistoryViewModel viewModel = new CarHistoryViewModel(getVehicle());
        ViewYmmVinHeaderBinding.bind(findViewById(R.id.header)).setVehicle(viewModel.vehicle.get());

        findViewById(R.id.action_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next records the tracking action before saving; Update saves without tracking.
                OmnitureUtils.trackAction(getTrackingState(), "Next");
                prepareSave();
            }
        });

        findViewById(R.id.action_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareSave();
            }
        });

        findViewById(R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes without saving or setting a result, so the caller receives the
                // platform default RESULT_CANCELED.
                CarHistoryActivity.this.finish();
            }
        });

        // The edit-mode check below reads getViewModel(), so it has to come after this call.
        initViewModel(viewModel);

        // Update and Cancel when editing from Review, otherwise Next
        boolean editMode = getViewModel().editMode.get();
        findViewById(R.id.edit_buttons).setVisibility(editMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.action_next).setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSurveyReady() {
        // Row answers come from the survey, so the rows can only be filled once it is ready.
        updateRows();
    }

    @Override
    protected void onSurveySaved() {
        // In edit mode the screen returns RESULT_OK to its caller instead of moving on to the
        // condition step.
        if (getViewModel().editMode.get()) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            startSurveyStepActivity(CarConditionActivity.class);
        }
    }

    private void prepareSave() {
        // The survey is reshaped by getSurveyForSavePayload, and the result is serialized with
        // Gson into the cached payload.
        Survey srv = SurveyUtils.getSurveyForSavePayload(this, getViewModel().survey.get());
        mStep1SurveyJSON = new Gson().toJson(srv);

        saveSurvey(mStep1SurveyJSON);
    }

    @Override
    protected void retrySaveSurvey() {
        saveSurvey(mStep1SurveyJSON);
    }

    /**
     * selectHistoryQuestion
     * Handle the onClick event of a row: yes/no questions go to YesNoMaybeCommentActivity, the title status
     * to a single choice selector, the title location to TitleLocationActivity.
     *
     * @return void
     * @param v View, tagged with the question code
     */
    public void selectHistoryQuestion(View v) {
        // The row's tag is its question code, one of HISTORY_CODES.
        Question question = getViewModel().getQuestion((String) v.getTag());

        if (SurveyCodes.VehicleHistory.TITLE_CLEAR.equals(question.getCode())) {
            // The fragment is tagged with the question code, and that code comes back in
            // handleSelections. The options are copied into a new ArrayList for it.
            DamageSelectorFragment.newInstance(question.getCode(), ListView.CHOICE_MODE_SINGLE, question.getText(),
                    new ArrayList<QuestionResponseOption>(question.getResponse().getResponseOptions()),
                    question.getResponse().getFreeText()).show(getSupportFragmentManager(), question.getCode());
        } else if (SurveyCodes.VehicleHistory.TITLE_LOCATION.equals(question.getCode())) {
            Intent intent = new Intent(getApplicationContext(), TitleLocationActivity.class);
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION", question);
            startActivityForResult(intent, REQUEST_HISTORY_QUESTION);
        } else {
            Intent intent = new Intent(getApplicationContext(), YesNoMaybeCommentActivity.class);
            // The screen title is fixed to the car-history label, and the comment section is
            // hidden for these questions.
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE", getString(R.string.label_car_history));
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PROMPT", question.getText());
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION", question);
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_SHOW_COMMENT_SECTION", false);
            startActivityForResult(intent, REQUEST_HISTORY_QUESTION);
        }
    }

    /**
     * updateRows
     * Shows each question's answer as the status of its row.
     *
     * @return void
     */
    private void updateRows() {
        View content = findViewById(R.id.content_layout);
        for (String code : HISTORY_CODES) {
            // A blank answer becomes a null status, which clears the row instead of showing empty
            // text.
            String answer = SurveyUtils.getSelectedResponseTexts(getViewModel().survey.get(), code);
            ((LinearNavigationRow) content.findViewWithTag(code)).setStatus(StringUtils.hasText(answer) ? answer : null);
        }
    }
}
