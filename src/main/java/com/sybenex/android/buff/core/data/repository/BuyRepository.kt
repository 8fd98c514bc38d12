/*
 * Sends purchase-related server requests to the injected remote data source and returns its Flow
 * unchanged: checking whether goods can be bought, updating a coin conversion log, and posting an
 * in-app coin charge result. Every result body is a raw Gson JsonObject, so callers read its
 * fields by name.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteBuyDataSource
import com.sybenex.android.buff.core.model.BFResponse

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BuyRepository @Inject constructor(
    private val remoteBuyDataSource: RemoteBuyDataSource
) {
    fun getCheckPurchaseGoodsCoroutine(
        goodsKey: String,
        disablePurchases: Boolean
    ): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteBuyDataSource.getCheckPurchaseGoodsCoroutine(
            goodsKey,
            disablePurchases
        )
    }

    fun putCoinLogConversionCoroutine(
        coinConversionLogIdx: Int,
        paymentGoodsKey: String
    ): Flow<BFResult<BFResponse<JsonObject>>> {
        return remoteBuyDataSource.putCoinLogConversionCoroutine(coinConversionLogIdx, paymentGoodsKey)
    }

    fun postCoinResultInAppCoroutine(
        coinChargeInAppStr: String
    ): Flow<BFResult<BFResponse<JsonObject>>> {
        // The charge result is sent as one string that the caller has already built; this layer
        // neither builds nor checks it.
        return remoteBuyDataSource.postCoinResultInAppCoroutine(coinChargeInAppStr)
    }
}
