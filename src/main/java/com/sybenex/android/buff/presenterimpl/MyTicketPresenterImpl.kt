/*
 * Loads paged ticket lists (usable, all used and receivable) from the remote data source and
 * delivers them to the view on the main thread. Each callback checks the view's runtime type, so a
 * list reaches the view only if it implements the matching MyTicketView interface. An offset of
 * zero is a first page: it is passed with the server's total count so the view can replace its
 * list. A positive offset appends a later page without the count. All requests share one
 * CompositeDisposable, which is cleared in unsubscribe.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.TicketUsable
import com.sybenex.android.buff.presenter.MyTicketPresenter
import com.sybenex.android.buff.view.MyTicketView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyTicketPresenterImpl(private val view: MainContract.View) : MyTicketPresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Disposes pending requests so late results no longer reach the view. The composite still
        // accepts new requests after this.
        subscriptions.clear()
    }

    override fun getTicketSubscribeUsable(context: Context?, offset: Int, limit: Int) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getTicketSubscribeUsable(context, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bfResponse ->
                    if(view is MyTicketView.TicketUsableView) {
                        // Example: offset 0 with limit 20 resets the list and sets the total,
                        // offset 20 appends the next page, and a negative offset is ignored. A
                        // first-page response must carry a page and a total count.
                        if(offset == 0) {
                            view.onTicketUsable(
                                bfResponse.result as TicketUsable?,
                                bfResponse.page!!.totalCount!!
                            )
                        } else if (offset > 0) {
                            // On append, the result is cast to a nullable TicketUsable, so the
                            // view may receive null.
                            view.addOnTicketUsable(
                                bfResponse.result as TicketUsable?
                            )
                        }
                    }
                }
        )
    }

    override fun getTicketAllUsed(context: Context?, offset: Int, limit: Int) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getTicketAllUsed(context, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bfResponse ->
                    if(view is MyTicketView.TicketUsedView) {
                        // Unlike the usable list, the result must be non-null on every page,
                        // because usedAllList is read from it directly.
                        if(offset == 0) {
                            view.onTicketAllUsed(
                                bfResponse.result!!.usedAllList,
                                bfResponse.page!!.totalCount!!
                            )
                        } else if (offset > 0) {
                            view.addOnTicketAllUsed(
                                bfResponse.result!!.usedAllList
                            )
                        }
                    }
                }
        )
    }

    override fun getTicketReceivable(context: Context?, offset: Int, limit: Int, isUpdate: Boolean) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getTicketReceivable(context, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bfResponse ->
                    if(view is MyTicketView.TicketReceivableView) {
                        if(offset == 0) {
                            // isUpdate is forwarded only with the first page; appended pages do
                            // not pass it on.
                            view.onTicketReceivable(
                                bfResponse.result!!.receivableList,
                                bfResponse.page!!.totalCount!!,
                                isUpdate
                            )
                        } else if(offset > 0) {
                            view.addOnTicketReceivable(
                                bfResponse.result!!.receivableList,
                            )
                        }
                    }
                }
        )
    }
}
