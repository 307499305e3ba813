/*
 * Stand-in for the game SDK's aggregated-info request.
 */
package com.linecorp.lgcore.model;

public class LGAggregateRequest {
    public LGAggregateRequest withVerify() {
        return this;
    }
}
