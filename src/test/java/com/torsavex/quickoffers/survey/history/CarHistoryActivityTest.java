/*
 * Tests the history step, reached as CarInformationActivity's Next starts it with the vehicle JSON
 * from the VIN lookup. The first test answers accidents on a yes/no screen, title status in a
 * dialog and title location with a comment on its own screen. It checks the row statuses and the
 * survey saved to the API served by ApiStubRule, then that Next starts the condition hub with the
 * zip code and VIN. The second test reopens the step as review's edit does, checks that it shows
 * the saved answer, and checks that Update saves the change and finishes with RESULT_OK. Row
 * lookup, opening and handing back reuse CarConditionActivityTest's static helpers.
 */
package com.torsavex.quickoffers.survey.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.handBack;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.open;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.status;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.view;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityTitleLocationBinding;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.condition.CarConditionActivity;
import com.torsavex.quickoffers.survey.information.CarInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class CarHistoryActivityTest {
    private static final String X = "com.torsavex.quickoffers.extras.";
    private static final String VIN = "19XFC2F59HE208316";
    // as the VIN lookup hands it to CarInformationActivity, with the trim and colours chosen
    private static final String VEHICLE = "{\"vin\":\"" + VIN + "\",\"id\":7,\"odo\":42000,\"year\":2017,"
            + "\"make\":{\"id\":\"30\",\"name\":\"Honda\"},\"model\":{\"id\":\"4110\",\"name\":\"Civic\"},"
            + "\"blackBookTrims\":[{\"id\":\"401\",\"name\":\"LX\",\"additionalInfo\":true,"
            + "\"exteriorColors\":[{\"id\":31,\"name\":\"Silver\",\"additionalInfo\":true}],"
            + "\"interiorColors\":[{\"id\":41,\"name\":\"Black\",\"additionalInfo\":true}],"
            + "\"interiorTypes\":[{\"id\":\"CLOTH\",\"name\":\"Cloth\",\"additionalInfo\":true}],\"options\":[]}]}";

    @Rule
    public final ApiStubRule api = new ApiStubRule();

    /** CarInformationActivity's Next: the vehicle is saved and the history starts with its intent. */
    private CarHistoryActivity historyFromCarInformation() {
        // The information screen is given the lookup JSON directly, so its Next saves this vehicle
        // and starts the history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInformationActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "60606").putExtra(X + "EXTRA_VEHICLE_RETRIEVE_JSON", VEHICLE);
        CarInformationActivity information = Robolectric.buildActivity(CarInformationActivity.class, intent).setup().get();
        view(information, R.string.label_next).performClick();
        // Waits for the save and takes the intent that started the history, so the history gets
        // exactly the extras the information screen passes on.
        return start(ApiStubRule.awaitStarted(information));
    }

    private static CarHistoryActivity start(Intent intent) {
        CarHistoryActivity activity = Robolectric.buildActivity(CarHistoryActivity.class, intent).setup().get();
        // Waits until the view model holds the survey before any row is tapped.
        ApiStubRule.await(() -> activity.getViewModel().survey.get() != null);
        return activity;
    }

    /** The survey as saved (the payload keeps the selected options only). */
    private Survey saved() {
        // Reads the latest survey JSON saved for the VIN.
        return new Gson().fromJson(api.stub.surveyJson(VIN), Survey.class);
    }

    private String savedCodes(String code) {
        return SurveyUtils.getSelectedResponseCodes(saved(), code);
    }

    private void answerYesNo(CarHistoryActivity history, int row, String answer) {
        // Opens the yes/no screen from the row, taps the button tagged with the answer code, and
        // returns its result to the history.
        Activity question = open(history, row, com.torsavex.quickoffers.survey.YesNoMaybeCommentActivity.class);
        question.getWindow().getDecorView().findViewWithTag(answer).performClick();
        handBack(history, question);
    }

    @Test
    public void historyAnsweredIsSavedAndTheConditionStepFollows() {
        CarHistoryActivity history = historyFromCarInformation();
        // The edit buttons are hidden outside edit mode.
        assertEquals(View.GONE, history.findViewById(R.id.edit_buttons).getVisibility());

        answerYesNo(history, R.string.label_accidents, "YES");

        // Title status is chosen in a dialog on the history screen itself, not in a separate
        // activity.
        view(history, R.string.label_title_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        ((ListView) selector.findViewById(R.id.option_list)).performItemClick(null, 3, 0);
        selector.findViewById(R.id.action_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TitleLocationActivity location = open(history, R.string.label_title_location, TitleLocationActivity.class);
        // contentBinding gives typed access to the title-location screen's views.
        ActivityTitleLocationBinding screen = ApiStubRule.contentBinding(location);
        // Apply stays disabled until a location is chosen.
        assertFalse(screen.actionApply.isEnabled());
        // Choosing Other enables both Apply and the comments field.
        screen.actionOther.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.actionApply.isEnabled() && screen.inputComments.isEnabled());
        screen.inputComments.setText("With my brother");
        screen.actionApply.performClick();
        handBack(history, location);

        assertEquals("Yes", status(history, R.string.label_accidents));
        assertEquals("Salvage", status(history, R.string.label_title_status));
        assertEquals("Other", status(history, R.string.label_title_location));

        // Clears intents left by the screens opened above, so awaitStarted sees the one Next
        // starts.
        shadowOf(history).clearNextStartedActivities();
        view(history, R.string.label_next).performClick();
        Intent next = ApiStubRule.awaitStarted(history);
        assertEquals(CarConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("60606", next.getStringExtra(X + "EXTRA_ZIP_CODE"));
        assertEquals(VIN, next.getStringExtra(X + "EXTRA_VIN"));
        assertEquals("YES", savedCodes("ACC"));
        assertEquals("SALV", savedCodes("TITLE"));
        assertEquals("OTHER", savedCodes("LOCATE"));
        // The comment typed on the title-location screen is saved with the LOCATE question.
        assertEquals("With my brother", SurveyUtils.getComments(saved(), "LOCATE"));
    }

    @Test
    public void editFromReviewShowsTheSavedAnswersAndUpdateReturns() {
        // A first pass through the step saves NO for accidents, so the edit below has a saved
        // answer to show.
        CarHistoryActivity first = historyFromCarInformation();
        answerYesNo(first, R.string.label_accidents, "NO");
        view(first, R.string.label_next).performClick();
        ApiStubRule.awaitStarted(first);

        // as ReviewActivity's startEdit sends it
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CarHistoryActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "60606").putExtra(X + "EXTRA_VIN", VIN).putExtra(X + "EXTRA_EDIT_MODE", true);
        CarHistoryActivity history = start(edit);
        assertEquals(View.GONE, history.findViewById(R.id.action_next).getVisibility());
        // The row shows the saved answer, loaded for the VIN.
        assertEquals("No", status(history, R.string.label_accidents));

        answerYesNo(history, R.string.label_accidents, "YES");
        view(history, R.string.label_update).performClick();
        // Update saves and then finishes the history, returning RESULT_OK to the screen that
        // opened it.
        ApiStubRule.await(history::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // The saved survey now holds the changed answer.
        assertEquals("YES", savedCodes("ACC"));
    }
}
