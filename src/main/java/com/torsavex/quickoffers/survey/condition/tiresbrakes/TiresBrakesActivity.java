/*
 * Single-choice screen for one tires or brakes question. The title, prompt and question all come
 * from intent extras, and the row whose tag equals the current selection gets a checkmark. Tapping
 * a row selects the option named by its tag and returns the question at once.
 */
package com.torsavex.quickoffers.survey.condition.tiresbrakes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class TiresBrakesActivity extends AbstractQuickOffersNavigationActivity {

    private Question mQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tires_brakes);
        setTitle(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE"));
        ((TextView) findViewById(R.id.prompt)).setText(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_PROMPT"));
        mQuestion = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION");

        // the rows are tagged with the option codes; check the current condition
        String selection = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_SELECTION");
        if (selection != null) {
            // Searches the whole content view for a row tagged with the selection code; if no row
            // matches, nothing is checked.
            View selectedRow = findViewById(android.R.id.content).findViewWithTag(selection);
            if (selectedRow != null) {
                ((LinearNavigationRow) selectedRow).setRightDrawable(getResources().getDrawable(R.drawable.ic_checkmark));
            }
        }
    }

    /**
     * Takes the option code from the tapped view's tag, so every row tag must be one of the
     * question's option codes. The question goes back under the same extra key it came in with.
     */
    public void onSelection(View v) {
        SurveyUtils.selectSingleResponse((String) v.getTag(), mQuestion);
        Intent data = new Intent();
        data.putExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION", mQuestion);
        setResult(RESULT_OK, data);
        finish();
    }
}
