/*
 * Tests the voucher screen for an accepted offer against the stub API. The voucher is built from
 * the intent that OfferConfirmActivityTest.confirm produces for the request. Its text must include
 * a redeem-by sentence derived from the request's actionRequiredByTime and the dealer name.
 * Tapping the address must start a maps intent, and going back must open the request screen, which
 * then offers the voucher again. A final check parses an offers response that has no date.
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.ApiStubRule.withText;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCustomerRequestBinding;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VoucherActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @Test
    public void voucherShowsRedeemByDateAndDealerMapsItAndGoesBackToTheAcceptedRequest() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.addOffer(id, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class,
                OfferConfirmActivityTest.confirm(id)).setup().get();
        // The expected sentence comes from the date the stub stored on the request, not a fixed
        // value. It is read as MM/dd/yyyy and rewritten with the full weekday, full month name,
        // two-digit day and year. Locale.US keeps the day and month names in English whatever the
        // default locale is.
        String actionBy = JsonParser.parseString(api.stub.requestJson(id)).getAsJsonObject()
                .get("actionRequiredByTime").getAsString();
        String redeemBy = "Redeem by " + new SimpleDateFormat("EEEE, MMMM dd yyyy", Locale.US)
                .format(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(actionBy)) + ".";
        View root = voucher.findViewById(R.id.content_view);
        // The voucher fills its text after loading, so the check waits for the sentence instead of
        // reading the views at once.
        ApiStubRule.await(() -> texts(root).contains(redeemBy));
        assertTrue(texts(root), texts(root).contains("Lakeside Ford|"));

        ((View) withText(root, "1 Main St").get(0).getParent()).performClick();
        // The click went to the parent of the address text, the tappable row, which must start a
        // VIEW intent restricted to the maps app's package.
        Intent map = shadowOf(voucher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The geo URI uses 0,0 with a query made of the street, city, state and ZIP. Spaces are
        // encoded as %20 and the comma as %2C, while the dealer name in parentheses is left
        // unencoded.
        assertEquals("geo:0,0?q=1%20Main%20St%20Chicago%2C%20IL%2060606(Lakeside Ford)", map.getDataString());

        // Going back must start the request screen rather than only finishing the voucher.
        voucher.onBackPressed();
        CustomerRequestActivity request = CustomerRequestActivityTest.next(voucher, CustomerRequestActivity.class);
        // The label and the view model's acceptedOffer are awaited together, so the tap below acts
        // on a screen that already holds the accepted offer.
        ApiStubRule.await(() -> "View Voucher".contentEquals(CustomerRequestActivityTest.primary(request).getText())
                && ApiStubRule.<ActivityCustomerRequestBinding>contentBinding(request).getViewModel().acceptedOffer.get() != null);
        CustomerRequestActivityTest.primary(request).performClick();
        View again = CustomerRequestActivityTest.next(request, VoucherActivity.class).findViewById(R.id.content_view);
        // The reopened voucher shows the accepted offer's price, followed here by an asterisk.
        assertTrue(texts(again), texts(again).contains("Lakeside Ford|") && texts(again).contains("$21,500*|"));

        // offers sent without a redeem-by date show none
        assertEquals("", new Gson().fromJson("{}", OffersServiceResponse.class).getFormattedActionByDate());
    }
}
