/*
 * Warning lights screen: one question whose options other than NO are shown as a toggle grid. Each
 * tap flips an option, and updateSelection then keeps NO and the answered flag consistent and
 * tells the view model whether any light is on. The initial on/off state comes from the
 * EXTRA_SELECTION string, not from the options. Apply returns the question through the base class,
 * which answers NO if it was never answered.
 */
package com.torsavex.quickoffers.survey.condition.mechanical.warninglights;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityWarningLightsBinding;
import com.torsavex.quickoffers.databinding.GridItemWarningLightBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.condition.AbstractConditionActivity;

import java.util.List;

public class WarningLightsConditionActivity extends AbstractConditionActivity {

    /**
     * Kept so that updateSelection can push the selection state to the bound layout.
     */
    private WarningLightsViewModel mViewModel;

    @Override
    protected String[] getQuestionCodes() {
        return new String[] {SurveyCodes.Mechanical.WARNING_LIGHTS_ON};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWarningLightsBinding binding = ActivityWarningLightsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.label_warning_lights);

        final Question question = getQuestion(SurveyCodes.Mechanical.WARNING_LIGHTS_ON);
        // Only a selection equal to YES starts the screen with lights marked as on; a missing
        // extra or any other value starts it off.
        mViewModel = new WarningLightsViewModel(question,
                SurveyCodes.YES.equals(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_SELECTION")));
        binding.setViewModel(mViewModel);

        // the lights, without the NO option
        final List<QuestionResponseOption> lights = getOptionsWithoutNo(question);
        binding.grid.setExpanded(true);
        binding.grid.setAdapter(new WarningLightGridViewAdapter(this, lights));
        binding.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped light, then updateSelection recomputes the question's NO and
                // answered state from its options.
                QuestionResponseOption light = lights.get(position);
                light.setSelected(!light.isSelected());
                updateSelection(question);
            }
        });

        binding.actionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no light chosen means no light is on
                returnResult();
            }
        });
    }

    private void updateSelection(Question question) {
        // Counts selected options other than NO. With one or more lights on, NO is cleared and the
        // question is marked answered; with none, the question falls back to NO, so turning off
        // the last light answers NO.
        boolean somethingSelected = SurveyUtils.getSelectedResponseCountIgnoreNO(question) > 0;
        if (somethingSelected) {
            SurveyUtils.deselectNo(question);
            question.setAnswered(true);
        } else {
            SurveyUtils.answerNo(question);
        }
        mViewModel.somethingSelected.set(somethingSelected);
    }

    private static class WarningLightGridViewAdapter extends ArrayAdapter<QuestionResponseOption> {
        /**
         * Backed by the same list that the click listener reads, so grid positions map straight to
         * lights.
         */
        WarningLightGridViewAdapter(Context context, List<QuestionResponseOption> options) {
            super(context, R.layout.grid_item_warning_light, options);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemWarningLightBinding binding;
            // Inflates a new binding only when there is no recycled view and otherwise reuses the
            // one attached to it; either way the option is bound again for this position.
            if (convertView == null) {
                binding = GridItemWarningLightBinding.inflate(LayoutInflater.from(getContext()));
            } else {
                binding = DataBindingUtil.getBinding(convertView);
            }

            binding.setOption(getItem(position));

            return binding.getRoot();
        }
    }
}
