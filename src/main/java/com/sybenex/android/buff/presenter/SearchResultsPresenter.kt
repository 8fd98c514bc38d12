/*
 * Nests a presenter contract whose one method requests a keyword page bounded by offset and limit,
 * returning nothing.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object SearchResultsPresenter {

    interface Presenter : MainContract.Presenter {
        fun getPaging(context: Context,
                      keyword: String,
                      offset: Int,
                      limit: Int
        )
    }

}
