/*
 * Inflates the VIN lookup binding inside a bare themed Activity with a new VinLookupViewModel,
 * then checks that the VIN text flows both ways. It also checks that Find Car is enabled only
 * while vinIsValid is true and isValidatingVin is false. Each change from the model side is
 * followed by a main-looper idle so that the pending rebind applies.
 */
package com.torsavex.quickoffers.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.sellmycar.VinLookupViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityVinLookupBindingTest {

    @Test
    public void vinTextFlowsBothWaysAndFindCarFollowsValidity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before inflating so that the layout's theme attributes resolve.
        activity.setTheme(R.style.QuickOffersTheme);
        ActivityVinLookupBinding binding = ActivityVinLookupBinding.inflate(activity.getLayoutInflater());
        VinLookupViewModel viewModel = new VinLookupViewModel();
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();

        // The view-to-model direction is checked without idling. Only the model-to-view direction
        // below needs the looper to run.
        binding.inputVin.setText("1FTEW1EF5FFA47215");
        assertEquals("1FTEW1EF5FFA47215", viewModel.vin.get());

        viewModel.vin.set("2T1BURHE0JC043821");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2T1BURHE0JC043821", binding.inputVin.getText().toString());

        assertFalse(binding.actionFindCar.isEnabled());
        viewModel.vinIsValid.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.actionFindCar.isEnabled());
        // A VIN that is still being validated disables the button even while vinIsValid stays
        // true.
        viewModel.isValidatingVin.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.actionFindCar.isEnabled());
    }
}
