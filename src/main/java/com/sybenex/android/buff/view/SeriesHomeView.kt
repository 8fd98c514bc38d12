/*
 * Declares the callbacks a series home screen implements to receive series details, episodes,
 * notification and pin state, ticket info, purchase results and the continue-reading episode.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.presenterimpl.SeriesHomePresenterImpl

object SeriesHomeView {
    interface View : MainContract.View {
        /**
         * episodeInfo is the Room model class. It is fully qualified because the imported
         * EpisodeInfo from the vo package is a different type, used by the later callbacks.
         */
        fun showSeriesInfo(
            item: SeriesVO,
            episodeInfo: com.sybenex.android.buff.model.room.model.EpisodeInfo,
            episodeReadList: List<Int>
        )

        fun showSeriesEpisodes(episodeData: EpisodesVO)
        fun updateSeriesNotification(isNotification: Boolean = false, isApi: Boolean = false)
        /**
         * isInit is nullable while the other flags are not. All three default to false, so a bare
         * call passes false for each.
         */
        fun updateSeriesPin(isPin: Boolean = false, isInit: Boolean? = false, isApi: Boolean = false)
        fun showSeriesTicketInfo(item: Ticket)
        fun onMultipleEpisodeList(count: Int)
        fun onSubscribeTicketCompletion(ticketResult: TicketSubscribe?)
        /**
         * result is typed Any?, so implementers must check its runtime type, and buyType may also
         * be null.
         */
        fun orderCompletion(
            buyType: SeriesHomePresenterImpl.BuyType?,
            episodeIdx: Int,
            result: Any?
        )

        fun onContinueButton(item: EpisodeInfo?, isInit: Boolean)
        fun onChangedEpisodeItem(episodeItem: EpisodeInfo)
    }
}
