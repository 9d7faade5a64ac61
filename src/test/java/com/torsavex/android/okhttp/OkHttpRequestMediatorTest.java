/*
 * Tests the OkHttp request mediator against a JDK HttpServer that is started before each test and
 * stopped after it. Each test builds a mediator and passes it to run, which attaches a Result
 * listener and a request whose body is "x", starts the request, and drives the main looper through
 * ApiStubRule.await until one of the two callbacks sets done. The tests cover every RequestMethod,
 * building POST, PUT and PATCH without a payload, three failure paths (a cut-off body, a 500 and
 * no network), and the token subclass fetching a token on a 401 and then retrying. mTokenCalls
 * counts the hits on /token for the current test.
 */
package com.torsavex.android.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.torsavex.android.net.BasicNetworkRequest;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.net.NetworkState;
import com.torsavex.android.net.RequestMethod;
import com.torsavex.quickoffers.ApiStubRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OkHttpRequestMediatorTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final AtomicInteger mTokenCalls = new AtomicInteger();
    private HttpServer mServer;

    /** Echoes "METHOD:body"; /fail answers 500, /token a token, /secure 401 without that token, /denied always 401;
     * /drop closes the connection in the middle of the body. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, and url() reads it back, so tests never depend on a
        // fixed port.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            // The echo reply is built before the branches, so any path without a branch of its own
            // answers, e.g., "PUT:x". A GET arrives with no body and gets "GET:".
            String reply = exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            if (path.equals("/drop")) {
                // The handler declares 100 bytes but writes only the short echo and then closes,
                // so the client reads a truncated body.
                exchange.sendResponseHeaders(200, 100);
                exchange.getResponseBody().write(reply.getBytes(StandardCharsets.UTF_8));
                exchange.close();
                return;
            } else if (path.equals("/fail")) {
                status = 500;
                reply = "boom";
            } else if (path.equals("/token")) {
                mTokenCalls.incrementAndGet();
                reply = "tok1";
            } else if (path.equals("/denied") || path.equals("/secure") && !"tok1".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                reply = "expired";
            }
            final byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            final boolean head = "HEAD".equals(exchange.getRequestMethod());
            // A length of -1 tells HttpServer there is no body, which is why a HEAD request gets
            // an empty response.
            exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
            if (!head) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    /**
     * Whichever callback fires stores its arguments and sets done, which is the flag that run
     * waits on.
     */
    private static class Result implements NetworkRequestListener {
        String response;
        NetworkErrorResponse errorResponse;
        Exception exception;
        boolean done;

        @Override public void onException(NetworkErrorResponse errorResponse, Exception ex) {
            this.errorResponse = errorResponse;
            exception = ex;
            done = true;
        }

        @Override public void onResponse(String response) {
            this.response = response;
            done = true;
        }
    }

    private Result run(OkHttpRequestMediator mediator, String path, RequestMethod method) {
        final Result result = new Result();
        mediator.setListener(result).setRequest(new BasicNetworkRequest().setUrl(url(path)).setMethod(method).setRequestBody("x"));
        mediator.startRequest();
        ApiStubRule.await(() -> result.done);
        return result;
    }

    @Test
    public void eachMethodIsMadeAndItsResponseDelivered() {
        for (RequestMethod method : RequestMethod.values()) {
            // HEAD gets no body, so the expected text is "". GET sends no body, so it expects
            // "GET:". Every other method echoes the "x" body, e.g. "POST:x".
            final String expected = method == RequestMethod.HEAD ? "" : method + (method == RequestMethod.GET ? ":" : ":x");
            assertEquals(expected, run(new OkHttpRequestMediator(mContext), "/echo", method).response);
        }
    }

    @Test
    public void postPutAndPatchWithoutPayloadAreBuilt() throws IOException {
        for (RequestMethod method : new RequestMethod[] {RequestMethod.POST, RequestMethod.PUT, RequestMethod.PATCH}) {
            // With a null payload the helper must still give these methods a body, because OkHttp
            // rejects POST, PUT and PATCH without one. The test therefore expects an empty body of
            // length 0.
            final Request request = OkHttpUtils.modifyBuilderForMethod(new Request.Builder().url(url("/echo")), null, null, method).build();
            assertEquals(method.name(), request.method());
            assertEquals(0, request.body().contentLength());
        }
    }

    @Test
    public void errorsAndOfflineReachOnException() {
        // The truncated body fails at read time, so the mediator reports an IOException without an
        // error response.
        final Result dropped = run(new OkHttpRequestMediator(mContext), "/drop", RequestMethod.GET);
        assertNull(dropped.errorResponse);
        assertTrue(dropped.exception instanceof IOException);

        final Result failed = run(new OkHttpRequestMediator(mContext), "/fail", RequestMethod.GET);
        // A 500 produces an error response carrying both the status and the body, and an exception
        // whose message is that same body.
        assertEquals(500, failed.errorResponse.getStatusCode());
        assertEquals("boom", failed.errorResponse.getErrorBody());
        assertEquals("boom", failed.exception.getMessage());

        // With no active network info the device looks offline. This check runs last because the
        // shadow change stays in effect for the rest of the test.
        shadowOf((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final Result offline = run(new OkHttpRequestMediator(mContext), "/echo", RequestMethod.GET);
        assertNull(offline.errorResponse);
        assertEquals(NetworkState.DEVICE_OFFLINE, offline.exception.getMessage());
    }

    /** Stands for the library's caller: sends the token it holds, fetches one from /token on a 401. */
    private class TokenMediator extends OkHttpTokenAuthenticationRequestMediator {
        /**
         * The second constructor argument is passed as null.
         */
        TokenMediator() {
            super(mContext, null);
        }

        /**
         * The whole body of the /token response is taken as the token. The IOException is wrapped
         * because this override cannot throw a checked exception.
         */
        @Override public String getTokenFromResponse(Response response) {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override public Request getTokenRequest() {
            return new Request.Builder().url(url("/token")).build();
        }

        @Override public boolean isTokenException(Call call, Response response) {
            return response.code() == 401;
        }

        /**
         * A token is added only once one is held. The first /secure call therefore goes out
         * without it, gets a 401, and that triggers the token request.
         */
        @Override public Map<String, String> getRequestHeaders() {
            final Map<String, String> headers = super.getRequestHeaders();
            if (getToken() != null) {
                headers.put("Authorization", getToken());
            }
            return headers;
        }
    }

    @Test
    public void tokenErrorFetchesTokenAndRetries() {
        // Trace: /secure answers 401, /token is fetched (count 1), and the replay with "tok1"
        // returns "GET:".
        assertEquals("GET:", run(new TokenMediator(), "/secure", RequestMethod.GET).response);
        assertEquals(1, mTokenCalls.get());

        // a replayed request refused again reaches the listener, after one token request
        final Result denied = run(new TokenMediator(), "/denied", RequestMethod.GET);
        // /denied answers 401 again after its single token fetch (count 2), and that second 401
        // reaches onException.
        assertEquals(401, denied.errorResponse.getStatusCode());
        assertEquals(2, mTokenCalls.get());
    }
}
