package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentSkuDetails;

import java.util.List;

/**
 * Hears the result of a product details query (null list when none).
 */
public interface OnSkuDetailsResponseListener {
    void onSkuDetailsResponse(NcPaymentBillingResult billingResult, List<NcPaymentSkuDetails> skuDetailsList);
}
