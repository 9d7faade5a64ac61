/*
 * Holds the vehicle being surveyed and uses observable fields to track which inputs are complete.
 * The selected trim drives everything: whenever trim changes, hasFeatures and the four
 * completeness flags are recomputed from that trim's lists. Every change to those flags or to
 * mileage reruns nextButtonObserver, which sets greenButtonEnabled. The activity's setters write
 * selector results into the payload or the current trim, then recompute only the affected flag.
 */
package com.torsavex.quickoffers.survey.information;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.IntIDAdditionalInfo;
import com.torsavex.quickoffers.model.StringIDAdditionalInfo;
import com.torsavex.quickoffers.model.vehicle.BlackBookTrim;
import com.torsavex.quickoffers.model.vehicle.Option;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

import java.util.List;

/** Maintains state for survey fields. */
public class CarInformationViewModel extends VehicleViewModel {

  /**
   * The same Vehicle instance the activity passes in; the setters and the activity's mileage write
   * modify it in place.
   */
  private final Vehicle payload;
  public final ObservableField<String> mileage = new ObservableField<String>();
  public final ObservableField<BlackBookTrim> trim = new ObservableField<>();
  public final ObservableBoolean hasFeatures = new ObservableBoolean();
  public final ObservableBoolean featuresComplete = new ObservableBoolean();
  public final ObservableBoolean exteriorColorComplete = new ObservableBoolean();
  public final ObservableBoolean interiorColorComplete = new ObservableBoolean();
  public final ObservableBoolean interiorTypeComplete = new ObservableBoolean();
  public final ObservableBoolean greenButtonEnabled = new ObservableBoolean();

  public CarInformationViewModel(Vehicle vehicle) {
    super(vehicle);

    payload = vehicle;

    // A zero odometer leaves the field empty rather than showing "0".
    if (payload.getOdo() > 0) {
      mileage.set(CarInformationActivity.MILEAGE_FORMAT.format(payload.getOdo()));
    }

    // Field initializers run before the constructor body, so nextButtonObserver already exists
    // here; it is registered after the initial mileage is set, so that first set does not run it.
    mileage.addOnPropertyChangedCallback(nextButtonObserver);
    // The check methods read trim.get() without a null test, so trim must only ever be set to a
    // non-null trim; checkTrims keeps that rule.
    trim.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {

        hasFeatures.set(CarInformationViewModel.this.trim.get() != null && !CarInformationViewModel.this.trim.get().getOptions().isEmpty());
        checkFeatures();
        checkExteriorColors();
        checkInteriorColors();
        checkInteriorTypes();
      }
    });

    hasFeatures.addOnPropertyChangedCallback(nextButtonObserver);
    featuresComplete.addOnPropertyChangedCallback(nextButtonObserver);
    exteriorColorComplete.addOnPropertyChangedCallback(nextButtonObserver);
    interiorColorComplete.addOnPropertyChangedCallback(nextButtonObserver);
    interiorTypeComplete.addOnPropertyChangedCallback(nextButtonObserver);

    // checkTrims runs after the callbacks are registered, so a preselected trim fills in the flags
    // and the button state. setFeaturesCompleteForPriorSelection runs last because the trim
    // callback has just set featuresComplete from the options alone; any selected trim then makes
    // features count as done.
    checkTrims();
    setFeaturesCompleteForPriorSelection();
  }

  /**
   * Enables the green button only when mileage has non-blank text, a trim is chosen, and exterior
   * color, interior color and interior type are all complete. Features are required only when the
   * trim has options, so a trim without options passes even while featuresComplete is false.
   */
  private Observable.OnPropertyChangedCallback nextButtonObserver = new Observable.OnPropertyChangedCallback() {

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      boolean mileageInput = mileage.get() != null && mileage.get().replace(" ", "").length() > 0;
      boolean trimInput = trim.get() != null;
      boolean featuresInput = (!hasFeatures.get() || featuresComplete.get());
      boolean extColorInput = exteriorColorComplete.get();
      boolean intColorInput = interiorColorComplete.get();
      boolean intTypeInput = interiorTypeComplete.get();
      boolean enabled = mileageInput && trimInput && featuresInput && extColorInput && intColorInput && intTypeInput;
      greenButtonEnabled.set(enabled);
    }
  };

  /**
   * Complete when any exterior color reports isAdditionalInfo, and false for an empty list;
   * resetting to false first means a new trim without such a color clears the flag.
   */
  private void checkExteriorColors() {
    exteriorColorComplete.set(false);
    for (IntIDAdditionalInfo extColor : trim.get().getExteriorColors()) {
      if (extColor.isAdditionalInfo()) {
        exteriorColorComplete.set(true);
        break;
      }
    }
  }

  /**
   * Same rule for interior colors.
   */
  private void checkInteriorColors() {
    interiorColorComplete.set(false);
    for (IntIDAdditionalInfo intColor : trim.get().getInteriorColors()) {
      if (intColor.isAdditionalInfo()) {
        interiorColorComplete.set(true);
        break;
      }
    }
  }

  /**
   * Same rule for interior types.
   */
  private void checkInteriorTypes() {
    interiorTypeComplete.set(false);
    for (StringIDAdditionalInfo intType : trim.get().getInteriorTypes()) {
      if (intType.isAdditionalInfo()) {
        interiorTypeComplete.set(true);
        break;
      }
    }
  }

  /**
   * Features use isSelected instead of isAdditionalInfo; one selected option is enough.
   */
  private void checkFeatures() {
    featuresComplete.set(false);
    for (Option feature : trim.get().getOptions()) {
      if (feature.isSelected()) {
        featuresComplete.set(true);
        break;
      }
    }
  }

  /**
   * Sets trim to the selected entry; if several are selected the last one wins, and if none is,
   * trim keeps its previous value.
   */
  private void checkTrims() {
    for (BlackBookTrim curTrim : payload.getBlackBookTrims()) {
      if (curTrim.isSelected()) {
        this.trim.set(curTrim);
      }
    }
  }

  /** Treats features as complete when a trim was already selected. */
  private void setFeaturesCompleteForPriorSelection() {
    for (BlackBookTrim curTrim : payload.getBlackBookTrims()) {
      if (curTrim.isSelected()) {
        featuresComplete.set(true);
      }
    }
  }

  /** Publicly accessible getter. */
  public Vehicle getPayload() {
    return payload;
  }

  /**
   * Replaces the whole trim list, then derives trim again from the selected flags.
   */
  public void setBlackBookTrims(List<BlackBookTrim> trims) {

    payload.setBlackBookTrims(trims);
    checkTrims();
  }

  /**
   * Ignored while no trim is chosen; otherwise the list replaces the trim's colors and only the
   * exterior flag is recomputed.
   */
  public void setExteriorColors(List<IntIDAdditionalInfo> list) {
    if (trim.get() != null) {
      trim.get().setExteriorColors(list);
      checkExteriorColors();
    }
  }

  public void setInteriorColors(List<IntIDAdditionalInfo> list) {
    if (trim.get() != null) {
      trim.get().setInteriorColors(list);
      checkInteriorColors();
    }
  }

  public void setInteriorTypes(List<StringIDAdditionalInfo> list) {
    if (trim.get() != null) {
      trim.get().setInteriorTypes(list);
      checkInteriorTypes();
    }
  }

  /**
   * Rechecking sets featuresComplete to false when no option is selected, even if it was set true
   * for a prior trim selection.
   */
  public void setFeatures(List<Option> list) {
    if (trim.get() != null) {
      trim.get().setOptions(list);
      checkFeatures();
    }
  }
}
