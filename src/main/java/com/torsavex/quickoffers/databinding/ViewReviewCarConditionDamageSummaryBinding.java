package com.torsavex.quickoffers.databinding;

import android.view.View;

/**
 * Shows a Question's review text, damage and comments. The whole layout is shown only when the
 * damage text passes StringUtils.hasText, and comments get their own check.
 */
public class ViewReviewCarConditionDamageSummaryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    private final android.widget.TextView mReviewText;
    private final android.widget.TextView mDamageText;
    private final android.widget.TextView mCommentsText;
    // variables
    private com.torsavex.quickoffers.model.survey.Question mQuestion;
    // root layout
    private final android.widget.LinearLayout mBoundLayout;

    public ViewReviewCarConditionDamageSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable, the Question itself, registered at local id 0 by setQuestion.
        super(bindingComponent, root, 1);
        // Four bound views: the root layout in slot 0 and the three texts in slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundLayout = (android.widget.LinearLayout) bindings[0];
        this.mBoundLayout.setTag(null);
        this.mReviewText = (android.widget.TextView) bindings[1];
        this.mReviewText.setTag(null);
        this.mDamageText = (android.widget.TextView) bindings[2];
        this.mDamageText.setTag(null);
        this.mCommentsText = (android.widget.TextView) bindings[3];
        this.mCommentsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone selects the single update branch.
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
            case com.torsavex.quickoffers.BR.question:
                setQuestion((com.torsavex.quickoffers.model.survey.Question) variable);
                return true;
        }
        return false;
    }

    public void setQuestion(com.torsavex.quickoffers.model.survey.Question Question) {
        // Registered before the field is set, replacing any listener on the previous question. A
        // change reported by the question sets bit 0x1 via onChangeQuestion.
        updateRegistration(0, Question);
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.question);
        super.requestRebind();
    }
    public com.torsavex.quickoffers.model.survey.Question getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 matches the registration in setQuestion.
                return onChangeQuestion((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestion(com.torsavex.quickoffers.model.survey.Question Question, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the question dirty; a change reported for a single named property
            // is ignored.
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change during this pass gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionReviewText = null;
        java.lang.String questionDamage = null;
        java.lang.String questionComments = null;
        boolean questionDamageHasText = false;
        boolean questionCommentsHasText = false;
        int questionDamageHasTextViewVISIBLEViewGONE = 0;
        int questionCommentsHasTextViewVISIBLEViewGONE = 0;
        com.torsavex.quickoffers.model.survey.Question question = mQuestion;

        // 0x3 = question 0x1 | full rebind 0x2.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null question leaves all three strings null, and they still go through hasText
                // and setText.
                if (question != null) {
                    // read question.reviewText
                    questionReviewText = question.getReviewText();
                    // read question.damage
                    questionDamage = question.getDamage();
                    // read question.comments
                    questionComments = question.getComments();
                }


                // read StringUtils.hasText(question.damage)
                questionDamageHasText = com.torsavex.android.util.StringUtils.hasText(questionDamage);
                // read StringUtils.hasText(question.comments)
                questionCommentsHasText = com.torsavex.android.util.StringUtils.hasText(questionComments);
            // 0x4/0x8 and 0x10/0x20 record the damage and comments branches in the local copy
            // only, as the bit comment below describes.
            if((dirtyFlags & 0x3L) != 0) {
                if(questionDamageHasText) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                if(questionCommentsHasText) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read StringUtils.hasText(question.damage) ? View.VISIBLE : View.GONE
                questionDamageHasTextViewVISIBLEViewGONE = ((questionDamageHasText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read StringUtils.hasText(question.comments) ? View.VISIBLE : View.GONE
                questionCommentsHasTextViewVISIBLEViewGONE = ((questionCommentsHasText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root follows the damage text, not the review text. With no damage text, the
            // review text and comments are hidden along with it.
            this.mBoundLayout.setVisibility(questionDamageHasTextViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mReviewText, questionReviewText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDamageText, questionDamage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCommentsText, questionComments);
            // Comments are hidden on their own when they have no text, even while damage text
            // keeps the root visible.
            this.mCommentsText.setVisibility(questionCommentsHasTextViewVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0 question, 1 invalidate all, 2-3 damage has no text / has text, 4-5 comments have no text / have text
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewReviewCarConditionDamageSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionDamageSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewReviewCarConditionDamageSummaryBinding) android.databinding.DataBindingUtil.inflate(inflater, com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewCarConditionDamageSummaryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionDamageSummaryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsavex.quickoffers.R.layout.view_review_car_condition_damage_summary, null, false), bindingComponent);
    }
    public static ViewReviewCarConditionDamageSummaryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarConditionDamageSummaryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout stamps this tag on its root. Any other view fails here with RuntimeException.
        if (!"layout/view_review_car_condition_damage_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewCarConditionDamageSummaryBinding(bindingComponent, view);
    }
}
