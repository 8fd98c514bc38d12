/*
 * Builds the remote calls for episode, ticket, coin, serial and series endpoints, and returns each
 * one as an Observable. Every method uses the same chain. It creates a Retrofit service from the
 * context and turns the call into a Flowable, which is lifted through apiErrorOperator. API errors
 * go to an error sink and all other errors go to RxBase.networkError(). The work is subscribed on
 * the io scheduler, and the BFResponse is then unwrapped by a private extension below. The shared
 * sink is RxBase.apiError() unless a caller's errorHandle or a tagged apiErrorWithUrl() takes its
 * place.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.CoinBalanceItem
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.PaidHaving
import com.sybenex.android.buff.model.vo.Serial
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class BFRemoteDataSourceImpl : BFRemoteDataSource {

    // Episode Info
    override fun getEpisodeInfo(context: Context?, seriesIdx: Int, episodeIdx: Int): Observable<EpisodeInfo> {
        // The context!! check runs before any Observable exists, so a null context throws at call
        // time instead of reaching onError. lift comes before the two compose steps so that
        // apiErrorOperator sees the raw response first. subscribeOn moves the whole upstream
        // subscription to io wherever it sits in the chain. The map comes after the error-piping
        // steps, so an exception thrown by result!! goes straight to the subscriber and not into
        // networkError.
        return RetrofitCreator.create(context!!).getEpisodeInfo(seriesIdx, episodeIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapEpisodeInfo() }
            .toObservable()
    }

    // Episode Info
    override fun getEpisodeInfoPassError(
        context: Context?,
        seriesIdx: Int,
        episodeIdx: Int,
        errorHandle: PublishSubject<BFResponse<Error>>
    ): Observable<EpisodeInfo> {
        // This matches getEpisodeInfo except that API errors go to the caller's errorHandle, not
        // the shared apiError sink. Network errors still go to the shared RxBase.networkError().
        return RetrofitCreator.create(context!!).getEpisodeInfo(seriesIdx, episodeIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(errorHandle))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapEpisodeInfoPassError() }
            .toObservable()
    }

    override fun getTicketInfo(context: Context?, seriesIdx: Int): Observable<Ticket> {
        // seriesIdx is sent inside a one-entry map keyed "seriesIdx", not as a separate argument
        // as in getEpisodeInfo.
        return RetrofitCreator.create(context!!).getTicketInfo(
            mapOf(
                "seriesIdx" to seriesIdx
            )
        )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map() {
                it.mapTicketInfo()
            }
            .toObservable()
    }

    /**
     * This is the ticket request with API errors routed to the supplied errorHandle; everything
     * else matches getTicketInfo.
     */
    override fun getTicketInfoPassError(
        context: Context?,
        seriesIdx: Int,
        errorHandle: PublishSubject<BFResponse<Error>>
    ): Observable<Ticket> {
        return RetrofitCreator.create(context!!).getTicketInfo(
            mapOf(
                "seriesIdx" to seriesIdx
            )
        )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(errorHandle))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapTicketInfoPassError() }
            .toObservable()
    }

    // Coin balance
    override fun getCoinBalance(context: Context?): Observable<List<CoinBalanceItem>> {
        // The unwrapped result is the full list of coin balance items carried by the response.
        return RetrofitCreator.create(context!!).getCoinBalance()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapCoinBalance() }
            .toObservable()
    }

    /**
     * Unlike its neighbours, this method keeps the BFResponse wrapper: coinAllPaidHavingResult
     * builds the emitted value, so subscribers see the response object and not only its result.
     */
    override fun getCoinAllPaidHaving(context: Context?): Observable<BFResponse<List<PaidHaving>>> {
        return RetrofitCreator.create(context!!).getCoinAllPaidHaving()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { coinAllPaidHavingResult(it) }
            .toObservable()
    }

    override fun getSerial(context: Context?): Observable<Serial> {
        // No request parameters are sent; only the context is used, to build the service.
        return RetrofitCreator.create(context!!).getSerial()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSerial() }
            .toObservable()
    }

    override fun getEpisodes(
        context: Context?,
        seriesIdx: Int,
        sortType: Int,
        offset: Int,
        limit: Int
    ): Observable<EpisodesVO> {
        // seriesIdx is passed on its own while the paging values travel in a map. For example,
        // sortType 0, offset 20 and limit 10 send the three keys sortType, offset and limit with
        // those values.
        return RetrofitCreator.create(context!!).getEpisodes(
            seriesIdx,
            mapOf(
                "sortType" to sortType,
                "offset" to offset,
                "limit" to limit
            )
        )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapEpisodes() }
            .toObservable()
    }

    override fun getSeriesInfo(context: Context?, seriesIdx: Int): Observable<SeriesVO> {
        // This is the only request here that sends API errors to apiErrorWithUrl(). The
        // "getSeriesInfo" tag passed with it identifies this call.
        return RetrofitCreator.create(context!!).getSeriesInfo(seriesIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getSeriesInfo"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSeriesInfo() }
            .toObservable()
    }

    override fun setSeriesLike(
        context: Context?,
        seriesIdx: Int,
        episodeIdx: Int
    ): Observable<Contents.Like> {
        // Both the series and the episode index go to the like endpoint, and the emitted
        // Contents.Like is taken from the response result.
        return RetrofitCreator.create(context!!).setSeriesLike(
            seriesIdx,
            episodeIdx
        )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSetSeriesLike() }
            .toObservable()
    }

    override fun setSeriesRatingScore(
        context: Context?,
        seriesIdx: Int,
        episodeIdx: Int,
        score: Int
    ): Observable<Contents.AvgScore> {
        // The score travels in a map under the key "score", and the reply is unwrapped into a
        // Contents.AvgScore.
        return RetrofitCreator.create(context!!).setSeriesRatingScore(
            seriesIdx,
            episodeIdx,
            mapOf("score" to score)
        )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSetSeriesRatingScore() }
            .toObservable()
    }

    override fun setSeriesPin(
        context: Context?,
        seriesIdx: Int
    ): Observable<SeriesVO.Series.PostPin> {
        // Only seriesIdx is sent, and the response result is emitted as a PostPin.
        return RetrofitCreator.create(context!!).setSeriesPin(seriesIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSetSeriesPin() }
            .toObservable()
    }

    override fun setSeriesNotification(
        context: Context?,
        seriesIdx: Int
    ): Observable<SeriesVO.Series.PostNotification> {
        // This follows the same pattern as setSeriesPin, but calls the notification endpoint and
        // emits a PostNotification.
        return RetrofitCreator.create(context!!).setSeriesNotification(seriesIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.mapSetSeriesNotification() }
            .toObservable()
    }

}

