/*
 * Shows the replies under a single comment, lets the user post a reply and like, report or delete
 * the parent comment, and pages further replies in as the list is scrolled. Every fetch goes
 * through the presenter and comes back through showReComments, which updates the shared reply
 * list, the parent comment and the adapter according to the ReCommentType passed with the request.
 * OFFSET is shared paging state: any request issued with OFFSET 0 replaces the list, while MORE
 * requests append to it. Any change to the data sets isNeedUpdate, so leaving the screen returns
 * result code 100 to the caller.
 */
package com.sybenex.android.buff.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.ReCommentAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.BFReportCommentDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.listener.OnReCommentEventListener
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.listener.ReCommentActionType
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.ReComments
import com.sybenex.android.buff.model.vo.RegisterReComment
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.ReCommentsPresenterImpl
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.ReCommentsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_recomment.*
import java.util.concurrent.TimeUnit

/**
 * Acts as the presenter's view, handles clicks on the input and submit button, and receives
 * adapter events through OnReCommentEventListener.
 */
class ReCommentActivity : BaseActivity(), ReCommentsView.View, View.OnClickListener, OnReCommentEventListener {

    /**
     * Lets anonymous listeners below pass the activity where their own `this` would refer to the
     * listener object.
     */
    private val self = this

    /**
     * Set by every successful mutation and by some error paths; the back button and bf_prev_btn
     * both check it before finishing.
     */
    var isNeedUpdate = false

    var presenter: ReCommentsPresenterImpl? = null

    var useType = 0

    /**
     * LIMIT is the page size of every request; OFFSET is where the next request starts and is
     * reset to 0 before any full reload.
     */
    val LIMIT = 10
    var OFFSET = 0

    enum class ReCommentType {
        INIT, REGISTER, DELETE, MORE
    }


    /**
     * Read from the launching intent, together with useType, seriesIdx and episodeIdx; a missing
     * extra falls back to 0.
     */
    var commentIdx = 0

    private var seriesIdx = 0
    private var episodeIdx = 0

    private var mAdapter: ReCommentAdapter? = null
    private var requestManager: RequestManager? = null

    /**
     * Taken from the page block of each response and passed to the adapter; the scroll listener
     * uses it to bound paging.
     */
    private var totalCount = 0
    /**
     * Kept apart from the other subscriptions so onStop can drop just this one and onResume can
     * build it again.
     */
    private var apiErrorSubscribe: Disposable? = null
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private var imm: InputMethodManager? = null

    /**
     * The adapter is built over this same list, so every add, clear or remove here must be
     * followed by a notify call on mAdapter.
     */
    private val reCommentList: MutableList<ReComments.ReComment> = ArrayList()

