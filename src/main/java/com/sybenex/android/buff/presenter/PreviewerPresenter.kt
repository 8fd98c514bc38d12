/*
 * Declares pin and preview operations; both accept a nullable seriesIdx, and getPreview also takes
 * a nullable episodeIdx.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object PreviewerPresenter {
    interface Presenter : MainContract.Presenter {
        fun setSeriesPin(context: Context, seriesIdx: Int?)
        fun getPreview(context: Context, seriesIdx: Int?, episodeIdx: Int?)
    }
}
