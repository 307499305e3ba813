/*
 * Stand-in for the game SDK's product info: id, price and currency.
 */
package com.linecorp.lgcore.model;

public class LGProductInfoModel {
    private final String productId;
    private final String price;
    private final String currency;

    public LGProductInfoModel(String productId, String price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    public String productId() {
        return productId;
    }

    public String price() {
        return price;
    }

    public String currency() {
        return currency;
    }

    @Override
    public String toString() {
        return productId + " " + currency + " " + price;
    }
}
