/*
 * Reports a reply by sending the use type, the report reason, the parent comment index and the
 * reply index to CommentUserRepository.postReportRecomment.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Shares CommentUserRepository with the comment report and reply like use cases and differs from
 * PostReportCommentUseCase only by the extra recommentIdx; it also yields a raw JsonObject body
 * wrapped in BFResponse and BFResult.
 */
class PostReportRecommentUseCase @Inject constructor(private val repository: CommentUserRepository) :
    FlowUseCase<ReportRecommentParameter, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: ReportRecommentParameter): Flow<BFResult<BFResponse<JsonObject>>> = repository.postReportRecomment(
        useType = parameters.useType,               //사용 유형
        reportReason = parameters.reportReason,     // 신고 사유
        commentIdx = parameters.commentIdx,         // 댓글 고유 ID
        recommentIdx = parameters.recommentIdx      // 대댓글 고유 ID
    )
}
