/*
 * Fetches the game list from the more-game repository and returns that flow. Callers pass Unit,
 * since the call takes no input.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MoreGameRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.GameVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGameListUseCase @Inject constructor(val repository: MoreGameRepository) : FlowUseCase<Unit, BFResult<BFResponse<GameVO>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<GameVO>>> {
        return repository.getGameList()
    }
}
