/*
 * Reacts to coin balance results: a success updates the activity with the sum computed by
 * BFUtils.coinSum, loading is ignored, and every other state goes to the base view model's generic
 * error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import kotlinx.coroutines.flow.FlowCollector

internal class CoinBalanceObserver(private val activity: SelectBuyActivity) :
    FlowCollector<BFResult<BFResponse<List<CoinBalanceItem>>>> {
    override suspend fun emit(value: BFResult<BFResponse<List<CoinBalanceItem>>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // A success whose result is null changes nothing.
                value.data.result?.let { result ->
                    activity.onSubscribeCoinBalance(BFUtils.coinSum(result))
                }
            }

            else -> {
                // API errors land here too, since this observer has no separate BFApiError branch.
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
