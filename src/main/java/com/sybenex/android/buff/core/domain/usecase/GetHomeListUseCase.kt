package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.HomeRepository
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 홈 화면 Top 섹션에서 주어진 시리즈 IDX 목록으로 데이터 반환하는 UseCase
 */
class GetHomeListUseCase @Inject constructor(
    val repository: HomeRepository
) : FlowUseCase<List<Int>, List<MyRead>>() {

    /**
     * The series type list is passed as is; empty or duplicate entries reach the repository unchanged.
     */
    override fun execute(parameters: List<Int>): Flow<List<MyRead>> =
        repository.getHomeList(
            seriesTypes = parameters
        )
}
