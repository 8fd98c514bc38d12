/*
 * Runs the search tab: a text field with history and keyword suggestions, a two-way type switch
 * held in mainCode (1 pairs with the webtoon button and webtoonData, 2 with the novel button and
 * novelData), a filter screen, and one container, searchContentFragment, that shows one child
 * fragment at a time. User actions build query maps and send them to SearchPresenterImpl, which
 * answers through the SearchView.View callbacks; each callback caches data and swaps the child
 * fragment (main, history, result or empty). The handlers share mKeyword, mainCode, the searchData
 * filters and the paging fields OFFSET, LIMIT, TOTAL and isMoreLoad. A null mKeyword means no
 * keyword search is active, so type switches and the cancel button fall back to the cached main
 * data. The visibility of searchTextCancelButton marks edit mode for the back key and the
 * scroll-to-top handler.
 */
package com.sybenex.android.buff.fragment.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SearchFilterActivity
import com.sybenex.android.buff.adapter.SearchTextAdapter
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.fragment.search.EmptySearchFragment
import com.sybenex.android.buff.fragment.search.MainSearchFragment
import com.sybenex.android.buff.fragment.search.SearchHistoryFragment
import com.sybenex.android.buff.fragment.search.SearchResultFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnBackPressedListener
import com.sybenex.android.buff.model.data.SearchModel
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.vo.KeywordVO
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.presenterimpl.SearchPresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.view.SearchView
import com.skydoves.androidveil.VeilLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 탭 검색
 */
class SearchTabFragment : BaseFragment(), SearchView.View, OnBackPressedListener {
  /**
   * Page size sent as "limit" in every paged request; OFFSET moves by this step, so the third page
   * is requested with offset 20 and limit 10.
   */
  private val LIMIT = 10
  /**
   * Offset of the last page requested. It is reset to 0 before each new keyword, type or filter
   * search, raised by LIMIT before a scroll load, and lowered again by onfailure.
   */
  private var OFFSET = 0
  /**
   * Total match count from the last result page. The scroll listener stops paging once
   * searchResultList.size reaches it, and because it starts at 0, no page is loaded before the
   * first result arrives.
   */
  private var TOTAL = 0
  private var items: List<String> = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")

  /**
   * Root view inflated in onCreateView; the callbacks below read it through mView and also through
   * view!!.
   */
  private var mView: View? = null

  /**
   * Replaced on every onCreateView after the previous instance is unsubscribed; all network and
   * history requests go through it and come back through the SearchView.View callbacks.
   */
  private var presenter: SearchPresenterImpl? = null
  private var requestManager: RequestManager? = null

  private var fm: FragmentManager? = null
  private var db: BFDatabase? = null

  private var inputManager: InputMethodManager? = null

  /**
   * Child fragments swapped into searchContentFragment by replace; all but emptySearchFragment are
   * built once in initEvent, and emptySearchFragment is rebuilt on each onEmptyResult.
   */
  private var searchHistoryFragment: SearchHistoryFragment? = null
  private var mainSearchFragment: MainSearchFragment? = null
  private var emptySearchFragment: EmptySearchFragment? = null
  private var searchResultFragment: SearchResultFragment? = null

  /**
   * Copy of the last list from onSearchHistoryList; onRemoveHistoryItem indexes it by adapter
   * position, so it must hold the same items in the same order as the list given to
   * searchHistoryFragment.
   */
  private var historyList = mutableListOf<SearchHistory>()
  private var keywordList = mutableListOf<KeywordVO.KeywordItem>()
  /**
   * All result pages loaded for the current search; onSearchResult clears it when OFFSET is 0 and
   * appends otherwise, and its size is compared with TOTAL to decide whether to page.
   */
  private var searchResultList = mutableListOf<SearchResult.SeriesItem>()

  /**
   * Current filters. sortType 1, serialStatus -1 and empty options are the defaults that isFilter
   * counts as unfiltered; the object is handed to SearchFilterActivity and its fields are
   * overwritten from the result.
   */
  private var searchData = SearchModel(sortType = 1, serialStatus = -1)

  /**
   * 1 selects the webtoon button and webtoonData, any other value the novel side; initEvent sets
   * it from the saved search type before onCreateView's first getSearch call.
   */
  private var mainCode: Int = 1
  private var limit: Int = 10
  private var offset: Int = 0
  /**
   * Read-only view of mKeyword; null means no keyword search is active.
   */
  private val keyword: String? get() = mKeyword
  private var mKeyword: String? = null
  /**
   * Main-screen data for each type, cached by onSearchMain(webtoonData, novelData) and
   * onUpdateRecommend so the cancel button and type switches can show it without a new request.
   */
  private var webtoonData: Search? = null
  private var novelData: Search? = null

