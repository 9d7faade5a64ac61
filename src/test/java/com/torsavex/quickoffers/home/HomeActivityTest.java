/*
 * Drives HomeActivity under Robolectric. It checks that Home is the app's launcher entry and that
 * its two actions start the sell and manage screens. It then checks that an intent carrying a
 * submitted request's extras is forwarded to ThankYou, and to AddPhotos when it also carries a
 * vehicle and the post-submit photo flag. Each started activity is read from the activity's
 * shadow, which hands the intents back in the order they were started.
 */
package com.torsavex.quickoffers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.manage.ManageMyOffersActivity;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.sellmycar.SellMyCarActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.torsavex.quickoffers.survey.thankyou.ThankYouActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Prefix of the extra keys the activities share; each key is this prefix plus the extra's
     * name.
     */
    private static final String EXTRA = "com.torsavex.quickoffers.extras.";

    @Rule
    public final ApiStubRule mApi = new ApiStubRule();

    @Test
    public void theLauncherOpensSellMyCarAndManageMyOffers() {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package keeps launcher activities of other packages
        // out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first match is taken, so Home must be the first launcher activity the package
        // manager returns.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);
        // setup() runs create, start and resume, so the click handlers are in place before the
        // clicks.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();

        home.findViewById(R.id.action_sell_my_car).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the second click started.
        assertEquals(SellMyCarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.action_manage_my_offers).performClick();
        assertEquals(ManageMyOffersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSendsASubmitToThankYouAndAnAddPhotosToAddPhotosOnce() {
        // from Review after a submit
        Intent submitted = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(EXTRA + "EXTRA_REQUEST_ID", "42").putExtra(EXTRA + "EXTRA_ZIP_CODE", "60606")
                .putExtra(EXTRA + "EXTRA_PHONE_NUMBER", "3125550100");
        // The started intent is read right after setup() with no waiting, so Home must forward
        // during its own start.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, submitted).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals("60606", next.getStringExtra(EXTRA + "EXTRA_ZIP_CODE"));
        assertEquals("3125550100", next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
        // a Home re-created (rotation, back from the stack) does not send the user on again
        controller.recreate();
        // The re-created instance has its own shadow, so null here means the new Home started
        // nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // from ThankYou's "add photos"
        Vehicle vehicle = new Vehicle();
        // The copy of the submit intent keeps the request id, ZIP and phone and adds the vehicle
        // and the photo flag. The flag is what sends Home to AddPhotos rather than ThankYou.
        Intent addPhotos = new Intent(submitted).putExtra(EXTRA + "EXTRA_VEHICLE", vehicle)
                .putExtra(EXTRA + "EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, addPhotos).setup().get();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPhotosActivity.class.getName(), next.getComponent().getClassName());
        // The vehicle must reach AddPhotos as the same object, along with the three ids checked
        // below.
        assertSame(vehicle, next.getParcelableExtra(EXTRA + "EXTRA_VEHICLE"));
        assertTrue(next.getBooleanExtra(EXTRA + "EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", false));
        assertEquals("42", next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals("60606", next.getStringExtra(EXTRA + "EXTRA_ZIP_CODE"));
        assertEquals("3125550100", next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
    }
}
