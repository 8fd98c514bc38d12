/*
 * Handles the outcome of posting an in-app coin purchase result. On success it refreshes coin info
 * and sends purchase and map logs built from the last order in the list. It then records the first
 * or second coin-purchase funnel flag, hides the web view progress bar and shows a payment-success
 * dialog. That dialog's OK button publishes a coin refresh and reinitialises the buying activity.
 * Each other handled result type hides the progress bar, and some log a debug line first.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.google.gson.JsonObject
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderDatumInput
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.BFWebViewActivity
import com.sybenex.android.buff.isActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects every result a single flow emits for one purchase. On success, orderDatumList must not
 * be empty, because each last() call throws NoSuchElementException on an empty list.
 */
internal class PostCoinResultCollector(private val context: Context,private val orderDatumList:ArrayList<OrderDatumInput>) : FlowCollector<BFResult<BFResponse<JsonObject>>> {
    override suspend fun emit(bfResult: BFResult<BFResponse<JsonObject>>) {
        if (bfResult is BFResult.Success) {
            Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine response = ${bfResult.data}")
            BFBuyUtils.getCoinInfo(context)
            // The purchase log takes the goods key, the price converted to Double and the currency
            // code, all from the last order entry.
            BFMapLog.sendPurchaseLog(
                context,
                orderDatumList.last().goodsKey,
                orderDatumList.last().displayPrice.toDouble(),
                orderDatumList.last().currencyCode)

            // The map log's extra values are strings, for example currency to the currency code
            // and amount to displayPrice rendered with toString().
            val eventValue = mutableMapOf<String,String>()
            eventValue["currency"] = orderDatumList.last().currencyCode
            eventValue["amount"] = orderDatumList.last().displayPrice.toString()
            BFMapLog.sendMapLog(context, "OS", "코인충전", "AOS", orderDatumList.last().goodsKey, null, eventValue , null, true)

            // Funnel flags mark the first and second successful coin purchases. With neither flag
            // set this stores "first", the next success stores "second", and later successes
            // change neither.
            if (!UserPreference.isFunnelPurchaseCoin1st(context)) UserPreference.setFunnelPurchaseCoin1st(context, "first")
            else if (!UserPreference.isFunnelPurchaseCoin2nd(context)) UserPreference.setFunnelPurchaseCoin2nd(context, "second")


            // The progress bar is hidden only when the context is a BFWebViewActivity. Other
            // contexts skip this step.
            if (context is BFWebViewActivity) context.setProgressBar(false)

            BFAlertDialogUtils.show(context,
                "",
                context.getString(R.string.txt_payment_success),
                context.getString(R.string.txt_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // The refresh event is published from a new coroutine on the main
                        // dispatcher, so the click callback returns without waiting for it.
                        CoroutineScope(Dispatchers.Main).launch{
                            EventBus.publish(CoinRefresh())
                        }
                        // Data is reinitialised only when the context resolves to an activity that
                        // also implements BuyWebAppInterface. The safe cast skips any other
                        // activity.
                        context.isActivity { activity ->
                            (activity as? BuyWebAppInterface)?.initData()
                        }
                        // After the refresh and reinit are triggered, the return value is left to
                        // the listener's default onClickOk.
                        return super.onClickOk(dialog, which)
                    }
                })
        } else if (bfResult is BFResult.ApiError) {
            // Failure branches only hide the progress bar, so the user gets no dialog for these
            // outcomes.
            Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine ApiError")
            if (context is BFWebViewActivity) context.setProgressBar(false)
        } else if (bfResult is BFResult.NetworkError) {
            Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine NetworkError")
            if (context is BFWebViewActivity) context.setProgressBar(false)
        } else if (bfResult is BFResult.Logout) {
            Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine Logout")
            if (context is BFWebViewActivity) context.setProgressBar(false)
        } else if (bfResult is BFResult.NotSupportedAppViersion) {
            Log.d("dev_test", "BFBuyUtils.postCoinResultInAppCoroutine NotSupportedAppViersion")
            if (context is BFWebViewActivity) context.setProgressBar(false)
        } else if (bfResult is BFResult.ServiceCheck) {
            // ServiceCheck, BillingCheck and SocketTimeoutError hide the progress bar without
            // logging.
            if (context is BFWebViewActivity) context.setProgressBar(false)
        } else if (bfResult is BFResult.BillingCheck) {
            if (context is BFWebViewActivity) context.setProgressBar(false)
        }else if (bfResult is BFResult.SocketTimeoutError) {
            if (context is BFWebViewActivity) context.setProgressBar(false)
        }
    }
}
