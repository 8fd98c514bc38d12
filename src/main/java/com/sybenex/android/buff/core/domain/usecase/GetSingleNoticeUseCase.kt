/*
 * Fetches one Notice by a String key through the notice repository's fetchSingleNotice and exposes
 * the result as a flow use case.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.NoticeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSingleNoticeUseCase @Inject constructor(
    private val repository: NoticeRepository
) : FlowUseCase<String, BFResult<BFResponse<Notice>>>() {

    /**
     * The String is passed on without validation, and the flow is returned unchanged.
     */
    override fun execute(parameters: String): Flow<BFResult<BFResponse<Notice>>> {
        return repository.fetchSingleNotice(parameters)
    }
}
