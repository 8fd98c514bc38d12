package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.billing.BillingStatus;
import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 결제 관련 module들이 공통으로 사용하는 Util들을 제공합니다.
 */
class PaymentUtils {
    private static final String TAG = PaymentUtils.class.getSimpleName();

    /**
     * 응답 값을 생성하고 연동앱에 전달하기 위해 사용되는 메서드입니다.
     *
     * @param callback NcCallback
     * @param orderDatum OrderDatum
     */
    static void sendOrderDatumWithNcCallback(NcCallback callback, OrderDatum orderDatum) {
        sendOrderDatumWithNcCallback(callback, orderDatum, null);
    }

    /**
     * 응답 값을 생성하고 연동앱에 전달하기 위해 사용되는 메서드입니다.
     *
     * @param callback NcCallback
     * @param orderDatum OrderDatum
     */
    static void sendOrderDatumWithNcCallback(NcCallback callback, OrderDatum orderDatum, NcJSONObject resultData) {
        // Stays null when there is no order, so the callback gets a result with no order_datum
        // entry.
        NcJSONObject result = null;

        if (orderDatum != null) {
            result = new NcJSONObject();
            result.put("order_datum", orderDatum.toJsonObject());
        }

        executeCallbackInternal(callback, result, resultData);
    }

    /**
     * 응답 값을 생성하고 연동앱에 전달하기 위해 사용되는 메서드입니다.
     *
     * @param callback NcCallback
     * @param orderDatumList 미완료 주문 목록
     */
    static void sendUnfinishedOrderDataWithNcCallback(NcCallback callback, JSONArray orderDatumList) {
        NcJSONObject result = new NcJSONObject();
        result.put("order_data", orderDatumList);

        executeCallbackInternal(callback, result, null);
    }

    /**
     * NcJSONObject 를 파라미터에 담아서 NcCallback 을 실행합니다.
     *
     * @param callback 콜백
     * @param ncJSONObject 콜백의 파라미터에 담을 NcJSONObject
     */
    private static void executeCallbackInternal(NcCallback callback, NcJSONObject ncJSONObject, NcJSONObject resultData) {
        // A null callback drops the result silently.
        if (callback != null) {
            callback.onCompleted(NcResultBuilder.build(ncJSONObject, resultData));
        }
    }

    /**
     * developerPayload에서 가맹점 결제 아이디(paymentId)를 반환합니다.
     * JSON 형식이 아니면 developerPayload를 그대로 반환합니다.
     * @param developerPayload developerPayload
     * @return paymentId(가맹점 결제 아이디)
     */
    public static String getPaymentIdByDeveloperPayload(String developerPayload) {

        LogUtils.d(TAG, "developer payload : %s", developerPayload);
        // Null or empty payload yields null.
        if (TextUtils.isEmpty(developerPayload)) {
            return null;
        }

        // Non-JSON payloads, including JSON arrays, are returned unchanged as the payment id.
        String paymentId = developerPayload;

        try {
            JSONObject jsonObject = new JSONObject(developerPayload);
            // A JSON object without "pid" gives the empty string, not null and not the raw
            // payload.
            paymentId = jsonObject.optString("pid");
        } catch (JSONException e) {
            LogUtils.e(TAG, "getPaymentIdByDeveloperPayload JSON Exception: " + e);
        }

        return paymentId;
    }

    static void sendPaymentLog(String title, String paymentId, String goodsKey, NcPaymentBillingResult billingResult, int errorCode, MetaData metaData) {
        StringBuilder stringBuilder = new StringBuilder();

        // Reported as success only when a billing result exists and its response code is 0.
        boolean result = false;
        if (billingResult != null) {
            stringBuilder.append(billingResult.toString());
            result = (billingResult.getResponseCode() == 0);
        }

        // An errorCode of 0 adds nothing to the message.
        if (errorCode != 0) {
            stringBuilder.append(" : NP errorCode[");
            stringBuilder.append(errorCode);
            stringBuilder.append("]");
        }

        LogUtils.d(TAG, "customName=%s, paymentId=%s, goodsKey=%s, result=%s, message=%s", title, paymentId, goodsKey, result, stringBuilder.toString());

        NcLogger.sendSdkCustomPaymentLog(title, paymentId, goodsKey, result, stringBuilder.toString(), null, metaData);
    }

    static void sendPaymentExceptionLog(String title, String paymentId, String goodsKey, String message, String purchase, MetaData metaData) {
        LogUtils.d(TAG, "customName=%s, paymentId=%s, goodsKey=%s, message=%s, purchase=%s", title, paymentId, goodsKey, message, purchase);

        NcLogger.sendSdkCustomPaymentLog(title, paymentId, goodsKey, false, message, purchase, metaData);
    }

    /**
     * checkPaymentRunning.
     * @param offset 결제 구분값
     * @param callback 결제 결과를 전달받을 callback
     * @return PaymentRunning 상태
     */
    static boolean checkPaymentRunning(int offset, NcCallback callback) {
        // When a payment is already running, the caller gets TOO_BUSY through the callback and
        // this returns true so it can stop before starting another.
        if (BillingStatus.getInstance().isRunningStatusWithoutExceptDomains()) {
            LogUtils.d(TAG, "checkPaymentRunning Warning : Payment is running.");

            if (callback != null) {
                callback.onCompleted(NcResultBuilder.buildError(
                        offset,
                        NcError.Error.TOO_BUSY,
                        BillingStatus.getInstance().getRunningMethod().concat(" is too busy.")
                ));
            }

            return true;
        }

        return false;
    }

    /**
     * paymentRunningStart.
     * @param offset 결제 구분값
     */
    static void startPaymentRunning(int offset) {
        LogUtils.d(TAG, "paymentRunningStart isRunning=%b, domain=%s", BillingStatus.getInstance().isRunning(), offset);
        // Marks this offset as running; pair with stopPaymentRunning for the same offset.
        BillingStatus.getInstance().putRunningStatus(offset, true);
    }

    /**
     * paymentRunningStop.
     * @param offset 결제 구분값
     */
    static void stopPaymentRunning(int offset) {
        LogUtils.d(TAG, "paymentRunningStop isRunning=%b", BillingStatus.getInstance().isRunning());

        // Only clears the flag when this offset is marked running; other offsets are left as they
        // are.
        if (BillingStatus.getInstance().isRunningStatus(offset)) {
            BillingStatus.getInstance().putRunningStatus(offset, false);
        }
    }

    static boolean isPaymentRunning() {
        return BillingStatus.getInstance().isRunningStatus();
    }
}
