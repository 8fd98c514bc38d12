/*
 * Presenter for the comment list: it posts new comments and loads pages of comments through
 * BFRemoteDataSourceImpl, delivering results on the main thread. After a post it broadcasts a
 * WRITE_COMMENT change on RxBase, so other screens can refresh, as BFWebViewPresenterImpl does for
 * events. All subscriptions share one CompositeDisposable that unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import android.util.Log

import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.CommentPresenter
import com.sybenex.android.buff.view.CommentsView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CommentsPresenterImpl(
    private val view: CommentsView.View
) : CommentPresenter.Presenter {

    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun registerComments(
        context: Context?,
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int,
        comment: String
    ) {
        bfRemoteDataSourceImpl.registerComments(context, useType, sortType, offset, limit, boardIdx, comment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The change is broadcast before the view gets the response, so listeners start
                // reloading even when this view only shows the result.
                RxBase.updateContents(
                    BFRxModel(
                        RxBase.ContentType.WRITE_COMMENT
                    )
                )
                view.registerComment(it)
            }.let {
                subscriptions.add(it)
            }
    }

    override fun getComments(
        context: Context?,
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int,
        getType: Int
    ) {
        bfRemoteDataSourceImpl.getComments(context, useType, sortType, offset, limit, boardIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d("#Comment", "Subscribe")
                // Any getType other than 0 or 1 fetches the comments but shows nothing.
                when (getType) {
                    // replace the shown comments
                    0 -> {
                        view.showComments(it)
                    }
                    // append the next page of comments
                    1 -> {
                        // The result list can be null and is passed to the view unchanged.
                        view.addItems(it?.result)
                    }
                }
            }.let {
                subscriptions.add(it)
            }
    }
}
