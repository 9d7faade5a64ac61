package com.torsavex.quickoffers.environment;

import android.net.Uri;

import com.torsavex.android.apigee.ApigeeEnvironmentName;
import com.torsavex.android.environment.Environment;
import com.torsavex.android.environment.EnvironmentManager;

/**
 * Provides the Quick Offers API environment. No host is built in: the base URL of every environment is read from the
 * system property {@value #PROPERTY_API_URL}, e.g. {@code http://127.0.0.1:8080/}.
 */
public class QuickOfferApigeeEnvironmentManager implements EnvironmentManager {

    public static final String PROPERTY_API_URL = "quickoffers.api.url";

    private Environment mEnvironment;

    public QuickOfferApigeeEnvironmentManager(final String environmentName) {
        setEnvironment(environmentName);
    }

    @Override
    public Environment getEnvironment() {
        return mEnvironment;
    }

    @Override
    public void setEnvironment(final String environmentName) {
        mEnvironment = new QuickOfferApigeeEnvironment(ApigeeEnvironmentName.valueOf(environmentName));
    }

    private static class QuickOfferApigeeEnvironment implements Environment {

        private final ApigeeEnvironmentName mName;

        QuickOfferApigeeEnvironment(final ApigeeEnvironmentName name) {
            mName = name;
        }

        @Override
        public String getName() {
            return mName.name();
        }

        @Override
        public Uri.Builder getUriBuilder() {
            return Uri.parse(System.getProperty(PROPERTY_API_URL, "")).buildUpon();
        }
    }
}
