/*
 * Keeps app and user settings in one named shared-preference store and exposes them as typed
 * getters and setters, each going through BFPreferenceUtil with USER_PREF_NAME and a private key
 * constant. Most pairs write and read a single value, and many getters return a built-in default
 * until a setter stores a value, which then replaces the default. Some methods add logic on top:
 * the API base picked from BFUtils.getAPIServer(), a rolling notification id, per-day flags
 * compared with BFDateUtils.getToday(), counters that treat -1 as unset, and small maps kept as
 * text that Gson reads back. No call order is required, but a getter only sees what its matching
 * setter stored, and any method that asserts a nullable Context with !! throws when it is null.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFUtils

/**
 * Holds only constant keys and stateless accessors, so all state lives in the preference file and
 * every caller in the process sees the same values.
 */
object UserPreference {
    /**
     * Every BFPreferenceUtil call below passes this file name, so all keys in this object share
     * one store and their key texts must not collide.
     */
    private const val USER_PREF_NAME = "com.sybenex.android.buff.config.Userpreference"
    /**
     * The string, not the constant name, is what gets persisted. Renaming a constant is harmless,
     * but changing its text makes values stored under the old text unreachable. This holds for
     * every key below.
     */
    private const val SERVICE_NOTICE_URL: String = "SERVICE_NOTICE_URL"

    private const val PREF_HOME_URL = "PREF_HOME_URL"
    private const val PREF_WEB_LOGIN_URL = "PREF_WEB_LOGIN_URL"
    private const val PREF_CURRENT_URL = "PREF_CURRENT_URL"
    private const val PREF_TERMS_URL = "PREF_TERMS_URL"
    private const val PREF_FAQ_URL = "PREF_FAQ_URL"
    private const val PREF_OPERATION_URL = "PREF_OPERATION_URL"
    private const val PREF_INQUIRY_URL = "PREF_INQUIRY_URL"
    private const val PREF_PRIVACY_URL = "PREF_PRIVACY_URL"

    private const val PREF_CONTESTS_URL = "PREF_CONTESTS_URL"
    private const val PREF_EVENTS_URL = "PREF_EVENTS_URL"
    /**
     * The stored text differs in letter case from the constant name. It must stay exactly as
     * written for existing values to be found by getContactUrl and setContactUrl.
     */
    private const val PREF_CONTACT_URL = "PREF_CONTACt_URL"
    private const val PREF_SIGN_UP_POLICY_URL = "PREF_SIGN_UP_POLICY_URL"

    private const val PREF_CHARGE_URL = "PREF_CHARGE_URL"
    private const val PREF_REFUND_URL = "PREF_REFUND_URL"
    private const val PREF_ANDROID_COIN_CHECK_URL = "PREF_ANDROID_COIN_CHECK_URL"
    private const val PREF_CASH_RECEIPT_URL = "PREF_CASH_RECEIPT_URL"

    /**
     * Push flags are stored as text, not booleans; the is*PushOn methods treat only "1" as on.
     */
    private const val PREF_USER_PROMOTION_PUSH_ACTIVE = "PREF_USER_PROMOTION_PUSH_ACTIVE"
    private const val PREF_USER_INTEREST_TOON_PUSH_ACTIVE = "PREF_USER_INTEREST_TOON_PUSH_ACTIVE"

    private const val PREF_USER_PROMOTION_PUSH_REGIST_TIMESTAMP =
        "PREF_USER_PROMOTION_PUSH_REGIST_TIMESTAMP"
    private const val PREF_USER_INTEREST_TOON_PUSH_REGIST_TIMESTAMP =
        "PREF_USER_INTEREST_TOON_PUSH_REGIST_TIMESTAMP"
    private const val PREF_USER_NIGHT_PUSH_REGIST_TIMESTAMP =
        "PREF_USER_NIGHT_PUSH_REGIST_TIMESTAMP"
    private const val PREF_USER_NIGHT_PUSH_ACTIVE = "PREF_USER_NIGHT_PUSH_ACTIVE"
    /**
     * Written only with a non-null id by setAppId and read through the application context by
     * getAppId.
     */
    private const val PREF_DEVICE_CURRENT_APP_ID = "PREF_DEVICE_CURRENT_APP_ID"
    private const val PREF_USER_CUSTOMIZE_MESSAGE_URL = "PREF_USER_CUSTOMIZE_MESSAGE_URL"
    private const val PREF_USER_NOTI_WEBVIEW_STYLE_URL = "PREF_USER_NOTI_WEBVIEW_STYLE_URL"
    private const val PREF_USER_CUSTOMIZE_MESSAGE_VERSION = "PREF_USER_CUSTOMIZE_MESSAGE_VERSION"
    /**
     * Login-button keys hold booleans. Their setters skip null input, so each flag keeps its last
     * written value until a non-null one arrives.
     */
    private const val PREF_DEVICE_SDK_LOGIN_GOOGLE_BUTTON = "PREF_DEVICE_SDK_LOGIN_GOOGLE_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_FACEBOOK_BUTTON = "PREF_DEVICE_SDK_LOGIN_FACEBOOK_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_PLAYNC_BUTTON = "PREF_DEVICE_SDK_LOGIN_PLAYNC_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_APPLE_BUTTON = "PREF_DEVICE_SDK_LOGIN_APPLE_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_NP_EMAIL_BUTTON = "PREF_DEVICE_SDK_LOGIN_NP_EMAIL_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_NP_PHONE_BUTTON = "PREF_DEVICE_SDK_LOGIN_NP_PHONE_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_TWITTER_BUTTON = "PREF_DEVICE_SDK_LOGIN_TWITTER_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_LINE_BUTTON = "PREF_DEVICE_SDK_LOGIN_LINE_BUTTON"
    private const val PREF_DEVICE_SDK_LOGIN_VK_BUTTON = "PREF_DEVICE_SDK_LOGIN_VK_BUTTON"

    /**
     * Holds a per-series map serialized as text, rewritten in full by setSeriesHomeSortTypeData
     * and parsed with Gson by the getter.
     */
    private const val PREF_USER_SERIES_HOME_SORT_TYPE = "PREF_USER_SERIES_HOME_SORT_TYPE"

    /**
     * Last notification id handed out; getNextNotificationId reads it and overwrites it on every
     * call.
     */
    private const val PREFERENCE_LAST_NOTIF_ID = "PREFERENCE_LAST_NOTIF_ID"

    private const val PREF_NOTIFICATION_BADGE = "PREF_NOTIFICATION_BADGE"

    /**
     * The CSS and JS inject keys are written separately by setWebViewInjectCode, and each is left
     * untouched when its argument is null.
     */
    private const val PREF_WEBVIEW_INJECT_CSS_SCRIPT = "PREF_WEBVIEW_INJECT_CSS_SCRIPT"
    private const val PREF_WEBVIEW_INJECT_JS_SCRIPT = "PREF_WEBVIEW_INJECT_JS_SCRIPT"

    private const val PREF_WEBVIEW_RUN_SCRIPT = "PREF_WEBVIEW_RUN_SCRIPT"

    /**
     * Read only by getServerType; getBuffAPI takes its server type from BFUtils.getAPIServer()
     * instead of from this key.
     */
    private const val PREF_SERVER_TYPE_MODE = "PREF_SERVER_TYPE_MODE"
    /**
     * Stored API base. When it is present, getBuffAPI returns it regardless of the server type.
     */
    private const val PREF_USER_BUFF_API_URL = "PREF_USER_BUFF_API_URL"
    private const val PREF_USER_IS_SHOW_EPUB_GUIDE_POPUP = "PREF_USER_IS_SHOW_EPUB_GUIDE_POPUP"

