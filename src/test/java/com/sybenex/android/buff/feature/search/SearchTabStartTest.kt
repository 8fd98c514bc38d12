/*
 * Exercises the search tab end to end. setUp launches the app through StartDriver against an
 * ApiStandIn server, waits for MainActivity and opens the search tab. Helpers submit a keyword,
 * refocus the input to bring up the keyword lists, and scroll the tab's body to collect its texts
 * in reading order; searches narrows the server's request log to keyword searches. Tests assert on
 * both the requests sent (paths and query parameters) and the texts shown, across the tab,
 * SearchResultActivity and SearchFilterActivity. tearDown prints the driver's report and the
 * request log, then closes the driver before the server.
 */
package com.sybenex.android.buff.feature.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.skydoves.androidveil.VeilRecyclerFrameView
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The search tab as a user reaches it: from the launcher to the main screen, then its search tab,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTabStartTest {

    /**
     * Set anew in setUp for each test, so no test sees another's server or screens.
     */
    private lateinit var api: ApiStandIn
    private lateinit var driver: StartDriver

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
        driver = StartDriver(api).launch()
        // runUntil with a predicate returns the activity it stopped on. The check fails if
        // MainActivity is never reached.
        assertTrue(driver.runUntil { it is MainActivity } is MainActivity)
        driver.click(R.id.main_container_search_tab_layout_constraintlayout)
        // Lets the tab finish its first loads before any test looks at texts or requests.
        driver.runUntil()
    }

    @After
    fun tearDown() {
        // Printed before closing, so each test's output shows what the app did and which requests
        // it sent.
        driver.report()
        api.requests.forEach { println("  $it") }
        // The run's screens end with it, so that their app-info timer doesn't call a closed server in the next test.
        driver.close()
        api.close()
    }

    /**
     * Focuses the input, sets the word and fires IME_ACTION_SEARCH as the keyboard's search key
     * would. Then it runs the app until it settles, so the search request and its results are in.
     */
    private fun search(word: String) {
        val input = driver.current.findViewById<EditText>(R.id.search_tab_main_header_search_input_edittext)
        input.requestFocus()
        input.setText(word)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil()
    }

    /** A tap on the search field: it (again) gains the focus, which brings the keyword lists. */
    private fun tapInput() {
        val input = driver.current.findViewById<View>(R.id.search_tab_main_header_search_input_edittext)
        // Clearing focus first turns requestFocus into a real focus change even when the field
        // already had focus.
        input.clearFocus()
        input.requestFocus()
        driver.runUntil()
    }

    /** The texts a user reads scrolling the tab's body from its top to its end, in order. */
    private fun readWhole(): List<String> {
        val body = driver.current.findViewById<NestedScrollView>(R.id.search_tab_main_body_container_scrollview)
        // A LinkedHashSet keeps first-seen order and drops repeats. Each step moves only half a
        // screen, so consecutive reads overlap.
        val read = LinkedHashSet<String>()
        body.scrollTo(0, 0)
        do {
            driver.runUntil(quietMs = 500)
            read += driver.texts()
            val before = body.scrollY
            // The loop ends when scrollBy no longer changes scrollY, at the body's end. A body
            // shorter than the screen is read once.
            body.scrollBy(0, body.height / 2)
        } while (body.scrollY != before)
        return read.toList()
    }

    /**
     * Only keyword searches. Genre listings go to /v1/genre/series and are filtered separately
     * where needed.
     */
    private fun searches() = api.requests.filter { it.startsWith("GET /v1/search/result") }

    @Test
    fun tabShowsGenresRecommendationsAndKeywords() {
        // Opening the tab loads the search home for mainCode 1 and the keyword lists.
        assertTrue(api.requests.contains("GET /v2/search?mainCode=1"))
        assertTrue(api.requests.contains("GET /v1/keyword"))
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("전체", "판타지", "무협")))
        // The input's focus brings the recent and recommended keywords.
        tapInput()
        assertTrue(driver.texts().containsAll(listOf("추천 검색어", "#성장", "서고")))
    }

    @Test
    fun keywordSearchShowsResultsAndKeepsHistory() {
        search("서고")
        // The keyword travels percent-encoded in the query string.
        assertTrue(searches().last().contains("keyword=%EC%84%9C%EA%B3%A0"))
        // readWhole is used because the results reach below the first screen.
        assertTrue(readWhole().containsAll(listOf("웹툰 2", "웹소설 1", "검은 탑의 서고", "새벽 서고")))

        // A second search, then the history: newest first, one removed, then all.
        search("계약")
        // Cancel leaves the results, so the next focus shows the history lists again.
        driver.click(R.id.search_tab_main_header_search_cancel_button)
        driver.runUntil()
        tapInput()
        val history = driver.texts()
        // 계약, the newer search, must come after the 최근 검색어 header and before 서고.
        assertTrue(history.toString(), history.indexOf("계약") in history.indexOf("최근 검색어") until history.indexOf("서고"))
        val list = driver.current.findViewById<RecyclerView>(R.id.search_history_list_recyclerview)
        // Taps the remove button of the row at adapter position 1. The check below shows that 계약
        // is the entry removed.
        driver.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.searchTextContentRowRemoveButton))
        driver.runUntil()
        val after = driver.texts()
        // The slice between the two headers limits the check to the recent list, since 서고 also
        // appears among the recommended keywords.
        val recent = after.subList(after.indexOf("최근 검색어"), after.indexOf("추천 검색어"))
        assertTrue(recent.toString(), "서고" in recent && "계약" !in recent)
        driver.click(R.id.searchTextHeaderAllRemoveButton)
        driver.runUntil()
        // Removing all entries takes the 최근 검색어 header away as well.
        assertFalse(driver.texts().contains("최근 검색어"))
    }

    @Test
    fun emptyWebtoonResultIsRetriedAsNovelAndNextRequestsFollow() {
        search("황금")
        // The last search carries mainCode=2: the webtoon search had no hits, so the tab searched
        // again for novels.
        assertTrue(searches().last().contains("mainCode=2"))
        assertTrue(driver.texts().containsAll(listOf("웹툰 0", "웹소설 1", "황금 정령")))
        // The whole result is on screen: scrolling to its end asks for no further page.
        val count = searches().size
        // NestedScrollView.scrollTo clamps to the body's end, so 10_000 just means the bottom.
        driver.current.findViewById<NestedScrollView>(R.id.search_tab_main_body_container_scrollview).scrollTo(0, 10_000)
        driver.runUntil()
        assertEquals(count, searches().size)
    }

    @Test
    fun keywordResultsPageWhenScrolledToTheirEnd() {
        // 22 webtoons carry the tag 성장: a page of 20, then the last two.
        search("성장")
        assertTrue(searches().last().contains("offset=0&limit=20"))
        assertTrue(driver.texts().contains("웹툰 22"))
        val list = driver.current.findViewById<RecyclerView>(R.id.search_tab_search_result_list_recyclerview)
        // The adapter holds one page of 20 although the header counts 22.
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolling the outer body to its end is what asks for the next page, at offset 20.
        driver.current.findViewById<NestedScrollView>(R.id.search_tab_main_body_container_scrollview).scrollTo(0, 100_000)
        driver.runUntil()
        assertTrue(searches().last().contains("offset=20&limit=20"))
        // The two rows of the second page are appended to the first 20.
        assertEquals(22, list.adapter!!.itemCount)
    }

    @Test
    fun emptySearchEndsInTheCodesMessage() {
        search("")
        assertTrue(driver.texts().contains("검색어를 입력해주세요."))
        assertTrue(searches().isEmpty())
    }

    @Test
    fun genreChipOpensGenreResults() {
        val genres = driver.current.findViewById<FlexboxLayout>(R.id.main_search_genre_group_layout_flexboxlayout)
        // Child 1 of the genre row is genreIdx 1, as the request assert below shows.
        driver.tap(genres.getChildAt(1))
        val screen = driver.runUntil { it is SearchResultActivity }
        assertTrue(screen is SearchResultActivity)
        driver.runUntil()
        assertTrue(api.requests.last { it.startsWith("GET /v1/genre/series?") }.contains("genreIdx=1"))
        assertTrue(driver.texts().containsAll(listOf("판타지", "달빛 기사단", "검은 탑의 서고")))
        // The genre result list holds exactly these three series.
        assertEquals(3, screen.findViewById<VeilRecyclerFrameView>(R.id.search_result_recyclerview).getRecyclerView().adapter!!.itemCount)
    }

    @Test
    fun allGenresPageAndTheFilterReloadsThem() {
        driver.click(R.id.main_search_genre_select_button_textview)
        val results = driver.runUntil { it is SearchResultActivity }
        driver.runUntil()
        // All 34 webtoons: a page of 20, then the rest once the list is swiped to its end.
        val list = results.findViewById<VeilRecyclerFrameView>(R.id.search_result_recyclerview).getRecyclerView()
        // Here the results scroll in their own RecyclerView, so the list itself is scrolled to
        // reach the next page.
        list.scrollBy(0, 100_000)
        driver.runUntil()
        assertTrue(api.requests.any { it.startsWith("GET /v1/genre/series?") && it.contains("offset=20&limit=20") })
        assertEquals(34, list.adapter!!.itemCount)
        driver.click(R.id.search_result_filter_layout_constraintlayout)
        assertTrue(driver.runUntil { it is SearchFilterActivity } is SearchFilterActivity)
        // 완결 (serial status 1) and the genre 추리 (4).
        driver.tap(driver.current.findViewById<FlexboxLayout>(R.id.filter_schedule_flexboxlayout).getChildAt(2))
        driver.tap(driver.current.findViewById<FlexboxLayout>(R.id.filter_genre_flexboxlayout).getChildAt(4))
        driver.click(R.id.filter_bottom_button_layout_constraintlayout)
        // returnTo brings the results screen back to the front after the filter screen finishes,
        // so its reload can be observed.
        driver.returnTo(results)
        driver.runUntil()
        val last = api.requests.last { it.startsWith("GET /v1/genre/series?") }
        // Applying a filter restarts paging at offset 0 with the chosen status and genre.
        assertTrue(last, last.contains("serialStatus=1") && last.contains("genres=4") && last.contains("offset=0"))
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.contains("하얀 열차"))
        // The two webtoons that don't match the filter are gone from the screen.
        assertFalse(texts.contains("편의점 탐정") || texts.contains("별빛 계약"))
    }

    @Test
    fun filterOnKeywordResultsSearchesAgain() {
        search("판타지")
        // Kept so the test can come back to the tab once the filter screen closes.
        val main = driver.current
        driver.click(R.id.search_tab_main_header_filter_layout_constraintlayout)
        assertTrue(driver.runUntil { it is SearchFilterActivity } is SearchFilterActivity)
        // 최신순
        driver.tap(driver.current.findViewById<FlexboxLayout>(R.id.filter_sort_flexboxlayout).getChildAt(1))
        driver.click(R.id.filter_bottom_button_layout_constraintlayout)
        driver.returnTo(main)
        driver.runUntil()
        // sortType=2 is the sort picked at child 1 of the sort row.
        assertTrue(searches().last().contains("sortType=2"))
        val texts = readWhole()
        // In newest-first order 검은 탑의 서고 comes before 달빛 기사단.
        assertTrue(texts.toString(), texts.indexOf("검은 탑의 서고") in 0 until texts.indexOf("달빛 기사단"))
    }
}
