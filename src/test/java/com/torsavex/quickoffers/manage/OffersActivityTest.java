/*
 * Tests the offers list that a customer request screen opens, with the rule's stub API supplying
 * the request and its offers. The helper offers opens the request screen through
 * CustomerRequestActivityTest, taps its primary button and returns the activity started next; row
 * then renders one list row through the adapter and returns that row's data binding. Each test
 * submits a request, adds offers to the stub, opens the list, taps a button in a row and checks
 * the intent or the dialog that follows.
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.EXTRA;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.next;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ListItemOfferBinding;
import com.torsavex.quickoffers.model.postsubmit.Offer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    /**
     * The stub behind this rule is where submitRequest and stub.addOffer store data; the screens
     * under test read that data back from it.
     */
    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** The offers list opened by the request screen's "View Offers". */
    static OffersActivity offers(String requestId) {
        // The request screen must have loaded the request before its primary button leads to the
        // offers list, which next picks up as the following started activity.
        CustomerRequestActivity screen = CustomerRequestActivityTest.open(requestId);
        CustomerRequestActivityTest.primary(screen).performClick();
        return next(screen, OffersActivity.class);
    }

    /** The row of the list's offer at (0 = first), as the list shows it. */
    static ListItemOfferBinding row(OffersActivity offers, int at) {
        // The ListView is taken as the first child of the content view, so this breaks if the
        // layout places anything before it. Header rows are skipped by adding their count: with
        // one header, at = 1 asks the adapter for position 2.
        ListView list = (ListView) ((ViewGroup) offers.findViewById(R.id.content_view)).getChildAt(0);
        ListItemOfferBinding row = DataBindingUtil.getBinding(
                list.getAdapter().getView(list.getHeaderViewsCount() + at, null, list));
        // Runs the work queued on the main thread, so the row's bound views hold their values
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void listsTheOffersAndOpensTheChosenOne() throws Exception {
        // Offers keep the order they were added in, so the second one added is row 1; its bid id
        // is kept to identify it in the confirm intent.
        String id = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.addOffer(id, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        String bid = api.stub.addOffer(id, "Loop Motors", 22000, "9 Lake St", "3125550177");
        OffersActivity offers = offers(id);
        ListItemOfferBinding second = row(offers, 1);
        // The first 20 characters cover the dealer name and the price, which is shown with a
        // dollar sign and a thousands separator; the rest of the row is not compared.
        assertEquals("Loop Motors|$22,000|", texts(second.getRoot()).substring(0, 20));

        // Tapping the offer action must start OfferConfirmActivity, carrying the chosen offer, the
        // request id and the phone number under keys built from the shared EXTRA prefix.
        second.actionOffer.performClick();
        Intent next = shadowOf(offers).getNextStartedActivity();
        assertEquals(OfferConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bid, next.<Offer>getParcelableExtra(EXTRA + "EXTRA_OFFER").getBid());
        assertEquals(id, next.getStringExtra(EXTRA + "EXTRA_REQUEST_ID"));
        assertEquals(PHONE, next.getStringExtra(EXTRA + "EXTRA_PHONE_NUMBER"));
    }

    @Test
    public void callingADealerConfirmsThenDials() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.addOffer(id, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        OffersActivity offers = offers(id);
        // Granted before the tap, since the test expects an ACTION_CALL intent, which requires
        // this permission.
        shadowOf(offers.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(offers, 0).actionCall.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lakeside Ford", shadowOf(dialog).getTitle().toString());
        // The dialog is titled with the dealer name and shows the number's ten digits as an area
        // code in parentheses followed by groups of three and four digits.
        assertEquals("(312) 555-0199", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the button click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent uses the raw digits in a tel: URI, not the formatted text from the
        // dialog.
        assertEquals("tel:3125550199", call.getDataString());
    }
}
