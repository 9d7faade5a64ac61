/*
 * Binds a review-photos layout to two inputs, a read-only flag and a Survey. It caches six views,
 * records which input changed as bits in a dirty mask, and pushes values to the views on a later
 * executeBindings pass. Setters and invalidateAll set bits and request a rebind. executeBindings
 * copies and clears the mask under the object lock, then updates only the views that depend on the
 * set bits. The flag shows or hides one text view, and the survey supplies three photo strings and
 * decides whether the damage row is shown.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Survey;

public class ViewReviewPhotosBinding extends ViewDataBinding {

    /**
     * Bit 1 means readOnly changed, bit 2 means survey changed and bit 4 means a full refresh; the
     * constructor's invalidateAll replaces the starting all-ones value with 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private boolean mReadOnly;
    private Survey mSurvey;

    public ViewReviewPhotosBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's six views into an array by binding index; there are no included
        // layouts or id-only views, so both lookups are null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Each child tag is cleared once its view is captured, and only the root gets a tag, from
        // setRootTag below.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewReviewPhotosBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewReviewPhotosBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout; any other tag, including null, throws
        // before any child is cast.
        if (!"layout/view_review_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewPhotosBinding(bindingComponent, view);
    }

    public static ViewReviewPhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewReviewPhotosBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_review_photos, null, false), bindingComponent);
    }

    public static ViewReviewPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewReviewPhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds for
        // view_review_photos.
        return (ViewReviewPhotosBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_review_photos, root, attachToRoot, bindingComponent);
    }

    /**
     * The constructor registers no observable fields (count 0), so field callbacks never mark
     * anything dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean getReadOnly() {
        return mReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
        // Locked because executeBindings reads and clears the mask under the same lock, so this
        // bit cannot be lost during a pass.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.readOnly);
        super.requestRebind();
    }

    public Survey getSurvey() {
        return mSurvey;
    }

    public void setSurvey(Survey survey) {
        mSurvey = survey;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.survey);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case com.torsavex.quickoffers.BR.readOnly:
                // Unboxing the cast throws NullPointerException for null and ClassCastException
                // for a non-Boolean.
                setReadOnly((Boolean) variable);
                break;
            case com.torsavex.quickoffers.BR.survey:
                setSurvey((Survey) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        String surveyExteriorPhotos = null;
        long dirtyFlags = 0;
        int roViewGONE = 0;
        // Copying then zeroing under the lock keeps any bit set while this pass runs for a
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean readOnly = mReadOnly;
        Survey survey = mSurvey;
        String surveyInteriorPhotos = null;
        String surveyDamages = null;
        int surveyDamagesVisibility = 0;
        // Mask 5 matches a readOnly change or a full refresh. For example, setReadOnly(true) alone
        // leaves dirty at 1, which hides mboundView1 and leaves the survey texts untouched.
        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (readOnly) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            roViewGONE = readOnly ? View.GONE : View.VISIBLE;
        }
        // Mask 6 matches a survey change or a full refresh; with a null survey all three strings
        // stay null and are written as null.
        if ((dirtyFlags & 6) != 0) {
            if (survey != null) {
                surveyExteriorPhotos = survey.getExteriorPhotos();
                surveyInteriorPhotos = survey.getInteriorPhotos();
                surveyDamages = survey.getDamagePhotos();
            }
            boolean surveyDamagesHasText = StringUtils.hasText(surveyDamages);
            if ((dirtyFlags & 6) != 0) {
                if (surveyDamagesHasText) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The damage row is shown only when StringUtils.hasText accepts the damage string.
            // Otherwise it is GONE, not INVISIBLE, so it takes no space.
            surveyDamagesVisibility = surveyDamagesHasText ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 5) != 0) {
            mboundView1.setVisibility(roViewGONE);
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, surveyExteriorPhotos);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, surveyInteriorPhotos);
            mboundView4.setVisibility(surveyDamagesVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, surveyDamages);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
}
