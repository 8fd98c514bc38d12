/*
 * Sends Firebase Analytics events for taps and popup displays across the app, each carrying an
 * item_category and an item_name string. Every public method follows the same path: it lazily
 * obtains the FirebaseAnalytics instance and a single Bundle, both held in this object's fields
 * and reused across calls. It then builds a category and label from its arguments and hands them
 * to createGAClickLog. That helper writes the two strings into the shared Bundle and picks the
 * event name: select_item for clicks or popup_view for popup impressions. Several methods send
 * nothing when a mode string, a preference value or the login state does not match.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference

/**
 * Holds the analytics instance and reusable Bundle; the Context arguments are used to create the
 * instance on first use and, in a few methods, to read preferences.
 */
object BFGAClickLog {
    /**
     * Event-type code that createGAClickLog maps to the select_item event; it is also the default
     * when a caller passes no type.
     */
    private const val CLICK_LOG_EVENT_TYPE = 0
    /**
     * Event-type code that createGAClickLog maps to the event name held in POPUP_VIEW.
     */
    private const val POPUP_VIEW_LOG_EVENT_TYPE = 1
    /**
     * Created by the first public call that has a non-null Context and kept afterwards; while
     * still null, createGAClickLog sends nothing.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * One Bundle shared by every event: each log overwrites the same two keys instead of
     * allocating a new Bundle, so a value written by one call is replaced by the next.
     */
    private var params: Bundle? = null

    /**
     * Event name for popup impressions, chosen when logEventType equals POPUP_VIEW_LOG_EVENT_TYPE.
     */
    private val POPUP_VIEW = "popup_view"

    /**
     * Callers must initialise firebaseAnalytics and params first, because both are read through
     * safe calls and a null field silently skips the write or the send. A logEventType other than
     * 0 or 1 matches no branch, so no event is sent.
     */
    private fun createGAClickLog(category: String, label: String, logEventType: Int = CLICK_LOG_EVENT_TYPE) {
        params?.apply {
            putString("item_category", category)
            putString("item_name", label)
        }
        when (logEventType) {
            CLICK_LOG_EVENT_TYPE -> {
                firebaseAnalytics?.logEvent("select_item", params)
            }
            POPUP_VIEW_LOG_EVENT_TYPE -> {
                firebaseAnalytics?.logEvent(POPUP_VIEW, params)
            }
        }
    }
    /**
     * Type 0 is the popup being shown (popup_view), and types 1 and 2 are its two buttons
     * (select_item). Every type makes the same category choice: when isShowedCoinPopup is false,
     * the consent category is used regardless of is24HoursPassed; when it is true, is24HoursPassed
     * picks between the two coin categories. For example, type 1 with isShowedCoinPopup true and
     * is24HoursPassed false gives category "24시간첫결제_팝업_코인부족", label "충전하러가기" and event
     * select_item.
     */
    fun sendGAClickFirstPaymentLog(context: Context, is24HoursPassed: Boolean, isShowedCoinPopup: Boolean, type: Int) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        // Declared without values and assigned exactly once in each when branch, so the compiler
        // checks that every branch sets all three.
        val category : String
        val label : String
        val logEventType : Int

        when (type) {
            0 -> {
                category = if (isShowedCoinPopup) {
                    if (is24HoursPassed) {
                        "최초결제_팝업_코인부족"
                    } else {
                        "24시간첫결제_팝업_코인부족"
                    }
                } else {
                    "24시간첫결제_팝업_약관동의"
                }
                label = "팝업출력"
                logEventType = POPUP_VIEW_LOG_EVENT_TYPE
            }
            1 -> {
                category = if (isShowedCoinPopup) {
                    if (is24HoursPassed) {
                        "최초결제_팝업_코인부족"
                    } else {
                        "24시간첫결제_팝업_코인부족"
                    }
                } else {
                    "24시간첫결제_팝업_약관동의"
                }
                label = "충전하러가기"
                logEventType = CLICK_LOG_EVENT_TYPE
            }
            2 -> {
                category = if (isShowedCoinPopup) {
                    if (is24HoursPassed) {
                        "최초결제_팝업_코인부족"
                    } else {
                        "24시간첫결제_팝업_코인부족"
                    }
                } else {
                    "24시간첫결제_팝업_약관동의"
                }
                label = "확인_닫기"
                logEventType = CLICK_LOG_EVENT_TYPE
            }
            else -> {
                // Any other type still reaches createGAClickLog with the click type, so a
                // select_item event is sent with both fields blank.
                category = ""
                label = ""
                logEventType = CLICK_LOG_EVENT_TYPE
            }
        }

