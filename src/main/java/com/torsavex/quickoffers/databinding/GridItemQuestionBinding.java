/*
 * Binds a Question to a grid cell made of a LinearLayout root, an ImageView and a TextView.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and writes the root tag, caption, content
 * description, icon and text style from the question. The question is observed in slot 0, so its
 * own notifications for all fields or for selectedItemCount reach onFieldChange and mark more
 * bits. The selected item count decides both which icon resource is shown and whether the caption
 * is bold.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;

public class GridItemQuestionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private Question mQuestion;
    /**
     * Bit meanings: 0x1 means the question was replaced or all of its fields changed, 0x2 means
     * selectedItemCount changed, and 0x4 means a full invalidation. Bits 0x8 to 0x40 are only set
     * on the local copy inside executeBindings. The field starts at -1 so that every bit is set
     * until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public GridItemQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, which matches the single registration at index
        // 0 in setQuestion.
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's 3 bound views by index. Their tags are cleared because
        // the root tag is later rewritten with the question code.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass writes every view even with no question set. In that case
        // the caption is null, the icon resource is 0 and the style is "normal".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x4 already lies inside
                // both masks that executeBindings tests (0x7 and 0x5).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case com.torsavex.quickoffers.BR.question:
                setQuestion((Question) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setQuestion(Question question) {
        // Moves observation in slot 0 from the previous question to this one, so later property
        // notifications arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, question);
        this.mQuestion = question;
        synchronized(this) {
            // 0x1 lies inside both the 0x7 and 0x5 masks, so a new question refreshes the tag, the
            // caption, the icon and the style.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.question);
        super.requestRebind();
    }
    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestion((Question) object, fieldId);
        }
        return false;
    }
    /**
     * _all marks 0x1, which redraws everything. selectedItemCount marks 0x2, which is inside 0x7
     * but not 0x5, so only the icon and the style rebind. Returning true asks for a rebind, while
     * any other field id is ignored.
     */
    private boolean onChangeQuestion(Question question, int fieldId) {
        if (fieldId == com.torsavex.quickoffers.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.torsavex.quickoffers.BR.selectedItemCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that lands during binding sets fresh
        // bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int QuestionIconRes = 0;
        int QuestionSelectedItemCount1 = 0;
        java.lang.String QuestionCode = null;
        java.lang.String QuestionTextStyle = null;
        int QuestionUnselectedIconRes = 0;
        java.lang.String QuestionCaption = null;
        // The field is read once so the whole pass uses one question even if setQuestion runs
        // meanwhile.
        com.torsavex.quickoffers.model.survey.Question question = mQuestion;
        int QuestionSelectedIconRes = 0;
        boolean QuestionSelectedItemCountInt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (question != null) {
                    // read Question.selectedItemCount
                    QuestionSelectedItemCount1 = question.getSelectedItemCount();
                }


                // read Question.selectedItemCount > 0
                QuestionSelectedItemCountInt0 = (QuestionSelectedItemCount1) > (0);
            // Example: a count of 3 gives true and sets 0x10 and 0x40, so only getSelectedIconRes
            // is read below. A count of 0, a negative count or a null question sets 0x8 and 0x20,
            // so only getUnselectedIconRes is read.
            if((dirtyFlags & 0x7L) != 0) {
                if(QuestionSelectedItemCountInt0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read Question.selectedItemCount > 0 ? "bold" : "normal"
                QuestionTextStyle = ((QuestionSelectedItemCountInt0) ? "bold" : "normal");
        }
        // Code and caption are read only on replacement or full invalidation. A
        // selectedItemCount-only change leaves them as null locals, but they are not written
        // either.
        if (((dirtyFlags & 0x5L) != 0)) {

                if (question != null) {
                    // read Question.code
                    QuestionCode = question.getCode();
                    // read Question.caption
                    QuestionCaption = question.getCaption();
                }
        }
        if (((dirtyFlags & 0x20L) != 0)) {

                if (question != null) {
                    // read Question.unselectedIconRes
                    QuestionUnselectedIconRes = question.getUnselectedIconRes();
                }
        }
        if (((dirtyFlags & 0x40L) != 0)) {

                if (question != null) {
                    // read Question.selectedIconRes
                    QuestionSelectedIconRes = question.getSelectedIconRes();
                }
        }

        // The icon resource is never read when both masks miss. With a null question it stays 0.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Question.selectedItemCount > 0 ? Question.selectedIconRes : Question.unselectedIconRes
                QuestionIconRes = ((QuestionSelectedItemCountInt0) ? (QuestionSelectedIconRes) : (QuestionUnselectedIconRes));
        }
        if ((dirtyFlags & 0x5L) != 0) {


                // The root view's tag carries the question code, and a null question clears it.
                this.mboundView0.setTag(QuestionCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, QuestionCaption);

            if(getBuildSdkInt() >= 4) {

                    this.mboundView1.setContentDescription(QuestionCaption);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The int overload applies because the resolved icon is a resource id.
                com.torsavex.quickoffers.databinding.ImageViewBindingAdapters.setImageViewResource(this.mboundView1, QuestionIconRes);
                com.torsavex.quickoffers.databinding.TypefaceBindingAdapters.setTextStyle(this.mboundView2, QuestionTextStyle);
        }
    }
    public static GridItemQuestionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemQuestionBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the layout tag.
        return bind(inflater.inflate(R.layout.grid_item_question, null, false), bindingComponent);
    }
    public static GridItemQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GridItemQuestionBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_question, root, attachToRoot, bindingComponent);
    }
    public static GridItemQuestionBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemQuestionBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The constructor clears this root tag, so binding the same view a second time fails this
        // check and throws.
        if (!"layout/grid_item_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemQuestionBinding(bindingComponent, view);
    }
}