    /**
     * These six are prefixes rather than full keys. isTodayClosed and setTodayClose append an
     * optional index, so one prefix can stand for many stored keys, for example one per series.
     */
    private const val PREF_TODAY_CLOSE_DATE_VALUE = "PREF_TODAY_CLOSE_DATE_VALUE"
    private const val PREF_EPISODE_TODAY_CLOSE_DATE_VALUE = "PREF_EPISODE_TODAY_CLOSE_DATE_VALUE"
    private const val PREF_SERIES_TODAY_CLOSE_DATE_VALUE = "PREF_SERIES_TODAY_CLOSE_DATE_VALUE"
    private const val PREF_VIEWER_BOTTOM_TODAY_CLOSE_DATE_VALUE =
        "PREF_VIEWER_BOTTOM_TODAY_CLOSE_DATE_VALUE"
    private const val PREF_MAIN_ENTER_CLOSE_DATE_VALUE = "PREF_MAIN_ENTER_CLOSE_DATE_VALUE"
    private const val PREF_SERIES_PIN_CLOSE_DATE_VALUE = "PREF_SERIES_PIN_CLOSE_DATE_VALUE"
    private const val PREF_APP_SEARCH_TYPE: String = "PREF_APP_SEARCH_TYPE"
    private const val PREF_APP_HOME_TYPE: String = "PREF_APP_HOME_TYPE"
    /**
     * The key text here is a camel-case literal, unlike the upper-case texts around it; that
     * literal is what is stored.
     */
    private const val PREF_APP_EVENTPOPUP_CHANGE_VALUE = "eventPopupChangeValue"
    private const val PREF_APP_ADID = "PREF_APP_ADID"
    private const val PREF_INJECT_CSS_NAME: String = "PREF_INJECT_CSS_NAME"
    private const val PREF_INJECT_JS_NAME: String = "PREF_INJECT_JS_NAME"
    private const val PREF_BUFFTOON_ABOUT_NAME: String = "PREF_BUFFTOON_ABOUT_NAME"
    private const val PREF_BIZ_INFO_URL: String = "PREF_BIZ_INFO_URL"

    /**
     * Funnel flags are plain booleans; each setter writes its argument as given.
     */
    private const val PREF_USER_FUNNEL_FIRST_OPEN = "PREF_USER_FUNNEL_FIRST_OPEN"
    private const val PREF_USER_FUNNEL_TERM_OPEN = "PREF_USER_FUNNEL_TERM_OPEN"
    private const val PREF_USER_FUNNEL_TERM_AGREE = "PREF_USER_FUNNEL_TERM_AGREE"

    private const val PREF_USER_FUNNEL_CONTENTS_LIST_VIEW =
        "PREF_USER_FUNNEL_CONTENTS_LIST_VIEW"

    private const val PREF_USER_FUNNEL_ACTION_FAVORITE = "PREF_USER_FUNNEL_ACTION_FAVORITE"
    private const val PREF_USER_FUNNEL_CONTENTS_DETAIL_VIEW =
        "PREF_USER_FUNNEL_CONTENTS_DETAIL_VIEW"
    /**
     * These keys are used only as presence markers: the is* getters check whether any string is
     * stored.
     */
    private const val PREF_USER_FUNNEL_PURCHASE_COIN_1ST = "PREF_USER_FUNNEL_PURCHASE_COIN_1ST"

    private const val PREF_USER_FUNNEL_PURCHASE_COIN_2ND = "PREF_USER_FUNNEL_PURCHASE_COIN_2ND"

    private const val PREF_USER_FUNNEL_PURCHASE_USED_1ST = "PREF_USER_FUNNEL_PURCHASE_USED_1ST"

    /**
     * Holds the date text of the last recorded visit, compared with BFDateUtils.getToday() by
     * isTodayVisit.
     */
    private const val PREF_USER_FUNNEL_MONTH_VISIT_TODAY = "PREF_USER_FUNNEL_MONTH_VISIT_TODAY"
    private const val PREF_USER_APPSFLYER_APP_OPEN_DAILY_TODAY =
        "PREF_USER_APPSFLYER_APP_OPEN_DAILY_TODAY"

    /**
     * Visit counter where -1 marks a reset; setFunnelMonthVisit turns -1 into 1.
     */
    private const val PREF_USER_FUNNEL_MONTH_VISIT_COUNT =
        "PREF_USER_FUNNEL_MONTH_VISIT_COUNT"

    private const val PREF_USER_FUNNEL_MONTH_VISIT_YEAR = "PREF_USER_FUNNEL_MONTH_VISIT_YEAR"
    private const val PREF_USER_FUNNEL_MONTH_VISIT_MONTH = "PREF_USER_FUNNEL_MONTH_VISIT_MONTH"

    private const val PREF_USER_BUFFTOON_WEBVIEW_PATHS = "PREF_USER_BUFFTOON_WEBVIEW_PATHS"
    private const val PREF_BIZ_CONTACT_EMAIL = "PREF_BIZ_CONTACT_EMAIL"

    private const val PREF_USER_EVENT_POLICY_URL = "PREF_USER_EVENT_POLICY_URL"

    private const val PREF_FREE_CHARGE_URL = "PREF_FREE_CHARGE_URL"
    private const val PREF_CURRENT_USER_IDX = "PREF_CURRENT_USER_IDX"
    private const val PREF_POLICY_TERMS_URL = "PREF_POLICY_TERMS_URL"
    private const val PREF_PINCRUX_FREE_COIN = "PREF_PINCRUX_FREE_COIN"
    private const val PREF_PINCRUX_FREE_CNT = "PREF_PINCRUX_FREE_CNT"

    private const val PREF_USER_HOME_REFRESH_INTERVAL = "PREF_USER_HOME_REFRESH_INTERVAL"
    /**
     * Holds a JSON object with five fields written by setEpisodeFollowUpData.
     */
    private const val PREF_USER_FOLLOW_UP_EPISODE_DATA = "PREF_USER_FOLLOW_UP_EPISODE_DATA"

    /**
     * From here, most check keys have getters that fall back to a built-in path or pattern until a
     * setter stores text.
     */
    private const val PREF_CHECK_HOME_URL = "PREF_CHECK_HOME_URL"
    private const val PREF_SHOWED_COIN_POPUP = "PREF_SHOWED_COIN_POPUP"
    private const val PREF_USER_CHECK_COMMENT_TYPE_1 = "PREF_USER_CHECK_COMMENT_TYPE_1"
    private const val PREF_USER_CHECK_COMMENT_TYPE_2 = "PREF_USER_CHECK_COMMENT_TYPE_2"
    private const val PREF_USER_CHECK_SERIES = "PREF_USER_CHECK_SERIES"
    private const val PREF_USER_CHECK_SERIES_LIST = "PREF_USER_CHECK_SERIES_LIST"
    private const val PREF_USER_CHECK_SERIES_VIEWER = "PREF_USER_CHECK_SERIES_VIEWER"
    private const val PREF_USER_CHECK_LOGIN_ERROR = "PREF_USER_CHECK_LOGIN_ERROR"
    private const val PREF_USER_CHECK_PLAYNC_GUARDIAN_RESULT = "PREF_USER_CHECK_PLAYNC_GUARDIAN_RESULT"
    private const val PREF_USER_CHECK_SELF_CERT_RESULT = "PREF_USER_CHECK_SELF_CERT_RESULT"
    private const val PREF_USER_CHECK_COIN_CHARGE = "PREF_USER_CHECK_COIN_CHARGE"
    private const val PREF_OK_CASHBAG_URL = "PREF_OK_CASHBAG_URL"

