/*
 * Observable state bound to the VIN lookup layout: VIN text, whether it reaches full length, and a
 * retrieval-in-progress flag.
 */
package com.torsavex.quickoffers.sellmycar;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class VinLookupViewModel {
	public final ObservableField<String> vin = new ObservableField<>();
	public final ObservableBoolean vinIsValid = new ObservableBoolean();
	public final ObservableBoolean isValidatingVin = new ObservableBoolean();
}
