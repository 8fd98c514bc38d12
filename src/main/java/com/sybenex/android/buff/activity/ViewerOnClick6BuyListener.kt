/*
 * Buy callbacks that open the next episode, or report a failed purchase of it.
 */
package com.sybenex.android.buff.activity

import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFBuyUtils

class ViewerOnClick6BuyListener(private val viewerActivity: ViewerActivity, private val next: Contents.Next) : BFBuyUtils.BFBuyListener {

    override fun onOpenEpisode(episodeIdx: Int) {
        // The episodeIdx argument is ignored in favour of the next episode's index, which becomes
        // 0 when it is null.
        viewerActivity.showEpisode(viewerActivity.seriesIdx, next.episodeIdx ?: 0, 0, false)
    }

    override fun onBuyError(error: Error, state: BFBuyUtils.ErrorNextState) {
        viewerActivity.handleBuyError(error, state, next.episodeIdx ?: 0, "checkNetwork")
    }
}
