/*
 * Presents the photo step of the survey. From here the user opens the damage, exterior or interior
 * photo screens, views tips, or moves on to contact information. onCreate builds an
 * AddPhotosViewModel from the vehicle and copies the request id and post-submit edit flag from the
 * launching intent into it. startSurveyStepActivityForResult later reads those values back to
 * decide what to forward to the photo screen. When a photo screen returns RESULT_OK, the latest
 * survey is requested again so the view model can recompute its flags.
 */
package com.torsavex.quickoffers.survey.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityAddPhotosBinding;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.AbstractSurveyStepActivity;
import com.torsavex.quickoffers.survey.contactinformation.ContactInformationActivity;

public class AddPhotosActivity extends AbstractSurveyStepActivity<AddPhotosViewModel>
  implements TrackingStateProvider {

  private static final String TAG = AddPhotosActivity.class.getSimpleName();
  /**
   * Each photo screen has its own request code, but onActivityResult handles all three the same
   * way.
   */
  private static final int REQUEST_DAMAGE_PHOTOS = 301;
  private static final int REQUEST_EXTERIOR_PHOTOS = 101;
  private static final int REQUEST_INTERIOR_PHOTOS = 201;

  @Override
  public String getTrackingState() {

    return "Step 3";
  }

  public void handleDamages(View view) {

    startSurveyStepActivityForResult(DamagePhotosActivity.class, REQUEST_DAMAGE_PHOTOS);
  }

  public void handleExteriorPhotos(View view) {

    startSurveyStepActivityForResult(ExteriorPhotosActivity.class, REQUEST_EXTERIOR_PHOTOS);
  }

  public void handleInteriorPhotos(View view) {

    startSurveyStepActivityForResult(InteriorPhotosActivity.class, REQUEST_INTERIOR_PHOTOS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    skipNextTrackState();
    switch (requestCode) {
      case REQUEST_DAMAGE_PHOTOS:
      case REQUEST_EXTERIOR_PHOTOS:
      case REQUEST_INTERIOR_PHOTOS:
        // Only a successful return reloads the survey; a cancelled photo screen leaves the current
        // survey state as it is.
        if (resultCode == RESULT_OK) {
          requestLatestSurvey();
        }
        break;
      default:
        // Results for any other request code are left to the base class.
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    ActivityAddPhotosBinding binding = ActivityAddPhotosBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.setViewModel(new AddPhotosViewModel(getVehicle()));
    binding.actionPhotoTips.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        OmnitureUtils.trackAction(getTrackingState(), "Tips for taking better photos");
        MaterialDialogs.getBasicBuilder(AddPhotosActivity.this)
          .customView(R.layout.view_tips_for_better_photos, false)
          .positiveText(android.R.string.ok).show();
      }
    });
    binding.actionAddLater.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        OmnitureUtils.trackAction(getTrackingState(), "Add Later");
        startSurveyStepActivity(ContactInformationActivity.class);
      }
    });
    binding.actionNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        OmnitureUtils.trackAction(getTrackingState(), "Next");
        startSurveyStepActivity(ContactInformationActivity.class);
      }
    });
    binding.actionDone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Returns RESULT_OK with an empty intent to the activity that started this one for a
        // result, then closes the screen.
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
      }
    });

    // A request id in the intent means the screen was opened for an already submitted request, so
    // the post-submit title replaces the default one.
    String requestId = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID");
    if (requestId != null) {
      setTitle(getString(R.string.activity_label_post_submit_photos));
    }

    boolean postSubmitEditMode = getIntent()
      .getBooleanExtra("com.torsavex.quickoffers.extras.EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", false);
    // Both values are kept in the view model so that startSurveyStepActivityForResult can read
    // them when a photo screen is opened, and the view model can derive its post-submit modes from
    // them.
    binding.getViewModel().requestId.set(requestId);
    binding.getViewModel().postSubmitEditMode.set(postSubmitEditMode);

    initViewModel(binding.getViewModel());
  }

  @Override
  protected void onSurveyReady() {
    // no-op
  }

  @Override
  protected void onSurveySaved() {
    // no-op
  }

  @Override
  protected void retrySaveSurvey() {
    // no-op
  }

  /**
   * Builds the usual step intent. When a request id is set (post-submit mode), it also adds the
   * request id, ZIP, phone, vehicle and edit flag so the photo screen works on the submitted
   * request. The request code comes back in onActivityResult.
   */
  protected void startSurveyStepActivityForResult(Class surveyStepClass, int requestCode) {

    Intent intent = getSurveyStepIntent(surveyStepClass);
    if (getViewModel().requestId.get() != null) {
      intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getViewModel().requestId.get());
      intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
      intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
      intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE", getVehicle());
      intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE",
        getViewModel().postSubmitEditMode.get());
    }
    startActivityForResult(intent, requestCode);
  }
}
