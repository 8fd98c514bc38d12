/*
 * Turns a single Int into the repository's full rank list request and hands back its flow of
 * results.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RankViewRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Rank

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetRankAllListUseCase @Inject constructor(
    val repository: RankViewRepository
) : FlowUseCase<Int, BFResult<BFResponse<List<Rank>>>>() {

    /**
     * The Int is passed on untouched, and whatever the repository emits, BFResult wrapping
     * included, reaches the caller unchanged.
     */
    override fun execute(parameters: Int):  Flow<BFResult<BFResponse<List<Rank>>>> {
        return repository.getRankAllList(
            parameters
        )
    }
}
