/*
 * Mirrors the form into ContactInformationViewModel as the user types. Text watchers copy the
 * names and email, the phone field reports only whether its number is valid, and the radio group
 * maps to Y, N or M. A callback copies the view model's nextButtonEnabled onto both Next and
 * Update. submitContactInfo builds the contact, stores the vehicle as JSON in default shared
 * preferences and posts the same JSON. Only a successful response moves on, and a failure offers
 * to retry the whole submit.
 */
package com.torsavex.quickoffers.survey.contactinformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.Observable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.util.LoggingUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.vehicle.TransactionContact;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.net.vehicle.QuickOffersVehicleUpdateContactRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.AbstractSurveyStepActivity;
import com.torsavex.quickoffers.survey.review.ReviewActivity;
import com.torsavex.quickoffers.widget.PhoneNumberMaskEditText;
import com.google.gson.Gson;

/**
 * Survey step 4: the seller's name, phone, email and whether a replacement vehicle is needed. The contact is kept
 * on the vehicle, which is saved under its VIN and sent to the service; then on to the review, or back to it when
 * editing.
 */
public class ContactInformationActivity extends AbstractSurveyStepActivity<ContactInformationViewModel>
        implements TrackingStateProvider {

    /**
     * Log tag for the vehicle JSON written on submit.
     */
    private static final String TAG = ContactInformationActivity.class.getSimpleName();

    /**
     * Holds the vehicle and the typed values; it is created in onCreate from getVehicle().
     */
    private ContactInformationViewModel mViewModel;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private PhoneNumberMaskEditText mPhoneEditText;
    private EditText mEmailEditText;
    private RadioGroup mNeedReplacementVehicleGroup;

    /**
     * Reported as the tracking state and used as the page name of the Next action.
     */
    @Override
    public String getTrackingState() {
        return "Step 4";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_information);

        // Edit mode depends only on whether the extra is present, whatever its value.
        mViewModel = new ContactInformationViewModel(getVehicle());
        mViewModel.editMode.set(getIntent().hasExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE"));

        mFirstNameEditText = (EditText) findViewById(R.id.input_first_name);
        mLastNameEditText = (EditText) findViewById(R.id.input_last_name);
        mPhoneEditText = (PhoneNumberMaskEditText) findViewById(R.id.input_phone_number);
        mEmailEditText = (EditText) findViewById(R.id.input_email);
        mNeedReplacementVehicleGroup = (RadioGroup) findViewById(R.id.input_need_replacement_vehicle);
        final Button nextButton = (Button) findViewById(R.id.action_next);
        final Button updateButton = (Button) findViewById(R.id.action_update);

        // Next in the survey, Update and Cancel when editing from the review.
        findViewById(R.id.edit_buttons).setVisibility(mViewModel.editMode.get() ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(mViewModel.editMode.get() ? View.GONE : View.VISIBLE);
        // Both buttons follow nextButtonEnabled only through this callback, so until the view
        // model first reports a change they keep the state the layout gives them.
        mViewModel.nextButtonEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                nextButton.setEnabled(mViewModel.nextButtonEnabled.get());
                updateButton.setEnabled(mViewModel.nextButtonEnabled.get());
            }
        });

        mFirstNameEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.firstName.set(editable.toString());
            }
        });
        mLastNameEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.lastName.set(editable.toString());
            }
        });
        // Stores only whether the number is valid; submit reads the number itself from the field,
        // unformatted.
        mPhoneEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.phoneNumberIsValid.set(mPhoneEditText.isValidPhoneNumber());
            }
        });
        mEmailEditText.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.email.set(editable.toString());
            }
        });
        // An unknown checked id, such as -1 after the group is cleared, maps to null.
        mNeedReplacementVehicleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mViewModel.needReplacementVehicle.set(getNeedReplacementVehicle(checkedId));
            }
        });

        // Show the contact already given, e.g. when editing from the review.
        Vehicle vehicle = mViewModel.vehicle.get();
        // A missing vehicle or contact leaves the form empty.
        TransactionContact contact = vehicle != null ? vehicle.getTransactionContact() : null;
        if (contact != null) {
            // setText and check fire the listeners attached above, so the view model picks up the
            // restored values as if they were typed; this is why the listeners are attached first.
            mFirstNameEditText.setText(contact.getFirstName());
            mLastNameEditText.setText(contact.getLastName());
            if (contact.getContactInfo() != null) {
                mPhoneEditText.setText(contact.getContactInfo().getPhone());
                mEmailEditText.setText(contact.getContactInfo().getEmail());
            }
            // Only the codes Y, N and M check a button; any other stored value leaves the group
            // unchecked.
            if ("Y".equals(contact.getNeedReplacementVehicle())) {
                mNeedReplacementVehicleGroup.check(R.id.answer_yes);
            } else if ("N".equals(contact.getNeedReplacementVehicle())) {
                mNeedReplacementVehicleGroup.check(R.id.answer_no);
            } else if ("M".equals(contact.getNeedReplacementVehicle())) {
                mNeedReplacementVehicleGroup.check(R.id.answer_maybe);
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is tracked before the submit, while Update is not tracked.
                OmnitureUtils.trackAction(getTrackingState(), "Next");
                submitContactInfo();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContactInfo();
            }
        });
        findViewById(R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result or saving anything, so the caller sees
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Inverse of the mapping used when the contact is restored: Y, N and M for the three buttons,
     * and null for any other id.
     */
    private static String getNeedReplacementVehicle(int checkedId) {
        if (checkedId == R.id.answer_yes) {
            return "Y";
        } else if (checkedId == R.id.answer_no) {
            return "N";
        } else if (checkedId == R.id.answer_maybe) {
            return "M";
        }
        return null;
    }

    @Override
    protected void onSurveyReady() {
        // no-op: this step does not use the survey
    }

    @Override
    protected void onSurveySaved() {
        // no-op
    }

    @Override
    protected void retrySaveSurvey() {
        // no-op
    }

    /**
     * Runs on Next, on Update and on each retry from the error dialog, and rebuilds the contact
     * from the current form every time.
     */
    private void submitContactInfo() {
        final Vehicle vehicle = mViewModel.vehicle.get();
        // Names and email are trimmed, so "  x  " is stored as "x". The phone comes unformatted
        // from the field because the view model holds only its validity.
        vehicle.setTransactionContact(new TransactionContact(
                mViewModel.firstName.get().trim(),
                mViewModel.lastName.get().trim(),
                mPhoneEditText.getUnFormattedPhoneNumber(),
                mViewModel.email.get().trim(),
                mViewModel.needReplacementVehicle.get()));

        // The whole vehicle is serialized, not just the contact, and the same string is stored,
        // logged and sent.
        String json = new Gson().toJson(vehicle);

        // The review and the steps read the vehicle back from here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously before the request starts, so the stored vehicle already
        // holds the new contact even if the request fails.
        prefs.edit().putString(vehicle.getVin(), json).commit();

        LoggingUtils.logLongText(TAG, json);

        // The same JSON goes to the contact update request along with the current ZIP, and client
        // name and version are left null.
        getRequestMediator().setRequest(
                new QuickOffersVehicleUpdateContactRequest(getEnvironment(), null, null, getZIP(), json))
                .setListener(new NetworkRequestListener() {

                    @Override
                    public void onException(NetworkErrorResponse errorResponse, Exception exception) {
                        // The retry button runs the whole submit again, which stores the vehicle a
                        // second time before sending it again.
                        MaterialDialogs.getNetworkErrorBuilder(ContactInformationActivity.this,
                                "Unable to save information", errorResponse, exception,
                                new MaterialDialog.SingleButtonCallback() {

                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        submitContactInfo();
                                    }
                                }).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Edit mode returns RESULT_OK with an empty intent and closes; the updated
                        // vehicle is in preferences, not in the result.
                        if (mViewModel.editMode.get()) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            startSurveyStepActivity(ReviewActivity.class);
                        }
                    }
                }).startRequest();
    }

    /** A TextWatcher that only needs afterTextChanged. */
    private abstract static class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
