/*
 * Declares two presenter-to-screen callbacks: one delivers previewer contents, the other the
 * pinned post of a series.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.PreviewerVO
import com.sybenex.android.buff.model.vo.SeriesVO

object PreviewerView {
    interface View : MainContract.View {
        fun setContents(response: PreviewerVO)
        fun setPostPin(response: SeriesVO.Series.PostPin)
    }
}
