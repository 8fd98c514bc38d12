/*
 * Shows a paged, scrollable list of series for one home-screen category and reloads it when the
 * login state changes. onCreate reads the category from the intent, requests the first page and
 * sets up the RecyclerView, whose adapter shares the mutable list. The presenter answers through
 * showAllViews or addViews, which append to that list and release the paging lock. Scrolling near
 * the end requests the next page by advancing OFFSET. An API-error stream, subscribed between
 * onResume and onStop, rolls back a failed page and shows an error dialog.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.adapter.SeriesViewAllAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.ViewAllSeriesVO
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.ViewAllSeriesPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.view.ViewAllSeriesView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_more_series_list.*

class SeriesViewAllActivity : BaseActivity(), ViewAllSeriesView.View,
    OnLoginAndLogoutObserver {
    // Category code from the intent; it selects the title, the analytics event and the adapter's
    // layout.
    private var typeCode: Int = 0
    private var mainIdx: Int = 0
    private var requestManager: RequestManager? = null
    private var presenter: ViewAllSeriesPresenterImpl? = null
    // Backing list shared by reference with SeriesViewAllAdapter, so changes here show after
    // notifyDataSetChanged.
    private var list: MutableList<ViewAllSeriesVO.Item> = mutableListOf()
    // Start index of the most recently requested page. It grows by LIMIT per page and goes back to
    // 0 on login changes.
    private var OFFSET = 0
    private val LIMIT = 20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_series_list)

        loadingDialog = BFAlertDialogUtils.createLoading(this)
        BFLoginAndLogoutObservable.registerObserver(this)
        typeCode = intent.getIntExtra("typeCode", 0)
        mainIdx = intent.getIntExtra("mainIdx", 0)
        seriesType = intent.getStringExtra("seriesType") ?: "webtoon"
        presenter = ViewAllSeriesPresenterImpl(this)
        requestManager = Glide.with(this)
        // The first request uses OFFSET 0, so its result replaces the list in showAllViews rather
        // than being appended.
        presenter!!.loadData(this, seriesType, typeCode, mainIdx, OFFSET, LIMIT)
        // Suffix for the titles below, chosen by whether seriesType equals "webtoon".
        var seriesText : String = if (seriesType.equals("webtoon")) "웹툰" else "웹소설"
        // Any typeCode not matched here keeps the title already set in the layout.
        if(typeCode == HomeListAdapter.ORIGINAL_ITEM){
            seriesBaseAppbar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "버프툰 ONLY!"
        } else if(typeCode == HomeListAdapter.NEW_ITEM || typeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM) {
            seriesBaseAppbar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "신작 " + seriesText
        } else if(typeCode == HomeListAdapter.ZEROTIME_ITEM) {
            seriesBaseAppbar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "시간모아무료 " + seriesText
        } else if(typeCode == HomeListAdapter.DISCOUNT_ITEM) {
            seriesBaseAppbar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "할인중 " + seriesText
        }

        seriesBaseAppbar.findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            loadingDialog?.dismiss()
            finish()
        }

        seriesRv?.let { recyclerView ->

            recyclerView.layoutManager = LinearLayoutManager(this)
            // requestManager is set two lines above onCreate's load call, so the non-null
            // assertion holds here.
            recyclerView.adapter = SeriesViewAllAdapter(this,list, requestManager!!, typeCode, seriesType)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val total = list.size
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    // TOTAL is 0 until showAllViews sets it, and 0 >= 0, so no paging happens
                    // before the first page arrives or right after a login reset.
                    if(total >= TOTAL) return
                    val lastCompletelyItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    val isLast = total - 5 //마지막 아이템으로부터 스크롤 5칸 전
                    // Example: 20 items loaded, TOTAL 45. The threshold is 15, so showing position
                    // 15 requests OFFSET 20. At 40 items the threshold is 35 and OFFSET becomes
                    // 40. At 45 items the TOTAL check stops further requests.
                    if (lastCompletelyItemPosition >= isLast && !isMoreLock) {
                        // When offline, this returns before the lock is taken or OFFSET changes,
                        // so the next scroll tries again.
                        if(!BFNetworkTypeCheckManager.isNetworkConnected(this@SeriesViewAllActivity)) {
                            return
                        }
                        // Blocks repeat requests while one is in flight; showAllViews, addViews
                        // and a failed request release it.
                        isMoreLock = true
                        OFFSET += LIMIT
                        presenter?.loadData(recyclerView.context, seriesType, typeCode, mainIdx, OFFSET, LIMIT)
                    }
                }
            })
        }
    }

    // Created on first use in onResume. It holds only the error-stream subscription.
    private val subscriptions by lazy { CompositeDisposable() }
    override fun onResume() {
        super.onResume()

        // The analytics event is chosen by category; other categories send none.
        if (typeCode == HomeListAdapter.ZEROTIME_ITEM)
            BFGALog.sendGAMoaLog(this, seriesType)
        else if(typeCode == HomeListAdapter.NEW_ITEM)
            BFGALog.sendGANewLog(this, seriesType)

        val disposable = RxBase.apiErrorWithUrl()
                .filter { it.apiName == "getSeriesAllList" }
                .doOnNext {
                    // A failed later page steps OFFSET back and releases the lock, so that it
                    // can be requested again. Nothing calls onfailure here.
                    if (isMoreLock) {
                        OFFSET -= LIMIT
                        isMoreLock = false
                    }
                }
                .filter { !listOf("909090", "909093").contains(it.response.error.code) }
                .map { it.response.error }
                .flatMap { BFError.getTypeAndMessageObservable(this, it.code) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (errorCode, errorMessageObservable) ->
                    loadingDialog?.dismiss()
                    // With a mapped message, that message is shown. Otherwise a generic text with
                    // the raw error code is shown.
                    if (errorMessageObservable != null) {
                        BFAlertDialogUtils.show(this, null, errorMessageObservable, "확인", null, object: BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                defaultDialog.setBackButtonLock(true)
                            }
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // The screen closes only when nothing has loaded. If items are
                                // already listed, the dialog just closes and the list stays
                                // usable.
                                if (list.isEmpty()) {
                                    finish()
                                }
                                return super.onClickOk(dialog, which)
                            }
                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                if (list.isEmpty()) {
                                    finish()
                                }
                                return super.onClickCancel(dialog, which)
                            }
                        })
                    } else {
                        BFAlertDialogUtils.show(this, null, "알 수 없는 오류가 발생하였습니다.($errorCode)", "확인", null, object: BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                defaultDialog.setBackButtonLock(true)
                            }
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (list.isEmpty()) {
                                    finish()
                                }
                                return super.onClickOk(dialog, which)
                            }
                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                if (list.isEmpty()) {
                                    finish()
                                }
                                return super.onClickCancel(dialog, which)
                            }
                        })
                    }
                }
        // Cleared before each subscribe and in onStop, so each visible period has one error
        // subscription and no duplicate dialogs. clear() leaves the CompositeDisposable usable for
        // the next resume.
        subscriptions.clear()
        subscriptions.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        // Ends the error subscription while the screen is hidden, so errors raised then show no
        // dialog.
        subscriptions.clear()
    }

    // True from the moment a next-page request is sent until a result or error arrives.
    private var isMoreLock = false
    // Total item count reported by the server. Paging stops once the list holds this many.
    private var TOTAL = 0
    // Replaced in onCreate by the intent extra, or "webtoon" if the extra is absent.
    private var seriesType: String = "webtoon"
    // Only this handler updates TOTAL, from page.totalCount when present.
    override fun showAllViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>) {
        loadingDialog?.dismiss()
        viewAllSeriesVO.page?.totalCount?.let {
            TOTAL = it.toInt()
        }
        // An OFFSET of 0 means a fresh load, such as the first page or a reload after login or
        // logout, so old items are dropped instead of duplicated.
        if(OFFSET == 0){
            list.clear()
        }
        viewAllSeriesVO.result?.contents?.let { list.addAll(it) }
        seriesRv.adapter?.notifyDataSetChanged()
        isMoreLock = false
    }

    // Appends without clearing and leaves TOTAL as it is.
    override fun addViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>) {
        loadingDialog?.dismiss()
        viewAllSeriesVO.result?.contents?.let { list.addAll(it) }
        seriesRv.adapter?.notifyDataSetChanged()
        isMoreLock = false
    }

    override fun onfailure(errorCode: String, errorMessage: String?) {
        loadingDialog?.dismiss()
        // Only a failed next-page request has advanced OFFSET, so the rollback is limited to that
        // case.
        if (isMoreLock) {
            OFFSET -= LIMIT
        }
        isMoreLock = false
    }

    private fun isLastPosition(listCount: Int, lastCompleteItemPosition: Int, total: Int): Boolean {
        return listCount - 1 == lastCompleteItemPosition && total > listCount
    }

    // Logging out restarts from the first page. Because TOTAL is 0, scroll paging waits until
    // showAllViews reports the new total.
    override fun onLoggedOut() {
        loadingDialog?.dismiss()
        OFFSET = 0
        TOTAL = 0
        loadingDialog?.show()
        presenter!!.loadData(this, seriesType, typeCode, mainIdx, OFFSET, LIMIT)
    }

    // Same reset-and-reload as onLoggedOut, run when the user logs in.
    override fun onLogined() {
        loadingDialog?.dismiss()
        OFFSET = 0
        TOTAL = 0
        loadingDialog?.show()
        presenter?.loadData(this, seriesType, typeCode, mainIdx, OFFSET, LIMIT)
    }

    // Unregisters from the login observable registered in onCreate, stops the presenter's work and
    // drops any remaining error subscription.
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenter?.unsubscribe()
        subscriptions.clear()
    }
}
