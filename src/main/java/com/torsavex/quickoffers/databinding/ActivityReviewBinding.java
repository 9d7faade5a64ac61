/*
 * Connects the review screen's layout to a ReviewViewModel by mapping its views and six included
 * sub-layout bindings. It watches four observables on the view model (contact, survey,
 * greenButtonEnabled, vehicle) and pushes their values into the submit button and the included
 * bindings. Changes are recorded as bits in mDirtyFlags under a lock and applied later in
 * executeBindings, which reads and clears the bits, refreshes the observable registrations and
 * forwards only the values whose bits are set. The static inflate and bind methods are the entry
 * points, and the constructor marks everything dirty so the first pass binds every value.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.review.ReviewViewModel;

public class ActivityReviewBinding extends ViewDataBinding {
	/**
	 * Describes the six sub-layouts included inside the content layout at binding index 1, with
	 * their binding slots 3 to 8 and their layout resources.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids that carry no binding expression to their slot in the bindings array, so
	 * mapBindings can still locate the checkbox and the terms text.
	 */
	private static final SparseIntArray sViewsWithIds;
	private ReviewViewModel mViewModel;
	/**
	 * Bit set of pending updates: 1 contact, 2 survey, 4 greenButtonEnabled, 8 vehicle, 16 view
	 * model replaced, 32 full invalidation. The -1 start value is replaced by 32 when the
	 * constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	public final Button actionSubmit;
	public final CheckBox inputAcceptTerms;
	private final RelativeLayout rootLayout;
	private final LinearLayout contentLayout;
	private final ViewReviewContactInformationBinding contactInformationView;
	private final ViewReviewMyCarBinding myCarView;
	private final ViewReviewCarInformationBinding carInformationView;
	private final ViewReviewCarHistoryBinding carHistoryView;
	private final ViewReviewCarConditionBinding carConditionView;
	private final ViewReviewPhotosBinding photosView;
	public final TextView textAgreeToTerms;

	static {
		// Eleven slots in total: 0 root, 1 content layout, 2 submit button, 3 to 8 included
		// bindings, 9 and 10 the id-only views.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(1, new String[]{"view_review_contact_information", "view_review_my_car", "view_review_car_information", "view_review_car_history", "view_review_car_condition", "view_review_photos"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{R.layout.view_review_contact_information, R.layout.view_review_my_car, R.layout.view_review_car_information, R.layout.view_review_car_history, R.layout.view_review_car_condition, R.layout.view_review_photos});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.input_accept_terms, 9);
		sViewsWithIds.put(R.id.text_agree_to_terms, 10);
	}

	public ActivityReviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 4 is the number of observable registration slots, used as indices 0 to 3 by
		// updateRegistration and onFieldChange.
		super(bindingComponent, root, 4);
		Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.actionSubmit = ((Button) bindings[2]);
		this.actionSubmit.setTag(null);
		this.inputAcceptTerms = ((CheckBox) bindings[9]);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.contentLayout = ((LinearLayout) bindings[1]);
		this.contentLayout.setTag(null);
		this.contactInformationView = ((ViewReviewContactInformationBinding) bindings[3]);
		this.myCarView = ((ViewReviewMyCarBinding) bindings[4]);
		this.carInformationView = ((ViewReviewCarInformationBinding) bindings[5]);
		this.carHistoryView = ((ViewReviewCarHistoryBinding) bindings[6]);
		this.carConditionView = ((ViewReviewCarConditionBinding) bindings[7]);
		this.photosView = ((ViewReviewPhotosBinding) bindings[8]);
		this.textAgreeToTerms = ((TextView) bindings[10]);
		setRootTag(root);
		// Marks every value dirty and schedules the first bind, so the views start out reflecting
		// the view model, or its absence when none is set yet.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 32 alone is enough, because every mask tested in
			// executeBindings includes it.
			this.mDirtyFlags = 32L;
		}
		// Included bindings keep their own dirty state, so each has to be invalidated separately.
		this.contactInformationView.invalidateAll();
		this.myCarView.invalidateAll();
		this.carInformationView.invalidateAll();
		this.carHistoryView.invalidateAll();
		this.carConditionView.invalidateAll();
		this.photosView.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in any included binding counts as pending here, since executeBindings
		// flushes those bindings too.
		if (this.contactInformationView.hasPendingBindings()) {
			return true;
		}
		if (this.myCarView.hasPendingBindings()) {
			return true;
		}
		if (this.carInformationView.hasPendingBindings()) {
			return true;
		}
		if (this.carHistoryView.hasPendingBindings()) {
			return true;
		}
		if (this.carConditionView.hasPendingBindings()) {
			return true;
		}
		return this.photosView.hasPendingBindings();
	}

	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
			// Only the view model variable is accepted; any other id returns false, so the caller
			// knows it was not applied.
			case com.torsavex.quickoffers.BR.viewModel:
				setViewModel((ReviewViewModel) variable);
				return true;
		}
		return false;
	}

	public void setViewModel(ReviewViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 16 is part of every mask in executeBindings, so a new view model refreshes all
			// four observables and their registrations.
			this.mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(com.torsavex.quickoffers.BR.viewModel);
		super.requestRebind();
	}

	public ReviewViewModel getViewModel() {
		return this.mViewModel;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			// Takes and clears the flags in one locked step; a change arriving during the bind
			// sets fresh bits and is handled on the next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ReviewViewModel viewModel = this.mViewModel;
		Survey viewModelSurveyGet = null;
		TransactionContact viewModelContactGet = null;
		ObservableField<TransactionContact> viewModelContact = null;
		boolean viewModelGreenButtonEnabledGet = false;
		ObservableBoolean viewModelGreenButtonEnabled = null;
		ObservableField<Survey> viewModelSurvey = null;
		ObservableField<Vehicle> viewModelVehicle = null;
		Vehicle viewModelVehicleGet = null;
		if ((dirtyFlags & 63L) != 0L) {
			if ((dirtyFlags & 49L) != 0L) {
				if (viewModel != null) {
					viewModelContact = viewModel.contact;
				}
				// Re-registers slot 0 on the current observable and drops the old one. With a null
				// view model the registration is cleared and null is pushed to the contact view.
				updateRegistration(0, viewModelContact);
				if (viewModelContact != null) {
					viewModelContactGet = viewModelContact.get();
				}
			}
			if ((dirtyFlags & 50L) != 0L) {
				if (viewModel != null) {
					viewModelSurvey = viewModel.survey;
				}
				updateRegistration(1, viewModelSurvey);
				if (viewModelSurvey != null) {
					viewModelSurveyGet = viewModelSurvey.get();
				}
			}
			if ((dirtyFlags & 52L) != 0L) {
				if (viewModel != null) {
					viewModelGreenButtonEnabled = viewModel.greenButtonEnabled;
				}
				updateRegistration(2, viewModelGreenButtonEnabled);
				if (viewModelGreenButtonEnabled != null) {
					viewModelGreenButtonEnabledGet = viewModelGreenButtonEnabled.get();
				}
			}
			if ((dirtyFlags & 56L) != 0L) {
				if (viewModel != null) {
					viewModelVehicle = viewModel.vehicle;
				}
				updateRegistration(3, viewModelVehicle);
				if (viewModelVehicle != null) {
					viewModelVehicleGet = viewModelVehicle.get();
				}
			}
		}
		// Applies only what changed. For example, toggling greenButtonEnabled sets bit 4, so
		// dirtyFlags is 4, and of the masks 49, 50, 52 and 56 only 52 matches, so just the submit
		// button's enabled state is updated.
		if ((dirtyFlags & 52L) != 0L) {
			this.actionSubmit.setEnabled(viewModelGreenButtonEnabledGet);
		}
		if ((dirtyFlags & 49L) != 0L) {
			this.contactInformationView.setContact(viewModelContactGet);
		}
		if ((dirtyFlags & 56L) != 0L) {
			this.myCarView.setVehicle(viewModelVehicleGet);
			this.carInformationView.setVehicle(viewModelVehicleGet);
		}
		if ((dirtyFlags & 50L) != 0L) {
			this.carHistoryView.setSurvey(viewModelSurveyGet);
			this.carConditionView.setSurvey(viewModelSurveyGet);
			this.photosView.setSurvey(viewModelSurveyGet);
		}
		// Runs the included bindings' pending work in the same pass, so their views match this
		// binding after a single call.
		this.contactInformationView.executePendingBindings();
		this.myCarView.executePendingBindings();
		this.carInformationView.executePendingBindings();
		this.carHistoryView.executePendingBindings();
		this.carConditionView.executePendingBindings();
		this.photosView.executePendingBindings();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot index passed to updateRegistration; the return value reports
		// whether the change marked anything dirty.
		switch (localFieldId) {
			case 0:
				return onChangeContact(((ObservableField<TransactionContact>) object), fieldId);
			case 1:
				return onChangeSurvey(((ObservableField<Survey>) object), fieldId);
			case 2:
				return onChangeGreenButtonEnabled(((ObservableBoolean) object), fieldId);
			case 3:
				return onChangeVehicle(((ObservableField<Vehicle>) object), fieldId);
		}
		return false;
	}

	private boolean onChangeContact(ObservableField<TransactionContact> ViewModelContact, int fieldId) {
		switch (fieldId) {
			// Only whole-object changes (BR._all) are tracked; other field ids are ignored and
			// return false.
			case com.torsavex.quickoffers.BR._all:
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeSurvey(ObservableField<Survey> ViewModelSurvey, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized (this) {
					this.mDirtyFlags |= 2L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeGreenButtonEnabled(ObservableBoolean ViewModelGreenButtonEnabled, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized (this) {
					this.mDirtyFlags |= 4L;
				}
				return true;
		}
		return false;
	}

	private boolean onChangeVehicle(ObservableField<Vehicle> ViewModelVehicle, int fieldId) {
		switch (fieldId) {
			case com.torsavex.quickoffers.BR._all:
				synchronized (this) {
					this.mDirtyFlags |= 8L;
				}
				return true;
		}
		return false;
	}

	public static ActivityReviewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityReviewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent, so the root gets no layout params from a container.
		return bind(inflater.inflate(R.layout.activity_review, null, false), bindingComponent);
	}

	public static ActivityReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		return ((ActivityReviewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_review, root, attachToRoot, bindingComponent));
	}

	public static ActivityReviewBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityReviewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// The root's tag identifies the layout; a view from any other layout is rejected with a
		// RuntimeException rather than mapped wrongly.
		if (!"layout/activity_review_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityReviewBinding(bindingComponent, view);
	}
}
