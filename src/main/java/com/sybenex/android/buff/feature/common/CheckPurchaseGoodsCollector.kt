/*
 * Handles the purchase-goods check that comes before a coin purchase. A failed result logs a
 * charge failure and goes to the error handler. A success whose error code is "100021" hides
 * loading and restarts the billing-check info step with ORDER. Any other success verifies the
 * session and, if that succeeds, runs the purchase with the JSON object given at construction.
 */
package com.sybenex.android.buff.feature.common

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.mop.NcAuth
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CheckPurchaseGoodsCollector(
    private val viewModel: BuyViewModel,
    private val context: Context,
    private val jsonObject: JsonObject
) :
    FlowCollector<BFResult<BFResponse<JsonObject>>> {
    override suspend fun emit(value: BFResult<BFResponse<JsonObject>>) {
        if (value !is BFResult.Success) {
            BFMapLog.sendCoinChargeFailLog(context)
            viewModel.apiResultErrorFlow(value)
            return
        }

        if (value.data.error.code == "100021") {
            viewModel._showLoadingFlow.emit(false)
            viewModel.getInfoForBillingCheck(
                infoProgressType = BuyViewModel.InfoProgressType.ORDER
            )
            return
        }

        // A null callback result does nothing, so loading is not hidden. A failed verification
        // logs the failure, emits logout and then hides loading.
        NcAuth.verifySession {
            it?.let {
                if (it.isSucceed) {
                    viewModel.purchase(context, jsonObject)
                } else {
                    BFMapLog.sendCoinChargeFailLog(context)
                    viewModel.viewModelScope.launch {
                        viewModel._logoutFlow.emit(Unit)
                        viewModel._showLoadingFlow.emit(false)
                    }
                }
            }
        }
    }
}
