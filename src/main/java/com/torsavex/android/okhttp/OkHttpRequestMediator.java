/*
 * Runs a NetworkRequest through the shared OkHttpClient and reports the outcome to the
 * NetworkRequestListener on the main thread. makeRequest turns the request's URL, headers, body
 * and method into an OkHttp Request, and enqueue stores the Call so cancelRequest can stop it.
 * OkHttp calls onResponse or onFailure on its own thread; success becomes onResponse(String),
 * while HTTP errors, I/O failures and the offline fast path become onException.
 * attemptToPostRunnable drops a delivery once shutDown has cleared the context or listener.
 */
package com.torsavex.android.okhttp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;
import android.os.Handler;

import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkState;
import com.torsavex.android.net.RequestMediator;
import com.torsavex.android.util.LoggingUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Extension of the {@link RequestMediator} that performs the
 * {@link RequestMediator#makeRequest()} step with an {@link OkHttpClient} object.
 */
public class OkHttpRequestMediator extends RequestMediator implements Callback {

    @SuppressWarnings("unused")
    private static final String TAG = OkHttpRequestMediator.class.getSimpleName();

    private Call mCall;

    protected OkHttpRequestMediator(final Context context) {
        super(context);
    }

    /**
     * Collection.remove deletes one matching value per call and returns false once none is left,
     * so the empty loop clears every null; removing through values() deletes those entries from
     * the request's own map.
     */
    private void removeNullValues(final Map<String, String> headers) {
        while (headers.values().remove(null));
    }

    /**
     * Each runnable checks the listener again because shutDown may run between posting and
     * execution.
     */
    protected void attemptToPostRunnable(final Runnable runnable) {

        if (getContext() != null && getNetworkRequestListener() != null) {
            new Handler(getContext().getMainLooper()).post(runnable);
        }
    }

    @Override
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    protected void enqueue(final Request request) {
        enqueue(request, this);
    }

    /**
     * Each enqueue overwrites mCall, so cancelRequest stops only the most recently enqueued call.
     */
    protected void enqueue(final Request request, final Callback callback) {

        final OkHttpClient client = OkHttpClientManager.getInstance().getClient();

        mCall = client.newCall(request);
        mCall.enqueue(callback);
    }

    @Override
    protected void failFastDeviceOffline() {
        // No call has been made here, so mCall may be null; the listener receives
        // onException(null, e) with the DEVICE_OFFLINE message.
        final IOException e = new IOException(NetworkState.DEVICE_OFFLINE);
        onFailure(mCall, e);
    }

    public Map<String, String> getRequestHeaders() {

        // Null values are stripped from the request's own map rather than from a copy; a missing
        // map becomes an empty one.
        Map<String, String> headers = getNetworkRequest().getHeaders();

        if (headers == null) {
            headers = new HashMap<>();
        } else {
            removeNullValues(headers);
        }

        return headers;
    }

    protected void handleTerminalError(final Call call, final IOException exception) {

        attemptToPostRunnable(new Runnable() {
            @Override
            public void run() {

                if (getNetworkRequestListener() != null) {
                    getNetworkRequestListener().onException(null, exception);
                }
            }
        });
    }

    /**
     * The IOException passed along carries the error body as its message, so a null body gives an
     * exception with no message.
     */
    protected void handleTerminalError(final NetworkErrorResponse networkErrorResponse) {

        attemptToPostRunnable(new Runnable() {
            @Override
            public void run() {

                if (getNetworkRequestListener() != null) {
                    // FIXME - do not always report the body as the exception!!
                    getNetworkRequestListener().onException(networkErrorResponse, new IOException(networkErrorResponse.getErrorBody()));
                }
            }
        });
    }

    @Override
    protected void makeRequest() {

        final Map<String, String> headers = getRequestHeaders();
        final String contentTypeHeaderKey = "Content-Type";
        // The lookup uses the exact key Content-Type; when it is absent, the body is sent as
        // text/plain.
        final String contentType = headers.get(contentTypeHeaderKey);

        final Request.Builder builder = new Request.Builder();
        builder.url(getNetworkRequest().getUrl());
        // Headers.of throws on null values, which getRequestHeaders has already removed.
        builder.headers(Headers.of(headers));

        final MediaType mediaType = contentType == null ? MediaType.parse("text/plain") : MediaType.parse(contentType);

        OkHttpUtils.modifyBuilderForMethod(
            builder,
            mediaType,
            getNetworkRequest().getRequestBody(),
            getNetworkRequest().getRequestMethod()
        );

        enqueue(builder.build());
    }

    @Override
    public void onFailure(final Call call, final IOException exception) {

        handleTerminalError(call, exception);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {

        try {
            // peekBody copies up to 4096 bytes for logging without consuming the stream, so body()
            // below still reads the full payload.
            final ResponseBody responseBody = response.peekBody(4096);
            String responseBodyStr;

            if (responseBody != null) {

                responseBodyStr = responseBody.string();
                final String format = "Response body : %s";

                LoggingUtils.logLongText(TAG, String.format(format, responseBodyStr));
            }

            // Only a 2xx response with a live context and listener is delivered as a result;
            // anything else, including a success after shutDown, is turned into a
            // NetworkErrorResponse.
            if (response.isSuccessful() && getContext() != null && getNetworkRequestListener() != null) {

                final ResponseBody payloadBody = response.body();
                // The body is read on this OkHttp thread because the finally block closes the
                // response before the posted runnable runs.
                final String result = payloadBody == null ? null : payloadBody.string();
                attemptToPostRunnable(new Runnable() {
                    @Override
                    public void run() {

                        if (getNetworkRequestListener() != null) {
                            getNetworkRequestListener().onResponse(result);
                        }
                    }
                });
            } else {
                handleTerminalError(OkHttpErrorUtils.getNetworkErrorResponse(response));
            }
        } catch (IOException e) {
            // the connection dropped while the body was read
            handleTerminalError(call, e);
        } finally {
            response.close();
        }
    }
}
