/*
 * Fills the refund dialog with abnormal Google refunds and repays a chosen one. getRefundData
 * fetches them through GooglePaymentManager, turns each rebilling payment into a
 * RefundListViewItem keyed by payment id, and signals the handler when there is at least one. A
 * list button first tries a restore. If the restore yields no successes, the repayment chain runs:
 * it checks for unfinished orders, creates an order, purchases it, then finishes it, and each step
 * starts from the previous step's callback. Each success marks a list item refunded on the main
 * thread, and failed server calls show the refund error alert.
 */
package com.sybenex.android.mop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.RefundDialog;
import com.sybenex.android.mop.internal.RefundListViewItem;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoogleRefundDialog extends RefundDialog {

    private static final String TAG = "GoogleRefundDialog";

    /**
     * Passed to every GooglePaymentManager call and used for the API domain of locally built
     * errors.
     */
    private final MetaData metaData;

    private GoogleRefundDialog(final Context context, final MetaData metaData) {
        super(context);
        this.metaData = metaData;
    }

    public static GoogleRefundDialog build(final Context context, final MetaData metaData) {
        return new GoogleRefundDialog(context, metaData);
    }

    @Override
    protected void getRefundData(final Handler handler) {

        GooglePaymentManager.get().getAbnormalRefunds(new NcCallback() {

            @Override
            public void onCompleted(NcResult result) {
                if (result.isSucceed()) {
                    String jsonData = result.getData().toString();

                    try {
                        JSONObject json = new JSONObject(jsonData);
                        // A missing rebilling_payments key throws JSONException, which is caught
                        // below and shown as an error alert.
                        JSONArray rebillingPayments = (JSONArray) json.get("rebilling_payments");
                        // The map is replaced on each load; a payment id that repeats overwrites
                        // the earlier item.
                        mRefundListViewItemMap = new HashMap<>();

                        int length = rebillingPayments.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject jsonObject = (JSONObject) rebillingPayments.get(index);
                            RefundListViewItem item = new RefundListViewItem();

                            String currencyCode = jsonObject.optString("currency_code");
                            // Dots are removed from both amounts, so "12.50" becomes "1250" before
                            // it is formatted and stored.
                            String paymentAmount = jsonObject.optString("payment_amount").replace(".", "");
                            String pgGoodsPrice = jsonObject.optString("pg_goods_price").replace(".", "");
                            String paymentId = jsonObject.optString("payment_id");
                            String goodsQuantity = jsonObject.optString("pg_goods_quantity");
                            int pgGoodsQuantity;
                            // The pattern accepts only positive whole numbers without a leading
                            // zero: "3" gives 3, while "", "0", "03" or "-1" give the default of
                            // 1.
                            if (!TextUtils.isEmpty(goodsQuantity) && goodsQuantity.matches("^[1-9]+[0-9]*$")) {
                                pgGoodsQuantity = Integer.parseInt(goodsQuantity);
                            } else {
                                pgGoodsQuantity = 1;    // 기본값
                            }
                            String refundQuantity = jsonObject.optString("rebilling_quantity");
                            int rebillingQuantity;

                            // Same check as above, but a value that does not match gives 0, so ""
                            // and "0" both leave the rebilling quantity at 0.
                            if (!TextUtils.isEmpty(refundQuantity) && refundQuantity.matches("^[1-9]+[0-9]*$")) {
                                rebillingQuantity = Integer.parseInt(refundQuantity);
                            } else {
                                rebillingQuantity = 0;
                            }

                            String displayAmount = Utils.convertCurrencySymbolWithAmount(currencyCode, paymentAmount);
                            Utils.convertCurrencySymbolWithAmount(currencyCode, pgGoodsPrice);

                            item.setPaymentId(paymentId);
                            item.setCurrencyCode(currencyCode);
                            item.setPaymentAmount(paymentAmount);
                            item.setDisplayAmount(displayAmount);
                            item.setPgGoodsName(jsonObject.optString("pg_goods_name"));
                            item.setPgGoodsKey(jsonObject.optString("pg_goods_key"));
                            item.setPgPaymentKey(jsonObject.optString("pg_payment_key"));
                            // Every item loaded here is marked repayable.
                            item.setRepaymentAble(true);
                            item.setPgGoodsQuantity(pgGoodsQuantity);
                            item.setRebillingQuantity(rebillingQuantity);

                            String dateString = jsonObject.optString("pg_payment_succeeded");
                            item.setPgPaymentSucceeded(Utils.convertStringToDate(dateString, "yyyy-MM-dd HH:mm"));
                            mRefundListViewItemMap.put(paymentId, item);
                        }
                        LogUtils.d(TAG, "RefundListViewItemMap Size : %d", mRefundListViewItemMap.size());

                        // Keys are added in HashMap iteration order, not server order. With items,
                        // mStatus becomes 1 and message 0 goes to the handler; with none, mStatus
                        // becomes -2 and an alert with no result is shown.
                        if (mRefundListViewItemMap.size() > 0) {
                            mRefundKeyList.addAll(mRefundListViewItemMap.keySet());
                            mStatus = 1;
                            handler.sendEmptyMessage(0);
                        } else {
                            mStatus = -2;
                            showRefundErrorAlert(null);
                        }

                    } catch (JSONException e) {
                        LogUtils.e(TAG, "JSONException : %s", e);
                        showRefundErrorAlert(result);
                    }
                } else {
                    showRefundErrorAlert(result);
                }

            }
        }, metaData);
    }

    /**
     * paymentId and pgGoodsKey identify the clicked item and are kept for the repayment fallback.
     */
    @Override
    protected void onListButtonClickEvent(final String paymentId, final String pgGoodsKey) {
        GooglePaymentManager.get().runRestoreForRefund(new NcCallback() {

            @Override
            public void onCompleted(NcResult result) {
                // Only a result without error is parsed; an error result goes straight to the
                // alert.
                if (!result.hasError()) {
                    NcJSONObject data = result.getData();
                    JSONArray successArray;
                    JSONArray failArray;

                    try {
                        // Both arrays are required; a missing one throws JSONException, which
                        // falls back to repaying the clicked payment.
                        successArray = data.getJSONArray("success");
                        failArray = data.getJSONArray("fail");

                        LogUtils.d(TAG, "successArray : " + successArray);
                        LogUtils.d(TAG, "failArray : " + failArray);

                        // With successes, the list changes only when the fail array is empty, and
                        // successes together with failures change nothing. With no successes, the
                        // clicked payment is repaid instead.
                        if (successArray != null && successArray.length() > 0) {
                            LogUtils.d(TAG, "success- " + successArray);

                            if (failArray.length() == 0) {

                                for (int i = 0; i < successArray.length(); i++) {
                                    // The item updated is the one whose id matches the success
                                    // entry's parent_payment_id, which need not be the clicked
                                    // payment.
                                    final String successPaymentId = ((JSONObject) successArray.get(i)).getString("parent_payment_id");
                                    LogUtils.d(TAG, "payment_id- " + successPaymentId);

                                    final OrderDatum orderDatum = OrderDatum.create(((JSONObject) successArray.get(i)));

                                    // List changes are posted to the main looper so they run on
                                    // the UI thread whichever thread the callback arrives on.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            changeListItemByRefundSuccess(successPaymentId, orderDatum.getQuantity());
                                        }
                                    });
                                }
                            }
                        } else {
                            requestRePayment(paymentId, pgGoodsKey);
                        }

                    } catch (JSONException e) {
                        LogUtils.e(TAG, e.getMessage());
                        requestRePayment(paymentId, pgGoodsKey);
                    }

                } else {
                    showRefundErrorAlert(result);
                }

            }
        }, metaData);
    }

    @Override
    protected void requestRePayment(final String paymentId, final String pgGoodsKey) {
        unFinishedOrder(paymentId, pgGoodsKey);
    }

    /**
     * Repayment is blocked while any unfinished, non-promo order with a payment id exists: mStatus
     * becomes -3 and EXIST_UNFINISHED_ORDER_DATA is shown. Orders that are promo, lack a payment
     * id or fail to parse do not block it, and a missing order_data array counts as none.
     */
    private void unFinishedOrder(final String paymentId, final String pgGoodsKey) {
        GooglePaymentManager.get().getUnfinishedOrders(new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result.isSucceed()) {
                    JSONArray jsonArray = result.getData().optJSONArray("order_data");

                    boolean existUnfinishedOrder = false;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrderDatum orderDatum = OrderDatum.create(jsonArray.optJSONObject(i));
                            if (orderDatum != null && !TextUtils.isEmpty(orderDatum.getPaymentId()) && !orderDatum.isPromo()) {
                                existUnfinishedOrder = true;
                                break;
                            }
                        }
                    }

                    if (existUnfinishedOrder) {
                        mStatus = -3;
                        showRefundErrorAlert(NcError.Error.EXIST_UNFINISHED_ORDER_DATA.getErrorCode(), null);
                    } else {
                        createOrder(paymentId, pgGoodsKey);
                    }
                } else {
                    showRefundErrorAlert(result);
                }

            }
        }, metaData);
    }

    private void createOrder(final String paymentId, final String pgGoodsKey) {
        // Creates a new order for the same goods with a quantity of 1 and passes the refunded
        // payment's id along.
        GooglePaymentManager.get().createOrder(pgGoodsKey, 1, paymentId, null, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                // A null or failed result at this step or any later step stops the chain and shows
                // the alert with that result.
                if (result != null && result.isSucceed()) {
                    JSONObject orderDatumJsonObject = result.getData().optJSONObject("order_datum");
                    purchase(orderDatumJsonObject, paymentId);
                } else {
                    showRefundErrorAlert(result);
                }
            }
        }, metaData);
    }

    private void purchase(final JSONObject orderDatumJsonObject, final String paymentId) {
        GooglePaymentManager.get().runPurchaseForRefund(mContext, orderDatumJsonObject, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result != null && result.isSucceed()) {
                    // The purchase result's order_datum is passed on even when it is absent;
                    // finishOrder reports a null as INVALID_JSON_DATA.
                    JSONObject orderDatumJsonObject = result.getData().optJSONObject("order_datum");
                    finishOrder(orderDatumJsonObject, paymentId);
                } else {
                    showRefundErrorAlert(result);
                }
            }
        }, metaData);
    }

    private void finishOrder(final JSONObject orderDatumJsonObject, final String paymentId) {

        if (orderDatumJsonObject == null) {
            NcResult result = NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA, "orderDatumJsonObject is null");
            showRefundErrorAlert(result);
            return;
        }

        OrderDatum orderDatum;
        try {
            // The object handed in must itself hold the order under a nested order_datum key;
            // without it, the JSONException is reported as INVALID_JSON_DATA using the API domain
            // from metaData.
            orderDatum = OrderDatum.create(((JSONObject) orderDatumJsonObject.get("order_datum")));
        } catch (JSONException e) {
            LogUtils.e(TAG, "JSONException : $s", e);
            NcResult result = NcResultBuilder.buildError(metaData.getApiDomain(), NcError.Error.INVALID_JSON_DATA, e.getMessage());
            showRefundErrorAlert(result);
            return;
        }

        GooglePaymentManager.get().finishOrder(orderDatum, new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                if (result != null && result.isSucceed()) {
                    LogUtils.d(TAG, "refund finish order : paymentId=[%s]", paymentId);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the clicked payment's item is updated with the finished
                            // order's quantity.
                            changeListItemByRefundSuccess(paymentId, orderDatum.getQuantity());
                        }
                    });

                } else {
                    LogUtils.d(TAG, "refund finish order : result - " + result);
                    showRefundErrorAlert(result);
                }
            }
        }, metaData);
    }

}
