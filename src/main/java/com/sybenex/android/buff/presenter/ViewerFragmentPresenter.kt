/*
 * Nests a presenter contract with one getContents call whose seriesIdx and episodeIdx are nullable
 * Int values.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object ViewerFragmentPresenter {

    interface Presenter : MainContract.Presenter {
        fun getContents(context: Context, seriesIdx: Int?, episodeIdx: Int?)
    }

}
