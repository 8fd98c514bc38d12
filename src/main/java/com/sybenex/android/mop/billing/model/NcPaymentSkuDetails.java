/*
 * Immutable holder for one store product: seventeen constructor arguments go into final fields and
 * each getter returns one as given, with no checks or conversion. Prices come in pairs of a
 * display string and a micros amount, for the current, original and introductory price, and
 * priceCurrencyCode names the currency of those amounts.
 */
package com.sybenex.android.mop.billing.model;

/**
 * A store product with its prices in the SDK's own terms. Amounts are in micros (1,990,000 is 1.99); a missing period or price is null or 0.
 */
public class NcPaymentSkuDetails {

    private final String description;
    private final String freeTrialPeriod;
    private final String iconUrl;
    private final String introductoryPrice;
    private final long introductoryPriceAmountMicros;
    private final int introductoryPriceCycles;
    private final String introductoryPricePeriod;
    /**
     * The raw product data as given, kept next to the separate fields.
     */
    private final String originalJson;
    private final String originalPrice;
    private final long originalPriceAmountMicros;
    private final String price;
    /**
     * Divide by 1,000,000 to get the amount: 4,990,000 micros is 4.99 in priceCurrencyCode, while
     * long division by 1,000,000 gives 4 and drops the cents, so keep the long or use a decimal
     * type for arithmetic.
     */
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String sku;
    /**
     * subscriptionPeriod, freeTrialPeriod and introductoryPricePeriod are stored as strings
     * without parsing.
     */
    private final String subscriptionPeriod;
    private final String title;
    private final String type;

    /** type is the store product type (inapp or subs). */
    public NcPaymentSkuDetails(String description, String freeTrialPeriod, String iconUrl, String introductoryPrice, long introductoryPriceAmountMicros, int introductoryPriceCycles, String introductoryPricePeriod, String originalJson, String originalPrice, long originalPriceAmountMicros, String price, long priceAmountMicros, String priceCurrencyCode, String sku, String subscriptionPeriod, String title, String type) {
        // Seventeen positional arguments, most of them String, so swapping two compiles silently;
        // callers must keep this exact order.
        this.description = description;
        this.freeTrialPeriod = freeTrialPeriod;
        this.iconUrl = iconUrl;
        this.introductoryPrice = introductoryPrice;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.originalJson = originalJson;
        this.originalPrice = originalPrice;
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.sku = sku;
        this.subscriptionPeriod = subscriptionPeriod;
        this.title = title;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public int getIntroductoryPriceCycles() {
        return introductoryPriceCycles;
    }

    public String getIntroductoryPricePeriod() {
        return introductoryPricePeriod;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public long getOriginalPriceAmountMicros() {
        return originalPriceAmountMicros;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
