/*
 * Holds one child view model per condition category and passes the step's survey on to each of
 * them whenever it changes, so every category works from the same survey object.
 */
package com.torsavex.quickoffers.survey.condition;

import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.VehicleViewModel;
import com.torsavex.quickoffers.survey.condition.exterior.ExteriorCategoryViewModel;
import com.torsavex.quickoffers.survey.condition.interior.InteriorCategoryViewModel;
import com.torsavex.quickoffers.survey.condition.mechanical.MechanicalCategoryViewModel;
import com.torsavex.quickoffers.survey.condition.mechanical.SpareKeysCategoryViewModel;
import com.torsavex.quickoffers.survey.condition.mechanical.warninglights.WarningLightsCategoryViewModel;
import com.torsavex.quickoffers.survey.condition.tiresbrakes.TiresBrakesCategoryViewModel;

public class CarConditionViewModel extends VehicleViewModel {
	private static final String TAG = CarConditionViewModel.class.getSimpleName();
	
	/**
	 * Each category view model is created once with this object and never replaced, so the binding
	 * and the activity can hold references to them.
	 */
	public final ExteriorCategoryViewModel      exteriorCategoryViewModel      = new ExteriorCategoryViewModel();
	public final InteriorCategoryViewModel      interiorCategoryViewModel      = new InteriorCategoryViewModel();
	public final MechanicalCategoryViewModel    mechanicalCategoryViewModel    = new MechanicalCategoryViewModel();
	public final SpareKeysCategoryViewModel     spareKeysCategoryViewModel     = new SpareKeysCategoryViewModel();
	public final WarningLightsCategoryViewModel warningLightsCategoryViewModel = new WarningLightsCategoryViewModel();
	public final TiresBrakesCategoryViewModel   tiresBrakesCategoryViewModel   = new TiresBrakesCategoryViewModel();
	
	public CarConditionViewModel(Vehicle vehicle) {
		super(vehicle);
	}
	
	@Override
	protected void onSurveyChange() {
		// The parent class is updated first, so survey.get() returns the new survey before it is
		// handed to the children.
		super.onSurveyChange();
		
		exteriorCategoryViewModel.survey.set(survey.get());
		// ObservableField.set fires only when the reference changes, so notifyChange forces
		// observers to react even when the same survey instance is set again.
		exteriorCategoryViewModel.survey.notifyChange();
		
		interiorCategoryViewModel.survey.set(survey.get());
		interiorCategoryViewModel.survey.notifyChange();
		
		mechanicalCategoryViewModel.survey.set(survey.get());
		mechanicalCategoryViewModel.survey.notifyChange();
		
		spareKeysCategoryViewModel.survey.set(survey.get());
		spareKeysCategoryViewModel.survey.notifyChange();
		
		warningLightsCategoryViewModel.survey.set(survey.get());
		warningLightsCategoryViewModel.survey.notifyChange();

		// Tires and brakes receive the survey in the same way as the other categories.
		tiresBrakesCategoryViewModel.survey.set(survey.get());
		tiresBrakesCategoryViewModel.survey.notifyChange();
	}
}
