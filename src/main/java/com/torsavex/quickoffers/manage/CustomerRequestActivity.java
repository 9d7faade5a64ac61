/*
 * Shows one customer request and the next step the customer can take on it. The request comes from
 * the intent. When it is absent, or a newly accepted offer is flagged, it is fetched again, and
 * the first item of the reply replaces it. onCustomerRequests picks which buttons show and where
 * they lead from the request's flags, and fetches offers for requests that have offers, are
 * expired or are accepted. onOffersResponse keeps that reply and, for accepted requests, fills the
 * accepted offer and action-by date in the view model. Each navigation is tracked under "My Car"
 * and passes the request, id, ZIP and phone onward.
 */
package com.torsavex.quickoffers.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityCustomerRequestBinding;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;

import java.util.List;

public class CustomerRequestActivity extends AbstractCustomerRequestActivity implements TrackingStateProvider
{
    private static final String TAG = CustomerRequestActivity.class.getSimpleName();

    /**
     * Comes from the intent extra or the latest offers reply. It is handed to the offers screen
     * and stays null until one of them supplies it.
     */
    private OffersServiceResponse mOffersServiceResponse;
    private ActivityCustomerRequestBinding mBinding;
    /**
     * Bound to the layout in onCreate. Its customerRequest is set only in onCustomerRequests, not
     * from the intent extra.
     */
    private CustomerRequestViewModel mViewModel = new CustomerRequestViewModel();

