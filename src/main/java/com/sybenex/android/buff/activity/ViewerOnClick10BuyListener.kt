/*
 * Buy callbacks that open the previous episode, or report a failed purchase of it.
 */
package com.sybenex.android.buff.activity

import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFBuyUtils

class ViewerOnClick10BuyListener(private val viewerActivity: ViewerActivity, private val prev: Contents.Prev) : BFBuyUtils.BFBuyListener {

    override fun onOpenEpisode(episodeIdx: Int) {
        // The episodeIdx argument is ignored in favour of the previous episode's index, which
        // becomes 0 when it is null.
        viewerActivity.showEpisode(viewerActivity.seriesIdx, prev.episodeIdx ?: 0, 0, false)
    }

    override fun onBuyError(error: Error, state: BFBuyUtils.ErrorNextState) {
        viewerActivity.handleBuyError(error, state, prev.episodeIdx ?: 0, "checkNetwork")
    }
}
