/*
 * Drives the car-condition hub with Robolectric against the API served by ApiStubRule. Each test
 * opens a section screen from its hub row, answers it, hands the screen's result back to the hub,
 * then checks the row's status text and the selected codes in the hub view model's survey. The
 * static helpers open, handBack, view and status are shared with other screen tests. open taps a
 * row and builds the activity from the intent the hub started for a result. handBack delivers the
 * finished child's result to the parent and runs the main looper, so the hub has applied it before
 * anything is asserted. Further tests cover Next saving the survey and starting the photos step,
 * Update in edit mode, and Retry after a failed save.
 */
package com.torsavex.quickoffers.survey.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.YesNoMaybeCommentActivity;
import com.torsavex.quickoffers.survey.condition.exterior.ExteriorConditionActivity;
import com.torsavex.quickoffers.survey.condition.interior.InteriorConditionActivity;
import com.torsavex.quickoffers.survey.condition.mechanical.MechanicalConditionActivity;
import com.torsavex.quickoffers.survey.condition.mechanical.warninglights.WarningLightsConditionActivity;
import com.torsavex.quickoffers.survey.condition.tiresbrakes.TiresBrakesActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CarConditionActivityTest {
    /**
     * Prefix of every extra name the screens read; the tests append names such as EXTRA_VIN to it.
     */
    private static final String X = "com.torsavex.quickoffers.extras.";
    private static final String VIN = "4T1BF1FK6EU381094";
    /**
     * Vehicle JSON stored in default preferences under its VIN, where the hub reads the vehicle.
     */
    private static final String VEHICLE = "{\"vin\":\"" + VIN + "\",\"odo\":61000,\"year\":2014,"
            + "\"make\":{\"id\":\"40\",\"name\":\"Toyota\"},\"model\":{\"id\":\"5120\",\"name\":\"Camry\"}}";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** The hub as the history's Next starts it, with the vehicle that CarInformationActivity kept under the VIN. */
    private CarConditionActivity hub(String extraName, Object extra) {
        // commit writes synchronously, so the vehicle is stored before setup runs the hub's
        // lifecycle.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(VIN, VEHICLE).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarConditionActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "78701").putExtra(X + "EXTRA_VIN", VIN);
        // Extras are passed as strings through toString, so the boolean true reaches the hub as
        // "true"; extra must be non-null whenever extraName is given.
        if (extraName != null) {
            intent.putExtra(X + extraName, extra.toString());
        }
        CarConditionActivity hub = Robolectric.buildActivity(CarConditionActivity.class, intent).setup().get();
        // Blocks until the view model holds a survey, so no test taps rows before the survey has
        // loaded.
        ApiStubRule.await(() -> hub.getViewModel().survey.get() != null);
        return hub;
    }

    /** Taps the hub's row and builds the screen it started for a result, with the hub's own intent. */
    public static <A extends Activity> A open(Activity parent, int row, Class<A> cls) {
        // The row is found by its label text through view, and the click is what makes the hub
        // start the child.
        view(parent, row).performClick();
        // Takes the next intent the parent started for a result; building the child from that same
        // intent hands it every extra the hub set.
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the child through create, start and resume, as on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void handBack(Activity parent, Activity child) {
        // The child must have called finish before its result can be handed back.
        assertTrue(child.isFinishing());
        // Passing the child's own intent lets the parent match the result to the request it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs work posted on the main looper, so the hub has processed the result before status
        // or answer is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View view(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text equals the string resource, searching the whole window.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Uses the first match; there must be at least one, or get(0) throws.
        View view = found.get(0);
        // A label with id line1 sits two levels inside its row, so the grandparent is returned;
        // clicks and the status_text lookup then act on the whole row.
        return view.getId() == R.id.line1 ? (View) view.getParent().getParent() : view;
    }

    public static String status(Activity activity, int row) {
        TextView status = view(activity, row).findViewById(R.id.status_text);
        // A hidden status yields null, which the tests read as "row not answered yet".
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }

    private static String answer(CarConditionActivity hub, String code) {
        // The assertions below expect several selected codes as one string joined with a comma and
        // space, for example "SCRATCH, CHIP".
        return SurveyUtils.getSelectedResponseCodes(hub.getViewModel().survey.get(), code);
    }

    /** Taps the grid's question, checks the dialog's options (positions from 1, NO left out) and applies. */
    private static void damage(Activity screen, int question, int... options) {
        AdapterView<?> grid = screen.findViewById(R.id.grid);
        // Position doubles as the item id for the click.
        grid.performItemClick(null, question, question);
        // Lets the option dialog that the tap posts be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        for (int option : options) {
            ((ListView) selector.findViewById(R.id.option_list)).performItemClick(null, option, option);
        }
        // Applies the dialog's choices back to the screen; the looper run after it lets the grid
        // reflect them.
        selector.findViewById(R.id.action_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exteriorAndInteriorDamageIsShownOnTheHubAndUnansweredQuestionsReturnNo() {
        CarConditionActivity hub = hub(null, null);
        // Before any answer, the exterior row shows no status.
        assertEquals(null, status(hub, R.string.label_exterior));

        ExteriorConditionActivity exterior = open(hub, R.string.label_exterior, ExteriorConditionActivity.class);
        // Question 0 with options 1 and 2 gives PAINT the codes SCRATCH and CHIP, as asserted
        // below.
        damage(exterior, 0, 1, 2);
        exterior.findViewById(R.id.action_apply).performClick();
        handBack(hub, exterior);

        assertEquals("Yes", status(hub, R.string.label_exterior));
        assertEquals("SCRATCH, CHIP", answer(hub, "PAINT"));
        // Questions left untouched on an applied screen come back as NO.
        assertEquals("NO", answer(hub, "BODY"));
        assertEquals("NO", answer(hub, "LIGHTS"));

        // opened again with the damage taken off: every question NO
        exterior = open(hub, R.string.label_exterior, ExteriorConditionActivity.class);
        // Reopening passes the row's current answer, YES, as EXTRA_SELECTION.
        assertEquals("YES", exterior.getIntent().getStringExtra(X + "EXTRA_SELECTION"));
        // Tapping the same two options again deselects them, leaving PAINT with no damage and so
        // NO.
        damage(exterior, 0, 1, 2);
        exterior.findViewById(R.id.action_apply).performClick();
        handBack(hub, exterior);
        assertEquals("No", status(hub, R.string.label_exterior));
        assertEquals("NO", answer(hub, "PAINT"));

        // the interior applied untouched: its four questions come back NO
        InteriorConditionActivity interior = open(hub, R.string.label_interior, InteriorConditionActivity.class);
        interior.findViewById(R.id.action_apply).performClick();
        handBack(hub, interior);
        assertEquals("No", status(hub, R.string.label_interior));
        assertEquals("NO", answer(hub, "INTSCENT"));
    }

    @Test
    public void mechanicalAppliesOnceAnsweredAndIsShownOnTheHub() {
        CarConditionActivity hub = hub(null, null);
        MechanicalConditionActivity mechanical = open(hub, R.string.label_mechanical, MechanicalConditionActivity.class);
        View apply = mechanical.findViewById(R.id.action_apply);
        // Unlike the exterior screen, Apply stays disabled until at least one question is
        // answered.
        assertFalse(apply.isEnabled());
        // Question 2, option 2 gives FLUIDLK the code COOLANT, as asserted below.
        damage(mechanical, 2, 2);
        assertTrue(apply.isEnabled());
        apply.performClick();
        handBack(hub, mechanical);

        assertEquals("Yes", status(hub, R.string.label_mechanical));
        assertEquals("COOLANT", answer(hub, "FLUIDLK"));
        assertEquals("NO", answer(hub, "ENGINE"));
    }

    @Test
    public void warningLightsChosenAreShownOnTheHub() {
        CarConditionActivity hub = hub(null, null);
        WarningLightsConditionActivity lights = open(hub, R.string.label_warning_lights, WarningLightsConditionActivity.class);
        ((AdapterView<?>) lights.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        lights.findViewById(R.id.action_apply).performClick();
        handBack(hub, lights);

        assertEquals("Yes", status(hub, R.string.label_warning_lights));
        assertEquals("ABS", answer(hub, "WARNLITE"));
    }

    @Test
    public void tiresAndBrakesAreShownOnTheHub() {
        CarConditionActivity hub = hub(null, null);
        TiresBrakesActivity tires = open(hub, R.string.label_tires, TiresBrakesActivity.class);
        // Tires and brakes share one activity class, opened from different rows; tapping an option
        // tagged with its code is enough to finish the screen, which handBack checks.
        tires.getWindow().getDecorView().findViewWithTag("NEEDREPL").performClick();
        handBack(hub, tires);
        TiresBrakesActivity brakes = open(hub, R.string.label_brakes, TiresBrakesActivity.class);
        brakes.getWindow().getDecorView().findViewWithTag("NEW").performClick();
        handBack(hub, brakes);

        // The status shows the option's display text, not its code.
        assertEquals("Needs replacement", status(hub, R.string.label_tires));
        assertEquals("New", status(hub, R.string.label_brakes));
        // Reopening the tires row hands the saved code back as EXTRA_SELECTION.
        assertEquals("NEEDREPL", open(hub, R.string.label_tires, TiresBrakesActivity.class)
                .getIntent().getStringExtra(X + "EXTRA_SELECTION"));
    }

    @Test
    public void spareKeysAreShownOnTheHub() {
        CarConditionActivity hub = hub(null, null);
        YesNoMaybeCommentActivity keys = open(hub, R.string.category_spare_keys, YesNoMaybeCommentActivity.class);
        // The button tagged YES answers and finishes the screen.
        keys.getWindow().getDecorView().findViewWithTag("YES").performClick();
        handBack(hub, keys);

        assertEquals("Yes", status(hub, R.string.category_spare_keys));
        assertEquals("YES", answer(hub, "KEYSFOBS"));
    }

    @Test
    public void nextSavesTheWholeSurveyAndStartsThePhotos() {
        // the history's answers, as the survey comes back from the API
        CarConditionActivity hub = hub("EXTRA_TEST_SURVEY_JSON", "{\"questions\":[{\"code\":\"ACC\",\"categoryId\":1,"
                + "\"isAnswered\":true,\"response\":{\"responseOptions\":[{\"code\":\"YES\",\"isSelected\":true}]}}]}");
        view(hub, R.string.label_next).performClick();

        // Waits until the save has finished and the hub has started the next screen.
        Intent photos = ApiStubRule.awaitStarted(hub);
        assertEquals(AddPhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("78701", photos.getStringExtra(X + "EXTRA_ZIP_CODE"));
        assertEquals(VIN, photos.getStringExtra(X + "EXTRA_VIN"));
        // The saved payload still holds ACC, so Next saves the history answers along with the
        // condition answers.
        assertTrue(api.stub.surveyJson(VIN).contains("\"code\":\"ACC\""));
    }

    @Test
    public void updateInEditModeReturnsToReview() {
        // In edit mode the hub shows Update instead of Next.
        CarConditionActivity hub = hub("EXTRA_EDIT_MODE", true);
        assertEquals(View.GONE, hub.findViewById(R.id.action_next).getVisibility());
        view(hub, R.string.label_update).performClick();
        // Update must save and then finish the hub with RESULT_OK, which is how it returns to the
        // screen that opened it.
        ApiStubRule.await(hub::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
    }

    @Test
    public void aSaveErrorOffersRetry() throws Exception {
        CarConditionActivity hub = hub(null, null);
        // With the API stopped the save fails and the hub shows an error dialog.
        api.stop();
        view(hub, R.string.label_next).performClick();
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button is labelled with the retry string.
        assertEquals(hub.getString(R.string.retry), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        api.start();
        // With the API running again, Retry repeats the save and continues to the photos step.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AddPhotosActivity.class.getName(), ApiStubRule.awaitStarted(hub).getComponent().getClassName());
    }
}
