/*
 * Keeps the customer request that a post-submit screen works on and lets subclasses open other
 * customer-request screens that carry the same request, request id, ZIP and phone. The request is
 * read from the launching intent and can later be replaced by a subclass. The ZIP, phone and
 * request id come from AbstractPostSubmitActivity.
 */
package com.torsavex.quickoffers.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

public class AbstractCustomerRequestActivity extends AbstractPostSubmitActivity
{
    /**
     * Null when the launching intent had no request extra, until a subclass calls
     * setCustomerRequest.
     */
    private CustomerRequest mCustomerRequest;

    protected CustomerRequest getCustomerRequest()
    {
        return mCustomerRequest;
    }

    /**
     * Puts in the same four extras that this class and AbstractPostSubmitActivity read back in
     * onCreate, so any subclass screen started this way begins with the same request, id, ZIP and
     * phone.
     */
    protected <T extends AbstractCustomerRequestActivity> Intent getCustomerRequestActivityIntent(Class<T> activity)
    {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_CUSTOMER_REQUEST", getCustomerRequest());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getRequestId());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Runs after super.onCreate, which has already loaded the ZIP, phone and request id from
        // this same intent.
        mCustomerRequest = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_CUSTOMER_REQUEST");
    }

    protected void setCustomerRequest(CustomerRequest request)
    {
        mCustomerRequest = request;
    }

    /**
     * Track the vehicle details and contact event and open the Vehicle Details and Contact screen
     * with the customer request.
     */
    public void vehicleDetailsAndContact(View v)
    {
        // Tracking happens only when the concrete screen supplies a tracking state. The screen
        // opens either way.
        if (this instanceof TrackingStateProvider)
        {
            OmnitureUtils.trackAction(((TrackingStateProvider) this).getTrackingState(), "Vehicle & Contact Information");
        }
        // Unlike getCustomerRequestActivityIntent, this passes only the request and no id, ZIP or
        // phone.
        Intent intent = new Intent(getApplicationContext(), VehicleDetailsContactActivity.class);
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_CUSTOMER_REQUEST", getCustomerRequest());
        startActivity(intent);
    }
}
