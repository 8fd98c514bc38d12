/*
 * Takes coin goods results without using their data: a success is only logged at debug level under
 * the BuyViewModel tag, and any other result is passed to the view model's error handler.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import kotlinx.coroutines.flow.FlowCollector

internal class CoinGoodsWithoutResultCollector(private val viewModel: BuyViewModel) :
    FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) {
        if (value is BFResult.Success) {
            Log.d("BuyViewModel", "getCoinGoodsWithoutResult: response = ${value.data.result}")
        } else {
            viewModel.apiResultErrorFlow(value)
        }
    }
}
