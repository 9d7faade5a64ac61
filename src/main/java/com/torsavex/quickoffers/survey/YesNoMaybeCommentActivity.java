/*
 * Screen that receives a question, prompt, title and comment flag as intent extras, lets the user
 * pick an option, and returns the edited question as a result. When comments are off, picking an
 * option finishes at once; when they are on, the apply button returns the result.
 */
package com.torsavex.quickoffers.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.databinding.ActivityYesNoMaybeCommentBinding;
import com.torsavex.quickoffers.model.survey.Question;

public class YesNoMaybeCommentActivity extends AbstractQuickOffersNavigationActivity {

    private YesNoCommentViewModel mViewModel;

    /**
     * The clicked view's tag must be a String holding an option code, because of the cast.
     */
    public void onSelection(View v) {
        mViewModel.setState((String) v.getTag());
        if (!mViewModel.allowComments) {
            returnResult();
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        // The question goes back under the same extra key it arrived with, so the caller reads it
        // the way it sent it.
        data.putExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION", mViewModel.getQuestion());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityYesNoMaybeCommentBinding binding =
                ActivityYesNoMaybeCommentBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // A missing comment flag defaults to false, so a selection returns at once. A missing
        // question extra makes the view model constructor fail on null.
        mViewModel = new YesNoCommentViewModel(getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION"),
            getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_PROMPT"),
            getIntent().getBooleanExtra("com.torsavex.quickoffers.extras.EXTRA_SHOW_COMMENT_SECTION", false));

        binding.setViewModel(mViewModel);
        setTitle(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE"));

        // Apply returns the question as it stands, whether or not an option was picked.
        binding.actionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
    }
}
