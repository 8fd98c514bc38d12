package com.sybenex.android.mop.billing.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Result of a billing call: a response code from BillingResponseCode and an optional debug
 * message. Instances are filled only by Builder.build() and have no setters.
 */
public class NcPaymentBillingResult {

    private int              responseCode;
    private String debugMessage;

    public final
    int getResponseCode() {
        return responseCode;
    }

    /**
     * Debug message with error details.
     * Do not show this to users - it is for use in debugging and is not localized.
     */
    public final
    String getDebugMessage() {
        // Null when the builder never set a message.
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults to 0, which equals BillingResponseCode.OK, so a result built without
         * setResponseCode reads as success.
         */
        private int              responseCode;
        private String debugMessage;

        /**
         * Private so that results are created only through newBuilder().
         */
        private Builder() {}

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so later setter calls on the
         * same builder do not change results already built.
         */
        public NcPaymentBillingResult build() {
            NcPaymentBillingResult   instance = new NcPaymentBillingResult();
            instance.responseCode   = responseCode;
            instance.debugMessage = debugMessage;
            return instance;
        }
    }

    /**
     * These are global billing response codes.  All possible response codes are described here
     * (in conjunction with a more detailed list of responses that may be described in a given
     * method's documentation).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        /**
         * Success
         */
        int OK = 0;

        /**
         * User pressed back or canceled a dialog
         */
        int USER_CANCELED = 1;

        /**
         * The network connection is down
         */
        int SERVICE_UNAVAILABLE = 2;

        /**
         * This billing API version is not supported for the type requested
         */
        int BILLING_UNAVAILABLE = 3;

        /**
         * Requested product is not available for purchase
         */
        int ITEM_UNAVAILABLE = 4;

        /**
         * Invalid arguments provided to the API. This error can also indicate that the application
         * was not correctly signed or properly set up for in-app purchases in Google Play, or does not have
         * the necessary permissions in its manifest
         */
        int DEVELOPER_ERROR = 5;

        /**
         * Fatal error during the API action
         */
        int ERROR = 6;

        /**
         * Failure to purchase since item is already owned
         */
        int ITEM_ALREADY_OWNED = 7;

        /**
         * Failure to consume since item is not owned
         */
        int ITEM_NOT_OWNED = 8;

        /**
         * The billing service is not connected
         */
        int SERVICE_DISCONNECTED = -1;

        /**
         * Requested feature is not supported
         */
        int FEATURE_NOT_SUPPORTED = -2;

        /**
         * Time out
         */
        int SERVICE_TIMEOUT = -3;

    }

}
