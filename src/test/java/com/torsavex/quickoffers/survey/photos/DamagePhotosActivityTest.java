/*
 * Robolectric tests of the damage photos screen. They reuse AddPhotosActivityTest's static helpers
 * and run its prepareDevice before each test. Each test builds a survey from the vehicle template
 * with the second option of the BODY question selected, seeded if needed with a comma-separated
 * list of image URLs. It passes this survey as EXTRA_TEST_SURVEY_JSON and drives the grid of the
 * fragment tagged "BODY". The tests cover a new photo uploaded and saved, removals written back to
 * the survey, blank URL entries skipped, and Apply enabled again after a save fails.
 */
package com.torsavex.quickoffers.survey.photos;

import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.VIN;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.X;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.apply;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.assertUploaded;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.capture;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.imageUrl;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.openRow;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.prepareDevice;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.start;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.stepIntent;
import static com.torsavex.quickoffers.survey.photos.AddPhotosActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.SurveyUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DamagePhotosActivityTest {
    @Rule
    public final ApiStubRule api = new ApiStubRule();

    @Before
    public void device() {
        prepareDevice();
    }

    /** The condition step's survey with body damage selected (its photos, if any, as given). */
    private static String bodyDamaged(String imageUrls) {
        // The template is built for a vehicle that has only the VIN set.
        Vehicle vehicle = new Vehicle();
        vehicle.setVin(VIN);
        Survey survey = SurveyUtils.newTemplateForVehicle(RuntimeEnvironment.getApplication(), vehicle);
        Question body = SurveyUtils.getQuestionForCode("BODY", survey.getQuestions());
        // Selects option index 1 of the BODY question, whatever its code is, so the screen treats
        // the body as damaged.
        SurveyUtils.selectMultipleResponse(body.getResponse().getResponseOptions().get(1).getCode(), body);
        body.getResponse().setImageUrl(imageUrls);
        return new Gson().toJson(survey);
    }

    private static DamagePhotosActivity damageScreen(Intent intent, String survey) {
        DamagePhotosActivity screen = start(DamagePhotosActivity.class,
                intent.putExtra(X + "EXTRA_TEST_SURVEY_JSON", survey));
        // The BODY fragment is added after the screen reads the survey, so callers wait for it
        // before reaching its grid.
        ApiStubRule.await(() -> screen.getSupportFragmentManager().findFragmentByTag("BODY") != null);
        return screen;
    }

    private static GridView bodyGrid(DamagePhotosActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("BODY").getView().findViewById(R.id.grid);
    }

    @Test
    public void damagePhotoForTheDamagedPartUploadedAndSaved() throws Exception {
        String survey = bodyDamaged(null);
        // The hub gets the same survey, so its row 1 leads to the damage screen, whose intent is
        // then given the survey too.
        AddPhotosActivity hub = start(AddPhotosActivity.class,
                stepIntent().putExtra(X + "EXTRA_TEST_SURVEY_JSON", survey));
        DamagePhotosActivity screen = damageScreen(openRow(hub, 1), survey);
        tap(bodyGrid(screen), 0);
        // The cell that was tapped has no photo yet, so the bottom sheet hides the remove option.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.action_remove_photo).getVisibility());
        capture(screen);
        apply(screen);
        assertUploaded(api, imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "BODY"));
    }

    /** S6: blank entries between the stored URLs are skipped; removing a photo saves the others. */
    @Test
    public void blankUrlEntriesAreSkippedAndARemovedPhotoLeavesTheSurvey() {
        DamagePhotosActivity screen = damageScreen(stepIntent(), bodyDamaged("https://h/a.jpg, ,https://h/b.jpg"));
        assertEquals(3, bodyGrid(screen).getAdapter().getCount());
        tap(bodyGrid(screen), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_remove_photo).performClick();
        apply(screen);
        assertEquals("https://h/b.jpg", imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "BODY"));
    }

    /** A photo added and removed again, then a stored photo removed: Apply saves the removal. */
    @Test
    public void aRemovalIsSavedAfterAnAddedPhotoWasRemovedAgain() throws Exception {
        DamagePhotosActivity screen = damageScreen(stepIntent(), bodyDamaged("https://h/a.jpg,https://h/b.jpg"));
        tap(bodyGrid(screen), 0);
        // The captured photo is added to the grid ahead of the stored ones, which is why position
        // 1 is tapped twice in the loop.
        capture(screen);
        for (int i = 0; i < 2; i++) {
            tap(bodyGrid(screen), 1); // the added photo, then a.jpg
            ShadowDialog.getLatestDialog().findViewById(R.id.action_remove_photo).performClick();
        }
        apply(screen);
        // Only b.jpg remains. The removal of a.jpg is saved even though the added photo was
        // removed first.
        assertEquals("https://h/b.jpg", imageUrl(JsonParser.parseString(api.stub.surveyJson(VIN)), "BODY"));
    }

    /** S10: once the uploads are done, Apply is enabled again (here to retry a failed save). */
    @Test
    public void applyEnabledAgainAfterTheUploadsComplete() throws Exception {
        // A vehicle JSON whose VIN the stub does not accept makes the save fail, so an alert
        // appears and the screen stays open.
        DamagePhotosActivity screen = damageScreen(stepIntent()
                .putExtra(X + "EXTRA_TEST_VEHICLE_JSON", "{\"vin\":\"NOT-A-VIN\"}"), bodyDamaged(null));
        tap(bodyGrid(screen), 0);
        capture(screen);
        screen.findViewById(R.id.action_apply).performClick();
        // Apply is disabled right after the click, while the upload and save are running.
        assertFalse(screen.findViewById(R.id.action_apply).isEnabled());
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Once the alert shows, the uploads are over and Apply is enabled again, so the user can
        // retry.
        assertTrue(screen.findViewById(R.id.action_apply).isEnabled());
        assertFalse(screen.isFinishing());
    }
}
