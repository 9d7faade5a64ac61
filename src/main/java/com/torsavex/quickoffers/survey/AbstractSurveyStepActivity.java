/*
 * Base for the survey-step screens: onCreate reads ZIP, VIN, vehicle, request id and phone from
 * the launching Intent, and a subclass then hands in its view model through initViewModel, which
 * starts the survey fetch. The survey comes from a test JSON extra, from the customer-requests
 * endpoint when both phone and request id are known, or from the survey-retrieve endpoint by ZIP
 * and VIN. Every path ends in prepareSurvey, which stores a prepared survey in the view model and
 * calls onSurveyReady. Saving goes through saveSurvey, which calls onSurveySaved on success and
 * offers a retry dialog that calls retrySaveSurvey on failure.
 */
package com.torsavex.quickoffers.survey;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.util.LoggingUtils;
import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersCustomerRequestsRequest;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveyRetrieveRequest;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveySaveRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public abstract class AbstractSurveyStepActivity<T extends SurveyViewModel> extends AbstractQuickOffersNavigationActivity {

    private static final String TAG = AbstractSurveyStepActivity.class.getSimpleName();
    /**
     * Stays null until initViewModel sets it. Every fetch path ends in prepareSurvey, which writes
     * into this field, so requestLatestSurvey belongs after initViewModel.
     */
    private T mViewModel;

    private String mZIP;
    private String mVIN;
    private Vehicle mVehicle;
    private String mRequestId;
    private String mPhone;

    /**
     * Handles the survey-retrieve reply and is also fed the test survey JSON directly, so test
     * data takes the same path as a network reply.
     */
    private NetworkRequestListener mSurveyRetrieveListener = new NetworkRequestListener() {
        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e) {
            handleSurveyRequestError(networkErrorResponse, e);
        }

        @Override
        public void onResponse(String response) {
            LoggingUtils.logLongText(TAG + " received survey", response);
            // If the reply has no usable questions, prepareSurvey falls back to a fresh template.
            Survey survey = new Gson().fromJson(response, Survey.class);
            prepareSurvey(survey);
        }
    };

    private NetworkRequestListener mRequestListener = new NetworkRequestListener() {
        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e) {
            handleSurveyRequestError(networkErrorResponse, e);
        }

        @Override
        public void onResponse(String response) {
            LoggingUtils.logLongText(TAG + " - requests", response);
            // The TypeToken keeps the List element type, which plain Class-based parsing would
            // lose to erasure.
            List<CustomerRequest> requests = new Gson().fromJson(response, new TypeToken<List<CustomerRequest>>(){}.getType());

            // Reverse so that the last request in the returned list comes first.
            Collections.reverse(requests);

            // No request: a new survey template is used
            CustomerRequest request = requests.isEmpty() ? null : requests.get(0);
            // Example: requests [A, B, C] become [C, B, A], so C's survey is used. An empty list,
            // or a request whose survey is null, passes null, and prepareSurvey then builds a new
            // template.
            prepareSurvey(request != null ? request.getSurvey() : null);
        }
    };


    /**
     * Protected so subclasses can pass it to their own save requests and get the same retry dialog
     * and onSurveySaved callback.
     */
    protected NetworkRequestListener mSaveSurveyListener = new NetworkRequestListener() {

        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e) {
            // This class keeps no copy of the saved JSON, so the retry button delegates to the
            // subclass's retrySaveSurvey to resend it.
            MaterialDialogs.getNetworkErrorBuilder(AbstractSurveyStepActivity.this, "Unable to save information", networkErrorResponse, e, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    retrySaveSurvey();
                }
            }).show();
        }

        @Override
        public void onResponse(String response) {
            // The reply body is not read; any reply that reaches onResponse counts as a successful
            // save.
            onSurveySaved();
        }
    };

    /**
     * Shared by both fetch listeners. Retry reruns requestLatestSurvey, which picks its path again
     * from the current intent and fields.
     */
    private void handleSurveyRequestError(NetworkErrorResponse networkErrorResponse, Exception e) {
        MaterialDialogs.getNetworkErrorBuilder(AbstractSurveyStepActivity.this, "Unable to retrieve information", networkErrorResponse, e, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                requestLatestSurvey();
            }
        }).show();
    }

    /**
     * Turns a fetched survey, or null, into the survey placed in the view model, and then tells
     * the subclass it is ready.
     */
    private void prepareSurvey(Survey survey) {
        Survey surveyForReview;

        // Use the received survey if it exists and has questions.
        if(survey != null && survey.getQuestions() != null && !survey.getQuestions().isEmpty()) {
            // Keeps earlier answers by merging them into the template for the current vehicle, so
            // the question set follows the vehicle rather than the old survey.
            surveyForReview = SurveyUtils.mergePreviouslyAnsweredQuestionsIntoNewTemplate(this, getVehicle(), survey);
        } else {
            // Otherwise build a new survey template from the vehicle data.
            surveyForReview = SurveyUtils.newTemplateForVehicle(this, getVehicle());
        }

        LoggingUtils.logLongText("survey in use", new Gson().toJson(surveyForReview));
        // Set before onSurveyReady so the subclass finds the survey already in its view model.
        mViewModel.survey.set(surveyForReview);
        onSurveyReady();
    }

    //----------------------------------------------------------------------------------------------
    // 'Public' methods.
    //----------------------------------------------------------------------------------------------

    public String getPhone() {
        return mPhone;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Carries only ZIP and VIN. The next step therefore takes its VIN from the VIN extra, and its
     * phone and request id are null, so it fetches through the survey-retrieve endpoint.
     */
    public Intent getSurveyStepIntent(Class cls) {
        Intent surveyIntent = new Intent(getApplicationContext(), cls);
        surveyIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
        surveyIntent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VIN", getVIN());
        return surveyIntent;
    }

    public String getVIN() {
        return mVIN;
    }

    /**
     * Resolved on every call in this order: the test JSON extra, then the parcelable vehicle from
     * onCreate, then JSON stored in default shared preferences under the VIN. The parsed result is
     * not cached.
     */
    public Vehicle getVehicle() {
        Vehicle vehicle;

        String testJson = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_TEST_VEHICLE_JSON");
        if(testJson != null) {
            vehicle = new Gson().fromJson(testJson, Vehicle.class);
        } else if (mVehicle != null) {
            vehicle = mVehicle;
        } else {
            // With no stored entry, vehicleData is null and Gson returns a null vehicle.
            String vehicleData = PreferenceManager.getDefaultSharedPreferences(this).getString(mVIN, null);
            vehicle = new Gson().fromJson(vehicleData, Vehicle.class);
        }
        return vehicle;
    }

    public T getViewModel() {
        return mViewModel;
    }

    public String getZIP() {
        return mZIP;
    }

    /**
     * Only the first call takes effect, so later calls neither replace the view model nor refetch.
     * Edit mode depends on whether the extra is present at all, not on its boolean value.
     */
    public void initViewModel(T viewModel) {
        if(mViewModel == null) {
            mViewModel = viewModel;
            mViewModel.editMode.set(getIntent().hasExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE"));
            requestLatestSurvey();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mZIP = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE");

        // Take the VIN from the vehicle extra when present, otherwise from the VIN extra.
        mVehicle = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE");
        // A parcelable vehicle wins over the plain VIN extra, so both sources agree whenever a
        // vehicle was passed.
        if(mVehicle != null) {
            mVIN = mVehicle.getVin();
        } else {
            mVIN = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_VIN");
        }

        mRequestId = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID");
        mPhone = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER");
    }

    protected abstract void onSurveyReady();

    protected abstract void onSurveySaved();

    public void requestLatestSurvey() {
        // The key is checked, not the value, so a present test extra is always routed into
        // mSurveyRetrieveListener synchronously and never reaches the network.
        if(getIntent().getExtras().containsKey("com.torsavex.quickoffers.extras.EXTRA_TEST_SURVEY_JSON")) {
            String testSurvey = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_TEST_SURVEY_JSON");
            mSurveyRetrieveListener.onResponse(testSurvey);
        } else {
            // Both values are needed to look up the customer's earlier requests. With either one
            // missing, the survey is fetched by ZIP and VIN alone.
            if (mPhone != null && mRequestId != null) {
                getRequestMediator()
                        .setRequest(new QuickOffersCustomerRequestsRequest(getEnvironment(), null, null, mPhone, mZIP, mRequestId))
                        .setListener(mRequestListener)
                        .startRequest();
            } else {
                getRequestMediator()
                        .setRequest(new QuickOffersSurveyRetrieveRequest(getEnvironment(), null, null, mZIP, mVIN))
                        .setListener(mSurveyRetrieveListener)
                        .startRequest();
            }
        }
    }

    protected abstract void retrySaveSurvey();

    /**
     * Expects the survey already serialized by the caller. Failures come back through
     * mSaveSurveyListener, which asks the subclass to retry.
     */
    public void saveSurvey(String json) {
        LoggingUtils.logLongText(TAG + " : saving", json);
        getRequestMediator()
                .setRequest(new QuickOffersSurveySaveRequest(getEnvironment(), null, null, getZIP(), json))
                .setListener(mSaveSurveyListener)
                .startRequest();
    }

    /**
     * Same intent as a normal step plus the edit flag, so the new screen's initViewModel sets edit
     * mode. The result returns with this requestCode.
     */
    public void startEdit(Class cls, int requestCode) {
        Intent intent = getSurveyStepIntent(cls);
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE", true);
        startActivityForResult(intent, requestCode);
    }

    public void startSurveyStepActivity(Class cls) {
        startActivity(getSurveyStepIntent(cls));
    }
}
