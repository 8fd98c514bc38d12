/*
 * Binds a list of comment records to RecyclerView rows and sends row taps back to the host through
 * the constructor callbacks. The adapter reads the list it was given on every bind and every
 * click, so changes made in place by likeClickEvent, blockUsersUpdate, reportUsersUpdate,
 * notifyData or addItems appear once each method's own notify call triggers a rebind. Each view
 * holder registers its click handlers once, at construction, and looks up the current item by
 * position when tapped. onBindViewHolder sets visibility from the block status code, then lets the
 * blocked-user flag override it, and only then fills the comment text, so the order of those steps
 * decides what a row shows.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutCommentItemBinding

/**
 * The adapter keeps the list reference it is handed rather than a copy, and every mutator edits
 * that same object. The like callback receives a (position, idx) pair so the host can pass the
 * position back to likeClickEvent. Reply and delete receive only the comment idx. Report and block
 * receive the whole item.
 */
class CommentAdapter(
    private val commentVOList: List<CommentVO.CommentValue>?,
    private val mRequestManager: RequestManager,
    private val onReplayClickEvent: (Int) -> Unit,
    private val onDeleteItemClickEvent: (Int) -> Unit,
    private val onAddLikeItemClickEvent: (Pair<Int, Int>) -> Unit,
    private val onUserReportClickEvent: (CommentVO.CommentValue) -> Unit,
    private val onUserBlockClickEvent: (CommentVO.CommentValue) -> Unit
) : RecyclerView.Adapter<CommentAdapter.CommentsViewHolder>() {

    /**
     * Inner so that its click handlers can read commentVOList and the constructor callbacks
     * directly.
     */
    inner class CommentsViewHolder(val binding: LayoutCommentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val commentLikeLayout = binding.commentLikeLayout
        private val commentRecommentLayout = binding.commentRecommentLayout
        private val commentMoreLayout = binding.commentMoreLayout
        private val commentDeleteLayout = binding.commentDeleteLayout

        /**
         * Listeners are attached once per holder, not on each bind, so they resolve the item from
         * the holder's position at tap time instead of holding the item that was bound.
         */
        init {
            val context = binding.root.context
            commentLikeLayout.setOnSingleClickListener(context) {
                // Without a valid login session the tap only opens the login dialog, and no like
                // callback fires.
                if (AccountPreference.hasValidLoginSession(context)) {
                    commentVOList?.let {
                        val idx = it[layoutPosition]?.idx
                        // A comment with a null idx produces no callback. The pair's first value
                        // is the row position, which likeClickEvent later uses to update and
                        // rebind exactly this row.
                        idx?.let { value -> onAddLikeItemClickEvent(Pair(layoutPosition, value)) }
                    }
                } else {
                    BFAlertDialogUtils.showLogin(context)
                }

            }

            // Reply taps forward only the comment idx, and nothing is sent when idx is null.
            commentRecommentLayout.setOnSingleClickListener(context) {
                commentVOList?.let {
                    val idx = it[bindingAdapterPosition]?.idx
                    idx?.let { value -> onReplayClickEvent(value) }
                }
            }

            // The item is fetched before the confirmation dialog opens, so the idx sent on confirm
            // belongs to the row that was tapped.
            commentDeleteLayout.setOnSingleClickListener(context) {
                commentVOList?.let {
                    val data = it[bindingAdapterPosition]
                    BFAlertDialogUtils.show(
                        context,
                        "",
                        context.getString(R.string.str_recomment_dialog_message_request_comment_delete),
                        context.getString(R.string.str_recomment_dialog_button_delete),
                        context.getString(R.string.str_recomment_dialog_button_cancel),
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // Deletion is only requested here. The list is not changed, so the
                                // row stays until the host replaces the data.
                                data.idx?.let { value -> onDeleteItemClickEvent(value) }
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                // Cancel dismisses the dialog explicitly before deferring to the
                                // listener's default result.
                                dialog.dismiss()
                                return super.onClickCancel(dialog, which)
                            }
                        })
                }
            }


            // Block status, blocked flag and name are read when the dialog opens. The report and
            // block actions use the comment captured when the dialog opens.
            commentMoreLayout.setOnSingleClickListener(context) {
                val data = commentVOList?.let { it[bindingAdapterPosition] }
                BFAlertDialogUtils.showUserBlockButtonsDialog(
                    context,
                    commentVOList?.let { it[bindingAdapterPosition]?.blockStatus?.code } ?: null,
                    commentVOList?.let { it[bindingAdapterPosition]?.blockUserStatus } ?: false,
                    commentVOList?.let { it[bindingAdapterPosition]?.userName } ?: "",
                    object : BFAlertDialogUtils.OnBFDialogUserBlockCallback {
                        // Report and block only notify the host. The row changes only when
                        // reportUsersUpdate or blockUsersUpdate is called and rebinds the list.
                        override fun onClickReporter() {
                            commentVOList?.let {
                                val comment = data
                                comment?.let { value ->
                                    onUserReportClickEvent(value)
                                }
                            }


                        }

                        override fun onClickBlock() {
                            commentVOList?.let {
                                val comment = data
                                comment?.let { value ->
                                    onUserBlockClickEvent(value)
                                }
                            }
                        }
                    }
                )
            }
        }
    }


    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself. The binding
     * then wraps the inflated root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsViewHolder {
        return CommentsViewHolder(
            LayoutCommentItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_comment_item, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = commentVOList?.size!!

    /**
     * Reads the blocked-user flag once up front because both the block-status branch and the later
     * override section depend on it. A null flag counts as not blocked.
     */
    override fun onBindViewHolder(holder: CommentsViewHolder, position: Int) {
        val isUserBlockStatus = commentVOList?.get(position)?.blockUserStatus ?: false
        holder.binding.run {
            holder.binding.root.context.let { context ->
                if (commentVOList?.get(position)?.badgeCode != null) {
                    commentBestIconIv.visibility = View.VISIBLE
                } else {
                    commentBestIconIv.visibility = View.GONE
                }

                // Images skip Glide's disk cache. When the path is null the view is cleared, so a
                // recycled row does not keep the previous user's picture.
                commentVOList?.get(position)?.profileImgPath?.let {
                    mRequestManager.asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(it)
                        .into(commentProfileIv)
                } ?: mRequestManager.clear(commentProfileIv)
                commentVOList?.get(position)?.userName?.let { textUser ->
                    commentNickNameTv.text = textUser
                }
                // registerDt is converted to a Long before formatting. A null date leaves the
                // previous text in place.
                commentVOList?.get(position)?.registerDt?.let { registerDt ->
                    commentDateTimeTv.text = BFDateUtils.parseMillisecondsToStringDate(context, registerDt.toLong(), 0)
                }
                // Other users' comments use INVISIBLE rather than GONE for the delete control and
                // the mine marker, which keeps their layout space. The more menu appears only on
                // other users' comments. A null mine value leaves all three as they were.
                commentVOList?.get(position)?.mine?.let {
                    if (it) {
                        commentDeleteLayout.visibility = View.VISIBLE
                        commentIsMine.visibility = View.VISIBLE
                        commentMoreLayout.visibility = View.GONE
                    } else {
                        commentDeleteLayout.visibility = View.INVISIBLE
                        commentIsMine.visibility = View.INVISIBLE
                        commentMoreLayout.visibility = View.VISIBLE
                    }
                }

                commentVOList?.get(position)?.let { comment ->
                    comment.blockStatus?.let { blockStatus ->
                        // 0: visible, 1: removed after a report, 2: deleted by the author
                        when {
                            // Status 0 restores the content text and the like control. Reply is
                            // restored only when the author is not blocked, because the blocked
                            // override below would hide it again anyway.
                            blockStatus.code == 0 -> {
                                commentContentReportAndDeleteLayout.visibility = View.GONE
                                commentContentTv.visibility = View.VISIBLE
                                if (commentLikeLayout.visibility == View.GONE)
                                    commentLikeLayout.visibility = View.VISIBLE
                                if (!isUserBlockStatus ) {
                                    if(commentRecommentLayout.visibility == View.GONE)
                                        commentRecommentLayout.visibility = View.VISIBLE
                                }
                            }
                            // Status 1 swaps the text for the removed-after-report notice and
                            // hides like. Reply, more and delete keep whatever state they already
                            // had.
                            blockStatus.code == 1 -> {
                                commentContentTv.visibility = View.GONE
                                commentContentReportAndDeleteLayout.visibility = View.VISIBLE
                                if (commentContentReportAndDeleteLayout.visibility == View.VISIBLE)
                                    commentContentReportAndDeleteLayoutTv.text = context.getString(R.string.str_recomment_deleted_due_to_a_report)
                                if (commentLikeLayout.visibility == View.VISIBLE)
                                    commentLikeLayout.visibility = View.GONE
                            }
                            // Status 2 also hides the delete control. The more menu is hidden only
                            // when the author is not blocked, so a blocked author's deleted
                            // comment keeps its menu.
                            blockStatus.code == 2 -> {
                                commentContentTv.visibility = View.GONE
                                commentContentReportAndDeleteLayout.visibility = View .VISIBLE
                                if (commentContentReportAndDeleteLayout.visibility == View.VISIBLE)
                                    commentContentReportAndDeleteLayoutTv.text = context.getString(R.string.str_recomment_deleted_by_the_author)
                                if (commentLikeLayout.visibility == View.VISIBLE)
                                    commentLikeLayout.visibility = View.GONE
                                if (!isUserBlockStatus) {
                                    if (commentMoreLayout.visibility == View.VISIBLE)
                                        commentMoreLayout.visibility = View.GONE
                                }

                                if (commentDeleteLayout.visibility == View.VISIBLE)
                                    commentDeleteLayout.visibility = View.GONE
                            }
                        }
                    }
                }

                // Comments of blocked users are hidden behind a notice
                if (isUserBlockStatus) {

                    // This runs after the status branch and wins over it. For example, with status
                    // 0 and a blocked author, the content shown above is hidden again, the notice
                    // gets the blocked-user text, and like, reply and delete are hidden. The more
                    // menu is not touched.
                    commentContentTv.visibility = View.GONE
                    commentContentReportAndDeleteLayout.visibility = View.VISIBLE
                    if (commentContentReportAndDeleteLayout.visibility == View.VISIBLE) {
                        commentContentReportAndDeleteLayoutTv.text = context.getString(R.string.str_recomment_blocked_user_comment)
                    }

                    if (commentLikeLayout.visibility == View.VISIBLE) {
                        commentLikeLayout.visibility = View.GONE
                    }

                    if (commentRecommentLayout.visibility == View.VISIBLE) {
                        commentRecommentLayout.visibility = View.GONE
                    }

                    if (commentDeleteLayout.visibility == View.VISIBLE) {
                        commentDeleteLayout.visibility = View.GONE
                    }

                }

                // Text is written only while the content view is still visible after the steps
                // above, so a hidden comment's body is never decoded or shown.
                commentVOList?.get(position)?.comment?.let { comment ->
                    if (commentContentTv.visibility == View.VISIBLE)
                        commentContentTv.text = BFStringUtils.getStringDecode(comment)
                }

                // The reply count picks its style by sign. For example, 3 gets the "on" icon, mint
                // colour and the formatted count string. 0 gets the "off" icon, gray colour and
                // the same format. A negative value such as -1 gets the "off" icon and the plain
                // text "-1" without the resource string.
                commentVOList?.get(position)?.recommentCount?.let { count ->
                    when {
                        count > 0 -> {
                            commentRecommentIb.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_icon_comment_reply_on
                                )
                            )
                            commentRecommentTv.text = context!!.getString(
                                R.string.str_recomment_count,
                                BFUtils.getNumberComma(count)
                            )
                            commentRecommentTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.mint_400
                                )
                            )
                        }
                        count == 0 -> {
                            commentRecommentIb.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_icon_comment_reply_off
                                )
                            )
                            commentRecommentTv.text = context!!.getString(
                                R.string.str_recomment_count,
                                BFUtils.getNumberComma(count)
                            )
                            commentRecommentTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_200
                                )
                            )
                        }
                        else -> {
                            commentRecommentIb.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_icon_comment_reply_off
                                )
                            )
                            commentRecommentTv.text = count.toString()
                            commentRecommentTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_200
                                )
                            )
                        }
                    }
                }
                // A liked comment gets the pink heart and pink count colour, otherwise gray. A
                // null isLiked leaves the previous styling.
                commentVOList?.get(position)?.isLiked?.let { isLike ->
                    if (isLike) {
                        commentLikeIb.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_icon_comment_heart_on
                            )
                        )
                        commentLikeTv.setTextColor(ContextCompat.getColor(context, R.color.pink_400))
                    } else {
                        commentLikeIb.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_icon_comment_heart_off
                            )
                        )
                        commentLikeTv.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                    }
                }

                // The like count goes through the same comma formatting as the reply count. A null
                // score leaves the old text.
                commentVOList?.get(position)?.likedScore?.let { likeCount ->
                    commentLikeTv.text = context!!.getString(
                        R.string.str_recomment_like_count,
                        BFUtils.getNumberComma(likeCount)
                    )
                }
            }
        }
    }

    /**
     * Copies the server's liked state and score into the item at this position, then rebinds only
     * that row. The position must still point to the same comment it came from in the like
     * callback.
     */
    fun likeClickEvent(layoutPosition: Int, likeComment: LikeComment) {
        val scoreCount = likeComment.likedScore
        commentVOList?.let {
            it[layoutPosition].isLiked = likeComment.isLiked
            it[layoutPosition].likedScore = scoreCount
        }
        notifyItemChanged(layoutPosition)
    }

    /**
     * Replaces the contents of the adapter's own list object rather than swapping references, so
     * the list given to the constructor must be mutable at runtime for the cast to work. A null
     * argument does nothing. An empty list clears every row.
     */
    fun notifyData(items: List<CommentVO.CommentValue>?) {
        items?.let { list ->
            commentVOList?.let {
                (it as MutableList<CommentVO.CommentValue>).let { voList ->
                    voList.clear()
                    voList.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The old size is taken before appending, so it is the index of the first new row. For
     * example, 10 existing items plus 5 new ones gives notifyItemRangeInserted(10, 5). Both the
     * list and items must be non-null.
     */
    fun addItems(items: List<CommentVO.CommentValue>?) {
        val start = commentVOList?.size
        (commentVOList as MutableList<CommentVO.CommentValue>).let { voList ->
            voList.addAll(items!!)
            notifyItemRangeInserted(start!!, items.size)
        }
    }

    /**
     * Every comment by this user gets the new flag, and comments with a null userIdx are skipped.
     * All rows are rebound because the user's comments may be anywhere in the list.
     */
    fun blockUsersUpdate(userIdx: Int, isBlockUserStatus: Boolean) {
        commentVOList?.let {
            for(value in it){
                val idx = value.userIdx
                idx?.let { idxValue ->
                    if (idxValue == userIdx) {
                        value.blockUserStatus = isBlockUserStatus
                    }
                }
            }
        }
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Marks every comment by this user as reported. Nothing here clears the flag again. All rows
     * are rebound, as in blockUsersUpdate.
     */
    fun reportUsersUpdate(userIdx: Int) {
        commentVOList?.let {
            for (value in it) {
                val idx = value.userIdx
                idx?.let { idxValue ->
                    if (idxValue == userIdx) {
                        value.reported = true
                    }
                }
            }
        }
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
