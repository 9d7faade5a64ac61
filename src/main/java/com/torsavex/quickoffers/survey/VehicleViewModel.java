/*
 * Survey view model that also holds a vehicle in an observable field, stamping a fixed affiliate
 * code on any non-null vehicle it is given.
 */
package com.torsavex.quickoffers.survey;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.vehicle.Vehicle;

public abstract class VehicleViewModel extends SurveyViewModel {

    public final ObservableField<Vehicle> vehicle = new ObservableField<>();

     public VehicleViewModel(Vehicle vehicle) {
        if (vehicle != null) {
            // The passed object itself is changed, so the caller's vehicle carries the code as
            // well.
            vehicle.setAffiliateCode("carsandr");
        }
         this.vehicle.set(vehicle);
        }
}
