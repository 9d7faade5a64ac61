/*
 * Interior condition screen for the seats, carpet, odors and interior damage questions.
 * super.onCreate must run first so that the questions are read from the intent before
 * initDamageCondition builds the grid on them.
 */
package com.torsavex.quickoffers.survey.condition.interior;

import android.os.Bundle;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.AbstractConditionActivity;

public class InteriorConditionActivity extends AbstractConditionActivity {

    @Override
    protected String[] getQuestionCodes() {
        return new String[] {SurveyCodes.Interior.SEATS, SurveyCodes.Interior.CARPET, SurveyCodes.Interior.ODORS,
                SurveyCodes.Interior.INTERIOR_DAMAGE};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_interior);
        initDamageCondition(R.string.label_choose_interior_damage);
    }
}
