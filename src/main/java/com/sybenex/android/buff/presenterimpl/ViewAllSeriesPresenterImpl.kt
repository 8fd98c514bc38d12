/*
 * Loads one page of a series list for a view-all screen, choosing the remote call by typeCode and
 * lowercasing contentsType with the default locale before sending it. Each response arrives on the
 * main thread, where a zero offset replaces the view's list through showAllViews and a positive
 * offset appends through addViews. Every started request goes into one shared CompositeDisposable,
 * which unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.ViewAllSeriesPresenter
import com.sybenex.android.buff.view.ViewAllSeriesView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class ViewAllSeriesPresenterImpl(view: ViewAllSeriesView.View) : ViewAllSeriesPresenter.Presenter
{
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private val mView = view
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()


    override fun subscribe()
    {
        super.subscribe()
    }

    override fun loadData(
        context: Context,
        contentsType: String,
        typeCode: Int,
        mainIdx: Int,
        offset: Int,
        limit: Int
    )
    {
        // Stays null when typeCode matches none of the four branches; then no request is made and
        // nothing is added to subscriptions.
        var singleObservable: Disposable? = null

        if (typeCode == HomeListAdapter.ORIGINAL_ITEM)
        {
            singleObservable = bfRemoteDataSourceImpl.getOriginalAllList(
                context,
                contentsType.lowercase(Locale.getDefault()),
                offset,
                limit
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Offset marks the page, e.g. offset 0 with limit 20 replaces the list, then
                    // offset 20 appends the next page; a negative offset matches neither case and
                    // the response is dropped.
                    when
                    {
                        offset == 0 -> mView.showAllViews(it)
                        offset > 0  -> mView.addViews(it)
                    }
                }
        } else if (typeCode == HomeListAdapter.NEW_ITEM || typeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM)
        {
            // NEW_ITEM and HEIGHT_THUMB_TEXT_ITEM both fetch through getNewAllList, so they share
            // one list source.
            singleObservable = bfRemoteDataSourceImpl.getNewAllList(
                context,
                contentsType.lowercase(Locale.getDefault()),
                offset,
                limit
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when
                    {
                        offset == 0 -> mView.showAllViews(it)
                        offset > 0  -> mView.addViews(it)
                    }
                }
        } else if (typeCode == HomeListAdapter.ZEROTIME_ITEM)
        {
            // ZEROTIME_ITEM is served by getWaitFreeAllList, not by a list named after it.
            singleObservable = bfRemoteDataSourceImpl.getWaitFreeAllList(
                context,
                contentsType.lowercase(Locale.getDefault()),
                offset,
                limit
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when
                    {
                        offset == 0 -> mView.showAllViews(it)
                        offset > 0  -> mView.addViews(it)
                    }
                }
        } else if (typeCode == HomeListAdapter.DISCOUNT_ITEM)
        {
            singleObservable = bfRemoteDataSourceImpl.getDiscountAllList(
                context,
                contentsType.lowercase(Locale.getDefault()),
                offset,
                limit
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when
                    {
                        offset == 0 -> mView.showAllViews(it)
                        offset > 0  -> mView.addViews(it)
                    }
                }
        }
        // Only a request that was actually started is tracked, and clearing it in unsubscribe
        // stops stale pages from reaching the view.
        singleObservable?.let {
            subscriptions.add(it)
        }
    }

    override fun unsubscribe()
    {
        super.unsubscribe()
        subscriptions.clear()
    }

}
