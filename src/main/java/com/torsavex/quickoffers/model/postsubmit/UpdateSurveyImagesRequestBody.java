/*
 * Request body carrying a bidRequest string and a list of Question objects, filled only through
 * the two-argument constructor.
 */
package com.torsavex.quickoffers.model.postsubmit;

import com.torsavex.quickoffers.model.survey.Question;

import java.util.List;

public class UpdateSurveyImagesRequestBody {
    private String bidRequest;
    private List<Question> questions;

    public UpdateSurveyImagesRequestBody() {
    }

    public UpdateSurveyImagesRequestBody(String bidRequest, List<Question> questions) {
        this.bidRequest = bidRequest;
        this.questions = questions;
    }
}
