/*
 * Holds the transaction contact, vehicle and survey of one customer request as observable fields
 * for data binding. All three stay empty when no request is given.
 */
package com.torsavex.quickoffers.manage;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

public class VehicleDetailsContactViewModel
{
    public final ObservableField<TransactionContact> contact = new ObservableField<>();
    public final ObservableField<Vehicle> vehicle = new ObservableField<>();
    public final ObservableField<Survey> survey = new ObservableField<>();

    /**
     * Package-private constructor that leaves every field empty.
     */
    VehicleDetailsContactViewModel()
    {
    }

    public VehicleDetailsContactViewModel(CustomerRequest request)
    {
        if (request != null)
        {
            contact.set(request.getTransactionContact());
            // The vehicle is read through the survey, so a non-null request needs a non-null
            // survey for this line to succeed.
            vehicle.set(request.getSurvey().getVehicle());
            survey.set(request.getSurvey());
        }
    }
}
