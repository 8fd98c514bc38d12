/*
 * Handles the coin balance fetched during a purchase check. A failure goes to the error handler.
 * Error code "100021" hides loading and restarts billing-check info with OPEN_EPISODE. Otherwise
 * the summed balance is stored in buy info, and that same buy info object is emitted on
 * _checkBuyProcessFlow.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import kotlinx.coroutines.flow.FlowCollector

internal class CoinBalanceCollector(private val viewModel: BuyViewModel) :
    FlowCollector<BFResult<BFResponse<List<CoinBalanceItem>>>> {
    override suspend fun emit(value: BFResult<BFResponse<List<CoinBalanceItem>>>) {
        if (value !is BFResult.Success) {
            viewModel.apiResultErrorFlow(value)
            return
        }
        if (value.data.error.code == "100021") {
            viewModel._showLoadingFlow.emit(false)
            viewModel.getInfoForBillingCheck(
                infoProgressType = BuyViewModel.InfoProgressType.OPEN_EPISODE
            )
            return
        }
        viewModel.buyInfo.coin = BFUtils.coinSum(value.data.result)
        viewModel._checkBuyProcessFlow.emit(viewModel.buyInfo)
    }
}