        createGAClickLog(category, label, logEventType)
    }

    fun sendGAClickHomeBannerLog(context: Context, idx: Int) {
        // This Elvis assignment does the same lazy creation as the if-null checks in other
        // methods: the instance and Bundle are created only while still null.
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        // The index is appended as decimal text, so idx 3 gives "홈_진입배너_3".
        val label = "홈_" + "진입배너_" + idx.toString()

        createGAClickLog("홈_배너", label)
    }

    fun sendGAClickViewerBottomBannerLog(context: Context, idx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        // Same pattern as the home banner: idx 7 produces label "뷰어하단배너_7" under category "뷰어_배너".
        val label = "뷰어하단배너_" + idx.toString()

        createGAClickLog("뷰어_배너", label)
    }

    fun sendGAClickMyBannerLog(context: Context, idx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        val label = "My_배너_" + idx.toString()

        createGAClickLog("My_배너", label)
    }

    fun sendGAClickMoreBannerLog(context: Context, idx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        val label = "더보기배너_" + idx.toString()

        createGAClickLog("더보기_배너", label)
    }

    /**
     * The category follows the home type stored in UserPreference rather than a parameter. The
     * preference is read up to twice, and a value other than "webtoon" or "novel" sends nothing.
     */
    fun sendGAClickWideBannerLog(context: Context, idx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (UserPreference.getHomeType(context) == "webtoon") {
            // The label is "띠배너_" plus the index, so idx 2 gives "띠배너_2".
            createGAClickLog("홈_웹툰", "띠배너_$idx")
        } else if (UserPreference.getHomeType(context) == "novel") {
            createGAClickLog("홈_웹소설", "띠배너_$idx")
        }
    }

    fun sendGAClickGameTopBannerLog(context: Context, idx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        val label = "게임Top배너_" + idx.toString()

        createGAClickLog("게임_배너", label)
    }

    /**
     * bannerIdx is already a String and is inserted as given. menuState must equal "webtoon" or
     * "novel" exactly, with matching case, otherwise no event is sent.
     */
    fun sendGAClickWebtoonAndNovelTopBannerLog(context: Context, menuState: String, bannerIdx: String) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (menuState == "webtoon") {
            createGAClickLog("홈_웹툰", "Top배너_$bannerIdx")
        } else if (menuState == "novel") {
            createGAClickLog("홈_웹소설", "Top배너_$bannerIdx")
        }
    }

    /**
     * The label joins a fixed prefix, the series title and the index with underscores, so title
     * "A" with index 12 gives "1탄보기_A_12". Only the category differs between the two modes.
     */
    fun sendGAClickWebtoonAndNovelPreviewerLog(context: Context, menuState: String, seriesTitle: String, seriesIdx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (menuState == "webtoon") {
            createGAClickLog("홈_웹툰", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx)
        } else if (menuState == "novel") {
            createGAClickLog("홈_웹소설", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx)
        }
    }

    /**
     * Same label as the previewer log with "_작품보러가기" appended, so the two taps stay
     * distinguishable under one category.
     */
    fun sendGAClickWebtoonAndNovelPreviewerGoLog(context: Context, menuState: String, seriesTitle: String, seriesIdx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (menuState == "webtoon") {
            createGAClickLog("홈_웹툰", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx + "_" + "작품보러가기")
        } else if (menuState == "novel") {
            createGAClickLog("홈_웹소설", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx + "_" + "작품보러가기")
        }
    }

    fun sendGAClickWebtoonAndNovelPreviewerPinLog(context: Context, menuState: String, seriesTitle: String, seriesIdx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        // The pin tap is logged only when AccountPreference reports a valid login session; without
        // one, nothing is sent for either mode.
        if (AccountPreference.hasValidLoginSession(context)) {
            if (menuState == "webtoon") {
                createGAClickLog("홈_웹툰", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx + "_" + "찜")
            } else if (menuState == "novel") {
                createGAClickLog("홈_웹소설", "1탄보기" + "_" + seriesTitle + "_" + seriesIdx + "_" + "찜")
            }
        }
    }

    /**
     * The label is the section title followed by the series index, so title "T" with index 5 gives
     * "T_5".
     */
    fun sendGAClickWebtoonAndNovelRecommendLog(context: Context, menuState: String, title: String, seriesIdx: Int) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (menuState == "webtoon") {
            createGAClickLog("홈_웹툰", title + "_" + seriesIdx)
        } else if (menuState == "novel") {
            createGAClickLog("홈_웹소설", title + "_" + seriesIdx)
        }
    }

    /**
     * Same category choice as the recommend log, but the label ends in "_전체보기" instead of a series
     * index.
     */
    fun sendGAClickWebtoonAndNovelRecommendViewAllLog(context: Context, menuState: String, title: String) {
        firebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(context)
        params = params ?: Bundle()

        if (menuState == "webtoon") {
            createGAClickLog("홈_웹툰", title + "_" + "전체보기")
        } else if (menuState == "novel") {
            createGAClickLog("홈_웹소설", title + "_" + "전체보기")
        }
    }

    /**
     * The menu string is prefixed with "탭바_" under category "탭바", with no mode check, so every
     * call sends an event.
     */
    fun sendGAClickNavigationLog(context: Context, menu: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("탭바", "탭바_$menu")
    }

    /**
     * Same shape as the tab bar log, with category "뷰어" and the label prefix "뷰어_".
     */
    fun sendGAClickViewerLog(context: Context, menu: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("뷰어", "뷰어_$menu")
    }

    /**
     * Same shape again, with category "검색" and the label prefix "검색_".
     */
    fun sendGAClickSearchLog(context: Context, menu: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("검색", "검색_$menu")
    }

    /**
     * The push title is inserted as given after "푸시_", so any text in the title becomes part of
     * the label.
     */
    fun sendGAClickPushLog(context: Context, title: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("푸시", "푸시_$title")
    }

    /**
     * Each quick-menu method uses category "퀵메뉴" and builds the label from a mode word, "퀵메뉴" and
     * the item, joined by underscores. The mode word is chosen from menuState rather than copied
     * from it.
     */
    fun sendGAClickQuickMenu(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "진입버튼")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "진입버튼")
        }
    }

    fun sendGAClickQuickMenuUp(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        // The item suffix differs by mode here ("오늘up" versus "최근up"), so the two modes differ
        // beyond their prefix.
        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "오늘up")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "최근up")
        }
    }

    fun sendGAClickQuickMenuRank(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "랭킹")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "랭킹")
        }
    }

    fun sendGAClickQuickMenuHot(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        // The item suffix also differs between modes here.
        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "인기모아무")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "인기신작")
        }
    }

    fun sendGAClickQuickMenuTicket(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "무료이용권")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "무료이용권")
        }
    }

    fun sendGAClickQuickMenuEvent(context: Context, menuState: String) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        if (menuState == "webtoon") {
            createGAClickLog("퀵메뉴", "웹툰" + "_" + "퀵메뉴" + "_" + "이벤트")
        } else if (menuState == "novel") {
            createGAClickLog("퀵메뉴", "웹소설" + "_" + "퀵메뉴" + "_" + "이벤트")
        }
    }

    /**
     * My-page series taps share category "MY"; seriesIdx 40 gives "my_감상중인작품_40".
     */
    fun sendGAClickMyReadSeries(context: Context, seriesIdx: Int) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "감상중인작품_" + seriesIdx)
    }

    fun sendGAClickMyPinSeries(context: Context, seriesIdx: Int) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "찜한작품_" + seriesIdx)
    }

    fun sendGAClickMyBuySeries(context: Context, seriesIdx: Int) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "구매한작품_" + seriesIdx)
    }

    /**
     * Nullable Context: a null value returns before anything is created or logged.
     */
    fun sendGAClickMyHaveCoin(context: Context?) {
        if (context == null) return
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "보유코인")
    }

    fun sendGAClickMyCharge(context: Context?) {
        if (context == null) return
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "충전")
    }

    fun sendGAClickMyTicket(context: Context?) {
        if (context == null) return
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "보유이용권")
    }

    fun sendGAClickMyMore(context: Context?) {
        if (context == null) return
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("MY", "my_" + "더받으러가기")
    }

    /**
     * seriesIdx is nullable and is concatenated directly, so a null index appears as the text
     * "null", as in "작품홈띠배너_null_Title".
     */
    fun sendGAClickSeriesHomeBanner(context: Context?, seriesIdx: Int?, title:String) {
        if (context == null) return
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }

        createGAClickLog("작품홈_배너", "작품홈띠배너_"+seriesIdx+"_"+title)
    }

    /**
     * Type 0 is the popup impression, and types 1–4 are taps on the popup and on its follow-up
     * alert, which are told apart by category.
     */
    fun sendGAClickSecretPaymentPopupLog(context: Context, type: Int) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if (params == null) {
            params = Bundle()
        }
        val category : String
        val label : String
        val logEventType : Int

        when (type) {
            0 -> {
                category = "시크릿결제_팝업"
                label = "팝업출력"
                // The literals 1 and 0 in this method equal POPUP_VIEW_LOG_EVENT_TYPE and
                // CLICK_LOG_EVENT_TYPE, so type 0 goes out as popup_view and the rest as
                // select_item.
                logEventType = 1
            }
            1 -> {
                category = "시크릿결제_팝업"
                label = "혜택받으러가기"
                logEventType = 0
            }
            2 -> {
                category = "시크릿결제_팝업"
                label = "혜택안받기"
                logEventType = 0
            }
            3 -> {
                category = "시크릿결제_팝업_알럿"
                label = "받을래요_충전이동"
                logEventType = 0
            }
            4 -> {
                category = "시크릿결제_팝업_알럿"
                label = "괜찮아요_닫기"
                logEventType = 0
            }
            else -> {
                // As in sendGAClickFirstPaymentLog, an unknown type still sends a select_item
                // event with blank fields.
                category = ""
                label = ""
                logEventType = 0
            }
        }

        createGAClickLog(category, label, logEventType)
    }
}
