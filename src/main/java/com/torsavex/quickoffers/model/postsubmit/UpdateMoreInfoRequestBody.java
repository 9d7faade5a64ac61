/*
 * Request body holding a list of InfoRequest answers plus a version string fixed to "2" in every
 * instance.
 */
package com.torsavex.quickoffers.model.postsubmit;

import java.util.List;

public class UpdateMoreInfoRequestBody {
    private List<InfoRequest> answers;
    private String version = "2";

    public UpdateMoreInfoRequestBody() {
    }

    public UpdateMoreInfoRequestBody(List<InfoRequest> answers) {
        this.answers = answers;
    }

}
