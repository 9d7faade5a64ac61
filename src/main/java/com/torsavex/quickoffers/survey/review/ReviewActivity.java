/*
 * Final survey step: shows the vehicle and contact summary, lets the user reopen each earlier step
 * for editing, and submits the offer. Each edit screen is started with its own request code. On
 * return, onActivityResult either rebinds the vehicle (contact and car info) or refetches the
 * survey (history, condition, photos). greenButtonEnabled follows the terms checkbox. Submitting
 * stores the phone number and posts the VIN with the replacement-vehicle flag. On success it
 * clears the stored VIN and starts the home screen as a fresh task carrying the new request id. On
 * failure it shows a dialog whose button resubmits.
 */
package com.torsavex.quickoffers.survey.review;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.util.ContextUtils;
import com.torsavex.quickoffers.PreferenceKeys;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityReviewBinding;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.model.survey.submit.SubmitRequestBody;
import com.torsavex.quickoffers.model.survey.submit.SubmitResponseBody;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveySubmitRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.AbstractSurveyStepActivity;
import com.torsavex.quickoffers.survey.condition.CarConditionActivity;
import com.torsavex.quickoffers.survey.contactinformation.ContactInformationActivity;
import com.torsavex.quickoffers.survey.history.CarHistoryActivity;
import com.torsavex.quickoffers.survey.information.CarInformationActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.google.gson.Gson;

/**
 * Allows a user to review and edit the offer information then submit the offer
 * for processing.
 */
