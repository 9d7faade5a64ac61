/*
 * Robolectric tests of the review screen, started as the contact step leaves things. review()
 * saves a vehicle and survey in the stub for a zip code and stores the result in preferences, then
 * starts the screen and waits for the survey to load. Submit goes to Home with the new request's
 * id, and Home starts the thank-you screen. A zip code that the stub refuses shows the service's
 * error and starts nothing. Each edit row starts its step for result in edit mode. The review
 * reloads the survey only on an OK result: after the contact step it shows the new name, and after
 * a cancelled condition step it keeps its request and survey.
 */
package com.torsavex.quickoffers.survey.review;

import static com.torsavex.quickoffers.ApiStubRule.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequest;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveySaveRequest;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.condition.CarConditionActivity;
import com.torsavex.quickoffers.survey.contactinformation.ContactInformationActivity;
import com.torsavex.quickoffers.survey.history.CarHistoryActivity;
import com.torsavex.quickoffers.survey.information.CarInformationActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.torsavex.quickoffers.survey.thankyou.ThankYouActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    private static final String VIN = "1FTEW1EF5FFA47215";
    private static final String EXTRA = "com.torsavex.quickoffers.extras.";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** The review as the contact step starts it, over the vehicle, survey and VIN as the earlier steps leave them. */
    private ReviewActivity review(String zip) throws Exception {
        // The saved JSON goes under the VIN key, and the VIN goes under the
        // "com.torsavex.quickoffers.VIN" key, which a successful submit removes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(VIN, api.saveVehicleAndSurvey(VIN, zip, "3125550142"))
                .putString("com.torsavex.quickoffers.VIN", VIN).commit();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, new Intent()
                .putExtra(EXTRA + "EXTRA_ZIP_CODE", zip).putExtra(EXTRA + "EXTRA_VIN", VIN)).setup().get();
        // The tests look for text and edit rows only after the survey has loaded, since those
        // views are filled from it.
        ApiStubRule.await(() -> activity.getViewModel().survey.get() != null);
        return activity;
    }

    private static boolean shows(Activity activity, String text) {
        // True when at least one view under the window's decor view shows the text.
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    @Test
    public void submitGoesThroughHomeToThankYou() throws Exception {
        ReviewActivity activity = review("60606");
        // The contact name, the vehicle title and the trim all come from what review() saved in
        // the stub.
        assertTrue(shows(activity, "Pat Lee") && shows(activity, "2015 Ford F-150") && shows(activity, "XLT"));
        View submit = activity.findViewById(R.id.action_submit);
        // Submit stays disabled until the terms box is checked. The looper is idled so that the
        // change reaches the button.
        assertFalse("terms not accepted yet", submit.isEnabled());
        activity.findViewById(R.id.input_accept_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        submit.performClick();

        // A successful submit starts Home, not the thank-you screen, passing the request id, zip
        // code and phone number. The stub holds exactly that one request id.
        Intent home = ApiStubRule.awaitStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String id = home.getStringExtra(EXTRA + "EXTRA_REQUEST_ID");
        assertEquals(api.stub.requestIds(), Collections.singletonList(id));
        assertEquals("60606", home.getStringExtra(EXTRA + "EXTRA_ZIP_CODE"));
        assertEquals("3125550142", home.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
        assertTrue(activity.isFinishing());
        // After the submit, the in-progress VIN key is removed, while the phone number is kept
        // under its own key.
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("com.torsavex.quickoffers.VIN", null));
        assertEquals("3125550142", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("com.torsavex.quickoffers.PHONE", null));

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Started with that intent, Home at once starts the thank-you screen for the same request
        // id.
        Intent thankYou = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thankYou.getComponent().getClassName());
        assertEquals(id, thankYou.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
    }

    @Test
    public void submitTheServiceRefusesShowsItsError() throws Exception {
        // The stub refuses zip 99501. The alert joins a "Could not submit information" text with
        // the service's reason, nothing is started, and no request is stored.
        ReviewActivity activity = review("99501");
        activity.findViewById(R.id.input_accept_terms).performClick();
        activity.findViewById(R.id.action_submit).performClick();

        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Could not submit information")
                && message.contains("not buying cars in your area"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(api.stub.requestIds().isEmpty());
    }

    @Test
    public void editRowsStartTheirStepsInEditModeAndReloadOnOk() throws Exception {
        ReviewActivity activity = review("60606");
        // The edit labels are found in screen order, one for each step listed below, so the index
        // pairs each row with its step.
        List<View> edits = withText(activity.getWindow().getDecorView(), activity.getString(R.string.label_edit));
        Class<?>[] steps = {ContactInformationActivity.class, CarInformationActivity.class, CarHistoryActivity.class,
                CarConditionActivity.class, AddPhotosActivity.class};
        assertEquals(steps.length, edits.size());
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            edits.get(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(steps[i].getName(), intent.getComponent().getClassName());
            // Every step is started for result with EXTRA_EDIT_MODE true, and the intents are kept
            // so the results can be handed back to matching requests.
            assertTrue(steps[i].getSimpleName(), intent.getBooleanExtra(EXTRA + "EXTRA_EDIT_MODE", false));
            started.add(intent);
        }

        // The contact step, in edit mode, updates the contact and returns OK; the review shows the new contact.
        ContactInformationActivity contact = Robolectric.buildActivity(ContactInformationActivity.class,
                started.get(0)).setup().get();
        ((EditText) contact.findViewById(R.id.input_first_name)).setText("Sam");
        contact.findViewById(R.id.action_update).performClick();
        ApiStubRule.await(contact::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        shadowOf(activity).receiveResult(started.get(0), Activity.RESULT_OK, shadowOf(contact).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The review shows the first name from the contact step together with the last name it
        // already had.
        assertTrue(shows(activity, "Sam Lee"));

        // A condition answered elsewhere: not reloaded when the step is cancelled, reloaded on OK with its summary.
        Survey loaded = activity.getViewModel().survey.get();
        // The Gson round trip makes a deep copy, so the loaded survey stays unchanged and later
        // checks can compare by identity. Only SMOKE ends up selected for the engine question.
        Survey answered = new Gson().fromJson(new Gson().toJson(loaded), Survey.class);
        for (QuestionResponseOption option : answered.getEngine().getResponse().getResponseOptions()) {
            option.setSelected("SMOKE".equals(option.getCode()));
        }
        answered.getEngine().setAnswered(true);
        // saved on a mediator of its own, as the condition step would: Review's own one must not get its answer
        final boolean[] saved = new boolean[1];
        activity.newRequestMediator().setRequest(new QuickOffersSurveySaveRequest(activity.getEnvironment(), null, null,
                "60606", new Gson().toJson(SurveyUtils.getSurveyForSavePayload(activity, answered))))
                .setListener(new NetworkRequestListener() {
                    @Override public void onException(NetworkErrorResponse errorResponse, Exception ex) { }
                    @Override public void onResponse(String response) { saved[0] = true; }
                }).startRequest();
        ApiStubRule.await(() -> saved[0]);
        // a reload would put a new request on Review's mediator
        NetworkRequest request = activity.getRequestMediator().getNetworkRequest();
        // Index 3 is the condition step. A cancelled result must leave both the mediator's request
        // and the survey object untouched.
        shadowOf(activity).receiveResult(started.get(3), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request, activity.getRequestMediator().getNetworkRequest());
        assertSame(loaded, activity.getViewModel().survey.get());
        // An OK result makes the review load the survey again. The wait ends once a new Survey
        // object replaces the loaded one, and its summary shows the smoke answer.
        shadowOf(activity).receiveResult(started.get(3), Activity.RESULT_OK, new Intent());
        ApiStubRule.await(() -> activity.getViewModel().survey.get() != loaded);
        assertTrue(shows(activity, "Engine Damage:") && shows(activity, "Smokes"));
    }
}
