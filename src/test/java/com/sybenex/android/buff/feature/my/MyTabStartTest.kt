package com.sybenex.android.buff.feature.my

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.SuperTicketDetailActivity
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.stub.ApiStandIn
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The my tab's jobs from the started app, against the API stand-in: the user starts the app with
 * the session of an earlier sign-in, opens the my tab and taps through it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyTabStartTest {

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

    /** Starts signed in, the terms agreed on an earlier start, and opens the my tab. */
    private fun myTab(): View {
        driver = StartDriver(api).signedIn().launch()
        assertTrue(driver.runUntil(timeoutMs = 30_000) { it is MainActivity } is MainActivity)
        driver.click(R.id.main_container_my_tab_layout_constraintlayout)
        // Tickets, then the balance, then the library come in one after the other.
        driver.runUntil { text(R.id.my_holding_coins_textview).isNotEmpty() }
        driver.runUntil { list(R.id.myReadsViewAllRecyclerView)?.adapter != null }
        driver.runUntil()
        return driver.current.window.decorView
    }

    /** What the stand-in answers now to this GET. */
    private fun get(path: String) = URL(api.url + path).openConnection().getInputStream().readBytes().toString(Charsets.UTF_8)

    private fun text(id: Int) = driver.current.findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun list(id: Int) = driver.current.findViewById<RecyclerView>(id)

    /** Taps a view of the row at [position] of a list, or the row itself. */
    private fun tapRow(listId: Int, position: Int, viewId: Int = 0) {
        val holder = list(listId).findViewHolderForAdapterPosition(position)!!
        driver.tap(if (viewId == 0) holder.itemView else holder.itemView.findViewById(viewId))
    }

    /** Taps the open dialog's button with this label. */
    private fun tapDialogButton(label: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        driver.tap(find(ShadowDialog.getLatestDialog().window!!.decorView)!!)
    }

    @Test
    fun signedInTabShowsBalanceTicketsAndReads() {
        myTab()

        assertEquals("155코인", text(R.id.my_holding_coins_textview))
        assertEquals("7장", text(R.id.myMoreVoucherCountTv))
        assertTrue(driver.current.findViewById<View>(R.id.myTicketReceivableBtn).isShown)
        // The data's three read series, none pinned or bought yet.
        assertEquals(3, list(R.id.myReadsViewAllRecyclerView).adapter?.itemCount)
        assertFalse(driver.current.findViewById<View>(R.id.myPinsLayout).isShown)
        assertTrue(api.requests.containsAll(listOf("GET /v1/ticket/subscribe/info", "GET /v1/coin/having", "GET /v1/my/series")))
    }

    @Test
    fun coinHistoryListsEachTabAndOpensAMultipleOrder() {
        myTab()
        driver.click(R.id.myCoinsLayout)
        driver.runUntil { it is MyCoinHistoryActivity && list(R.id.give_history_recyclerview)?.adapter != null }

        assertTrue(driver.texts().contains("신규 가입 이벤트"))
        driver.click(R.id.use_history_layout_constraintlayout)
        driver.runUntil { list(R.id.used_history_recyclerview)?.adapter?.itemCount == 2 }
        assertTrue(api.requests.contains("GET /v1/coin/used?offset=0&limit=10"))
        tapRow(R.id.used_history_recyclerview, 0, R.id.myHistoryItemSelectivePurchase)
        assertTrue(driver.runUntil { it is MyOrderMultipleHistoryActivity } is MyOrderMultipleHistoryActivity)
        driver.runUntil { text(R.id.my_order_multiple_title_textview).isNotEmpty() }
        assertEquals("달빛 기사단", text(R.id.my_order_multiple_title_textview))
        assertTrue(api.requests.contains("GET /v1/order/multiple/9002"))
    }

    @Test
    fun ticketsListUsableAndUsedAndOpenTheSuperTicket() {
        // The received super ticket runs to a month from today, so that its page shows the end date.
        val end = LocalDate.now().plusMonths(1)
        api.account.tickets.first { it.get("superSubscribeTicketIdx").asInt == 81 }.addProperty("usableDt", "$end 23:59:59")
        myTab()
        driver.click(R.id.myTicketLayout)
        driver.runUntil { it is MyTicketHistoryActivity && list(R.id.my_ticket_history_usable_recyclerview)?.adapter?.itemCount == 2 }
        assertEquals("사용 가능한 이용권 7장", text(R.id.my_ticket_history_total_count_textview))

        driver.click(R.id.my_ticket_history_used_tab_constraintlayout)
        driver.runUntil { list(R.id.my_ticket_history_used_recyclerview)?.adapter?.itemCount == 2 }
        assertTrue(api.requests.contains("GET /v1/ticket/all/used?offset=0&limit=10"))
        // The newest use, two episodes at once, opens its order's breakdown.
        val history = driver.current
        tapRow(R.id.my_ticket_history_used_recyclerview, 0, R.id.myTicketItemUsablePurchaseType)
        assertTrue(driver.runUntil { it is MyOrderMultipleHistoryActivity } is MyOrderMultipleHistoryActivity)
        driver.runUntil { api.requests.contains("GET /v1/order/multiple/9102") }
        assertTrue(api.requests.contains("GET /v1/order/multiple/9102"))
        driver.returnTo(history)

        driver.click(R.id.my_ticket_history_usable_tab_constraintlayout)
        driver.runUntil()
        tapRow(R.id.my_ticket_history_usable_recyclerview, 1)
        assertTrue(driver.runUntil { it is SuperTicketDetailActivity } is SuperTicketDetailActivity)
        driver.runUntil { driver.texts().contains("달빛 기사단") }
        driver.runUntil()
        assertTrue(driver.texts().contains("달빛 기사단"))
        // Above its series, the received ticket's title, uses left and end date.
        assertTrue(driver.texts().containsAll(listOf("겨울 슈퍼 이용권", "5장", end.format(DateTimeFormatter.ofPattern("yy.MM.dd")) + " 23:59까지")))
        assertTrue(api.requests.contains("GET /v2/ticket/subscribe/super/81?offset=0&limit=20"))
    }

    @Test
    fun aTicketReceivedWhileAwayShowsInTheEmptyUsableListOnReturn() {
        // Every received ticket was spent earlier: none is usable.
        api.account.tickets.forEach { it.addProperty("usableCount", 0) }
        myTab()
        driver.click(R.id.myTicketLayout)
        // The empty first page hides the list and shows the empty notice.
        driver.runUntil { it is MyTicketHistoryActivity && list(R.id.my_ticket_history_usable_recyclerview)?.visibility == View.GONE }
        val history = driver.current
        assertTrue(history.findViewById<View>(R.id.my_ticket_history_usable_empty_constraintlayout).isShown)

        // The user leaves the app, receives series 11's ticket elsewhere (the receive call the app
        // sends) and comes back to the screen, which the OS pauses, stops, restarts and resumes.
        val os = reflector(ActivityReflector::class.java, history)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(history)
        os.performStop(false, "home")
        (URL(api.url + "v2/ticket/subscribe/separate").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("subscribeTicketIdx=701".toByteArray()) }
            inputStream.close()
        }
        os.performRestart(true)
        os.performResume(false, "back")
        driver.runUntil { list(R.id.my_ticket_history_usable_recyclerview).adapter?.itemCount == 1 }

        assertEquals("사용 가능한 이용권 3장", text(R.id.my_ticket_history_total_count_textview))
        assertTrue("the received ticket's list stays hidden", list(R.id.my_ticket_history_usable_recyclerview).isShown)
        assertFalse("the empty notice stays shown", history.findViewById<View>(R.id.my_ticket_history_usable_empty_constraintlayout).isShown)
    }

    @Test
    fun receivingATicketCountsItOnceAndAClosedOneEndsInTheMessage() {
        // The second ticket is still open when the list shows; it closes before the user taps it.
        val second = api.account.tickets.first { it.get("subscribeTicketIdx").asInt == 702 }
        second.addProperty("closed", false)
        myTab()
        driver.click(R.id.myTicketReceivableBtn)
        driver.runUntil { it is MyTicketReceivableActivity && list(R.id.my_ticket_receivable_recyclerview)?.adapter?.itemCount == 3 }

        tapRow(R.id.my_ticket_receivable_recyclerview, 0, R.id.myTicketReceivableBtn)
        driver.runUntil { api.requests.count { it == "GET /v1/ticket/subscribe/info" } >= 2 }
        assertTrue(api.requests.contains("POST /v2/ticket/subscribe/separate"))
        driver.runUntil()
        // The three received tickets join the usable count.
        assertTrue(get("v1/ticket/subscribe/info").contains("\"usableCount\":10"))

        second.addProperty("closed", true)
        tapRow(R.id.my_ticket_receivable_recyclerview, 1, R.id.myTicketReceivableBtn)
        driver.runUntil { driver.texts().contains("받을 수 있는 기간이 지났습니다.") }
        assertTrue(driver.texts().contains("받을 수 있는 기간이 지났습니다."))
    }

    @Test
    fun pinnedSeriesListTheAlertWithDevicePushOffOffersTheGuideAndUnpin() {
        api.account.pins[14] = true
        api.account.pins[15] = false
        // The user has turned the app's notifications off in the device settings.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        myTab()
        assertTrue(driver.current.findViewById<View>(R.id.myPinsLayout).isShown)
        driver.click(R.id.myPinsViewAll)
        driver.runUntil { it is MyViewAllActivity && list(R.id.my_view_all_recyclerview)?.adapter?.itemCount == 2 }
        assertTrue(api.requests.contains("GET /v2/my/pins?offset=0&limit=20"))

        // The newest pin comes first: series 15, its alert off.
        tapRow(R.id.my_view_all_recyclerview, 0, R.id.myViewAllNotiIv)
        driver.runUntil { api.account.pins[15] == true }
        driver.runUntil { driver.texts().contains("설정하기") }
        assertTrue(driver.texts().contains("기기의 알림이 꺼져 있습니다. 알림을 켜고 새 소식을 받아 보세요."))
        tapDialogButton("설정하기")
        assertEquals("package:com.sybenex.android.buff", shadowOf(app).nextStartedActivity.data.toString())
        tapRow(R.id.my_view_all_recyclerview, 0, R.id.myViewAllPinIv)
        driver.runUntil { !api.account.pins.containsKey(15) }
        assertEquals(mapOf(14 to true), api.account.pins.toMap())
        assertTrue(api.requests.containsAll(listOf("POST /v1/series/15/pin/push", "POST /v1/series/15/pin")))
    }

    @Test
    fun theAlertWithInterestPushOffOffersToTurnItOnAndKeepsIt() {
        api.account.pins[15] = false
        // The user turned 작품 소식 알림 off on an earlier start.
        val app = RuntimeEnvironment.getApplication()
        UserPreference.setInterestToonPushActive(app, "0")
        myTab()
        driver.click(R.id.myPinsViewAll)
        driver.runUntil { it is MyViewAllActivity && list(R.id.my_view_all_recyclerview)?.adapter?.itemCount == 1 }

        tapRow(R.id.my_view_all_recyclerview, 0, R.id.myViewAllNotiIv)
        driver.runUntil { driver.texts().contains("관심 작품 업데이트 알림이 꺼져 있습니다. 새 회차가 올라오면 알려드릴까요?") }
        tapDialogButton("알림 받기")
        driver.runUntil { UserPreference.isInterestPushOn(app) }
        assertEquals("1", api.account.pushSettings["2"])
        assertTrue(UserPreference.isInterestPushOn(app))
    }

    @Test
    fun readsEditModeDeletesTheSelectedSeries() {
        myTab()
        driver.click(R.id.myReadsViewAll)
        driver.runUntil { it is MyReadActivity && list(R.id.my_read_series_recyclerview)?.adapter?.itemCount == 3 }

        driver.click(R.id.my_read_modify_button)
        tapRow(R.id.my_read_series_recyclerview, 0)
        driver.click(R.id.my_read_remove_button)
        tapDialogButton("삭제")
        driver.runUntil { list(R.id.my_read_series_recyclerview)?.adapter?.itemCount == 2 }
        // The most recent read (series 12) is gone from the server's list.
        assertTrue(api.requests.contains("DELETE /v1/my/reads?seriesIdx=12"))
        assertFalse(get("v2/my/reads?seriesType=-1").contains("\"seriesIdx\":12,"))
    }

    @Test
    fun boughtSeriesListPageByPage() {
        // Episode 4 of each of the data's 24 series bought earlier, series 28's last.
        ((11..20) + (31..36) + (21..28)).forEach { api.account.owned[it * 100 + 4] = null }
        myTab()
        driver.click(R.id.myBuysViewAll)
        driver.runUntil { it is MyViewAllActivity && list(R.id.my_view_all_recyclerview)?.adapter?.itemCount == 20 }
        assertTrue(driver.texts().containsAll(listOf("구매한 작품", "마지막 탐정", "소장 1화")))
        assertTrue(api.requests.contains("GET /v2/my/buys?offset=0&limit=20"))

        list(R.id.my_view_all_recyclerview).scrollToPosition(19)
        driver.runUntil { list(R.id.my_view_all_recyclerview).adapter?.itemCount == 24 }
        assertEquals(24, list(R.id.my_view_all_recyclerview).adapter?.itemCount)
        assertTrue(api.requests.contains("GET /v2/my/buys?offset=20&limit=20"))
    }

    @Test
    fun settingsRowOpensTheSignUpPolicyPageInTheBrowser() {
        myTab()
        driver.click(R.id.mySettingLayout)
        // Not one of the app's own paths: the code hands it to the browser.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, page.action)
        assertEquals(api.url + "policy/signup", page.dataString)
    }

    @Test
    fun logoutTurnsTheTabSignedOut() {
        myTab()
        driver.click(R.id.myLogoutButtonLayout)
        driver.runUntil { it.findViewById<View>(R.id.my_logout_login_and_register_button)?.isShown == true }

        assertTrue(driver.current.findViewById<View>(R.id.my_logout_login_and_register_button).isShown)
        assertFalse(AccountPreference.hasValidLoginSession(RuntimeEnvironment.getApplication()))
    }
}
