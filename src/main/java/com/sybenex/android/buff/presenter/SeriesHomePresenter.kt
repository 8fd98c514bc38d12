/*
 * Nests a presenter contract for one seriesIdx, covering listing, info, ordering, subscription,
 * notification and pin calls. Only loadSeriesInfoObservable returns a value, an RxJava Observable;
 * the rest return Unit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.presenterimpl.SeriesHomePresenterImpl
import io.reactivex.rxjava3.core.Observable

object SeriesHomePresenter {

    interface Presenter : MainContract.Presenter {
        fun loadData(
            context: Context,
            seriesIdx: Int,
            sortType: Int?,
            offset: Int,
            limit: Int
        )

        /**
         * Hands back an Observable<SeriesVO> for the caller to subscribe to, unlike
         * loadSeriesInfo, which returns Unit.
         */
        fun loadSeriesInfoObservable(context: Context, seriesIdx: Int): Observable<SeriesVO>
        fun loadSeriesInfo(context: Context, seriesIdx: Int)
        fun multipleEpisodeList(context: Context, seriesIdx: Int)

        /**
         * Kotlin overrides inherit these defaults and cannot redeclare them, so a call with only
         * context and seriesIdx uses sortType 1, offset 0, limit 10.
         */
        fun loadSeriesEpisodes(
            context: Context,
            seriesIdx: Int, // 시리즈 고유 번호
            sortType: Int = 1,
            offset: Int = 0, // 0번부터
            limit: Int = 10 // 몇개 가져올 것인지
        )

        fun loadEpisodeInfo(context: Context, seriesIdx: Int, episodeIdx: Int, isInit: Boolean?)
        fun getTicketSubscribe(context: Context, channel: String, seriesIdx: Int, subscribeTicketIdx: Int)
        /**
         * BuyType is nested in SeriesHomePresenterImpl, so this contract depends on that
         * implementation class.
         */
        fun order(context: Context, seriesIdx: Int, buyType: SeriesHomePresenterImpl.BuyType, episodeIdx: Int, orderType: Int?)
        fun setSeriesNotification(context: Context, seriesIdx: Int)
        /**
         * isClicked is false when the caller omits it.
         */
        fun setSeriesPin(context: Context, seriesIdx: Int, isClicked :Boolean = false)
    }
}
