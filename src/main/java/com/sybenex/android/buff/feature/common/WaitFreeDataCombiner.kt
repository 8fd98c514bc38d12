/*
 * Serves as the combine transform for the wait-free data request, pairing an episode result with a
 * ticket result.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Ticket

// requestWaitFreeData 의 combine 변환. 두 결과를 Pair 로 묶는다.
internal class WaitFreeDataCombiner : suspend (BFResult<BFResponse<EpisodeData>>, BFResult<BFResponse<Ticket>>) -> Pair<BFResult<BFResponse<EpisodeData>>, BFResult<BFResponse<Ticket>>> {
    /**
     * Both results pass through unchanged, failures included, so callers must check each side of
     * the pair themselves.
     */
    override suspend fun invoke(
        result1: BFResult<BFResponse<EpisodeData>>,
        result2: BFResult<BFResponse<Ticket>>,
    ): Pair<BFResult<BFResponse<EpisodeData>>, BFResult<BFResponse<Ticket>>> = Pair(result1, result2)
}
