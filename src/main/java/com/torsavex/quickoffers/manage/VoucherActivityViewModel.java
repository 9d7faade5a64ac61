package com.torsavex.quickoffers.manage;

import android.a.i;
import android.a.l;

import com.torsavex.quickoffers.model.postsubmit.Offer;

public class VoucherActivityViewModel
{
    public final l<Offer> offer = new l<>();
    public final l<String> formattedActionBy = new l<>();
    public final l<String> redeemByText = new l<>();

    public VoucherActivityViewModel()
    {
        formattedActionBy.addOnPropertyChangedCallback(new i.a_2()
        {
            @Override
            public void onPropertyChanged(i sender, int propertyId)
            {
                if (formattedActionBy.a != null)
                    redeemByText.a(String.format("We emailed your voucher or you can print it out. %s", formattedActionBy.a));
            }
        });
    }
}
