package com.torsavex.quickoffers.survey.thankyou;

import android.a.i;
import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.survey.SurveyUtils;

/**
 * View model for {@link com.torsavex.quickoffers.survey.thankyou.ThankYouActivity}.
 */
public class ThankYouActivityViewModel {

	public final l<CustomerRequest> customerRequest = new l<>();
	public final l<String> offerDateString = new l<>();
	public final k showAddPhotos = new k();

	public ThankYouActivityViewModel() {

		customerRequest.addOnPropertyChangedCallback(new i.a_2() {
			@Override
			public void onPropertyChanged(i sender, int propertyId) {
				CustomerRequest db = customerRequest.a;
				offerDateString.a(db.getFormattedBidWindowExpiresDateString());

				Survey survey = db.getSurvey();
				// only show the add-photos button if there are no photos
				showAddPhotos.a(!SurveyUtils.hasAnyPhotos(survey, true));
			}
		});

	}
}
