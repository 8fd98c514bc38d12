/*
 * Drives the viewer screen: each request goes to BFRemoteDataSourceImpl, is observed on the
 * Android main thread, and its result is handed to the ViewerView. Every subscription is held in
 * one CompositeDisposable that unsubscribe clears. Once episode contents reach the view, both
 * getContents overloads broadcast EPISODE_ITEM and READ_SERIES events through RxBase and record
 * the read in the Room database via updateReadInfo. updateReadInfo also sets the db field that
 * getLocalScrollPercent reads, so scroll positions come back as 0 until contents have been
 * recorded at least once.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.EpisodeInfo
import com.sybenex.android.buff.model.room.model.EpisodeRead
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.presenter.ViewerPresenter
import com.sybenex.android.buff.view.ViewerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewerPresenterImpl(private val view: ViewerView.View): ViewerPresenter.Presenter {

    /**
     * clear disposes the held subscriptions but leaves the container usable, so requests made
     * after unsubscribe can still be added.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Stays null until updateReadInfo runs, and getLocalScrollPercent depends on it.
     */
    private var db: BFDatabase? = null

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun updateInterestToonPushDevice(context: Context?) {
        // When no registration id is stored, the literal "empty" is sent as the token.
        val fcmToken = DevicePreference.getFcmRegistrationId(context) ?: "empty"
        subscriptions.add(
            bfRemoteDataSourceImpl.updatePushDevice(context, fcmToken, "1", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The interest-push flag is stored as "1" only after the server call emits,
                    // and then the view is told.
                    UserPreference.setInterestToonPushActive(context, "1")
                    view.onInterestPushOn()
                })
    }

    override fun getCurationViewer(context: Context?, seriesIdx: Int) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getCurationViewer(context, seriesIdx)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A response with a null result leaves the view untouched.
                    it.result?.let { viewer ->
                        view.onSetCurationViewer(viewer.popup, viewer.recommend)
                    }
                })
    }

    override fun getTicketInfo(context: Context?, seriesIdx: Int) {
        // The subject is handed to the data source, and the first item it receives completes it; a
        // successful ticket response also completes it before the view gets the ticket info.
        // context must be non-null here.
        val subject = RxBase.createSubject<Any>()
        subscriptions.add(subject.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                subject.onComplete()
            })
        subscriptions.add(
            bfRemoteDataSourceImpl.getTicketInfoPassError(context!!, seriesIdx, subject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    subject.onComplete()
                    view.onSetTicketInfo(it)
                })
    }

    override fun getContents(
        context: Context?,
        seriesIdx: Int?,
        episodeIdx: Int?,
        type: Int
    ) {
        // A null context or a null index skips the request entirely.
        if(context == null || seriesIdx == null || episodeIdx == null) return

        subscriptions.add(
            bfRemoteDataSourceImpl.getContents(context, seriesIdx, episodeIdx)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    when(type) {
                        // type 0 shows fresh contents and 1 updates the current ones; any other
                        // value calls neither view method, but the events and the read record
                        // below still happen.
                        0 -> view.setContents(response)
                        1 -> view.setUpdate(response)
                    }

                    // The EPISODE_ITEM event carries a map such as seriesIdx 12 and episodeIdx 3,
                    // so listeners can refresh that one episode; READ_SERIES follows with no
                    // payload.
                    RxBase.updateContents(BFRxModel(
                        RxBase.ContentType.EPISODE_ITEM,
                        mapOf(
                            "seriesIdx" to seriesIdx,
                            "episodeIdx" to episodeIdx
                        )))
                    RxBase.updateContents(BFRxModel(RxBase.ContentType.READ_SERIES))

                    // A null response skips the read record.
                    response?.let { updateReadInfo(context, seriesIdx, episodeIdx, response) }
                })
    }

    /**
     * Same flow for contents already in hand, with no network call; the view is updated first, and
     * a null episodeIdx in the contents skips the events and the read record.
     */
    override fun getContents(
        context: Context?,
        seriesIdx: Int,
        contents: Contents,
        type: Int
    ) {
        when(type) {
            0 -> view.setContents(contents)
            1 -> view.setUpdate(contents)
        }
        contents.episode.episodeIdx?.let { episodeIdx ->
            RxBase.updateContents(BFRxModel(
                RxBase.ContentType.EPISODE_ITEM,
                mapOf(
                    "seriesIdx" to seriesIdx,
                    "episodeIdx" to episodeIdx
                )))
            RxBase.updateContents(BFRxModel(RxBase.ContentType.READ_SERIES))
            // Without a context the events still go out, but nothing is written locally.
            context?.let {
                updateReadInfo(context, seriesIdx, episodeIdx, contents)
            }
        }
    }

    /**
     * The DAO calls run synchronously on the calling thread, which for the network overload is the
     * main thread because of observeOn.
     */
    private fun updateReadInfo(context: Context, seriesIdx: Int, episodeIdx: Int, contents: Contents) {
        db = BFDatabase.getInstance(context)
        db?.let {
            val episodeInfo = it.episodeReadDao().getEpisodeInfo(seriesIdx, episodeIdx)
            // An EpisodeInfo row is created only on the first read of an episode, holding the next
            // episode's index and title, scroll position 0 and both timestamps set to now; an
            // existing row is left as it is.
            if(episodeInfo == null) {
                it.episodeReadDao().insert(
                    EpisodeInfo(
                        null,
                        seriesIdx,
                        episodeIdx,
                        contents.episode.episodeTitle ?: "",
                        contents.episode.next?.episodeIdx,
                        contents.episode.next?.episodeTitle,
                        episodeInfo?.storagePosition ?: 0,
                        false,
                        System.currentTimeMillis(),
                        System.currentTimeMillis()
                    )
                )
            }
            // Every call adds a read entry stamped with the current time, even when the row above
            // already existed.
            it.episodeReadDao().insertReadItem(
                EpisodeRead(
                    seriesIdx,
                    episodeIdx,
                    System.currentTimeMillis()
                )
            )
        }
    }

    override fun getLocalScrollPercent(seriesIdx: Int, episodeIdx: Int): Int {
        // Falls back to 0 when db is still null, when no row exists or when its position is null.
        return db?.let { it.episodeReadDao()?.getEpisodeInfo(seriesIdx, episodeIdx)?.storagePosition }
            ?: 0
    }

}
