package com.linecorp.LGST;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.lgcore.LGCoreConstants;
import com.linecorp.lgcore.model.LGInAppBillingModel;
import com.linecorp.lgcore.model.LGProductInfoModel;
import com.linecorp.lgcore.util.LGNetworkUtil;
import com.tune.Tune;
import com.tune.TuneEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.naver.common.android.billing.google.GoogleConfig;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends GameTestBase {

    @Test
    public void catalogueIsFetchedInChunksOfTen() throws Exception {
        // Twelve known products priced i*100 KRW, so p12 costs 1200, plus one id the catalogue
        // lacks.
        JSONArray ids = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            sdk.catalogue.put("p" + i, new LGProductInfoModel("p" + i, String.valueOf(i * 100), "KRW"));
            ids.put("p" + i);
        }
        ids.put("unknown");
        MainNativeActivity.jniInitIAP(ids.toString());
        // The test reads prices only once p12, the last known id, has one, since it treats the
        // lookup as unfinished when jniInitIAP returns.
        await(() -> !MainNativeActivity.jniGetProductPrice("p12").isEmpty());

        assertEquals("100", MainNativeActivity.jniGetProductPrice("p1"));
        assertEquals("KRW", MainNativeActivity.jniGetProductCurrency("p11"));
        // jniGetPrice joins currency and price with a space, so p12 gives "KRW 1200".
        assertEquals("KRW 1200", MainNativeActivity.jniGetPrice("p12"));
        // An id missing from the catalogue gives empty strings from all three getters, not null.
        assertEquals("", MainNativeActivity.jniGetProductPrice("unknown"));
        assertEquals("", MainNativeActivity.jniGetProductCurrency("unknown"));
        assertEquals("", MainNativeActivity.jniGetPrice("unknown"));
    }

    /**
     * The purchase request as JSON; the revenue event below must carry its price 1200 and currency
     * KRW.
     */
    private static final String PURCHASE = "{\"orderId\":\"order-1\",\"productId\":\"gem100\",\"price\":\"1200\","
            + "\"currency\":\"KRW\",\"location\":\"KR\"}";

    @Test
    public void unpaidPurchaseMeasuresNoRevenue() {
        // sdk.paid is left unset here, so the SDK answers with a failure and no Tune event may be
        // logged.
        MainNativeActivity.jniDoInAppPurchaseWithModel(PURCHASE);
        idle();
        LGInAppBillingModel model = sdk.purchases.get(0);
        assertEquals("gem100", model.productId());
        assertEquals("1200", model.price());
        assertEquals("KRW", model.currency());
        assertEquals("order-1", model.orderId());
        // The request JSON has no txid, so this one is supplied by the call itself.
        assertFalse(model.txid().isEmpty());
        assertTrue(Tune.getInstance().events.isEmpty());
    }

    @Test
    public void paidPurchaseMeasuresRevenue() {
        // With paid set the SDK answers success, and the string price "1200" is measured as 1200.0
        // revenue in KRW.
        sdk.paid = true;
        MainNativeActivity.jniDoInAppPurchaseWithModel(PURCHASE);
        idle();
        TuneEvent event = Tune.getInstance().events.get(0);
        assertEquals("purchase", event.getEventName());
        assertEquals(1200.0, event.getRevenue(), 0.0);
        assertEquals("KRW", event.getCurrencyCode());

        // The activity result for the purchase request code brings another billing answer, which
        // is also paid, so a second event is logged.
        activity.onActivityResult(GoogleConfig.requestCodePurchase, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(2, Tune.getInstance().events.size());

        // Given an empty argument, consume and receipt give empty strings, and the location is the
        // host locale's country.
        assertEquals("", MainNativeActivity.jniConsumeItem(""));
        assertEquals("", MainNativeActivity.jniGetReceiptData(""));
        assertEquals(LGCoreConstants.countryCode, MainNativeActivity.jniGetProductLocation(""));
    }

    @Test
    public void storeProductInfoIsCompletedForTheGameServer() throws Exception {
        // 1_200_000_000 micros is 1200 KRW.
        store.addSku("gem100", 1_200_000_000L, "KRW", "100 gems");
        // Signing in as mid1 is what fills userHash in the product info.
        signIn("mid1", "Alice");
        MainNativeActivity.jniIapRequestProductInfo(
                "{\"marketProductId\":\"gem100\",\"gameServerProductId\":7,\"gameServerPrice\":1200}");

        // The info merges the store's sku details (id, micros, currency) with the app id, user,
        // location and local IP, plus the game server's id and price taken from the request.
        JSONObject info = new JSONObject(MainNativeActivity.jniIapGetProductInfo(""));
        assertEquals("gem100", info.getString("productId"));
        assertEquals("1200000000", info.getString("price_amount_micros"));
        assertEquals("LGUT", info.getString("appId"));
        assertEquals("mid1", info.getString("userHash"));
        assertEquals("KRW", info.getString("currency"));
        assertEquals(LGCoreConstants.countryCode, info.getString("location"));
        assertEquals(LGNetworkUtil.getLocal4IpAddress(), info.getString("remoteIp"));
        assertEquals("gem100", info.getString("marketProductID"));
        assertEquals(7, info.getInt("gameServerProductId"));
        assertEquals(1200, info.getInt("gameServerPrice"));

        // gem999 is not in the store, so this request leaves the earlier info as it was; the
        // string read back still equals the gem100 one.
        MainNativeActivity.jniIapRequestProductInfo(
                "{\"marketProductId\":\"gem999\",\"gameServerProductId\":8,\"gameServerPrice\":99}");
        assertEquals(info.toString(), MainNativeActivity.jniIapGetProductInfo(""));
    }
}
