/*
 * Declares callbacks for a multi-episode purchase check: one receives the loaded order data, the
 * other an episode index when ordering completes.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.MultipleOrderVO

object SelectBuyCheckView {
    interface View : MainContract.View {
        fun onLoadData(data: MultipleOrderVO.MultipleOrder)
        fun onOrderCompletion(episodeIdx: Int)
    }
}
