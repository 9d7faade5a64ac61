package com.torsavex.quickoffers.survey.review;

import android.a.i;
import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;

public class ReviewViewModel extends VehicleViewModel {
    
    public final l<TransactionContact> contact = new l<>();
    public final k greenButtonEnabled = new k();

    public ReviewViewModel(Vehicle vehicle) {
        super(vehicle);
        contact.a(vehicle.getTransactionContact());
        this.vehicle.addOnPropertyChangedCallback(new i.a_2() {
            @Override
            public void onPropertyChanged(i sender, int propertyId) {
                contact.a(ReviewViewModel.this.vehicle.a.getTransactionContact());
            }
        });
    }

}
