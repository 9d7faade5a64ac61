/*
 * Exercises QuickOffersVolleyRequestMediator as the screens use it, sending the app's
 * NetworkRequest objects to the stub API in the IT environment. call is the shared driver: it sets
 * the request and listener, starts the request, waits, and turns either outcome into one string so
 * that responses and errors compare alike. The tests cover ZIP validation success and rejection
 * and the vehicle and survey save and submit calls with their ZIP. They also cover token fetching
 * and renewal after the stub expires tokens, and the content type that CustomHeaderStringRequest
 * keeps for PATCH and DELETE.
 */
package com.torsavex.quickoffers.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavex.android.apigee.ApigeeEnvironmentName;
import com.torsavex.android.environment.Environment;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequest;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.volley.CustomHeaderStringRequest;
import com.torsavex.quickoffers.ApiStubRule;
import com.torsavex.quickoffers.environment.QuickOfferApigeeEnvironmentManager;
import com.torsavex.quickoffers.model.survey.submit.SubmitRequestBody;
import com.torsavex.quickoffers.net.location.QuickOffersZIPValidationRequest;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveySaveRequest;
import com.torsavex.quickoffers.net.survey.QuickOffersSurveySubmitRequest;
import com.torsavex.quickoffers.net.vehicle.QuickOffersVehicleRetrieveRequest;
import com.torsavex.quickoffers.net.vehicle.QuickOffersVehicleSaveRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuickOffersVolleyRequestMediatorTest {
    private static final String VIN = "1FTEW1EF5FFA47215";

    @Rule
    public final ApiStubRule mApi = new ApiStubRule();

    /**
     * The environment is built from the IT name, and the mediator gets it through a supplier that
     * always returns this one instance.
     */
    private final Environment mEnvironment =
            new QuickOfferApigeeEnvironmentManager(ApigeeEnvironmentName.IT.name()).getEnvironment();
    // the environment provider, as the activity is in the app
    private final QuickOffersVolleyRequestMediator mMediator = new QuickOffersVolleyRequestMediator(
            RuntimeEnvironment.getApplication(), "test", () -> mEnvironment);

    /** Starts the request as the screens do; returns the answer, or "status error body". */
    private String call(NetworkRequest request) {
        // A one-element array acts as a holder the anonymous listener can write to. It stays null
        // until a callback fires, which is what the await below checks for.
        final String[] result = new String[1];
        mMediator.setRequest(request).setListener(new NetworkRequestListener() {
            @Override
            public void onException(NetworkErrorResponse errorResponse, Exception ex) {
                // An error becomes the status and body joined by a space, for example "400 "
                // followed by the server's JSON.
                result[0] = errorResponse.getStatusCode() + " " + errorResponse.getErrorBody();
            }

            @Override
            public void onResponse(String response) {
                result[0] = response;
            }
        }).startRequest();
        ApiStubRule.await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void zipValidationSendsItsQueryToTheConfiguredUrl() {
        // A successful call hands back the raw response body, which is compared character for
        // character.
        assertEquals("{\"id\":\"60606\",\"name\":\"Chicago, IL\",\"additionalInfo\":true}",
                call(new QuickOffersZIPValidationRequest(mEnvironment, null, null, "60606")));
        // A rejected ZIP reaches onException with status 400 and the server's JSON message as the
        // error body.
        assertEquals("400 {\"statusCode\":400,\"message\":\"Please enter a valid ZIP code.\"}",
                call(new QuickOffersZIPValidationRequest(mEnvironment, null, null, "12345")));
    }

    @Test
    public void submitSendsTheCoZipHeaderAndJsonBodies() {
        // The retrieved vehicle JSON is reused as the save body, with a contact phone added. The
        // stub answers both saves with an empty JSON object.
        JsonObject vehicle = JsonParser.parseString(
                call(new QuickOffersVehicleRetrieveRequest(mEnvironment, null, null, "60606", VIN))).getAsJsonObject();
        vehicle.add("transactionContact", JsonParser.parseString("{\"contactInfo\":{\"phone\":\"3125550100\"}}"));
        assertEquals("{}", call(new QuickOffersVehicleSaveRequest(mEnvironment, null, null, "60606",
                vehicle.toString())));
        assertEquals("{}", call(new QuickOffersSurveySaveRequest(mEnvironment, null, null, "60606",
                "{\"vehicle\":{\"vin\":\"" + VIN + "\"}}")));

        // The same body is submitted twice. Without a ZIP the stub refuses it with the ZIP error,
        // and with one it returns a numeric id as a string.
        String body = new Gson().toJson(new SubmitRequestBody("N", VIN));
        assertTrue(call(new QuickOffersSurveySubmitRequest(mEnvironment, null, null, null, body))
                .startsWith("400 {\"statusCode\":400,\"message\":\"Please enter a valid ZIP code.\""));
        assertTrue(call(new QuickOffersSurveySubmitRequest(mEnvironment, null, null, "60606", body))
                .matches("\\{\"id\":\"\\d+\"}"));
    }

    @Test
    public void sendsAFetchedTokenAndRetriesWithANewOneAfterATokenError() {
        // The same request object is sent both times, so the second call also checks that a
        // request can be replayed after a token refresh.
        NetworkRequest request = new QuickOffersZIPValidationRequest(mEnvironment, null, null, "99501");
        String answer = "{\"id\":\"99501\",\"name\":\"Anchorage, AK\",\"additionalInfo\":false}";
        assertEquals(answer, call(request));
        // After a success the mediator keeps the fetched token and sends it as a Bearer
        // Authorization header.
        String token = mMediator.getToken();
        assertNotNull(token);
        assertEquals("Bearer " + token, mMediator.getRequestHeaders().get("Authorization"));

        // Expiring the tokens in the stub makes the held token invalid. The second call still
        // returns the same answer, and afterwards the mediator holds a different token.
        mApi.stub.expireTokens();
        assertEquals(answer, call(request));
        assertNotEquals(token, mMediator.getToken());

        // a caller that takes every error for a token error: the replay's error reaches the listener
        final QuickOffersVolleyRequestMediator refused = new QuickOffersVolleyRequestMediator(
                RuntimeEnvironment.getApplication(), "test", () -> mEnvironment) {
            @Override
            public boolean isTokenError(VolleyError error) {
                return true;
            }
        };
        // Because isTokenError always returns true, the 400 for the rejected ZIP counts as a token
        // error. onResponse leaves the holder null, so the wait ends only when onException
        // delivers the error.
        final NetworkErrorResponse[] error = new NetworkErrorResponse[1];
        refused.setRequest(new QuickOffersZIPValidationRequest(mEnvironment, null, null, "12345"))
                .setListener(new NetworkRequestListener() {
                    @Override
                    public void onException(NetworkErrorResponse errorResponse, Exception ex) {
                        error[0] = errorResponse;
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                }).startRequest();
        ApiStubRule.await(() -> error[0] != null);
        assertEquals(400, error[0].getStatusCode());
    }

    @Test
    public void patchAndDeleteKeepTheCallersContentType() throws AuthFailureError {
        // A caller-supplied Content-Type of application/json that both request methods below must
        // keep.
        final Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        // For PATCH the check uses getBodyContentType, and for DELETE it uses the header map the
        // request sends.
        assertEquals("application/json", new CustomHeaderStringRequest(Request.Method.PATCH, "http://127.0.0.1/", "{}",
                headers, null, null, 0L).getBodyContentType());
        assertEquals("application/json", new CustomHeaderStringRequest(Request.Method.DELETE, "http://127.0.0.1/", "{}",
                headers, null, null, 0L).getHeaders().get("Content-Type"));
    }
}
