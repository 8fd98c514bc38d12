/*
 * Declares one operation that requests episodes for a nullable seriesIdx, taking only a Context
 * besides it.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object PreviewerHomePresenter {
    interface Presenter : MainContract.Presenter {
        fun getEpisodes(context: Context, seriesIdx: Int?)
    }
}
