/*
 * Exterior condition screen for the paint, body, glass and lights questions, using the base
 * class's plain grid layout. It can build that layout only after super.onCreate has read those
 * questions from the intent.
 */
package com.torsavex.quickoffers.survey.condition.exterior;

import android.os.Bundle;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.AbstractConditionActivity;

public class ExteriorConditionActivity extends AbstractConditionActivity {

    @Override
    protected String[] getQuestionCodes() {
        return new String[] {SurveyCodes.Exterior.PAINT, SurveyCodes.Exterior.BODY, SurveyCodes.Exterior.GLASS,
                SurveyCodes.Exterior.LIGHTS};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_exterior);
        initDamageCondition(R.string.label_choose_exterior_damage);
    }
}
