/*
 * Suspends while fetching one episode's information through the service RetrofitCreator returns
 * for the context.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.common.BFResponse

/**
 * The indexes pass through unchanged, series first and episode second, so swapping them requests
 * different data.
 */
suspend fun getEpisodeInfoCoroutines(context: Context, seriesIdx: Int, episodeIdx: Int): Result<BFResponse<EpisodeInfo>> =
        RetrofitCreator.create(context).getEpisodeInfoCoroutines(seriesIdx, episodeIdx)
