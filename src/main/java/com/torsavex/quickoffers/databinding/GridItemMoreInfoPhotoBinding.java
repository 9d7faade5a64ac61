/*
 * Fills a grid cell for an InfoRequest that asks for a photo. The cell shows a thumbnail from a
 * resource id, a caption label and, if present, the captured image loaded from a URL. The whole
 * cell is visible only for image requests, the reverse of the question row in the more-info
 * question fragment. Dirty bit 1 means the request changed and bit 2 means a full refresh. Both
 * fall under the single mask 3, so any rebind rewrites every view in the cell. The request is
 * observed in slot 0, but only whole-object notifications cause a refresh.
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
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;

public class GridItemMoreInfoPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    private InfoRequest mInfoRequest;
    /**
     * Starts with all bits set, then the constructor's invalidateAll leaves only bit 2 pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;
    private final TextView label;
    private final ImageView thumbnail;

    public GridItemMoreInfoPhotoBinding(DataBindingComponent bindingComponent, View root_) {
        super(bindingComponent, root_, 1);
        // Four slots: 0 root, 1 thumbnail, 2 label and 3 the captured image. Their tags are
        // cleared, and the root's is later replaced by the reason code.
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
            // Bit 2 alone is enough, because every view update in executeBindings is guarded by
            // mask 3.
            this.mDirtyFlags = 2;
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
            case com.torsavex.quickoffers.BR.infoRequest:
                setInfoRequest((InfoRequest) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfoRequest(InfoRequest infoRequest) {
        // Moves slot 0's listener to the new request so its whole-object notifications reach
        // onChangeInfoRequest.
        updateRegistration(0, infoRequest);
        this.mInfoRequest = infoRequest;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.infoRequest);
        super.requestRebind();
    }

    public InfoRequest getInfoRequest() {
        return this.mInfoRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoRequest((InfoRequest) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object notification sets bit 1 and returns true. A notification for any single
     * property returns false and leaves the cell as it was.
     */
    private boolean onChangeInfoRequest(InfoRequest InfoRequest, int fieldId) {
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

    @Override
    protected void executeBindings() {
        boolean infoRequestImageRequest = false;
        long dirtyFlags = 0;
        int imageUrlHasTextImageVISIBLEImageGONE = 0;
        String infoRequestReasonCode = null;
        int root_VISIBLERootGONE = 0;
        int infoRequestImageResource = 0;
        boolean imageUrlHasText = false;
        String infoRequestCaption = null;
        String infoRequestImageUrl = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so changes arriving mid-pass set
            // new bits for a following pass.
            this.mDirtyFlags = 0;
        }
        InfoRequest infoRequest = this.mInfoRequest;
        if ((3 & dirtyFlags) != 0) {
            // With no request every value keeps its default: resource 0, null URL, reason code and
            // caption, and no image request, so the cell ends up GONE.
            if (infoRequest != null) {
                infoRequestImageResource = infoRequest.getImageResource();
                infoRequestImageUrl = infoRequest.getImageUrl();
                infoRequestReasonCode = infoRequest.getReasonCode();
                infoRequestCaption = infoRequest.getCaption();
                infoRequestImageRequest = infoRequest.isImageRequest();
            }
            if ((3 & dirtyFlags) != 0) {
                if (infoRequestImageRequest) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The captured image is shown only when StringUtils.hasText reports text in the URL.
            // For example, a request with an image URL and the image flag set gives a visible cell
            // and a visible image.
            imageUrlHasText = StringUtils.hasText(infoRequestImageUrl);
            if ((3 & dirtyFlags) != 0) {
                if (imageUrlHasText) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            imageUrlHasTextImageVISIBLEImageGONE = imageUrlHasText ? View.VISIBLE : View.GONE;
            // Visible only for image requests, so a text question's cell collapses out of the
            // grid.
            root_VISIBLERootGONE = infoRequestImageRequest ? View.VISIBLE : View.GONE;
        }
        if ((3 & dirtyFlags) != 0) {
            this.image.setVisibility(imageUrlHasTextImageVISIBLEImageGONE);
            // The URL goes to the adapter even when the image view has just been set to GONE.
            ImageViewBindingAdapters.setImageViewResource(this.image, infoRequestImageUrl);
            this.root.setVisibility(root_VISIBLERootGONE);
            // Reason code becomes the root's tag, replacing the null set in the constructor.
            this.root.setTag(infoRequestReasonCode);
            ImageViewBindingAdapters.setImageViewResource(this.thumbnail, infoRequestImageResource);
            TextViewBindingAdapter.setText(this.label, infoRequestCaption);
            // setContentDescription exists from API level 4, so the caption becomes the
            // thumbnail's accessibility description only on such builds.
            if (getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(infoRequestCaption);
            }
        }
    }

    public static GridItemMoreInfoPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemMoreInfoPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.grid_item_more_info_photo, null, false), bindingComponent);
    }

    public static GridItemMoreInfoPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemMoreInfoPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GridItemMoreInfoPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.grid_item_more_info_photo, root, attachToRoot, bindingComponent);
    }

    public static GridItemMoreInfoPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemMoreInfoPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views carrying any other tag are rejected with a RuntimeException rather than cast into
        // the wrong slots.
        if ("layout/grid_item_more_info_photo_0".equals(view.getTag())) {
            return new GridItemMoreInfoPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
