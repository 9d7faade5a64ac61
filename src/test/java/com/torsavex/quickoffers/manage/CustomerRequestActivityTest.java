/*
 * Shared fixtures for the manage tests: the extra-key prefix, one VIN, ZIP and phone, and helpers.
 * The helpers open all my cars, open a request from its row, build the activity that was started
 * last, and flatten a view tree's visible texts. The tests here check which buttons a request
 * screen shows in each server state and which screen the primary button opens. They also check
 * that the vehicle row opens the details screen with the vehicle and contact. The helpers wait
 * through ApiStubRule.await for the screens' background work before returning.
 */
package com.torsavex.quickoffers.manage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCustomerRequestBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerRequestActivityTest {
    /**
     * Each extra key is this prefix plus its name.
     */
    static final String EXTRA = "com.torsavex.quickoffers.extras.";
    static final String VIN = "1FTEW1EF5FFA47215";
    static final String ZIP = "60606";
    static final String PHONE = "3125550100";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** All my cars as the lookup opens it (ZIP and phone), once its list has arrived. */
    static AllMyCarsActivity allMyCars() {
        AllMyCarsActivity cars = Robolectric.buildActivity(AllMyCarsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllMyCarsActivity.class)
                        .putExtra(EXTRA + "EXTRA_ZIP_CODE", ZIP).putExtra(EXTRA + "EXTRA_PHONE_NUMBER", PHONE))
                .setup().get();
        // The adapter is set only once the list has arrived, so waiting on it means the rows are
        // there.
        ApiStubRule.await(() -> ((ListView) cars.findViewById(R.id.list)).getAdapter() != null);
        return cars;
    }

    /** The request's screen opened by tapping its row in all my cars, once it has fetched the request. */
    static CustomerRequestActivity open(String requestId) {
        AllMyCarsActivity cars = allMyCars();
        ListView list = cars.findViewById(R.id.list);
        int at = 0;
        // A linear search by request id with no bound, so the id must be in the list.
        while (!requestId.equals(((CustomerRequest) list.getAdapter().getItem(at)).getRequest())) {
            at++;
        }
        list.performItemClick(null, at, 0);
        // peek rather than get, so the intent stays queued for next() to take.
        ApiStubRule.await(() -> shadowOf(cars).peekNextStartedActivity() != null);
        CustomerRequestActivity screen = next(cars, CustomerRequestActivity.class);
        // The request screen fetches the request itself, so callers read its state only after this
        // wait.
        ApiStubRule.await(() -> screen.getCustomerRequest() != null);
        return screen;
    }

    /** The screen built from the intent the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When the last intent is for another screen, the test fails and reports which class was
        // started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown texts of a view tree, in order, each followed by "|". */
    static String texts(View view) {
        // Invisible and gone views drop their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons are TextViews, so their labels count: a row with a visible title "A", a gone
        // subtitle and a button "B" gives "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static Button primary(CustomerRequestActivity screen) {
        return ((ActivityCustomerRequestBinding) ApiStubRule.contentBinding(screen)).primaryButton;
    }

    /** Button texts ("" when hidden), and the screen the primary one opens. */
    private String buttons(String requestId) {
        CustomerRequestActivity screen = open(requestId);
        ActivityCustomerRequestBinding b = ApiStubRule.contentBinding(screen);
        // The primary text follows the container's visibility and the secondary text follows its
        // own, so "|" alone means neither is shown.
        String texts = (b.buttonContainer.getVisibility() == View.VISIBLE ? b.primaryButton.getText() : "") + "|"
                + (b.secondaryButton.getVisibility() == View.VISIBLE ? b.secondaryButton.getText() : "");
        if (b.buttonContainer.getVisibility() == View.VISIBLE) {
            b.primaryButton.performClick();
            // The short class name is relative to the app package, as in ".manage.OffersActivity".
            texts += "|" + shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
        }
        return texts;
    }

    @Test
    public void buttonsFollowTheRequestState() throws Exception {
        String waiting = api.submitRequest(VIN, ZIP, PHONE);
        // A request with no offer and no info request shows no buttons.
        assertEquals("|", buttons(waiting));

        String offers = api.submitRequest("19XFC2F59HE208316", ZIP, PHONE);
        api.stub.addOffer(offers, "Lakeside Ford", 21500, "1 Main St", "3125550199");
        assertEquals("View Offers||.manage.OffersActivity", buttons(offers));

        String moreInfo = api.submitRequest("4T1BF1FK6EU381094", ZIP, PHONE);
        api.stub.requestMoreInfo(moreInfo, "MILES", "How many miles?", false);
        assertEquals("Provide More Info||.manage.MoreInfoActivity", buttons(moreInfo));

        api.stub.addOffer(moreInfo, "Lakeside Ford", 9000, "1 Main St", "3125550199");
        // An info request takes the primary button, and the existing offers move to the secondary
        // one.
        assertEquals("Provide More Info|View Offers|.manage.MoreInfoActivity", buttons(moreInfo));

        api.stub.expire(offers);
        // Once the request with offers has expired, the label changes but the primary button still
        // opens the offers.
        assertEquals("Contact Dealers||.manage.OffersActivity", buttons(offers));
    }

    @Test
    public void vehicleDetailsRowShowsTheVehicleAndContact() throws Exception {
        CustomerRequestActivity request = open(api.submitRequest(VIN, ZIP, PHONE));
        View row = ApiStubRule.withText(request.findViewById(R.id.content_view), "Vehicle & Contact Information").get(0);
        // The label itself has no listener, so the nearest ancestor that handles clicks is taken
        // as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        VehicleDetailsContactActivity details = next(request, VehicleDetailsContactActivity.class);
        // Idling lets the details screen bind its data before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String texts = texts(details.findViewById(R.id.content_view));
        assertTrue(texts, texts.contains("Name|Pat Lee|") && texts.contains("My Car|2015 Ford F-150|" + VIN));
    }
}
