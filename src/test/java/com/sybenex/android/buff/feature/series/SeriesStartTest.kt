package com.sybenex.android.buff.feature.series

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The series home and the viewers reached from the started app (a home banner), against the API
 * stand-in: the signed-in user (StartDriver.signedIn).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeriesStartTest {

    companion object {
        // One server for the class: the app's process-wide clients keep the first address they
        // were given, as they keep it across screens on a device.
        private lateinit var api: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            api = ApiStandIn(StartDriver.DATA).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            api.close()
        }
    }

    private lateinit var run: SeriesRun
    private val driver get() = run.driver
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        run = SeriesRun(api)
    }

    // The screens a test leaves would still take the app's events in the next test's run.
    @After
    fun tearDown() {
        driver.close()
    }

    private fun openSeriesHome(seriesIdx: Int) = run.openSeriesHome(seriesIdx)

    @Test
    fun seriesHomeShowsTheSeriesAndPagesAndSortsItsEpisodes() {
        val home = openSeriesHome(11)
        assertTrue(driver.texts().containsAll(listOf("달빛 기사단", "한결", "#판타지물")))
        assertTrue(api.requests.contains("GET /v1/ticket?seriesIdx=11"))

        driver.runUntil(quietMs = 1500)
        val list = home.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview)
        repeat(3) { list.scrollBy(0, 3000); driver.runUntil(quietMs = 1000) }
        assertTrue(api.requests.contains("GET /v2/series/11/episodes?sortType=1&offset=20&limit=20"))
        assertEquals(3 + 45, list.adapter!!.itemCount)

        // The user scrolls the sort row in below the app bar, which lies over the list's top.
        val layout = list.layoutManager as LinearLayoutManager
        val appbarHeight = home.findViewById<View>(R.id.series_home_base_appbar).height
        layout.scrollToPositionWithOffset(2, appbarHeight)
        driver.runUntil(quietMs = 500)
        // The previews (episodes 1–3) fold under their header, then unfold.
        driver.click(R.id.episodeItemPreviewFoldButton)
        driver.runUntil(quietMs = 500)
        assertEquals(3 + 43, list.adapter!!.itemCount)
        driver.click(R.id.episodeItemPreviewFoldButton)
        driver.runUntil(quietMs = 500)
        assertEquals(3 + 45, list.adapter!!.itemCount)
        driver.click(R.id.series_home_item_episode_sorting_button_textview)
        driver.runUntil(quietMs = 1000)
        assertTrue(api.requests.contains("GET /v2/series/11/episodes?sortType=2&offset=0&limit=20"))
        assertTrue(driver.texts().containsAll(listOf("최신순", "45화")))
        // The title bar's share hands the series' page to the device's share sheet.
        driver.click(R.id.series_home_toolbar_share_button_imageview)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).peekNextStartedActivity()?.action)

        // The newest episodes of a wait-free series are sold without its ticket; an older one is rented with it.
        fun row(title: String): View {
            layout.scrollToPositionWithOffset(2 + 46 - title.removeSuffix("화").toInt(), appbarHeight)
            driver.runUntil(quietMs = 1000)
            var row: View = run.views(home.window.decorView) { it is TextView && it.text.toString() == title }.first()
            while (!row.hasOnClickListeners()) row = row.parent as View
            return row
        }
        driver.tap(row("44화"))
        driver.runUntil(quietMs = 2000)
        assertTrue(driver.texts().toString(), run.dialogShows("소장 2코인") && !run.dialogShows("3일 대여 (모아무 이용권)"))
        run.dialogButton("취소")
        run.openQuickEpisode {
            driver.tap(row("42화"))
            driver.runUntil(quietMs = 2000)
            run.dialogButton("3일 대여 (모아무 이용권)")
            run.dialogButton("확인")
        }
        assertTrue(api.requests.contains("POST /v1/order/ticket"))
        assertTrue(api.requests.contains("GET /v2/series/11/episodes/1142"))
    }

    @Test
    fun pinAndItsPushAlertChangeTheUsersPinsAndGuideToTurnOnNotifications() {
        api.account.pins.remove(11)
        val home = openSeriesHome(11)
        // The device's notifications are off: pinning guides the user to turn them on.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        driver.click(R.id.series_home_toolbar_pin_button_imageview)
        driver.runUntil(quietMs = 1000)
        assertEquals(true, api.account.pins[11])
        assertTrue(run.dialogShows("기기의 알림이 꺼져 있습니다. 알림을 켜고 새 소식을 받아 보세요."))
        ShadowDialog.getLatestDialog()?.dismiss()
        driver.click(R.id.series_home_toolbar_notification_button_imageview)
        driver.runUntil(quietMs = 1000)
        assertEquals(false, api.account.pins[11])

        // The pin reads back as pinned: at the viewer's end, and on the series home that reloads on the way back.
        val viewer = run.openQuickEpisode()
        val pages = viewer.findViewById<RecyclerView>(R.id.viewer_vertical_zoom_recyclerview)
        pages.scrollToPosition(pages.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 1000)
        assertEquals(app.getColor(R.color.pink_400), viewer.findViewById<TextView>(R.id.viewerHeartTv).currentTextColor)
        run.back(R.id.viewer_top_appbar_prev_imagebutton, home)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.series_home_toolbar_notification_button_imageview).visibility)
    }

    @Test
    fun freeEpisodeOpensInTheViewerWhereLikeAndScoreReachTheServer() {
        openSeriesHome(11)
        val viewer = run.openQuickEpisode()
        assertTrue(viewer is ViewerActivity)
        assertTrue(api.requests.contains("GET /v2/series/11/episodes/1101"))
        assertTrue(api.requests.contains("GET /v1/curation/viewer?seriesIdx=11"))

        val pages = viewer.findViewById<RecyclerView>(R.id.viewer_vertical_zoom_recyclerview)
        pages.scrollToPosition(pages.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.viewerThumbsUpLayout)
        driver.runUntil(quietMs = 1000)
        assertTrue(1101 in api.account.likes)

        driver.click(R.id.viewerRatingScoreLayout)
        run.dialogButton("확인")
        driver.runUntil(quietMs = 1000)
        assertEquals(10, api.account.scores[1101])
        // The data's scores 10, 9, 9, 8 and the user's 10.
        assertTrue(driver.texts().contains("9.2"))
    }
}
