package com.torsavex.quickoffers.survey;

import android.a.l;

import com.torsavex.quickoffers.model.vehicle.Vehicle;

public abstract class VehicleViewModel extends SurveyViewModel {

    public final l<Vehicle> vehicle = new l<>();

     public VehicleViewModel(Vehicle vehicle) {
        if (vehicle != null) {
            vehicle.setAffiliateCode("carsandr");
        }
         this.vehicle.a(vehicle);
        }
}
