/*
 * Shows the vehicle, survey and contact details of a customer request taken from the intent, by
 * passing it to a VehicleDetailsContactViewModel that is bound to the layout.
 */
package com.torsavex.quickoffers.manage;

import android.os.Bundle;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.databinding.ActivityVehicleDetailsAndContactBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;

public class VehicleDetailsContactActivity extends AbstractQuickOffersNavigationActivity
{
    private VehicleDetailsContactViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityVehicleDetailsAndContactBinding binding = ActivityVehicleDetailsAndContactBinding.inflate(getLayoutInflater());
        // A missing extra yields null, which the view model accepts by leaving all its fields
        // empty.
        CustomerRequest request = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_CUSTOMER_REQUEST");

        binding.setViewModel(new VehicleDetailsContactViewModel(request));

        setContentView(binding.getRoot());
    }
}
