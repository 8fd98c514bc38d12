/*
 * Shows a list of comments in a RecyclerView and handles the like, reply, report and delete
 * actions on each row. onBindViewHolder draws a row from the CommentValue at its position, and
 * CommentsViewHolder turns clicks into requests on BFRemoteDataSourceImpl, observed on the main
 * thread. Like and report replies are written back into the captured list item, and the row is
 * repainted only if the holder still shows that item. All request disposables go into one
 * CompositeDisposable, which is cleared when the adapter leaves its RecyclerView. notifyData and
 * addItems change the constructor's list in place, so that list must be mutable.
 */
package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.ReCommentActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.BFReportCommentDialog
import com.sybenex.android.buff.listener.OnCommentEventListener
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.CommentVO
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.io.Serializable

/**
 * The context is nullable, but most paths unwrap it with !!, and the reply action also needs it to
 * be an Activity. useType is sent with every request and passed to ReCommentActivity.
 * commentVOList is read by position, and getItemCount requires it to be non-null.
 */
class CommentAdapter(
    val context: Context?,
    val useType: Int?,
    val commentVOList: List<CommentVO.CommentValue>?,
    private val mSeriesIdx: Int,      // 시리즈 인덱스
    private val mEpisodeIdx: Int,     // 에피소드 인덱스
    private val mRequestManager: RequestManager,
    val mListener: OnCommentEventListener
    ) :
    RecyclerView.Adapter<CommentAdapter.CommentsViewHolder>() {

    /**
     * Holds the last inflated row; only onCreateViewHolder reads it, right after setting it.
     */
    private var view : View? = null

    /**
     * Created on first use; it collects every like, report and delete request so that detaching
     * the adapter can dispose the pending ones.
     */
    internal val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * One data source instance is shared by every holder of this adapter.
     */
    val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Looks up its child views once, when the holder is created, and acts as the click listener
     * for the four action layouts.
     */
    inner class CommentsViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        // Lets code inside the anonymous report listener reach this holder, because there `this`
        // names the listener object.
        val self = this

        // Kept as a property so async callbacks can find child views of the row this holder
        // currently owns.
        val view = view

        val commentProfileIv = view.findViewById<AppCompatImageView>(R.id.commentProfileIv)           // 프로필 이미지
        val commentBestIconIv = view.findViewById<AppCompatImageView>(R.id.commentBestIconIv)         // 베스트 아이콘

        val commentLikeLayout = view.findViewById<ConstraintLayout>(R.id.commentLikeLayout)           // 공감 레이아웃
        val commentLikeIb = view.findViewById<AppCompatImageView>(R.id.commentLikeIb)                 // 공감 버튼
        val commentLikeTv = view.findViewById<AppCompatTextView>(R.id.commentLikeTv)                 // 공감 텍스트

        val commentRecommentLayout = view.findViewById<ConstraintLayout>(R.id.commentRecommentLayout) // 답글 레이아웃
        val commentRecommentIb = view.findViewById<AppCompatImageView>(R.id.commentRecommentIb)       // 답글 버튼
        val commentRecommentTv = view.findViewById<AppCompatTextView>(R.id.commentRecommentTv)       // 답글 텍스트

        val commentReportLayout = view.findViewById<ConstraintLayout>(R.id.commentReportLayout)       // 신고 레이아웃
        val commentReportIb = view.findViewById<AppCompatImageView>(R.id.commentReportIb)             // 신고 버튼
        val commentReportTv = view.findViewById<AppCompatTextView>(R.id.commentReportTv)             // 신고 텍스트

        val commentDeleteLayout = view.findViewById<ConstraintLayout>(R.id.commentDeleteLayout)       // 삭제 레이아웃
        // Marker shown only on the signed-in user's own comments; see the mine block in
        // onBindViewHolder.
        val commentIsMine = view.findViewById<View>(R.id.commentIsMine)                               // 본인 확인

        // Placeholder shown in place of the comment text when blockStatus is 1 or 2; its text view
        // gets the matching message.
        val commentContentReportAndDeleteLayout = view.findViewById<ConstraintLayout>(R.id.commentContentReportAndDeleteLayout)
        val commentContentReportAndDeleteLayoutTv = view.findViewById<AppCompatTextView>(R.id.commentContentReportAndDeleteLayoutTv)

        val nickNameTextView = view.findViewById<AppCompatTextView>(R.id.commentNickNameTv)           // 닉네임
        val dateTextview = view.findViewById<AppCompatTextView>(R.id.commentDateTv)                   // 날짜
        val timeTextView = view.findViewById<AppCompatTextView>(R.id.commentTimeTv)                   // 시간
        val commentContentTv = view.findViewById<AppCompatTextView>(R.id.commentContentTv)            // 댓글 내용
        val commentLayout = view.findViewById<ConstraintLayout>(R.id.commentLayout)                   // 레이아웃

        // Only these four layouts get this listener, and onClick tells them apart by view id.
        init {
            commentLikeLayout.setOnClickListener(this)
            commentRecommentLayout.setOnClickListener(this)
            commentReportLayout.setOnClickListener(this)
            commentDeleteLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.commentLikeLayout -> {     // 공감클릭
                    // A like needs a valid login session; without one, the login dialog is shown
                    // and no request is sent.
                    if (AccountPreference.hasValidLoginSession(context)) {
                        // The server reply decides the new like state. The item's isLiked and
                        // likedScore are written back so a later bind draws the same heart and count.
                        val likedItem = commentVOList?.get(adapterPosition)
                        // The item is captured at click time, so the reply updates that item even
                        // if the row moves; useType and idx are unwrapped with !!.
                        val commentLikeDisposable = (bfRemoteDataSourceImpl.addLike(context, useType!!, likedItem?.idx!!))?.observeOn(
                            AndroidSchedulers.mainThread())?.subscribe(Consumer {
                            val likeScore = it.likedScore
                            likedItem!!.isLiked = it.isLiked
                            likedItem.likedScore = likeScore
                            // Between click and reply the holder may have been rebound to another
                            // comment, or the list replaced through notifyData. Example: the user
                            // likes row 3, then the list is reloaded with 2 items; getOrNull(3)
                            // gives null, and the view is left alone. The item fields were already
                            // updated above, so a later bind still draws the new state.
                            if (commentVOList?.getOrNull(self.adapterPosition) !== likedItem) return@Consumer
                            // Both branches write the same count text; they differ only in the
                            // heart icon and the text color.
                            if (it.isLiked!!) {
                                self.view.findViewById<AppCompatImageView>(R.id.commentLikeIb).setImageDrawable(
                                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_heart_on))
                                // A null likedScore in the reply is shown as 0.
                                self.view.findViewById<AppCompatTextView>(R.id.commentLikeTv).text = "공감 " + BFUtils.getNumberComma(likeScore ?: 0)
                                self.view.findViewById<AppCompatTextView>(R.id.commentLikeTv).setTextColor(
                                    ContextCompat.getColor(context!!, R.color.pink)
                                )
                            } else {
                                self.view.findViewById<AppCompatImageView>(R.id.commentLikeIb).setImageDrawable(
                                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_heart_off))
                                self.view.findViewById<AppCompatTextView>(R.id.commentLikeTv).text = "공감 " + BFUtils.getNumberComma(likeScore ?: 0)
                                self.view.findViewById<AppCompatTextView>(R.id.commentLikeTv).setTextColor(
                                    ContextCompat.getColor(context!!, R.color.grey_08)
                                )
                            }
                        })
                        // Tracked so that onDetachedFromRecyclerView can dispose it before the
                        // reply arrives.
                        subscriptions.add(commentLikeDisposable)
                    } else {
                        BFAlertDialogUtils.showLogin(context!!)
                    }
                }
                // Reply opens ReCommentActivity for the clicked comment, with the series and
                // episode indices this adapter was built with.
                R.id.commentRecommentLayout -> {    // 답글 클릭
                    val intent = Intent(context, ReCommentActivity::class.java)
                    // Cast to Serializable? because Intent.putExtra has no overload for a nullable
                    // Int.
                    intent.putExtra("useType", useType as Serializable?)
                    val activity: Activity?
                    intent.putExtra("commentIdx", commentVOList?.get(adapterPosition)?.idx!!)
                    intent.putExtra("seriesIdx", mSeriesIdx) // 시리즈 인덱스 전달
                    intent.putExtra("episodeIdx", mEpisodeIdx) // 에피소드 인덱스 전달
                    // Only an Activity context can start this screen; any other context leaves
                    // activity null, and the !! below throws.
                    activity = if (context is Activity) {
                        context
                    } else {
                        null
                    }
                    // Request code 0; the result goes to the host activity's onActivityResult.
                    activity!!.startActivityForResult(intent, 0)
                }
                R.id.commentReportLayout -> {    // 신고 클릭
                    // Reporting, like liking, requires a valid login session.
                    if(AccountPreference.hasValidLoginSession(context!!)) {
                        // A comment already flagged as reported, whether by the server data or by
                        // an earlier report in this list, gets a toast instead of the dialog.
                        if (commentVOList?.get(layoutPosition)?.reported!!) {
                            BFToast.show(context, "이미 신고한 댓글입니다.")
                        } else {
                            // Captured before the dialog opens, so the reply marks this item even
                            // if the list changes meanwhile.
                            val reportedItem = commentVOList?.get(layoutPosition)
                            // The dialog is given the signed-in user's nickname and the comment
                            // author's name; both are unwrapped with !!.
                            val reportCommentDialog = BFReportCommentDialog(context!!, AccountPreference.getLoginUserNickName(context!!)!!, commentVOList?.get(layoutPosition)?.userName!!)
                            // Not cancelable, so only the confirm or cancel callbacks close it.
                            reportCommentDialog.setCancelable(false)
                            reportCommentDialog.setOnReportCommentClickListener(object : OnReportCommentClickListener {
                                override fun confirm(reportReason: Int) {
                                    // -1 means no reason was picked; the report dialog stays open
                                    // under this alert so the user can choose one.
                                    if (reportReason == -1) {   // 신고 사유 선택 필요
                                        BFAlertDialogUtils.show(context!!, "", "신고 사유를 선택해주세요", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                dialog.dismiss()
                                                return super.onClickOk(dialog, which)
                                            }
                                        })
                                    } else {
                                        // 신고 사유 선택
                                        val reportCommentDisposable: Disposable? = bfRemoteDataSourceImpl?.reportComment(context, useType!!, reportReason, reportedItem?.idx!!)?.observeOn(
                                            AndroidSchedulers.mainThread())?.subscribe(
                                            Consumer{
                                                // Repaints only if the holder still shows the
                                                // reported item, using the same identity check as
                                                // the like reply.
                                                if (commentVOList?.getOrNull(self.adapterPosition) === reportedItem) {
                                                    self.view.findViewById<AppCompatImageView>(R.id.commentReportIb).setImageDrawable(
                                                        ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_report_on))
                                                    self.commentReportTv.setTextColor(ContextCompat.getColor(context!!, R.color.pink))
                                                }
                                                // Set whether or not the row was repainted, so later
                                                // binds show the reported icon and a repeat click
                                                // gets the toast.
                                                reportedItem?.reported = true
                                                BFToast.show(context, "신고가 완료되었습니다.")
                                            })
                                        subscriptions.add(reportCommentDisposable)
                                        // The dialog closes as soon as the request is subscribed;
                                        // the success toast appears later, when the reply arrives.
                                        reportCommentDialog.dismiss()
                                    }
                                }
                                override fun cancel() {
                                    reportCommentDialog.dismiss()
                                }
                            })
                            reportCommentDialog.show()
                        }
                    } else {
                        BFAlertDialogUtils.showLogin(context!!)
                    }
                }
                // Delete asks for confirmation first; on success only mListener.DeletedComment()
                // is called, and the adapter does not change its list or remove the row.
                R.id.commentDeleteLayout -> {    // 삭제 클릭
                    // The item is read when the delete is clicked; a null item ends the click with
                    // no dialog.
                    val value = commentVOList?.get(layoutPosition) ?: return
                    BFAlertDialogUtils.show(context!!, "", "댓글을 삭제하시겠습니까?", "삭제", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // The request is sent only after the user confirms; useType and idx
                            // are unwrapped with !!.
                            val deleteCommentDisposable: Disposable? = bfRemoteDataSourceImpl.deleteComment(context, useType!!, value.idx!!)?.observeOn(
                                AndroidSchedulers.mainThread())?.subscribe(
                                Consumer{ mListener.DeletedComment() })
                            subscriptions.add(deleteCommentDisposable)
                            return super.onClickOk(dialog, which)
                        }
                        // Cancel just closes the alert, so no request is made.
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            dialog.dismiss()
                            return super.onClickCancel(dialog, which)
                        }
                    })
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false, as RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.layout_comment_item, parent,false)
        return CommentsViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        // Requires a non-null list; a null list throws here.
        return commentVOList?.size!!
    }

    /**
     * Each field is read from the item at position, and a null field skips its block. A recycled
     * holder then keeps whatever an earlier bind set for that view, so the order of the blocks
     * below matters for visibility.
     */
    override fun onBindViewHolder(holder: CommentsViewHolder, position: Int) {
        // Only whether badgeCode is present matters; its value is not checked.
        val bestCount = commentVOList?.get(position)?.badgeCode ?: null
        if (bestCount != null) {
            holder.commentBestIconIv.visibility = View.VISIBLE
        } else {
            holder.commentBestIconIv.visibility = View.GONE
        }

        commentVOList?.get(position)?.profileImgPath?.let {
            // Glide loads the profile image as a bitmap; with a null path, no load starts and the
            // view keeps its current image.
            mRequestManager.asBitmap().load(it).into(holder.commentProfileIv)
        }

        commentVOList?.get(position)?.userName?.let {
            holder.nickNameTextView.text = it
        }

        commentVOList?.get(position)?.registerDt?.let {
            holder.dateTextview.text = BFDateUtils.commentToStringDate(context, it)
            holder.timeTextView.text = BFDateUtils.commentToStringTime(context, it)
        }

        // Own comments show delete and the marker and hide report; for others, delete and the
        // marker use INVISIBLE so the row keeps their space.
        commentVOList?.get(position)?.mine?.let {
            if (it) {
                holder.commentDeleteLayout.visibility = View.VISIBLE
                holder.commentIsMine.visibility = View.VISIBLE
                holder.commentReportLayout.visibility = View.GONE
            } else {
                holder.commentDeleteLayout.visibility = View.INVISIBLE
                holder.commentIsMine.visibility = View.INVISIBLE
                holder.commentReportLayout.visibility = View.VISIBLE
            }
        }

        // Runs after the mine block and can override it: code 1 hides report, and code 2 hides
        // like, report and delete. Code 0 restores only the like layout, and the content view is
        // shown again for normal comments. Any other code changes nothing.
        commentVOList?.get(position)?.blockStatus?.let {
            if (it?.code == 0) {    // 정상
                holder.commentContentReportAndDeleteLayout.visibility = View.GONE
                holder.commentContentTv.visibility = View.VISIBLE
                if (holder.commentLikeLayout.visibility == View.GONE) {
                    holder.commentLikeLayout.visibility = View.VISIBLE
                }
            } else if (it?.code == 1) { // 신고로 인한 블라인드
                holder.commentContentTv.visibility = View.GONE
                holder.commentContentReportAndDeleteLayout.visibility = View.VISIBLE
                if (holder.commentContentReportAndDeleteLayout.visibility == View.VISIBLE) {
                    holder.commentContentReportAndDeleteLayoutTv.text = "신고로 인해 삭제된 댓글입니다."
                }
                if (holder.commentReportLayout.visibility == View.VISIBLE) {
                    holder.commentReportLayout.visibility = View.GONE
                }
            } else if (it?.code == 2) {     // 작성자에 의한 삭제
                holder.commentContentTv.visibility = View.GONE
                holder.commentContentReportAndDeleteLayout.visibility = View.VISIBLE
                if (holder.commentContentReportAndDeleteLayout.visibility == View.VISIBLE) {
                    holder.commentContentReportAndDeleteLayoutTv.text = "작성자에 의해 삭제된 댓글입니다."
                }
                if (holder.commentLikeLayout.visibility == View.VISIBLE) {
                    holder.commentLikeLayout.visibility = View.GONE
                }
                if (holder.commentReportLayout.visibility == View.VISIBLE) {
                    holder.commentReportLayout.visibility = View.GONE
                }
                if (holder.commentDeleteLayout.visibility == View.VISIBLE) {
                    holder.commentDeleteLayout.visibility = View.GONE
                }
            }
        }

        // The decoded text is set only while the content view is visible, so blinded or deleted
        // comments keep their placeholder message.
        commentVOList?.get(position)?.comment?.let {
            if (holder.commentContentTv.visibility == View.VISIBLE) {
                holder.commentContentTv.text = BFStringUtils.getStringDecode(it)    // 댓글 디코딩
            }
        }

        // 답글
        commentVOList?.get(position)?.recommentCount?.let {
            // Any positive count gets the "on" reply icon in cool_03; a count of zero or less gets
            // the "off" icon in grey_08. Both branches show the count through
            // BFUtils.getNumberComma.
            if (it > 0) {
                holder.commentRecommentIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_reply_on)
                )
                holder.commentRecommentTv.text = "답글 " + BFUtils.getNumberComma(it)
                holder.commentRecommentTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.cool_03)
                )
            }  else if (it <= 0) {
                holder.commentRecommentIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_reply_off)
                )
                holder.commentRecommentTv.text = "답글 " + BFUtils.getNumberComma(it)
                holder.commentRecommentTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.grey_08)
                )
            } else {
                holder.commentRecommentIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_reply_off)
                )
                holder.commentRecommentTv.text = it.toString()
                holder.commentRecommentTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.grey_08)
                )
            }
        }

        // isLiked -> 좋아요(공감) 클릭 여부 (안 클릭 : false)
        commentVOList?.get(position)?.isLiked?.let {
            // Only the icon and color depend on isLiked; the count text is set separately from
            // likedScore below.
            if (it) {
                holder.commentLikeIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_heart_on)
                )
                holder.commentLikeTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.pink)
                )
            } else {
                holder.commentLikeIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_heart_off)
                )
                holder.commentLikeTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.grey_08)
                )
            }
        }
        // With a null likedScore, the text from the holder's previous bind stays.
        commentVOList?.get(position)?.likedScore?.let {
            holder.commentLikeTv.text = "공감 " + BFUtils.getNumberComma(it)
        }

        // Matches the repaint done by the report reply, so a rebind keeps the reported look.
        commentVOList?.get(position)?.reported?.let {
            if (it) {
                holder.commentReportIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_report_on)
                )
                holder.commentReportTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.pink)
                )
            } else {
                holder.commentReportIb.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_icon_comment_report)
                )
                holder.commentReportTv.setTextColor(
                    ContextCompat.getColor(context!!, R.color.grey_08)
                )

            }
        }
    }

    /**
     * Replaces the list contents in place and redraws everything; if either list is null, nothing
     * happens. Passing the adapter's own list clears it before addAll, which leaves it empty.
     */
    fun notifyData(items: List<CommentVO.CommentValue>?) {
        if (items != null && commentVOList != null) {
            // The cast only changes the static type; clear and addAll succeed only if the
            // underlying list supports them.
            val list = commentVOList as MutableList<CommentVO.CommentValue>
            list.clear()
            list.addAll(items)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Appends to the end and notifies only the new range. Example: with 20 items, adding 10 calls
     * notifyItemRangeInserted(20, 10). A null items argument throws.
     */
    fun addItems(items: List<CommentVO.CommentValue>?) {
        val lastIdx = commentVOList?.size
        (commentVOList as MutableList<CommentVO.CommentValue>).addAll(items!!)
        notifyItemRangeInserted(lastIdx!!, items.size)
    }

    /**
     * clear disposes every pending request but keeps the container usable, so a reattached adapter
     * can still add new requests.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        subscriptions.clear()
    }

}
