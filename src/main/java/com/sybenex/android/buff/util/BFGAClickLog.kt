/*
 * Sends Firebase Analytics events for taps and popup displays across the app, each carrying an
 * "item_category" and an "item_name" string. Every public send method first lazily creates the
 * cached FirebaseAnalytics instance and one shared Bundle, then builds the category/label pair
 * from its arguments and passes it to createGAClickLog. That private method overwrites the two
 * keys in the shared Bundle and logs "select_item" for click events or "popup_view" for popup
 * events. If the two lazy fields were still null when createGAClickLog runs, its safe-call blocks
 * would skip silently and no event would be logged.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.fragment.HomeFragment
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference

object BFGAClickLog {


    /**
     * Set on the first send call from whatever Context it receives and reused after that; later
     * Context arguments are not used to build it again.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * One Bundle reused for every event; each call overwrites "item_category" and "item_name", and
     * no other key is ever put into it.
     */
    private var params: Bundle? = null
    /**
     * Event-type selector for createGAClickLog that maps to the "select_item" event; it is also
     * the default when no type is passed.
     */
    private val CLICK_LOG_EVENT_TYPE = 0
    private const val POPUP_VIEW = "popup_view"
    /**
     * Event-type selector that maps to the POPUP_VIEW event name; only the type-0 branches of the
     * two payment popup methods pass it.
     */
    private val POPUP_VIEW_LOG_EVENT_TYPE = 1


    /**
     * Logs the first-payment popup: type 0 is the popup being shown (popup_view), 1 and 2 are
     * button taps (select_item), and any other type logs a click with empty strings.
     */
    fun sendGAClickFirstPaymentLog(context: Context, is24HoursPassed: Boolean, isShowedCoinPopup : Boolean, type : Int){
        // This lazy-init pair is repeated at the top of every send method so that createGAClickLog
        // always finds both fields set.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        var category  = ""
        var label  = ""
        // Stays a click event unless the type-0 branch changes it.
        var eventType = CLICK_LOG_EVENT_TYPE

        when(type){
            0 -> {
                // is24HoursPassed only matters when isShowedCoinPopup is true; for example, type 1
                // with isShowedCoinPopup=true and is24HoursPassed=false gives the
                // "24시간첫결제_팝업_코인부족" category with the "충전하러가기" label.
                category = if (isShowedCoinPopup)
                    if (is24HoursPassed) "최초결제_팝업_코인부족" else "24시간첫결제_팝업_코인부족"
                else
                    "24시간첫결제_팝업_약관동의"

                label = "팝업출력"
                // Only this branch switches the event to a popup view, so the same category is
                // reported both as a display and as a later tap.
                eventType = POPUP_VIEW_LOG_EVENT_TYPE
            }
            1 -> {
                category = if (isShowedCoinPopup)
                    if (is24HoursPassed) "최초결제_팝업_코인부족" else "24시간첫결제_팝업_코인부족"
                else
                    "24시간첫결제_팝업_약관동의"

                label = "충전하러가기"
            }
            2 -> {
                category = if (isShowedCoinPopup)
                    if (is24HoursPassed) "최초결제_팝업_코인부족" else "24시간첫결제_팝업_코인부족"
                else
                    "24시간첫결제_팝업_약관동의"

                label = "확인_닫기"
            }
            else ->{
                // An unknown type still reaches createGAClickLog, so an event with an empty
                // category and an empty label is logged.
                category = ""

                label = ""
            }
        }
        createGAClickLog(category, label, eventType)
    }

    /**
     * The banner methods use a fixed category per screen and append the banner index to the label,
     * e.g. idx 3 gives "홈_진입배너_3".
     */
    fun sendGAClickHomeBannerLog(context : Context, idx : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("홈_배너", "홈_진입배너_" + idx)
    }
    fun sendGAClickViewerBottomBannerLog(context: Context, idx: Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("뷰어_배너", "뷰어하단배너_" + idx)
    }
    fun sendGAClickMyBannerLog(context: Context, idx: Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("My_배너", "My_배너_" + idx)
    }
    fun sendGAClickMoreBannerLog(context: Context, idx: Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("더보기_배너", "더보기배너_" + idx)
    }

    fun sendGAClickWideBannerLog(context: Context, idx: Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        // The category comes from the stored home type rather than from an argument; getHomeType
        // is read once for each comparison, and if neither WEBTOON nor NOVEL matches, nothing is
        // logged.
        if (UserPreference.getHomeType(context) == HomeFragment.HOME_MENU.WEBTOON) {
            createGAClickLog("홈_웹툰", "띠배너_" + idx)
        }

        else if(UserPreference.getHomeType(context) == HomeFragment.HOME_MENU.NOVEL) {
            createGAClickLog("홈_웹소설", "띠배너_" + idx)
        }
    }
    fun sendGAClickGameTopBannerLog(context: Context, idx: Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("게임_배너", "게임Top배너_" + idx)
    }
    /**
     * menuState is compared as a string with the HOME_MENU constants; WEBTOON and NOVEL pick the
     * "홈_웹툰" or "홈_웹소설" category, and any other value logs nothing.
     */
    fun sendGAClickWebtoonAndNovelTopBannerLog(context: Context, menuState : String, seriesTitle : String, seriesIdx : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            // The label joins a fixed prefix, the series title and the index, e.g. title "A" and
            // index 7 give "대표작품배너_A_7".
            createGAClickLog("홈_웹툰", "대표작품배너_" + seriesTitle +"_" + seriesIdx)
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("홈_웹소설", "대표작품배너_" + seriesTitle + "_" + seriesIdx)
        }
    }
    fun sendGAClickWebtoonAndNovelPreviewerLog(context: Context,menuState : String, seriesTitle : String, seriesIdx : Int ){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("홈_웹툰", "1탄보기_" + seriesTitle +"_" + seriesIdx)
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("홈_웹소설", "1탄보기_" + seriesTitle +"_"+ seriesIdx)
        }
    }
    fun sendGAClickWebtoonAndNovelPreviewerGoLog(context: Context,menuState : String, seriesTitle : String, seriesIdx : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            // Same label as the previewer log with a suffix appended, so the two taps can be told
            // apart under one category.
            createGAClickLog("홈_웹툰", "1탄보기_" + seriesTitle +"_"+ seriesIdx + "_작품보러가기")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("홈_웹소설", "1탄보기_" + seriesTitle + "_" + seriesIdx+ "_작품보러가기")
        }
    }
    fun sendGAClickWebtoonAndNovelPreviewerPinLog(context: Context,menuState : String, seriesTitle : String, seriesIdx : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        // The pin tap is only logged for a user with a valid login session; otherwise the method
        // returns without an event.
        if(AccountPreference.hasValidLoginSession(context)){
            if(menuState == HomeFragment.HOME_MENU.WEBTOON){
                createGAClickLog("홈_웹툰", "1탄보기_" + seriesTitle +"_" +  seriesIdx + "_찜")
            }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
                createGAClickLog("홈_웹소설", "1탄보기_" + seriesTitle + "_" +  seriesIdx + "_찜")
            }
        }
    }
    fun sendGAClickWebtoonAndNovelRecommendLog(context: Context,menuState : String, title : String, seriesIdx : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            // The label here has no fixed prefix; it is just the caller's title and the index,
            // e.g. "X_12".
            createGAClickLog("홈_웹툰", title +"_"+ seriesIdx)
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("홈_웹소설", title +"_"+ seriesIdx)
        }
    }
    fun sendGAClickWebtoonAndNovelRecommendViewAllLog(context: Context,menuState : String, title : String ){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            // Logs the view-all tap for a section, labelled by the section title followed by
            // "_전체보기".
            createGAClickLog("홈_웹툰", title + "_전체보기" )
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("홈_웹소설", title+ "_전체보기")
        }
    }
    fun sendGAClickNavigationLog(context: Context, menu : String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        // The category is repeated as the label prefix, e.g. menu "홈" gives label "탭바_홈".
        createGAClickLog("탭바", "탭바" + "_"+ menu)
    }
    fun sendGAClickViewerLog(context: Context, menu : String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("뷰어", "뷰어" + "_"+ menu)
    }
    fun sendGAClickSearchLog(context: Context, menu : String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("검색", "검색" + "_"+ menu)
    }
    /**
     * The push title goes straight into the label, so each distinct title is reported as its own
     * item.
     */
    fun sendGAClickPushLog(context: Context, title : String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("푸시", "푸시" + "_"+ title)
    }

    /**
     * The quick-menu methods share one category and choose a fixed label by menuState; a value
     * other than WEBTOON or NOVEL logs nothing.
     */
    fun sendGAClickQuickMenu(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_진입버튼")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_진입버튼")
        }
    }
    fun sendGAClickQuickMenuUp(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            // The webtoon and novel labels differ here apart from their prefix, unlike most of the
            // other quick-menu pairs.
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_오늘up")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_최근up")
        }
    }
    fun sendGAClickQuickMenuRank(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_랭킹")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_랭킹")
        }
    }
    fun sendGAClickQuickMenuHot(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_인기모아무")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_인기신작")
        }
    }

    fun sendGAClickQuickMenuTicket(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_무료이용권")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_무료이용권")
        }
    }

    fun sendGAClickQuickMenuEvent(context: Context, menuState: String){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        if(menuState == HomeFragment.HOME_MENU.WEBTOON){
            createGAClickLog("퀵메뉴", "웹툰_퀵메뉴_이벤트")
        }else if (menuState == HomeFragment.HOME_MENU.NOVEL){
            createGAClickLog("퀵메뉴", "웹소설_퀵메뉴_이벤트")
        }
    }

    /**
     * The MY methods share the "MY" category and label by list type plus series index, e.g. 5
     * gives "my_감상중인작품_5".
     */
    fun sendGAClickMyReadSeries(context: Context, seriesIdx :Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("MY", "my_감상중인작품" + "_" + seriesIdx)
    }
    fun sendGAClickMyPinSeries(context: Context, seriesIdx :Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("MY", "my_찜한작품" + "_" + seriesIdx )
    }
    fun sendGAClickMyBuySeries(context: Context, seriesIdx :Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }
        createGAClickLog("MY", "my_구매한작품" + "_" + seriesIdx )
    }

    /**
     * These methods take a nullable Context; a null one skips everything, including the lazy
     * initialisation, so no event is sent.
     */
    fun sendGAClickMyHaveCoin(context: Context?){
        context?.let{
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            if(params == null){
                params = Bundle()
            }
            createGAClickLog("MY", "my_보유코인" )
        }
    }
    fun sendGAClickMyCharge(context: Context?){
        context?.let{
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            if(params == null){
                params = Bundle()
            }
            createGAClickLog("MY", "my_충전")
        }
    }
    fun sendGAClickMyTicket(context: Context?){
        context?.let{
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            if(params == null){
                params = Bundle()
            }
            createGAClickLog("MY", "my_보유이용권")
        }
    }
    fun sendGAClickMyMore(context: Context?){
        context?.let{
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            if(params == null){
                params = Bundle()
            }
            createGAClickLog("MY", "my_더받으러가기")
        }
    }

    /**
     * seriesIdx is nullable and string concatenation renders null as "null", e.g. null and "A"
     * give "작품홈띠배너_null_A".
     */
    fun sendGAClickSeriesHomeBanner(context: Context?, seriesIdx :Int?, title : String){
        context?.let{
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
            if(params == null){
                params = Bundle()
            }
            createGAClickLog("작품홈_배너", "작품홈띠배너_" + seriesIdx + "_" +title )
        }

    }

    /**
     * Logs the secret-payment popup: types 0 to 2 use the "시크릿결제_팝업" category, 3 and 4 keep the
     * default alert category, and only type 0 is a popup-view event.
     */
    fun sendGAClickSecretPaymentPopupLog(context : Context, type : Int){
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        if(params == null){
            params = Bundle()
        }

        // The default category is kept only by types 3 and 4, which set just the label.
        var category = "시크릿결제_팝업_알럿"
        var label : String
        // Starts as a click event; only type 0 switches it to a popup view.
        var event = CLICK_LOG_EVENT_TYPE
        when(type){
            0 -> {
                label = "팝업출력"
                category = "시크릿결제_팝업"
                event = POPUP_VIEW_LOG_EVENT_TYPE
            }
            1 -> {
                label = "혜택받으러가기"
                category = "시크릿결제_팝업"
            }
            2 -> {
                label = "혜택안받기"
                category = "시크릿결제_팝업"
            }

            3 -> label = "받을래요_충전이동"

            4 -> label = "괜찮아요_닫기"

            else-> {
                // As in the first-payment method, an unknown type still logs a click event with
                // empty category and label.
                category = ""
                label = ""
            }

        }

        createGAClickLog(category,  label, event)
    }

    /**
     * Writes the pair into the shared Bundle and picks the event name from logEventType; a value
     * other than the two known types logs nothing, although the Bundle has still been overwritten.
     */
    private fun createGAClickLog(category :  String, label : String, logEventType : Int = CLICK_LOG_EVENT_TYPE){
        // Skipped if params was never created, in which case the event below would carry no
        // category or label.
        params?.run {
            putString("item_category", category)
            putString("item_name", label)
        }

        when(logEventType){
            CLICK_LOG_EVENT_TYPE -> {
                firebaseAnalytics?.run {
                    // Click events use the "select_item" event name with the shared Bundle as
                    // their parameters.
                    logEvent("select_item", params)
                }
            }

            POPUP_VIEW_LOG_EVENT_TYPE -> {
                firebaseAnalytics?.run {
                    // Popup displays use the POPUP_VIEW name with the same two keys, so they are
                    // counted separately from taps on the same popup.
                    logEvent(POPUP_VIEW, params)
                }
            }
        }

    }

}
