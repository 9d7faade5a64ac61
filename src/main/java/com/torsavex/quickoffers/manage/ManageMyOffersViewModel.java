package com.torsavex.quickoffers.manage;

import android.a.k;
import android.a.l;

public class ManageMyOffersViewModel {

    public final k phoneNumberIsValid;
    public final l<String> zipCode;
    public final k isValidating;

    public ManageMyOffersViewModel() {
        this.phoneNumberIsValid = new k();
        this.zipCode = new l<String>();
        this.isValidating = new k();
    }
}
