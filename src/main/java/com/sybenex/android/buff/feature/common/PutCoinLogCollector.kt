/*
 * Handles the coin-log conversion result: a success is only written to the debug log, and any
 * other result goes to the view model's error handling.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PutCoinLogCollector(
    private val viewModel: BuyViewModel,
) : FlowCollector<BFResult<BFResponse<JsonObject>>> {
    override suspend fun emit(result: BFResult<BFResponse<JsonObject>>) {
        // No flow is emitted on success, so listeners receive nothing from it.
        if (result is BFResult.Success) {
            Log.d("BuyViewModel", "putCoinLogConversion response = ${result.data}")
        } else {
            viewModel.apiResultErrorFlow(result)
        }
    }
}
