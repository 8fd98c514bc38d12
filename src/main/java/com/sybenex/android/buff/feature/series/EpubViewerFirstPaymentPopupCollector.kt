/*
 * Passes every emitted first-payment flag to BFUtils.showFirstPaymentPopup for the viewer
 * activity, with the third argument fixed at true.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFUtils
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerFirstPaymentPopupCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(isFirstPayment: Boolean) {
        BFUtils.showFirstPaymentPopup(activity, isFirstPayment, true)
    }
}
