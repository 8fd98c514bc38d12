/*
 * A logging facade built on NcLogger: it holds the category, event and parameter strings that
 * screens pass in, and forwards custom, purchase, start and end logs once NcPlatformSdk reports it
 * is initialized. Most senders first set the logger's user id from the saved login session, then
 * send, so every log carries the current account or null. The two popup senders turn an integer
 * action code, plus for first payment two flags, into an event name and parameters.
 * initializeNcMop sets up the SDK from stored preferences, and sendfunnelMonthVisit keeps a
 * per-month visit counter in UserPreference.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.NcMopPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.mop.NcGoogleSdk
import com.sybenex.android.mop.NcLogger
import com.sybenex.android.mop.NcPlatformSdk
import java.util.Calendar
import java.util.HashMap

/**
 * Holds no state of its own; all persistence goes through the preference objects and all delivery
 * goes through NcLogger, so calls are plain functions of their arguments and stored preferences.
 */
object BFMapLog {

    // Category
    const val CATEGORY_REGISTRATION = "회원가입"
    const val CATEGORY_MY = "MY"
    const val CATEGORY_COIN = "코인충전"
    const val CATEGORY_WEBTOON_HOME = "웹툰홈"
    const val CATEGORY_WEBNOVELTOON_HOME = "웹소설홈"
    const val CATEGORY_SERIES_HOME = "작품홈"
    const val CATEGORY_VIEWER = "뷰어"
    const val CATEGORY_SEARCH = "검색"
    const val CATEGORY_MENU = "메뉴"
    const val CATEGORY_HOME_BANNER = "진입배너"
    const val CATEGORY_CONTENTS = "콘텐츠"
    const val CATEGORY_PUSH = "푸시"

    // Event
    const val EVENT_AGREE_TERMS = "약관동의"

    const val EVENT_MY_REGISTER = "로그인·회원가입"
    const val EVENT_MY_COIN = "보유 코인"
    const val EVENT_MY_READ = "감상중인작품"
    const val EVENT_MY_PIN = "찜한 작품"
    const val EVENT_MY_BUY = "구매한 작품"
    const val EVENT_MY_RECOMMEND = "추천 작품"
    const val EVENT_MY_TICKET = "보유 이용권"
    const val EVENT_MY_CHARGE = "충전"
    const val EVENT_MY_TICKET_MORE = "더 받으러 가기"

    /**
     * EVENT_COIN_PURCHASE_OS is the event name sendCoinChargeFailLog pairs with PARAM1_FAIL_AOS
     * under CATEGORY_COIN.
     */
    const val EVENT_COIN_CHARGE = "코인충전"
    const val EVENT_COIN_CHARGE_ROUTE = "경로"
    const val EVENT_COIN_PURCHASE_OS = "OS"

    /**
     * These three English event names are the ones the secret and first-payment popup senders
     * emit, always under CATEGORY_COIN.
     */
    const val CHARGE_COIN_POPUP_OPEN = "charge_coin_popup_open"
    const val CHARGE_COIN_POPUP_CLICK = "charge_coin_popup_click"
    const val CHARGE_COIN_POPUP_ALERT = "charge_coin_popup_alert"

    const val EVENT_BAND_BANNER = "띠배너"
    const val EVENT_HOME_BANNER = "진입배너"

    const val EVENT_VIEWER_CONTINUE = "연속보기"
    const val EVENT_VIEWER_AUTO_SCROLL = "자동스크롤"
    const val EVENT_VIEWER_COMMENT_REGISTER = "댓글등록"
    const val EVENT_VIEWER_COMMENT_ALL = "댓글 전체보기"
    const val EVENT_VIEWER_LIKE = "좋아요"
    const val EVENT_VIEWER_RECOMMEND = "비슷한그림체"
    const val EVENT_VIEWER_SCORE = "별점"
    const val EVENT_VIEWER_NEXT_EPISODE = "다음화감상"
    /**
     * EVENT_VIEWER_PIN and EVENT_SERIES_HOME_PIN hold the same string, so only the category passed
     * with them tells the two sources apart.
     */
    const val EVENT_VIEWER_PIN = "찜하기"

