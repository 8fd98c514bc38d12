package com.sybenex.android.mop;

import com.android.billingclient.api.BillingFlowParams;

/**
 * How a subscription change is charged; the name is what callers pass, the type what the billing
 * library takes.
 */
enum ProrationMode {
    UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY(BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY),
    IMMEDIATE_WITH_TIME_PRORATION(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION),
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE),
    IMMEDIATE_WITHOUT_PRORATION(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION),
    DEFERRED(BillingFlowParams.ProrationMode.DEFERRED),
    IMMEDIATE_AND_CHARGE_FULL_PRICE(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE);

    private final int type;

    ProrationMode(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }
}
