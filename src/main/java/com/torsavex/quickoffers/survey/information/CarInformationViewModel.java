package com.torsavex.quickoffers.survey.information;

import android.a.i;
import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.IntIDAdditionalInfo;
import com.torsavex.quickoffers.model.StringIDAdditionalInfo;
import com.torsavex.quickoffers.model.vehicle.BlackBookTrim;
import com.torsavex.quickoffers.model.vehicle.Option;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

import java.util.List;

/** Maintains state for survey fields. */
public class CarInformationViewModel extends VehicleViewModel {

  private final Vehicle payload;
  public final l<String> mileage = new l<String>();
  public final l<BlackBookTrim> trim = new l<>();
  public final k hasFeatures = new k();
  public final k featuresComplete = new k();
  public final k exteriorColorComplete = new k();
  public final k interiorColorComplete = new k();
  public final k interiorTypeComplete = new k();
  public final k greenButtonEnabled = new k();

  public CarInformationViewModel(Vehicle vehicle) {
    super(vehicle);

    payload = vehicle;

    if (payload.getOdo() > 0) {
      mileage.a(CarInformationActivity.MILEAGE_FORMAT.format(Integer.parseInt(String.valueOf(payload.getOdo()))));
    }

    mileage.addOnPropertyChangedCallback(nextButtonObserver);
    trim.addOnPropertyChangedCallback(new i.a_2() {

      @Override
      public void onPropertyChanged(i observable, int i) {

        hasFeatures.a(CarInformationViewModel.this.trim != null && !CarInformationViewModel.this.trim.a.getOptions().isEmpty());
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

    setFeaturesCompleteForPriorSelection();
    checkTrims();
  }

  private i.a_2 nextButtonObserver = new i.a_2() {

    @Override
    public void onPropertyChanged(i observable, int i) {
      boolean mileageInput = mileage.a != null && mileage.a.replace(" ", "").length() > 0;
      boolean trimInput = trim.a != null;
      boolean featuresInput = (!hasFeatures.a || featuresComplete.a);
      boolean extColorInput = exteriorColorComplete.a;
      boolean intColorInput = interiorColorComplete.a;
      boolean intTypeInput = interiorTypeComplete.a;
      boolean enabled = mileageInput && trimInput && featuresInput && extColorInput && intColorInput && intTypeInput;
      greenButtonEnabled.a(enabled);
    }
  };

  private void checkExteriorColors() {
    for (IntIDAdditionalInfo extColor : trim.a.getExteriorColors()) {
      if (extColor.isAdditionalInfo()) {
        exteriorColorComplete.a(true);
        break;
      }
    }
  }

  private void checkInteriorColors() {
    for (IntIDAdditionalInfo intColor : trim.a.getInteriorColors()) {
      if (intColor.isAdditionalInfo()) {
        interiorColorComplete.a(true);
        break;
      }
    }
  }

  private void checkInteriorTypes() {
    for (StringIDAdditionalInfo intType : trim.a.getInteriorTypes()) {
      if (intType.isAdditionalInfo()) {
        interiorTypeComplete.a(true);
        break;
      }
    }
  }

  private void checkFeatures() {
    for (Option feature : trim.a.getOptions()) {
      if (feature.isSelected()) {
        featuresComplete.a(true);
        break;
      }
    }
  }

  private void checkTrims() {
    for (BlackBookTrim curTrim : payload.getBlackBookTrims()) {
      if (curTrim.isSelected()) {
        this.trim.a(curTrim);
      }
    }
  }

  /** Treats features as complete when a trim was already selected. */
  private void setFeaturesCompleteForPriorSelection() {
    for (BlackBookTrim curTrim : payload.getBlackBookTrims()) {
      if (curTrim.isSelected()) {
        featuresComplete.a(true);
      }
    }
  }

  /** Publicly accessible getter. */
  public Vehicle getPayload() {
    return payload;
  }

  public void setBlackBookTrims(List<BlackBookTrim> trims) {

    payload.setBlackBookTrims(trims);
    checkTrims();
  }

  public void setExteriorColors(List<IntIDAdditionalInfo> list) {
    if (trim.a != null) {
      trim.a.setExteriorColors(list);
      checkExteriorColors();
    }
  }

  public void setInteriorColors(List<IntIDAdditionalInfo> list) {
    if (trim.a != null) {
      trim.a.setInteriorColors(list);
      checkInteriorColors();
    }
  }

  public void setInteriorTypes(List<StringIDAdditionalInfo> list) {
    if (trim.a != null) {
      trim.a.setInteriorTypes(list);
      checkInteriorTypes();
    }
  }

  public void setFeatures(List<Option> list) {
    if (trim.a != null) {
      trim.a.setOptions(list);
      checkFeatures();
    }
  }
}
