package com.torsavex.quickoffers.manage;

import android.a.l;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

public class VehicleDetailsContactViewModel
{
    public final l<TransactionContact> contact = new l<>();
    public final l<Vehicle> vehicle = new l<>();
    public final l<Survey> survey = new l<>();

    VehicleDetailsContactViewModel()
    {
    }

    public VehicleDetailsContactViewModel(CustomerRequest request)
    {
        if (request != null)
        {
            contact.a(request.getTransactionContact());
            vehicle.a(request.getSurvey().getVehicle());
            survey.a(request.getSurvey());
        }
    }
}
