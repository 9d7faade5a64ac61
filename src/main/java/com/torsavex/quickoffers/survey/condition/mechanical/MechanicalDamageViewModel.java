/*
 * Exposes the four mechanical questions as observable fields for the data-bound layout. Each field
 * is set once in the constructor, and a null question leaves its field empty.
 */
package com.torsavex.quickoffers.survey.condition.mechanical;

import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;

public class MechanicalDamageViewModel {

    public final ObservableField<Question> engine = new ObservableField<>();
    public final ObservableField<Question> trans = new ObservableField<>();
    public final ObservableField<Question> fluidLeaks = new ObservableField<>();
    public final ObservableField<Question> coolingHeating = new ObservableField<>();

    public MechanicalDamageViewModel(Question engine, Question trans, Question fluidLeaks, Question coolingHeating) {
        this.engine.set(engine);
        this.trans.set(trans);
        this.fluidLeaks.set(fluidLeaks);
        this.coolingHeating.set(coolingHeating);
    }
}
