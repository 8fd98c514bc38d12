/*
 * Shows a paged list of series for one genre, for all genres, or for a hashtag, and runs the
 * search again when the filter settings change. onCreate reads the launch extras, sets up the
 * header and a veiled list, then calls loadData for the first page. Scrolling near the end asks
 * the presenter for the next page by moving offset forward by limit. The presenter answers through
 * onSearchResult, onEmptyResult or onfailure, which fill resultList, unveil the list and, in two
 * of the three, release isLoadLock. Each request picks its endpoint the same way: genreIdx above
 * -1, else a non-null tag, else all genres.
 */
package com.sybenex.android.buff.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.SearchResultAdapter
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.data.SearchModel
import com.sybenex.android.buff.model.vo.GenreSearchVO
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.model.vo.common.Genre
import com.sybenex.android.buff.presenterimpl.SearchPresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.view.SearchView
import com.skydoves.androidveil.VeilRecyclerFrameView
import org.json.JSONObject

/**
 * 검색 결과 화면
 */
class SearchResultActivity: BaseActivity(), SearchView.View, OnLoginAndLogoutObserver {
    /**
     * Created at the end of onCreate, after the scroll listener is attached, so every caller
     * checks it for null; onDestroy unsubscribes it.
     */
    var presenter: SearchPresenterImpl? = null
    /**
     * Server-side totalCount from the last result; paging stops once resultList holds this many
     * items, and it keeps its old value when a response has no totalCount.
     */
    var total = 0
    /**
     * Page size; offset moves by this much per page, so the third page is requested with offset
     * 40.
     */
    val limit = 20
    var offset = 0
    /**
     * Starts true so scrolling cannot request a page before the first response arrives; it is set
     * before each request and cleared by onSearchResult or onfailure.
     */
    var isLoadLock = true
    var adapter: SearchResultAdapter? = null
    var requestManager: RequestManager? = null

    /**
     * Filter state passed to SearchFilterActivity and read when building request params; a
     * seriesType of -1 means no type filter.
     */
    val searchData = SearchModel(seriesType = -1)
    /**
     * The adapter is built with this same list, so changes become visible after
     * notifyDataSetChanged; pages are appended, and the list is replaced only when offset is 0.
     */
    val resultList = mutableListOf<SearchResult.SeriesItem>() // 검색 결과
    /**
     * When this is -1, the genres extra is read and the genre list filter applies; otherwise the
     * search is fixed to this one genre.
     */
    var genreIdx =  -1      // 장르 코드(-1은 전체 장르 검색)
    var title: String? = "검색"               // 장르명
    var mainCode = -1       // 작품타입
    var contentsType: String? = ""
    var tag: String? = null // 해시태그
    var genres: ArrayList<Genre>? = null    // 장르 리스트

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        BFLoginAndLogoutObservable.registerObserver(this)
        requestManager = Glide.with(this)

        // A missing int extra falls back to -1, which selects the all-genre or tag path below.
        genreIdx = intent.getIntExtra("genreIdx", -1)
        title = intent.getStringExtra("title")
        mainCode = intent.getIntExtra("mainCode", -1)
        contentsType = intent.getStringExtra("contentsType")
        tag = intent.getStringExtra("tag")

        // Read only for the all-genre case; the filter screen later receives it as genreSources.
        if (genreIdx == -1) {
            genres = intent.getParcelableArrayListExtra("genres")
        }

        searchData.genreIdx = genreIdx

        // The header is configured only when the layout has the app bar; the genre title branch
        // wins over a tag.
        if (findViewById<View?>(R.id.searchResultAppbar) != null) {
            if (genreIdx > -1) {
                findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "장르"
                findViewById<AppCompatTextView>(R.id.genreTextView).text = title
            }
            else {
                // A tag search shows the tag as the title (for example, "abc" becomes "#abc") and
                // hides the filter header.
                if (tag != null) {
                    findViewById<AppCompatTextView>(R.id.bf_title_textview).text = strToTag(tag.toString())
                    findViewById<ConstraintLayout>(R.id.filterHeaderLayout).visibility = View.GONE
                }
                else {
                    findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "장르"
                    findViewById<AppCompatTextView>(R.id.genreTextView).text = "전체"
                }
            }

            findViewById<ConstraintLayout>(R.id.bf_prev_btn)?.setOnClickListener {
                finish()
            }
        }

