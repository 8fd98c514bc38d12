package com.sybenex.android.mop.billing.listener;

import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentPurchase;

import java.util.List;

/**
 * Hears the result of a purchase flow, with the purchases it made (null when none).
 */
public interface OnPurchasesUpdatedListener {
    void onPurchasesUpdated(NcPaymentBillingResult billingResult, List<NcPaymentPurchase> purchases);
}
