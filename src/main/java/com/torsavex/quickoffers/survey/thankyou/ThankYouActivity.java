/*
 * Shows the thank-you screen after a survey is submitted. onCreate binds a
 * ThankYouActivityViewModel to the layout and asks the superclass for the customer's requests.
 * onCustomerRequests hands the first request to the view model, which derives the expiry text and
 * the add-photos flag from it. onResume shows a modal once per activity instance, and the back and
 * button handlers restart HomeActivity as the only activity in its task.
 */
package com.torsavex.quickoffers.survey.thankyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityThankYouBinding;
import com.torsavex.quickoffers.home.HomeActivity;
import com.torsavex.quickoffers.manage.AbstractPostSubmitActivity;
import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.omniture.OmnitureUtils;
import com.torsavex.quickoffers.omniture.TrackingStateProvider;

import java.util.List;

/**
 * Activity shown when a customer completes the survey.  It retrieves the just submitted request and displays its
 * expiration date.
 */
public class ThankYouActivity extends AbstractPostSubmitActivity implements TrackingStateProvider {
	private static final String TAG = ThankYouActivity.class.getSimpleName();
	private ThankYouActivityViewModel mViewModel;
	/**
	 * True once the modal has been shown, or when the activity is re-created from saved state;
	 * onCreate sets it before the first onResume reads it.
	 */
	private boolean mModalShown;

	public ThankYouActivity() {
		mViewModel = new ThankYouActivityViewModel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create the binding and view model.
		ActivityThankYouBinding binding = ActivityThankYouBinding.inflate(getLayoutInflater());
		binding.setViewModel(mViewModel);
		setContentView(binding.getRoot());
		// The requests come back through onCustomerRequests, which fills the view model bound just
		// above.
		getAllCustomerRequests();
		// A re-created screen showed its modal already
		mModalShown = savedInstanceState != null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mModalShown) {
			return;
		}
		mModalShown = true;
		MaterialDialogs.getPositiveBuilder(this)
				.title(R.string.title_thank_you_modal)
				.content(R.string.message_thank_you_modal)
				.positiveText(android.R.string.ok)
				.show();
	}

	@Override
	protected void onCustomerRequests(List<CustomerRequest> customerRequests) {
		// The list must hold at least one entry, and index 0 is taken as the current request;
		// setting the field fires the view model callback that fills the date and photo flag.
		mViewModel.customerRequest.set(customerRequests.get(0));
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Close the menu if opened, otherwise return to the home screen.
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		else {
			// returnToHome never reads its View argument, so null is fine here.
			returnToHome(null);
		}
	}

	/**
	 * Takes a View so its signature fits a click handler.
	 */
	public void returnToHome(View view) {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the task before HomeActivity starts, so back
		// from home cannot return here; finish() then ends this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	public void returnToHomeAndLaunchAddPhotos(View view) {
		// The action is tracked before the checks below, so a tap is counted even when no
		// navigation follows.
		OmnitureUtils.trackAction(getTrackingState(), "Add Photos");
		CustomerRequest customerRequest = mViewModel.customerRequest.get();
		// If the request id, request, survey or vehicle is null, the tap does nothing beyond
		// tracking.
		if (getRequestId() != null && customerRequest != null && customerRequest.getSurvey() != null && customerRequest.getSurvey()
				.getVehicle() != null) {
			Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_ZIP_CODE", getZIP());
			intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_PHONE_NUMBER", getPhone());
			intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_VEHICLE", customerRequest.getSurvey().getVehicle());
			intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_REQUEST_ID", getRequestId());
			intent.putExtra("com.torsavex.quickoffers.extras.EXTRA_POST_SUBMIT_PHOTO_EDIT_MODE", true);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public String getTrackingState() {
		// This fixed name is the tracking state that returnToHomeAndLaunchAddPhotos passes with
		// its action.
		return "Thank You";
	}
}
