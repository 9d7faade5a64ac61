package com.torsavex.quickoffers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.android.volley.VolleyManager;
import com.torsavex.quickoffers.apistub.QuickOffersApiStub;
import com.torsavex.quickoffers.model.vehicle.Vehicle;
import com.torsavex.quickoffers.survey.SurveyUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in on a free local port for one test and points the app's setting at it.
 */
public class ApiStubRule extends ExternalResource {

    /**
     * Upper bound for await, ten seconds.
     */
    private static final long TIMEOUT_MILLIS = 10000L;

    public final QuickOffersApiStub stub = new QuickOffersApiStub();

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
        // Cleared so a later test does not reach a port that is no longer listening.
        System.clearProperty("quickoffers.api.url");
        // the app's request queue outlives the test: an answer still on its way must not reach the next test
        VolleyManager.getInstance(RuntimeEnvironment.getApplication(), null).getRequestQueue().cancelAll(request -> true);
    }

    /** Brings the stand-in (back) up and points the app at it. */
    public void start() throws IOException {
        System.setProperty("quickoffers.api.url", stub.start());
    }

    /** Takes the stand-in down: the app's calls fail until {@link #start}. */
    public void stop() {
        stub.stop();
    }

    /**
     * Runs the paused main looper, where Volley delivers its answers, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline, measured from the call.
        final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            // Idled before each check, so an answer already queued is delivered and counts at
            // once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                // Gives background threads time to post their answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of waiting on.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and takes its intent. */
    public static Intent awaitStarted(Activity activity) {
        // Peeking leaves the intent in place; the get below takes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The binding of the activity's content. */
    public static <T extends ViewDataBinding> T contentBinding(Activity activity) {
        // The first child of content_view; null when that view has no binding.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.content_view)).getChildAt(0));
    }

    /** The shown views of the tree whose text is the given one, in order. */
    public static List<View> withText(View view, String text) {
        List<View> found = new ArrayList<>();
        // isShown needs the view and all its ancestors visible; contentEquals compares the
        // characters of any CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        }
        // Depth first, the parent ahead of its children; a non-group view adds nothing more.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(withText(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /**
     * A request submitted the way the sell-my-car screens submit one (vehicle with one trim chosen and a contact,
     * the app's survey template, queue submit), straight over HTTP; returns its id.
     */
    public String submitRequest(String vin, String zip, String phone) throws IOException {
        // Vehicle and survey are saved before the submit, under the same zip header.
        saveVehicleAndSurvey(vin, zip, phone);
        // Its own token, separate from the one the saves used; the answer's "id" is returned.
        return JsonParser.parseString(http("POST", "api/queue/submit?portal=true", token(), zip,
                "{\"needReplacementVehicle\":\"N\",\"vin\":\"" + vin + "\"}")).getAsJsonObject().get("id").getAsString();
    }

    /**
     * All of {@link #submitRequest} but the submit: the vehicle and its survey saved as the survey steps leave them
     * for the review; returns the vehicle's JSON (which the steps keep in the default preferences under its VIN).
     */
    public String saveVehicleAndSurvey(String vin, String zip, String phone) throws IOException {
        // One token serves all three calls.
        String token = token();
        JsonObject vehicle = JsonParser.parseString(http("GET", "api/vehicle/retrieve?vin=" + vin, token, zip, null))
                .getAsJsonObject();
        // Needs at least one trim, or get(0) throws; only the first is changed.
        vehicle.getAsJsonArray("blackBookTrims").get(0).getAsJsonObject().addProperty("additionalInfo", true);
        vehicle.add("transactionContact", JsonParser.parseString("{\"firstName\":\"Pat\",\"lastName\":\"Lee\","
                + "\"needReplacementVehicle\":\"N\",\"contactInfo\":{\"phone\":\"" + phone
                + "\",\"email\":\"pat@example.com\"}}"));
        http("POST", "api/vehicle/save", token, zip, vehicle.toString());
        // The survey template is built from the edited JSON, so it matches the vehicle just saved.
        Vehicle model = new Gson().fromJson(vehicle, Vehicle.class);
        http("POST", "api/survey/save", token, zip, new Gson().toJson(SurveyUtils.getSurveyForSavePayload(
                RuntimeEnvironment.getApplication(), SurveyUtils.newTemplateForVehicle(RuntimeEnvironment.getApplication(), model))));
        return vehicle.toString();
    }

    private String token() throws IOException {
        // The token call sends neither a token nor a zip header.
        return JsonParser.parseString(http("POST", "oauth/token", null, null, "grant_type=client_credentials"))
                .getAsJsonObject().get("access_token").getAsString();
    }

    private String http(String method, String path, String token, String zip, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (zip != null) {
            connection.setRequestProperty("co-zip-code", zip);
        }
        if (body != null) {
            // Output is turned on only when there is a body, so a GET sends none.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status but 200 throws with path and code, e.g. "api/vehicle/save: 500", before the
        // body is read.
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + ": " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
