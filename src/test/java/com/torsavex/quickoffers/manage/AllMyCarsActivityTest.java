/*
 * Tests the all-my-cars list against ApiStubRule's server. Two requests for one phone and ZIP, one
 * expired with no offer and one with an offer, must show newest first with the right status text
 * and overlay. Tapping a row opens CustomerRequestActivity with the request's id and phone, plus
 * the fetched offers only where there are some. A second test checks that a failed offers fetch
 * shows a dialog and that the row still opens once the server is back.
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.EXTRA;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ListItemAllMyCarsBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AllMyCarsActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @Test
    public void listsMyCarsNewestFirstAndOpensTheTappedOne() throws Exception {
        // This request is submitted first and then expired, so it ends up in the second row with
        // no dealer response.
        String quiet = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.expire(quiet);
        String offered = api.submitRequest("19XFC2F59HE208316", ZIP, PHONE);
        api.stub.addOffer(offered, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        AllMyCarsActivity cars = CustomerRequestActivityTest.allMyCars();
        ListView list = cars.findViewById(R.id.list);
        // Rows are built straight from the adapter, and position 0 is the newer request.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // Idling the main looper runs the rows' pending bindings before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // texts() ends each visible text with "|", giving two texts per row here.
        assertEquals("2017 Honda Civic LX|Offers Received|2015 Ford F-150 XLT|No Dealer Response|",
                texts(first) + texts(second));
        // The overlay is hidden on the row with offers and shown on the expired one.
        assertEquals(View.GONE, ((ListItemAllMyCarsBinding) DataBindingUtil.getBinding(first)).disabledOverlay.getVisibility());
        assertEquals(View.VISIBLE, ((ListItemAllMyCarsBinding) DataBindingUtil.getBinding(second)).disabledOverlay.getVisibility());

        list.performItemClick(null, 0, 0);
        // Awaited because opening a row with offers first fetches them, and the offer's value then
        // arrives in the extra.
        Intent next = ApiStubRule.awaitStarted(cars);
        assertEquals(CustomerRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(offered, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals(PHONE, next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
        OffersServiceResponse offers = next.getParcelableExtra(EXTRA + "EXTRAS_OFFERS_RESPONSE");
        assertEquals(21500, offers.getOffers().get(0).getOfferValue(), 0);

        list.performItemClick(null, 1, 0);
        // Read without waiting, so for the expired row the start is expected within the click
        // itself, with no offers extra.
        next = shadowOf(cars).getNextStartedActivity();
        assertEquals(quiet, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertFalse(next.hasExtra(EXTRA + "EXTRAS_OFFERS_RESPONSE"));
    }

    @Test
    public void aFailedOffersRequestLeavesTheListTappable() throws Exception {
        String offered = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.addOffer(offered, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        AllMyCarsActivity cars = CustomerRequestActivityTest.allMyCars();
        ListView list = cars.findViewById(R.id.list);
        // With the server stopped the offers fetch fails and an alert dialog appears; its negative
        // button dismisses it.
        api.stop();
        list.performItemClick(null, 0, 0);
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        api.start();
        // The same row, tapped again after the restart, must still open the request.
        list.performItemClick(null, 0, 0);
        assertEquals(CustomerRequestActivity.class.getName(), ApiStubRule.awaitStarted(cars).getComponent().getClassName());

        // a request the server sends without an action shows its text as it is
        assertEquals("Pending", new Gson().fromJson("{\"actionText\":\"Pending\"}", CustomerRequest.class)
                .getDisplayedActionText());
    }
}
