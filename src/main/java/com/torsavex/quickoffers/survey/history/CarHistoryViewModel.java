/*
 * View model for the car history step; it adds nothing to VehicleViewModel and only passes the
 * vehicle up.
 */
package com.torsavex.quickoffers.survey.history;

import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

public class CarHistoryViewModel extends VehicleViewModel {

    public CarHistoryViewModel(Vehicle vehicle) {
        super(vehicle);
    }
}
