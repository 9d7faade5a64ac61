/*
 * Static helpers that read and change survey answers. In the data they work on, each question's
 * response holds options with a code, a text and a selected flag, plus free text and an image URL.
 * Most lookups go through getQuestionForCode, and the counting, caption and joining helpers build
 * on it. Template work loads a Survey from a JSON asset and merges an earlier survey's answers and
 * categories into it. getSurveyForSavePayload trims a survey to its answered questions and their
 * selected options. The selection helpers rewrite option flags and then set the question's
 * answered flag from them.
 */
package com.torsavex.quickoffers.survey;

import android.content.Context;

import com.torsavex.android.gson.GsonCopy;
import com.torsavex.android.util.ContextUtils;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.model.survey.Category;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponse;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.photos.DamagePhotoFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SurveyUtils {

    private static final String TAG = SurveyUtils.class.getSimpleName();
    /**
     * Written into a category's additional info when that value is zero or negative, both when
     * building the save payload and when merging templates.
     */
    private static final int ADDITIONAL_INFO_FOR_CATEGORY = 1;

    private SurveyUtils() {
    }

    /**
     * The question and its response must be non-null, since both are dereferenced without checks;
     * afterwards only "NO" is selected and the text and image are gone.
     */
    public static void answerNo(Question question) {
        selectSingleResponse("NO", question);
        question.getResponse().setFreeText(null);
        question.getResponse().setImageUrl(null);
    }

    /**
     * Only the option flags are cleared; the answered flag, free text and image URL keep their
     * values, and a null question or response does nothing.
     */
    public static void clearResponses(Question question) {

        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                qro.setSelected(false);
            }
        }
    }

    /**
     * Adds one per code whose question exists and has image text, however many URLs that text
     * holds; a code repeated in the array is counted again.
     */
    public static int countPhotos(String[] codes, List<Question> questions) {
        int photoCount = 0;

        for (String code : codes) {
            Question question = getQuestionForCode(code, questions);
            if (question != null && question.getResponse() != null &&
                StringUtils.hasText(question.getResponse().getImageUrl())) {
                photoCount++;
            }
        }
        return photoCount;
    }

    /**
     * Leaves the answered flag untouched even when "NO" was the only selection, and has no null
     * checks.
     */
    public static void deselectNo(Question question) {
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            if (qro.getCode().equals("NO")) {
                qro.setSelected(false);
            }
        }
    }

    /**
     * Linear scan that returns the first category with the id, or null when none matches.
     */
    public static Category getCategory(int id, List<Category> categoryInfo) {
        Category result = null;

        for (Category category : categoryInfo) {
            if (category.getId() == id) {
                result = category;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the question's free text, or "" when the question, its response or the text is null
     * or blank.
     */
    public static String getComments(Question question) {
        StringBuilder sb = new StringBuilder();
        if (question != null && question.getResponse() != null) {
            QuestionResponse qr = question.getResponse();
            if (StringUtils.hasText(qr.getFreeText())) {
                sb.append(qr.getFreeText());
            }
        }

        return sb.length() == 0 ? "" : sb.toString();
    }

    /**
     * Returns "" for a null survey or a blank code; a code matching no question also yields ""
     * through the null-question path.
     */
    public static String getComments(Survey survey, String code) {
        return (survey != null && StringUtils.hasText(code)) ? getComments(getQuestionForCode(code, survey.getQuestions())) : "";
    }

    /**
     * Joins the texts of selected non-NO options with ", " and cuts the last two characters: with
     * "Dent" and "Scratch" selected, the builder holds "Dent, Scratch, " and the result is "Dent,
     * Scratch".
     */
    public static String getDamagePhotoCaption(Question question) {
        StringBuilder sb = new StringBuilder("");
        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (!qro.getCode().equals("NO") && qro.isSelected()) {
                    sb.append(qro.getText()).append(", ");
                }
            }
        }
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 2);
    }

    /**
     * Sums the comma-separated image counts of every damage question; codes with no question add
     * 0.
     */
    public static int getDamagePhotoCount(List<Question> questions) {
        int count = 0;
        for (String code : SurveyCodes.DAMAGE_IMAGE_REQUIRED_CODES) {
            Question question = getQuestionForCode(code, questions);
            count += getDelimitedPhotoCount(question);
        }
        return count;
    }

    /**
     * Counts the selected options other than "NO", so a response with only "NO" selected gives 0.
     */
    public static int getDamagePhotoSelectionCount(Question question) {
        int count = 0;
        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (!qro.getCode().equals("NO") && qro.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The response is not null-checked. The split limit caps the count: with a limit of 2, "a,b,c"
     * splits into "a" and "b,c", which counts as 2.
     */
    private static int getDelimitedPhotoCount(Question question) {
        if (question != null) {
            String images = question.getResponse().getImageUrl();

            if (StringUtils.hasText(images)) {
                return images.split(",", DamagePhotoFragment.MAX_DAMAGE_PHOTOS).length;
            }
        }

        return 0;
    }

    /**
     * Each call parses the asset again, so every caller gets a separate Survey object.
     */
    static Survey getNewSurveyTemplate(Context ctx) {
        return new Gson().fromJson(readTemplate(ctx), Survey.class);
    }

    /**
     * Linear search that returns the first question with an equal code, or null; every question in
     * the list must have a non-null code.
     */
    public static Question getQuestionForCode(String code, List<Question> questions) {
        Question result = null;
        for (Question question : questions) {
            if (question.getCode().equals(code)) {
                result = question;
                break;
            }
        }
        return result;
    }

    /**
     * Adds one entry per code in the set's iteration order; codes with no matching question add
     * null entries.
     */
    public static List<Question> getQuestionsInSet(Set<String> codes, Survey survey) {
        List<Question> result = new ArrayList<>();
        for (String code : codes) {
            result.add(getQuestionForCode(code, survey.getQuestions()));
        }
        return result;
    }

    /**
     * Joins the codes of all selected options, "NO" included, with ", "; returns "" when nothing
     * is selected.
     */
    public static String getSelectedResponseCodes(Question question) {
        StringBuilder sb = new StringBuilder();
        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (qro.isSelected()) {
                    sb.append(qro.getCode()).append(", ");
                }
            }
        }
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 2);
    }

    public static String getSelectedResponseCodes(Survey survey, String code) {
        return (survey != null && StringUtils.hasText(code)) ? getSelectedResponseCodes(getQuestionForCode(code, survey.getQuestions())) : "";
    }

    /**
     * Counts every selected option, "NO" included; a null question or response gives 0.
     */
    public static int getSelectedResponseCount(Question question) {
        return getSelectedResponseCount(question, new ArrayList<String>());
    }

    /**
     * Options whose code appears in the exclude list are skipped even when selected.
     */
    private static int getSelectedResponseCount(Question question, List<String> exclude) {
        int count = 0;
        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (!exclude.contains(qro.getCode()) && qro.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    public static int getSelectedResponseCountIgnoreNO(Question question) {
        List<String> codes = new ArrayList<>();
        codes.add("NO");
        return getSelectedResponseCount(question, codes);
    }

    /**
     * Same joining as the code variant but with option texts, so "NO" is included when selected.
     */
    public static String getSelectedResponseTexts(Question question) {
        StringBuilder sb = new StringBuilder();
        if (question != null && question.getResponse() != null) {
            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (qro.isSelected()) {
                    sb.append(qro.getText()).append(", ");
                }
            }
        }
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 2);
    }

    /**
     * Unlike the other overloads, the code is not checked for text; an unmatched code still gives
     * "".
     */
    public static String getSelectedResponseTexts(Survey survey, String code) {
        return (survey != null) ? getSelectedResponseTexts(getQuestionForCode(code, survey.getQuestions())) : "";
    }

    /**
     * The result starts from gsonCopy.of(survey) with its question list emptied. For each answered
     * question, a copy is added whose options are rebuilt from the original's selected ones. The
     * categories added are the input survey's own Category objects, so the default additional info
     * is written into the input survey as well.
     */
    public static Survey getSurveyForSavePayload(Context ctx, Survey survey) {
        GsonCopy gsonCopy = new GsonCopy();
        Survey result = gsonCopy.of(survey, Survey.class);
        result.getQuestions().clear();

        // Ids of the categories that have at least one answered question.
        Set<Integer> categories = new HashSet<>();
        // keep only answered questions with their selected options
        for (Question q : survey.getQuestions()) {
            if (q.isAnswered()) {
                categories.add(q.getCategoryId());
                Question copy = gsonCopy.of(q, Question.class);
                // The copy's options are emptied and then refilled in the original order with only
                // the selected ones.
                copy.getResponse().getResponseOptions().clear();
                for (QuestionResponseOption qro : q.getResponse().getResponseOptions()) {
                    if (qro.isSelected()) {

                        QuestionResponseOption qroCopy = gsonCopy.of(qro, QuestionResponseOption.class);
                        copy.getResponse().getResponseOptions().add(qroCopy);
                    }
                }
                result.getQuestions().add(copy);
            }
        }

        // build category info from all answered questions
        result.getCategoryInfo().clear();
        // Category order follows the input survey's category list, not the order of the questions.
        for (Category cat : survey.getCategoryInfo()) {
            if (categories.contains(cat.getId())) {
                if (cat.getAdditionalInfo() <= 0L) {
                    cat.setAdditionalInfo(ADDITIONAL_INFO_FOR_CATEGORY);
                }

                result.getCategoryInfo().add(cat);
            }
        }
        return result;
    }

    /**
     * Returns true at the first minimum-picture question with image text, then checks the damage
     * questions only when includeDamage is set. Returns false for a null survey, and a question
     * with a null response is not guarded against.
     */
    public static boolean hasAnyPhotos(Survey survey, boolean includeDamage) {
        if (survey != null) {
            for (String code : SurveyCodes.MINIMUM_PICTURES_REQUIRED_CODES) {
                Question question = getQuestionForCode(code, survey.getQuestions());
                if (question != null && StringUtils.hasText(question.getResponse().getImageUrl())) {
                    return true;
                }
            }
            if (includeDamage) {
                for (String code : SurveyCodes.DAMAGE_IMAGE_REQUIRED_CODES) {
                    Question question = getQuestionForCode(code, survey.getQuestions());
                    if (question != null && StringUtils.hasText(question.getResponse().getImageUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works on the new template's own category list. When a previous category the template still
     * has carries positive additional info, that previous object takes the template category's
     * position. Otherwise the template's category gets the default when its own value is not
     * positive. Template categories missing from the previous survey are left unchanged.
     */
    private static List<Category> mergePreviousAdditionalIntoNewTemplate(Survey newTemplate,
                                                                         Survey previousSurvey) {
        List<Category> categories = newTemplate.getCategoryInfo();

        if (previousSurvey.getCategoryInfo() != null) {
            for (Category c : previousSurvey.getCategoryInfo()) {
                Category match = getCategory(c.getId(), newTemplate.getCategoryInfo());
                if (match == null) {
                    // The template no longer has it
                    continue;
                }
                if (c.getAdditionalInfo() > 0) {
                    categories.add(categories.indexOf(match), c);
                    categories.remove(match);
                } else {
                    if (match.getAdditionalInfo() <= 0L) {
                        match.setAdditionalInfo(ADDITIONAL_INFO_FOR_CATEGORY);
                    }
                }
            }
        }
        return categories;
    }

    /**
     * The previous Question objects are modified and moved into a fresh template. Options are
     * rebuilt in template order, taking the previous option when the codes match: template YES,
     * NO, MAYBE with previous YES (selected) and NO gives previous YES, previous NO, template
     * MAYBE. Previous options the template lacks are dropped.
     */
    public static Survey mergePreviouslyAnsweredQuestionsIntoNewTemplate(Context ctx, Vehicle vehicle,
                                                                         Survey previousSurvey) {
        Survey newTemplate = newTemplateForVehicle(ctx, vehicle);
        List<Question> questions = newTemplate.getQuestions();

        for (Question previousQuestion : previousSurvey.getQuestions()) {
            Question newQuestion = getQuestionForCode(previousQuestion.getCode(), newTemplate.getQuestions());
            if (newQuestion == null) {
                // The template no longer asks it
                continue;
            }
            List<QuestionResponseOption> previousOptions = previousQuestion.getResponse().getResponseOptions();

            ArrayList<QuestionResponseOption> mergedOptions = new ArrayList<>();
            for (QuestionResponseOption qro : newQuestion.getResponse().getResponseOptions()) {
                boolean done = false;
                for (QuestionResponseOption previousQro : previousOptions) {
                    if (previousQro.getCode().equals(qro.getCode())) {
                        mergedOptions.add(previousQro);
                        done = true;
                        break;
                    }
                }
                if (!done) {
                    mergedOptions.add(qro);
                }
            }
            previousQuestion.getResponse().setResponseOptions(mergedOptions);
            // newQuestion is non-null here, so the template list is known to hold the code being
            // swapped.
            SurveyUtils.swapQuestionByCode(previousQuestion, questions);
        }
        // questions is the template's own list, already changed in place by the swaps.
        newTemplate.setQuestions(questions);
        newTemplate.setCategoryInfo(mergePreviousAdditionalIntoNewTemplate(newTemplate, previousSurvey));

        return newTemplate;
    }

    /**
     * Only the VIN is carried over, onto a new Vehicle, before ensureMinimumPicturesAnswered is
     * called on the fresh template.
     */
    public static Survey newTemplateForVehicle(Context ctx, Vehicle vehicle) {
        Survey result = getNewSurveyTemplate(ctx);

        Vehicle v = new Vehicle();
        v.setVin(vehicle.getVin());
        result.setVehicle(v);

        result.ensureMinimumPicturesAnswered();

        return result;
    }

    private static String readTemplate(Context ctx) {
        return ContextUtils.readUTF8StringFromAssetFile(ctx, "survey1.2.json");
    }

    /**
     * Returns true only when "NO" is selected and it is the sole selection. For example, with "NO"
     * and "YES" both selected, the count is 2, so the result is false. A null question or response
     * gives false.
     */
    public static boolean responseIsNo(Question question) {
        boolean result = false;

        if (question != null && question.getResponse() != null) {
            boolean hasOnlySingleNO = false;

            for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
                if (!hasOnlySingleNO) {
                    hasOnlySingleNO = qro.getCode().equals("NO") && qro.isSelected();
                }
                if (hasOnlySingleNO) {
                    break;
                }
            }
            if (hasOnlySingleNO) {
                hasOnlySingleNO = getSelectedResponseCount(question) == 1;
            }
            result = hasOnlySingleNO;
        }
        return result;
    }

    /**
     * A null question counts as unanswered, so this returns true for it.
     */
    public static boolean responseIsNoORUnanswered(Question question) {
        return SurveyUtils.responseIsNo(question) || SurveyUtils.responseIsUnanswered(question);
    }

    /**
     * Returns true when no option is selected, including for a null question or response.
     */
    public static boolean responseIsUnanswered(Question question) {
        return getSelectedResponseCount(question) == 0;
    }

    /**
     * Adds a selection without clearing the others, and marks the question answered if any option
     * ends up selected, including earlier selections. Returns the same question.
     */
    public static Question selectMultipleResponse(String code, Question question) {
        boolean answered = false;
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            if (qro.getCode().equals(code)) {
                qro.setSelected(true);
            }
            if (!answered) {
                answered = qro.isSelected();
            }
        }
        question.setAnswered(answered);
        return question;
    }

    /**
     * Selects exactly the options with the code and clears all others. If no option has the code,
     * for example "MAYBE" on YES/NO options, everything is cleared and the question is marked
     * unanswered.
     */
    public static void selectSingleResponse(String code, Question question) {
        boolean answered = false;
        for (QuestionResponseOption qro : question.getResponse().getResponseOptions()) {
            qro.setSelected(qro.getCode().equals(code));
            if (!answered) {
                answered = qro.isSelected();
            }
        }
        question.setAnswered(answered);
    }

    /**
     * The list must hold a question with the same code. Otherwise indexOf returns -1 and add
     * throws IndexOutOfBoundsException. The new question is inserted at the match's index before
     * the match is removed.
     */
    public static void swapQuestionByCode(Question question, List<Question> questions) {
        Question match = SurveyUtils.getQuestionForCode(question.getCode(), questions);
        // swap
        questions.add(questions.indexOf(match), question);
        questions.remove(match);
    }

    /**
     * Only an exact sole "NO" flips to "YES"; unanswered, "YES" or mixed selections all become a
     * single "NO".
     */
    public static void toggleYesNo(Question question) {
        if (SurveyUtils.responseIsNo(question)) {
            SurveyUtils.selectSingleResponse("YES", question);
        } else {
            SurveyUtils.selectSingleResponse("NO", question);
        }
    }
}
