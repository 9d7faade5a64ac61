/*
 * Holds the observable values the thank-you layout binds to. Setting customerRequest fires one
 * callback, which recomputes offerDateString and showAddPhotos, so callers set only the request.
 */
package com.torsavex.quickoffers.survey.thankyou;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.postsubmit.CustomerRequest;
import com.torsavex.quickoffers.model.survey.Survey;
import com.torsavex.quickoffers.survey.SurveyUtils;

/**
 * View model for {@link com.torsavex.quickoffers.survey.thankyou.ThankYouActivity}.
 */
public class ThankYouActivityViewModel {

	public final ObservableField<CustomerRequest> customerRequest = new ObservableField<>();
	public final ObservableField<String> offerDateString = new ObservableField<>();
	/**
	 * Stays false until a request is set.
	 */
	public final ObservableBoolean showAddPhotos = new ObservableBoolean();

	public ThankYouActivityViewModel() {

		customerRequest.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// The request is dereferenced directly, so the field must only be set to a
				// non-null request.
				CustomerRequest request = customerRequest.get();
				offerDateString.set(request.getFormattedBidWindowExpiresDateString());

				Survey survey = request.getSurvey();
				// only show the add-photos button if there are no photos
				showAddPhotos.set(!SurveyUtils.hasAnyPhotos(survey, true));
			}
		});

	}
}
