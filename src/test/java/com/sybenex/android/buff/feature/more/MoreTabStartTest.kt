package com.sybenex.android.buff.feature.more

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.restored
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.stub.ApiStandIn
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The more tab's jobs from the started app, against the API stand-in: the user starts the app with
 * the session of an earlier sign-in, opens the more tab and taps through it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTabStartTest {

    /**
     * These are lateinit because the server starts in setUp and the driver is built only later,
     * through moreTab or the withdrawal path.
     */
    private lateinit var api: ApiStandIn
    private lateinit var driver: StartDriver

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
    }

    @After
    fun tearDown() {
        // The run's screens end before their server does, as the process would end with them.
        if (::driver.isInitialized) driver.close()
        api.close()
    }

    /** Starts signed in, the terms agreed on an earlier start, and opens the more tab. */
    private fun moreTab() {
        // Unlike signedIn(agreed = false), this start waits for no terms screen and goes straight
        // on to the main screen.
        driver = StartDriver(api).signedIn().launch()
        // The launch is bounded at 30 000 ms, and the assert fails if the screen found is not the
        // main one.
        assertTrue(driver.runUntil(timeoutMs = 30_000) { it is MainActivity } is MainActivity)
        driver.click(R.id.main_container_more_tab_layout_constraintlayout)
        // The banner pager shows that the more tab's view is in place; the bare wait after it uses
        // the driver's defaults.
        driver.runUntil { it.findViewById<View>(R.id.moreBannerVp) != null }
        driver.runUntil()
    }

    /**
     * The lookup runs on whichever screen is current, so the same id resolves again after a screen
     * change. findViewById gives null when the view is absent, which the ?. checks below rely on.
     */
    private fun list(id: Int) = driver.current.findViewById<RecyclerView>(id)

    /** The row at [position] of a list, scrolled onto the screen. */
    private fun row(listId: Int, position: Int): View {
        // Scrolling and then idling the main looper lays the row out. Without this,
        // findViewHolderForAdapterPosition returns null for off-screen rows and the !! throws.
        list(listId).scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the more tab's row with this label. */
    private fun tapMoreRow(label: String) {
        val rows = list(R.id.more_tab_main_recyclerview)
        // Every position is scrolled into view and checked; first throws NoSuchElementException
        // when no row carries the label.
        val position = (0 until rows.adapter!!.itemCount).first {
            row(R.id.more_tab_main_recyclerview, it).findViewById<TextView>(R.id.moreNormalTv)?.text?.toString() == label
        }
        // The row is fetched again after the scan, because later scrolling may have rebound the
        // holder found during it.
        driver.tap(row(R.id.more_tab_main_recyclerview, position).findViewById(R.id.moreNormalLayout))
    }

    /** What the stand-in answers now to this GET. */
    private fun get(path: String) = URL(api.url + path).openConnection().getInputStream().readBytes().toString(Charsets.UTF_8)

    private fun texts() = driver.texts()

    /** Taps the open dialog's button with this label. */
    private fun tapDialogButton(label: String) {
        // The search goes depth first through the view tree, and the first shown TextView whose
        // text equals the label wins.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Only the newest dialog is searched. If no dialog exists, getLatestDialog is null and the
        // !! throws.
        driver.tap(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!)
    }

    @Test
    fun couponChecksItsInputAndAddsItsCoinsOnce() {
        moreTab()
        tapMoreRow("쿠폰등록")
        assertTrue(driver.runUntil { it is MoreCouponActivity } is MoreCouponActivity)
        val input = driver.current.findViewById<EditText>(R.id.coupon_input_edittext)

        // The first tap is made while the field is still empty.
        driver.click(R.id.coupon_register_button)
        driver.runUntil { texts().contains("쿠폰번호를 입력해주세요.") }
        assertTrue(texts().contains("쿠폰번호를 입력해주세요."))

        driver.runUntil()
        input.setText("WRONG1")
        driver.click(R.id.coupon_register_button)
        // The wrong code is still posted as the voucher call before its rejection text appears.
        driver.runUntil { api.requests.contains("POST /v1/voucher") }
        driver.runUntil { texts().any { it.startsWith("유효하지 않은 쿠폰입니다.") } }
        driver.runUntil()
        assertTrue(texts().any { it.startsWith("유효하지 않은 쿠폰입니다.") })

        driver.runUntil()
        input.setText("WINTER2026")
        driver.click(R.id.coupon_register_button)
        // The wait is on the coin amount in the result, and the success title is checked once it
        // shows.
        driver.runUntil { texts().contains("10코인") }
        assertTrue(texts().contains("쿠폰 등록 완료"))
        // The event coins and the give history show the coupon.
        assertTrue(get("v1/coin/having").contains("\"balance\":\"45\",\"currencyGroupId\":\"event\""))
        assertTrue(get("v2/coin/give?offset=1&limit=10").contains("겨울 쿠폰"))

        driver.runUntil()
        // The same valid code is sent a second time. The balance check after it shows the event
        // coins unchanged, so they are added only once.
        input.setText("WINTER2026")
        driver.click(R.id.coupon_register_button)
        driver.runUntil { texts().any { it.startsWith("이미 사용된 쿠폰입니다.") } }
        assertTrue(get("v1/coin/having").contains("\"balance\":\"45\",\"currencyGroupId\":\"event\""))
    }

    @Test
    fun eventsListAndAnEventOpensItsPageInTheApp() {
        moreTab()
        tapMoreRow("이벤트")
        // The wait needs both the screen and its four rows, because the list fills after the
        // screen opens.
        driver.runUntil { it is MoreEventActivity && list(R.id.event_recyclerview)?.adapter?.itemCount == 4 }
        assertTrue(api.requests.contains("GET /v2/events?eventType=1&offset=0&limit=10"))
        // Each event's state: days left, always on, ended, ending today.
        assertEquals(listOf("D-16", "상시 진행", "종료", "오늘 마감"),
            (0 until 4).map { row(R.id.event_recyclerview, it).findViewById<TextView>(R.id.eventStateTextView).text.toString() })

        // Showing the last row asks for the next page; a finger taps once the list rests.
        driver.runUntil { api.requests.contains("GET /v2/events?eventType=1&offset=10&limit=10") }
        driver.runUntil(quietMs = 1000)
        driver.tap(row(R.id.event_recyclerview, 0))
        val page = driver.runUntil { it is BFWebViewActivity }
        assertTrue(page is BFWebViewActivity)
        assertEquals(api.url + "events/901", page.intent.getStringExtra("url"))
    }

    @Test
    fun gamesListTheirPlatformsAndGames() {
        moreTab()
        tapMoreRow("게임")
        driver.runUntil { it is MoreGameActivity && list(R.id.game_platform_recyclerview)?.adapter?.itemCount == 2 }
        // Each platform's games fill their own list after the platforms show.
        driver.runUntil { texts().containsAll(listOf("달빛 기사단 RPG", "마지막 열차 온라인")) }

        assertTrue(texts().containsAll(listOf("모바일 게임", "달빛 기사단 RPG", "PC 게임", "마지막 열차 온라인")))
        assertTrue(api.requests.contains("GET /v1/game"))
    }

    @Test
    fun settingsTurnEventPushOffAndBlockedUsersAreUnblockedAndBlockedAgain() {
        // One blocked user is seeded before the app starts, so the block list has a row to show.
        api.account.blocked.add("2001")
        moreTab()
        tapMoreRow("설정")
        driver.runUntil { it is MoreSettingActivity && list(R.id.setting_recyclerview)?.adapter != null }
        // The count is read once and reused for both searches below.
        val rows = list(R.id.setting_recyclerview).adapter!!.itemCount
        val eventPush = (0 until rows)
            .first { row(R.id.setting_recyclerview, it).findViewById<TextView>(R.id.layout0TitleTv)?.text?.toString() == "이벤트 소식 알림" }
        // The wait is on the push update request rather than the switch state, since only the
        // request proves the setting reached the server.
        driver.tap(row(R.id.setting_recyclerview, eventPush).findViewById(R.id.layout0Swch))
        driver.runUntil { api.requests.contains("POST /v2/push/update") }

        // This row type uses its own title id, layout2TitleTv, so the first search's layout0 id
        // would not match it.
        val blocks = (0 until rows).first {
            row(R.id.setting_recyclerview, it).findViewById<TextView>(R.id.layout2TitleTv)?.text?.toString() == "사용자 차단 관리"
        }
        driver.tap(row(R.id.setting_recyclerview, blocks).findViewById(R.id.layout2MainLayout))
        driver.runUntil { it is ManageBlockedUserActivity && list(R.id.manage_blocked_user_rv)?.adapter?.itemCount == 1 }
        assertTrue(texts().contains("달빛독자"))

        driver.tap(row(R.id.manage_blocked_user_rv, 0).findViewById(R.id.blockedUserBlockBtn))
        driver.runUntil { api.account.blocked.isEmpty() }
        assertTrue(api.account.blocked.isEmpty())
        // The button's label turning to 차단 shows the unblock was applied before the second tap.
        driver.runUntil { texts().contains("차단") }
        driver.runUntil()
        driver.tap(row(R.id.manage_blocked_user_rv, 0).findViewById(R.id.blockedUserBlockBtn))
        driver.runUntil { api.account.blocked.isNotEmpty() }
        // The block request carries the same user id that was seeded.
        assertEquals(setOf("2001"), api.account.blocked.toSet())
    }

    @Test
    fun helpCentreOpensTheFaqTabsAnAnswerAndTheSeriesInquiry() {
        moreTab()
        tapMoreRow("고객센터")
        // A count of 12 rows means the full centre list is bound, so the rows can be tapped by
        // position.
        val centre = driver.runUntil { it is MoreHelpActivity && list(R.id.help_recyclerview)?.adapter?.itemCount == 12 }
        // Position 4 is the series inquiry row, as the 연재문의 check below confirms.
        driver.tap(row(R.id.help_recyclerview, 4).findViewById(R.id.help_0_layout))
        assertTrue(driver.runUntil { it is ContactActivity } is ContactActivity)
        assertTrue(texts().contains("연재문의"))
        // The test goes back to the kept centre screen so the next row is tapped there.
        driver.returnTo(centre)

        // Position 1 opens the payment FAQ, which is requested with faqType=1.
        driver.tap(row(R.id.help_recyclerview, 1).findViewById(R.id.help_0_layout))
        driver.runUntil { it is HelpActivity && list(R.id.help_payment_recyclerview)?.adapter?.itemCount == 1 }
        assertTrue(texts().contains("코인은 어떻게 충전하나요?"))
        assertTrue(api.requests.contains("GET /v1/faqs?faqType=1&offset=0&limit=20"))

        driver.tap(row(R.id.help_payment_recyclerview, 0).findViewById(R.id.help_main_layout))
        val answer = driver.runUntil { it is NotiWebViewActivity }
        assertTrue(answer is NotiWebViewActivity)
        assertTrue(texts().contains("도움말"))
        // The answer is loaded into the WebView as data, so the shadow's last loadDataWithBaseURL
        // holds its page text.
        val page = shadowOf(answer.findViewById<android.webkit.WebView>(R.id.series_notice_webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("코인은 어떻게 충전하나요?") && page.contains("MY 탭의 충전 버튼을 누르세요."))
    }

    @Test
    fun noticesListEachTabAndANoticeOpensItsPage() {
        moreTab()
        tapMoreRow("공지사항")
        // Twenty rows make one full first page of service notices.
        driver.runUntil { it is NoticeActivity && list(R.id.notice_service_recyclerview)?.adapter?.itemCount == 20 }
        assertTrue(texts().contains("서비스 이용약관 개정 안내"))
        assertTrue(api.requests.contains("GET /v1/notices?noticeType=1&offset=0&limit=20"))
        // The data's 24 service notices come in two pages: the second once the list scrolls near its end.
        assertTrue("GET /v1/notices?noticeType=1&offset=20&limit=20" !in api.requests)
        // Scrolling two screen heights brings the list near its end and asks for the second page;
        // the check above proves that page was not requested earlier.
        list(R.id.notice_service_recyclerview).scrollBy(0, list(R.id.notice_service_recyclerview).height * 2)
        driver.runUntil { list(R.id.notice_service_recyclerview).adapter?.itemCount == 24 }
        assertTrue(api.requests.contains("GET /v1/notices?noticeType=1&offset=20&limit=20"))
        // The last of the 24 rows is brought on screen so its title is among the shown texts.
        row(R.id.notice_service_recyclerview, 23)
        assertTrue(texts().contains("서비스 오픈 1주년"))

        // Tab 1 holds the series notices, which are requested with noticeType=2.
        driver.tap(driver.current.findViewById<com.google.android.material.tabs.TabLayout>(R.id.notice_tablayout).getTabAt(1)!!.view)
        driver.runUntil { list(R.id.notice_series_recyclerview)?.adapter?.itemCount == 4 }
        assertTrue(texts().contains("12월 점검 안내"))
        assertTrue(api.requests.contains("GET /v1/notices?noticeType=2&offset=0&limit=20"))

        driver.tap(row(R.id.notice_series_recyclerview, 0))
        val notice = driver.runUntil { it is NotiWebViewActivity }
        assertTrue(notice is NotiWebViewActivity)
        val page = shadowOf(notice.findViewById<android.webkit.WebView>(R.id.series_notice_webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("12월 점검 안내") && page.contains("12월 15일 점검이 있습니다."))
    }

    @Test
    fun freeChargeListOpensTheOfferwallTheOkCashbagPageAndTheEvents() {
        moreTab()
        // This row is reached by using MoreTabFragment.MoreFreeChargeType as an adapter position,
        // not by its label.
        driver.tap(row(R.id.more_tab_main_recyclerview, MoreTabFragment.MoreFreeChargeType))
        val list = driver.runUntil { it is FreeChargeListActivity }
        assertTrue(list is FreeChargeListActivity)

        driver.click(R.id.free_charge_list_free_charge_button)
        assertTrue(driver.runUntil { it is FreeChargeActivity } is FreeChargeActivity)
        driver.runUntil { texts().contains("참여할 수 있는 광고가 없습니다.") }
        assertTrue(texts().contains("참여할 수 있는 광고가 없습니다."))
        // returnTo(list) brings back the kept list screen before each next button is tapped.
        driver.returnTo(list)

        driver.click(R.id.free_charge_list_ok_cashbag_button)
        val page = driver.runUntil { it is BFWebViewActivity }
        assertTrue(page is BFWebViewActivity)
        val app = RuntimeEnvironment.getApplication()
        // The expected URL is the two stored preference values joined with no separator.
        assertEquals(UserPreference.getHomeUrl(app) + UserPreference.getOKCashBagURL(app), page.intent.getStringExtra("url"))
        driver.returnTo(list)

        driver.click(R.id.free_charge_list_event_button)
        assertTrue(driver.runUntil { it is MoreEventActivity } is MoreEventActivity)
    }

    /** From the more tab to the help centre's last row, 회원 탈퇴, and its screen. */
    private fun withdrawalScreen() {
        moreTab()
        tapMoreRow("고객센터")
        driver.runUntil { it is MoreHelpActivity && list(R.id.help_recyclerview)?.adapter?.itemCount == 12 }
        driver.tap(row(R.id.help_recyclerview, 11))
        // The wait also covers the paid coin request, because the screen's state depends on its
        // answer.
        driver.runUntil { it is SecessionActivity && api.requests.contains("GET /v1/coin/allPaidHaving") }
        // The paid coins' answer shows their box, or the divider where there are none.
        driver.runUntil { it.findViewById<View>(R.id.secession_main_divider1_view)?.isShown != it.findViewById<View>(R.id.secession_main_web_and_icoin_and_androidcoin_info_constraintlayout)?.isShown }
        driver.runUntil()
    }

    /** A user with no paid coins agrees and withdraws; the completed page shows. */
    private fun withdrawWithoutPaidCoins() {
        api.account.coins["85"] = 0
        withdrawalScreen()
        // The agreement box is ticked first; submitting without it only shows the agreement
        // warning, as the next test checks.
        driver.click(R.id.secession_main_agree_constraintlayout)
        driver.click(R.id.secession_main_submit_button)
        driver.runUntil { texts().contains("회원 탈퇴가 완료되었습니다.") }
    }

    @Test
    fun withdrawalAsksForTheAgreementAndIsBlockedByPaidCoins() {
        withdrawalScreen()
        // The paid coins that block it show at the top of the screen.
        assertTrue(texts().contains("120"))
        // Submitting before agreeing only warns, and the dialog is closed before the test goes on.
        driver.click(R.id.secession_main_submit_button)
        assertTrue(texts().contains("유의사항에 동의해 주세요."))
        tapDialogButton("확인")
        // A second tap on the button, after the pause a single-click guard asks for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        driver.click(R.id.secession_main_agree_constraintlayout)
        driver.click(R.id.secession_main_submit_button)
        assertTrue(texts().contains("보유한 코인이 있어 탈퇴할 수 없습니다. 코인을 모두 사용하거나 환불받은 뒤 탈퇴해 주세요."))
        assertEquals(1, api.account.statusCode)
    }

    @Test
    fun withdrawalWithoutPaidCoinsCompletesAndIsCancelled() {
        withdrawWithoutPaidCoins()
        assertEquals(4, api.account.statusCode)

        driver.click(R.id.secession_submit_cancel_button)
        driver.runUntil { texts().contains("회원 탈퇴가 취소되었습니다.") }
        assertEquals(1, api.account.statusCode)
        assertTrue(api.requests.containsAll(listOf("POST /v1/secession", "POST /v1/secession/cancel")))
        // Closing the cancelled page finishes the screen, while the stored login session stays
        // valid.
        driver.click(R.id.secessionCancelCancelButton)
        assertTrue(driver.current.isFinishing)
        assertTrue(AccountPreference.hasValidLoginSession(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun withdrawalCompletedAndCancelledScreensOutliveARestore() {
        withdrawWithoutPaidCoins()
        // The rebuilt screen shows the same page, its app bar hidden, and the user goes on there.
        val completed = restored(driver.current)
        // texts is given the rebuilt screen explicitly, because that screen is the one under
        // check.
        assertTrue(driver.texts(completed).let { "회원 탈퇴가 완료되었습니다." in it && "서비스 해지" !in it })

        // The tap goes to the rebuilt screen's own button, so the cancel flow runs on that screen.
        driver.tap(completed.findViewById(R.id.secession_submit_cancel_button))
        driver.runUntil { driver.texts(completed).contains("회원 탈퇴가 취소되었습니다.") }
        // A second restore, now of the cancelled page, must keep its text and keep the app bar
        // hidden.
        assertTrue(driver.texts(restored(completed)).let { "회원 탈퇴가 취소되었습니다." in it && "서비스 해지" !in it })
    }
}
