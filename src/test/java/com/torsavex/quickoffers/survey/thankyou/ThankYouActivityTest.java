/*
 * Robolectric tests of the screen shown after a request is submitted. Each test submits a request
 * through the ApiStubRule and starts HomeActivity with the request id, ZIP code and phone number
 * extras. It then builds ThankYouActivity from the intent Home started. One test checks the offer
 * date and dialog shown, and that Add Photos goes back through Home to AddPhotosActivity with the
 * same request data. The other checks that back and Done both return to Home with the task
 * cleared.
 */
package com.torsavex.quickoffers.survey.thankyou;

import static com.torsavex.quickoffers.ApiStubRule.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    private static final String VIN = "19XFC2F59HE208316";
    /**
     * Each extra key is this prefix plus the constant's name, as in EXTRA + "EXTRA_REQUEST_ID".
     */
    private static final String EXTRA = "com.torsavex.quickoffers.extras.";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** A submitted request, then Home with the extras the review sends, and the thank-you screen Home starts. */
    private ThankYouActivity thankYou(String id) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra(EXTRA + "EXTRA_REQUEST_ID", id).putExtra(EXTRA + "EXTRA_ZIP_CODE", "78701")
                .putExtra(EXTRA + "EXTRA_PHONE_NUMBER", "5125550123")).setup().get();
        // Home started this intent during setup, so the thank-you screen receives whatever extras
        // Home put on it.
        return Robolectric.buildActivity(ThankYouActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void assertGoesHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The test masks the flags, so it holds whatever other flags the intent also carries.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void showsTheOfferDateAndAddPhotosGoesThroughHomeToAddPhotos() throws Exception {
        String id = api.submitRequest(VIN, "78701", "5125550123");
        ThankYouActivity activity = thankYou(id);
        // The expected text comes from the stubbed request's bidWindowExpires. That value is read
        // as MM/dd/yyyy and rewritten as weekday, month name, two-digit day and year, with " or
        // sooner." appended.
        String expires = JsonParser.parseString(api.stub.requestJson(id)).getAsJsonObject()
                .get("bidWindowExpires").getAsString();
        String date = new SimpleDateFormat("EEEE, MMMM dd yyyy", Locale.US)
                .format(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(expires)) + " or sooner.";
        // This waits until some view under the window shows that text, since the text need not be
        // there right after setup.
        ApiStubRule.await(() -> !withText(activity.getWindow().getDecorView(), date).isEmpty());
        // The thank-you modal must be the latest alert dialog shown.
        assertEquals(activity.getString(R.string.title_thank_you_modal),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        withText(activity.getWindow().getDecorView(), activity.getString(R.string.label_add_photos)).get(0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertGoesHome(home);
        assertTrue(home.getBooleanExtra(EXTRA + "EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", false));
        assertEquals(VIN, home.<Vehicle>getParcelableExtra(EXTRA + "EXTRA_VEHICLE").getVin());
        // Building a second Home from the clicked intent shows that Home, not the thank-you
        // screen, forwards the id, phone and ZIP to AddPhotosActivity.
        Intent photos = shadowOf(Robolectric.buildActivity(HomeActivity.class, home).setup().get()).getNextStartedActivity();
        assertEquals(AddPhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(id, photos.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals("5125550123", photos.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
        assertEquals("78701", photos.getStringExtra(EXTRA + "EXTRA_ZIP_CODE"));
    }

    @Test
    public void backAndDoneReturnHome() throws Exception {
        ThankYouActivity activity = thankYou(api.submitRequest(VIN, "78701", "5125550123"));
        // Back must both start Home and finish the thank-you screen.
        activity.onBackPressed();
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Each getNextStartedActivity call takes the next queued intent, so the following check
        // sees Done's intent, not the one from back.
        withText(activity.getWindow().getDecorView(), activity.getString(R.string.label_done)).get(0).performClick();
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
    }
}
