/*
 * Edits a fixed set of six exterior photos, each tied to one survey question by code.
 * loadCurrentImages fills a grid adapter with those questions from the current survey. The base
 * class's add and remove callbacks then write the picked image, or an empty string, into the
 * question at that grid position and update the upload queue through the base class.
 */
package com.torsavex.quickoffers.survey.photos;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityExteriorPhotosBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class ExteriorPhotosActivity extends AbstractPhotosActivity {

  private static final String TAG = ExteriorPhotosActivity.class.getSimpleName();
  /**
   * The order of the codes sets the grid order, so a grid position indexes this array.
   */
  private static final String[] EXTERIOR_PHOTO_CODES = new String[]{"FRONT", "LFRONT", "FTIRE", "RTIRE", "REAR", "RREAR"};
  private ExpandableHeightGridView mGrid;
  private ImageQuestionGridViewAdapter mImageAdapter;

  @Override
  protected void addImage(String qCode, int index, Uri imageUri) {

    super.addImage(qCode, index, imageUri);

    // The adapter is null until loadCurrentImages runs; picks made before then reach only the base
    // class.
    if (mImageAdapter != null) {
      Question q = mImageAdapter.getItem(index);
      // The local URI is stored so the cell shows it at once, and the same URI is queued for
      // upload under the question code.
      q.getResponse().setImageUrl(imageUri.toString());
      mImageAdapter.notifyDataSetChanged();
      addToUploadQueue(qCode, imageUri);
    }
  }

  @Override
  protected void loadCurrentImages() {

    List<Question> questions = new ArrayList<>();
    for (String qCode : EXTERIOR_PHOTO_CODES) {
      Question question = SurveyUtils.getQuestionForCode(qCode, getViewModel().survey.get().getQuestions());
      questions.add(question);
    }

    mImageAdapter = new ImageQuestionGridViewAdapter(this, questions);
    mGrid.setAdapter(mImageAdapter);
    mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        handleSelection(view, position);
      }
    });

    // Scroll back to the top shortly after the grid has been filled.
    final ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
    scroll.postDelayed(new Runnable() {
      @Override
      public void run() {
        scroll.scrollTo(0, 0);
      }
    }, 50);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    ActivityExteriorPhotosBinding binding = ActivityExteriorPhotosBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.setViewModel(new PhotosViewModel(getVehicle()));
    mGrid = binding.grid;
    mGrid.setExpanded(true);
    binding.getViewModel().requestId.set(getRequestId());
    binding.getViewModel().postSubmitEditMode.set(isPostSubmitEdit());
    initViewModel(binding.getViewModel());
  }

  @Override
  public void removeImage(String qCode, int index) {

    super.removeImage(qCode, index);

    if (mImageAdapter != null) {
      Question q = mImageAdapter.getItem(index);
      // An empty string clears the photo, and any pending upload for that code is dropped.
      q.getResponse().setImageUrl("");
      mImageAdapter.notifyDataSetChanged();
      removeFromUploadQueue(qCode);
    }
  }
}
