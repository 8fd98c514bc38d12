package com.sybenex.android.buff.feature.series

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The novel viewer reached from a novel's series home in the started app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpubViewerStartTest {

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

    /** Turning a page hides the bars; a tap on the page brings them back. */
    private fun barsBack(run: SeriesRun, viewer: EpubViewerActivity) {
        if (viewer.findViewById<View>(R.id.epub_viewer_top_appbar_layout).translationY == 0f) return
        run.driver.tap(viewer.findViewById(R.id.epub_viewer_horizontal_viewpager))
        run.driver.runUntil(quietMs = 1000)
    }

    @Test
    fun novelEpisodeOpensInPagesWhereItWasLeftScrollsFromThereAfterTheSettingAndIsLikedAndRated() {
        val run = SeriesRun(api)
        val driver = run.driver
        val home = run.openSeriesHome(21, novel = true)
        var viewer = run.openQuickEpisode() as EpubViewerActivity
        assertTrue(api.requests.contains("GET /v2/series/21/episodes/2101"))
        // The episode's HTML, parsed into pages to turn.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("1장 서고지기", "1  /  5")))
        repeat(2) {
            driver.click(R.id.epub_viewer_horizontal_viewer_right_button)
            driver.runUntil(quietMs = 1500)
        }
        barsBack(run, viewer)
        assertTrue(driver.texts().toString(), driver.texts().contains("3  /  5"))

        // Back on the series home the episode is offered to continue, and opens on the same page.
        run.back(R.id.epub_viewer_toolbar_prev_button, home)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("이어보기", "1장 서고지기")))
        viewer = run.openQuickEpisode() as EpubViewerActivity
        barsBack(run, viewer)
        assertTrue(driver.texts().toString(), driver.texts().contains("3  /  5"))

        driver.click(R.id.epub_viewer_toolbar_setting_button)
        driver.runUntil(quietMs = 1000)
        val sheet = viewer.supportFragmentManager.fragments.filterIsInstance<ViewerSettingFragment>().single()
        driver.tap(run.views(sheet.dialog!!.window!!.decorView) { it.id == R.id.viewer_setting_orientation_vertical_radio_button }.single())
        driver.runUntil(quietMs = 1500)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.epub_viewer_vertical_recyclerview).visibility)
        // The scroll starts at the same place: the third page's paragraphs.
        assertTrue(driver.texts().toString(), driver.texts().contains("그는 첫 번째 책을 꺼내 조심스럽게 펼쳤다."))

        // At the end of the episode the reader likes and rates it.
        sheet.dismiss()
        val list = viewer.findViewById<RecyclerView>(R.id.epub_viewer_vertical_recyclerview)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.runUntil(quietMs = 1500)
        driver.tap(run.views(viewer.window.decorView) { it.id == R.id.viewerThumbsUpLayout }.single())
        driver.runUntil(quietMs = 1500)
        assertTrue(2101 in api.account.likes)
        driver.tap(run.views(viewer.window.decorView) { it.id == R.id.viewerRatingScoreLayout }.single())
        run.dialogButton("확인")
        driver.runUntil(quietMs = 1500)
        assertEquals(10, api.account.scores[2101])
        // The data's scores 9, 9, 10 and the user's 10.
        assertTrue(driver.texts().toString(), driver.texts().contains("9.5"))
    }

    @Test
    fun novelEpisodeWithAVideoShowsItsPlayerOnThePageBeforeTheEnd() {
        val run = SeriesRun(api)
        val driver = run.driver
        val home = run.openSeriesHome(21, novel = true)
        home.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).scrollToPosition(3)
        driver.runUntil(quietMs = 1000)
        var row: View = run.views(home.window.decorView) { it is TextView && it.text.toString() == "2장" }.first()
        while (!row.hasOnClickListeners()) row = row.parent as View
        val viewer = run.openQuickEpisode { driver.tap(row) } as EpubViewerActivity
        assertTrue(api.requests.contains("GET /v2/series/21/episodes/2102"))
        // Three text pages, the copyright and the end page, and the player's page before the end.
        repeat(4) {
            driver.click(R.id.epub_viewer_horizontal_viewer_right_button)
            driver.runUntil(quietMs = 1500)
        }
        val player = run.views(viewer.window.decorView) { it is YouTubePlayerView }.single()
        assertTrue(player.height > 0)

        // The bottom toolbar's 다음화 opens the next episode.
        barsBack(run, viewer)
        driver.click(R.id.next_layout)
        driver.runUntil(quietMs = 3000)
        assertTrue(api.requests.contains("GET /v2/series/21/episodes/2103"))
    }
}
