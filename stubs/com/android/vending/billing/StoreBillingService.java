/*
 * Stand-in for the installed store's billing service: answers getSkuDetails for the skus that a
 * caller has put in its catalogue. The store app can't be had here, so a run registers this binder
 * for the store's bind intent with the host.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoreBillingService extends IInAppBillingService.Stub {
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<String, JSONObject>();

    public void addSku(String sku, long priceAmountMicros, String currencyCode, String title) throws JSONException {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        catalogue.put(sku, new JSONObject()
                .put("productId", sku)
                .put("price", format.format(priceAmountMicros / 1_000_000.0))
                .put("price_amount_micros", String.valueOf(priceAmountMicros))
                .put("price_currency_code", currencyCode)
                .put("title", title)
                .put("description", title));
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            JSONObject product = catalogue.get(sku);
            if (product != null) {
                try {
                    details.add(new JSONObject(product.toString()).put("type", type).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }
}
