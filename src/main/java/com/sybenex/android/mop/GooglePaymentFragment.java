/*
 * Runs one Google Play purchase from a fragment with no layout of its own and reports the outcome
 * through InternalCallbackHelper under the GOOGLE_PURCHASE callback id. onCreate reads the order,
 * account, product and subscription-change settings from its arguments. It then either reports a
 * missing game account id or starts the billing flow through GoogleBillingClientHelper. The
 * purchase update is matched against the order's goods key and becomes a success, a deferred
 * success or a billing error, each sent with its payload before the fragment finishes.
 */
package com.sybenex.android.mop;

import android.os.Bundle;
import android.text.TextUtils;

import com.sybenex.android.mop.billing.listener.OnPurchasesUpdatedListener;
import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentPurchase;
import com.sybenex.android.mop.internal.InternalCallbackHelper;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class GooglePaymentFragment extends BaseNcFragment {

    private static final String TAG = "GooglePaymentFragment";

    /**
     * Request code for the billing activity; the same code is passed to finishActivity when state
     * is restored.
     */
    static final int RC_REQUEST = 20001;

    private final InternalCallbackHelper.CallbackId CALLBACK_ID = InternalCallbackHelper.CallbackId.GOOGLE_PURCHASE;

    private OrderDatum orderDatum;
    private String gameAccountId;
    private String skuId;
    private String skuType;
    private String oldPurchaseToken;
    /**
     * Stays at UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY unless the change_mode argument names
     * a ProrationMode constant exactly.
     */
    private ProrationMode prorationMode = ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY;
    private MetaData metaData;

    static final String EXTRA_ORDER_DATUM = "extra_order_datum";
    static final String GAME_ACCOUNT_ID = "game_account_id";
    static final String SKU_ID = "sku_id";
    static final String SKU_TYPE = "sku_type";
    static final String OLD_PRODUCT_ID = "old_pg_goods_key";
    static final String OLD_PURCHASE_TOKEN = "old_purchase_token";
    static final String PRORATION_MODE = "change_mode";
    static final String META_DATA = "meta_data";

    /**
     * First argument of every callback: SUCCESS is followed by the purchase list and order,
     * SUCCESS_DEFERRED by the order, ERROR_BILLING by the billing result, and ERROR_NCERROR by an
     * NcError.Error and a message.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR_BILLING = 1;
    public static final int RESULT_CODE_ERROR_NCERROR = 2;
    public static final int RESULT_CODE_SUCCESS_DEFERRED = 3;

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("getArguments() is null");
        }
        orderDatum = args.getParcelable(EXTRA_ORDER_DATUM);
        gameAccountId = args.getString(GAME_ACCOUNT_ID);
        skuId = args.getString(SKU_ID);
        skuType = args.getString(SKU_TYPE);
        oldPurchaseToken = args.getString(OLD_PURCHASE_TOKEN);

        String inputProrationMode = args.getString(PRORATION_MODE);
        ProrationMode[] prorationArray = ProrationMode.values();
        // valueOf is reached only after an exact, case-sensitive name match, so a null or unknown
        // string leaves the default in place instead of throwing IllegalArgumentException.
        for (ProrationMode pr : prorationArray) {
            if (TextUtils.equals(pr.name(), inputProrationMode)) {
                prorationMode = ProrationMode.valueOf(inputProrationMode);
            }
        }

        Serializable serializable = args.getSerializable(META_DATA);
        if (serializable == null) {
            metaData = MetaData.get();
        } else {
            metaData = (MetaData) serializable;
        }

        // An empty or missing game account id is reported as GAME_ACCOUNT_ID_NOT_FOUND, and no
        // billing flow is launched.
        if (TextUtils.isEmpty(gameAccountId)) {
            sendPurchaseErrorNcError(NcError.Error.GAME_ACCOUNT_ID_NOT_FOUND, "game_account_id is null");
        } else {
            startPurchase();
        }
    }

    @Override
    protected void onFinishActivityWhenRestoreState() {
        getActivity().finishActivity(RC_REQUEST);
    }

    protected void startPurchase() {
        LogUtils.n(TAG, "startPurchase");

        // When the billing client is unavailable, the fragment finishes without sending a result
        // from here.
        if (!GoogleBillingClientHelper.get().isAvailableBillingClient()) {
            LogUtils.i(TAG, "BillingClient is not available.");
            finish();
            return;
        }

        GoogleBillingClientHelper.get().launchBillingFlow(getActivity(), skuId, skuType, gameAccountId, oldPurchaseToken, prorationMode,
                new OnPurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(NcPaymentBillingResult result, List<NcPaymentPurchase> purchaseList) {
                        String purchaseOrderId = null;
                        boolean paymentKeyFlag = false;
                        boolean deferringFlag = false;

                        // Matching needs both an order with a goods key and a purchase list;
                        // otherwise both flags stay false, so a zero response code leads to no
                        // result from this listener.
                        if ((orderDatum != null && orderDatum.getGoodsKey() != null) && purchaseList != null) {
                            LogUtils.d(TAG, "onPurchasesUpdated: Purchase List size: " + purchaseList.size());
                            // Purchases are scanned in list order and the first hit wins: an
                            // auto-renewing, acknowledged purchase marks the result deferred, and
                            // otherwise a purchase whose SKU equals the order's goods key supplies
                            // the Google order id. For example, if an acknowledged renewing
                            // subscription comes ahead of the matching SKU, the result is deferred
                            // and no order id is taken.
                            for (NcPaymentPurchase _purchaseList : purchaseList) {
                                if (_purchaseList.isAutoRenewing() && _purchaseList.isAcknowledged()) {
                                    deferringFlag = true;
                                    paymentKeyFlag = true;
                                    break;
                                }
                                if (TextUtils.equals(orderDatum.getGoodsKey(), _purchaseList.getSku())) {

                                    // 구글 주문번호
                                    purchaseOrderId = _purchaseList.getOrderId();
                                    paymentKeyFlag = true;
                                    break;
                                }
                            }
                        }

                        // 로그 전송
                        PaymentUtils.sendPaymentLog("finish", (orderDatum != null ? orderDatum.getPaymentId() : "null"), (orderDatum != null ? orderDatum.getGoodsKey() : "null"),
                                result, result.getResponseCode(), metaData);

                        // A non-zero response code is reported as a billing error whatever the
                        // flags say; a zero code with no match sends nothing.
                        if (result.getResponseCode() != 0) {
                            sendPurchaseErrorBillingClient(result);
                        } else if (paymentKeyFlag) {
                            if (deferringFlag) {
                                sendPurchaseDeferredSuccess();
                            } else {
                                if (orderDatum != null) {
                                    // The Google order id is stored as the order's payment key
                                    // before the order is passed back with the purchase list.
                                    orderDatum.setPaymentKey(purchaseOrderId);
                                }
                                sendPurchaseSuccess(purchaseList);
                            }

                        }
                    }
                });
    }

    private void sendPurchaseSuccess(List<NcPaymentPurchase> purchaseList) {
        sendPurchaseResult(RESULT_CODE_SUCCESS, purchaseList, orderDatum);
    }

    private void sendPurchaseDeferredSuccess() {
        sendPurchaseResult(RESULT_CODE_SUCCESS_DEFERRED, orderDatum);
    }

    private void sendPurchaseErrorBillingClient(NcPaymentBillingResult result) {
        sendPurchaseResult(RESULT_CODE_ERROR_BILLING, result);
    }

    private void sendPurchaseErrorNcError(NcError.Error error, String errorMessage) {
        sendPurchaseResult(RESULT_CODE_ERROR_NCERROR, error, errorMessage);
    }

    private void sendPurchaseResult(Object... args) {
        InternalCallbackHelper.executeCallback(CALLBACK_ID, args);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destroy sends USER_CANCELED through the same callback id, including after an
        // earlier result was sent.
        destroy();
    }

    private void destroy() {
        sendPurchaseErrorNcError(NcError.Error.USER_CANCELED, NcError.Error.USER_CANCELED.toString());
    }

}
