/*
 * Keeps a mechanical-condition review view in step with a Survey. It drives a root LinearLayout, a
 * TextView with the survey's mechanical damage string, and four included damage-summary bindings,
 * each given one Question. setSurvey and whole-object notices from the observed engine,
 * transmission, fluid-leak and AC/heat questions set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the object lock, re-reads only the matching
 * survey parts, re-registers each question it read, and then flushes the includes. Every static
 * inflate and bind path reaches the constructor, which maps the views and invalidates everything
 * for the first bind.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

public class ViewReviewCarConditionMechanicalBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the damage TextView, and 2 to 5 are the four includes of
        // the damage-summary layout placed under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_review_car_condition_damage_summary", "view_review_car_condition_damage_summary", "view_review_car_condition_damage_summary", "view_review_car_condition_damage_summary"},
            new int[] {2, 3, 4, 5},
            new int[] {com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary, com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary, com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary, com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary});
        // Null because no view here is bound only by its id.
        sViewsWithIds = null;
    }
    
    // views
    private final com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding mDamageSummary1;
    private final com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding mDamageSummary2;
    private final com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding mDamageSummary3;
    private final com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding mDamageSummary4;
    private final android.widget.TextView mDamageText;
    // variables
    private com.torsavex.quickoffers.model.survey.Survey mSurvey;
    // root layout
    private final android.widget.LinearLayout mBoundLayout;

    public ViewReviewCarConditionMechanicalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, which matches registration ids 0 to 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mBoundLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has used it to locate this view.
        this.mBoundLayout.setTag(null);
        this.mDamageSummary1 = (com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding) bindings[2];
        this.mDamageSummary2 = (com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding) bindings[3];
        this.mDamageSummary3 = (com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding) bindings[4];
        this.mDamageSummary4 = (com.torsavex.quickoffers.databinding.ViewReviewCarConditionDamageSummaryBinding) bindings[5];
        this.mDamageText = (android.widget.TextView) bindings[1];
        this.mDamageText.setTag(null);
        setRootTag(root);
        // Called after every final field is set, so the forced first bind finds all four includes
        // in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with bit 5 (0x20), which is in every mask of
                // executeBindings and so makes the next pass update everything.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated as well, because it keeps its own dirty bits.
        mDamageSummary1.invalidateAll();
        mDamageSummary2.invalidateAll();
        mDamageSummary3.invalidateAll();
        mDamageSummary4.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or any of the four includes still has bits set. The includes
            // are checked only when this binding is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mDamageSummary1.hasPendingBindings()) {
            return true;
        }
        if (mDamageSummary2.hasPendingBindings()) {
            return true;
        }
        if (mDamageSummary3.hasPendingBindings()) {
            return true;
        }
        if (mDamageSummary4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Any id other than survey returns false.
            case com.torsavex.quickoffers.BR.survey:
                setSurvey((com.torsavex.quickoffers.model.survey.Survey) variable);
                return true;
        }
        return false;
    }

    public void setSurvey(com.torsavex.quickoffers.model.survey.Survey Survey) {
        this.mSurvey = Survey;
        synchronized(this) {
            // Bit 4 (0x10) is ORed in, so pending question bits are kept and all survey-derived
            // views are re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.survey);
        super.requestRebind();
    }
    public com.torsavex.quickoffers.model.survey.Survey getSurvey() {
        return mSurvey;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match updateRegistration: 0 fluid leaks, 1 engine, 2 trans, 3 AC/heat. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFluidLeaksSurvey((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
            case 1 :
                return onChangeEngineSurvey((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
            case 2 :
                return onChangeTransSurvey((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
            case 3 :
                return onChangeAcHeatSurvey((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFluidLeaksSurvey(com.torsavex.quickoffers.model.survey.Question FluidLeaksSurvey, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts as a change. A single-property notice returns false and marks
            // nothing dirty.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEngineSurvey(com.torsavex.quickoffers.model.survey.Question EngineSurvey, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransSurvey(com.torsavex.quickoffers.model.survey.Question TransSurvey, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAcHeatSurvey(com.torsavex.quickoffers.model.survey.Question AcHeatSurvey, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A snapshot is taken and the shared flags are reset in one locked step, so bits set while
        // views update are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mechanicalDamage = null;
        com.torsavex.quickoffers.model.survey.Question engineSurvey = null;
        com.torsavex.quickoffers.model.survey.Question transSurvey = null;
        com.torsavex.quickoffers.model.survey.Question acHeatSurvey = null;
        com.torsavex.quickoffers.model.survey.Question fluidLeaksSurvey = null;
        com.torsavex.quickoffers.model.survey.Survey survey = mSurvey;

        // Example: an AC/heat notice sets 0x08. Only the 0x38 mask matches it, so only getAcHeat
        // is called, slot 3 is re-registered, and only mDamageSummary4 is updated. A new survey
        // (0x10) matches every mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    // A null survey leaves the question null, and updateRegistration(0, null)
                    // stops observing slot 0.
                    if (survey != null) {
                        // read survey.fluidLeaks
                        fluidLeaksSurvey = survey.getFluidLeaks();
                    }
                    updateRegistration(0, fluidLeaksSurvey);
            }
            // The mechanical damage text has no question bit of its own; it is refreshed only by
            // bit 4 or bit 5.
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (survey != null) {
                        // read survey.mechanicalDamage
                        mechanicalDamage = survey.getMechanicalDamage();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (survey != null) {
                        // read survey.engine
                        engineSurvey = survey.getEngine();
                    }
                    updateRegistration(1, engineSurvey);
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (survey != null) {
                        // read survey.trans
                        transSurvey = survey.getTrans();
                    }
                    updateRegistration(2, transSurvey);
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (survey != null) {
                        // read survey.acHeat
                        acHeatSurvey = survey.getAcHeat();
                    }
                    updateRegistration(3, acHeatSurvey);
            }
        }
        // The setters repeat the read masks, so each include gets the value fetched above, or null
        // when there is no survey.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mDamageSummary1.setQuestion(engineSurvey);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mDamageSummary2.setQuestion(transSurvey);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mDamageSummary3.setQuestion(fluidLeaksSurvey);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mDamageSummary4.setQuestion(acHeatSurvey);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null string from a missing survey is handed to the adapter as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDamageText, mechanicalDamage);
        }
        // Flushing the includes after their questions are set makes the change show in this pass.
        mDamageSummary1.executePendingBindings();
        mDamageSummary2.executePendingBindings();
        mDamageSummary3.executePendingBindings();
        mDamageSummary4.executePendingBindings();
    }
    // dirty flag bits: 0-3 the observed questions, 4 survey, 5 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewReviewCarConditionMechanicalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionMechanicalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewReviewCarConditionMechanicalBinding) android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.view_review_car_condition_mechanical, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewCarConditionMechanicalBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionMechanicalBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller attaches the root view.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.view_review_car_condition_mechanical, null, false), bindingComponent);
    }
    public static ViewReviewCarConditionMechanicalBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionMechanicalBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag throws a RuntimeException that quotes the tag
        // found.
        if (!"layout/view_review_car_condition_mechanical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewCarConditionMechanicalBinding(bindingComponent, view);
    }
}
