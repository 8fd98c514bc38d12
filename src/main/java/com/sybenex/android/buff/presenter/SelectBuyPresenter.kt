/*
 * Nests a presenter contract with three Unit-returning calls: a listing by sort, filter and limit,
 * a selection check, and getCoinBalance.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object SelectBuyPresenter {

    interface Presenter : MainContract.Presenter {
        fun loadData(
            context: Context,
            seriesIdx: Int,
            sortType: Int,
            filterType: Int,
            limit: Int // 몇개 가져올 것인지//
        )

        /**
         * Takes the same orderType, seriesIdx and episodeIdxs arguments as
         * SelectBuyCheckPresenter's calls.
         */
        fun checkSelectBuyData(context: Context, orderType: Int, seriesIdx: Int, episodeIdxs: MutableList<Int>)
        fun getCoinBalance(context: Context)
    }

}
