/*
 * Shows one tag's series as a paged list: onCreate reads the tag index and contents type from the
 * intent, binds resultList to a veiled RecyclerView and asks SearchPresenterImpl for the first
 * page. The presenter answers through onSearchResult or onEmptyResult, which append items, pass
 * tag details to TagSeriesAdapter and release isLoadLock, while a scroll listener asks for each
 * later page. offset, total, isLoadLock and resultList are the state shared by the scroll
 * listener, the result callbacks and the error stream. Failures of getTagSeriesList reach
 * onResume's subscription to RxBase.apiErrorWithUrl, which rewinds the paging state and shows a
 * dialog.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.TagSeriesAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.presenterimpl.SearchPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SearchView
import com.skydoves.androidveil.VeilRecyclerFrameView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Implements SearchView.View so the presenter created in onCreate can deliver results to this
 * screen.
 */
class TagSeriesActivity : BaseActivity(), SearchView.View {
    var presenter: SearchPresenterImpl? = null
    /**
     * True while a page request is in flight; set by the scroll listener and cleared by both
     * result callbacks and the error stream.
     */
    var isLoadLock = false
    /**
     * Page size sent with every request; offset grows by this amount for each scroll-triggered
     * page.
     */
    val limit = 20
    /**
     * Start index of the latest page request; 0 marks the first page, which onSearchResult and
     * onEmptyResult handle differently.
     */
    var offset = 0
    /**
     * Item count reported by the server; it stays 0 until the first result arrives, so the scroll
     * listener does nothing before then.
     */
    var total = 0
    /**
     * Taken from the first page's tag and used for the title, the adapter and the analytics log
     * sent on later resumes.
     */
    var tagName: String? = null
    val resultList: MutableList<TagVO.TagSeriesItem> = ArrayList() // 검색 결과
    /**
     * onCreate replaces this with the intent extra, which falls back to -1, so it is never null
     * there and the !! uses below do not throw.
     */
    var tagIdx: Int? = -1
    var contentsType: String? = ""
    /**
     * Stays true until onSearchResult first runs; while true, onResume sends no tag log because
     * onSearchResult sends the first one.
     */
    var isFirstOpen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_series)
        // Must be set before the adapter is built, because the adapter receives requestManager!!.
        requestManager = Glide.with(this)

        tagIdx = intent.getIntExtra("tagIdx", -1)
        contentsType = intent.getStringExtra("contentsType") ?: "all"

        findViewById<View>(R.id.tagSeriesAppbar)?.let { view ->
            view.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = ""
            view.findViewById<ConstraintLayout>(R.id.bf_prev_btn)?.let {
                it.setOnClickListener { finish() }
            }
        }

        findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let { view ->
            view.setLayoutManager(LinearLayoutManager(this@TagSeriesActivity))
            view.setAdapter(TagSeriesAdapter(this@TagSeriesActivity, requestManager!!, resultList, contentsType))
            // Placeholder rows stay up until a result or an error calls unVeil.
            view.addVeiledItems(15)
            view.veil()

            view.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Position of the last visible item, counting one that is only partly visible.
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // Stops once everything the server counted is loaded; with total still 0 this
                    // also covers the time before the first reply.
                    if (resultList.size >= total) return

                    // Example: with 20 items loaded, seeing position 15 or later (20 - 5) asks for
                    // the next page.
                    if (lastCompletelyVisibleItemPosition >= resultList.size - 5) {
                        // Scroll callbacks fire many times per gesture. The lock allows one
                        // request at a time and is cleared at the end of onSearchResult and
                        // onEmptyResult or when the request fails.
                        if (!isLoadLock) {
                            isLoadLock = true

                            presenter?.let {
                                // Offset advances before the call, so the first scrolled request
                                // uses offset 20; a failure steps it back in the error stream.
                                offset += limit
                                it.getTagSeriesList(
                                    this@TagSeriesActivity,
                                    tagIdx!!,
                                    mapOf(
                                        "contentsType" to (contentsType ?: "all"),
                                        "offset" to offset,
                                        "limit" to limit
                                    )
                                )
                            }
                        }
                    }
                }
            })
        }

        // The first request uses offset 0 and leaves isLoadLock false, so its failure does not
        // change offset.
        presenter = SearchPresenterImpl(this@TagSeriesActivity)
        presenter?.getTagSeriesList(
            this@TagSeriesActivity, tagIdx!!, mapOf(
                "contentsType" to (contentsType ?: "all"),
                "offset" to offset,
                "limit" to limit
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The first view is logged from onSearchResult; this covers returns to the screen, and
        // only once a tag name is known.
        if (!isFirstOpen) {
            tagName?.let {
                BFGALog.sendGATagLog(this, contentsType ?: "all", tagIdx, it)
            }
        }

        // Cleared and subscribed again on every resume, and cleared in onStop, so only one error
        // subscriber exists at a time. Errors with codes 909090 and 909093 get no dialog here.
        subscriptions.clear()
        // Only failures reported for getTagSeriesList are handled here.
        RxBase.apiErrorWithUrl()
            .filter { it.apiName == "getTagSeriesList" }
            .doOnNext {
                // A failed later page steps offset back and releases the lock so it can be requested again.
                if (isLoadLock) {
                    offset -= limit
                    isLoadLock = false
                }
            }
            .filter { !listOf("909090", "909093").contains(it.response.error.code) }
            .map { response -> response.response.error }
            .flatMap { errorResponse ->
                BFError.getTypeAndMessageObservable(this, errorResponse.code)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Array<String?> ->
                val errorCode = result[0]
                // The BFError observable yields an array read as code at index 0 and message at
                // index 1; a null message falls back to a generic text with the code.
                val errorMessage = result[1]
                findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                    // Unveiled on failure too, so placeholder rows do not stay on screen behind
                    // the dialog.
                    it.unVeil()
                }
                if (errorMessage != null) {
                    BFAlertDialogUtils.show(this, null, errorMessage, "확인", null,
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                // The back key cannot dismiss the dialog; only its buttons close
                                // it.
                                defaultDialog.setBackButtonLock(true)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // With nothing loaded the screen has nothing to show, so closing
                                // the dialog also closes the activity; after a failed later page
                                // the loaded items stay.
                                if (resultList.isEmpty()) finish()
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                if (resultList.isEmpty()) finish()
                                return super.onClickCancel(dialog, which)
                            }
                        }
                    )
                } else {
                    // Same dialog behaviour as above, with a generic message that carries the
                    // code.
                    BFAlertDialogUtils.show(this, null, "알 수 없는 오류가 발생하였습니다.($errorCode)", "확인", null,
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                defaultDialog.setBackButtonLock(true)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (resultList.isEmpty()) finish()
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                if (resultList.isEmpty()) finish()
                                return super.onClickCancel(dialog, which)
                            }
                        }
                    )
                }
            }
            .let { subscriptions.add(it) }
    }

    override fun onStop() {
        super.onStop()
        // Drops the error subscription while hidden; onResume subscribes again.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands cleanup of pending requests to the presenter.
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    override fun onSearchResult(data: TagVO) {
        super.onSearchResult(data)

        if (isFirstOpen) {
            BFGALog.sendGATagLog(this, contentsType ?: "all", tagIdx, data.tag.name)
            isFirstOpen = false
        }

        // totalCount is optional; when missing, total keeps its previous value.
        data.page?.totalCount?.let {
            total = it.toInt()
        }

        // Any result arriving here switches from the empty view back to the list.
        showEmptyView(false)

        // The first page sets the title and tagName and clears resultList before items are
        // appended.
        if (offset == 0) {
            findViewById<View>(R.id.tagSeriesAppbar)?.let {
                it.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "#" + data.tag.name
                tagName = data.tag.name
            }
            resultList.clear()
        }

        // Each tag detail below reaches the adapter only when present, so a missing field keeps
        // the adapter's earlier value; image paths are prefixed with the CDN base URL.
        data.tag.imagePath?.let { imagePath ->
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                it.recyclerView.adapter?.also {
                    if (it is TagSeriesAdapter) {
                        it.setImagePath(BFUtils.getCDNUrl(this) + imagePath)
                    }
                }
            }
        }

        data.tag.subImagePath?.let { subImagePath ->
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                it.recyclerView.adapter?.also {
                    if (it is TagSeriesAdapter) {
                        it.setSubImagePath(BFUtils.getCDNUrl(this) + subImagePath)
                    }
                }
            }
        }

        data.tag.linkMoveType?.let { linkMoveType ->
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                it.recyclerView.adapter?.also {
                    if (it is TagSeriesAdapter) {
                        it.setLinkMoveType(linkMoveType)
                    }
                }
            }
        }

        data.tag.referenceIdx?.let { referenceIdx ->
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                it.recyclerView.adapter?.also {
                    if (it is TagSeriesAdapter) {
                        it.setReferenceIdx(referenceIdx)
                    }
                }
            }
        }

        data.tag.linkUrl?.let { linkUrl ->
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
                it.recyclerView.adapter?.also {
                    if (it is TagSeriesAdapter) {
                        it.setLinkUrl(linkUrl)
                    }
                }
            }
        }

        // Items are appended to the same list the adapter holds, so the notify below is what makes
        // them appear.
        data.contents?.let {
            resultList.addAll(it)
        }

        findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView)?.let {
            it.unVeil()
            it.recyclerView.adapter?.also { adapter ->
                adapter.notifyDataSetChanged()
            }
            // The tag name is handed to the adapter after every page once it is known.
            it.recyclerView.adapter?.also {
                if (it is TagSeriesAdapter) {
                    tagName?.let { tagName ->
                        it.setTagName(tagName)
                    }
                }
            }
        }

        // Released last, so the scroll listener can request the next page only after this page is
        // in the list.
        isLoadLock = false
    }

    override fun onEmptyResult(data: TagVO) {
        super.onEmptyResult(data)

        // An empty later page changes nothing on screen; only an empty first page shows the empty
        // view with the tag name.
        if (offset == 0) {
            findViewById<View>(R.id.tagSeriesAppbar)?.let {
                it.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "#" + data.tag.name
                tagName = data.tag.name
                tagName?.let { tag ->
                    findViewById<AppCompatTextView>(R.id.tagEmptyTextView).text = "#" + tag + "이(가) 없습니다."
                }
            }

            showEmptyView(true)
        }
        // Cleared for first and later pages alike so paging is not left blocked.
        isLoadLock = false
    }

    /**
     * Shows either the not-found layout or the list, never both.
     */
    private fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            findViewById<ConstraintLayout>(R.id.tagSeriesNotFoundResultLayout).visibility = View.VISIBLE
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.tagSeriesNotFoundResultLayout).visibility = View.GONE
            findViewById<VeilRecyclerFrameView>(R.id.tagSeriesRecyclerView).visibility = View.VISIBLE
        }
    }

    /**
     * Glide request manager, created in onCreate before the adapter that uses it.
     */
    var requestManager: RequestManager? = null

    /**
     * Created on first use; holds the error subscription made in onResume.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }
}
