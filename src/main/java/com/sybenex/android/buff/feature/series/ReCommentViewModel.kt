/*
 * Exposes loading, registering and deleting re-comments, deleting comments and liking a comment to
 * a screen as result streams. Each public method launches a coroutine in viewModelScope, calls one
 * use case, and forwards every BFResult that the use case's flow produces into a private
 * MutableSharedFlow. Observers read that flow through its read-only SharedFlow counterpart. These
 * flows have no replay or buffer, so a result emitted while nothing is collecting is dropped, and
 * observers must subscribe before calling a method. Calls are not serialized, so overlapping
 * requests can deliver results in any order.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentParameter
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.DeleteReCommentParameter
import com.sybenex.android.buff.core.domain.usecase.DeleteReCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.GetReCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisterReCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.ReCommentParameter
import com.sybenex.android.buff.core.domain.usecase.RegisterReCommentParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.core.model.DeleteReComment
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.ReComments
import com.sybenex.android.buff.core.model.RegisterReComment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Coroutines launched here are cancelled with viewModelScope when the ViewModel is cleared, which
 * also stops any in-flight use case collection.
 */
class ReCommentViewModel @Inject constructor(
    val reCommentUseCase: GetReCommentUseCase,
    val deleteCommentUseCase: DeleteCommentUseCase,
    val addLikeCommentUseCase: PostLikeCommentUseCase,
    val registerReCommentUseCase: PostRegisterReCommentUseCase,
    val deleteReCommentUseCase: DeleteReCommentUseCase
)  : ViewModel() {
    /**
     * Each result is paired with the ReCommentType passed to getReComment, so a single collector
     * can tell which kind of request produced it.
     */
    private val _reCommentItems = MutableSharedFlow<Pair<ReCommentActivity.ReCommentType, BFResult<BFResponse<ReComments>>>>()
    val reCommentItems: SharedFlow<Pair<ReCommentActivity.ReCommentType, BFResult<BFResponse<ReComments>>>> = _reCommentItems.asSharedFlow()

    private val _deleteComment = MutableSharedFlow<BFResult<BFResponse<DeleteComment>>>()
    val deleteComment: SharedFlow<BFResult<BFResponse<DeleteComment>>> = _deleteComment.asSharedFlow()

    private val _addLikeComment = MutableSharedFlow<BFResult<BFResponse<LikeComment>>>()
    val addLikeComment: SharedFlow<BFResult<BFResponse<LikeComment>>> = _addLikeComment.asSharedFlow()

    private val _registerReComment = MutableSharedFlow<BFResult<BFResponse<RegisterReComment>>>()
    val registerReComment: SharedFlow<BFResult<BFResponse<RegisterReComment>>> = _registerReComment.asSharedFlow()

    /**
     * The Int is the layoutPosition handed to deleteReComment, echoed back unchanged so the
     * observer can find the affected row; it may be stale if the list changed while the request
     * ran.
     */
    private val _deleteReComment = MutableSharedFlow<Pair<Int, BFResult<BFResponse<DeleteReComment>>>>()
    val deleteReComment: SharedFlow<Pair<Int, BFResult<BFResponse<DeleteReComment>>>> = _deleteReComment.asSharedFlow()

    /**
     * offset, limit and commentIdx are passed through unchanged with no range checks; every
     * emission of the use case flow is forwarded, not only the final one.
     */
    fun getReComment(useType: Int, offset: Int, limit: Int, commentIdx: Int, type: ReCommentActivity.ReCommentType) {
        viewModelScope.launch {
            reCommentUseCase(ReCommentParameter(useType, offset, limit, commentIdx))
                .collect { result -> _reCommentItems.emit(Pair(type, result)) }
        }
    }

    fun deleteComment(commentIdx: Int, useType: Int) {
        viewModelScope.launch {
            deleteCommentUseCase(DeleteCommentParameter(commentIdx, useType))
                .collect { result -> _deleteComment.emit(result) }
        }
    }

    /**
     * layoutPosition is not sent to the use case; it only tags the result.
     */
    fun deleteReComment(useType: Int, commentIdx: Int, reCommentIdx: Int, layoutPosition: Int) {
        viewModelScope.launch {
            deleteReCommentUseCase(DeleteReCommentParameter(useType, commentIdx, reCommentIdx))
                .collect { result -> _deleteReComment.emit(Pair(layoutPosition, result)) }
        }
    }

    fun addLikeComment(commentIdx: Int, useType: Int) {
        viewModelScope.launch {
            addLikeCommentUseCase(DeleteCommentParameter(commentIdx, useType))
                .collect { result -> _addLikeComment.emit(result) }
        }
    }

    /**
     * No check is made on comment, so an empty string reaches the use case as is.
     */
    fun registerReComment(useType: Int, commentIdx: Int, comment: String) {
        viewModelScope.launch {
            registerReCommentUseCase(RegisterReCommentParameter(useType, commentIdx, comment))
                .collect { result -> _registerReComment.emit(result) }
        }
    }
}
