/*
 * Builds a survey Question coded "BODY" whose response has two options, NO already selected and
 * DENT not, and binds it into a grid item inflated with the app theme. It checks the caption, that
 * the root's tag is the code, and that the caption is not bold and the icon is the unselected
 * drawable. After DENT is also selected and the selections are recalculated, the caption turns
 * bold and the icon switches to the selected drawable, but only once the main looper runs.
 */
package com.torsavex.quickoffers.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponse;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridItemQuestionBindingTest {

    /**
     * Only the code is set, and the options start unselected unless setSelected is called.
     */
    private static QuestionResponseOption option(String code) {
        QuestionResponseOption option = new QuestionResponseOption();
        option.setCode(code);
        return option;
    }

    /**
     * A null typeface counts as not bold, and the style must equal BOLD exactly, so BOLD_ITALIC
     * would not count.
     */
    private static boolean isBold(TextView view) {
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void showsCaptionAndFollowsSelectedCount() {
        QuestionResponseOption no = option("NO");
        QuestionResponseOption dent = option("DENT");
        no.setSelected(true);
        QuestionResponse response = new QuestionResponse();
        response.setResponseOptions(Arrays.asList(no, dent));
        Question question = new Question();
        question.setCode("BODY");
        question.setResponse(response);

        GridItemQuestionBinding binding = GridItemQuestionBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.QuickOffersTheme)));
        binding.setQuestion(question);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) binding.getRoot();
        // The icon is expected to be the root's first child and the caption its second.
        ImageView icon = (ImageView) root.getChildAt(0);
        TextView caption = (TextView) root.getChildAt(1);
        assertEquals("Body", caption.getText().toString());
        assertEquals("BODY", root.getTag());
        assertFalse(isBold(caption));
        // Robolectric's shadow records which resource id the drawable was created from, so the
        // test can tell the selected icon from the unselected one.
        assertEquals(R.drawable.ic_body_unselected, shadowOf(icon.getDrawable()).getCreatedFromResId());

        dent.setSelected(true);
        // This recalculation is what triggers the rebind. Setting the option alone is not asserted
        // to change the view.
        question.recalculateSelections();
        assertFalse("the rebind waits for the looper", isBold(caption));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isBold(caption));
        assertEquals(R.drawable.ic_body_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
