/*
 * Nests a presenter contract with one paged loader keyed by contentsType, typeCode and mainIdx,
 * returning Unit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object ViewAllSeriesPresenter {

    interface Presenter : MainContract.Presenter {
        /**
         * contentsType is passed as a String, while every other key is an Int.
         */
        fun loadData(context: Context,
                     contentsType: String,
                     typeCode: Int,
                     mainIdx: Int,
                     offset: Int, // 0번부터 //
                     limit: Int // 몇개 가져올 것인지
        )
    }

}
