/*
 * Turns each result of the coin goods request into either a restore of NC payment items or a
 * dialog for the user. Success passes the result list to BFBuyUtils.restoreNcPaymentItem with
 * false. Each error variant shows a dialog instead, which gets the error code, a fixed marker or
 * an empty code, and network errors get their own dialog.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.util.Log
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CoinGoodsListCollector(
    private val context: Context,
) : FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) {
        when (value) {
            is BFResult.Success -> {
                Log.d("dev_test", "BFBuyUtils.getCoinGoodsList response = ${value.data.result}")
                // If result is null, the elvis return leaves emit at once, so nothing is restored
                // and no dialog appears.
                BFBuyUtils.restoreNcPaymentItem(context, false, value.data.result ?: return)
            }

            is BFResult.BFApiError -> {
                // The numeric code is converted to text before it is handed to the dialog.
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, value.code.toString())
            }

            is BFResult.ApiError -> {
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, value.code.toString())
            }

            is BFResult.NetworkError -> {
                BFAlertDialogUtils.showNetworkDialog(context)
            }

            is BFResult.Logout -> {
                // Logout, unsupported version, service check and billing check all pass an empty
                // code rather than a number.
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "")
            }

            is BFResult.NotSupportedAppViersion -> {
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "")
            }

            is BFResult.ServiceCheck -> {
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "")
            }

            is BFResult.BillingCheck -> {
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "")
            }

            is BFResult.SocketTimeoutError -> {
                // A timeout passes the literal "TS" in place of a numeric code.
                BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "TS")
            }
            else -> {
                // Any variant not matched above only hides the loading indicator and shows no
                // error.
                BFAlertDialogUtils.hideLoading(context)
            }
        }
    }
}
