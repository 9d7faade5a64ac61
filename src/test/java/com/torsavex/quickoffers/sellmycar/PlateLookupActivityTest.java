/*
 * Tests plate lookup as it is started from the Sell My Car row with a stored ZIP.
 * startFromSellMyCar builds the activity from the intent that row sends and waits until the states
 * spinner is enabled. findCar picks a spinner position and a plate, then taps Find.
 * awaitCarInformationVin waits for the car information screen and extracts the VIN from its
 * vehicle JSON. The tests cover a plate with one match, a plate with several matches chosen from a
 * dialog, and a plate with none.
 */
package com.torsavex.quickoffers.sellmycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityPlateLookupBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlateLookupActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /**
     * Set by startFromSellMyCar, which each test must call before using the helpers below.
     */
    private PlateLookupActivity mActivity;
    private ActivityPlateLookupBinding mBinding;

    private void startFromSellMyCar() {
        mActivity = Robolectric.buildActivity(PlateLookupActivity.class,
                SellMyCarActivityTest.startedFromRow(R.id.action_plate_lookup, "78701")).setup().get();
        mBinding = ApiStubRule.contentBinding(mActivity);
        // The spinner is enabled only once the screen can be used, so the helpers wait for it
        // before making a selection.
        ApiStubRule.await(mBinding.statesSpinner::isEnabled);
    }

    private void findCar(int state, String plate) {
        mBinding.statesSpinner.setSelection(state);
        mBinding.inputPlate.setText(plate);
        // Runs the queued work caused by the selection and the text change, so the Find button's
        // enabled state is up to date before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mBinding.actionPlateLookupFindCar.isEnabled());
        mBinding.actionPlateLookupFindCar.performClick();
    }

    private String awaitCarInformationVin() {
        // The greedy leading .* makes the capture take the last "vin" value in the JSON. If no
        // value matches, replaceAll returns the whole JSON unchanged, so a failed assertion shows
        // what arrived.
        return VinLookupActivityTest.awaitCarInformation(mActivity, "78701").replaceAll(".*\"vin\":\"(\\w+)\".*", "$1");
    }

    @Test
    public void plateWithOneVehicleIsLookedUpAtOnce() {
        startFromSellMyCar();
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < mBinding.statesSpinner.getCount(); i++) {
            states.append(mBinding.statesSpinner.getItemAtPosition(i)).append(',');
        }
        // Position 0 is the Select State prompt, so the state positions start at 1: position 2 is
        // Illinois and position 5 is Texas.
        assertEquals("Select State,Alaska,Illinois,Indiana,Michigan,Texas,Wisconsin,", states.toString());

        // The plate is typed in lower case with a space, and the lookup still succeeds on that
        // input.
        findCar(2, "qof 1234");
        assertEquals("1FTEW1EF5FFA47215", awaitCarInformationVin());
    }

    @Test
    public void plateWithSeveralVehiclesOffersThemAndNoneIsNotFound() {
        startFromSellMyCar();
        findCar(5, "CAR2017");
        // The lookup answers asynchronously, so the test waits for the dialog offering the
        // matching vehicles.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The choice dialog's view is a ListView with one label per vehicle; position 1 is the
        // second match.
        ListView vehicles = (ListView) shadowOf(choice).getView();
        assertEquals(2, vehicles.getCount());
        assertEquals("2014 Toyota Camry", vehicles.getItemAtPosition(1).toString());
        // performItemClick takes a null view here; position 1 and id 1 pick the second vehicle.
        vehicles.performItemClick(null, 1, 1);
        assertEquals("4T1BF1FK6EU381094", awaitCarInformationVin());

        findCar(5, "NOPE99");
        // The wait compares against the choice dialog so that it ends only when a newer dialog has
        // been shown.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        assertEquals(mActivity.getString(R.string.error_title_plate_not_found),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
