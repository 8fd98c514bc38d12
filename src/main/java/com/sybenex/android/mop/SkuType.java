package com.sybenex.android.mop;

import com.android.billingclient.api.BillingClient;

/**
 * Store product types, with the type string the billing library takes.
 */
enum SkuType {
    INAPP(BillingClient.ProductType.INAPP),
    SUBS(BillingClient.ProductType.SUBS);

    private final String type;

    SkuType(String type) {
        this.type = type;
    }

    String getType() {
        return type;
    }
}
