/*
 * Checks two things about the survey template that SurveyUtils builds for a vehicle. First, every
 * code declared in SurveyCodes and its nested classes appears in the template, either as a
 * question or as an option of the right question. Second, merging a previously answered survey
 * into a new template keeps the answers and drops the questions and categories the template lacks.
 * Reflection reads the static String and String[] fields, so any constant added to SurveyCodes is
 * checked without editing the test. For each question code, assertOptions looks up the question
 * and compares its option codes with the expected ones.
 */
package com.torsavex.quickoffers.survey;

import static com.torsavex.quickoffers.survey.SurveyCodes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.model.vehicle.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SurveyTemplateTest {

    /** The String constants of c, those of its String[] constants with (arrays) or without them. */
    private static List<String> codes(Class<?> c, boolean arrays) throws IllegalAccessException {
        List<String> codes = new ArrayList<>();
        for (Field field : c.getDeclaredFields()) {
            // field.get(null) only works for static fields, so instance fields are passed over
            // here.
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // The flag selects exactly one kind of field: plain String fields when arrays is
            // false, String[] fields when it is true, and fields of any other type never.
            if (field.getType() == String.class && !arrays) {
                codes.add((String) field.get(null));
            } else if (field.getType() == String[].class && arrays) {
                // Each array is flattened into the one list, so a code held in two arrays is
                // listed twice.
                codes.addAll(Arrays.asList((String[]) field.get(null)));
            }
        }
        return codes;
    }

    /**
     * With no options given, containsAll of an empty list is always true, so the call only checks
     * that every listed question exists in the survey.
     */
    private static void assertOptions(Survey survey, List<String> questions, String... options) {
        for (String code : questions) {
            Question question = SurveyUtils.getQuestionForCode(code, survey.getQuestions());
            assertNotNull("question " + code, question);
            List<String> offered = new ArrayList<>();
            // Collects the codes of all options the question offers, selected or not.
            for (QuestionResponseOption option : question.getResponse().getResponseOptions()) {
                offered.add(option.getCode());
            }
            // containsAll ignores order and extra options, so the template may offer more than the
            // expected codes but not fewer.
            assertTrue(code + " offers " + offered + ", not all of " + Arrays.toString(options),
                    offered.containsAll(Arrays.asList(options)));
        }
    }

    @Test
    public void templateHoldsEveryCodeOfSurveyCodes() throws Exception {
        Vehicle vehicle = new Vehicle();
        // Only the VIN is set, which is enough for newTemplateForVehicle to build a template.
        vehicle.setVin("1FTEW1EF5FFA47215");
        Survey survey = SurveyUtils.newTemplateForVehicle(RuntimeEnvironment.getApplication(), vehicle);

        // nested classes hold question codes, except these, which hold the options of one question
        Map<Class<?>, String> optionsOf = new HashMap<>();
        optionsOf.put(TitleLocation.class, VehicleHistory.TITLE_LOCATION);
        optionsOf.put(TitleStatus.class, VehicleHistory.TITLE_CLEAR);
        optionsOf.put(Lights.class, Exterior.LIGHTS);
        optionsOf.put(WarningLights.class, Mechanical.WARNING_LIGHTS_ON);
        // The String[] constants of SurveyCodes itself are taken as question codes and only
        // checked to exist.
        assertOptions(survey, codes(SurveyCodes.class, true));
        for (Class<?> nested : SurveyCodes.class.getDeclaredClasses()) {
            if (optionsOf.containsKey(nested)) {
                // For a mapped class, its String constants must all be options of the one question
                // it maps to; for example, every constant of Lights must be offered by
                // Exterior.LIGHTS.
                assertOptions(survey, Arrays.asList(optionsOf.get(nested)), codes(nested, false).toArray(new String[0]));
            } else {
                // Any nested class not in the map is read as a list of question codes.
                assertOptions(survey, codes(nested, false));
            }
        }

        // SurveyCodes' own strings are options, of the questions whose screens set them
        List<String> yesNo = Arrays.asList(VehicleHistory.ACCIDENTS, VehicleHistory.MODIFICATIONS,
                VehicleHistory.OPERABLE, VehicleHistory.PAINT_BODY_WORK, Mechanical.SPARE_KEYS);
        // Damage questions from the exterior, interior and mechanical groups, each of which must
        // offer NO as its "no damage" answer.
        List<String> damage = new ArrayList<>(codes(Exterior.class, false));
        damage.addAll(codes(Interior.class, false));
        damage.addAll(codes(Mechanical.class, false));
        // Pins SurveyCodes' own String constants to exactly these six, in this order, so a new
        // top-level String constant fails here until it is listed and checked below.
        assertEquals(Arrays.asList(YES, NO, OTHER, NEEDS_REPLACEMENT, GOOD, NEW), codes(SurveyCodes.class, false));
        assertOptions(survey, yesNo, YES, NO);
        assertOptions(survey, damage, NO);
        assertOptions(survey, Arrays.asList(VehicleHistory.TITLE_LOCATION, Mechanical.WARNING_LIGHTS_ON), OTHER);
        // Every tire and brake question must offer all three condition grades.
        assertOptions(survey, codes(TiresBrakes.class, false), GOOD, NEW, NEEDS_REPLACEMENT);
    }

    @Test
    public void previousAnswersMergeIntoTheTemplateWithoutWhatItNoLongerHas() {
        Vehicle vehicle = new Vehicle();
        vehicle.setVin("1FTEW1EF5FFA47215");
        // The template itself serves as the earlier survey, so its answer to ACCIDENTS can be
        // checked after the merge.
        Survey previous = SurveyUtils.newTemplateForVehicle(RuntimeEnvironment.getApplication(), vehicle);
        SurveyUtils.selectSingleResponse(NO, SurveyUtils.getQuestionForCode(VehicleHistory.ACCIDENTS, previous.getQuestions()));
        // Going through Gson's JSON tree lets the test add a question and categories that the
        // Survey model would only hold if the template had them.
        JsonObject json = new Gson().toJsonTree(previous).getAsJsonObject();
        // A deep copy of the first question, renamed RETIRED, is a question no template has.
        JsonObject retired = json.getAsJsonArray("questions").get(0).deepCopy().getAsJsonObject();
        retired.addProperty("code", "RETIRED");
        json.getAsJsonArray("questions").add(retired);
        // Categories 98 and 99 are not in the template, one with additionalInfo and one without.
        json.getAsJsonArray("categoryInfo").add(JsonParser.parseString("{\"id\":98,\"additionalInfo\":1}"));
        json.getAsJsonArray("categoryInfo").add(JsonParser.parseString("{\"id\":99}"));

        Survey merged = SurveyUtils.mergePreviouslyAnsweredQuestionsIntoNewTemplate(RuntimeEnvironment.getApplication(),
                vehicle, new Gson().fromJson(json, Survey.class));
        // The NO chosen before the merge must survive on the matching template question.
        assertTrue(SurveyUtils.responseIsNo(SurveyUtils.getQuestionForCode(VehicleHistory.ACCIDENTS, merged.getQuestions())));
        assertNull(SurveyUtils.getQuestionForCode("RETIRED", merged.getQuestions()));
        assertNull(SurveyUtils.getCategory(98, merged.getCategoryInfo()));
        // Equal to the template's own count only if both extra categories, 98 and 99, were
        // dropped.
        assertEquals(previous.getCategoryInfo().size(), merged.getCategoryInfo().size());
    }
}
