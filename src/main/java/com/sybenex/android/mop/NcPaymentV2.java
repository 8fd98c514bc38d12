package com.sybenex.android.mop;

import android.content.Context;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.List;
import java.util.Map;

/**
 * 구글 결제를 처리한다.
 */
public class NcPaymentV2 {
    private static final String TAG = NcPaymentV2.class.getSimpleName();

    /**
     * All API methods are static, and this class is never instantiated.
     */
    private NcPaymentV2() {
        // do nothing
    }

    /**
     * 결제할 상품 목록을 구글 인앱스토어로부터 요청하여 상품 상태(가격, 통화 등)를 동기화한다.
     *
     * @param goodsKeys     동기화 할 상품 정보 키 목록
     * @param goodsType     아이템 구분 타입
     * @param resultHandler {@link NcV2ResultHandler}가 전달된다.
     * @see NcPaymentV2#getItems(List, int, NcCallback, MetaData)
     * @see GoodsType
     */
    public static void getItems(final List<String> goodsKeys, @GoodsType final int goodsType, final NcCallback resultHandler) {
        getItems(goodsKeys, goodsType, resultHandler, null);
    }

    /**
     * 결제할 상품 목록을 구글 인앱스토어로부터 요청하여 상품 상태(가격, 통화 등)를 동기화한다.
     *
     * **Example: "ni_10", "ni_20" 아이템에 대하여 getItems를 호출하는 경우**
     *
     * <pre>{@code
     *
     *   List<String> goodsKeys = new ArrayList<String>() { { add("ni_10"); add("ni_20"); } };
     *  // Consumable type
     *  NcPlatformSdk.getPayment().getItems(goodsKeys, NcPayment.ITEM_TYPE_CONSUMABLE, new NcCallbackAdapter() {
     *      @Override
     *      public void onSuccess(Object object) {
     *          NcResult result = (NcResult)object;
     *          List<NcSkuDetails> nis = (List<NcSkuDetails>) result.getData();
     *      }
     *
     *      @Override
     *      public void onFailure(NcResult result) {
     *          super.onFailure(result);
     *      }
     *  });
     * }</pre>
     *
     * Example 1: 아이템 정보 결과가 다음과 같이 온 경우:
     *
     * <pre>{@code
     * {
     *      "NC_Result": 0,
     *      "data": [
     *           {
     *               "freeTrialPeriod": null,
     *               "title": "10 Gems (SybeNexMobile)",
     *               "typeString": "일회성 구매",
     *               "introductoryPriceAmountMicros": null,
     *               "productId": "ni_10",
     *               "introductoryPrice": null,
     *               "iconUrlString": null,
     *               "subscriptionPeriod": null,
     *               "type": "inapp",
     *               "introductoryPricePeriod": null,
     *               "price": "₩1,100",
     *               "description": "일회성 구매 상품입니다. (SybeNexMobile)",
     *               "originalPrice": "₩1,100",
     *               "priceAmountMicros": 1100000000,
     *               "priceCurrencyCode": "KRW",
     *               "appId": "0",
     *               "originalPriceAmountMicros": 1100000000,
     *               "introductoryPriceCycles": 0
     *           },
     *           {
     *               "freeTrialPeriod": null,
     *               "title": "20 Gems (SybeNexMobile)",
     *               "typeString": "일회성 구매",
     *               "introductoryPriceAmountMicros": null,
     *               "productId": "ni_20",
     *               "introductoryPrice": null,
     *               "iconUrlString": null,
     *               "subscriptionPeriod": null,
     *               "type": "inapp",
     *               "introductoryPricePeriod": null,
     *               "price": "₩2,200",
     *               "description": "일회성 구매 상품입니다. (SybeNexMobile)",
     *               "originalPrice": "₩2,200",
     *               "priceAmountMicros": 2200000000,
     *               "priceCurrencyCode": "KRW",
     *               "appId": "0",
     *               "originalPriceAmountMicros": 2200000000,
     *               "introductoryPriceCycles": 0
     *           }
     *       ],
     *       "NC_ErrorCode": 0
     *  }
     *  }</pre>
     *
     * Example 2: 빌링에서 일치하는 아이템을 찾지 못해 에러가 발생한 경우 혹은 goodsKeys가 null이거나, 개수가 0인 경우
     *
     * <pre>{@code
     *
     * {
     *      "NC_Result": 1,
     *      "NC_ErrorCode": -530,
     *      "NC_ErrorMessage": "Requested product(s) are not available for purchase"
     * }
     * }</pre>
     *
     * Example 3: 아이템은 구글에 등록이 되어있지 않은데 AppId가 다른 아이템을 요청한 경우
     *
     * <pre>{@code
     *
     * {
     *      "NC_Result": 1,
     *      "NcPermission": 0,
     *      "NC_ErrorMessage": "Permission not allowed.",
     *      "NC_ErrorCode": 2
     * }
     * }</pre>
     *
     * @param goodsKeys     동기화 할 상품 정보 키 목록
     * @param goodsType     아이템 구분 타입
     * @param resultHandler {@link NcV2ResultHandler}가 전달된다.
     * @param metaData      To using expansion key
     * @see GoodsType
     */
    public static void getItems(final List<String> goodsKeys, @GoodsType final int goodsType, final NcCallback resultHandler, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "getItems", NcDomain.NcPaymentV2_GetItems);
        // The wrapped callback is the single route for validation errors, goods type errors and
        // the store result.
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        validate.setLog("goodsKeys=%s, goodsType=%d", goodsKeys, goodsType);

