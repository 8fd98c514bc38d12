/*
 * Declares read-list operations in pairs, where loadData and removeMyReads each have a local
 * counterpart. The local load takes seriesType but no offset or limit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyReadPresenter {
    interface Presenter : MainContract.Presenter {
        fun loadData(context: Context, seriesType: String, offset: Int, limit: Int)
        fun loadLocalData(context: Context, seriesType: String)
        /**
         * Both removal operations take a list of series indices, so several entries can be passed
         * in one call.
         */
        fun removeMyReads(context: Context, seriesIdxList: List<Int>)
        fun removeLocalMyReads(context: Context, seriesIdxList: List<Int>)
    }
}
