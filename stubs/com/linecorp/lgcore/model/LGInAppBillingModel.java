/*
 * Stand-in for the game SDK's purchase request.
 */
package com.linecorp.lgcore.model;

public class LGInAppBillingModel {
    private final String txid;
    private final String userHash;
    private final String productId;
    private final String currency;
    private final String price;
    private final String orderId;
    private final String status;
    private final boolean directConsume;

    private LGInAppBillingModel(String txid, String userHash, String productId, String currency, String price,
            String orderId, String status, boolean directConsume) {
        this.txid = txid;
        this.userHash = userHash;
        this.productId = productId;
        this.currency = currency;
        this.price = price;
        this.orderId = orderId;
        this.status = status;
        this.directConsume = directConsume;
    }

    public static LGInAppBillingModel create(String txid, String userHash, String productId, String currency,
            String price, String orderId, String status, boolean directConsume) {
        return new LGInAppBillingModel(txid, userHash, productId, currency, price, orderId, status, directConsume);
    }

    public String txid() {
        return txid;
    }

    public String productId() {
        return productId;
    }

    public String currency() {
        return currency;
    }

    public String price() {
        return price;
    }

    public String orderId() {
        return orderId;
    }
}
