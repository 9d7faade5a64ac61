/*
 * Tests the manage-my-offers lookup reached from Home, where a phone and the shared ZIP are typed
 * and "Get My Offers" is tapped. One matching request opens CustomerRequestActivity, with its
 * offers when it has some, and several matching requests open AllMyCarsActivity. An unknown phone
 * shows an offers-not-found dialog and leaves the button usable. lookUp keeps the lookup screen
 * and its binding in fields so a test can inspect them afterwards. The last test checks that the
 * masked phone field holds ten digits.
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.EXTRA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityManageMyOffersBinding;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageMyOffersActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /**
     * Set by each lookUp call and overwritten by the next one.
     */
    private ManageMyOffersActivity mLookup;
    private ActivityManageMyOffersBinding mBinding;

    /** Home's "Manage My Offers", then the phone and ZIP typed and "Get My Offers". */
    private Intent lookUp(String phone) {
        // Every call starts from a new Home, so a second lookUp in one test goes through the whole
        // path again.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.action_manage_my_offers).performClick();
        mLookup = Robolectric.buildActivity(ManageMyOffersActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        mBinding = ApiStubRule.contentBinding(mLookup);
        mBinding.inputPhoneNumber.setText(phone);
        mBinding.inputZipCode.setText(ZIP);
        // The button becomes enabled only once the typed input is accepted, which may not happen
        // in the same step as setText.
        ApiStubRule.await(() -> mBinding.actionGetOffers.isEnabled());
        mBinding.actionGetOffers.performClick();
        // Either outcome ends the wait: a started screen on success, or a dialog on failure.
        ApiStubRule.await(() -> shadowOf(mLookup).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        // Null when only the dialog appeared.
        return shadowOf(mLookup).getNextStartedActivity();
    }

    // S5: the offers fetched for a single request are looked up with the phone typed, not a stale null one
    @Test
    public void oneRequestWithOffersOpensItWithItsOffers() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.addOffer(id, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        Intent next = lookUp(PHONE);
        assertEquals(CustomerRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals(PHONE, next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
        OffersServiceResponse offers = next.getParcelableExtra(EXTRA + "EXTRAS_OFFERS_RESPONSE");
        assertEquals("Lakeside Ford", offers.getOffers().get(0).getDealer().getName());
        // Built from the same intent, the request screen must show the offers state on its primary
        // button.
        CustomerRequestActivity request = Robolectric.buildActivity(CustomerRequestActivity.class, next).setup().get();
        ApiStubRule.await(() -> "View Offers".contentEquals(
                CustomerRequestActivityTest.primary(request).getText()));
    }

    @Test
    public void oneRequestWithoutOffersOpensItAndSeveralOpenAllMyCars() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        Intent next = lookUp(PHONE);
        assertEquals(CustomerRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertFalse(next.hasExtra(EXTRA + "EXTRAS_OFFERS_RESPONSE"));

        // A second request for the same phone and ZIP turns the single match into a list.
        api.submitRequest("19XFC2F59HE208316", ZIP, PHONE);
        next = lookUp(PHONE);
        assertEquals(AllMyCarsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
    }

    @Test
    public void unknownPhoneShowsOffersNotFound() throws Exception {
        api.submitRequest(VIN, ZIP, PHONE);
        // The number belongs to no request, so no screen starts and lookUp returns null.
        assertNull(lookUp("7735550123"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mLookup.getString(R.string.error_title_offers_not_found), shadowOf(dialog).getTitle().toString());
        // After the failed lookup the button must be enabled again, so the lookup can be repeated.
        assertTrue(mBinding.actionGetOffers.isEnabled());
    }

    // S11: the phone field keeps its mask length, so an 11th digit typed inside the number is refused
    @Test
    public void phoneFieldRefusesAnEleventhDigit() {
        ManageMyOffersActivity lookup = Robolectric.setupActivity(ManageMyOffersActivity.class);
        ActivityManageMyOffersBinding binding = ApiStubRule.contentBinding(lookup);
        binding.inputPhoneNumber.setText(PHONE);
        // Index 6 of "(312) 555-0100" lies just before the first "5", inside the number. The text
        // must stay as it was, and the digits must stay the ten that were typed.
        binding.inputPhoneNumber.getText().insert(6, "9");
        assertEquals("(312) 555-0100", binding.inputPhoneNumber.getText().toString());
        assertEquals(PHONE, binding.inputPhoneNumber.getUnFormattedPhoneNumber());
    }
}
