/*
 * Collects mileage, style (trim), colors, interior type and features for a vehicle, then saves the
 * vehicle. onCreate rebuilds the Vehicle from JSON in the launching intent and binds it through a
 * CarInformationViewModel, which decides when the green button is enabled. Each select method
 * opens SelectorActivity with a list taken from the view model under its own request code, and
 * onActivityResult hands the returned list to the matching view model setter. submitVehicleInfo
 * writes the mileage into the vehicle, stores its JSON in the default shared preferences keyed by
 * VIN and sends it with the ZIP code. On success, edit mode ends with RESULT_OK; otherwise the
 * flow moves on to CarHistoryActivity.
 */
package com.torsavex.quickoffers.survey.information;

import android.databinding.Observable;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.util.LoggingUtils;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCarInformationBinding;
import com.torsavex.quickoffers.model.vehicle.BlackBookTrim;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.net.vehicle.QuickOffersVehicleSaveRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.history.CarHistoryActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CarInformationActivity extends AbstractQuickOffersNavigationActivity implements TrackingStateProvider {

  /**
   * Tag used when logging the outgoing vehicle JSON.
   */
  private static final String TAG = CarInformationActivity.class.getSimpleName();

  /**
   * ZIP code from the launching intent, forwarded to the save request and to CarHistoryActivity.
   */
  private String mZIP;
  private CarInformationViewModel mViewModel;

  /**
   * Request codes for SelectorActivity launches; each must be distinct so onActivityResult can
   * route the returned list to the right setter.
   */
  private static final int REQUEST_STYLE_SELECTION = 101;
  private static final int REQUEST_EXT_COLOR = 201;
  private static final int REQUEST_INT_COLOR = 301;
  private static final int REQUEST_INT_TYPE = 401;
  private static final int REQUEST_FEATURES = 501;

  /**
   * Groups digits in threes, so 1234567 formats as "1,234,567"; CarInformationViewModel also uses
   * it to show a saved odometer value.
   */
  public static final DecimalFormat MILEAGE_FORMAT = new DecimalFormat("###,###,###");
  /**
   * Counts every character in the field, including the commas the formatter inserts, so "999,999"
   * already uses all seven.
   */
  private static final int MAX_MILEAGE_INPUT_LENGTH = 7;

  @Override
  public String getTrackingState() {
    return "Car Information";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    skipNextTrackState();
    ArrayList selectedItems;

    // Each case reads the full list SelectorActivity returns under EXTRA_RESULT, with selection
    // flags updated, and hands it to the matching view model setter; any result other than
    // RESULT_OK, such as a back press, leaves the view model unchanged.
    switch (requestCode) {

      case REQUEST_STYLE_SELECTION:
        if(resultCode == RESULT_OK) {
          // Get selected model list from result.
          selectedItems = data.getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT");
          mViewModel.setBlackBookTrims(selectedItems);
        }
        break;

      case REQUEST_EXT_COLOR:
        if(resultCode == RESULT_OK) {
          // Get selected model list from result.
          selectedItems = data.getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT");
          mViewModel.setExteriorColors(selectedItems);
        }
        break;

      case REQUEST_INT_COLOR:
        if(resultCode == RESULT_OK) {
          // Get selected model list from result.
          selectedItems = data.getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT");
          mViewModel.setInteriorColors(selectedItems);
        }
        break;

      case REQUEST_INT_TYPE:
        if(resultCode == RESULT_OK) {
          // Get selected model list from result.
          selectedItems = data.getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT");
          mViewModel.setInteriorTypes(selectedItems);
        }
        break;

      case REQUEST_FEATURES:
        if(resultCode == RESULT_OK) {
          // Get selected model list from result.
          selectedItems = data.getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT");
          mViewModel.setFeatures(selectedItems);
        }
        break;

      // Codes not issued by this activity go to the base class.
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActivityCarInformationBinding binding = ActivityCarInformationBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mZIP = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE");

    // Restrict max input to 7 chars.
    binding.inputMileage.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_MILEAGE_INPUT_LENGTH)});

    // Build the view model from the vehicle JSON.
    String json = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE_RETRIEVE_JSON");
    // Gson maps the JSON onto a Vehicle; the view model keeps this same instance as its payload,
    // so selections and the mileage written later end up on it.
    mViewModel = new CarInformationViewModel(new Gson().fromJson(json, Vehicle.class));
    binding.setViewModel(mViewModel);

    // Format the entered mileage.
    mViewModel.mileage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // Setting the formatted value fires this callback again; comparing against the last
        // formatted string stops that second call from reformatting. For example, typing "12345"
        // sets "12,345", and the repeat call sees "12,345" unchanged and only moves the cursor.
        if (!mViewModel.mileage.get().equals(mFormattedMileage)) {
          String num = mViewModel.mileage.get().replace(",", "");
          // An emptied field is left as is, since parsing an empty string would throw.
          if (!num.equals("")) {
           mFormattedMileage = MILEAGE_FORMAT.format(Integer.parseInt(num));
            mViewModel.mileage.set(mFormattedMileage);
          }
        }

        // Force curser to end.
        binding.inputMileage.setSelection(binding.inputMileage.length());
      }
    });

    // Only the presence of the extra matters, not its value.
    binding.getViewModel().editMode.set(getIntent().hasExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE"));

    // Wire up our listeners and go.
    binding.actionNext.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        OmnitureUtils.trackAction(getTrackingState(), "Next");
        submitVehicleInfo();
      }
    });
    binding.actionUpdate.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        submitVehicleInfo();
      }
    });
    binding.actionCancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Cancel leaves without saving anything.
        finish();
      }
    });
  }

  /**
   * Last string the mileage formatter wrote; it starts null, so the first non-empty change is
   * always formatted.
   */
  private String mFormattedMileage;

  /** Opens the style selector. */
  public void selectStyle(View v) {
    // Passes every trim with its selected flag; SelectorActivity runs in its default single-choice
    // mode, so tapping a trim returns at once.
    Intent activityIntent = new Intent(getApplicationContext(), SelectorActivity.class);
    // Retrieve all selectable object from view model.
    activityIntent.putParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST",
        (ArrayList) mViewModel.getPayload().getBlackBookTrims());
    activityIntent
        .putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE", getString(R.string.category_style));
    startActivityForResult(activityIntent, REQUEST_STYLE_SELECTION);
  }

  /**
   * Opens the selector with the current trim's exterior colors in single-choice mode; the view
   * model's trim must already be set, since its lists are read without a null check.
   */
  public void selectExteriorColor(View v) {
    // Retrieve all selectable object from view model.
    BlackBookTrim trim = mViewModel.trim.get();

    Intent activityIntent = new Intent(getApplicationContext(), SelectorActivity.class);
    activityIntent.putParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST",
        (ArrayList) trim.getExteriorColors());
    activityIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE",
        getString(R.string.category_exterior_color));
    startActivityForResult(activityIntent, REQUEST_EXT_COLOR);
  }

  /**
   * Same flow as selectExteriorColor, for the current trim's interior colors.
   */
  public void selectInteriorColor(View v) {
    // Retrieve all selectable object from view model.
    BlackBookTrim trim = mViewModel.trim.get();

    Intent activityIntent = new Intent(getApplicationContext(), SelectorActivity.class);
    activityIntent.putParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST",
        (ArrayList) trim.getInteriorColors());
    activityIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE",
        getString(R.string.category_interior_color));
    startActivityForResult(activityIntent, REQUEST_INT_COLOR);
  }

  /**
   * Same flow, for the current trim's interior types.
   */
  public void selectInteriorType(View v) {
    // Retrieve all selectable object from view model.
    BlackBookTrim trim = mViewModel.trim.get();

    Intent activityIntent = new Intent(getApplicationContext(), SelectorActivity.class);
    activityIntent.putParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST",
        (ArrayList) trim.getInteriorTypes());
    activityIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE",
        getString(R.string.category_interior_type));
    startActivityForResult(activityIntent, REQUEST_INT_TYPE);
  }

  /**
   * Features are the trim's options and use multiple-choice mode, where SelectorActivity shows an
   * Apply button and treats an option coded "NONE" as exclusive.
   */
  public void selectFeatures(View v) {
    // Retrieve all selectable object from view model.
    BlackBookTrim trim = mViewModel.trim.get();

    Intent activityIntent = new Intent(getApplicationContext(), SelectorActivity.class);
    activityIntent.putParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST",
        (ArrayList) trim.getOptions());
    activityIntent
        .putExtra("com.torsavex.quickoffers.extras.EXTRA_CHOICE_MODE", ListView.CHOICE_MODE_MULTIPLE);
    activityIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE",
        getString(R.string.category_features));
    startActivityForResult(activityIntent, REQUEST_FEATURES);
  }

  /**
   * Saves the vehicle locally and remotely; the error dialog's retry calls this method again,
   * repeating the mileage check, the local save and the request.
   */
  private void submitVehicleInfo() {

    final Vehicle vehicle = mViewModel.getPayload();
    // Blocks submission without mileage, so nothing is saved or sent.
    if (!StringUtils.hasText(mViewModel.mileage.get())) {
      // No mileage entered: ask for it
      Toast.makeText(this, R.string.error_mileage, Toast.LENGTH_LONG).show();
      return;
    }
    // Commas from formatting are stripped before parsing, so "12,345" becomes 12345; the odometer
    // is written into the view model's payload itself.
    vehicle.setOdo(Integer.parseInt(mViewModel.mileage.get().replace(",", "")));

    Gson gson = new Gson();
    String json = gson.toJson(vehicle);
    // The VIN serves as the preference key, so saving the same vehicle again overwrites its
    // earlier JSON.
    String key = vehicle.getVin();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // commit writes synchronously, so the JSON is stored before the network request starts, even
    // if that request later fails.
    prefs.edit().putString(key, json).commit();

    LoggingUtils.logLongText(TAG, json);

    // The vehicle JSON and ZIP code go to the save request; the two null arguments are passed as
    // they stand.
    getRequestMediator().setRequest(
        new QuickOffersVehicleSaveRequest(getEnvironment(), null, null, mZIP, json))
        .setListener(new NetworkRequestListener() {

          @Override
          public void onException(NetworkErrorResponse errorResponse, Exception exception) {
            // Shows the network error with a button that retries the whole submission.
            MaterialDialogs.getNetworkErrorBuilder(CarInformationActivity.this,
                "Unable to save information", errorResponse, exception, new MaterialDialog.SingleButtonCallback() {

                  @Override
                  public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    submitVehicleInfo();
                  }
                }).show();
          }

          @Override
          public void onResponse(String response) {

            // In edit mode the caller gets RESULT_OK and this screen closes; otherwise
            // CarHistoryActivity opens with the ZIP and VIN, and this activity stays on the back
            // stack.
            if (mViewModel.editMode.get()) {
              setResult(RESULT_OK, new Intent());
              finish();
            } else {
              Intent intent = new Intent(getApplicationContext(), CarHistoryActivity.class);
              intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mZIP);
              intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VIN", vehicle.getVin());
              startActivity(intent);
            }
          }
        }).startRequest();
  }
}
