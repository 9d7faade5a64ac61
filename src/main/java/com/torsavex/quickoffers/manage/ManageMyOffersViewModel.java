/*
 * Holds observable state bound to the manage-offers layout: whether the phone number is valid, the
 * entered ZIP, and whether a lookup is in progress.
 */
package com.torsavex.quickoffers.manage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class ManageMyOffersViewModel {

    public final ObservableBoolean phoneNumberIsValid;
    public final ObservableField<String> zipCode;
    public final ObservableBoolean isValidating;

    public ManageMyOffersViewModel() {
        this.phoneNumberIsValid = new ObservableBoolean();
        this.zipCode = new ObservableField<String>();
        this.isValidating = new ObservableBoolean();
    }
}
