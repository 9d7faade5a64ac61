/*
 * Carries the fields of a request body that accepts an offer, with the response fixed to accept
 * and the comments empty.
 */
package com.torsavex.quickoffers.model.postsubmit;

public class AcceptOfferRequestBody {
    private String comments;
    private String bid;
    private String id;
    private double desiredAmount;
    private String response;

    public AcceptOfferRequestBody() {
        // initialize the object
        this.comments = "";
        this.response = "accept";
    }

    /**
     * Chains to the no-argument constructor for those defaults, then copies the bid value into
     * both bid and id.
     */
    public AcceptOfferRequestBody(final String bid, final double desiredAmount) {
        // initialize the object
        this();
        this.bid = bid;
        this.id = bid;
        this.desiredAmount = desiredAmount;
    }
}
