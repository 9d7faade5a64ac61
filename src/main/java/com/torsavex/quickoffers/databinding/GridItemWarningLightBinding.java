/*
 * Binds a QuestionResponseOption to a grid cell with a LinearLayout root, an ImageView and a
 * TextView, using the same dirty-bit scheme as the question cell. Setting the option or receiving
 * its notifications only marks bits and requests a rebind. executeBindings then takes and clears
 * the bits and writes the tag, caption, content description, icon and text style. The option's
 * selected flag picks the selected or unselected icon resource and makes the caption bold or
 * normal.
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
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;

public class GridItemWarningLightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private QuestionResponseOption mOption;
    /**
     * Bits: 0x1 means the option was replaced or all of its fields changed, 0x2 means selected
     * changed, and 0x4 means a full invalidation. 0x8 to 0x40 are used only on the local copy in
     * executeBindings, and the initial -1 sets every bit.
     */
    private long mDirtyFlags = -1;

    public GridItemWarningLightBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observable slot, index 0, which holds the option.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the views are filled even before an option is set. A null option
        // gives a null caption, icon resource 0 and "normal" style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment is enough because 0x4 falls inside both tested masks, 0x7 and 0x5.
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
        // Returns false for any variable id other than option, so a caller can tell that this
        // binding does not hold that variable.
        switch (variableId) {
            case com.torsavex.quickoffers.BR.option:
                setOption((QuestionResponseOption) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOption(QuestionResponseOption option) {
        // Switches which option slot 0 listens to, so that option's property changes come back
        // through onFieldChange.
        updateRegistration(0, option);
        this.mOption = option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.option);
        super.requestRebind();
    }
    public QuestionResponseOption getOption() {
        return mOption;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOption((QuestionResponseOption) object, fieldId);
        }
        return false;
    }
    /**
     * _all sets 0x1, which redraws every view. selected sets 0x2, which lies only in the 0x7 mask,
     * so the icon and style rebind while the code and caption stay as they are. Other field ids
     * return false and trigger nothing.
     */
    private boolean onChangeOption(QuestionResponseOption option, int fieldId) {
        if (fieldId == com.torsavex.quickoffers.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.torsavex.quickoffers.BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-pass schedule
        // a new pass rather than be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int OptionIconRes = 0;
        java.lang.String OptionCode = null;
        java.lang.String OptionTextStyle = null;
        int OptionUnselectedIconRes = 0;
        java.lang.String OptionCaption = null;
        com.torsavex.quickoffers.model.survey.QuestionResponseOption option = mOption;
        boolean OptionSelected = false;
        int OptionSelectedIconRes = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (option != null) {
                    // read Option.selected
                    OptionSelected = option.isSelected();
                }
            // Example: selected = true sets 0x10 and 0x40, so only getSelectedIconRes is called.
            // false or a null option sets 0x8 and 0x20, so only getUnselectedIconRes is called.
            // 0x8 and 0x10 are never tested afterwards.
            if((dirtyFlags & 0x7L) != 0) {
                if(OptionSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read Option.selected ? "bold" : "normal"
                OptionTextStyle = ((OptionSelected) ? "bold" : "normal");
        }
        // Code and caption are fetched only when the option was replaced or everything was
        // invalidated.
        if (((dirtyFlags & 0x5L) != 0)) {

                if (option != null) {
                    // read Option.code
                    OptionCode = option.getCode();
                    // read Option.caption
                    OptionCaption = option.getCaption();
                }
        }
        if (((dirtyFlags & 0x20L) != 0)) {

                if (option != null) {
                    // read Option.unselectedIconRes
                    OptionUnselectedIconRes = option.getUnselectedIconRes();
                }
        }
        if (((dirtyFlags & 0x40L) != 0)) {

                if (option != null) {
                    // read Option.selectedIconRes
                    OptionSelectedIconRes = option.getSelectedIconRes();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read Option.selected ? Option.selectedIconRes : Option.unselectedIconRes
                OptionIconRes = ((OptionSelected) ? (OptionSelectedIconRes) : (OptionUnselectedIconRes));
        }
        if ((dirtyFlags & 0x5L) != 0) {


                // The root tag holds the option code, and a null option clears it.
                this.mboundView0.setTag(OptionCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, OptionCaption);

            // setContentDescription is only called when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {

                    this.mboundView1.setContentDescription(OptionCaption);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                com.torsavex.quickoffers.databinding.ImageViewBindingAdapters.setImageViewResource(this.mboundView1, OptionIconRes);
                com.torsavex.quickoffers.databinding.TypefaceBindingAdapters.setTextStyle(this.mboundView2, OptionTextStyle);
        }
    }
    public static GridItemWarningLightBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemWarningLightBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.grid_item_warning_light, null, false), bindingComponent);
    }
    public static GridItemWarningLightBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemWarningLightBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GridItemWarningLightBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_warning_light, root, attachToRoot, bindingComponent);
    }
    public static GridItemWarningLightBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemWarningLightBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The constructor clears this tag, so calling bind twice on one view throws.
        if (!"layout/grid_item_warning_light_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemWarningLightBinding(bindingComponent, view);
    }
}
