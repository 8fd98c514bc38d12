package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;

/**
 * Hears the result of connecting to the store's billing service.
 */
public interface OnBillingClientStartServiceFinishedListener {
    void onBillingClientStartServiceFinished(NcPaymentBillingResult billingResult);
}
