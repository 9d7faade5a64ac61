package com.torsavex.quickoffers.survey.condition;

import android.a.l;

public class ConditionViewModel {
	public final l<String> categoryPrompt = new l<>();
	public final l<String> condition = new l<>();
}