    private const val PREF_USER_CHECK_CHARGE_LIST = "PREF_USER_CHECK_CHARGE_LIST"
    private const val PREF_USER_CHECK_CHARGE_REFUND = "PREF_USER_CHECK_CHARGE_REFUND"
    private const val PREF_USER_CHECK_CHARGE_HISTORY = "PREF_USER_CHECK_CHARGE_HISTORY"
    private const val PREF_USER_CHECK_CHARGE_GIVE = "PREF_USER_CHECK_CHARGE_GIVE"
    private const val PREF_USER_CHECK_AUDIO_PLAYER = "PREF_USER_CHECK_AUDIO_PLAYER"
    private const val PREF_USER_CHECK_PLAYNC_IDENTIFY = "PREF_USER_CHECK_PLAYNC_IDENTIFY"
    private const val PREF_USER_CHECK_PLAYNC_CHECK_REAL_NAME = "PREF_USER_CHECK_PLAYNC_CHECK_REAL_NAME"
    private const val PREF_USER_CHECK_PLAYNC_CLOSE = "PREF_USER_CHECK_PLAYNC_CLOSE"
    private const val PREF_USER_CHECK_POLICY = "PREF_USER_CHECK_POLICY"
    private const val PREF_USER_CHECK_FAQ = "PREF_USER_CHECK_FAQ"
    private const val PREF_USER_CHECK_NOTICE = "PREF_USER_CHECK_NOTICE"
    private const val PREF_USER_CHECK_EVENT = "PREF_USER_CHECK_EVENT"
    private const val PREF_USER_CHECK_ABOUT = "PREF_USER_CHECK_ABOUT"
    private const val PREF_USER_CHECK_MY_LIBRARY = "PREF_USER_CHECK_MY_LIBRARY"
    private const val PREF_USER_CHECK_PAYMENT = "PREF_USER_CHECK_PAYMENT"
    private const val PREF_USER_CHECK_RECOMMENT = "PREF_USER_CHECK_RECOMMENT"
    private const val PREF_USER_CHECK_WITHDRAW = "PREF_USER_CHECK_WITHDRAW"
    private const val PREF_USER_CHECK_REVOKE = "PREF_USER_CHECK_REVOKE"

    private const val PREF_USER_OPEN_SOURCE = "PREF_USER_OPEN_SOURCE"

    private const val PREF_SECRET_POPUP_IMAGE_URL = "PREF_SECRET_POPUP_IMAGE_URL"
    private const val PREF_WELCOME_POPUP_IMAGE_URL = "PREF_WELCOME_POPUP_IMAGE_URL"
    private const val PREF_PUSH_SETTING_POPUP_IMAGE_URL = "PREF_PUSH_SETTING_POPUP_IMAGE_URL"
    private const val PREF_FIRST_PAYMENT_POPUP_IMAGE_URL = "PREF_FIRST_PAYMENT_POPUP_IMAGE_URL"
    private const val PREF_FIRST_PAYMENT_AFTER_24H_POPUP_IMAGE_URL = "PREF_FIRST_PAYMENT_AFTER_24H_POPUP_IMAGE_URL"
    private const val PREF_FREE_AFTER_POPUP_IMAGE_URL = "PREF_FREE_AFTER_POPUP_IMAGE_URL"

    private const val PREF_USER_RECENT_COIN_GOODS = "PREF_USER_RECENT_COIN_GOODS"
    private const val PREF_USER_RESTORE_COIN_GOODS = "PREF_USER_RESTORE_COIN_GOODS"

    private const val PREF_USER_IS_PERMISSION_CHECK = "PREF_USER_IS_PERMISSION_CHECK"

    /**
     * Limited to 0 or 1 by setBuyType.
     */
    private const val PREF_BUY_TYPE = "PREF_BUY_TYPE"

    /**
     * Returns whatever setServerType last stored, or BFPreferenceUtil's result for a missing key;
     * it supplies no default of its own.
     */
    fun getServerType(context: Context): String? {
        return BFPreferenceUtil.getStringValue(
            context,
            USER_PREF_NAME,
            PREF_SERVER_TYPE_MODE
        )
    }

    fun setServerType(context: Context, serverType: String?) {
        BFPreferenceUtil.putStringValue(
            context,
            USER_PREF_NAME,
            PREF_SERVER_TYPE_MODE,
            serverType
        )
    }

    /**
     * Picks a base by the server type that BFUtils.getAPIServer() reports, with the else branch
     * covering any other type, then lets a stored value replace it. For example, STAGE with
     * nothing stored returns the STAGE base; once setBuffAPI has stored a url, that url is
     * returned even after the server type changes.
     */
    fun getBuffAPI(context: Context): String {
        var apiUrl: String? =
            when (BFUtils.getAPIServer()) {
                BFUtils.ServerType.LIVE -> "https://api.service.example/"
                BFUtils.ServerType.STAGE -> "https://stage-api.service.example/"
                BFUtils.ServerType.RC -> "https://rc-api.service.example/"
                BFUtils.ServerType.OPDEV -> "http://opdev-api.service.example:30234"
                else -> "https://api.service.example"
            }
        // A stored API url overrides the server default
        BFPreferenceUtil.getStringValue(
            context, USER_PREF_NAME,
            PREF_USER_BUFF_API_URL
        )?.apply {
            // apiUrl is a var so this block can replace the default, and the block runs only for a
            // non-null stored string.
            apiUrl = this
        }
        // Every when branch assigns a non-null string and the override is applied only when
        // non-null, so this assertion holds here.
        return apiUrl!!
    }

