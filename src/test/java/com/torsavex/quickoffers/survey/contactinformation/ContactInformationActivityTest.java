/*
 * Tests the contact step as AddPhotosActivity's "add later" button starts it, after the vehicle
 * and survey have been saved. The first test fills in name, phone, email and the
 * replacement-vehicle answer, then taps Next. It checks that the contact object is saved to the
 * API served by ApiStubRule and kept in the vehicle JSON stored under the VIN, and that
 * ReviewActivity follows with the zip code and VIN. The second test changes one field at a time
 * and checks that Next is enabled only while every field is valid.
 */
package com.torsavex.quickoffers.survey.contactinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.torsavex.quickoffers.survey.review.ReviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactInformationActivityTest {

    private static final String VIN = "1FTEW1EF5FFA47215";
    private static final String EXTRA = "com.torsavex.quickoffers.extras.";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** The vehicle as the earlier steps leave it (saved, kept under its VIN), with no contact yet; the step's intent from AddPhotos. */
    private Intent intentFromAddPhotos() throws Exception {
        // saveVehicleAndSurvey returns the saved vehicle's JSON, which is parsed so its contact
        // can be dropped.
        JsonObject vehicle = JsonParser.parseString(api.saveVehicleAndSurvey(VIN, "60606", "3125550142")).getAsJsonObject();
        // Without transactionContact the step starts with no contact, as on a first pass.
        vehicle.remove("transactionContact");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(VIN, vehicle.toString()).commit();
        AddPhotosActivity photos = Robolectric.buildActivity(AddPhotosActivity.class, new Intent()
                .putExtra(EXTRA + "EXTRA_ZIP_CODE", "60606").putExtra(EXTRA + "EXTRA_VIN", VIN)).setup().get();
        // The screen's "add later" button starts the contact step; the intent it started carries
        // the zip code and VIN that the contact screen needs.
        photos.findViewById(R.id.action_add_later).performClick();
        return shadowOf(photos).getNextStartedActivity();
    }

    /**
     * The second test relies on Next's enabled state updating after each setText.
     */
    private static void type(ContactInformationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void contactIsSavedKeptUnderTheVinAndReviewIsNext() throws Exception {
        ContactInformationActivity activity = Robolectric.buildActivity(ContactInformationActivity.class,
                intentFromAddPhotos()).setup().get();
        // The trailing space is dropped, as the expected firstName "Ann" shows.
        type(activity, R.id.input_first_name, "Ann ");
        type(activity, R.id.input_last_name, "Ray");
        type(activity, R.id.input_phone_number, "3125550199");
        type(activity, R.id.input_email, "ann@example.com");
        // The "maybe" answer is saved as needReplacementVehicle "M".
        activity.findViewById(R.id.answer_maybe).performClick();
        activity.findViewById(R.id.action_next).performClick();

        Intent next = ApiStubRule.awaitStarted(activity);
        assertEquals(ReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("60606", next.getStringExtra(EXTRA + "EXTRA_ZIP_CODE"));
        assertEquals(VIN, next.getStringExtra(EXTRA + "EXTRA_VIN"));
        String expected = "{\"firstName\":\"Ann\",\"lastName\":\"Ray\",\"needReplacementVehicle\":\"M\","
                + "\"contactInfo\":{\"phone\":\"3125550199\",\"email\":\"ann@example.com\"},\"hideCustomerInfo\":false}";
        JsonElement contact = JsonParser.parseString(expected);
        // JsonElement equality compares structure, not text, so key order in the saved JSON
        // doesn't matter.
        assertEquals(contact, JsonParser.parseString(api.stub.vehicleJson(VIN)).getAsJsonObject().get("transactionContact"));
        // The same contact must also be written into the vehicle JSON kept under the VIN in
        // default preferences.
        assertEquals(contact, JsonParser.parseString(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(VIN, null)).getAsJsonObject().get("transactionContact"));
    }

    @Test
    public void nextIsEnabledOnlyWhenEveryFieldIsValid() throws Exception {
        ContactInformationActivity activity = Robolectric.buildActivity(ContactInformationActivity.class,
                intentFromAddPhotos()).setup().get();
        View next = activity.findViewById(R.id.action_next);
        type(activity, R.id.input_first_name, "Ann");
        type(activity, R.id.input_last_name, "Ray");
        type(activity, R.id.input_phone_number, "3125550199");
        type(activity, R.id.input_email, "ann@example.com");
        // All four text fields are valid, yet Next stays disabled until the replacement-vehicle
        // question is answered.
        assertFalse("no replacement-vehicle answer", next.isEnabled());
        activity.findViewById(R.id.answer_no).performClick();
        assertTrue(next.isEnabled());
        // Each check breaks one field and the next one restores it, so every assertion has a
        // single cause: here an email without a dot in its domain.
        type(activity, R.id.input_email, "ann@example");
        assertFalse("invalid email", next.isEnabled());
        type(activity, R.id.input_email, "ann@example.com");
        // Nine digits, one short of a full number.
        type(activity, R.id.input_phone_number, "312555019");
        assertFalse("short phone", next.isEnabled());
        type(activity, R.id.input_phone_number, "3125550199");
        // A last name of only whitespace counts as blank.
        type(activity, R.id.input_last_name, " ");
        assertFalse("blank last name", next.isEnabled());
    }
}
