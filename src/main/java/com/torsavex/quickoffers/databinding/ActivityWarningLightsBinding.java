/*
 * Binds the warning-lights screen to a WarningLightsViewModel. It shows the free-text comment of
 * the current question's response in the comments box, enables that box only while the view
 * model's somethingSelected flag is true, and copies typed text back into the response. Each
 * change reported by an observed object, and each new view model from setViewModel, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. On each text pass the chain viewModel →
 * warningLightsQuestion → question → response is read again and registered again, so listeners
 * follow the objects that are current at that moment.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponse;
import com.torsavex.quickoffers.survey.condition.mechanical.warninglights.WarningLightsViewModel;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

public class ActivityWarningLightsBinding extends ViewDataBinding {

	/**
	 * No included layouts, so mapBindings resolves every view from this layout alone.
	 */
	private static final IncludedLayouts sIncludes = null;

	/**
	 * Gives grid and action_apply their slots by view id; slots 0 to 2 are found by their binding
	 * tags instead.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.grid, 3);
		sViewsWithIds.put(R.id.action_apply, 4);
	}

	public final Button actionApply;

	public final ExpandableHeightGridView grid;

	public final EditText inputComments;

	private final RelativeLayout mboundView0;

	private final LinearLayout mboundView1;

	// writes the edited comment text back into the question's response
	private android.databinding.InverseBindingListener inputCommentsListener = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// A null view model, question holder, question or response stops the walk, so typed
			// text is not stored until a response exists.
			String comments = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputComments);
			if (mViewModel != null) {
				ObservableField<Question> warningLightsQuestion = mViewModel.warningLightsQuestion;
				if (warningLightsQuestion != null) {
					Question question = warningLightsQuestion.get();
					if (question != null) {
						QuestionResponse questionResponse = question.getResponse();
						if (questionResponse != null) {
							questionResponse.setFreeText(comments);
						}

					}
				}
			}
		}
	};

	/**
	 * Changed only through setViewModel or setVariable; read once at the start of executeBindings
	 * and again on each edit by inputCommentsListener.
	 */
	private WarningLightsViewModel mViewModel;

	/**
	 * Pending-refresh bits: 0x1 response, 0x2 question, 0x4 somethingSelected, 0x8 question
	 * holder, 0x10 view model, 0x20 response freeText, 0x40 full refresh. It starts at -1 with
	 * every bit set until the constructor's invalidateAll narrows it to 0x40. That value still
	 * covers every path. Writes happen under the lock on this.
	 */
	private long mDirtyFlags = -1L;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id given to updateRegistration in executeBindings: 0 response, 1
		// question, 2 somethingSelected, 3 question holder. Returning true asks for a rebind.
		switch (localFieldId) {
			default : return false;
			case 0 : return onChangeWarningLightsResponse((QuestionResponse)object ,	fieldId);
			case 1 : return onChangeWarningLightsQuestion((Question)object ,	fieldId);
			case 2 : return onChangeSomethingSelected((ObservableBoolean)object ,	fieldId);
			case 3 : return onChangeWarningLightsObservable((ObservableField<Question>)object ,	fieldId);
		}
	}
	/**
	 * A freeText change sets only 0x20. That bit is in the text mask 0x7b but not in the enabled
	 * mask 0x54, so the comment text is refreshed without touching the enabled state.
	 */
	private boolean onChangeWarningLightsResponse(QuestionResponse object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			case com.torsavex.quickoffers.BR.freeText:
				synchronized(this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeWarningLightsQuestion(Question object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	/**
	 * Example: toggling somethingSelected sets 0x4. Because 0x4 & 0x54 is nonzero, setEnabled runs
	 * again; because 0x4 & 0x7b is zero, the text is left alone.
	 */
	private boolean onChangeSomethingSelected(ObservableBoolean object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeWarningLightsObservable(ObservableField<Question> object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs. 0x40 alone is enough because every mask below includes
				// it, and it is the only bit that attaches the text watcher.
				mDirtyFlags = 0x40L;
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
		// Only BR.viewModel is accepted. A value of another type throws ClassCastException at the
		// cast; any other id returns false and changes nothing.
		if (com.torsavex.quickoffers.BR.viewModel == variableId) {
			setViewModel((WarningLightsViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are taken and cleared under the lock, so a change that arrives while views are
			// being updated sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ObservableBoolean somethingSelected = null;
		String responseFreeText = null;
		WarningLightsViewModel viewModel = mViewModel;
		ObservableField<Question> warningLightsQuestion = null;
		Question warningLightsQuestionGet = null;
		QuestionResponse warningLightsResponse = null;
		boolean somethingSelectedGet = false;

		if ((dirtyFlags & 0x7fL) != 0) {
			// 0x54 covers a full refresh, a new view model or a somethingSelected change.
			if ((dirtyFlags & 0x54L) != 0) {

				if (viewModel != null) {
					// read viewModel.somethingSelected
					somethingSelected = viewModel.somethingSelected;
				}
				// Registering slot 2 again moves its listener to the current somethingSelected
				// field, or drops it when that field is null.
				updateRegistration(2, somethingSelected);


				if (somethingSelected != null) {
					// read somethingSelected.get()
					somethingSelectedGet = somethingSelected.get();
				}
			}
			// 0x7b is every bit except 0x4, so a change anywhere in the question chain, a new view
			// model or a full refresh re-reads the comment text.
			if ((dirtyFlags & 0x7bL) != 0) {

				if (viewModel != null) {
					// read viewModel.warningLightsQuestion
					warningLightsQuestion = viewModel.warningLightsQuestion;
				}
				updateRegistration(3, warningLightsQuestion);


				if (warningLightsQuestion != null) {
					// read viewModel.warningLightsQuestion.get()
					warningLightsQuestionGet = warningLightsQuestion.get();
				}
				// Each link is registered right after it is read, so a later change on the new
				// question or response is noticed. A null link leaves every later value null.
				updateRegistration(1, warningLightsQuestionGet);


				if (warningLightsQuestionGet != null) {
					// read viewModel.warningLightsQuestion.get().response
					warningLightsResponse = warningLightsQuestionGet.getResponse();
				}
				updateRegistration(0, warningLightsResponse);


				if (warningLightsResponse != null) {
					// read viewModel.warningLightsQuestion.get().response.freeText
					responseFreeText = warningLightsResponse.getFreeText();
				}
			}
		}
		if ((dirtyFlags & 0x7bL) != 0) {

				// Shows the current response's free text, or null when any link in the chain is
				// missing.
				android.databinding.adapters.TextViewBindingAdapter.setText(this.inputComments, responseFreeText);
		}


		if ((dirtyFlags & 0x54L) != 0) {

				// somethingSelectedGet stays false when the view model or its field is null, which
				// leaves the box disabled.
				this.inputComments.setEnabled(somethingSelectedGet);
		}
		if ((dirtyFlags & 0x40L) != 0) {

			// Only passes that follow invalidateAll attach the watcher, so it is not attached
			// again on ordinary passes.
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputComments, null, null, null, inputCommentsListener);
		}
	}

	public WarningLightsViewModel getViewModel() {
		return mViewModel;
	}
	/**
	 * Sets 0x10, which both masks include, so the enabled state and the text are both recomputed
	 * from the new model.
	 */
	public void setViewModel(WarningLightsViewModel ViewModel) {
		mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
		super.requestRebind();
	}

	public ActivityWarningLightsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 4 observed slots, matching ids 0 to 3 in updateRegistration.
		super(bindingComponent, root, 4);
		// 5 slots: 0 root layout, 1 inner layout, 2 comments box, 3 grid, 4 apply button.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.actionApply = ((Button) bindings[4]);
		this.grid = ((ExpandableHeightGridView) bindings[3]);
		this.inputComments = ((EditText) bindings[2]);
		this.inputComments.setTag(null);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		this.mboundView0.setTag(null);
		this.mboundView1 = ((LinearLayout) bindings[1]);
		this.mboundView1.setTag(null);
		setRootTag(root);
		// Marks everything dirty, so the first pass fills every view and attaches the text
		// watcher.
		invalidateAll();
	}
	public static ActivityWarningLightsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityWarningLightsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return ((ActivityWarningLightsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_warning_lights, root, attachToRoot, bindingComponent));
	}
	public static ActivityWarningLightsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityWarningLightsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent and then goes through bind, so the root tag check still
		// applies.
		return bind(inflater.inflate(R.layout.activity_warning_lights, null, false), bindingComponent);
	}
	public static ActivityWarningLightsBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityWarningLightsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag; any other view, or a view with no tag, throws
		// RuntimeException.
		if (!"layout/activity_warning_lights_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityWarningLightsBinding(bindingComponent, view);
	}
}
