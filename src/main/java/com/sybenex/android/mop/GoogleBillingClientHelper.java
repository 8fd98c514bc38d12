/*
 * Wraps the Google Play Billing library in one process-wide instance that owns a single
 * BillingClient and converts each library result into the SDK's NcPayment result, purchase and
 * product-detail models. Callers run startBillingClientService first to build and connect the
 * client. The query, consume, acknowledge and launch methods then use that same client as it
 * stands, so they need a prior start. Purchase results from a launched flow come back through
 * onPurchasesUpdated, which forwards them to the listener stored by the latest launchBillingFlow
 * call. destroy ends the connection and drops the client unless a payment is marked as running, so
 * a later start builds a fresh client.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.sybenex.android.mop.billing.listener.OnAcknowledgeResponseListener;
import com.sybenex.android.mop.billing.listener.OnBillingClientStartServiceFinishedListener;
import com.sybenex.android.mop.billing.listener.OnConsumeResponseListener;
import com.sybenex.android.mop.billing.listener.OnPurchasesResponseListener;
import com.sybenex.android.mop.billing.listener.OnPurchasesUpdatedListener;
import com.sybenex.android.mop.billing.listener.OnSkuDetailsResponseListener;
import com.sybenex.android.mop.billing.model.NcPaymentBillingResult;
import com.sybenex.android.mop.billing.model.NcPaymentPurchase;
import com.sybenex.android.mop.billing.model.NcPaymentSkuDetails;
import com.sybenex.android.mop.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class is registered as the PurchasesUpdatedListener of the client it builds, so the billing
 * library calls back into this instance for every purchase update from that client.
 */
public class GoogleBillingClientHelper implements PurchasesUpdatedListener {
    private static final String TAG = GoogleBillingClientHelper.class.getSimpleName();
    /**
     * Created lazily by get(). It is volatile so that the double-checked locking there publishes a
     * fully constructed instance to other threads.
     */
    private static volatile GoogleBillingClientHelper mInstance = null;
    /**
     * Null until startBillingClientService builds it, and null again after destroy ends the
     * connection. The query, consume, acknowledge and launch methods use it without a null check.
     */
    private BillingClient billingClient;
    /**
     * Set by launchBillingFlow and replaced on each call, so only the most recent caller receives
     * purchase updates, including those the library reports later.
     */
    private OnPurchasesUpdatedListener purchasesUpdatedListenerForClient = null;

