package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;

/**
 * Hears the result of acknowledging a purchase.
 */
public interface OnAcknowledgeResponseListener {
    void onAcknowledgeResponse(NcPaymentBillingResult billingResult);
}
