/*
 * Enables the mechanical damage screen's apply button once any of the view model's four questions
 * (engine, trans, fluidLeaks, coolingHeating) reports itself answered. Each question sits in an
 * ObservableField, and executeBindings listens both to that field and to the Question it holds.
 * Replacing a question, or a change in its answered state, therefore marks mDirtyFlags and
 * triggers a rebind. Questions are checked in a fixed order, and checking stops at the first
 * answered one. The grid is exposed for other code and is not written by the bindings.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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

public class ActivityMechanicalDamageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the grid is located through this id table, at slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final Button actionApply;
    public final ExpandableHeightGridView grid;
    private final RelativeLayout rootView;
    private MechanicalDamageViewModel mViewModel;
    
    /**
     * Bits 0x1 to 0x1000 come from the onChange handlers and setViewModel (0x100), and 0x2000
     * marks full invalidation; together they fill mask 0x3fff. Bits 0x4000 to 0x80000 are set only
     * on the local copy in executeBindings, to record how far the answered chain got.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.grid, 2);
    }
    
    public ActivityMechanicalDamageBinding(DataBindingComponent bindingComponent, View root) {
        // Up to 8 observables are tracked: local ids 0 to 7, covering four ObservableFields and
        // the four Questions they hold.
        super(bindingComponent, root, 8);
        // Slots 0 and 1 are the root and the button, whose binding tags are cleared below; slot 2
        // is the grid, found by id.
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
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityMechanicalDamageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_mechanical_damage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMechanicalDamageBinding(bindingComponent, view);
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mechanical_damage, null, false), bindingComponent);
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityMechanicalDamageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMechanicalDamageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mechanical_damage, root, attachToRoot, bindingComponent);
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.torsavex.quickoffers.BR.viewModel:
                setViewModel((com.torsavex.quickoffers.survey.condition.mechanical.MechanicalDamageViewModel) variable);
                return true;
        }
        return false;
    }
    
    public void setViewModel(MechanicalDamageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 lies inside mask 0x3fff, so a new view model, null included, re-evaluates the
            // whole chain.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
        super.requestRebind();
    }
    public MechanicalDamageViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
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
            ObservableField<Question> viewModelEngine = (viewModel != null) ? viewModel.engine : null;
            // Listens under id 7 for a replacement of the engine question and, just below, under
            // id 2 for changes to the question itself. A null view model or an empty field counts
            // as unanswered.
            updateRegistration(7, viewModelEngine);
            Question engine = (viewModelEngine != null) ? viewModelEngine.get() : null;
            updateRegistration(2, engine);
            engineAnswered = (engine != null) ? engine.isAnswered() : false;
            // The high bits act as branch markers: 0x40000 (engine unanswered) is the only route
            // to reading trans.
            if (engineAnswered) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // read viewModel.trans
            ObservableField<Question> viewModelTrans = (viewModel != null) ? viewModel.trans : null;
            // Ids 5 and 1 track the trans container and the question it holds; they are refreshed
            // only when this branch runs.
            updateRegistration(5, viewModelTrans);
            Question trans = (viewModelTrans != null) ? viewModelTrans.get() : null;
            updateRegistration(1, trans);
            transAnswered = (trans != null) ? trans.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Folds in the earlier result: once engine is answered, transAnswered becomes true
            // without trans being read, so the rest of the chain keeps skipping.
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
            ObservableField<Question> viewModelFluidLeaks = (viewModel != null) ? viewModel.fluidLeaks : null;
            // Ids 0 and 3 track the fluidLeaks container and the question it holds.
            updateRegistration(0, viewModelFluidLeaks);
            Question fluidLeaks = (viewModelFluidLeaks != null) ? viewModelFluidLeaks.get() : null;
            updateRegistration(3, fluidLeaks);
            fluidLeaksAnswered = (fluidLeaks != null) ? fluidLeaks.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Same folding step: any earlier answered question makes fluidLeaksAnswered true and
            // sets 0x20000, so coolingHeating is not read.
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
            ObservableField<Question> viewModelCoolingHeating = (viewModel != null) ? viewModel.coolingHeating : null;
            // Ids 6 and 4 track the coolingHeating container and its question; this is the last
            // question in the chain.
            updateRegistration(6, viewModelCoolingHeating);
            Question coolingHeating = (viewModelCoolingHeating != null) ? viewModelCoolingHeating.get() : null;
            updateRegistration(4, coolingHeating);
            coolingHeatingAnswered = (coolingHeating != null) ? coolingHeating.isAnswered() : false;
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            // After this, coolingHeatingAnswered is true if any of the four questions is answered,
            // which makes it the OR of the whole chain.
            if (fluidLeaksAnswered) {
                coolingHeatingAnswered = true;
            }
        }
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Example: engine unanswered and trans answered sets 0x40000, reads trans, gives
            // transAnswered true and sets 0x8000; fluidLeaks and coolingHeating are then never
            // read, and the button is enabled. With all four unanswered, or a null view model, it
            // is disabled.
            this.actionApply.setEnabled(coolingHeatingAnswered);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2000, which lies in mask 0x3fff and so
                // recomputes everything.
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
                return onChangeFluidLeaksObservable((ObservableField<Question>) object, fieldId);
            case 1 :
                return onChangeTransAnswer((Question) object, fieldId);
            case 2 :
                return onChangeEngineAnswer((Question) object, fieldId);
            case 3 :
                return onChangeFluidLeaksAnswer((Question) object, fieldId);
            case 4 :
                return onChangeCoolingHeatingAnswer((Question) object, fieldId);
            case 5 :
                return onChangeTransObservable((ObservableField<Question>) object, fieldId);
            case 6 :
                return onChangeCoolingHeatingObservable((ObservableField<Question>) object, fieldId);
            case 7 :
                return onChangeEngineObservable((ObservableField<Question>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFluidLeaksObservable(ObservableField<Question> FluidLeaksObservable, int fieldId) {
        // A container reacts only to BR._all, which ObservableField sends when set replaces the
        // held question.
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransAnswer(Question TransAnswer, int fieldId) {
        // A Question reports either a whole change (BR._all) or just its answered property. Each
        // marks it dirty with its own bit, both inside mask 0x3fff; any other property id is
        // ignored. The other three question handlers follow the same rule.
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.torsavex.quickoffers.BR.answered: {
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
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.torsavex.quickoffers.BR.answered: {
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
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.torsavex.quickoffers.BR.answered: {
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
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case com.torsavex.quickoffers.BR.answered: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransObservable(ObservableField<Question> TransObservable, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCoolingHeatingObservable(ObservableField<Question> CoolingHeatingObservable, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEngineObservable(ObservableField<Question> EngineObservable, int fieldId) {
        switch (fieldId) {
            case com.torsavex.quickoffers.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
}
