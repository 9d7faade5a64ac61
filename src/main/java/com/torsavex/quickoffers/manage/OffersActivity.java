/*
 * Lists the offers of one customer request in a ListView, with a header bound to the request.
 * Offers come from a response passed in the intent, or, when that is absent, from getOffers, whose
 * result arrives in onOffersResponse. Both paths go through prepareList, which keeps only entries
 * flagged as having an offer. Each row's buttons carry the row position as a tag, so the call and
 * select handlers can look up the offer in the adapter. Selecting a row opens OfferConfirmActivity
 * with that offer.
 */
package com.torsavex.quickoffers.manage;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ListItemOfferBinding;
import com.torsavex.quickoffers.databinding.ViewOfferHeaderBinding;
import com.torsavex.quickoffers.model.postsubmit.Offer;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

import java.util.ArrayList;
import java.util.List;

public class OffersActivity extends AbstractCustomerRequestActivity implements TrackingStateProvider
{
    private static final String TAG = OffersActivity.class.getSimpleName();
    private ListView mList;
    private OfferAdapter mAdapter;

    /**
     * Adds the filtered offers after whatever the adapter already holds. For example, a response
     * of three offers where one is not flagged adds two rows.
     */
    private void prepareList(OffersServiceResponse response)
    {
        List<Offer> offers = new ArrayList<>();
        for (Offer o : response.getOffers())
        {
            if (o.isHasOffer())
                offers.add(o);
        }

        mAdapter.addAll(offers);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTrackingState()
    {
        return "My Offers";
    }

    public void handleCall(View view)
    {
        // The tag holds the adapter position set in getView, not the ListView position, so the
        // header row does not shift the lookup by one.
        Integer position = (Integer) view.getTag();
        Offer o = mAdapter.getItem(position);

        final String dealerName = o.getDealer().getName();
        final String phoneNumberText = o.getAddress().getPhone();

        Bundle info = new Bundle();
        info.putString("dealer_name", dealerName);
        info.putString("phone_number", phoneNumberText);
        confirmCall(info);
    }

    public void handleSelectOffer(View view)
    {
        OmnitureUtils.trackAction(getTrackingState(), "View Offer");
        Integer position = (Integer) view.getTag();
        Offer offer = mAdapter.getItem(position);

        Intent i = getCustomerRequestActivityIntent(OfferConfirmActivity.class);
        i.putExtra("com.torsavex.quickoffers.extras.EXTRA_OFFER", offer);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The null check lets the screen open without a customer request; only an existing,
        // expired request changes the title.
        if (getCustomerRequest() != null && getCustomerRequest().isExpired())
            setTitle(R.string.offers_expired);

        mList = new ListView(this);

        ViewOfferHeaderBinding binding = ViewOfferHeaderBinding.inflate(getLayoutInflater());
        binding.setCustomerRequest(getCustomerRequest());
        mList.addHeaderView(binding.getRoot());

        mList.addFooterView(new View(this));

        // The adapter starts empty and is filled by prepareList, so it must exist before either
        // data path below runs.
        mAdapter = new OfferAdapter(this, new ArrayList<Offer>());
        mList.setAdapter(mAdapter);

        OffersServiceResponse response = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRAS_OFFERS_RESPONSE");

        // A response without an offer list is treated like no response and triggers a fetch
        // instead.
        if (response != null && response.getOffers() != null)
        {
            prepareList(response);
        }
        else
        {
            getOffers();
        }

        setContentView(mList);
    }

    @Override
    protected void onOffersResponse(OffersServiceResponse offersServiceResponse)
    {
        // The superclass handling runs first, then the filtered rows are added to the list.
        super.onOffersResponse(offersServiceResponse);
        prepareList(offersServiceResponse);
    }

    /**
     * Array adapter whose rows are data-bound list items; it reuses the binding of a recycled row.
     */
    private static class OfferAdapter extends ArrayAdapter<Offer>
    {

        public OfferAdapter(Context context, List<Offer> objects)
        {
            super(context, R.layout.list_item_offer, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            ListItemOfferBinding binding;
            if (convertView == null)
            {
                binding = ListItemOfferBinding.inflate(LayoutInflater.from(getContext()));
            }
            else
            {
                // A recycled row already has a binding attached, so it is fetched from the view
                // rather than inflated again.
                binding = DataBindingUtil.getBinding(convertView);
            }

            binding.setOffer(getItem(position));
            // Applies the new offer at once, so a recycled row does not briefly show the previous
            // offer.
            binding.executePendingBindings();

            // Both buttons carry the adapter position, which handleSelectOffer and handleCall read
            // back with getTag.
            binding.actionOffer.setTag(position);
            binding.actionCall.setTag(position);

            return binding.getRoot();
        }
    }
}
