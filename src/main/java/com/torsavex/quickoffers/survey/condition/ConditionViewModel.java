/*
 * Holds a category prompt and a condition value as observable strings for binding.
 */
package com.torsavex.quickoffers.survey.condition;

import android.databinding.ObservableField;

public class ConditionViewModel {
	public final ObservableField<String> categoryPrompt = new ObservableField<>();
	public final ObservableField<String> condition = new ObservableField<>();
}
