/*
 * Reports a comment by sending its use type, the chosen report reason and the comment index to
 * CommentUserRepository.postReportComment.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The response body is typed as a raw Gson JsonObject rather than a model class, so any field a
 * caller needs from the reply must be read by key; the flow is returned without transformation.
 */
class PostReportCommentUseCase @Inject constructor(private val repository: CommentUserRepository) :
    FlowUseCase<ReportCommentParameter, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: ReportCommentParameter): Flow<BFResult<BFResponse<JsonObject>>> = repository.postReportComment(
        useType = parameters.useType,   //사용 유형
        reportReason = parameters.reportReason, // 신고 사유
        commentIdx = parameters.commentIdx,     // 댓글 고유 ID
    )
}
