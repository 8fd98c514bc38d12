/*
 * Immutable holder for one store purchase: the constructor copies its twelve arguments into final
 * fields and each getter returns one of them unchanged. There are no checks, so null strings and
 * any int state pass straight through. The raw originalJson and its signature are kept next to the
 * individual fields the caller supplied.
 */
package com.sybenex.android.mop.billing.model;

/**
 * A store purchase in the SDK's own terms, so the payment flows do not depend on the billing library's types.
 */
public class NcPaymentPurchase {

    private final String developerPayload;
    private final String orderId;
    private final String originalJson;
    private final String packageName;
    /**
     * Stored as the int the caller passes; this class gives its values no meaning.
     */
    private final int purchaseState;
    private final long purchaseTime;
    private final String purchaseToken;
    private final String signature;
    private final String sku;
    private final boolean acknowledged;
    private final boolean autoRenewing;
    private final int quantity;

    /** sku is the purchase's first product id. */
    public NcPaymentPurchase(String developerPayload, String orderId, String originalJson, String packageName, int purchaseState, long purchaseTime, String purchaseToken, String signature, String sku, boolean acknowledged, boolean autoRenewing, int quantity) {
        // The arguments are positional and several neighbours share a type (String, boolean), so a
        // swapped order still compiles but stores the wrong values.
        this.developerPayload = developerPayload;
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.packageName = packageName;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.sku = sku;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
        this.quantity = quantity;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public int getQuantity() {
        return quantity;
    }
}
