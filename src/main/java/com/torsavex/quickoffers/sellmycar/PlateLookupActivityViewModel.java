/*
 * Observable state bound to the plate lookup layout: plate text, a busy flag for requests, and the
 * chosen spinner position.
 */
package com.torsavex.quickoffers.sellmycar;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class PlateLookupActivityViewModel {

	public final ObservableField<String> plate = new ObservableField<>();
	public final ObservableBoolean isBusy = new ObservableBoolean();
	public final ObservableField<Integer> selectedStateIndex = new ObservableField<>();
}