    private View.OnClickListener goToOffersListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            handleGoToOffers();
        }
    };

    private View.OnClickListener goToInfoRequestsListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            handleGoToInfoRequests();
        }
    };

    private View.OnClickListener contactDealersListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            handleContactDealers();
        }
    };

    private View.OnClickListener goToVoucherListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            handleGoToVoucher();
        }
    };

    private void handleContactDealers()
    {
        OmnitureUtils.trackAction(getTrackingState(), "Contact Dealers");
        // Leads to the same offers screen, so both "Contact Dealers" and "Go to Offers" are
        // tracked.
        handleGoToOffers();
    }

    private void handleGoToInfoRequests()
    {
        OmnitureUtils.trackAction(getTrackingState(), "Go to Info Request");

        startActivity(getCustomerRequestActivityIntent(MoreInfoActivity.class));
    }

    private void handleGoToOffers()
    {
        OmnitureUtils.trackAction(getTrackingState(), "Go to Offers");
        Intent intent = getCustomerRequestActivityIntent(OffersActivity.class);
        // Null if neither the intent nor an offers reply has supplied it yet.
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRAS_OFFERS_RESPONSE", mOffersServiceResponse);
        startActivity(intent);
    }

    private void handleGoToVoucher()
    {
        OmnitureUtils.trackAction(getTrackingState(), "Go to Voucher");
        Intent intent = getCustomerRequestActivityIntent(VoucherActivity.class);
        // These values are filled by onOffersResponse only when the request is accepted.
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_OFFER", mViewModel.acceptedOffer.get());
        intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_FORMATTED_ACTION_BY_DATE", mViewModel.formattedActionBy.get());
        startActivity(intent);
    }

    /**
     * Opens the photo screen in edit mode, or shows a toast when the needed request data is not
     * loaded.
     */
    protected void addPhotos()
    {
        Intent intent = getPostSubmitPhotoIntent(true);
        if (intent != null)
        {
            OmnitureUtils.trackAction(getTrackingState(), "Add Photos");
            startActivity(intent);
        } else
        {
            Toast.makeText(this, "Unable to add photos", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getTrackingState()
    {
        return "My Car";
    }

    /**
     * Click handler taking a View. It edits photos when the request allows adding them and
     * otherwise only shows them.
     */
    public void handlePhotos(View view)
    {
        if (mViewModel.customerRequest.get().isAddPhotos())
        {
            addPhotos();
        } else
        {
            viewPhotos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCustomerRequestBinding.inflate(getLayoutInflater());
        mBinding.setViewModel(mViewModel);
        setContentView(mBinding.getRoot());
        // Re-fetches when the intent carried no request, or when an offer was just accepted and
        // the passed-in request may be out of date.
        if (getCustomerRequest() == null || getIntent().hasExtra("com.torsavex.quickoffers.extras.EXTRA_NEWLY_ACCEPTED_OFFER"))
        {
            getAllCustomerRequests(); // re-fetch this customer request
        }
        mOffersServiceResponse = getIntent().getParcelableExtra("com.torsavex.quickoffers.extras.EXTRAS_OFFERS_RESPONSE");
    }

    @Override
    public void onCustomerRequests(List<CustomerRequest> requests)
    {
        // The base class reverses the reply, so this is the last item the service sent. For
        // example, a reply of [A, B] is delivered as [B, A] and B is used.
        final CustomerRequest customerRequest = requests.get(0);
        setCustomerRequest(customerRequest);
        mViewModel.customerRequest.set(customerRequest);
        // Requests that are not actionable hide the whole button row.
        if (customerRequest.isActionable())
        {
            mBinding.buttonContainer.setVisibility(View.VISIBLE);
            mBinding.primaryButton.setVisibility(View.VISIBLE);
            // With both offers and info requests, two buttons show: info requests as primary and
            // offers as secondary.
            if (customerRequest.hasOffers() && customerRequest.needMoreInfo())
            {
                mBinding.primaryButton.setText(getString(R.string.action_go_to_info_requests));
                mBinding.primaryButton.setOnClickListener(goToInfoRequestsListener);

                mBinding.secondaryButton.setVisibility(View.VISIBLE);
                mBinding.secondaryButton.setText(getString(R.string.action_go_to_offers));
                mBinding.secondaryButton.setOnClickListener(goToOffersListener);
            } else
            {
                mBinding.secondaryButton.setVisibility(View.GONE);
                mBinding.secondaryButton.setText("");

                // Only the first matching flag sets the single button, in the order offers, info
                // requests, expired, accepted, add photos. For example, an expired request that
                // also needs more info gets the info-requests button.
                if (customerRequest.hasOffers())
                {
                    mBinding.primaryButton.setText(getString(R.string.action_go_to_offers));
                    mBinding.primaryButton.setOnClickListener(goToOffersListener);
                } else if (customerRequest.needMoreInfo())
                {
                    mBinding.primaryButton.setText(getString(R.string.action_go_to_info_requests));
                    mBinding.primaryButton.setOnClickListener(goToInfoRequestsListener);
                } else if (customerRequest.isExpired())
                {
                    mBinding.primaryButton.setText(getString(R.string.action_contact_dealers));
                    mBinding.primaryButton.setOnClickListener(contactDealersListener);
                } else if (customerRequest.isAccepted())
                {
                    mBinding.primaryButton.setText(getString(R.string.action_go_to_voucher));
                    mBinding.primaryButton.setOnClickListener(goToVoucherListener);
                } else if (customerRequest.isAddPhotos())
                {
                    // The add-photos case has no button. Photos are reached through handlePhotos.
                    mBinding.buttonContainer.setVisibility(View.GONE);
                    mBinding.primaryButton.setVisibility(View.GONE);
                }
            }

            // Fetches offers for exactly the states whose buttons use offer data: the offers
            // screen, contact dealers (which leads there) and the voucher. getOffers still skips
            // the call without a request id.
            if (customerRequest.hasOffers() || customerRequest.isExpired() || customerRequest.isAccepted())
            {
                getOffers();
            }
        } else
        {
            mBinding.buttonContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onOffersResponse(OffersServiceResponse response)
    {
        mOffersServiceResponse = response;
        // For accepted requests the voucher values are stored here. handleGoToVoucher reads them
        // later.
        if (getCustomerRequest().isAccepted())
        {
            mViewModel.acceptedOffer.set(response.getAcceptedOffer());
            mViewModel.formattedActionBy.set(response.getFormattedActionByDate());
        }
    }

    /**
     * Returns null unless the request id, the loaded request, its survey and its vehicle are all
     * present. Both callers show a toast when it does.
     */
    private Intent getPostSubmitPhotoIntent(boolean addPhotosMode)
    {
        Intent intent = null;
        CustomerRequest request = mViewModel.customerRequest.get();
        if (getRequestId() != null &&
            request != null &&
            request.getSurvey() != null &&
            request.getSurvey().getVehicle() != null)
        {
            intent = new Intent(getApplicationContext(), AddPhotosActivity.class);
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE", request.getSurvey().getVehicle());
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getRequestId());
            // True when called from addPhotos and false when called from viewPhotos.
            intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", addPhotosMode);
        }
        return intent;
    }

    protected void viewPhotos()
    {
        Intent intent = getPostSubmitPhotoIntent(false);
        if (intent != null)
        {
            OmnitureUtils.trackAction(getTrackingState(), "Photos");
            startActivity(intent);
        } else
        {
            Toast.makeText(this, "Unable to view photos", Toast.LENGTH_LONG).show();
        }
    }
}
