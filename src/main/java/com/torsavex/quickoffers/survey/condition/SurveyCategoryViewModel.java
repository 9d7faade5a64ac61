package com.torsavex.quickoffers.survey.condition;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.SurveyViewModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for one condition category. It maps observable question fields to survey codes, fills
 * them from the survey, and derives whether the category is complete and its YES/NO summary.
 */
public abstract class SurveyCategoryViewModel extends SurveyViewModel {
	private static final String TAG = SurveyCategoryViewModel.class.getSimpleName();
	
	// question data value
	public final ObservableField<String> categoryYesNo  = new ObservableField<>();
	public final ObservableBoolean            categoryComplete = new ObservableBoolean();
	
	/**
	 * getCategoryYesNoOrNull
	 * Get the value of any questions in this group
	 *
	 * @return String
	 */
	protected String getCategoryYesNoOrNull(){
		// null means "not complete yet", which is distinct from "NO".
		if (!categoryComplete.get()) {
			return null;
		}
		
		Map<ObservableField<Question>, String> questions = getQuestionMap();
		
		// Example: answers no, no, yes give "YES"; no, no, no give "NO".
		return checkAllNo(questions.keySet());
	}
	
	/**
	 * evaluateCategory
	 * If all questions in the group are answered, mark this group as completed.
	 *
	 * @return void
	 */
	public void evaluateCategory() {
		// Starting at true means an empty question map counts as complete.
		boolean completed = true;
		
		Map<ObservableField<Question>, String> questions = getQuestionMap();
		for( ObservableField<Question> question : questions.keySet() ) {
			if( question.get().isAnswered() ) {
				completed = true;
			} else {
				completed = false;
			}
			
			//  break out of the for loop as soon there is one unanswered question,
			//  thereby stopping the group from being complete.
			if( !completed ) {
				break;
			}
		}
		
		// Must be set before categoryYesNo, because getCategoryYesNoOrNull reads it.
		categoryComplete.set( completed );
		categoryYesNo.set(getCategoryYesNoOrNull());
	}
	
	/**
	 * checkAllNo
	 * Check all the fields for a NO value, determine if overall value of group of questions is "yes" or "no".
	 *
	 * @return String
	 * @param fields
	 */
	private String checkAllNo( Collection< ObservableField<Question>> fields ) {
		boolean allAnsweredNo = true;
		for( ObservableField<Question> field : fields ) {
			if( !SurveyUtils.responseIsNo( field.get() ) ) {
				allAnsweredNo = false;
				break;
			}
		}
		
		// An empty collection yields "NO".
		return allAnsweredNo ? "NO" : "YES";
	}
	
	/**
	 * setQuestionsFromSurvey
	 * Looks up the survey question for each code in the question map and assigns it to
	 * the matching field.
	 *
	 * @return void
	 */
	private void setQuestionsFromSurvey() {
		Map<ObservableField<Question>, String> questions = getQuestionMap();
		for( ObservableField<Question> field : questions.keySet() ) {
			String  code = questions.get(field);
			Question q    = SurveyUtils.getQuestionForCode( code, this.survey.get().getQuestions() );
			field.set(q);
		}
		evaluateCategory();
	}
	
	/**
	 * Implementations must return the same map on every call. setQuestionsFromSurvey fills the
	 * fields and evaluateCategory reads them through separate calls.
	 */
	public abstract Map<ObservableField<Question>, String> getQuestionMap();

	/**
	 * newQuestionMap
	 * A question map with one field for each code, for a category that holds just its questions.
	 *
	 * @return Map
	 * @param codes
	 */
	protected static Map<ObservableField<Question>, String> newQuestionMap(String... codes) {
		// HashMap gives no fixed order, so questions are not visited in the order given. Each code
		// gets a new field, so a repeated code gets two fields.
		Map<ObservableField<Question>, String> questions = new HashMap<>();
		for( String code : codes ) {
			questions.put(new ObservableField<Question>(), code);
		}
		return questions;
	}
	
	@Override
	protected void onSurveyChange() {
		super.onSurveyChange();
		
		// The fields are reloaded after the parent has handled the new survey.
		setQuestionsFromSurvey();
	}
}
