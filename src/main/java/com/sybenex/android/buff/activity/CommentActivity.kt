/*
 * Shows a paged list of comments for one board and lets the user sort, post and delete them.
 * onCreate reads the target ids from the Intent, builds the list and asks CommentsPresenterImpl
 * for the first page. The presenter answers through the CommentsView.View callbacks: showComments,
 * addItems, registerComment, onfailure and DeletedComment. The flags isRefresh, isRegister and
 * isDeleted are set just before a reload and pick the branch showComments takes, and each is
 * cleared there. OFFSET, LIMIT and totalCount drive paging from the scroll listener, and a global
 * layout listener reports keyboard changes to onVisibilityChanged.
 */
package com.sybenex.android.buff.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.CommentAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.listener.OnCommentEventListener
import com.sybenex.android.buff.core.ui.listener.OnKeyboardVisibilityListener
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.CommentVO
import com.sybenex.android.buff.model.vo.RegisterComment
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.CommentsPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.CommentsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CommentActivity : BaseActivity(), CommentsView.View, View.OnClickListener,
    OnCommentEventListener, OnKeyboardVisibilityListener {
    /**
     * Inside the object expressions below, `this` means the anonymous object, so this alias is how
     * they reach the activity as a Context and listener.
     */
    private val self = this
    /**
     * Page size for every request. OFFSET is the start index of the last page asked for, and every
     * full reload resets it to 0.
     */
    private val LIMIT = 10
    private var OFFSET = 0
    private var commentVOList : MutableList<CommentVO.CommentValue>? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var presenter: CommentsPresenterImpl? = null
    /**
     * Read from the Intent and passed unchanged to every presenter call and to the adapter.
     */
    private var useType : Int = 0
    private var adapter: CommentAdapter? = null
    private var requestManager: RequestManager? = null
    /**
     * The server's count from the last showComments, or 0 when the reply or its page is null. The
     * scroll listener uses it to stop paging, and onVisibilityChanged uses it to tell whether the
     * list is empty.
     */
    private var totalCount : Int = 0
    private var boardIdx : Int = 0
    /**
     * Becomes true after the first showComments, so that reply sends the home comment log once.
     * Each later onResume sends it again.
     */
    private var isShowComment : Boolean = false
    /**
     * The three flags below are one-shot markers. A caller sets one before a reload with OFFSET 0,
     * and showComments clears it when the reply arrives.
     */
    private var isDeleted : Boolean = false
    private var isRefresh : Boolean = false
    private var isRegister : Boolean = false
    private var seriesIdx : Int = 0
    private var episodeIdx : Int = 0
    private var seriesTypeName : String = ""
    private var seriesTitle : String = ""
    private var episodeTitle : String = ""
    /**
     * Holds 1 (LIKE) or 2 (NEW). The label shows str_comment_new_arrange while it is 1 and
     * str_comment_like_arrange while it is 2.
     */
    private var currentSortType : Int = 1
    /**
     * Real text put into the input, not a hint, so it is submitted unless the user clears it.
     * Focus and tap clear it only when the box still holds exactly this text.
     */
    private var defaultPlaceHolder : String = "잘 감상했습니다. 앞으로도 기대할게요!"
    private var eventIdx : String? = null
    private var eventTitle : String? = null
    /**
     * Rebuilt on every onResume and tracked in subscriptions, so only one error subscription is
     * live at a time.
     */
    private var apiErrorSubscribe: Disposable? = null


    private val subscriptions by lazy { CompositeDisposable() }

    private var imm: InputMethodManager ?= null
    /**
     * Values of currentSortType that onClick toggles between.
     */
    companion object {
        const val LIKE = 1
        const val NEW = 2
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        // Must run after setContentView, because the listener looks up commentMainLayout.
        setKeyboardVisibilityListener(self)

        // On tablets the submit button gets a width of 100 converted by BFLayoutUtils.toDp. Other
        // devices keep the width from the layout.
        if(BFUtils.isTablet(self)) {
            val param = findViewById<AppCompatButton>(R.id.commentsSubmitBtn).layoutParams as ConstraintLayout.LayoutParams
            param.width = BFLayoutUtils.toDp(100, self)
            findViewById<AppCompatButton>(R.id.commentsSubmitBtn).layoutParams = param
        }

        // Kept in a field because the scroll listener asks it for the last completely visible
        // position.
        linearLayoutManager = LinearLayoutManager(self)
        linearLayoutManager!!.isItemPrefetchEnabled = true
        findViewById<RecyclerView>(R.id.commentRecyclerview).layoutManager = linearLayoutManager
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        findViewById<RecyclerView>(R.id.commentRecyclerview).addOnScrollListener(scrollListener)
        findViewById<ConstraintLayout>(R.id.commentArrangeLayout).setOnClickListener(self)
        findViewById<AppCompatButton>(R.id.commentsSubmitBtn).setOnClickListener(self)
        findViewById<AppCompatEditText>(R.id.commentsEt).setOnClickListener(self)

        findViewById<View>(R.id.commentAppbar)?.let {
            val bg = ContextCompat.getDrawable(self, R.drawable.nbt_layout_bottom_line_grey_04)
            it.background = bg
        }

        // Result code 100 is set before finishing, as onBackPressed also does.
        findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            setResult(100)
            finish()
        }

        // A missing extra becomes 0 or an empty string, so eventIdx and eventTitle are never null
        // after these lines.
        useType = intent.getIntExtra("useType", 0)
        boardIdx = intent.getIntExtra("boardIdx", 0)
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        episodeIdx = intent.getIntExtra("episodeIdx", 0)
        seriesTypeName = intent.getStringExtra("seriesTypeName") ?: ""
        seriesTitle = intent.getStringExtra("seriesTitle") ?: ""
        episodeTitle = intent.getStringExtra("episodeTitle") ?: ""
        eventTitle = intent.getStringExtra("eventTitle") ?: ""
        eventIdx = intent.getStringExtra("eventIdx") ?: ""

        // When an event index is given, the input uses a different placeholder, which the submit
        // check also refuses as empty.
        if(!eventIdx.isNullOrEmpty()) {
            defaultPlaceHolder = "댓글을 입력해주세요."
        }

        findViewById<AppCompatEditText>(R.id.commentsEt).setText(defaultPlaceHolder)

        // The last argument is 0 for every full reload. Only the scroll listener passes 1.
        presenter= CommentsPresenterImpl(self)
        presenter!!.getComments(self, useType, currentSortType, OFFSET, LIMIT, boardIdx, 0)
        // Used by the adapter that showComments builds, which dereferences it with !!.
        requestManager = Glide.with(self)

        if(currentSortType == 1) findViewById<AppCompatTextView>(R.id.commentArrangeTv).text = getString(R.string.str_comment_new_arrange)

        // Runs on both gaining and losing focus. The placeholder is cleared only when the login
        // check passes, but the text colour changes either way.
        findViewById<AppCompatEditText>(R.id.commentsEt).setOnFocusChangeListener { _, _ ->
            if(BFUtils.checkLoginPopup(self, "reply", seriesIdx)) {
                if(findViewById<AppCompatEditText>(R.id.commentsEt).text.toString() == defaultPlaceHolder) {
                    findViewById<AppCompatEditText>(R.id.commentsEt).text!!.clear()
                }
            }

            findViewById<AppCompatEditText>(R.id.commentsEt).setTextColor(ContextCompat.getColor(self, R.color.grey_10))
        }

        findViewById<AppCompatEditText>(R.id.commentsEt).addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = findViewById<AppCompatEditText>(R.id.commentsEt).text

                // The counter appears only when the text wraps past one line. For example, 120
                // characters shows 180.
                if(findViewById<AppCompatEditText>(R.id.commentsEt).lineCount > 1) {
                    findViewById<AppCompatEditText>(R.id.commentsEt).isVerticalScrollBarEnabled = true
                    findViewById<AppCompatTextView>(R.id.commentLenghtTv).visibility = View.VISIBLE
                    // remaining characters out of 300
                    findViewById<AppCompatTextView>(R.id.commentLenghtTv).text = (300 - text!!.length).toString()
                } else {
                    findViewById<AppCompatTextView>(R.id.commentLenghtTv).visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Re-subscribes to API errors each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Disposes the previous subscription first, so that resuming again does not leave two of
        // them showing dialogs.
        apiErrorSubscribe?.dispose()

        // Only registerComments errors pass through, and codes 909090 and 909093 are dropped. Each
        // remaining code is turned into a (type, message) pair by BFError before the result moves
        // to the main thread for the dialogs.
        apiErrorSubscribe = RxBase.apiErrorWithUrl()
            .filter { it.apiName == "registerComments" }
            .filter { it.response.error.code !in listOf("909090", "909093")}
            .flatMap { BFError.getTypeAndMessageObservable(this, it.response.error.code) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                val (errorType, errorMessage) = it
                // Two error types get fixed texts here. Every other type keeps the message BFError
                // returned, which may be null.
                val error = when {
                    errorType == "800009" -> "댓글/답글은 10초에 1개만 등록할 수 있습니다."
                    errorType == "800010" -> "같은 내용을 반복적으로 작성할 수 없습니다."
                    else -> errorMessage
                }

                // These three types are not shown here. They are forwarded to the general
                // RxBase.apiError stream, with null parts replaced by empty strings.
                if(errorType in listOf("1003","100008","200006")) {
                    RxBase.apiError().onNext(
                        BFResponse(Error(errorType ?: "", error ?: ""))
                    )

                    return@subscribe
                }

                // A null message still shows a dialog, using a generic text that includes the
                // error type.
                if(error != null) {
                    BFAlertDialogUtils.show(self, null, error, "확인", null,
                        object:BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                } else {
                    BFAlertDialogUtils.show(self, null, "알 수 없는 오류가 발생하였습니다.($errorType)", "확인",null,null)
                }
            }

        // onStop removes this from the composite. CompositeDisposable.remove also disposes it, so
        // no error dialogs appear between onStop and the next onResume.
        subscriptions.add(apiErrorSubscribe)

        // On the first resume this is still false, because no reply has arrived yet. showComments
        // then sends the same log itself.
        if(isShowComment) {
            BFGALog.sendGAHomeCommentLog(self, seriesTypeName, seriesTitle, seriesIdx.toString(), episodeTitle, episodeIdx.toString())
        }

        // Both fields are set to non-null values in onCreate, so the log is sent only when an
        // event index was passed.
        if(!this.eventIdx.isNullOrEmpty()) {
            BFGALog.sendGAMoreLog(self, "이벤트_${eventTitle ?: ""}_${eventIdx ?: ""}_댓글")
        }
    }

    /**
     * Stops the error subscription while the screen is not visible. The presenter stays subscribed
     * until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        subscriptions.remove(apiErrorSubscribe)
    }

    /**
     * Releases the presenter's work and disposes whatever is still in the composite.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Handles every full reload. The flags are checked in the order isRefresh, isRegister,
     * isDeleted, and only the first one found true is cleared. Any other reply, such as the first
     * load or a sort change (which sets no flag), builds a new adapter.
     */
    override fun showComments(comments: BFResponse<CommentVO>?){
        if(currentSortType == 2) findViewById<AppCompatTextView>(R.id.commentArrangeTv).text = getString(R.string.str_comment_like_arrange)
        else if(currentSortType == 1) findViewById<AppCompatTextView>(R.id.commentArrangeTv).text = getString(R.string.str_comment_new_arrange)
        // Set before branching, so the title shows 0 whenever the reply or its page is null.
        totalCount = comments?.page?.totalCount ?: 0
        // Refresh path. It reuses the adapter through notifyData. A null reply changes nothing on
        // screen, but the flag is still cleared.
        if(isRefresh) {
            if(comments != null) {
                // The page and its totalCount are unwrapped with !!, so a reply without them
                // throws here.
                if(comments.page!!.totalCount!! > 0) {
                    totalCount = comments.page!!.totalCount!!
                    adapter?.notifyData(comments.result!!.commentList)
                    if(findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility == View.VISIBLE ) {
                        findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.INVISIBLE
                        findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.VISIBLE
                    }

                    findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                    findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
                } else {
                    totalCount = comments.page!!.totalCount!!
                    adapter?.notifyData(comments.result!!.commentList)
                    findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.INVISIBLE
                    findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.VISIBLE
                    findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                    findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
                }
            }

            isRefresh = false
        } else if(isRegister) {
            comments?.let {
                adapter?.notifyData(comments.result!!.commentList)
            }

            if(comments != null && comments.page!!.totalCount!! > 0 ) {
                totalCount = comments.page!!.totalCount!!
                if(findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility == View.VISIBLE ) {
                    findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.VISIBLE
                }

                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            }

            isRegister = false
        } else if(isDeleted) {
            comments?.let {
                adapter?.notifyData(comments.result!!.commentList)
            }

            if(comments != null && comments.page!!.totalCount!! > 0) {
                totalCount = comments.page!!.totalCount!!
                if (findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.VISIBLE
                }

                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            }

            isDeleted = false
        }
        else {
            if (comments != null) {
                adapter = CommentAdapter(self, useType, comments.result!!.commentList, seriesIdx, episodeIdx, requestManager!!, self)
                findViewById<RecyclerView>(R.id.commentRecyclerview).adapter = adapter
            }

            if(comments != null && comments.page!!.totalCount!! > 0 ) {
                if(findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility == View.VISIBLE ) {
                    findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.VISIBLE
                }

                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.commentRecyclerview).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.commentWarningLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.commentAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "댓글 (${totalCount})"
                findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.VISIBLE
            }
        }

        // Sent on every full-reload reply, whichever branch ran.
        BFMapLog.sendMapLog(self, "action_reply", "action", seriesIdx.toString(), episodeIdx.toString())

        // Ensures the home comment log is sent only once from here, on the first reply.
        if(!isShowComment) {
            BFGALog.sendGAHomeCommentLog(self, seriesTypeName, seriesTitle, seriesIdx.toString(), episodeTitle, episodeIdx.toString())
            isShowComment = true
        }
    }

    /**
     * Appends a further page to the current adapter. A null page or a missing adapter is ignored.
     */
    override fun addItems(comments: CommentVO?) {
        comments?.let {adapter?.addItems(comments.commentList)}
    }

    /**
     * Called after a post succeeds. onClick has already set currentSortType to NEW, so the list
     * reloads newest-first from offset 0 through the isRegister branch.
     */
    override fun registerComment(comment: RegisterComment?) {
        OFFSET = 0
        isRegister = true
        presenter?.getComments(self, useType, currentSortType, 0, LIMIT, boardIdx, 0)
    }

    /**
     * The error code is ignored, and a toast appears only when a message is present.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {
        errorMessage?.let{BFToast.show(self, it)}
    }


    /**
     * A child screen started with request code 0 that returns result 100 causes a full reload from
     * offset 0 through the isRefresh branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 0 && resultCode == 100) {
            isRefresh = true
            OFFSET = 0
            presenter?.getComments(self, useType, currentSortType, 0, LIMIT, boardIdx, 0)
        }
    }

    /**
     * Sets result 100 for the caller before finishing, as the toolbar back button does.
     */
    override fun onBackPressed() {
        setResult(100)
        finish()
        super.onBackPressed()
    }

    /**
     * Only when the list is empty: the empty-state warning is dimmed to 0.3 while the keyboard is
     * up and restored to 1.0 when it closes.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if(totalCount == 0) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.commentWarningLayout).alpha = 0.3F
            } else {
                findViewById<ConstraintLayout>(R.id.commentWarningLayout).alpha = 1.0F
            }
        }
    }

    /**
     * Loads the next page when the user scrolls to the bottom. Later pages are asked for with a
     * last argument of 1.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val totalItemCount = recyclerView.adapter?.itemCount
            val visibleItemPosition : Int? = linearLayoutManager?.findLastCompletelyVisibleItemPosition()

            // Fires when the last fully visible row is the adapter's last row, the list holds
            // fewer than totalCount rows and the page at OFFSET has arrived. For example, with
            // totalCount 25 and 10 rows loaded, reaching row index 9 moves OFFSET to 10 and asks
            // for the next 10.
            if(visibleItemPosition == (totalItemCount!! - 1) && totalItemCount < totalCount && OFFSET + LIMIT <= totalItemCount) {
                // OFFSET advances before the request, so the same page is never requested twice.
                OFFSET += LIMIT
                presenter?.getComments(self, useType, currentSortType, OFFSET, LIMIT, boardIdx, 1)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    /**
     * Detects the soft keyboard by comparing the root view's height with the visible window frame
     * after each layout pass, and reports only changes.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val parentView = findViewById<ConstraintLayout>(R.id.commentMainLayout)
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var alreadyOpen = false
            // The threshold is 100dp, plus 48dp on Lollipop and later. At density 3 this is 444
            // px.
            private val defaultKeyboardHeightDP = 100 + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
            private val rect: Rect = Rect()
            override fun onGlobalLayout() {
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    defaultKeyboardHeightDP.toFloat(),
                    parentView.resources.displayMetrics
                )
                parentView.getWindowVisibleDisplayFrame(rect)
                // For example, a root height of 2400 with a visible frame 1500 tall gives 900,
                // which is at least 444, so the keyboard counts as shown.
                val heightDiff: Int = parentView.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= estimatedKeyboardHeight
                // Repeated layout passes in the same state are ignored, so the listener hears only
                // transitions.
                if (isShown == alreadyOpen) {
                    return
                }
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    /**
     * Handles three views: the sort toggle, the submit button and the input field.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            // Toggles between LIKE and NEW and reloads from offset 0. No flag is set, so
            // showComments replaces the adapter.
            R.id.commentArrangeLayout -> {
                if(currentSortType == NEW) {
                    OFFSET = 0
                    currentSortType = LIKE
                    presenter?.getComments(self, useType, currentSortType, 0, LIMIT, boardIdx, 0)
                } else if(currentSortType == LIKE) {
                    OFFSET = 0
                    currentSortType = NEW
                    presenter?.getComments(self, useType, currentSortType, 0, LIMIT, boardIdx, 0)
                }
            }
            // Posting requires passing the login check. A failed check leaves the input untouched.
            R.id.commentsSubmitBtn -> {
                if(BFUtils.checkLoginPopup(self, "reply", seriesIdx)) {
                    // Refuses blank or whitespace-only text, and the event placeholder left
                    // unchanged. The non-event placeholder passes and is posted as it stands.
                    if(findViewById<AppCompatEditText>(R.id.commentsEt).text == null ||
                            findViewById<AppCompatEditText>(R.id.commentsEt).text?.toString()?.trim() == "" ||
                            findViewById<AppCompatEditText>(R.id.commentsEt).text?.length!! <= 0 ||
                            (findViewById<AppCompatEditText>(R.id.commentsEt).text?.toString() == "댓글을 입력해주세요." && defaultPlaceHolder == "댓글을 입력해주세요.")
                    ) {
                        BFAlertDialogUtils.show(self, "", "댓글을 입력해주세요.", "확인",object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    return super.onClickOk(dialog, which)
                                }
                            }
                        )

                        return
                    }

                    // Read before the box is cleared, so the text sent is what the user saw.
                    val comment = findViewById<AppCompatEditText>(R.id.commentsEt).text?.toString()
                    // The box keeps its text only when the non-event placeholder was posted
                    // unchanged. In every other case it is cleared.
                    if(!(defaultPlaceHolder == "잘 감상했습니다. 앞으로도 기대할게요!" &&
                                comment == "잘 감상했습니다. 앞으로도 기대할게요!")
                    ) {
                        findViewById<AppCompatEditText>(R.id.commentsEt).text?.clear()
                    }
                    imm?.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.commentsEt).windowToken,0)
                    // Forces newest-first, so the reload that registerComment triggers shows the
                    // new comment's order. The request passes the current OFFSET as it stands.
                    currentSortType = NEW
                    presenter?.registerComments(self, useType, NEW, OFFSET, LIMIT, boardIdx, comment ?: "")
                }
            }
            // A tap acts like focus: after login it clears the placeholder and sets the text
            // colour. Otherwise it hides the keyboard.
            R.id.commentsEt -> {
                if(BFUtils.checkLoginPopup(self, "reply", seriesIdx)) {
                    if(findViewById<AppCompatEditText>(R.id.commentsEt).text.toString() == defaultPlaceHolder) {
                        findViewById<AppCompatEditText>(R.id.commentsEt).text!!.clear()
                    }
                    findViewById<AppCompatEditText>(R.id.commentsEt).setTextColor(ContextCompat.getColor(self, R.color.grey_10))
                } else {
                    imm!!.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.commentsEt).windowToken,0)
                }
            }
        }
    }

    /**
     * Called after a delete succeeds. It reloads from offset 0 through the isDeleted branch, and
     * the toast shows at once, before that reply arrives.
     */
    override fun DeletedComment() {
        isDeleted = true
        OFFSET = 0
        presenter?.getComments(self, useType, currentSortType, 0, LIMIT, boardIdx, 0)
        BFToast.show(self, "삭제되었습니다.")
    }
}