    private GoogleBillingClientHelper() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    static GoogleBillingClientHelper get() {

        if (mInstance == null) {
            synchronized (GoogleBillingClientHelper.class) {
                if (mInstance == null) {
                    mInstance = new GoogleBillingClientHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Runs for success and failure alike, so the listener has to inspect the response code
        // itself.
        NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                .setResponseCode(billingResult.getResponseCode())
                .setDebugMessage(billingResult.getDebugMessage())
                .build();

        List<NcPaymentPurchase> resultPurchases = null;
        // A null purchases list is passed on as null, not as an empty list.
        if(purchases != null) {
            resultPurchases = new ArrayList<>();
            for(Purchase purchase: purchases) {
                String productId = null;
                // Only the first product id of each purchase is kept, and a purchase listing none
                // gets a null productId. For example, a purchase of products A and B yields a
                // model carrying only A.
                if(purchase.getProducts().size() > 0) {
                    productId = purchase.getProducts().get(0);
                }
                resultPurchases.add(new NcPaymentPurchase(
                        purchase.getDeveloperPayload(),
                        purchase.getOrderId(),
                        purchase.getOriginalJson(),
                        purchase.getPackageName(),
                        purchase.getPurchaseState(),
                        purchase.getPurchaseTime(),
                        purchase.getPurchaseToken(),
                        purchase.getSignature(),
                        productId,
                        purchase.isAcknowledged(),
                        purchase.isAutoRenewing(),
                        purchase.getQuantity()
                ));
            }
        }

        purchasesUpdatedListenerForClient.onPurchasesUpdated(result, resultPurchases);
    }

    /**
     * Synchronized with startBillingClientService, so building and tearing down the client cannot
     * interleave.
     */
    synchronized void destroy() {
        LogUtils.d(TAG, "TEST destroy called. billingClient: "+billingClient
                +", billingClient is ready: "+ (billingClient != null ? billingClient.isReady() : "null")
                +", PaymentUtils.isPaymentRunning(): "+PaymentUtils.isPaymentRunning());
        // A client that exists but is not ready is left in place, so a later start reuses it and
        // calls startConnection on it again.
        if (billingClient != null && billingClient.isReady()) {
            if(PaymentUtils.isPaymentRunning()) {
                // We are now connected to the Google Play.
                // should not endConnection yet.
                // There may be on-going transactions which are not yet notified
                return;
            }
            // Clearing the field after endConnection makes the next startBillingClientService
            // build a new client instead of reusing the ended one.
            billingClient.endConnection();
            billingClient = null;
            LogUtils.d(TAG, "TEST destroyed");
        }
    }

    /**
     * Builds the client on first use, then either reports success at once or connects
     * asynchronously. Because the same listener is kept by the connection callback, any later
     * disconnect reported by the library also calls it, with -1.
     */
    synchronized void startBillingClientService(OnBillingClientStartServiceFinishedListener billingClientStartServiceFinishedListener) {
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(NcPlatformSdk.getApplicationContext());
            // The billing library requires pending purchases to be enabled before build().
            builder.enablePendingPurchases();
            // Routes purchase updates for this client to onPurchasesUpdated above.
            builder.setListener(this);
            billingClient = builder.build();
        }

        // Response code 0 is the library's OK code. An already connected client skips
        // startConnection and reports OK with no debug message.
        if (billingClient.isReady()) {
            LogUtils.d(TAG, "BillingClient is already ready.");
            billingClientStartServiceFinishedListener
                    .onBillingClientStartServiceFinished(NcPaymentBillingResult.newBuilder()
                            .setResponseCode(0)
                            .build());
        } else {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                            .setResponseCode(billingResult.getResponseCode())
                            .setDebugMessage(billingResult.getDebugMessage())
                            .build();
                    billingClientStartServiceFinishedListener.onBillingClientStartServiceFinished(result);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Disconnection is reported with -1, the library's SERVICE_DISCONNECTED code,
                    // and carries no debug message.
                    billingClientStartServiceFinishedListener
                            .onBillingClientStartServiceFinished(NcPaymentBillingResult.newBuilder()
                                    .setResponseCode(-1)
                                    .build());
                }
            });
        }
    }

    /**
     * Builds one Product entry per id, all with the same type, and sends them in a single request
     * whose results arrive on listener. An IllegalArgumentException from the params builders
     * propagates to the callers, which catch it.
     */
    private void queryProductDetailsListAsyncWithType(List<String> productIdList, String productType, ProductDetailsResponseListener listener)
            throws IllegalArgumentException {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for(String product: productIdList) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(productType)
                    .build());
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

    // wrappers
    void querySkuDetailsAsyncWithType(List<String> productIdList, String productType, OnSkuDetailsResponseListener skuDetailsResponseListener) {
        // The shortcut only applies to a ready client: a null or empty id list is answered at once
        // with OK and an empty list, and no request is made. On a client that is not ready, the
        // list goes on to the query as it is.
        if(billingClient.isReady() && (productIdList == null || productIdList.size() == 0)) {
            skuDetailsResponseListener.onSkuDetailsResponse(NcPaymentBillingResult.newBuilder()
                    .setResponseCode(0)
                    .build(), new ArrayList<>());
            return;
        }
        try {
            queryProductDetailsListAsyncWithType(productIdList, productType, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                            .setResponseCode(billingResult.getResponseCode())
                            .setDebugMessage(billingResult.getDebugMessage())
                            .build();

                    List<NcPaymentSkuDetails> resultProductDetailsList = null;
                    // A non-empty response is converted. An empty one leaves the list null, so the
                    // listener receives null rather than an empty list.
                    if(productDetailsList.size() > 0) {
                        resultProductDetailsList = new ArrayList<>();
                        for(ProductDetails productDetails: productDetailsList) {
                            String priceCurrencyCode = null;
                            String oneTimePurchaseOfferDetailsFormattedPrice = null;
                            long oneTimePurchaseOfferDetailsPrice = 0;
                            String freeTrialPeriod = null;
                            String introductoryPrice = null;
                            long introductoryPriceValue = 0;
                            int introductoryPriceCycles = 0;
                            String introductoryPricePeriod = null;
                            String subscriptionPeriod = null;

                            // In-app products take their price, micros and currency from the
                            // one-time offer. Every other type is read as a subscription.
                            if(TextUtils.equals(productDetails.getProductType(), BillingClient.SkuType.INAPP)) {
                                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                                if(oneTimePurchaseOfferDetails != null) {
                                    oneTimePurchaseOfferDetailsFormattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                                    oneTimePurchaseOfferDetailsPrice = oneTimePurchaseOfferDetails.getPriceAmountMicros();
                                    priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                                }
                            }
                            else {
                                // Only the first subscription offer is examined.
                                if(productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().size() > 0) {
                                    List<ProductDetails.PricingPhase> pricingPhaseList = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                                    // FINITE_RECURRING phases fill the introductory fields, and a
                                    // zero price marks a free trial; the INFINITE_RECURRING phase
                                    // fills the regular price fields. Example: phases [P1W at 0
                                    // for 1 cycle, P1M at 4990000 micros] give freeTrialPeriod
                                    // P1W, subscriptionPeriod P1W, introductoryPriceValue 0,
                                    // introductoryPriceCycles 1, introductoryPricePeriod P1M and
                                    // price 4990000.
                                    for (ProductDetails.PricingPhase p : pricingPhaseList) {
                                        if (p.getRecurrenceMode() == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                                            introductoryPriceValue = p.getPriceAmountMicros();
                                            introductoryPrice = p.getFormattedPrice();
                                            introductoryPriceCycles = p.getBillingCycleCount();
                                            subscriptionPeriod = p.getBillingPeriod();
                                            if (introductoryPriceValue == 0) {
                                                // Free trial period.
                                                freeTrialPeriod= p.getBillingPeriod();
                                            }
                                        } else if(p.getRecurrenceMode() == ProductDetails.RecurrenceMode.INFINITE_RECURRING){
                                            introductoryPricePeriod = p.getBillingPeriod();
                                            oneTimePurchaseOfferDetailsFormattedPrice = p.getFormattedPrice();
                                            oneTimePurchaseOfferDetailsPrice = p.getPriceAmountMicros();
                                            priceCurrencyCode = p.getPriceCurrencyCode();
                                        }
                                        // The loop stops once both a finite and an infinite phase
                                        // have been read. Until then, a later finite phase
                                        // overwrites the values from an earlier one.
                                        if(!TextUtils.isEmpty(introductoryPricePeriod) && !TextUtils.isEmpty(subscriptionPeriod)) {
                                            break;
                                        }
                                    }
                                }
                            }

                            // The same formatted price and micros pair is passed in two positions,
                            // the third argument is always null, and productDetails.toString()
                            // fills the slot after subscriptionPeriod.
                            resultProductDetailsList.add(new NcPaymentSkuDetails(
                                    productDetails.getDescription(),
                                    freeTrialPeriod,
                                    null,
                                    introductoryPrice, // Possibly null
                                    introductoryPriceValue, // 0 if no such period
                                    introductoryPriceCycles, // 0 if no such period
                                    subscriptionPeriod,
                                    productDetails.toString(),
                                    oneTimePurchaseOfferDetailsFormattedPrice,
                                    oneTimePurchaseOfferDetailsPrice,
                                    oneTimePurchaseOfferDetailsFormattedPrice,
                                    oneTimePurchaseOfferDetailsPrice,
                                    priceCurrencyCode,
                                    productDetails.getProductId(),
                                    introductoryPricePeriod,
                                    productDetails.getTitle(),
                                    productDetails.getProductType()
                            ));
                        }
                    }

                    skuDetailsResponseListener.onSkuDetailsResponse(result, resultProductDetailsList);
                }
            });
        }
        catch (IllegalArgumentException ex) {
            // A builder rejection is reported to the listener as ERROR with a null list instead of
            // being thrown to the caller.
            LogUtils.e(TAG, "IllegalArgumentException at querySkuDetailsAsyncWithType: "+ex.getMessage());
            skuDetailsResponseListener.onSkuDetailsResponse(NcPaymentBillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .build(), null);
        }
    }

    void queryPurchasesAsync(String productType, OnPurchasesResponseListener listener) {
        // A null type falls back to the type string of SkuType.INAPP.
        if(productType == null) {
            productType = SkuType.INAPP.getType();
        }

        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(productType).build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                        .setResponseCode(billingResult.getResponseCode())
                        .setDebugMessage(billingResult.getDebugMessage())
                        .build();
                // Unlike onPurchasesUpdated, this always hands the listener a list, which is empty
                // when no purchases are returned.
                List<NcPaymentPurchase> resultPurchases = new ArrayList<>();
                for(Purchase purchase: purchases) {
                    String productId = null;
                    if(purchase.getProducts().size() > 0) {
                        productId = purchase.getProducts().get(0);
                    }
                    resultPurchases.add(new NcPaymentPurchase(
                            purchase.getDeveloperPayload(),
                            purchase.getOrderId(),
                            purchase.getOriginalJson(),
                            purchase.getPackageName(),
                            purchase.getPurchaseState(),
                            purchase.getPurchaseTime(),
                            purchase.getPurchaseToken(),
                            purchase.getSignature(),
                            productId,
                            purchase.isAcknowledged(),
                            purchase.isAutoRenewing(),
                            purchase.getQuantity()
                    ));
                }
                listener.onQueryPurchasesResponse(result, resultPurchases);
            }
        });
    }

    /**
     * Consuming a purchase releases the user's ownership of it so it can be bought again. The
     * token the library passes back is handed through unchanged.
     */
    void consumeAsync(String purchaseToken, OnConsumeResponseListener listener) {
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        ConsumeParams consumeParams = builder.build();

        ConsumeResponseListener internalListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                        .setResponseCode(billingResult.getResponseCode())
                        .setDebugMessage(billingResult.getDebugMessage())
                        .build();
                listener.onConsumeResponse(result, outToken);
            }
        };
        billingClient.consumeAsync(consumeParams, internalListener);
    }

    /**
     * Acknowledges a purchase through Google Play. The listener receives only the converted
     * result, with no token.
     */
    void acknowledge(String purchaseToken, OnAcknowledgeResponseListener listener) {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();

        AcknowledgePurchaseResponseListener internalListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                NcPaymentBillingResult result = NcPaymentBillingResult.newBuilder()
                        .setResponseCode(billingResult.getResponseCode())
                        .setDebugMessage(billingResult.getDebugMessage())
                        .build();
                listener.onAcknowledgeResponse(result);
            }
        };
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, internalListener);
    }

    /**
     * Looks up the single product first, then launches the Play purchase screen from inside the
     * lookup callback. The purchase outcome arrives later through onPurchasesUpdated, and lookup
     * or builder failures go to the same listener as ERROR with a null list.
     */
    void launchBillingFlow(Activity activity,
                           String productId,
                           String productType,
                           String gameAccountId,
                           String oldPurchaseToken,
                           ProrationMode prorationMode,
                           OnPurchasesUpdatedListener purchasesUpdatedListenerForClient) {
        // Stored before the lookup so that both failure paths below and any later purchase updates
        // reach this listener.
        this.purchasesUpdatedListenerForClient = purchasesUpdatedListenerForClient;

        try {
            queryProductDetailsListAsyncWithType(
                    Collections.singletonList(productId),
                    productType,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                            // A failed response and an empty result are treated alike, as a
                            // product that cannot be found.
                            if ((billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                                    || (productDetailsList.size() <= 0)) {
                                GoogleBillingClientHelper.this.purchasesUpdatedListenerForClient.onPurchasesUpdated(NcPaymentBillingResult.newBuilder()
                                        .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                                        .setDebugMessage("Cannot find product::" + productId)
                                        .build(), null);
                                return;
                            }
                            BillingFlowParams.ProductDetailsParams.Builder productDetailsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetailsList.get(0));

                            // Only subscriptions get an offer token, and only when findOfferToken
                            // returns a non-empty one. In-app products go into the flow without
                            // one.
                            if (TextUtils.equals(productDetailsList.get(0).getProductType(), BillingClient.SkuType.SUBS)) {
                                String offerToken = findOfferToken(productDetailsList.get(0));
                                if (offerToken != null && !offerToken.isEmpty()) {
                                    productDetailsBuilder.setOfferToken(offerToken);
                                }
                            }

                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

                            productDetailsParamsList.add(productDetailsBuilder.build());

                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                            flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList);
                            flowParamsBuilder.setObfuscatedAccountId(gameAccountId);

                            // A subscription replacement is requested only when there is a
                            // previous token and a known proration mode. Otherwise the flow is a
                            // plain new purchase.
                            if (!TextUtils.isEmpty(oldPurchaseToken) && prorationMode != ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY) {
                                BillingFlowParams.SubscriptionUpdateParams updateParams =
                                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldPurchaseToken(oldPurchaseToken)
                                                .setReplaceProrationMode(prorationMode.getType())
                                                .build();
                                flowParamsBuilder.setSubscriptionUpdateParams(updateParams);
                            }

                            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                            // Launch the billing flow
                            BillingResult billingResultForLaunch = billingClient.launchBillingFlow(activity, billingFlowParams);
                            // A non-zero launch code is only logged. No listener is called from
                            // this point.
                            if (billingResultForLaunch.getResponseCode() != 0) {
                                LogUtils.e(TAG, "launchBillingFlow is failed. "
                                        + billingResultForLaunch.getResponseCode());
                            }
                        }
                    });
        }
        catch (IllegalArgumentException ex) {
            // A builder rejection thrown before the request is sent goes to the listener as ERROR
            // with a null list.
            purchasesUpdatedListenerForClient.onPurchasesUpdated(NcPaymentBillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("BillingFlowParams build error::" + productId)
                    .build(), null);
        }
    }

    // internal helpers
    private String findOfferToken(ProductDetails productDetails) {
        // Returns null when the product has no subscription offers at all.
        if (productDetails.getSubscriptionOfferDetails() == null || productDetails.getSubscriptionOfferDetails().size() == 0) {
            return null;
        }

        for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
            LogUtils.d(TAG, "subscription offer " + i + " : " + productDetails.getSubscriptionOfferDetails().get(i));
        }

        // Prefer an offer with a finite recurring phase, otherwise fall back to the last offer having any phase.
        ProductDetails.SubscriptionOfferDetails validOfferDetails = null;
        // Example: for offers [A with only an infinite phase, B with a finite then an infinite
        // phase, C with only an infinite phase], B's token is returned. Without B, the scan ends
        // on C, so C's token is returned.
        for(ProductDetails.SubscriptionOfferDetails offerDetails: productDetails.getSubscriptionOfferDetails()) {
            List<ProductDetails.PricingPhase> pricingPhaseList = offerDetails.getPricingPhases().getPricingPhaseList();
            if(pricingPhaseList.size() > 0) {
                for (ProductDetails.PricingPhase p : offerDetails.getPricingPhases().getPricingPhaseList()) {
                    if (p.getRecurrenceMode() == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                        return offerDetails.getOfferToken();
                    }
                    validOfferDetails = offerDetails;
                }
            }
        }

        String offerToken = null;
        if(validOfferDetails != null) offerToken = validOfferDetails.getOfferToken();
        return offerToken;
    }

    // Others
    boolean isAvailableBillingClient() {
        // True only for a client that exists and is connected, so it is false before any start and
        // after destroy.
        return billingClient != null && billingClient.isReady();
    }
}
