/*
 * Holds the contact step's form values as observables and keeps nextButtonEnabled in step with
 * them. One shared callback is registered on all five inputs, and any change reruns the
 * completeness check. The constructor does not run the check itself, so the button flag stays
 * false until some input changes.
 */
package com.torsavex.quickoffers.survey.contactinformation;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Patterns;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

/**
 * View model for {@link ContactInformationActivity}: the entered contact and whether it is complete.
 */
public class ContactInformationViewModel extends VehicleViewModel {

    public final ObservableField<String> firstName = new ObservableField<>();
    public final ObservableField<String> lastName = new ObservableField<>();
    public final ObservableBoolean phoneNumberIsValid = new ObservableBoolean();
    public final ObservableField<String> email = new ObservableField<>();
    // "Y", "N" or "M"
    public final ObservableField<String> needReplacementVehicle = new ObservableField<>();
    /**
     * Derived flag written only by checkNextButtonEnabled; it starts false because no check runs
     * at construction.
     */
    public final ObservableBoolean nextButtonEnabled = new ObservableBoolean();

    public ContactInformationViewModel(Vehicle vehicle) {
        super(vehicle);
        // A single callback serves all five inputs and ignores propertyId, since a change to any
        // of them can flip the result.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                checkNextButtonEnabled();
            }
        };
        firstName.addOnPropertyChangedCallback(callback);
        lastName.addOnPropertyChangedCallback(callback);
        phoneNumberIsValid.addOnPropertyChangedCallback(callback);
        email.addOnPropertyChangedCallback(callback);
        needReplacementVehicle.addOnPropertyChangedCallback(callback);
    }

    private void checkNextButtonEnabled() {
        // Every condition must hold: both names have text, the phone flag is true, the trimmed
        // email matches the platform email pattern, and a replacement-vehicle answer is present.
        // The null test on email comes before trim(), so an untouched email field gives false
        // instead of a NullPointerException.
        nextButtonEnabled.set(StringUtils.hasText(firstName.get())
                && StringUtils.hasText(lastName.get())
                && phoneNumberIsValid.get()
                && email.get() != null && Patterns.EMAIL_ADDRESS.matcher(email.get().trim()).matches()
                && needReplacementVehicle.get() != null);
    }
}
