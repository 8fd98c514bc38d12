/*
 * Holds the shared numeric codes and string keys of the billing code: a payment-provider id, a
 * retry window, item kinds, subscription change and failure codes, payload key names,
 * store-specific keys and custom log event names. Each member is a static final compile-time
 * constant grouped in a nested class and read as, for example,
 * BillingConstants.ItemType.CONSUMABLE. Java inlines such constants into the classes that use
 * them, so a changed value only takes effect in code compiled against the new value.
 */
package com.sybenex.android.mop.billing;

public class BillingConstants {
    /**
     * Numeric id for the Google payment provider and the only provider code declared here;
     * OneStore and Samsung get only string keys below.
     */
    public static final int PAYMENT_PROVIDER_GOOGLE = 1;

    /**
     * Fifteen days in milliseconds: 15 * 24 * 60 * 60 * 1000 = 1,296,000,000. The product is
     * computed in int arithmetic and then widened to long. It fits below Integer.MAX_VALUE
     * (2,147,483,647), but a day count above 24 would overflow the int product before the
     * widening.
     */
    public static final long RETRY_PAY_COMPLETE_EXPIRE_DATE = 15 * 24 * 60 * 60 * 1000;

    /**
     * Item kinds are numbered from 1 to 4. No constant uses 0, so an int field left at its default
     * of zero matches none of them.
     */
    public class ItemType {
        public static final int CONSUMABLE = 1;
        public static final int NON_CONSUMABLE = 2;
        public static final int AUTO_RENEWABLE_SUBSCRIPTION = 3;
        public static final int NON_RENEWABLE_SUBSCRIPTION = 4;
    }

    /**
     * UNAVAILABLE takes 0, so a default-initialized int reads as that value rather than as one of
     * the three change kinds numbered 1 to 3.
     */
    public class SubscriptionChangeType {
        public static final int UNAVAILABLE = 0;
        public static final int NEW_SUBSCRIPTION = 1;
        public static final int UPGRADE = 2;
        public static final int DOWNGRADE = 3;
    }

    @SuppressWarnings("unused")
    public class SubscriptionFailType {
        public static final int SUBS_EXTRA_ERROR = 0;
        public static final int SUBS_PURCHASE_AT_DIFF_STORE = 1;
        public static final int SUBS_PURCHASE_SAME_SUBS = 2;
        public static final int SUBS_DIFF_GAME_ACCOUNT_PURCHASED_SAME_SUBS = 3;
        public static final int SUBS_DIFF_GAME_ACCOUNT_PURCHASED_GROUP_SUBS = 4;
        public static final int SUBS_INVALID_PURCHASE_TOKEN = 5;
        public static final int SUBS_PG_NOT_OWN_PURCHASE_TOKEN = 6;
        public static final int SUBS_GROUP_CONTAINS_ACCOUNT_HOLD = 7;
        public static final int SUBS_PROMOTION_REFUND_ABUSED = 8;
    }

