/*
 * Declares callbacks for a select-and-buy screen that receives purchase info, the episode list and
 * a coin balance.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.MultipleOrderVO
import com.sybenex.android.buff.model.vo.SelectBuyInfo

object SelectBuyView {
    interface View : MainContract.View {
        fun showSelectBuyInfo(item: SelectBuyInfo)
        fun showEpisodeList(episodeItem: MultipleOrderEpisode)
        /**
         * Receives the order together with its order type and the chosen episode indices in one
         * call.
         */
        fun onCheckSelectBuyData(item: MultipleOrderVO.MultipleOrder, orderType: Int, episodeIdxs: List<Int>)
        fun onSubscribeCoinBalance(coin: Int)
    }
}
