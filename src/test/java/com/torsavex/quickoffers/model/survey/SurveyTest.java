/*
 * Checks that a Survey keeps all of its data through Gson and through an Android Parcel. The test
 * reads a survey asset, fills optional question and category fields, and attaches a vehicle taken
 * from the stub's vins.json with extra trim, colour and option flags set. That JSON is parsed into
 * the model, a property-change callback is attached, and the model is serialised again. Every
 * input member must come back through assertContains, and a Parcel copy made through CREATOR must
 * serialise to exactly the same JSON.
 */
package com.torsavex.quickoffers.model.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.Observable;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.android.util.ContextUtils;
import com.torsavex.quickoffers.apistub.QuickOffersApiStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /** Every member of expected is in actual with the same value; actual may have more. */
    private static void assertContains(String path, JsonElement expected, JsonElement actual) {
        // A member lost on the way back fails here, and the path names it, for example
        // survey.vehicle.odo.
        assertNotNull(path, actual);
        if (expected.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : expected.getAsJsonObject().entrySet()) {
                // Only members of expected are visited, so any extra members the model writes out,
                // such as defaults, are allowed.
                assertContains(path + "." + member.getKey(), member.getValue(),
                        actual.getAsJsonObject().get(member.getKey()));
            }
        } else if (expected.isJsonArray()) {
            // Arrays, unlike objects, must match in length and position by position.
            assertEquals(path, expected.getAsJsonArray().size(), actual.getAsJsonArray().size());
            for (int i = 0; i < expected.getAsJsonArray().size(); i++) {
                assertContains(path + "[" + i + "]", expected.getAsJsonArray().get(i), actual.getAsJsonArray().get(i));
            }
        } else {
            // Leaves and nulls use JsonElement equality, so a boolean written back as a string
            // would fail here.
            assertEquals(path, expected, actual);
        }
    }

    @Test
    public void surveyWithItsVehicleSurvivesGsonAndParcel() {
        JsonObject survey = JsonParser.parseString(ContextUtils.readUTF8StringFromAssetFile(
                RuntimeEnvironment.getApplication(), "survey1.2.json")).getAsJsonObject();
        // The first question is marked answered and its optional fields are filled, so that
        // serialising these members is covered too.
        JsonObject question = survey.getAsJsonArray("questions").get(0).getAsJsonObject();
        question.addProperty("isAnswered", true);
        question.addProperty("helpText", "Any accident?");
        JsonObject response = question.getAsJsonObject("response");
        response.addProperty("freeText", "Rear bumper");
        response.addProperty("imageUrl", "https://127.0.0.1/s3/a.jpg");
        response.getAsJsonArray("responseOptions").get(0).getAsJsonObject().addProperty("isSelected", true);
        survey.getAsJsonArray("categoryInfo").get(0).getAsJsonObject().addProperty("additionalInfo", 1L);

        // The vehicle is looked up in the stub's resource by its VIN key and then given a VIN, id,
        // odometer, market flag and contact.
        JsonObject vehicle = JsonParser.parseReader(new InputStreamReader(
                QuickOffersApiStub.class.getResourceAsStream("vins.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("1FTEW1EF5FFA47215");
        vehicle.addProperty("vin", "1FTEW1EF5FFA47215");
        vehicle.addProperty("id", 1001);
        vehicle.addProperty("odo", 42000);
        vehicle.addProperty("isBackstopMarket", true);
        vehicle.add("transactionContact", JsonParser.parseString("{\"firstName\":\"Ann\",\"hideCustomerInfo\":true,"
                + "\"contactInfo\":{\"phone\":\"3125550100\",\"email\":\"ann@example.com\"}}"));
        // Index 1 is used for trims, exterior colours and options, so each of these arrays in the
        // resource needs at least two entries.
        JsonObject trim = vehicle.getAsJsonArray("blackBookTrims").get(1).getAsJsonObject();
        trim.addProperty("additionalInfo", true);
        trim.getAsJsonArray("exteriorColors").get(1).getAsJsonObject().addProperty("additionalInfo", true);
        trim.getAsJsonArray("options").get(1).getAsJsonObject().addProperty("isSelected", true);
        survey.add("vehicle", vehicle);

        Gson gson = new Gson();
        Survey model = gson.fromJson(survey, Survey.class);
        // a bound view watches the question; its callback must not be serialised
        model.getQuestions().get(0).addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });
        String json = gson.toJson(model);
        assertContains("survey", survey, JsonParser.parseString(json));

        // setDataPosition(0) rewinds the parcel after writing; without it, createFromParcel would
        // start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The reference is the JSON of the same model, so the parcel must carry everything that
        // Gson writes, including the added vehicle details.
        assertEquals(json, gson.toJson(Survey.CREATOR.createFromParcel(parcel)));
    }
}
