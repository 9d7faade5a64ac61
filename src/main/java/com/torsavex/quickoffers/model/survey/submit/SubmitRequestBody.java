/*
 * Holds the replacement-vehicle answer and VIN sent with a queue submit request, set once by the
 * constructor.
 */
package com.torsavex.quickoffers.model.survey.submit;

/**
 * Body of the queue submit request.
 */
public class SubmitRequestBody {
    private String needReplacementVehicle;
    private String vin;

    public SubmitRequestBody(String needReplacementVehicle, String vin) {
        this.needReplacementVehicle = needReplacementVehicle;
        this.vin = vin;
    }
}
