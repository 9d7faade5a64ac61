/*
 * Binds a vehicle header layout to one Vehicle, showing a year, make and model line and a VIN line
 * in two text views. setVehicle and invalidateAll set bits in a dirty mask and request a rebind.
 * executeBindings copies and clears the mask under the object lock and, when either bit is set,
 * rebuilds and writes both strings.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.StringIDObject;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

public class ViewYmmVinHeaderBinding extends ViewDataBinding {

    /**
     * Bit 1 means the vehicle changed and bit 2 means a full refresh; the constructor's
     * invalidateAll replaces the starting all-ones value with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private Vehicle mVehicle;

    public ViewYmmVinHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects three views by binding index: the root LinearLayout and its two text views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewYmmVinHeaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewYmmVinHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as view_ymm_vin_header, including one with no tag.
        if (!"layout/view_ymm_vin_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewYmmVinHeaderBinding(bindingComponent, view);
    }

    public static ViewYmmVinHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewYmmVinHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached and takes no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.view_ymm_vin_header, null, false), bindingComponent);
    }

    public static ViewYmmVinHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewYmmVinHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewYmmVinHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_ymm_vin_header, root, attachToRoot, bindingComponent);
    }

    /**
     * No observable fields are registered, so changes inside the vehicle or its make and model
     * never trigger a rebind; only another setVehicle call does.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public Vehicle getVehicle() {
        return mVehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        mVehicle = vehicle;
        // Locked so this bit cannot be lost while executeBindings reads and clears the mask.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.vehicle);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case com.torsavex.quickoffers.BR.vehicle:
                // A non-Vehicle value throws ClassCastException. A null passes the cast, and the
                // next pass writes "0 null null" and "VIN: null".
                setVehicle((Vehicle) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        String vehicleMakeName = null;
        String vehicleVin = null;
        long dirtyFlags = 0;
        String vehicleVinJavaLangStringFormatVinSVehicleVin = null;
        String stringFormatVehicleYearVehicleMakeNameVehicleModelName = null;
        // A setVehicle call that arrives after this copy sets bit 1 again and schedules another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Vehicle vehicle = mVehicle;
        int vehicleYear = 0;
        String vehicleModelName = null;
        // Mask 3 matches a vehicle change or a full refresh, so both texts are always rebuilt
        // together.
        if ((dirtyFlags & 3) != 0) {
            if (vehicle != null) {
                final StringIDObject vehicleModel = vehicle.getModel();
                vehicleVin = vehicle.getVin();
                vehicleYear = vehicle.getYear();
                final StringIDObject vehicleMake = vehicle.getMake();
                // Make and model are null-checked separately, so a vehicle missing either one
                // still formats, with that part shown as null.
                vehicleMakeName = (vehicleMake != null) ? vehicleMake.getName() : null;
                vehicleModelName = (vehicleModel != null) ? vehicleModel.getName() : null;
            }
            vehicleVinJavaLangStringFormatVinSVehicleVin = String.format("VIN: %s", vehicleVin);
            // %s prints null as "null" and the int year as digits: year 2015 with make Ford and no
            // model gives "2015 Ford null".
            stringFormatVehicleYearVehicleMakeNameVehicleModelName = String.format("%s %s %s", vehicleYear, vehicleMakeName, vehicleModelName);
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, stringFormatVehicleYearVehicleMakeNameVehicleModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, vehicleVinJavaLangStringFormatVinSVehicleVin);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
}
