/*
 * Drives the search screen. Remote lookups (the two-part main search, the keyword list, keyword
 * search, genre search and tag search) run through the remote data source and are delivered on the
 * main thread. Search history is read and written through the Room DAO on the calling thread, with
 * no scheduler, and each change is reported to the view with a SearchHistoryType. The keyword and
 * tag searches pick between the result callback and the empty callback using both the contents and
 * the request offset. Because of this, an empty later page still reaches onSearchResult, and only
 * an empty first page shows the empty state.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.SearchHistory
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.presenter.SearchPresenter
import com.sybenex.android.buff.view.SearchView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SearchPresenterImpl(

    private val view: SearchView.View

) : SearchPresenter.Presenter {

    private val self = this

    /**
     * Tells the view which history change was just applied, so it can react to each one.
     */
    enum class SearchHistoryType { INSERT, UPDATE, REMOVE, REMOVE_ALL }

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()


    override fun getSearch(context: Context?, mainCode: Int) {
        // zip waits until both getSearch requests (codes 1 and 2) have emitted, then pairs them
        // into a list in that order. The view therefore gets the code 1 result first, cast back to
        // Search. If either request fails, the error goes to the empty handler.
        val disposable = Observable.zip(
            bfRemoteDataSourceImpl.getSearch(context, 1),
            bfRemoteDataSourceImpl.getSearch(context, 2)
        ) { t1, t2 -> listOf(t1, t2) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.onSearchMain(it[0] as Search, it[1] as Search)
            }, { })
        subscriptions.add(disposable)
    }

    override fun getUpdateRecommend(context: Context?) {
        // Runs the same pair of requests as getSearch, but hands the results to the view's
        // recommendation refresh.
        val disposable = Observable.zip(
            bfRemoteDataSourceImpl.getSearch(context, 1),
            bfRemoteDataSourceImpl.getSearch(context, 2)
        ) { t1, t2 -> listOf(t1, t2) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.onUpdateRecommend(it[0] as Search , it[1] as Search)
            }
        subscriptions.add(disposable)
    }

    override fun getKeywordList(context: Context?) {
        val disposable = bfRemoteDataSourceImpl.getKeywordList(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.onKeywordList(it.keywords)
            }
        // Called with a single Disposable, addAll behaves like add.
        subscriptions.addAll(disposable)
    }

    override fun getKeywordSearch(context: Context?, params: Map<String, Any>) {
        // Works on a copy so that rewriting the tag prefix does not modify the caller's map.
        val _params = mutableMapOf<String, Any>()
        _params.putAll(params)

        // The caller must put a String under "keyword", otherwise this cast throws.
        val keyword = _params["keyword"] as String
        // A leading '#' turns the keyword into a tag search
        if(keyword.startsWith("#")) {
            // trimStart removes every leading '#'. For example, "##drama" is sent as "drama" with
            // searchType 6.
            _params["keyword"] = keyword.trimStart('#')
            _params["searchType"] = 6
        }

        val disposable = bfRemoteDataSourceImpl.getKeywordSearch(context, _params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result->
                if(result.contents.isNotEmpty()) {
                    view.onSearchResult(result)
                } else {
                    // Reads the offset from the original params, which must hold an Int. An empty
                    // page at offset 20 goes to onSearchResult, while an empty page at offset 0
                    // shows the empty state with the webtoon and novel counts.
                    val offset = params["offset"] as Int
                    if(offset > 0) {
                        view.onSearchResult(result)
                    } else {
                        view.onEmptyResult(result.webtoonCount, result.novelCount)
                    }
                }
            }
        subscriptions.add(disposable)
    }

    override fun getGenreSeriesSearchList(context: Context?, params: Map<String, Any>) {
        val disposable = bfRemoteDataSourceImpl.getGenreSeriesSearchList(context, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    // Unlike the keyword search, there is no offset check here, so an empty list
                    // on any page calls onEmptyResult with no arguments.
                    it.list.isNotEmpty() -> view.onSearchResult(it)
                    else -> view.onEmptyResult()
                }
            }
        subscriptions.add(disposable)
    }

    override fun getTagSeriesList(context: Context?, tagIdx: Int, params: Map<String, Any>) {
        val disposable = bfRemoteDataSourceImpl.getTagSeriesList(context, tagIdx, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Null contents always lead to onEmptyResult(it).
                it.contents?.run {
                    when{
                        isEmpty() -> {
                            // The boxed offset is compared with 0, so a missing offset is treated
                            // as a later page and goes to onSearchResult.
                            if(params["offset"] == 0) view.onEmptyResult(it)
                            else view.onSearchResult(it)
                        }
                        else -> view.onSearchResult(it)
                    }
                } ?: view.onEmptyResult(it)
            }
        subscriptions.add(disposable)
    }


    override fun getSearchHistoryList(context: Context?) {
        context?.let {
            // The DAO is queried synchronously on whichever thread calls this method. A null
            // context does nothing and the view is not called.
            val list = BFDatabase.getInstance(it).searchHistoryDao().getList()
            view.onSearchHistoryList(list)
        }
    }

    override fun addSearchHistoryItem(context: Context?, model: SearchHistory) {
        context?.let {
            val db = BFDatabase.getInstance(it)
            // Looks up history by keyword, so repeating a search refreshes the existing entry
            // instead of adding a duplicate.
            val item = db.searchHistoryDao().getItem(model.keyword)

            item?.let {
                item.updateDateTime = System.currentTimeMillis()
                // Only the stored item's timestamp changes; the other fields of the passed model
                // are not used in this branch.
                db.searchHistoryDao().update(item)
                view.onSearchHistoryActions(type = SearchHistoryType.UPDATE)
            } ?: let {
                // The model is stored as given when no entry with its keyword exists.
                db.searchHistoryDao().insert(model)
                view.onSearchHistoryActions(type = SearchHistoryType.INSERT)
            }
        }

    }

    override fun removeSearchHistoryItem(context: Context?, idx: Int) {
        context?.let {
            // Deletes by index rather than by keyword.
            BFDatabase.getInstance(it).searchHistoryDao().delete(idx)
            view.onSearchHistoryActions(type = SearchHistoryType.REMOVE)
        }
    }

    override fun removeAllSearchHistory(context: Context?) {
        context?.let {
            BFDatabase.getInstance(it).searchHistoryDao().deleteAll()
            view.onSearchHistoryActions(type = SearchHistoryType.REMOVE_ALL)
        }
    }

}
