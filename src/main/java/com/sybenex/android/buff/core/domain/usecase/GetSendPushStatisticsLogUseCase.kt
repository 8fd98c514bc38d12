/*
 * Calls the common repository's getSendPushStatisticsLog with one String and returns its flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PushLog

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSendPushStatisticsLogUseCase @Inject constructor(
    val repository: CommonRepository
) : FlowUseCase<String, BFResult<BFResponse<PushLog>?>>() {

    /**
     * The BFResponse inside each BFResult is nullable, so collectors must allow a result whose
     * response is null.
     */
    override fun execute(parameters: String): Flow<BFResult<BFResponse<PushLog>?>> {
        return repository.getSendPushStatisticsLog(parameters)
    }
}
