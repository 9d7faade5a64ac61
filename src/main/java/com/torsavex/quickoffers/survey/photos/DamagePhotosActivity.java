/*
 * Edits the photos for each damage category that has a caption, with one DamagePhotoFragment per
 * category tagged with its code. Picks and removals from the base class are forwarded to the
 * matching fragment and set mHasUploads or mHasRemovals. processChanges gathers each fragment's
 * pending local photos into per-category queues and starts an upload for each one. monitor waits
 * until no result is NOT_PROCESSED, writes the URLs back to the fragments, then saves or shows an
 * error. save writes each fragment's https URLs into its question before the base class saves the
 * survey.
 */
package com.torsavex.quickoffers.survey.photos;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ScrollView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityDamagePhotosBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DamagePhotosActivity extends AbstractPhotosActivity implements
  DamagePhotoFragment.DamagePhotoFragmentListener {

  private static final String TAG = DamagePhotosActivity.class.getSimpleName();
  private List<String> mDamageCodes = new ArrayList<>();
  private boolean mHasRemovals;
  private boolean mHasUploads;
  /**
   * Both maps are keyed by category code. A result map goes from local path to upload status, and
   * an upload map goes from grid position to local path; monitor pairs them through
   * getUploadResultMap.
   */
  private ConcurrentHashMap<String, ConcurrentHashMap<String, String>> mResultQueue = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, String>> mUploadQueue = new ConcurrentHashMap<>();

  @Override
  protected void addImage(String receiverTag, int index, Uri imageUri) {

    super.addImage(receiverTag, index, imageUri);

    DamagePhotoFragment fragment = (DamagePhotoFragment) getSupportFragmentManager()
      .findFragmentByTag(receiverTag);
    fragment.addImage(receiverTag, index, imageUri);
    mHasUploads = true;
  }

  @Override
  protected Set<String> getUploadedCodes() {

    return mUploadQueue.keySet();
  }

  @Override
  protected void loadCurrentImages() {

    for (String categoryCode : SurveyCodes.DAMAGE_IMAGE_REQUIRED_CODES) {
      Question damageQuestion = SurveyUtils.getQuestionForCode(categoryCode, getViewModel().survey.get().getQuestions());
      String category = SurveyUtils.getDamagePhotoCaption(damageQuestion);
      if (StringUtils.hasText(category)) {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment is added only when none with that tag exists yet, so repeated loads don't
        // stack fragments. Only codes added here go into mDamageCodes, which processChanges and
        // save walk.
        if (fm.findFragmentByTag(categoryCode) == null) {
          DamagePhotoFragment fragment = DamagePhotoFragment.newInstance(damageQuestion);
          fm.beginTransaction().add(R.id.container, fragment, categoryCode).commit();
          mDamageCodes.add(categoryCode);
        }
      }
    }

    // Scroll back to the top shortly after the fragments have been added.
    final ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
    scroll.postDelayed(new Runnable() {
      @Override
      public void run() {
        scroll.scrollTo(0, 0);
      }
    }, 50);
  }

  @Override
  protected synchronized void monitor() {

    // Wait for ALL uploads to complete...
    if (uploadsComplete()) {
      // Update the fragments with all the results, then save the survey...
      boolean failed = false;
      for (String tag : mResultQueue.keySet()) {
        ConcurrentHashMap<String, String> resultMap = mResultQueue.get(tag);
        ConcurrentHashMap<String, String> uploadMap = mUploadQueue.get(tag);
        Map<String, String> resultUrls = getUploadResultMap(uploadMap, resultMap);
        DamagePhotoFragment fragment = (DamagePhotoFragment) getSupportFragmentManager().findFragmentByTag(tag);
        fragment.updateWithResultUrls(resultUrls);
        // A category counts as failed if any of its photos ended with either error value. Results
        // are still written back for every category before deciding.
        failed |= resultMap.containsValue(UPLOAD_ERROR) || resultMap.containsValue(PHOTO_INFO_ERROR);
      }
      // ...unless a photo did not upload: the user is told, and its upload is tried again on Retry
      if (failed) {
        showUploadError();
      }
      else {
        save();
      }
    }
    // The in-progress flag stays on while any queued result is still NOT_PROCESSED.
    getViewModel().setUploadsInProgress(!uploadsComplete());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    ActivityDamagePhotosBinding binding = ActivityDamagePhotosBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.setViewModel(new PhotosViewModel(getVehicle()));
    binding.getViewModel().requestId.set(getRequestId());
    binding.getViewModel().postSubmitEditMode.set(isPostSubmitEdit());
    initViewModel(binding.getViewModel());
  }

  @Override
  public void onPhotoSelected(String questionCode, int photoIndex, boolean shouldOfferRemove) {

    // In post-submit read-only mode, clicks on photos do nothing.
    if(getViewModel().isPostSubmitReadOnlyMode()){
      return;
    }

    showActions(questionCode, photoIndex, shouldOfferRemove);
  }

  @Override
  public void processChanges(View view) {

    // Queue only what is still to upload now
    mResultQueue.clear();
    mUploadQueue.clear();
    if (mHasUploads) {
      for (String categoryCode : mDamageCodes) {
        DamagePhotoFragment fragment = (DamagePhotoFragment) getSupportFragmentManager().findFragmentByTag(categoryCode);
        if (fragment != null) {
          ConcurrentHashMap<String, String> resultQueue = fragment.getResultQueue();
          ConcurrentHashMap<String, String> uploadQueue = fragment.getUploadQueue();

          // Only queue categories that have new photos to upload.
          if (!resultQueue.isEmpty()) {
            mResultQueue.put(categoryCode, resultQueue);
            mUploadQueue.put(categoryCode, uploadQueue);

            getViewModel().setUploadsInProgress(true);
            for (String key : resultQueue.keySet()) {
              processUpload(resultQueue, key, newRequestMediator(), newRequestMediator());
            }
          }
        }
      }
    }
    // Nothing left to upload (added photos may have been removed again): save the removals
    if (mResultQueue.isEmpty() && mHasRemovals) {
      save();
    }
  }

  @Override
  public void removeImage(String receiverTag, int index) {

    super.removeImage(receiverTag, index);
    DamagePhotoFragment fragment = (DamagePhotoFragment) getSupportFragmentManager().findFragmentByTag(receiverTag);
    fragment.removeImage(receiverTag, index);
    mHasRemovals = true;
  }

  @Override
  protected void save() {

    // Each category is written separately; an empty URL string stores null, so a category whose
    // photos were all removed is cleared.
    for (String categoryCode : mDamageCodes) {
      DamagePhotoFragment fragment = (DamagePhotoFragment) getSupportFragmentManager().findFragmentByTag(categoryCode);
      if (fragment != null) {
        String urls = fragment.getEditedUrlString();
        Map<String, String> resultUrls = new HashMap<>();
        // Put back every damage question, regardless whether or not it has a photo already.
        if (StringUtils.hasText(urls)) {
          resultUrls.put(categoryCode, urls);
        }
        else {
          resultUrls.put(categoryCode, null);
        }
        updateSurvey(resultUrls);
      }
    }
    super.save();
  }

  @Override
  protected void updateSurveyQuestion(String questionCode, String resultUrls) {

    Question question = SurveyUtils.getQuestionForCode(questionCode, getViewModel().survey.get().getQuestions());
    question.getResponse().setImageUrl(resultUrls);
    // Besides the URLs, the question's first response option is marked unselected.
    question.getResponse().getResponseOptions().get(0).setSelected(false);
  }

  protected boolean uploadsComplete() {

    boolean allUploadsComplete = true;
    for (String categoryCode : mResultQueue.keySet()) {
      ConcurrentHashMap<String, String> resultMap = mResultQueue.get(categoryCode);
      // ConcurrentHashMap.contains tests values, not keys, so this asks whether any photo is still
      // NOT_PROCESSED. An empty queue leaves the result true.
      boolean uploadMapComplete = !resultMap.contains(NOT_PROCESSED);
      allUploadsComplete &= uploadMapComplete;
    }
    return allUploadsComplete;
  }
}
