/*
 * Declares the purchase presenter contract on top of MainContract.Presenter; every operation takes
 * a Context first, and all but getCoinGoodsCoroutine are declared without a return value.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.CoinGoods
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl

object BuyPresenter {
    interface Presenter : MainContract.Presenter {
        fun requestEpisodeData(context: Context, seriesIdx: Int, episodeIdx: Int)
        fun requestWaitFreeData(context: Context, seriesIdx: Int, episodeIdx: Int)
        fun getCoinGoods(context: Context, secretPayment: Int?)
        /**
         * Suspend counterpart of getCoinGoods with the same parameters, returning a Result
         * wrapping BFResponse<CoinGoods>, so callers must run inside a coroutine.
         */
        suspend fun getCoinGoodsCoroutine(context: Context, secretPayment: Int?): Result<BFResponse<CoinGoods>>
        fun getCoinInfo(context: Context)
        fun getTicketSubscribe(context: Context, seriesIdx: Int, subscribeTicketIdx: Int, episodeIdx: Int)
        /**
         * buyType uses the BuyType nested in BuyPresenterImpl, so this contract depends on that
         * implementation class; orderType may be null.
         */
        fun order(context: Context, seriesIdx: Int, buyType: BuyPresenterImpl.BuyType, episodeIdx: Int, orderType: Int?)
    }
}
