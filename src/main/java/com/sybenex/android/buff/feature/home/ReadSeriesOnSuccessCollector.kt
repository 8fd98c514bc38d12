/*
 * Handles the result of a read-series request for the my-read screen. Success publishes a
 * ReadSeries event first and then tells the activity the entries were removed. Loading is ignored.
 * Failures dismiss the loading dialog, clear the more-lock and report the error.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries
import kotlinx.coroutines.flow.FlowCollector

class ReadSeriesOnSuccessCollector(private val myReadActivity: MyReadActivity) :
    FlowCollector<BFResult<BFResponse<Any>>> {
    override suspend fun emit(value: BFResult<BFResponse<Any>>) {
        when (value) {
            is BFResult.Loading -> {

            }
            is BFResult.Success -> {
                EventBus.publish(ReadSeries())
                myReadActivity.removedMyReads()
            }
            else -> {
                myReadActivity.loadingDialog?.dismiss()
                myReadActivity.myReadViewModel.setIsMoreLock(false)
                myReadActivity.baseViewModel.apiResultError(value)
            }
        }
    }
}