    const val EVENT_SEARCH_TYPED = "검색로그"
    const val EVENT_SEARCH_RECENT = "최근 검색어"
    const val EVENT_SEARCH_RECOMMEND = "추천검색어"
    const val EVENT_SEARCH_GENRE_NOVEL = "장르_웹소설"
    const val EVENT_SEARCH_GENRE_WEBTOON = "장르_웹툰"

    const val EVENT_QUICK_MENU = "퀵메뉴"
    const val EVENT_BANNER = "배너"
    const val EVENT_HOME_CURATION = "큐레이션 영역"

    const val EVENT_SELECT_BUY = "선택구매"

    const val EVENT_VIEW_CONTENTS_TAG = "작품 태그 조회"
    const val EVENT_VIEW_CONTENTS_EPISODE = "작품 화차 조회"
    const val EVENT_SERIES_HOME_PIN = "찜하기"

    const val EVENT_VIEW_MENU = "메뉴"

    const val EVENT_PUSH_POPUP = "팝업"

    const val EVENT_SETTING = "설정"

    // environment1
    const val PARAM1_LOGO = "로고"
    const val PARAM1_HOME = "홈"
    const val PARAM1_WEBTOON = "웹툰"
    const val PARAM1_NOVEL = "웹소설"
    const val PARAM1_MY = "MY"
    const val PARAM1_QUICK_MOA = "인기모아무"
    const val PARAM1_QUICK_NEW = "인기 신작"
    const val PARAM1_QUICK_RANK = "랭킹"
    const val PARAM1_QUICK_RECENT_UP = "최근up"
    const val PARAM1_QUICK_TODAY_UP = "오늘up"
    const val PARAM1_QUICK_VOU = "무료이용권"
    const val PARAM1_QUICK_EVENT = "이벤트"

    const val PARAM1_SEARCH = "검색"
    const val PARAM1_NOTICE = "알림"

    const val PARAM1_MY_REGISTER = "로그인·회원가입"
    const val PARAM1_MY_COIN = "보유 코인"
    const val PARAM1_MY_TICKET = "보유 이용권"
    const val PARAM1_MY_CHARGE = "충전"
    const val PARAM1_MY_TICKET_MORE = "더 받으러 가기"

    const val PARAM1_BAND_BANNER_EVENT = "띠배너_프로모션"
    const val PARAM1_BAND_BANNER_SERIES = "띠배너_작품"
    const val PARAM1_FULL_BANNER_EVENT = "풀배너_프로모션"
    const val PARAM1_FULL_BANNER_SERIES = "풀배너_작품"

    const val PARAM1_COIN_CHARGE = "코인충전"
    const val PARAM1_S_CHARGE = "선택구매"

    const val PARAM1_NIGHT_NOTIFICATION_ON = "야간 푸시 알림 on"
    const val PARAM1_NIGHT_NOTIFICATION_OFF = "야간 푸시 알림 off"
    const val PARAM1_SERIES_NOTIFICATION_ON = "작품 소식 알림 on"
    const val PARAM1_SERIES_NOTIFICATION_OFF = "작품 소식 알림 off"
    const val PARAM1_FAVORITE_NOTIFICATION_ON = "작품 찜_on"
    const val PARAM1_FAVORITE_NOTIFICATION_OFF = "작품 찜_off"
    const val PARAM1_EVENT_NOTIFICATION_ON = "이벤트 소식 알림 on"
    const val PARAM1_EVENT_NOTIFICATION_OFF = "이벤트 소식 알림 off"
    const val PARAM1_DEVICE_NOTIFICATION_SETTING = "기기 알림 설정"

    const val PARAM1_SELECT_BUY_BUY = "소장"
    const val PARAM1_SELECT_BUY_RENTAL = "대여"

    const val PARAM1_PROMOTION = "프로모션"
    const val PARAM1_CONTENTS = "유료화차"
    const val PARAM1_HISTORY = "보유코인"

    const val PARAM1_MORE = "더보기"

    const val PARAM1_HOME_BANNER_TODAY_CLOSE = "오늘 하루 보지 않기"
    const val PARAM1_HOME_BANNER_CLOSE = "닫기"

    /**
     * Both curation "view all" constants hold the same string; the category or event sent with
     * them is what separates home from MY.
     */
    const val PARAM1_HOME_CURATION_VIEW_ALL = "전체보기"
    const val PARAM1_MY_CURATION_VIEW_ALL = "전체보기"

