/*
 * Handles the app info response. A successful result is stored through BFUtils.setInfo, then
 * either a billing check popup is shown or user info is requested, never both. Failures go to the
 * base view model's error handling, and no loading indicator is hidden here.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InfoResultEmitter(
    private val activity: SeriesHomeActivity,
    private val scope: CoroutineScope
) : FlowCollector<BFResult<BFResponse<Info>>> {
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        scope.run {
            when (value) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    value.data.result?.let {
                        BFUtils.setInfo(it)
                        //  결제 확인 정보가 있으면 팝업만 표시
                        it.billingCheck?.let {
                            activity.showBillingCheckPopup(activity, it)
                            // Because run and let are inline, this return leaves emit itself and
                            // skips getUserInfo.
                            return
                        }


                        activity.seriesViewModel.getUserInfo()
                    }
                }
                else -> {
                    activity.baseViewModel.apiResultError(value)
                }
            }
        }
    }
}
