/*
 * Binds the title-location screen to a TitleLocationViewModel: three selectable rows, a comments
 * field and an apply button. Changes reported by the view model's selection field, its question
 * and that question's response each set a bit in mDirtyFlags. executeBindings then takes and
 * clears those bits and refreshes only the views that depend on them. The selection string decides
 * which row shows the checkmark and whether comments can be edited, and the question's answered
 * state enables apply. Text typed in the comments field flows back into the response's free text
 * through an inverse listener, and row clicks go to the view model's onSelection.
 */
package com.torsavex.quickoffers.databinding;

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
import com.torsavex.quickoffers.survey.history.TitleLocationViewModel;
import com.torsavex.quickoffers.widget.LinearNavigationRow;

public class ActivityTitleLocationBinding extends ViewDataBinding {
  /**
   * Both tables are null, so this layout has no included layouts and no views found by id alone;
   * every bound view is located through its binding tag.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final Button actionApply;
  public final LinearNavigationRow actionBankFinance;
  public final LinearNavigationRow actionHaveTitle;
  public final LinearNavigationRow actionOther;
  public final EditText inputComments;
  /**
   * Reused across passes and created lazily in executeBindings the first time a view model is
   * present.
   */
  private OnClickListenerImpl mAndroidViewViewOnClickListener;
  /**
   * The write-back half of the two-way comments binding; it is attached to the EditText only on a
   * full rebind.
   */
  private android.databinding.InverseBindingListener inputCommentsListener;
  /**
   * Bits: 0x1 selection field changed, 0x2 question changed as a whole, 0x4 response changed as a
   * whole, 0x8 view model set, 0x10 answered changed, 0x20 freeText changed, 0x40 full rebind. It
   * starts as all ones (-1), and the constructor's invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;
  private TitleLocationViewModel mViewModel;
  private final LinearLayout contentLayout;
  private final RelativeLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ActivityTitleLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 3 is the number of observed objects, matching registration slots 0 (selection field), 1
    // (question) and 2 (response).
    super(bindingComponent, root, 3);
    // Copies the typed text into viewModel.question.response.freeText and checks each link of that
    // chain for null; if the view model, question or response is null, the text is dropped without
    // error.
    this.inputCommentsListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of QuestionResponse.getFreeText() is QuestionResponse.setFreeText(String)
        String inputCommentsGetFreeText = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputComments);
        // viewModel
        TitleLocationViewModel viewModel = mViewModel;
        // viewModel.question != null
        boolean viewModelQuestionJavaLangObjectNull = false;
        // viewModel.question.response
        QuestionResponse viewModelQuestionResponse = null;
        // viewModel.question.response != null
        boolean viewModelQuestionResponseJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.question
        Question viewModelQuestion = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModelQuestion = viewModel.getQuestion();

          viewModelQuestionJavaLangObjectNull = (viewModelQuestion) != (null);
          if (viewModelQuestionJavaLangObjectNull) {


            viewModelQuestionResponse = viewModelQuestion.getResponse();

            viewModelQuestionResponseJavaLangObjectNull = (viewModelQuestionResponse) != (null);
            if (viewModelQuestionResponseJavaLangObjectNull) {




              viewModelQuestionResponse.setFreeText(inputCommentsGetFreeText);
            }
          }
        }
      }
    };
    // Seven tagged views, indexed 0 root, 1 content, 2 to 4 the rows, 5 the comments field, 6 the
    // apply button; if the layout puts another widget type in a slot, the cast below throws
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.actionApply = (Button) bindings[6];
    // Clearing each tag removes the binding marker; the three rows get string tags again on the
    // first full pass.
    this.actionApply.setTag(null);
    this.actionBankFinance = (LinearNavigationRow) bindings[3];
    this.actionBankFinance.setTag(null);
    this.actionHaveTitle = (LinearNavigationRow) bindings[2];
    this.actionHaveTitle.setTag(null);
    this.actionOther = (LinearNavigationRow) bindings[4];
    this.actionOther.setTag(null);
    this.inputComments = (EditText) bindings[5];
    this.inputComments.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass with only 0x40 set; 0x40 lies in every mask executeBindings tests,
    // so that pass refreshes every view.
    invalidateAll();
  }

  public static ActivityTitleLocationBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTitleLocationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this root tag; any other view fails with
    // RuntimeException.
    if (!"layout/activity_title_location_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTitleLocationBinding(bindingComponent, view);
  }
  public static ActivityTitleLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTitleLocationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root gets no parent layout params, then validates and
    // binds it through bind.
    return bind(inflater.inflate(R.layout.activity_title_location, null, false), bindingComponent);
  }
  public static ActivityTitleLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTitleLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id, which is why the cast to this
    // class holds.
    return (ActivityTitleLocationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_title_location, root, attachToRoot, bindingComponent);
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step; changes reported while this pass runs set
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleLocationSelectionGet = null;
    com.torsavex.quickoffers.model.survey.Question viewModelQuestion = null;
    com.torsavex.quickoffers.model.survey.QuestionResponse viewModelQuestionResponse = null;
    android.databinding.ObservableField viewModelTitleLocationSelection = null;
    boolean viewModelQuestionAnswered = false;
    com.torsavex.quickoffers.survey.history.TitleLocationViewModel viewModel = mViewModel;
    java.lang.String viewModelQuestionResponseFreeText = null;
    android.graphics.drawable.Drawable actionHaveTitleAndroidDrawableIcCheckmark = null;
    android.graphics.drawable.Drawable actionOtherAndroidDrawableIcCheckmark = null;
    android.graphics.drawable.Drawable actionBankFinanceAndroidDrawableIcCheckmark = null;
    boolean titleLocationSelectionEqBANK = false;
    boolean titleLocationSelectionEqSELLER = false;
    boolean titleLocationSelectionEqOTHER = false;
    android.view.View.OnClickListener viewModelOnSelectionAndroidViewViewOnClickListener = null;

    // Selection block, run for a selection change, a new view model or a full rebind (0x49 = 0x40
    // | 0x8 | 0x1).
    if ((dirtyFlags & 0x49L) != 0) {


        if (viewModel != null) {
          // read viewModel.titleLocationSelection
          viewModelTitleLocationSelection = viewModel.titleLocationSelection;
        }
        // Registering even a null field drops the listener on the previous one, so a replaced view
        // model stops driving this binding.
        updateRegistration(0, viewModelTitleLocationSelection);


        // A null field or value leaves the string null; the equals tests below are called on the
        // constants, so null simply matches no row.
        if (viewModelTitleLocationSelection != null) {
          // read viewModel.titleLocationSelection.get()
          viewModelTitleLocationSelectionGet = (java.lang.String) viewModelTitleLocationSelection.get();
        }


        // read ("SELLER").equals(viewModel.titleLocationSelection.get())
        titleLocationSelectionEqSELLER = ("SELLER").equals(viewModelTitleLocationSelectionGet);
        // read ("OTHER").equals(viewModel.titleLocationSelection.get())
        titleLocationSelectionEqOTHER = ("OTHER").equals(viewModelTitleLocationSelectionGet);
        // read ("BANK").equals(viewModel.titleLocationSelection.get())
        titleLocationSelectionEqBANK = ("BANK").equals(viewModelTitleLocationSelectionGet);
        if ((dirtyFlags & 0x49L) != 0) {
          if (titleLocationSelectionEqSELLER) {
              dirtyFlags |= 0x1000L;
          }
          else {
              dirtyFlags |= 0x800L;
          }
        }
        if ((dirtyFlags & 0x49L) != 0) {
          if (titleLocationSelectionEqOTHER) {
              dirtyFlags |= 0x400L;
          }
          else {
              dirtyFlags |= 0x200L;
          }
        }
        if ((dirtyFlags & 0x49L) != 0) {
          if (titleLocationSelectionEqBANK) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }
        // read ("SELLER").equals(viewModel.titleLocationSelection.get()) ? @drawable/ic_checkmark : null
        actionHaveTitleAndroidDrawableIcCheckmark = titleLocationSelectionEqSELLER ? getDrawableFromResource(actionHaveTitle, R.drawable.ic_checkmark) : null;
        // read ("OTHER").equals(viewModel.titleLocationSelection.get()) ? @drawable/ic_checkmark : null
        actionOtherAndroidDrawableIcCheckmark = titleLocationSelectionEqOTHER ? getDrawableFromResource(actionOther, R.drawable.ic_checkmark) : null;
        // read ("BANK").equals(viewModel.titleLocationSelection.get()) ? @drawable/ic_checkmark : null
        actionBankFinanceAndroidDrawableIcCheckmark = titleLocationSelectionEqBANK ? getDrawableFromResource(actionBankFinance, R.drawable.ic_checkmark) : null;
    }
    // Question block (0x7e) covers the question, answered, response and freeText bits plus view
    // model and full rebind; the parts below narrow it with their own masks.
    if ((dirtyFlags & 0x7eL) != 0) {


        if (viewModel != null) {
          // read viewModel.question
          viewModelQuestion = viewModel.getQuestion();
        }
        updateRegistration(1, viewModelQuestion);

        // 0x5a = question, answered, view model or full rebind; a null question counts as not
        // answered, which disables apply.
        if ((dirtyFlags & 0x5aL) != 0) {

                // read viewModel.question.answered
                viewModelQuestionAnswered = viewModelQuestion != null ? viewModelQuestion.isAnswered() : false;
        }
        if ((dirtyFlags & 0x6eL) != 0) {

                // read viewModel.question.response
                viewModelQuestionResponse = viewModelQuestion != null ? viewModelQuestion.getResponse() : null;
          // Slot 2 follows whichever response the current question holds, so a question that gets
          // a different response moves the listener with it.
          updateRegistration(2, viewModelQuestionResponse);


          if (viewModelQuestionResponse != null) {
            // read viewModel.question.response.freeText
            viewModelQuestionResponseFreeText = viewModelQuestionResponse.getFreeText();
          }
        }
    }
    // 0x48: the listener is rebuilt only when the view model is set or on full rebind; with a null
    // view model the local stays null and the rows' click listeners are cleared below.
    if ((dirtyFlags & 0x48L) != 0) {
      if (viewModel != null) {

        if (mAndroidViewViewOnClickListener == null) {
          mAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        viewModelOnSelectionAndroidViewViewOnClickListener = mAndroidViewViewOnClickListener.setValue(viewModel);
      }
    }
    if ((dirtyFlags & 0x48L) != 0) {

      this.actionBankFinance.setOnClickListener(viewModelOnSelectionAndroidViewViewOnClickListener);
      this.actionHaveTitle.setOnClickListener(viewModelOnSelectionAndroidViewViewOnClickListener);
      this.actionOther.setOnClickListener(viewModelOnSelectionAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x5aL) != 0) {

      this.actionApply.setEnabled(viewModelQuestionAnswered);
    }
    // Runs only on full rebind: attaches the inverse listener and tags each row with the same
    // string the selection checks above compare against.
    if ((dirtyFlags & 0x40L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputComments, null, null, null, inputCommentsListener);
      this.actionBankFinance.setTag("BANK");
      this.actionHaveTitle.setTag("SELLER");
      this.actionOther.setTag("OTHER");
    }
    if ((dirtyFlags & 0x6eL) != 0) {

      // Runs for 0x6e and passes null when the question or response is null. Typing goes through
      // the inverse listener into setFreeText; if the response then reports freeText, bit 0x20
      // sends that text back here.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.inputComments, viewModelQuestionResponseFreeText);
    }
    // Example: a selection of "OTHER" gives actionOther the checkmark, clears the icon on the
    // other two rows and enables inputComments; any other value, null included, disables the
    // field.
    if ((dirtyFlags & 0x49L) != 0) {

      this.actionBankFinance.setRightDrawable(actionBankFinanceAndroidDrawableIcCheckmark);
      this.actionHaveTitle.setRightDrawable(actionHaveTitleAndroidDrawableIcCheckmark);
      this.actionOther.setRightDrawable(actionOtherAndroidDrawableIcCheckmark);
      this.inputComments.setEnabled(titleLocationSelectionEqOTHER);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including the 0x40 set at construction, until executeBindings
      // clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, since 0x40 alone already selects every block.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 selection field, 1 question, 2
    // response. Returning true marks the change as relevant; other property ids return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLocation((android.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeQuestion((com.torsavex.quickoffers.model.survey.Question) object, fieldId);
      case 2 :
        return onChangeResponseQuestion((com.torsavex.quickoffers.model.survey.QuestionResponse) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLocation(android.databinding.ObservableField<String> TitleLocation, int fieldId) {
    switch (fieldId) {
      // Setting an ObservableField reports _all, so each new selection value sets 0x1.
      case com.torsavex.quickoffers.BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeQuestion(com.torsavex.quickoffers.model.survey.Question ViewModelQuestion, int fieldId) {
    switch (fieldId) {
      case com.torsavex.quickoffers.BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // answered has its own bit, which lies in the apply mask 0x5a but not in the comments mask
      // 0x6e, so the comment text is not rewritten.
      case com.torsavex.quickoffers.BR.answered: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeResponseQuestion(com.torsavex.quickoffers.model.survey.QuestionResponse ResponseQuestion, int fieldId) {
    switch (fieldId) {
      case com.torsavex.quickoffers.BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
      // freeText (0x20) lies in 0x6e but not in 0x5a, so the apply button state is left as it is.
      case com.torsavex.quickoffers.BR.freeText: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      case com.torsavex.quickoffers.BR.viewModel:
        // The cast is not checked first; a value of another type throws ClassCastException.
        setViewModel((com.torsavex.quickoffers.survey.history.TitleLocationViewModel) variable);
        return true;
    }
    return false;
  }

  /**
   * Stores the model, marks 0x8 (part of every mask except the full-rebind-only block) and
   * schedules a pass; the views change on that pass, not in this call.
   */
  public void setViewModel(TitleLocationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
    super.requestRebind();
  }
  public TitleLocationViewModel getViewModel() {
    return mViewModel;
  }
  /**
   * One instance serves all three rows. setValue returns null for a null model, so the rows get no
   * listener rather than one holding a null model; onClick passes the tapped row to onSelection.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private TitleLocationViewModel value;
    public OnClickListenerImpl setValue(TitleLocationViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSelection(arg0);
    }
  }
}
