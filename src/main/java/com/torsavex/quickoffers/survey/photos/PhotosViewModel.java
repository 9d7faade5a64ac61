package com.torsavex.quickoffers.survey.photos;

import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

public class PhotosViewModel extends VehicleViewModel {

    public boolean mFormDirty;
    public boolean mUploadsInProgress;
    public final k applyButtonEnabled = new k();
    public final l<String> requestId = new l<>();
    public final k postSubmitEditMode = new k();

    public boolean isPostSubmitMode() {
        return requestId.a != null;
    }

    public boolean isPostSubmitReadOnlyMode() {
        return isPostSubmitMode() && !postSubmitEditMode.a;
    }

    public PhotosViewModel(Vehicle vehicle) {
        super(vehicle);
    }

    public void setFormDirty(boolean dirty) {
        mFormDirty = dirty;
        applyButtonEnabled.a(mFormDirty && !mUploadsInProgress);
    }

    public void setUploadsInProgress(boolean uploadsInProgress) {
        mUploadsInProgress = uploadsInProgress;
        applyButtonEnabled.a(mFormDirty && !mUploadsInProgress);
    }

}
