/*
 * Fills a grid of survey questions, binding each cell's grid_item_question layout to the Question
 * at its position and reusing the binding of a recycled view instead of inflating a new one.
 */
package com.torsavex.quickoffers.survey;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.GridItemQuestionBinding;
import com.torsavex.quickoffers.model.survey.Question;

import java.util.List;

public class QuestionGridViewAdapter extends ArrayAdapter<Question> {
    public QuestionGridViewAdapter(Context context, List<Question> questions) {
        super(context, R.layout.grid_item_question, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemQuestionBinding binding;
        // A recycled view already carries its binding, which DataBindingUtil.getBinding recovers,
        // so inflation happens only when no view is passed in.
        if (convertView == null) {
            binding = GridItemQuestionBinding.inflate(LayoutInflater.from(getContext()));
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setQuestion(getItem(position));

        return binding.getRoot();
    }
}
