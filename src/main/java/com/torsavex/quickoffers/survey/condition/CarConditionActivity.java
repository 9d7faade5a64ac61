/*
 * Runs the vehicle-condition survey step: it opens one child screen per category and folds the
 * answered questions each returns into the shared view model. Each select handler packs the
 * category's current questions into an Intent and starts the child for a result under its own
 * request code; onActivityResult then matches that code and copies the returned questions back.
 * Next and Update both serialize the survey and save it. Once saved, onSurveySaved either returns
 * to the caller in edit mode or moves on to the photos step. The last serialized payload is kept
 * so a retry resends the same string.
 */
package com.torsavex.quickoffers.survey.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCarConditionBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.AbstractSurveyStepActivity;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.YesNoMaybeCommentActivity;
import com.torsavex.quickoffers.survey.condition.exterior.ExteriorConditionActivity;
import com.torsavex.quickoffers.survey.condition.interior.InteriorConditionActivity;
import com.torsavex.quickoffers.survey.condition.mechanical.MechanicalConditionActivity;
import com.torsavex.quickoffers.survey.condition.mechanical.warninglights.WarningLightsConditionActivity;
import com.torsavex.quickoffers.survey.condition.tiresbrakes.TiresBrakesActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.google.gson.Gson;

/**
 * Supplies "Step 2" as its tracking state and relies on the base class for saving, edit mode and
 * view-model access.
 */
public class CarConditionActivity extends AbstractSurveyStepActivity<CarConditionViewModel> implements TrackingStateProvider {
	private static final String TAG = CarConditionActivity.class.getSimpleName();
	/**
	 * Null until prepareSave first runs; after that it holds the exact JSON last sent to
	 * saveSurvey, which retrySaveSurvey reuses without rebuilding the payload.
	 */
	private String				mStep2SurveyJSON;
	
	/**
	 * Each child screen has its own request code so onActivityResult can tell which questions came
	 * back; any code not listed here falls through to the superclass.
	 */
	private static final int REQUEST_EXTERIOR_CONDITION      = 101;
	private static final int REQUEST_INTERIOR_CONDITION      = 201;
	private static final int REQUEST_MECHANICAL_CONDITION    = 301;
	/**
	 * Tires and brakes open the same TiresBrakesActivity, so only these two codes keep their
	 * launches apart, although both results are read from the same extra key.
	 */
	private static final int REQUEST_TIRES_CONDITION         = 401;
	private static final int REQUEST_BRAKES_CONDITION        = 501;
	private static final int REQUEST_WARNING_LIGHTS          = 601;
	private static final int REQUEST_SPARE_KEYS              = 701;
	
	@Override
	protected void onSurveyReady() {
		// nothing to Initialize
	}
	
	/**
	 * retrySaveSurvey
	 * Saves the last prepared survey payload again.
	 *
	 * @return void
	 */
	@Override
	protected void retrySaveSurvey() {
		// try a save again
		saveSurvey( mStep2SurveyJSON );
	}
	
	/**
	 * prepareSave
	 * Prepare the survey and then save it.
	 *
	 * @return void
	 */
	private void prepareSave() {
		// The payload is built from the view model's current survey, so answers copied in by
		// onActivityResult are included.
		Survey srv = SurveyUtils.getSurveyForSavePayload(this, getViewModel().survey.get());
		Gson gson = new Gson();
		// Stored before saving so that a failed save can be retried with an identical payload.
		mStep2SurveyJSON = gson.toJson( srv );
		
		saveSurvey( mStep2SurveyJSON );
	}
	
