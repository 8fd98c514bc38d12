package com.sybenex.android.buff.feature.series

import android.app.NotificationManager
import android.view.View
import android.widget.SeekBar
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The image viewer reached from a series home of the started app: settings, neighbours, the reading position. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerStartTest {

    companion object {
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

    @Before
    fun setUp() {
        run = SeriesRun(api)
    }

    // The screens a test leaves would still take the app's events in the next test's run.
    @After
    fun tearDown() {
        driver.close()
    }

    private fun ViewerActivity.settings(): View {
        driver.click(R.id.viewer_top_appbar_setting_imagebutton)
        driver.runUntil(quietMs = 1000)
        return supportFragmentManager.fragments.filterIsInstance<ViewerSettingFragment>().single().dialog!!.window!!.decorView
    }

    @Test
    fun settingsTurnAPagedComicIntoAScrollThatRunsByItself() {
        // Series 14 is a comic read in pages (view type 1).
        run.openSeriesHome(14)
        val viewer = run.openQuickEpisode() as ViewerActivity
        fun shown() = viewer.supportFragmentManager.findFragmentById(R.id.viewer_container_framelayout)
        assertTrue(shown() is ViewerHorizontalFragment)

        val sheet = viewer.settings()
        (run.views(sheet) { it.id == R.id.viewer_setting_enabled_bright_seekbar }.single() as SeekBar).progress = 204
        assertEquals(0.8f, viewer.window.attributes.screenBrightness, 0.01f)
        driver.tap(run.views(sheet) { it.id == R.id.viewer_setting_orientation_vertical_radio_button }.single())
        driver.runUntil(quietMs = 1500)
        assertTrue(shown() is ViewerVerticalFragment)

        // Auto-scroll (on unless switched off) shows its speeds once the pages scroll; a speed starts it.
        viewer.supportFragmentManager.fragments.filterIsInstance<ViewerSettingFragment>().single().dismiss()
        driver.runUntil(quietMs = 1000)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.viewer_autoscroll_layout_constraintlayout).visibility)
        driver.click(R.id.viewer_autoscroll_X2_cardview)
        driver.runUntil(quietMs = 3000)
        assertTrue(viewer.recyclerView!!.computeVerticalScrollOffset() > 0)
    }

    @Test
    fun bottomToolbarOpensTheNextAndPreviousEpisodesAndAPaidOneGoesToTheBuyCheck() {
        run.openSeriesHome(11)
        val viewer = run.openQuickEpisode() as ViewerActivity
        // The episode's end page asks for its banner once the reader reaches it.
        viewer.recyclerView!!.scrollToPosition(viewer.recyclerView!!.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 1000)
        assertTrue(api.requests.contains("GET /v1/banner/episodeViewer?seriesIdx=11&episodeIdx=1101"))
        driver.click(R.id.next_layout)
        driver.runUntil(quietMs = 3000)
        driver.click(R.id.next_layout)
        driver.runUntil(quietMs = 3000)
        assertTrue(api.requests.contains("GET /v2/series/11/episodes/1103"))

        // Episode 4 is paid: the buy dialog opens instead.
        driver.click(R.id.next_layout)
        driver.runUntil(quietMs = 3000)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("4화", "소장 2코인")))
        assertTrue(api.requests.none { it == "GET /v2/series/11/episodes/1104" })
        run.dialogButton("취소")
        driver.click(R.id.prev_layout)
        driver.runUntil(quietMs = 3000)
        assertEquals(2, api.requests.count { it == "GET /v2/series/11/episodes/1102" })
    }

    @Test
    fun readingPositionIsKeptAndTheSeriesHomeThenOffersTheNextEpisode() {
        val home = run.openSeriesHome(11) as SeriesHomeActivity
        // The episode list paged to its end (offset 40) before the viewer opens.
        val episodes = home.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview)
        repeat(3) { episodes.scrollBy(0, 3000); driver.runUntil(quietMs = 1000) }
        var viewer = run.openQuickEpisode() as ViewerActivity
        fun first(viewer: ViewerActivity) = (viewer.recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        viewer.recyclerView!!.smoothScrollBy(0, 300)
        driver.runUntil(quietMs = 1500)
        val left = first(viewer)
        // A fling hides the bars; a tap on the page brings them back.
        if (viewer.findViewById<View>(R.id.viewer_top_appbar_layout).translationY != 0f) {
            driver.tap(viewer.recyclerView!!)
            driver.runUntil(quietMs = 1000)
        }
        run.back(R.id.viewer_top_appbar_prev_imagebutton, home)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("이어보기", "1화 서약")))
        // The list read again from its first page: each episode once.
        assertEquals(home.episodeList.map { it.idx }.distinct(), home.episodeList.map { it.idx })

        // The same episode opens where it was left.
        viewer = run.openQuickEpisode() as ViewerActivity
        val list = viewer.recyclerView!!
        assertEquals(1101, viewer.currentEpisodeIdx)
        assertTrue(left > 0)
        assertEquals(left, first(viewer))

        // Read to the end; back home (the system back, as the bars may have hidden with the fling), the next episode is offered.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 2000)
        run.back(null, home)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("다음화 보기", "2화 첫 임무")))
    }

    @Test
    fun theLastEpisodeEndsWithSimilarSeriesTheViewerBannerAndThePin() {
        // The user owns the last episode; the list sorted newest first shows it at the top.
        api.account.owned[1145] = null
        val home = run.openSeriesHome(11)
        // The sort row, once the rows above it are in (the buy info comes with the ticket answer).
        val rows = home.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview)
        driver.runUntil(quietMs = 1000)
        rows.scrollToPosition((0 until rows.adapter!!.itemCount).first { rows.adapter!!.getItemViewType(it) == SeriesHomeActivity.SeriesHomeRowType.FILTER_ITEM.ordinal })
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.series_home_item_episode_sorting_button_textview)
        driver.runUntil(quietMs = 1500)
        var row: View = run.views(home.window.decorView) { it is TextView && it.text.toString() == "45화" }.first()
        while (!row.hasOnClickListeners()) row = row.parent as View
        val viewer = run.openQuickEpisode { driver.tap(row) } as ViewerActivity
        val list = viewer.recyclerView!!
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 2000)
        assertTrue(api.requests.contains("GET /v1/banner/episodeViewer?seriesIdx=11&episodeIdx=1145"))
        assertTrue(run.views(viewer.window.decorView) { it.id == R.id.viewerBannerIv }.isNotEmpty())
        assertTrue(run.views(viewer.window.decorView) { it is TextView && it.text.toString() == "달빛 기사단와 비슷한 작품" }.isNotEmpty())

        // Pinned from the viewer with the device's notifications off: the guide to turn them on.
        api.account.pins.remove(11)
        shadowOf(viewer.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        driver.tap(run.views(viewer.window.decorView) { it.id == R.id.viewerHeartLayout }.single())
        driver.runUntil(quietMs = 1500)
        assertEquals(true, api.account.pins[11])
        assertTrue(run.dialogShows("기기의 알림이 꺼져 있습니다. 알림을 켜고 새 소식을 받아 보세요."))
    }
}
