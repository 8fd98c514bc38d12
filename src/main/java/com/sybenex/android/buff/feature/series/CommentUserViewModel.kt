/*
 * Runs the comment actions of a series screen (reply likes, blocking and unblocking users,
 * reporting comments and recomments, paging the blocked-user list) through injected use cases.
 * Each action method launches in viewModelScope, collects the use case's flow and re-emits every
 * BFResult on its own SharedFlow, paired with a key: a list position, a user index or the comment
 * object itself. The key lets the UI find the row the result belongs to. The blocked-user list is
 * kept separately in the blockUsers LiveData. setBlockUserList seeds that list,
 * updateBlockUserList appends pages and updateBlockUserData toggles one entry; the last two do
 * nothing until a list has been set.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetCommentsBlockUserParameter
import com.sybenex.android.buff.core.domain.usecase.GetCommentsBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCommentsBlockUseParameter
import com.sybenex.android.buff.core.domain.usecase.PostCommentsBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCommentsUnBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReplyLikeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReportCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReportRecommentUseCase
import com.sybenex.android.buff.core.domain.usecase.ReplyLikeParameter
import com.sybenex.android.buff.core.domain.usecase.ReportCommentParameter
import com.sybenex.android.buff.core.domain.usecase.ReportRecommentParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.model.BlockUsers.BlockUser
import com.sybenex.android.buff.core.model.CommentVO.CommentValue
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.ReComments.Comment
import com.sybenex.android.buff.core.model.ReComments.ReComment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CommentUserViewModel @Inject constructor(
    private val postCommentsBlockUserUseCase: PostCommentsBlockUserUseCase,
    private val postCommentsUnBlockUserUseCase: PostCommentsUnBlockUserUseCase,
    private val postReportCommentUseCase: PostReportCommentUseCase,
    private val postReportRecommentUseCase: PostReportRecommentUseCase,
    private val postReplyLikeUseCase: PostReplyLikeUseCase,
    private val getCommentsBlockUserUseCase: GetCommentsBlockUserUseCase
) : ViewModel() {

    companion object {
        const val COMMENT_TYPE = 1
        const val RECOMMENT_TYPE = 2
    }

    private val _blockUsers = MutableLiveData<List<BlockUsers.BlockUser>>()
    val blockUsers: LiveData<List<BlockUsers.BlockUser>> get() = _blockUsers

    /**
     * Every MutableSharedFlow here uses the defaults: no replay and no buffer. emit suspends until
     * all current collectors take the value, a result emitted while nothing collects is lost, and
     * a collector that subscribes later never sees earlier results.
     */
    private val _replyLike = MutableSharedFlow<Pair<Int, BFResult<BFResponse<LikeComment>>>>()
    val replyLike: SharedFlow<Pair<Int, BFResult<BFResponse<LikeComment>>>> =
        _replyLike.asSharedFlow()
    /**
     * Results of blocking from a comment row, keyed by the blocked user's index rather than a list
     * position.
     */
    private val _commentBlockUser = MutableSharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>>()
    val commentBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>> =
        _commentBlockUser.asSharedFlow()
    /**
     * Results of blocking from the block-management list, keyed by the row position passed to the
     * position-based postCommentsBlockUser.
     */
    private val _manageBlockUser = MutableSharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>>()
    val manageBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>> =
        _manageBlockUser.asSharedFlow()

    /**
     * Unblock results keyed by user index; the manage variant below is keyed by list position
     * instead.
     */
    private val _commentUnBlockUser = MutableSharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>>()
    val commentUnBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>> =
        _commentUnBlockUser.asSharedFlow()
    private val _manageUnBlockUser = MutableSharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>>()
    val manageUnBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>> =
        _manageUnBlockUser.asSharedFlow()

    /**
     * Block and unblock results for recomments, split by whether the block started from a comment
     * entry or a recomment entry, each keyed by user index.
     */
    private val _recommentInCommentBlockUser =
        MutableSharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>>()
    val recommentInCommentBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>> =
        _recommentInCommentBlockUser.asSharedFlow()

    private val _unRecommentInCommentBlockUser =
        MutableSharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>>()
    val unRecommentInCommentBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>> =
        _unRecommentInCommentBlockUser.asSharedFlow()

    private val _recommentBlockUser = MutableSharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>>()
    val recommentBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<BlockUser>>>> = _recommentBlockUser.asSharedFlow()

    private val _unRecommentBlockUser =
        MutableSharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>>()
    val unRecommentBlockUser: SharedFlow<Pair<Int, BFResult<BFResponse<JsonObject>>>> =
        _unRecommentBlockUser.asSharedFlow()

    /**
     * The key is the reported comment object itself and may be null when the caller passed no
     * comment.
     */
    private val _reportComment =
        MutableSharedFlow<Pair<CommentValue?, BFResult<BFResponse<JsonObject>>>>()
    val reportComment: SharedFlow<Pair<CommentValue?, BFResult<BFResponse<JsonObject>>>> =
        _reportComment.asSharedFlow()

    private val _reportRecommentInComment =
        MutableSharedFlow<Pair<Comment, BFResult<BFResponse<JsonObject>>>>()
    val reportRecommentInComment: SharedFlow<Pair<Comment, BFResult<BFResponse<JsonObject>>>> =
        _reportRecommentInComment.asSharedFlow()

    private val _reportReComment = MutableSharedFlow<Pair<ReComment, BFResult<BFResponse<JsonObject>>>>()
    val reportReComment: SharedFlow<Pair<ReComment, BFResult<BFResponse<JsonObject>>>> =
        _reportReComment.asSharedFlow()

    /**
     * Raw pages of the blocked-user list, with no key; emitting here does not change blockUsers.
     */
    private val _blockUsersList =
        MutableSharedFlow<BFResult<BFResponse<BlockUsers>>>()
    val blockUsersList: SharedFlow<BFResult<BFResponse<BlockUsers>>> = _blockUsersList.asSharedFlow()

    var totalBlockedUserCount: Int = 0

    /**
     * position is only echoed back with each result so the UI can update that row. Every value the
     * use case flow emits is forwarded in order.
     */
    fun postReplyLike(useType: Int, commentIdx: Int, recommentIdx: Int, position: Int) {
        viewModelScope.launch {
            postReplyLikeUseCase.invoke(
                ReplyLikeParameter(useType, commentIdx, recommentIdx)
            ).collect {
                _replyLike.emit(Pair(position, it))
            }
        }
    }

    /**
     * The key is read before launching. For a comment with userIdx 42, each result arrives as
     * Pair(42, result) on commentBlockUser. A null comment sends user index 0, an empty nickname
     * and comment index 0, and its results are keyed by 0.
     */
    fun postCommentsBlockUser(useType: Int, commentType: Int, comment: CommentValue?) {
        var blockUserIdx: Int = comment?.userIdx ?: 0
        viewModelScope.launch {
            postCommentsBlockUserUseCase.invoke(
                PostCommentsBlockUseParameter(
                    blockUserIdx = comment?.userIdx ?: 0,
                    blockNickname = comment?.userName ?: "",
                    useType = useType,
                    commentType = commentType,
                    commentIdx = comment?.idx ?: 0
                )
            ).collect {
                _commentBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }


    /**
     * Used where no comment is at hand: only the user index, nickname and useType are sent, and
     * results go to manageBlockUser keyed by position.
     */
    fun postCommentsBlockUser(
        position: Int,
        blockUserIdx: Int,
        blockUserName: String,
        useType: Int
    ) {
        viewModelScope.launch {
            postCommentsBlockUserUseCase.invoke(
                PostCommentsBlockUseParameter(
                    blockUserIdx = blockUserIdx,
                    blockNickname = blockUserName,
                    useType = useType
                )
            ).collect {
                _manageBlockUser.emit(Pair(position, it))
            }
        }
    }

    /**
     * Both unblock overloads call the same use case and differ only in the flow and key: this one
     * is keyed by user index for comment rows, the next by list position for the management list.
     */
    fun postCommentsUnBlockUser(blockUserIdx: Int) {
        viewModelScope.launch {
            postCommentsUnBlockUserUseCase.invoke(blockUserIdx).collect {
                _commentUnBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }

    fun postCommentsUnBlockUser(blockUserIdx: Int, position: Int) {
        Log.d("dev_test", "postCommentsUnBlockUser")
        viewModelScope.launch {
            postCommentsUnBlockUserUseCase.invoke(blockUserIdx).collect {
                _manageUnBlockUser.emit(Pair(position, it))
            }
        }
    }

    /**
     * Unlike the CommentValue overload, commentIdx is passed as comment?.idx with no fallback to
     * 0, and commentType defaults to null.
     */
    fun postRecommentsInCommentsBlockUser(
        useType: Int,
        commentType: Int? = null,
        comment: Comment?
    ) {
        var blockUserIdx: Int = comment?.userIdx ?: 0
        viewModelScope.launch {
            postCommentsBlockUserUseCase.invoke(
                PostCommentsBlockUseParameter(
                    blockUserIdx = comment?.userIdx ?: 0,
                    blockNickname = comment?.userName ?: "",
                    useType = useType,
                    commentType = commentType,
                    commentIdx = comment?.idx,
                )
            ).collect {
                _recommentInCommentBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }

    fun postRecommentsInCommentsUnBlockUser(blockUserIdx: Int) {
        viewModelScope.launch {
            postCommentsUnBlockUserUseCase.invoke(blockUserIdx).collect {
                _unRecommentInCommentBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }

    /**
     * recomment is non-null here. The request carries recommentIdx instead of commentIdx, and
     * results are keyed by the recomment author's index, or 0 when that is null.
     */
    fun postRecommentsBlockUser(useType: Int, commentType: Int? = null, recomment: ReComment) {
        var blockUserIdx: Int = recomment.userIdx ?: 0
        viewModelScope.launch {
            postCommentsBlockUserUseCase.invoke(
                PostCommentsBlockUseParameter(
                    blockUserIdx = recomment.userIdx ?: 0,
                    blockNickname = recomment.userName ?: "",
                    useType = useType,
                    commentType = commentType,
                    recommentIdx = recomment.idx
                )
            ).collect {
                _recommentBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }

    fun postRecommentsUnBlockUser(blockUserIdx: Int) {
        viewModelScope.launch {
            postCommentsUnBlockUserUseCase.invoke(blockUserIdx).collect {
                _unRecommentBlockUser.emit(Pair(blockUserIdx, it))
            }
        }
    }

    /**
     * A null comment still sends a report with commentIdx 0, and its result is emitted as
     * Pair(null, result).
     */
    fun postReportComment(useType: Int, reportReason: Int, comment: CommentValue?) {
        viewModelScope.launch {
            postReportCommentUseCase.invoke(
                ReportCommentParameter(
                    useType = useType,
                    reportReason = reportReason,
                    commentIdx = comment?.idx ?: 0
                )
            ).collect {
                _reportComment.emit(Pair(comment, it))
            }
        }
    }

    /**
     * Calls the same report-comment use case as postReportComment but publishes on
     * reportRecommentInComment. When comment is null the request is still sent with index 0, but
     * the run block is skipped, so no result is emitted.
     */
    fun postReportRecommentInComment(useType: Int, reportReason: Int, comment: Comment?) {
        viewModelScope.launch {
            postReportCommentUseCase.invoke(
                ReportCommentParameter(
                    useType = useType,
                    reportReason = reportReason,
                    commentIdx = comment?.idx ?: 0
                )
            ).collect {
                comment?.run { _reportRecommentInComment.emit(Pair(this, it)) }
            }
        }
    }

    /**
     * The request carries both the parent comment index and the recomment index, each falling back
     * to 0 when null. Results are keyed by the recomment.
     */
    fun postReportRecomment(
        useType: Int,
        reportReason: Int,
        comment: Comment?,
        recomment: ReComment
    ) {
        viewModelScope.launch {
            postReportRecommentUseCase.invoke(
                ReportRecommentParameter(
                    useType = useType,
                    reportReason = reportReason,
                    commentIdx = comment?.idx ?: 0,
                    recommentIdx = recomment.idx ?: 0
                )
            ).collect {
                _reportReComment.emit(Pair(recomment, it))
            }
        }
    }

    /**
     * Null offset and limit are passed through unchanged. Results only reach blockUsersList; the
     * blockUsers LiveData changes only through the three methods below.
     */
    fun getCommentsBlockUser(offset: Int? = null, limit: Int? = null) {
        viewModelScope.launch {
            getCommentsBlockUserUseCase.invoke(
                GetCommentsBlockUserParameter(
                    offset = offset,
                    limit = limit
                )
            ).collect {
                _blockUsersList.emit(it)
            }
        }
    }

    /**
     * Edits the entry in place: updatedDt comes from the argument, or "" when it is null, and
     * isUnBlockedUser flips. An entry at position 3 with false becomes true, and a second call
     * makes it false again. Reassigning the same list makes LiveData notify observers again. This
     * must run on the main thread, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun updateBlockUserData(position: Int, updateBlockUser: BlockUser?) {
        _blockUsers.value?.let { blockUsers ->
            blockUsers[position].apply {
                updatedDt = updateBlockUser?.updatedDt ?: ""
                isUnBlockedUser = !blockUsers[position].isUnBlockedUser
            }
            _blockUsers.value = blockUsers
        }
    }

    /**
     * plus builds a new list: 20 loaded entries plus a page of 20 give 40. If no list has been set
     * yet, the page is dropped. setValue requires the main thread.
     */
    fun updateBlockUserList(blockUsers: BlockUsers) {
        val list = _blockUsers.value?.plus(blockUsers.blockUserList)
        list?.run {
            _blockUsers.value = this
        }
    }

    /**
     * postValue may be called from any thread but is delivered later on the main thread. An
     * updateBlockUserList call made before that delivery still reads the previous value, or null.
     */
    fun setBlockUserList(blockUsers: BlockUsers) {
        _blockUsers.postValue(blockUsers.blockUserList)
    }
}
