/*
 * Declares one contents operation whose seriesIdx and episodeIdx are both nullable, so either may
 * be null.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object PreviewerFragmentHomePresenter {
    interface Presenter : MainContract.Presenter {
        fun getContents(context: Context, seriesIdx: Int?, episodeIdx: Int?)
    }
}