    /**
     * Parent comment from the latest response; like, report and delete results change its fields
     * in place.
     */
    private var comment: ReComments.Comment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recomment)

        // On tablets the submit button is widened to 100 dp by changing its constraint layout
        // params.
        if (BFUtils.isTablet(this)) {
            val params = recommentSubmitBtn.layoutParams as ConstraintLayout.LayoutParams
            params.width = BFLayoutUtils.toDp(100, this)
            recommentSubmitBtn.layoutParams = params
        }

        // The loading dialog stays up until the first showReComments; pressing back while it shows
        // leaves the screen, and returning false lets the dialog handle the key as well.
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        loadingDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }
        loadingDialog?.show()

        presenter = ReCommentsPresenterImpl(this)
        requestManager = Glide.with(this)

        // Extras are read before the first request, which needs useType and commentIdx.
        useType = intent.getIntExtra("useType", 0)
        commentIdx = intent.getIntExtra("commentIdx", 0)
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        episodeIdx = intent.getIntExtra("episodeIdx", 0)

        presenter?.getReComments(this, useType, OFFSET, LIMIT, commentIdx, ReCommentType.INIT)

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        recommentSubmitBtn.setOnClickListener(this)
        recommentEt.setOnClickListener(this)


        recommentRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Falls back to 0 while no adapter is attached yet.
                val totalItemCount = recyclerView.adapter?.itemCount?.let {
                    return@let it
                } ?: run {
                    return@run 0
                }
                // The cast relies on the LinearLayoutManager set in the INIT branch of
                // showReComments. Before that, itemCount is 0 and the position is -1, which
                // matches totalItemCount - 1, but OFFSET + LIMIT = 10 is not <= an empty list, so
                // no request is sent.
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                // Paging fires only when the last item is fully visible and the page at OFFSET has
                // arrived. Each fetch moves OFFSET by LIMIT. With 10 items loaded and totalCount
                // 25, the next request uses OFFSET 10, then OFFSET 20.
                if (lastVisibleItemPosition == totalItemCount - 1) {
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(this@ReCommentActivity)) return
                    // Paging stops once a page comes back short. With totalCount 25, after OFFSET
                    // 20 returns 5 items the list holds 25, and 30 <= 25 fails.
                    if (totalItemCount <= totalCount && OFFSET + LIMIT <= reCommentList.size) {
                        OFFSET += LIMIT
                        presenter?.getReComments(this@ReCommentActivity, useType, OFFSET, LIMIT, commentIdx, ReCommentType.MORE)
                    }
                }
            }
        })

        val bfTopBar = findViewById<View>(R.id.recommentAppbar)
        bfTopBar?.background = ContextCompat.getDrawable(this, R.drawable.nbt_layout_bottom_line_grey_04)

        // Top bar back button: same result handling as onBackPressed.
        findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            if (isNeedUpdate) setResult(100)
            finish()
        }

        // Runs on both gaining and losing focus; for a logged-in user it clears the placeholder
        // text and switches to the normal text colour.
        recommentEt.setOnFocusChangeListener { _, _ ->
            if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                if (recommentEt.text.toString() == "답글을 입력해주세요.") recommentEt.text!!.clear()
                recommentEt.setTextColor(ContextCompat.getColor(this, R.color.grey_10))
            }
        }

        recommentEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The remaining-character counter appears only when the text wraps past one line and
            // counts down from 300; for example, 120 characters shows 180.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val textNum = recommentEt.text
                if (recommentEt.lineCount > 1) {
                    recommentEt.isVerticalScrollBarEnabled = true
                    recommentLenghtTv.visibility = View.VISIBLE
                    recommentLenghtTv.text = (300 - textNum!!.length).toString()
                } else {
                    recommentLenghtTv.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // 공통에러 서브스크라이브
        val disposable = RxBase.bufftoonError()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.type) {
                        else -> {
                        }
                    }
                }
        // Held in the composite so onDestroy disposes it.
        subscriptions.add(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Disposes the previous subscription so a resume never leaves two live handlers.
        apiErrorSubscribe?.also {
            it.dispose()
        }
        // Handles errors only from the registerReComments call, skips two codes, and converts the
        // code into a pair whose first element is used as the code and whose second is used as the
        // message.
        apiErrorSubscribe = RxBase.apiErrorWithUrl()
                .filter { data -> listOf("registerReComments").contains(data.apiName) }
                .filter { data -> !listOf("909090", "909093").contains(data.response.error.code) }
                .flatMap { data ->
                    BFError.getTypeAndMessageObservable(this, data.response.error.code)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    var errorCode = it[0]
                    var errorMessage = it[1]

                    // Three codes get fixed messages here; any other code keeps the message
                    // returned by BFError.
                    errorMessage = when (errorCode) {
                        "800009" -> "댓글/답글은 10초에 1개만 등록할 수 있습니다."
                        "800010" -> "같은 내용을 반복적으로 작성할 수 없습니다."
                        "800001" -> "삭제된 댓글에는 답글을 등록할 수 없습니다."
                        else -> errorMessage
                    }

                    // These three codes are passed on to the general apiError stream as a
                    // BFResponse, and no dialog is shown on this screen.
                    if (listOf("1003", "100008", "200006").contains(errorCode)) {
                        RxBase.apiError().onNext(BFResponse(Error(errorCode
                                ?: "", errorMessage ?: "")))
                        return@subscribe
                    }
                    if (errorMessage != null) {
                        BFAlertDialogUtils.show(
                                this@ReCommentActivity, null, errorMessage, "확인", null,
                                object : BFAlertDialogUtils.OnBFDialogListener {
                                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

                                        // For code 800001, confirming the dialog reloads from the
                                        // first page as INIT and hides the input row, so no
                                        // further reply can be entered.
                                        if (errorCode == "800001") {
                                            isNeedUpdate = true
                                            OFFSET = 0
                                            presenter?.getReComments(this@ReCommentActivity, useType, OFFSET, LIMIT, commentIdx, ReCommentType.INIT)
                                            recommentEtLayout.visibility = View.GONE
                                        }

                                        return super.onClickOk(dialog, which)
                                    }
                                })
                    } else {
                        // With no message available, a generic alert is shown that includes the
                        // code.
                        isNeedUpdate = true
                        BFAlertDialogUtils.show(
                                this@ReCommentActivity, null, "알 수 없는 오류가 발생하였습니다.($errorCode)", "확인", null, null)
                    }
                }
        // onStop removes this subscription from the composite, which also disposes it; onResume
        // then subscribes again.
        subscriptions.add(apiErrorSubscribe)
    }

    /**
     * Appends to the current list without clearing it or changing OFFSET.
     */
    override fun addItems(response: BFResponse<ReComments>?) {
        response?.result?.recomments?.also {
            reCommentList.addAll(it)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        subscriptions.remove(apiErrorSubscribe)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription still held, including the common error stream.
        subscriptions.clear()
        presenter?.unsubscribe()
    }

    /**
     * After a successful post, the list is refetched from offset 0, so showReComments clears it
     * and the new reply appears with the first page.
     */
    override fun registerReComment(response: RegisterReComment?) {
        isNeedUpdate = true
        OFFSET = 0
        presenter?.getReComments(this, useType, OFFSET, LIMIT, commentIdx, ReCommentType.REGISTER)
    }

    /**
     * The like result applies to the parent comment only, not to any reply.
     */
    override fun addLikedScore(isLiked: Boolean, likedScore: Int?) {
        isNeedUpdate = true
        comment?.also {
            it.liked = isLiked
            it.likedScore = likedScore
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun completeReport() {
        isNeedUpdate = true
        comment?.also {
            it.reported = true
            BFToast.show(this, "신고가 완료되었습니다.")
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Block status code 2 marks the parent as deleted; showReComments treats that code the same
     * way and hides the input row.
     */
    override fun completeDelete() {
        isNeedUpdate = true
        comment?.also {
            it.blockStatus?.code = 2
            mAdapter?.notifyDataSetChanged()
            BFToast.show(this, "삭제되었습니다.")
        }
        recommentEtLayout.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun showReComments(recomments: BFResponse<ReComments>?, type: ReCommentType) {
        loadingDialog?.dismiss()

        // Requires the response, its page and totalCount to be non-null; the non-null assertions
        // throw otherwise.
        totalCount = recomments!!.page!!.totalCount!!

        recomments.result?.also { result ->
            comment = result.comment
            comment?.also {
                if (it.blockStatus?.code == 2) {
                    recommentEtLayout.visibility = View.GONE
                }
            }
            // Any request sent with OFFSET 0 (INIT, REGISTER, DELETE, or the reload after error
            // 800001) replaces the list; MORE requests keep it and append.
            if (OFFSET == 0) {
                reCommentList.clear()
            }
            result.recomments?.also { recomments ->
                reCommentList.addAll(recomments)
            }

            when (type) {
                ReCommentType.INIT -> {
                    // The adapter is created only on INIT; the other types reuse it, so a REGISTER
                    // or DELETE arriving before INIT finds mAdapter null.
                    mAdapter = ReCommentAdapter(this, useType, commentIdx, comment, reCommentList, requestManager!!, this).also {
                        it.totalCount = totalCount
                    }
                    findViewById<RecyclerView>(R.id.recommentRecyclerview).apply {
                        layoutManager = LinearLayoutManager(self)
                        adapter = mAdapter
                        setHasFixedSize(true)
                        isNestedScrollingEnabled = false
                    }
                }
                // REGISTER and DELETE both push the new total and the refreshed parent comment
                // into the adapter before redrawing.
                ReCommentType.REGISTER -> {
                    comment?.let {
                        mAdapter?.totalCount = totalCount
                        mAdapter?.setCommentData(it)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                ReCommentType.DELETE -> {
                    comment?.let {
                        mAdapter?.totalCount = totalCount
                        mAdapter?.setCommentData(it)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
                ReCommentType.MORE -> {
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
        // The title shows the total reply count with thousands separators, for example 1,234.
        findViewById<View>(R.id.recommentAppbar)
                .findViewById<AppCompatTextView>(R.id.bf_title_textview)
                .text = "답글 (" + BFUtils.getNumberComma(totalCount) + ")"

        findViewById<ConstraintLayout>(R.id.commentArrangeLayout).visibility = View.INVISIBLE
    }


    /**
     * Failures show only a toast, and only when a message is present.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {
        errorMessage?.also { BFToast.show(this, errorMessage) }
    }

    /**
     * The reply is removed from the list at once, then the first page is refetched. If no replies
     * remain and the parent is already deleted (code 2), the screen closes with result code 100
     * instead.
     */
    override fun onDeletedReComment(position: Int) {
        OFFSET = 0
        BFToast.show(this@ReCommentActivity, "삭제되었습니다.")
        reCommentList.removeAt(position)
        if (reCommentList.isEmpty() && comment?.blockStatus?.code == 2) {
            setResult(100)
            finish()
            return
        }
        presenter?.getReComments(this, useType, OFFSET, LIMIT, commentIdx, ReCommentType.DELETE)
    }

    /**
     * Sets result code 100 when anything changed, before finishing.
     */
    override fun onBackPressed() {
        if (isNeedUpdate) setResult(100)
        finish()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.recommentEt -> {
                // A user who is not logged in gets the login popup from checkLoginPopup, and the
                // keyboard is hidden.
                if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                    if (recommentEt.text.toString() == "답글을 입력해주세요.")
                        recommentEt.text!!.clear()
                    recommentEt.setTextColor(ContextCompat.getColor(this, R.color.grey_10))
                } else {
                    imm!!.hideSoftInputFromWindow(recommentEt.windowToken, 0)
                }
            }
            R.id.recommentSubmitBtn -> {
                if (BFUtils.checkLoginPopup(this, "reply", seriesIdx)) {
                    // Rejects null, empty and whitespace-only text, and text equal to the
                    // placeholder, with an alert.
                    if (recommentEt.text == null || recommentEt.text?.toString()?.trim() == ""
                            || recommentEt.text?.length!! <= 0 || recommentEt.text.toString() == "답글을 입력해주세요.") {
                        BFAlertDialogUtils.show(this, "", "답글을 입력해주세요.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {})
                        return
                    }
                    // OFFSET is reset before posting so the reload triggered from
                    // registerReComment starts at the first page; the input is cleared as soon as
                    // the request is sent.
                    OFFSET = 0
                    presenter?.registerReComments(this, useType, OFFSET, LIMIT, commentIdx, recommentEt.text.toString().trim())
                    recommentEt.text?.clear()

                    imm!!.hideSoftInputFromWindow(recommentEt.windowToken, 0)
                }
            }
            else -> {
            }
        }

    }

    /**
     * Actions on the parent comment, all sent with commentIdx; LIKE and REPORT check the stored
     * login session first and show the login dialog if it is missing.
     */
    override fun reCommentActions(type: ReCommentActionType) {
        when (type) {
            ReCommentActionType.LIKE -> {
                // 로그인 정보 확인
                if (AccountPreference.hasValidLoginSession(this)) {
                    presenter?.addLike(this, useType, commentIdx)
                } else {
                    BFAlertDialogUtils.showLogin(this as Context)
                }
            }
            ReCommentActionType.REPORT -> {
                // 로그인 정보 확인
                if (AccountPreference.hasValidLoginSession(this)) {
                    // The reported flag set by completeReport keeps the report dialog from opening
                    // twice for the same comment.
                    if (!comment!!.reported!!) {
                        val userId = AccountPreference.getLoginUserNickName(this)!!
                        val otherId = comment!!.userName!!

                        val reportDialog = BFReportCommentDialog(this@ReCommentActivity, userId, otherId)
                        reportDialog.setCancelable(false)
                        reportDialog.setOnReportCommentClickListener(object : OnReportCommentClickListener {
                            override fun confirm(reportReason: Int) {
                                // A reason of -1 is treated as none chosen: the report dialog
                                // stays open and an alert asks for a reason.
                                if (reportReason != -1) {
                                    presenter?.reportComment(this@ReCommentActivity.self, useType, reportReason, commentIdx)
                                    reportDialog.dismiss()
                                } else {
                                    BFAlertDialogUtils.show(this@ReCommentActivity.self, "", "신고 사유를 선택해주세요", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                            dialog.dismiss()
                                            return super.onClickOk(dialog, which)
                                        }
                                    })
                                }
                            }

                            override fun cancel() {
                                reportDialog.dismiss()
                            }

                        })

                        reportDialog.show()

                    } else {
                        BFToast.show(this, "이미 신고한 댓글입니다.")
                    }
                } else {
                    BFAlertDialogUtils.showLogin(this as Context)
                }
            }
            ReCommentActionType.DELETE -> {
                // Deletion runs only after the user confirms; the result comes back through
                // completeDelete.
                BFAlertDialogUtils.show(this, "", "댓글을 삭제하시겠습니까?", "삭제", "취소", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        presenter?.deleteComment(this@ReCommentActivity.self, useType, commentIdx)
                        return super.onClickOk(dialog, which)
                    }
                })
            }
            else -> {
            }
        }
    }


}
