/*
 * Robolectric tests of the photo step: the hub screen, whose rows lead to the damage, exterior and
 * interior photo screens, a photo taken with the camera intent or picked from a gallery provider,
 * its upload to the API stub, and its URL saved into a survey question. The static helpers are
 * shared with DamagePhotosActivityTest. prepareDevice must run first, as the @Before does, so that
 * the camera and pick intents resolve, the permissions are granted and a vehicle is stored under
 * the VIN. A test then starts the hub from stepIntent, opens a row, taps a grid cell, captures or
 * picks a photo, and applies. Several helpers wait with ApiStubRule.await, because loading,
 * binding and uploads finish some time after the tap that starts them.
 */
package com.torsavex.quickoffers.survey.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.GridItemPhotoBinding;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.contactinformation.ContactInformationActivity;
import com.torsavex.quickoffers.survey.review.ReviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddPhotosActivityTest {
    /**
     * Prefix that every extra key in these tests is built on.
     */
    static final String X = "com.torsavex.quickoffers.extras.";
    /**
     * VIN used as the preference key for the stored vehicle and to read the saved survey back from
     * the stub.
     */
    static final String VIN = "1FTEW1EF5FFA47215";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @Before
    public void device() {
        prepareDevice();
    }

    /** Camera and gallery apps on the device, their permissions granted, and the vehicle the earlier steps stored. */
    public static void prepareDevice() {
        // Both permissions are granted before any screen is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Intent intent : new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                new Intent(Intent.ACTION_PICK).setType("image/*")}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.device";
            info.activityInfo.name = "App";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        // Only a vin field is stored, under the VIN key. commit() writes synchronously, so the
        // value is there before any activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(VIN, "{\"vin\":\"" + VIN + "\"}").commit();
    }

    /** The intent the condition step sends to the photos hub. */
    static Intent stepIntent() {
        // The hub needs only the zip code and the VIN to load its survey.
        return new Intent(RuntimeEnvironment.getApplication(), AddPhotosActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "60606").putExtra(X + "EXTRA_VIN", VIN);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready when
        // this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the hub's row: 1 damage, 2 exterior, 3 interior; returns the child screen's intent. */
    static Intent openRow(AddPhotosActivity hub, int row) {
        // Rows are clicked only after the survey has loaded. They are the children of the view
        // that holds the tips button, and the photo screen is started for result, so its intent
        // comes from the for-result queue.
        ApiStubRule.await(() -> hub.getViewModel().survey.get() != null);
        ((ViewGroup) hub.findViewById(R.id.action_photo_tips).getParent()).getChildAt(row).performClick();
        return shadowOf(hub).getNextStartedActivityForResult().intent;
    }

    static void tap(GridView grid, int position) {
        // The adapter is set only after the screen's data arrives, so the helper waits for it
        // before building a cell.
        ApiStubRule.await(() -> grid.getAdapter() != null);
        View cell = grid.getAdapter().getView(position, null, grid);
        ApiStubRule.await(() -> true); // the cell is bound on the next message
        grid.performItemClick(cell, position, 0);
        // The tap is expected to open the photo bottom sheet. Waiting until it shows lets the
        // caller use ShadowDialog.getLatestDialog() at once.
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    public static void writeJpeg(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap at quality 90 gives a small but valid JPEG with a nonzero size, so
            // uploads have real bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Takes a photo from the bottom sheet: the camera writes a JPEG to the file behind the URI it is given. */
    static void capture(Activity screen) throws IOException {
        // The camera intent carries an EXTRA_OUTPUT URI. The JPEG is written in the app's external
        // Pictures directory under that URI's last path segment, and RESULT_OK comes with no data,
        // since the photo is already in the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_take_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        writeJpeg(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static void apply(Activity screen) {
        // Apply may be disabled while a photo is still being handled, so the helper waits for it.
        // It returns once the screen is finishing, and callers then read the saved survey from the
        // stub.
        ApiStubRule.await(() -> screen.findViewById(R.id.action_apply).isEnabled());
        screen.findViewById(R.id.action_apply).performClick();
        ApiStubRule.await(screen::isFinishing);
    }

    static String imageUrl(JsonElement survey, String code) {
        // Parses the survey JSON into a Survey, finds the question with the given code, and
        // returns its response's image URL.
        return SurveyUtils.getQuestionForCode(code, new Gson().fromJson(survey, Survey.class).getQuestions())
                .getResponse().getImageUrl();
    }

    static void assertUploaded(ApiStubRule api, String url) {
        // The URL must be an https one, and the stub must have received more than zero bytes for
        // it.
        assertTrue(url, url.startsWith("https://"));
        assertTrue(api.stub.uploadedBytes(url) > 0);
    }

    @Test
    public void exteriorPhotoTakenUploadedAndSaved() throws IOException {
        AddPhotosActivity hub = start(AddPhotosActivity.class, stepIntent());
        // Next on the hub stays disabled until the step has a photo.
        assertFalse(hub.findViewById(R.id.action_next).isEnabled());
        // Row 2 opens the exterior photos screen, and grid cell 0 there belongs to the FRONT
        // question, as the assertion after Apply shows.
        Intent child = openRow(hub, 2);
        ExteriorPhotosActivity screen = start(ExteriorPhotosActivity.class, child);
        GridView grid = screen.findViewById(R.id.grid);
        tap(grid, 0);
        capture(screen);
        // Waits until the first grid cell shows an image, so the captured file has reached the
        // grid before Apply.
        ApiStubRule.await(() -> grid.getChildCount() > 0
                && DataBindingUtil.<GridItemPhotoBinding>getBinding(grid.getChildAt(0)).image.getDrawable() != null);
        apply(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertUploaded(api, imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "FRONT"));

        // Handing the exterior screen's OK result back to the hub is what enables its Next button.
        shadowOf(hub).receiveResult(child, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ApiStubRule.await(() -> hub.findViewById(R.id.action_next).isEnabled());
    }

    /** The gallery: a picked image's URI gives its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is queried. query ignores its arguments and returns
         * one row holding this file's path in the DATA column.
         */
        static File sFile;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sFile.getPath()});
            return cursor;
        }
        @Override public String getType(Uri u) { return "image/jpeg"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void interiorPhotoChosenFromGalleryUploadedAndSaved() throws IOException {
        // The picked image is a real JPEG in the cache directory, so uploading it sends bytes.
        Gallery.sFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "odometer.jpg");
        writeJpeg(Gallery.sFile);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        InteriorPhotosActivity screen = start(InteriorPhotosActivity.class,
                openRow(start(AddPhotosActivity.class, stepIntent()), 3));
        tap(screen.findViewById(R.id.grid), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_choose_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick result carries only the content URI, and the screen has to turn it into a file
        // through the provider.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));

        // the upload fails first: the user is told, and Retry uploads and saves it
        api.stop();
        // With the stub stopped, the upload started by Apply fails and an alert whose message
        // starts with "Unable to upload photo" is shown.
        ApiStubRule.await(() -> screen.findViewById(R.id.action_apply).isEnabled());
        screen.findViewById(R.id.action_apply).performClick();
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Unable to upload photo"));
        // The stub is restarted before Retry, the alert's positive button, so the retried upload
        // succeeds and the screen finishes. Interior cell 0 is the ODO question.
        api.start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStubRule.await(screen::isFinishing);
        assertUploaded(api, imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "ODO"));
    }

    /** The screen re-created while the camera app was in front: the photo still goes to the tapped cell. */
    @Test
    public void photoTakenWhileTheScreenWasRecreatedReachesItsQuestion() throws IOException {
        // The controller is kept so the activity can be recreated while the camera result is still
        // pending. Exterior cell 4 belongs to REAR.
        ActivityController<ExteriorPhotosActivity> controller = Robolectric.buildActivity(ExteriorPhotosActivity.class,
                openRow(start(AddPhotosActivity.class, stepIntent()), 2)).setup();
        tap(controller.get().findViewById(R.id.grid), 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        writeJpeg(new File(controller.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        controller.recreate();
        // The result goes to the new instance with the request code that the old instance used.
        // The photo still lands on REAR only if the new instance can map that code back to the
        // tapped cell.
        shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        apply(controller.get());
        assertUploaded(api, imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "REAR"));
    }

    /** Home with the extras the thank-you screen's "add photos" sends, then the screens it starts. */
    @Test
    public void photoAddedAfterSubmittingReachesTheRequestsSurvey() throws IOException {
        // Creates a submitted request in the stub and reads its vehicle from the request's survey,
        // so Home gets the same extras the thank-you screen's add-photos action sends.
        String id = api.submitRequest(VIN, "60606", "3125550100");
        Vehicle vehicle = new Gson().fromJson(JsonParser.parseString(api.stub.requestJson(id)).getAsJsonObject()
                .getAsJsonObject("survey").get("vehicle"), Vehicle.class);
        HomeActivity home = start(HomeActivity.class, new Intent().putExtra(X + "EXTRA_ZIP_CODE", "60606")
                .putExtra(X + "EXTRA_PHONE_NUMBER", "3125550100").putExtra(X + "EXTRA_VEHICLE", vehicle)
                .putExtra(X + "EXTRA_REQUEST_ID", id).putExtra(X + "EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", true));
        // Home, given the post-submit photo flag, starts the hub at once. In that mode the hub
        // shows Done and hides Add later.
        AddPhotosActivity hub = start(AddPhotosActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.action_done).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.action_add_later).getVisibility());

        ExteriorPhotosActivity screen = start(ExteriorPhotosActivity.class, openRow(hub, 2));
        // Exterior cell 3 is RTIRE. Its URL is read from the submitted request's survey, not from
        // the VIN's survey.
        tap(screen.findViewById(R.id.grid), 3);
        capture(screen);
        apply(screen);
        assertUploaded(api, imageUrl(JsonParser.parseString(api.stub.requestJson(id)).getAsJsonObject().get("survey"),
                "RTIRE"));
    }

    @Test
    public void hubOffersAddLaterBeforeSubmittingAndDoneWhenEditingFromReview() {
        AddPhotosActivity hub = start(AddPhotosActivity.class, stepIntent());
        // Before submitting, Done is hidden, and Add later goes on to contact information with the
        // VIN.
        assertEquals(View.GONE, hub.findViewById(R.id.action_done).getVisibility());
        hub.findViewById(R.id.action_add_later).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VIN, next.getStringExtra(X + "EXTRA_VIN"));

        ReviewActivity review = start(ReviewActivity.class, stepIntent());
        // editPhotos starts the hub for result in edit mode. There, Next and Add later are hidden,
        // and Done finishes the hub with RESULT_OK.
        review.editPhotos(null);
        AddPhotosActivity edit = start(AddPhotosActivity.class,
                shadowOf(review).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, edit.findViewById(R.id.action_next).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.action_add_later).getVisibility());
        edit.findViewById(R.id.action_done).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
