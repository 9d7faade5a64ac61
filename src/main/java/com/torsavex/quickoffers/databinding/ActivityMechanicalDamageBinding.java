package com.torsavex.quickoffers.databinding;

import android.a.d;
import android.a.e;
import android.a.l;
import android.a.r;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.condition.mechanical.MechanicalDamageViewModel;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

public class ActivityMechanicalDamageBinding extends r {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final Button actionApply;
    public final ExpandableHeightGridView grid;
    private final RelativeLayout rootView;
    private MechanicalDamageViewModel mViewModel;
    
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.grid, 2);
    }
    
    public ActivityMechanicalDamageBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionApply = (Button) bindings[1];
        this.actionApply.setTag(null);
        this.grid = (ExpandableHeightGridView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public static ActivityMechanicalDamageBinding bind(View view) {
        return bind(view, e.a());
    }
    
    public static ActivityMechanicalDamageBinding bind(View view, d bindingComponent) {
        if (!"layout/activity_mechanical_damage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMechanicalDamageBinding(bindingComponent, view);
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e.a());
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, d bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mechanical_damage, null, false), bindingComponent);
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e.a());
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, d bindingComponent) {
        return (ActivityMechanicalDamageBinding)e.a(inflater, R.layout.activity_mechanical_damage, root, attachToRoot, bindingComponent);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 18 :
                setViewModel((com.torsavex.quickoffers.survey.condition.mechanical.MechanicalDamageViewModel) variable);
                return true;
        }
        return false;
    }
    
    public void setViewModel(MechanicalDamageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public MechanicalDamageViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MechanicalDamageViewModel viewModel = mViewModel;
        boolean engineAnswered = false;
        boolean transAnswered = false;
        boolean fluidLeaksAnswered = false;
        boolean coolingHeatingAnswered = false;
    
        // Each further question is only read while all questions before it are unanswered.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // read viewModel.engine
            l<Question> viewModelEngine = (viewModel != null) ? viewModel.engine : null;
            updateRegistration(7, viewModelEngine);
            Question engine = (viewModelEngine != null) ? viewModelEngine.a : null;
            updateRegistration(2, engine);
            engineAnswered = (engine != null) ? engine.isAnswered() : false;
            if (engineAnswered) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // read viewModel.trans
            l<Question> viewModelTrans = (viewModel != null) ? viewModel.trans : null;
            updateRegistration(5, viewModelTrans);
            Question trans = (viewModelTrans != null) ? viewModelTrans.a : null;
            updateRegistration(1, trans);
            transAnswered = (trans != null) ? trans.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            if (engineAnswered) {
                transAnswered = true;
            }
            if (transAnswered) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read viewModel.fluidLeaks
            l<Question> viewModelFluidLeaks = (viewModel != null) ? viewModel.fluidLeaks : null;
            updateRegistration(0, viewModelFluidLeaks);
            Question fluidLeaks = (viewModelFluidLeaks != null) ? viewModelFluidLeaks.a : null;
            updateRegistration(3, fluidLeaks);
            fluidLeaksAnswered = (fluidLeaks != null) ? fluidLeaks.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            if (transAnswered) {
                fluidLeaksAnswered = true;
            }
            if (fluidLeaksAnswered) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // read viewModel.coolingHeating
            l<Question> viewModelCoolingHeating = (viewModel != null) ? viewModel.coolingHeating : null;
            updateRegistration(6, viewModelCoolingHeating);
            Question coolingHeating = (viewModelCoolingHeating != null) ? viewModelCoolingHeating.a : null;
            updateRegistration(4, coolingHeating);
            coolingHeatingAnswered = (coolingHeating != null) ? coolingHeating.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            if (fluidLeaksAnswered) {
                coolingHeatingAnswered = true;
            }
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            this.actionApply.setEnabled(coolingHeatingAnswered);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFluidLeaksObservable((l<Question>) object, fieldId);
            case 1 :
                return onChangeTransAnswer((Question) object, fieldId);
            case 2 :
                return onChangeEngineAnswer((Question) object, fieldId);
            case 3 :
                return onChangeFluidLeaksAnswer((Question) object, fieldId);
            case 4 :
                return onChangeCoolingHeatingAnswer((Question) object, fieldId);
            case 5 :
                return onChangeTransObservable((l<Question>) object, fieldId);
            case 6 :
                return onChangeCoolingHeatingObservable((l<Question>) object, fieldId);
            case 7 :
                return onChangeEngineObservable((l<Question>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFluidLeaksObservable(l<Question> FluidLeaksObservable, int fieldId) {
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
    private boolean onChangeTransAnswer(Question TransAnswer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEngineAnswer(Question EngineAnswer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFluidLeaksAnswer(Question FluidLeaksAnswer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCoolingHeatingAnswer(Question CoolingHeatingAnswer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransObservable(l<Question> TransObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCoolingHeatingObservable(l<Question> CoolingHeatingObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEngineObservable(l<Question> EngineObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
}
