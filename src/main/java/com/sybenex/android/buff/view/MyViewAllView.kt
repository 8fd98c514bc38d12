/*
 * View-all contract: reads, pins and buys each come as a BFResponse-wrapped list, but only pins
 * and buys have addPage callbacks, so reads arrive through onMyReads alone.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.MyBuysItem
import com.sybenex.android.buff.model.vo.MyPinsItem
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BFResponse

object MyViewAllView {
    interface View: MainContract.View{
        fun onMyReads(list : BFResponse<List<MyReadItem>>)
        fun onMyPins(list: BFResponse<List<MyPinsItem>>)
        fun onMyBuys(list: BFResponse<List<MyBuysItem>>)

        fun addPageMyPins(list: BFResponse<List<MyPinsItem>>)
        fun addPageMyBuys(list: BFResponse<List<MyBuysItem>>)
    }
}