    // data1
    const val USERDATA1_CURRNECY = "currency"
    const val USERDATA1_AMOUNT = "amount"

    const val PARAM1_AOS = "AOS"
    const val PARAM1_COMPLETE_REGISTRATION = "회원가입"
    const val PARAM1_FAIL_AOS = "Fail_AOS"
    const val PARAM1_FIRST_AGREE = "알림받기"
    const val PARAM1_FIRST_LATER = "혜택안받기"

    /**
     * The open, go and later values come in sets that sendFirstPaymentMapLog selects from; the
     * first set is used once 24 hours have passed, the "24_" set before that.
     */
    const val PARAM1_FIRST_PAYMENT_OPEN_FIRST_CHARGE = "first_charge"
    const val PARAM1_FIRST_CHARGE_GO = "first_charge_go"
    const val PARAM1_FIRST_CHARGE_LATER = "first_charge_later"

    const val PARAM1_FIRST_PAYMENT_OPEN_24_CHARGE = "24_charge"
    const val PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_GO = "24_charge_go"
    const val PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_LATER = "24_charge_later"

    /**
     * sendSecretPaymentMapLog maps its type codes 0 to 4 onto these five values in order.
     */
    const val PARAM1_FIRST_PAYMENT_OPEN_SECRET_CHARGE = "secret_charge"
    const val PARAM1_SECRET_CHARGE_GO = "secret_charge_go"
    const val PARAM1_SECRET_CHARGE_LATER = "secret_charge_later"
    const val PARAM1_SECRET_ALERT_YES = "secret_alert_yes"
    const val PARAM1_SECRET_ALERT_NO = "secret_alert_no"


    /**
     * Second parameter for the "24_" first-payment logs: "registration" when the coin popup was
     * not shown, "short" when it was.
     */
    const val PARAM2_FIRST_PAYMENT_REGISTRATION = "registration"
    const val PARAM2_FIRST_PAYMENT_SHORT = "short"

    /**
     * Generic sender: every argument past category is passed straight through, and a null
     * immediately is treated as true, so only an explicit false changes delivery. When the SDK is
     * not initialized the call does nothing and nothing is queued.
     */
    fun sendMapLog(
        context: Context,
        name: String,
        category: String,
        param1: String? = null,
        param2: String? = null,
        values: Map<String, Long>? = null,
        userData1: Map<String, String>? = null,
        userData2: Map<String, Long>? = null,
        immediately: Boolean? = true
    ) {
        if (NcPlatformSdk.isInitialized()) {
            // Refreshing the user id on each send keeps logs tied to the current session, and to
            // null after logout, because getLoginGuid checks session validity each time.
            NcLogger.setUserId(getLoginGuid(context))
            NcLogger.sendCustomLog(
                name,
                category,
                param1,
                param2,
                values,
                userData1,
                userData2,
                immediately ?: true
            )
        }
    }

    /**
     * Codes map as 0 popup open, 1 go, 2 later, 3 alert yes, 4 alert no; codes 1 and 2 share the
     * click event and 3 and 4 share the alert event, so param1 carries the choice.
     */
    fun sendSecretPaymentMapLog(context: Context, type: Int) {
        if (NcPlatformSdk.isInitialized()) {
            NcLogger.setUserId(getLoginGuid(context))

            val event: String
            var param1 = ""

            when (type) {
                0 -> {
                    event = CHARGE_COIN_POPUP_OPEN
                    param1 = PARAM1_FIRST_PAYMENT_OPEN_SECRET_CHARGE
                }

                1 -> {
                    event = CHARGE_COIN_POPUP_CLICK
                    param1 = PARAM1_SECRET_CHARGE_GO
                }

                2 -> {
                    event = CHARGE_COIN_POPUP_CLICK
                    param1 = PARAM1_SECRET_CHARGE_LATER
                }

                3 -> {
                    event = CHARGE_COIN_POPUP_ALERT
                    param1 = PARAM1_SECRET_ALERT_YES
                }

                4 -> {
                    event = CHARGE_COIN_POPUP_ALERT
                    param1 = PARAM1_SECRET_ALERT_NO
                }

                else -> {
                    event = ""
                }
            }

            // The category is fixed to CATEGORY_COIN, param2 and all maps are null, and delivery
            // is immediate.
            NcLogger.sendCustomLog(
                event,
                CATEGORY_COIN,
                param1,
                null,
                null,
                null,
                null,
                true
            )
        }
    }