    @SuppressWarnings("unused")
    public class Keys {
        public static final String TYPE = "type";
        public static final String GOODS_IDS = "goods_ids";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String PRICE_AMOUNT_MICROS = "price_amount_micros";
        public static final String PRICE_CURRENCY_CODE = "price_currency_code";
        public static final String PRICE = "price";
        public static final String ORDER_DATA = "order_data";
        public static final String PAYMENT_DATA = "payment_data";
        public static final String PURCHASE_DATA = "purchase_data";
        public static final String DATA_SIGNATURE = "data_signature";
        public static final String ERROR = "error";
        public static final String ITEM_LIST = "item_list";
        public static final String COMMAND = "command";
        public static final String BASE64_PUBLIC_KEY = "base64_public_key";
        public static final String APP_ID = "app_id";
        public static final String PAYMENT_AMOUNT = "payment_amount";
        public static final String CURRENCY_CODE = "currency_code";
        public static final String CURRENCY_GROUP_ID = "currency_group_id";
        /**
         * The annotation only makes the compiler warn where this constant is used; it still
         * resolves to the same string.
         */
        @Deprecated
        public static final String PAYMENT_REQUEST_DATA = "payment_request_data";
        public static final String ORDER_DATUM = "order_datum";
        public static final String CHAR_KEY = "char_key";
        public static final String CHAR_NAME = "char_name";
        public static final String GAME_ACCOUNT_ID = "game_account_id";
        public static final String PAYMENT_ID = "payment_id";
        public static final String LIMIT_ID = "limit_id";
        public static final String INTRODUCTORY_OFFER_PERIOD = "introductory_offer_period"; // 프로모션 기간
        public static final String INTRODUCTORY_OFFER_CYCLE = "introductory_offer_cycle"; // 프로모션 반복횟수
        public static final String INTRODUCTORY_OFFER_DISPLAY_PRICE = "introductory_offer_display_price"; // 프로모션 현지화된 가격
        public static final String SUBSCRIPTION_PERIOD = "subscription_period"; // 구독 갱신 주기
        public static final String REMAINING_COUNT = "remaining_count";
        public static final String DISPLAY_PRICE = "display_price";
        public static final String DISPLAY_KEY = "display_key";
        public static final String PARENT_PAYMENT_ID = "parent_payment_id";
        public static final String GAME_SERVER_ID = "game_server_id";
        public static final String DELIVERY_STATUS = "delivery_status";
        public static final String QUANTITY = "quantity";
        public static final String PG_PAYMENT_KEY = "pg_payment_key";
        public static final String PG_ACCOUNT_KEY = "pg_account_key";
        public static final String PG_GOODS_TYPE = "pg_goods_type";
        public static final String PURCHASE_TOKENS = "purchase_tokens";
        public static final String IS_CHECK_TOKEN = "is_check_token";
        public static final String PG_GOODS_KEY = "pg_goods_key";
        public static final String PG_GOODS_KEYS = "pg_goods_keys";
        public static final String GOODS_KEY = "goods_key";
        public static final String DETAILS = "details";
        /**
         * This is the only camelCase value among these keys, so it has to be spelled exactly as
         * shown to match.
         */
        public static final String PRODUCT_ID = "productId";
        public static final String PG_GOODS_NAME = "pg_goods_name";
        public static final String PG_GOODS_PRICE = "pg_goods_price";
        public static final String SUBSCRIPTION_DATA = "subscription_data";
        public static final String PG_ID = "pg_id";
    }

    /**
     * Keys and formats used only for OneStore handling.
     */
    public class OneStore {
        /**
         * The success code is compared as the four-character string "0000", so a numeric 0 or the
         * string "0" does not equal it.
         */
        public static final String ONE_STORE_SUCCESSCODE = "0000";
        /**
         * This order key is separate from the generic ORDER_DATUM value in Keys, so a OneStore
         * order and a generic order can sit side by side under different names.
         */
        public static final String ONE_STORE_ORDER_DATUM = "one_store_order_datum";
        /**
         * The format takes two arguments, code first and then message. For example,
         * String.format(ONE_STORE_ERROR_FORMAT, "1", "x") yields "OneStore code:1, msg:x".
         */
        public static final String ONE_STORE_ERROR_FORMAT = "OneStore code:%s, msg:%s";
    }

    public class Samsung {
        /**
         * The Samsung order key differs from both ORDER_DATUM and the OneStore key, so the three
         * order records never share a name.
         */
        public static final String SAMSUNG_ORDER_DATUM = "samsung_order_datum";
    }

    /**
     * Event names for custom log entries. Each value is the exact text written to the log. Several
     * values differ from their constant names, so search the logs by value rather than by constant
     * name.
     */
    public class CustomLogName {
        public static final String PURCHASE_ERROR_FINISH = "purchase_error_finish";
        public static final String FINISH = "finish";
        public static final String PURCHASE = "purchase";
        public static final String UNFINISHED_ORDERS_ERROR_FINISH = "unfinished_orders_error_finish";
        public static final String UNFINISHED_ORDER_ABNORMAL_FINISH = "unfinished_order_abnormal_finish";
        public static final String CHECK_SUBSCRIPTION_QUERY_PURCHASES_ERROR = "check_subscription_query_purchases_error";
        public static final String GET_UNFINISHED_ORDERS_QUERY_PURCHASES_ERROR = "get_unfinished_orders_query_purchases_error";
        public static final String CONSUME_ITEM_FOR_UNFINISHED_ORDERS_CONSUME_ASYNC_ERROR = "consume_item_for_unfinished_orders_consume_async_error";
        public static final String RESTORE_QUERY_PURCHASES_ERROR = "restore_query_purchases_error";
        public static final String RESTORE_START_BILLING_CLIENT_SERVICE_ERROR = "restore_start_billing_client_service_error";
        public static final String RESTORE_REQUEST_RESTORE_ERROR = "restore_request_restore_error";
        /**
         * This constant logs as "purchase_invalid_item_type", not as a snake-case form of its
         * name.
         */
        public static final String PURCHASE_ITEM_TYPE_NOT_SUPPORTED_ERROR = "purchase_invalid_item_type";
        public static final String PURCHASE_START_BILLING_CLIENT_SERVICE_ERROR = "purchase_start_billing_client_service_error";
        public static final String GOOGLE_PURCHASE_QUERY_SKU_DETAILS_ASYNC_ERROR = "google_purchase_query_sku_details_async_error";
        public static final String GOOGLE_PURCHASE_QUERY_PURCHASES_ERROR = "google_purchase_query_purchases_error";
        public static final String GOOGLE_PURCHASE_QUERY_PURCHASES_TARGET_PURCHASE_IS_NULL_ERROR = "google_purchase_query_purchases_target_purchase_is_null_error";
        public static final String GOOGLE_PURCHASE_REGISTER_CALLBACK_ERROR = "google_purchase_register_callback_error";
        public static final String MAKE_UNFINISHED_ORDERS_FOR_TEST_START_BILLING_CLIENT_SERVICE_ERROR = "make_unfinished_orders_for_test_start_billing_client_service_error";
        public static final String PURCHASE_FOR_REFUND_START_BILLING_CLIENT_SERVICE_ERROR = "purchase_for_refund_start_billing_client_service_error";
        public static final String PURCHASE_FOR_REFUND_CHECK_REQUIRED_PARAM_ERROR = "purchase_for_refund_check_required_param_error";
        public static final String GET_UNFINISHED_ORDERS_QUERY_INAPP_SKU_DETAILS_ASYNC_ERROR = "get_unfinished_orders_query_inapp_sku_details_async_error";
        public static final String GET_UNFINISHED_ORDERS_QUERY_SUBS_SKU_DETAILS_ASYNC_ERROR = "get_unfinished_orders_query_subs_sku_details_async_error";

