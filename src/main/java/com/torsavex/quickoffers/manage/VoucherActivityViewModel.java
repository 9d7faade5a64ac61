/*
 * Observable state for the voucher screen: the offer, the formatted action-by date, and a sentence
 * derived from that date.
 */
package com.torsavex.quickoffers.manage;

import android.databinding.Observable;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.postsubmit.Offer;

public class VoucherActivityViewModel
{
    public final ObservableField<Offer> offer = new ObservableField<>();
    public final ObservableField<String> formattedActionBy = new ObservableField<>();
    public final ObservableField<String> redeemByText = new ObservableField<>();

    public VoucherActivityViewModel()
    {
        // Keeps redeemByText in step with formattedActionBy. For example, setting "Act by Friday"
        // gives "We emailed your voucher or you can print it out. Act by Friday". Setting null
        // leaves the previous text in place.
        formattedActionBy.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                if (formattedActionBy.get() != null)
                    redeemByText.set(String.format("We emailed your voucher or you can print it out. %s", formattedActionBy.get()));
            }
        });
    }
}
