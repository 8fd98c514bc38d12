package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import androidx.room.Room
import com.sybenex.android.buff.core.database.BFDatabase
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.common.TagSeriesActivity
import com.sybenex.android.buff.feature.more.MoreTabFragment
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.feature.series.ViewerActivity
import com.sybenex.android.buff.stub.ApiStandIn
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
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab's jobs, each from the app's start against the API stand-in, as a user reaches them:
 * the menus, the quick menu, the sections' lists and their screens, the entry banner and the
 * continue-reading popup.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {

    private lateinit var api: ApiStandIn
    private lateinit var driver: StartDriver
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
    }

    @After
    fun tearDown() {
        // The run's screens end with it, so that their app-info timer doesn't call a closed server in the next test.
        if (::driver.isInitialized) driver.close()
        api.close()
    }

    private fun start(): MainActivity {
        driver = StartDriver(api).launch()
        val main = driver.runUntil { it is MainActivity } as MainActivity
        driver.runUntil(quietMs = 1500)
        return main
    }

    /** The home section titled [title], brought on screen. */
    private fun section(title: String): View {
        val list = driver.current.findViewById<RecyclerView>(R.id.home_main_recyclerview)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.homeListTitleTextView)?.text?.toString() == title) return row
        }
        throw AssertionError("no section $title")
    }

    /** A finger on the title [title] of a row of [list] (scrolled in first), the row's [titleId] view. */
    private fun tapRow(list: RecyclerView, titleId: Int, title: String) {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val text = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(titleId) ?: continue
            if (text.text.toString() == title) return driver.tap(text)
        }
        throw AssertionError("no row $title")
    }

    /** The series home the app asks for next, taken from the queue so that the run stays on this screen. */
    private fun openedSeriesHome(): Int {
        val opened = nextStarted()!!
        shadowOf(app).nextStartedActivity
        assertEquals(SeriesHomeActivity::class.java.name, opened.component!!.className)
        return opened.getIntExtra("seriesIdx", 0)
    }

    /** The title bar's back closes [screen]. */
    private fun back(screen: android.app.Activity) {
        driver.click(R.id.bf_prev_btn)
        assertTrue(screen.isFinishing)
    }

    /** A swipe to the end of [list], as a finger flings it, then the app's answer. */
    private fun swipeToEnd(list: RecyclerView) {
        list.scrollBy(0, 100_000)
        driver.runUntil(quietMs = 1500)
    }

    /** Taps the shown view holding [text], on the screen or its open dialog. */
    private fun tap(text: String, settle: Boolean = true) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The open dialogs, newest first, then the screen.
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
            driver.current.window.decorView
        driver.tap(roots.firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no $text on ${driver.texts()}"))
        if (settle) driver.runUntil(quietMs = 1500)
    }

    /** Where the main screen's popups end (MainActivity's chain): the home's entry banner step. */
    private fun homeBannerStep(main: MainActivity) {
        driver.reportRunningTask()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().showHomeBanner(1)
        driver.runUntil(quietMs = 1500)
    }

    /** The next screen the app asks for, without opening it. */
    private fun nextStarted(): Intent? {
        repeat(200) {
            shadowOf(app).peekNextStartedActivity()?.let { return it }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    @Test
    fun novelMenuShowsNovelHomeAndARankedItemOpensItsSeries() {
        start()
        driver.click(R.id.home_main_novel_textview)
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v2/main/novel"))
        // The novel home has its latest-update section; the first ranked novel is 검은 탑의 서고 (21).
        section("최근 업데이트")
        val rank = section("실시간 랭킹")
        assertEquals("검은 탑의 서고", rank.findViewById<TextView>(R.id.rankingItem1Title).text.toString())
        driver.tap(rank.findViewById(R.id.rankingItem2Title))
        assertEquals(22, openedSeriesHome())
    }

    @Test
    fun quickMenuOpensWeekdayWebtoonsWithTheFinishedTabAndADayPages() {
        start()
        driver.click(R.id.quick_menu_today_up_container_constraintlayout)
        // The day tabs come with the screen's first answer.
        val screen = driver.runUntil { it is AllDayActivity && it.findViewById<TabLayout>(R.id.all_day_tablayout).tabCount > 7 }
        assertTrue(screen is AllDayActivity)
        driver.tap(screen.findViewById<TabLayout>(R.id.all_day_tablayout).getTabAt(7)!!.view)
        driver.runUntil { (screen as AllDayActivity).supportFragmentManager.findFragmentByTag("f7")?.view?.findViewById<RecyclerView>(R.id.day_of_the_week_toon_list_recyclerview)?.adapter?.itemCount == 2 }
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v1/series/webtoon?day=-1&offset=0&limit=20"))
        // The finished tab lists the series whose serial has ended.
        val list = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.all_day_viewpager)
            .let { (screen as AllDayActivity).supportFragmentManager.findFragmentByTag("f7")!!.requireView() }
            .findViewById<RecyclerView>(R.id.day_of_the_week_toon_list_recyclerview)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("하얀 열차", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.allViewTodaySeriesTitle).text.toString())
        // Monday has 21 webtoons: a page of 20, then the last one when the list is swiped to its end.
        driver.tap(screen.findViewById<TabLayout>(R.id.all_day_tablayout).getTabAt(0)!!.view)
        driver.runUntil(quietMs = 1500)
        val monday = (screen as AllDayActivity).supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<RecyclerView>(R.id.day_of_the_week_toon_list_recyclerview)
        assertEquals(20, monday.adapter!!.itemCount)
        swipeToEnd(monday)
        assertTrue(api.requests.contains("GET /v1/series/webtoon?day=0&offset=20&limit=20"))
        assertEquals(21, monday.adapter!!.itemCount)
        back(screen)
    }

    @Test
    fun quickMenuOpensWebtoonRanking() {
        start()
        driver.click(R.id.quick_menu_ranking_container_constraintlayout)
        val screen = driver.runUntil { it is RankViewAllActivity }
        assertTrue(screen is RankViewAllActivity)
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v1/series/rank?seriesType=0"))
        assertTrue(driver.texts().contains("달빛 기사단"))
        // A finger on the top row's title opens its series home.
        tapRow(screen.findViewById(R.id.rank_view_all_recyclerview), R.id.rankSeriesTitle, "달빛 기사단")
        assertEquals(11, openedSeriesHome())
        back(screen)
    }

    @Test
    fun novelUpdatesListTheLatestNovelsAndPage() {
        start()
        driver.click(R.id.home_main_novel_textview)
        driver.runUntil(quietMs = 1500)
        driver.tap(section("최근 업데이트").findViewById(R.id.homeSeriesAllListBtn))
        val screen = driver.runUntil { it is UpdateNovelActivity }
        assertTrue(screen is UpdateNovelActivity)
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v1/series/update/novel?offset=0&limit=20"))
        // The header row, then the 21 novels: a page of 20, then the last when swiped to the end.
        val list = screen.findViewById<RecyclerView>(R.id.update_novel_recyclerview)
        assertEquals(1 + 20, list.adapter!!.itemCount)
        swipeToEnd(list)
        assertTrue(api.requests.contains("GET /v1/series/update/novel?offset=20&limit=20"))
        assertEquals(1 + 21, list.adapter!!.itemCount)
        tapRow(list, R.id.update_novel_series_title, "검은 탑의 서고")
        assertEquals(21, openedSeriesHome())
        back(screen)
    }

    @Test
    fun viewAllListOfTheQuickMenuPages() {
        start()
        driver.click(R.id.quick_menu_hot_moamu_container_constraintlayout)
        val screen = driver.runUntil { it is SeriesViewAllActivity }
        assertTrue(screen is SeriesViewAllActivity)
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v1/main/webtoon/waitFree?offset=0&limit=20"))
        assertTrue(driver.texts().contains("달빛 기사단"))
        // The header row, then the 22 wait-free webtoons: the last two come with the next page.
        val list = screen.findViewById<RecyclerView>(R.id.series_view_all_series_recyclerview)
        swipeToEnd(list)
        assertTrue(api.requests.contains("GET /v1/main/webtoon/waitFree?offset=20&limit=20"))
        assertEquals(1 + 22, list.adapter!!.itemCount)
        tapRow(list, R.id.seriesTitle, "달빛 기사단")
        assertEquals(11, openedSeriesHome())
        back(screen)
    }

    @Test
    fun tagOfASeriesListsTheSeriesCarryingItAndPages() {
        start()
        // The top-ranked webtoon (11), then its second tag's chip on its series home.
        driver.tap(section("실시간 랭킹").findViewById(R.id.rankingItem1Title))
        driver.runUntil { it is SeriesHomeActivity && it.findViewById<RecyclerView>(R.id.series_home_contents_list_recyclerview).adapter!!.itemCount > 3 }
        tap("#성장", settle = false)
        val screen = driver.runUntil { it is TagSeriesActivity }
        assertTrue(screen is TagSeriesActivity)
        driver.runUntil(quietMs = 1500)
        assertTrue(api.requests.contains("GET /v1/tag/1101/series?contentsType=webtoon&offset=0&limit=20"))
        assertTrue(driver.texts().contains("#성장"))
        // The header row, then the 22 webtoons carrying it: the last two come with the next page.
        val list = (screen as TagSeriesActivity).binding.tagSeriesListRecyclerview.getRecyclerView()
        swipeToEnd(list)
        assertTrue(api.requests.contains("GET /v1/tag/1101/series?contentsType=webtoon&offset=20&limit=20"))
        assertEquals(1 + 22, list.adapter!!.itemCount)
    }

    @Test
    fun previewSectionOpensThePreviewerOnTheTappedSeries() {
        start()
        val row = section("첫 화 미리보기")
        val items = row.findViewById<RecyclerView>(R.id.homeListRecyclerView)
        driver.tap(items.findViewHolderForAdapterPosition(0)!!.itemView)
        val screen = driver.runUntil { it is PreviewerHomeActivity }
        assertTrue(screen is PreviewerHomeActivity)
        driver.runUntil(quietMs = 1500)
        // The top-ranked webtoon (11) comes first; its first episode is previewed.
        assertTrue(api.requests.contains("GET /v1/series/11/episodes/1101/preview"))
        driver.click(R.id.previewerCloseBtn)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun entryBannerShowsThisPlatformsBannersAndClosesForTheDay() {
        val main = start()
        homeBannerStep(main)
        val banner = driver.current as BottomBannerActivity
        assertTrue(api.requests.any { it.startsWith("GET /v1/banner/mainEnter") })
        // 703 is for iOS only.
        assertEquals(listOf(701, 702), banner.banner!!.banner.map { it.idx })
        driver.click(R.id.bottom_banner_today_close_button_textview)
        driver.returnTo(main)
        assertTrue(UserPreference.isTodayClosed(app, "mainEnter"))
    }

    @Test
    fun continueReadingOpensTheStoredEpisodeInItsViewer() {
        // An earlier reading left its follow-up, and the entry banner was closed for today.
        UserPreference.setEpisodeFollowUpData(app, "달빛 기사단", "11", "2화 첫 임무", "1102", "image")
        UserPreference.setTodayClose(app, "mainEnter")
        homeBannerStep(start())
        tap(app.getString(R.string.str_home_fragment_follow_up_popup_ok_button), settle = false)
        val opened = nextStarted()!!
        assertTrue(api.requests.contains("GET /v1/series/11/episodes/1102/info"))
        assertEquals(ViewerActivity::class.java.name, opened.component!!.className)
        assertEquals(1102, opened.getIntExtra("episodeIdx", 0))
        assertFalse(driver.current.isFinishing)
    }

    @Test
    fun readSeriesShowUnderContinueReadingWhenSignedOut() {
        // The viewer recorded two webtoons in Room's read table.
        Room.databaseBuilder(app, BFDatabase::class.java, "bufftoon.db").allowMainThreadQueries().build().apply {
            myReadDao().insert(MyRead(seriesIdx = 13, seriesType = 0, title = "바다 위 정원", regiDateTime = 2, updateDateTime = 2))
            myReadDao().insert(MyRead(seriesIdx = 12, seriesType = 0, title = "편의점 탐정", regiDateTime = 1, updateDateTime = 1))
            close()
        }
        start()
        assertTrue(api.requests.any { it.startsWith("GET /v1/series/info?seriesIdxs=13") })
        val section = section("이어보기")
        val read = section.findViewById<RecyclerView>(R.id.homeListRecyclerView)
        assertEquals(2, read.adapter!!.itemCount)
        assertEquals("바다 위 정원", read.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.next_content_textview).text.toString())
        // A finger on the row's title opens its series; the section's 전체보기 lists the reads, whose
        // type filter drops down under the control row.
        driver.tap(read.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.next_content_textview))
        assertEquals(13, openedSeriesHome())
        driver.tap(section.findViewById(R.id.homeSeriesAllListBtn))
        val screen = driver.runUntil { it is MyReadActivity && it.findViewById<RecyclerView>(R.id.my_read_series_recyclerview).adapter?.itemCount == 2 }
        val reads = screen.findViewById<RecyclerView>(R.id.my_read_series_recyclerview)
        assertEquals(2, reads.adapter!!.itemCount)
        driver.tap(reads.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(12, openedSeriesHome())
        // Opened, closed by a touch beside it, opened again for 웹소설.
        driver.click(R.id.my_read_content_type_button_textview)
        driver.click(R.id.my_read_dropdown_layout_background_constraintlayout)
        assertFalse(screen.findViewById<View>(R.id.my_read_dropdown_layout_linearlayout).isShown)
        driver.runUntil(quietMs = 1000)
        driver.click(R.id.my_read_content_type_button_textview)
        driver.click(R.id.my_read_dropdown_text_novel_textview)
        driver.runUntil(quietMs = 1500)
        assertEquals("웹소설", screen.findViewById<TextView>(R.id.my_read_content_type_button_textview).text.toString())
        assertFalse(screen.findViewById<View>(R.id.my_read_dropdown_layout_linearlayout).isShown)
        assertEquals(0, reads.adapter!!.itemCount)
        back(screen)
    }

    @Test
    fun contentWithoutAContinueReadingSectionShowsWhenSignedOut() {
        val home = start().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // A menu's content that carries no reading-history section (3).
        home.homeViewModel.setHomeData("webtoon", Gson().fromJson("""{"banners":[],"contents":[{"mainIdx":1,
            "displayOrder":1,"title":"새 연재","mainArea":{"code":1,"name":"main"},"mainType":{"code":7,"name":"new"},
            "itemList":[{"displayOrder":1,"seriesIdx":11,"isWaitFree":false,"seriesTitle":"달빛 기사단"}]}]}""", MainContent::class.java))
        driver.runUntil(quietMs = 1000)
        section("새 연재")
    }

    @Test
    fun readSeriesFillAContinueReadingSectionThatCameWithoutItsList() {
        Room.databaseBuilder(app, BFDatabase::class.java, "bufftoon.db").allowMainThreadQueries().build().apply {
            myReadDao().insert(MyRead(seriesIdx = 13, seriesType = 0, title = "바다 위 정원", regiDateTime = 1, updateDateTime = 1))
            close()
        }
        val home = start().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // A menu's content whose reading-history section (3) carries no itemList at all.
        home.homeViewModel.setHomeData("webtoon", Gson().fromJson("""{"banners":[],"contents":[{"mainIdx":1,
            "displayOrder":1,"title":"이어보기","mainArea":{"code":1,"name":"main"},"mainType":{"code":3,"name":"read"}},
            {"mainIdx":2,"displayOrder":2,"title":"새 연재","mainArea":{"code":1,"name":"main"},"mainType":{"code":7,"name":"new"},
            "itemList":[{"displayOrder":1,"seriesIdx":11,"isWaitFree":false,"seriesTitle":"달빛 기사단"}]}]}""", MainContent::class.java))
        driver.runUntil(quietMs = 1000)
        assertEquals("바다 위 정원", section("이어보기").findViewById<RecyclerView>(R.id.homeListRecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.next_content_textview).text.toString())
    }

    @Test
    fun aTabLinkWhileTheAppRunsShowsOnlyThatTab() {
        val first = start()
        driver.openLink("ncbuffapp://tab/more")
        val main = driver.runUntil { it is MainActivity && it !== first } as MainActivity
        driver.runUntil(quietMs = 1500)
        // The home tab under it is hidden, and the tab bar marks 더보기.
        assertEquals(listOf(MoreTabFragment::class.java), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        assertFalse(driver.texts().contains("첫 화 미리보기"))
        assertEquals(R.drawable.icon_menu_more_on,
            shadowOf(main.findViewById<ImageView>(R.id.main_container_more_tab_layout_imageview).drawable).createdFromResId)
    }

    @Test
    fun firstPaymentSheetFollowsTheAgreementOfAFirstPayer() {
        driver = StartDriver(api).signedIn(agreed = false).launch()
        driver.runUntil { it is TermsActivity }
        driver.click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
        driver.click(R.id.terms_agree_ok_button)
        val main = driver.runUntil { it is MainActivity } as MainActivity
        driver.runUntil(quietMs = 1500)
        assertTrue(main.supportFragmentManager.fragments.any { it is EventBottomSheetDialogFragment })
    }
}
