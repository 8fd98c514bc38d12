/*
 * Collects BillingCheck values for SeriesHomeActivity. Each one hides the loading indicator and
 * then shows the activity's billing check popup with that value.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

//  결제확인 처리
class BillingCheckEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<BillingCheck> {

    override suspend fun emit(value: BillingCheck) {
        //  로딩 숨김
        activity.hideLoading()
        //  결제 확인 팝업
        activity.showBillingCheckPopup(activity, value)
    }
}
