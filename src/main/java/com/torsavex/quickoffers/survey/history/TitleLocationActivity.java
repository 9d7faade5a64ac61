/*
 * Picker screen for where the title is held. It reads the question from the intent extra and lets
 * the bound view model record a choice on it. Apply returns that question under the same extra
 * with RESULT_OK. Leaving any other way sets no result, and the caller keeps its old question.
 */
package com.torsavex.quickoffers.survey.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityTitleLocationBinding;
import com.torsavex.quickoffers.model.survey.Question;

public class TitleLocationActivity extends AbstractQuickOffersNavigationActivity {

    private TitleLocationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTitleLocationBinding binding = ActivityTitleLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.label_title_location);

        // The parcelled question becomes the instance this screen edits, and the caller receives
        // it back only through Apply.
        mViewModel = new TitleLocationViewModel(getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION"));
        binding.setViewModel(mViewModel);

        // Apply is enabled by the binding once a row is selected
        binding.actionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // getQuestion returns the same object onSelection changed, so the chosen option
                // and any cleared free text travel back together.
                data.putExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION", mViewModel.getQuestion());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
