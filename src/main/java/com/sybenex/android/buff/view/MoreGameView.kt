/*
 * Game list contract: game entries arrive as GameVO.GameDisplayContent items, and a Banner arrives
 * separately through onLoadBanner.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.GameVO

object MoreGameView {

    interface View : MainContract.View {
        fun showGameList(list : List<GameVO.GameDisplayContent>)
        fun onLoadBanner(banner : Banner)
    }

}
