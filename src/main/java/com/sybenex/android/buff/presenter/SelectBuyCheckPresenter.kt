/*
 * Nests a presenter contract whose two calls share orderType, seriesIdx and the episodeIdxs list.
 * Only orderMultiple also takes an orderCoinValue.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object SelectBuyCheckPresenter {

    interface Presenter : MainContract.Presenter {
        fun loadData(context: Context, orderType: Int, seriesIdx: Int, episodeIdxs: MutableList<Int>)
        fun orderMultiple(context: Context, orderType: Int, seriesIdx: Int, episodeIdxs: MutableList<Int>, orderCoinValue: Int)
    }
}
