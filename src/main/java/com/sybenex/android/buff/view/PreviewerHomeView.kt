/*
 * Declares the single callback through which episode list results reach a previewer home screen.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.EpisodesVO

object PreviewerHomeView {
    interface View : MainContract.View {
        fun onSuccessEpisodes(response: EpisodesVO)
    }
}
