package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentPurchase;

import java.util.List;

/**
 * 안드로이드와 스토어 자체의 상품 및 구매이력 확인을 위한 Listener
 *
 */
public interface OnPurchasesResponseListener {
    /**
     * 상품 및 구매이력을 확인 한다.
     *
     * @param billingResult 상품 및 구매이력 결과
     */
    void onQueryPurchasesResponse(NcPaymentBillingResult billingResult, List<NcPaymentPurchase> list);
}