    /**
     * The event comes from type (0 open, 1 and 2 click) and param1 from is24HoursPassed;
     * isShowedCoinPopup only changes param2. Example: type 1, not passed, popup not shown gives
     * charge_coin_popup_click, "24_charge_go", "registration".
     */
    fun sendFirstPaymentMapLog(
        context: Context,
        is24HoursPassed: Boolean,
        isShowedCoinPopup: Boolean,
        type: Int
    ) {
        if (NcPlatformSdk.isInitialized()) {
            NcLogger.setUserId(getLoginGuid(context))

            val event: String
            var param1 = ""
            // "short" is the default so that the "24_" cases with the popup already shown need no
            // explicit param2 assignment.
            var param2: String? = PARAM2_FIRST_PAYMENT_SHORT

            when (type) {
                0 -> {
                    event = CHARGE_COIN_POPUP_OPEN

                    // Once 24 hours have passed the first_charge values are used and param2 is
                    // cleared, whatever isShowedCoinPopup holds.
                    if (is24HoursPassed) {
                        param1 = PARAM1_FIRST_PAYMENT_OPEN_FIRST_CHARGE
                        param2 = null
                    } else {
                        // Both branches pick the same param1; the flag only decides whether param2
                        // stays "short" or becomes "registration".
                        if (isShowedCoinPopup) {
                            param1 = PARAM1_FIRST_PAYMENT_OPEN_24_CHARGE
                        } else {
                            param1 = PARAM1_FIRST_PAYMENT_OPEN_24_CHARGE
                            param2 = PARAM2_FIRST_PAYMENT_REGISTRATION
                        }
                    }
                }

                1 -> {
                    event = CHARGE_COIN_POPUP_CLICK

                    if (is24HoursPassed) {
                        param1 = PARAM1_FIRST_CHARGE_GO
                        param2 = null
                    } else {
                        if (isShowedCoinPopup) {
                            param1 = PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_GO
                        } else {
                            param1 = PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_GO
                            param2 = PARAM2_FIRST_PAYMENT_REGISTRATION
                        }
                    }
                }

                2 -> {
                    event = CHARGE_COIN_POPUP_CLICK

                    if (is24HoursPassed) {
                        param1 = PARAM1_FIRST_CHARGE_LATER
                        param2 = null
                    } else {
                        if (isShowedCoinPopup) {
                            param1 = PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_LATER
                        } else {
                            param1 = PARAM1_FIRST_PAYMENT_CLICK_24_CHARGE_LATER
                            param2 = PARAM2_FIRST_PAYMENT_REGISTRATION
                        }
                    }
                }

                else -> {
                    event = ""
                    param2 = null
                }
            }

            NcLogger.sendCustomLog(
                event,
                CATEGORY_COIN,
                param1,
                param2,
                null,
                null,
                null,
                true
            )
        }
    }

    /**
     * The context argument is not forwarded and the user id is not refreshed here; quantity is
     * fixed at 1 and the first argument and last three are null.
     */
    fun sendPurchaseLog(context: Context?, goodsId: String?, price: Double, currencyCode: String?) {
        if (NcPlatformSdk.isInitialized()) {
            NcLogger.sendPurchaseLog(
                null,
                goodsId,
                price,
                currencyCode,
                1,
                null,
                null,
                null
            )
        }
    }

    /**
     * Routes through sendMapLog, so the initialization check and user id refresh apply, and
     * immediately takes its default of true.
     */
    fun sendCoinChargeFailLog(context: Context) {
        sendMapLog(
            context = context,
            name = EVENT_COIN_PURCHASE_OS,
            category = CATEGORY_COIN,
            param1 = PARAM1_FAIL_AOS,
        )
    }

    /**
     * Session start log; with the SDK uninitialized the branch evaluates to Unit and nothing is
     * sent.
     */
    fun sendStartLog(context: Context) {
        if (!NcPlatformSdk.isInitialized()) {
            Unit
        } else {
            NcLogger.setUserId(getLoginGuid(context))
            NcLogger.sendStartLog(null, null)
        }
    }