    /**
     * No method here removes this value, so getBuffAPI keeps returning it until another url is
     * stored.
     */
    fun setBuffAPI(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_BUFF_API_URL, url)
    }

    /**
     * A null context throws before any read; an unset key yields whatever int
     * BFPreferenceUtil.getIntValue uses for missing keys.
     */
    fun getPincruxFreeCoins(context: Context?): Int {
        return BFPreferenceUtil.getIntValue(context!!, USER_PREF_NAME, PREF_PINCRUX_FREE_COIN)
    }


    /**
     * Both an omitted and a null coin store 0, so reading back after a null write gives 0 rather
     * than the missing-key default.
     */
    fun setPincruxFreeCoins(context: Context?, coin: Int? = 0) {
        BFPreferenceUtil.putIntValue(context!!, USER_PREF_NAME, PREF_PINCRUX_FREE_COIN, coin ?: 0)
    }


    fun getPincruxFreeCnt(context: Context?): Int {
        return BFPreferenceUtil.getIntValue(context!!, USER_PREF_NAME, PREF_PINCRUX_FREE_CNT)
    }


    /**
     * Same rule as the coin setter: an omitted or null count is stored as 0.
     */
    fun setPincruxFreeCnt(context: Context?, cnt: Int? = 0) {
        BFPreferenceUtil.putIntValue(context!!, USER_PREF_NAME, PREF_PINCRUX_FREE_CNT, cnt ?: 0)
    }

    /**
     * Has no fallback, unlike most url getters here, and returns null until setHomeUrl stores a
     * value.
     */
    fun getHomeUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_HOME_URL)
    }

    fun setHomeUrl(context: Context?, homeUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_HOME_URL, homeUrl)
    }

    /**
     * Falls back to a fixed absolute sign-in address when nothing is stored. A null written
     * through setWebLoginUrl is passed straight to BFPreferenceUtil.
     */
    fun getWebLoginUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_WEB_LOGIN_URL
        ) ?: "https://login.portal.example/login/signin"
    }

    fun setWebLoginUrl(context: Context?, webLoginUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_WEB_LOGIN_URL, webLoginUrl)
    }

    /**
     * The fallback holds two paths joined by a comma; splitting them is left to callers.
     */
    fun getCurrentUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_CURRENT_URL
        ) ?: "/notice,/help"
    }

    fun setCurrentUrl(context: Context?, currentUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_CURRENT_URL, currentUrl)
    }

    /**
     * The fallback is a relative path, so callers must combine it with a host.
     */
    fun getServiceNoticeUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            SERVICE_NOTICE_URL
        ) ?: "/notice/service"
    }

    fun setServiceNoticeUrl(context: Context?, serviceNoticeUrl: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, SERVICE_NOTICE_URL, serviceNoticeUrl)
    }

    /**
     * The relative fallback here is the same text as getCheckPolicy's fallback, but the two read
     * separate keys and can differ once stored.
     */
    fun getTermsUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_TERMS_URL
        ) ?: "/policy/service"
    }

    fun setTermsUrl(context: Context?, termsUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_TERMS_URL, termsUrl)
    }

    fun getFaqUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_FAQ_URL
        ) ?: "/help/sale"
    }

    fun setFaqUrl(context: Context?, faqUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_FAQ_URL, faqUrl)
    }

    /**
     * Unlike the relative fallbacks nearby, this one is a full address.
     */
    fun getOperationUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_OPERATION_URL
        ) ?: "https://www.portal.example/policy/operation/service"
    }

    fun setOperationUrl(context: Context?, operationUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_OPERATION_URL, operationUrl)
    }

    /**
     * The inquiry, privacy, events, contests and sign-up policy urls have no fallback and return
     * null until stored.
     */
    fun getInquiryUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_INQUIRY_URL)
    }

    fun setInquiryUrl(context: Context?, inquiryUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_INQUIRY_URL, inquiryUrl)
    }

    fun getPrivacyUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_PRIVACY_URL)
    }

    fun setPrivacyUrl(context: Context?, privacyUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_PRIVACY_URL, privacyUrl)
    }

    fun getEventsUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_EVENTS_URL)
    }

    fun setContactUrl(context: Context?, contactUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_CONTACT_URL, contactUrl)
    }

    /**
     * Reads the key whose text differs in case from its constant name, and falls back to a
     * relative contact path while that key is unset.
     */
    fun getContactUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!, USER_PREF_NAME,
            PREF_CONTACT_URL
        ) ?: "/customer/contact"
    }

    fun setContestsUrl(context: Context?, contestsUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_CONTESTS_URL, contestsUrl)
    }

    fun getContestsUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_CONTESTS_URL)
    }

    fun setSignUpPolicyUrl(context: Context?, policyUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_SIGN_UP_POLICY_URL, policyUrl)
    }

    fun getSignUpPolicyUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_SIGN_UP_POLICY_URL)
    }

    fun setEventsUrl(context: Context?, eventsUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_EVENTS_URL, eventsUrl)
    }

    /**
     * The charge and refund urls fall back to relative paths under the same charge section.
     */
    fun getChargeUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_CHARGE_URL
        ) ?: "/charge"
    }

    fun setChargeUrl(context: Context?, chargeUrl: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_CHARGE_URL, chargeUrl)
    }

    fun getRefundUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME,
            PREF_REFUND_URL
        ) ?: "/charge/refund"
    }

    fun setRefundUrl(context: Context?, refundUrl: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_REFUND_URL, refundUrl)
    }

    /**
     * The fallback is a full address with query parameters; a stored value replaces it whole
     * rather than being merged into it.
     */
    fun getAndroidCoinCheckUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!, USER_PREF_NAME,
            PREF_ANDROID_COIN_CHECK_URL
        ) ?: "https://help.portal.example/qna/ticket?service=appv4KR&type=3203"
    }

    fun setAndroidCoinCheckUrl(context: Context?, androidCoinCheckUrl: String) {
        BFPreferenceUtil.putStringValue(
            context!!, USER_PREF_NAME,
            PREF_ANDROID_COIN_CHECK_URL, androidCoinCheckUrl
        )
    }

    /**
     * Returns the stored receipt address or a fixed full address.
     */
    fun getCashReceiptUrl(context: Context?): String {
        return BFPreferenceUtil.getStringValue(
            context!!, USER_PREF_NAME,
            PREF_CASH_RECEIPT_URL
        ) ?: "https://receipt.portal.example/"
    }

    fun setCashReceiptUrl(context: Context?, cashReceiptUrl: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_CASH_RECEIPT_URL, cashReceiptUrl)
    }

    /**
     * Returns the raw stored text; isPromotionPushOn interprets it.
     */
    fun getPromotionPushActive(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME, PREF_USER_PROMOTION_PUSH_ACTIVE
        )
    }

    fun setPromotionPushActive(context: Context?, active: String?) {
        BFPreferenceUtil.putStringValue(
            context!!, USER_PREF_NAME,
            PREF_USER_PROMOTION_PUSH_ACTIVE, active
        )
    }

    fun getInterestToonPushActive(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(
            context!!,
            USER_PREF_NAME, PREF_USER_INTEREST_TOON_PUSH_ACTIVE
        )
    }

    fun setInterestToonPushActive(context: Context?, active: String?) {
        BFPreferenceUtil.putStringValue(
            context!!, USER_PREF_NAME,
            PREF_USER_INTEREST_TOON_PUSH_ACTIVE, active
        )
    }

    fun getNightPushActive(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_NIGHT_PUSH_ACTIVE)
    }

    fun setNightPushActive(context: Context?, active: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_NIGHT_PUSH_ACTIVE, active)
    }

    /**
     * Only the exact text "1" counts as on, so "0", "true", "Y" or an empty string all give false.
     * The return inside run exits the method, so the final false is reached only when nothing is
     * stored.
     */
    fun isPromotionPushOn(context: Context?): Boolean {
        BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_PROMOTION_PUSH_ACTIVE)
            ?.run {
                return this == "1"
            }
        return false
    }

    /**
     * Same rule as isPromotionPushOn, applied to the interest push key.
     */
    fun isInterestPushOn(context: Context?): Boolean {
        BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_INTEREST_TOON_PUSH_ACTIVE)
            ?.run {
                return this == "1"
            }
        return false
    }

    /**
     * Same rule, applied to the night push key.
     */
    fun isNightPushOn(context: Context?): Boolean {
        BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_NIGHT_PUSH_ACTIVE)
            ?.run {
                return this == "1"
            }
        return false
    }

    /**
     * A null isOn writes nothing and keeps the earlier flag, while false is written as false; the
     * run block receives the unboxed Boolean as this.
     */
    fun setMobileSdkGoogleLoginButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_GOOGLE_BUTTON, this)
        }
    }
    /**
     * When the flag was never written, the result is BFPreferenceUtil.getBooleanValue's own
     * default for a missing key.
     */
    fun isMobileSdkGoogleLoginButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_GOOGLE_BUTTON)
    }

    fun setMobileSdkFacebookLoginButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_FACEBOOK_BUTTON, this)
        }
    }
    fun isMobileSdkFacebookLoginButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_FACEBOOK_BUTTON)
    }

    fun setMobileSdkPlayncLoginButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_PLAYNC_BUTTON, this)
        }
    }
    fun isMobileSdkPlayncLoginButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_PLAYNC_BUTTON)
    }
    
    fun setMobileSdkAppleLoginButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_APPLE_BUTTON, this)
        }
    }
    fun isMobileSdkAppleLoginButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_APPLE_BUTTON)
    }

    /**
     * The remaining login-button setters follow the same skip-on-null rule, each on its own key.
     */
    fun setMobileSdkNpEmailButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_NP_EMAIL_BUTTON, this)
        }
    }
    fun isMobileSdkNpEmailButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_NP_EMAIL_BUTTON)
    }

    fun setMobileSdkNpPhoneButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_NP_PHONE_BUTTON, this)
        }
    }
    fun isMobileSdkNpPhoneButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_NP_PHONE_BUTTON)
    }

    fun setMobileSdkTwitterButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_TWITTER_BUTTON, this)
        }
    }
    fun isMobileSdkTwitterButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_TWITTER_BUTTON)
    }

    fun setMobileSdkLineButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_LINE_BUTTON, this)
        }
    }
    fun isMobileSdkLineButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_LINE_BUTTON)
    }

    fun setMobileSdkVKButton(context: Context?, isOn: Boolean?) {
        isOn?.run {
            BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_VK_BUTTON, this)
        }
    }
    fun isMobileSdkVKButton(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_DEVICE_SDK_LOGIN_VK_BUTTON)
    }

    /**
     * A null appId is skipped, so the previously stored id stays.
     */
    fun setAppId(context: Context?, appId: String?) {
        appId?.run {
            BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_DEVICE_CURRENT_APP_ID, this)
        }
    }
    /**
     * Accepts a context but always reads through BuffApplication.applicationContext, so callers
     * may omit it or pass any context.
     */
    fun getAppId(
        context: Context? = null
    ) : String? {
        return BFPreferenceUtil.getStringValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_DEVICE_CURRENT_APP_ID)
    }

    fun setCustomizeMessageUrl(context: Context?, url: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_URL, url)
    }

    /**
     * Like getAppId, ignores its parameter and reads through the application context.
     */
    fun getCustomizeMessageUrl(
        context: Context? = null
    ): String? {
        return BFPreferenceUtil.getStringValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_URL)
    }

    fun setBufftoonWebViewStyleUrl(context: Context?, url: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_NOTI_WEBVIEW_STYLE_URL, url)
    }

    fun getBufftoonWebViewStyleUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_NOTI_WEBVIEW_STYLE_URL)
    }

    /**
     * The version is kept as text, and no comparison is done here.
     */
    fun setCustomizeMessageVersion(context: Context?, version: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION, version)
    }

    fun getCustomizeMessageVersion(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION)
    }

    /**
     * Asserts isOn is non-null, so a null argument throws here, unlike the login-button setters,
     * which skip null.
     */
    fun setNotificationBadge(context: Context?, isOn: Boolean?) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_NOTIFICATION_BADGE, isOn!!)
    }

    fun getNotificationBadge(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_NOTIFICATION_BADGE)
    }

    /**
     * Stores a single script string; the caller decides when to run it.
     */
    fun setWebViewRunScript(context: Context?, script: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_WEBVIEW_RUN_SCRIPT, script)
    }

    fun getWebViewRunScript(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_WEBVIEW_RUN_SCRIPT)
    }

    /**
     * Each script is written only when it is non-null, so passing null for one keeps its earlier
     * stored value rather than clearing it.
     */
    fun setWebViewInjectCode(context: Context, css: String?, js: String?) {
        css?.run {
            BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_WEBVIEW_INJECT_CSS_SCRIPT, css)
        }
        js?.run {
            BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_WEBVIEW_INJECT_JS_SCRIPT, js)
        }
    }

    /**
     * Builds a list of zero, one or two entries, with CSS ahead of JS when both exist. An absent
     * entry is skipped, so the JS script sits at index 0 when no CSS is stored.
     */
    fun getWebViewInjectCode(context: Context): List<String> {
        val injectList = mutableListOf<String>()

        BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_WEBVIEW_INJECT_CSS_SCRIPT)?.apply {
            injectList.add(this)
        }

        BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_WEBVIEW_INJECT_JS_SCRIPT)?.apply {
            injectList.add(this)
        }

        return injectList
    }

    fun setInjectCSSName(context: Context, urlString: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_INJECT_CSS_NAME, urlString)
    }

    /**
     * The apply block returns the stored name early, so the result is that name or null, the same
     * as a plain read.
     */
    fun getInjectCSSName(context: Context): String? {
        BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_INJECT_CSS_NAME)?.apply {
            return this
        }
        return null
    }

    fun setInjectJSName(context: Context, urlString: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_INJECT_JS_NAME, urlString)
    }

    /**
     * Same shape as getInjectCSSName: the stored JS name, or null.
     */
    fun getInjectJSName(context: Context): String? {
        BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_INJECT_JS_NAME)?.apply {
            return this
        }
        return null
    }

    /**
     * Accepts null and passes it on as the value to store.
     */
    fun setAdId(context: Context, adid: String?) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_APP_ADID, adid)
    }

    fun getAdId(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_APP_ADID)
    }

    /**
     * Each call reads the last id, stores the next one and returns it, so two calls in a row give
     * consecutive ids. For example, a stored 1500 gives 1501, a stored Integer.MAX_VALUE - 1 gives
     * 1001, and a stored -1 gives 0 and so 1001.
     */
    fun getNextNotificationId(context: Context?): Int {
        val currentId = BFPreferenceUtil.getIntValue(context!!, USER_PREF_NAME, PREFERENCE_LAST_NOTIF_ID)
        var nextId = currentId + 1
        // Restart from 1001 when unset or about to overflow
        if (nextId == 0 || nextId == Integer.MAX_VALUE) {
            nextId = 1001
        }

        // The write happens before the return, so the stored id moves on whether or not the caller
        // uses the value it gets back.
        BFPreferenceUtil.putIntValue(context, USER_PREF_NAME, PREFERENCE_LAST_NOTIF_ID, nextId)

        // This method never stores Integer.MAX_VALUE, so adding 1 to a value it wrote cannot
        // overflow.
        return nextId
    }

    /**
     * Ignores its context and reads through the application context.
     */
    fun getBuyType(context: Context? = null): Int
    {
        return BFPreferenceUtil.getIntValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_BUY_TYPE)
    }
    fun setBuyType(context: Context? = null, buyType: Int)
    {
        // Only 0 and 1 are stored. Any other value, such as 2 or -1, is dropped silently and the
        // previous buy type stays.
        if(buyType == 0 || buyType == 1) {
            BFPreferenceUtil.putIntValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_BUY_TYPE, buyType)
        }
    }

    /**
     * Shorthand that uses the unindexed key for the given type.
     */
    fun isTodayClosed(context: Context, key: String): Boolean {
        return isTodayClosed(context, key, null)
    }

    /**
     * Chooses a prefix from key, appends idx, and compares that key's stored date text with today.
     * For example, key "series" with idx "42" reads PREF_SERIES_TODAY_CLOSE_DATE_VALUE42, while an
     * unrecognized key such as "banner" uses PREF_TODAY_CLOSE_DATE_VALUE plus idx. A missing value
     * becomes an empty string before the comparison.
     */
    fun isTodayClosed(context: Context, key: String, idx: String?): Boolean {
        var date = ""
        // A null idx gives an empty suffix, so the two-argument overload and a call with null read
        // the same key.
        val index = idx ?: ""

        when (key) {
            "series" ->
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_SERIES_TODAY_CLOSE_DATE_VALUE + index) ?: ""

            "episode" ->
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_EPISODE_TODAY_CLOSE_DATE_VALUE + index) ?: ""

            "pin" ->
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_SERIES_PIN_CLOSE_DATE_VALUE + index) ?: ""

            "viewerBottom" ->
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_VIEWER_BOTTOM_TODAY_CLOSE_DATE_VALUE + index) ?: ""

            "mainEnter" ->
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_MAIN_ENTER_CLOSE_DATE_VALUE + index) ?: ""

            else -> {
                date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_TODAY_CLOSE_DATE_VALUE + index) ?: ""
            }
        }

        // Closed only while the saved date equals BFDateUtils.getToday(). Once the day changes the
        // comparison fails, so the flag lapses without anything clearing it.
        return BFDateUtils.getToday() == date
    }

    /**
     * Shorthand that writes the unindexed key for the given type.
     */
    fun setTodayClose(context: Context, key: String) {
        setTodayClose(context, key, null)
    }

    /**
     * Must map key strings to prefixes the same way isTodayClosed does; a key added to only one of
     * the two when blocks would write one stored key and read another. For example, after
     * setTodayClose(ctx, "episode", "7"), isTodayClosed(ctx, "episode", "7") is true for the rest
     * of that day, while index "8" stays false.
     */
    fun setTodayClose(context: Context, key: String, idx: String?) {
        // A null idx is written under the bare prefix, matching what the reader uses for null.
        val index = idx ?: ""
        when (key) {
            "series" ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_SERIES_TODAY_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())

            "pin" ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_SERIES_PIN_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())

            "episode" ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_EPISODE_TODAY_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())

            "viewerBottom" ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_VIEWER_BOTTOM_TODAY_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())

            "mainEnter" ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_MAIN_ENTER_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())

            else ->
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_TODAY_CLOSE_DATE_VALUE + index, BFDateUtils.getToday())
        }
    }

    /**
     * The matching getter takes no context and reads through the application context.
     */
    fun setIsShowEpubGuidePopup(context: Context, value: Boolean) {
        BFPreferenceUtil.putBooleanValue(context, USER_PREF_NAME, PREF_USER_IS_SHOW_EPUB_GUIDE_POPUP, value)
    }

    fun getIsShowEpubGuidePopup(): Boolean {
        return BFPreferenceUtil.getBooleanValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_IS_SHOW_EPUB_GUIDE_POPUP)
    }

    /**
     * The stored key is the camel-case literal, not a PREF_-style text.
     */
    fun setEventPopupDidChangeValue(context: Context, value: Boolean) {
        BFPreferenceUtil.putBooleanValue(context, USER_PREF_NAME, PREF_APP_EVENTPOPUP_CHANGE_VALUE, value)
    }

    fun getEventPopupDidChangeValue(context: Context): Boolean {
        return BFPreferenceUtil.getBooleanValue(context, USER_PREF_NAME, PREF_APP_EVENTPOPUP_CHANGE_VALUE)
    }

    /**
     * Falls back to "webtoon" when no home type is stored.
     */
    fun getHomeType(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_APP_HOME_TYPE) ?: "webtoon"
    }

    fun setHomeType(context: Context, homeType: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_APP_HOME_TYPE, homeType)
    }

    /**
     * Reads through the application context and maps a stored -1 to 0. Any other stored value,
     * including one outside the caller's range, passes through unchanged.
     */
    fun getSearchTypeIndex() : Int {
        BFPreferenceUtil.getIntValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_APP_SEARCH_TYPE)?.apply {
            return if (this == -1) 0 else this
        }

        return 0
    }

    /**
     * Stores the index as given; getSearchTypeIndex is the only place -1 is remapped.
     */
    fun setSearchTypeIndex(context: Context, searchTypeIndex: Int) {
        BFPreferenceUtil.putIntValue(context, USER_PREF_NAME, PREF_APP_SEARCH_TYPE, searchTypeIndex)
    }

    fun setBufftoonAboutURL(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_BUFFTOON_ABOUT_NAME, url)
    }

    fun getBufftoonAboutURL(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_BUFFTOON_ABOUT_NAME)
    }

    fun setBizInfoURL(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_BIZ_INFO_URL, url)
    }

    /**
     * Falls back to a relative business path.
     */
    fun getBizInfoURL(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_BIZ_INFO_URL) ?: "/business"
    }

    fun setFunnelFirstOpen(context: Context?, isFirst: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_FIRST_OPEN, isFirst)
    }

    fun isFunnelFirstOpen(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_FIRST_OPEN)
    }

    fun setFunnelTermOpen(context: Context?, isFirst: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_TERM_OPEN, isFirst)
    }

    fun isFunnelTermOpen(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_TERM_OPEN)
    }

    fun setFunnelTermAgree(context: Context?, isFirst: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_TERM_AGREE, isFirst)
    }

    fun isFunnelTermAgree(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_TERM_AGREE)
    }

    fun setFunnelContentsListView(context: Context?, isFirst: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_CONTENTS_LIST_VIEW, isFirst)
    }

    fun isFunnelContentsListView(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_CONTENTS_LIST_VIEW)
    }

    fun setFunnelActionFavorite(context: Context?, isFirst: Boolean) {
        BFPreferenceUtil.putBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_ACTION_FAVORITE, isFirst)
    }

    fun isFunnelActionFavorite(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_ACTION_FAVORITE)
    }

    /**
     * Increments a stored counter: -1, the unset marker used here, restarts at 1, and any other
     * value gains 1. For example, a stored 3 becomes 4. The read goes through
     * getFunnelContentsDetailView, so both use the same key.
     */
    fun setFunnelContentsDetailView(context: Context?) {
        val prevValue = getFunnelContentsDetailView(context)
        val count = if (prevValue != -1) prevValue + 1 else 1
        BFPreferenceUtil.putIntValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_CONTENTS_DETAIL_VIEW, count)
    }

    fun getFunnelContentsDetailView(context: Context?): Int {
        return BFPreferenceUtil.getIntValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_CONTENTS_DETAIL_VIEW)
    }

    /**
     * Any string marks the step as done; isFunnelPurchaseCoin1st never inspects the text.
     */
    fun setFunnelPurchaseCoin1st(context: Context?, value: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_COIN_1ST, value)
    }

    /**
     * True whenever any string is stored, even an empty one; false only when the read returns
     * null.
     */
    fun isFunnelPurchaseCoin1st(context: Context?): Boolean {
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_COIN_1ST)
        return str != null
    }

    fun setFunnelPurchaseCoin2nd(context: Context?, value: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_COIN_2ND, value)
    }

    fun isFunnelPurchaseCoin2nd(context: Context?): Boolean {
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_COIN_2ND)
        return str != null
    }

    fun setFunnelPurchaseUsed1st(context: Context?, value: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_USED_1ST, value)
    }

    fun isFunnelPurchaseUsed1st(context: Context?): Boolean {
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_PURCHASE_USED_1ST)
        return str != null
    }

    fun setFunnelMonthVisitYear(context: Context?, year: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_YEAR, year)
    }

    /**
     * Returns an empty string when unset, so callers can compare it with a year without a null
     * check.
     */
    fun getFunnelMonthVisitYear(context: Context?): String {
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_YEAR)
        return str ?: ""
    }

    fun setFunnelMonthVisitMonth(context: Context?, month: String) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_MONTH, month)
    }

    /**
     * Same empty-string fallback as the year getter.
     */
    fun getFunnelMonthVisitMonth(context: Context?): String {
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_MONTH)
        return str ?: ""
    }

    /**
     * Follows the same counter rule as setFunnelContentsDetailView. After clearFunnelMonthVisit
     * stores -1, the next call stores 1, and a stored 5 becomes 6.
     */
    fun setFunnelMonthVisit(context: Context?) {
        val prevValue = getFunnelMonthVisit(context)
        val count = if (prevValue != -1) prevValue + 1 else 1
        BFPreferenceUtil.putIntValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_COUNT, count)
    }

    fun getFunnelMonthVisit(context: Context?): Int {
        return BFPreferenceUtil.getIntValue(context!!, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_COUNT)
    }

    /**
     * Writes -1 instead of removing the key, and setFunnelMonthVisit reads -1 as a fresh start.
     */
    fun clearFunnelMonthVisit(context: Context) {
        BFPreferenceUtil.putIntValue(context, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_COUNT, -1)
    }

    /**
     * True only when setTodayVisit stored the same date text that BFDateUtils.getToday() returns
     * now. The flag lapses on its own once the date text changes.
     */
    fun isTodayVisit(context: Context): Boolean {
        val date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_TODAY) ?: ""
        return BFDateUtils.getToday() == date
    }

    fun setTodayVisit(context: Context) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_FUNNEL_MONTH_VISIT_TODAY, BFDateUtils.getToday())
    }

    /**
     * Uses the same per-day rule as isTodayVisit, but on a separate key, so the two flags are
     * independent.
     */
    fun isTodayAppOpenDaily(context: Context): Boolean {
        val date = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_APPSFLYER_APP_OPEN_DAILY_TODAY) ?: ""
        return BFDateUtils.getToday() == date
    }

    fun setTodayAppOpenDaily(context: Context) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_APPSFLYER_APP_OPEN_DAILY_TODAY, BFDateUtils.getToday())
    }

    /**
     * Falls back to a single path; a stored value replaces it entirely, and any list format inside
     * it is up to callers.
     */
    fun getBufftoonWebViewPaths(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_BUFFTOON_WEBVIEW_PATHS) ?: "/events/roulette"
    }

    fun setBufftoonWebViewPaths(context: Context, urls: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_BUFFTOON_WEBVIEW_PATHS, urls)
    }

    fun setBizContactEmail(context: Context, bizEmail: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_BIZ_CONTACT_EMAIL, bizEmail)
    }

    /**
     * Falls back to a fixed contact address when nothing is stored.
     */
    fun getBizContactEmail(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_BIZ_CONTACT_EMAIL) ?: "contact@service.example"
    }

    fun getEventPolicyUrl(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_EVENT_POLICY_URL) ?: "/policy/event"
    }

    fun setEventPolicyUrl(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_EVENT_POLICY_URL, url)
    }

    fun getFreeChargeUrl(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_FREE_CHARGE_URL) ?: "/freecharge"
    }

    fun setFreeChargeUrl(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_FREE_CHARGE_URL, url)
    }

    /**
     * Returns null until setCurrentUserIdx stores an index; the index is kept as text.
     */
    fun getCurrentUserIdx(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_CURRENT_USER_IDX)
    }

    fun setCurrentUserIdx(context: Context, idx: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_CURRENT_USER_IDX, idx)
    }

    fun getPolicyTermsUrl(context: Context): String? {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_POLICY_TERMS_URL)
    }

    fun setPolicyTermsUrl(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_POLICY_TERMS_URL, url)
    }

    /**
     * A stored -1 is read as 600. Any other stored value, including 0, is returned unchanged.
     */
    fun getHomeRefreshInterval(context: Context): Int {
        BFPreferenceUtil.getIntValue(context, USER_PREF_NAME, PREF_USER_HOME_REFRESH_INTERVAL)?.apply {
            return if (this == -1) 600 else this
        }
        return 600
    }

    fun setHomeRefreshInterval(context: Context, time: Int) {
        BFPreferenceUtil.putIntValue(context, USER_PREF_NAME, PREF_USER_HOME_REFRESH_INTERVAL, time)
    }

    /**
     * Gson returns null for a null input string, so the result is null when nothing is stored;
     * otherwise it is a map holding the keys written by setEpisodeFollowUpData.
     */
    fun getEpisodeFollowUpData(context: Context): Map<String, String>? {
        val data = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_FOLLOW_UP_EPISODE_DATA)
        val baseGson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return baseGson.fromJson(data, type)
    }

    /**
     * Rewrites only when a non-empty map is stored, and does so by writing all five fields as null
     * through setEpisodeFollowUpData rather than removing the key.
     */
    fun clearEpisodeFollowUpData(context: Context) {
        val map: Map<String, String>? = getEpisodeFollowUpData(context)

        if(map != null && map.count() > 0) {
            setEpisodeFollowUpData(context, null, null, null, null, null)
        }
    }

    /**
     * Collects the fields in a LinkedHashMap so the stored JSON lists them in the order
     * seriesTitle, seriesIdx, episodeTitle, episodeIdx, viewerType. Pretty printing spreads the
     * text over several lines, which Gson reads back the same way.
     */
    fun setEpisodeFollowUpData(context: Context, seriesTitle: String?, seriesIdx: String?, episodeTitle: String?, episodeIdx: String?, viewerType: String?) {
        val map: MutableMap<String, String?> = LinkedHashMap()
        val gsonBuilder = GsonBuilder()
        gsonBuilder.enableComplexMapKeySerialization().setPrettyPrinting()

        val gson = gsonBuilder.create()
        // The declared value type is nullable, matching the map built above.
        val type = object : TypeToken<Map<String, String?>>() {}.type

        // Readers of getEpisodeFollowUpData look up these five key strings, so renaming one breaks
        // lookups on data that is already stored.
        map["seriesTitle"] = seriesTitle
        map["seriesIdx"] = seriesIdx
        map["episodeTitle"] = episodeTitle
        map["episodeIdx"] = episodeIdx
        map["viewerType"] = viewerType

        val data = gson.toJson(map, type)

        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_FOLLOW_UP_EPISODE_DATA, data.toString())
    }

    /**
     * Parses the whole stored map and returns the entry for seriesIdx. It returns null when
     * nothing is stored, when parsing yields null, or when the series has no entry. For example,
     * with stored text {12=3}, seriesIdx 12 gives 3 and 13 gives null.
     */
    fun getSeriesHomeSortTypeData(context: Context, seriesIdx: Int): Int? {
        val jsonData = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_SERIES_HOME_SORT_TYPE)

        if (jsonData != null) {
            val gson = Gson()
            val map: Map<Int, Int>? = gson.fromJson(jsonData, object : TypeToken<Map<Int, Int>>() {}.type)
            map?.run {
                val sortType = this[seriesIdx]
                sortType?.run {
                    return this
                }
            }
        }

        return null
    }

    /**
     * Reads, modifies and rewrites the whole map, replacing the entry for seriesIdx and keeping
     * the others. For example, with {12=3} stored, a call with 15 and 1 stores {12=3, 15=1}, and a
     * later call with 12 and 0 stores {12=0, 15=1}.
     */
    fun setSeriesHomeSortTypeData(context: Context, seriesIdx: Int, sortType: Int) {
        val jsonData = BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_SERIES_HOME_SORT_TYPE)

        // Stored as Map.toString(), which Gson reads back in lenient mode
        if (jsonData != null) {
            val gson = Gson()
            var map: MutableMap<Int, Int>? = gson.fromJson(jsonData, object : TypeToken<MutableMap<Int, Int>>() {}.type)
            // When the stored text parses to null, a new map is started so the entry is still
            // saved.
            if(map == null) {
                map = mutableMapOf<Int, Int>()
            }
            map[seriesIdx] = sortType

            val data = map.toString()
            BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_SERIES_HOME_SORT_TYPE, data)
        } else {
            // With nothing stored, the saved text is a one-entry map such as {15=1}.
            var map = mutableMapOf<Int, Int>()
            map[seriesIdx] = sortType

            val data = map.toString()
            BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_SERIES_HOME_SORT_TYPE, data)
        }
    }

    /**
     * Passes null as the value; what that does to the stored key is decided by
     * BFPreferenceUtil.putStringValue.
     */
    fun resetSeriesHomeSortTypeData(context: Context) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_SERIES_HOME_SORT_TYPE, null)
    }

    fun setShowedCoinPopup(context: Context, isShowed: Boolean) {
        BFPreferenceUtil.putBooleanValue(context, USER_PREF_NAME, PREF_SHOWED_COIN_POPUP, isShowed)
    }

    /**
     * Ignores its context and reads through the application context; the result is whatever the
     * boolean read returns for this key.
     */
    fun getShowedCoinPopup(context: Context? = null): Boolean {
        BFPreferenceUtil.getBooleanValue(BuffApplication.applicationContext, USER_PREF_NAME, PREF_SHOWED_COIN_POPUP)?.apply {
            return this
        }
        return false
    }

    /**
     * The check getters fall back to paths or to regular-expression text until a setter stores a
     * replacement. How callers compare that text with urls is outside this object.
     */
    fun getCheckAbout(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_ABOUT) ?: "/about"
    }

    fun getCheckAudioPlayer(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_AUDIO_PLAYER) ?: "/series/audio-player"
    }

    fun getCheckChargeGive(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_GIVE) ?: "/my/charge/give"
    }

    fun getCheckChargeHistory(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_HISTORY) ?: "/my/charge/history"
    }

    fun getCheckChargeList(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_LIST) ?: "/my/charge/list"

    }

    fun getCheckChargeRefund(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_REFUND) ?: "/my/charge/refund"
    }

    fun getCheckCoinCharge(context: Context): String {
        // Returns the stored text or its built-in fallback, unchanged.
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COIN_CHARGE) ?: "my/charge/coinCharge"
    }

    /**
     * The doubled backslashes in the Kotlin literal become single ones, so the fallback pattern
     * reads /comments/[\d]+ and matches text such as "/comments/15".
     */
    fun getCheckCommentType1(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COMMENT_TYPE_1) ?: "/comments/[\\d]+"
    }

    fun getCheckCommentType2(context: Context): String {
        // Adds a question mark and non-space text to the type 1 form, for example
        // "/comments/15?page=2".
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COMMENT_TYPE_2) ?: "/comments/[\\d]+[\\?][\\S]+"
    }

    /**
     * Needs digits and then at least one more non-space character, for example "/events/12a".
     */
    fun getCheckEvent(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_EVENT) ?: "/events/[\\d]+[\\S]+"
    }

    fun getCheckFaq(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_FAQ) ?: "/my/faq"
    }

    /**
     * This fallback is a bare host name rather than a path.
     */
    fun getCheckHomeUrl(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_CHECK_HOME_URL) ?: "service.example"
    }

    fun getOKCashBagURL(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_OK_CASHBAG_URL) ?: "/freecharge/ocb"
    }

    fun getCheckLoginError(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_LOGIN_ERROR) ?: "login/error"
    }

    fun getCheckMyLibrary(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_MY_LIBRARY) ?: "/my/desk"
    }

    fun getCheckNotice(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_NOTICE) ?: "/my/notice"
    }

    fun getCheckPayment(context: Context): String {
        // This fallback path is the same text as getCheckCoinCharge's fallback except for the
        // leading slash; the two read separate keys.
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PAYMENT) ?: "/my/charge/coinCharge"
    }

    fun getCheckPlayncCheckRealName(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_CHECK_REAL_NAME) ?: "account/checkrealname"
    }

    fun getCheckPlayncClose(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_CLOSE) ?: "cert/common/close"
    }
    
    fun getCheckPlayncGuardianResult(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_GUARDIAN_RESULT) ?: "nshop/guardian/result"
    }

    fun getCheckPlayncIdentify(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_IDENTIFY) ?: "portal.example/identify"
    }

    fun getCheckPolicy(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_POLICY) ?: "/policy/service"
    }

    fun getCheckRecomment(context: Context): String {
        // Two numeric segments and then at least one non-space character, for example
        // "/comments/15/30", where [\d]+ takes "3" and [\S]+ takes "0".
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_RECOMMENT) ?: "/comments/[\\d]+/[\\d]+[\\S]+"
    }

    fun getCheckRevoke(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_REVOKE) ?: "/my/refund/revoke"
    }

    fun getCheckSelfCertResult(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SELF_CERT_RESULT) ?: "/v1/user/selfCert"
    }

    fun getCheckSeries(context: Context): String {
        // Same shape as getCheckRecomment, but under /series.
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES) ?: "/series/[\\d]+/[\\d]+[\\S]+"
    }
    fun getCheckSeriesList(context: Context): String {
        // One numeric segment, for example "/series/8".
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES_LIST) ?: "/series/[\\d]+"
    }
    fun getCheckSeriesViewer(context: Context): String {
        // A single word rather than a path or pattern.
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES_VIEWER) ?: "series"
    }

    fun getCheckWithdraw(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_WITHDRAW) ?: "/my/refund/withdraw"
    }

    /**
     * Each check setter stores its text as given with no validation, and the getter's fallback
     * applies only while nothing is stored.
     */
    fun setCheckAbout(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_ABOUT, url)
    }
    fun setCheckAudioPlayer(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_AUDIO_PLAYER, url)
    }
    fun setCheckChargeGive(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_GIVE, url)
    }
    fun setCheckChargeHistory(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_HISTORY, url)
    }
    fun setCheckChargeList(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_LIST, url)
    }
    fun setCheckChargeRefund(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_CHARGE_REFUND, url)
    }
    fun setCheckCoinCharge(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COIN_CHARGE, url)
    }
    fun setCheckCommentType1(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COMMENT_TYPE_1, url)
    }
    fun setCheckCommentType2(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_COMMENT_TYPE_2, url)
    }
    fun setCheckEvent(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_EVENT, url)
    }
    fun setCheckFaq(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_FAQ, url)
    }
    fun setOKCashBagURL(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_OK_CASHBAG_URL, url)
    }
    fun setCheckHomeUrl(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_CHECK_HOME_URL, url)
    }
    fun setCheckLoginError(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_LOGIN_ERROR, url)
    }
    fun setCheckMyLibrary(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_MY_LIBRARY, url)
    }
    fun setCheckNotice(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_NOTICE, url)
    }
    fun setCheckPayment(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PAYMENT, url)
    }
    fun setCheckPlayncCheckRealName(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_CHECK_REAL_NAME, url)
    }
    fun setCheckPlayncClose(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_CLOSE, url)
    }
    fun setCheckPlayncGuardianResult(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_GUARDIAN_RESULT, url)
    }
    fun setCheckPlayncIdentify(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_PLAYNC_IDENTIFY, url)
    }
    
    fun setCheckPolicy(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_POLICY, url)
    }

    fun setCheckRecomment(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_RECOMMENT, url)
    }
    fun setCheckRevoke(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_REVOKE, url)
    }
    fun setCheckSelfCertResult(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SELF_CERT_RESULT, url)
    }
    fun setCheckSeries(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES, url)
    }
    fun setCheckSeriesList(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES_LIST, url)
    }
    fun setCheckSeriesViewer(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_SERIES_VIEWER, url)
    }
    fun setCheckWithdraw(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CHECK_WITHDRAW, url)
    }

    /**
     * A stored value replaces the full fallback address entirely.
     */
    fun getOpenSourceUrl(context: Context): String {
        return BFPreferenceUtil.getStringValue(context, USER_PREF_NAME, PREF_USER_OPEN_SOURCE) ?: "https://www.portal.example/policy/api/view/mobile/service_oss_aos"
    }

    fun setOpenSourceUrl(context: Context, url: String) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_OPEN_SOURCE, url)
    }

    /**
     * The popup image url setters accept null and pass it on, and the getters have no fallback, so
     * they return null until a value is stored.
     */
    fun setSecretBenefitsPopupImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_SECRET_POPUP_IMAGE_URL, imageUrl)
    }

    fun getSecretBenefitsPopupImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_SECRET_POPUP_IMAGE_URL)
    }

    fun setWelcomePopupImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_WELCOME_POPUP_IMAGE_URL, imageUrl)
    }

    fun getWelcomePopupImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_WELCOME_POPUP_IMAGE_URL)
    }

    fun setPushSettingPopupContentsImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_PUSH_SETTING_POPUP_IMAGE_URL, imageUrl)
    }

    fun getPushSettingPopupContentsImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_PUSH_SETTING_POPUP_IMAGE_URL)
    }

    fun setFirstPaymentPopupImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_FIRST_PAYMENT_POPUP_IMAGE_URL, imageUrl)
    }

    fun getFirstPaymentPopupImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_FIRST_PAYMENT_POPUP_IMAGE_URL)
    }
    /**
     * Uses its own key, separate from the first-payment popup image.
     */
    fun setFirstPaymentAfter24hPopupImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_FIRST_PAYMENT_AFTER_24H_POPUP_IMAGE_URL, imageUrl)
    }

    fun getFirstPaymentAfter24hPopupImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_FIRST_PAYMENT_AFTER_24H_POPUP_IMAGE_URL)
    }

    fun setFreeAfterLoginPopupImageUrl(context: Context?, imageUrl: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_FREE_AFTER_POPUP_IMAGE_URL, imageUrl)
    }

    fun getFreeAfterLoginPopupImageUrl(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_FREE_AFTER_POPUP_IMAGE_URL)
    }
    
    /**
     * The setter takes a non-null context, while the getter accepts a nullable one and asserts it.
     */
    fun setRecentCoinGoods(context: Context, recentCoinGoodsId: String?) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_RECENT_COIN_GOODS, recentCoinGoodsId)
    }

    fun getRecentCoinGoods(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_RECENT_COIN_GOODS)
    }

    /**
     * Stores the given text, or null, as passed to BFPreferenceUtil.
     */
    fun setRestoreCoinGoods(context: Context, restoreCoinGoods: String?) {
        BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_RESTORE_COIN_GOODS, restoreCoinGoods)
    }

    fun getRestoreCoinGoods(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_RESTORE_COIN_GOODS)
    }

    /**
     * The getter asserts its context, and an unset flag yields BFPreferenceUtil's boolean default.
     */
    fun setPermissionCheck(context: Context, isChecked: Boolean) {
        BFPreferenceUtil.putBooleanValue(context, USER_PREF_NAME, PREF_USER_IS_PERMISSION_CHECK, isChecked)
    }

    fun isPermissionCheck(context: Context?): Boolean {
        return BFPreferenceUtil.getBooleanValue(context!!, USER_PREF_NAME, PREF_USER_IS_PERMISSION_CHECK)
    }

    /**
     * Has two constants. The today-close methods in this object take plain string keys such as
     * "series" and "episode" rather than these values.
     */
    enum class TodayCloseType {
        SERIES,
        EPISODE
    }
}
