// Stand-in for the app's backend HTTP API (Quick Offers), which can't be had here: see the class comment.
package com.torsavex.quickoffers.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's backend HTTP API (Quick Offers), which can't be had here.
 * <p/>
 * A JDK HTTP server on a free 127.0.0.1 port with in-memory state, answering the app's calls as the README's
 * section "The backend API stand-in" fixes them: token exchange, ZIP validation, states, plate to VIN, vehicle,
 * survey, photo upload, queue submit and the post-submit calls. Fixtures (zips.json, states.json, plates.json,
 * vins.json) sit beside this class. Dealer-side changes (offers, requests for more information, expiry) are made by
 * the in-process methods {@link #addOffer}, {@link #requestMoreInfo} and {@link #expire}.
 */
public class QuickOffersApiStub {
    private static final String VIN_PATTERN = "[A-HJ-NPR-Z0-9]{17}";
    private static final String BID_WINDOW_EXPIRES_FORMAT = "MM/dd/yyyy HH:mm:ss a";
    private static final String ACTION_BY_FORMAT = "MM/dd/yyyy";
    private static final int BID_WINDOW_DAYS = 3;
    private static final int OFFER_DAYS = 7;

    private final JsonObject mZips;
    private final JsonArray mStates;
    private final JsonObject mPlates;
    private final JsonObject mCatalogue;

    private final Map<String, JsonObject> mVehicles = new HashMap<>();
    private final Map<String, Integer> mVehicleIds = new HashMap<>();
    private final Map<String, JsonObject> mSurveys = new HashMap<>();
    private final Map<String, StoredRequest> mRequests = new LinkedHashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Set<String> mTokens = new HashSet<>();
    private int mNextId = 1001;

    private HttpServer mServer;
    private String mBaseUrl;

    /**
     * A customer request as the backend keeps it: the document the app reads, and what only the backend knows.
     */
    private static class StoredRequest {
        JsonObject mDoc;
        String mVin;
        String mPhone;
        String mZip;
        String mActionBy;
        JsonArray mOffers = new JsonArray();
        JsonArray mInfoRequests = new JsonArray();
    }

    public QuickOffersApiStub() {
        mZips = load("zips.json");
        mStates = load("states.json").getAsJsonArray("states");
        mPlates = load("plates.json");
        mCatalogue = load("vins.json");
    }

    private static JsonObject load(String name) {
        try (InputStream in = QuickOffersApiStub.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Missing fixture " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable fixture " + name, e);
        }
    }

    /**
     * Starts the server on a free port of 127.0.0.1.
     *
     * @return the base URL, "http://127.0.0.1:&lt;port&gt;/"
     */
    public synchronized String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        return mBaseUrl;
    }

    /**
     * Stops the server; outside the lock, which a call still being answered needs to finish.
     */
    public void stop() {
        HttpServer server;
        synchronized (this) {
            server = mServer;
            mServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    public synchronized String baseUrl() {
        return mBaseUrl;
    }

    // ---- dealer-side changes the app can't make

    /**
     * A dealer makes an offer: the request moves to InitWait with its offers and a redeem-by date.
     *
     * @return the offer's bid id
     */
    public synchronized String addOffer(String requestId, String dealerName, double value, String addressLine1,
                                        String phone) {
        StoredRequest request = stored(requestId);
        String bid = String.valueOf(mNextId++);
        JsonObject dealer = new JsonObject();
        dealer.addProperty("id", Integer.parseInt(bid));
        dealer.addProperty("name", dealerName);
        JsonObject place = mZips.getAsJsonObject(request.mZip);
        JsonObject address = new JsonObject();
        address.addProperty("addressLine1", addressLine1);
        address.addProperty("city", place.get("city").getAsString());
        address.addProperty("state", place.get("state").getAsString());
        address.addProperty("zip", request.mZip);
        address.addProperty("phone", phone);
        JsonObject offer = new JsonObject();
        offer.addProperty("bid", bid);
        offer.add("dealer", dealer);
        offer.add("address", address);
        offer.addProperty("offerValue", value);
        offer.addProperty("hasOffer", true);
        offer.addProperty("offerExpired", false);
        offer.addProperty("offerAccepted", false);
        offer.addProperty("userActionRequired", true);
        request.mOffers.add(offer);
        request.mActionBy = format(ACTION_BY_FORMAT, OFFER_DAYS);
        request.mDoc.addProperty("actionRequiredByTime", request.mActionBy);
        setAction(request, "InitWait", request.mInfoRequests.size() > 0
                ? "Offers Received, Info Requested" : "Offers Received");
        return bid;
    }

    /**
     * A dealer asks for more information: a text answer, or a picture when requirePicture is set (reasonCode is
     * then a photo code such as FRONT or DASH). With offers the request stays InitWait, else it becomes MoreInfo.
     *
     * @return the info request's id
     */
    public synchronized int requestMoreInfo(String requestId, String reasonCode, String text, boolean requirePicture) {
        StoredRequest request = stored(requestId);
        for (JsonElement each : request.mInfoRequests) {
            if (reasonCode.equals(each.getAsJsonObject().get("reasonCode").getAsString())) {
                throw new IllegalArgumentException("Reason code already asked: " + reasonCode);
            }
        }
        int id = mNextId++;
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("hdrId", Integer.parseInt(requestId));
        info.addProperty("bidId", request.mOffers.size() > 0
                ? request.mOffers.get(0).getAsJsonObject().get("bid").getAsInt() : 0);
        info.addProperty("reasonCode", reasonCode);
        info.addProperty("text", text);
        info.addProperty("requirePicture", requirePicture ? "Y" : "N");
        info.addProperty("creationDate", format(BID_WINDOW_EXPIRES_FORMAT, 0));
        request.mInfoRequests.add(info);
        if ("InitWait".equals(request.mDoc.get("action").getAsString())) {
            setAction(request, "InitWait", "Offers Received, Info Requested");
        } else {
            setAction(request, "MoreInfo", "Info Requested");
        }
        return id;
    }

    /**
     * The request's time runs out: its offers expire (Expired), or with no offers no dealer responded (DrNoResp).
     */
    public synchronized void expire(String requestId) {
        StoredRequest request = stored(requestId);
        for (JsonElement each : request.mOffers) {
            each.getAsJsonObject().addProperty("offerExpired", true);
            each.getAsJsonObject().addProperty("userActionRequired", false);
        }
        if (request.mOffers.size() > 0) {
            setAction(request, "Expired", "Offers Expired");
        } else {
            setAction(request, "DrNoResp", "No Dealer Response");
        }
    }

    /**
     * Forgets every token issued, so the app's next call gets 401 and must fetch a new one.
     */
    public synchronized void expireTokens() {
        mTokens.clear();
    }

    // ---- what the app sent, for tests

    public synchronized String vehicleJson(String vin) {
        return json(mVehicles.get(vin));
    }

    public synchronized String surveyJson(String vin) {
        return json(mSurveys.get(vin));
    }

    /**
     * @return the ids of the customer requests, oldest first
     */
    public synchronized List<String> requestIds() {
        return new ArrayList<>(mRequests.keySet());
    }

    /**
     * @return the customer request as the app gets it
     */
    public synchronized String requestJson(String requestId) {
        StoredRequest request = mRequests.get(requestId);
        return request == null ? null : json(request.mDoc);
    }

    /**
     * @return the request's info requests with the answers the app gave
     */
    public synchronized String moreInfoJson(String requestId) {
        StoredRequest request = mRequests.get(requestId);
        return request == null ? null : json(request.mInfoRequests);
    }

    /**
     * @return the number of bytes uploaded for the image URL, or -1 if none were
     */
    public synchronized int uploadedBytes(String imageUrl) {
        String key = imageUrl.substring(imageUrl.lastIndexOf('/') + 1).replace(".jpg", "");
        byte[] bytes = mUploads.get(key);
        return bytes == null ? -1 : bytes.length;
    }

    // ---- HTTP

    private static class HttpError extends Exception {
        final int mStatus;

        HttpError(int status, String message) {
            super(message);
            mStatus = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonElement result;
            synchronized (this) {
                if (path.startsWith("/s3/") && ("PUT".equals(method) || "POST".equals(method))) {
                    upload(path.substring("/s3/".length()), body);
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                if (path.equals("/oauth/token") && "POST".equals(method)) {
                    result = token(parseQuery(new String(body, StandardCharsets.UTF_8)));
                } else if (path.startsWith("/api/")) {
                    checkToken(exchange.getRequestHeaders().getFirst("Authorization"));
                    result = api(method + " " + path.substring("/api/".length()), query,
                            header(exchange, "co-zip-code"), body);
                } else {
                    throw new HttpError(404, "No such endpoint: " + method + " " + path);
                }
            }
            send(exchange, 200, result);
        } catch (HttpError e) {
            sendError(exchange, e.mStatus, e.getMessage());
        } catch (RuntimeException e) {
            // a body of the wrong shape (e.g. an array where an object belongs)
            sendError(exchange, 400, "Malformed request: " + e);
        } finally {
            exchange.close();
        }
    }

    private JsonElement api(String call, Map<String, String> query, String zip, byte[] body) throws HttpError {
        switch (call) {
            case "GET location/validate-zip":
                return validateZip(query.get("zipcode"));
            case "GET location/states":
                return mStates.deepCopy();
            case "GET vehicle/plate-to-vin":
                return plateToVin(query.get("plate"), query.get("state"));
            case "GET vehicle/retrieve":
                return retrieveVehicle(query.get("vin"));
            case "POST vehicle/save":
                return saveVehicle(jsonBody(body));
            case "POST vehicle/updateContact":
                return updateContact(jsonBody(body));
            case "GET survey/retrieve":
                return retrieveSurvey(query.get("vin"));
            case "POST survey/save":
                return saveSurvey(jsonBody(body));
            case "GET photo/upload-info":
                return uploadInfo();
            case "POST queue/submit":
                return submit(jsonBody(body), zip);
            case "GET customer/requests":
                return customerRequests(query.get("phone"), query.get("zipcode"), query.get("request"));
            case "GET customer/offers":
                return customerOffers(query.get("phone"), query.get("zipcode"), query.get("request"));
            case "POST offers/act":
                return acceptOffer(jsonBody(body));
            case "GET survey/get-more-info":
                return requestFor(query.get("request")).mInfoRequests.deepCopy();
            case "POST survey/update-more-info":
                return updateMoreInfo(jsonBody(body));
            case "POST survey/update-survey-images":
                return updateSurveyImages(jsonBody(body));
            default:
                throw new HttpError(404, "No such endpoint: " + call);
        }
    }

    // ---- endpoints

    private JsonElement token(Map<String, String> form) throws HttpError {
        if (!"client_credentials".equals(form.get("grant_type"))) {
            throw new HttpError(400, "Unsupported grant_type; use client_credentials.");
        }
        String token = UUID.randomUUID().toString();
        mTokens.add(token);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("token_type", "Bearer");
        result.addProperty("expires_in", 3600);
        return result;
    }

    private void checkToken(String authorization) throws HttpError {
        if (authorization == null || !authorization.startsWith("Bearer ")
                || !mTokens.contains(authorization.substring("Bearer ".length()).trim())) {
            throw new HttpError(401, "Missing or invalid access token.");
        }
    }

    private JsonElement validateZip(String zip) throws HttpError {
        if (zip == null || !zip.matches("\\d{5}") || !mZips.has(zip)) {
            throw new HttpError(400, "Please enter a valid ZIP code.");
        }
        JsonObject place = mZips.getAsJsonObject(zip);
        JsonObject result = new JsonObject();
        result.addProperty("id", zip);
        result.addProperty("name", place.get("city").getAsString() + ", " + place.get("state").getAsString());
        result.addProperty("additionalInfo", place.get("served").getAsBoolean());
        return result;
    }

    private JsonElement plateToVin(String plate, String state) throws HttpError {
        if (plate == null || plate.trim().isEmpty()) {
            throw new HttpError(400, "Please enter a plate number.");
        }
        if (state == null || !knownState(state)) {
            throw new HttpError(400, "Please select a valid state.");
        }
        String key = plate.replace(" ", "").toUpperCase(Locale.US);
        JsonObject plates = mPlates.getAsJsonObject(state);
        JsonArray vehicles = plates != null && plates.has(key) ? plates.getAsJsonArray(key).deepCopy() : new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("vehicleCount", vehicles.size());
        result.add("vehicles", vehicles);
        return result;
    }

    private boolean knownState(String abbreviation) {
        for (JsonElement each : mStates) {
            if (abbreviation.equals(each.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonElement retrieveVehicle(String vin) throws HttpError {
        checkVin(vin);
        if (mVehicles.containsKey(vin)) {
            return mVehicles.get(vin).deepCopy();
        }
        if (!mCatalogue.has(vin)) {
            throw new HttpError(400, "Please enter a valid 17-digit VIN.");
        }
        JsonObject vehicle = mCatalogue.getAsJsonObject(vin).deepCopy();
        if (!mVehicleIds.containsKey(vin)) {
            mVehicleIds.put(vin, mNextId++);
        }
        vehicle.addProperty("id", mVehicleIds.get(vin));
        vehicle.addProperty("vin", vin);
        vehicle.addProperty("odo", 0);
        vehicle.addProperty("isBackstopMarket", false);
        return vehicle;
    }

    private static void checkVin(String vin) throws HttpError {
        if (vin == null || !vin.matches(VIN_PATTERN)) {
            throw new HttpError(400, "VIN has invalid characters or is not 17 characters long.");
        }
    }

    private JsonElement saveVehicle(JsonObject vehicle) throws HttpError {
        String vin = string(vehicle, "vin");
        checkVin(vin);
        JsonObject previous = mVehicles.get(vin);
        if (!present(vehicle, "transactionContact") && previous != null && present(previous, "transactionContact")) {
            vehicle.add("transactionContact", previous.get("transactionContact"));
        }
        mVehicles.put(vin, vehicle);
        return new JsonObject();
    }

    private JsonElement updateContact(JsonObject body) throws HttpError {
        JsonObject vehicle = mVehicles.get(string(body, "vin"));
        if (vehicle == null) {
            throw new HttpError(400, "No vehicle saved for this VIN.");
        }
        if (!present(body, "transactionContact")) {
            throw new HttpError(400, "No contact information given.");
        }
        vehicle.add("transactionContact", body.get("transactionContact"));
        return new JsonObject();
    }

    private JsonElement retrieveSurvey(String vin) throws HttpError {
        checkVin(vin);
        JsonObject survey = mSurveys.get(vin);
        return survey == null ? new JsonObject() : survey.deepCopy();
    }

    private JsonElement saveSurvey(JsonObject survey) throws HttpError {
        String vin = present(survey, "vehicle") ? string(survey.getAsJsonObject("vehicle"), "vin") : null;
        checkVin(vin);
        mSurveys.put(vin, survey);
        return new JsonObject();
    }

    private JsonElement uploadInfo() {
        String key = UUID.randomUUID().toString();
        mUploads.put(key, null);
        JsonObject result = new JsonObject();
        result.addProperty("key", key);
        result.addProperty("url", mBaseUrl + "s3/" + key);
        result.addProperty("imageUrl", mBaseUrl.replace("http://", "https://") + "s3/" + key + ".jpg");
        return result;
    }

    private void upload(String key, byte[] body) throws HttpError {
        if (!mUploads.containsKey(key)) {
            throw new HttpError(400, "Unknown upload key.");
        }
        mUploads.put(key, body);
    }

    private JsonElement submit(JsonObject body, String zip) throws HttpError {
        String vin = string(body, "vin");
        JsonObject vehicle = mVehicles.get(vin);
        JsonObject survey = mSurveys.get(vin);
        if (vehicle == null || survey == null) {
            throw new HttpError(400, "Please complete the vehicle information and survey before submitting.");
        }
        JsonObject contact = present(vehicle, "transactionContact") ? vehicle.getAsJsonObject("transactionContact")
                : null;
        String phone = contact != null && present(contact, "contactInfo")
                ? digits(string(contact.getAsJsonObject("contactInfo"), "phone")) : null;
        if (phone == null || phone.length() != 10) {
            throw new HttpError(400, "Please enter a valid phone number in your contact information.");
        }
        if (!validateZip(zip).getAsJsonObject().get("additionalInfo").getAsBoolean()) {
            throw new HttpError(400, "Sorry, we are not buying cars in your area yet.");
        }
        StoredRequest request = new StoredRequest();
        String id = String.valueOf(mNextId++);
        request.mVin = vin;
        request.mPhone = phone;
        request.mZip = zip;
        contact = contact.deepCopy();
        if (present(body, "needReplacementVehicle")) {
            contact.add("needReplacementVehicle", body.get("needReplacementVehicle"));
        }
        JsonObject requestSurvey = survey.deepCopy();
        requestSurvey.add("vehicle", vehicle.deepCopy());
        JsonObject doc = new JsonObject();
        doc.add("vehicle", requestVehicle(vehicle));
        doc.add("transactionContact", contact);
        doc.addProperty("request", id);
        doc.addProperty("bidWindowExpires", format(BID_WINDOW_EXPIRES_FORMAT, BID_WINDOW_DAYS));
        doc.add("survey", requestSurvey);
        request.mDoc = doc;
        request.mActionBy = format(ACTION_BY_FORMAT, BID_WINDOW_DAYS);
        setAction(request, "InitBid", "Waiting for Offers");
        mRequests.put(id, request);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result;
    }

    /**
     * @return the CustomerRequestVehicle for a saved Vehicle: numeric ids, and "year make model trim" as summary
     */
    private static JsonObject requestVehicle(JsonObject vehicle) {
        JsonObject trim = null;
        for (JsonElement each : vehicle.getAsJsonArray("blackBookTrims")) {
            if (each.getAsJsonObject().has("additionalInfo")
                    && each.getAsJsonObject().get("additionalInfo").getAsBoolean()) {
                trim = each.getAsJsonObject();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("year", vehicle.get("year").getAsInt());
        result.add("make", intIdObject(vehicle.getAsJsonObject("make")));
        result.add("model", intIdObject(vehicle.getAsJsonObject("model")));
        String summary = vehicle.get("year").getAsInt() + " " + string(vehicle.getAsJsonObject("make"), "name")
                + " " + string(vehicle.getAsJsonObject("model"), "name");
        if (trim != null) {
            result.add("trim", intIdObject(trim));
            summary += " " + string(trim, "name");
        }
        result.addProperty("vin", string(vehicle, "vin"));
        result.addProperty("vehicle", summary);
        return result;
    }

    private static JsonObject intIdObject(JsonObject stringIdObject) {
        JsonObject result = new JsonObject();
        String id = string(stringIdObject, "id");
        result.addProperty("id", id != null && id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0);
        result.addProperty("name", string(stringIdObject, "name"));
        return result;
    }

    private JsonElement customerRequests(String phone, String zip, String requestId) throws HttpError {
        checkPhoneAndZip(phone, zip);
        JsonArray result = new JsonArray();
        for (StoredRequest request : mRequests.values()) {
            if (request.mPhone.equals(digits(phone)) && request.mZip.equals(zip)
                    && (requestId == null || requestId.equals(request.mDoc.get("request").getAsString()))) {
                result.add(request.mDoc.deepCopy());
            }
        }
        if (result.size() == 0) {
            throw new HttpError(400, "Oops! We could not find any offers for that phone number and ZIP code.");
        }
        return result;
    }

    private JsonElement customerOffers(String phone, String zip, String requestId) throws HttpError {
        checkPhoneAndZip(phone, zip);
        StoredRequest request = requestFor(requestId);
        if (!request.mPhone.equals(digits(phone)) || !request.mZip.equals(zip)) {
            throw new HttpError(400, "No offers found for that phone number, ZIP code and request.");
        }
        boolean accepted = false;
        boolean actionRequired = false;
        for (JsonElement each : request.mOffers) {
            accepted |= each.getAsJsonObject().get("offerAccepted").getAsBoolean();
            actionRequired |= each.getAsJsonObject().get("userActionRequired").getAsBoolean();
        }
        String actionText = string(request.mDoc, "actionText");
        JsonObject result = new JsonObject();
        result.add("action", request.mDoc.get("action"));
        result.addProperty("actionBy", request.mActionBy);
        result.addProperty("anyRequireUserAction", actionRequired);
        result.addProperty("hasCounterOffer", false);
        result.add("messages", new JsonArray());
        result.addProperty("needsMoreInfo", actionText != null && actionText.contains("Info Requested"));
        result.addProperty("offerAccepted", accepted);
        result.add("offers", request.mOffers.deepCopy());
        result.add("vehicle", request.mDoc.get("vehicle").deepCopy());
        result.add("transactionContact", request.mDoc.get("transactionContact").deepCopy());
        return result;
    }

    private static void checkPhoneAndZip(String phone, String zip) throws HttpError {
        if (phone == null || digits(phone).length() != 10) {
            throw new HttpError(400, "Please enter a valid 10-digit phone number.");
        }
        if (zip == null || !zip.matches("\\d{5}")) {
            throw new HttpError(400, "Please enter a valid ZIP code.");
        }
    }

    private JsonElement acceptOffer(JsonObject body) throws HttpError {
        String bid = string(body, "bid");
        for (StoredRequest request : mRequests.values()) {
            for (JsonElement each : request.mOffers) {
                JsonObject offer = each.getAsJsonObject();
                if (!offer.get("bid").getAsString().equals(bid)) {
                    continue;
                }
                if (offer.get("offerAccepted").getAsBoolean()) {
                    return new JsonObject();
                }
                if (offer.get("offerExpired").getAsBoolean()) {
                    throw new HttpError(400, "This offer has expired.");
                }
                if ("InitAcpt".equals(request.mDoc.get("action").getAsString())) {
                    throw new HttpError(400, "Another offer was already accepted for this vehicle.");
                }
                offer.addProperty("offerAccepted", true);
                for (JsonElement other : request.mOffers) {
                    other.getAsJsonObject().addProperty("userActionRequired", false);
                }
                setAction(request, "InitAcpt", "Offer Accepted");
                return new JsonObject();
            }
        }
        throw new HttpError(400, "No offer found for this bid.");
    }

    private JsonElement updateMoreInfo(JsonObject body) throws HttpError {
        if (!present(body, "answers") || !body.get("answers").isJsonArray()) {
            throw new HttpError(400, "No answers given.");
        }
        for (JsonElement answer : body.getAsJsonArray("answers")) {
            JsonObject given = answer.getAsJsonObject();
            for (StoredRequest request : mRequests.values()) {
                for (JsonElement each : request.mInfoRequests) {
                    JsonObject info = each.getAsJsonObject();
                    if (present(given, "id") && info.get("id").getAsInt() == given.get("id").getAsInt()) {
                        copy(given, info, "customerResponse");
                        copy(given, info, "imageUrl");
                        info.addProperty("lastUpdatedDate", format(BID_WINDOW_EXPIRES_FORMAT, 0));
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "200");
        result.addProperty("message", "OK");
        return result;
    }

    private JsonElement updateSurveyImages(JsonObject body) throws HttpError {
        StoredRequest request = requestFor(string(body, "bidRequest"));
        if (!present(body, "questions") || !body.get("questions").isJsonArray()) {
            throw new HttpError(400, "No questions given.");
        }
        replaceQuestions(request.mDoc.getAsJsonObject("survey"), body.getAsJsonArray("questions"));
        if (mSurveys.containsKey(request.mVin)) {
            replaceQuestions(mSurveys.get(request.mVin), body.getAsJsonArray("questions"));
        }
        return new JsonObject();
    }

    private static void replaceQuestions(JsonObject survey, JsonArray questions) {
        if (!present(survey, "questions")) {
            survey.add("questions", new JsonArray());
        }
        JsonArray stored = survey.getAsJsonArray("questions");
        for (JsonElement question : questions) {
            String code = string(question.getAsJsonObject(), "code");
            int at = -1;
            for (int i = 0; i < stored.size(); i++) {
                if (code != null && code.equals(string(stored.get(i).getAsJsonObject(), "code"))) {
                    at = i;
                }
            }
            if (at >= 0) {
                stored.set(at, question.deepCopy());
            } else {
                stored.add(question.deepCopy());
            }
        }
    }

    // ---- helpers

    private StoredRequest requestFor(String requestId) throws HttpError {
        StoredRequest request = requestId == null ? null : mRequests.get(requestId);
        if (request == null) {
            throw new HttpError(400, "No such request.");
        }
        return request;
    }

    private StoredRequest stored(String requestId) {
        StoredRequest request = mRequests.get(requestId);
        if (request == null) {
            throw new IllegalArgumentException("No such request: " + requestId);
        }
        return request;
    }

    private static void setAction(StoredRequest request, String action, String actionText) {
        request.mDoc.addProperty("action", action);
        request.mDoc.addProperty("actionText", actionText);
    }

    private static String format(String pattern, int daysFromNow) {
        return new SimpleDateFormat(pattern, Locale.US)
                .format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(daysFromNow)));
    }

    private static JsonObject jsonBody(byte[] body) throws HttpError {
        try {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new HttpError(400, "The request body is not a JSON object.");
    }

    private static boolean present(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull();
    }

    private static String string(JsonObject object, String name) {
        return present(object, name) && object.get(name).isJsonPrimitive() ? object.get(name).getAsString() : null;
    }

    private static void copy(JsonObject from, JsonObject to, String name) {
        if (from.has(name)) {
            to.add(name, from.get(name).deepCopy());
        }
    }

    private static String digits(String text) {
        return text == null ? null : text.replaceAll("\\D", "");
    }

    private static String json(JsonElement element) {
        return element == null ? null : element.toString();
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null || value.isEmpty() || "null".equals(value) ? null : value;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals <= 0) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            if (!value.isEmpty() && !"null".equals(value)) {
                result.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), value);
            }
        }
        return result;
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("statusCode", status);
        error.addProperty("message", message);
        send(exchange, status, error);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
