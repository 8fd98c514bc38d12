/*
 * Wraps three purchase-related RetrofitService calls as Kotlin flows, each of which builds a
 * named-parameter map from its arguments and emits whatever the service call returns. Every method
 * follows the same path of log, map, call and single emit, and the methods share no state, so they
 * can be called in any order.
 */
package com.sybenex.android.buff.core.data.datasource

import android.util.Log
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteBuyDataSource @Inject constructor(
    private val service: RetrofitService
) {

    /**
     * The flow is cold, so the log and the service call run only when it is collected, and again
     * on every collection, emitting exactly one value each time.
     */
    fun getCheckPurchaseGoodsCoroutine(goodsKey: String, disablePurchases: Boolean): Flow<BFResult<BFResponse<JsonObject>>> =
        flow <BFResult<BFResponse<JsonObject>>> {
            Log.d("BuyRemoteDataSourceImpl", "getCheckPurchaseGoodsCoroutine")
            // The map keys are the field names handed to the service, and disablePurchases stays a
            // Boolean rather than being converted to text.
            val parameters = mapOf("goodsKey" to goodsKey,
                "disablePurchases" to disablePurchases)
            this.emit(service.getCheckPurchaseGoods(parameters))
        }

    fun putCoinLogConversionCoroutine(coinConversionLogIdx: Int, paymentGoodsKey: String): Flow<BFResult<BFResponse<JsonObject>>> =
        flow <BFResult<BFResponse<JsonObject>>> {
            Log.d("BuyRemoteDataSourceImpl", "putCoinLogConversionCoroutine")
            val parameters = mapOf("coinConversionLogIdx" to coinConversionLogIdx,
                "paymentGoodsKey" to paymentGoodsKey)
            // An exception thrown by the service call is not caught here, so it reaches the
            // collector instead of being emitted.
            this.emit(service.putCoinLogConversion(parameters))
        }

    fun postCoinResultInAppCoroutine(coinChargeInAppStr: String): Flow<BFResult<BFResponse<JsonObject>>> =
        flow <BFResult<BFResponse<JsonObject>>> {
            Log.d("BuyRemoteDataSourceImpl", "postCoinResultInAppCoroutine")
            // The input string is passed through unchanged as the only entry in the map.
            val parameters = mapOf("coinChargeInAppStr" to coinChargeInAppStr)
            this.emit(service.postCoinResultInApp(parameters))
        }

}