        // A null or empty key list stops here without reaching the store.
        validate.addValidator(new NotEmptyValidator("goodsKeys", goodsKeys));

        if (!validate.isValid()) {
            return;
        }

        // The goods type is checked after argument validation, so an empty goodsKeys list is
        // reported first even when the type is also unsupported.
        final NcResult errorResult = NcPaymentV2.checkGoodsType(goodsType, customMetaData.getApiDomain());
        if (errorResult.hasError()) {
            // The type error goes through the wrapped callback like validation failures, and the
            // store manager is never called.
            wrapCallback.onCompleted(errorResult);
            return;
        }

        GooglePaymentManager.get().runGetItems(goodsKeys, goodsType, wrapCallback, customMetaData);
    }

    /**
     * 최신 구매 내역을 서버로 확인하여 전달한다.
     *
     * @param resultHandler {@link NcResult#getDataObject()}가 전달된다.
     * @see NcPaymentV2#restore(boolean, Map, NcCallback, MetaData)
     */
    public static void restore(final NcCallback resultHandler) {
        // Shorthand for restore with refundOnly false, no extra data and no metadata.
        restore(false, null, resultHandler, null);
    }

    /**
     * 최신 구매 내역을 서버로 확인하여 전달한다.
     *
     * @param resultHandler {@link NcResult#getDataObject()}가 전달된다.
     * @param extraData     확장성을 위한 값
     * @see NcPaymentV2#restore(boolean, Map, NcCallback, MetaData)
     */
    public static void restore(final Map<String, Object> extraData, final NcCallback resultHandler) {
        // Same as the shorthand above, but passes the caller's extra data.
        restore(false, extraData, resultHandler, null);
    }

    /**
     * 최신 구매 내역을 서버로 확인하여 전달한다.
     *
     * **Example: p_10, p_21 상품을 구입한 유저가 restore을 호출하는 경우**
     *
     * <pre>{@code
     * NcPlatformSdk.getPayment().restore(new NcCallbackAdapter() {
     *     @Override
     *     public void onSuccess(Object object) {
     *         NcResult result = (NcResult) object;
     *         List<NcConsumedProduct> nis = (List<NcConsumedProduct>) result.getData();
     *     }
     *
     *     @Override
     *     public void onFailure(NcResult result) {
     *         super.onFailure(result);
     *     }
     * });
     * }</pre>
     *
     * <pre>{@code
     * {
     *      "NC_Result": 0,
     *      "data": [
     *           {
     *               "purchaseInternalId": "...",
     *               "developerPayload": null,
     *               "accountKey": "...",
     *               "itemType": "00",
     *               "productId": "p_10",
     *               "type": "inapp",
     *               "orderId": "...",
     *               "purchaseTime": 1591173301972,
     *               "purchaseToken": "...",
     *               "purchaseState": 0,
     *               "revokedTime": 0,
     *               "autoRenewing": false
     *           },
     *           {
     *                "purchaseInternalId": "...",
     *                "developerPayload": null,
     *                "accountKey": "...",
     *                "itemType": "01",
     *                "productId": "p_21",
     *                "type": "legacy",
     *                "orderId": "...",
     *                "purchaseTime": 1594734513000,
     *                "purchaseToken": "...",
     *                "purchaseState": 0,
     *                "revokedTime": 0,
     *                "autoRenewing": false
     *            }
     *       ],
     *       "NC_ErrorCode": 0
     *  }
     *  }</pre>
     *
     * @param refundOnly    환불 가능한 결제만 조회
     * @param extraData     확장성을 위한 값
     * @param resultHandler {@link NcResult#getDataObject()}가 전달된다.
     * @param metaData      To using expansion key
     */
    public static void restore(final boolean refundOnly, final Map<String, Object> extraData,
                               final NcCallback resultHandler, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "restore", NcDomain.NcPaymentV2_Restore);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        Validate validate = new Validate(wrapCallback, customMetaData);
        validate.setLog("refundOnly=%s, extraData=%s", refundOnly, extraData);
        // No validators are added, but isValid still applies the default checks of a two-argument
        // Validate.
        if (!validate.isValid()) {
            return;
        }

        // refundOnly and extraData are passed to the manager unchecked.
        GooglePaymentManager.get().runRestore(refundOnly, extraData, wrapCallback, customMetaData);
    }

    /**
     * 일회성 구매 상품 유형을 아이템 구매 요청한다.
     *
     * @param activity      결제를 수행하기 위한 activity
     * @param goodsKey      상품 정보 키 값
     * @param goodsType     결제하고자 하는 상품 유형
     * @param extraData     확장성을 위한 값
     * @param resultHandler {@link GooglePurchaseResult}가 전달된다.
     * @see NcPaymentV2#purchase(Context, String, int, Map, NcCallback, MetaData)
     * @see GoodsType
     */
    public static void purchase(final Context activity, final String goodsKey, @GoodsType final int goodsType, final Map<String, Object> extraData, final NcCallback resultHandler) {
        purchase(activity, goodsKey, goodsType, extraData, resultHandler, null);
    }

    /**
     * 일회성 구매 상품 유형을 아이템 구매 요청한다.
     *
     * **Example: "ni_10" 상품을 구매하여 CallBack 함수가 호출된 경우**
     *
     * <pre>{@code
     * NcPlatformSdk.getPayment().purchase(
     *     this,
     *     "ni_10",
     *     NcPayment.ITEM_TYPE_CONSUMABLE,
     *     new NcCallbackAdapter() {
     *         @Override
     *         public void onSuccess(Object object) {
     *             NcResult result = (NcResult) object;
     *             NcPayment.NcGooglePurchaseResult data = (NcPayment.NcGooglePurchaseResult) result.getData();
     *         }
     *
     *         @Override
     *         public void onFailure(NcResult result) {
     *             super.onFailure(result);
     *         }
     *     }
     * );
     * }</pre>
     *
     * <pre>{@code
     * {
     *      "NC_Result": 0,
     *      "data": { // Extra data (구글 구매 데이터)
     *           "orderId": "...",
     *           "packageName": "com.sybenexMobile",
     *           "productId": "ni_10",
     *           "purchaseTime": 1552111991,
     *           "purchaseState": 0,
     *           "developerPayload": "asdfasdf",
     *           "purchaseToken": "...",
     *           "accountKey": "...",
     *           "autoRenewing": false,
     *           "type": "inapp"
     *      },
     *      "NC_ErrorCode": 0
     * }
     *
     * {
     *      "NC_Result": 1,
     *      "NC_ErrorCode": -202,
     *      "NC_ErrorMessage": "Purchase process failed: 7:Item already owned"
     * } // 구매 불가능(이미 구매했거나 빚 정산이 필요함)
     *
     * {
     *      "NC_Result": 1,
     *      "NC_ErrorCode": -212,
     *      "NC_ErrorMessage": "Purchase process failed: 7:Item already owned"
     * } // closet에 해당 소모성 아이템이 있기 때문에 구매 불가
     *
     * {
     *      "NC_Result": 1,
     *      "NC_ErrorCode": -0,
     *      "NC_ErrorMessage": "Purchase process failed: 7:Item already owned"
     * } // 결제가 이미 진행 중 (재시도 하면 성공함)
     *
     * }</pre>
     *
     * @param activity      결제를 수행하기 위한 activity
     * @param goodsKey      상품 정보 키 값
     * @param goodsType     결제하고자 하는 상품 유형
     * @param extraData     확장성을 위한 값
     * @param resultHandler {@link GooglePurchaseResult}가 전달된다.
     * @param metaData      To using expansion key
     * @see GoodsType
     */
    public static void purchase(final Context activity, final String goodsKey, @GoodsType final int goodsType, final Map<String, Object> extraData,
                                final NcCallback resultHandler, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "purchase", NcDomain.NcPaymentV2_Purchase);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        // extraData is logged but not validated and may be null.
        validate.setLog("goodsKey=%s, goodsType=%d, extraData=%s", goodsKey, goodsType, extraData);
        // The only check is that the Context is non-null. It is passed on as given, with no check
        // that it is an Activity.
        validate.addValidator(new NotNullValidator("context", activity));
        validate.addValidator(new NotEmptyValidator("goodsKey", goodsKey));
        if (!validate.isValid()) {
            return;
        }
        // The goods type is checked after validation, as in getItems. Only 1 and 3 reach
        // runPurchase.
        final NcResult errorResult = NcPaymentV2.checkGoodsType(goodsType, customMetaData.getApiDomain());
        if (errorResult.hasError()) {
            wrapCallback.onCompleted(errorResult);
            return;
        }

        GooglePaymentManager.get().runPurchase(activity, goodsKey, goodsType, extraData, wrapCallback, customMetaData);
    }

    /**
     * 비정상 결제 현황과 환불 신청을 진행할 수 있는 바텀시트를 노출한다.
     *
     * @param activity      바텀시트를 노출할 대상 activity
     * @param resultHandler {@link AbnormalRefundResult}가 전달된다.
     * @see NcPaymentV2#showAbnormalRefund(Context, NcCallback, MetaData)
     */
    public static void showAbnormalRefund(final Context activity, final NcCallback resultHandler) {
        showAbnormalRefund(activity, resultHandler, null);
    }

    /**
     * 비정상 결제 현황과 환불 신청을 진행할 수 있는 바텀시트를 노출한다.
     *
     * @param activity      바텀시트를 노출할 대상 activity
     * @param resultHandler {@link AbnormalRefundResult}가 전달된다.
     * @param metaData      To using expansion key
     */
    public static void showAbnormalRefund(final Context activity, final NcCallback resultHandler, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "showAbnormalRefund", NcDomain.NcPaymentV2_ShowAbnormalRefund);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        // Only the context is validated before the bottom sheet is requested.
        validate.addValidator(new NotNullValidator("context", activity));

        if (!validate.isValid()) {
            return;
        }

        GooglePaymentManager.get().showAbnormalRefund(activity, wrapCallback, customMetaData);
    }

    /**
     * Only goods types 1 and 3 pass. Any other value, including 2 and 4, yields
     * ITEM_TYPE_NOT_SUPPORTED for the caller's API domain.
     */
    private static NcResult checkGoodsType(@GoodsType final int goodsType, final int apiDomain) {
        if (goodsType == 1
                || goodsType == 3) {
            return NcResultBuilder.buildSuccess();
        } else {
            return NcResultBuilder.buildError(apiDomain, NcError.Error.ITEM_TYPE_NOT_SUPPORTED);
        }
    }

    private static void makeUnfinishedOrder(final Context activity, final String goodsKey, @GoodsType final int goodsType, final Map<String, Object> extraData,
                                            final NcCallback resultHandler, final MetaData metaData) {
        // Tagged with the purchase name and domain, so its logs read as purchase calls.
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "purchase", NcDomain.NcPaymentV2_Purchase);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        validate.setLog("goodsKey=%s, goodsType=%d, extraData=%s", goodsKey, goodsType, extraData);
        validate.addValidator(new NotNullValidator("context", activity));
        validate.addValidator(new NotEmptyValidator("goodsKey", goodsKey));
        // The range 1 to 4 is checked with RangeValidator instead of checkGoodsType. Types 2 and 4
        // pass here, while purchase rejects them.
        validate.addValidator(new RangeValidator("goodsType", goodsType).setMin(1).setMax(4));
        if (!validate.isValid()) {
            return;
        }

        GooglePaymentManager.get().makeUnfinishedOrderForTest(activity, goodsKey, goodsType, extraData, wrapCallback, customMetaData);
    }

    private static void getPurchaseState(final String goodsKey, @GoodsType final int itemType,
                                         final NcCallback resultHandler, final MetaData metaData) {
        // Tagged as "getItemsWithType" under the GetItems domain, so its logs group with getItems.
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "getItemsWithType", NcDomain.NcPaymentV2_GetItems);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        final Validate validate = new Validate(wrapCallback, customMetaData);
        validate.setLog("goodsKey=%s", goodsKey);
        // The single key is validated under the field name "goodsKeys".
        validate.addValidator(new NotEmptyValidator("goodsKeys", goodsKey));
        // Same 1 to 4 range as makeUnfinishedOrder, which is wider than checkGoodsType allows.
        validate.addValidator(new RangeValidator("goodsType", itemType).setMin(1).setMax(4));
        if (!validate.isValid()) {
            return;
        }

        GooglePaymentManager.get().runGetPurchaseState(goodsKey, itemType, wrapCallback, customMetaData);
    }

    private static void getItemsWithoutSession(final List<String> goodsKeys, @GoodsType final int goodsType, final NcCallback resultHandler, final MetaData metaData) {
        final MetaData customMetaData = MetaData.get(metaData).setApiInfo(TAG, "getItems", NcDomain.NcPaymentV2_GetItems);
        final NcCallback wrapCallback = ApiLogHelper.wrap(resultHandler, customMetaData);

        // 세션 체크를 하지 않는 예외 케이스
        final Validate validate = new Validate(wrapCallback, customMetaData, false);
        validate.setLog("goodsKeys=%s, goodsType=%d", goodsKeys, goodsType);
        // The key list is still required even with the session check off.
        validate.addValidator(new NotEmptyValidator("goodsKeys", goodsKeys));
        if (!validate.isValid()) {
            return;
        }

        // Same goods type rule as getItems: only 1 and 3.
        final NcResult errorResult = NcPaymentV2.checkGoodsType(goodsType, customMetaData.getApiDomain());
        if (errorResult.hasError()) {
            wrapCallback.onCompleted(errorResult);
            return;
        }
        // Calls the runGetItems overload with a leading boolean, passed as false here; getItems
        // uses the overload without it.
        GooglePaymentManager.get().runGetItems(false, goodsKeys, goodsType, wrapCallback, customMetaData);
    }
}
