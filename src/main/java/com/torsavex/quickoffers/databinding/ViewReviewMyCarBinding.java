/*
 * Shows a Vehicle's year, make and model on one line and its VIN on another in view_review_my_car.
 * With only one variable, bit 0 of mDirtyFlags marks the vehicle and bit 1 is the full rebind set
 * by invalidateAll. executeBindings therefore tests a single mask, 0x3, and either bit refreshes
 * both text views. setVehicle marks bit 0 and requests a rebind; the pass takes and clears the
 * flags under the lock before reading the vehicle.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

public class ViewReviewMyCarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0: vehicle, bit 1: full rebind
    private long mDirtyFlags = -1;
    /**
     * Root at index 0. It is held only so its binding tag can be cleared; the text views at 1 and
     * 2 receive values.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private Vehicle mVehicle;

    public Vehicle getVehicle() {
        return mVehicle;
    }
    /**
     * Marks bit 0 (0x1). Both text views are rewritten on the next pass, because the one mask
     * covers both.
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
     * Maps three tagged views (indices 0 to 2), clears their binding tags, ties root to this
     * binding and calls invalidateAll for the first full pass.
     */
    public ViewReviewMyCarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView)bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView)bindings[2]);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit in this binding, so 0x2 is the value that makes 0x3
                // match.
                mDirtyFlags = 0x2L;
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
        // Only the vehicle id is accepted. Any other id returns false and leaves the flags
        // unchanged.
        boolean variableSet = true;
        if (com.torsavex.quickoffers.BR.vehicle == variableId) {
            setVehicle((Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock lets a setVehicle call during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vehicleYear = 0;
        java.lang.String stringFormatVehicleYearVehicleModelNameVehicleMakeNameMboundView1AndroidStringEmptyMboundView1AndroidStringEmpty = null;
        java.lang.String vehicleModelName = null;
        java.lang.String vehicleVin = null;
        com.torsavex.quickoffers.model.vehicle.Vehicle vehicle = mVehicle;
        java.lang.String vehicleMakeName = null;
        com.torsavex.quickoffers.model.StringIDObject vehicleModel = null;
        com.torsavex.quickoffers.model.StringIDObject vehicleMake = null;

        // Vehicle or full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vehicle the year stays 0 and the make, model and VIN stay null. The
            // first line then reads "0 null null", since String.format prints null as "null".
            if (vehicle != null) {
                    // read vehicle.model
                    vehicleModel = vehicle.getModel();
                    // read vehicle.vin
                    vehicleVin = vehicle.getVin();
                    // read vehicle.year
                    vehicleYear = vehicle.getYear();
                    // read vehicle.make
                    vehicleMake = vehicle.getMake();
            }


                // A null model or make leaves only that name null, and it appears as "null" in the
                // formatted line.
                if (vehicleModel != null) {
                        // read vehicle.model.name
                        vehicleModelName = vehicleModel.getName();
                }
                if (vehicleMake != null) {
                        // read vehicle.make.name
                        vehicleMakeName = vehicleMake.getName();
                }

                // read String.format("%s %s %s", vehicle.year, vehicle.make.name, vehicle.model.name)
                stringFormatVehicleYearVehicleModelNameVehicleMakeNameMboundView1AndroidStringEmptyMboundView1AndroidStringEmpty = java.lang.String.format("%s %s %s", Integer.valueOf(vehicleYear), vehicleMakeName, vehicleModelName);
        }
        // Both views are written together. For year 2015, make name A and model name B, index 1
        // reads "2015 A B" (year, make, model, with the year boxed for %s) and index 2 shows the
        // VIN.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringFormatVehicleYearVehicleModelNameVehicleMakeNameMboundView1AndroidStringEmptyMboundView1AndroidStringEmpty);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehicleVin);
        }
    }
    public static ViewReviewMyCarBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewMyCarBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.view_review_my_car, null, false), bindingComponent);
    }
    public static ViewReviewMyCarBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewMyCarBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // Can attach the new root to root when attachToRoot is true.
        return (ViewReviewMyCarBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_review_my_car, root, attachToRoot, bindingComponent);
    }
    public static ViewReviewMyCarBinding bind(final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReviewMyCarBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or null tag raises a RuntimeException that names the tag found.
        if (!"layout/view_review_my_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReviewMyCarBinding(bindingComponent, view);
    }
}
