/*
 * Declares callbacks for a recommendation screen: one receives serial contents, the other a list
 * of main banners to show.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Main
import com.sybenex.android.buff.model.vo.Serial

object RecommendView {
    interface View : MainContract.View {
        fun setContents(contents: Serial.Contents)
        fun showMainBanner(mainBanners: List<Main.MainBanner>)
    }
}
