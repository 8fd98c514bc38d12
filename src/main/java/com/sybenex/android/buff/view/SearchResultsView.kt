/*
 * Declares one callback that hands a list of Search results to a results screen.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Search

object SearchResultsView {
    interface View : MainContract.View {
        fun addItems(response: List<Search>)
    }
}
