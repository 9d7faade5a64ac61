/*
 * Tests confirming an offer. From the offers list, the first row's offer button opens
 * OfferConfirmActivity, which shows the dealer, and its confirm button starts VoucherActivity. The
 * test checks that the voucher intent carries the accepted offer's bid, the request id and the
 * newly-accepted flag. It also checks that the server's request now has the action "InitAcpt".
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.EXTRA;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.next;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.texts;
import static org.junit.Assert.*;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.postsubmit.Offer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferConfirmActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** What the first offer's confirm screen, opened from the offers list, starts on "Confirm". */
    static Intent confirm(String requestId) {
        // OffersActivityTest.offers opens the offers list for the request.
        OffersActivity offers = OffersActivityTest.offers(requestId);
        OffersActivityTest.row(offers, 0).actionOffer.performClick();
        OfferConfirmActivity confirm = next(offers, OfferConfirmActivity.class);
        // The confirm screen must show the first offer's dealer name before confirming.
        assertTrue(texts(confirm.findViewById(R.id.content_view)).contains("Lakeside Ford|"));
        confirm.findViewById(R.id.action_confirm).performClick();
        // Awaited, since the voucher may start only after the click has returned.
        return ApiStubRule.awaitStarted(confirm);
    }

    @Test
    public void confirmingAcceptsTheOfferAndOpensTheVoucher() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        // addOffer returns the bid that the voucher's offer must carry.
        String bid = api.stub.addOffer(id, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        Intent next = confirm(id);
        assertEquals(VoucherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(EXTRA + "EXTRA_NEWLY_ACCEPTED_OFFER", false));
        assertEquals(bid, next.<Offer>getParcelableExtra(EXTRA + "EXTRA_OFFER").getBid());
        assertEquals(id, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        // The request stored on the server must show the accepted action.
        assertEquals("InitAcpt", JsonParser.parseString(api.stub.requestJson(id)).getAsJsonObject()
                .get("action").getAsString());
    }
}
