/*
 * Holds the observable values the customer request layout binds to. CustomerRequestActivity sets
 * the request after each fetch, and sets the accepted offer and its formatted action-by date only
 * for accepted requests.
 */
package com.torsavex.quickoffers.manage;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.Offer;

public class CustomerRequestViewModel
{
    private static final String TAG = CustomerRequestViewModel.class.getSimpleName();

    public final ObservableField<CustomerRequest> customerRequest = new ObservableField<>();
    public final ObservableField<Offer> acceptedOffer = new ObservableField<>();
    public final ObservableField<String> formattedActionBy = new ObservableField<>();

    public CustomerRequestViewModel()
    {
    }
}
