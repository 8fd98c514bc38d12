/*
 * Nests a presenter contract extending MainContract.Presenter in which all but one method return
 * Unit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Contents

object ViewerPresenter {

    interface Presenter : MainContract.Presenter {
        fun getContents(context: Context, seriesIdx: Int?, episodeIdx: Int?, type: Int)
        /**
         * This overload is picked when a Contents object and a non-null seriesIdx are passed.
         */
        fun getContents(context: Context, seriesIdx: Int, contents: Contents, type: Int)
        fun getCurationViewer(context: Context, seriesIdx: Int)
        /**
         * The only synchronous result here: it returns an Int directly and needs no Context.
         */
        fun getLocalScrollPercent(seriesIdx: Int, episodeIdx: Int): Int
        fun getTicketInfo(context: Context, seriesIdx: Int)
        fun updateInterestToonPushDevice(context: Context)
    }

}
