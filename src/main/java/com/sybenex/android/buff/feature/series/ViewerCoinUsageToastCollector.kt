/*
 * Turns each emitted pair into a coin-usage toast on the viewer activity, formatting only the
 * pair's second value into the string resource.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import kotlinx.coroutines.flow.FlowCollector

class ViewerCoinUsageToastCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<Int, Int>>  {
    override suspend fun emit(value: Pair<Int, Int>) {
        // The first element is ignored, so the pair (3, 5) builds the toast text from 5.
        val message = value.second.let{ coin ->
            activity.getString(R.string.str_toast_message_use_coin, coin)
        }
        BFToast.show(activity, message)
    }
}
