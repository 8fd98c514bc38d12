/*
 * Holds the relative path templates for the gateway endpoints as compile-time string constants,
 * grouped by backend service. Templates containing %s are filled by the caller with String.format,
 * which substitutes arguments in order and does no URL encoding, so any value placed into a path
 * or query must already be URL-safe. String.format renders a null argument as the text null, which
 * then ends up inside the path. Some templates already carry a query string, so a caller must not
 * append another one starting with a question mark.
 */
package com.sybenex.android.mop.apigate.requests

object Apis {
    const val LOGIN_SESSIONS = "/sessions/v1.0/sessions"
    /**
     * The ;token segment is part of the literal path, and AuthRequest.loginSessionToken posts here
     * with the authn token as both a body field and the session credential.
     */
    const val LOGIN_SESSION_TOKEN = "/sessions/v1.0/login_sessions;token"
    const val AUTHN_TOKEN = "/sessions/v1.0/authn_token"
    /**
     * The single placeholder takes a session value: refreshSession formats it directly, so session
     * abc yields /sessions/v1.0/abc, while logout hands the raw template to
     * NcHttpRequest.UrlFormatWithSession instead.
     */
    const val SESSIONS = "/sessions/v1.0/%s"
    const val SIGNUP = "/users/v1.0/signup"
    const val USER_GET_MY_PROFILE = "/users/v1.0/me/user_profile"
    /**
     * The placeholder takes the credential code passed to AuthRequest.getUserCredential;
     * GET_USER_ACCOUNT_INFO below is the same path without that final segment.
     */
    const val USER_CREDENTIAL = "/account/v1.0/me/user_credentials/%s"
    const val GET_USER_ACCOUNT_INFO = "/account/v1.0/me/user_credentials"
    const val GET_USER_ACCOUNT_COUNTRY = "/account/v1.0/me/country"
    const val GET_ACCOUNTS_BY_GAME_CODE = "/users/v1.0/me/games/%s/accounts"

    const val GEOLOCATIONS = "/geolocations/v1.0/me"

    // payments
    const val PAY_TRY = "/mpay/v1.0/payment"
    const val ONESTORE_PAY_COMPLETE_V2 = "/mpay/v1.0/payment/complete/onestore/v6"
    const val SAMSUNG_PAY_COMPLETE = "/mpay/v1.0/payment/complete/samsung"

    // mobile_pay
    const val GOODS_LIST = "/goods/v2.0/goods"
    const val GOODS_ME_GOODS = "/goods/v2.0/me/goods/policy"
    const val ITEM_QUOTA = "/mpay/v1.0/payments/quota"
    const val MOBILE_GOODS_LIST_DISPLAY = "/mobile_goods/v1.0/display_policies/goods"
    const val MOBILE_GOODS_STORES_GOODS = "/mobile_goods/v1.0/stores/%s/goods"

    // translation
    const val NLP_TRANSLATION_BATCH = "/translation/v1.0/batch"
    const val NLP_TRANSLATION_MAIL= "/translation/v1.0/mail"
    const val NLP_TRANSLATION_HEALTH = "/translation/v1.0/health"
    const val NLP_TRANSLATION_SHORT_TEXT= "/translation/v1.0/short_text"
    const val NLP_TRANSLATION_USERNAME= "/translation/v1.0/username"

    // reports
    const val REPORT = "/reports/v1.0/session/reports"
    const val GET_REPORT_RESTRICTED = "/reports/v1.0/session/reports/restricted"

    // enforcements
    const val POST_REPORTS = "/enforcement/v2.0/reports"
    const val POST_ATTACHMENTS_TOKEN = "/enforcement/v1.0/reports/attachments;token"
    const val GET_MY_DAILY_REPORT_LIMITS = "/enforcement/v1.0/reports/daily_report_limits"
    const val GET_CONTEXT_DATA_BY_REPORT_TYPE_ID =
        "/enforcement/v1.0/report_types/%s/context"

    // apps-policies
    const val GET_GAME_SERVICE_COUNTRIES = "/apps/v1.0/policies/countries?app_id=%s"

    // i18n
    const val I18N_COUNTRY_DISPLAY_NAME = "/i18n/v1.0/domains/country/words?language_code=%s&label=%s"

    // policy
    const val AGREEMENTS_MARKET_POLICIES = "/users/v1.0/agreements/%s/market_policies"

    // fizz
    const val PROFILE_IMAGE_TOKEN = "/fizz/v2.0/tokens"
    const val PROFILE_PERMANENT_FILE = "/fizz/v2.0/permanent_files"

    // profile image
    const val PROFILE_IMAGE_GAME = "/profileimage/v1.0/my/game_profile_images/%s"

    // mobile_warehouse
    const val MOBILE_WAREHOUSE_GET_MY_ITEMS = "/mobile_warehouse/v1.0/my/items"

    // mobile push
    const val MOBILE_PUSH_DEVICE_TOPICS = "/mobile_push/v1.0/device/topics/%s"
    const val MOBILE_PUSH_GET_DEVICE_TOPICS = "/mobile_push/v1.0/device/topics"