	/**
	 * onSurveySaved
	 * Callback from saveSurvey when save was successful.
	 *
	 * @return void
	 */
	@Override
	protected void onSurveySaved() {
		// if in edit mode, this just needs to complete and go back
		if( getViewModel().editMode.get() ) {
			// In edit mode the step was opened to change answers, so it returns RESULT_OK with an
			// empty Intent and closes instead of moving forward.
			setResult(RESULT_OK, new Intent());
			finish();
		} 
		
		// if NOT in edit mode, this should just continue
		else {
			// Outside edit mode, a successful save moves the flow on to the photo step.
			startSurveyStepActivity(AddPhotosActivity.class);
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		ActivityCarConditionBinding binding = ActivityCarConditionBinding.inflate( getLayoutInflater() );
		setContentView( binding.getRoot() );
		// The view model is built from the vehicle the base activity provides and set on the
		// binding before the binding is passed to initViewModel.
		binding.setViewModel( new CarConditionViewModel(getVehicle()) );
		
		binding.actionNext.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the Next button records a tracking action, tagged with this step's "Step 2"
				// state, before it saves.
				OmnitureUtils.trackAction(getTrackingState(), "Next");
				prepareSave();
			}
		} );
		
		binding.actionUpdate.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Update saves through the same path as Next but records no tracking action;
				// onSurveySaved then chooses between finishing and moving on.
				prepareSave();
			}
		} );
		
		binding.actionCancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the step without saving, so any answers collected since the last
				// save are dropped.
				CarConditionActivity.this.finish();
			}
		} );
		
		// Called after the click listeners are in place, with the same view model the binding
		// holds.
		this.initViewModel(binding.getViewModel());
	}
	
	/**
	 * selectMechanicalCondition
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param v View
	 */
	public void selectMechanicalCondition( View v ) {
		Intent intent = new Intent( getApplicationContext(), MechanicalConditionActivity.class );
		// EXTRA_SELECTION carries the category's current summary value so the child screen can
		// show the existing choice.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION", getViewModel().mechanicalCategoryViewModel.categoryYesNo.get() );
		
		// Each question is sent under its own code as the extra key, and onActivityResult reads
		// the result back under the same four keys, so the child must return them under those
		// names.
		intent.putExtra( "ENGINE",       this.getViewModel().getQuestion("ENGINE") );
		intent.putExtra( "TRANS",        this.getViewModel().getQuestion("TRANS") );
		intent.putExtra( "FLUIDLK",      this.getViewModel().getQuestion("FLUIDLK") );
		intent.putExtra( "ACHEAT",       this.getViewModel().getQuestion("ACHEAT") );
		
		// Handled by the REQUEST_MECHANICAL_CONDITION case in onActivityResult.
		startActivityForResult( intent, REQUEST_MECHANICAL_CONDITION );
	}
	
	/**
	 * selectInteriorCondition
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param v View
	 */
	public void selectInteriorCondition( View v ) {
		Intent intent = new Intent( getApplicationContext(), InteriorConditionActivity.class );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION", getViewModel().interiorCategoryViewModel.categoryYesNo.get() );
		
		intent.putExtra( "SEATS",        this.getViewModel().getQuestion("SEATS") );
		intent.putExtra( "CARPET",       this.getViewModel().getQuestion("CARPET") );
		intent.putExtra( "INTSCENT",     this.getViewModel().getQuestion("INTSCENT") );
		intent.putExtra( "INTDMG",       this.getViewModel().getQuestion("INTDMG") );
		
		startActivityForResult( intent, REQUEST_INTERIOR_CONDITION );
	}
	
	/**
	 * selectExteriorCondition
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param v View
	 */
	public void selectExteriorCondition( View v ) {
		Intent intent = new Intent( getApplicationContext(), ExteriorConditionActivity.class );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION", getViewModel().exteriorCategoryViewModel.categoryYesNo.get() );
		
		intent.putExtra( "PAINT",        this.getViewModel().getQuestion("PAINT") );
		intent.putExtra( "BODY",         this.getViewModel().getQuestion("BODY") );
		intent.putExtra( "GLASS",        this.getViewModel().getQuestion("GLASS") );
		intent.putExtra( "LIGHTS",       this.getViewModel().getQuestion("LIGHTS") );
		
		startActivityForResult( intent, REQUEST_EXTERIOR_CONDITION );
	}
	
	/**
	 * selectSpareKeys
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param view View
	 */
	public void selectSpareKeys( View view ) {
		Intent intent = new Intent( getApplicationContext(), YesNoMaybeCommentActivity.class );
		// Spare keys has no dedicated screen; the generic yes/no/maybe screen is configured
		// through its title and prompt extras.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE", getString(R.string.category_spare_keys) );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_PROMPT",         getString(R.string.question_spare_keys) );
		// The KEYSFOBS question goes in and comes back under the generic EXTRA_QUESTION key, not
		// under its code.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_QUESTION",       getViewModel().getQuestion( "KEYSFOBS" ));
		// The comment section is switched off for this question.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SHOW_COMMENT_SECTION", false );
		
		startActivityForResult( intent, REQUEST_SPARE_KEYS );
	}
	
	/**
	 * selectWarningLights
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param v View
	 */
	public void selectWarningLights( View v ) {
		Intent intent = new Intent( getApplicationContext(), WarningLightsConditionActivity.class );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION", getViewModel().warningLightsCategoryViewModel.categoryYesNo.get() );
		
		// Warning lights pass a single question, read back under the same WARNLITE key.
		intent.putExtra( "WARNLITE", this.getViewModel().getQuestion("WARNLITE") );
		
		startActivityForResult( intent, REQUEST_WARNING_LIGHTS );
	}
	
	/**
	 * selectTiresCondition
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param v View
	 */
	public void selectTiresCondition( View v ) {
		Intent intent = new Intent( getApplicationContext(), TiresBrakesActivity.class );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE", getString(R.string.activity_label_tires_condition) );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_PROMPT",         getString(R.string.prompt_tires_condition) );
		// Unlike the category screens, the selection here is the tire condition value from the
		// tires/brakes view model, not the category yes/no value.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION",      this.getViewModel().tiresBrakesCategoryViewModel.tireCondition.get());
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_QUESTION",       getViewModel().getQuestion("TIRES") );
		
		startActivityForResult( intent, REQUEST_TIRES_CONDITION );
	}
	
	/**
	 * selectBrakesCondition
	 * Handle the onClick event.
	 *
	 * @return void
	 * @param view View
	 */
	public void selectBrakesCondition( View view ) {
		Intent intent = new Intent( getApplicationContext(), TiresBrakesActivity.class );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE", getString(R.string.activity_label_brakes_condition) );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_PROMPT",         getString(R.string.prompt_brakes_condition) );
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_SELECTION",      this.getViewModel().tiresBrakesCategoryViewModel.brakeCondition.get());
		// The brakes screen differs from the tires screen only in its title, prompt, selected
		// value and question code.
		intent.putExtra( "com.torsavex.quickoffers.extras.EXTRA_QUESTION",       getViewModel().getQuestion("BRAKES") );
		
		startActivityForResult( intent, REQUEST_BRAKES_CONDITION );
	}
	
	@Override
	public String getTrackingState() {
		// Fixed label that the Next button passes with its "Next" tracking action.
		return "Step 2";
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// Called for every returned result, before the request code is examined.
		skipNextTrackState();
		
		switch(requestCode) {
			case REQUEST_MECHANICAL_CONDITION:
				// Results are applied only on RESULT_OK; a cancelled child leaves the view model's
				// questions unchanged.
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("ENGINE") );
					getViewModel().setQuestion( data.getParcelableExtra("TRANS") );
					getViewModel().setQuestion( data.getParcelableExtra("FLUIDLK") );
					getViewModel().setQuestion( data.getParcelableExtra("ACHEAT") );
				}
				break;
			case REQUEST_TIRES_CONDITION:
				if( resultCode == RESULT_OK ) {
					// The tires screen returns its one question under the generic EXTRA_QUESTION
					// key.
					getViewModel().setQuestion( data.getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION") );
				}
				break;
			case REQUEST_BRAKES_CONDITION:
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION") );
				}
				break;
			case REQUEST_INTERIOR_CONDITION:
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("SEATS") );
					getViewModel().setQuestion( data.getParcelableExtra("CARPET") );
					getViewModel().setQuestion( data.getParcelableExtra("INTSCENT") );
					getViewModel().setQuestion( data.getParcelableExtra("INTDMG") );
					
				}
				break;
			case REQUEST_EXTERIOR_CONDITION:
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("PAINT") );
					getViewModel().setQuestion( data.getParcelableExtra("BODY") );
					getViewModel().setQuestion( data.getParcelableExtra("GLASS") );
					getViewModel().setQuestion( data.getParcelableExtra("LIGHTS") );
				}
				break;
			case REQUEST_WARNING_LIGHTS:
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("WARNLITE") );
				}
				break;
			case REQUEST_SPARE_KEYS:
				if( resultCode == RESULT_OK ) {
					getViewModel().setQuestion( data.getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_QUESTION") );
				}
				break;
			default:
				// Codes this activity did not issue go to the superclass, which may have started
				// activities of its own.
				super.onActivityResult( requestCode, resultCode, data );
		}
	}
}
