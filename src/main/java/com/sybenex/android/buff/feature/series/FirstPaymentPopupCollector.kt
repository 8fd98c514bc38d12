/*
 * Forwards each emitted needLogin flag to BFUtils.showFirstPaymentPopup, always with true as the
 * third argument.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFUtils

import kotlinx.coroutines.flow.FlowCollector

internal class FirstPaymentPopupCollector(private val activity: ViewerActivity) : FlowCollector<Boolean> {
    override suspend fun emit(needLogin: Boolean) {
        BFUtils.showFirstPaymentPopup(activity, needLogin, true)
    }
}
