/*
 * Suspends while fetching coin information through the service that RetrofitCreator returns for
 * the given context, wrapping the envelope in Result.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.model.vo.common.BFResponse

suspend fun getCoinInfoCoroutine(context: Context): Result<BFResponse<CoinInfo>> =
        RetrofitCreator.create(context).getCoinInfoCoroutine()
