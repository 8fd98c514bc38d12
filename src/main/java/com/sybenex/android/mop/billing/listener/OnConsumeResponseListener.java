package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;

/**
 * Hears the result of consuming a purchase, with the consumed token.
 */
public interface OnConsumeResponseListener {
    void onConsumeResponse(NcPaymentBillingResult billingResult, String purchaseToken);
}