        /**
         * A JSON exception during a restore request is logged under its own name, apart from the
         * restore request error on the line above.
         */
        public static final String RESTORE_REQUEST_RESTORE_JSON_EXCEPTION = "restore_request_restore_json_exception";

        public static final String RESTORE_FOR_REFUND_START_BILLING_CLIENT_SERVICE_ERROR = "restore_for_refund_start_billing_client_service_error";
        public static final String RESTORE_FOR_REFUND_QUERY_PURCHASES_ERROR = "restore_for_refund_query_purchases_error";
        public static final String RESTORE_FOR_REFUND_REQUEST_RESTORE_ERROR = "restore_for_refund_request_restore_error";
        public static final String RESTORE_FOR_REFUND_REQUEST_RESTORE_JSON_EXCEPTION = "restore_for_refund_request_restore_json_exception";


        public static final String GOOGLE_FINISH_ORDER_START_BILLING_CLIENT_SERVICE_ERROR = "google_finish_order_start_billing_client_service_error";
        public static final String GOOGLE_FINISH_ORDER_QUERY_PURCHASES_ERROR = "google_finish_order_query_purchases_error";
        public static final String GOOGLE_FINISH_ORDER_ACKNOWLEDGE_ERROR = "google_finish_order_acknowledge_error";
        public static final String GOOGLE_FINISH_ORDER_CONSUME_ASYNC_ERROR = "google_finish_order_consume_async_error";

        public static final String GET_ITEMS_START_BILLING_CLIENT_SERVICE_ERROR = "get_items_start_billing_client_service_error";
        /**
         * Like its purchase counterpart, this constant logs with the words "invalid_item_type"
         * instead of "item_type_not_supported".
         */
        public static final String GET_ITEMS_ITEM_TYPE_NOT_SUPPORTED_ERROR = "get_items_invalid_item_type";
        public static final String GET_ITEMS_QUERY_SKU_DETAILS_ASYNC_ERROR = "get_items_query_sku_details_async_error";
        public static final String GET_ITEMS_PROCESS_POST_SKU_DETAILS_LIST_EXCEPTION = "get_items_process_post_sku_details_list_exception";

        public static final String CREATE_ORDER_QUERY_SKU_DETAILS_ASYNC_ERROR = "create_order_query_sku_details_async_error";
        /**
         * The empty-list case has its own event name, so the logs can tell an empty result apart
         * from a failed query.
         */
        public static final String CREATE_ORDER_QUERY_SKU_DETAILS_ASYNC_EMPTY_LIST_ERROR = "create_order_query_sku_details_async_empty_list_error";

        /**
         * Both RUN_GET_PURCHASE_STATE constants log with the prefix "run_query_purchase_state",
         * not "run_get_purchase_state".
         */
        public static final String RUN_GET_PURCHASE_STATE_NO_MATCHED_ITEM_ERROR = "run_query_purchase_state_no_matched_item_error";
        public static final String RUN_GET_PURCHASE_STATE_QUERY_PURCHASES_ERROR = "run_query_purchase_state_query_purchases_error";
    }
}
