/*
 * Runs the search tab: a header with a keyword field, a filter button and two series-type tabs
 * sits above one container frame, and the child fragment in that frame is swapped between a main
 * view, a history list, a keyword result list and an empty-result view. User actions build
 * parameter maps and call baseViewModel. The collectors started in setUiState pass each returned
 * state to onSearchMain, onSearchResult, onEmptyResult, onKeywordList or onSearchHistoryList, and
 * these choose which child fragment to show. The search paths read and reset shared state:
 * searchViewModel.mainCode (1 for the webtoon tab, 2 for the novel tab), searchData, keyword,
 * OFFSET, TOTAL and isMoreLoad. Paging adds LIMIT to OFFSET when the scroll view nears the bottom,
 * and onSearchResult appends a page whenever OFFSET is not 0.
 */
package com.sybenex.android.buff.feature.search

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.Recommend
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.SearchModel
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.model.enums.SearchHistoryType
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.SearchTextAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnBackPressedListener
import com.sybenex.android.buff.databinding.FragmentTabSearchBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.setOnSingleClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchTabFragment : BaseFragment(), OnBackPressedListener {

    val TAG = "SearchTabFragment"

    private var requestManager: RequestManager? = null
    /**
     * The last submitted keyword. It is set by an IME search or a history click and cleared by
     * both cancel buttons. While it is null, the tab buttons load the main search instead, and the
     * filter result and scroll paging send no request.
     */
    private var keyword: String? = null

    /**
     * lateinit: assigned by activityResult() during onCreateView, so it exists before the filter
     * button can launch it.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Child fragments created once in initEvent and reused. Each is put into the same container
     * frame with replace, so only one of them shows at a time.
     */
    private var mainSearchFragment: MainSearchFragment? = null
    private var searchHistoryFragment: SearchHistoryFragment? = null
    private var searchResultFragment: SearchResultFragment? = null
    /**
     * Unlike the three above, this is rebuilt on every call to setEmptyResult.
     */
    private var emptySearchFragment: EmptySearchFragment? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share this mainCode and
     * currentData.
     */
    internal val searchViewModel by activityViewModels<SearchViewModel>()

    lateinit var binding: FragmentTabSearchBinding
    /**
     * Set just before the scroll listener sends a next-page request and cleared by a non-empty
     * onSearchResult or a tab switch. While true, further near-bottom scroll events send nothing.
     */
    private var isMoreLoad = false
    /**
     * Offset of the page last requested. A new search resets it to 0, and each scroll load adds
     * LIMIT, so the third page uses OFFSET 40.
     */
    private var OFFSET = 0
    /**
     * Total hit count from the last keyword result. It starts at 0, so the scroll listener pages
     * nothing before a result arrives (0 >= 0).
     */
    private var TOTAL = 0
    private val LIMIT = 20

    /**
     * Main-search data cached per tab: onSearchMain fills the cache for its mainCode and
     * onUpdateRecommend replaces both. The one matching mainCode is handed to EmptySearchFragment
     * as "data".
     */
    private var webtoonData: Search? = null
    private var novelData: Search? = null
    /**
     * Mirrors the list last given to the history fragment, so a position from its adapter maps to
     * the same entry and its idx.
     */
    private val historyList = mutableListOf<SearchHistory>()

    /**
     * Current filter. sortType 1, serialStatus -1 and empty options are the defaults that
     * isFilter() treats as unfiltered. It is sent to SearchFilterActivity and partly overwritten
     * by that activity's result.
     */
    private var searchData = SearchModel(
        sortType = 1,
        seriesType = null,
        serialStatus = -1
    )
    /**
     * Results gathered across pages for the current keyword. Its size is compared with TOTAL to
     * stop paging.
     */
    private val searchResultList = mutableListOf<SearchResult.SeriesItem>()

    private var inputManager : InputMethodManager? = null

    /**
     * Per-tab hit counts from the last result or empty result; they are also shown in the tab
     * labels.
     */
    private var webtoonCount = 0
    private var novelCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_search, container, false)

        // The stored tab index maps to a mainCode: index 0 gives 1 and index 1 gives 2. initEvent
        // sets it again from the same preference.
        searchViewModel.mainCode = UserPreference.getSearchTypeIndex() + 1

        requestManager = Glide.with(requireContext())

        inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // initLayout and initEvent both need binding, so they must run after the inflate above.
        initLayout()
        initEvent()

        // The veil stays until onSearchMain or a successful keyword search calls unVeil and hides
        // it.
        binding.searchTabMainBodyVeillayout.veil()

        // Initial main-search and keyword-list requests; their results are consumed by the
        // collectors that setUiState registers below.
        baseViewModel.getSearch(searchViewModel.mainCode)
        baseViewModel.getKeywordList()

        context?.let { BFGALog.sendGASearchLog(it) }

        // Registers the filter-activity launcher before any click can call resultLauncher.launch.
        activityResult()
        setUiState()
        busObservers()

        return binding.root
    }

    /**
     * Handles ScrollTop bus events for as long as the fragment lifecycleScope lives. The first
     * event reveals a hidden toolbar and stops there; later events smooth-scroll the body to the
     * top.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            // The bus carries several event types, so it keeps only ScrollTop and casts it.
            EventBus.events.filter { it is ScrollTop }.map { it as ScrollTop }
                .collect {
                val item = binding.searchTabMainAppbarToolbar
                if (!item.isVisible){
                    item.visibility = View.VISIBLE
                    return@collect
                }
                binding.searchTabMainBodyContainerScrollview.smoothScrollTo(0,0)
            }
        }
    }

    /**
     * Starts one collector per baseViewModel flow. Each collects only while the fragment is at
     * least STARTED, and collectLatest drops unfinished handling of a value when a newer one
     * arrives. NetworkError states are only logged, and all other non-success states are ignored.
     */
    private fun setUiState() {
        lifecycleScope.launchWhenStarted {
            baseViewModel.fetchSearch.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    when (it) {
                        is BFResult.Success -> {
                            // The mainCode passed on is read from searchViewModel when the value
                            // arrives, not taken from the request that produced it.
                            it.data.result?.let { data ->
                                onSearchMain(data, searchViewModel.mainCode)
                            }
                        }
                        is BFResult.NetworkError -> {
                            it.throwable.message?.let { message -> Log.d(TAG, message) }
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.fetchKeywordList.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    when (it) {
                        is BFResult.Success -> {
                            // A null result or keyword list is ignored, so the history fragment
                            // keeps its previous keywords.
                            it.data.result?.keywords?.let { list -> onKeywordList(list) }
                        }
                        is BFResult.NetworkError -> {
                            it.throwable.message?.let { message -> Log.d(TAG, message) }
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.emptyResult.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { it ->
                    when (it) {
                        is BFResult.Success -> {
                            val data = it.data
                            // Only the two counts are used; onEmptyResult shows them and switches
                            // to the empty view.
                            onEmptyResult(data.webtoonCount, data.novelCount)
                        }
                        is BFResult.NetworkError -> {
                            it.throwable.message?.let { message -> Log.d(TAG, message) }
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.fetchSearchHistoryList.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collectLatest { it ->
                when (it) {
                    is BFResult.Success -> {
                        val data = it.data
                        onSearchHistoryList(data)
                    }
                    is BFResult.NetworkError -> {
                        it.throwable.message?.let { message -> Log.d(TAG, message) }
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.fetchKeywordSearch.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // Any success clears the body veil before handleSearchResult decides how to
                    // show the data.
                    if (it is BFResult.Success) {
                        binding.searchTabMainBodyVeillayout.unVeil()
                        binding.searchTabMainBodyVeillayout.visibility = View.GONE
                    }
                    // An empty first page goes through setEmptyKeywordSearchResult, which retries
                    // under the other mainCode before the empty screen is shown.
                    handleSearchResult(this@SearchTabFragment, it)
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.updateRecommend.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // The list is read by position, index 0 as webtoon data and index 1 as novel
                    // data. getOrNull yields null for a shorter list, and onUpdateRecommend then
                    // stores that null.
                    onUpdateRecommend(it.getOrNull(0), it.getOrNull(1))
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.removeSearchHistory.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // Any history change is followed by a fresh fetch of the full history list.
                    onSearchHistoryActions(it)
                }
        }

        lifecycleScope.launchWhenStarted {
            baseViewModel.updateMainCode.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    handleMainCodeUpdate(this@SearchTabFragment, it)
                }
        }
    }

    /**
     * Becoming visible again logs the search screen and asks for new recommendations. Becoming
     * hidden closes the keyboard opened for the search field.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            context?.let { BFGALog.sendGASearchLog(it) }
            baseViewModel.updateRecommend()
        } else {
            inputManager?.hideSoftInputFromWindow(
                binding.searchTabMainHeaderSearchInputEdittext.windowToken,
                0
            )
        }
    }

    /**
     * Starting header state: the series tabs show and every cancel control is hidden until the
     * field gains focus or text.
     */
    private fun initLayout() {
        binding.apply {
            searchTabMainAppbarToolbar.title = getString(R.string.str_search_title)

            searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout.visibility = View.VISIBLE
            searchTabMainHeaderSearchCancelButton.visibility = View.GONE
            searchTabMainHeaderSearchInputCancelButton.visibility = View.GONE
            searchTabMainHeaderSearchInputCancelButtonDivisionLineView.visibility = View.GONE
        }
    }

    private fun initEvent() {
        binding.apply {
            mainSearchFragment = MainSearchFragment()
            // Callbacks from the history list. Every search started here resets filters and
            // paging, the same way an IME search does.
            searchHistoryFragment = SearchHistoryFragment().also {
                it.setListener(object : SearchTextAdapter.OnSearchTextListener {
                    override fun onRemoveHistoryItem(position: Int) {
                        // position indexes historyList, which onSearchHistoryList refills, so it
                        // must fall inside that list. An entry without idx is not deleted.
                        historyList[position].idx?.let { baseViewModel.deleteSearchHistory(it) }
                    }

                    override fun onRemoveHistoryAll() {
                        baseViewModel.deleteAllSearchHistory()
                    }

                    // Running a history or suggested keyword uses a first page with default sort,
                    // filters cleared and the filter badge hidden.
                    override fun onClickKeyword(keyword: String) {
                        Log.d(TAG, "SearchTabFragment.onClickKeyword: ")
                        this@SearchTabFragment.keyword = keyword
                        // setText triggers the TextWatcher below, which shows the cancel buttons
                        // for the non-empty text.
                        searchTabMainHeaderSearchInputEdittext.setText(keyword)
                        root.clearFocus()
                        searchTabMainHeaderFilterBadgeIconView.visibility = View.INVISIBLE

                        baseViewModel.addSearchHistoryItem(
                            SearchHistory(
                                keyword = keyword,
                                regiDateTime = System.currentTimeMillis(),
                                updateDateTime = System.currentTimeMillis()
                            )
                        )
                                    
                        // The old result list is emptied and veiled before the request, so stale
                        // rows never show while the new search loads.
                        searchResultFragment?.apply {
                            updateSearchResultList(listOf())
                            veil()

                            val ft = this@SearchTabFragment.childFragmentManager.beginTransaction()
                            ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, this)
                                .commitAllowingStateLoss()
                        }
                                    
                        // Restores the defaults that isFilter() reports as unfiltered, and starts
                        // again from the first page.
                        searchData.serialStatus = -1
                        searchData.sortType = 1
                        searchData.options.clear()
                        OFFSET = 0

                        val params = mapOf(
                            "mainCode" to searchViewModel.mainCode,
                            "searchType" to 1,
                            "keyword" to keyword,
                            "sortType" to 1,
                            "offset" to OFFSET,
                            "limit" to LIMIT
                        )
                        // Tab switches pass true and check the returned job; the three searches
                        // started from the field, a history click and a filter result pass false.
                        baseViewModel.getKeywordSearch(params, false)
                    }
                })
            }
            searchResultFragment = SearchResultFragment()

            // Opens the filter screen with the current filter and tab. Its result returns through
            // resultLauncher to the callback in activityResult().
            searchTabMainHeaderFilterLayoutConstraintlayout.setOnSingleClickListener(requireContext()) {

                BFGAClickLog.sendGAClickSearchLog(requireContext(), "필터")

                val intent = Intent(requireContext(), SearchFilterActivity::class.java)
                intent.putExtra("searchData", searchData)
                intent.putExtra("mainCode", searchViewModel.mainCode)
                intent.putExtra("isKeyword", true)
                resultLauncher.launch(intent)
                requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            // Switches to mainCode 1 and stores index 0. With a keyword, it reruns the keyword
            // search from offset 0 and keeps the current sort and filters; with no keyword, or
            // when getKeywordSearch returns null, it loads the main search for mainCode 1.
            searchTabMainHeaderWebtoonTabButtonTextview.setOnSingleClickListener(requireContext()) {
                BFGAClickLog.sendGAClickSearchLog(requireContext(), "웹툰")

                UserPreference.setSearchTypeIndex(requireContext(), 0)
                searchViewModel.mainCode = 1
                // Clears any pending page flag, because paging restarts for the new tab.
                isMoreLoad = false
                searchData.mainCode = searchViewModel.mainCode
                keyword?.let { keyword ->
                    searchResultFragment?.apply {
                        updateSearchResultList(listOf())
                        veil()

                        val ft = this@SearchTabFragment.childFragmentManager.beginTransaction()
                        ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, this)
                            .commitAllowingStateLoss()
                    }

                    OFFSET = 0
                    val params: MutableMap<String, Any> = mutableMapOf(
                        "mainCode" to searchViewModel.mainCode,
                        "searchType" to searchData.searchType,
                        "keyword" to keyword,
                        "sortType" to searchData.sortType,
                        "offset" to OFFSET,
                        "limit" to LIMIT
                    )
                    // Optional filters are sent only when set. For example, options [3, 5] become
                    // "3,5", and serialStatus -1 is left out.
                    if (searchData.serialStatus > -1) params["serialStatus"] = searchData.serialStatus
                    if (searchData.options.isNotEmpty()) params["options"] = searchData.options.joinToString(",")

                    // A null job means no keyword request was started, so the main search is
                    // loaded instead.
                    val job = baseViewModel.getKeywordSearch(params, true)
                    if (job == null) {
                        baseViewModel.getSearch(searchViewModel.mainCode)
                    }
                } ?: run {
                    baseViewModel.getSearch(searchViewModel.mainCode)
                }

                // The tab visuals change right away, whatever the request does.
                setWebtoonBtnSelect(requireContext())
            }

            // Mirrors the webtoon tab for mainCode 2 and index 1. The difference is that the
            // keyword sent comes from the field text, not from the keyword property.
            searchTabMainHeaderNovelTabButtonTextview.setOnSingleClickListener(requireContext()) {
                BFGAClickLog.sendGAClickSearchLog(requireContext(), "웹소설")
                UserPreference.setSearchTypeIndex(requireContext(), 1)
                isMoreLoad = false
                searchViewModel.mainCode = 2
                searchData.mainCode = searchViewModel.mainCode
                keyword?.let {
                    searchResultFragment?.apply {
                        updateSearchResultList(listOf())
                        veil()

                        val ft = this@SearchTabFragment.childFragmentManager.beginTransaction()
                        ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, this)
                            .commitAllowingStateLoss()
                    }

                    OFFSET = 0
                    val params: MutableMap<String, Any> = mutableMapOf(
                        "mainCode" to searchViewModel.mainCode,
                        "searchType" to searchData.searchType,
                        "keyword" to searchTabMainHeaderSearchInputEdittext.text.toString(),
                        "sortType" to searchData.sortType,
                        "offset" to OFFSET,
                        "limit" to LIMIT
                    )
                    if (searchData.serialStatus > -1) params["serialStatus"] = searchData.serialStatus
                    if (searchData.options.isNotEmpty()) params["options"] = searchData.options.joinToString(",")

                    val job = baseViewModel.getKeywordSearch(params, true)
                    if (job == null) {
                        baseViewModel.getSearch(searchViewModel.mainCode)
                    }
                } ?: run {
                    baseViewModel.getSearch(searchViewModel.mainCode)
                }

                setNovelBtnSelect(requireContext())
            }

            // Focusing the field switches the body to the history fragment and fetches the
            // history. The series tabs are hidden and the header cancel button is shown until
            // cancel restores them.
            searchTabMainHeaderSearchInputEdittext.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val ft = childFragmentManager.beginTransaction()
                    // searchHistoryFragment is assigned near the top of initEvent, before this
                    // listener can fire.
                    ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, searchHistoryFragment!!)
                        .commitAllowingStateLoss()

                    baseViewModel.getSearchHistoryList()

                    searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout.visibility = View.GONE
                    searchTabMainHeaderSearchCancelButton.visibility = View.VISIBLE
                }
            }

            // Focus is cleared for every editor action, but only IME_ACTION_SEARCH searches. The
            // listener returns true only for a non-empty search and false in every other case.
            searchTabMainHeaderSearchInputEdittext.setOnEditorActionListener { v, actionId, _ ->
                var isHandled = false

                root.clearFocus()

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.text.toString()

                    // Empty text opens a prompt dialog instead of searching, and isHandled stays
                    // false.
                    if (keyword.isNullOrEmpty()) {
                        BFAlertDialogUtils.show(
                            context,
                            "",
                            "검색어를 입력해주세요.",
                            "확인",
                            "취소",
                            SearchDialogListener(this@SearchTabFragment)
                        )
                    } else {
                        // A history entry is stored with the current time as both its registration
                        // and update time.
                        keyword?.let {
                            val searchHistory = SearchHistory(
                                keyword = it,
                                regiDateTime = System.currentTimeMillis(),
                                updateDateTime = System.currentTimeMillis()
                            )

                            baseViewModel.addSearchHistoryItem(searchHistory)
                        }

                        searchResultFragment?.apply {
                            updateSearchResultList(listOf())
                            veil()

                            val ft = this@SearchTabFragment.childFragmentManager.beginTransaction()
                            ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, this)
                                .commitAllowingStateLoss()
                        }

                        // Like a history click, a typed search drops the filter and badge and
                        // requests the first page with sortType 1.
                        searchTabMainHeaderFilterBadgeIconView.visibility = View.INVISIBLE
                        searchData.serialStatus = -1
                        searchData.sortType = 1
                        searchData.options.clear()
                        OFFSET = 0
                        keyword?.let {
                            val params = mutableMapOf(
                                "mainCode" to searchViewModel.mainCode,
                                "searchType" to 1,
                                "keyword" to it,
                                "sortType" to 1,
                                "offset" to OFFSET,
                                "limit" to LIMIT
                            )

                            baseViewModel.getKeywordSearch(params, false)
                        }

                        isHandled = true
                        // Map log of the submitted keyword, sent only when a search was actually
                        // started.
                        BFMapLog.sendMapLog(requireContext(), "검색로그", "검색", keyword)
                    }
                }
                isHandled
            }

            // Only afterTextChanged acts. Non-empty text shows both cancel controls. Empty text
            // hides only the in-field clear button and its divider and leaves the header cancel
            // button as it is.
            searchTabMainHeaderSearchInputEdittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (it.isNotEmpty()) {
                            searchTabMainHeaderSearchCancelButton.visibility = View.VISIBLE
                            searchTabMainHeaderSearchInputCancelButton.visibility = View.VISIBLE
                            searchTabMainHeaderSearchInputCancelButtonDivisionLineView.visibility =
                                View.VISIBLE
                        } else {
                            searchTabMainHeaderSearchInputCancelButton.visibility = View.GONE
                            searchTabMainHeaderSearchInputCancelButtonDivisionLineView.visibility =
                                View.GONE
                        }
                    }
                }
            })

            // Leaves search mode: clears keyword and text, drops focus and the keyboard, hides the
            // cancel controls and badge, reloads the main search for the current mainCode, and
            // sets the tab labels back to the plain text without counts. onBackPressed triggers
            // the same path.
            searchTabMainHeaderSearchCancelButton.setOnClickListener {
                root.requestFocus()
                keyword = null
                searchTabMainHeaderSearchInputEdittext.text?.clear()
                searchTabMainHeaderSearchInputEdittext.clearFocus()
                searchTabMainHeaderSearchCancelButton.visibility = View.GONE
                searchTabMainHeaderSearchInputCancelButton.visibility = View.GONE
                searchTabMainHeaderSearchInputCancelButtonDivisionLineView.visibility = View.GONE
                searchTabMainHeaderFilterBadgeIconView.visibility = View.INVISIBLE

                BFLayoutUtils.hideKeyboard(
                    requireContext(),
                    searchTabMainHeaderSearchInputEdittext
                )

                if (searchViewModel.mainCode == 1) {
                    baseViewModel.getSearch(searchViewModel.mainCode)
                } else {
                    baseViewModel.getSearch(searchViewModel.mainCode)
                }

                searchTabMainHeaderWebtoonTabButtonTextview.text = getString(R.string.str_search_webtoon)
                searchTabMainHeaderNovelTabButtonTextview.text = getString(R.string.str_search_novel)
            }

            // Clears only the text. The field takes focus again and the keyboard reopens, so the
            // user can type a new keyword straight away.
            searchTabMainHeaderSearchInputCancelButton.setOnClickListener {
                keyword = null
                searchTabMainHeaderSearchInputEdittext.text?.clear()
                searchTabMainHeaderSearchInputEdittext.requestFocus()
                searchTabMainHeaderSearchInputCancelButton.visibility = View.GONE
                searchTabMainHeaderSearchInputCancelButtonDivisionLineView.visibility = View.GONE

                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchTabMainHeaderSearchInputEdittext, 0)
            }

            // Raises the header above the scrolling body so content does not draw over it.
            searchTabMainHeaderViewLayoutConstraintlayout.translationZ = 1f

            // Every scroll closes the keyboard, then decides whether to request the next page of
            // keyword results.
            searchTabMainBodyContainerScrollview.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                inputManager?.hideSoftInputFromWindow(searchTabMainHeaderSearchInputEdittext.windowToken, 0)
                run {
                    // Stops once every hit is loaded. For example, with TOTAL 45, pages of 20, 20
                    // and 5 bring the size to 45 and paging ends.
                    if (searchResultList.size >= TOTAL) return@run
                    // Paging only runs while a SearchResultFragment is attached as a child.
                    val resultFragment =
                        childFragmentManager.fragments.firstOrNull { it is SearchResultFragment }
                            ?: return@run

                    Log.d(
                        "#SCROLLZ",
                        "${searchTabMainHeaderViewLayoutConstraintlayout.y} $scrollY ${v.height} ${v.measuredHeight} ${searchTabMainBodySearchContentsFragmentContainerFramelayout.height} ${searchTabMainBodySearchContentsFragmentContainerFramelayout.y} ${searchTabMainBodyContainerScrollview.scrollY} ${searchTabMainBodyContainerScrollview.height} ${
                            BFLayoutUtils.getScreenDp(
                                requireContext()
                            )?.y
                        }"
                    )
                    // Near-bottom test: scrollY plus the viewport height must pass the container
                    // height minus 100. For a 3000px container and an 1800px viewport, it fires
                    // once scrollY goes over 1100. A container not yet laid out (height 0) is
                    // skipped.
                    if (searchTabMainBodySearchContentsFragmentContainerFramelayout.height > 0 &&
                        (searchTabMainBodyContainerScrollview.scrollY + searchTabMainBodyContainerScrollview.height) >
                        (searchTabMainBodySearchContentsFragmentContainerFramelayout.height - 100)
                    ) {
                        if (isMoreLoad) return@run
                        // No request is sent while offline, and OFFSET stays as it was.
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(requireContext())) return@run

                        val searchResultFragment =
                            childFragmentManager.fragments.firstOrNull { it is SearchResultFragment }
                        Log.d(TAG, "initEvent: scrolledDown fragment = $searchResultFragment")

                        if (searchResultFragment != null) {
                            // The flag is set before the request, so later scroll events during
                            // the same load are ignored.
                            isMoreLoad = true

                            keyword?.let {
                                // OFFSET moves before the request, for example from 0 to 20 for
                                // the second page. onSearchResult then sees a non-zero OFFSET and
                                // appends.
                                OFFSET += LIMIT

                                // Paging keeps the current sort and filters, but searchType is
                                // always sent as 1.
                                val params = mutableMapOf(
                                    "mainCode" to searchViewModel.mainCode,
                                    "searchType" to 1,
                                    "keyword" to it,
                                    "sortType" to searchData.sortType,
                                    "offset" to OFFSET,
                                    "limit" to LIMIT
                                )
                                if (searchData.serialStatus > -1) params["serialStatus"] =
                                    searchData.serialStatus
                                if (searchData.options.size > 0) params["options"] =
                                    searchData.options.joinToString(",")

                                baseViewModel.getKeywordSearch(params, false)
                            }
                        }
                    }
                }
            }

            // Restores the tab chosen in an earlier session: mainCode, the underline position and
            // the bold and gray styling. Index values other than 0 and 1 leave the visuals
            // untouched.
            when (UserPreference.getSearchTypeIndex()) {
                0 -> {
                    searchViewModel.mainCode = 1
                    searchData.mainCode = searchViewModel.mainCode

                    // The underline view is moved by re-pointing its start and end constraints at
                    // the chosen tab button. requestLayout applies the change.
                    val layoutParams =
                        searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.startToStart = searchTabMainHeaderWebtoonTabButtonTextview.id
                    layoutParams.endToEnd = searchTabMainHeaderWebtoonTabButtonTextview.id
                    searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams = layoutParams
                    searchTabMainHeaderSeriesTypeTabSelectedLineView.requestLayout()

                    searchTabMainHeaderWebtoonTabButtonTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_50
                        )
                    )
                    searchTabMainHeaderWebtoonTabButtonTextview.typeface = ResourcesCompat.getFont(
                        requireContext(), R.font.spoqa_han_sans_bold
                    )

                    searchTabMainHeaderNovelTabButtonTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_200
                        )
                    )
                    searchTabMainHeaderNovelTabButtonTextview.typeface = ResourcesCompat.getFont(
                        requireContext(), R.font.spoqa_han_sans_regular
                    )
                }

                1 -> {
                    searchViewModel.mainCode = 2
                    searchData.mainCode = searchViewModel.mainCode

                    val layoutParams =
                        searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.startToStart = searchTabMainHeaderNovelTabButtonTextview.id
                    layoutParams.endToEnd = searchTabMainHeaderNovelTabButtonTextview.id
                    searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams = layoutParams
                    searchTabMainHeaderSeriesTypeTabSelectedLineView.requestLayout()

                    searchTabMainHeaderNovelTabButtonTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_50
                        )
                    )
                    searchTabMainHeaderNovelTabButtonTextview.typeface = ResourcesCompat.getFont(
                        requireContext(), R.font.spoqa_han_sans_bold
                    )

                    searchTabMainHeaderWebtoonTabButtonTextview.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_200
                        )
                    )
                    searchTabMainHeaderWebtoonTabButtonTextview.typeface = ResourcesCompat.getFont(
                        requireContext(), R.font.spoqa_han_sans_regular
                    )
                }
            }
        }
    }

    /**
     * Marks the webtoon tab: the underline spans it, it turns bold gray_50, and the other tab
     * turns regular gray_200. mainCode is not changed here.
     */
    private fun setWebtoonBtnSelect(context: Context) {
        binding.apply {
            val layoutParams =
                searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = searchTabMainHeaderWebtoonTabButtonTextview.id
            layoutParams.endToEnd = searchTabMainHeaderWebtoonTabButtonTextview.id
            searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams = layoutParams
            searchTabMainHeaderSeriesTypeTabSelectedLineView.requestLayout()

            searchTabMainHeaderWebtoonTabButtonTextview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_50
                )
            )
            searchTabMainHeaderWebtoonTabButtonTextview.typeface = ResourcesCompat.getFont(
                context, R.font.spoqa_han_sans_bold
            )

            searchTabMainHeaderNovelTabButtonTextview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_200
                )
            )
            searchTabMainHeaderNovelTabButtonTextview.typeface = ResourcesCompat.getFont(
                context, R.font.spoqa_han_sans_regular
            )
        }
    }

    /**
     * Mirror of setWebtoonBtnSelect for the novel tab; mainCode is not changed here either.
     */
    private fun setNovelBtnSelect(context: Context) {
        binding.apply {
            val layoutParams =
                searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = searchTabMainHeaderNovelTabButtonTextview.id
            layoutParams.endToEnd = searchTabMainHeaderNovelTabButtonTextview.id
            searchTabMainHeaderSeriesTypeTabSelectedLineView.layoutParams = layoutParams
            searchTabMainHeaderSeriesTypeTabSelectedLineView.requestLayout()

            searchTabMainHeaderNovelTabButtonTextview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_50
                )
            )
            searchTabMainHeaderNovelTabButtonTextview.typeface = ResourcesCompat.getFont(
                context, R.font.spoqa_han_sans_bold
            )

            searchTabMainHeaderWebtoonTabButtonTextview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_200
                )
            )
            searchTabMainHeaderWebtoonTabButtonTextview.typeface = ResourcesCompat.getFont(
                context, R.font.spoqa_han_sans_regular
            )
        }
    }

    /**
     * Shows main-search data. The parameter searchData is a Search and shadows the SearchModel
     * field, which this method leaves alone. The data is stored in searchViewModel and in the
     * cache for mainCode; any mainCode other than 1 fills the novel slot.
     */
    fun onSearchMain(searchData: Search, mainCode: Int) {
        binding.let {
            it.searchTabMainBodyContainerScrollview.scrollTo(0, 0)

            searchViewModel.currentData = searchData
            searchViewModel.mainCode = mainCode

            if (mainCode == 1) {
                webtoonData = searchData
            } else {
                novelData = searchData
            }

            // The filter button is hidden here and shown again only when keyword results or the
            // empty view appear.
            it.searchTabMainHeaderFilterLayoutConstraintlayout.visibility = View.INVISIBLE

            it.searchTabMainBodyVeillayout.unVeil()
            it.searchTabMainBodyVeillayout.visibility = View.GONE

            it.searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout.visibility = View.VISIBLE

            val fragment =
                childFragmentManager.findFragmentById(R.id.search_tab_main_body_search_contents_fragment_container_framelayout)

            // A main fragment already in the container is updated in place. Otherwise
            // mainSearchFragment is swapped in without calling updateData.
            if (fragment is MainSearchFragment) {
                fragment.updateMainCode(mainCode)
                fragment.updateData(searchData)
            } else {
                val ft = childFragmentManager.beginTransaction()
                mainSearchFragment?.let { main ->
                    ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, main)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Replaces both cached tab datasets and pushes the one for the current mainCode to the main
     * and empty fragments. Nothing is pushed while the fragment has no context, but the caches are
     * still updated.
     */
    internal fun onUpdateRecommend(webtoonData: Search?, novelData: Search?) {
        this.webtoonData = webtoonData
        this.novelData = novelData

        val recommendData = if (searchViewModel.mainCode == 1) webtoonData else novelData

        context?.let {
            mainSearchFragment?.let { main ->
                main.updateMainCode(searchViewModel.mainCode)
                main.updateRecommendData(recommendData)
            }

            emptySearchFragment?.let { empty ->
                empty.updateRecommendData(recommendData?.recommend)
            }
        }
    }

    /**
     * Replaces only the recommend list of one cached tab: position 1 updates the webtoon data and
     * any other value updates the novel data. When that tab has no cache yet, it creates a Search
     * with an empty first list.
     */
    private fun onUpdateRecommend(position: Int, recommendData: List<Recommend>) {
        if (position == 1) {
            webtoonData?.apply {
                recommend = recommendData
            } ?: kotlin.run {
                webtoonData = Search(emptyList(), recommendData)
            }
        } else {
            novelData?.apply {
                recommend = recommendData
            } ?: kotlin.run {
                novelData = Search(emptyList(), recommendData)
            }
        }
    }

    /**
     * Shows one page of keyword results. total is stored first, so even an empty page updates
     * TOTAL; an empty page then returns and leaves the list, isMoreLoad and the tabs unchanged.
     */
    fun onSearchResult(data: SearchResult, mainCode: Int, total: Int = 0) {

        context?.let { BFGALog.sendGASearchResultLog(it, keyword ?: "") }

        TOTAL = total

        if (data.contents.isEmpty()) return

        isMoreLoad = false

        // The result's mainCode wins over the current tab, so a result for the other tab switches
        // the selection, the stored index and searchData.mainCode.
        if (searchViewModel.mainCode != mainCode) {
            searchViewModel.mainCode = mainCode
            searchData.mainCode = mainCode
        }
        context?.let {
            if (mainCode == 1) {
                setWebtoonBtnSelect(it)
            } else {
                setNovelBtnSelect(it)
            }
        }

        // Turns mainCode back into the stored index, for example 2 becomes 1.
        UserPreference.setSearchTypeIndex(
            requireContext(),
            searchViewModel.mainCode - 1
        )

        webtoonCount = data.webtoonCount
        novelCount = data.novelCount

        // Tab labels show the per-tab hit counts through the format strings, and the header cancel
        // button puts them back to plain text.
        binding.searchTabMainHeaderWebtoonTabButtonTextview.text = getString(
            R.string.str_search_webtoon_format,
            data.webtoonCount
        )
        binding.searchTabMainHeaderNovelTabButtonTextview.text = getString(
            R.string.str_search_novel_format,
            data.novelCount
        )
        binding.searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout.visibility = View.VISIBLE

        BFLayoutUtils.hideKeyboard(
            requireContext(),
            binding.searchTabMainHeaderSearchInputEdittext
        )
        // The result fragment is committed into the container each time, even if it is already
        // showing.
        val ft = childFragmentManager.beginTransaction()
        searchResultFragment?.let { fragment ->
            ft.replace(
                R.id.search_tab_main_body_search_contents_fragment_container_framelayout,
                fragment
            ).commitAllowingStateLoss()

            // OFFSET 0 means a new search: scroll to the top, replace the list and reset the local
            // copy. Any other offset appends, so the second page grows searchResultList from 20 to
            // 40.
            if (OFFSET == 0) {
                binding.searchTabMainBodyContainerScrollview.scrollTo(0, 0)
                fragment.updateSearchResultList(data.contents)
                searchResultList.clear()
            } else {
                fragment.addSearchResultList(data.contents)
            }
            // Runs for both branches. On a first page it refills the list cleared just above, and
            // this size is what the scroll listener compares with TOTAL.
            searchResultList.addAll(data.contents)

            // Log label chosen by the result's mainCode, not by the tab that was selected before.
            val value = if (mainCode == 1) "웹툰" else "웹소설"
            fragment.setLogValues(value, keyword ?: "")
        }

        binding.searchTabMainHeaderFilterLayoutConstraintlayout.visibility = View.VISIBLE
    }

    /**
     * Hands the keyword suggestions to the history fragment. The adapter is refreshed only if that
     * fragment is the one currently in the container.
     */
    fun onKeywordList(list: List<KeywordVO.KeywordItem>) {
        Log.d(TAG, "onKeywordList: list = $list")
        searchHistoryFragment?.updateKeywordList(list)

        notifyDataSetChangedSearchHistoryFragment()
    }

    /**
     * Finds the history fragment through the container id, so a history fragment that is not on
     * screen is left alone.
     */
    private fun notifyDataSetChangedSearchHistoryFragment() {
        (childFragmentManager.findFragmentById(R.id.search_tab_main_body_search_contents_fragment_container_framelayout) as? SearchHistoryFragment)?.let { fragment ->
            fragment.binding.searchHistoryListRecyclerview.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the empty-result view. It creates a new EmptySearchFragment each time, with a
     * filter-reset listener and arguments holding the cached data for the current tab (possibly
     * null) and the current isFilter() value.
     */
    private fun setEmptyResult() {
        Log.d(TAG, "setEmptyResult")
        binding.let {
            it.searchTabMainBodyContainerScrollview.scrollTo(0, 0)
            it.searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout.visibility = View.VISIBLE

            BFLayoutUtils.hideKeyboard(requireContext(), it.searchTabMainHeaderSearchInputEdittext)

            // The result list is emptied so a later return to that fragment does not show the
            // previous keyword's rows.
            searchResultFragment?.updateSearchResultList(listOf())

            emptySearchFragment = EmptySearchFragment().also { empty ->
                empty.setListener(object : EmptySearchFragment.EmptySearchListener {
                    // Resetting filters restores the defaults and searches the current keyword
                    // again from offset 0 with the usual page size of LIMIT.
                    override fun onClickFilterReset() {
                        // Reset clears focus, empties and veils the result fragment, and hides the
                        // badge before the new request.
                        binding.root.clearFocus()
                        searchResultFragment?.apply {
                            updateSearchResultList(listOf())
                            veil()

                            val ft = this@SearchTabFragment.childFragmentManager.beginTransaction()
                            ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, this)
                                .commitAllowingStateLoss()
                        }

                        binding.searchTabMainHeaderFilterBadgeIconView.visibility = View.INVISIBLE
                        searchData.serialStatus = -1
                        searchData.sortType = 1
                        searchData.options.clear()

                        keyword?.let {
                            val params = mutableMapOf(
                                "mainCode" to searchViewModel.mainCode,
                                "searchType" to searchData.searchType,
                                "keyword" to it,
                                "sortType" to searchData.sortType,
                                "offset" to 0,
                                "limit" to LIMIT
                            )

                            if (searchData.serialStatus > -1) params["serialStatus"] = searchData.serialStatus

                            baseViewModel.getKeywordSearch(params, false)
                        }
                    }
                })
            }

            val ft = childFragmentManager.beginTransaction()
            emptySearchFragment?.let { fragment ->
                val bundle = Bundle()
                // The empty view shows the cached main-search data of the selected tab; mainCode 1
                // uses the webtoon cache and every other value uses the novel cache.
                if (searchViewModel.mainCode == 1) {
                    bundle.putParcelable("data", webtoonData)
                } else {
                    bundle.putParcelable("data", novelData)
                }
                // Computed before any reset, so the empty view can tell a filtered search from an
                // unfiltered one.
                bundle.putBoolean("isFilter", isFilter())
                fragment.arguments = bundle
                ft.replace(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, fragment)
                    .commitAllowingStateLoss()
            }

            // The filter button stays visible so the user can widen the search from the empty
            // view.
            it.searchTabMainHeaderFilterLayoutConstraintlayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stores and shows the per-tab counts from an empty search and then switches the body to the
     * empty view.
     */
    fun onEmptyResult(webtoonCount: Int, novelCount: Int) {

        this.webtoonCount = webtoonCount
        this.novelCount = novelCount

        binding.let {
            it.searchTabMainHeaderWebtoonTabButtonTextview.text =
                getString(R.string.str_search_webtoon_format, webtoonCount)
            it.searchTabMainHeaderNovelTabButtonTextview.text =
                getString(R.string.str_search_novel_format, novelCount)

            setEmptyResult()
        }
    }

    /**
     * Receives the filter screen's result. Only resultCode 99 is handled; any other code changes
     * nothing.
     */
    private fun activityResult() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == 99) {
                    OFFSET = 0
                    // Copies only sortType, serialStatus and options from the returned model, and
                    // the options list object itself is taken over. mainCode and searchType stay
                    // as they were.
                    it.data?.getParcelableExtra<SearchModel>("searchData")?.let { data ->
                        searchData.sortType = data.sortType
                        searchData.serialStatus = data.serialStatus
                        searchData.options = data.options
                    }

                    // The badge reflects the new filter; for example, sortType 2 alone shows it.
                    if (isFilter()) {
                        binding.searchTabMainHeaderFilterBadgeIconView.visibility = View.VISIBLE
                    } else {
                        binding.searchTabMainHeaderFilterBadgeIconView.visibility = View.INVISIBLE
                    }

                    // With a keyword, the search restarts at offset 0 under the new filter.
                    // Without one, only the badge changes.
                    keyword?.let { keyword ->
                        val params: MutableMap<String, Any> = mutableMapOf(
                            "mainCode" to searchViewModel.mainCode,
                            "searchType" to 1,
                            "keyword" to keyword,
                            "sortType" to searchData.sortType,
                            "offset" to OFFSET,
                            "limit" to LIMIT
                        )
                        if (searchData.serialStatus > -1) params["serialStatus"] = searchData.serialStatus
                        if (searchData.options.isNotEmpty()) params["options"] = searchData.options.joinToString(",")
                        baseViewModel.getKeywordSearch(params, false)
                    }
                }
            }
    }

    /**
     * Replaces historyList in full, so the positions reported by onRemoveHistoryItem match the
     * list given to the history fragment.
     */
    fun onSearchHistoryList(list: List<SearchHistory>) {
        Log.d(TAG, "onSearchHistoryList: list = $list")
        historyList.clear()
        historyList.addAll(list)

        searchHistoryFragment?.updateLatestHistory(list)

        notifyDataSetChangedSearchHistoryFragment()
    }

    /**
     * Refetches the history list for any action type, and the collector then passes the fresh list
     * to onSearchHistoryList.
     */
    fun onSearchHistoryActions(type: SearchHistoryType?) {
        baseViewModel.getSearchHistoryList()
    }

    /**
     * While the header cancel button is visible (search mode), this clicks it, which restores the
     * main view, and returns false. Otherwise it returns true.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.searchTabMainHeaderSearchCancelButton.visibility == View.VISIBLE) {
            binding.searchTabMainHeaderSearchCancelButton.performClick()
            false
        } else {
            true
        }
    }

    /**
     * Reports any change from the defaults: sortType other than 1, serialStatus other than -1, or
     * non-empty options. For example, sortType 1, serialStatus -1 and options [4] give true.
     */
    private fun isFilter(): Boolean {
        when {
            searchData.sortType != 1 -> {
                return true
            }
            searchData.serialStatus != -1 -> {
                return true
            }
            searchData.options.isNotEmpty() -> {
                return true
            }
            else -> return false
        }
    }
}
