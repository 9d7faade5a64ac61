/*
 * Robolectric tests that drive the car-information step of the survey: a VIN lookup starts the
 * screen, and each choice row opens a selector whose result is copied through a Parcel and handed
 * back, as between real activities. The helpers share mActivity, mBinding and mSelectorRequest. So
 * startFromVinLookup must run before open or choose, and handBack answers the request that the
 * latest open recorded. One test checks the vehicle that Next saves, both on the API stub and in
 * default shared preferences, and then edit mode. The other checks that picking another trim keeps
 * Next disabled until the colours, interior type and features are chosen again.
 */
package com.torsavex.quickoffers.survey.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCarInformationBinding;
import com.torsavex.quickoffers.databinding.ActivityVinLookupBinding;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.sellmycar.VinLookupActivity;
import com.torsavex.quickoffers.survey.history.CarHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CarInformationActivityTest {

    /**
     * The VIN typed into the lookup. It is also the key under which the saved vehicle is read back
     * from the stub and from shared preferences.
     */
    private static final String F150 = "1FTEW1EF5FFA47215";
    /**
     * Extra key for the zip code, which the first test expects to travel from the lookup all the
     * way to car history.
     */
    private static final String ZIP = "com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    private CarInformationActivity mActivity;
    private ActivityCarInformationBinding mBinding;
    /**
     * The intent that the latest open() saw started. handBack passes it to receiveResult so that
     * the result matches that request.
     */
    private Intent mSelectorRequest;

    /** Copies the intent as the system does between activities, through a Parcel. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back makes every extra go through real
        // marshalling. The rewind to position 0 is needed, or createFromParcel would start reading
        // at the end of the written data.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the test's class loader, Parcelable extras of the app's own classes in the copy
        // could not be unmarshalled when read.
        copy.setExtrasClassLoader(CarInformationActivityTest.class.getClassLoader());
        return copy;
    }

    /** Car information as VIN lookup starts it for the F-150. */
    private void startFromVinLookup() {
        // The lookup gets zip 60606 and the F-150 VIN. Clicking Find car runs the stubbed lookup,
        // and the intent that the lookup starts becomes the car-information screen's intent, so
        // the screen sees exactly the extras the lookup produced.
        VinLookupActivity lookup = Robolectric.buildActivity(VinLookupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VinLookupActivity.class).putExtra(ZIP, "60606")).setup().get();
        ActivityVinLookupBinding vin = ApiStubRule.contentBinding(lookup);
        vin.inputVin.setText(F150);
        vin.actionFindCar.performClick();
        mActivity = Robolectric.buildActivity(CarInformationActivity.class, ApiStubRule.awaitStarted(lookup)).setup().get();
        mBinding = ApiStubRule.contentBinding(mActivity);
    }

    /** Taps the row and starts the selector with the intent it sends. */
    private SelectorActivity open(View row) {
        row.performClick();
        // Takes the next started intent off the shadow's queue, so each open() reads the intent
        // that its own tap started.
        mSelectorRequest = shadowOf(mActivity).getNextStartedActivity();
        return Robolectric.buildActivity(SelectorActivity.class, parcelled(mSelectorRequest)).setup().get();
    }

    private static void tap(SelectorActivity selector, int position) {
        ((ListView) selector.findViewById(R.id.list)).performItemClick(null, position, position);
        // Runs posted main-looper work, such as a single-choice selector finishing after the tap,
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void handBack(SelectorActivity selector) {
        // A selector that is not finishing has not set its result yet, so handing back would pass
        // a stale or empty result.
        assertTrue(selector.isFinishing());
        shadowOf(mActivity).receiveResult(mSelectorRequest, shadowOf(selector).getResultCode(),
                parcelled(shadowOf(selector).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the items (one: single choice; several: checked, then Apply) and hands the result back. */
    private void choose(View row, int... positions) {
        SelectorActivity selector = open(row);
        for (int position : positions) {
            tap(selector, position);
        }
        // Single-choice selectors finish on the tap, while multi-choice ones stay open until
        // Apply. For example, choose(actionStyle, 0) is done after one tap, but
        // choose(actionFeatures, 1, 2) checks two items and then needs Apply.
        if (!selector.isFinishing()) {
            selector.findViewById(R.id.action_apply).performClick();
        }
        handBack(selector);
    }

    private void chooseXltAndMileage() {
        // The positions give the values that the first test asserts: style 0 is XLT, exterior 1 is
        // Tuxedo Black, interior 1 is Black, type 1 is Leather, and features 1 and 2 are
        // Navigation System and 4WD.
        choose(mBinding.actionStyle, 0);
        choose(mBinding.actionExteriorColor, 1);
        choose(mBinding.actionInteriorColor, 1);
        choose(mBinding.actionInteriorType, 1);
        choose(mBinding.actionFeatures, 1, 2);
        mBinding.inputMileage.setText("45000");
        // Lets the mileage field's formatting and the Next-button update run before the asserts
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carInformationIsSavedAndCarHistoryStarted() {
        startFromVinLookup();
        assertFalse(mBinding.actionNext.isEnabled());
        chooseXltAndMileage();
        // The field shows 45000 with a grouping separator, yet the saved odo below is the plain
        // number 45000.
        assertEquals("45,000", mBinding.inputMileage.getText().toString());
        assertTrue(mBinding.actionNext.isEnabled());
        mBinding.actionNext.performClick();

        Intent history = ApiStubRule.awaitStarted(mActivity);
        assertEquals(CarHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("60606", history.getStringExtra(ZIP));
        assertEquals(F150, history.getStringExtra("com.torsavex.quickoffers.extras.EXTRA_VIN"));
        // Reads back, from the stub, the vehicle JSON that Next saved for this VIN.
        Vehicle saved = new Gson().fromJson(api.stub.vehicleJson(F150), Vehicle.class);
        assertEquals(45000, saved.getOdo());
        assertEquals(Arrays.asList("XLT", "Tuxedo Black", "Black", "Leather", "Navigation System, 4WD"),
                Arrays.asList(saved.getSelectedStyle(), saved.getSelectedExteriorColor(), saved.getSelectedInteriorColor(),
                        saved.getSelectedInteriorType(), saved.getSelectedFeatures()));
        // The vehicle is also stored in default preferences as JSON under the VIN key, which the
        // edit-mode screen below is started from.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mActivity).getString(F150, "").contains("\"odo\":45000"));

        // edited from the review: Update without mileage asks for it
        CarInformationActivity edit = Robolectric.buildActivity(CarInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarInformationActivity.class).putExtra(ZIP, "60606")
                        .putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE_RETRIEVE_JSON",
                                PreferenceManager.getDefaultSharedPreferences(mActivity).getString(F150, ""))
                        .putExtra("com.torsavex.quickoffers.extras.EXTRA_EDIT_MODE", true)).setup().get();
        ActivityCarInformationBinding binding = ApiStubRule.contentBinding(edit);
        // Clearing the mileage in edit mode makes Update show the error_mileage toast and keep the
        // screen open, instead of saving.
        binding.inputMileage.setText("");
        binding.actionUpdate.performClick();
        assertEquals(edit.getString(R.string.error_mileage), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anotherTrimNeedsItsColoursAndFeaturesChosenAgain() {
        startFromVinLookup();
        chooseXltAndMileage();
        // Picking the other trim after XLT turns Next off again, even though mileage and the other
        // rows were already set.
        choose(mBinding.actionStyle, 1);
        assertFalse(mBinding.actionNext.isEnabled());
        choose(mBinding.actionExteriorColor, 0);
        choose(mBinding.actionInteriorColor, 0);
        choose(mBinding.actionInteriorType, 0);
        // Colours and interior type alone are not enough: Next stays disabled until features are
        // chosen for the new trim.
        assertFalse(mBinding.actionNext.isEnabled());

        SelectorActivity features = open(mBinding.actionFeatures);
        View apply = features.findViewById(R.id.action_apply);
        ListView list = features.findViewById(R.id.list);
        // With nothing checked Apply is disabled. Checking item 1 enables it, and tapping item 1
        // again unchecks it and disables Apply.
        assertFalse(apply.isEnabled());
        tap(features, 1);
        assertTrue(apply.isEnabled());
        tap(features, 1);
        assertFalse(apply.isEnabled());
        tap(features, 1);
        // Tapping item 0 while item 1 is checked leaves item 1 unchecked, as the next assertion
        // requires.
        tap(features, 0);
        assertFalse(list.isItemChecked(1));
        apply.performClick();
        handBack(features);
        // Applying item 0 as the only feature completes the choices, so Next becomes enabled.
        assertTrue(mBinding.actionNext.isEnabled());
    }
}
