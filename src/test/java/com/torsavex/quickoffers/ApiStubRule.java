package com.torsavex.quickoffers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsavex.quickoffers.apistub.QuickOffersApiStub;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in on a free local port for one test and points the app's setting at it.
 */
public class ApiStubRule extends ExternalResource {

    private static final long TIMEOUT_MILLIS = 10000L;

    public final QuickOffersApiStub stub = new QuickOffersApiStub();

    @Override
    protected void before() throws Throwable {
        System.setProperty("quickoffers.api.url", stub.start());
    }

    @Override
    protected void after() {
        stub.stop();
        System.clearProperty("quickoffers.api.url");
    }

    /**
     * Runs the paused main looper, where Volley delivers its answers, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
