/*
 * Shows one comment and its replies in a single RecyclerView list: adapter position 0 is always
 * the parent comment, and positions 1 onward map to mReCommentList at index position minus 1. The
 * adapter holds the data. Both view holders read it at bind and click time and forward taps to the
 * constructor's callbacks instead of changing it. The host pushes results back through
 * setTotalCount, setCommentData, replyListUpdate and blockUsersUpdate, which set fields or change
 * list items in place and then refresh rows. Report and block are chosen in a dialog, and a reply
 * delete is confirmed in a dialog before its callback fires.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.ReComments.Comment
import com.sybenex.android.buff.core.model.ReComments.ReComment
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutCommentDetailItemBinding
import com.sybenex.android.buff.databinding.LayoutRecommentItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The callbacks identify rows in different ways. Parent delete and like get the header's adapter
 * position. Reply delete gets the reply's list index and its idx. Reply like gets commentIdx, the
 * reply's idx (0 when null) and its list index.
 */
class ReCommentAdapter(
    val commentIdx: Int,
    comment: Comment?,
    reCommentList: List<ReComment>,
    private val requestManager: RequestManager,
    val onDeleteCommentItemClickEvent: (Int) -> Unit,
    val onDeleteReCommentItemClickEvent: (Int, Int) -> Unit,
    val onAddLikeCommentItemClickEvent: (Int) -> Unit,
    val onReportCommentItemClickEvent: (comment: Comment?) -> Unit,
    val onBlockCommentItemClickEvent: (comment: Comment?) -> Unit,
    val onReportReCommentItemClickEvent: (comment: Comment?, reComment: ReComment) -> Unit,
    val onBlockReCommentItemClickEvent: (comment: ReComment) -> Unit,
    val onAddLikeReCommentItemClickEvent: (commentIdx: Int, reCommentIdx: Int, reCommentPosition: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both are public vars, and assigning them directly notifies nothing, so new data appears only
     * after a later refresh such as setTotalCount.
     */
    var mComment: Comment? = comment
    var mReCommentList: List<ReComment> = reCommentList

    /**
     * Reply counter shown in the header, kept apart from mReCommentList.size, so it can show a
     * total larger than the number of replies loaded. Setting it rebinds every row.
     */
    private var totalCount: Int = 0
    fun setTotalCount(count: Int) {
        totalCount = count
        notifyDataSetChanged()
    }

    /**
     * Only stores the comment; the header shows it the next time that row is bound.
     */
    fun setCommentData(data: Comment) {
        mComment = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            CommentDetailViewHolder(LayoutCommentDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        } else {
            ReCommentsViewHolder(
                LayoutRecommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Both branches yield 1 + size: an empty list gives 1, the header alone, and three replies
     * give 4.
     */
    override fun getItemCount(): Int {
        if (mReCommentList.isNotEmpty()) {
            return 1 + mReCommentList.size
        } else {
            return 1
        }
    }


    /**
     * Relies on getItemViewType pairing position 0 with the header holder; any other position is
     * cast to a reply holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentDetailViewHolder && position == 0) {
            holder.bind()
        } else {
            (holder as ReCommentsViewHolder).bind()
        }
    }

    /**
     * position is an index into mReCommentList, not an adapter position, and it matches the third
     * value the reply like callback sends; null defaults to 0. Example: position 2 updates the
     * third reply, which is drawn at adapter position 3.
     */
    fun replyListUpdate(likeComment: LikeComment?, position: Int? = 0) {
        // A null result changes nothing; otherwise the reply is changed in place, with a null
        // isLiked stored as false and a null likedScore stored as 0.
        if (likeComment == null) {
            return
        }
        mReCommentList[position?:0].apply {
            isLiked = likeComment.isLiked ?: false
            likedScore = likeComment.likedScore ?: 0
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the block flag on the parent and on every reply written by userIdx, then rebinds all
     * rows. The callback runs only when the parent's author matches; a null parent counts as no
     * match.
     */
    fun blockUsersUpdate(userIdx: Int, isBlockUserStatus: Boolean, updateBlockUserCallback: () -> Unit) {
        val isCommentBlockID = this.mComment?.let { it.userIdx == userIdx } ?: false
        if(isCommentBlockID) {
            this.mComment?.let { it.blockUserStatus = isBlockUserStatus }
            updateBlockUserCallback()
        }

        for (item in mReCommentList){
            if(item.userIdx == userIdx) {
                item.blockUserStatus = isBlockUserStatus
            }
        }
        // itemCount covers the header and every reply, so all rows are redrawn with the new flag.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Type 0 is the parent comment header and type 1 is a reply; onCreateViewHolder inflates a
     * layout based on this value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * Binds one reply row. Listeners are set once in init and find their reply from layoutPosition
     * minus 1 at click time, so a recycled holder acts on whichever reply it currently shows.
     */
    inner class ReCommentsViewHolder(val binding: LayoutRecommentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.reRecommentHeartLayout.setOnSingleClickListener(binding.root.context) {
                // Liking needs a valid login session; without one a login dialog opens and no
                // callback fires.
                if (AccountPreference.hasValidLoginSession(binding.root.context)) {
                    // Example: tapping the row at layout position 3 passes list index 2.
                    val position = layoutPosition - 1
                    onAddLikeReCommentItemClickEvent.invoke(commentIdx,
                        mReCommentList[position].idx?:0, position)
                } else {
                    BFAlertDialogUtils.showLogin(binding.root.context)
                }
            }
            binding.reRecommentMoreLayout.setOnSingleClickListener(binding.root.context) {
                // Position 0 is the header, so a result below 0 means the holder is not showing a
                // reply.
                if (layoutPosition-1 < 0) {
                    return@setOnSingleClickListener
                }
                val selectedReComment = mReCommentList[layoutPosition - 1]
                // The dialog receives the reply's block code, whether its author is blocked (false
                // when unknown) and its user name (empty when unknown).
                BFAlertDialogUtils.showUserBlockButtonsDialog(
                    binding.root.context,
                    mReCommentList[layoutPosition - 1].blockStatus?.code,
                    mReCommentList[layoutPosition - 1].blockUserStatus ?: false,
                    mReCommentList[layoutPosition - 1].userName ?: "",
                    object : BFAlertDialogUtils.OnBFDialogUserBlockCallback {
                        override fun onClickReporter() {
                            // The dialog callbacks use the reply captured when the dialog opened.
                            onReportReCommentItemClickEvent.invoke(
                                mComment,
                                selectedReComment
                            )
                        }

                        override fun onClickBlock() {
                            onBlockReCommentItemClickEvent.invoke(selectedReComment)
                        }
                    }
                )
            }
            binding.reRecommentDeleteLayout.setOnSingleClickListener(binding.root.context) {
                val position = layoutPosition - 1
                if (position == -1) return@setOnSingleClickListener
                val comment = mReCommentList[position]
                // The confirm dialog opens first. The delete callback fires only after
                // confirmation and only when the reply has an idx, and it receives the list index
                // and that idx.
                BFAlertDialogUtils.show(
                    binding.root.context,
                    "", "답글을 삭제하시겠습니까?", "삭제", "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            comment.idx?.let {
                                onDeleteReCommentItemClickEvent.invoke(position, it)
                            }
                            return super.onClickOk(dialog, which)
                        }
                    })
            }

        }

        fun bind() {
            // Uses the same minus-1 offset as the click handlers to get from adapter position to
            // list index.
            val reComment = mReCommentList[this.bindingAdapterPosition-1]
            val isBlockUserStatus = reComment.blockUserStatus ?: false
            // Profile images skip the disk cache. With no path, the pending load is cleared and
            // the image emptied, so a recycled row does not keep the previous reply's picture.
            reComment.profileImgPath?.let { urlPath ->
                requestManager.asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(urlPath)
                    .into(binding.reRecommentProfileIv)
            } ?: run {
                requestManager.clear(binding.reRecommentProfileIv)
                binding.reRecommentProfileIv.setImageDrawable(null)
            }
            reComment.userName?.let { userName ->
                binding.reRecommentNickNameTv.text = userName
            } ?: run { binding.reRecommentNickNameTv.text = "" }
            reComment.registerDt?.let {
                binding.reRecommentDateTv.text = BFDateUtils.commentToStringDate(binding.root.context, it)
                binding.reRecommentTimeTv.text = BFDateUtils.commentToStringTime(binding.root.context, it)
            }
            reComment.comment?.let { text ->
                binding.reRecommentContentTv.text = BFStringUtils.getStringDecode(text)
            }
            // A null block status is treated as code 0. Code 1 replaces the text with a
            // report-removal notice and hides the like control. Any other code shows the decoded
            // text and the like control.
            when (reComment.blockStatus?.code ?: 0) {
                1 -> {
                    binding.reRecommentContentTv.visibility = View.GONE
                    binding.reRecommentContentReportAndDeleteLayout.visibility = View.VISIBLE
                    binding.reRecommentContentReportAndDeleteLayoutTv.text = "신고로 인해 삭제된 답글입니다."
                    binding.reRecommentHeartLayout.visibility = View.GONE
                }

                else -> {
                    binding.reRecommentContentReportAndDeleteLayout.visibility = View.GONE
                    binding.reRecommentContentTv.visibility = View.VISIBLE
                    binding.reRecommentContentTv.text = BFStringUtils.getStringDecode(reComment.comment ?: "")
                    binding.reRecommentHeartLayout.visibility = View.VISIBLE
                }
            }
            // Runs after the block-code branch so the blocked-user notice wins. For example, a
            // reply with code 1 from a blocked author shows the blocked-user text.
            if (isBlockUserStatus) {
                binding.reRecommentContentTv.visibility = View.GONE
                binding.reRecommentContentReportAndDeleteLayout.visibility = View.VISIBLE
                binding.reRecommentContentReportAndDeleteLayoutTv.text = "차단한 사용자의 답글입니다."
                binding.reRecommentHeartLayout.visibility = View.GONE
            }

            // Both branches show the same comma-formatted count; only the icon and the text color
            // depend on isLiked.
            if (reComment.isLiked) {
                binding.reRecommentHeartImageview.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_heart_on))
                binding.reRecommentHeartTextview.text = "공감 ${BFUtils.getNumberComma(reComment.likedScore)}"
                binding.reRecommentHeartTextview.setTextColor(ContextCompat.getColor(binding.root.context, R.color.pink_400))
            } else {
                binding.reRecommentHeartImageview.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_heart_off))
                binding.reRecommentHeartTextview.text = "공감 ${BFUtils.getNumberComma(reComment.likedScore)}"
                binding.reRecommentHeartTextview.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_200))
            }
            // When mine is null, the delete, marker and more views keep the visibility from the
            // row's previous bind. Own replies get delete in place of the report/block menu. Other
            // replies get the menu, and the marker turns INVISIBLE so it still takes up its space.
            reComment.mine?.let { isMine ->
                if (isMine) {
                    binding.reRecommentDeleteLayout.visibility = View.VISIBLE
                    binding.reRecommentIsMine.visibility = View.VISIBLE
                    binding.reRecommentMoreLayout.visibility = View.GONE
                } else {
                    binding.reRecommentDeleteLayout.visibility = View.GONE
                    binding.reRecommentIsMine.visibility = View.INVISIBLE
                    binding.reRecommentMoreLayout.visibility = View.VISIBLE
                }
            }


        }
    }

    /**
     * Binds the header row for the parent comment. Its delete and like taps pass
     * bindingAdapterPosition, which is 0 for this row. The more menu reads mComment at tap time,
     * so it reflects the latest setCommentData or blockUsersUpdate.
     */
    inner class CommentDetailViewHolder(val binding: LayoutCommentDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.recommentDeleteLayout.setOnSingleClickListener(binding.root.context) {
                onDeleteCommentItemClickEvent.invoke(bindingAdapterPosition)
            }

            binding.recommentHeartLayout.setOnSingleClickListener(binding.root.context) {
                onAddLikeCommentItemClickEvent.invoke(bindingAdapterPosition)
            }

            binding.recommentMoreLayout.setOnSingleClickListener(binding.root.context) {
                BFAlertDialogUtils.showUserBlockButtonsDialog(
                    binding.root.context,
                    mComment?.blockStatus?.code,
                    mComment?.blockUserStatus ?: false,
                    mComment?.userName?: "",
                    object : BFAlertDialogUtils.OnBFDialogUserBlockCallback {
                        override fun onClickReporter() {
                            onReportCommentItemClickEvent.invoke(mComment)
                        }

                        override fun onClickBlock() {
                            onBlockCommentItemClickEvent.invoke(mComment)
                        }
                    }
                )
            }

        }

        fun bind() {
            // With no comment, the header keeps whatever it last showed.
            if (mComment == null) return
            val isBlockUserStatus = mComment?.blockUserStatus ?: false
            val blockTypeCode = mComment?.blockStatus?.code
            val likedScore = mComment?.likedScore
            requestManager.asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(mComment?.profileImgPath)
                .into(binding.commentProfileIv)
            // Any non-null badge code shows the icon; its value is not checked.
            mComment?.badgeCode?.let {
                binding.recommentBestIconIv.visibility = View.VISIBLE
            } ?: run { binding.recommentBestIconIv.visibility = View.GONE }
            binding.recommentNickNameTv.text = mComment?.userName
            // A missing registerDt is formatted as 0.
            binding.recommentDateTv.text = BFDateUtils.commentToStringDate(binding.root.context, mComment?.registerDt?:0)
            binding.recommentTimeTv.text = BFDateUtils.commentToStringTime(binding.root.context, mComment?.registerDt?:0)
            // Sets the base layout from the blocked-author flag first. The block-code branches
            // below change views only when the author is not blocked, so a blocked author's notice
            // is never overwritten. Blocking also hides the reply counter area.
            if(isBlockUserStatus) {
                binding.recommentContentTv.visibility = View.GONE
                binding.recommentContentReportAndDeleteLayout.visibility = View.VISIBLE
                binding.recommentContentReportAndDeleteLayoutTv.text = "차단한 사용자의 댓글입니다."
                binding.recommentHeartLayout.visibility = View.GONE
                binding.recommentRecommentLayout.visibility =View.GONE
            } else {
                binding.recommentContentReportAndDeleteLayout.visibility = View.GONE
                binding.recommentContentTv.visibility = View.VISIBLE
                binding.recommentHeartLayout.visibility = View.VISIBLE
                binding.recommentRecommentLayout.visibility = View.VISIBLE
            }
            // Code 1 shows a report-removal notice. Code 2 shows an author-deletion notice and
            // also hides delete and the more menu. In both cases the comment text is not set. Any
            // other code, including null, fills in the decoded text.
            when (blockTypeCode) {
                1-> {
                    if(isBlockUserStatus) {
                    } else {
                        binding.recommentContentTv.visibility = View.GONE
                        binding.recommentContentReportAndDeleteLayout.visibility = View.VISIBLE
                        binding.recommentContentReportAndDeleteLayoutTv.text = "신고로 인해 삭제된 댓글입니다."
                        binding.recommentHeartLayout.visibility = View.GONE
                    }
                }
                2 -> {
                    if(isBlockUserStatus) {
                    } else {
                        binding.recommentContentTv.visibility = View.GONE
                        binding.recommentContentReportAndDeleteLayout.visibility = View.VISIBLE
                        binding.recommentContentReportAndDeleteLayoutTv.text = "작성자에 의해 삭제된 댓글 입니다."
                        binding.recommentHeartLayout.visibility = View.GONE
                        binding.recommentDeleteLayout.visibility = View.GONE
                        binding.recommentMoreLayout.visibility = View.GONE
                    }
                }
                else -> {
                    binding.recommentLayout.visibility = View.VISIBLE
                    binding.recommentContentTv.text  = BFStringUtils.getStringDecode(mComment?.comment ?: "")
                }
            }
            // likedScore falls back to 0 when null; as in the reply row, only the icon and the
            // color follow isLiked.
            if (mComment?.isLiked == true) {
                binding.recommentHeartImageview.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_heart_on))
                binding.recommentHeartTextview.text = "공감 ${BFUtils.getNumberComma(likedScore?:0)}"
                binding.recommentHeartTextview.setTextColor(ContextCompat.getColor(binding.root.context, R.color.pink_400))
            } else {
                binding.recommentHeartImageview.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_heart_off))
                binding.recommentHeartTextview.text = "공감 ${BFUtils.getNumberComma(likedScore?:0)}"
                binding.recommentHeartTextview.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_200))
            }

            // Uses totalCount, not the loaded list size. A count of 0 or below shows the off icon
            // in gray. Example: totalCount 1200 shows the comma-formatted 1,200 in mint with the
            // on icon.
            if (totalCount > 0) {
                binding.recommentRecommentIb.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_reply_on))
                binding.recommentRecommentTv.text = "답글 ${BFUtils.getNumberComma(totalCount)}"
                binding.recommentRecommentTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.mint_400))
            } else if (totalCount <= 0) {
                binding.recommentRecommentIb.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_comment_reply_off))
                binding.recommentRecommentTv.text = "답글 ${BFUtils.getNumberComma(totalCount)}"
                binding.recommentRecommentTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_200))
            }


            // For the author, delete shows unless the block code is 2, and the more menu is
            // hidden. For anyone else, delete turns INVISIBLE and the more menu is shown only when
            // the code is neither 1 nor 2. Otherwise the menu keeps the visibility set above or by
            // an earlier bind.
            if (mComment?.mine == true) {
                binding.recommentIsMine.visibility = View.VISIBLE
                if((blockTypeCode?:0) != 2) {
                    binding.recommentDeleteLayout.visibility = View.VISIBLE
                } else {
                    binding.recommentDeleteLayout.visibility = View.GONE
                }
                binding.recommentMoreLayout.visibility = View.GONE
            } else {
                binding.recommentIsMine.visibility = View.INVISIBLE
                binding.recommentDeleteLayout.visibility = View.INVISIBLE
                if((blockTypeCode?:0) != 1 && (blockTypeCode?:0) != 2) {
                    binding.recommentMoreLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
