package com.torsavex.quickoffers.survey.condition;

import android.a.k;
import android.a.l;

import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.survey.SurveyViewModel;

import java.util.Collection;
import java.util.Map;

public abstract class SurveyCategoryViewModel extends SurveyViewModel {
	private static final String TAG = SurveyCategoryViewModel.class.getSimpleName();
	
	// question data value
	public final l<String> categoryYesNo  = new l<>();
	public final k            categoryComplete = new k();
	
	/**
	 * getCategoryYesNoOrNull
	 * Get the value of any questions in this group
	 *
	 * @return String
	 */
	protected String getCategoryYesNoOrNull(){
		if (!categoryComplete.a) {
			return null;
		}
		
		Map<l<Question>, String> questions = getQuestionMap();
		
		return checkAllNo(questions.keySet());
	}
	
	/**
	 * evaluateCategory
	 * If all questions in the group are answered, mark this group as completed.
	 *
	 * @return void
	 */
	public void evaluateCategory() {
		boolean completed = true;
		
		Map<l<Question>, String> questions = getQuestionMap();
		for( l<Question> question : questions.keySet() ) {
			if( question.a.isAnswered() ) {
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
		
		categoryComplete.a( completed );
		categoryYesNo.a(getCategoryYesNoOrNull());
	}
	
	/**
	 * checkAllNo
	 * Check all the fields for a NO value, determine if overall value of group of questions is "yes" or "no".
	 *
	 * @return String
	 * @param fields
	 */
	private String checkAllNo( Collection< l<Question>> fields ) {
		boolean allAnsweredNo = true;
		for( l<Question> field : fields ) {
			if( !SurveyUtils.responseIsNo( field.a ) ) {
				allAnsweredNo = false;
				break;
			}
		}
		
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
		Map<l<Question>, String> questions = getQuestionMap();
		for( l<Question> r : questions.keySet() ) {
			String  code = questions.get(r);
			Question q    = SurveyUtils.getQuestionForCode( code, this.survey.a.getQuestions() );
			r.a(q);
		}
		evaluateCategory();
	}
	
	public abstract Map<l<Question>, String> getQuestionMap();
	
	@Override
	protected void onSurveyChange() {
		super.onSurveyChange();
		
		setQuestionsFromSurvey();
	}
}
