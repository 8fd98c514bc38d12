/*
 * Contract for the More screen, whose only added callback delivers a Banner.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Banner

object MoreView {
    interface View: MainContract.View{
        fun onBanners(banner : Banner)
    }
}
