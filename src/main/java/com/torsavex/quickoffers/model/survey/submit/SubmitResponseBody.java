package com.torsavex.quickoffers.model.survey.submit;

/**
 * Answer to the queue submit request: the id of the request created.
 */
public class SubmitResponseBody {
    private String id;

    public String getId() {
        return id;
    }
}
