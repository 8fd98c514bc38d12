/*
 * Drives BaseViewModel through its search-history, keyword-search and error methods, then checks
 * the database and the observable fields the screens read. Every use case is built by hand over
 * one shared SearchRepository, so history writes land in the same searchHistoryDao that the tests
 * poll. The fake service records each keyword query in keywordSearches, and the retry test reads
 * that list afterwards to see what the view model asked for. Work the view model starts finishes
 * asynchronously, so each test waits, by polling or by idling the main looper, before it asserts.
 */
package com.sybenex.android.buff.base

import android.os.Looper
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalDatabaseDataSource
import com.sybenex.android.buff.core.data.datasource.LocalSearchDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteMainDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteNoticeDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteSearchDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.DatabaseRepository
import com.sybenex.android.buff.core.data.repository.MainRepository
import com.sybenex.android.buff.core.data.repository.NoticeRepository
import com.sybenex.android.buff.core.data.repository.SearchRepository
import com.sybenex.android.buff.core.database.di.DatabaseModule
import com.sybenex.android.buff.core.domain.usecase.ClearAllTablesUseCase
import com.sybenex.android.buff.core.domain.usecase.DeleteSearchAllHistoryUseCase
import com.sybenex.android.buff.core.domain.usecase.DeleteSearchHistoryUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSearchHistoryItemUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSearchHistoryListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSearchKeywordListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSearchKeywordSearchUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSearchUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSingleNoticeUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertSearchHistoryUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLogAppUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdateSearchHistoryUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EnumType
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The view model the search tab and every base screen share, on the app's own database and a
 * service that answers keyword searches.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * JUnit makes a new test instance per test, so this is obtained for each test and closed in
     * close() after it.
     */
    private val database = DatabaseModule.provideBFDatabase(RuntimeEnvironment.getApplication())
    /**
     * Holds one entry per getKeywordSearch call, in call order; the retry test checks every
     * entry's mainCode and the first entry's keyword and searchType.
     */
    private val keywordSearches = mutableListOf<Map<*, *>>()

    // Answers keyword searches only: nothing under mainCode 1 (2 novels counted), one series under 2.
    private val service = fakeRetrofitService { method, args ->
        check(method == "getKeywordSearch") { method }
        // The keyword search passes its query as a single map argument, and a different argument
        // shape would fail this cast.
        val params = args[0] as Map<*, *>
        keywordSearches.add(params)
        // Only mainCode 2 yields content: one series with seriesIdx 7, which the retry test
        // expects in its second result.
        val contents = if (params["mainCode"] == 2) listOf(
            SearchResult.SeriesItem(seriesIdx = 7, coverImgPath = "", title = "t", talents = emptyList(),
                genres = emptyList(), seriesType = EnumType(0, "webtoon"), serialStatus = EnumType(1, "serial"))
        ) else emptyList()
        // Every call answers Success with error code "100", whatever the mainCode; only the
        // contents differ.
        BFResult.Success(BFResponse(Error("100", null), SearchResult(0, 2, contents, null, null)))
    }
    /**
     * One repository instance serves every search use case, so inserts, updates and deletes all
     * reach the searchHistoryDao that awaitHistory reads.
     */
    private val search = SearchRepository(RemoteSearchDataSource(service), LocalSearchDataSource(database.searchHistoryDao()))
    /**
     * The notice, info and log use cases share the same service, whose check fails on any method
     * other than getKeywordSearch, so these tests must not trigger those calls.
     */
    private val viewModel = BaseViewModel(
        GetSingleNoticeUseCase(NoticeRepository(RemoteNoticeDataSource(service))),
        GetSearchUseCase(search),
        GetSearchKeywordListUseCase(search),
        GetSearchKeywordSearchUseCase(search),
        GetSearchHistoryListUseCase(search),
        DeleteSearchHistoryUseCase(search),
        DeleteSearchAllHistoryUseCase(search),
        InsertSearchHistoryUseCase(search),
        UpdateSearchHistoryUseCase(search),
        GetSearchHistoryItemUseCase(search),
        GetInfoAppUseCase(CommonRepository(RemoteCommonDataSource(service))),
        PostLogAppUseCase(MainRepository(RemoteMainDataSource(service))),
        ClearAllTablesUseCase(DatabaseRepository(LocalDatabaseDataSource(database, database.myReadDao(), database.episodeReadDao()))),
    )

    @After
    fun close() = database.close()

    /** The use cases run on the IO dispatcher and hand back to the main looper, so both are waited for. */
    private fun awaitHistory(expected: List<String>) {
        // Polls the DAO directly rather than the view model, and compares keywords in the order
        // getList returns them.
        val dao = database.searchHistoryDao()
        // Five-second limit; once it passes, the final assertEquals reports the actual list
        // instead of the loop hanging.
        val end = System.currentTimeMillis() + 5_000
        while (dao.getList().map { it.keyword } != expected && System.currentTimeMillis() < end) {
            // Runs the main-looper work the view model queued; the short sleep gives the IO thread
            // time to write.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(expected, dao.getList().map { it.keyword })
    }

    private fun search(keyword: String) {
        Thread.sleep(5) // distinct timestamps
        // The same time serves as both creation and update time, and the history is ordered by it,
        // as the trace below shows.
        val now = System.currentTimeMillis()
        viewModel.addSearchHistoryItem(SearchHistory(keyword = keyword, regiDateTime = now, updateDateTime = now))
    }

    // A keyword searched again moves to the top of the history instead of being stored twice.
    @Test
    fun aRepeatedKeywordMovesToTheTopOfTheHistory() {
        // Trace: romance at t1 gives [romance]; action at t2 gives [action, romance]; romance
        // again at t3 updates the existing row's time instead of inserting, giving [romance,
        // action].
        search("romance")
        awaitHistory(listOf("romance"))
        search("action")
        awaitHistory(listOf("action", "romance"))
        search("romance")
        awaitHistory(listOf("romance", "action"))

        // The row's idx is read back from the DAO, so the !! calls fail if "action" was never
        // stored or has no idx.
        viewModel.deleteSearchHistory(database.searchHistoryDao().getItem("action")!!.idx!!)
        awaitHistory(listOf("romance"))
    }

    // An empty first page is searched again under the other tab; a '#' keyword is a tag search.
    @Test
    fun anEmptyFirstPageIsSearchedAgainUnderTheOtherTab() {
        // firstAfter receives the observed field and the call that should make it emit; its return
        // here is the result of the first search.
        val first = firstAfter(viewModel.fetchKeywordSearch) {
            // The keyword goes in as "#romance" with searchType 1, but the service records
            // "romance" with searchType 6, so the view model strips the prefix and switches the
            // type before querying.
            viewModel.getKeywordSearch(mapOf("mainCode" to 1, "searchType" to 1, "keyword" to "#romance", "offset" to 0, "limit" to 20), false)
        }
        val second = firstAfter(viewModel.fetchKeywordSearch) {
            // The first page was empty for mainCode 1; passing that result with tab 1 makes the
            // view model query again under mainCode 2.
            viewModel.setEmptyKeywordSearchResult((first as BFResult.Success).data.result!!, 1)
        }

        // Exactly two queries, so the retry happened once and nothing followed it.
        assertEquals(listOf(1, 2), keywordSearches.map { it["mainCode"] })
        assertEquals(listOf("romance", 6), listOf(keywordSearches[0]["keyword"], keywordSearches[0]["searchType"]))
        // This is the series the fake returns only for mainCode 2.
        assertEquals(listOf(7), (second as BFResult.Success).data.result!!.contents.map { it.seriesIdx })
    }

    // The error dialogs read [code, message] and a timeout as code "-2".
    @Test
    fun apiErrorsReachTheScreensInTheShapeTheirDialogsRead() {
        // The API error carries an Int code, which reaches the dialog as the string "300004"
        // paired with its message.
        viewModel.apiResultError(BFResult.BFApiError<Any>(300004, "sold out"))
        viewModel.apiResultError(BFResult.SocketTimeoutError<Any>(RuntimeException("timeout")))
        // Idling the main looper lets values delivered through it arrive before the reads below.
        shadowOf(Looper.getMainLooper()).idle()

        // getContentIfNotHandled hands over the content on the first read, and these are the first
        // reads of each event.
        assertEquals(listOf("300004", "sold out"), viewModel.bfApiError.value!!.getContentIfNotHandled())
        assertEquals("-2", viewModel.apiError.value!!.getContentIfNotHandled())
    }
}
