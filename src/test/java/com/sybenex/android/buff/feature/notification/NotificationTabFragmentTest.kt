package com.sybenex.android.buff.feature.notification

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.push.PushRuns
import com.sybenex.android.buff.feature.more.NotiWebViewActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The notification tab of the started app, with messages the push service stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTabFragmentTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun close() = api.close()

    // A message arriving while the tab is open joins the list on top; a tap follows its link, a notice's too.
    @Test
    fun theTabListsStoredMessagesNewestFirstAndATapFollowsTheLink() {
        val driver = PushRuns.startSignedIn(api)
        val main = driver.current
        PushRuns.deliver(mapOf("title" to "첫 알림", "msg" to "하나", "url" to "ncbuffapp://notice/26", "type" to "event"))
        driver.runUntil(quietMs = 1_000)
        driver.click(R.id.main_container_notice_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1_000)
        PushRuns.deliver(mapOf("title" to "둘째 알림", "msg" to "둘", "url" to "ncbuffapp://series/12", "type" to "event"))
        driver.runUntil(quietMs = 1_000)

        val texts = driver.texts()
        assertTrue(texts.toString(), texts.indexOf("둘째 알림") in 0 until texts.indexOf("첫 알림"))
        driver.tap(main, "둘째 알림")
        val screen = driver.runUntil { it is SeriesHomeActivity }
        assertEquals(12, screen.intent.getIntExtra("seriesIdx", 0))

        // A series notice's link opens the notice as the notice list does: titled 공지사항, with its date.
        driver.returnTo(main)
        driver.tap(main, "첫 알림")
        val notice = driver.runUntil { it is NotiWebViewActivity }
        assertTrue(api.requests.contains("GET /v1/notices/26"))
        assertEquals("공지사항", notice.findViewById<TextView>(R.id.bf_title_textview).text.toString())
        val page = shadowOf(notice.findViewById<WebView>(R.id.series_notice_webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("작품 연재 요일 변경") && page.contains("<div id=\"notice-date\">2026.12.08</div>"))
    }

    // The guide row above the messages offers the benefit alerts that are off: its button turns them on at the server.
    @Test
    fun theGuideRowsButtonTurnsTheBenefitAlertsOn() {
        val driver = PushRuns.startSignedIn(api)
        PushRuns.deliver(mapOf("title" to "첫 알림", "msg" to "하나", "url" to "ncbuffapp://notice/26", "type" to "event"))
        driver.runUntil(quietMs = 1_000)
        driver.click(R.id.main_container_notice_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1_000)

        assertTrue(driver.texts().toString(), "혜택 알림 받기" in driver.texts())
        driver.click(R.id.notificationOpenButtonLayout)
        driver.runUntil { api.account.pushSettings["1"] == "1" }
        assertEquals("1", api.account.pushSettings["1"])
        // Once they are on, the row is gone.
        driver.runUntil(quietMs = 1_000)
        assertFalse("혜택 알림 받기" in driver.texts())
    }

    private fun StartDriver.tap(screen: Activity, text: String) {
        var row: View = find(screen.window.decorView, text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
