/*
 * Suspends while fetching one series' information by index through the service RetrofitCreator
 * returns for the context.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.common.BFResponse

suspend fun getSeriesInfoCoroutines(context: Context, seriesIdx: Int): Result<BFResponse<SeriesVO>> =
        RetrofitCreator.create(context).getSeriesInfoCoroutines(seriesIdx)
