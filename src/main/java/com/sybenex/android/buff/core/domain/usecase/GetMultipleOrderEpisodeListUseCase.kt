/*
 * Unpacks MultipleOrderParameter into SelectBuyRepository.getMultipleOrderEpisodeList and returns
 * that Flow of BFResult-wrapped episode list responses unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 여러 화 선택 Dialog에서 시리즈 IDX로 화 정보 리스트 반환하는 UseCase
 */
class GetMultipleOrderEpisodeListUseCase @Inject constructor(
    val repository: SelectBuyRepository
) : FlowUseCase<MultipleOrderParameter, BFResult<BFResponse<MultipleOrderEpisode>>>() {

    /**
     * The four fields go through by name, so their order cannot mix them up; unlike the paged use
     * cases here, this call sends a limit but no offset.
     */
    override fun execute(parameters: MultipleOrderParameter): Flow<BFResult<BFResponse<MultipleOrderEpisode>>> =
        repository.getMultipleOrderEpisodeList(
            seriesIdx = parameters.seriesIdx,
            sortType = parameters.sortType,
            filterType = parameters.filterType,
            limit = parameters.limit
        )
}
