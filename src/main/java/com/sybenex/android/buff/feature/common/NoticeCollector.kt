/*
 * Collects Notice request results: a Success with a non-null Notice is opened through
 * BFIntent.startNotiWebViewActivity from the activity, Loading is ignored, and any other result
 * goes to the view model's apiResultError.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice

import kotlinx.coroutines.flow.FlowCollector

class NoticeCollector(val activity: BFWebViewActivity) : FlowCollector<BFResult<BFResponse<Notice>>> {

    override suspend fun emit(result: BFResult<BFResponse<Notice>>) {
        when(result) {
            is BFResult.Success -> {

                val response: Notice? = result.data.result
                // A null Notice on Success opens nothing and reports no error.
                response?.let {
                    //noti run
                    BFIntent.startNotiWebViewActivity(activity, response)
                }

            }
            is BFResult.Loading -> {
            }
            else -> {
                activity.bfWebViewViewModel.apiResultError(result)
            }
        }
    }
}
