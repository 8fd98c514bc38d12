/*
 * Declares callbacks for a list of all series: showAllViews receives a response to display, and
 * addViews receives a further response.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.ViewAllSeriesVO
import com.sybenex.android.buff.model.vo.common.BFResponse

object ViewAllSeriesView {
    interface View : MainContract.View {
        fun showAllViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>)
        fun addViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>)
    }
}
