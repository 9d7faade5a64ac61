/*
 * Lists every request the customer has made and reloads the list each time the screen resumes.
 * Tapping a request that has no offers and is neither expired nor accepted opens
 * CustomerRequestActivity at once. Tapping any other request first fetches its offers and opens
 * the screen with the offers reply attached. isBusy ignores further taps while that fetch runs and
 * is cleared when the screen opens or the fetch fails.
 */
package com.torsavex.quickoffers.manage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ListItemAllMyCarsBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

import java.util.List;

public class AllMyCarsActivity extends AbstractPostSubmitActivity implements TrackingStateProvider
{
    private static final String TAG = AllMyCarsActivity.class.getSimpleName();
    private ListView mList;
    /**
     * True from a tap until the next screen is started or the offers call fails. Taps are ignored
     * while it is true.
     */
    private boolean isBusy;

    @Override
    public String getTrackingState()
    {
        return "All My Cars";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_my_cars);
        mList = (ListView) findViewById(R.id.list);
        View footer = new View(this);
        mList.addFooterView(footer);
    }

    @Override
    public void onCustomerRequests(final List<CustomerRequest> requests)
    {
        // A new adapter and click listener are made for each reply, so tapped positions index into
        // the latest list.
        AllMyCarsAdapter adapter = new AllMyCarsAdapter(this, requests);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (!isBusy)
                {
                    isBusy = true;
                    CustomerRequest request = requests.get(position);
                    // Direct path: with no offers to show, the next screen gets no offers reply.
                    // It fetches the request itself, because no request extra is passed.
                    if (!request.hasOffers() && !request.isExpired() && !request.isAccepted())
                    {
                        Intent intent = new Intent(getApplicationContext(), CustomerRequestActivity.class);
                        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", request.getRequest());
                        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
                        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
                        startActivity(intent);
                        isBusy = false;
                    } else
                    {
                        // Storing the id lets getOffers pass its gate and lets onOffersResponse
                        // forward it.
                        setRequestId(request.getRequest());
                        getOffers();
                    }

                }
            }
        });
    }

    @Override
    protected void onOffersResponse(OffersServiceResponse response)
    {
        super.onOffersResponse(response);
        Intent intent = new Intent(getApplicationContext(), CustomerRequestActivity.class);
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getRequestId());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRAS_OFFERS_RESPONSE", response);
        startActivity(intent);
        // Clearing it keeps the old id out of the customer-requests call that onResume sends when
        // the user comes back.
        setRequestId(null);// clear this out;
        isBusy = false;
    }

    /**
     * The list takes taps again when no offers request is sent, or when it fails.
     */
    @Override
    protected void getOffers(final NetworkRequestListener listener)
    {
        isBusy = StringUtils.hasText(getRequestId());
        // Wraps the caller's listener so that a failure also clears isBusy. The error dialog's
        // retry comes back through this method and sets the flag again.
        super.getOffers(new NetworkRequestListener()
        {
            @Override
            public void onException(NetworkErrorResponse networkErrorResponse, Exception e)
            {
                // Cleared before the error dialog appears, so the user can tap a row while it is
                // shown.
                isBusy = false;
                listener.onException(networkErrorResponse, e);
            }

            @Override
            public void onResponse(String s)
            {
                // On success isBusy stays set until onOffersResponse has started the next screen.
                listener.onResponse(s);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on first display and on every return, for example when coming back from
        // CustomerRequestActivity.
        getAllCustomerRequests();
    }

    /**
     * Binds each row's layout to one CustomerRequest through data binding.
     */
    private static class AllMyCarsAdapter extends ArrayAdapter<CustomerRequest>
    {
        public AllMyCarsAdapter(Context context, List<CustomerRequest> objects)
        {
            super(context, R.layout.list_item_all_my_cars, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ListItemAllMyCarsBinding binding;
            // A new row is inflated only when there is no recycled view. A recycled view keeps the
            // binding made when it was inflated, and DataBindingUtil.getBinding returns that
            // binding.
            if (convertView == null)
            {
                binding = ListItemAllMyCarsBinding.inflate(LayoutInflater.from(parent.getContext()));
            } else
            {
                binding = DataBindingUtil.getBinding(convertView);
            }
            CustomerRequest customerRequest = getItem(position);
            binding.setCustomerRequest(customerRequest);
            return binding.getRoot();
        }
    }
}
