/*
 * Runs store purchases for one-time items and subscriptions by pairing a billing client helper
 * with a payment server: listing items, buying, finishing, restoring unfinished orders, refund
 * flows and a test path that leaves an order unfinished. Entry methods check common errors and, in
 * most flows, concurrent payments, mark the API domain running, then chain Operator stages. Each
 * asynchronous callback hands its result to the next stage through nextOperator.perform. Server
 * calls go through CommonPaymentApiManager and GooglePaymentApiManager, and results reach the
 * caller's NcCallback as order_datum JSON. The shared send helpers clear the running flag and
 * destroy the billing client, so each flow starts the client service again before using it.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpRequestTask;
import com.sybenex.android.mop.apigate.HttpRequestTaskQueueExecutor;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.billing.BillingStatus;
import com.sybenex.android.mop.billing.listener.OnAcknowledgeResponseListener;
import com.sybenex.android.mop.billing.listener.OnBillingClientStartServiceFinishedListener;
import com.sybenex.android.mop.billing.listener.OnConsumeResponseListener;
import com.sybenex.android.mop.billing.listener.OnPurchasesResponseListener;
import com.sybenex.android.mop.billing.listener.OnSkuDetailsResponseListener;
import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentPurchase;
import com.sybenex.android.mop.billing.model.NcPaymentSkuDetails;
import com.sybenex.android.mop.internal.InternalCallback;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.internal.Operator;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private singleton that holds no per-purchase state of its own. Progress for each call
 * lives in the closures of its Operator chains and listeners, in BillingStatus, and in
 * NcPreference, which keeps payment ids and parent payment ids keyed by goods key.
 */
class GooglePaymentManager extends BasePaymentManager {
    private static final String TAG = "GooglePaymentManager";

    /**
     * Declared volatile so the double-checked locking in get() cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile GooglePaymentManager mInstance;

    /**
     * Lazily creates the single instance. The outer null check avoids locking on every call, and
     * the check inside the synchronized block stops two threads that both saw null from each
     * building an instance.
     */
    static GooglePaymentManager get() {
        if (mInstance == null) {
            synchronized (GooglePaymentManager.class) {
                if (mInstance == null) {
                    mInstance = new GooglePaymentManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Clears the global running flag once, when the singleton is first built, so a fresh process
     * starts with no payment marked in progress.
     */
    private GooglePaymentManager() {
        BillingStatus.getInstance().setRunning(false);
    }

    /**
     * Final delivery for a result that is already built, usually an error passed up from a nested
     * helper. It releases the running flag, tears down the billing client and only then calls
     * back, so the caller can start a new payment from inside onCompleted.
     */
    private void sendCallback(int apiDomain, NcCallback callback, NcResult ncResult) {
        // The running status is cleared for this domain only when BillingStatus reports a run
        // outside the abnormal-refund domain. showAbnormalRefund manages its own flag through its
        // dialog's dismiss listener.
        if (BillingStatus.getInstance().isRunningStatusWithoutExceptDomains(NcDomain.NcPaymentV2_ShowAbnormalRefund.getCode())) {
            BillingStatus.getInstance().putRunningStatus(apiDomain, false);
        }
        // The billing client is destroyed on every path through this helper, so any later flow has
        // to call startBillingClientService again before querying.
        GoogleBillingClientHelper.get().destroy();
        if (callback != null) {
            callback.onCompleted(ncResult);
        }
    }

    /**
     * Shorter overload with no second extra value. It forwards by parameter name: its own
     * paymentId, goodsKey and extra1 land in the matching slots of the longer overload, whose
     * parameter order differs, and extra2 is null.
     */
    private void sendErrorCallbackAndLog(NcCallback callback, int apiDomain, NcError.Error error, String event, String extra1, String goodsKey, String paymentId, MetaData metaData) {
        sendErrorCallbackAndLog(callback, apiDomain, error, event, paymentId, goodsKey, extra1, null, metaData);
    }

    /**
     * Error path used by most failures. It clears the running status as sendCallback does, sends
     * an exception log event with the ids and extra text, destroys the billing client, then
     * reports an NcResult built from the domain and error enum.
     */
    private void sendErrorCallbackAndLog(NcCallback callback, int apiDomain, NcError.Error error, String event, String paymentId, String goodsKey, String extra1, String extra2, MetaData metaData) {
        if (BillingStatus.getInstance().isRunningStatusWithoutExceptDomains(NcDomain.NcPaymentV2_ShowAbnormalRefund.getCode())) {
            BillingStatus.getInstance().putRunningStatus(apiDomain, false);
        }
        // The log goes out before the client is destroyed and before the callback, so the event is
        // recorded even if the caller's callback throws.
        PaymentUtils.sendPaymentExceptionLog(event, paymentId, goodsKey, extra1, extra2, metaData);
        GoogleBillingClientHelper.get().destroy();
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildError(apiDomain, error));
        }
    }

    /**
     * Success counterpart of sendCallback. It wraps the given JSON with
     * NcResultBuilder.buildSuccess after releasing the running flag and destroying the billing
     * client.
     */
    private void sendSuccessCallback(int apiDomain, NcCallback callback, NcJSONObject jsonObject) {
        if (BillingStatus.getInstance().isRunningStatusWithoutExceptDomains(NcDomain.NcPaymentV2_ShowAbnormalRefund.getCode())) {
            BillingStatus.getInstance().putRunningStatus(apiDomain, false);
        }
        GoogleBillingClientHelper.get().destroy();
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.buildSuccess(jsonObject));
        }
    }

    /**
     * Accepts a query result only if it holds exactly one entry whose SKU equals the requested
     * key. For example, a request for "gem_100" that returns [gem_100] passes, while an empty
     * list, two entries or [gem_500] fail. A null goodsKey matches only a null SKU, because
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean isValidOneSkuDetails(String goodsKey, List<NcPaymentSkuDetails> skuDetailslist) {
        return skuDetailslist != null && skuDetailslist.size() == 1 && TextUtils.equals(goodsKey, skuDetailslist.get(0).getSku());
    }

    /**
     * Default entry for item listing, which always runs the error and running-payment checks
     * first.
     */
    void runGetItems(List<String> goodsKeyList, int goodsType, NcCallback callback, MetaData metaData) {
        runGetItems(true, goodsKeyList, goodsType, callback, metaData);
    }

