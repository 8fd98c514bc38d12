/*
 * Shows the replies to a single comment and lets the user post a reply, delete replies, like
 * entries, and report or block their authors. The launching intent supplies useType, commentIdx,
 * seriesIdx and episodeIdx. Replies load in pages through ReCommentViewModel. Each response passes
 * through setUiReComments, which fills reCommentList, the list the adapter was built on. Paging
 * uses offset and limit together with the server totalCount. User actions on the comment's or
 * replies' authors go to CommentUserViewModel. The results of both view models come back as flows,
 * collected by helper collectors that are handed this activity. When isNeedUpdate is set, leaving
 * the screen returns RESULT_OK with a Refresh event type so the caller can reload.
 */
package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ReComments
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.ReCommentAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.BFReportCommentDialog
import com.sybenex.android.buff.core.ui.listener.OnKeyboardVisibilityListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.databinding.ActivityRecommentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The activity handles clicks on the input views, login events from BFLoginAndLogoutObservable,
 * and keyboard show or hide events from its own layout listener.
 */
@AndroidEntryPoint
class ReCommentActivity : Hilt_ReCommentActivity(), View.OnClickListener, OnLoginAndLogoutObserver,
    OnKeyboardVisibilityListener {
    private val TAG = "ReCommentActivity"

    /**
     * CommentUserViewModel handles likes, reports and blocks aimed at users. ReCommentViewModel
     * handles loading the list, registering a reply and deleting one. Being internal,
     * reCommentViewModel and the fields below can be read by other code in the module, such as the
     * collectors.
     */
    private val commentUserViewModel: CommentUserViewModel by viewModels()
    internal val reCommentViewModel: ReCommentViewModel by viewModels()

    private lateinit var binding: ActivityRecommentBinding
    private lateinit var imm: InputMethodManager

    /**
     * useType and the index fields come from intent extras and default to 0 when an extra is
     * absent. They are passed unchanged to every view model call.
     */
    internal var useType: Int = 0
    internal var commentIdx: Int = 0
    private var seriesIdx: Int = 0
    private var episodeIdx: Int = 0
    /**
     * Replaced by the result's comment on every response that carries a result. The adapter gets
     * this value when created and receives later values through setCommentData.
     */
    internal var comment: ReComments.Comment? = null

    /**
     * The server-side total of replies, taken from the response page, or 0 when the page is
     * missing. It drives the title, the adapter's count and the paging guard in the scroll
     * listener.
     */
    private var totalCount: Int = 0
    /**
     * True between showCommentLayout and hideCommentLayout. onClick reads it to decide whether a
     * blank submit raises an alert or sends the default button's text.
     */
    private var isShowRecommentInputLayout: Boolean = false
    /**
     * The one-line height is captured once the first character is typed. The first time the field
     * grows past it, the difference between the two heights gives one text line. Example: a
     * one-line height of 120 and a two-line height of 180 give a text height of 60 and a margin
     * height of 60. The max height is then 60 + (60 * 3.5) = 270.
     */
    private var isEdittextHeightCalculated: Boolean = false
    private var edittextHeightOneLine: Int = 0
    private var edittextTextHeight: Int = 0
    private var edittextMarginHeight: Int = 0

    /**
     * Created only in the INIT branch of setUiReComments, so it stays null until the first
     * response. The other branches therefore use safe calls.
     */
    internal var mAdapter: ReCommentAdapter? = null

    /**
     * The same list instance is handed to the adapter. Clearing it or adding to it in
     * setUiReComments changes what the adapter shows once it is notified.
     */
    var reCommentList = mutableListOf<ReComments.ReComment>()
    val limit: Int = 10
    /**
     * The start index of the most recently requested page. It is reset to 0 before a full reload
     * and advanced by limit for each MORE request.
     */
    var offset: Int = 0
    /**
     * Set in onLogined. When true, both the back key and the toolbar back button return RESULT_OK
     * with the Refresh event type.
     */
    var isNeedUpdate = false

    /**
     * Tells setUiReComments how to apply a response. INIT builds the adapter, REGISTER and DELETE
     * refresh it, and MORE only appends to the list.
     */
    enum class ReCommentType {
        INIT,
        REGISTER,
        DELETE,
        MORE
    }

    /**
     * After a login the first page is reloaded from offset 0, so setUiReComments replaces the list
     * rather than appending to it. REGISTER is used so the existing adapter is refreshed instead
     * of rebuilt.
     */
    override fun onLogined() {
        isNeedUpdate = true
        offset = 0
        reCommentViewModel.getReComment(useType, offset, limit, commentIdx, ReCommentType.REGISTER)
    }

    override fun onLoggedOut() {}

    /**
     * The order matters. The binding must exist before the keyboard listener and the click
     * listeners touch its views. The observers start last, after the views they update are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recomment)

        // This reads binding.recommentMainLayoutConstraintlayout, so it must come after
        // setContentView. Before that, the lateinit binding would throw on access.
        setKeyboardVisibilityListener(this)

        // The loading dialog stays up until setUiReComments dismisses it. While it is shown,
        // releasing the back key routes to onBackPressed, so the Refresh result still applies.
        // Returning false leaves the key event unconsumed.
        loadingDialog = BFAlertDialogUtils.createLoading(this@ReCommentActivity)
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }
        loadingDialog?.show()

        // Paired with unregisterObserver in onDestroy, so login callbacks stop once the activity
        // is destroyed.
        BFLoginAndLogoutObservable.registerObserver(this)

        useType = intent.getIntExtra("useType", 0)

        commentIdx = intent.getIntExtra("commentIdx", 0)
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        episodeIdx = intent.getIntExtra("episodeIdx", 0)

        // First page: offset 0 and limit 10, so the response replaces the empty list and creates
        // the adapter.
        reCommentViewModel.getReComment(useType, offset, limit, commentIdx, ReCommentType.INIT)

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.recommentInputSubmitButton.setOnClickListener(this)
        binding.recommentInputEdittext.setOnClickListener(this)
        binding.recommentInputDefaultTextButton.setOnClickListener(this)
        // Sets the counter to the field's current length before any typing. A null text counts as
        // 0.
        binding.recommentInputLengthTextview.text =
            getString(R.string.str_recomment_edittext_length_text, binding.recommentInputEdittext.text?.length ?: 0)

        // Requests the next page when the last adapter item is completely visible. With an empty
        // adapter the target is -1, which matches RecyclerView.NO_POSITION. The offset check then
        // blocks the request, because 0 + 10 is not at most 0.
        binding.recommentRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val totalCount = recyclerView.adapter?.itemCount ?: 0
                var lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                if (lastVisibleItemPosition == totalCount - 1) {
                    // When offline the method returns without moving the offset, so a later scroll
                    // can retry the same page.
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(this@ReCommentActivity)) return

                    // This compares the adapter's item count, shadowed by the local variable, with
                    // the server total kept in the activity field. The offset advances by limit
                    // before each MORE request, 0, then 10, then 20, once the page it asked for
                    // has arrived.
                    if (totalCount <= this@ReCommentActivity.totalCount && offset + limit <= reCommentList.size) {
                        offset += limit
                        reCommentViewModel.getReComment(
                            useType,
                            offset,
                            limit,
                            commentIdx,
                            ReCommentType.MORE
                        )
                    }
                }
            }
        })

        binding.recommentAppbar.bfToolbarLayout.background =
            ContextCompat.getDrawable(this@ReCommentActivity, R.drawable.nbt_layout_bottom_line_grey_04)
        // Same result logic as onBackPressed: the Refresh event is reported only when isNeedUpdate
        // is set.
        binding.recommentAppbar.bfPrevBtn.setOnSingleClickListener(this) {
            if (this.isNeedUpdate) {
                val intent = Intent()
                intent.putExtra("ReCommentEventType", ReCommentEventType.Refresh.value)
                setResult(RESULT_OK, intent)
            }
            finish()
        }

        // On each change this adjusts the top margin and scrollbar to the line count, measures the
        // line height once, and updates the length counter.
        binding.recommentInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var input = binding.recommentInputEdittext.text
                // Multi-line text gets an 8dp top margin and a vertical scrollbar. Single-line
                // text, below, goes back to 16dp with no scrollbar.
                if (binding.recommentInputEdittext.lineCount > 1) {
                    val params = binding.recommentInputEdittext.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, BFLayoutUtils.dpToPx(this@ReCommentActivity, 8F).toInt(), 0, 0)
                    binding.recommentInputEdittext.layoutParams = params
                    binding.recommentInputEdittext.isVerticalScrollBarEnabled = true

                    // The measurement runs only once, and only after the one-line height has been
                    // captured in the single-line branch. If text is pasted in as several lines at
                    // once, edittextHeightOneLine stays 0 and no max height is set.
                    if (!isEdittextHeightCalculated && edittextHeightOneLine > 0) {
                        if (binding.recommentInputEdittext.height > edittextHeightOneLine) {
                            isEdittextHeightCalculated = true
                            edittextTextHeight = binding.recommentInputEdittext.height - edittextHeightOneLine
                            edittextMarginHeight = edittextHeightOneLine - edittextTextHeight
                            binding.recommentInputEdittext.maxHeight =
                                edittextMarginHeight + (edittextTextHeight * 3.5).toInt()
                        }
                    }
                } else {
                    val params = binding.recommentInputEdittext.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, BFLayoutUtils.dpToPx(this@ReCommentActivity, 16F).toInt(), 0, 0)
                    binding.recommentInputEdittext.layoutParams = params

                    // The height is captured only when the text is exactly one character long,
                    // that is, right after the first character is typed on a single line.
                    binding.recommentInputEdittext.text?.let {
                        if (it.length == 1) {
                            edittextHeightOneLine = binding.recommentInputEdittext.height
                        }
                    }

                    binding.recommentInputEdittext.isVerticalScrollBarEnabled = false
                }

                // Refreshes the length counter on every text change, using the text read at the
                // start of the callback.
                binding.recommentInputLengthTextview.text =
                    getString(R.string.str_recomment_edittext_length_text, input!!.length)
            }
        })

        setCommentUserViewModelObservers()
        setObservers()
    }

    /**
     * Each flow is collected in its own lifecycleScope coroutine, started at creation and
     * cancelled on destroy. Each collector receives this activity so it can update the screen.
     */
    private fun setCommentUserViewModelObservers() {
        lifecycleScope.launch {
            commentUserViewModel.replyLike.collect(ReCommentActivityLikeCommentCollector(this@ReCommentActivity))
        }
        lifecycleScope.launch {
            commentUserViewModel.recommentInCommentBlockUser.collect(
                ReCommentActivityEnableBlockCollector(
                    this@ReCommentActivity
                )
            )
        }
        lifecycleScope.launch {
            commentUserViewModel.unRecommentInCommentBlockUser.collect(
                ReCommentActivityDisableBlockCollector(
                    this@ReCommentActivity
                )
            )
        }
        lifecycleScope.launch {
            commentUserViewModel.recommentBlockUser.collect(ReCommentActivityEnableRecommentBlockCollector(this@ReCommentActivity))
        }
        lifecycleScope.launch {
            commentUserViewModel.unRecommentBlockUser.collect(ReCommentActivityDisableRecommentBlockCollector(this@ReCommentActivity))
        }
        lifecycleScope.launch {
            commentUserViewModel.reportRecommentInComment.collect(
                ReCommentActivityReportCommentCollector(
                    this@ReCommentActivity
                )
            )
        }
        lifecycleScope.launch {
            commentUserViewModel.reportReComment.collect(ReCommentActivityReportRecommentCollector(this@ReCommentActivity))
        }
    }

    /**
     * These use launchWhenStarted, so collection is suspended while the activity is below STARTED.
     * The user-action flows above are collected from creation on.
     */
    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            reCommentViewModel.reCommentItems.collect(ReCommentListCollector(this@ReCommentActivity))
        }
        lifecycleScope.launchWhenStarted {
            reCommentViewModel.deleteComment.collect(DeleteCommentCollector(this@ReCommentActivity))
        }
        lifecycleScope.launchWhenStarted {
            reCommentViewModel.addLikeComment.collect(LikeCommentCollector(this@ReCommentActivity))
        }
        lifecycleScope.launchWhenStarted {
            reCommentViewModel.registerReComment.collect(RegisterReCommentCollector(this@ReCommentActivity))
        }
        lifecycleScope.launchWhenStarted {
            reCommentViewModel.deleteReComment.collect(DeleteReCommentCollector(this@ReCommentActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    /**
     * totalCount, the title and the loading dialog are updated on every call. The list, the block
     * state and the adapter change only when the response has a result.
     */
    internal fun setUiReComments(reComments: BFResponse<ReComments>, type: ReCommentType) {
        loadingDialog?.dismiss()

        totalCount = reComments.page?.totalCount ?: 0

        reComments.result?.let { result ->
            comment = result.comment

            // A block status code of 1 or 2 hides the input layout. Other codes, or a missing
            // status, leave its visibility as it was; nothing here shows it again.
            var isBlocked = comment?.blockStatus?.code == 1
            if (!isBlocked) {
                if (comment?.blockStatus?.code == 2) {
                    onVisibilityChangedRecommentInputLayout(false)
                }
            } else {
                onVisibilityChangedRecommentInputLayout(false)
            }

            // An offset of 0 means a first load or a reload, so the list is replaced. Example: a
            // MORE response at offset 10 is appended to the first 10 items, giving 20.
            if (offset == 0) reCommentList.clear()
            result.recomments?.let {
                reCommentList.addAll(it)
            }

            when (type) {
                ReCommentType.INIT -> {

                    // The lambdas connect adapter actions to this activity. A delete request first
                    // shows a confirmation dialog whose listener gets this activity. A confirmed
                    // delete passes the reply index and its list position to the view model. The
                    // remaining lambdas route likes, reports and blocks to the methods below.
                    mAdapter = ReCommentAdapter(
                        commentIdx,
                        comment,
                        reCommentList,
                        Glide.with(this),
                        { reCommentIdx ->
                            BFAlertDialogUtils.show(
                                this,
                                "",
                                getString(R.string.str_recomment_dialog_message_request_comment_delete),
                                getString(R.string.str_recomment_dialog_button_delete),
                                getString(R.string.str_recomment_dialog_button_cancel),
                                ReCommentDeleteDialogListener(this)
                            )
                        },
                        { _reCommentIdx, pos ->
                            reCommentViewModel.deleteReComment(useType, commentIdx, pos, _reCommentIdx)
                        },
                        {
                            reCommentViewModel.addLikeComment(commentIdx, useType)
                        },
                        { selectedComment ->
                            onCommentUserReporterClick(selectedComment)
                        },
                        { selectedComment ->
                            onCommentUserBlockClick(selectedComment)
                        },
                        { selectedComment, recomment ->
                            onRecommentUserReporterClick(selectedComment, recomment)
                        },
                        { recomment ->
                            onRecommentUserBlockclick(recomment)
                        },
                        { commentIdx, recommentIdx, position ->
                            onLikeReply(commentIdx, recommentIdx, position)
                        },
                    ).apply {
                        // The adapter starts with the server total from this same response.
                        setTotalCount(this@ReCommentActivity.totalCount)
                    }
                    binding.recommentRecyclerview.layoutManager = LinearLayoutManager(this)
                    binding.recommentRecyclerview.adapter = mAdapter
                    binding.recommentRecyclerview.setHasFixedSize(true)
                    binding.recommentRecyclerview.isNestedScrollingEnabled = false
                }
                // The list was already updated above. The adapter gets the new total and the
                // comment, and is then fully redrawn. A null comment skips the first two steps but
                // still redraws.
                ReCommentType.REGISTER -> {
                    comment?.let {
                        mAdapter?.setTotalCount(totalCount)
                        mAdapter?.setCommentData(it)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                ReCommentType.DELETE -> {
                    comment?.let {
                        mAdapter?.setTotalCount(totalCount)
                        mAdapter?.setCommentData(it)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                ReCommentType.MORE -> {
                }
            }
        }
        // The title shows the server total with thousands separators, for example 1234 shown as
        // 1,234.
        binding.recommentAppbar.bfTitleTextview.text =
            getString(R.string.str_recomment_title, BFUtils.getNumberComma(totalCount))
        binding.recommentAppbar.commentArrangeLayout.visibility = View.INVISIBLE
    }

    /**
     * The Refresh result is set before finish so the caller receives it when this activity closes.
     */
    override fun onBackPressed() {
        if (this.isNeedUpdate) {
            val intent = Intent()
            intent.putExtra("ReCommentEventType", ReCommentEventType.Refresh.value)
            setResult(RESULT_OK, intent)
        }

        finish()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.recomment_input_submit_button -> {
                // Nothing is submitted unless BFUtils.checkLoginPopup returns true for this
                // series.
                if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                    var comment = ""
                    // Text made only of spaces trims to empty and falls to the else branch. Real
                    // text is taken as typed, untrimmed, and the field is cleared and the keyboard
                    // hidden before sending.
                    if (binding.recommentInputEdittext.text?.toString()?.trim()?.isNotEmpty() == true
                        && binding.recommentInputEdittext.text!!.isNotEmpty()
                    ) {
                        comment = binding.recommentInputEdittext.text.toString()
                        binding.recommentInputEdittext.text?.clear()
                        imm.hideSoftInputFromWindow(binding.recommentInputEdittext.windowToken, 0)
                    } else {
                        // A blank submit raises an alert if the input layout is open or the
                        // default button still shows the request prompt. Otherwise the default
                        // button's own text is sent as the reply.
                        if (isShowRecommentInputLayout ||
                            binding.recommentInputDefaultTextButton.text.toString() ==
                            getString(R.string.str_recomment_edittext_request_comment)
                        ) {
                            BFAlertDialogUtils.show(
                                this,
                                "",
                                getString(R.string.str_recomment_edittext_request_comment),
                                getString(R.string.str_recomment_dialog_button_confirm),
                                ReCommentActivityOnClickDialogListener()
                            )
                            return
                        } else {
                            comment = binding.recommentInputDefaultTextButton.text.toString()
                        }
                    }

                    // The offset is reset so the response to the registration replaces the list
                    // from the first page.
                    if (comment != "") {
                        offset = 0
                        reCommentViewModel.registerReComment(useType, commentIdx, comment)
                    }
                }
            }
            // Opens the input only for a user who passes the login check. Otherwise it keeps the
            // keyboard hidden.
            R.id.recomment_input_default_text_button -> {
                if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                    showCommentLayout()
                } else {
                    imm.hideSoftInputFromWindow(binding.recommentInputEdittext.windowToken, 0)
                }
            }
            R.id.recomment_input_edittext -> {
                if (!BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                    imm.hideSoftInputFromWindow(binding.recommentInputEdittext.windowToken, 0)
                }
            }
        }
    }

    /**
     * Adds useType and forwards the reply like to CommentUserViewModel. The position lets the
     * result find the affected row.
     */
    private fun onLikeReply(
        commentIdx: Int,
        recommentIdx: Int,
        position: Int
    ) {
        commentUserViewModel.postReplyLike(useType, commentIdx, recommentIdx, position)
    }

    /**
     * Detects the keyboard by comparing the root view's height with the visible window frame.
     * Example: at density 3 the 148dp threshold is 444px. A 2400px root with a 1500px visible
     * frame gives a difference of 900, so the keyboard counts as shown.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        Log.d(TAG, "setKeyboardVisibilityListener")

        val parentView = binding.recommentMainLayoutConstraintlayout
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var alreadyOpen = false
            private val defaultKeyboardHeightDP = 148
            private val EstimatedKeyboardDP = defaultKeyboardHeightDP
            private val rect: Rect = Rect()

            override fun onGlobalLayout() {
                Log.d(TAG, "setKeyboardVisibilityListener.addOnGlobalLayoutListener")
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    parentView.resources.displayMetrics
                )
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : estimatedKeyboardHeight = $estimatedKeyboardHeight"
                )

                parentView.getWindowVisibleDisplayFrame(rect);
                val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : heightDiff = $heightDiff"
                )
                val isShown = heightDiff >= estimatedKeyboardHeight
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : isShown = $isShown"
                )

                // The listener is called only when the state flips, not on every layout pass.
                if (isShown == alreadyOpen) {
                    return
                }

                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    /**
     * useType 1 maps to cacheType 0, and every other value maps to 1. If the author is already
     * blocked, the user is unblocked by userIdx, with 0 when it is missing. Otherwise the comment
     * is sent for blocking. A null comment does nothing.
     */
    private fun onCommentUserBlockClick(
        comment: ReComments.Comment?
    ) {
        val cacheType = if (useType == 1) 0 else 1

        comment?.let {
            if (it.blockUserStatus == true) {
                commentUserViewModel.postRecommentsInCommentsUnBlockUser(comment.userIdx ?: 0)
            } else {
                commentUserViewModel.postRecommentsInCommentsBlockUser(cacheType, 1, comment)
            }
        }
    }

    /**
     * Same toggle as onCommentUserBlockClick, but for a reply's author, and with 2 passed instead
     * of 1.
     */
    private fun onRecommentUserBlockclick(recomment: ReComments.ReComment) {
        val cacheType = if (useType == 1) 0 else 1

        if (recomment.blockUserStatus == true) {
            commentUserViewModel.postRecommentsUnBlockUser(recomment.userIdx ?: 0)
        } else {
            commentUserViewModel.postRecommentsBlockUser(cacheType, 2, recomment)
        }
    }

    /**
     * Requires a valid login session. Otherwise the login dialog is shown. The report dialog opens
     * only when reported is exactly false; a null or true value shows the already-reported toast.
     */
    private fun onCommentUserReporterClick(comment: ReComments.Comment?) {
        if (AccountPreference.hasValidLoginSession(this)) {
            comment?.let {
                if (comment.reported == false) {
                    val dialog = BFReportCommentDialog(
                        this,
                        AccountPreference.getLoginUserNickName(this)!!,
                        it.userName ?: ""
                    )
                    dialog.setCancelable(false)
                    dialog.setOnReportCommentClickListener(object : OnReportCommentClickListener {
                        override fun confirm(reportReason: Int) {
                            // -1 means no reason was selected. The report dialog then stays open
                            // and an alert asks for a reason.
                            if (reportReason != -1) {
                                commentUserViewModel.postReportRecommentInComment(useType, reportReason, it)
                                dialog.dismiss()
                            } else {
                                BFAlertDialogUtils.show(
                                    this@ReCommentActivity,
                                    "",
                                    getString(R.string.str_recomment_dialog_message_select_reporting_reason),
                                    getString(R.string.str_recomment_dialog_button_confirm),
                                    ReCommentActivityCommentReporterConfirmListener()
                                )
                            }
                        }

                        override fun cancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                } else {
                    val message = getString(R.string.str_recomment_already_reported)
                    BFToast.show(this, message)
                }
            }
        } else {
            BFAlertDialogUtils.showLogin(this)
        }
    }

    /**
     * Unlike the comment version, only reported == true shows the toast, so a null value opens the
     * report dialog. The parent comment is passed along with the reply.
     */
    private fun onRecommentUserReporterClick(comment: ReComments.Comment?, recomment: ReComments.ReComment) {
        if (AccountPreference.hasValidLoginSession(this)) {
            if (recomment.reported == true) {
                val message = getString(R.string.str_recomment_already_reported)
                BFToast.show(this, message)
            } else {
                val dialog = BFReportCommentDialog(
                    this@ReCommentActivity,
                    AccountPreference.getLoginUserNickName(this@ReCommentActivity)!!,
                    recomment.userName ?: ""
                )
                dialog.setCancelable(false)
                dialog.setOnReportCommentClickListener(object : OnReportCommentClickListener {
                    override fun confirm(reportReason: Int) {
                        if (reportReason != -1) {
                            commentUserViewModel.postReportRecomment(useType, reportReason, comment, recomment)
                            dialog.dismiss()
                        } else {
                            BFAlertDialogUtils.show(
                                this@ReCommentActivity,
                                "",
                                "신고 사유를 선택해주세요",
                                "확인",
                                ReCommentActivityRecommentReporterConfirmListener()
                            )
                        }
                    }

                    override fun cancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        } else {
            BFAlertDialogUtils.showLogin(this@ReCommentActivity)
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden input layout takes no space.
     */
    internal fun onVisibilityChangedRecommentInputLayout(visible: Boolean) {
        if (visible) {
            binding.recommentInputLayoutConstraintlayout.visibility = View.VISIBLE
        } else {
            binding.recommentInputLayoutConstraintlayout.visibility = View.GONE
        }
    }

    /**
     * When the keyboard closes, the field loses focus. If it holds only whitespace, it is emptied
     * and the default button comes back. Typed text keeps the input open.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        Log.d(TAG, "onVisibilityChanged visible : totalCount = $totalCount")
        if (!visible) {
            binding.recommentInputEdittext.clearFocus()
            binding.recommentInputEdittext.text?.let {
                if (it.toString().trim().isEmpty()) {
                    binding.recommentInputEdittext.setText("")
                    hideCommentLayout()
                }
            }
        }
    }

    /**
     * The field is made visible before it requests focus and the keyboard is asked for. A view
     * that is GONE cannot take focus.
     */
    private fun showCommentLayout() {
        isShowRecommentInputLayout = true
        binding.recommentInputDefaultTextButton.visibility = View.GONE
        binding.recommentInputLengthTextview.visibility = View.VISIBLE
        binding.recommentInputEdittext.visibility = View.VISIBLE
        binding.recommentInputEdittext.requestFocus()
        imm.showSoftInput(binding.recommentInputEdittext, 0)
    }

    /**
     * The counter becomes INVISIBLE rather than GONE, so it keeps its space while the default
     * button is shown.
     */
    private fun hideCommentLayout() {
        isShowRecommentInputLayout = false
        binding.recommentInputEdittext.visibility = View.GONE
        binding.recommentInputLengthTextview.visibility = View.INVISIBLE
        binding.recommentInputDefaultTextButton.visibility = View.VISIBLE
    }
}
