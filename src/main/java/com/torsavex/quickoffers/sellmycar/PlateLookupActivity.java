/*
 * Looks up a vehicle from a license plate and the state it is registered in, then hands the
 * resulting VIN to the inherited retrieveVIN. onCreate binds the view model and starts the states
 * request. It keeps the state spinner disabled, holding only a placeholder entry, until
 * mStatesListener fills it. The Find Car button calls requestPlateToVIN, whose answer reaches
 * mPlateToVinListener; that listener handles one, none or several matching vehicles. Plate
 * requests set isBusy until their listener answers, and both listeners offer a retry dialog when a
 * request or the parsing of its answer fails.
 */
package com.torsavex.quickoffers.sellmycar;

import android.databinding.Observable;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.quickoffers.AbstractVehicleRetrieveActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityPlateLookupBinding;
import com.torsavex.quickoffers.model.NamedObjectComparator;
import com.torsavex.quickoffers.model.StringIDObject;
import com.torsavex.quickoffers.net.location.QuickOffersRetrieveStatesRequest;
import com.torsavex.quickoffers.net.vin.QuickOffersPlateToVINRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateLookupActivity extends AbstractVehicleRetrieveActivity implements TrackingStateProvider {

	private static final String TAG = PlateLookupActivity.class.getSimpleName();

	/**
	 * A plate-to-VIN answer with exactly this many vehicles is used directly, without asking the
	 * user to choose.
	 */
	private static final int UNIQUE_VEHICLE_COUNT = 1;

	/**
	 * Placeholder kept at index 0 of the spinner, both before the states arrive and after they are
	 * sorted.
	 */
	private static final StringIDObject SELECT_STATE = new StringIDObject("0", "Select State");

	private PlateLookupActivityViewModel mViewModel = new PlateLookupActivityViewModel();
	private ArrayAdapter<StringIDObject> mStatesAdapter;
	private Spinner mStateSpinner;
	/**
	 * Last plate value written back with its spaces removed; the plate callback compares against
	 * it so that its own set call does not strip the text again.
	 */
	private String mPlateNoWhiteSpace;

	private NetworkRequestListener mPlateToVinListener = new NetworkRequestListener() {

		@Override
		public void onResponse(String response) {
			mViewModel.isBusy.set(false);

			JSONArray vehiclesJSONArray;

			try {
				JSONObject responseJSON = new JSONObject(response);
				int vehicleCount = responseJSON.getInt("vehicleCount");

				vehiclesJSONArray = responseJSON.getJSONArray("vehicles");

				// The count decides the path: 1 sends the first vehicle's code straight on, 0 or
				// less shows a not-found dialog, and 2 or more lets the user pick from the
				// descriptions.
				if (vehicleCount == UNIQUE_VEHICLE_COUNT) {
					final String vin = vehiclesJSONArray.getJSONObject(0).getString("code");
					retrieveVIN(vin);
				} else if (vehicleCount <= 0) {
					MaterialDialogs.getErrorBuilder(PlateLookupActivity.this).title(R.string.error_title_plate_not_found).content(R.string.error_message_plate_not_found)
							.positiveText(android.R.string.ok).show();
				} else {
					// The choice list is sized from the vehicles array itself, and the items keep
					// the array order, so a tapped position indexes the same entry again in
					// onSelection.
					final CharSequence[] items = new CharSequence[vehiclesJSONArray.length()];

					for (int i = 0; i < vehiclesJSONArray.length(); i++) {
						final String vehicleDescription = vehiclesJSONArray.getJSONObject(i).getString("description");
						items[i] = vehicleDescription;
					}

					SpannableStringBuilder msg = new SpannableStringBuilder(getString(R.string.plate_to_vin_mulitple_vehicle_preamble));
					msg.append('\n').append('\n');
					// The bold span starts after the preamble and its two newlines; for a
					// 20-character preamble, start is 22 and the span runs to the end of the
					// appended text.
					int start = msg.length();
					msg.append(getString(R.string.plate_to_vin_mutliple_vehicle_bold_text));
					msg.setSpan(new StyleSpan(Typeface.BOLD), start, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

					MaterialDialogs.getListBuilder(PlateLookupActivity.this).title(R.string.multiple_vehicle_modal_title).content(msg).items(items)
							.itemsCallback(new MaterialDialog.ListCallback() {

								@Override
								public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
									try {
										final String vin = vehiclesJSONArray.getJSONObject(position).getString("code");

										retrieveVIN(vin);
									} catch (JSONException e) {
										// A vehicle entry without a code is ignored.
									}
								}
							}).itemsColorRes(R.color.colorAccent).show();
				}
			} catch (JSONException e) {
				// A malformed answer is treated as a failed request with no error response, so it
				// also gets the retry dialog.
				onException(null, e);
			}
		}

		@Override
		public void onException(NetworkErrorResponse error, Exception exception) {
			mViewModel.isBusy.set(false);
			MaterialDialogs.getNetworkErrorBuilder(PlateLookupActivity.this, "Unable to perform plate lookup", error, exception, new MaterialDialog.SingleButtonCallback() {

				@Override
				public void onClick(MaterialDialog dialog, DialogAction which) {
					// Retrying reads the current plate and spinner selection again instead of
					// reusing the failed request.
					requestPlateToVIN();
					dialog.dismiss();
				}
			}).show();
		}
	};

	/**
	 * Fills the state spinner from the states request and enables it only once the list has been
	 * parsed.
	 */
	private NetworkRequestListener mStatesListener = new NetworkRequestListener() {

		@Override
		public void onResponse(String response) {
			try {
				List<StringIDObject> stateList = new Gson().fromJson(response, new TypeToken<List<StringIDObject>>() {
				}.getType());
				// The placeholder is inserted after sorting so it stays first whatever its name
				// sorts to.
				Collections.sort(stateList, new NamedObjectComparator());
				stateList.add(0, SELECT_STATE);

				// Clearing first replaces the lone placeholder added in onCreate, so it is not
				// listed twice.
				mStatesAdapter.clear();
				mStatesAdapter.addAll(stateList);


				mStateSpinner.setEnabled(true);

			} catch (JsonSyntaxException e) {
				onException(null, e);
			}
		}

		@Override
		public void onException(NetworkErrorResponse error, Exception exception) {
			MaterialDialogs.getNetworkErrorBuilder(PlateLookupActivity.this, "Unable to retrieve states", error, exception, new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(MaterialDialog dialog, DialogAction which) {
					// The retry sends a fresh states request to the same listener, so a success
					// there fills and enables the spinner.
					final QuickOffersRetrieveStatesRequest request = new QuickOffersRetrieveStatesRequest(getEnvironment(), null, null);


					getRequestMediator().setRequest(request).setListener(mStatesListener).startRequest();
				}
			}).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityPlateLookupBinding binding = ActivityPlateLookupBinding.inflate(getLayoutInflater());

		binding.setViewModel(mViewModel);

		setContentView(binding.getRoot());

		QuickOffersRetrieveStatesRequest qoRetrieveStatesRequest = new QuickOffersRetrieveStatesRequest(getEnvironment(), null, null);
		getRequestMediator().setRequest(qoRetrieveStatesRequest).setListener(mStatesListener).startRequest();

		mStateSpinner = binding.statesSpinner;

		List<StringIDObject> stringObjectList = new ArrayList<>();
		// The spinner starts with only the placeholder and is disabled, so nothing can be chosen
		// before the states list arrives.
		stringObjectList.add(SELECT_STATE);

		mStatesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, android.R.id.text1, stringObjectList);
		mStatesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mStateSpinner.setAdapter(mStatesAdapter);
		mStateSpinner.setEnabled(false);

		mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				//Observe position changes.
				mViewModel.selectedStateIndex.set(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// AllCaps upper-cases typed plate letters before they reach the bound plate field.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.AllCaps();
		binding.inputPlate.setFilters(filterArray);

		mViewModel.plate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Strips spaces from the plate and writes the result back; for "AB 123" the field
				// becomes "AB123", and the nested change event then matches mPlateNoWhiteSpace and
				// skips this branch.
				if (!mViewModel.plate.get().equals(mPlateNoWhiteSpace)) {
					mPlateNoWhiteSpace = mViewModel.plate.get().replace(" ", "");
					mViewModel.plate.set(mPlateNoWhiteSpace);
				}

				// The cursor is put back at the end after each change, including the rewrite
				// above.
				binding.inputPlate.setSelection(mViewModel.plate.get().length());
			}
		});

		binding.actionPlateLookupFindCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "Find Car");
				requestPlateToVIN();
			}
		});
	}

	/**
	 * Sends the plate and the id of the spinner's current item; isBusy stays set until
	 * mPlateToVinListener answers either way.
	 */
	private void requestPlateToVIN() {
		mViewModel.isBusy.set(true);
		StringIDObject selectedState = (StringIDObject) mStateSpinner.getSelectedItem();

		final QuickOffersPlateToVINRequest request = new QuickOffersPlateToVINRequest(getEnvironment(), null, null, mViewModel.plate.get(), selectedState.getId());

		getRequestMediator().setRequest(request).setListener(mPlateToVinListener).startRequest();

	}

	@Override
	public String getTrackingState() {
		return "License Plate Lookup";
	}

	@Override
	protected void onScanResult(Barcode barcode) {
		//Not used
	}

	/**
	 * Overrides a base class hook and reuses isBusy, the same flag the plate request sets.
	 */
	@Override
	protected void onRetrieveStart() {
		mViewModel.isBusy.set(true);
	}

	@Override
	protected void onRetrieveEnd() {
		mViewModel.isBusy.set(false);
	}
}
