/*
 * Base activity that looks up a vehicle by VIN and ZIP code and opens the car information screen
 * with the server's answer. retrieveVIN calls onRetrieveStart and sends the request through the
 * default request mediator with the listener below. The listener calls onRetrieveEnd on both
 * success and failure. On failure it picks a dialog from the status code and the server's message.
 * The ZIP is read from the launching intent in onCreate and goes both into the request and to the
 * next screen.
 */
package com.torsavex.quickoffers;

import android.content.Intent;
import android.os.Bundle;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.quickoffers.net.vehicle.QuickOffersVehicleRetrieveRequest;
import com.torsavex.quickoffers.survey.information.CarInformationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractVehicleRetrieveActivity extends AbstractScanRequestingActivity {

    /**
     * Beginnings of error messages that imply the supplied VIN
     * was not in a valid format.
     */
    private static final String NOT_FOUND_PREFIX_1 = "VIN has invalid characters or is not 17 characters long.";
    private static final String NOT_FOUND_PREFIX_2 = "Please enter a valid 17-digit VIN.";

    private static final String TAG = AbstractVehicleRetrieveActivity.class.getSimpleName();

    /**
     * Only the length is checked locally. Character errors come back from the server as 400
     * messages matched against the prefixes above.
     */
    protected static final int VIN_LENGTH = 17;

    /**
     * Null when the launching intent lacks the extra, and passed on as is.
     */
    private String mZIP;

    private NetworkRequestListener mVINValidationListener = new NetworkRequestListener() {

        private void showMessageBasedErrorDialog(String message) {
            MaterialDialogs.getErrorBuilder(AbstractVehicleRetrieveActivity.this)
                    .title(R.string.error)
                    .content(message)
                    .positiveText(android.R.string.ok)
                    .show();
        }

        @Override
        public void onException(NetworkErrorResponse errorResponse, Exception ex) {
            // Ends the progress state before any dialog is chosen.
            onRetrieveEnd();
            try {
                int statusCode = errorResponse.getStatusCode();
                String errorBody = errorResponse.getErrorBody();
                // Takes the first '{' through the last '}'. If either brace is missing, an index
                // becomes -1 or the end falls before the start, and substring throws
                // IndexOutOfBoundsException, which is caught below.
                String json = errorBody.substring(errorBody.indexOf('{'), errorBody.lastIndexOf('}') + 1);

                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");

                switch (statusCode) {
                    case 400:
                        if (message.startsWith(NOT_FOUND_PREFIX_1)
                                || message.startsWith(NOT_FOUND_PREFIX_2)) {
                            MaterialDialogs.getErrorBuilder(AbstractVehicleRetrieveActivity.this)
                                    .title(R.string.error_title_vin_not_found)
                                    .content(R.string.error_message_vin_not_found)
                                    .positiveText(android.R.string.ok)
                                    .show();
                            return;
                        } else {
                            showMessageBasedErrorDialog(message);
                            return;
                        }
                    case 410:
                        showMessageBasedErrorDialog(message);
                        return;
                }
            } catch (NullPointerException ex1) {
                // Pass. Handled below.
            } catch (JSONException ex2) {
                // Pass. Handled below.
            } catch (IndexOutOfBoundsException ex3) {
                // Error body without a JSON object. Handled below.
            }
            MaterialDialogs.getNetworkErrorBuilder(AbstractVehicleRetrieveActivity.this, getString(R.string.error_preamble_vin_validation), errorResponse, ex, null).show();
        }

        @Override
        public void onResponse(String response) {
            // The raw response string is handed to the next screen unparsed.
            Intent intent = new Intent(getApplicationContext(), CarInformationActivity.class);
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mZIP);
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE_RETRIEVE_JSON", response);
            startActivity(intent);

            onRetrieveEnd();
        }
    };

    protected abstract void onRetrieveStart();
    protected abstract void onRetrieveEnd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mZIP = intent.getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE");
    }

    /**
     * Input that is null or not exactly 17 characters is ignored: no start callback, no request,
     * no dialog.
     */
    public void retrieveVIN(String textVIN) {
        if (textVIN != null && textVIN.length() == VIN_LENGTH) {
            onRetrieveStart();

            QuickOffersVehicleRetrieveRequest request
                    = new QuickOffersVehicleRetrieveRequest(getEnvironment(), null, null, mZIP, textVIN);

            // Uses the default mediator, so onStop cancels this lookup and onDestroy shuts it down
            // along with the others.
            getRequestMediator()
                    .setRequest(request)
                    .setListener(mVINValidationListener)
                    .startRequest();
        }
    }
}