    // mobile_coupon
    const val MOBILE_COUPON_CONSUME_COUPON = "/mobile_coupon/v1.0/coupon/%s/redeem"
    /**
     * Arguments are page index then page size, in that order, so swapping them silently requests a
     * different page; for example 0 and 20 give page_index=0&page_size=20.
     */
    const val MOBILE_COUPON_GET_CONSUMED_COUPONS = "/mobile_coupon/v1.0/user_coupons?page_index=%s&page_size=%s"

    // storage
    const val STORAGE_MODIFY_BUCKET = "/storage/v1.0/buckets/%s"
    /**
     * The first placeholder is the bucket and the second is the object; the bucket-only form is
     * STORAGE_MODIFY_BUCKET above.
     */
    const val STORAGE_MODIFY_BUCKET_OBJECT = "/storage/v1.0/buckets/%s/objects/%s"

    // mobile_trade
    const val MOBILE_TRADE_GET_POLICY_INFO = "/mobile_trade/v2.0/policies"
    const val MOBILE_TRADE_GET_SELLING_ITEMS = "/mobile_trade/v2.0/sales/valid"
    const val MOBILE_TRADE_GET_SELLING_ITEM_STATES = "/mobile_trade/v2.0/sales/valid/current_state"
    const val MOBILE_TRADE_CHART = "/mobile_trade/v2.0/sales/chart"
    const val MOBILE_TRADE_GET_AVERAGE_SALE_PRICE_INFO = "/mobile_trade/v2.0/sales/average_sale_price"
    const val MOBILE_TRADE_FAVORITES = "/mobile_trade/v2.0/me/favorites"
    const val MOBILE_TRADE_GET_MY_SELLING_ITEMS = "/mobile_trade/v2.0/me/sales"
    const val MOBILE_TRADE_GET_DELIVERED_EARNINGS = "/mobile_trade/v2.0/me/earnings/changes"
    const val MOBILE_TRADE_GET_UNDELIVERED_EARNINGS = "/mobile_trade/v2.0/me/earnings"
    const val MOBILE_TRADE_CHECK_SALE_LIMIT = "/mobile_trade/v2.0/me/sales/limit"

    // payment-mobile_limit-adapter
    const val PAYMENT_LIMIT = "/mobile_limit/v1.0/limits"
    const val PAYMENT_LIMIT_ME = "/mobile_limit/v1.0/me/limits"
    const val ITEM_PURCHASE_QUOTA = "/mobile_limit/v1.0/me/purchase_quota"

    // good review
    const val GOOD_REVIEWS = "/good_reviews/v2.0/reviews"
    const val GOOD_REVIEWS_STATUS = "/good_reviews/v2.0/reviews/me/status"

    // qr
    const val QR_CODE_RECOGNIZE = "/qr/v1.0/recognize"
    const val QR_CODE_CERTIFY = "/qr/v1.0/certify"
    const val QR_CODE_CANCEL = "/qr/v1.0/cancel"

    // device_id
    const val DEVICE_ID_SEND_FACTOR = "/device_id/v1.0/devices"

    // mobile_subscription
    const val GET_REBILLING_COUNT = "/mpay/v1.0/payments/rebilling/count"
    const val GET_SUBSCRIPTION_PRODUCT_LIST = "/mpay/v1.0/subscription/policies"
    const val GET_SUBSCRIPTION_STATUS = "/mpay/v1.0/subscription/me/subscriptions"
    const val DELIVER_YOUTUBE_REWARDS = "/mpay/v1.0/reward/deliver/google"
    const val CHECK_SUBSCRIPTIONS = "/mpay/v1.0/subscription/me/subscriptions/check"

    // mobile_daily_dash
    const val DAILY_DASH_POLICIES = "/mobile_daily_dash/v1.0/policies/list"
    const val DAILY_DASH_REWARDS = "/mobile_daily_dash/v1.0/me/rewards"
    const val DAILY_DASH_BOARDS = "/mobile_daily_dash/v1.0/me/boards"

    // guardian
    const val GUARDIAN_POLICIES = "/guardian/v1.0/policies"
    /**
     * Each guardian session path takes one placeholder for the session segment, which comes before
     * the action suffix.
     */
    const val GUARDIAN_AGREE = "/guardian/v1.0/sessions/%s/agree"
    const val GUARDIAN_MEET_AGE_LIMIT = "/guardian/v1.0/sessions/%s/meet_age_limit"
    const val GUARDIAN_VERIFY_EMAIL ="/guardian/v1.0/sessions/%s/email/verify"
    const val GUARDIAN_SEND_EMAIL = "/guardian/v1.0/sessions/%s/email/send"

    // MobileAppConfigSdk
    const val POLICY_KEY = "/MobileAppConfigSdk/app/key"
    const val POLICY_CONFIGURATION = "/MobileAppConfigSdk/app/policy"
    const val POLICY_MAINTENANCE = "/MobileAppConfigSdk/app/policy/maintenance"
}
