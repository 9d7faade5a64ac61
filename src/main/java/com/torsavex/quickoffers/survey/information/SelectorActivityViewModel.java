package com.torsavex.quickoffers.survey.information;

import android.a.k;

public class SelectorActivityViewModel {
  public final k greenButtonEnabled = new k();
}
