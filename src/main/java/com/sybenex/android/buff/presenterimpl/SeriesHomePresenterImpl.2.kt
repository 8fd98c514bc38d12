/*
 * Presenter for a series home screen that fetches series details, episode pages, ticket data, pin
 * and notification state and purchase results through BFRemoteDataSourceImpl. It moves each result
 * onto the Android main thread and hands it to the view. Every remote request is added to one
 * shared CompositeDisposable, and unsubscribe clears it. loadData chains two steps: it waits for
 * the series info observable, then requests episodes. When a session token exists, series info
 * also writes a Series row to Room and requests ticket info. Without one, the local read history
 * list is shown instead.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.Series
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.presenter.SeriesHomePresenter
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.view.SeriesHomeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.json.JSONObject

class SeriesHomePresenterImpl(private val view: SeriesHomeView.View) :
    SeriesHomePresenter.Presenter {

    /**
     * Chooses which remote order call order() makes. COIN and TICKET_SUBSCRIBE need a non-null
     * orderType, while TICKET_WAITFREE ignores it.
     */
    enum class BuyType {
        COIN,
        TICKET_WAITFREE,
        TICKET_SUBSCRIBE
    }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Created on first use and shared by every request method. clear() in unsubscribe disposes
     * pending requests but leaves the container usable for later adds.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun subscribe() {
        super.subscribe()
    }

    /**
     * Converts the remote SeriesVO into a Room Series row and inserts it, with the flag set when
     * saleType.code equals 3. Created and updated timestamps both get the current time.
     */
    private fun updateSeriesDB(context: Context, data: SeriesVO) {
        BFDatabase.getInstance(context).run {
            val series = data.series
            val item = Series(
                series.idx,
                series.seriesType.code,
                series.title,
                series.saleType.code == 3,
                series.isOriginal,
                series.coverImgPath,
                series.mainImgPath,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )
            seriesDao().insert(item)
        }
    }

    /**
     * sortType is used only when non-null. Otherwise it falls back to the series' serial status.
     */
    override fun loadData(context: Context, seriesIdx: Int, sortType: Int?, offset: Int, limit: Int) {
        loadSeriesInfoObservable(context, seriesIdx).subscribe {
            // Example: with a null sortType and serialStatus.code 2, episodes are requested with
            // sort 2; any other code gives sort 1.
            val defaultSortType = if ( it.series.serialStatus.code != 2 ) 1 else 2
            loadSeriesEpisodes(context, seriesIdx, sortType ?: defaultSortType, offset, limit)
        }
    }

    override fun loadSeriesInfo(context: Context, seriesIdx: Int) {
        // With a session token, the view gets only the single read item (list null), the series is
        // cached in Room and ticket info is fetched. Without a token, the read item and full read
        // list come from the local database, and nothing is written or fetched for tickets.
        if (AccountPreference.getLoginSessionToken(context) != null) {
            subscriptions.add(bfRemoteDataSourceImpl.getSeriesInfo(context, seriesIdx)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                    BFDatabase.getInstance(context).episodeReadDao()?.getReadItem(seriesIdx).let {
                        view.showSeriesInfo(data, it, null)
                    }
                    updateSeriesDB(context, data)

                    // The subject is handed to the ticket request and completed either when it
                    // emits on its own or when ticket data arrives, so it never outlives the
                    // request.
                    val ticketRequest = RxBase.createSubject()
                    ticketRequest.observeOn(AndroidSchedulers.mainThread()).subscribe {
                        ticketRequest.onComplete()
                    }
                    subscriptions.add(bfRemoteDataSourceImpl.getTicketInfoPassError(context, seriesIdx, ticketRequest) .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                        ticketRequest.onComplete()
                        view.showSeriesTicketInfo(data)
                    })
                })
        } else {
            subscriptions.add(bfRemoteDataSourceImpl.getSeriesInfo(context, seriesIdx)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                    BFDatabase.getInstance(context).run {
                        val seriesRead = episodeReadDao().getReadItem(seriesIdx)
                        val seriesReadList = episodeReadDao().getReadList(seriesIdx)
                        view.showSeriesInfo(data, seriesRead, seriesReadList)
                    }
                })
        }
    }

    /**
     * Cold observable: nothing is requested until it is subscribed, and each subscriber triggers a
     * new request. The inner request is added to subscriptions, so unsubscribe can cancel it
     * before anything is emitted.
     */
    override fun loadSeriesInfoObservable(context: Context, seriesIdx: Int): Observable<SeriesVO> {
        var mObservable: Observable<SeriesVO> = Observable.create {emitter ->
            if (AccountPreference.getLoginSessionToken(context) != null) {
                subscriptions.add(bfRemoteDataSourceImpl.getSeriesInfo(context, seriesIdx)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe{data ->
                        emitter.onNext(data)
                        emitter.onComplete()
                        BFDatabase.getInstance(context).episodeReadDao()?.getReadItem(seriesIdx).let {
                            view.showSeriesInfo(data, it, null)
                        }
                        updateSeriesDB(context, data)

                        val ticketRequest = RxBase.createSubject()
                        ticketRequest.observeOn(AndroidSchedulers.mainThread()).subscribe {
                            ticketRequest.onComplete()
                        }
                        subscriptions.add(bfRemoteDataSourceImpl.getTicketInfoPassError(context, seriesIdx, ticketRequest) .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                            ticketRequest.onComplete()
                            view.showSeriesTicketInfo(data)
                        })
                    })
            } else {
                subscriptions.add(bfRemoteDataSourceImpl.getSeriesInfo(context, seriesIdx)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                        emitter.onNext(data)
                        emitter.onComplete()
                        BFDatabase.getInstance(context).run {
                            val seriesRead = episodeReadDao().getReadItem(seriesIdx)
                            val seriesReadList = episodeReadDao().getReadList(seriesIdx)
                            view.showSeriesInfo(data, seriesRead, seriesReadList)
                        }
                    })
            }
        }
        return mObservable
    }

    override fun loadSeriesEpisodes(context: Context, seriesIdx: Int, sortType: Int, offset: Int, limit: Int) {
        // A null or empty episode list produces no view call, so the view keeps whatever it last
        // showed.
        subscriptions.add(bfRemoteDataSourceImpl.getEpisodes(context, seriesIdx, sortType, offset, limit)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
                data.episodes?.let {
                    if (it.isNotEmpty()) view.showSeriesEpisodes(data)
                }
            })
    }

    override fun multipleEpisodeList(context: Context, seriesIdx: Int) {
        // Uses fixed arguments because only page.totalCount is read. If totalCount is null, the
        // view is not notified.
        subscriptions.add(bfRemoteDataSourceImpl.getAllEpisodeList(context, seriesIdx, 1, 0, 10)
            .observeOn(AndroidSchedulers.mainThread()).subscribe{ data ->
                val totalCount = data.page?.totalCount
                if ( totalCount != null ) view.onMultipleEpisodeList(totalCount)
            })
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Disposes every pending request so no callback reaches the view after this point. If no
        // request was ever made, this first creates the lazy container.
        if (subscriptions != null) subscriptions.clear()
    }

    override fun setSeriesPin(context: Context, seriesIdx: Int, isClicked: Boolean) {
        // With isClicked true, the view is updated directly with animation and no toast. Otherwise
        // the new state is broadcast through RxBase as SERIES_PIN with seriesIdx and isPin, and
        // the view is not called. isPin!! throws if the response lacks it.
        subscriptions.add(bfRemoteDataSourceImpl.setSeriesPin(context, seriesIdx)
            .observeOn(AndroidSchedulers.mainThread()).subscribe{ pin ->
                if ( isClicked ) {
                    view.updateSeriesPin(pin.isPin!!, needToast = false, needAnimation = true)
                } else {
                    RxBase.updateContents(
                        BFRxModel(
                            RxBase.ContentType.SERIES_PIN,
                            mapOf("seriesIdx" to seriesIdx, "isPin" to pin.isPin)
                        )
                    )
                }
            })
    }

    override fun setSeriesNotification(context: Context, seriesIdx: Int) {
        subscriptions.add(bfRemoteDataSourceImpl.setSeriesNotification(context, seriesIdx)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { noti ->
                view.updateSeriesNotification(noti.isNeedPush!!, true)
                // The log payload is the push state as JSON, for example {"state":true}.
                BFAILog.getInstance().sendSeriesLog(context, seriesIdx, listOf(BFAILog.ActionType.PIN, BFAILog.ActionType.NOTI, BFAILog.ActionType.CLICK), JSONObject(mapOf("state" to noti.isNeedPush)).toString())
                // Broadcasts the new push state so other screens observing RxBase can update.
                RxBase.updateContents(
                    BFRxModel(
                        RxBase.ContentType.SERIES_PIN_NOTI,
                        mapOf("seriesIdx" to seriesIdx, "isPush" to noti.isNeedPush)
                    )
                )
            })
    }

    override fun order(context: Context, seriesIdx: Int, buyType: BuyType, episodeIdx: Int, orderType: Int?) {
        // when returns the Observable matching buyType, so a single observeOn and subscribe serve
        // all three branches. orderType!! throws for COIN and TICKET_SUBSCRIBE if it is null.
        subscriptions.add(when (buyType) {
            BuyType.COIN -> bfRemoteDataSourceImpl.order(context, orderType!!, episodeIdx)
            BuyType.TICKET_WAITFREE -> bfRemoteDataSourceImpl.orderWaitFreeTicket(context, episodeIdx)
            BuyType.TICKET_SUBSCRIBE -> bfRemoteDataSourceImpl.orderSubscribeTicket(context, orderType!!, episodeIdx)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { res ->
            updateEpisodeItem(context, seriesIdx, episodeIdx)
            view.orderCompletion(buyType, episodeIdx, res.result)
        })
    }

    /**
     * Fetches one episode's info using the same completion subject pattern as the ticket request
     * and passes it to onChangedEpisodeItem.
     */
    fun updateEpisodeItem(context: Context, seriesIdx: Int, episodeIdx: Int) {
        val episodeInfoRequest = RxBase.createSubject()
        episodeInfoRequest.observeOn(AndroidSchedulers.mainThread()).subscribe {
            episodeInfoRequest.onComplete()
        }
        subscriptions.add(bfRemoteDataSourceImpl.getEpisodeInfoPassError(context, seriesIdx, episodeIdx, episodeInfoRequest) .observeOn(AndroidSchedulers.mainThread()).subscribe { episodeInfo ->
            episodeInfoRequest.onComplete()
            view.onChangedEpisodeItem(episodeInfo)
        })
    }

    override fun getTicketSubscribe(context: Context, channel: String, seriesIdx: Int, subscribeTicketIdx: Int) {
        // The data source takes subscribeTicketIdx before seriesIdx. res.result is cast to
        // TicketSubscribe and throws ClassCastException if it is another type.
        subscriptions.add(bfRemoteDataSourceImpl.getTicketSubscribe(context, channel, subscribeTicketIdx, seriesIdx)
            .observeOn(AndroidSchedulers.mainThread()).subscribe{ res ->
                view.onSubscribeTicketCompletion(res.result as TicketSubscribe)
            })
    }

    /**
     * A null isInit is passed to the view as false.
     */
    override fun loadEpisodeInfo(context: Context, seriesIdx: Int, episodeIdx: Int, isInit: Boolean?) {
        val episodeInfoRequest = RxBase.createSubject()
        episodeInfoRequest.observeOn(AndroidSchedulers.mainThread()).subscribe {
            episodeInfoRequest.onComplete()
        }
        subscriptions.add(bfRemoteDataSourceImpl.getEpisodeInfoPassError(context, seriesIdx, episodeIdx, episodeInfoRequest) .observeOn(AndroidSchedulers.mainThread()).subscribe { episodeInfo ->
            episodeInfoRequest.onComplete()
            view.onContinueButton(episodeInfo, isInit ?: false)
        })
    }

}
