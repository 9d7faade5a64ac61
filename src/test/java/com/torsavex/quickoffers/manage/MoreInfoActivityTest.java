/*
 * Tests the more-info screen that a request's primary button opens when the server asks for more
 * information. A typed answer enables Save, and a photo is taken through the camera intent,
 * written where its file provider Uri points and delivered as a result. Save must store the answer
 * and an uploaded image URL on the server. A second test checks that a failed photo upload shows a
 * dialog whose positive button retries, after which the save succeeds with no further dialog. The
 * third drives MoreInfoQuestionFragment by hand through a view re-creation and checks the dirty
 * callback and the answer field.
 */
package com.torsavex.quickoffers.manage;

import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.PHONE;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.VIN;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.ZIP;
import static com.torsavex.quickoffers.manage.CustomerRequestActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityMoreInfoBinding;
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @Test
    public void answersAndAPhotoTakenWithTheCameraAreSaved() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        // One text question and one photo question, in this order, which the saved array below
        // follows.
        api.stub.requestMoreInfo(id, "MILES", "How many miles?", false);
        api.stub.requestMoreInfo(id, "DASH", "A photo of the dashboard", true);
        CustomerRequestActivity request = CustomerRequestActivityTest.open(id);
        CustomerRequestActivityTest.primary(request).performClick();
        MoreInfoActivity moreInfo = next(request, MoreInfoActivity.class);
        // Each question is a fragment tagged with its reason code and added once the request's
        // info list has loaded.
        ApiStubRule.await(() -> moreInfo.getSupportFragmentManager().findFragmentByTag("MILES") != null);
        ActivityMoreInfoBinding binding = ApiStubRule.contentBinding(moreInfo);
        // Save stays disabled until a question is answered.
        assertFalse(binding.actionSave.isEnabled());

        ((EditText) ((ViewGroup) moreInfo.getSupportFragmentManager().findFragmentByTag("MILES").getView())
                .getChildAt(1)).setText("About 42000");
        // Child 1 of the question's view is its answer field, and idling carries the change
        // through to Save's state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.actionSave.isEnabled());

        // the photo cell: take a photo with the camera app
        AddPhotosActivityTest.prepareDevice();
        // Position 0 of the grid is the photo question's cell.
        GridView grid = binding.grid;
        View cell = grid.getAdapter().getView(0, null, grid);
        // The cell's bindings run before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the cell opens the photo source selector, found below by its "SelectorTag" tag.
        grid.performItemClick(cell, 0, 0);
        ((DialogFragment) moreInfo.getSupportFragmentManager().findFragmentByTag("SelectorTag")).getView()
                .findViewById(R.id.action_take_photo).performClick();
        // The capture is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult capture = shadowOf(moreInfo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.torsavex.quickoffers.fileprovider", output.getAuthority());
        // The camera's part is done by hand: a JPEG is written to the pictures directory under the
        // name the Uri carries as its last segment.
        AddPhotosActivityTest.writeJpeg(new File(moreInfo.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()));
        // Delivering RESULT_OK with the capture intent completes the photo.
        shadowOf(moreInfo).receiveResult(capture.intent, Activity.RESULT_OK, null);

        binding.actionSave.performClick();
        // The screen finishes once every answer and photo is saved.
        ApiStubRule.await(moreInfo::isFinishing);
        JsonArray saved = JsonParser.parseString(api.stub.moreInfoJson(id)).getAsJsonArray();
        // Entry 0 holds the typed answer and entry 1 the photo's URL.
        assertEquals("About 42000", saved.get(0).getAsJsonObject().get("customerResponse").getAsString());
        String imageUrl = saved.get(1).getAsJsonObject().get("imageUrl").getAsString();
        // A positive byte count means the URL refers to an upload that arrived.
        assertTrue(api.stub.uploadedBytes(imageUrl) > 0);
    }

    @Test
    public void aPhotoThatFailsToUploadIsToldAndRetriedThenSavedOnce() throws Exception {
        String id = api.submitRequest(VIN, ZIP, PHONE);
        api.stub.requestMoreInfo(id, "DASH", "A photo of the dashboard", true);
        api.stub.requestMoreInfo(id, "SEAT", "A photo of the seats", true);
        CustomerRequestActivity request = CustomerRequestActivityTest.open(id);
        CustomerRequestActivityTest.primary(request).performClick();
        MoreInfoActivity moreInfo = next(request, MoreInfoActivity.class);
        ActivityMoreInfoBinding binding = ApiStubRule.contentBinding(moreInfo);
        ApiStubRule.await(() -> binding.grid.getAdapter() != null);
        // Photos are attached directly through addImage, with each question's reason code and
        // position, skipping the camera.
        for (int i = 0; i < 2; i++) {
            File photo = new File(moreInfo.getCacheDir(), i + ".jpg");
            AddPhotosActivityTest.writeJpeg(photo);
            moreInfo.addImage(((InfoRequest) binding.grid.getAdapter().getItem(i)).getReasonCode(), i, Uri.fromFile(photo));
        }

        // Stopping the server makes the upload fail during Save.
        api.stop();
        binding.actionSave.performClick();
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(error).getMessage().toString().startsWith("Unable to upload photo"));
        api.start();
        // The server is restarted before the retry button is pressed, so the retry can succeed.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStubRule.await(moreInfo::isFinishing);
        // The same dialog is still the latest one, so the retry showed no new error.
        assertSame(error, ShadowAlertDialog.getLatestAlertDialog());
        for (JsonElement info : JsonParser.parseString(api.stub.moreInfoJson(id)).getAsJsonArray()) {
            // Every saved entry must point to an upload that arrived.
            assertTrue(api.stub.uploadedBytes(info.getAsJsonObject().get("imageUrl").getAsString()) > 0);
        }
    }

    // S1: the answer field follows customerResponse; S13: a re-created view leaves one dirty callback, not two
    @Test
    public void answerShowsInTheFieldAndMarksTheFormDirtyOnceAfterTheViewIsRecreated() {
        List<String> dirty = new ArrayList<>();
        // Host context for the fragment; it implements the listener and records each field
        // reported dirty.
        class Host extends ContextWrapper implements MoreInfoQuestionFragment.MoreInfoFragmentListener {
            Host() {
                super(RuntimeEnvironment.getApplication());
            }

            @Override
            public void onFormDirty(String field) {
                dirty.add(field);
            }
        }
        // The JSON describes a text question whose requirePicture is "N".
        MoreInfoQuestionFragment fragment = MoreInfoQuestionFragment.newInstance(new Gson().fromJson(
                "{\"id\":7,\"reasonCode\":\"MILES\",\"text\":\"How many miles?\",\"requirePicture\":\"N\"}",
                InfoRequest.class));
        // The lifecycle is called directly, with no FragmentManager, so the view can be created,
        // destroyed and created again.
        fragment.onAttach(new Host());
        fragment.onCreate(null);
        ViewGroup container = new FrameLayout(RuntimeEnvironment.getApplication());
        fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
        fragment.onDestroyView();
        // The assertions below concern this second view only.
        ViewGroup view = (ViewGroup) fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Setting the answer on the model, not on the field, must raise exactly one onFormDirty,
        // for "MILES".
        fragment.getInfoRequest().setCustomerResponse("About 42000");
        assertEquals(List.of("MILES"), dirty);
        // The field is filled through bindings, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About 42000", ((EditText) view.getChildAt(1)).getText().toString());
    }
}
