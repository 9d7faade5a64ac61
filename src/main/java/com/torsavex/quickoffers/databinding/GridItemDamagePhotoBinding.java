/*
 * Shows one image from a URL string inside a grid item, and hides it when the string has no text.
 * setUrl stores the string, sets dirty bit 1 and requests a rebind. executeBindings applies
 * visibility and image source when bit 1 or the full-refresh bit 2 is set. No observable object is
 * bound, so the base class gets zero slots and onFieldChange never asks for a rebind.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;

public class GridItemDamagePhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    private String mUrl;
    /**
     * All bits start set; the constructor's invalidateAll then sets it to 2, and 0 means nothing
     * is pending.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout root;

    public GridItemDamagePhotoBinding(DataBindingComponent bindingComponent, View root_) {
        // The 0 means no observable slots; the URL is a plain String and cannot notify changes.
        super(bindingComponent, root_, 0);
        // Two slots are mapped: 0 is the root layout and 1 the image.
        Object[] bindings = mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside mask 3, so one pass re-applies the current URL even if setUrl was
            // never called.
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
            // Any other variable id returns false.
            case com.torsavex.quickoffers.BR.url:
                setUrl((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUrl(String Url) {
        this.mUrl = Url;
        synchronized (this) {
            // Bit 1 makes the next executeBindings pass update the image from the stored URL.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.url);
        super.requestRebind();
    }

    public String getUrl() {
        return this.mUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots no field notifications are expected, so nothing ever schedules a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean urlHasText = false;
        long dirtyFlags = 0;
        int root_VISIBLEViewGONEViewGONE = 0;
        String url = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and zeroing under the lock keeps a concurrent setUrl from being lost; it
            // sets a new bit for a later pass.
            this.mDirtyFlags = 0;
        }
        url = this.mUrl;
        if ((3 & dirtyFlags) != 0) {
            urlHasText = StringUtils.hasText(url);
            if ((3 & dirtyFlags) != 0) {
                if (urlHasText) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Visible when StringUtils.hasText reports text, otherwise GONE.
            root_VISIBLEViewGONEViewGONE = urlHasText ? View.VISIBLE : View.GONE;
        }
        if ((3 & dirtyFlags) != 0) {
            this.image.setVisibility(root_VISIBLEViewGONEViewGONE);
            // The URL goes to the image adapter even when the image is hidden.
            ImageViewBindingAdapters.setImageViewResource(this.image, url);
        }
    }

    public static GridItemDamagePhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemDamagePhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.grid_item_damage_photo, null, false), bindingComponent);
    }

    public static GridItemDamagePhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemDamagePhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GridItemDamagePhotoBinding) DataBindingUtil.inflate(inflater, R.layout.grid_item_damage_photo, root, attachToRoot, bindingComponent);
    }

    public static GridItemDamagePhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemDamagePhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with a RuntimeException naming its tag.
        if ("layout/grid_item_damage_photo_0".equals(view.getTag())) {
            return new GridItemDamagePhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