    /**
     * Mirrors sendStartLog for session end, including the user id refresh before sending.
     */
    fun sendEndLog(context: Context) {
        if (!NcPlatformSdk.isInitialized()) {
            Unit
        } else {
            NcLogger.setUserId(getLoginGuid(context))
            NcLogger.sendEndLog(null, null)
        }
    }

    /**
     * Counts visit days within the current calendar month: the stored year and month mark which
     * month the counter belongs to, and isTodayVisit guards against counting the same day twice.
     */
    fun sendfunnelMonthVisit(context: Context) {
        val calendar = Calendar.getInstance()

        // A missing or empty stored year or month is first filled with today's, so the parse below
        // always has a value on a first run.
        if (UserPreference.getFunnelMonthVisitYear(context) == null ||
            UserPreference.getFunnelMonthVisitYear(context) == ""
        ) {
            UserPreference.setFunnelMonthVisitYear(context, calendar[Calendar.YEAR].toString())
        }

        if (UserPreference.getFunnelMonthVisitMonth(context) == null ||
            UserPreference.getFunnelMonthVisitMonth(context) == ""
        ) {
            // Calendar.MONTH is zero-based, so index 5 is stored and compared as "6".
            UserPreference.setFunnelMonthVisitMonth(context, (calendar[Calendar.MONTH] + 1).toString())
        }

        // Both stored fields are strings, so they are parsed before comparing with the calendar
        // fields.
        val preferenceYear = Integer.parseInt(UserPreference.getFunnelMonthVisitYear(context))
        val preferencemonth = Integer.parseInt(UserPreference.getFunnelMonthVisitMonth(context))

        // Same year and month: the counter is bumped at most once, when today has not yet been
        // marked as visited.
        if (calendar[Calendar.YEAR] == preferenceYear &&
            calendar[Calendar.MONTH] + 1 == preferencemonth
        ) {
            if (!UserPreference.isTodayVisit(context)) {
                UserPreference.setFunnelMonthVisit(context)
                UserPreference.setTodayVisit(context)
            }
        } else {
            // A new month rewrites the stored year and month, clears the counter and records this
            // visit as its first, so the count restarts from one.
            UserPreference.setFunnelMonthVisitYear(context, calendar[Calendar.YEAR].toString())
            UserPreference.setFunnelMonthVisitMonth(context, (calendar[Calendar.MONTH] + 1).toString())
            UserPreference.clearFunnelMonthVisit(context)
            UserPreference.setFunnelMonthVisit(context)
            // Today is marked here too, so a later call on the same day in the same month skips
            // the increment.
            if (!UserPreference.isTodayVisit(context)) {
                UserPreference.setTodayVisit(context)
            }
        }
    }

    /**
     * Returns the stored user guid only while AccountPreference reports a valid login session,
     * otherwise null.
     */
    private fun getLoginGuid(context: Context) =
        if (AccountPreference.hasValidLoginSession(context)) AccountPreference.getLoginUserGuid(context) else null

    /**
     * Must run before any sender here takes effect, since all of them check
     * NcPlatformSdk.isInitialized first. It returns true on every call.
     */
    fun initializeNcMop(context: Context): Boolean {
        // Missing preference values become empty strings so the SDK setup and environment map
        // always receive non-null values.
        val appSignature = NcMopPreference.getMopAppSignature(context) ?: ""
        val loginSdkUrl = NcMopPreference.getMopApiUrl(context) ?: ""
        val playncLoginUrl = NcMopPreference.getPlayncLoginApiUrl(context) ?: ""

        NcPlatformSdk.initialize(
            context,
            context.getString(R.string.mop_app_clientId),
            appSignature,
            "6.4.30"
        )
        // NcGoogleSdk is set up right after the platform SDK, before the environment map is
        // applied.
        NcGoogleSdk.initialize()

        val preference = HashMap<String, String>()

        // The environment map sets the id type to "user_id", which matches the user guid later
        // passed to NcLogger.setUserId, and carries the two stored URLs.
        preference["id_type"] = "user_id"
        preference["api_url"] = loginSdkUrl
        preference["login_web_url"] = playncLoginUrl
        NcPlatformSdk.setEnvironment(preference)

        return true
    }
}
