/*
 * Public entry points for logging: each method tags its MetaData with the API's name and domain,
 * validates, then hands the work to the MapManager singleton. In the methods that take a callback,
 * the callback is wrapped first, so the API log is closed by the wrapper when MapManager answers.
 * setUserId and setStore take no callback, so they close the API log themselves right after the
 * MapManager call. Each short overload passes null for the callback and MetaData and adds nothing
 * else.
 */
package com.sybenex.android.mop;

import com.sybenex.android.mop.internal.validate.Validate;

import java.util.Map;

/**
 * The logger API: who the logs are about, and the install, session, purchase, custom and campaign
 * logs, each forwarded to MapManager. Every call needs NcPlatformSdk.initialize first.
 */
public class NcLogger {

    private static final String TAG = "NcLogger";

    /**
     * The one-argument form exists for callers without their own MetaData; MetaData.get builds the
     * record from null in the full form.
     */
    public static void setUserId(String userId) {
        setUserId(userId, null);
    }

    public static void setUserId(String userId, MetaData metaData) {
        // metaData is reassigned before anything else, so the validation log and the later end
        // call both refer to this API's name and domain.
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setUserId", NcDomain.NcLogger_SetUserId);
        Validate validate = new Validate(metaData);
        // Only the argument text for the API log is set here; when validation fails, the method
        // returns before MapManager is touched.
        validate.setLog("userId=%s", userId);
        if (!validate.isValid()) {
            return;
        }

        MapManager.get().setUserId(userId);
        // No callback carries a result back here, so the API log is ended directly, and only after
        // MapManager has taken the value.
        ApiLogManager.get().end(metaData);
    }

    public static void setStore(String store) {
        setStore(store, null);
    }

    public static void setStore(String store, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "setStore", NcDomain.NcLogger_SetStore);
        Validate validate = new Validate(metaData);
        validate.setLog("store=%s", store);
        if (!validate.isValid()) {
            return;
        }

