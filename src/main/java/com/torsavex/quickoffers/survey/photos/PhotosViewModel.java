/*
 * Holds photo-screen state for data binding. The apply button's enabled flag is recomputed from
 * the dirty and uploads-in-progress flags whenever either setter runs, so it is true only when the
 * form is dirty and no upload is running.
 */
package com.torsavex.quickoffers.survey.photos;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

public class PhotosViewModel extends VehicleViewModel {

    /**
     * These flags are public, but assigning them directly skips the applyButtonEnabled
     * recomputation; use the setters.
     */
    public boolean mFormDirty;
    public boolean mUploadsInProgress;
    public final ObservableBoolean applyButtonEnabled = new ObservableBoolean();
    public final ObservableField<String> requestId = new ObservableField<>();
    public final ObservableBoolean postSubmitEditMode = new ObservableBoolean();

    public boolean isPostSubmitMode() {
        // Any non-null request id counts as post-submit.
        return requestId.get() != null;
    }

    public boolean isPostSubmitReadOnlyMode() {
        // For example, a request id with postSubmitEditMode false gives read-only mode, and with
        // it true gives editable mode.
        return isPostSubmitMode() && !postSubmitEditMode.get();
    }

    public PhotosViewModel(Vehicle vehicle) {
        super(vehicle);
    }

    public void setFormDirty(boolean dirty) {
        mFormDirty = dirty;
        applyButtonEnabled.set(mFormDirty && !mUploadsInProgress);
    }

    public void setUploadsInProgress(boolean uploadsInProgress) {
        mUploadsInProgress = uploadsInProgress;
        applyButtonEnabled.set(mFormDirty && !mUploadsInProgress);
    }

}
