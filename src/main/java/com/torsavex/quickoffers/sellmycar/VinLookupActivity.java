/*
 * Lets the user type or scan a VIN and passes it to the inherited retrieveVIN from the Done key,
 * the Find Car button or a scan result. A callback on the bound vin field strips spaces and sets
 * vinIsValid once the text reaches VIN_LENGTH. That flag decides whether onPause saves the VIN for
 * the next create to restore.
 */
package com.torsavex.quickoffers.sellmycar;

import android.content.SharedPreferences;
import android.databinding.Observable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.quickoffers.AbstractVehicleRetrieveActivity;
import com.torsavex.quickoffers.PreferenceKeys;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityVinLookupBinding;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.google.android.gms.vision.barcode.Barcode;

public class VinLookupActivity extends AbstractVehicleRetrieveActivity implements TrackingStateProvider {

	private static final String TAG = VinLookupActivity.class.getSimpleName();
	private VinLookupViewModel mViewModel = new VinLookupViewModel();

	private EditText mVINEditText;
	private String mVinNoWhiteSpace;

	@Override
	public String getTrackingState() {
		return "VIN Lookup";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActivityVinLookupBinding binding = ActivityVinLookupBinding.inflate(getLayoutInflater());
		binding.setViewModel(mViewModel);
		setContentView(binding.getRoot());

		mVINEditText = binding.inputVin;

		// Input is capped at VIN_LENGTH and upper-cased as it is typed.
		final InputFilter[] vinFilter = {new InputFilter.LengthFilter(VIN_LENGTH), new InputFilter.AllCaps()};
		mVINEditText.setFilters(vinFilter);
		mVINEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					retrieveVIN(mViewModel.vin.get());
					// Returning true consumes the Done action; other actions are left to default
					// handling.
					return true;
				}
				return false;
			}
		});

		binding.actionFindCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "Find Car");
				retrieveVIN(mViewModel.vin.get());
			}
		});

		binding.actionScanVinBarcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "Scan VIN Barcode");
				startScanner();
			}
		});

		binding.actionWhereVin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "Where can I find my VIN");
				MaterialDialogs.getBasicBuilder(VinLookupActivity.this).customView(R.layout.view_where_vin, false).positiveText(android.R.string.ok).show();
			}
		});

		mViewModel.vin.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Spaces are removed and written back; the nested change event then equals
				// mVinNoWhiteSpace, so this branch does not run again.
				if (!mViewModel.vin.get().equals(mVinNoWhiteSpace)) {
					mVinNoWhiteSpace = mViewModel.vin.get().replace(" ", "");
					mViewModel.vin.set(mVinNoWhiteSpace);
				}

				// Once the text is full length the cursor is left where it is; shorter text has it
				// moved to the end.
				if (mViewModel.vin.get().length() < VIN_LENGTH)
					mVINEditText.setSelection(mVINEditText.length());
				mViewModel.vinIsValid.set(mViewModel.vin.get().length() >= VIN_LENGTH);
			}
		});

		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		final String savedVin = sp.getString(PreferenceKeys.VIN, null);

		// Set after the callback is registered, so a restored VIN is cleaned and checked for
		// length like typed input.
		mViewModel.vin.set(savedVin);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a VIN that reached full length is saved; commit writes it synchronously.
		if (mViewModel.vinIsValid.get()) {
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			sp.edit().putString(PreferenceKeys.VIN, mViewModel.vin.get()).commit();
		}
	}

	@Override
	protected void onScanResult(Barcode barcode) {
		// Setting the field runs the space-stripping callback before the lookup reads the value
		// back.
		mViewModel.vin.set(barcode.displayValue);
		mVINEditText.setSelection(mVINEditText.length());
		mVINEditText.requestFocus();
		retrieveVIN(mViewModel.vin.get());
	}

	@Override
	protected void onRetrieveStart() {
		// Overrides a base class hook to show the retrieval-in-progress state.
		mViewModel.isValidatingVin.set(true);
	}

	@Override
	protected void onRetrieveEnd() {
		mViewModel.isValidatingVin.set(false);
	}
}
