/*
 * Exposes the vehicle's transaction contact as its own observable and keeps it in step with the
 * inherited vehicle field. The constructor seeds the contact from the given vehicle, and every
 * later change to that field re-reads the contact. greenButtonEnabled starts false and is driven
 * by the screen.
 */
package com.torsavex.quickoffers.survey.review;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

public class ReviewViewModel extends VehicleViewModel {
    
    public final ObservableField<TransactionContact> contact = new ObservableField<>();
    public final ObservableBoolean greenButtonEnabled = new ObservableBoolean();

    public ReviewViewModel(Vehicle vehicle) {
        super(vehicle);
        // Seeded directly because the change callback fires only on later changes, not for the
        // initial value.
        contact.set(vehicle.getTransactionContact());
        this.vehicle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the current vehicle on each change, so the vehicle field must not be set
                // to null.
                contact.set(ReviewViewModel.this.vehicle.get().getTransactionContact());
            }
        });
    }

}
