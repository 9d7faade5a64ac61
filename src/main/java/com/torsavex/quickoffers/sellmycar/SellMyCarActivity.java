/*
 * Collects a ZIP code, checks it with a validation request and opens the VIN or plate lookup
 * screens with that ZIP as an extra. Every change to the bound zip field runs a property callback,
 * which starts a validation request once the text is five characters long. The activity itself is
 * the request listener; its onResponse and onException feed setIndicator or the error state. A
 * location receiver, registered only between onResume and onPause, supplies locationZip for the
 * use-location button. A ZIP marked valid is saved on pause and restored on the next create.
 */
package com.torsavex.quickoffers.sellmycar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.Observable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.location.LocationZIPCodeUpdateBroadcastReceiver;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.PreferenceKeys;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivitySellMyCarBinding;
import com.torsavex.quickoffers.net.location.QuickOffersZIPValidationRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SellMyCarActivity extends AbstractQuickOffersNavigationActivity implements LocationZIPCodeUpdateBroadcastReceiver.LocationZIPCodeUpdateListener, NetworkRequestListener, TrackingStateProvider {

	private static final String TAG = SellMyCarActivity.class.getSimpleName();
	/**
	 * The length filter caps input at this size, and a validation request is sent only when the
	 * text reaches it.
	 */
	private static final int ZIP_CODE_LENGTH = 5;

	private SellMyCarActivityViewModel mViewModel = new SellMyCarActivityViewModel();
	private EditText mZIPEditText;
	private LocationZIPCodeUpdateBroadcastReceiver mLocationZIPCodeUpdateBroadcastReceiver;
	/**
	 * ZIP of the request in flight, kept so the retry dialog can resend the same value; null when
	 * the text is too short.
	 */
	private String mTempZIP = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActivitySellMyCarBinding binding = ActivitySellMyCarBinding.inflate(getLayoutInflater());

		binding.setViewModel(mViewModel);
		setContentView(binding.getRoot());

		mLocationZIPCodeUpdateBroadcastReceiver = new LocationZIPCodeUpdateBroadcastReceiver();

		mZIPEditText = binding.inputZipCode;

		final InputFilter[] zipCodeFilter = {new InputFilter.LengthFilter(ZIP_CODE_LENGTH)};
		mZIPEditText.setFilters(zipCodeFilter);

		binding.actionUseLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same ZIP is not checked again, so it keeps its validity
				if (!TextUtils.equals(mViewModel.zip.get(), mViewModel.locationZip.get())) {
					// A different ZIP is marked invalid before the copy so a stale valid flag is
					// not shown while the new one is checked.
					mViewModel.zipIsValid.set(false);
				}
				mViewModel.zip.set(mViewModel.locationZip.get());
				mZIPEditText.setSelection(mZIPEditText.length());
				mZIPEditText.requestFocus();
			}
		});

		mViewModel.zip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {

				// Any edit clears the inline error left by a 400 answer.
				mViewModel.zipDidError.set(false);

				mTempZIP = mViewModel.zip.get();

				if (mTempZIP != null) {
					if (mTempZIP.length() == ZIP_CODE_LENGTH) {
						QuickOffersZIPValidationRequest validationRequest = new QuickOffersZIPValidationRequest(getEnvironment(), null, null, mTempZIP);
						mViewModel.isValidatingZip.set(true);
						getRequestMediator().setRequest(validationRequest).setListener(SellMyCarActivity.this).startRequest();
					} else {
						mTempZIP = null;
						// Short input ends any validating state and marks the ZIP invalid; for
						// "902" no request is sent.
						setIndicator(false);
					}
				}
			}
		});

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		String savedZip = sp.getString(PreferenceKeys.ZIP, null);

		// The callback is registered above, so restoring a saved five-digit ZIP here starts its
		// validation at once.
		mViewModel.zip.set(savedZip);

		binding.actionWhyVin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				OmnitureUtils.trackAction(getTrackingState(), "Why do you need my VIN");

				MaterialDialogs.getBasicBuilder(SellMyCarActivity.this).customView(R.layout.view_why_vin, false).positiveText(android.R.string.ok).show();
			}
		});


		binding.actionScanOrEnterVin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "Scan or Enter VIN");

				final Intent vinLookupIntent = new Intent(getApplicationContext(), VinLookupActivity.class);
				// Both lookup screens receive the current ZIP text under the same extra key,
				// whether or not it was validated.
				vinLookupIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mViewModel.zip.get());
				startActivity(vinLookupIntent);
			}
		});

		binding.actionPlateLookup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackAction(getTrackingState(), "License Plate Lookup");

				final Intent plateLookupIntent = new Intent(getApplicationContext(), PlateLookupActivity.class);
				plateLookupIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mViewModel.zip.get());
				startActivity(plateLookupIntent);
			}
		});

	}

	@Override
	public String getTrackingState() {
		return "Sell My Car";
	}

	@Override
	public void onException(NetworkErrorResponse error, Exception exception) {
		// A status code of 400 in the error body means the ZIP itself was rejected and is shown
		// inline. Any other code, an unreadable body or a null error, as passed from onResponse,
		// leads to the retry dialog through the caught exceptions.
		setIndicator(false);

		try {
			JSONObject errorResponse = new JSONObject(error.getErrorBody());
			if (errorResponse.getInt("statusCode") == 400) {
				mViewModel.zipDidError.set(true);
			} else {
				presentZipErrorRetry(error, exception);
			}
		} catch (NullPointerException | JSONException e) {
			presentZipErrorRetry(error, exception);
		}
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// The answer's additionalInfo boolean decides whether the ZIP counts as valid.
			setIndicator(json.getBoolean("additionalInfo"));
		} catch (JSONException e) {
			// A malformed answer is wrapped as an IOException and passed on with no error
			// response.
			onException(null, new IOException(e));
		}
	}

	@Override
	public void onLocationZIPCodeUpdated(String zipCode) {
		// Null updates are ignored, so the last known location ZIP is kept.
		if (zipCode != null) {
			mViewModel.locationZip.set(zipCode);
		}
	}

	private void presentZipErrorRetry(NetworkErrorResponse error, Exception exception) {
		final MaterialDialog.Builder b = MaterialDialogs.getNetworkErrorBuilder(SellMyCarActivity.this, getString(R.string.error_preamble_sell_my_car_zip), error, exception, new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				// The retry resends mTempZIP, the value captured when validation was last started.
				QuickOffersZIPValidationRequest validationRequest = new QuickOffersZIPValidationRequest(getEnvironment(), null, null, mTempZIP);

				mViewModel.isValidatingZip.set(true);
				getRequestMediator().setRequest(validationRequest).setListener(SellMyCarActivity.this).startRequest();
			}
		});

		b.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mViewModel.zipIsValid.get()) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SellMyCarActivity.this);
			// Only a ZIP marked valid is saved, so onCreate never restores one that failed; commit
			// writes it synchronously.
			sp.edit().putString(PreferenceKeys.ZIP, mViewModel.zip.get()).commit();
		}
		// Paired with the registration in onResume, so location updates arrive only while the
		// screen is in the foreground.
		mLocationZIPCodeUpdateBroadcastReceiver.unregisterLocally(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mLocationZIPCodeUpdateBroadcastReceiver.registerLocally(this, this);
	}


	/**
	 * Ends the validating state and records the result; the keyboard is hidden only when the ZIP
	 * is valid.
	 */
	private void setIndicator(boolean zipIsValid) {
		mViewModel.isValidatingZip.set(false);
		mViewModel.zipIsValid.set(zipIsValid);
		if (zipIsValid) {
			super.dismissKeyboard(mZIPEditText);
		}
	}
}
