package com.sybenex.android.buff.feature.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.push.PushRuns
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The notification tab of the started app, with messages the push service stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationTabFragmentTest {

    private val api = ApiStandIn(StartDriver.DATA).start()

    @After
    fun close() = api.close()

    // A message arriving while the tab is open joins the list on top; a tap follows its link.
    @Test
    fun theTabListsStoredMessagesNewestFirstAndATapFollowsTheLink() {
        val driver = PushRuns.startSignedIn(api)
        PushRuns.deliver(mapOf("title" to "첫 알림", "msg" to "하나", "url" to "ncbuffapp://series/11", "type" to "event"))
        driver.runUntil(quietMs = 1_000)
        driver.click(R.id.main_container_notice_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1_000)
        PushRuns.deliver(mapOf("title" to "둘째 알림", "msg" to "둘", "url" to "ncbuffapp://series/12", "type" to "event"))
        driver.runUntil(quietMs = 1_000)

        val texts = driver.texts()
        assertTrue(texts.toString(), texts.indexOf("둘째 알림") in 0 until texts.indexOf("첫 알림"))
        var row: View = find(driver.current.window.decorView, "둘째 알림")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val screen = driver.runUntil { it is SeriesHomeActivity }
        assertEquals(12, screen.intent.getIntExtra("seriesIdx", 0))
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
