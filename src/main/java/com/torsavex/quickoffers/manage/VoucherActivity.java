/*
 * Shows the voucher for an accepted offer, with actions to call the dealer and to open the dealer
 * in a maps app. Back behaves differently depending on how the screen was reached. The view model
 * is created in the constructor and filled in onCreate from the offer and date extras. When the
 * date text is missing, getOffers is called, and onOffersResponse stores the date from the
 * response. The view model then turns that date into the redeem text.
 */
package com.torsavex.quickoffers.manage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toast;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityVoucherBinding;
import com.torsavex.quickoffers.model.postsubmit.Offer;
import com.torsavex.quickoffers.model.postsubmit.OffersServiceResponse;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

public class VoucherActivity extends AbstractCustomerRequestActivity implements TrackingStateProvider
{
    private static final String TAG = VoucherActivity.class.getSimpleName();
    private VoucherActivityViewModel mViewModel;

    public VoucherActivity()
    {
        // Created in the constructor, so the field is non-null before onCreate and any callback.
        mViewModel = new VoucherActivityViewModel();
    }

    @Override
    public String getTrackingState()
    {
        return "Voucher";
    }

    public void handleCall(View view)
    {
        // Relies on onCreate having set the offer; the dealer name and phone go to confirmCall as
        // in the other screens.
        final String dealerName = mViewModel.offer.get().getDealer().getName();
        final String phoneNumberText = mViewModel.offer.get().getAddress().getPhone();

        Bundle info = new Bundle();
        info.putString("dealer_name", dealerName);
        info.putString("phone_number", phoneNumberText);
        confirmCall(info);

    }

    public void mapDealer(View view)
    {
        try
        {
            OmnitureUtils.trackAction(getTrackingState(), "Dealer Map");
            getFirebaseAnalytics().logEvent("dealer_map", null);
            Uri mapsUri = mViewModel.offer.get().getAddressUri();
            Intent intent = new Intent(Intent.ACTION_VIEW, mapsUri);
            // Pinning the package limits the view intent to Google Maps. If that app is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below
            // with its own message.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "No application available to handle request", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Unable to open map", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // If the drawer is open, back only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (getIntent().hasExtra("com.torsavex.quickoffers.extras.EXTRA_NEWLY_ACCEPTED_OFFER"))
        {
            Intent i = getCustomerRequestActivityIntent(CustomerRequestActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("com.torsavex.quickoffers.extras.EXTRA_NEWLY_ACCEPTED_OFFER", true);
            startActivity(i);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityVoucherBinding binding = ActivityVoucherBinding.inflate(getLayoutInflater());
        mViewModel.offer.set(getIntent().<Offer>getParcelableExtra("com.torsavex.quickoffers.extras.EXTRA_OFFER"));
        mViewModel.formattedActionBy.set(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_FORMATTED_ACTION_BY_DATE"));

        // Null or empty date text triggers a fetch, and the redeem text stays unset until the
        // response arrives.
        if (!StringUtils.hasText(mViewModel.formattedActionBy.get()))
        {
            getOffers();
        }

        binding.setViewModel(mViewModel);

        setContentView(binding.getRoot());
    }

    @Override
    protected void onOffersResponse(OffersServiceResponse response)
    {
        // Only the date is taken from the response; the offer shown is still the one from the
        // intent.
        mViewModel.formattedActionBy.set(response.getFormattedActionByDate());
    }
}
