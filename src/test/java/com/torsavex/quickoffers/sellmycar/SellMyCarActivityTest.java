/*
 * Tests the Sell My Car screen's ZIP field. The ZIP is checked against the stub API, and only a
 * ZIP that passes enables the VIN row. The ZIP is stored across launches, a rejected ZIP shows an
 * inline error while other failures show a retry dialog, and the field can be filled from the
 * device location. fromHome opens the screen the way Home does. startedFromRow stores a ZIP, waits
 * for a row to be enabled and returns the intent that tapping it starts; the plate and VIN lookup
 * tests use it. DeviceGeocoder is a Robolectric shadow installed only by the location test.
 */
package com.torsavex.quickoffers.sellmycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.preference.PreferenceManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SellMyCarActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** The device's geocoder (ShadowGeocoder keeps its answer per instance; GeocoderTask makes its own). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so every Geocoder instance returns the same postal code; the test sets it before
         * the lookup runs.
         */
        static String sPostalCode;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setPostalCode(sPostalCode);
            return Collections.singletonList(address);
        }
    }

    public static ActivityController<SellMyCarActivity> fromHome() {
        // Home's own button supplies the intent, so Sell My Car starts with exactly what Home
        // sends.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_sell_my_car).performClick();
        return Robolectric.buildActivity(SellMyCarActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The intent Sell My Car sends from the row, once the remembered ZIP is checked. */
    static Intent startedFromRow(int rowId, String zip) {
        // commit writes the ZIP synchronously, so it is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.torsavex.quickoffers.ZIP", zip).commit();
        SellMyCarActivity sell = Robolectric.buildActivity(SellMyCarActivity.class).setup().get();
        // A row is enabled only after the stored ZIP has been checked, so the click waits for
        // that.
        ApiStubRule.await(sell.findViewById(rowId)::isEnabled);
        sell.findViewById(rowId).performClick();
        return shadowOf(sell).getNextStartedActivity();
    }

    private static TextView zip(SellMyCarActivity activity) {
        return activity.findViewById(R.id.input_zip_code);
    }

    private static boolean shows(Activity activity, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // Searches every view under the window's decor view for the resource's text; the result is
        // true if any view shows it.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void zipFromHomeIsCheckedAndRemembered() {
        ActivityController<SellMyCarActivity> controller = fromHome();
        SellMyCarActivity activity = controller.get();
        View vinRow = activity.findViewById(R.id.action_scan_or_enter_vin);
        // Before any ZIP has passed the check, the VIN row is disabled.
        assertFalse(vinRow.isEnabled());

        zip(activity).setText("60606");
        ApiStubRule.await(vinRow::isEnabled);
        // This ZIP disables the row again, but without showing the inline ZIP error.
        zip(activity).setText("99501");
        ApiStubRule.await(() -> !vinRow.isEnabled());
        assertFalse(shows(activity, R.string.label_zip_code_error));
        zip(activity).setText("60614");
        ApiStubRule.await(vinRow::isEnabled);

        // Destroying the activity makes the next launch take the ZIP from storage rather than from
        // the live screen.
        controller.pause().stop().destroy();

        SellMyCarActivity next = fromHome().get();
        // The stored ZIP is the last one that passed the check, not the first.
        assertEquals("60614", zip(next).getText().toString());
        ApiStubRule.await(next.findViewById(R.id.action_scan_or_enter_vin)::isEnabled);
    }

    @Test
    public void zipRejectedShowsInlineAndOtherErrorsOfferRetry() throws Exception {
        SellMyCarActivity activity = Robolectric.buildActivity(SellMyCarActivity.class).setup().get();
        // A ZIP rejected by the API shows the inline label and no dialog.
        zip(activity).setText("00000");
        ApiStubRule.await(() -> shows(activity, R.string.label_zip_code_error));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the stub stopped, the check fails for a reason other than rejection, which shows a
        // dialog and not the inline label. The stub is restarted before Retry is tapped, so the
        // retry can succeed and enable the row.
        api.stop();
        zip(activity).setText("46204");
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(shows(activity, R.string.label_zip_code_error));
        api.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStubRule.await(activity.findViewById(R.id.action_scan_or_enter_vin)::isEnabled);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void useMyLocationFillsZipFromTheDevice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // a fix after Home (the shadow hands Home's fix back as the same object, which is not geocoded again)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is enabled with a last-known Location at default coordinates; the coordinates do not
        // matter because DeviceGeocoder ignores them.
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        DeviceGeocoder.sPostalCode = "46204";

        home.findViewById(R.id.action_sell_my_car).performClick();
        SellMyCarActivity activity = Robolectric.buildActivity(SellMyCarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View useLocation = activity.findViewById(R.id.action_use_location);
        // The test waits until the use-location action is shown before tapping it.
        ApiStubRule.await(useLocation::isShown);
        useLocation.performClick();
        ApiStubRule.await(activity.findViewById(R.id.action_scan_or_enter_vin)::isEnabled);
        // The ZIP from the geocoder fills the field and passes the same check that typed ZIPs go
        // through.
        assertEquals("46204", zip(activity).getText().toString());
    }
}
