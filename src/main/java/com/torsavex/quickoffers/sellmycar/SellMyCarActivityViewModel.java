/*
 * Observable state bound to the sell screen: entered ZIP, its validation progress, error and
 * result, and the ZIP reported by location updates.
 */
package com.torsavex.quickoffers.sellmycar;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class SellMyCarActivityViewModel {

	public final ObservableField<String> zip = new ObservableField<>();
	public final ObservableBoolean isValidatingZip = new ObservableBoolean();
	public final ObservableBoolean zipDidError = new ObservableBoolean();
	public final ObservableBoolean zipIsValid = new ObservableBoolean();
	public final ObservableField<String> locationZip = new ObservableField<>();
}
