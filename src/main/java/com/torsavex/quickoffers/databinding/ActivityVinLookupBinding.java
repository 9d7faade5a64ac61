package com.torsavex.quickoffers.databinding;

import android.a.k;
import android.a.l;
import android.a.r;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.sellmycar.VinLookupViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivityVinLookupBinding extends r   {
    
    private static final r.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_where_vin, 4);
        sViewsWithIds.put(R.id.action_scan_vin_barcode, 5);
    }
    // views
    public final Button actionFindCar;
    public final LinearNavigationRow actionScanVinBarcode;
    public final TextView actionWhereVin;
    public final EditText inputVin;
    private final ScrollView rootScrollView;
    private final LinearLayout contentLayout;
    // variables
    private VinLookupViewModel mViewModel;
    // two-way binding: pushes the typed text back into viewModel.vin
    private android.a.g inputVinTextWatcher = new android.a.g() {
        @Override
        public void onChange() {
            String vinText = android.a.a.c.a(inputVin);
            VinLookupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                l<String> vinViewModel = viewModel.vin;
                if (vinViewModel != null) {
                    vinViewModel.a(vinText);
                }
            }
        }
    };
    /* flag mapping
            flag 0 (0x1L): viewModel.vinIsValid
            flag 1 (0x2L): viewModel.isValidatingVin
            flag 2 (0x4L): viewModel.vin
            flag 3 (0x8L): viewModel
            flag 4 (0x10L): invalidate all
            flag 5 (0x20L): viewModel.isValidatingVin.get() == false
            flag 6 (0x40L): viewModel.isValidatingVin.get() == true
        flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityVinLookupBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = r.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionFindCar = (Button) bindings[3];
        this.actionFindCar.setTag(null);
        this.actionScanVinBarcode = (LinearNavigationRow) bindings[5];
        this.actionWhereVin = (TextView) bindings[4];
        this.inputVin = (EditText) bindings[2];
        this.inputVin.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVinLookupBinding bind(View view) {
        return bind(view, android.a.e.a());
    }

    public static ActivityVinLookupBinding bind(View view, android.a.d bindingComponent) {
        if (!"layout/activity_vin_lookup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVinLookupBinding(bindingComponent, view);
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.a.e.a());
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, android.a.d bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vin_lookup, null, false), bindingComponent);
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static ActivityVinLookupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (ActivityVinLookupBinding) android.a.e.a(inflater, R.layout.activity_vin_lookup, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (18 == variableId) {
            setViewModel((VinLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VinLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public VinLookupViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVinIsValidVi((k) object, fieldId);
            case 1 :
                return onChangeIsValidating((k) object, fieldId);
            case 2 :
                return onChangeVinViewModel((l<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVinIsValidVi(k ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsValidating(k ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVinViewModel(l<java.lang.String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VinLookupViewModel viewModel = mViewModel;
        // ObservableBoolean from: viewModel.isValidatingVin
        k vinViewModelIsValidatingVin = null;
        // viewModel.isValidatingVin.get()
        boolean vinViewModelIsValidatingVinGet = false;
        // viewModel.vin.get()
        java.lang.String vinViewModelVinGet = null;
        // viewModel.vinIsValid.get()
        boolean vinViewModelVinIsValidGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    vinViewModelIsValidatingVin = viewModel.isValidatingVin;
                }
                updateRegistration(1, vinViewModelIsValidatingVin);
                if (vinViewModelIsValidatingVin != null) {
                    vinViewModelIsValidatingVinGet = vinViewModelIsValidatingVin.a;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (vinViewModelIsValidatingVinGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // ObservableField from: viewModel.vin
                l<java.lang.String> vinViewModelVin = null;
                if (viewModel != null) {
                    vinViewModelVin = viewModel.vin;
                }
                updateRegistration(2, vinViewModelVin);
                if (vinViewModelVin != null) {
                    vinViewModelVinGet = vinViewModelVin.a;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // ObservableBoolean from: viewModel.vinIsValid
            k vinViewModelVinIsValid = null;
            if (viewModel != null) {
                vinViewModelVinIsValid = viewModel.vinIsValid;
            }
            updateRegistration(0, vinViewModelVinIsValid);
            if (vinViewModelVinIsValid != null) {
                vinViewModelVinIsValidGet = vinViewModelVinIsValid.a;
            }
        }
        // !viewModel.isValidatingVin.get() && viewModel.vinIsValid.get()
        boolean findCarEnabled = false;
        if ((dirtyFlags & 0x1bL) != 0) {
            findCarEnabled = vinViewModelIsValidatingVinGet ? false : vinViewModelVinIsValidGet;
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            this.actionFindCar.setEnabled(findCarEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.a.a.c.a(this.inputVin, vinViewModelVinGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            android.a.a.c.a(this.inputVin, inputVinTextWatcher);
        }
    }
}
