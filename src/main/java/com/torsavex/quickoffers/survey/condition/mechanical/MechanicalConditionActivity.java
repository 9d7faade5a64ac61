/*
 * Mechanical condition screen for the engine, transmission, fluid leak and A/C-heat questions.
 * Unlike the exterior and interior screens, it inflates its own data-bound layout and gives it a
 * view model holding the four questions. It then reuses the base grid and result handling.
 */
package com.torsavex.quickoffers.survey.condition.mechanical;

import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityMechanicalDamageBinding;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.condition.AbstractConditionActivity;

public class MechanicalConditionActivity extends AbstractConditionActivity {

    @Override
    protected String[] getQuestionCodes() {
        return new String[] {SurveyCodes.Mechanical.ENGINE, SurveyCodes.Mechanical.TRANS,
                SurveyCodes.Mechanical.FLUID_LEAKS, SurveyCodes.Mechanical.AC_HEAT};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout replaces initDamageCondition, so the grid and the Apply button are wired
        // here by hand.
        ActivityMechanicalDamageBinding binding = ActivityMechanicalDamageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.label_mechanical);

        // Apply is enabled by the binding once one of the questions is answered
        binding.setViewModel(new MechanicalDamageViewModel(getQuestion(SurveyCodes.Mechanical.ENGINE),
                getQuestion(SurveyCodes.Mechanical.TRANS), getQuestion(SurveyCodes.Mechanical.FLUID_LEAKS),
                getQuestion(SurveyCodes.Mechanical.AC_HEAT)));
        initGrid(binding.grid);
        binding.actionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply goes through the base returnResult, which answers NO for any of the four
                // questions left unanswered.
                returnResult();
            }
        });
    }
}
