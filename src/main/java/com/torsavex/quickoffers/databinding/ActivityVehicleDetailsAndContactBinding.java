/*
 * Binds the vehicle details and contact screen to a VehicleDetailsContactViewModel by passing data
 * down to six included review sections. Each of the view model's observable fields contact, survey
 * and vehicle has its own dirty bit, and executeBindings hands a changed value only to the
 * sections that use it. On a full rebind, five of the six sections are switched to read-only.
 * Every pass ends by flushing all six child bindings, and pending checks and invalidation also
 * reach each child.
 */
package com.torsavex.quickoffers.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.manage.VehicleDetailsContactViewModel;

public class ActivityVehicleDetailsAndContactBinding extends ViewDataBinding {
  /**
   * Slot 1, the content layout, holds six included layouts whose bindings land at indices 2 to 7
   * in the order listed, out of 8 mapped slots; no views are found by id alone.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 0x1 contact field, 0x2 survey field, 0x4 vehicle field, 0x8 view model set, 0x10 full
   * rebind. It starts as all ones until the constructor's invalidateAll leaves only 0x10.
   */
  private long mDirtyFlags = -1L;
  private VehicleDetailsContactViewModel mViewModel;
  private final ViewReviewContactInformationBinding contactInformationBinding;
  private final ViewReviewMyCarBinding myCarBinding;
  private final ViewReviewCarInformationBinding carInformationBinding;
  private final ViewReviewCarHistoryBinding carHistoryBinding;
  private final ViewReviewCarConditionBinding carConditionBinding;
  private final ViewReviewPhotosBinding photosBinding;
  private final LinearLayout contentLayout;
  private final ScrollView rootScrollView;

  static {
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(1, new String[] {"view_review_contact_information", "view_review_my_car", "view_review_car_information", "view_review_car_history", "view_review_car_condition", "view_review_photos"},
        new int[] {2, 3, 4, 5, 6, 7},
        new int[] {R.layout.view_review_contact_information, R.layout.view_review_my_car,
            R.layout.view_review_car_information, R.layout.view_review_car_history,
            R.layout.view_review_car_condition, R.layout.view_review_photos});
    sViewsWithIds = null;
  }

  public ActivityVehicleDetailsAndContactBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 observed objects: slot 0 contact, 1 survey, 2 vehicle.
    super(bindingComponent, root, 3);
    // Slots 0 and 1 hold the scroll view root and content layout, and slots 2 to 7 hold the child
    // bindings built for the includes; a layout that does not match these casts throws here.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.contactInformationBinding = (ViewReviewContactInformationBinding) bindings[2];
    this.myCarBinding = (ViewReviewMyCarBinding) bindings[3];
    this.carInformationBinding = (ViewReviewCarInformationBinding) bindings[4];
    this.carHistoryBinding = (ViewReviewCarHistoryBinding) bindings[5];
    this.carConditionBinding = (ViewReviewCarConditionBinding) bindings[6];
    // The six child bindings are not views, so unlike the two containers below they get no tag
    // clearing.
    this.photosBinding = (ViewReviewPhotosBinding) bindings[7];
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Also invalidates every child, so each section starts fully dirty along with this binding.
    invalidateAll();
  }

  public static ActivityVehicleDetailsAndContactBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityVehicleDetailsAndContactBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this root tag; any other view fails with
    // RuntimeException.
    if (!"layout/activity_vehicle_details_and_contact_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityVehicleDetailsAndContactBinding(bindingComponent, view);
  }
  public static ActivityVehicleDetailsAndContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityVehicleDetailsAndContactBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_vehicle_details_and_contact, null, false), bindingComponent);
  }
  public static ActivityVehicleDetailsAndContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityVehicleDetailsAndContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityVehicleDetailsAndContactBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_vehicle_details_and_contact, root, attachToRoot, bindingComponent);
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change reported during this pass sets bits
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableField viewModelSurvey = null;
    com.torsavex.quickoffers.model.vehicle.TransactionContact viewModelContactGet = null;
    android.databinding.ObservableField viewModelContact = null;
    com.torsavex.quickoffers.model.vehicle.Vehicle viewModelVehicleGet = null;
    com.torsavex.quickoffers.manage.VehicleDetailsContactViewModel viewModel = mViewModel;
    com.torsavex.quickoffers.model.survey.Survey viewModelSurveyGet = null;
    android.databinding.ObservableField viewModelVehicle = null;

    // 0x1f is every bit, so this test passes whenever anything is dirty; each inner mask joins one
    // field bit with the view model bit (0x8) and the full-rebind bit (0x10).
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
          if (viewModel != null) {
            // read viewModel.contact
            viewModelContact = viewModel.contact;
          }
          // Registering a null field drops the listener on the previous one, so a replaced view
          // model stops updating this screen.
          updateRegistration(0, viewModelContact);

          if (viewModelContact != null) {
            // read viewModel.contact.get()
            viewModelContactGet = ((com.torsavex.quickoffers.model.vehicle.TransactionContact) viewModelContact.get());
          }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModel != null) {
            // read viewModel.survey
            viewModelSurvey = viewModel.survey;
          }
          updateRegistration(1, viewModelSurvey);

          if (viewModelSurvey != null) {
            // read viewModel.survey.get()
            viewModelSurveyGet = ((com.torsavex.quickoffers.model.survey.Survey) viewModelSurvey.get());
          }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModel != null) {
            // read viewModel.vehicle
            viewModelVehicle = viewModel.vehicle;
          }
          updateRegistration(2, viewModelVehicle);

          if (viewModelVehicle != null) {
            // read viewModel.vehicle.get()
            viewModelVehicleGet = ((com.torsavex.quickoffers.model.vehicle.Vehicle) viewModelVehicle.get());
          }
        }
    }
    // Full rebind only, and myCarBinding gets no read-only flag here.
    if ((dirtyFlags & 0x10L) != 0) {

          contactInformationBinding.setReadOnly(true);
          carInformationBinding.setReadOnly(true);
          carHistoryBinding.setReadOnly(true);
          carConditionBinding.setReadOnly(true);
          photosBinding.setReadOnly(true);
    }
    // Example: setting viewModel.contact makes onChangeContact set 0x1, which matches only 0x19
    // among the inner masks, so only contactInformationBinding receives a new contact while the
    // vehicle and survey sections keep their values.
    if ((dirtyFlags & 0x19L) != 0) {

      contactInformationBinding.setContact(viewModelContactGet);
    }
    // The vehicle goes to two sections and the survey to three, so one field change updates each
    // section that shares it.
    if ((dirtyFlags & 0x1cL) != 0) {

      myCarBinding.setVehicle(viewModelVehicleGet);
      carInformationBinding.setVehicle(viewModelVehicleGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      carHistoryBinding.setSurvey(viewModelSurveyGet);
      carConditionBinding.setSurvey(viewModelSurveyGet);
      photosBinding.setSurvey(viewModelSurveyGet);
    }
    // Runs on every pass regardless of flags, so values handed down above reach the child views
    // now instead of on each child's own later pass.
    contactInformationBinding.executePendingBindings();
    myCarBinding.executePendingBindings();
    carInformationBinding.executePendingBindings();
    carHistoryBinding.executePendingBindings();
    carConditionBinding.executePendingBindings();
    photosBinding.executePendingBindings();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
      // Children are asked in order, and the first one with pending work ends the check.
      if (contactInformationBinding.hasPendingBindings()) {
          return true;
      }
      if (myCarBinding.hasPendingBindings()) {
          return true;
      }
      if (carInformationBinding.hasPendingBindings()) {
          return true;
      }
      if (carHistoryBinding.hasPendingBindings()) {
          return true;
      }
      if (carConditionBinding.hasPendingBindings()) {
          return true;
      }
      if (photosBinding.hasPendingBindings()) {
          return true;
      }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces earlier bits, because 0x10 alone lies in every mask.
        mDirtyFlags = 0x10L;
    }
      contactInformationBinding.invalidateAll();
      myCarBinding.invalidateAll();
      carInformationBinding.invalidateAll();
      carHistoryBinding.invalidateAll();
      carConditionBinding.invalidateAll();
      photosBinding.invalidateAll();
      requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateRegistration ids; only _all notifications count, which is what setting
    // an ObservableField reports, so each set marks that field's bit.
    switch (localFieldId) {
      case 0 :
        return onChangeContact((android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.TransactionContact>) object, fieldId);
      case 1 :
        return onChangeSurvey((android.databinding.ObservableField<com.torsavex.quickoffers.model.survey.Survey>) object, fieldId);
      case 2 :
        return onChangeVehicle((android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContact(android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.TransactionContact> ViewModelContact, int fieldId) {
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
  private boolean onChangeSurvey(android.databinding.ObservableField<com.torsavex.quickoffers.model.survey.Survey> ViewModelSurvey, int fieldId) {
    switch (fieldId) {
      case com.torsavex.quickoffers.BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeVehicle(android.databinding.ObservableField<com.torsavex.quickoffers.model.vehicle.Vehicle> ViewModelVehicle, int fieldId) {
    switch (fieldId) {
      case com.torsavex.quickoffers.BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        setViewModel((com.torsavex.quickoffers.manage.VehicleDetailsContactViewModel) variable);
        return true;
    }
    return false;
  }

  /**
   * Marks 0x8, which lies in the contact, survey and vehicle masks, so all three values are read
   * again on the scheduled pass; the read-only step needs 0x10 and does not repeat.
   */
  public void setViewModel(VehicleDetailsContactViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
    super.requestRebind();
  }
  public VehicleDetailsContactViewModel getViewModel() {
    return mViewModel;
  }
}