// Episode Info
private fun BFResponse<EpisodeInfo?>.mapEpisodeInfo() = result!!

// Episode Info
private fun BFResponse<EpisodeInfo?>.mapEpisodeInfoPassError() = result!!

// Ticket Info
private fun BFResponse<Ticket?>.mapTicketInfo() = result!!

// Ticket Info
private fun BFResponse<Ticket?>.mapTicketInfoPassError() = result!!

// Coin balance
private fun BFResponse<List<CoinBalanceItem>?>.mapCoinBalance() = result!!

// Serial
private fun BFResponse<Serial?>.mapSerial() = result!!

// Episodes: copies the response paging info onto the result
private fun BFResponse<EpisodesVO?>.mapEpisodes() = result!!.apply {
    // Inside apply, this is the EpisodesVO, so the qualified this@mapEpisodes is needed to read
    // page from the BFResponse. An unqualified page would assign the EpisodesVO's own field to
    // itself.
    this.page = this@mapEpisodes.page
}

/**
 * Like the other mappers, this throws NullPointerException when the response carries no result,
 * and the exception surfaces inside the caller's map step.
 */
private fun BFResponse<SeriesVO?>.mapSeriesInfo() = result!!
private fun BFResponse<Contents.Like?>.mapSetSeriesLike() = result!!
private fun BFResponse<Contents.AvgScore?>.mapSetSeriesRatingScore() = result!!
private fun BFResponse<SeriesVO.Series.PostPin?>.mapSetSeriesPin() = result!!
private fun BFResponse<SeriesVO.Series.PostNotification?>.mapSetSeriesNotification() = result!!
