/*
 * Fills a grid cell for a survey Question with a thumbnail, caption label and the question code as
 * the root tag. It also shows the photo from the question's current QuestionResponse when that
 * response has an image URL. Two slots are observed: slot 0 holds the question and slot 1 its
 * response. Slot 1 is re-registered on every executeBindings pass, so observation follows
 * whichever response the question returns. Dirty bit 1 means the question changed, bit 2 the
 * response changed and bit 4 a full refresh. Mask 5 guards the question's own views and mask 7
 * guards the response image. For example, a response notification gives flags 2, so only the
 * photo's visibility and source are rewritten.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponse;

public class GridItemPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    private Question mQuestion;
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;
    private final TextView label;
    private final ImageView thumbnail;

    public GridItemPhotoBinding(DataBindingComponent bindingComponent, View root_) {
        // Two observable slots: 0 for the question and 1 for its response, registered in
        // executeBindings.
        super(bindingComponent, root_, 2);
        // Four slots: 0 root, 1 thumbnail, 2 label and 3 the response image.
        Object[] bindings = mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[3];
        this.image.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside both masks 5 and 7, so one pass rewrites both the question views and
            // the response image.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.torsavex.quickoffers.BR.question:
                setQuestion((Question) variable);
                return true;
            default:
                return false;
        }
    }

    public void setQuestion(Question Question) {
        // Only the question is registered here; its response is picked up on the next pass.
        updateRegistration(0, Question);
        this.mQuestion = Question;
        synchronized (this) {
            // Bit 1 falls under masks 5 and 7, so a new question refreshes both its own views and
            // the response image.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.question);
        super.requestRebind();
    }

    public Question getQuestion() {
        return this.mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuestion((Question) object, fieldId);
            // Slot 1 carries the QuestionResponse registered in executeBindings, not a setter
            // variable.
            case 1:
                return onChangeQuestionResponse((QuestionResponse) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Any single-property notification on the question returns false; only a whole-object change
     * sets bit 1.
     */
    private boolean onChangeQuestion(Question Question, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeQuestionResponse(QuestionResponse QuestionResponse, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all:
                synchronized (this) {
                    // A whole-object change of the response sets bit 2, which only the
                    // response-image mask 7 includes.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int questionImageResource = 0;
        String questionCode = null;
        String questionCaption = null;
        String questionResponseImageUrl = null;
        int questionResponseImageUrlHasTextImageVISIBLEImageGONE_ = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Question question = this.mQuestion;
        if ((7 & dirtyFlags) != 0) {
            // Question fields are read only when bit 1 or 4 is set. On a response-only pass they
            // stay null, but the views that use them are not written because mask 5 is clear.
            if ((5 & dirtyFlags) != 0 && question != null) {
                questionCode = question.getCode();
                questionCaption = question.getCaption();
                questionImageResource = question.getImageResource();
            }
            // The response is fetched on every pass, so a question that now returns a different
            // response object is seen here.
            QuestionResponse questionResponse = question != null ? question.getResponse() : null;
            // Moving slot 1 to the current response keeps later changes to that response
            // triggering onChangeQuestionResponse.
            updateRegistration(1, questionResponse);
            if (questionResponse != null) {
                questionResponseImageUrl = questionResponse.getImageUrl();
            }
            boolean questionResponseImageUrlHasText = StringUtils.hasText(questionResponseImageUrl);
            if ((7 & dirtyFlags) != 0) {
                if (questionResponseImageUrlHasText) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The response photo is visible only when StringUtils.hasText reports text in its URL,
            // and hidden when there is no question or response.
            questionResponseImageUrlHasTextImageVISIBLEImageGONE_ = questionResponseImageUrlHasText ? View.VISIBLE : View.GONE;
        }
        if ((7 & dirtyFlags) != 0) {
            this.image.setVisibility(questionResponseImageUrlHasTextImageVISIBLEImageGONE_);
            // The URL goes to the adapter even when the image view is hidden.
            ImageViewBindingAdapters.setImageViewResource(this.image, questionResponseImageUrl);
        }
        if ((5 & dirtyFlags) != 0) {
            // Question code becomes the root's tag, replacing the null set in the constructor.
            this.root.setTag(questionCode);
            ImageViewBindingAdapters.setImageViewResource(this.thumbnail, questionImageResource);
            TextViewBindingAdapter.setText(this.label, questionCaption);
            // setContentDescription exists from API level 4, so the caption becomes the
            // thumbnail's description only on such builds.
            if (getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(questionCaption);
            }
        }
    }

    public static GridItemPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.grid_item_photo, null, false), bindingComponent);
    }

    public static GridItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GridItemPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.grid_item_photo, root, attachToRoot, bindingComponent);
    }

    public static GridItemPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails with a RuntimeException naming its actual tag.
        if ("layout/grid_item_photo_0".equals(view.getTag())) {
            return new GridItemPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
