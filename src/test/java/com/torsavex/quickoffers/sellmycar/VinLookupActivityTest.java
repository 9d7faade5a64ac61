/*
 * Tests VIN lookup started from Sell My Car with the ZIP 60606, covering typed VINs, lookup errors
 * and barcode scans. A lookup ends either in CarInformationActivity, whose intent
 * awaitCarInformation checks before returning the vehicle JSON, or in a dialog that find waits
 * for. Scans go through BarcodeCaptureActivity: scan places a frame in DeviceCamera, follows the
 * Scan tap into that activity and passes its result back. barcode draws the values into frames
 * with ZXing writers.
 */
package com.torsavex.quickoffers.sellmycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.sun.net.httpserver.HttpServer;
import com.torsavex.android.support.vision.barcode.BarcodeCaptureActivity;
import com.torsavex.android.support.vision.barcode.DeviceCamera;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityVinLookupBinding;
import com.torsavex.quickoffers.survey.information.CarInformationActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VinLookupActivityTest {

    private static final String F150 = "1FTEW1EF5FFA47215";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @After
    public void takeAwayThePicture() {
        // The frame is set through a static DeviceCamera call, so it is cleared after each test to
        // keep it out of later tests.
        DeviceCamera.setFrame(null);
    }

    private static ActivityController<VinLookupActivity> fromSellMyCar() {
        return Robolectric.buildActivity(VinLookupActivity.class,
                SellMyCarActivityTest.startedFromRow(R.id.action_scan_or_enter_vin, "60606")).setup();
    }

    private static ActivityVinLookupBinding binding(VinLookupActivity activity) {
        return ApiStubRule.contentBinding(activity);
    }

    /** The vehicle's JSON in the car information screen the lookup started, checked to carry the ZIP. */
    static String awaitCarInformation(Activity activity, String zip) {
        // The started intent must target CarInformationActivity and carry the ZIP the lookup began
        // with; the vehicle JSON travels as a string extra.
        Intent intent = ApiStubRule.awaitStarted(activity);
        assertEquals(CarInformationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(zip, intent.getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE"));
        return intent.getStringExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE_RETRIEVE_JSON");
    }

    private static AlertDialog find(VinLookupActivity activity, String vin) {
        // The latest dialog is noted first, so the wait ends only on a new one, even when it
        // repeats an earlier title.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        binding(activity).inputVin.setText(vin);
        binding(activity).actionFindCar.performClick();
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    /** A picture of the value as a barcode, as the camera would see it. */
    private static Bitmap barcode(Writer writer, BarcodeFormat format, String value) throws Exception {
        // The matrix is 600 modules wide and 60 high, and the bitmap has the same size.
        BitMatrix matrix = writer.encode(value, format, 600, 60);
        int[] pixels = new int[600 * 60];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are filled row by row: index i is column i % 600 and row i / 600, so i = 601
            // is column 1 of row 1.
            pixels[i] = matrix.get(i % 600, i / 600) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 600, 60, Bitmap.Config.ARGB_8888);
    }

    /** Taps Scan, lets BarcodeCaptureActivity look at the frame, and hands its result back. */
    private static void scan(VinLookupActivity activity, Bitmap frame) {
        DeviceCamera.setFrame(frame);
        binding(activity).actionScanVinBarcode.performClick();
        // The Scan tap starts the capture activity. Building that activity reads the frame and
        // sets its result, which receiveResult hands back to the lookup screen as if it had
        // returned.
        Intent request = shadowOf(activity).getNextStartedActivity();
        BarcodeCaptureActivity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Runs the work the returned result queued before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedVinOpensCarInformationWithTheZipAfterRecreation() {
        // The activity is recreated before any typing, so the test checks that the ZIP from the
        // starting intent is still in place after recreation.
        ActivityController<VinLookupActivity> controller = fromSellMyCar().recreate();
        VinLookupActivity activity = controller.get();
        // The VIN is typed in lower case, and after the queued work runs the field holds it in
        // upper case with Find enabled.
        binding(activity).inputVin.setText("1ftew1ef5ffa47215");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(F150, binding(activity).inputVin.getText().toString());
        assertTrue(binding(activity).actionFindCar.isEnabled());
        binding(activity).actionFindCar.performClick();

        assertTrue(awaitCarInformation(activity, "60606").contains("F-150"));
        // Pausing stores the VIN in the default preferences under the key read here.
        controller.pause();
        assertEquals(F150, PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("com.torsavex.quickoffers.VIN", null));
    }

    @Test
    public void vinErrorsShowTheirDialogs() throws Exception {
        VinLookupActivity activity = fromSellMyCar().get();
        String notFound = activity.getString(R.string.error_title_vin_not_found);
        // Both VINs lead to the not-found dialog title.
        assertEquals(notFound, title(find(activity, "1FTEW1EF5FFA4721I")));
        assertEquals(notFound, title(find(activity, "2T1BURHE0JC043821")));

        // A local server on the loopback address, with port 0 so a free port is chosen, answers
        // every path with 410 and a JSON body. The system property points the API URL at it.
        HttpServer sold = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = "{\"statusCode\":410,\"message\":\"Already sold.\"}".getBytes(StandardCharsets.UTF_8);
        sold.createContext("/", exchange -> {
            exchange.sendResponseHeaders(410, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sold.start();
        System.setProperty("quickoffers.api.url", "http://127.0.0.1:" + sold.getAddress().getPort() + "/");
        AlertDialog gone = find(activity, F150);
        sold.stop(0);
        // The dialog shows the message from the server's JSON body.
        assertEquals("Already sold.", shadowOf(gone).getMessage().toString());

        // The server is stopped while the property still points at it, so this lookup fails to
        // connect. The dialog has the generic error title and a message that begins with the
        // VIN-validation preamble.
        AlertDialog network = find(activity, F150);
        assertEquals(activity.getString(R.string.error), title(network));
        assertTrue(shadowOf(network).getMessage().toString().startsWith(activity.getString(R.string.error_preamble_vin_validation)));
        // None of these failures started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scannedVinIsLookedUp() throws Exception {
        VinLookupActivity activity = fromSellMyCar().get();
        scan(activity, barcode(new Code39Writer(), BarcodeFormat.CODE_39, F150));
        // Opening the camera for the scan must enable both autofocus and flash.
        assertTrue(DeviceCamera.getLastOpened().isAutoFocus() && DeviceCamera.getLastOpened().isFlash());
        assertTrue(awaitCarInformation(activity, "60606").contains(F150));
    }

    @Test
    public void scanWithoutAVinIsShownNotLookedUp() throws Exception {
        VinLookupActivity activity = fromSellMyCar().get();
        // A barcode that reads but is not a VIN is placed in the field with Find disabled, and no
        // lookup starts.
        scan(activity, barcode(new Code128Writer(), BarcodeFormat.CODE_128, "QOF1234"));
        assertEquals("QOF1234", binding(activity).inputVin.getText().toString());
        assertFalse(binding(activity).actionFindCar.isEnabled());

        // A blank frame has no barcode and shows the no-information dialog, while a null frame
        // shows the generic error dialog.
        scan(activity, Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888));
        assertEquals(activity.getString(R.string.barcode_scan_no_info_title), title(ShadowAlertDialog.getLatestAlertDialog()));
        scan(activity, null);
        assertEquals(activity.getString(R.string.error), title(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
