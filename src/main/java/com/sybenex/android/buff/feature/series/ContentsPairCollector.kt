/*
 * Passes each emitted contents value and its secret-payment flag straight to the activity's
 * setContents, unchanged and in emission order.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.Contents
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class ContentsPairCollector(
    private val activity: ViewerActivity
): FlowCollector<Pair<Contents, Boolean>> {
    override suspend fun emit(value: Pair<Contents, Boolean>) {
        val (contents, isSecretPaymentTarget) = value
        activity.setContents(contents, isSecretPaymentTarget)
    }
}
