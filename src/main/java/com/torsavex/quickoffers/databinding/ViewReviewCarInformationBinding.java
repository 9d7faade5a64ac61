/*
 * Binds a Vehicle's selected style, features, exterior and interior colors and interior type, plus
 * a readOnly flag, onto view_review_car_information. Here bit 0 of mDirtyFlags marks the vehicle
 * and bit 1 marks readOnly; bit 2 is the full rebind set by invalidateAll. executeBindings takes
 * the flags and clears them under the lock. It refreshes the vehicle views when mask 0x5 (bit 0 or
 * 2) matches and the readOnly view when mask 0x6 (bit 1 or 2) matches. Besides the texts, the
 * container at index 3 is shown or hidden by StringUtils.hasText on the features string.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

public class ViewReviewCarInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0: vehicle, bit 1: readOnly, bit 2: full rebind
    private long mDirtyFlags = -1;
    /**
     * Read without the lock at the start of each pass, so the pass uses the value current at that
     * moment.
     */
    private boolean mReadOnly;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    /**
     * Container at index 3. Its visibility is not set by a variable; each vehicle pass derives it
     * from the features text.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private Vehicle mVehicle;

    public boolean getReadOnly() {
        return mReadOnly;
    }
    /**
     * Marks bit 1 (0x2). On the next pass only the visibility of the view at index 1 changes,
     * unless other bits are set too.
     */
    public void setReadOnly(boolean readOnly) {
        this.mReadOnly = readOnly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.readOnly);
        super.requestRebind();
    }
    public Vehicle getVehicle() {
        return mVehicle;
    }
    /**
     * Marks bit 0 (0x1). The next pass reads the five vehicle getters again and recomputes whether
     * the container at index 3 is visible.
     */
    public void setVehicle(Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.vehicle);
        super.requestRebind();
    }

    /**
     * Maps eight tagged views (indices 0 to 7; two of them are LinearLayouts) and clears their
     * binding tags. It then calls invalidateAll, so the first pass fills every view.
     */
    public ViewReviewCarInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView)bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView)bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.LinearLayout)bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.TextView)bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView)bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((android.widget.TextView)bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((android.widget.TextView)bindings[7]);
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so a full pass writes the texts, the container
                // visibility and the view at index 1.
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
    public boolean setVariable(int variableId, Object variable)  {
        // A readOnly value must be a non-null Boolean. A vehicle value of another type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.readOnly == variableId) {
            setReadOnly((Boolean) variable);
        }
        else if (com.torsavex.quickoffers.BR.vehicle == variableId) {
            setVehicle((Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets setters called during the pass mark
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleSelectedFeatures = null;
        int mboundView3AndroidVisibilityViewGone = 0;
        int readOnlyViewGone = 0;
        java.lang.String vehicleSelectedInteriorType = null;
        boolean vehicleSelectedFeatureUtilsHasText = false;
        com.torsavex.quickoffers.model.vehicle.Vehicle vehicle = mVehicle;
        java.lang.String vehicleSelectedStyle = null;
        java.lang.String vehicleSelectedInteriorColor = null;
        java.lang.String vehicleSelectedExteriorColor = null;
        boolean readOnly = mReadOnly;

        // Vehicle or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null vehicle every string stays null, and hasText below is still called, with
            // null as its argument.
            if (vehicle != null) {
                    // read vehicle.selectedInteriorType
                    vehicleSelectedInteriorType = vehicle.getSelectedInteriorType();
                    // read vehicle.selectedStyle
                    vehicleSelectedStyle = vehicle.getSelectedStyle();
                    // read vehicle.selectedFeatures
                    vehicleSelectedFeatures = vehicle.getSelectedFeatures();
                    // read vehicle.selectedInteriorColor
                    vehicleSelectedInteriorColor = vehicle.getSelectedInteriorColor();
                    // read vehicle.selectedExteriorColor
                    vehicleSelectedExteriorColor = vehicle.getSelectedExteriorColor();
            }


                // read StringUtils.hasText(vehicle.selectedFeatures)
                vehicleSelectedFeatureUtilsHasText = com.torsavex.android.util.StringUtils.hasText(vehicleSelectedFeatures);
            // The 0x10 or 0x8 bit records hasText's result in the local copy only. The VISIBLE or
            // GONE choice for index 3 follows from the same result.
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleSelectedFeatureUtilsHasText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read StringUtils.hasText(vehicle.selectedFeatures) ? View.VISIBLE : View.GONE
                mboundView3AndroidVisibilityViewGone = vehicleSelectedFeatureUtilsHasText ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // readOnly or full rebind. After only setReadOnly(true) the flags are 0x2: 0x2 & 0x5 is 0,
        // so the vehicle texts are not rewritten, and 0x2 & 0x6 is 2, so index 1 becomes GONE.
        if (((dirtyFlags & 0x6L) != 0)) {

                // The 0x40 or 0x20 bit goes only into the local copy.
                if(readOnly) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read readOnly ? View.GONE : View.VISIBLE
                readOnlyViewGone = readOnly ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Set only when readOnly or a full rebind is pending, so a vehicle change alone
                // leaves this view's visibility as it was.
                this.mboundView1.setVisibility(readOnlyViewGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Index to value: 2 style, 4 features, 5 exterior color, 6 interior color, 7
                // interior type. Container 3 is updated in the same group because it depends on
                // the vehicle.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehicleSelectedStyle);
                this.mboundView3.setVisibility(mboundView3AndroidVisibilityViewGone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vehicleSelectedFeatures);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vehicleSelectedExteriorColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vehicleSelectedInteriorColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vehicleSelectedInteriorType);
        }
    }
    public static ViewReviewCarInformationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarInformationBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.view_review_car_information, null, false), bindingComponent);
    }
    public static ViewReviewCarInformationBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarInformationBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // Can attach the new root to root when attachToRoot is true.
        return (ViewReviewCarInformationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_review_car_information, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewCarInformationBinding bind(final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewCarInformationBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or null tag raises a RuntimeException with the tag found, before any binding
        // object is created.
        if (!"layout/view_review_car_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewCarInformationBinding(bindingComponent, view);
    }
}
