/*
 * Binds a section made of a text view and three included sub-layouts to two plain variables,
 * readOnly and survey. It watches no observables, so changes arrive only through setReadOnly and
 * setSurvey; each of these sets its bit and requests a rebind. executeBindings hides the text view
 * when readOnly is true and hands the survey to the three child bindings, then runs their pending
 * bindings in the same pass. invalidateAll and hasPendingBindings also reach into the children, so
 * the section and its parts rebuild and report pending work as one unit.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Survey;

public class ViewReviewCarConditionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all five bound slots. Its entry for slot 0 says the root holds
        // three include tags, whose child bindings are placed in slots 2, 3 and 4 using the listed
        // layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_review_car_condition_interior", "view_review_car_condition_mechanical", "view_review_car_condition_warning_lights"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_review_car_condition_interior, R.layout.view_review_car_condition_mechanical, R.layout.view_review_car_condition_warning_lights});
        // No view is looked up by id alone.
        sViewsWithIds = null;
    }
    // bit 0: readOnly, bit 1: survey, bit 2: full rebind
    private long mDirtyFlags = -1;
    private boolean mReadOnly;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final ViewReviewCarConditionInteriorBinding mboundView2;
    private final ViewReviewCarConditionMechanicalBinding mboundView3;
    private final ViewReviewCarConditionWarningLightsBinding mboundView4;
    private Survey mSurvey;

    public boolean getReadOnly() {
        return mReadOnly;
    }
    /**
     * Stores the flag and sets bit 0; the view changes on the next rebind, not during this call.
     */
    public void setReadOnly(boolean readOnly) {
        this.mReadOnly = readOnly;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.readOnly);
        super.requestRebind();
    }
    public Survey getSurvey() {
        return mSurvey;
    }
    public void setSurvey(Survey survey) {
        this.mSurvey = survey;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.survey);
        super.requestRebind();
    }

    public ViewReviewCarConditionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches an onFieldChange that never reports a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView)bindings[1]);
        this.mboundView1.setTag(null);
        // Slots 2 to 4 hold child bindings built from the include table, not plain views, so no
        // tag is cleared for them.
        this.mboundView2 = ((ViewReviewCarConditionInteriorBinding)bindings[2]);
        this.mboundView3 = ((ViewReviewCarConditionMechanicalBinding)bindings[3]);
        this.mboundView4 = ((ViewReviewCarConditionWarningLightsBinding)bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated along with this binding, so a full rebind also refills
        // every part of the included layouts.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in any child counts as pending here, because this binding runs the
        // children's bindings itself.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.readOnly == variableId) {
            setReadOnly((Boolean) variable);
        }
        else if (com.torsavex.quickoffers.BR.survey == variableId) {
            setSurvey((Survey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean readOnly = mReadOnly;
        int readOnlyViewGone = 0;
        com.torsavex.quickoffers.model.survey.Survey survey = mSurvey;

        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(readOnly) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // readOnly true gives GONE for the text view, and false gives VISIBLE. The 0x5
                // mask covers a readOnly change (bit 0) and a full rebind (bit 2).
                readOnlyViewGone = readOnly ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView1.setVisibility(readOnlyViewGone);
        }
        // 0x6 matches bit 1 or bit 2, so a new survey or a full rebind passes the same Survey
        // object to all three children.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView2.setSurvey(survey);
                this.mboundView3.setSurvey(survey);
                this.mboundView4.setSurvey(survey);
        }
        // The children are flushed at the end of every pass, even when no flag here was set.
        // Whatever the setSurvey calls above changed is therefore applied in this same pass.
        mboundView2.executePendingBindings();
        mboundView3.executePendingBindings();
        mboundView4.executePendingBindings();
    }
    public static ViewReviewCarConditionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_review_car_condition, null, false), bindingComponent);
    }
    public static ViewReviewCarConditionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return (ViewReviewCarConditionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_review_car_condition, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewCarConditionBinding bind(final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from any other layout throws here instead of being bound with the wrong
        // views.
        if (!"layout/view_review_car_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewCarConditionBinding(bindingComponent, view);
    }
}
