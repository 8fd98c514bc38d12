/*
 * Buy callbacks bound to a fixed episode index given at construction, used to open that episode or
 * report a failed purchase of it.
 */
package com.sybenex.android.buff.activity

import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFBuyUtils

class ViewerOnResumeBuyListener(private val viewerActivity: ViewerActivity, private val coinEpisodeIdx: Int) : BFBuyUtils.BFBuyListener {

    override fun onOpenEpisode(episodeIdx: Int) {
        // The episodeIdx argument is ignored in favour of coinEpisodeIdx.
        viewerActivity.showEpisode(viewerActivity.seriesIdx, coinEpisodeIdx, 0, false)
    }

    override fun onBuyError(error: Error, state: BFBuyUtils.ErrorNextState) {
        viewerActivity.handleBuyError(error, state, coinEpisodeIdx, "checkNetwork")
    }
}
