/*
 * On a successful coin goods response with a non-null result, restores the NC payment item from
 * it, passing false as the flag. A success with a null result does nothing. Any other result goes
 * to the view model's error handler.
 */
package com.sybenex.android.buff.feature.common

import android.content.Context
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import kotlinx.coroutines.flow.FlowCollector

internal class CoinGoodsWithResultCollector(
    private val viewModel: BuyViewModel,
    private val context: Context
) : FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) {
        if (value is BFResult.Success) {
            value.data.result?.let { coinInfo ->
                viewModel.restoreNcPaymentItem(context, false, coinInfo)
            }
        } else {
            viewModel.apiResultErrorFlow(value)
        }
    }
}
