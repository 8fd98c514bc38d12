/*
 * Shows a paged list of comments for one board and lets the user write, like, delete, report and
 * block, and open a reply screen for a single comment. Intent extras read in onCreate set the
 * board and sort context. Each list request in this class goes through
 * commentViewModel.getComments with useType, sort order, offset, limit and boardIdx, and the
 * results come back through flow collectors into setUiComments. The flags isRefresh, isRegister
 * and isDeleted choose how setUiComments applies a result, and offset and totalCount drive paging
 * from the scroll listener. A global layout listener detects the soft keyboard and switches
 * between the default-comment button and the text input.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.CommentAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.BFReportCommentDialog
import com.sybenex.android.buff.core.ui.listener.OnKeyboardVisibilityListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.databinding.ActivityCommentBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CommentActivity : Hilt_CommentActivity(), OnLoginAndLogoutObserver, OnKeyboardVisibilityListener {
    /**
     * Sort codes passed to getComments as currentSortType, plus the extra key under which the
     * reply screen reports its outcome.
     */
    companion object {
        const val LIKE = 1
        const val NEW = 2

        const val ReCommentEvent = "ReCommentEventType"
    }

    val TAG: String = "CommentActivity"
    /**
     * Page size for every comment request; the scroll listener advances offset by this amount.
     */
    val limit: Int = 10

    private lateinit var binding: ActivityCommentBinding
    private lateinit var commentRootConstraintLayout: ConstraintLayout
    private lateinit var commentRecyclerView: RecyclerView
    private lateinit var commentLengthTextview: TextView
    private lateinit var commentEditText: EditText
    private lateinit var commentWarningConstraintLayout: ConstraintLayout
    lateinit var commentDefaultTextButton: Button
    private lateinit var commentSubmitButton: Button

    /**
     * Read from the launching intent in onCreate, with 0 when an extra is missing, and passed to
     * every comment request and to the reply screen.
     */
    var useType: Int = 0
    var boardIdx: Int = 0
    var seriesIdx: Int = 0
    var episodeIdx: Int = 0

    /**
     * Used only for the analytics calls; missing extras become empty strings.
     */
    private var seriesTypeName: String = ""
    private var seriesTitle: String = ""
    private var episodeTitle: String = ""
    private var eventTitle: String? = null
    /**
     * A non-empty eventIdx switches the placeholder to the request prompt, which the submit button
     * refuses to send. It also adds an event analytics log in onResume and is returned to the
     * caller when the screen closes.
     */
    var eventIdx: String? = null

    /**
     * Start index of the last page requested; reset to 0 whenever the list is reloaded from the
     * top.
     */
    var offset: Int = 0
    var currentSortType: Int = LIKE
    /**
     * Like isRefresh, these pick the branch setUiComments takes for the next result, and each is
     * cleared after its branch runs.
     */
    var isRegister: Boolean = false
    var isDeleted: Boolean = false
    /**
     * Taken from the last result's page total, or 0 when that is absent. It bounds paging in the
     * scroll listener and decides whether the empty-state warning is dimmed while the keyboard is
     * open.
     */
    private var totalCount: Int = 0
    /**
     * Text shown on commentDefaultTextButton; when the input is blank, this text is what gets
     * submitted.
     */
    var defaultPlaceHolder: String = ""

    private val commentUserViewModel: CommentUserViewModel by viewModels()
    val commentViewModel: CommentViewModel by viewModels()

    var adapter: CommentAdapter? = null

    private var isRefresh: Boolean = false
    private var isShowComment: Boolean = false
    private var isShowCommentInputLayout: Boolean = false
    /**
     * Pixel heights measured from commentEditText and used once to cap its growth; see
     * onTextChanged.
     */
    private var edittextHeightOneLine: Int = 0
    private var edittextTextHeight: Int = 0
    private var edittextMarginHeight: Int = 0
    /**
     * Keeps the maxHeight calculation to a single run per activity instance.
     */
    private var isEdittextHeightCalculated: Boolean = false

    private var linearLayoutManager: LinearLayoutManager? = null
    private var imm: InputMethodManager? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; it is launched from the adapter's reply callback.
     */
    private val reCommentActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // The reply screen tells what happened there in the result's data.
            val result = it.data ?: Intent()
            // A missing extra reads as Refresh, so RESULT_OK with no data reloads the list from
            // the first page. The later branches are reached only when the extra holds some other
            // value, so their defaults never decide the outcome.
            if (result.getIntExtra(ReCommentEvent, ReCommentEventType.Refresh.value) == ReCommentEventType.Refresh.value) {
                isRefresh = true
                offset = 0
                // isRefresh makes setUiComments swap data into the existing adapter instead of
                // building a new one.
                commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Init)
            } else if (result.getIntExtra(
                    ReCommentEvent,
                    ReCommentEventType.EnableBlock.value
                ) == ReCommentEventType.EnableBlock.value
            ) {
                // The block state is changed in place in the adapter for the user the reply screen
                // names; a missing userIdx is passed as 0.
                adapter?.blockUsersUpdate(it.data?.getIntExtra("userIdx", 0) ?: 0, true)
            } else if (result.getIntExtra(
                    ReCommentEvent,
                    ReCommentEventType.DisableBlock.value
                ) == ReCommentEventType.DisableBlock.value
            ) {
                adapter?.blockUsersUpdate(it.data?.getIntExtra("userIdx", 0) ?: 0, false)
            } else if (result.getIntExtra(
                    ReCommentEvent,
                    ReCommentEventType.Report.value
                ) == ReCommentEventType.Report.value
            ) {
                // Marks that user's comments as reported in the adapter without reloading the
                // list.
                adapter?.reportUsersUpdate(it.data?.getIntExtra("userIdx", 0) ?: 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set first, since every lateinit view field below is read from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment)
        commentRecyclerView = binding.commentRecyclerview
        commentLengthTextview = binding.commentLengthTextview
        commentEditText = binding.commentEditText
        commentSubmitButton = binding.commentSubmitButton
        commentDefaultTextButton = binding.commentDefaultTextButton
        commentWarningConstraintLayout = binding.commentWarningConstraintLayout
        commentRootConstraintLayout = binding.commentRootConstraintLayout

        // Reads commentRootConstraintLayout, so it has to come after the assignments above.
        setKeyboardVisibilityListener(this)
        // Paired with the unregister in onDestroy; login triggers onLogined below.
        BFLoginAndLogoutObservable.registerObserver(this)

        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager?.setItemPrefetchEnabled(true)

        commentRecyclerView.layoutManager = linearLayoutManager
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The listener reads linearLayoutManager, which is set just above.
        commentRecyclerView.addOnScrollListener(scrollListener)
        commentLengthTextview.text =
            getString(R.string.str_comment_edittext_length_text, commentEditText.text?.length ?: 0)

        binding.commentAppbarLayout.bfToolbarLayout.background =
            ContextCompat.getDrawable(this, R.drawable.nbt_layout_bottom_line_grey_04)

        // Returns result code 100 with this activity's own intent, carrying eventIdx back to the
        // caller; onBackPressed does the same.
        binding.commentAppbarLayout.bfPrevBtn.setOnClickListener {
            intent.putExtra("eventIdx", eventIdx)
            setResult(100, intent)
            finish()
        }

        useType = intent.getIntExtra("useType", 0)
        boardIdx = intent.getIntExtra("boardIdx", 0)
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        episodeIdx = intent.getIntExtra("episodeIdx", 0)

        seriesTypeName = intent.getStringExtra("seriesTypeName") ?: ""
        seriesTitle = intent.getStringExtra("seriesTitle") ?: ""
        episodeTitle = intent.getStringExtra("episodeTitle") ?: ""
        eventTitle = intent.getStringExtra("eventTitle") ?: ""
        eventIdx = intent.getStringExtra("eventIdx") ?: ""
        // While the shared auto-comment list is empty, this path only requests auto comments and
        // makes no comment-list request here.
        if (BFUtils.autoCommentList.isEmpty()) {
            commentViewModel.getAutoComments("1")
        } else {
            commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Init)
        }

        // currentSortType starts as LIKE, so the label starts on the string for the other order;
        // setUiComments keeps it in step afterwards.
        if (currentSortType == LIKE) {
            binding.commentAppbarLayout.commentArrangeTv.text = getString(R.string.str_comment_new_arrange)
        }


        commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d(TAG, "commentsEt.beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(TAG, "commentsEt.onTextChanged")
                val currentText = commentEditText.text
                // Going past one line tightens the top margin to 8dp and turns on the scroll bar;
                // a single line restores the 16dp margin and turns it off.
                if (commentEditText.lineCount > 1) {
                    val layoutParams = commentEditText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, BFLayoutUtils.dpToPx(this@CommentActivity, 8.0F).toInt(), 0, 0)
                    commentEditText.layoutParams = layoutParams

                    commentEditText.isVerticalScrollBarEnabled = true
                    Log.d(TAG, "commentsEt.onTextChanged : commentsEt.height = ${commentEditText.height}")
                    if (!isEdittextHeightCalculated) {
                        // The first time the box grows past its recorded one-line height, the
                        // growth is taken as one text line and the rest as padding. For example,
                        // 100px on one line and 140px on two gives a line of 40px, padding of 60px
                        // and a maxHeight of 60 + 140 = 200px, room for about three and a half
                        // lines.
                        if (edittextHeightOneLine > 0 && commentEditText.height > edittextHeightOneLine) {
                            isEdittextHeightCalculated = true
                            edittextTextHeight = commentEditText.height - edittextHeightOneLine
                            edittextMarginHeight = edittextHeightOneLine - edittextTextHeight
                            commentEditText.maxHeight = edittextMarginHeight + (edittextTextHeight * 3.5).toInt()
                        }
                    }
                } else {
                    val layoutParams = commentEditText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, BFLayoutUtils.dpToPx(this@CommentActivity, 16.0F).toInt(), 0, 0)
                    commentEditText.layoutParams = layoutParams

                    // The one-line height is recorded while the text is exactly one character
                    // long; until then it stays 0 and the cap above is skipped.
                    if (commentEditText.text?.length == 1) {
                        edittextHeightOneLine = commentEditText.height
                        Log.d(TAG, "commentsEt.onTextChanged : commentsEt.height = ${commentEditText.height}")
                    }
                    commentEditText.isVerticalScrollBarEnabled = false
                }
                // Reads the length from the view rather than from s, so the counter shows the
                // whole text after each change.
                commentLengthTextview.text =
                    getString(R.string.str_comment_edittext_length_text, currentText!!.length)
            }

            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, "commentsEt.afterTextChanged")
            }
        })

        // Each tap flips between LIKE and NEW and reloads the first page with Init.
        binding.commentAppbarLayout.commentArrangeLayout.setOnSingleClickListener(this) {
            if (currentSortType == LIKE) {
                offset = 0
                currentSortType = NEW
                commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Init)
            } else if (currentSortType == NEW) {
                offset = 0
                currentSortType = LIKE
                commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Init)
            }
        }

        commentSubmitButton.setOnSingleClickListener(this) {
            Log.d(TAG, "commentsSubmitBtn.onClick")
            // Nothing is sent unless checkLoginPopup returns true.
            if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                var content: String = ""
                // Null, empty and whitespace-only text all count as no input.
                if (commentEditText.text == null || (commentEditText.text?.toString()!!.trim() == "") || commentEditText.text!!.isEmpty()) {
                    // Without typed text, the shown default comment is submitted unless it is only the request prompt
                    if (isShowCommentInputLayout ||
                        commentDefaultTextButton.text.toString() == getString(R.string.str_comment_edittext_request_comment)) {
                        BFAlertDialogUtils.show(
                            this@CommentActivity,
                            "",
                            getString(R.string.str_comment_edittext_request_comment),
                            getString(R.string.str_comment_dialog_button_confirm),
                            CommentActivityOnCreateDialogListener()
                        )
                        return@setOnSingleClickListener
                    } else {
                        // With the input closed and a real auto comment on the button, one tap on
                        // send submits that text as-is.
                        content = commentDefaultTextButton.text.toString()
                    }
                } else {
                    // The typed text is captured before the box is cleared and the keyboard
                    // hidden.
                    content = commentEditText.text.toString()
                    commentEditText.text?.clear()
                    imm?.hideSoftInputFromWindow(commentEditText.windowToken, 0)
                }

                // Switching to NEW before registering sets the order used by later requests and by
                // the label in setUiComments.
                if (content != "") {
                    currentSortType = NEW
                    commentViewModel.registerComment(useType, boardIdx, content)
                }
            }
        }

        // Tapping the input when checkLoginPopup returns false closes the keyboard again.
        commentEditText.setOnSingleClickListener(this) {
            if (!BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                imm!!.hideSoftInputFromWindow(commentEditText.windowToken, 0)
            }
        }

        // The placeholder button opens the text input for logged-in users.
        commentDefaultTextButton.setOnSingleClickListener(this) {
            if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                showCommentLayout()
            } else {
                imm!!.hideSoftInputFromWindow(commentEditText.windowToken, 0)
            }
        }

        setObservers()
    }

    private fun setObservers() {
        // The four comment-list flows collect only while the activity is at least STARTED. The
        // four below use launch and keep collecting until lifecycleScope is cancelled on destroy.
        lifecycleScope.launchWhenStarted {
            commentViewModel.commentItems
                .collect(CommentActivityUiCommentsCollector(this@CommentActivity))
        }

        lifecycleScope.launchWhenStarted {
            commentViewModel.registerComment
                .collect(CommentActivityRegisterCollector(this@CommentActivity))
        }

        lifecycleScope.launchWhenStarted {
            commentViewModel.deleteComment
                .collect(CommentActivityDeleteCollector(this@CommentActivity))
        }

        lifecycleScope.launchWhenStarted {
            commentViewModel.addLikeComment
                .collect(CommentActivityLikeCollector(this@CommentActivity))
        }

        lifecycleScope.launch {
            commentUserViewModel.commentBlockUser
                .collect(CommentActivityBlockCollector(this@CommentActivity))
        }

        lifecycleScope.launch {
            commentUserViewModel.commentUnBlockUser
                .collect(CommentActivityUnblockCollector(this@CommentActivity))
        }

        lifecycleScope.launch {
            commentUserViewModel.reportComment
                .collect(CommentActivityReportCollector(this@CommentActivity))
        }

        lifecycleScope.launch {
            commentViewModel.getAutoComment
                .collect(CommentActivityAutoCommentCollector(this@CommentActivity))
        }
    }

    /**
     * Applies one list result through the first flag that is set among isRefresh, isRegister and
     * isDeleted, and otherwise builds a new adapter. Each branch then shows either the list or the
     * empty-state warning, writes the total into the title and shows the sort control.
     */
    internal fun setUiComments(comments: BFResponse<CommentVO>?) {
        if (currentSortType == NEW) {
            binding.commentAppbarLayout.commentArrangeTv.text = getString(R.string.str_comment_like_arrange)
        } else if (currentSortType == LIKE) {
            binding.commentAppbarLayout.commentArrangeTv.text = getString(R.string.str_comment_new_arrange)
        }

        // Set before the branches, so a null result leaves totalCount at 0 and the title shows
        // zero.
        totalCount = comments?.page?.totalCount ?: 0

        // Refresh keeps the current adapter and swaps its data; a null result changes nothing on
        // screen but still clears the flag.
        if (isRefresh) {
            if (comments != null) {
                if (comments.page!!.totalCount!! > 0) {
                    totalCount = comments.page!!.totalCount!!
                    adapter?.notifyData(comments.result!!.commentList)
                    // The warning and list swap only when the warning is showing, so a list that
                    // is already visible is left alone.
                    if (commentWarningConstraintLayout.visibility == View.VISIBLE) {
                        commentWarningConstraintLayout.visibility = View.INVISIBLE
                        commentRecyclerView.visibility = View.VISIBLE
                    }
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                } else {
                    totalCount = comments.page!!.totalCount!!
                    adapter?.notifyData(comments.result!!.commentList)
                    commentRecyclerView.visibility = View.INVISIBLE
                    commentWarningConstraintLayout.visibility = View.VISIBLE
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                }
            }
            // Cleared whether or not a result arrived, so the next result falls through to the
            // other branches.
            isRefresh = false
        } else if (isRegister) {
            if (comments != null) {
                adapter?.notifyData(comments.result!!.commentList)
            }

            if (comments != null) {
                if (comments.page!!.totalCount!! > 0) {
                    totalCount = comments.page!!.totalCount!!
                    if (commentWarningConstraintLayout.visibility == View.VISIBLE) {
                        commentWarningConstraintLayout.visibility = View.INVISIBLE
                        commentRecyclerView.visibility = View.VISIBLE
                    }
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                } else {
                    commentRecyclerView.visibility = View.INVISIBLE
                    commentWarningConstraintLayout.visibility = View.VISIBLE
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                }
            } else {
                commentRecyclerView.visibility = View.INVISIBLE
                commentWarningConstraintLayout.visibility = View.VISIBLE
                binding.commentAppbarLayout.bfTitleTextview.text =
                    getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
            }
            // After a registration the placeholder is re-picked at random from the auto comments,
            // with the default string when none exist and the request prompt on event screens.
            defaultPlaceHolder = getAutoDefaultComment()
                ?: getString(R.string.str_comment_edittext_default)
            if (eventIdx?.isNotEmpty() == true) {
                defaultPlaceHolder = getString(R.string.str_comment_edittext_request_comment)
            }
            commentDefaultTextButton.text = defaultPlaceHolder
            isRegister = false
        } else if (isDeleted) {
            if (comments != null) {
                adapter?.notifyData(comments.result!!.commentList)
            }

            if (comments != null) {
                if (comments.page!!.totalCount!! > 0) {
                    totalCount = comments.page!!.totalCount!!
                    if (commentWarningConstraintLayout.visibility == View.VISIBLE) {
                        commentWarningConstraintLayout.visibility = View.INVISIBLE
                        commentRecyclerView.visibility = View.VISIBLE
                    }
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                } else {
                    commentRecyclerView.visibility = View.INVISIBLE
                    commentWarningConstraintLayout.visibility = View.VISIBLE
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                }
            } else {
                commentRecyclerView.visibility = View.INVISIBLE
                commentWarningConstraintLayout.visibility = View.VISIBLE
                binding.commentAppbarLayout.bfTitleTextview.text =
                    getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
            }
            isDeleted = false
        } else {
            // With no flag set, a new adapter is built from this list and attached, replacing any
            // earlier adapter and its items.
            if (comments != null) {
                adapter = CommentAdapter(comments.result!!.commentList,
                    Glide.with(this),
                    { position ->
                        val reCommentIntent = Intent(this@CommentActivity, ReCommentActivity::class.java)
                        reCommentIntent.putExtra("useType", useType)
                        reCommentIntent.putExtra("commentIdx", position)
                        reCommentIntent.putExtra("seriesIdx", seriesIdx)
                        reCommentIntent.putExtra("episodeIdx", episodeIdx)
                        reCommentActivityResult.launch(reCommentIntent)
                    },
                    { position ->
                        commentViewModel.deleteComment(position, useType)
                    },
                    { pair ->
                        commentViewModel.addLikeComment(pair.first, pair.second, useType)
                    },
                    { comment ->
                        userReportEvent(comment)
                    },
                    { comment ->
                        userBlockEvent(comment)
                    })
                val itemAnimator = commentRecyclerView.itemAnimator
                // Turning off change animations keeps in-place item updates, such as block or
                // report marks, from cross-fading.
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
                commentRecyclerView.adapter = adapter
            }

            if (comments != null) {
                if (comments.page!!.totalCount!! > 0) {
                    if (commentWarningConstraintLayout.visibility == View.VISIBLE) {
                        commentWarningConstraintLayout.visibility = View.INVISIBLE
                        commentRecyclerView.visibility = View.VISIBLE
                    }
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                } else {
                    commentRecyclerView.visibility = View.INVISIBLE
                    commentWarningConstraintLayout.visibility = View.VISIBLE
                    binding.commentAppbarLayout.bfTitleTextview.text =
                        getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                    binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
                }
            } else {
                commentRecyclerView.visibility = View.INVISIBLE
                commentWarningConstraintLayout.visibility = View.VISIBLE
                binding.commentAppbarLayout.bfTitleTextview.text =
                    getString(R.string.str_comment_title, BFUtils.getNumberComma(totalCount))
                binding.commentAppbarLayout.commentArrangeLayout.visibility = View.VISIBLE
            }
        }

        // The view analytics event is sent on the first result only; onResume sends it again on
        // later resumes.
        if (!isShowComment) {
            BFGALog.sendGAHomeCommentLog(this, seriesTypeName, seriesTitle, seriesIdx.toString(), episodeTitle, episodeIdx.toString())
            isShowComment = true
        }
    }

    private fun userBlockEvent(comment: CommentVO.CommentValue) {
        // useType 1 maps to 0 and any other value to 1 for the block request.
        val isVideo = (if (useType == 1) {
            0
        } else {
            1
        })
        // Only a true block status unblocks; false or null sends a block request.
        if (comment.blockUserStatus == true) {
            commentUserViewModel.postCommentsUnBlockUser(comment.userIdx ?: 0)
        } else {
            commentUserViewModel.postCommentsBlockUser(isVideo, 1, comment)
        }
    }

    private fun userReportEvent(comment: CommentVO.CommentValue) {
        if (AccountPreference.hasValidLoginSession(this@CommentActivity)) {
            // Only reported == false opens the dialog; true or null shows the already-reported
            // toast.
            if (comment.reported == false) {
                val dialog = BFReportCommentDialog(
                    this@CommentActivity,
                    AccountPreference.getLoginUserNickName(this) ?: "",
                    comment.userName ?: ""
                )
                dialog.setCancelable(false)
                dialog.setOnReportCommentClickListener(object : OnReportCommentClickListener {
                    override fun confirm(reportReason: Int) {
                        // A reason of -1 is refused with an alert while the dialog stays open; any
                        // other value is sent and the dialog closes.
                        if (reportReason != -1) {
                            commentUserViewModel.postReportComment(useType, reportReason, comment)
                            dialog.dismiss()
                        } else {
                            BFAlertDialogUtils.show(
                                this@CommentActivity,
                                "",
                                "신고 사유를 선택해주세요",
                                "확인",
                                CommentActivityOnCreateDialogListener()
                            )
                        }
                    }

                    override fun cancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                BFToast.show(this@CommentActivity, "이미 신고한 댓글입니다.")
            }
        } else {
            BFAlertDialogUtils.showLogin(this@CommentActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // The placeholder is re-picked on every resume, so it can change each time the screen
        // returns. Event screens always get the request prompt instead.
        defaultPlaceHolder = getAutoDefaultComment()
            ?: getString(R.string.str_comment_edittext_default)
        if (eventIdx?.isNotEmpty() == true) {
            defaultPlaceHolder = getString(R.string.str_comment_edittext_request_comment)
        }
        commentDefaultTextButton.text = defaultPlaceHolder

        // Repeats the view event on each resume after the first result has arrived.
        if (isShowComment) {
            BFGALog.sendGAHomeCommentLog(this, seriesTypeName, seriesTitle, seriesIdx.toString(), episodeTitle, episodeIdx.toString())
        }
        if (eventIdx?.isNotEmpty() == true) {
            BFGALog.sendGAMoreLog(this, "이벤트_${eventTitle ?: ""}_${eventIdx ?: ""}_댓글")
        }
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        Log.d(TAG, "setKeyboardVisibilityListener")
        val contentView = commentRootConstraintLayout

        // The keyboard counts as shown when the visible frame shrinks by at least 148dp
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Reused across layout passes, so each pass avoids allocating a new Rect.
            private val r = Rect()
            private var alreadyOpen = false

            override fun onGlobalLayout() {
                Log.d(TAG, "setKeyboardVisibilityListener.addOnGlobalLayoutListener")
                val estimatedKeyboardHeight =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        148f, contentView.resources.displayMetrics
                    )
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : estimatedKeyboardHeight = $estimatedKeyboardHeight"
                )
                contentView.getWindowVisibleDisplayFrame(r)
                // heightDiff is the root height minus the visible frame height. For example, a
                // 2400px root with a 1500px frame gives 900px, above 148dp at density 3 (444px),
                // so the keyboard counts as shown.
                val heightDiff = contentView.rootView.height - (r.bottom - r.top)
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : heightDiff = $heightDiff"
                )
                val isShown = heightDiff >= estimatedKeyboardHeight
                Log.d(
                    TAG,
                    "setKeyboardVisibilityListener.addOnGlobalLayoutListener : isShown = $isShown"
                )
                // Only changes reach the listener; repeated layouts with the same state return
                // early.
                if (isShown == alreadyOpen) {
                    return
                }
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    private val scrollListener: RecyclerView.OnScrollListener = object :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Loads the next page when the last item is fully visible, more items exist and the
            // last page came back full. With limit 10 and totalCount 25, size 10 at offset 0 moves
            // to offset 10, size 20 moves to offset 20, and size 25 stops because 20 + 10 > 25.
            val size = recyclerView.adapter?.itemCount
            val itemVisibleIndex = linearLayoutManager?.findLastCompletelyVisibleItemPosition()
            if (itemVisibleIndex == size!! - 1 && size < totalCount && offset + limit <= size) {
                offset += limit
                commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Add)
            }
        }
    }

    /**
     * Called by the layout listener only when the keyboard state changes.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        Log.d(TAG, "onVisibilityChanged visible : totalCount = $totalCount")
        if (visible) {
            // With no comments, the empty-state warning is dimmed behind the open keyboard and
            // restored when it closes.
            if (totalCount == 0) {
                commentWarningConstraintLayout.alpha = 0.3F
            }
        } else {
            // Clearing focus when the keyboard closes avoids a focused input with no keyboard
            // showing.
            commentEditText.clearFocus()
            if (totalCount == 0) {
                commentWarningConstraintLayout.alpha = 1.0F
            }
            // A blank input is reset and folded back into the placeholder button; typed text keeps
            // the input open.
            if (commentEditText.text?.toString()?.trim()?.isEmpty() == true) {
                commentEditText.setText("")
                hideCommentLayout()
            }
        }
    }

    /**
     * The flag makes a blank submit show the request alert instead of sending the placeholder, and
     * requestFocus comes before showSoftInput so the keyboard attaches to this input.
     */
    private fun showCommentLayout() {
        isShowCommentInputLayout = true
        commentDefaultTextButton.visibility = View.GONE
        commentLengthTextview.visibility = View.VISIBLE
        commentEditText.visibility = View.VISIBLE
        commentEditText.requestFocus()
        imm!!.showSoftInput(commentEditText, 0)
    }

    /**
     * Reverses showCommentLayout; the length text is made INVISIBLE rather than GONE.
     */
    private fun hideCommentLayout() {
        isShowCommentInputLayout = false
        commentEditText.visibility = View.GONE
        commentLengthTextview.visibility = View.INVISIBLE
        commentDefaultTextButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the observable joined in onCreate, so the closed screen gets no more login callbacks.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    /**
     * Sets the same result as the toolbar back button before finishing.
     */
    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")
        intent.putExtra("eventIdx", eventIdx)
        setResult(100, intent)
        finish()
        super.onBackPressed()
    }

    /**
     * After login the list reloads from the first page through the refresh branch, keeping the
     * existing adapter.
     */
    override fun onLogined() {
        isRefresh = true
        offset = 0
        commentViewModel.getComments(useType, currentSortType, offset, limit, boardIdx, CommentViewModel.CommentType.Init)
    }

    override fun onLoggedOut() {
    }

    /**
     * Picks one entry uniformly at random from the shared auto-comment list, or returns null when
     * it is empty so callers fall back to the default string.
     */
    internal fun getAutoDefaultComment(): String? {
        return if (BFUtils.autoCommentList.isNotEmpty()) {
            val random = Random()
            BFUtils.autoCommentList[random.nextInt(BFUtils.autoCommentList.size)]
        } else {
            null
        }
    }
}
