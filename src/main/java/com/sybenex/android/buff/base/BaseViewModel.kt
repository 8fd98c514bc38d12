/*
 * Runs domain use cases in viewModelScope and republishes their results to screens: search,
 * keyword search, recommendations, search history, notices and app info go out through
 * SharedFlows, while error and loading signals go out through LiveData wrapped in Event. Each
 * fetch method launches a coroutine that collects a use-case flow and emits every item into a
 * private mutable flow, which is exposed read-only. Keyword search keeps state between calls
 * (mParams, mIsTabButtonClick, paramsOffset). That state lets setEmptyKeywordSearchResult rerun
 * the same query on the other main code. Each history change reloads the list after its use case
 * emits, and apiResultError turns each failure kind of BFResult into its own event.
 */
package com.sybenex.android.buff.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.Event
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
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * The use cases are supplied through the injected constructor. getSearchKeywordSearchUseCase is
 * internal rather than private, so code in the same module outside this class can reach it.
 */
class BaseViewModel @Inject constructor(
    private val getSingleNoticeUseCase: GetSingleNoticeUseCase,

    private val getSearchUseCase: GetSearchUseCase,
    private val getSearchKeywordListUseCase: GetSearchKeywordListUseCase,
    internal val getSearchKeywordSearchUseCase: GetSearchKeywordSearchUseCase,

    private val getSearchHistoryListUseCase: GetSearchHistoryListUseCase,
    private val deleteSearchHistoryUseCase: DeleteSearchHistoryUseCase,
    private val deleteSearchAllHistoryUseCase: DeleteSearchAllHistoryUseCase,
    private val insertSearchHistoryUseCase: InsertSearchHistoryUseCase,
    private val updateSearchHistoryUseCase: UpdateSearchHistoryUseCase,
    private val getSearchHistoryItemUseCase: GetSearchHistoryItemUseCase,

    private val getInfoAppUseCase: GetInfoAppUseCase,
    private val postLogAppUseCase: PostLogAppUseCase,

    private val clearAllTablesUseCase: ClearAllTablesUseCase,
) : ViewModel() {

    /**
     * The flows here are created with no replay and no extra buffer. An emit with no active
     * collector is dropped, and with collectors it suspends until each has received the value, so
     * screens must be collecting before the matching call.
     */
    private val _setMyLoginInformation = MutableSharedFlow<Unit>()
    val setMyLoginInformation: SharedFlow<Unit>
        get() = _setMyLoginInformation.asSharedFlow()

    /**
     * Each event carries a two-element list, the error code as a string followed by the message;
     * showCustomMessageDialog posts the same shape.
     */
    private val _bfApiError = MutableLiveData<Event<List<String>>>()
    val bfApiError: LiveData<Event<List<String>>> get() = _bfApiError


    /**
     * Carries only a code string. Server codes arrive here from ApiError, and socket timeouts are
     * posted with the fixed string "-2".
     */
    private val _apiError = MutableLiveData<Event<String>>()
    val apiError: LiveData<Event<String>> get() = _apiError

    private val _networkError = MutableLiveData<Event<Unit>>()
    val networkError: LiveData<Event<Unit>> get() = _networkError

    private val _notSupportedAppViersion = MutableLiveData<Event<Unit>>()
    val notSupportedAppViersion: LiveData<Event<Unit>> get() = _notSupportedAppViersion

    private val _logout = MutableLiveData<Event<Unit>>()
    val logout: LiveData<Event<Unit>> get() = _logout

    private val _serviceCheck = MutableLiveData<Event<Unit>>()
    val serviceCheck: LiveData<Event<Unit>> get() = _serviceCheck

    private val _showLoading = MutableLiveData<Event<Unit>>()
    val showLoading: LiveData<Event<Unit>> get() = _showLoading

    /**
     * Posted first by apiResultError for every result it receives, so any error path closes the
     * loading indicator.
     */
    private val _hideLoading = MutableLiveData<Event<Unit>>()
    val hideLoading: LiveData<Event<Unit>> get() = _hideLoading


    /**
     * Sends results to infoAppSuccess, while getAppInfoForFirstPayment calls the same use case but
     * emits to its own flow, so collectors of one never see the other's results.
     */
    fun getInfoApp() {
        viewModelScope.launch {
            getInfoAppUseCase(Unit)
                .collect { _infoAppSuccess.emit(it) }
        }
    }

    fun postLogApp(
        logMessage: String,
    ) {
        // The collect block is empty: it drives the use case flow and drops every emitted item, so
        // failures reported as results are not passed to apiResultError.
        viewModelScope.launch {
            postLogAppUseCase(
                logMessage,
            )
                .collect { }
        }
    }


    fun setMyLoginInformation() {
        Log.e("alexTest", "setMyLoginInformation: ")
        // The emit has to run inside a coroutine because emit suspends; without a current
        // collector of setMyLoginInformation the signal is lost.
        viewModelScope.launch {
            Log.e("alexTest", "setMyLoginInformation: launch")
            _setMyLoginInformation.emit(Unit)
        }
    }

    internal val _fetchSearch = MutableSharedFlow<BFResult<BFResponse<Search>>>()
    val fetchSearch: SharedFlow<BFResult<BFResponse<Search>>>
        get() = _fetchSearch.asSharedFlow()

    /**
     * Returns the launched Job, so a caller can cancel the fetch; every result, success or
     * failure, goes to fetchSearch unchanged.
     */
    fun getSearch(mainCode: Int) = viewModelScope.launch {
        getSearchUseCase(mainCode)
            .collect { _fetchSearch.emit(it) }
    }

    internal val _fetchKeywordList = MutableSharedFlow<BFResult<BFResponse<KeywordVO>>>()
    val fetchKeywordList: SharedFlow<BFResult<BFResponse<KeywordVO>>>
        get() = _fetchKeywordList.asSharedFlow()

    fun getKeywordList() = viewModelScope.launch {
        getSearchKeywordListUseCase(Unit)
            .collect { _fetchKeywordList.emit(it) }
    }

    internal val _fetchSearchHistoryList =
        MutableSharedFlow<BFResult<List<SearchHistory>>>()
    val fetchSearchHistoryList: SharedFlow<BFResult<List<SearchHistory>>>
        get() = _fetchSearchHistoryList.asSharedFlow()

    internal val _fetchKeywordSearch =
        MutableSharedFlow<BFResult<BFResponse<SearchResult>>>()
    val fetchKeywordSearch: SharedFlow<BFResult<BFResponse<SearchResult>>>
        get() = _fetchKeywordSearch.asSharedFlow()

    /**
     * Emitted only by setEmptyKeywordSearchResult, wrapped in BFResult.Success even though it
     * reports a search with nothing to show.
     */
    private val _emptyResult =
        MutableSharedFlow<BFResult<SearchResult>>()
    val emptyResult: SharedFlow<BFResult<SearchResult>>
        get() = _emptyResult.asSharedFlow()

    /**
     * Tells screens which main code the automatic retry in setEmptyKeywordSearchResult switched
     * to, emitted in its own coroutine alongside the new search.
     */
    private val _updateMainCode =
        MutableSharedFlow<Int>()
    val updateMainCode: SharedFlow<Int>
        get() = _updateMainCode.asSharedFlow()

    internal val _updateRecommend =
        MutableSharedFlow<List<Search?>>()
    val updateRecommend: SharedFlow<List<Search?>>
        get() = _updateRecommend.asSharedFlow()

    internal val _removeSearchHistory =
        MutableSharedFlow<SearchHistoryType>()
    val removeSearchHistory: SharedFlow<SearchHistoryType>
        get() = _removeSearchHistory.asSharedFlow()

    internal val _infoAppSuccess =
        MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val infoAppSuccess: SharedFlow<BFResult<BFResponse<Info>>>
        get() = _infoAppSuccess.asSharedFlow()

    private val _updatePushDevice =
        MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    val updatePushDevice: SharedFlow<BFResult<BFResponse<UpdatePushDevice>>>
        get() = _updatePushDevice.asSharedFlow()

    fun getKeywordSearch(
        params: Map<String, Any>,
        isTabButtonClick: Boolean,
    ) = viewModelScope.launch {
        // runKeywordSearch saves the query before the fetch so that setEmptyKeywordSearchResult
        // can rebuild it with a different mainCode, and keeps the page offset the result handling
        // reads.
        runKeywordSearch(params, isTabButtonClick)
    }

    /**
     * When true, setEmptyKeywordSearchResult reports the result as final instead of retrying with
     * the other main code.
     */
    internal var mIsTabButtonClick = false
    var paramsOffset = 0
    /**
     * Null leaves the retry parameters holding only the new mainCode.
     */
    internal var mParams: Map<String, Any>? = null
    /**
     * Example: mainCode 1, webtoonCount 0, novelCount 3, not a tab click. The saved params are
     * copied, mainCode becomes 2, 2 is emitted on updateMainCode, and the search runs again. When
     * both counts are 0, or on a tab click, the result is emitted on emptyResult instead.
     */
    fun setEmptyKeywordSearchResult(searchResult: SearchResult, mainCode: Int) {
        if ((searchResult.webtoonCount == 0 && searchResult.novelCount == 0) || mIsTabButtonClick) {
            viewModelScope.launch {
                _emptyResult.emit(BFResult.Success(searchResult))
            }
        } else {
            // Builds a fresh copy so mParams itself is never changed; the mainCode key put
            // afterwards overrides the saved one.
            val cacheParams: MutableMap<String, Any> = mutableMapOf<String, Any>().also { it ->
                mParams?.let { params ->
                    it.putAll(params)
                }
            }
            // Only 1 switches to 2. Any other value, including 2 or 0, switches to 1.
            if (mainCode == 1) {
                cacheParams["mainCode"] = 2
                viewModelScope.launch {
                    _updateMainCode.emit(2)
                }
            } else {
                cacheParams["mainCode"] = 1
                viewModelScope.launch {
                    _updateMainCode.emit(1)
                }
            }
            // Passing false means the retried search is not treated as a tab click.
            getKeywordSearch(cacheParams, false)
        }
    }

    fun updateRecommend() = viewModelScope.launch {
        // zip pairs the Nth emission of each flow and stops when either flow completes. Each
        // emitted list is [webtoon (code 1), novel (code 2)], as the search tab reads it.
        getSearchUseCase(1).zip(
            getSearchUseCase(2)
        ) { webtoon, novel ->
            combineRecommend(webtoon, novel)
        }.collectLatest {
            // collectLatest cancels an emitRecommend still suspended when the next zipped pair
            // arrives, so only the newest pair is sure to finish.
            emitRecommend(it)
        }
    }


    /**
     * Fed only by fetchSingleNotice, one emission per item of the notice use case.
     */
    internal val _fetchNoticeDetail =
        MutableSharedFlow<BFResult<BFResponse<Notice>>>()
    val fetchNoticeDetail: SharedFlow<BFResult<BFResponse<Notice>>>
        get() = _fetchNoticeDetail.asSharedFlow()



    /**
     * Each call launches an independent coroutine, so reloads triggered close together run
     * concurrently rather than one after another.
     */
    fun getSearchHistoryList() = viewModelScope.launch {
        getSearchHistoryListUseCase(Unit).collect(SearchHistoryListCollector(this@BaseViewModel))
    }

    fun deleteSearchHistory(
        idx: Int,
    ) = viewModelScope.launch {
        // Every item the delete emits starts a reload; the reload is launched separately and not
        // awaited, so this Job can finish first.
        deleteSearchHistoryUseCase(idx).collect { getSearchHistoryList() }
    }

    /**
     * Same reload pattern as deleteSearchHistory, applied after all entries are removed.
     */
    fun deleteAllSearchHistory() = viewModelScope.launch {
        deleteSearchAllHistoryUseCase(Unit).collect { getSearchHistoryList() }
    }

    /**
     * Internal; the reload after insert follows the same pattern as the delete methods.
     */
    internal fun insertSearchHistoryItem(
        history: SearchHistory,
    ) = viewModelScope.launch {
        insertSearchHistoryUseCase(history).collect { getSearchHistoryList() }
    }

    internal fun updateSearchHistoryItem(
        history: SearchHistory,
    ) = viewModelScope.launch {
        updateSearchHistoryUseCase(history).collect { getSearchHistoryList() }
    }

    // Inserts the entry when it is not stored yet, otherwise updates the stored one
    fun addSearchHistoryItem(searchHistory: SearchHistory) = viewModelScope.launch {
        // Every emission from the lookup starts its own insert or update. Each of those then
        // reloads the history list. The update goes to the stored row (the new entry has no idx
        // yet), so a repeated keyword moves to the top.
        getSearchHistoryItemUseCase(searchHistory).collect(
            AddSearchHistoryItemCollector(this, this@BaseViewModel, searchHistory)
        )
    }

    /**
     * The index is passed as a String straight to the use case; results go to fetchNoticeDetail
     * unchanged.
     */
    fun fetchSingleNotice(noticeIdx: String) {
        viewModelScope.launch {
            getSingleNoticeUseCase(noticeIdx).collect {
                _fetchNoticeDetail.emit(it)
            }
        }
    }

    fun clearAllTables() {
        viewModelScope.launch {
            // No Job is returned and every emitted item is dropped, so callers cannot tell when
            // the tables are cleared or whether it failed.
            clearAllTablesUseCase(Unit).collect { }
        }
    }

    /**
     * postValue can be called from any thread and delivers on the main thread. Values posted to
     * one LiveData before that delivery collapse to the last. Result types with no branch below,
     * such as Success, only hide the loading indicator.
     */
    fun apiResultError(result: BFResult<*>) {
        Log.d("BaseViewModel", "apiResultError: result = $result")

        _hideLoading.postValue(Event(Unit))

        // Example: code 7 with message "x" posts ["7", "x"] to bfApiError.
        if (result is BFResult.BFApiError) {
            _bfApiError.postValue(
                Event(mutableListOf(result.code.toString(), result.message))
            )
        } else if (result is BFResult.ApiError) {
            _apiError.postValue(Event(result.code.toString()))
        } else if (result is BFResult.NetworkError) {
            _networkError.postValue(Event(Unit))
        } else if (result is BFResult.Logout) {
            _logout.postValue(Event(Unit))
        } else if (result is BFResult.NotSupportedAppViersion) {
            _notSupportedAppViersion.postValue(Event(Unit))
        } else if (result is BFResult.ServiceCheck) {
            _serviceCheck.postValue(Event(Unit))
        } else if (result is BFResult.BillingCheck) {
            // BillingCheck posts no event here
        } else if (result is BFResult.SocketTimeoutError) {
            // Socket timeouts share the apiError channel, so observers tell them apart from server
            // codes only by this string.
            _apiError.postValue(Event("-2"))
        }
    }

    /**
     * Uses the BFApiError event shape, so whatever observes bfApiError shows this message the same
     * way it shows a server error.
     */
    fun showCustomMessageDialog(code: Int, message: String) {
        _bfApiError.postValue(
            Event(mutableListOf(code.toString(), message))
        )
    }
    /**
     * Kept apart from infoAppSuccess so the first-payment flow reacts only to its own request.
     */
    internal val _appInfoForFirstPayment = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val appInfoForFirstPayment: SharedFlow<BFResult<BFResponse<Info>>>
        get() = _appInfoForFirstPayment.asSharedFlow()
    fun getAppInfoForFirstPayment() {

        viewModelScope.launch {
            // invoke is the same call getInfoApp makes with operator syntax; each result is
            // forwarded without inspection.
            getInfoAppUseCase.invoke(Unit).collect {
                _appInfoForFirstPayment.emit(it)
            }
        }
    }
}
