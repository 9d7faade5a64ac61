/*
 * Shows six interior photo questions, taken from the current survey, in a grid and keeps each
 * question's response image URL in step with images added or removed. onCreate inflates the
 * layout, keeps the grid, and builds the PhotosViewModel with the request id and edit-mode flag
 * before handing it to initViewModel. loadCurrentImages depends on that order: it uses the grid
 * and the view model's survey to build the adapter. Until the adapter exists, addImage and
 * removeImage only run the base behaviour, without touching responses or the upload queue.
 */
package com.torsavex.quickoffers.survey.photos;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityInteriorPhotosBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload interior photos of the vehicle that is being submitted for an offer.
 */
public class InteriorPhotosActivity extends AbstractPhotosActivity {
    
    private static final String TAG = InteriorPhotosActivity.class.getSimpleName();
    
    /**
     * Array order sets each question's grid position, and that position is the index that addImage
     * and removeImage use to find the question in the adapter.
     */
    private static final String[] INTERIOR_PHOTO_CODES = {
        "ODO",
        "DASH",
        "CCONSOLE",
        "FINTSEAT",
        "RINTSEAT",
        "TRUNK"
    };

    private ExpandableHeightGridView mGrid;
    private ImageQuestionGridViewAdapter mImageAdapter;

    @Override
    protected void addImage(String questionCode, int index, Uri uri) {
        super.addImage(questionCode, index, uri);
        if (mImageAdapter != null) {
            // The index doubles as the adapter position, so index 0 updates the "ODO" question.
            mImageAdapter.getItem(index).getResponse().setImageUrl(uri.toString());
            mImageAdapter.notifyDataSetChanged();
            // Uploads are queued only after the adapter exists, so an image added before
            // loadCurrentImages is never queued here.
            addToUploadQueue(questionCode, uri);
        }
    }

    @Override
    protected void loadCurrentImages() {
        // Add the relevant questions to the image adapter
        List<Question> questions = new ArrayList<Question>();
        for (String questionCode : INTERIOR_PHOTO_CODES) {
            // Questions are looked up by code in the survey's full list, so the grid holds exactly
            // one entry per code, in array order.
            questions.add(SurveyUtils.getQuestionForCode(questionCode,
                    getViewModel().survey.get().getQuestions()));
        }
        mImageAdapter = new ImageQuestionGridViewAdapter(this, questions);
        mGrid.setAdapter(mImageAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped cell and its position, which matches the index in the codes
                // array.
                handleSelection(view, position);
            }
        });

        // Arbitrary delayed call to scroll to the top.
        final ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
        // Delays the scroll by 50 ms so that it runs after the grid has been filled and laid out.
        scroll.postDelayed(new Runnable() {
            public void run() {
                scroll.scrollTo(0, 0);
            }
        }, 50L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final ActivityInteriorPhotosBinding binding =
                ActivityInteriorPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setViewModel(new PhotosViewModel(getVehicle()));
        mGrid = binding.grid;
        // Set before any adapter is attached, so the grid is expanded from its first layout.
        mGrid.setExpanded(true);
        // Request id and edit mode are set before initViewModel, so whatever it triggers already
        // sees post-submit state.
        binding.getViewModel().requestId.set(getRequestId());
        binding.getViewModel().postSubmitEditMode.set(isPostSubmitEdit());
        initViewModel(binding.getViewModel());
    }


    @Override
    public void removeImage(String questionCode, int index) {
        super.removeImage(questionCode, index);
        if (mImageAdapter != null) {
            // An empty string marks the question as having no image.
            mImageAdapter.getItem(index).getResponse().setImageUrl("");
            mImageAdapter.notifyDataSetChanged();
            // Drops any pending upload for the question, so a removed image is not uploaded later.
            removeFromUploadQueue(questionCode);
        }
    }


}
