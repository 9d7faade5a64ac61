/*
 * Base for post-submit screens. It takes the ZIP, phone and request id from the launching intent,
 * and falls back to default shared preferences for the ZIP and phone. It sends three kinds of
 * service call built from these values: all of the customer's requests, the offers for one
 * request, and the more-info requests. Each listener parses the JSON reply with Gson and passes it
 * to a hook that does nothing by default, so subclasses override onCustomerRequests,
 * onOffersResponse or onMoreInfo to react. On failure each listener shows a network error dialog
 * whose button repeats the same call. The offers and more-info calls are sent only when a request
 * id with text is set.
 */
package com.torsavex.quickoffers.manage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.net.RequestMediator;
import com.torsavex.android.util.LoggingUtils;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.PreferenceKeys;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersCustomerOffersRequest;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersCustomerRequestsRequest;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersGetMoreInfoRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Provides some common functionality for dealing with a persisted request made to
 * the quick offers service and common functionality for various Post-Submit Surveys
 */
public abstract class AbstractPostSubmitActivity extends AbstractQuickOffersNavigationActivity
{
    private static final String TAG = AbstractPostSubmitActivity.class.getSimpleName();
    /**
     * Created on the first offers call and reused after that. The customer-requests call uses
     * getRequestMediator() instead.
     */
    private RequestMediator mOffersRequestMediator;
    /**
     * Created on the first more-info call and reused after that.
     */
    private RequestMediator mMoreInfoRequestMediator;
    /**
     * Sent with all three service calls.
     */
    private String mZIP;
    /**
     * Sent with the customer-requests and offers calls but not with the more-info call.
     */
    private String mPhone;
    /**
     * Gates the offers and more-info calls. Subclasses can point it at another request with
     * setRequestId.
     */
    private String mRequestId;

