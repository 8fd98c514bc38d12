package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.MyViewAllAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.vo.MyBuysItem
import com.sybenex.android.buff.model.vo.MyPinsItem
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.MyViewAllPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.view.MyViewAllView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyViewAllActivity : BaseActivity(), MyViewAllView.View, OnLoginAndLogoutObserver {


    /**
     * Lets anonymous listeners and lambdas refer to the activity without this@ labels.
     */
    private val self = this

    private var presenter : MyViewAllPresenterImpl ? = null

    private var OFFSET = 0
    private var LIMIT = 20
    /**
     * Set before each page request and cleared by every response or API error, so at most one page
     * request is in flight.
     */
    private var isMoreLock = false
    /**
     * Stays 0 until a response carries page info, so scroll paging cannot start before the first
     * page arrives.
     */
    private var totalCount = 0

    private val pins: MutableList<MyPinsItem> = ArrayList()
    private val buys: MutableList<MyBuysItem> = ArrayList()

    private var mType = -1

    private var mAdapter : MyViewAllAdapter ? = null

    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_view_all)

        loadingDialog = BFAlertDialogUtils.createLoading(self)

        BFLoginAndLogoutObservable.registerObserver(this)

        // A missing extra gives 0. A type matching neither Buys nor Pins shows no list and sends
        // no request.
        mType = intent.getIntExtra("type", 0)

        presenter = MyViewAllPresenterImpl(this)

        if (mType == MyTabFragment.ViewAllType.Buys.type){
            findViewById<View>(R.id.myViewAllBaseAppbar)
                    .findViewById<AppCompatTextView>(R.id.bf_title_textview)
                    .setText("구매한 작품")
            loadingDialog?.show()
            presenter!!.getMyBuys(self, OFFSET, LIMIT)

            // The Buys screen passes only the buys list; the Pins adapter gets only pins.
            mAdapter = MyViewAllAdapter(self, Glide.with(self), null,  buys)

            findViewById<RecyclerView>(R.id.myViewAllRecycerlview).let {
                it.layoutManager = LinearLayoutManager(self)
                it.adapter = mAdapter
                it.addOnScrollListener(object  : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val contentCount = buys.size
                        val visibleCount = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                        // Stops paging once every item has been loaded. This also stops it while
                        // totalCount is still 0.
                        if(contentCount >= totalCount) return

                        val offset = 5
                        // Prefetches ahead of the end. With 20 items loaded, the next page is
                        // requested once position 15 is fully visible.
                        if (visibleCount >= contentCount - offset && !isMoreLock) {

                            // Returns before taking the lock or moving OFFSET, so a later scroll
                            // retries the same page.
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyViewAllActivity)) {
                                return
                            }
                            isMoreLock = true
                            // Each request moves forward one page. For example, OFFSET 0 becomes
                            // 20 and requests items 20 to 39.
                            OFFSET += LIMIT
                            presenter?.getMyBuys(self, OFFSET, LIMIT)
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                })
            }

        } else if (mType == MyTabFragment.ViewAllType.Pins.type){
            findViewById<View>(R.id.myViewAllBaseAppbar)
                    .findViewById<AppCompatTextView>(R.id.bf_title_textview)
                    .setText("찜한 작품")
            loadingDialog?.show()
            presenter!!.getMyPins(self, OFFSET, LIMIT)

            mAdapter = MyViewAllAdapter(self, Glide.with(self), pins, null)

            findViewById<RecyclerView>(R.id.myViewAllRecycerlview).let {
                it.layoutManager = LinearLayoutManager(self)
                it.adapter = mAdapter
                it.addOnScrollListener(object  : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val contentCount = pins.size
                        val visibleCount = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                        if(contentCount >= totalCount) return

                        val offset = 5
                        if (visibleCount >= contentCount - offset && !isMoreLock) {

                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyViewAllActivity)) {
                                return
                            }
                            isMoreLock = true
                            OFFSET += LIMIT
                            presenter?.getMyPins(self, OFFSET, LIMIT)
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                })
            }
        }

        findViewById<View>(R.id.myViewAllBaseAppbar)
                .findViewById<ConstraintLayout>(R.id.bf_prev_btn)
                .setOnClickListener { finish() }


        // Only these three event types reach the when below, so its else branch does nothing.
        val rxeventSubcrbe = RxBase.subscribeChangedContents()
                .filter { listOf(
                        RxBase.ContentType.SERIES_PIN,
                        RxBase.ContentType.SERIES_PIN_NOTI,
                        RxBase.ContentType.BUY_EPISODE).contains(it.type) }
                .subscribe {
                    when (it.type) {
                        RxBase.ContentType.SERIES_PIN -> {
                            // Pin changes matter only on the Pins screen.
                            if(mType != MyTabFragment.ViewAllType.Pins.type) return@subscribe

                            val args = it.arguments ?: return@subscribe

                            val seriesIdx = args["seriesIdx"] ?: return@subscribe
                            // isPin must be a Boolean; any other type throws ClassCastException
                            // inside this subscriber.
                            val isPin : Boolean = (args["isPin"] ?: return@subscribe) as Boolean

                            // apply returns the matched item, so the adapter refresh runs only for
                            // a series already in the list.
                            pins.find { it.seriesIdx == seriesIdx }?.apply {
                                pin = isPin

                                if(isPin)
                                    needPush = 1
                                else
                                    needPush = 0


                            }?.let {
                                findViewById<RecyclerView>(R.id.myViewAllRecycerlview)?.adapter?.notifyDataSetChanged()
                            } ?: run {
                                // 목록에 없거나 갱신하지 못하면 처음부터 다시 불러온다
                                OFFSET = 0
                                presenter!!.getMyPins(self, OFFSET, LIMIT)
                                return@subscribe
                            }
                        }
                        RxBase.ContentType.SERIES_PIN_NOTI -> {
                            if(mType != MyTabFragment.ViewAllType.Pins.type) return@subscribe

                            val args = it.arguments ?: return@subscribe

                            val seriesIdx = args["seriesIdx"] ?: return@subscribe
                            // isPush is stored as needPush 1 or 0.
                            val isNeedPush = if ((args["isPush"] ?: return@subscribe) as Boolean) 1 else 0

                            // Unlike SERIES_PIN, an unknown series is ignored here instead of
                            // triggering a reload.
                            pins.find { it.seriesIdx == seriesIdx }?.apply { this.needPush = isNeedPush } ?:
                            return@subscribe
                            findViewById<RecyclerView>(R.id.myViewAllRecycerlview)?.adapter?.notifyDataSetChanged()

                        }
                        RxBase.ContentType.BUY_EPISODE -> {
                            val args = it.arguments ?: return@subscribe

                            if(mType != MyTabFragment.ViewAllType.Buys.type) return@subscribe

                            val seriesIdx = args["seriesIdx"] ?: return@subscribe
                            val type = args["orderType"] ?: return@subscribe

                            buys.find { it.seriesIdx == seriesIdx }?.apply {
                                // orderType 1 counts as a purchase and 2 as a rental. Other values
                                // change no count but still refresh the list.
                                when (type) {
                                    1 -> buyCount += 1
                                    2 -> rentalCount += 1
                                }
                            }?.let {
                                findViewById<RecyclerView>(R.id.myViewAllRecycerlview)?.adapter?.notifyDataSetChanged()
                            } ?:run {
                                // A series not yet in the list forces a reload from the first page
                                // so it appears.
                                OFFSET = 0
                                presenter?.getMyBuys(self,0, LIMIT)?: return@subscribe
                            }
                        }
                        else -> {
                            //nothing
                        }
                    }
                }
        subscriptions.add(rxeventSubcrbe)

        val apiErrorSubscrib = RxBase.apiError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    isMoreLock = false
                }
        subscriptions.add(apiErrorSubscrib)
    }

    override fun onResume() {
        super.onResume()

        if (mType == MyTabFragment.ViewAllType.Buys.type){
            BFGALog.sendGAMyLog(this, "작품_구매한 작품")
        } else if (mType == MyTabFragment.ViewAllType.Pins.type){
            BFGALog.sendGAMyLog(this, "작품_찜한 작품")
        }
    }

    /**
     * Reads are not listed on this screen; this only clears the loading state.
     */
    override fun onMyReads(list: BFResponse<MutableList<MyReadItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false
    }

    override fun onMyPins(list: BFResponse<MutableList<MyPinsItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        // totalCount is kept when the response has no page info.
        list.page?.totalCount?.let { totalCount = it }

        // OFFSET 0 means a first load or a reload, so the list is replaced rather than appended
        // to.
        if (OFFSET == 0) pins.clear()

        list.result?.let {
            pins.addAll(it)
        }

        this@MyViewAllActivity.findViewById<RecyclerView>(R.id.myViewAllRecycerlview)?.adapter?.notifyDataSetChanged()

    }




    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    override fun onMyBuys(list: BFResponse<MutableList<MyBuysItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        list.page?.totalCount?.let { totalCount = it }

        if (OFFSET == 0) buys.clear()

        list.result?.let {
            buys.addAll(it)
        }

        this@MyViewAllActivity.findViewById<RecyclerView>(R.id.myViewAllRecycerlview)?.adapter?.notifyDataSetChanged()
    }


    /**
     * Passes the page only to the adapter; pins, buys and totalCount are left unchanged.
     */
    override fun addPageMyPins(list: BFResponse<MutableList<MyPinsItem>>) {
        loadingDialog?.dismiss()

        isMoreLock = false

        mAdapter?.addPinsItems(list.result)
    }

    override fun addPageMyBuys(list: BFResponse<MutableList<MyBuysItem>>) {
        loadingDialog?.dismiss()

        isMoreLock = false

        mAdapter?.addBuysItems(list.result)
    }

    override fun onLoggedOut() {
        finish()
    }

    /**
     * Reloads at the current OFFSET after login.
     */
    override fun onLogined() {
        loadingDialog?.dismiss()
        if (mType == MyTabFragment.ViewAllType.Buys.type){
            loadingDialog?.show()
            presenter?.getMyBuys(self, OFFSET, LIMIT)
        } else if (mType == MyTabFragment.ViewAllType.Pins.type){
            loadingDialog?.show()
            presenter?.getMyPins(self, OFFSET, LIMIT)
        }
    }

    /**
     * Unregisters so logout no longer calls finish on this activity. clear() disposes the event
     * and error subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()

        loadingDialog?.dismiss()

        BFLoginAndLogoutObservable.unregisterObserver(this)

        subscriptions.clear()

        presenter?.unsubscribe()
    }

}
