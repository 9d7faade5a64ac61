/*
 * Shows the survey's warning-lights string in one TextView under a root LinearLayout. No part of
 * the survey is observed, so the text changes only through setSurvey or invalidateAll, each of
 * which sets a bit and requests a rebind. executeBindings then clears the bits under the lock and
 * writes the text. The static inflate and bind methods end in the constructor, which maps the two
 * views and forces the first bind.
 */
package com.torsavex.quickoffers.databinding;

import android.view.View;

public class ViewReviewCarConditionWarningLightsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no includes and no views bound only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    private final android.widget.TextView mWarningLightsText;
    // variables
    private com.torsavex.quickoffers.model.survey.Survey mSurvey;
    // root layout
    private final android.widget.LinearLayout mBoundLayout;

    public ViewReviewCarConditionWarningLightsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 is the warning-lights TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mBoundLayout = (android.widget.LinearLayout) bindings[0];
        this.mBoundLayout.setTag(null);
        this.mWarningLightsText = (android.widget.TextView) bindings[1];
        this.mWarningLightsText.setTag(null);
        setRootTag(root);
        // Runs once both fields are set, so the first pass can write the text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh and replaces any earlier bits; both bits lie in
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.torsavex.quickoffers.BR.survey:
                setSurvey((com.torsavex.quickoffers.model.survey.Survey) variable);
                return true;
        }
        return false;
    }

    public void setSurvey(com.torsavex.quickoffers.model.survey.Survey Survey) {
        this.mSurvey = Survey;
        synchronized(this) {
            // Bit 0 (0x1) records the new survey; together with bit 1 it makes up the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.survey);
        super.requestRebind();
    }
    public com.torsavex.quickoffers.model.survey.Survey getSurvey() {
        return mSurvey;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so a setSurvey that arrives
        // during the pass sets a new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String warningLights = null;
        com.torsavex.quickoffers.model.survey.Survey survey = mSurvey;

        // Either bit leads to a read. Example: setSurvey leaves 0x1, and 0x1 & 0x3 is non-zero, so
        // the string is read. With a null survey the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (survey != null) {
                    // read survey.warningLights
                    warningLights = survey.getWarningLights();
                }
        }
        // Uses the same mask as the read, so the text is written only when the local was just
        // fetched.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mWarningLightsText, warningLights);
        }
    }
    // dirty flag bits: 0 survey, 1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewReviewCarConditionWarningLightsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionWarningLightsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The attachToRoot flag decides whether the inflated layout is added to root.
        return (ViewReviewCarConditionWarningLightsBinding) android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.view_review_car_condition_warning_lights, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewCarConditionWarningLightsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionWarningLightsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind for the tag check.
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.view_review_car_condition_warning_lights, null, false), bindingComponent);
    }
    public static ViewReviewCarConditionWarningLightsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionWarningLightsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's tag, so a view from another layout is
        // never cast into this binding.
        if (!"layout/view_review_car_condition_warning_lights_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewCarConditionWarningLightsBinding(bindingComponent, view);
    }
}