    /**
     * Lists store items as JSON. With errorCheck false, the common-error and already-running
     * checks are skipped, but the domain is still marked running, so the final callback's release
     * still applies.
     */
    void runGetItems(boolean errorCheck, List<String> goodsKeyList, int goodsType, NcCallback callback, MetaData metaData) {
        if (errorCheck) {
            if (checkCommonError(metaData.getApiDomain(), callback) || PaymentUtils.checkPaymentRunning(metaData.getApiDomain(), callback)) {
                return;
            }
        }
        PaymentUtils.startPaymentRunning(metaData.getApiDomain());

        // Stage 1 starts the billing client service. A non-zero response code ends the flow
        // through handleErrorByBillingResponseCode, and code 0 moves on to the details query.
        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult) {
                        if (billingResult.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResult, "get_items_start_billing_client_service_error", metaData);
                            return;
                        }
                        nextOperator.perform();
                    }
                });
            }
        };

        // Stage 2 picks the query type from goodsType. Only 3 maps to subscriptions, and any other
        // value, including 1, queries one-time items.
        Operator operator2 = new Operator() {
            @Override
            public void perform(Object... params) {
                String skuType;
                if (goodsType == 3) {
                    skuType = SkuType.SUBS.getType();
                } else {
                    skuType = SkuType.INAPP.getType();
                }
                GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(goodsKeyList, skuType, new OnSkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(NcPaymentBillingResult billingResult, List<NcPaymentSkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() != 0) {
                            // The first requested key, if any, is used only as the goods key in
                            // the error log, so a failing multi-item query is logged against the
                            // first key alone.
                            String currentGoodsKey = null;
                            if (goodsKeyList != null && goodsKeyList.size() > 0) {
                                currentGoodsKey = goodsKeyList.get(0);
                            }
                            handleErrorByBillingResponseCode(callback, billingResult, "get_items_query_sku_details_async_error", currentGoodsKey, metaData);
                            return;
                        }
                        // The raw details list goes to stage 3 as params[0].
                        nextOperator.perform(skuDetailsList);
                    }
                });
            }
        };

        // Stage 3 turns each details entry into {"pg_goods_key": sku, "details": {...}} and wraps
        // the list under item_list. A query for two SKUs that both exist yields an item_list of
        // two objects in the order the helper returned them.
        Operator operator3 = new Operator() {
            @Override
            public void perform(Object... params) {
                List<NcPaymentSkuDetails> skuDetailsList = (List<NcPaymentSkuDetails>) params[0];
                List<NcJSONObject> itemJsonObjectList = new ArrayList<>();
                for (NcPaymentSkuDetails skuDetails : skuDetailsList) {
                    NcJSONObject itemNcJSONObject = new NcJSONObject();
                    itemNcJSONObject.put("pg_goods_key", skuDetails.getSku());
                    NcJSONObject detailsJsonObject = generateDetailsForGetItems(goodsType, skuDetails);
                    itemNcJSONObject.put("details", detailsJsonObject);
                    itemJsonObjectList.add(itemNcJSONObject);
                }
                NcJSONObject ncJSONObject = new NcJSONObject();
                ncJSONObject.put("item_list",  new JSONArray(itemJsonObjectList));
                sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
            }
        };

        // setNext returns the operator it was given, so the chain reads in run order. Only
        // operator1 is started here, and each later stage runs from the callback of the one
        // before.
        operator1.setNext(operator2).setNext(operator3);
        operator1.perform();
    }

    /**
     * Builds the details JSON for one SKU from the store data. For subscriptions (goodsType 3) it
     * also adds the period and introductory offer fields.
     */
    private NcJSONObject generateDetailsForGetItems(int goodsType, NcPaymentSkuDetails skuDetails) {
        long priceAmountMicros = skuDetails.getPriceAmountMicros();

        NcJSONObject detailNcJsonObject = new NcJSONObject();
        detailNcJsonObject.put("title", skuDetails.getTitle());
        detailNcJsonObject.put("price", skuDetails.getPrice());
        detailNcJsonObject.put("type", skuDetails.getType());
        detailNcJsonObject.put("price_amount_micros", priceAmountMicros);
        // Converts micros to a decimal price, for example 1990000 / 1E06 = 1.99. The division by a
        // double literal gives a floating-point value, not an integer division.
        detailNcJsonObject.put("display_price", priceAmountMicros / 1E06);
        detailNcJsonObject.put("description", skuDetails.getDescription());    // Google Product description.
        detailNcJsonObject.put("productId", skuDetails.getSku());    // goods_key
        detailNcJsonObject.put("price_currency_code", skuDetails.getPriceCurrencyCode());    // ISO 4217 currency code

        // Only subscriptions carry period and offer fields. For other goods types, the
        // subscription_period and introductory_offer keys are left out.
        if (goodsType == 3) {
            final String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
            final String introductoryPricePeriod = skuDetails.getIntroductoryPricePeriod();

            if (!TextUtils.isEmpty(skuDetails.getSubscriptionPeriod())) {
                // Strips the letter P from the period string, so "P1M" becomes "1M" and "P1Y"
                // becomes "1Y". The key is omitted when the period is empty.
                detailNcJsonObject.put("subscription_period", skuDetails.getSubscriptionPeriod().replace("P", ""));
            }

            // A free trial takes precedence over an introductory price. It is reported as a single
            // cycle at display price 0 with the trial period, for example "P7D" becomes "7D".
            if (!TextUtils.isEmpty(freeTrialPeriod)) {
                detailNcJsonObject.put("introductory_offer_display_price", 0);
                detailNcJsonObject.put("introductory_offer_cycle", 1);
                if (!TextUtils.isEmpty(freeTrialPeriod)) {
                    detailNcJsonObject.put("introductory_offer_period", freeTrialPeriod.replace("P", ""));
                }
            } else if (!TextUtils.isEmpty(introductoryPricePeriod)) {
                long introductoryPriceAmountMicros = skuDetails.getIntroductoryPriceAmountMicros();
                detailNcJsonObject.put("introductory_offer_display_price", introductoryPriceAmountMicros / 1E06);
                detailNcJsonObject.put("introductory_offer_cycle", skuDetails.getIntroductoryPriceCycles());
                if (!TextUtils.isEmpty(introductoryPricePeriod)) {
                    detailNcJsonObject.put("introductory_offer_period", introductoryPricePeriod.replace("P", ""));
                }
            }
        }
        return detailNcJsonObject;
    }

    /**
     * Re-runs the store purchase for an existing order taken from the caller's JSON. Unlike
     * runPurchase, it neither checks nor sets the running-payment flag and skips order creation
     * and subscription checks.
     */
    void runPurchaseForRefund(Context context, JSONObject orderDatumJsonObject, NcCallback callback, MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }

        // A missing order JSON is reported as INVALID_JSON_DATA, with the explanation placed in
        // the log's first extra field.
        if (orderDatumJsonObject == null) {
            sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA, "purchase_for_refund_check_required_param_error", "orderDatumJsonObject is null", null, null, metaData);
            return;
        }

        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult) {
                        if (billingResult.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResult, "purchase_for_refund_start_billing_client_service_error", metaData);
                            return;
                        }
                        // The caller's order JSON is handed on unchanged as params[0] once the
                        // billing client is ready.
                        nextOperator.perform(orderDatumJsonObject);
                    }
                });
            }
        };

        Operator operator2 = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONObject orderDatumJsonObject = (JSONObject) params[0];
                // Passes null subscription data and null extras. Any old purchase token and change
                // mode are therefore not added to the purchase screen's bundle, and the promo
                // completion request carries no extra keys.
                requestGooglePurchase(context, orderDatumJsonObject, null, null, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        final Object data = ncResult.getData();
                        // On success the purchase helper's result, itself an object holding
                        // order_datum, is nested again under order_datum before delivery. A null
                        // data value produces no callback at all.
                        if (data != null) {
                            NcJSONObject ncJSONObject = new NcJSONObject();
                            ncJSONObject.put("order_datum", data);
                            sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                            LogUtils.d(TAG, "runPurchaseForRefund end. success.");
                        }
                    }
                }, metaData);
            }
        };

        operator1.setNext(operator2);
        operator1.perform();
    }

    /**
     * Main purchase flow in five stages: subscription check, billing client start, server order
     * creation, store purchase plus server completion, and store finish through consume or
     * acknowledge. Each stage forwards the subscription data it received so later stages can still
     * use it.
     */
    void runPurchase(Context context, String goodsKey, int goodsType, Map<String, Object> extraData, NcCallback callback, MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback) || PaymentUtils.checkPaymentRunning(metaData.getApiDomain(), callback)) {
            return;
        }
        PaymentUtils.startPaymentRunning(metaData.getApiDomain());

        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                // For one-time goods (goodsType 1), requestCheckSubscription succeeds at once with
                // no data. For subscriptions, it asks the server whether this account may buy the
                // SKU.
                requestCheckSubscription(goodsKey, goodsType, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        JSONObject resultJsonObject = (JSONObject) ncResult.getData();
                        JSONObject subscriptionJsonObject = null;
                        // Only subscriptions keep the server's subscription_data. For other types,
                        // null is passed forward, and later stages ignore params[0] anyway.
                        if (goodsType == 3 && resultJsonObject != null) {
                            subscriptionJsonObject = resultJsonObject.optJSONObject("subscription_data");
                        }
                        nextOperator.perform(subscriptionJsonObject);
                    }
                }, metaData);
            }
        };

        Operator operator2 = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONObject subscriptionJsonObject = null;
                // The params length check guards against a call with no arguments. The cast
                // applies only to subscriptions because other types never use the value.
                if (goodsType == 3 && params.length > 0) {
                    subscriptionJsonObject = (JSONObject) params[0];
                }
                final JSONObject finalSubscriptionJsonObject = subscriptionJsonObject;

                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResponse) {
                        if (billingResponse.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResponse, "purchase_start_billing_client_service_error", goodsKey, metaData);
                            return;
                        }
                        // The subscription data is re-sent to stage 3 because Operator stages
                        // share nothing except the arguments passed to perform.
                        nextOperator.perform(finalSubscriptionJsonObject);
                    }
                });
            }
        };

        Operator operator3 = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONObject subscriptionJsonObject = null;
                if (goodsType == 3 && params.length > 0) {
                    subscriptionJsonObject = (JSONObject) params[0];
                }
                final JSONObject finalSubscriptionJsonObject = subscriptionJsonObject;

                // Creates a server order with no parent payment id. The extra data is merged into
                // the payTry request.
                requestCreateOrder(goodsKey, goodsType, null, extraData, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        JSONObject resultJsonObject = (JSONObject) ncResult.getData();
                        // Stage 4 receives the order_datum JSON and the subscription data. If the
                        // result carries no data, the chain does not continue and no callback is
                        // made from this stage.
                        if (resultJsonObject != null) {
                            JSONObject orderDatumJsonObject = resultJsonObject.optJSONObject("order_datum");
                            nextOperator.perform(orderDatumJsonObject, finalSubscriptionJsonObject);
                        }
                    }
                }, metaData);
            }
        };

        Operator operator4 = new Operator() {
            @Override
            public void perform(Object... params) {
                // params[0] is the created order JSON. params[1] holds subscription data only when
                // two arguments were passed and the goods type is 3.
                JSONObject orderDatumJsonObject = (JSONObject) params[0];
                JSONObject subscriptionJsonObject = null;
                if (goodsType == 3 && params.length > 1) {
                    subscriptionJsonObject = (JSONObject) params[1];
                }

                requestGooglePurchase(context, orderDatumJsonObject, subscriptionJsonObject, extraData, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        // The purchase helper returns an object that wraps the order under
                        // order_datum. That inner object is turned back into an OrderDatum for the
                        // finish stage.
                        JSONObject orderDatumJsonObject = (JSONObject) ncResult.getData();
                        if (orderDatumJsonObject != null) {
                            OrderDatum orderDatum = OrderDatum.create(orderDatumJsonObject.optJSONObject("order_datum"));
                            nextOperator.perform(orderDatum);
                        }
                    }
                }, metaData);
            }
        };

        Operator operator5 = new Operator() {
            @Override
            public void perform(Object... params) {
                // Stage 5 consumes or acknowledges the store purchase. A success result holds the
                // order JSON, which is wrapped once more under order_datum for the caller.
                OrderDatum orderDatum = (OrderDatum) params[0];
                requestGoogleFinishOrder(orderDatum, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        if (ncResult.getData() != null) {
                            NcJSONObject ncJSONObject = new NcJSONObject();
                            ncJSONObject.put("order_datum", ncResult.getData());
                            sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                        }
                    }
                }, metaData);
            }
        };

        operator1.setNext(operator2)
                .setNext(operator3)
                .setNext(operator4)
                .setNext(operator5);
        operator1.perform();
    }

    /**
     * Creates a server-side order (payTry) for one SKU after confirming the store knows it. The
     * callback receives an order datum with payment id, price in micros and currency, marked as a
     * new non-promo order with status 1.
     */
    private void requestCreateOrder(String goodsKey, int goodsType, String parentPaymentId, Map<String, Object> extraData, NcCallback callback, MetaData metaData) {
        List<String> goodsKeyList = new ArrayList<>();
        goodsKeyList.add(goodsKey);

        String skuType;
        // Only goods types 3 (subscription) and 1 (one-time) are accepted. Any other value, for
        // example 2, ends with ITEM_TYPE_NOT_SUPPORTED and an extra text such as "Item type not
        // supported2", because the number is appended without a separator.
        if (goodsType == 3) {
            skuType = SkuType.SUBS.getType();
        } else if (goodsType == 1) {
            skuType = SkuType.INAPP.getType();
        } else {
            sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.ITEM_TYPE_NOT_SUPPORTED, "purchase_invalid_item_type", "Item type not supported" + goodsType, goodsKey, parentPaymentId, metaData);
            return;
        }

        GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(goodsKeyList, skuType, new OnSkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(NcPaymentBillingResult result, List<NcPaymentSkuDetails> skuDetailsList) {
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "create_order_query_sku_details_async_error", goodsKey, metaData);
                    return;
                }

                // Unlike the purchase path, this accepts any non-empty result and does not require
                // the SKU to match. The first entry supplies the title and price.
                if (skuDetailsList == null || skuDetailsList.size() < 1) {
                    sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.INVALID_ITEM_INFO, "create_order_query_sku_details_async_empty_list_error", null, goodsKey, result.getDebugMessage(), null, metaData);
                    return;
                }

                final NcPaymentSkuDetails skuDetails = skuDetailsList.get(0);

                // request payTry
                NcJSONObject requestParams = new NcJSONObject();
                // game_account_id and pg_account_key are both filled from
                // NcPreference.getGameAccountId(), so the server receives the same value under two
                // names.
                requestParams.put("app_id", NcPlatformSdk.getAppIdInternal());
                requestParams.put("pg_id", NcEnvironment.get().getPgId());
                requestParams.put("game_account_id", NcPreference.getGameAccountId());
                requestParams.put("pg_account_key", NcPreference.getGameAccountId());
                requestParams.put("pg_goods_key", goodsKey);
                requestParams.put("pg_goods_type", goodsType);
                requestParams.put("pg_goods_name", skuDetails.getTitle());
                requestParams.put("currency_code", skuDetails.getPriceCurrencyCode());
                // payment_amount is sent in micros exactly as the store reports it, for example
                // 1990000 for 1.99, not as a decimal.
                requestParams.put("payment_amount", skuDetails.getPriceAmountMicros());
                // A non-empty parent payment id is sent to the server and also saved per goods
                // key. A later requestGetUnfinishedOrders uses it to mark recovered orders as
                // refunds.
                if (!TextUtils.isEmpty(parentPaymentId)) {
                    requestParams.put("parent_payment_id", parentPaymentId);
                    NcPreference.putParentPaymentId(goodsKey, parentPaymentId);
                }

                // Caller-supplied extras are written into the same request after the fixed fields,
                // one put per key.
                if (extraData != null) {
                    for (String key : extraData.keySet()) {
                        requestParams.put(key, extraData.get(key));
                    }
                }

                LogUtils.d(TAG, "TEST payTry params: " + requestParams.toString());
                CommonPaymentApiManager.get().requestPayTry(requestParams, new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        // onResponse can still carry an error flag. Only a response without one
                        // builds an order datum, and a flagged one is converted into an NP error
                        // object just as onError does.
                        if (!httpResponse.hasError()) {
                            final JSONObject data = httpResponse.getData();
                            final String paymentId = data.optString("payment_id");
                            OrderDatum orderDatum = new OrderDatum();
                            orderDatum.setPaymentId(paymentId);
                            orderDatum.setGoodsKey(goodsKey);
                            orderDatum.setGoodsType(goodsType);
                            orderDatum.setGoodsName(skuDetails.getTitle());
                            orderDatum.setPaymentAmount(skuDetails.getPriceAmountMicros());
                            orderDatum.setCurrencyCode(skuDetails.getPriceCurrencyCode());
                            orderDatum.setIsNewOrder(true);
                            orderDatum.setStatus(1);
                            orderDatum.setIsPromo(false);

                            // The new payment id is stored under the goods key. The finish,
                            // restore and unfinished-order paths look it up by SKU to match store
                            // purchases with server payments, so only one pending payment id per
                            // goods key is kept.
                            NcPreference.putPaymentId(goodsKey, paymentId);

                            // Reads back the parent id saved above, or one left from an earlier
                            // call for the same goods key, so the order datum carries it even when
                            // this call passed none.
                            final String parentPaymentId = NcPreference.getParentPaymentId(goodsKey);
                            if (!TextUtils.isEmpty(parentPaymentId)) {
                                orderDatum.setParentPaymentId(parentPaymentId);
                                NcPreference.putParentPaymentId(goodsKey, parentPaymentId);
                            }

                            PaymentUtils.sendOrderDatumWithNcCallback(callback, orderDatum);
                        } else {
                            // Errors reach the callback as a null order datum plus an NP error
                            // JSON built from the HTTP response, through the same PaymentUtils
                            // helper as the success case.
                            NcJSONObject npErrorJSONObject = NcJSONObject.buildNpError(metaData.getApiDomain(), httpResponse);
                            PaymentUtils.sendOrderDatumWithNcCallback(callback, null, npErrorJSONObject);
                        }
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        NcJSONObject npErrorJSONObject = NcJSONObject.buildNpError(metaData.getApiDomain(), httpResponse);
                        PaymentUtils.sendOrderDatumWithNcCallback(callback, null, npErrorJSONObject);
                    }
                }, metaData);
            }
        });
    }

    // 공통 지불 로직
    private void requestGooglePurchase(final Context context, final JSONObject orderDatumJsonObject, final JSONObject subsJsonObject, final Map<String, Object> extraData, final NcCallback callback, final MetaData metaData) {
        // Shared store-purchase step that rebuilds an OrderDatum from JSON and re-queries the SKU.
        // For subscriptions and new orders, it opens GooglePaymentFragment and waits for a result
        // registered under CallbackId.GOOGLE_PURCHASE. For existing one-time orders, it looks up
        // the owned purchase instead. In both cases the server completion is done through
        // requestCompleteOrder.
        final OrderDatum orderDatum = OrderDatum.create(orderDatumJsonObject);
        final String goodsKey = orderDatum.getGoodsKey();
        LogUtils.d(TAG, "requestGooglePurchase called");

        List<String> goodsKeyList = new ArrayList<>();
        goodsKeyList.add(goodsKey);

        String skuType;
        if (orderDatum.getGoodsType() == 3) {
            skuType = SkuType.SUBS.getType();
        } else {
            skuType = SkuType.INAPP.getType();
        }

        LogUtils.d(TAG, "SkuType: " + skuType);
        GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(goodsKeyList, skuType, new OnSkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(NcPaymentBillingResult result, List<NcPaymentSkuDetails> skuDetailsList) {
                LogUtils.d(TAG, "requestGooglePurchase::onSkuDetailsResponse callback");
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "google_purchase_query_sku_details_async_error", goodsKey, metaData);
                    return;
                }

                // The store must return exactly the SKU in the order. Anything else is
                // INVALID_ITEM_INFO with the billing debug message as extra text.
                if (!isValidOneSkuDetails(goodsKey, skuDetailsList)) {
                    sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.INVALID_ITEM_INFO, "google_purchase_query_sku_details_async_error", null, goodsKey, result.getDebugMessage(), null, metaData);
                    return;
                }

                // Subscriptions always open the purchase screen, whether or not the order is new.
                // Callback params follow this protocol: params[0] is the result kind, 1 means a
                // billing error result, 2 means an NcError plus a string, 3 means a deferred
                // OrderDatum, and any other value means a purchase list plus the resulting
                // OrderDatum.
                if (orderDatum.getGoodsType() == 3) {
                    LogUtils.d(TAG, "requestGooglePurchase::Subscription");
                    // Registration happens before the fragment starts, so the callback is in place
                    // when the purchase screen reports back under the GOOGLE_PURCHASE id.
                    InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PURCHASE, new InternalCallback() {
                        @Override
                        public Object callback(Object... params) {
                            int result = (int) params[0];
                            if (result == 1) {
                                NcPaymentBillingResult npBillingResult = (NcPaymentBillingResult) params[1];
                                handleErrorByBillingResponseCode(callback, npBillingResult, "google_purchase_register_callback_error", goodsKey, metaData);
                            } else if (result == 2) {
                                NcError.Error npError = (NcError.Error) params[1];
                                String paymentId = (String) params[2];
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), npError, "google_purchase_register_callback_error", null, goodsKey, paymentId, null, metaData);
                            } else if (result == 3) {
                                LogUtils.d(TAG, "Subscription " + orderDatum.getGoodsKey() + " is Deferred");
                                final OrderDatum deferredOrderDatum = (OrderDatum) params[1];
                                // A deferred subscription gets status 6 and loses its stored
                                // payment id, then is reported as a success immediately with no
                                // server completion. requestGoogleFinishOrder treats status 6 as
                                // already done for subscriptions.
                                deferredOrderDatum.setStatus(6);
                                NcPreference.removePaymentId(deferredOrderDatum.getGoodsKey());

                                NcJSONObject ncJSONObject = new NcJSONObject();
                                ncJSONObject.put("order_datum", deferredOrderDatum.toJsonObject());
                                sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                            } else {
                                List<NcPaymentPurchase> purchaseList = (List<NcPaymentPurchase>) params[1];

                                OrderDatum resultOrderDatum = (OrderDatum) params[2];
                                // An empty or null purchase list produces no callback from this
                                // branch.
                                if (purchaseList != null && purchaseList.size() > 0) {
                                    LogUtils.d(TAG, "resultOrderDatum: " + resultOrderDatum.toString());
                                    LogUtils.d(TAG, "purchaseList: " + purchaseList.get(0).toString());
                                    // The order is completed through the promo endpoint when
                                    // either the server payment key or the store order id is
                                    // empty. requestCompleteOrder then sends full goods and price
                                    // fields instead of the payment id.
                                    if (TextUtils.isEmpty(resultOrderDatum.getPaymentKey()) || TextUtils.isEmpty(purchaseList.get(0).getOrderId())) {
                                        resultOrderDatum.setIsPromo(true);
                                    }
                                    // The purchased quantity is copied from the first purchase.
                                    // The promo completion multiplies it by the price, for example
                                    // 3 × 1990000 = 5970000 micros.
                                    resultOrderDatum.setQuantity(purchaseList.get(0).getQuantity()); 
                                    requestCompleteOrder(resultOrderDatum, purchaseList.get(0), extraData, callback, metaData);
                                }
                            }
                            return null;
                        }
                    });
                    // The bundle passes the order, account, SKU id and type, and metadata to
                    // GooglePaymentFragment, which runs the store purchase UI.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_datum", orderDatum);
                    bundle.putString("game_account_id", UserManager.getGameAccountId());
                    bundle.putString("sku_id", skuDetailsList.get(0).getSku());
                    bundle.putString("sku_type", skuDetailsList.get(0).getType());
                    bundle.putSerializable("meta_data", metaData);

                    // Subscription upgrades and downgrades pass the server-validated old purchase
                    // token and change mode. Both are read with optString, so missing keys become
                    // empty strings rather than null.
                    if (null != subsJsonObject) {
                        String oldPurchaseToken = subsJsonObject.optString("old_purchase_token");
                        String changeMode = subsJsonObject.optString("change_mode");
                        bundle.putString("old_purchase_token", oldPurchaseToken);
                        bundle.putString("change_mode", changeMode);
                    }

                    // The context is cast to Activity, so callers must pass an Activity. Any other
                    // Context type throws ClassCastException here after the callback has already
                    // been registered.
                    Utils.startNcActivity((Activity) context, GooglePaymentFragment.class, bundle);
                } else if (orderDatum.isNewOrder()) {
                    LogUtils.d(TAG, "requestGooglePurchase::isNewOrder then");

                    InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PURCHASE, new InternalCallback() {
                        @Override
                        public Object callback(Object... params) {
                            int result = (int) params[0];
                            if (result == 1) {
                                NcPaymentBillingResult npBillingResult = (NcPaymentBillingResult) params[1];
                                handleErrorByBillingResponseCode(callback, npBillingResult, "google_purchase_register_callback_error", goodsKey, metaData);
                            } else if (result == 2) {
                                NcError.Error npError = (NcError.Error) params[1];
                                String paymentId = (String) params[2];
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), npError, "google_purchase_register_callback_error", null, goodsKey, paymentId, null, metaData);
                            } else {
                                List<NcPaymentPurchase> purchaseList = (List<NcPaymentPurchase>) params[1];

                                OrderDatum resultOrderDatum = (OrderDatum) params[2];
                                if (purchaseList != null && purchaseList.size() > 0) {
                                    LogUtils.d(TAG, "resultOrderDatum: " + resultOrderDatum.toString());
                                    LogUtils.d(TAG, "purchaseList: " + purchaseList.get(0).toString());
                                    if (TextUtils.isEmpty(resultOrderDatum.getPaymentKey()) || TextUtils.isEmpty(purchaseList.get(0).getOrderId())) {
                                        resultOrderDatum.setIsPromo(true);
                                    }
                                    resultOrderDatum.setQuantity(purchaseList.get(0).getQuantity()); 
                                    requestCompleteOrder(resultOrderDatum, purchaseList.get(0), extraData, callback, metaData);
                                }
                            }
                            return null;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_datum", orderDatum);
                    bundle.putString("game_account_id", UserManager.getGameAccountId());
                    bundle.putString("sku_id", skuDetailsList.get(0).getSku());
                    bundle.putString("sku_type", skuDetailsList.get(0).getType());
                    bundle.putSerializable("meta_data", metaData);
                    Utils.startNcActivity((Activity) context, GooglePaymentFragment.class, bundle);
                } else {
                    LogUtils.d(TAG, "requestGooglePurchase::isNewOrder else");

                    // get purchase to finish.
                    GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.INAPP.getType(), new OnPurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                            if (result.getResponseCode() != 0) {
                                handleErrorByBillingResponseCode(callback, result, "google_purchase_query_purchases_error", goodsKey, metaData);
                                return;
                            }

                            NcPaymentPurchase targetPurchase = null;
                            // The first owned purchase whose SKU equals the goods key is used. If
                            // there is none, the result is NOT_EXIST_INCOMPLETED_PAYMENTS.
                            for (NcPaymentPurchase purchase : purchases) {
                                if (TextUtils.equals(purchase.getSku(), orderDatum.getGoodsKey())) {
                                    targetPurchase = purchase;
                                    break;
                                }
                            }

                            if (targetPurchase == null) {
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.NOT_EXIST_INCOMPLETED_PAYMENTS, "google_purchase_query_purchases_target_purchase_is_null_error", null, goodsKey, result.getDebugMessage(), null, metaData);
                                return;
                            }

                            requestCompleteOrder(orderDatum, targetPurchase, extraData, callback, metaData);
                        }
                    });
                }
            }
        });
    }

    /**
     * Test-only variant of requestGooglePurchase. The screen and query steps are the same, but a
     * successful store purchase is turned into a synthetic billing error with code 6. The purchase
     * is never completed on the server or finished, so it remains an unfinished order that the
     * restore paths can later find.
     */
    private void requestGooglePurchaseForMakeUnfinishedOrder(final Context context, final JSONObject orderDatumJsonObject, final Map<String, Object> extraData, final NcCallback callback, final MetaData metaData) {
        final OrderDatum orderDatum = OrderDatum.create(orderDatumJsonObject);
        final String goodsKey = orderDatum.getGoodsKey();
        LogUtils.d(TAG, "requestGooglePurchaseForMakeUnfinishedOrder called");

        List<String> goodsKeyList = new ArrayList<>();
        goodsKeyList.add(goodsKey);

        String skuType;
        if (orderDatum.getGoodsType() == 3) {
            skuType = SkuType.SUBS.getType();
        } else {
            skuType = SkuType.INAPP.getType();
        }
        LogUtils.d(TAG, "SkuType: " + skuType);
        GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(goodsKeyList, skuType, new OnSkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(NcPaymentBillingResult result, List<NcPaymentSkuDetails> skuDetailsList) {
                LogUtils.d(TAG, "requestGooglePurchase::onSkuDetailsResponse callback");
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "google_purchase_query_sku_details_async_error", goodsKey, metaData);
                    return;
                }

                if (!isValidOneSkuDetails(goodsKey, skuDetailsList)) {
                    sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.INVALID_ITEM_INFO, "google_purchase_query_sku_details_async_error", null, goodsKey, result.getDebugMessage(), null, metaData);
                    return;
                }

                if (orderDatum.getGoodsType() == 3) {
                    LogUtils.d(TAG, "requestGooglePurchase::Subscription");
                    InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PURCHASE, new InternalCallback() {
                        @Override
                        public Object callback(Object... params) {
                            int result = (int) params[0];
                            if (result == 1) {
                                NcPaymentBillingResult npBillingResult = (NcPaymentBillingResult) params[1];
                                handleErrorByBillingResponseCode(callback, npBillingResult, "google_purchase_register_callback_error", goodsKey, metaData);
                            } else if (result == 2) {
                                NcError.Error npError = (NcError.Error) params[1];
                                String paymentId = (String) params[2];
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), npError, "google_purchase_register_callback_error", null, goodsKey, paymentId, null, metaData);
                            } else {
                                // The success case is reported as response code 6 with a fixed
                                // debug message. handleErrorByBillingResponseCode maps code 6 to
                                // NcError.Error.UNKNOWN, so the caller sees an error even though
                                // the store purchase went through.
                                NcPaymentBillingResult.Builder builder = NcPaymentBillingResult.newBuilder();
                                builder.setResponseCode(6);
                                builder.setDebugMessage("This is an unfinished order for TEST!");
                                handleErrorByBillingResponseCode(callback, builder.build(), "google_purchase_register_callback_error", goodsKey, metaData);
                            }
                            return null;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_datum", orderDatum);
                    bundle.putString("game_account_id", UserManager.getGameAccountId());
                    bundle.putString("sku_id", skuDetailsList.get(0).getSku());
                    bundle.putString("sku_type", skuDetailsList.get(0).getType());
                    bundle.putSerializable("meta_data", metaData);
                    Utils.startNcActivity((Activity) context, GooglePaymentFragment.class, bundle);
                } else if (orderDatum.isNewOrder()) {
                    LogUtils.d(TAG, "requestGooglePurchase::isNewOrder then");

                    InternalCallbackHelper.registerCallback(InternalCallbackHelper.CallbackId.GOOGLE_PURCHASE, new InternalCallback() {
                        @Override
                        public Object callback(Object... params) {
                            int result = (int) params[0];
                            if (result == 1) {
                                NcPaymentBillingResult npBillingResult = (NcPaymentBillingResult) params[1];
                                handleErrorByBillingResponseCode(callback, npBillingResult, "google_purchase_register_callback_error", goodsKey, metaData);
                            } else if (result == 2) {
                                NcError.Error npError = (NcError.Error) params[1];
                                String paymentId = (String) params[2];
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), npError, "google_purchase_register_callback_error", null, goodsKey, paymentId, null, metaData);
                            } else {
                                NcPaymentBillingResult.Builder builder = NcPaymentBillingResult.newBuilder();
                                builder.setResponseCode(6);
                                builder.setDebugMessage("This is an unfinished order for TEST!");
                                handleErrorByBillingResponseCode(callback, builder.build(), "google_purchase_register_callback_error", goodsKey, metaData);
                            }
                            return null;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_order_datum", orderDatum);
                    bundle.putString("game_account_id", UserManager.getGameAccountId());
                    bundle.putString("sku_id", skuDetailsList.get(0).getSku());
                    bundle.putString("sku_type", skuDetailsList.get(0).getType());
                    bundle.putSerializable("meta_data", metaData);
                    Utils.startNcActivity((Activity) context, GooglePaymentFragment.class, bundle);
                } else {
                    LogUtils.d(TAG, "requestGooglePurchase::isNewOrder else");

                    // get purchase to finish.
                    GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.INAPP.getType(), new OnPurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                            if (result.getResponseCode() != 0) {
                                handleErrorByBillingResponseCode(callback, result, "google_purchase_query_purchases_error", goodsKey, metaData);
                                return;
                            }

                            NcPaymentPurchase targetPurchase = null;
                            for (NcPaymentPurchase purchase : purchases) {
                                if (TextUtils.equals(purchase.getSku(), orderDatum.getGoodsKey())) {
                                    targetPurchase = purchase;
                                    break;
                                }
                            }

                            if (targetPurchase == null) {
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.NOT_EXIST_INCOMPLETED_PAYMENTS, "google_purchase_query_purchases_target_purchase_is_null_error", null, goodsKey, result.getDebugMessage(), null, metaData);
                                return;
                            }

                            requestCompleteOrder(orderDatum, targetPurchase, extraData, callback, metaData);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports a store purchase to the payment server. Regular orders send the payment id and
     * purchase JSON to the complete endpoint, and promo orders send goods, price and signature
     * data to the promo endpoint. Success sets status 2 and the server payment key. On listed NP
     * errors, the purchase is consumed before the error is returned.
     */
    private void requestCompleteOrder(final OrderDatum orderDatum, final NcPaymentPurchase purchase, Map<String, Object> extraData, final NcCallback callback, final MetaData metaData) {
        BaseHttpRequest.Listener listener = new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                LogUtils.i(TAG, "requestPayComplete [response= %s]", httpResponse);
                // The server's pg_payment_key, when non-empty, becomes the order's payment key. An
                // empty value keeps whatever key the order already had.
                NcJSONObject extra = httpResponse.getData();
                // set payment key.
                String pgPaymentKey = extra.optString("pg_payment_key");
                if (!pgPaymentKey.isEmpty()) {
                    orderDatum.setPaymentKey(pgPaymentKey);
                }
                orderDatum.setStatus(2);
                if (purchase != null) {
                    // Once the server accepts the purchase, the saved parent payment id for that
                    // SKU is dropped, so later orders for the same goods key are not marked as
                    // refunds.
                    NcPreference.removeParentPaymentId(purchase.getSku());
                }
                NcJSONObject ncJSONObject = new NcJSONObject();
                ncJSONObject.put("order_datum", orderDatum.toJsonObject());
                // The callback is called directly, without the running-flag release or client
                // teardown. The calling flow finishes those steps through its own final callback.
                callback.onCompleted(NcResultBuilder.buildSuccess(ncJSONObject));
            }

            @Override
            public void onError(final HttpResponse httpResponse) {
                // Session errors are handled by checkSessionError first. The inner callback then
                // sees the resulting response and branches on its NP error code.
                checkSessionError(httpResponse, new BaseManager.CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        int npErrorCode = httpResponse.getError().optInt("error");
                        LogUtils.d(TAG, "requestCompleteOrder::onError::onCompleted:errorCode %d", npErrorCode);
                        if (purchase == null) {
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.IAB_PURCHASE_FAIL, "Purchase data not found"));
                        } else if (NcError.NP.NCPAYMENT_PURCHASE_ERROR_LIST.contains(npErrorCode)) {
                            LogUtils.d(TAG, "onError::onCompleted:errorCode::consumeAsync %d", npErrorCode);
                            GoogleBillingClientHelper.get().consumeAsync(purchase.getPurchaseToken(), new OnConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(NcPaymentBillingResult result, String purchaseToken) {
                                    // unnecessary to handle result of consumeAsync

                                    PaymentUtils.sendPaymentLog("purchase_error_finish", orderDatum.getPaymentId(), orderDatum.getGoodsKey(), result, result.getResponseCode(), metaData);
                                    final String paymentId = NcPreference.getPaymentId(orderDatum.getGoodsKey());
                                    NcPreference.removePaymentId(orderDatum.getGoodsKey());
                                    LogUtils.d(TAG, "removed paymentId: %s (goodsKey: %s)", paymentId, orderDatum.getGoodsKey());

                                    if (result.getResponseCode() == 0) {
                                        LogUtils.d(TAG, "requestPurchase : NP Error(%d), Consume(Success, PurchaseData[%s])", npErrorCode, purchase.getOriginalJson());
                                    } else {
                                        LogUtils.d(TAG, "requestPurchase : NP Error(%d), Consume(Error, Message[%d, %s])", npErrorCode, result.getResponseCode(), result.getDebugMessage());
                                    }
                                    callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), httpResponse));
                                }
                            });
                        } else {
                            // NP code 6820 only adds a log line. It is returned as an error like
                            // any other unlisted code.
                            if (6820 == npErrorCode) {
                                LogUtils.d(TAG, "requestPurchase: PENDING, NP ErrorCode(%d)", npErrorCode);
                            }
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), httpResponse));
                        }
                    }
                }, metaData);
            }
        };
        NcJSONObject requestParams = new NcJSONObject();
        // Non-promo orders send app id, pg id, payment id and the store's original purchase JSON
        // to the complete endpoint.
        if (!orderDatum.isPromo()) {
            requestParams.put("app_id", NcPlatformSdk.getAppIdInternal());
            requestParams.put("pg_id", NcEnvironment.get().getPgId());
            requestParams.put("payment_id", orderDatum.getPaymentId());

            try {
                final JSONObject purchaseDataJsonObject = new JSONObject(purchase.getOriginalJson());
                // When the purchase JSON has no developerPayload, one is added as a JSON string
                // holding the payment id. For example, a payment id "P123" gives developerPayload
                // "{\"pid\":\"P123\"}" inside purchase_data. Existing payloads are sent unchanged.
                if (purchaseDataJsonObject.isNull("developerPayload")) {
                    JSONObject developerPayloadJsonObject = new JSONObject();
                    developerPayloadJsonObject.put("pid", orderDatum.getPaymentId());
                    purchaseDataJsonObject.put("developerPayload", developerPayloadJsonObject.toString());
                    requestParams.put("purchase_data", purchaseDataJsonObject.toString());
                } else {
                    requestParams.put("purchase_data", purchase.getOriginalJson());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LogUtils.d(TAG, "GOOGLE_PAY_COMPLETE params: " + requestParams.toString());
            CommonPaymentApiManager.get().requestPayComplete(requestParams, listener, "/mpay/v1.0/payment/complete/google", metaData);
        } else {
            requestParams.put("pg_id", NcEnvironment.get().getPgId());
            requestParams.put("game_account_id", NcPreference.getGameAccountId());
            requestParams.put("pg_account_key", NcPreference.getGameAccountId());
            requestParams.put("pg_goods_key", orderDatum.getGoodsKey());
            requestParams.put("pg_goods_name", orderDatum.getGoodsName());
            requestParams.put("pg_goods_price", orderDatum.getPaymentAmount());
            requestParams.put("currency_code", orderDatum.getCurrencyCode());
            requestParams.put("payment_amount", orderDatum.getPaymentAmount() * orderDatum.getQuantity());
            requestParams.put("pg_goods_type", 1);

            // The store signature and original JSON are nested under payment_data only when a
            // purchase exists.
            if (purchase != null) {
                NcJSONObject paymentDataJsonObject = new NcJSONObject();
                paymentDataJsonObject.put("data_signature", purchase.getSignature());
                paymentDataJsonObject.put("purchase_data", purchase.getOriginalJson());
                requestParams.put("payment_data", paymentDataJsonObject);
            }

            if (extraData != null) {
                for (String key : extraData.keySet()) {
                    requestParams.put(key, extraData.get(key));
                }
            }
            GooglePaymentApiManager.get().requestPayPromoComplete(requestParams, listener, metaData);
        }
    }

    /**
     * Finishes a purchase on the store side. It starts the billing client, finds the owned
     * purchase by SKU, drops the stored payment id, then acknowledges subscriptions or consumes
     * one-time items. Success sets status 4 and returns the order JSON directly, without teardown.
     */
    private void requestGoogleFinishOrder(final OrderDatum orderDatum, final NcCallback callback, final MetaData metaData) {
        LogUtils.d(TAG, "requestGoogleFinishOrder called");
        GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
            @Override
            public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResponse) {
                if (billingResponse.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, billingResponse, "google_finish_order_start_billing_client_service_error", orderDatum.getGoodsKey(), orderDatum.getPaymentId(), metaData);
                    return;
                }
                String skuType;
                if (orderDatum.getGoodsType() == 3) {
                    skuType = SkuType.SUBS.getType();
                    // A subscription order with status 6, the deferred state set in
                    // requestGooglePurchase, is reported as a success at once. The method does not
                    // return here, so the purchase query below still runs for it.
                    if (orderDatum.getStatus() == 6) {
                        callback.onCompleted(NcResultBuilder.buildSuccess((JSONObject) orderDatum.toJsonObject()));
                    }
                } else {
                    skuType = SkuType.INAPP.getType();
                }

                GoogleBillingClientHelper.get().queryPurchasesAsync(skuType, new OnPurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "google_finish_order_query_purchases_error", orderDatum.getGoodsKey(), orderDatum.getPaymentId(), metaData);
                            return;
                        }

                        NcPaymentPurchase targetPurchase = null;
                        for (NcPaymentPurchase purchase : purchases) {
                            LogUtils.d(TAG, "purchaseResult: " + purchase.toString() + " || goodsKey:" + orderDatum.getGoodsKey());
                            if (TextUtils.equals(purchase.getSku(), orderDatum.getGoodsKey())) {
                                targetPurchase = purchase;
                                break;
                            }
                        }

                        // No owned purchase for the SKU goes through sendCallback, so unlike the
                        // success path this failure also clears the running flag and destroys the
                        // client.
                        if (targetPurchase == null) {
                            sendCallback(metaData.getApiDomain(), callback, NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NOT_EXIST_INCOMPLETED_PAYMENTS, "Purchased item doesn't exist"));
                            return;
                        }
                        LogUtils.d(TAG, "targetPurchase: " + targetPurchase);
                        // The stored payment id is removed before the acknowledge or consume call.
                        // A failure in that call still leaves no payment id for this SKU.
                        final String paymentId = NcPreference.getPaymentId(targetPurchase.getSku());
                        NcPreference.removePaymentId(targetPurchase.getSku());
                        LogUtils.d(TAG, "paymentId: %s", paymentId);

                        // Subscriptions are acknowledged and keep their ownership. One-time items
                        // are consumed so the same SKU can be bought again.
                        if (orderDatum.getGoodsType() == 3) {
                            GoogleBillingClientHelper.get().acknowledge(targetPurchase.getPurchaseToken(), new OnAcknowledgeResponseListener() {
                                @Override
                                public void onAcknowledgeResponse(NcPaymentBillingResult result) {
                                    if (result.getResponseCode() != 0) {
                                        handleErrorByBillingResponseCode(callback, result, "google_finish_order_acknowledge_error", orderDatum.getGoodsKey(), orderDatum.getPaymentId(), metaData);
                                        return;
                                    }

                                    PaymentUtils.sendPaymentLog("finish", orderDatum.getPaymentId(), orderDatum.getGoodsKey(), result, result.getResponseCode(), metaData);
                                    orderDatum.setStatus(4);
                                    callback.onCompleted(NcResultBuilder.buildSuccess((JSONObject) orderDatum.toJsonObject()));
                                }
                            });
                        } else {
                            GoogleBillingClientHelper.get().consumeAsync(targetPurchase.getPurchaseToken(), new OnConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(NcPaymentBillingResult result, String purchaseToken) {
                                    if (result.getResponseCode() != 0) {
                                        handleErrorByBillingResponseCode(callback, result, "google_finish_order_consume_async_error", orderDatum.getGoodsKey(), orderDatum.getPaymentId(), metaData);
                                        return;
                                    }

                                    PaymentUtils.sendPaymentLog("finish", orderDatum.getPaymentId(), orderDatum.getGoodsKey(), result, result.getResponseCode(), metaData);

                                    orderDatum.setStatus(4);
                                    callback.onCompleted(NcResultBuilder.buildSuccess((JSONObject) orderDatum.toJsonObject()));
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server whether the account may buy a subscription SKU, given the purchase tokens of
     * all subscriptions currently owned in the store. Type 1 returns success with no data and
     * makes no query. Any other type, not only 3, is checked.
     */
    private void requestCheckSubscription(final String goodsKey, final int goodsType, final NcCallback callback, final MetaData metaData) {
        if (goodsType == 1) {
            callback.onCompleted(NcResultBuilder.buildSuccess());
            return;
        }

        GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.SUBS.getType(), new OnPurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "check_subscription_query_purchases_error", metaData);
                    return;
                }

                final List<String> purchaseTokenList = new ArrayList<>();
                for (NcPaymentPurchase purchase : purchases) {
                    purchaseTokenList.add(purchase.getPurchaseToken());
                }

                CommonPaymentApiManager.get().checkSubscription(goodsKey, purchaseTokenList, new BaseHttpRequest.Listener() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        if (callback != null) {
                            if (!httpResponse.hasError()) {
                                try {
                                    // getInt throws JSONException when result_code or fail_reason
                                    // is missing or not numeric. The catch below turns that into
                                    // INVALID_JSON_DATA with the exception message.
                                    int resultCode = httpResponse.getData().getInt("result_code");

                                    // result_code 0 means the purchase is refused. fail_reason
                                    // values 1 to 8 map to specific subscription errors, and any
                                    // other value, for example 9, maps to SUBS_EXTRA_ERROR.
                                    if (resultCode == 0) {
                                        NcError.Error npError;
                                        switch (httpResponse.getData().getInt("fail_reason")) {
                                            case 1:
                                                npError = NcError.Error.SUBS_PURCHASE_AT_DIFF_STORE;
                                                break;
                                            case 2:
                                                npError = NcError.Error.SUBS_PURCHASE_SAME_SUBS;
                                                break;
                                            case 3:
                                                npError = NcError.Error.SUBS_DIFF_GAME_ACCOUNT_PURCHASED_SAME_SUBS;
                                                break;
                                            case 4:
                                                npError = NcError.Error.SUBS_DIFF_GAME_ACCOUNT_PURCHASED_GROUP_SUBS;
                                                break;
                                            case 5:
                                                npError = NcError.Error.SUBS_INVALID_PURCHASE_TOKEN;
                                                break;
                                            case 6:
                                                npError = NcError.Error.SUBS_PG_NOT_OWN_PURCHASE_TOKEN;
                                                break;
                                            case 7:
                                                npError = NcError.Error.SUBS_GROUP_CONTAINS_ACCOUNT_HOLD;
                                                break;
                                            case 8:
                                                npError = NcError.Error.SUBS_PROMOTION_REFUND_ABUSED;
                                                break;
                                            default:
                                                npError = NcError.Error.SUBS_EXTRA_ERROR;
                                                break;
                                        }
                                        callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), npError));
                                    } else if (resultCode == 2 || resultCode == 3) {
                                        // the old purchase token must belong to one of the current subscription purchases
                                        boolean isValidatedPurchaseToken = purchaseTokenList.contains(httpResponse.getData().optString("old_purchase_token"));
                                        if (!isValidatedPurchaseToken) {
                                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA.getErrorCode(), "old_purchase_token doesn't match", httpResponse.getData()));
                                            return;
                                        }

                                        NcJSONObject ncJSONObject = new NcJSONObject();
                                        ncJSONObject.put("subscription_data", httpResponse.getData());
                                        callback.onCompleted(NcResultBuilder.buildSuccess(ncJSONObject));
                                    } else {
                                        NcJSONObject ncJSONObject = new NcJSONObject();
                                        ncJSONObject.put("subscription_data", httpResponse.getData());
                                        callback.onCompleted(NcResultBuilder.buildSuccess(ncJSONObject));
                                    }
                                } catch (JSONException e) {
                                    LogUtils.e(TAG, "JSONException : ", e);
                                    callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA.getErrorCode(), e.getMessage()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(HttpResponse httpResponse) {
                        checkSessionError(httpResponse, new BaseManager.CheckSessionCallback() {
                            @Override
                            public void onCompleted(HttpResponse httpResponse) {
                                if (callback != null) {
                                    callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), httpResponse));
                                }
                            }
                        }, metaData);
                    }
                }, metaData);
            }
        });
    }

    /**
     * Base-class purchase hook. Only the goods key is used: the flow always runs as a one-time
     * purchase (type 1) with no extras, ignoring the rest of the given order.
     */
    @Override
    void purchase(Context context, OrderDatum orderDatum, NcCallback callback, MetaData metaData) {
        runPurchase(context, orderDatum.getGoodsKey(), 1, null, callback, metaData);
    }

    /**
     * Restores purchases the store still holds but the server flow never finished. It collects
     * owned one-time purchases and unacknowledged subscriptions, rebuilds order data for them,
     * then lets RestoreHandler complete or finish each one in turn. With refundOnly set, any
     * non-refund order aborts the run.
     */
    void runRestore(final boolean refundOnly, final Map<String, Object> extraData, NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback) || PaymentUtils.checkPaymentRunning(metaData.getApiDomain(), callback)) {
            return;
        }
        PaymentUtils.startPaymentRunning(metaData.getApiDomain());

        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult) {
                        if (billingResult.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResult, "restore_start_billing_client_service_error", metaData);
                            return;
                        }
                        nextOperator.perform();
                    }
                });
            }
        };

        Operator operator2 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.INAPP.getType(), new OnPurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "restore_query_purchases_error", metaData);
                            return;
                        }
                        // Records the type of each owned SKU. requestGetUnfinishedOrders uses this
                        // map to split SKUs between one-time and subscription detail queries.
                        Map<String, String> skuTypeMap = new HashMap<>();
                        for (NcPaymentPurchase purchase : purchases) {
                            skuTypeMap.put(purchase.getSku(), SkuType.INAPP.getType());
                        }

                        GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.SUBS.getType(), new OnPurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> subsPurchases) {
                                if (result.getResponseCode() != 0) {
                                    handleErrorByBillingResponseCode(callback, result, "restore_query_purchases_error", metaData);
                                    return;
                                }

                                for (NcPaymentPurchase purchase : subsPurchases) {
                                    // Acknowledged subscriptions are already finished and are left
                                    // out. Unacknowledged ones are appended after the one-time
                                    // purchases, so the list keeps all one-time entries first, the
                                    // same order in which requestGetUnfinishedOrders concatenates
                                    // SKU details.
                                    if (!purchase.isAcknowledged()) {
                                        skuTypeMap.put(purchase.getSku(), SkuType.SUBS.getType());
                                        // This appends to the list object the helper passed to the
                                        // one-time listener, so that list now holds both kinds of
                                        // purchase.
                                        purchases.add(purchase);
                                    }
                                }

                                requestGetUnfinishedOrders(skuTypeMap, purchases, new NcCallback() {
                                    @Override
                                    public void onCompleted(NcResult ncResult) {
                                        if (ncResult.hasError()) {
                                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                                            return;
                                        }
                                        JSONObject resultJsonObject = (JSONObject) ncResult.getData();
                                        if (resultJsonObject != null) {
                                            // optJSONArray yields null when order_data is missing.
                                            // Stage 3 then receives null in params[0].
                                            JSONArray ordersArray = resultJsonObject.optJSONArray("order_data");
                                            nextOperator.perform(ordersArray);
                                        }
                                    }
                                }, metaData);
                            }
                        });
                    }
                });
            }
        };

        Operator operator3 = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONArray unfinishedOrdersArray = (JSONArray) params[0];
                try {
                    for (int i = 0; i < unfinishedOrdersArray.length(); i++) {
                        OrderDatum orderDatum = OrderDatum.create((JSONObject) unfinishedOrdersArray.get(i));
                        // With refundOnly, one order whose isRefund is false ends the whole
                        // restore with EXIST_UNFINISHED_ORDER_DATA before anything is processed.
                        // Null order data entries are skipped by this check.
                        if (refundOnly && orderDatum != null && !orderDatum.isRefund()) {
                            if (callback != null) {
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.EXIST_UNFINISHED_ORDER_DATA, "restore_request_restore_error", null, null, "All isRefund in OrderDatum must be true.", null, metaData);
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.EXIST_UNFINISHED_ORDER_DATA, "restore_request_restore_json_exception", null, null, e.getMessage(), null, metaData);
                }

                LogUtils.d(TAG, "runRestore::unfinishedOrdersArray: " + unfinishedOrdersArray.toString());
                // RestoreHandler copies the array into its own list. The completion callback
                // returns the success and fail arrays together as one success result.
                RestoreHandler handler = new RestoreHandler(unfinishedOrdersArray, extraData, metaData);
                handler.process(new InternalCallback() {
                    @Override
                    public Object callback(Object... params) {
                        JSONArray completedOrders = (JSONArray) params[0];
                        JSONArray failedOrders = (JSONArray) params[1];

                        NcJSONObject ncJSONObject = new NcJSONObject();
                        ncJSONObject.put("success", completedOrders);
                        ncJSONObject.put("fail", failedOrders);

                        sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                        return null;
                    }
                });
            }
        };

        operator1.setNext(operator2)
                .setNext(operator3);
        operator1.perform();
    }

    /**
     * Restore limited to refund orders, over one-time purchases only. It does not check or set the
     * running-payment flag and passes no extra data to the completion requests.
     */
    void runRestoreForRefund(NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }

        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult) {
                        if (billingResult.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResult, "restore_for_refund_start_billing_client_service_error", metaData);
                            return;
                        }
                        nextOperator.perform();
                    }
                });
            }
        };

        Operator operator2 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.INAPP.getType(), new OnPurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "restore_for_refund_query_purchases_error", metaData);
                            return;
                        }
                        // An empty type map is passed, so requestGetUnfinishedOrders puts no SKU
                        // into either the one-time or the subscription detail query.
                        Map<String, String> skuTypeMap = new HashMap<>();

                        requestGetUnfinishedOrders(skuTypeMap, purchases, new NcCallback() {
                            @Override
                            public void onCompleted(NcResult ncResult) {
                                if (ncResult.hasError()) {
                                    sendCallback(metaData.getApiDomain(), callback, ncResult);
                                    return;
                                }
                                JSONObject resultJsonObject = (JSONObject) ncResult.getData();
                                if (resultJsonObject != null) {
                                    JSONArray ordersArray = resultJsonObject.optJSONArray("order_data");
                                    nextOperator.perform(ordersArray);
                                }
                            }
                        }, metaData);
                    }
                });
            }
        };

        Operator operator3 = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONArray unfinishedOrdersArray = (JSONArray) params[0];
                try {
                    for (int i = 0; i < unfinishedOrdersArray.length(); i++) {
                        OrderDatum orderDatum = OrderDatum.create((JSONObject) unfinishedOrdersArray.get(i));
                        // Any order whose isRefund is false stops the run with
                        // EXIST_UNFINISHED_ORDER_DATA, because this path restores only refund
                        // orders.
                        if (orderDatum != null && !orderDatum.isRefund()) {
                            if (callback != null) {
                                sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.EXIST_UNFINISHED_ORDER_DATA, "restore_for_refund_request_restore_error", null, null, "All isRefund in OrderDatum must be true.", null, metaData);
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.EXIST_UNFINISHED_ORDER_DATA, "restore_for_refund_request_restore_json_exception", null, null, e.getMessage(), null, metaData);
                }

                RestoreHandler handler = new RestoreHandler(unfinishedOrdersArray, null, metaData);
                handler.process(new InternalCallback() {
                    @Override
                    public Object callback(Object... params) {
                        JSONArray completedOrders = (JSONArray) params[0];
                        JSONArray failedOrders = (JSONArray) params[1];

                        NcJSONObject ncJSONObject = new NcJSONObject();
                        ncJSONObject.put("success", completedOrders);
                        ncJSONObject.put("fail", failedOrders);

                        sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                        return null;
                    }
                });
            }
        };

        operator1.setNext(operator2)
                .setNext(operator3);
        operator1.perform();

    }

    /**
     * Builds order data for purchases the store still holds. SKUs split by the type map are
     * queried for details, one-time first then subscriptions, into one list that is read by the
     * same index as purchases. Purchases with no stored payment id become promo orders, and the
     * others are looked up on the server in a task queue. Errors then go to
     * consumeItemForUnfinishedOrders.
     */
    private void requestGetUnfinishedOrders(final Map<String, String> skuTypeMap, final List<NcPaymentPurchase> purchases, final NcCallback callback, final MetaData metaData) {
        JSONArray unfinishedOrderData = new JSONArray();
        Map<String, NcPaymentPurchase> normalPaymentMap = new HashMap<>();
        List<ErrorPayment> errorPaymentList = new ArrayList<>();
        final List<NcPaymentSkuDetails> skuDetailsAllList = new ArrayList<>();

        List<String> inappSkuList = new ArrayList<>();
        List<String> subsSkuList = new ArrayList<>();

        for (NcPaymentPurchase purchase : purchases) {
            // SKUs missing from the map, or mapped to another value, are put into neither query
            // list.
            String skuType = skuTypeMap.get(purchase.getSku());
            if (TextUtils.equals(skuType, SkuType.INAPP.getType())) {
                inappSkuList.add(purchase.getSku());
            } else if (TextUtils.equals(skuType, SkuType.SUBS.getType())) {
                subsSkuList.add(purchase.getSku());
            }
        }

        GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(inappSkuList, SkuType.INAPP.getType(), new OnSkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(NcPaymentBillingResult result, List<NcPaymentSkuDetails> skuDetailsList) {
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "get_unfinished_orders_query_inapp_sku_details_async_error", metaData);
                    return;
                }

                if (skuDetailsList != null) {
                    skuDetailsAllList.addAll(skuDetailsList);
                }

                GoogleBillingClientHelper.get().querySkuDetailsAsyncWithType(subsSkuList, SkuType.SUBS.getType(), new OnSkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(NcPaymentBillingResult result, List<NcPaymentSkuDetails> skuDetailsList) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "get_unfinished_orders_query_subs_sku_details_async_error", metaData);
                            return;
                        }

                        if (skuDetailsList != null) {
                            skuDetailsAllList.addAll(skuDetailsList);
                        }

                        final HttpRequestTaskQueueExecutor httpRequestTaskQueueExecutor = new HttpRequestTaskQueueExecutor();
                        for (int i = 0; i < purchases.size(); i++) {
                            final NcPaymentPurchase purchase = purchases.get(i);
                            // The details list is read by the same index as the purchase list.
                            // Pairing holds only when there is exactly one details entry per
                            // purchase and both lists share the same one-time-then-subscription
                            // order that runRestore builds.
                            final NcPaymentSkuDetails skuDetails = skuDetailsAllList.get(i);
                            final String paymentId = NcPreference.getPaymentId(purchase.getSku());

                            final int goodsType;
                            // The goods type comes from the store details type: subscription
                            // details give 3 and everything else gives 1.
                            if (TextUtils.equals(skuDetails.getType(), SkuType.SUBS.getType())) {
                                goodsType = 3;
                            } else {
                                // SkuType.INAPP.getType()
                                goodsType = 1;
                            }

                            // With no payment id saved for the SKU, the purchase cannot be tied to
                            // a server order. A promo order with status 5 is built from the store
                            // details only, without a server request.
                            if (TextUtils.isEmpty(paymentId)) {
                                OrderDatum orderDatum = new OrderDatum();
                                orderDatum.setGoodsKey(skuDetails.getSku());
                                orderDatum.setGoodsType(goodsType);
                                orderDatum.setGoodsName(skuDetails.getTitle());
                                orderDatum.setPaymentAmount(skuDetails.getPriceAmountMicros());
                                orderDatum.setCurrencyCode(skuDetails.getPriceCurrencyCode());
                                orderDatum.setIsNewOrder(false);
                                orderDatum.setStatus(5);
                                orderDatum.setIsPromo(true);
                                unfinishedOrderData.put(orderDatum.toJsonObject());
                            } else {
                                NcJSONObject getPaymentRequestNcJSONObject = new NcJSONObject();
                                getPaymentRequestNcJSONObject.put("payment_id", paymentId);
                                getPaymentRequestNcJSONObject.put("pg_id", NcEnvironment.get().getPgId());
                                getPaymentRequestNcJSONObject.put("game_account_id", NcPreference.getGameAccountId());

                                // prepare request of getPayment
                                httpRequestTaskQueueExecutor.add(new HttpRequestTask(getPaymentRequestNcJSONObject) {
                                    @Override
                                    protected void process(BaseHttpRequest.Listener listener) {
                                        CommonPaymentApiManager.get().getPaymentInfo(getParams(), listener, metaData);
                                    }
                                });
                                // Maps each payment id to its purchase so that the getPaymentInfo
                                // results, which carry only the payment id, can be matched back to
                                // a store purchase.
                                normalPaymentMap.put(paymentId, purchase);
                            }
                        }

                        // get paymentInfo
                        httpRequestTaskQueueExecutor.execute(
                                new HttpRequestTaskQueueExecutor.OnCompleteListener() {
                                    @Override
                                    public void onComplete(List<HttpResponse> responses) {
                                        // Null responses are skipped. Each remaining response is
                                        // either an NP error or payment info that becomes an order
                                        // datum.
                                        for (HttpResponse response : responses) {
                                            if (response == null) {
                                                continue;
                                            }
                                            if (response.hasError()) {
                                                int npErrorCode = response.getError().optInt("error");
                                                // NcPayment purchase error
                                                if (npErrorCode == 6801 || npErrorCode == 6805 || npErrorCode == 6800) {
                                                    String requestUrl = response.getRequest().getUrl();
                                                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(requestUrl);
                                                    final String paymentId = sanitizer.getValue("payment_id");

                                                    if (!TextUtils.isEmpty(paymentId) || normalPaymentMap.get(paymentId) != null) {
                                                        errorPaymentList.add(new ErrorPayment(normalPaymentMap.get(paymentId), npErrorCode));
                                                    }
                                                }
                                            } else {
                                                NcJSONObject responseJsonObject = response.getData();
                                                // Server payment info is matched to a store purchase
                                                // by goods key. Info for a SKU the store no longer
                                                // holds is skipped.
                                                String getPaymentGoodsKey = responseJsonObject.optString("pg_goods_key");

                                                NcPaymentPurchase targetPurchase = null;
                                                for (NcPaymentPurchase purchase : purchases) {
                                                    if (TextUtils.equals(purchase.getSku(), getPaymentGoodsKey)) {
                                                        targetPurchase = purchase;
                                                        break;
                                                    }
                                                }

                                                if (targetPurchase == null) {
                                                    continue;
                                                }

                                                final String paymentId = responseJsonObject.optString("payment_id");
                                                OrderDatum orderDatum = new OrderDatum();
                                                orderDatum.setPaymentId(paymentId);
                                                // The payment key is set to the store order id,
                                                // which purchaseAndFinishOrder later checks to
                                                // decide between the regular and promo completion.
                                                orderDatum.setPaymentKey(targetPurchase.getOrderId());
                                                orderDatum.setGoodsKey(getPaymentGoodsKey);
                                                orderDatum.setGoodsType(responseJsonObject.optInt("pg_goods_type"));
                                                orderDatum.setGoodsName(responseJsonObject.optString("pg_goods_name"));
                                                orderDatum.setPaymentAmount(responseJsonObject.optLong("payment_amount"));
                                                orderDatum.setCurrencyCode(responseJsonObject.optString("currency_code"));
                                                orderDatum.setIsNewOrder(false);

                                                // Status is derived from the store purchase state
                                                // and server delivery status, which defaults to -1
                                                // when missing. Purchase state 1 with delivery -1, 1
                                                // or 4 gives 1, delivery 5 leaves -1, and any other
                                                // delivery gives 2. Purchase state 2 gives 4, and
                                                // any other state leaves -1. RestoreHandler then
                                                // purchases status 1, finishes -1 and 2, and skips
                                                // 4.
                                                final int deliveryStatus = responseJsonObject.optInt("delivery_status", -1);
                                                int orderStatus = -1;
                                                if (targetPurchase.getPurchaseState() == 1) {
                                                    if (deliveryStatus == -1 ||
                                                            deliveryStatus == 1 ||
                                                            deliveryStatus == 4) {
                                                        orderStatus = 1;
                                                    } else if (deliveryStatus != 5) {
                                                        orderStatus = 2;
                                                    }
                                                } else if (targetPurchase.getPurchaseState() == 2) {
                                                    orderStatus = 4;
                                                }
                                                orderDatum.setStatus(orderStatus);
                                                orderDatum.setIsPromo(false);

                                                // A saved parent payment id for the SKU marks the
                                                // order as a refund, but only for statuses 1 and 2.
                                                // That flag is what the refund-only restores test.
                                                if (!TextUtils.isEmpty(NcPreference.getParentPaymentId(normalPaymentMap.get(paymentId).getSku())) &&
                                                        (orderStatus == 1 || orderStatus == 2)) {
                                                    orderDatum.setParentPaymentId(NcPreference.getParentPaymentId(normalPaymentMap.get(paymentId).getSku()));
                                                    orderDatum.setIsRefund(true);
                                                }
                                                // The quantity comes from the store purchase matched
                                                // by payment id, not from server data.
                                                orderDatum.setQuantity(normalPaymentMap.get(paymentId).getQuantity());

                                                LogUtils.d(TAG, "requestGetUnfinishedOrders::orderDatum: " + orderDatum.toString());
                                                unfinishedOrderData.put(orderDatum.toJsonObject());
                                            }
                                        }

                                        // Runs after the whole queue has answered. Orders
                                        // collected so far are held until the error purchases are
                                        // cleaned up one by one.
                                        consumeItemForUnfinishedOrders(skuTypeMap, callback, errorPaymentList, unfinishedOrderData, metaData);
                                    }
                                }
                        );
                    }
                });
            }
        });
    }

    /**
     * Base-class hook that creates a server order directly, without the running-payment guard or a
     * billing client start.
     */
    @Override
    void createOrder(String goodsKey, int goodsType, String parentPaymentId, Map<String, Object> extraData, NcCallback callback, MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }
        requestCreateOrder(goodsKey, goodsType, parentPaymentId, extraData, callback, metaData);
    }

    /**
     * Base-class hook that finishes a store purchase after only the common error check.
     */
    @Override
    void finishOrder(OrderDatum orderDatum, NcCallback callback, MetaData metaData) {
        LogUtils.d(TAG, "finishOrder called.");
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }
        requestGoogleFinishOrder(orderDatum, callback, metaData);
    }

    /**
     * Lists unfinished one-time orders. The purchase query is issued without a
     * startBillingClientService call, and an empty type map is passed on. The result is nested
     * under order_datum.
     */
    @Override
    void getUnfinishedOrders(final NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }
        GoogleBillingClientHelper.get().queryPurchasesAsync(SkuType.INAPP.getType(), new OnPurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                if (result.getResponseCode() != 0) {
                    handleErrorByBillingResponseCode(callback, result, "get_unfinished_orders_query_purchases_error", metaData);
                    return;
                }

                requestGetUnfinishedOrders(new HashMap<String, String>(), purchases, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }

                        if (ncResult.getData() != null) {
                            NcJSONObject ncJSONObject = new NcJSONObject();
                            ncJSONObject.put("order_datum", ncResult.getData());
                            sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                        }
                    }
                }, metaData);
            }
        });
    }

    /**
     * Walks errorPaymentList one entry at a time. It removes the head, consumes one-time purchases
     * or acknowledges anything else, logs the result, then calls itself from the listener. When
     * the list is empty, it sends the collected unfinished orders. For two error entries, that
     * means two store round trips and then one final callback.
     */
    private void consumeItemForUnfinishedOrders(final Map<String, String> skuTypeMap, final NcCallback callback, final List<ErrorPayment> errorPaymentList, final JSONArray unfinishedOrderData, final MetaData metaData) {
        if (errorPaymentList.size() > 0) {
            ErrorPayment errorPayment = errorPaymentList.remove(0);
            final NcPaymentPurchase purchase = errorPayment.getPurchase();
            final int npErrorCode = errorPayment.getNpErrorCode();
            // The payment id for the log is read from the purchase's developer payload, not from
            // the stored preference.
            final String paymentId = PaymentUtils.getPaymentIdByDeveloperPayload(purchase.getDeveloperPayload());
            final String goodsKey = purchase.getSku();
            LogUtils.d(TAG, "notMatchedPaymentIdList paymentId=%s, goodsKey=%s", paymentId, goodsKey);

            // A SKU is consumed only when the type map lists it as one-time. Any other value,
            // including a missing entry, leads to acknowledge.
            if (TextUtils.equals(skuTypeMap.get(goodsKey), SkuType.INAPP.getType())) {
                GoogleBillingClientHelper.get().consumeAsync(purchase.getPurchaseToken(), new OnConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(NcPaymentBillingResult result, String purchaseToken) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "consume_item_for_unfinished_orders_consume_async_error", metaData);
                            return;
                        }
                        // NP code 0 is logged as an abnormal finish and any other code as an error
                        // finish. A failed consume ends the walk with an error, and later entries
                        // are left untouched.
                        PaymentUtils.sendPaymentLog(npErrorCode == 0 ? "unfinished_order_abnormal_finish" : "unfinished_orders_error_finish", paymentId, goodsKey, result, npErrorCode, metaData);
                        consumeItemForUnfinishedOrders(skuTypeMap, callback, errorPaymentList, unfinishedOrderData, metaData);
                    }
                });
            } else {
                GoogleBillingClientHelper.get().acknowledge(purchase.getPurchaseToken(), new OnAcknowledgeResponseListener() {
                    @Override
                    public void onAcknowledgeResponse(NcPaymentBillingResult result) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "consume_item_for_unfinished_orders_consume_async_error", metaData);
                            return;
                        }
                        PaymentUtils.sendPaymentLog(npErrorCode == 0 ? "unfinished_order_abnormal_finish" : "unfinished_orders_error_finish", paymentId, goodsKey, result, npErrorCode, metaData);
                        consumeItemForUnfinishedOrders(skuTypeMap, callback, errorPaymentList, unfinishedOrderData, metaData);
                    }
                });
            }
        } else {
            LogUtils.d(TAG, "consumeItemForUnfinishedOrders::unfinishedOrderData: " + unfinishedOrderData.toString());
            // Error purchases are not part of this data, so the callback receives only the order
            // data built in requestGetUnfinishedOrders.
            PaymentUtils.sendUnfinishedOrderDataWithNcCallback(callback, unfinishedOrderData);
        }
    }

    /**
     * Test helper that creates a real server order and store purchase but never completes either.
     * This produces an unfinished order for restore testing. The stages are: start billing client,
     * create order, then the purchase variant that turns success into an error.
     */
    void makeUnfinishedOrderForTest(final Context context, final String goodsKey, final int goodsType, final Map<String, Object> extraData, final NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback) || PaymentUtils.checkPaymentRunning(metaData.getApiDomain(), callback)) {
            return;
        }
        PaymentUtils.startPaymentRunning(metaData.getApiDomain());

        Operator startBillingOperator = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResponse) {
                        if (billingResponse.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResponse, "make_unfinished_orders_for_test_start_billing_client_service_error", goodsKey, metaData);
                            return;
                        }
                        nextOperator.perform();
                    }
                });
            }
        };

        Operator createOrderOperator = new Operator() {
            @Override
            public void perform(Object... params) {
                LogUtils.d(TAG, "makeUnfinishedOrderForTest:: goodsType: " + goodsType);
                requestCreateOrder(goodsKey, goodsType, null, extraData, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        JSONObject resultJsonObject = (JSONObject) ncResult.getData();
                        if (resultJsonObject != null) {
                            JSONObject orderDatumJsonObject = resultJsonObject.optJSONObject("order_datum");
                            // The order_datum object from the create-order result is passed to the
                            // purchase stage as params[0].
                            nextOperator.perform(orderDatumJsonObject);
                            LogUtils.d(TAG, "makeUnfinishedOrderForTest-createOrderOperator:: orderDatumJsonObject: " + orderDatumJsonObject);
                        }
                    }
                }, metaData);
            }
        };

        Operator purchaseOperator = new Operator() {
            @Override
            public void perform(Object... params) {
                JSONObject orderDatumJsonObject = (JSONObject) params[0];
                requestGooglePurchaseForMakeUnfinishedOrder(context, orderDatumJsonObject, extraData, new NcCallback() {
                    @Override
                    public void onCompleted(NcResult ncResult) {
                        if (ncResult.hasError()) {
                            sendCallback(metaData.getApiDomain(), callback, ncResult);
                            return;
                        }
                        final Object data = ncResult.getData();
                        if (data != null) {
                            NcJSONObject ncJSONObject = new NcJSONObject();
                            ncJSONObject.put("order_datum", ncResult.getData());
                            sendSuccessCallback(metaData.getApiDomain(), callback, ncJSONObject);
                            LogUtils.d(TAG, "makeUnfinishedOrder end");
                        }
                    }
                }, metaData);
            }
        };

        startBillingOperator.setNext(createOrderOperator).setNext(purchaseOperator);
        startBillingOperator.perform();
    }

    /**
     * Opens the abnormal-refund dialog and reports its final status when it is dismissed. Status 1
     * maps to USER_CANCELED, -1 to REFUND_INIT_ERROR, -2 to NO_DATA and -3 to
     * EXIST_UNFINISHED_ORDER_DATA. Any other status, for example 2, is a success carrying
     * {"status": 2}.
     */
    void showAbnormalRefund(final Context context, final NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback) || PaymentUtils.checkPaymentRunning(metaData.getApiDomain(), callback)) {
            return;
        }
        PaymentUtils.startPaymentRunning(metaData.getApiDomain());

        final GoogleRefundDialog googleRefundDialog = GoogleRefundDialog.build(context, metaData);
        googleRefundDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    // The running flag is stopped through PaymentUtils, not the BillingStatus
                    // helpers, and only when a callback was given, together with the billing
                    // client teardown.
                    PaymentUtils.stopPaymentRunning(metaData.getApiDomain());
                    GoogleBillingClientHelper.get().destroy();

                    switch (googleRefundDialog.getStatus()) {
                        case 1:
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.USER_CANCELED));
                            break;
                        case -1:
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.REFUND_INIT_ERROR));
                            break;
                        case -2:
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.NO_DATA));
                            break;
                        case -3:
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.EXIST_UNFINISHED_ORDER_DATA));
                            break;
                        default:
                            NcJSONObject ncJSONObject = new NcJSONObject();
                            ncJSONObject.put("status", googleRefundDialog.getStatus());
                            callback.onCompleted(NcResultBuilder.buildSuccess(ncJSONObject));
                            break;
                    }
                }
            }
        });
        googleRefundDialog.show();
    }

    /**
     * Fetches the rebilling list from the server with app and pg ids only. There is no running
     * guard and no billing client, and the response data is passed straight through as the success
     * result.
     */
    void getAbnormalRefunds(final NcCallback callback, final MetaData metaData) {
        NcJSONObject requestParams = new NcJSONObject();
        requestParams.put("app_id", NcPlatformSdk.getAppIdInternal());
        requestParams.put("pg_id", NcEnvironment.get().getPgId());

        GooglePaymentApiManager.get().getRebillingList(requestParams, new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                final NcJSONObject extra = httpResponse.getData();
                if (callback != null) {
                    callback.onCompleted(NcResultBuilder.buildSuccess((JSONObject) extra));
                }
            }

            @Override
            public void onError(HttpResponse httpResponse) {
                checkSessionError(httpResponse, new BaseManager.CheckSessionCallback() {
                    @Override
                    public void onCompleted(HttpResponse httpResponse) {
                        if (callback != null) {
                            callback.onCompleted(NcResultBuilder.buildError(metaData.getApiDomain(), httpResponse));
                        }
                    }
                }, metaData);
            }
        }, metaData);
    }

    /**
     * Reports the store purchase state and time of one owned SKU. It does not use the
     * running-payment guard, and the success callback is called directly without client teardown.
     * A missing SKU ends with NO_DATA.
     */
    void runGetPurchaseState(final String goodsKey, final int goodsType, final NcCallback callback, final MetaData metaData) {
        if (checkCommonError(metaData.getApiDomain(), callback)) {
            return;
        }

        Operator operator1 = new Operator() {
            @Override
            public void perform(Object... params) {
                GoogleBillingClientHelper.get().startBillingClientService(new OnBillingClientStartServiceFinishedListener() {
                    @Override
                    public void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult) {
                        if (billingResult.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, billingResult, "restore_for_refund_start_billing_client_service_error", metaData);
                            return;
                        }
                        nextOperator.perform();
                    }
                });
            }
        };

        operator1.setNext(new Operator() {
            @Override
            public void perform(Object... params) {
                // Subscriptions (type 3) are searched among subscription purchases, and every
                // other type among one-time purchases.
                String skuType;
                if (goodsType == 3) {
                    skuType = SkuType.SUBS.getType();
                } else {
                    skuType = SkuType.INAPP.getType();
                }
                GoogleBillingClientHelper.get().queryPurchasesAsync(skuType, new OnPurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                        if (result.getResponseCode() != 0) {
                            handleErrorByBillingResponseCode(callback, result, "run_query_purchase_state_query_purchases_error", metaData);
                            return;
                        }

                        NcPaymentPurchase targetPurchase = null;
                        for (NcPaymentPurchase purchase : purchases) {
                            if (TextUtils.equals(purchase.getSku(), goodsKey)) {
                                targetPurchase = purchase;
                                break;
                            }
                        }

                        if (targetPurchase != null) {
                            int purchaseState = targetPurchase.getPurchaseState();
                            long purchaseTime = targetPurchase.getPurchaseTime();
                            NcJSONObject purchaseInfoJsonObject = new NcJSONObject();
                            purchaseInfoJsonObject.put("purchaseState", purchaseState);
                            purchaseInfoJsonObject.put("purchaseTime", purchaseTime);
                            // The whole purchase is also included as its toString text under
                            // targetPurchase.
                            purchaseInfoJsonObject.put("targetPurchase", targetPurchase.toString());
                            callback.onCompleted(NcResultBuilder.buildSuccess(purchaseInfoJsonObject));
                        } else {
                            sendErrorCallbackAndLog(callback, metaData.getApiDomain(), NcError.Error.NO_DATA, "run_query_purchase_state_no_matched_item_error", "There is no matched purchase item", goodsKey, null, metaData);
                        }
                    }
                });
            }
        });
        operator1.perform();
    }

    /**
     * Overload without goods key or payment id, used where no single SKU applies. Both values
     * reach the log as null.
     */
    void handleErrorByBillingResponseCode(NcCallback callback, NcPaymentBillingResult billingResult, String event, MetaData metaData) {
        handleErrorByBillingResponseCode(callback, billingResult, event, null, null, metaData);
    }

    void handleErrorByBillingResponseCode(NcCallback callback, NcPaymentBillingResult billingResult, String event, String goodsKey, MetaData metaData) {
        handleErrorByBillingResponseCode(callback, billingResult, event, goodsKey, null, metaData);
    }

    /**
     * Turns a non-zero billing response code into an NcError and logs it, filling an empty debug
     * message with the code's name. For example, code 7 with no message becomes
     * IAB_ITEM_ALREADY_OWNED with extra "ITEM_ALREADY_OWNED". Codes without a case reach
     * sendErrorCallbackAndLog with npError still null.
     */
    void handleErrorByBillingResponseCode(NcCallback callback, NcPaymentBillingResult billingResult, String event, String goodsKey, String paymentId, MetaData metaData) {
        // Code 0 is success. The method returns without any callback, so callers have to branch on
        // the code before calling it.
        if (billingResult.getResponseCode() == 0) {
            LogUtils.d(TAG, "This NcPaymentBillingResult could not be proceed.");
            return;
        }
        NcError.Error npError = null;
        int errorCode = billingResult.getResponseCode();
        String extra1 = billingResult.getDebugMessage();

        switch (errorCode) {
            case -3:
                npError = NcError.Error.NETWORK_TIMEOUT;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "SERVICE_TIMEOUT";
                }
                break;
            case -2:
                npError = NcError.Error.NOT_SUPPORTED_FEATURE;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "FEATURE_NOT_SUPPORTED";
                }
                break;
            case -1:
                npError = NcError.Error.NETWORK_NO_CONNECTION;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "SERVICE_DISCONNECTED";
                }
                break;
            case 1:
                npError = NcError.Error.USER_CANCELED;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "USER_CANCELED";
                }
                break;
            case 2:
                npError = NcError.Error.NETWORK_ERROR;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "SERVICE_UNAVAILABLE";
                }
                break;
            case 3:
                npError = NcError.Error.IAB_SETUP;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "BILLING_UNAVAILABLE";
                }
                // Only code 3 removes the payment id stored for the goods key, so a later order
                // for the same SKU starts without it. Callers that pass no goods key call
                // removePaymentId with null.
                NcPreference.removePaymentId(goodsKey);
                LogUtils.d(TAG, "Removed paymentId - goodsKey: " + goodsKey);
                break;
            case 4:
                npError = NcError.Error.IAB_ITEM_UNAVAILABLE;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "ITEM_UNAVAILABLE";
                }
                break;
            case 5:
                npError = NcError.Error.IAB_DEVELOPER_ERROR;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "DEVELOPER_ERROR";
                }
                break;
            case 6:
                npError = NcError.Error.UNKNOWN;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "ERROR";
                }
                break;
            case 7:
                npError = NcError.Error.IAB_ITEM_ALREADY_OWNED;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "ITEM_ALREADY_OWNED";
                }
                break;
            case 8:
                npError = NcError.Error.IAB_ITEM_NOT_OWNED;
                if (TextUtils.isEmpty(extra1)) {
                    extra1 = "ITEM_NOT_OWNED";
                }
                break;
        }

        // The mapped extra text goes into the log's first extra field next to the goods key and
        // payment id, through the shorter error overload.
        sendErrorCallbackAndLog(callback, metaData.getApiDomain(), npError, event, extra1, goodsKey, paymentId, metaData);
    }

    /**
     * Processes unfinished orders one after another. Each order is purchased-and-finished,
     * finished, or skipped according to its status, and the next one starts only from the previous
     * one's callback. Results build up in two arrays that go to the caller's callback once the
     * list is empty.
     */
    class RestoreHandler {

        /**
         * Internal outcomes of parseStatus: the order still needs server completion plus store
         * finish, needs only the store finish, or needs nothing.
         */
        private static final int STATUS_TO_PURCHASE = 1;
        private static final int STATUS_TO_FINISH = 2;
        private static final int STATUS_FINISHED = 3;

        private JSONArray mCompletedOrders;
        private JSONArray mFailedOrders;
        private List<OrderDatum> mUnfinishedOrderDataList;
        private Map<String, Object> mExtraData;
        private MetaData mMetaData;
        private InternalCallback mCallback;

        /**
         * Entries that cannot be read as JSON objects are printed and dropped, so the list may be
         * shorter than the array.
         */
        public RestoreHandler(JSONArray unfinishedOrderDataArray, Map<String, Object> extraData, MetaData metaData) {
            mExtraData = extraData;
            mMetaData = metaData;
            mUnfinishedOrderDataList = new ArrayList<>();
            mCompletedOrders = new JSONArray();
            mFailedOrders = new JSONArray();
            for (int i = 0; i < unfinishedOrderDataArray.length(); i++) {
                try {
                    mUnfinishedOrderDataList.add(
                            OrderDatum.create((JSONObject) unfinishedOrderDataArray.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Must be called once per handler. The callback is stored before restore() starts, and
         * restore() calls it with the completed and failed arrays when done.
         */
        public void process(InternalCallback callback) {
            mCallback = callback;
            this.restore();
        }

        /**
         * Reads the error code and message from an NP error JSON. A missing code becomes 0 and a
         * missing message an empty string, through optInt and optString.
         */
        private void onFail(String goodsKey, JSONObject npError) {
            onFail(goodsKey, npError.optInt("error"), npError.optString("message"));
        }

        /**
         * Each failure is stored as {"pg_goods_key": key, "error": {...}}, with the error built
         * for the handler's API domain.
         */
        private void onFail(String goodsKey, int errorCode, String errorMessage) {
            NcJSONObject failedNcJSONObject = new NcJSONObject();
            failedNcJSONObject.put("pg_goods_key", goodsKey);
            failedNcJSONObject.put("error", NcJSONObject.buildError(mMetaData.getApiDomain(), errorCode, errorMessage));
            mFailedOrders.put(failedNcJSONObject);
        }

        private void onComplete(JSONObject result) {
            mCompletedOrders.put(result);
        }

        /**
         * Maps order status to a restore action. Statuses 5 and 1 need purchase completion, -1, 2
         * and 3 need only the store finish, and everything else, such as 4 or 6, counts as done.
         * For example, an order built with status 5 for a purchase with no stored payment id is
         * sent to purchaseAndFinishOrder.
         */
        private int parseStatus(OrderDatum orderDatum) {
            final int status = orderDatum.getStatus();
            switch (status) {
                case 5:
                case 1:
                    return STATUS_TO_PURCHASE;
                case -1:
                case 2:
                case 3:
                    return STATUS_TO_FINISH;
                default:
                    return STATUS_FINISHED;
            }
        }

        /**
         * Removes the head of the list and dispatches it. Every branch calls restore() again,
         * directly or from a callback, so all orders are visited before mCallback fires. Failures
         * are recorded and do not stop the loop.
         */
        private void restore() {
            if (mUnfinishedOrderDataList.size() > 0) {
                final OrderDatum currentOrderDatum = mUnfinishedOrderDataList.remove(0);
                LogUtils.d(TAG, "processingForRestore - orderDatum : %s", currentOrderDatum.toString());
                switch (parseStatus(currentOrderDatum)) {
                    case STATUS_TO_PURCHASE:
                        purchaseAndFinishOrder(currentOrderDatum, mExtraData, new InternalCallback() {
                            @Override
                            public Object callback(Object... params) {
                                restore();
                                return null;
                            }
                        });
                        break;
                    case STATUS_TO_FINISH:
                        finishOrder(currentOrderDatum, new InternalCallback() {
                            @Override
                            public Object callback(Object... params) {
                                restore();
                                return null;
                            }
                        });
                        break;
                    case STATUS_FINISHED:
                        // Finished orders recurse synchronously, so a long run of them deepens the
                        // call stack without any asynchronous break.
                        restore();
                        break;
                }
            } else {
                mCallback.callback(mCompletedOrders, mFailedOrders);
            }
        }

        /**
         * Finds the owned store purchase for the order's SKU, completes it on the server, then
         * finishes it in the store. Each failure is recorded with onFail and the loop continues
         * through the given callback.
         */
        private void purchaseAndFinishOrder(final OrderDatum orderDatum, Map<String, Object> extraData, final InternalCallback callback) {
            String skuType;
            if (orderDatum.getGoodsType() == 3) {
                skuType = SkuType.SUBS.getType();
            } else {
                skuType = SkuType.INAPP.getType();
            }
            LogUtils.d(TAG, "purchaseAndFinishOrder: " + skuType);

            GoogleBillingClientHelper.get().queryPurchasesAsync(skuType, new OnPurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(NcPaymentBillingResult result, List<NcPaymentPurchase> purchases) {
                    if (result.getResponseCode() != 0) {
                        onFail(orderDatum.getGoodsKey(), result.getResponseCode(), NcError.Error.IAB_PURCHASE_FAIL.toString());
                        callback.callback();
                        return;
                    }

                    NcPaymentPurchase targetPurchase = null;
                    for (NcPaymentPurchase purchase : purchases) {
                        if (TextUtils.equals(purchase.getSku(), orderDatum.getGoodsKey())) {
                            targetPurchase = purchase;
                            break;
                        }
                    }

                    if (targetPurchase == null) {
                        onFail(orderDatum.getGoodsKey(), NcError.Error.NOT_EXIST_INCOMPLETED_PAYMENTS.getErrorCode(), "Purchased item doesn't exist");
                        callback.callback();
                        return;
                    }

                    // Uses the promo endpoint when the payment key or store order id is empty, or
                    // when the store purchase is already acknowledged.
                    if (TextUtils.isEmpty(orderDatum.getPaymentKey()) || TextUtils.isEmpty(targetPurchase.getOrderId()) || targetPurchase.isAcknowledged()) {
                        orderDatum.setIsPromo(true);
                    } 

                    requestCompleteOrder(orderDatum, targetPurchase, extraData, new NcCallback() {
                        @Override
                        public void onCompleted(NcResult ncResult) {
                            if (ncResult.hasError()) {
                                onFail(orderDatum.getGoodsKey(), ncResult.getError());
                                callback.callback();
                                return;
                            }
                            JSONObject resultOrderDatumJsonObject = (JSONObject) ncResult.getData();
                            // The completion result wraps the updated order under order_datum.
                            // That object, now holding status 2 and any new payment key, is what
                            // gets finished.
                            final OrderDatum result = OrderDatum.create(resultOrderDatumJsonObject.optJSONObject("order_datum"));
                            finishOrder(result, callback);
                        }
                    }, mMetaData);
                }
            });
        }

        /**
         * Runs requestGoogleFinishOrder and records the outcome. A success stores the returned
         * order JSON in mCompletedOrders and an error goes to mFailedOrders. Either way the
         * callback continues the loop.
         */
        private void finishOrder(final OrderDatum orderDatum, final InternalCallback callback) {
            requestGoogleFinishOrder(orderDatum, new NcCallback() {
                @Override
                public void onCompleted(NcResult ncResult) {
                    if (ncResult.hasError()) {
                        onFail(orderDatum.getGoodsKey(), ncResult.getError());
                        callback.callback();
                        return;
                    }
                    onComplete((JSONObject) ncResult.getData());
                    callback.callback();
                }
            }, mMetaData);
        }

    }

    /**
     * Immutable pair of a store purchase and the NP error code that flagged it.
     * requestGetUnfinishedOrders fills a list of these, and consumeItemForUnfinishedOrders drains
     * it.
     */
    class ErrorPayment {
        private final NcPaymentPurchase purchase;
        private final int npErrorCode;

        ErrorPayment(NcPaymentPurchase purchase, int npErrorCode) {
            this.purchase = purchase;
            this.npErrorCode = npErrorCode;
        }

        public NcPaymentPurchase getPurchase() {
            return purchase;
        }

        public int getNpErrorCode() {
            return npErrorCode;
        }
    }

}
