/*
 * Sends the comment-thread actions (write a reply, load replies, like, report, delete) to the
 * remote data source and delivers each result to the view on the Android main thread. Every
 * request's Disposable goes into one shared CompositeDisposable, which unsubscribe clears so
 * results arriving after the screen stops are dropped. Writing a reply also publishes a content
 * event through RxBase after the view is updated.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.activity.ReCommentActivity
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.ReCommentPresenter
import com.sybenex.android.buff.view.ReCommentsView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReCommentsPresenterImpl(
    private val view: ReCommentsView.View
) : ReCommentPresenter.Presenter {

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() disposes the pending requests but keeps the composite usable, so requests made
        // after a later subscribe can still be tracked.
        subscriptions.clear()
    }

    /**
     * Created on first use, which is either the first request or unsubscribe.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun registerReComments(context: Context?, useType: Int, offset: Int, limit: Int, commentIdx: Int, comment: String) {
        val disposable = bfRemoteDataSourceImpl.registerReComments(context, useType, offset, limit, commentIdx, comment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.registerReComment(it!!)
                // Published after the view is updated, so RxBase subscribers learn that a reply
                // was written.
                RxBase.updateContents(BFRxModel(RxBase.ContentType.WRITE_RECOMMENT))
            }, { it.printStackTrace() })
        // Tracked so that unsubscribe can cancel the call if it is still running.
        subscriptions.add(disposable)
    }
    override fun getReComments(context: Context?, useType: Int,  offset: Int, limit: Int, commentIdx: Int, type: ReCommentActivity.ReCommentType) {
        val disposable = bfRemoteDataSourceImpl.getReComments(context, useType, offset, limit, commentIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // MORE appends the next page to the items already shown. Any other type replaces
                // the list and passes the type to the view.
                if (type == ReCommentActivity.ReCommentType.MORE)
                    view.addItems(response = it)
                else
                view.showReComments(response = it, reCommentActivity = type)

            }
        subscriptions.add(disposable)
    }



    override fun addLike(context: Context?, useType: Int, commentIdx: Int) {
        val disposable = bfRemoteDataSourceImpl.addLike(context, useType, commentIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Both the like state and the new score come from the server response, not from a
                // local toggle.
                view.addLikedScore(isLiked = it.isLiked!!, likedScore = it?.likedScore)
            }
        subscriptions.add(disposable)
    }

    override fun reportComment(context: Context?, useType: Int, reportReason: Int, commentIdx: Int) {
        val disposable = bfRemoteDataSourceImpl.reportComment(context, useType, reportReason, commentIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.completeReport()
            }
        subscriptions.add(disposable)
    }

    override fun deleteComment(context: Context?, useType: Int, commentIdx: Int) {
        val disposable = bfRemoteDataSourceImpl.deleteComment(context, useType, commentIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.completeDelete()
            }
        subscriptions.add(disposable)
    }

}
