/*
 * Shows the signed-in or local list of series being read as a grid, filtered by a content type
 * that is picked from a dropdown, with an edit mode for selecting and deleting entries.
 * MyReadPresenterImpl fetches the data: paged server requests when isLogin is true, a single local
 * load otherwise. Results come back through the overridden view callbacks, which fill list, the
 * one list the grid adapter reads. OFFSET, LIMIT, TOTAL and isMoreLock hold the paging state;
 * scrolling advances it, an API error rolls it back, and a filter change, deletion or login change
 * resets it to 0.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.MyReadsAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.MyReadPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyReadView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MyReadActivity : BaseActivity(), MyReadView.View, OnLoginAndLogoutObserver {
    /**
     * Inside presenter?.apply blocks `this` is the presenter, so self is used there to pass the
     * activity.
     */
    private val self: MyReadActivity = this

    /**
     * Page size sent with each server request: 9 on phones and 36 on tablets, as set in onCreate.
     */
    private var LIMIT =
        9
    /**
     * Start index of the most recently requested page. It moves up by LIMIT per extra page and is
     * set back to 0 whenever the list is reloaded from the start.
     */
    private var OFFSET = 0
    /**
     * Total item count reported by the server; once list.size reaches it, scrolling requests no
     * more pages.
     */
    private var TOTAL = 0

    /**
     * Grid column count: 3 on phones, 6 on tablets.
     */
    private var spanCount = 3
    /**
     * How many items from the end the last fully visible item must reach before the next page is
     * requested.
     */
    private var pageCount = 6

    /**
     * Set from the presence of a session token and updated by the login observer; it chooses
     * between server and local loading and deleting.
     */
    var isLogin = false
    /**
     * True while a next-page request is pending. It blocks duplicate page requests from repeated
     * scroll events, and every result, empty or error callback clears it.
     */
    private var isMoreLock = false

    private var list: MutableList<MyReadItem> = mutableListOf()
    /**
     * Series ids checked in the adapter, as reported through onItemChanged; the delete button
     * reads it.
     */
    var seriesIdxList: List<Int> = mutableListOf()

    private lateinit var requestManager: RequestManager
    private var seriesType: String? = null
    /**
     * Besides the edit state itself, it blocks the dropdown from opening and decides the modify
     * button colours.
     */
    private var isMyReadsModify = false //나의독서 수정 중 여부

    var presenter: MyReadPresenterImpl? = null

    /**
     * Lazily created. onStop clears it and onResume adds to it again, so the API error
     * subscription exists only between those calls.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_read)

        val context = this.self
        loadingDialog = BFAlertDialogUtils.createLoading(context)
        // Only ACTION_UP of the back key is acted on, so one press triggers onBackPressed once.
        // Returning false still lets the dialog handle the key itself.
        loadingDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) onBackPressed()
            }
            false
        }

        // Tablet example: LIMIT 36, 6 columns and a 12-item threshold, so the first page fills six
        // full rows.
        if (BFUtils.isTablet(context)) {
            LIMIT = 12 * 3
            spanCount = 6
            pageCount = 12
        }
        findViewById<View>(R.id.seriesBaseAppbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn)
            .setOnClickListener { v: View? -> finish() }


        // Any non-null session token counts as logged in. Later changes arrive through onLogined
        // and onLoggedOut once the observer is registered.
        if (AccountPreference.getLoginSessionToken(context) != null)
            isLogin = true
        BFLoginAndLogoutObservable.registerObserver(this)

        // Without a "seriesType" extra the screen starts on "all". Later code force-unwraps
        // seriesType, so it must be set before the presenter is first called.
        if (intent.getStringExtra("seriesType") == null)
            seriesType = "all"
        else
            seriesType = intent.getStringExtra("seriesType")


        // An unknown seriesType value leaves the label's text as the layout sets it.
        findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)?.let {
            when (seriesType) {
                "all" -> it.text = "전체"
                "webtoon" -> it.text = "웹툰"
                "novel" -> it.text = "웹소설"
            }
        }

        // throttleFirst passes the first click and drops any others within 500 ms. The filter
        // keeps the dropdown closed while in edit mode.
        RxView.clicks(findViewById<AppCompatTextView>(R.id.myReadContentTypeButton))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter {
                !isMyReadsModify
            }
            .subscribe {
            val isShow =
                findViewById<LinearLayout>(R.id.myReadDropdownLayout).visibility == View.VISIBLE
            // A click while the dropdown is already open does nothing. The dropdown closes only
            // through the background tap or a selection.
            when {
                isShow -> {
                }
                !isShow -> {
                    // Before showing the dropdown, the current type's row is underlined and its
                    // check icon shown. Other rows are not reset here; the selection handler below
                    // resets them.
                    when (seriesType) {
                        "all" -> {
                            findViewById<AppCompatTextView>(R.id.dropdownTextAll)?.apply {
                                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            findViewById<AppCompatImageView>(R.id.dropdownCheckAll)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                        "webtoon" -> {
                            findViewById<AppCompatTextView>(R.id.dropdownTextWebtoon)?.apply {
                                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            findViewById<AppCompatImageView>(R.id.dropdownCheckWebtoon)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                        "novel" -> {
                            findViewById<AppCompatTextView>(R.id.dropdownTextNovel)?.apply {
                                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            findViewById<AppCompatImageView>(R.id.dropdownCheckNovel)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    findViewById<LinearLayout>(R.id.myReadDropdownLayout).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.myReadDropdownLayoutBackground).visibility =
                        View.VISIBLE
                }
            }
        }

        // Tapping the dim background closes the dropdown without changing the filter.
        RxView.clicks(findViewById<ConstraintLayout>(R.id.myReadDropdownLayoutBackground)).subscribe {
            findViewById<LinearLayout>(R.id.myReadDropdownLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.myReadDropdownLayoutBackground).visibility =
                View.INVISIBLE
        }

        // Each of the three rows maps its clicks to an index (0 all, 1 webtoon, 2 novel). Each
        // click first goes through RxBase.clickNetworkObservable via flatMap, so a selection is
        // handled only for items that observable emits.
        Observable.merge(
            RxView.clicks(findViewById(R.id.dropdownButtonAll))
                .flatMap {
                    RxBase.clickNetworkObservable(this)
                }
                .map {
                    0
                },
            RxView.clicks(findViewById(R.id.dropdownButtonWebtoon))
                .flatMap {
                    RxBase.clickNetworkObservable(this)
                }
                .map {
                    1
                },
            RxView.clicks(findViewById(R.id.dropdownButtonNovel))
                .flatMap {
                    RxBase.clickNetworkObservable(this)
                }
                .map {
                    2
                }
        ).subscribe {
            // Every row's underline and check icon are cleared first so that only the newly picked
            // row is marked.
            findViewById<AppCompatTextView>(R.id.dropdownTextAll)?.apply {
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            findViewById<AppCompatTextView>(R.id.dropdownTextWebtoon)?.apply {
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            findViewById<AppCompatTextView>(R.id.dropdownTextNovel)?.apply {
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            findViewById<AppCompatImageView>(R.id.dropdownCheckAll)?.apply {
                visibility = View.INVISIBLE
            }
            findViewById<AppCompatImageView>(R.id.dropdownCheckWebtoon)?.apply {
                visibility = View.INVISIBLE
            }
            findViewById<AppCompatImageView>(R.id.dropdownCheckNovel)?.apply {
                visibility = View.INVISIBLE
            }
            // Besides marking the row and relabelling the button, the when returns the new
            // seriesType. The empty-string branch is unreachable because the merged stream only
            // emits 0, 1 or 2.
            seriesType = when (it) {
                0 -> {
                    findViewById<AppCompatTextView>(R.id.dropdownTextAll)?.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    findViewById<AppCompatImageView>(R.id.dropdownCheckAll)?.apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)?.text = "전체"
                    "all"
                }
                1 -> {
                    findViewById<AppCompatTextView>(R.id.dropdownTextWebtoon)?.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    findViewById<AppCompatImageView>(R.id.dropdownCheckWebtoon)?.apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)?.text = "웹툰"
                    "webtoon"
                }
                2 -> {
                    findViewById<AppCompatTextView>(R.id.dropdownTextNovel)?.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    findViewById<AppCompatImageView>(R.id.dropdownCheckNovel)?.apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)?.text = "웹소설"
                    "novel"
                }
                else -> ""
            }
            findViewById<LinearLayout>(R.id.myReadDropdownLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.myReadDropdownLayoutBackground).visibility =
                View.INVISIBLE
            // A new filter always reloads from the first page, from the server or the local store
            // according to isLogin.
            OFFSET = 0
            presenter?.apply {
                if (isLogin)
                    loadData(this@MyReadActivity, seriesType!!, OFFSET, LIMIT)
                else
                    loadLocalData(this@MyReadActivity, seriesType!!)
            }
        }

        // The presenter is created after the click streams are set up but before any click can be
        // handled, so their presenter?.apply blocks find it in place.
        presenter = MyReadPresenterImpl(this)


        requestManager = Glide.with(this)

        // Initial load. The loading dialog is shown here and closed by whichever result, empty or
        // error callback arrives.
        presenter?.apply {
            loadingDialog?.show()
            if (isLogin)
                loadData(self, seriesType!!, OFFSET, LIMIT)
            else
                loadLocalData(self, seriesType!!)
        }

        findViewById<View>(R.id.seriesBaseAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview)
            .text = "감상 중인 작품"

        // The filter lets the button enter edit mode only when list has items, but always lets it
        // leave edit mode. The body branches on the old state and flips isMyReadsModify at the
        // end.
        RxView.clicks(findViewById(R.id.myReadsModifyButton))
            .throttleFirst(
                500,
                TimeUnit.MILLISECONDS
            )
            .filter {
                //나의독서에서 데이터가 없을 경우 수정버튼 클릭 안됨
                if (isMyReadsModify) true
                else list.size > 0
            }
            .subscribe {
                // Leaving edit mode restores the filter button's colour and arrow icon, greys the
                // modify button if the list is now empty, hides the delete button and clears the
                // adapter's checkboxes.
                if (isMyReadsModify) {
                    findViewById<AppCompatButton>(R.id.myReadsModifyButton).text = "편집"

                    findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
                        .setTextColor(ContextCompat.getColor(context, R.color.grey_09))

                    ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_list_on)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
                            .setCompoundDrawables(null, null, it, null)
                    }



                    if (list.isEmpty()) findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                        ContextCompat.getColor(context, R.color.grey_07)
                    )
                    else findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                        ContextCompat.getColor(context, R.color.grey_09)
                    )

                    findViewById<AppCompatButton>(R.id.myReadRemoveButton).visibility = View.GONE
                    val sColConstraintLayoutParams =
                        findViewById<RecyclerView>(R.id.seriesRv).layoutParams as ConstraintLayout.LayoutParams
                    // 0 is ConstraintLayout's parent id, so the grid's bottom is anchored to the
                    // parent again once the delete button is hidden.
                    sColConstraintLayoutParams.bottomToBottom = 0
                    (findViewById<RecyclerView>(R.id.seriesRv).adapter as MyReadsAdapter).clearCheckBox()
                } else {

                    // Entering edit mode starts with no selection: the delete button shows a count
                    // of 0 on the grey background until onItemChanged reports checked items.
                    seriesIdxList = listOf()
                    findViewById<AppCompatButton>(R.id.myReadRemoveButton).text =
                        "선택 항목 삭제 (${0})"
                    findViewById<AppCompatButton>(R.id.myReadRemoveButton)
                        .setBackgroundColor(resources.getColor(R.color.grey_07))

                    findViewById<AppCompatButton>(R.id.myReadsModifyButton).text = "완료"


                    findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
                        .setTextColor(ContextCompat.getColor(context, R.color.grey_07))
                    ContextCompat.getDrawable(context, R.drawable.ic_btn_arrow_vertical_list_off)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
                            .setCompoundDrawables(null, null, it, null)
                    }


                    findViewById<AppCompatButton>(R.id.myReadRemoveButton).visibility = View.VISIBLE
                    val sColConstraintLayoutParams =
                        findViewById<RecyclerView>(R.id.seriesRv).layoutParams as ConstraintLayout.LayoutParams
                    // The grid's bottom is anchored above the delete button so the button does not
                    // cover the last row.
                    sColConstraintLayoutParams.bottomToTop =
                        findViewById<AppCompatButton>(R.id.myReadRemoveButton).id
                }

                // Flipped only after both branches have run, because each branch reads the old
                // value. The adapter then gets the new mode and redraws every cell.
                isMyReadsModify = isMyReadsModify.not()
                (findViewById<RecyclerView>(R.id.seriesRv).adapter as MyReadsAdapter).apply {
                    updateModifyState(
                        isMyReadsModify
                    )
                    notifyDataSetChanged()
                }
            }




        // Infinite scroll, only for the logged-in server list. GridLayoutManager extends
        // LinearLayoutManager, so the cast works with the grid set in showMyReadView.
        findViewById<RecyclerView>(R.id.seriesRv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Phone example: 9 items loaded, TOTAL 20, pageCount 6. Once the last fully
                // visible position reaches 9 - 6 = 3, OFFSET goes from 0 to 9 and the next 9 items
                // are requested; at 18 or more loaded items against a TOTAL of 20, another page is
                // requested only up to 20.
                if (isLogin) {
                    val totalItemSize = list.size
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val lastCompletelyVisibleItemPosition =
                        layoutManager!!.findLastCompletelyVisibleItemPosition()


                    // 마지막 페이지인 경우 return
                    if (totalItemSize >= TOTAL) return
                    // 끝에서 pageCount개 이내의 아이템을 보고 있고 loading 중이 아닌경우
                    if (lastCompletelyVisibleItemPosition >= totalItemSize - pageCount && !isMoreLock) {
                        // With no network the request is skipped without taking the lock or moving
                        // OFFSET, so a later scroll can try again.
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyReadActivity))
                            return
                        isMoreLock = true
                        OFFSET += LIMIT
                        presenter!!.loadData(self, seriesType!!, OFFSET, LIMIT)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        BFGALog.sendGAMyLog(this@MyReadActivity, "작품_감상중 작품")

        // API errors are debounced by 300 ms, so a burst of errors is handled once, on the main
        // thread. If a page request was pending, OFFSET is moved back by LIMIT (for example 9 back
        // to 0) so the next scroll asks for the same page again.
        subscriptions.add(
            RxBase.apiError().debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    loadingDialog?.dismiss()

                    if (isMoreLock) OFFSET -= LIMIT
                    isMoreLock = false
                }
        )
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but keeps the container usable, so onResume
        // can add to it again.
        subscriptions.clear()
    }

    /**
     * Logging out resets paging and reloads from the local store under the current filter.
     */
    override fun onLoggedOut() {
        loadingDialog?.dismiss()
        isMoreLock = false
        isLogin = false
        OFFSET = 0
        presenter?.apply {
            loadingDialog?.show()
            loadLocalData(self, seriesType!!)
        }
    }

    /**
     * Logging in resets paging and reloads the first server page under the current filter.
     */
    override fun onLogined() {
        loadingDialog?.dismiss()
        isMoreLock = false
        isLogin = true
        OFFSET = 0
        presenter?.apply {
            loadingDialog?.show()
            loadData(self, seriesType!!, OFFSET, LIMIT)
        }
    }

    /**
     * Response to a first-page server load. When page is present, totalCount is force-unwrapped,
     * so such a page must carry a count. A null result closes the dialog and releases the lock but
     * leaves the grid as it was.
     */
    override fun showMyReads(myReadData: BFResponse<MutableList<MyReadItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        myReadData.page?.let {
            TOTAL = it.totalCount!!
        }

        if (myReadData.result != null)
            showMyReadView(myReadData.result!!)
    }

    /**
     * Local results have no paging data, so TOTAL is left as it is; the scroll listener ignores it
     * anyway while logged out.
     */
    override fun showLocalMyReads(list: MutableList<MyReadItem>) {
        loadingDialog?.dismiss()
        showMyReadView(list)
    }

    /**
     * Rebuilds the grid from scratch: a new GridLayoutManager and a new MyReadsAdapter that holds
     * a reference to this.list, so later appends need only a notify. The adapter also gets the
     * current edit mode, login state and filter.
     */
    private fun showMyReadView(list: MutableList<MyReadItem>) {
        loadingDialog?.dismiss()
        isMoreLock = false
        findViewById<RecyclerView>(R.id.seriesRv).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.myReadEmptyView).visibility = View.GONE

        // The modify button is greyed only when there is nothing to edit and edit mode is off,
        // matching the click filter that blocks entering edit mode on an empty list.
        if (list.isEmpty() && !isMyReadsModify)
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_07
                )
            )
        else
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_09
                )
            )

        this.list.clear()
        this.list.addAll(list)

        findViewById<RecyclerView>(R.id.seriesRv).apply {
            layoutManager =
                GridLayoutManager(
                    self,
                    spanCount
                )
            adapter =
                MyReadsAdapter(
                    this.context,
                    this@MyReadActivity.list,
                    requestManager,
                    isMyReadsModify,
                    isLogin,
                    seriesType
                ).apply {
                    // Stable ids let RecyclerView match item views across the full
                    // notifyDataSetChanged calls used by this screen.
                    setHasStableIds(true)
                }
            (this.adapter as MyReadsAdapter).itemClickListener =
                object : MyReadsAdapter.ItemClickListener {


                    // Called by the adapter whenever checkboxes change. It updates the delete
                    // count, switches the button to its active colour when at least one item is
                    // checked, and stores the ids for the delete click.
                    override fun onItemChanged(
                        total: Int,
                        seriesIdxList: MutableList<Int>
                    ) {
                        this@MyReadActivity.findViewById<AppCompatButton>(R.id.myReadRemoveButton).text =
                            "선택 항목 삭제 (${seriesIdxList.size})"

                        if (seriesIdxList.isNotEmpty())
                            this@MyReadActivity.findViewById<AppCompatButton>(R.id.myReadRemoveButton)
                                .setBackgroundColor(resources.getColor(R.color.cool_02))
                        else
                            this@MyReadActivity.findViewById<AppCompatButton>(R.id.myReadRemoveButton)
                                .setBackgroundColor(resources.getColor(R.color.grey_07))

                        this@MyReadActivity.seriesIdxList = seriesIdxList
                    }
                }
            // Set again on every rebuild, replacing the previous listener. With nothing checked
            // the click does nothing; otherwise a confirm dialog is shown first.
            this@MyReadActivity.findViewById<AppCompatButton>(R.id.myReadRemoveButton).setOnClickListener {
                // The ids are captured when the button is clicked, so the confirm handler deletes
                // the items selected at that moment even if the selection changes while the dialog
                // is open.
                val idxList = seriesIdxList
                if (idxList.size > 0) {
                    BFAlertDialogUtils.show(
                        this.context,
                        null,
                        "삭제하시겠습니까?",
                        "삭제",
                        "취소",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(
                                dialog: DialogInterface?,
                                which: Int
                            ): Boolean {
                                // Deletion goes to the server when logged in and to the local
                                // store otherwise, matching where the list was loaded from.
                                if (isLogin)
                                    presenter?.removeMyReads(
                                        this@apply.context,
                                        idxList
                                    )
                                else
                                    presenter?.removeLocalMyReads(
                                        this@apply.context,
                                        idxList
                                    )
                                return super.onClickOk(dialog, which)
                            }
                        })
                }
            }

        }
        if (OFFSET == 0) {
            self.list.clear()
        }
        self.list.addAll(list)

    }

    /**
     * Response to a next-page request: the page is appended to the shared list and the adapter
     * redrawn. TOTAL is updated only when the response carries a count.
     */
    override fun addMyReads(list: BFResponse<MutableList<MyReadItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        findViewById<RecyclerView>(R.id.seriesRv).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.myReadEmptyView).visibility = View.GONE

        if (list.page?.totalCount != null)
            TOTAL = list.page?.totalCount!!

        if (list.result != null) {
            this.list.addAll(list.result!!)
            (findViewById<RecyclerView>(R.id.seriesRv).adapter as MyReadsAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Clears the shared list before the adapter is notified so it draws no stale rows. The grid
     * and delete button are then hidden in favour of the empty view.
     */
    override fun emptyMyReads() {
        loadingDialog?.dismiss()
        isMoreLock = false

        list.clear()
        findViewById<RecyclerView>(R.id.seriesRv).adapter?.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.myReadEmptyView).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.seriesRv).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.myReadRemoveButton).visibility = View.GONE
        
        // Outside edit mode the modify button is greyed, since its click filter rejects an empty
        // list. In edit mode it keeps its active colour so the user can still leave edit mode.
        if (!isMyReadsModify)
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_07
                )
            )
        else
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_09
                )
            )
    }

    /**
     * After a deletion the selection and delete button are reset and the list reloads from offset
     * 0. applicationContext is passed here rather than the activity.
     */
    override fun removedMyReads() {
        loadingDialog?.dismiss()
        isMoreLock = false
        seriesIdxList = mutableListOf()
        findViewById<AppCompatButton>(R.id.myReadRemoveButton).text =
            "선택 항목 삭제 (${0})"
        findViewById<AppCompatButton>(R.id.myReadRemoveButton)
            .setBackgroundColor(resources.getColor(R.color.grey_07))

        OFFSET = 0
        presenter?.apply {
            if (isLogin)
                loadData(
                    this@MyReadActivity.applicationContext,
                    self.seriesType!!,
                    OFFSET,
                    LIMIT
                )
            else
                loadLocalData(
                    this@MyReadActivity.applicationContext,
                    self.seriesType!!
                )
        }

        // Leaves edit mode the same way the modify button does, without waiting for the reload to
        // finish.
        findViewById<AppCompatButton>(R.id.myReadsModifyButton).text = "편집"

        findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_09))

        ContextCompat.getDrawable(this, R.drawable.ic_btn_arrow_vertical_list_on)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            findViewById<AppCompatTextView>(R.id.myReadContentTypeButton)
                .setCompoundDrawables(null, null, it, null)
        }

        if (list.isEmpty())
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_07
                )
            )
        else
            findViewById<AppCompatButton>(R.id.myReadsModifyButton).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_09
                )
            )

        findViewById<AppCompatButton>(R.id.myReadRemoveButton).visibility = View.GONE
        val sColConstraintLayoutParams =
            findViewById<RecyclerView>(R.id.seriesRv).layoutParams as ConstraintLayout.LayoutParams
        sColConstraintLayoutParams.bottomToBottom = 0
        (findViewById<RecyclerView>(R.id.seriesRv).adapter as MyReadsAdapter).clearCheckBox()

        // Set directly to false rather than toggled, so the screen ends out of edit mode in any
        // case.
        isMyReadsModify = false
        findViewById<RecyclerView>(R.id.seriesRv)?.adapter!!.notifyDataSetChanged()
    }


    /**
     * Closes the loading dialog, removes the login observer, lets the presenter drop its work and
     * clears the error subscription.
     */
    public override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {}

    /**
     * 마지막 아이템이 완전히 보이고 있고 남은 데이터가 있을 경우 true
     * @param totalItemSize 현재 리스트 크기
     * @param lastCompletelyVisibleItemPosition 화면에출력되고 있는 마지막 position
     *
     * @param totalCount 전체 리스트 크기
     *
     */
    private fun isLastPosition(
        totalItemSize: Int,
        lastCompletelyVisibleItemPosition: Int,
        totalCount: Int
    ): Boolean {
        // Example: 9 items loaded, position 8 fully visible and a total of 20 gives true; with a
        // total of 9, or position 7 visible, it gives false.
        return lastCompletelyVisibleItemPosition == totalItemSize - 1 && totalCount > totalItemSize
    }
}
