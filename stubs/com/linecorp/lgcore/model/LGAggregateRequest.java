/*
 * Stand-in for the game SDK's aggregated-info request.
 */
package com.linecorp.lgcore.model;

public class LGAggregateRequest {
    private boolean verify;

    public LGAggregateRequest withVerify() {
        verify = true;
        return this;
    }

    public boolean verify() {
        return verify;
    }
}
