/*
 * Holds the state for the photo step screen: whether damage photos are offered, whether Next is
 * enabled, and the post-submit request id and edit flag. Both flags are recomputed from the
 * current survey each time it changes.
 */
package com.torsavex.quickoffers.survey.photos;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.SurveyCodes;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.VehicleViewModel;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class AddPhotosViewModel extends VehicleViewModel {

  public final ObservableBoolean damagePhotosOffered = new ObservableBoolean();
  public final ObservableBoolean nextButtonEnabled = new ObservableBoolean();
  public final ObservableField<String> requestId = new ObservableField<>();

  // Whether photos may still be edited when the screen is opened after the survey was submitted.
  public final ObservableBoolean postSubmitEditMode = new ObservableBoolean();

  public AddPhotosViewModel(Vehicle vehicle) {

    super(vehicle);
  }

  public boolean isPostSubmitMode() {

    // Post-submit mode depends only on a non-null request id; the edit flag is ignored outside
    // that mode.
    return requestId.get() != null;
  }

  public boolean isPostSubmitReadOnlyMode() {
    // Read-only only when the request id is set and editing was not allowed; with no request id,
    // the screen is never read-only.
    return isPostSubmitMode() && !postSubmitEditMode.get();
  }

  @Override
  protected void onSurveyChange() {

    super.onSurveyChange();

    Survey survey = this.survey.get();
    int count = 0;

    // Stops at the first damage code that has any damage photo selection, since only whether the
    // total is above zero matters. For example, counts of 0 then 2 stop at the second code with
    // count 2.
    for (String code : SurveyCodes.DAMAGE_IMAGE_REQUIRED_CODES) {
      Question question = SurveyUtils.getQuestionForCode(code, survey.getQuestions());
      count += SurveyUtils.getDamagePhotoSelectionCount(question);
      if (count > 0) {
        break;
      }
    }
    damagePhotosOffered.set(count > 0);
    // Next is enabled once the survey holds any photos, taking into account whether damage photos
    // are offered.
    nextButtonEnabled.set(SurveyUtils.hasAnyPhotos(this.survey.get(), damagePhotosOffered.get()));
  }
}
