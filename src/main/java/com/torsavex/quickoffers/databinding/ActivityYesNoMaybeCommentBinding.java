/*
 * Binds the yes/no/maybe question screen to a YesNoCommentViewModel. The selected state string
 * puts a checkmark on the matching row and enables the apply button. The number of response
 * options decides whether the maybe row is shown. allowComments shows or hides the comment box
 * together with the apply button, and the prompt fills the first line of mboundView2. The
 * question, its response and the selectedState field are observed through updateRegistration, and
 * each change sets a bit in mDirtyFlags; executeBindings takes those bits and reruns only the
 * matching groups. Text typed in the comment box goes back into the response's freeText through
 * inputCommentsListener.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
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
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.survey.YesNoCommentViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

import java.util.List;

public class ActivityYesNoMaybeCommentBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;

	/**
	 * Null, so every bound view is located by its binding tag rather than by id.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	public final Button actionApply;

	public final LinearNavigationRow actionMaybe;

	public final LinearNavigationRow actionNo;

	public final LinearNavigationRow actionYes;

	public final EditText inputComments;

	private final RelativeLayout mboundView0;

	private final LinearLayout mboundView1;

	/**
	 * Row that shows the prompt; it has no public field.
	 */
	private final LinearNavigationRow mboundView2;

	// writes the edited comment text back into the question's response
	private android.databinding.InverseBindingListener inputCommentsListener = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// A null view model, question or response stops the walk, and the typed text is then
			// not stored.
			String comments = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputComments);
			if (mViewModel != null) {
				// getQuestion() is called on each edit, so the text goes to whichever question the
				// view model returns at that moment.
				Question question = mViewModel.getQuestion();
					if (question != null) {
						QuestionResponse questionResponse = question.getResponse();
						if (questionResponse != null) {
							questionResponse.setFreeText(comments);
						}

					}
			}
		}
	};

	private YesNoCommentViewModel mViewModel;

	/**
	 * Bits: 0x1 question, 0x2 selectedState, 0x4 response, 0x8 view model, 0x10 response freeText,
	 * 0x20 full refresh. The initial -1 sets all of them until the constructor's invalidateAll
	 * replaces them with 0x20.
	 */
	private long mDirtyFlags = -1L;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Ids match those given to updateRegistration in executeBindings: 0 question, 1
		// selectedState, 2 response.
		switch (localFieldId) {
			default : return false;
			case 0 : return onChangeQuestion((Question)object ,	fieldId);
			case 1 : return onChangeSelectedState((ObservableField<String>)object ,	fieldId);
			case 2 : return onChangeQuestionResponse((QuestionResponse)object ,	fieldId);
		}
	}
	private boolean onChangeQuestion(Question object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeSelectedState(ObservableField<String> object, int fieldId) {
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
	 * A freeText change sets 0x10 alone. That bit is in the text mask 0x3d but not in the options
	 * mask 0x2d, so editing comments does not recount the options.
	 */
	private boolean onChangeQuestionResponse(QuestionResponse object, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized(this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			case com.torsavex.quickoffers.BR.freeText:
				synchronized(this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x20 is part of every mask in executeBindings, and it is the only bit that sets
				// the yes/no tags and attaches the watcher.
				mDirtyFlags = 0x20L;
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
		// Only BR.viewModel is accepted; a value of the wrong type throws ClassCastException at
		// the cast.
		if (com.torsavex.quickoffers.BR.viewModel == variableId) {
			setViewModel((YesNoCommentViewModel) variable);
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
			// Swapping the flags under the lock lets a change that arrives during this pass set
			// bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int maybeVisibility = 0;
		ObservableField<String> selectedState = null;
		boolean somethingSelected = false;
		Drawable yesDrawable = null;
		List<QuestionResponseOption> responseResponseOptions = null;
		QuestionResponse viewModelQuestionResponse = null;
		YesNoCommentViewModel viewModel = mViewModel;
		boolean viewModelAllowComments = false;
		int commentsVisibility = 0;
		Drawable maybeDrawable = null;
		String selectedStateValue = null;
		String responseFreeText = null;
		int noBorder = 0;
		String prompt = null;
		Question viewModelQuestion = null;
		Drawable noDrawable = null;

		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x3d covers a full refresh, a new view model, or a change to the question, the
			// response or freeText.
			if ((dirtyFlags & 0x3dL) != 0) {

				if (viewModel != null) {
					// read viewModel.getQuestion()
					viewModelQuestion = viewModel.getQuestion();
				}
				// Registering here moves slots 0 and 2 to the question and response just read; a
				// null value drops that slot's listener.
				updateRegistration(0, viewModelQuestion);
				if (viewModelQuestion != null) {
					// read viewModel.getQuestion().response
					viewModelQuestionResponse = viewModelQuestion.getResponse();
				}
				updateRegistration(2, viewModelQuestionResponse);
				// 0x2d leaves out freeText (0x10), so the option list is re-read only for a
				// question, response, view model or full refresh change.
				if ((dirtyFlags & 0x2dL) != 0) {
						if (viewModelQuestionResponse != null) {
							// read viewModel.getQuestion().response.responseOptions
							responseResponseOptions = viewModelQuestionResponse.getResponseOptions();
						}


						// a third option means the "maybe" row is offered
						boolean hasThreeOptions = (responseResponseOptions != null ? responseResponseOptions.size() : 0) == 3;
					if ((dirtyFlags & 0x2dL) != 0) {
						if (hasThreeOptions) {
								dirtyFlags |= 0x200L;
								dirtyFlags |= 0x20000L;
						}
						else {
								dirtyFlags |= 0x100L;
								dirtyFlags |= 0x10000L;
						}
					}


						// Example: three options give VISIBLE for the maybe row and
						// BORDER_TOP_ONLY for the no row. Two options, a null response or a null
						// option list count as not three, which gives GONE and BORDER_TOP_BOTTOM.
						maybeVisibility = hasThreeOptions ? View.VISIBLE : View.GONE;


						noBorder = hasThreeOptions ? LinearNavigationRow.BORDER_TOP_ONLY : LinearNavigationRow.BORDER_TOP_BOTTOM;
				}
				if (viewModelQuestionResponse != null) {
					// read viewModel.getQuestion().response.freeText
					responseFreeText = viewModelQuestionResponse.getFreeText();
				}
			}
			// prompt and allowComments are plain fields with no listener. They refresh only for a
			// new view model or a full refresh, so changing them on the current model shows
			// nothing until then.
			if ((dirtyFlags & 0x28L) != 0) {

				if (viewModel != null) {
					// read viewModel.prompt
					prompt = viewModel.prompt;
					// read viewModel.allowComments
					viewModelAllowComments = viewModel.allowComments;
				}
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelAllowComments) {
						dirtyFlags |= 0x80L;
					}
					else {
						dirtyFlags |= 0x40L;
					}
				}
				// The same value is applied to the apply button as well, so hiding comments also
				// hides apply.
				commentsVisibility = viewModelAllowComments ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x2aL) != 0) {

				if (viewModel != null) {
					// read viewModel.selectedState
					selectedState = viewModel.selectedState;
				}
				// Observing selectedState means a new value sets 0x2, which reruns the checkmarks
				// and the apply state.
				updateRegistration(1, selectedState);


				if (selectedState != null) {
					// read viewModel.selectedState.get()
					selectedStateValue = selectedState.get();
				}
				boolean selectedYes = false;
				boolean selectedMaybe = false;
				boolean selectedNo = false;
				// A null state leaves all three flags false, so no row gets a checkmark.
				if (selectedStateValue != null) {
					selectedYes = selectedStateValue.equals("YES");
					selectedMaybe = selectedStateValue.equals("MAYBE");
					selectedNo = selectedStateValue.equals("NO");
				}
			if ((dirtyFlags & 0x2aL) != 0) {
				if (selectedYes) {
						dirtyFlags |= 0x8000L;
				}
				else {
						dirtyFlags |= 0x4000L;
				}
			}
			if ((dirtyFlags & 0x2aL) != 0) {
				if (selectedMaybe) {
						dirtyFlags |= 0x2000L;
				}
				else {
						dirtyFlags |= 0x1000L;
				}
			}
			if ((dirtyFlags & 0x2aL) != 0) {
				if (selectedNo) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}


					// Any non-null state enables apply, even one that matches none of YES, MAYBE
					// or NO; such a state shows no checkmark. Example: "NO" puts the checkmark on
					// actionNo only and enables apply.
					somethingSelected = selectedStateValue != null;


					// Only the selected row gets the check icon; unselected rows get null, which
					// setRightDrawable then receives.
					yesDrawable = selectedYes ? getDrawableFromResource(this.actionYes, R.drawable.ic_checkmark) : null;


					maybeDrawable = selectedMaybe ? getDrawableFromResource(this.actionMaybe, R.drawable.ic_checkmark) : null;


					noDrawable = selectedNo ? getDrawableFromResource(this.actionNo, R.drawable.ic_checkmark) : null;
			}
		}
		// 0x2a covers a full refresh, a new view model or a selectedState change.
		if ((dirtyFlags & 0x2aL) != 0) {

				this.actionApply.setEnabled(somethingSelected);
				this.actionMaybe.setRightDrawable(maybeDrawable);
				this.actionNo.setRightDrawable(noDrawable);
				this.actionYes.setRightDrawable(yesDrawable);
		}
		if ((dirtyFlags & 0x28L) != 0) {

				this.actionApply.setVisibility(commentsVisibility);
				this.inputComments.setVisibility(commentsVisibility);
				// The prompt is refreshed in the same 0x28 group as the comment visibility.
				this.mboundView2.setLine1(prompt);
		}
		if ((dirtyFlags & 0x2dL) != 0) {

				// 0x2d group: a full refresh, a new view model, or a question or response change.
				this.actionMaybe.setVisibility(maybeVisibility);
				this.actionNo.setBorder(noBorder);
		}


		if ((dirtyFlags & 0x20L) != 0) {

			// These tag values match the selectedState strings compared above. actionMaybe gets
			// its tag in the constructor instead, so the yes and no rows carry null tags until a
			// full-refresh pass runs.
			this.actionNo.setTag("NO");
			this.actionYes.setTag("YES");
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputComments, null, null, null, inputCommentsListener);
		}
		if ((dirtyFlags & 0x3dL) != 0) {

				// Runs after the watcher is attached, so any text change made here reaches
				// inputCommentsListener and is written back to freeText.
				android.databinding.adapters.TextViewBindingAdapter.setText(this.inputComments, responseFreeText);
		}
	}

	public YesNoCommentViewModel getViewModel() {
		return mViewModel;
	}
	/**
	 * Sets 0x8, which every group's mask includes, so a new model refreshes all views.
	 */
	public void setViewModel(YesNoCommentViewModel ViewModel) {
		mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
		super.requestRebind();
	}

	public ActivityYesNoMaybeCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 3 observed slots: question, selectedState and response.
		super(bindingComponent, root, 3);
		// 8 slots, each filled by tag: 0 root, 1 inner layout, 2 prompt row, 3 yes, 4 no, 5 maybe,
		// 6 comments, 7 apply.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.actionApply = ((Button) bindings[7]);
		this.actionApply.setTag(null);
		this.actionMaybe = ((LinearNavigationRow) bindings[5]);
		// The maybe row gets its selection tag here, while yes and no get theirs during the first
		// full pass.
		this.actionMaybe.setTag("MAYBE");
		this.actionNo = ((LinearNavigationRow) bindings[4]);
		this.actionNo.setTag(null);
		this.actionYes = ((LinearNavigationRow) bindings[3]);
		this.actionYes.setTag(null);
		this.inputComments = ((EditText) bindings[6]);
		this.inputComments.setTag(null);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		this.mboundView0.setTag(null);
		this.mboundView1 = ((LinearLayout) bindings[1]);
		this.mboundView1.setTag(null);
		this.mboundView2 = ((LinearNavigationRow) bindings[2]);
		this.mboundView2.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first pass sets every view, the yes/no tags and the
		// watcher.
		invalidateAll();
	}
	public static ActivityYesNoMaybeCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityYesNoMaybeCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return ((ActivityYesNoMaybeCommentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_yes_no_maybe_comment, root, attachToRoot, bindingComponent));
	}
	public static ActivityYesNoMaybeCommentBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityYesNoMaybeCommentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent and then goes through bind, so the root tag check still
		// applies.
		return bind(inflater.inflate(R.layout.activity_yes_no_maybe_comment, null, false), bindingComponent);
	}
	public static ActivityYesNoMaybeCommentBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityYesNoMaybeCommentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A root without this layout's tag throws RuntimeException.
		if (!"layout/activity_yes_no_maybe_comment_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityYesNoMaybeCommentBinding(bindingComponent, view);
	}
}