        MapManager.get().setStore(store);
        ApiLogManager.get().end(metaData);
    }

    public static void sendInstallLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams) {
        // Passing null for the callback is allowed, because the full form always wraps it into a
        // non-null NcCallback before any use.
        sendInstallLog(userStringParams, userNumberParams, null, null);
    }

    public static void sendInstallLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendInstallLog", NcDomain.NcLogger_SendInstallLog);
        // The wrap must come before Validate, so that any result Validate or MapManager delivers
        // goes through the wrapper, which ends the API log while it is active, then forwards to
        // the caller's callback if there is one.
        callback = ApiLogHelper.wrap(callback, metaData);
        // Validate receives the wrapped callback, unlike the setters, so a result it delivers on
        // failure also closes the API log.
        Validate validate = new Validate(callback, metaData);
        validate.setLog("userStringParams=%s, userNumberParams=%s", userStringParams, userNumberParams);
        if (!validate.isValid()) {
            return;
        }

        // From here the API log stays open until MapManager completes the wrapped callback.
        MapManager.get().sendInstallLog(userStringParams, userNumberParams, callback, metaData);
    }

    public static void sendStartLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams) {
        sendStartLog(userStringParams, userNumberParams, null, null);
    }

    public static void sendStartLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendStartLog", NcDomain.NcLogger_SendStartLog);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        validate.setLog("userStringParams=%s, userNumberParams=%s", userStringParams, userNumberParams);
        if (!validate.isValid()) {
            return;
        }

        MapManager.get().sendStartLog(userStringParams, userNumberParams, callback, metaData);
    }

    public static void sendEndLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams) {
        sendEndLog(userStringParams, userNumberParams, null, null);
    }

    public static void sendEndLog(Map<String, String> userStringParams, Map<String, Long> userNumberParams, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendEndLog", NcDomain.NcLogger_SendEndLog);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        validate.setLog("userStringParams=%s, userNumberParams=%s", userStringParams, userNumberParams);
        if (!validate.isValid()) {
            return;
        }

        MapManager.get().sendEndLog(userStringParams, userNumberParams, callback, metaData);
    }

    /**
     * The purchase is logged without a campaign category.
     */
    public static void sendPurchaseLog(String goodsName, String goodsId, double priceLocal, String currencyLocal, int count,
                                       Map<String, String> userStringParams, Map<String, Long> userNumberParams, NcCallback callback) {
        // The final null is the MetaData, so a fresh record is built for this call.
        sendPurchaseLog(goodsName, goodsId, priceLocal, currencyLocal, count, userStringParams, userNumberParams, callback, null);
    }

    public static void sendPurchaseLog(String goodsName, String goodsId, double priceLocal, String currencyLocal, int count,
                                       Map<String, String> userStringParams, Map<String, Long> userNumberParams, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendPurchaseLog", NcDomain.NcLogger_SendPurchaseLog);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        // priceLocal is formatted with %s, so a double such as 1.5 is written as "1.5"; count uses
        // %d and must stay an int.
        validate.setLog("goodsName=%s, goodsId=%s, priceLocal=%s, currencyLocal=%s, count=%d", goodsName, goodsId, priceLocal, currencyLocal, count);
        if (!validate.isValid()) {
            return;
        }

        // The null in the fifth position is the category slot; userStringParams and
        // userNumberParams reach MapManager even though they are not in the validation log.
        MapManager.get().sendPurchaseLog(goodsName, goodsId, priceLocal, currencyLocal, null, count, userStringParams, userNumberParams, callback, metaData);
    }

    public static void sendCustomLog(String name, String category, String param1, String param2, Map<String, Long> eventParams,
                                     Map<String, String> userStringParams, Map<String, Long> userNumberParams, boolean immediately) {
        sendCustomLog(name, category, param1, param2, eventParams, userStringParams, userNumberParams, immediately, null, null);
    }

    public static void sendCustomLog(String name, String category, String param1, String param2, Map<String, Long> eventParams,
                                     Map<String, String> userStringParams, Map<String, Long> userNumberParams, boolean immediately,
                                     NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendCustomLog", NcDomain.NcLogger_SendCustomLog);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        // The user parameter maps are left out of this log text, while eventParams is included.
        validate.setLog("name=%s, category=%s, param1=%s, param2=%s, eventParams=%s, immediately=%b", name, category, param1, param2, eventParams, immediately);
        if (!validate.isValid()) {
            return;
        }

        // The immediately flag is passed through unchanged; this method does not decide whether
        // the log is sent at once or queued.
        MapManager.get().sendCustomLog(name, category, param1, param2, eventParams, userStringParams, userNumberParams, immediately, callback, metaData);
    }

    public static void sendCampaignClickLog(String campaign) {
        sendCampaignClickLog(campaign, null, null);
    }

    public static void sendCampaignClickLog(String campaign, NcCallback callback, MetaData metaData) {
        metaData = MetaData.get(metaData).setApiInfo(TAG, "sendCampaignClickLog", NcDomain.NcLogger_SendCampaignClickLog);
        callback = ApiLogHelper.wrap(callback, metaData);
        Validate validate = new Validate(callback, metaData);
        validate.setLog("campaign=%s", campaign);
        if (!validate.isValid()) {
            return;
        }

        // The campaign string goes through as given; no other parameters are added.
        MapManager.get().sendCampaignClickLog(campaign, callback, metaData);
    }

    /**
     * The SDK's own payment log; it has no API log of its own and answers nobody.
     */
    static void sendSdkCustomPaymentLog(String name, String paymentId, String goodsKey, boolean result, String message, String purchase, MetaData metaData) {
        // This internal path uses no Validate and no API log, so the only check is initialization;
        // without it the payment log is dropped without a sound.
        if (!NcPlatformSdk.isInitialized()) {
            return;
        }
        // MetaData.get is applied here instead of setApiInfo, so the record keeps no logger API
        // name or domain of its own.
        MapManager.get().sendSdkCustomPaymentLog(name, paymentId, goodsKey, result, message, purchase, MetaData.get(metaData));
    }
}
