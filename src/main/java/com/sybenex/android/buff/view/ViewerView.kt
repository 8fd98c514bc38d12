/*
 * Declares the callbacks a content viewer screen implements: initial and updated contents, a
 * YouTube player instance, interest push activation, curation popup data with a recommendation,
 * toolbar toggling, ticket info and the bottom next button.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.common.PopupData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

object ViewerView {

    interface View : MainContract.View {
        fun setContents(response: Contents)
        /**
         * This takes the same Contents type as setContents, so implementers tell a first display
         * from a refresh only by which method is called.
         */
        fun setUpdate(response: Contents)
        fun setYouTubePlayer(youTubePlayer: YouTubePlayer)
        fun onInterestPushOn()
        fun onSetCurationViewer(popUpItem: PopupData, recommendItem: CurationViewer.Recommend)

        fun showAndHideToolbar()
        fun onSetTicketInfo(response: Ticket)
        fun onBottomNextButton()
    }
}
