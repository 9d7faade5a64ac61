/*
 * Turns a list of survey questions into grid cells. Each cell is a data-bound photo item: a new
 * binding is inflated when no view is recycled, otherwise the binding already attached to the
 * recycled view is reused, and its question is replaced on every call.
 */
package com.torsavex.quickoffers.survey.photos;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.GridItemPhotoBinding;
import com.torsavex.quickoffers.model.survey.Question;

import java.util.List;

/**
 * Adapter that wraps a list of {@link Question} so they can be shown in a
 * GridView as photo uploader widgets.
 */
public class ImageQuestionGridViewAdapter extends ArrayAdapter<Question> {

    public ImageQuestionGridViewAdapter(Context context, List<Question> questions) {
        super(context, R.layout.grid_item_question, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemPhotoBinding binding = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = GridItemPhotoBinding.inflate(inflater);
        } else {
            // A non-null convertView is a root this method returned earlier, so it already carries
            // a GridItemPhotoBinding to reuse.
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Rebinding is required even for reused cells, or a recycled cell would keep showing the
        // previous position's question.
        binding.setQuestion(getItem(position));
        return binding.getRoot();
    }
}
