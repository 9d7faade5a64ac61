/*
 * Holds the selector's green button flag, set from checked rows and exposed to the bound layout.
 */
package com.torsavex.quickoffers.survey.information;

import android.databinding.ObservableBoolean;

public class SelectorActivityViewModel {
  public final ObservableBoolean greenButtonEnabled = new ObservableBoolean();
}
