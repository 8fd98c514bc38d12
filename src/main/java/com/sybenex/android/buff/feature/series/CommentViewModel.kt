/*
 * Connects the comment use cases to the UI. Each public method launches a coroutine in
 * viewModelScope, calls one use case with its arguments, and re-emits every value that use case's
 * flow yields into its own private MutableSharedFlow, which is exposed read-only. The five flows
 * share no state, and the methods need no particular call order. Comment-list and like results are
 * paired with a tag from the caller so that a collector can route them. These flows have no replay
 * or buffer, so values emitted while nothing is collecting are dropped, and the UI must subscribe
 * before calling.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.CommentParameter
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentParameter
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.GetAutoCommentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisterCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.RegisterCommentParameter
import com.sybenex.android.buff.core.model.AutoComments
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.RegisterComment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CommentViewModel @Inject constructor(
    val commentUseCase: GetCommentUseCase,
    val registerCommentUseCase: PostRegisterCommentUseCase,
    val deleteCommentUseCase: DeleteCommentUseCase,
    val addLikeCommentUseCase: PostLikeCommentUseCase,
    val getAutoCommentsUseCase: GetAutoCommentsUseCase
) : ViewModel() {
    /**
     * Each list result carries the CommentType the caller passed, so one collector can decide
     * whether to replace or extend its list; this class never reads the tag itself.
     */
    private val _commentItems =
        MutableSharedFlow<Pair<CommentType, BFResult<BFResponse<CommentVO>>>>()
    val commentItems: SharedFlow<Pair<CommentType, BFResult<BFResponse<CommentVO>>>> =
        _commentItems.asSharedFlow()

    private val _registerComment = MutableSharedFlow<BFResult<BFResponse<RegisterComment>>>()
    val registerComment: SharedFlow<BFResult<BFResponse<RegisterComment>>> = _registerComment.asSharedFlow()

    private val _deleteComment = MutableSharedFlow<BFResult<BFResponse<DeleteComment>>>()
    val deleteComment: SharedFlow<BFResult<BFResponse<DeleteComment>>> = _deleteComment.asSharedFlow()

    /**
     * The Int is the layoutPosition given to addLikeComment, returned unchanged so the collector
     * can match each result to the position it came from.
     */
    private val _addLikeComment = MutableSharedFlow<Pair<Int, BFResult<BFResponse<LikeComment>>>>()
    val addLikeComment: SharedFlow<Pair<Int, BFResult<BFResponse<LikeComment>>>> = _addLikeComment.asSharedFlow()

    private val _getAutoComment = MutableSharedFlow<BFResult<BFResponse<AutoComments>>>()
    val getAutoComment: SharedFlow<BFResult<BFResponse<AutoComments>>> = _getAutoComment.asSharedFlow()

    fun getComments(
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int,
        getType: CommentType
    ) {
        // Each call gets its own coroutine, so overlapping calls run at the same time and their
        // emissions may interleave; all of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            commentUseCase.invoke(
                CommentParameter(
                    useType = useType,
                    sortType = sortType,
                    offset = offset,
                    limit = limit,
                    boardIdx = boardIdx
                )
            ).collect {
                // emit suspends until every current subscriber has taken the value, so a slow
                // collector also slows how fast the use-case flow is consumed.
                _commentItems.emit(Pair(getType, it))
            }
        }
    }

    fun registerComment(useType: Int, boardIdx: Int, comment: String) {
        viewModelScope.launch {
            registerCommentUseCase.invoke(
                RegisterCommentParameter(
                    useType = useType,
                    boardIdx = boardIdx,
                    comment = comment
                )
            ).collect {
                _registerComment.emit(it)
            }
        }
    }

    fun deleteComment(commentIdx: Int, useType: Int) {
        viewModelScope.launch {
            deleteCommentUseCase.invoke(
                DeleteCommentParameter(
                    commentIdx = commentIdx,
                    useType = useType
                )
            ).collect {
                _deleteComment.emit(it)
            }
        }
    }

    /**
     * layoutPosition never reaches the use case; only commentIdx and useType are sent, and the
     * position is paired with each result at emit time.
     */
    fun addLikeComment(layoutPosition: Int, commentIdx: Int, useType: Int) {
        viewModelScope.launch {
            addLikeCommentUseCase.invoke(
                DeleteCommentParameter(
                    commentIdx = commentIdx,
                    useType = useType
                )
            ).collect {
                _addLikeComment.emit(Pair(layoutPosition, it))
            }
        }
    }

    /**
     * contentsType goes to the use case unchanged, with no parameter object around it.
     */
    fun getAutoComments(contentsType: String) {
        viewModelScope.launch {
            getAutoCommentsUseCase.invoke(contentsType).collect {
                _getAutoComment.emit(it)
            }
        }
    }

    /**
     * 댓글 초기화 및 댓글 추가를 구분하기 위한 타입
     * */
    enum class CommentType {
        Init, Add
    }
}
