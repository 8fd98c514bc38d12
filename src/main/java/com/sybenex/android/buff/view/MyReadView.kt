/*
 * Read-history contract: showMyReads and addMyReads take a BFResponse-wrapped list of MyReadItem,
 * showLocalMyReads takes a plain list, and the remove and empty callbacks take nothing.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BFResponse

object MyReadView {
    interface View: MainContract.View {
        fun showMyReads(lists: BFResponse<List<MyReadItem>>)
        fun addMyReads(lists: BFResponse<List<MyReadItem>>)
        fun removedMyReads()
        fun emptyMyReads()
        fun showLocalMyReads(list: List<MyReadItem>)
    }
}
