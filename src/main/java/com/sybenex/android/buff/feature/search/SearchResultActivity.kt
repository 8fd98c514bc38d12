/*
 * Shows a paged list of series for a genre, a tag or all genres, and lets the user open a filter
 * screen and a series page from it. onCreate reads the intent extras, sets the header, wires the
 * list and its scroll listener, registers the filter launcher, fires the first page request and
 * starts collecting results. Every request goes through
 * SearchResultViewModel.getGenreSeriesSearchList, and the collector routes each result to
 * onSearchResult, onEmptyResult or the error handler. Paging state lives in offset, total and
 * isLoadLock, which the scroll listener, the filter result, the reset path and the collector all
 * read and write. Login and logout events reset the filter and reload from the first page.
 */
package com.sybenex.android.buff.feature.search

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Genre
import com.sybenex.android.buff.core.model.GenreSearchVO
import com.sybenex.android.buff.core.model.SearchModel
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.ui.adapter.SearchResultAdapter
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySearchResultBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class SearchResultActivity : Hilt_SearchResultActivity(), OnLoginAndLogoutObserver {

  /**
   * Start index of the most recently requested page; it grows by limit per scroll load and returns
   * to 0 on each fresh query.
   */
  var offset = 0
  val limit = 20
  /**
   * Server-reported total count; the scroll listener stops paging once resultList.size reaches it.
   */
  var total = 0
  /**
   * Starts true so scrolling cannot request a page before the first result arrives; it is cleared
   * by a successful page or an error.
   */
  var isLoadLock = true
  /**
   * Single filter state shared with the filter screen; results from that screen are copied into
   * this instance field by field rather than replacing it.
   */
  val searchData = SearchModel(seriesType = -1)
  val resultList = mutableListOf<SearchResult.SeriesItem>()
  var adapter: SearchResultAdapter? = null
  private lateinit var binding: ActivitySearchResultBinding
  var genreIdx = -1 // 장르 idx (장르탭 진입시 값 넘어옴)
  var title: String? = "검색"
  var mainCode = -1
  var contentsType: String? = ""
  var genres: ArrayList<Genre>? = null
  var tag: String? = null
  var requestManager: RequestManager? = null
  lateinit var resultLauncher: ActivityResultLauncher<Intent>
  private val searchResultViewModel: SearchResultViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result)
    BFLoginAndLogoutObservable.registerObserver(this)
    requestManager = Glide.with(this)

    // When genreIdx stays -1, the screen is either a tag search or the all-genres search, decided
    // below by whether tag is null.
    genreIdx = intent.getIntExtra("genreIdx", -1)
    title = intent.getStringExtra("title")
    mainCode = intent.getIntExtra("mainCode", -1)
    contentsType = intent.getStringExtra("contentsType")
    tag = intent.getStringExtra("tag")
    if (genreIdx == -1) { //전체 장르
      genres = intent.getParcelableArrayListExtra("genres")
    }
    searchData.genreIdx = genreIdx

    val appbar = binding.searchResultAppbar
    //genreIdx 를 받는 경우 -> 장르탭애서 진입한 경우
    if (genreIdx > -1) {
      appbar.bfTitleTextview.text = getString(R.string.str_search_result_genre_title)
      binding.searchResultGenreTextview.text = title
    } else {
      if (tag != null) { //tag로 검색
        tag?.let {
          appbar.bfTitleTextview.text = strToTag(it)
          binding.searchResultFilterHeaderLayoutConstraintlayout.visibility = View.GONE
        }
      } else { //전체 장르 -> 검색으로 진입한 경우
        appbar.bfTitleTextview.text = getString(R.string.str_search_result_genre_title)
        binding.searchResultGenreTextview.text = getString(R.string.str_search_result_all_title)
      }
    }

    // 앱바 뒤로가기 버튼
    val prevBtn = appbar.bfPrevBtn
    prevBtn.setOnSingleClickListener(this) {
      finish()
    }

    // 필터 화면 이동
    val searchFilterLayout = binding.searchResultFilterLayoutConstraintlayout
    searchFilterLayout.setOnSingleClickListener(this) {
      val intent = Intent(this, SearchFilterActivity::class.java)
      if (genres != null) {
        // The genre list from the intent is only attached for the all-genres entry, since genres
        // stays null when a genreIdx was passed.
        searchData.genreSources = genres?.toList()
      }
      intent.putExtra("searchData", searchData)
      intent.putExtra("mainCode", mainCode)
      intent.putExtra("genreIdx", genreIdx)
      // resultLauncher is lateinit but is assigned by activityResult() later in onCreate, before
      // any click can reach this listener.
      resultLauncher.launch(intent)
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // 필터 초기화
    val filterReset = binding.searchResultFilterResetButton
    filterReset.setOnClickListener {
      resetFilter()
    }

    //검색결과 리스트
    val resultRecycler = binding.searchResultRecyclerview
    setSearchResultLayoutManager()
    adapter = SearchResultAdapter(requestManager!!, resultList, object :
      SearchResultAdapter.OnSearchResultListener {
      override fun onClickItem(position: Int) {
        val seriesItem = resultList[position]
        val intent = Intent(resultRecycler.context, SeriesHomeActivity::class.java)
        intent.putExtra("title", seriesItem.title)
        intent.putExtra("seriesIdx", seriesItem.seriesIdx)
        startActivity(intent)

        // Picks the log category from mainCode: 1 and 2 get their own labels, and any other value
        // falls back to the all-genres title string.
        var actionCategory = getString(R.string.str_search_result_all_title)
        when (mainCode) {
          1 -> {
            actionCategory = "웹툰"
          }
          2 -> {
            actionCategory = "웹소설"
          }
        }

        // AI 로그 - genre
        BFAILog.getInstance().sendClickLog(
          this@SearchResultActivity,
          "genre",
          listOf("작품목록", actionCategory, "작품"),
          seriesItem.seriesIdx,
          null,
          JSONObject(mapOf( "groupName" to (title?.let { "$title 장르" }?:"전체"))).toString()
        )
      }
    })
    resultRecycler.setAdapter(adapter)
    // Placeholder rows are shown until onSearchResult or onEmptyResult calls unVeil.
    resultRecycler.addVeiledItems(15)
    resultRecycler.veil()


    resultRecycler.getRecyclerView().addOnScrollListener(object :
      RecyclerView.OnScrollListener() { //리사이클러뷰 스크롤 시

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalCount = resultList.size
        // The cast also holds on tablets because GridLayoutManager extends LinearLayoutManager.
        val layoutManager: LinearLayoutManager =
          recyclerView.getLayoutManager() as LinearLayoutManager
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

        if (totalCount >= total) return //더이상 게시글이 없는 경우 stop
        // Prefetches eight rows early: with 20 items loaded and total 57, reaching position 12
        // requests offset 20.
        if (lastVisibleItemPosition >= totalCount - 8
          && !isLoadLock
        ) { //리사이클러뷰가 마지막 위치에 도달한 경우
          // The offline check returns before the lock is taken and offset is advanced, so a later
          // scroll can retry the same page.
          if (!BFNetworkTypeCheckManager.isNetworkConnected(this@SearchResultActivity)) return
          isLoadLock = true
          offset += limit

          val searchParam: MutableMap<String, Any> = mutableMapOf(
            "mainCode" to mainCode,
            "sortType" to searchData.sortType,
            "offset" to offset,
            "limit" to limit
          )

          // The genres list is only sent for the all-genres screen; a genre tab sends genreIdx
          // instead.
          if (genreIdx == -1) { // 전체 장르
            val genres = searchData.genres
            if (genres.isNotEmpty()) {
              searchParam["genres"] = genres.joinToString(",")
            }
          }
          val seriesType = searchData.seriesType
          // A null or negative seriesType, or a serialStatus of -1, means no filter and is left
          // out of the request.
          seriesType?.let {
            if (it > -1) {
              searchParam["seriesType"] = it
            }
          }
          if (searchData.serialStatus > -1) {
            searchParam["serialStatus"] = searchData.serialStatus
          }
          val options = searchData.options
          if (options.isNotEmpty()) {
            searchParam["options"] = options.joinToString(",")
          }
          if (genreIdx > -1) {
            searchParam["genreIdx"] = genreIdx
            searchResultViewModel.getGenreSeriesSearchList(searchParam) // 장르탭(전체 제외) 데이터 로드
          } else {
            searchParam["genreIdx"] = -1
            searchParam["mainCode"] = mainCode
            searchResultViewModel.getGenreSeriesSearchList(searchParam) //장르탭(전체) 데이터 로드
          }
        }
      }
    })

    activityResult()
    loadData()
    setObservers()
  }

  // 필터 리턴값 받아오기
  private fun activityResult() {
    // Registered in onCreate because result launchers must be registered before the activity is
    // started.
    resultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 99) {
          // Resetting offset makes the next success replace resultList instead of appending to it.
          offset = 0
          result.data?.let {
            val search = it.getParcelableExtra<SearchModel>("searchData")
            search?.let {
              searchData.sortType = it.sortType
              searchData.genres = it.genres
              searchData.seriesType = it.seriesType
              searchData.serialStatus = it.serialStatus
              searchData.options = it.options
            }
          }
          // The badge reflects the filter state after copying, so a filter set back to defaults
          // hides it.
          val isFilterChanged = isFilter()
          if (isFilterChanged) {
            binding.searchResultFilterBadgeIconView.visibility = View.VISIBLE
          } else {
            binding.searchResultFilterBadgeIconView.visibility = View.INVISIBLE
          }

          //장르탭, 전체장르 필터 적용
          val searchParam: MutableMap<String, Any> = mutableMapOf(
            "mainCode" to mainCode,
            "sortType" to searchData.sortType,
            "offset" to offset,
            "limit" to limit
          )
          if (genreIdx == -1) { // 전체 장르
            val genres = searchData.genres
            if (genres.isNotEmpty()) {
              searchParam["genres"] = genres.joinToString(",")
            }
          }
          val seriesType = searchData.seriesType
          seriesType?.let {
            if (it > -1) {
              searchParam["seriesType"] = it
            }
          }
          if (searchData.serialStatus > -1) {
            searchParam["serialStatus"] = searchData.serialStatus
          }
          val options = searchData.options
          if (options.isNotEmpty()) {
            searchParam["options"] = options.joinToString(",")
          }

          // The old list stays in resultList until the new first page arrives and onSearchResult
          // clears it.
          binding.searchResultRecyclerview.veil()
          if (genreIdx > -1) {
            searchParam["genreIdx"] = genreIdx
            searchResultViewModel.getGenreSeriesSearchList(searchParam) // 장르탭(전체 제외) 데이터 로드
          } else {
            searchParam["genreIdx"] = -1
            searchParam["mainCode"] = mainCode
            searchResultViewModel.getGenreSeriesSearchList(searchParam) //장르탭(전체) 데이터 로드
          }
        }
      }
  }

  // ViewModel observers
  private fun setObservers() {
    // Collection is suspended while the activity is below STARTED and resumes when it is started
    // again.
    lifecycleScope.launchWhenStarted {
      searchResultViewModel.genreSeriesSearchList.collect { result ->
        when (result) {
          is BFResult.Loading -> {
          }
          is BFResult.Success -> {
            result.data.result?.let {
              with(it) {
                //검색 결과
                if (isNotEmpty()) {
                  // The list is wrapped together with its page info so onSearchResult can update
                  // total from page.totalCount.
                  onSearchResult(GenreSearchVO(it, result.data.page))
                } else {
                  onEmptyResult()
                }
              }
            }
          }
          else -> {
            // Anything other than Loading or Success is handed to the shared error handler.
            // A failed page is rolled back so scrolling can request it again.
            if (offset >= limit) offset -= limit
            isLoadLock = false
            baseViewModel.apiResultError(result)
          }
        }
      }
    }
  }

  /**
   * The first request ignores the filter fields and always asks for sortType 1; resetFilter reuses
   * it after clearing those fields.
   */
  private fun loadData() {
    offset = 0
    val searchParam: MutableMap<String, Any> = mutableMapOf(
      "sortType" to 1,//진입시 항상 1로 고정
      "mainCode" to mainCode,
      "offset" to offset,
      "limit" to limit
    )
    if (genreIdx > -1) {
      searchParam["genreIdx"] = genreIdx
      searchResultViewModel.getGenreSeriesSearchList(searchParam) // 장르탭(전체 제외) 데이터 로드
    } else {
      searchParam["genreIdx"] = -1
      searchResultViewModel.getGenreSeriesSearchList(searchParam) //장르탭(전체) 데이터 로드
    }
  }

  // search data
  fun onSearchResult(searchResultVO: GenreSearchVO) {
    // total is kept unchanged when the response has no page or no totalCount.
    searchResultVO.page?.let {
      it.totalCount?.let { totalCount ->
        total = totalCount
      }
    }

    showEmptyView(false)
    // Offset 0 means a fresh query, so the list is replaced; any later page is appended, e.g.
    // offset 20 adds rows 20 to 39.
    if (offset == 0) {
      resultList.clear()
    }
    resultList.addAll(searchResultVO.list)
    binding.searchResultRecyclerview.unVeil()
    notifyDataSetChanged()
    isLoadLock = false
  }

  // empty search data
  fun onEmptyResult() {
    // An empty later page leaves the loaded rows on screen; only an empty first page clears the
    // list and shows the empty view.
    if (offset == 0) {
      total = 0
      showEmptyView(true)
      resultList.clear()
      notifyDataSetChanged()
    }

    binding.searchResultRecyclerview.unVeil()
  }

  private fun notifyDataSetChanged() {
    // Does nothing while the adapter has not been created yet.
    adapter?.let {
      adapter?.notifyDataSetChanged()
    }
  }

  // 결과가 없을 때 empty view 표시
  private fun showEmptyView(isShow: Boolean) {
    if (isShow) {
      binding.searchResultNotFoundLayoutConstraintlayout.visibility = View.VISIBLE
      binding.searchResultRecyclerview.visibility = View.GONE
      // With active filters, the empty view offers the reset button and a filter-specific message;
      // otherwise it hides the button.
      if (isFilter()) {
        binding.searchResultFilterResetButton.visibility = View.VISIBLE
        binding.searchResultNotFoundTextview.text = "필터 적용 시, 해당하는 작품이 없습니다."
      } else {
        binding.searchResultFilterResetButton.visibility = View.GONE
        binding.searchResultNotFoundTextview.text = "검색 결과가 없습니다."
      }
    } else {
      binding.searchResultNotFoundLayoutConstraintlayout.visibility = View.GONE
      binding.searchResultRecyclerview.visibility = View.VISIBLE
      // The message is set back to the default text so a later empty result without filters starts
      // from it.
      binding.searchResultNotFoundTextview.text = "검색 결과가 없습니다."
    }
  }

  // 필터 on/off
  private fun isFilter(): Boolean {
    // Any field that differs from the defaults set by resetFilter counts as an active filter.
    if (searchData.sortType != 1) {
      return true
    }
    if (searchData.serialStatus != -1) {
      return true
    }
    if (searchData.genres.isNotEmpty()) {
      return true
    }
    val seriesType = searchData.seriesType
    // A null seriesType is not equal to -1, so it also counts as an active filter.
    if (seriesType != -1) {
      return true
    }
    if (searchData.options.isNotEmpty()) {
      return true
    }
    return false
  }

  // 필터 데이터 초기화
  private fun resetFilter() {
    searchData.sortType = 1
    searchData.serialStatus = -1
    // genres and options are cleared in place, so the lists inside the shared searchData object
    // are emptied.
    searchData.genres.clear()
    searchData.seriesType = -1
    searchData.options.clear()
    binding.searchResultFilterBadgeIconView.visibility = View.INVISIBLE
    binding.searchResultFilterResetButton.visibility = View.GONE

    loadData()
  }

  /**
   * Prefixes the tag for the title bar, for example "abc" becomes "#abc".
   */
  private fun strToTag(str: String) = StringBuilder().append("#").append(str).toString()

  /**
   * Both login-state changes drop the filters and reload the first page.
   */
  override fun onLoggedOut() {
    resetFilter()
  }

  override fun onLogined() {
    resetFilter()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters the observer added in onCreate so the observable no longer calls this activity
    // after it is destroyed.
    BFLoginAndLogoutObservable.unregisterObserver(this)
  }

  /**
   * Tablets get a two-column grid and phones get a single column; the scroll listener works with
   * both because both are linear layout managers.
   */
  private fun setSearchResultLayoutManager() {
    if (BFUtils.isTablet(this)) {
      binding.searchResultRecyclerview.setLayoutManager(GridLayoutManager(this, 2))
    } else {
      binding.searchResultRecyclerview.setLayoutManager(LinearLayoutManager(this))
    }
  }
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Checks the device again so the column count matches the current configuration.
    setSearchResultLayoutManager()
  }
}
