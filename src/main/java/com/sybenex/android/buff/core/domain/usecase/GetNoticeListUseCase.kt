/*
 * Forwards notice type, offset and limit from NoticeListParameter to NoticeRepository.getNotice
 * and returns its Flow of BFResult-wrapped notice lists.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.NoticeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Notice 리스트 데이터를 반환하는 UseCase
 */
class GetNoticeListUseCase @Inject constructor(
    val repository: NoticeRepository
) : FlowUseCase<NoticeListParameter, BFResult<BFResponse<List<Notice>>>>() {

    /**
     * Arguments are matched by name, so reordering NoticeListParameter or the repository's
     * parameters leaves the mapping intact; no value is checked here.
     */
    override fun execute(parameters: NoticeListParameter): Flow<BFResult<BFResponse<List<Notice>>>> =
        repository.getNotice(
            noticeType = parameters.noticeType,
            offset = parameters.offset,
            limit = parameters.limit
        )
}