    /**
     * Handles replies to getAllCustomerRequests.
     */
    private NetworkRequestListener mRequestListener = new NetworkRequestListener()
    {
        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e)
        {
            MaterialDialogs.getNetworkErrorBuilder(AbstractPostSubmitActivity.this, "Unable to retrieve information", networkErrorResponse, e, new
                MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which)
                {
                    // The retry rebuilds the request from the current phone, ZIP and id, so a
                    // setter called in between changes what is sent.
                    getAllCustomerRequests();
                }
            }).show();
        }

        @Override
        public void onResponse(String s)
        {
            LoggingUtils.logLongText(TAG + " - requests", s);
            Gson gson = new Gson();
            // The anonymous subclass keeps the generic type List<CustomerRequest>, which Gson
            // needs and which a plain Class object cannot carry.
            Type type = new TypeToken<List<CustomerRequest>>()
            {
            }.getType();
            List<CustomerRequest> requests = gson.fromJson(s, type);
            // Hooks get the list in the reverse order of the reply. For example, a reply of [A, B,
            // C] arrives as [C, B, A].
            Collections.reverse(requests);
            onCustomerRequests(requests);
        }
    };

    private NetworkRequestListener mOffersListener = new NetworkRequestListener()
    {
        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e)
        {
            MaterialDialogs.getNetworkErrorBuilder(AbstractPostSubmitActivity.this, "Unable to retrieve information", networkErrorResponse, e, new
                MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which)
                {
                    // Retries through the no-argument getOffers, which calls the possibly
                    // overridden getOffers(listener), so subclass wrapping applies again.
                    getOffers();
                }
            }).show();
        }

        @Override
        public void onResponse(String s)
        {
            LoggingUtils.logLongText(TAG + " - offers", s);
            Gson gson = new Gson();
            // The offers reply is one object, not a list.
            OffersServiceResponse response = gson.fromJson(s, OffersServiceResponse.class);
            onOffersResponse(response);
        }
    };

    private NetworkRequestListener mMoreInfoListener = new NetworkRequestListener()
    {
        @Override
        public void onException(NetworkErrorResponse networkErrorResponse, Exception e)
        {
            MaterialDialogs.getNetworkErrorBuilder(AbstractPostSubmitActivity.this, "Unable to retrieve information", networkErrorResponse, e, new
                MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which)
                {
                    // Retrying goes back through the request id gate in getMoreInfo.
                    getMoreInfo();
                }
            }).show();
        }

        @Override
        public void onResponse(String s)
        {
            LoggingUtils.logLongText(TAG + " - more info", s);
            Gson gson = new Gson();
            Type type = new TypeToken<List<InfoRequest>>()
            {
            }.getType();
            // Unlike the customer-requests reply, this list keeps the order of the reply.
            List<InfoRequest> infoRequests = gson.fromJson(s, type);
            onMoreInfo(infoRequests);
        }
    };

    /**
     * This can be overriden by subclasses to be notified when a request to
     * the service for all of the customer's requests completes.
     */
    protected void onCustomerRequests(List<CustomerRequest> requests)
    {
    }

    /**
     * Not gated on the request id. It sends whatever phone, ZIP and id are set, and any of them
     * may be null.
     */
    public void getAllCustomerRequests()
    {
        getRequestMediator()
            .setRequest(new QuickOffersCustomerRequestsRequest(getEnvironment(), null, null, mPhone, mZIP, mRequestId))
            .setListener(mRequestListener)
            .startRequest();
    }

    /**
     * This can be overriden by subclasses to be notified when a request to
     * the service for offers for a customer request completes.
     */
    protected void onOffersResponse(OffersServiceResponse response)
    {
    }

    /**
     * Called with the parsed info requests. The default does nothing.
     */
    protected void onMoreInfo(List<InfoRequest> infoRequests)
    {
    }

    protected void getMoreInfo()
    {
        // When the id has no text, nothing is sent and no hook or error dialog follows, so the
        // caller gets no signal.
        if (StringUtils.hasText(mRequestId))
        {
            if (mMoreInfoRequestMediator == null)
            {
                mMoreInfoRequestMediator = newRequestMediator();
            }
            mMoreInfoRequestMediator.setRequest(new QuickOffersGetMoreInfoRequest(getEnvironment(), null, null, mZIP, mRequestId))
                .setListener(mMoreInfoListener)
                .startRequest();
        }
    }

    /**
     * Gets offers from the service using the {@link #mOffersListener} if there is a valid
     * Request Id.
     */
    protected void getOffers()
    {
        // Delegates so that a subclass overriding the one-argument version catches both entry
        // points.
        getOffers(mOffersListener);
    }

    /**
     * Allows for a custom listener for getting Offers.
     */
    protected void getOffers(NetworkRequestListener listener)
    {
        // Same gate as getMoreInfo: without a request id no call is made and the listener is never
        // invoked.
        if (StringUtils.hasText(mRequestId))
        {
            if (mOffersRequestMediator == null)
            {
                mOffersRequestMediator = newRequestMediator();
            }
            mOffersRequestMediator.setRequest(new QuickOffersCustomerOffersRequest(getEnvironment(), null, null, mPhone, mZIP, mRequestId))
                .setListener(listener)
                .startRequest();
        }
    }

    public String getPhone()
    {
        return mPhone;
    }

    public String getRequestId()
    {
        return mRequestId;
    }

    protected void setRequestId(String requestId)
    {
        mRequestId = requestId;
    }

    protected void setPhone(String phone)
    {
        mPhone = phone;
    }

    protected void setZIP(String zip)
    {
        mZIP = zip;
    }

    public String getZIP()
    {
        return mZIP;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any extra that is missing leaves its field null.
        mZIP = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE");
        mPhone = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER");
        mRequestId = getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID");

        // The stored ZIP is used only when the intent's value is null, empty or whitespace. With
        // no stored value either, mZIP stays null.
        if (StringUtils.isNullOrEmptyOrWhitespace(mZIP))
        {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            mZIP = sharedPreferences.getString(PreferenceKeys.ZIP, null);
        }

        // Same fallback for the phone. The request id has no stored fallback.
        if (StringUtils.isNullOrEmptyOrWhitespace(mPhone))
        {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            mPhone = sharedPreferences.getString(PreferenceKeys.PHONE, null);
        }
    }
}
