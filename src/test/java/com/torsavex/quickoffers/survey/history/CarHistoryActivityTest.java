package com.torsavex.quickoffers.survey.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.handBack;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.status;
import static com.torsavex.quickoffers.survey.condition.CarConditionActivityTest.view;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityTitleLocationBinding;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInformationActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "60606").putExtra(X + "EXTRA_VEHICLE_RETRIEVE_JSON", VEHICLE);
        CarInformationActivity information = Robolectric.buildActivity(CarInformationActivity.class, intent).setup().get();
        view(information, R.string.label_next).performClick();
        ApiStubRule.await(() -> shadowOf(information).peekNextStartedActivity() != null);
        return start(CarHistoryActivity.class, shadowOf(information).getNextStartedActivity());
    }

    private static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (activity instanceof CarHistoryActivity) {
            ApiStubRule.await(() -> ((CarHistoryActivity) activity).getViewModel().survey.get() != null);
        }
        return activity;
    }

    /** Builds the screen the parent started for a result with the parent's own intent. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A child(Activity parent, Class<A> cls) {
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The saved question with this code (the payload keeps the selected options only). */
    private JsonObject saved(String code) {
        for (JsonElement question : JsonParser.parseString(api.stub.surveyJson(VIN)).getAsJsonObject().getAsJsonArray("questions")) {
            if (code.equals(question.getAsJsonObject().get("code").getAsString())) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }

    private String savedCodes(String code) {
        StringBuilder codes = new StringBuilder();
        for (JsonElement option : saved(code).getAsJsonObject("response").getAsJsonArray("responseOptions")) {
            codes.append(codes.length() == 0 ? "" : ",").append(option.getAsJsonObject().get("code").getAsString());
        }
        return codes.toString();
    }

    private void answerYesNo(CarHistoryActivity history, int row, String answer) {
        view(history, row).performClick();
        Activity question = child(history, com.torsavex.quickoffers.survey.YesNoMaybeCommentActivity.class);
        question.getWindow().getDecorView().findViewWithTag(answer).performClick();
        handBack(history, question);
    }

    @Test
    public void historyAnsweredIsSavedAndTheConditionStepFollows() {
        CarHistoryActivity history = historyFromCarInformation();
        assertEquals(View.GONE, history.findViewById(R.id.edit_buttons).getVisibility());

        answerYesNo(history, R.string.label_accidents, "YES");

        view(history, R.string.label_title_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog selector = ShadowDialog.getLatestDialog();
        ((ListView) selector.findViewById(R.id.option_list)).performItemClick(null, 3, 0);
        selector.findViewById(R.id.action_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        view(history, R.string.label_title_location).performClick();
        TitleLocationActivity location = child(history, TitleLocationActivity.class);
        ActivityTitleLocationBinding screen =
                DataBindingUtil.getBinding(((ViewGroup) location.findViewById(R.id.content_view)).getChildAt(0));
        assertFalse(screen.actionApply.isEnabled());
        screen.actionOther.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.actionApply.isEnabled() && screen.inputComments.isEnabled());
        screen.inputComments.setText("With my brother");
        screen.actionApply.performClick();
        handBack(history, location);

        assertEquals("Yes", status(history, R.string.label_accidents));
        assertEquals("Salvage", status(history, R.string.label_title_status));
        assertEquals("Other", status(history, R.string.label_title_location));

        shadowOf(history).clearNextStartedActivities();
        view(history, R.string.label_next).performClick();
        ApiStubRule.await(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CarConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("60606", next.getStringExtra(X + "EXTRA_ZIP_CODE"));
        assertEquals(VIN, next.getStringExtra(X + "EXTRA_VIN"));
        assertEquals("YES", savedCodes("ACC"));
        assertEquals("SALV", savedCodes("TITLE"));
        assertEquals("OTHER", savedCodes("LOCATE"));
        assertEquals("With my brother", saved("LOCATE").getAsJsonObject("response").get("freeText").getAsString());
    }

    @Test
    public void editFromReviewShowsTheSavedAnswersAndUpdateReturns() {
        CarHistoryActivity first = historyFromCarInformation();
        answerYesNo(first, R.string.label_accidents, "NO");
        view(first, R.string.label_next).performClick();
        ApiStubRule.await(() -> shadowOf(first).peekNextStartedActivity() != null);

        // as ReviewActivity's startEdit sends it
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CarHistoryActivity.class)
                .putExtra(X + "EXTRA_ZIP_CODE", "60606").putExtra(X + "EXTRA_VIN", VIN).putExtra(X + "EXTRA_EDIT_MODE", true);
        CarHistoryActivity history = start(CarHistoryActivity.class, edit);
        assertEquals(View.GONE, history.findViewById(R.id.action_next).getVisibility());
        assertEquals("No", status(history, R.string.label_accidents));

        answerYesNo(history, R.string.label_accidents, "YES");
        view(history, R.string.label_update).performClick();
        ApiStubRule.await(history::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertEquals("YES", savedCodes("ACC"));
    }
}
