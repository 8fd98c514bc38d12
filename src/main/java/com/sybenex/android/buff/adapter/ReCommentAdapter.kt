/*
 * Shows one parent comment followed by its replies in a RecyclerView and wires up the delete, like
 * and report actions for both kinds of row. Row 0 is always the header built from mComment, and
 * rows 1..n map to mReCommentList at index position minus one; getItemCount, getItemViewType and
 * both view holders depend on that offset. Header actions are passed straight to mListener, while
 * reply report and delete are handled here. They call BFRemoteDataSourceImpl with mUseType and
 * mCommentIdx, keep the requests in a shared CompositeDisposable that is cleared on detach, and
 * then redraw rows or tell mListener. totalCount is set from outside and is read only by the
 * header's reply counter.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.BFReportCommentDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.listener.OnReCommentEventListener
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.listener.ReCommentActionType
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.ReComments
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * mUseType and mCommentIdx are passed unchanged to every report and delete request for a reply,
 * together with the reply's own idx. mComment feeds the header row, and mReCommentList feeds every
 * row after it.
 */
class ReCommentAdapter(
    val mContext: Context,
    val mUseType : Int,
    val mCommentIdx : Int,
    private var mComment: ReComments.Comment?,
    private var mReCommentList: List<ReComments.ReComment>,
    private val mRequestManager: RequestManager,
    val mListener: OnReCommentEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the report and delete requests started from reply rows. Because it is cleared rather
     * than disposed on detach, requests added after a detach are still collected.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    /**
     * The header's reply counter reads this value, not the list size, so the two can differ.
     */
    var totalCount : Int = 0
        set(count) {
            field = count
            // A full refresh is needed because the counter is drawn inside the header row's bind.
            notifyDataSetChanged()
        }

    /**
     * Nullable and public, so the source can be swapped out. Every request below reaches it
     * through a safe call.
     */
    var bfRemoteDataSourceImpl : BFRemoteDataSourceImpl? = BFRemoteDataSourceImpl()

    /**
     * Only replaces the reference and does not notify. The header shows the new data on the next
     * bind, for example after totalCount is set.
     */
    fun setCommentData(data : ReComments.Comment){
        mComment = data
    }

    /**
     * The header row's holder. It forwards taps on the delete, like and report areas to mListener
     * with the matching ReCommentActionType. It carries no position and makes no network call, so
     * the listener decides what each action does.
     */
    inner class CommentDetailViewHolder(view: View): RecyclerView.ViewHolder(view) {
        init {

            view.findViewById<ConstraintLayout>(R.id.recommentDeleteLayout).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mListener.reCommentActions(ReCommentActionType.DELETE)
                }

            view.findViewById<ConstraintLayout>(R.id.recommentLikeLayout).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mListener.reCommentActions(ReCommentActionType.LIKE)
                }

            view.findViewById<ConstraintLayout>(R.id.recommentReportLayout).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mListener.reCommentActions(ReCommentActionType.REPORT)
                }
        }
    }

    /**
     * The reply row's holder. It caches its child views once so binding avoids repeated lookups,
     * and it sets up the reply-level report and delete flows in init.
     */
    inner class ReCommentsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val self = this
        val reRecommentNickNameTv: AppCompatTextView = view.findViewById(R.id.reRecommentNickNameTv)
        val reRecommentDateTv: AppCompatTextView = view.findViewById(R.id.reRecommentDateTv)
        val reRecommentTimeTv: AppCompatTextView = view.findViewById(R.id.reRecommentTimeTv)
        val reRecommentContentTv: AppCompatTextView = view.findViewById(R.id.reRecommentContentTv)
        val reRecommentDeleteLayout: ConstraintLayout = view.findViewById(R.id.reRecommentDeleteLayout)
        val reRecommentReportLayout: ConstraintLayout = view.findViewById(R.id.reRecommentReportLayout)
        val reRecommentReportIb: AppCompatImageView = view.findViewById(R.id.reRecommentReportIb)
        val reRecommentReportTv: AppCompatTextView = view.findViewById(R.id.reRecommentReportTv)
        val reRecommentIsMine: View = view.findViewById(R.id.reRecommentIsMine)
        val reRecommentProfileIv: AppCompatImageView = view.findViewById(R.id.reRecommentProfileIv)

        init {

            // Each tap is flatMapped through RxBase.clickNetworkObservable, and the handler below
            // runs for each value that observable emits, on the main thread.
            reRecommentReportLayout.clicks()
                .flatMap {
                    RxBase.clickNetworkObservable(mContext)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                // the first row is the parent comment, so replies are offset by one
                val position : Int = layoutPosition - 1
                // Returns early for the header row, where layoutPosition 0 gives -1. It also
                // returns for a holder with no layout position, where -1 gives -2. For example,
                // layoutPosition 3 reads reply index 2.
                if(position < 0) return@subscribe
                mReCommentList.let {
                    val comment = it!![position]
                    // Reporting needs a login session; without one, only the login prompt is
                    // shown.
                    if(AccountPreference.hasValidLoginSession(mContext)){
                        // A reply already flagged as reported shows a toast and never opens the
                        // dialog again.
                        if(comment.reported == true){
                            BFToast.show(mContext, "이미 신고한 댓글입니다.")
                        }else{
                            // The dialog gets the logged-in user's nickname and the reply author's
                            // name. A missing author name is passed as an empty string.
                            val reportCommentDialong = BFReportCommentDialog(mContext, AccountPreference.getLoginUserNickName(mContext)!!, comment.userName ?: "")
                            // Not cancelable, so it can only close through the cancel or confirm
                            // callbacks below.
                            reportCommentDialong.setCancelable(false)
                            reportCommentDialong.setOnReportCommentClickListener(object : OnReportCommentClickListener{
                                override fun cancel() {
                                    reportCommentDialong.dismiss()
                                }
                                override fun confirm(reportReason: Int) {
                                    // A reason of -1 means no reason was picked. The alert shows
                                    // and the report dialog stays open so the user can pick one.
                                    if(reportReason == -1){
                                        BFAlertDialogUtils.show(mContext, "", "신고 사유를 선택해주세요", "확인", object : BFAlertDialogUtils.OnBFDialogListener{
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                                dialog.dismiss()
                                                return super.onClickOk(dialog, which)
                                            }
                                        })
                                    }else{
                                        // The reply idx falls back to 0 when null. On success the
                                        // reply is marked reported locally and every row is
                                        // redrawn, so its report icon turns on without reloading
                                        // the list.
                                        subscriptions.add(
                                            bfRemoteDataSourceImpl?.reportRecomment(mContext, mUseType, reportReason, mCommentIdx, comment.idx ?: 0)
                                            ?.observeOn(AndroidSchedulers.mainThread())
                                            ?.subscribe {
                                                comment.reported = true
                                                notifyDataSetChanged()
                                                BFToast.show(mContext, "신고가 완료되었습니다.")
                                            }
                                        )
                                        // Runs right after the request is sent, so the dialog
                                        // closes before the response arrives.
                                        reportCommentDialong.dismiss()
                                    }
                                }
                            })
                            reportCommentDialong.show()
                        }
                    }else{
                        BFAlertDialogUtils.showLogin(mContext)
                    }
                }
            }

            // Delete uses the same network-gated click flow and the same header-offset check as
            // report.
            reRecommentDeleteLayout.clicks().flatMap {
                RxBase.clickNetworkObservable(mContext)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                val position : Int = layoutPosition - 1
                if(position < 0) return@subscribe
                val comment = mReCommentList!![position]
                // Nothing is sent until the user confirms in this two-button alert.
                BFAlertDialogUtils.show(mContext, "", "답글을 삭제하시겠습니까?", "삭제", "취소", object : BFAlertDialogUtils.OnBFDialogListener{
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // The reply's idx must be non-null here. On success only mListener is
                        // told, with the reply index captured at click time, and this adapter's
                        // own list is left unchanged.
                        subscriptions.add(bfRemoteDataSourceImpl?.deleteRecomment(mContext, mUseType, mCommentIdx, comment.idx!!)?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                            mListener.onDeletedReComment(position)
                        })
                        return super.onClickOk(dialog, which)
                    }
                })
            }
        }
    }

    /**
     * View type 0 inflates the header layout and anything else inflates the reply layout, matching
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if(viewType == 0){
            return CommentDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_comment_detail_item, parent, false))
        }else{
            return ReCommentsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_recomment_item, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the header, so a list of 3 replies yields types 0, 1, 1, 1.
        return if (position == 0) 0 else 1
    }


    override fun getItemCount(): Int {
        // one extra row for the parent comment
        return mReCommentList.let {
            when{
                // An empty list still gives one row, so the header is always shown. For example, 3
                // replies give 4 rows.
                it.isNullOrEmpty() -> 1
                else -> it.size + 1
            }
        }

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing disposes pending report and delete requests, so their success handlers no
        // longer run against views that have gone.
        subscriptions.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The header binds only when mComment is non-null; otherwise the row keeps whatever it
        // showed before.
        if(position == 0){
            mComment?.let {
                val blockStatus = it.blockStatus?.code
                val likeScore = it.likedScore

                mRequestManager
                    .asBitmap()
                    .load(it.profileImgPath)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.commentProfileIv))

                val badgeCode = it.badgeCode

                // Any non-null badge code shows the icon, whatever its value.
                badgeCode?.let {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentBestIconIv).visibility = View.VISIBLE
                } ?: run {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentBestIconIv).visibility = View.GONE
                }

                // The owner sees delete and not report. For others, delete is INVISIBLE rather
                // than GONE, so it still takes up its space in the layout.
                if(it.mine == true){
                    holder.itemView.findViewById<View>(R.id.recommentIsMine).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentDeleteLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentReportLayout).visibility = View.GONE
                }else{
                    holder.itemView.findViewById<View>(R.id.recommentIsMine).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentDeleteLayout).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentReportLayout).visibility = View.VISIBLE
                }

                holder.itemView.findViewById<AppCompatTextView>(R.id.recommentNickNameTv).text = it.userName
                // A null register date is formatted as 0.
                holder.itemView.findViewById<AppCompatTextView>(R.id.recommentDateTv).text = BFDateUtils.commentToStringDate(mContext, it.registerDt ?: 0)
                holder.itemView.findViewById<AppCompatTextView>(R.id.recommentTimeTv).text = BFDateUtils.commentToStringTime(mContext, it.registerDt ?: 0)

                // block status: 0 = visible, 1 = removed by report, 2 = deleted by the writer
                if(blockStatus == 0){

                    // Other or null block codes leave the content views as they are.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentContentTv).text = BFStringUtils.getStringDecode(it.comment ?: "")

                }else if(blockStatus == 2){

                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentContentTv).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentContentReportAndDeleteLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentContentReportAndDeleteLayoutTv).text = "작성자에 의해 삭제된 댓글 입니다."
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentLikeLayout).visibility = View.GONE
                    // A writer-deleted comment hides all three actions. A reported one hides like
                    // and report, but its delete area stays as set above.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentDeleteLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentReportLayout).visibility = View.GONE

                }else if(blockStatus == 1){

                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentContentTv).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentContentReportAndDeleteLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentContentReportAndDeleteLayoutTv).text = "신고로 인해 삭제된 댓글입니다."
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentLikeLayout).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.recommentReportLayout).visibility = View.GONE

                }

                // The like count text is the same in both branches, with null counted as 0; only
                // the heart icon and the text colour depend on isLiked.
                if (it.isLiked == true) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentLikeIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_heart_on))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentLikeTv).text = "공감 ${BFUtils.getNumberComma(likeScore ?: 0)}"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentLikeTv).setTextColor(ContextCompat.getColor(mContext, R.color.pink))
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentLikeIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_heart_off))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentLikeTv).text = "공감 ${BFUtils.getNumberComma(likeScore ?: 0)}"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentLikeTv).setTextColor(ContextCompat.getColor(mContext, R.color.grey_08))
                }

                // A positive count switches the reply icon and colour to the on state. Zero or a
                // negative value uses the off state but still prints the number.
                if(totalCount > 0){
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentRecommentIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_reply_on))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentRecommentTv).text = "답글 ${BFUtils.getNumberComma(totalCount)}"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentRecommentTv).setTextColor(ContextCompat.getColor(mContext, R.color.cool_03))
                }else if(totalCount <= 0){
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentRecommentIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_reply_off))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentRecommentTv).text = "답글 ${BFUtils.getNumberComma(totalCount)}"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentRecommentTv).setTextColor(ContextCompat.getColor(mContext, R.color.grey_08))
                }

                // Unlike reply rows, the header's report icon depends only on mComment.reported; a
                // header report handled by mListener changes it only after mComment is replaced
                // and the row is rebound.
                if (it.reported == true) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentReportIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_report_on))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentReportTv).setTextColor(ContextCompat.getColor(mContext, R.color.pink))
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.recommentReportIb).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_comment_report))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.recommentReportTv).setTextColor(ContextCompat.getColor(mContext, R.color.grey_08))
                }

            }

        }else{

            // Every row other than 0 is created as a ReCommentsViewHolder, so this cast matches
            // onCreateViewHolder.
            val reRecommentHolder = holder as ReCommentsViewHolder
            mReCommentList.let {
                // Row 2, for example, reads reply index 1.
                val comment = it!![position-1]

                val profileImgPath = comment.profileImgPath
                // When the date or content is null its view is not touched, so it keeps whatever
                // that recycled holder last displayed.
                mRequestManager.asBitmap().load(profileImgPath).into(reRecommentHolder.reRecommentProfileIv)

                val nickName = comment.userName
                reRecommentHolder.reRecommentNickNameTv.text = nickName

                val registerDt = comment.registerDt
                registerDt?.let {
                    // The stored date is converted to Long before it goes to the same date and
                    // time formatters the header uses.
                    reRecommentHolder.reRecommentDateTv.text = BFDateUtils.commentToStringDate(mContext, it.toLong())
                    reRecommentHolder.reRecommentTimeTv.text = BFDateUtils.commentToStringTime(mContext, it.toLong())
                }

                val contentMsg = comment.comment
                contentMsg?.let {
                    // The text is passed through BFStringUtils.getStringDecode, the same way the
                    // header's text is handled.
                    reRecommentHolder.reRecommentContentTv.text = BFStringUtils.getStringDecode(contentMsg)
                }

                val reported = comment.reported
                reported.let {
                    // This is the icon that a successful report switches on, through
                    // comment.reported and notifyDataSetChanged.
                    if(it == true){
                        reRecommentHolder.reRecommentReportIb.setImageDrawable(
                            ContextCompat.getDrawable(mContext,
                            R.drawable.ic_icon_comment_report_on))
                        reRecommentHolder.reRecommentReportTv.setTextColor(ContextCompat.getColor(mContext, R.color.pink))

                    }else{
                        reRecommentHolder.reRecommentReportIb.setImageDrawable(
                            ContextCompat.getDrawable(mContext,
                            R.drawable.ic_icon_comment_report))
                        reRecommentHolder.reRecommentReportTv.setTextColor(ContextCompat.getColor(mContext, R.color.grey_08))
                    }
                }

                val isMine = comment.mine
                isMine.let {
                    if(it == true){
                        reRecommentHolder.reRecommentDeleteLayout.visibility = View.VISIBLE
                        reRecommentHolder.reRecommentIsMine.visibility = View.VISIBLE
                        reRecommentHolder.reRecommentReportLayout.visibility = View.GONE

                    }else{
                        // For replies, delete is GONE for other users. The header uses INVISIBLE
                        // for the same case, so the two rows lay out differently.
                        reRecommentHolder.reRecommentDeleteLayout.visibility = View.GONE
                        reRecommentHolder.reRecommentIsMine.visibility = View.INVISIBLE
                        reRecommentHolder.reRecommentReportLayout.visibility = View.VISIBLE
                    }
                }

            }
        }
    }
}
