package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.HomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MainContent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 홈 화면 Top a ~ m 데이터 반환하는 UseCase
 */
class GetHomeContentUseCase @Inject constructor(
    val repository: HomeRepository
) : FlowUseCase<String, BFResult<BFResponse<MainContent>>>() {
    /**
     * The whole string goes through as the menu state (webtoon or novel tab) as given.
     */
    override fun execute(parameters: String): Flow<BFResult<BFResponse<MainContent>>> =
        repository.getHomeContent(
            menuState = parameters
        )
}
