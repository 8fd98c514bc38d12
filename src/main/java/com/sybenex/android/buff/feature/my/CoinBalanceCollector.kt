/*
 * Renders each emitted coin balance into the holding-coins text view. It places the number,
 * formatted by BFUtils.getNumberComma, into the str_coin_history_coin_format string resource and
 * logs each update under the activity's tag.
 */
package com.sybenex.android.buff.feature.my

import android.util.Log

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils

import kotlinx.coroutines.flow.FlowCollector

internal class CoinBalanceCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Log.d(activity.TAG, "onCoinBalance")
        activity.binding.myHoldingCoinsTextview.text = activity.getString(R.string.str_coin_history_coin_format,
            BFUtils.getNumberComma(value))
    }
}
