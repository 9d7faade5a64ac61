package com.torsavex.quickoffers.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.manage.ManageMyOffersActivity;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;
import com.torsavex.quickoffers.sellmycar.SellMyCarActivity;
import com.torsavex.quickoffers.survey.photos.AddPhotosActivity;
import com.torsavex.quickoffers.survey.thankyou.ThankYouActivity;

/**
 * The launcher: sell my car or manage my offers. Screens that go home with a submitted request are sent on from here:
 * after a submit to the thank-you screen, and from it to adding photos.
 */
public class HomeActivity extends AbstractQuickOffersNavigationActivity implements TrackingStateProvider {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// sent on once: a re-created Home (rotation, back from the stack) stays Home
		final Intent intent = getIntent();
		if (savedInstanceState != null) {
			return;
		} else if (intent.hasExtra("com.torsavex.quickoffers.extras.EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE")) {
			startActivity(new Intent(this, AddPhotosActivity.class).putExtras(intent));
		} else if (intent.hasExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID")) {
			startActivity(new Intent(this, ThankYouActivity.class).putExtras(intent));
		}
	}

	@Override
	public String getTrackingState() {
		return "Home";
	}

	public void sellMyCar(View view) {
		OmnitureUtils.trackAction(getTrackingState(), "Sell My Car");
		startActivity(new Intent(this, SellMyCarActivity.class));
	}

	public void manageMyOffers(View view) {
		OmnitureUtils.trackAction(getTrackingState(), "Manage My Offers");
		startActivity(new Intent(this, ManageMyOffersActivity.class));
	}
}