        // 필터 눌렀을때 이벤트
        findViewById<ConstraintLayout>(R.id.searchFilterLayout).setOnClickListener {
            // The filter screen is opened with request code 0; its answer comes back in
            // onActivityResult, which acts only on result code 99.
            val intent = Intent(this, SearchFilterActivity::class.java)
            genres?.let {
                searchData.genreSources = it.toList()
            }
            intent.putExtra("searchData", searchData)
            intent.putExtra("mainCode", mainCode)
            intent.putExtra("genreIdx", genreIdx)
            startActivityForResult(intent, 0)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        findViewById<AppCompatButton>(R.id.filterResetButton).setOnClickListener {
            resetFilter()
        }
        // 초기 어댑터 설정
        val resultView = findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView)
        if (resultView != null) {
            resultView.setLayoutManager(LinearLayoutManager(this))
            // Positions from the adapter index directly into resultList, which is the list the
            // adapter displays.
            val onSearchResultListener = object : SearchResultAdapter.OnSearchResultListener {
                override fun onClickItem(position: Int) {
                    val item = resultList[position]
                    val intent = Intent(
                        resultView.context,
                        SeriesHomeActivity::class.java
                    )
                    intent.putExtra("title", item.title)
                    intent.putExtra("seriesIdx", item.seriesIdx)
                    startActivity(intent)
                    // mainCode 1 is logged as webtoon and 2 as novel; any other value logs the
                    // literal all label.
                    val alType = when (mainCode) {
                        1 -> {
                            BFAILog.ActionType.WEBTOON
                        }
                        2 -> {
                            BFAILog.ActionType.NOVEL
                        }
                        else -> {
                            "전체"
                        }
                    }
                    val values = mutableMapOf<String, Any?>()
                    // The title extra may be null; for a title "A" the group name is "A 장르", and
                    // otherwise the all label is used.
                    values["groupName"] = when(title != null) {
                        true -> {title + " 장르"}
                        false -> {"전체"}
                    }
                    BFAILog.instance.sendClickLog(
                        this@SearchResultActivity,
                        "genre",
                        listOf(BFAILog.ActionType.SERIES_LIST, alType, BFAILog.ActionType.SERIES),
                        item.seriesIdx,
                        null,
                        JSONObject(values).toString()
                    )
                }
            }
            // 어댑터 설정
            adapter = SearchResultAdapter(this, requestManager!!, resultList, onSearchResultListener)
            resultView.adapter = adapter
            // 15 placeholder rows stay until a result or failure callback calls unVeil.
            resultView.addVeiledItems(15)
            resultView.veil()
            resultView.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: total 45, 40 items loaded, last visible position 35; since 35 >= 40
                    // - 5, the next page is requested with offset 40.
                    val totalItemCount = resultList.count() // 전체 항목 개수
                    val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Nothing more to fetch once every item reported by the server has been
                    // loaded.
                    if (totalItemCount >= total) return
                    if (lastVisibleItemPosition >= totalItemCount - 5) {
                        if (!isLoadLock) {
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@SearchResultActivity)) return
                            // Locks before the request so repeated scroll events don't send the
                            // same page twice. Only onSearchResult or onfailure releases the lock.
                            isLoadLock = true
                            // 데이터 감지시 로딩 시작한다.
                            // 다음페이지 로딩
                            if (presenter != null) {
                                // The offset is moved forward before the call, and onfailure moves
                                // it back.
                                offset += limit
                                val params = mutableMapOf<String, Any>()
                                params["mainCode"] = mainCode
                                params["sortType"] = searchData.sortType
                                params["offset"] = offset
                                params["limit"] = limit

                                // The genre list filter is sent only for all-genre searches; a
                                // single-genre screen is keyed by genreIdx instead.
                                if (genreIdx == -1) {
                                    val genres = searchData.genres
                                    if (genres.isNotEmpty()) {
                                        params["genres"] = genres.joinToString(",")
                                    }
                                }
                                // A null seriesType or -1 means no type filter, so the parameter
                                // is left out.
                                val type = searchData.seriesType
                                if (type != null && type > -1) {
                                    params["seriesType"] = type
                                }
                                if (searchData.serialStatus > -1) {
                                    params["serialStatus"] = searchData.serialStatus
                                }
                                val options = searchData.options
                                if (options.isNotEmpty()) {
                                    params["options"] = options.joinToString(",")
                                }

                                // The same three-way choice as in loadData and onActivityResult,
                                // so a page request matches the search that produced the first
                                // page.
                                if (genreIdx > -1) {
                                    params["genreIdx"] = genreIdx
                                    presenter!!.getGenreSeriesSearchList(
                                        this@SearchResultActivity,
                                        params
                                    )
                                } else if (tag != null) {
                                    if (tag != null) params["keyword"] = tag!!
                                    // Tag searches go through the keyword endpoint with searchType
                                    // 6 and the tag as keyword.
                                    params["searchType"] = 6
                                    params["mainCode"] = mainCode
                                    presenter!!.getKeywordSearch(this@SearchResultActivity, params)
                                } else {
                                    params["genreIdx"] = -1
                                    params["mainCode"] = mainCode
                                    presenter!!.getGenreSeriesSearchList(this@SearchResultActivity, params)
                                }
                            }
                        }
                    }
                }
            })
        }

        // loadData checks presenter for null, so the presenter must be created before the first
        // load.
        presenter = SearchPresenterImpl(this)
        loadData()
    }

    /**
     * 데이터 불러오기
     */
    private fun loadData() {
        // Starts over from the first page and locks paging until the response arrives.
        offset = 0
        isLoadLock = true
        if (presenter != null) {
            val params = mutableMapOf<String, Any>()
            // Only sortType 1, mainCode, paging and the genre or tag key are sent; the other
            // searchData filters are not, which matches their reset defaults.
            params["sortType"] = 1

            params["mainCode"] = mainCode

            params["offset"] = offset
            params["limit"] = limit
            if (genreIdx > -1) {
                params["genreIdx"] = genreIdx
                presenter!!.getGenreSeriesSearchList(this@SearchResultActivity, params)
            } else if (tag != null) {
                if (tag != null) params["keyword"] = tag!!
                params["searchType"] = 6
                presenter!!.getKeywordSearch(this@SearchResultActivity, params)
            } else {
                params["genreIdx"] = -1
                presenter!!.getGenreSeriesSearchList(this@SearchResultActivity, params)
            }
        }
    }

    /** 데이터 불러오기 실패 */
    override fun onfailure(errorCode: String, errorMessage: String) {
        // A failed later page rolls offset back, so the next scroll asks for the same page again
        // (a failed offset 40 returns to 20); a failed first page keeps offset 0.
        if (offset > 0) offset -= limit
        findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).unVeil()
        isLoadLock = false
    }

    /** 검색 결과 */
    override fun onSearchResult(data: SearchResult) {
        // Genre-list and keyword responses are handled alike; this one carries its items in
        // contents.
        if (data.page?.totalCount != null) {
            total = data.page.totalCount
        }
        showEmptyView(false)
        // Offset 0 means a fresh search, so the old items are replaced instead of appended.
        if (offset == 0) {
            resultList.clear()
        }
        resultList.addAll(data.contents)
        findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).unVeil()
        if (adapter != null) adapter!!.notifyDataSetChanged()
        isLoadLock = false
    }
    /**
     * Same handling as the SearchResult overload, except the items come from list.
     */
    override fun onSearchResult(data: GenreSearchVO) {
        if (data.page?.totalCount != null) {
            total = data.page.totalCount
        }
        showEmptyView(false)
        if (offset == 0) {
            resultList.clear()
        }
        resultList.addAll(data.list)
        findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).unVeil()
        if (adapter != null) adapter!!.notifyDataSetChanged()
        isLoadLock = false
    }
    override fun onSearchResult(data: TagVO) {
        // Tag results are passed to the interface's own implementation and do not touch this
        // screen's list.
        super<SearchView.View>.onSearchResult(data)
    }
    override fun onEmptyResult() {
        // An empty page after the first leaves the items already shown; only an empty first page
        // clears the list and shows the empty view.
        if (offset == 0) {
            total = 0

            // 빈페이지 보여주기
            showEmptyView(true)
            resultList.clear()

            // 어댑터 설정
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }
        findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).unVeil()
    }

    /**
     * 빈뷰 처리
     */
    private fun showEmptyView(isShow: Boolean) {
        // When the empty view is shown, the message and the reset button depend on whether any
        // filter differs from its default.
        if(isShow) {
            findViewById<ConstraintLayout>(R.id.searchNotFoundResultLayout).visibility = View.VISIBLE
            findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).visibility = View.GONE

            if(isFilter()) {
                findViewById<AppCompatButton>(R.id.filterResetButton).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.notFoundTextView).text = "필터 적용 시, 해당하는 작품이 없습니다."
            }
            else {
                findViewById<AppCompatButton>(R.id.filterResetButton).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.notFoundTextView).text = "검색 결과가 없습니다."
            }
        }else{
            findViewById<ConstraintLayout>(R.id.searchNotFoundResultLayout).visibility = View.GONE
            findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).visibility = View.VISIBLE
            // The message is set back to the plain no-results text, so a stale filter message is
            // not left behind.
            findViewById<AppCompatTextView>(R.id.notFoundTextView).text = "검색 결과가 없습니다."
        }
    }

    /**
     * 결과 처리
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 99 from the filter screen starts a new search; requestCode is not
        // checked, and any other result leaves the state unchanged.
        when(resultCode){
            99 -> {
                // A new filtered search restarts from the first page, so the response replaces the
                // current list.
                offset = 0
                data?.let {
                    val searchData = it.getParcelableExtra<SearchModel>("searchData")
                    // Only these five fields are copied; genreIdx and genreSources in this
                    // screen's searchData stay as they were.
                    searchData?.let { searchModel ->
                        this.searchData.sortType = searchModel.sortType
                        this.searchData.genres = searchModel.genres
                        this.searchData.seriesType = searchModel.seriesType
                        this.searchData.serialStatus = searchModel.serialStatus
                        this.searchData.options = searchModel.options
                    }
                }
                // The badge appears whenever any filter differs from its default.
                if(isFilter()) findViewById<View>(R.id.filterBadgeIcon).visibility = View.VISIBLE
                else findViewById<View>(R.id.filterBadgeIcon).visibility = View.INVISIBLE

                presenter?.let {
                    val params = mutableMapOf<String, Any>()
                    params.apply {
                        this["mainCode"] = mainCode
                        this["sortType"] = searchData.sortType
                    }

                    if (genreIdx == -1) {
                        val genres = searchData.genres
                        if (genres.isNotEmpty()) {
                            params["genres"] = genres.joinToString(",")
                        }
                    }
                    val type = searchData.seriesType
                    if (type != null && type > -1) {
                        params["seriesType"] = type
                    }
                    if (searchData.serialStatus > -1) {
                        params["serialStatus"] = searchData.serialStatus
                    }
                    val options = searchData.options
                    if (options.isNotEmpty()) {
                        params["options"] = options.joinToString(",")
                    }

                    // The list is veiled until one of the result or failure callbacks unveils it.
                    findViewById<VeilRecyclerFrameView>(R.id.searchResultRecyclerView).veil()
                    if (genreIdx > -1) {
                        params["genreIdx"] = genreIdx
                        presenter!!.getGenreSeriesSearchList(this@SearchResultActivity, params)
                    } else if (tag != null) {
                        if (tag != null) params["keyword"] = tag!!
                        params["searchType"] = 6
                        params["mainCode"] = mainCode
                        presenter!!.getKeywordSearch(this@SearchResultActivity, params)
                    } else {
                        params["genreIdx"] = -1
                        params["mainCode"] = mainCode
                        presenter!!.getGenreSeriesSearchList(this@SearchResultActivity, params)
                    }
                }
            }
        }
    }

    /**
     * Defaults are sortType 1, serialStatus -1, seriesType -1 and empty genres and options; any
     * difference counts as an active filter.
     */
    private fun isFilter(): Boolean {
        if(searchData.sortType != 1) return true
        if(searchData.serialStatus != -1) return true
        if(searchData.genres.isNotEmpty()) return true
        if(searchData.seriesType != -1) return true
        if(searchData.options.isNotEmpty()) return true

        return false
    }

    @SuppressLint("SetTextI18n")
    private fun resetFilter() {
        // Defaults are restored in place, and the lists are cleared instead of replaced, before
        // the badge and reset button are hidden and the first page is reloaded.
        searchData.sortType = 1
        searchData.serialStatus = -1
        searchData.genres.clear()
        searchData.seriesType = -1
        searchData.options.clear()

        findViewById<View>(R.id.filterBadgeIcon).visibility = View.INVISIBLE
        findViewById<AppCompatButton>(R.id.filterResetButton).visibility = View.GONE

        loadData()
    }

    /** 해시태그 모양 생성 */
    private fun strToTag(str: String): String {
        return "#$str"
    }

    /**
     * 로그인 후 처리
     */
    override fun onLogined() {
        // A login or logout clears the filters and reloads from the first page.
        resetFilter()
    }

    /**
     * 로그아웃 후 처리
     */
    override fun onLoggedOut() {
        resetFilter()
    }

    /**
     * 종료시 처리
     */
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so this screen stops receiving login and logout
        // callbacks once it is destroyed.
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenter?.unsubscribe()
    }
}
