/*
 * Lets a user look up their offer requests by phone number and ZIP code, then opens the screen
 * that fits the result. login saves both values to the default shared preferences and to the base
 * class, sends a customer-requests lookup, and routes on the reply: one settled request fetches
 * its offers, one pending request opens CustomerRequestActivity, and any other count opens
 * AllMyCarsActivity. The view model's isValidating flag is set when a lookup starts and cleared on
 * the path that finishes it. onCreate must run before login, because it assigns mPhoneEditText.
 */
package com.torsavex.quickoffers.manage;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.quickoffers.PreferenceKeys;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityManageMyOffersBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersCustomerRequestsRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.widget.PhoneNumberMaskEditText;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageMyOffersActivity extends AbstractPostSubmitActivity implements TrackingStateProvider {
    private static final String TAG = ManageMyOffersActivity.class.getSimpleName();
    private PhoneNumberMaskEditText mPhoneEditText;
    /**
     * Created in the constructor so it already exists when onCreate binds it to the layout.
     */
    private ManageMyOffersViewModel mViewModel;

    public ManageMyOffersActivity() {
        this.mViewModel = new ManageMyOffersViewModel();
    }

    @Override
    public String getTrackingState() {
        // Also used as the state name in the failed-lookup tracking call below.
        return "Sign In Lookup";
    }

    public void login(View view) {
        // Set before the request starts; each handler path below clears it, except the getOffers
        // branch, which leaves it to onOffersResponse.
        this.mViewModel.isValidating.set(true);
        final String unFormattedPhoneNumber = this.mPhoneEditText.getUnFormattedPhoneNumber();
        // Stored on the base class; onOffersResponse reads them back through getPhone and getZIP.
        setPhone(unFormattedPhoneNumber);
        setZIP(this.mViewModel.zipCode.get());
        // commit writes synchronously; onCreate reads these same keys to prefill the form next
        // time.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PreferenceKeys.PHONE, unFormattedPhoneNumber).putString(PreferenceKeys.ZIP, this.mViewModel.zipCode.get()).commit();
        // Only the phone and ZIP are supplied; the other three arguments are null.
        this.getRequestMediator().setRequest(new QuickOffersCustomerRequestsRequest(this.getEnvironment(), null, null, unFormattedPhoneNumber, this.mViewModel.zipCode.get(), null)).setListener(new NetworkRequestListener() {
            @Override
            public void onException(NetworkErrorResponse networkErrorResponse, Exception ex) {
                try {
                    int statusCode = networkErrorResponse.getStatusCode();
                    String errorBody = networkErrorResponse.getErrorBody();
                    // The JSON payload is cut out of the surrounding error body
                    String message = new JSONObject(errorBody.substring(errorBody.indexOf('{'), 1 + errorBody.lastIndexOf('}'))).getString("message");
                    // Only status 400 has special handling; every other status falls to the
                    // generic network-error dialog.
                    switch (statusCode) {
                        default:
                            MaterialDialogs.getNetworkErrorBuilder(ManageMyOffersActivity.this, ManageMyOffersActivity.this.getString(R.string.error_offers_not_found_preamble), networkErrorResponse, ex, null).show();
                            break;
                        case 400: //Bad Request
                            // Only a 400 whose message starts with "Oops!" counts as not found. It
                            // is tracked and gets a specific dialog; any other 400 gets the
                            // generic one.
                            if (message.startsWith("Oops!")) {
                                OmnitureUtils.trackAction(getTrackingState(), "Look Up Fail");
                                MaterialDialogs.getErrorBuilder(ManageMyOffersActivity.this).title(R.string.error_title_offers_not_found).content(R.string.error_message_offers_not_found).positiveText(android.R.string.ok).show();

                            } else {
                                MaterialDialogs.getNetworkErrorBuilder(ManageMyOffersActivity.this, ManageMyOffersActivity.this.getString(R.string.error_offers_not_found_preamble), networkErrorResponse, ex, null).show();
                            }
                            break;
                    }
                } catch (NullPointerException|JSONException|StringIndexOutOfBoundsException e) {
                    MaterialDialogs.getNetworkErrorBuilder(ManageMyOffersActivity.this, ManageMyOffersActivity.this.getString(R.string.error_offers_not_found_preamble), networkErrorResponse, ex, null).show();
                }
                // Runs after both the try and the catch, so the flag is cleared whichever dialog
                // appears.
                ManageMyOffersActivity.this.mViewModel.isValidating.set(false);
            }

            @Override
            public void onResponse(String s) {
                // The body is parsed as a JSON array of CustomerRequest objects.
                List<CustomerRequest> customerRequestList = new Gson().fromJson(s, new com.google.gson.reflect.TypeToken<List<CustomerRequest>>() {
                }.getType());

                // Only exactly one result is opened directly; zero or several results go to the
                // list screen in the else branch.
                if (customerRequestList.size() == 1) {
                    CustomerRequest customerRequest = customerRequestList.get(0);
                    // A request that has offers, is expired, or is accepted fetches its offers
                    // first; isValidating stays true until onOffersResponse.
                    if (customerRequest.hasOffers() || customerRequest.isExpired() || customerRequest.isAccepted()) {
                        setRequestId(customerRequest.getRequest());
                        getOffers();
                    } else {
                        // A single request in none of those states opens its detail screen without
                        // offers.
                        Intent customerRequestIntent = new Intent(getApplicationContext(), CustomerRequestActivity.class);
                        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", customerRequest.getRequest());
                        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mViewModel.zipCode.get());
                        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", unFormattedPhoneNumber);
                        startActivity(customerRequestIntent);
                        mViewModel.isValidating.set(false);
                    }
                } else {
                    Intent allMyCarsIntent = new Intent(getApplicationContext(), AllMyCarsActivity.class);
                    allMyCarsIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", mViewModel.zipCode.get());
                    allMyCarsIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", unFormattedPhoneNumber);
                    startActivity(allMyCarsIntent);
                    mViewModel.isValidating.set(false);
                }
            }
        }).startRequest();
    }

    /**
     * Binds the view model to the layout and prefills the ZIP and phone from the last successful
     * login call.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManageMyOffersBinding binding = ActivityManageMyOffersBinding.inflate(this.getLayoutInflater());
        binding.setViewModel(this.mViewModel);
        this.setContentView(binding.getRoot());
        // Defaults to null when no ZIP has been saved yet.
        this.mViewModel.zipCode.set(PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceKeys.ZIP, null));
        this.mPhoneEditText = binding.inputPhoneNumber;
        // The watcher is added before setText, so the prefilled number is validated as well.
        this.mPhoneEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                ManageMyOffersActivity.this.mViewModel.phoneNumberIsValid.set(ManageMyOffersActivity.this.mPhoneEditText.isValidPhoneNumber());
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            }
        });
        // Triggers afterTextChanged, which sets phoneNumberIsValid for the saved number.
        this.mPhoneEditText.setText(PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceKeys.PHONE, null));
    }

    @Override
    protected void onOffersResponse(OffersServiceResponse response) {
        // Overrides the base-class hook for an offers response; the super call runs first.
        super.onOffersResponse(response);
        Intent customerRequestIntent = new Intent(getApplicationContext(), CustomerRequestActivity.class);
        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getRequestId());
        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
        customerRequestIntent.putExtra("com.torsavex.quickoffers.extras.EXTRAS_OFFERS_RESPONSE", response);
        startActivity(customerRequestIntent);
        // The request id is reset once it has been placed in the intent.
        setRequestId(null);
        mViewModel.isValidating.set(false);
    }
}
