/*
 * Shows one offer passed in through the launching intent and lets the user accept it or call its
 * dealer. onCreate must run first, because it reads the offer extra into mOffer, which
 * confirmOffer and handleCall both dereference. Accepting posts the offer's bid and value as JSON.
 * On success it drops the cached customer-offers response and opens the voucher screen with the
 * same offer. On failure a network error dialog offers a retry that calls confirmOffer again.
 */
package com.torsavex.quickoffers.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.toolbox.StringRequest;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.volley.VolleyManager;
import com.torsavex.quickoffers.databinding.ActivityOfferConfirmBinding;
import com.torsavex.quickoffers.model.postsubmit.AcceptOfferRequestBody;
import com.torsavex.quickoffers.model.postsubmit.Offer;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersAcceptOfferRequest;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersCustomerOffersRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.google.gson.Gson;

public class OfferConfirmActivity extends AbstractCustomerRequestActivity implements TrackingStateProvider
{
    /**
     * Offer read from the intent extra in onCreate and used by both actions, so it stays null if
     * the extra is missing.
     */
    private Offer mOffer;

    /**
     * Bound as a click handler, so the view argument is never read; this is why the retry path can
     * pass null.
     */
    public void confirmOffer(View view)
    {
        OmnitureUtils.trackAction(getTrackingState(), "Confirm & Get Voucher");
        getFirebaseAnalytics().logEvent("offer_accept", null);
        // The body carries only the bid and offer value. The environment and ZIP go to the request
        // as arguments, and Gson turns the body into the JSON string sent.
        AcceptOfferRequestBody jsonPojo = new AcceptOfferRequestBody(mOffer.getBid(), mOffer.getOfferValue());
        getRequestMediator()
                .setRequest(new QuickOffersAcceptOfferRequest(getEnvironment(), null, null, getZIP(), new Gson().toJson(jsonPojo)))
                .setListener(new NetworkRequestListener()
                {
                    @Override
                    public void onException(NetworkErrorResponse networkErrorResponse, Exception e)
                    {
                        MaterialDialogs
                                .getNetworkErrorBuilder(OfferConfirmActivity.this, "Unable to get voucher",
                                        networkErrorResponse, e, new MaterialDialog.SingleButtonCallback()
                                        {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which)
                                            {
                                                // Retrying re-enters confirmOffer, which repeats
                                                // both tracking events and builds a fresh request
                                                // rather than reusing this one.
                                                confirmOffer(null);
                                            }
                                        })
                                .show();
                    }

                    @Override
                    public void onResponse(String s)
                    {
                        // the accepted offer is read from the server, not from the offers cached before
                        VolleyManager.getInstance(OfferConfirmActivity.this, null).getRequestQueue().getCache().remove(new StringRequest(
                                new QuickOffersCustomerOffersRequest(getEnvironment(), null, null, getPhone(), getZIP(), getRequestId()).getUrl(),
                                null, null).getCacheKey());
                        Intent intent = getCustomerRequestActivityIntent(VoucherActivity.class);
                        // This flag tells VoucherActivity that back should go to the customer
                        // request screen instead of returning here.
                        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_NEWLY_ACCEPTED_OFFER", true);
                        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_OFFER", mOffer);
                        startActivity(intent);

                    }
                })
                .startRequest();
    }

    @Override
    public String getTrackingState()
    {
        return "Offer Detail";
    }

    public void handleCall(View view)
    {
        final String dealerName = mOffer.getDealer().getName();
        // The dealer name and phone go to confirmCall in a Bundle under the keys dealer_name and
        // phone_number.
        final String phoneNumberText = mOffer.getAddress().getPhone();

        Bundle info = new Bundle();
        info.putString("dealer_name", dealerName);
        info.putString("phone_number", phoneNumberText);
        confirmCall(info);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityOfferConfirmBinding binding = ActivityOfferConfirmBinding.inflate(getLayoutInflater());

        mOffer = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_OFFER");
        // The offer is set on the binding before setContentView attaches the binding's root, so
        // the layout renders it from the start.
        binding.setOffer(mOffer);

        setContentView(binding.getRoot());
    }
}