public class ReviewActivity extends AbstractSurveyStepActivity<ReviewViewModel>
        implements TrackingStateProvider {

    private static final String TAG = ReviewActivity.class.getSimpleName();

    // Request codes
    private static final int REQUEST_EDIT_CONTACT_INFO = 101;
    /**
     * Codes must stay distinct so that onActivityResult can route each result; any other code is
     * passed to the superclass.
     */
    private static final int REQUEST_EDIT_CAR_INFO = 201;
    private static final int REQUEST_EDIT_CAR_HISTORY = 301;
    private static final int REQUEST_EDIT_CAR_CONDITION = 401;
    private static final int REQUEST_EDIT_PHOTOS = 501;

    private ActivityReviewBinding binding;
    private ReviewViewModel mViewModel;
    
    /**
     * Shared "Edit" tracking for every edit action except photos, which tracks "Add Photos"
     * instead.
     */
    private void trackEdit() {
        OmnitureUtils.trackAction(getTrackingState(), "Edit");
    }
    
    /**
     * Opens the car condition screen for editing.
     * @param view the view that triggered this method
     */
    public void editCarCondition(View view) {
        trackEdit();
        startEdit(CarConditionActivity.class, REQUEST_EDIT_CAR_CONDITION);
    }


    /**
     * Opens the car history screen for editing
     * @param view the view that triggered this method
     */
    public void editCarHistory(View view) {
        trackEdit();
        startEdit(CarHistoryActivity.class, REQUEST_EDIT_CAR_HISTORY);
    }

    /**
     * Opens the car information screen for editing
     * @param view the view that triggered this method
     */
    public void editCarInfo(View view) {
        trackEdit();
        // Car info is launched directly rather than through startEdit, because it needs the ZIP,
        // the vehicle serialized as JSON, and an edit-mode flag as extras.
        Intent intent = new Intent(getApplicationContext(), CarInformationActivity.class);
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE_RETRIEVE_JSON", new Gson().toJson(getVehicle()));
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE", true);
        startActivityForResult(intent, REQUEST_EDIT_CAR_INFO);
    }

    /**
     * Opens the contact information screen for editing
     * @param view the view that triggered this method
     */
    public void editContactInfo(View view) {
        trackEdit();
        startEdit(ContactInformationActivity.class, REQUEST_EDIT_CONTACT_INFO);
    }

    /**
     * Opens the photos screen for editing
     * @param view the view that triggered this method
     */
    public void editPhotos(View view) {
        OmnitureUtils.trackAction(getTrackingState(), "Add Photos");
        startEdit(AddPhotosActivity.class, REQUEST_EDIT_PHOTOS);
    }

    @Override
    public String getTrackingState() {
        // A fixed state name, so every action tracked from this screen is reported under "Step 5".
        return "Step 5";
    }

    /**
     * Loads the URL for viewing the privacy statement in an external web
     * browser.
     * @param view the view that triggered this method
     */
    public void handlePrivacyStatement(View view) {
        ContextUtils.attemptToViewExternalUrl(this, "https://www.autotrade.example/about/privacy");
    }

    /**
     * Loads the URL for viewing the terms and conditions in an external web
     * browser.
     * @param view the view that triggered this method
     */
    public void handleTermsAndConditions(View view) {
        ContextUtils.attemptToViewExternalUrl(this, "https://www.autotrade.example/sell/quickofferterms");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean surveyHasChanged = false;
        // Skip tracking the next state when returning from an edit screen.
        skipNextTrackState();
        switch (requestCode) {
            case REQUEST_EDIT_CONTACT_INFO:
                if (resultCode == Activity.RESULT_OK) {
                     // Contact and car info changes are read back from getVehicle and set on the
                     // view model. That fires ReviewViewModel's callback, which refreshes the
                     // bound contact.
                     mViewModel.vehicle.set(getVehicle());
                }
                break;
            case REQUEST_EDIT_CAR_INFO:
                if (resultCode == Activity.RESULT_OK) {
                     mViewModel.vehicle.set(getVehicle());
                }
                break;
            case REQUEST_EDIT_CAR_HISTORY:
                if (resultCode == Activity.RESULT_OK) {
                    // History, condition and photo edits change survey answers rather than the
                    // vehicle, so they only flag a refetch that runs once after the switch.
                    surveyHasChanged = true;
                }
                break;
            case REQUEST_EDIT_CAR_CONDITION:
                if (resultCode == Activity.RESULT_OK) {
                    surveyHasChanged = true;
                }
                break;
            case REQUEST_EDIT_PHOTOS:
                if (resultCode == Activity.RESULT_OK) {
                    surveyHasChanged = true;
                }
                break;
            default:
                // Only results this screen did not start reach the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        if (surveyHasChanged) {
            // Cancelled or non-OK results leave surveyHasChanged false, so no network request is
            // made.
            requestLatestSurvey();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mViewModel = new ReviewViewModel(getVehicle());
        binding.setViewModel(mViewModel);
        // greenButtonEnabled starts false (the ObservableBoolean default) and becomes true only
        // while the box is checked.
        binding.inputAcceptTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mViewModel.greenButtonEnabled.set(compoundButton.isChecked());
            }
        });
        String txtAgreeToTerms = getString(R.string.agree_to_terms_and_condtions);
        SpannableStringBuilder str = new SpannableStringBuilder(txtAgreeToTerms);
        // The color span covers character 14 through the end of the text, so the string resource
        // must be at least 14 characters long or setSpan throws.
        str.setSpan(new ForegroundColorSpan(
                android.support.v4.content.ContextCompat.getColor(ReviewActivity.this, R.color.accent_color_1)), 14,
                str.length(), android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.textAgreeToTerms.setText(str);
        // Called after the binding has its view model, so state set during initialization reaches
        // the layout.
        initViewModel(mViewModel);
    }

    @Override
    protected void onSurveyReady() {
    }

    @Override
    protected void onSurveySaved() {
    }

    @Override
    protected void retrySaveSurvey() {
    }
    
    /**
     * Handles clicking the submit offer button, which will proceed to the home
     * screen after submitting offer information.
     * @param view the view that triggered this method
     */
    public void submitToQueue(View view) {
        OmnitureUtils.trackAction(getTrackingState(), "Get Offers");
        getFirebaseAnalytics().logEvent("offer_submit", null);
        
        // commit writes synchronously, so the phone number is saved before the request starts,
        // even if the request later fails.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putString(PreferenceKeys.PHONE, getVehicle().getTransactionContact().getContactInfo().getPhone()).commit();
        
        // The request body carries only the replacement-vehicle flag and the VIN; the ZIP goes to
        // the request separately.
        SubmitRequestBody submitRequestBody = new SubmitRequestBody(
                getVehicle().getTransactionContact().getNeedReplacementVehicle(),
                getVIN());
        QuickOffersSurveySubmitRequest request = new QuickOffersSurveySubmitRequest(
                getEnvironment(),
                null,
                null,
                getZIP(),
                new Gson().toJson(submitRequestBody));
        
        getRequestMediator().setRequest(request).setListener(new NetworkRequestListener() {
            @Override
            public void onException(NetworkErrorResponse response, Exception e) {
                MaterialDialogs.getNetworkErrorBuilder(ReviewActivity.this,
                        "Could not submit information", response, e, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Retrying calls the whole method again, so tracking, the
                                // analytics event and the phone save repeat on each retry; the
                                // null view is not used.
                                submitToQueue(null);
                            }
                        }).show();
            }

            @Override
            public void onResponse(String responseStr) {
                // The parsed id is passed to the home screen as the request id.
                SubmitResponseBody responseBody = new Gson().fromJson(responseStr, SubmitResponseBody.class);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ReviewActivity.this);
                // Removing the stored VIN after a successful submit means that no VIN is still
                // stored for the next offer.
                sp.edit().remove(PreferenceKeys.VIN).commit();
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // These flags clear the existing task so that the home screen becomes its root and
                // back navigation cannot return to the survey.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", responseBody.getId());
                intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
                intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getVehicle()
                        .getTransactionContact().getContactInfo().getPhone());
                startActivity(intent);
                // Also closes this screen explicitly once the home screen has been started.
                finish();
            }
        }).startRequest();
    }
    

}