  /**
   * Set when a scroll page request goes out so later scroll events don't send duplicates; cleared
   * by a type switch, by onfailure, and by onSearchResult when the page has contents.
   */
  private var isMoreLoad = false

  /**
   * Holds the scroll-to-top bus subscription; cleared at the start of onCreateView so a recreated
   * view keeps only one, and again in onDestroy.
   */
  private val subscriptions: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  /**
   * Order matters here: the old subscription and presenter are dropped, a new presenter is made,
   * initLayout and initEvent wire the views and set mainCode from the saved type, the veil is
   * shown, and only then are the main data and keyword list requested for that mainCode.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    mView = inflater.inflate(com.sybenex.android.buff.R.layout.fragment_tab_search, container, false)

    subscriptions.clear()

    presenter?.unsubscribe()
    requestManager = Glide.with(requireContext())
    presenter = SearchPresenterImpl(this)

    db = BFDatabase.getInstance(requireContext())

    context?.let {
      inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    mView?.let {
      initLayout(it)
      initEvent(it)
    }

    // The skeleton veil stays up until one of the onSearchMain overloads unveils and hides it.
    mView!!.findViewById<VeilLayout>(com.sybenex.android.buff.R.id.veilLayout).veil()

    presenter?.getSearch(context, mainCode)
    presenter?.getKeywordList(context)

    // Scroll-to-top requests from the app bus. The next filter lets through only bundles for tab
    // index 1 that are marked as the current tab, and throttleFirst keeps only the first of those
    // within 300 ms.
    val disposable: Disposable = RxBase.subscribeChangedContents()
      .filter {
        return@filter it.type == RxBase.ContentType.SCROLL_TOP
      }
      .filter {
        val bundle = it.arguments
        return@filter bundle != null && bundle["tabIndex"] == 1 && bundle["isCurrentTab"] as Boolean
      }
      .throttleFirst(300, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // The cancel text button is visible while the user is editing a search, so scroll-to-top
        // is skipped in that mode.
        if (mView?.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton)?.visibility != View.VISIBLE) {
          mView?.findViewById<NestedScrollView>(com.sybenex.android.buff.R.id.searchTopScrollView)?.scrollTo(0, 0)
        }
      }
    subscriptions.add(disposable)

    context?.let { BFGALog.sendGASearchLog(context = it) }

    return mView
  }

  /**
   * When the tab is shown again it logs the visit and asks for fresh recommendations, which come
   * back through onUpdateRecommend; when hidden it only closes the keyboard.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)

    if (!hidden) {
      context?.let { BFGALog.sendGASearchLog(context = it) }
      presenter?.getUpdateRecommend(context)
    } else {
      inputManager?.hideSoftInputFromWindow(
        view!!.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).windowToken,
        0
      )
    }
  }

  /**
   * Sets the starting header state: back button hidden, title set but hidden until the scroll
   * listener passes 35dp, no toolbar background, type switch shown and all cancel controls hidden.
   */
  private fun initLayout(contentView: View) {
    contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.bf_prev_btn).visibility = View.INVISIBLE

    contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.bf_title_textview).text = "검색"
    contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.bf_title_textview).visibility = View.GONE

    contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<Toolbar>(com.sybenex.android.buff.R.id.bfBaseToolbar).background = null

    contentView.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.VISIBLE

    contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).visibility = View.GONE
    contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).visibility = View.GONE

    contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchCancelDivisionLineView).visibility = View.GONE
  }

  /**
   * Creates the child fragments, attaches every listener, then applies the saved search type; the
   * listeners capture contentView and read shared fields when they fire, not when they are
   * attached.
   */
  private fun initEvent(contentView: View) {
    mainSearchFragment = MainSearchFragment()
    searchHistoryFragment = SearchHistoryFragment()
    searchHistoryFragment?.setListener(object : SearchTextAdapter.OnSearchTextListener {
      override fun onRemoveHistoryItem(position: Int) {
        // The idx of the item at this position in historyList is what the presenter deletes;
        // onSearchHistoryActions then reloads the list.
        presenter?.removeSearchHistoryItem(contentView.context, historyList[position].idx!!)
      }

      override fun onRemoveHistoryAll() {
        presenter?.removeAllSearchHistory(contentView.context)
      }

      // Picking a suggested or past keyword starts a new search: the keyword is saved to history,
      // the filters go back to defaults, OFFSET goes to 0, and a veiled, emptied result fragment
      // is shown while the first page loads.
      override fun onClickKeyword(keyword: String) {
        mKeyword = keyword
        mView?.let {
          it.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).setText(keyword)
          // Clearing focus on the root also clears the text field's focus, so the history screen
          // is left.
          it.clearFocus()
        }

        contentView.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon).visibility = View.INVISIBLE

        presenter?.addSearchHistoryItem(
          contentView.context,
          SearchHistory(null, keyword, System.currentTimeMillis(), System.currentTimeMillis())
        )

        // The result fragment is emptied and veiled before the request so results from the earlier
        // search don't show while the new ones load.
        searchResultFragment?.let {
          it.updateSearchResultList(emptyList())
          it.veil()

          val fragmentTransaction = childFragmentManager.beginTransaction()
          fragmentTransaction?.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)?.commitAllowingStateLoss()
        }

        // Same defaults as the searchData field, so isFilter reports false and the badge hidden
        // above matches.
        searchData.serialStatus = -1
        searchData.sortType = 1
        searchData.options.clear()
        OFFSET = 0

        // serialStatus and options are left out of this map because they were just reset to their
        // defaults.
        this@SearchTabFragment.let {
          presenter?.getKeywordSearch(
            contentView.context, mutableMapOf(
              Pair("mainCode", it.mainCode),
              Pair("searchType", 1),
              Pair("keyword", keyword),
              Pair("sortType", 1),
              Pair("offset", it.OFFSET),
              Pair("limit", it.LIMIT)
            )
          )
        }
      }
    })
    searchResultFragment = SearchResultFragment()

    // Opens SearchFilterActivity with the current filters and type. Context has no
    // startActivityForResult, so the call inside run resolves to the fragment's own method and the
    // result comes to onActivityResult below; the context is then cast to Activity for the fade
    // transition.
    contentView.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchFilterLayout).setOnClickListener {
      BFGAClickLog.sendGAClickSearchLog(context = contentView.context, title = "필터")
      contentView.context.run {
        startActivityForResult(Intent(this, SearchFilterActivity::class.java).apply {
          putExtra("searchData", searchData)
          putExtra("mainCode", mainCode)
          putExtra("isKeyword", true)
        }, 0)

        (this as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
      }
    }

    // Each tap passes through RxBase.clickNetworkObservable, and the handler runs only for what
    // that observable emits. It selects type 1, saves index 0, and either re-runs the active
    // keyword search from offset 0 with the current filters or, with no keyword, shows the cached
    // main data through onSearchMain.
    contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
      .run {
        RxView
          .clicks(this)
          .flatMap { RxBase.clickNetworkObservable(contentView.context) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            BFGAClickLog.sendGAClickSearchLog(context = contentView.context, title = "웹툰")
            UserPreference.setSearchTypeIndex(requireContext(), 0)
            mainCode = 1
            isMoreLoad = false

            searchData.mainCode = 1

            // Stays false when there is no keyword, which sends the handler to onSearchMain
            // instead of a search request.
            var update = false

            keyword?.let { keyword ->
              searchResultFragment?.let {
                it.updateSearchResultList(emptyList())
                it.veil()

                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction?.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)?.commitAllowingStateLoss()
              }

              OFFSET = 0

              presenter?.let { presenter ->
                update = true

                val map = mutableMapOf(
                  Pair("mainCode", mainCode),
                  Pair("searchType", searchData.searchType),
                  Pair("keyword", keyword),
                  Pair("sortType", searchData.sortType),
                  Pair("offset", OFFSET),
                  Pair("limit", LIMIT)
                )
                // Optional keys are added only when set: serialStatus only above -1, and options
                // as one comma-joined string, so two entries a and b are sent as "a,b".
                if (searchData.serialStatus > -1)
                  map["serialStatus"] = searchData.serialStatus
                if (searchData.options.isNotEmpty())
                  map["options"] = searchData.options.joinToString(",")

                presenter.getKeywordSearch(contentView.context, map)
              }
            }

            if (!update) {
              onSearchMain()
            }

            // Moves the selection underline by anchoring its start and end to the webtoon button;
            // requestLayout applies the new constraints.
            contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams =
              (contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).id
                endToEnd = contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).id
              }
            contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).requestLayout()

            // The selected type is drawn in grey_10 bold and the other in grey_08 regular; the
            // novel handler and the saved-type block below use the same pairs the other way round.
            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
              .setTextColor(ContextCompat.getColor(contentView.context, com.sybenex.android.buff.R.color.grey_10))
            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
              .typeface = ResourcesCompat.getFont(contentView.context, com.sybenex.android.buff.R.font.spoqa_han_sans_bold)

            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
              .setTextColor(ContextCompat.getColor(contentView.context, com.sybenex.android.buff.R.color.grey_08))
            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
              .typeface = ResourcesCompat.getFont(contentView.context, com.sybenex.android.buff.R.font.spoqa_han_sans_regular)
          }
      }

    // Same flow as the webtoon handler with mainCode 2 and saved index 1.
    contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
      .run {
        RxView
          .clicks(this)
          .flatMap { RxBase.clickNetworkObservable(contentView.context) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            BFGAClickLog.sendGAClickSearchLog(context = contentView.context, title = "웹소설")
            UserPreference.setSearchTypeIndex(requireContext(), 1)
            isMoreLoad = false

            mainCode = 2

            searchData.mainCode = 2

            var update = false

            keyword?.let { keyword ->
              searchResultFragment?.let {
                it.updateSearchResultList(emptyList())
                it.veil()

                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction?.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)?.commitAllowingStateLoss()
              }

              presenter?.let { presenter ->
                OFFSET = 0

                update = true

                val map = mutableMapOf(
                  Pair("mainCode", mainCode),
                  Pair("searchType", searchData.searchType),
                  Pair("keyword", keyword),
                  Pair("sortType", searchData.sortType),
                  Pair("offset", OFFSET),
                  Pair("limit", LIMIT)
                )
                if (searchData.serialStatus > -1)
                  map["serialStatus"] = searchData.serialStatus
                if (searchData.options.isNotEmpty())
                  map["options"] = searchData.options.joinToString(",")

                presenter.getKeywordSearch(contentView.context, map)
              }

            }

            if (!update) {
              onSearchMain()
            }

            val layout = contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView)

            layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
              startToStart = contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).id
              endToEnd = contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).id
            }

            contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).requestLayout()

            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
              .setTextColor(ContextCompat.getColor(contentView.context, com.sybenex.android.buff.R.color.grey_10))
            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
              .typeface = ResourcesCompat.getFont(contentView.context, com.sybenex.android.buff.R.font.spoqa_han_sans_bold)

            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
              .setTextColor(ContextCompat.getColor(contentView.context, com.sybenex.android.buff.R.color.grey_08))
            contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
              .typeface = ResourcesCompat.getFont(contentView.context, com.sybenex.android.buff.R.font.spoqa_han_sans_regular)
          }
      }

    // Gaining focus enters edit mode: the history fragment replaces the content, the history list
    // is requested, the type switch is hidden and the cancel text button is shown, which
    // onBackPressed and the scroll-to-top handler read as the edit-mode flag.
    contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText)
      .setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
          val fragmentTransaction = childFragmentManager.beginTransaction()
          fragmentTransaction.replace(com.sybenex.android.buff.R.id.searchContentFragment, searchHistoryFragment!!)
            .commitAllowingStateLoss()

          presenter?.getSearchHistoryList(contentView.context)

          contentView.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.GONE
          contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).visibility = View.VISIBLE
        }
      }

    // Focus is cleared for any editor action, but a search runs and true is returned only for
    // IME_ACTION_SEARCH; other actions return false. An empty field still gives a non-null
    // keyword, the empty string.
    contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText)
      .setOnEditorActionListener { textView, actionid, keyEvent ->
        var action = false
        mView?.clearFocus()

        if (actionid == EditorInfo.IME_ACTION_SEARCH) {
          mKeyword = textView.text.toString()

          presenter?.addSearchHistoryItem(
            contentView.context,
            SearchHistory(null, textView.text.toString(), System.currentTimeMillis(), System.currentTimeMillis())
          )

          // Shows the result fragment emptied and veiled before the first page is requested, as
          // the keyword-click path does.
          searchResultFragment?.let {
            it.updateSearchResultList(emptyList())
            it.veil()

            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction?.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)?.commitAllowingStateLoss()
          }
          contentView.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon).visibility = View.INVISIBLE
          // Filters go back to their defaults for every typed search, matching the badge hidden
          // just above.
          searchData.serialStatus = -1
          searchData.sortType = 1
          searchData.options.clear()
          OFFSET = 0

          keyword?.let { keyword ->
            this@SearchTabFragment.let {

              presenter?.getKeywordSearch(
                contentView.context, mutableMapOf(
                  Pair("mainCode", it.mainCode),
                  Pair("searchType", 1),
                  Pair("keyword", keyword),
                  Pair("sortType", 1),
                  Pair("offset", it.OFFSET),
                  Pair("limit", it.LIMIT)
                )
              )
            }
          }

          // Logs the search action with the keyword that was just read from the field.
          BFMapLog.sendMapLog(contentView.context, "action_search", "action", keyword)

          action = true
        }

        return@setOnEditorActionListener action
      }

    // Non-empty text shows both cancel buttons and the divider; empty text hides only the round
    // button and divider, so the text cancel button and edit mode remain until it is tapped.
    contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText)
      .addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          s?.let {
            if (it.isNotEmpty()) {
              contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).visibility = View.VISIBLE
              contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).visibility = View.VISIBLE
              contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchCancelDivisionLineView).visibility = View.VISIBLE
            } else {
              contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).visibility = View.GONE
              contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchCancelDivisionLineView).visibility = View.GONE
            }
          }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
      })

    // Leaves edit mode: clears the keyword and text, hides the cancel controls, badge and
    // keyboard, then shows the cached main data for the current type or requests it when none is
    // cached yet, and restores the type labels without the counts that results add.
    contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).setOnClickListener {
      contentView.requestFocus()

      mKeyword = null

      contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).text?.clear()

      contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).visibility = View.GONE
      contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).visibility = View.GONE
      contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchCancelDivisionLineView).visibility = View.GONE
      contentView.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon).visibility = View.INVISIBLE

      BFLayoutUtils.hideKeyboard(requireContext(), contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText))

      if (mainCode == 1) {
        if (webtoonData != null) {
          onSearchMain()
        } else {
          presenter?.getSearch(contentView.context, mainCode)
        }
      } else {
        if (novelData != null) {
          onSearchMain()
        } else {
          presenter?.getSearch(contentView.context, mainCode)
        }
      }

      contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).text = "웹툰"
      contentView.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).text = "웹소설"
    }

    // Clears the text but stays in edit mode: the field gets focus back and the keyboard is
    // reopened; mKeyword is cleared so a type switch no longer re-runs the old search.
    contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).setOnClickListener {
      mKeyword = null
      contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).text?.clear()
      contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).requestFocus()
      contentView.findViewById<AppCompatButton>(com.sybenex.android.buff.R.id.searchRoundCancelButton).visibility = View.GONE
      contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchCancelDivisionLineView).visibility = View.GONE
      var inputManager = contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputManager.showSoftInput(
        contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText),
        0
      )
    }

    // The header is kept sticky by moving its y in the scroll listener below.
    val headerLayout = contentView.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.header_view)

    // translationZ keeps the header drawn above the scrolling content; it is only set from API 21.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      contentView.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.header_view).translationZ = 1f
    }

    // Header's resting y, captured on the first scroll event and kept by the listener's closure;
    // while it reads 0 it is captured again on each event.
    var posY = 0f

    contentView.findViewById<NestedScrollView>(com.sybenex.android.buff.R.id.searchTopScrollView)
      .setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
        inputManager?.hideSoftInputFromWindow(
          contentView.findViewById<AppCompatEditText>(com.sybenex.android.buff.R.id.searchEditText).windowToken,
          0
        )

        if (posY == 0F)
          posY = headerLayout.y

        // Past 35dp of scroll the title and the bottom-line toolbar background appear, and they
        // are removed again below that point.
        if (scrollY.toFloat() >= BFLayoutUtils.dpToPx(contentView.context, 35f)) {
          contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.bf_title_textview).visibility = View.VISIBLE
          contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<Toolbar>(com.sybenex.android.buff.R.id.bfBaseToolbar).background =
            ContextCompat.getDrawable(contentView.context, R.drawable.nbt_layout_bottom_line)
        } else {
          contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.bf_title_textview).visibility = View.GONE
          contentView.findViewById<View>(com.sybenex.android.buff.R.id.searchAppbar).findViewById<Toolbar>(com.sybenex.android.buff.R.id.bfBaseToolbar).background = null
        }

        // Pins the header 50dp below the top of the scrolled area once it would scroll past that
        // point. With posY 400px and 50dp as 150px, scrollY 250 gives y 400, with no jump, and
        // scrollY 300 gives y 450.
        if (scrollY.toFloat() >= posY - BFLayoutUtils.dpToPx(contentView.context, 50f))
          headerLayout.y = scrollY.toFloat() + BFLayoutUtils.dpToPx(contentView.context, 50f)
        else
          headerLayout.y = posY

        // 더 불러올 데이터가 있는지 확인한다.
        if (searchResultList.size >= TOTAL)
          // Before any result TOTAL is 0, so this returns and no page is loaded.
          return@setOnScrollChangeListener

        // A page is requested when the container's y plus the current scroll plus the screen
        // height from getScreenDp (0 when null) passes the container height minus 100. For example
        // y 600, scrollY 1200 and screen 800 give 2600, which is more than a height of 2650 minus
        // 100.
        val v = contentView.findViewById<FrameLayout>(com.sybenex.android.buff.R.id.searchContentFragment)
        val location = v!!.y + contentView.findViewById<NestedScrollView>(com.sybenex.android.buff.R.id.searchTopScrollView).scrollY

        if (location + (BFLayoutUtils.getScreenDp(contentView.context)?.y ?: 0f) > v.height - 100
          && !isMoreLoad) {
          // 네트워크 연결 체크
          if (!BFNetworkTypeCheckManager.isNetworkConnected(contentView.context)) {
            return@setOnScrollChangeListener
          }

          // Paging runs only while a SearchResultFragment is among the child fragments.
          val f = childFragmentManager.fragments.firstOrNull { it is SearchResultFragment }
            ?: return@setOnScrollChangeListener

          // Set before the request is built, so scroll events arriving until onSearchResult or
          // onfailure don't send another page.
          isMoreLoad = true
          val k = keyword ?: return@setOnScrollChangeListener

          // OFFSET is raised before the request, from 0 to 10 for the second page; onfailure
          // lowers it again if the request fails.
          presenter?.let { presenter ->
            OFFSET += LIMIT

            val map = mutableMapOf(
              Pair("mainCode", mainCode),
              Pair("searchType", 1),
              Pair("keyword", k),
              Pair("sortType", searchData.sortType),
              Pair("offset", OFFSET),
              Pair("limit", LIMIT)
            )

            if (searchData.serialStatus > -1)
              map["serialStatus"] = searchData.serialStatus
            if (searchData.options.isNotEmpty())
              map["options"] = searchData.options.joinToString(",")

            presenter.getKeywordSearch(f.context, map)
          }
        }
      }

    // Applies the saved search type: 0 selects type 1 and 1 selects type 2, each with its
    // underline and text styles; any other value leaves mainCode and the buttons as they are.
    when (UserPreference.getSearchTypeIndex(requireContext())) {
      0 -> {
        mainCode = 1
        searchData.mainCode = mainCode

        mView?.let {
          it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams =
            (it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams as ConstraintLayout.LayoutParams).apply {
              startToStart = it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).id
              endToEnd = it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).id
            }
          it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).requestLayout()


          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
            .setTextColor(ContextCompat.getColor(requireContext(), com.sybenex.android.buff.R.color.grey_10))
          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
            .typeface = ResourcesCompat.getFont(requireContext(), com.sybenex.android.buff.R.font.spoqa_han_sans_bold)

          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
            .setTextColor(ContextCompat.getColor(requireContext(), com.sybenex.android.buff.R.color.grey_08))
          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
            .typeface = ResourcesCompat.getFont(requireContext(), com.sybenex.android.buff.R.font.spoqa_han_sans_regular)
        }
      }

      1 -> {
        mainCode = 2
        searchData.mainCode = mainCode

        mView?.let {
          it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams =
            (it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).layoutParams as ConstraintLayout.LayoutParams).apply {
              startToStart = it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).id
              endToEnd = it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).id
            }
          it.findViewById<View>(com.sybenex.android.buff.R.id.searchSeriesTypeSelectedLineView).requestLayout()

          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
            .setTextColor(ContextCompat.getColor(requireContext(), com.sybenex.android.buff.R.color.grey_10))
          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton)
            .typeface = ResourcesCompat.getFont(requireContext(), com.sybenex.android.buff.R.font.spoqa_han_sans_bold)

          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
            .setTextColor(ContextCompat.getColor(requireContext(), com.sybenex.android.buff.R.color.grey_08))
          it.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton)
            .typeface = ResourcesCompat.getFont(requireContext(), com.sybenex.android.buff.R.font.spoqa_han_sans_regular)
        }
      }
    }
  }

  /**
   * Called when a search finds nothing. It scrolls to the top, shows the per-type counts on the
   * buttons, empties the result fragment, and shows a new EmptySearchFragment given the cached
   * main data for the current type and whether filters are set; the filter layout stays visible so
   * filters can be changed.
   */
  override fun onEmptyResult(webtoonCount: Int, novelCount: Int) {
    view!!.findViewById<NestedScrollView>(com.sybenex.android.buff.R.id.searchTopScrollView).scrollTo(0, 0)

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.VISIBLE

    BFLayoutUtils.hideKeyboard(requireContext(), view!!.findViewById<View>(com.sybenex.android.buff.R.id.searchEditText))

    mView?.apply {
      findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).run {
        text = "웹툰 $webtoonCount"
      }
      findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).run {
        text = "웹소설 $novelCount"
      }
    }

    searchResultFragment?.let {
      it.updateSearchResultList(emptyList())
    }

    emptySearchFragment = EmptySearchFragment()
    emptySearchFragment?.setListener(object : EmptySearchFragment.EmptySearchListener {
      // Resetting filters from the empty screen returns searchData to its defaults and re-runs the
      // keyword search for the first page with a literal offset 0 and limit 10.
      override fun onClickFilterReset() {
        mView?.clearFocus()

        searchResultFragment?.let {
          it.updateSearchResultList(emptyList())
          it.veil()

          val fragmentTransaction = childFragmentManager.beginTransaction()
          fragmentTransaction?.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)?.commitAllowingStateLoss()
        }

        mView?.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon)?.visibility = View.INVISIBLE
        searchData.serialStatus = -1
        searchData.sortType = 1
        searchData.options.clear()

        this@SearchTabFragment.let { f ->

          keyword?.let { keyword ->
            presenter?.getKeywordSearch(
              f.context, mutableMapOf(
                Pair("mainCode", mainCode),
                Pair("searchType", searchData.searchType),
                Pair("keyword", keyword),
                Pair("sortType", searchData.sortType),
                Pair("offset", 0),
                Pair("limit", 10)
              ).apply {
                // Options were just cleared, so only serialStatus is checked, and after the reset
                // above it is -1 and is not added.
                if (searchData.serialStatus > -1)
                  put("serialStatus", searchData.serialStatus)
              }
            )
          }
        }
      }
    })

    val fragmentTransaction = childFragmentManager.beginTransaction()

    emptySearchFragment?.let {
      val b = Bundle()
      if (mainCode == 1)
        // The empty screen gets the cached data for the current type; it is null if that type has
        // not been loaded yet.
        b.putParcelable("data", webtoonData as Parcelable?)
      else
        b.putParcelable("data", novelData as Parcelable?)

      b.putBoolean("isFilter", isFilter())

      it.arguments = b

      fragmentTransaction.replace(R.id.searchContentFragment, it)
        .commitAllowingStateLoss()
    }

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchFilterLayout).visibility = View.VISIBLE
  }

  /**
   * Shows the main fragment with the cached data for the current type, unveils and hides the
   * skeleton and hides the filter layout; used by type switches with no keyword and by the cancel
   * button when data is cached.
   */
  override fun onSearchMain() {
    super.onSearchMain()
    val data = when (mainCode) {
      1 -> webtoonData
      else -> novelData
    }

    mView?.apply {
      findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchFilterLayout).visibility = View.INVISIBLE
      findViewById<VeilLayout>(com.sybenex.android.buff.R.id.veilLayout).unVeil()
      findViewById<VeilLayout>(com.sybenex.android.buff.R.id.veilLayout).visibility = View.GONE
    }

    val fragmentTransaction = childFragmentManager.beginTransaction()

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.VISIBLE

    mainSearchFragment?.let {
      fragmentTransaction.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)
        .commitAllowingStateLoss()
      // commitAllowingStateLoss schedules the replace rather than running it, so these updates
      // reach the fragment before the transaction executes.
      it.updateMainCode(mainCode)
      it.updateData(data)
    }
  }

  /**
   * Answer to getSearch: caches both types' data, scrolls to the top, then shows the main fragment
   * for the current type as the no-argument overload does.
   */
  override fun onSearchMain(webtoonData: Search, novelData: Search) {
    view?.findViewById<NestedScrollView>(R.id.searchTopScrollView)?.scrollTo(0, 0)

    this.webtoonData = webtoonData
    this.novelData = novelData

    val data = when (mainCode) {
      1 -> webtoonData
      else -> novelData
    }

    mView?.apply {
      findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchFilterLayout).visibility = View.INVISIBLE
      findViewById<VeilLayout>(com.sybenex.android.buff.R.id.veilLayout).unVeil()
      findViewById<VeilLayout>(com.sybenex.android.buff.R.id.veilLayout).visibility = View.GONE
    }

    val fragmentTransaction = childFragmentManager.beginTransaction()

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.VISIBLE

    mainSearchFragment?.let {
      fragmentTransaction.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)
        .commitAllowingStateLoss()
      it.updateMainCode(mainCode)
      it.updateData(data)
    }
  }

  /**
   * Caches fresh recommendation data for both types, then returns early if the fragment is
   * detached; otherwise it passes the current type's data to the main and empty fragments without
   * changing which fragment is shown.
   */
  override fun onUpdateRecommend(webtoonData: Search, novelData: Search) {
    this.webtoonData = webtoonData
    this.novelData = novelData

    val data = when (mainCode) {
      1 -> webtoonData
      else -> novelData
    }

    context ?: return

    mainSearchFragment?.let {
      it.updateMainCode(mainCode)
      it.updateRecommendData(data)
    }
    emptySearchFragment?.updateRecommendData(data)
  }

  /**
   * Handles a result page: logs the keyword, records TOTAL, then merges the contents by OFFSET,
   * updates the per-type counts on the buttons and shows the result fragment with the filter
   * layout.
   */
  override fun onSearchResult(data: SearchResult) {
    context?.let { BFGALog.sendGASearchResultLog(context = it, category = keyword ?: "") }

    data.page?.totalCount?.let {
      TOTAL = it.toInt()
    }

    // An empty page returns here, before isMoreLoad is cleared and before the fragment or counts
    // are updated.
    if (data.contents.isEmpty())
      return

    isMoreLoad = false

    // The first page, with OFFSET 0, replaces the list; the next page, with OFFSET 10, appends its
    // 10 items to make 20.
    if (OFFSET == 0)
      searchResultList.clear()
    searchResultList.addAll(data.contents)

    mView?.apply {
      findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchWebtoonButton).run {
        text = "웹툰 " + data.webtoonCount
      }
      findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchNovelButton).run {
        text = "웹소설 " + data.novelCount
      }
    }

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchSeriesTypeLayout).visibility = View.VISIBLE

    BFLayoutUtils.hideKeyboard(requireContext(), view!!.findViewById<View>(com.sybenex.android.buff.R.id.searchEditText))

    val fragmentTransaction = childFragmentManager.beginTransaction()

    searchResultFragment?.let {
      fragmentTransaction.replace(com.sybenex.android.buff.R.id.searchContentFragment, it)
        .commitAllowingStateLoss()

      // The first page scrolls to the top and replaces the fragment's list; later pages are
      // appended to what is already shown.
      if (OFFSET == 0) {
        view!!.findViewById<NestedScrollView>(R.id.searchTopScrollView).scrollTo(0, 0)
        it.updateSearchResultList(data.contents)
      } else
        it.addSearchResultList(data.contents)

      // Tags the result fragment's logs with the current type and keyword.
      it.setLogValues(
        navigation = if (mainCode == 1) BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
        value = keyword ?: ""
      )
    }

    view!!.findViewById<ConstraintLayout>(com.sybenex.android.buff.R.id.searchFilterLayout).visibility = View.VISIBLE
  }

  override fun onKeywordList(list: MutableList<KeywordVO.KeywordItem>) {
    searchHistoryFragment?.updateKeywordList(list)
  }

  /**
   * historyList is refilled before the fragment is updated so position-based removal indexes the
   * list now shown.
   */
  override fun onSearchHistoryList(list: MutableList<SearchHistory>) {
    historyList.clear()
    historyList.addAll(list)

    searchHistoryFragment?.updateLatestHistory(list)
  }

  /**
   * After any history add or remove, the list is reloaded so historyList and the history fragment
   * match the stored history.
   */
  override fun onSearchHistoryActions(type: SearchPresenterImpl.SearchHistoryType) {
    presenter?.getSearchHistoryList(context)
  }

  /**
   * Undoes the OFFSET step of a failed scroll load so the next scroll asks for the same page, for
   * example 20 back to 10; the OFFSET >= LIMIT check keeps it from going below 0. isMoreLoad is
   * cleared either way.
   */
  override fun onfailure(errorCode: String?, errorMessage: String?) {
    if (isMoreLoad && OFFSET >= LIMIT)
      OFFSET -= LIMIT
    isMoreLoad = false
  }

  /**
   * In edit mode, shown by the visible cancel text button, back acts as a cancel tap and returns
   * false; otherwise it returns true.
   */
  override fun onBackPressed(): Boolean {
    if (view!!.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).visibility == View.VISIBLE) {
      view!!.findViewById<AppCompatTextView>(com.sybenex.android.buff.R.id.searchTextCancelButton).performClick()
      return false
    }

    return true
  }

  /**
   * Only resultCode 99 is handled. Sort, serial status and options are copied from the returned
   * SearchModel, the badge follows isFilter, and the active keyword search is re-run from offset
   * 0; with no keyword only the filters and badge change.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (resultCode == 99) {
      OFFSET = 0

      data?.getParcelableExtra<SearchModel>("searchData")?.let {
        searchData.sortType = it.sortType
        searchData.serialStatus = it.serialStatus
        searchData.options = it.options
      }

      if (isFilter()) {
        mView?.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon)?.visibility = View.VISIBLE
      } else {
        mView?.findViewById<View>(com.sybenex.android.buff.R.id.filterBadgeIcon)?.visibility = View.INVISIBLE
      }

      keyword?.let { k ->
        presenter?.let { p ->
          val map = mutableMapOf(
            Pair("mainCode", mainCode),
            Pair("searchType", 1),
            Pair("keyword", k),
            Pair("sortType", searchData.sortType),
            Pair("offset", OFFSET),
            Pair("limit", LIMIT)
          )

          if (searchData.serialStatus > -1)
            map["serialStatus"] = searchData.serialStatus
          if (searchData.options.isNotEmpty())
            map["options"] = searchData.options.joinToString(",")

          p.getKeywordSearch(context, map)
        }
      }
    }
  }

  /**
   * True when any filter differs from its default: sortType other than 1, serialStatus other than
   * -1, or any option. For example sortType 2 with no other change returns true.
   */
  private fun isFilter(): Boolean {
    if (searchData.sortType != 1)
      return true
    if (searchData.serialStatus != -1)
      return true
    if (searchData.options.isNotEmpty())
      return true

    return false
  }

  /**
   * Unsubscribes the presenter and clears the bus subscription when the fragment is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()

    presenter?.unsubscribe()
    subscriptions.clear()
  }
}
