/*
 * Shows a paged list of events in a RecyclerView and pages through them by offset. onCreate sets
 * up the toolbar and the list, then asks the presenter for the first page. The presenter answers
 * through onEventList, which appends the items and releases isMoreLock. The scroll listener asks
 * for the next page of limit items once the end of the list is fully visible. isMoreLock keeps one
 * request in flight; onfailure leaves it set, so no more pages are requested.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.EventAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Event
import com.sybenex.android.buff.presenterimpl.MoreEventPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MoreEventView

class MoreEventActivity: BaseActivity(), MoreEventView.View, OnLoginAndLogoutObserver {

    private var presenter: MoreEventPresenterImpl? = null

    private var recyclerView: RecyclerView? = null
    private var requestManager : RequestManager? = null
    /**
     * Start index of the page being requested: it stays 0 for the first load and then grows by
     * limit (0, 10, 20, ...).
     */
    private var offset = 0; 
    private val limit = 10;
    private val list = mutableListOf<Event>()
    private var eventAdapter : EventAdapter? = null
    /**
     * Set while a page request is outstanding and cleared only by onEventList, so repeated scroll
     * callbacks cannot fire duplicate loads.
     */
    private var isMoreLock = false

    /**
     * Refers to the activity inside the anonymous listener, where this would mean the listener
     * itself.
     */
    private val self = this

    var scrollListener = object:RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val totalItemCount :Int = recyclerView.adapter?.itemCount ?: 0
            // The cast also holds on tablets because GridLayoutManager extends
            // LinearLayoutManager.
            val lastVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            // With 10 items the trigger fires once index 9 is fully visible; with an empty list
            // both sides are -1, so it fires too.
            if (lastVisibleItem >= list.size - 1) {
                if (!isMoreLock) {
                    // Returning before the lock is set lets a later scroll retry once the network
                    // is back.
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(self)) {
                        return
                    }
                    isMoreLock = true;

                    offset+=limit
                    presenter?.loadData(self, offset, limit)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_event)
        // 로그인,로그아웃 이벤트 리스너 등록
        BFLoginAndLogoutObservable.registerObserver(this)
        // An optional "msg" extra is shown once in an alert dialog.
        intent.getStringExtra("msg")?.let{
            BFAlertDialogUtils.show(this, null, it, "확인", null )
        }

        
        val toolbarRootView = findViewById<View>(R.id.more_event_appbar)
        toolbarRootView.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "이벤트"
        toolbarRootView.findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE // 닫기버튼 숨김
        toolbarRootView.findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
            finish()
        }

        requestManager = Glide.with(this)

        findViewById<RecyclerView?>(R.id.event_recyclerview)?.let {
            recyclerView = it
            if (BFUtils.isTablet(this)) {
                it.layoutManager = GridLayoutManager(this, 2)
            } else {
                it.layoutManager = LinearLayoutManager(this)
            }
            // requestManager was assigned just above, so the non-null assertion holds here.
            eventAdapter = EventAdapter(this, list, requestManager!!)

            it.adapter = eventAdapter
            it.addOnScrollListener(scrollListener)
        }

        
        
        presenter = MoreEventPresenterImpl(this)
        // Locking before the first load keeps scroll callbacks during the initial layout from
        // requesting page two.
        isMoreLock = true;
        presenter?.loadData(this, offset, limit)

        val eventIdx = intent.getIntExtra("eventIdx", 0)
        // 0 means no event was passed; for example, 42 opens the home URL followed by
        // "/events/42".
        if(eventIdx != 0){
            BFSchemeUtils.handleScheme(this, null, UserPreference.getHomeUrl(this) + "/events/" + eventIdx)
        }
    }

    override fun onResume() {
        super.onResume()
        // GA
        BFGALog.sendGAMoreLog(this, "이벤트")
    }

    override fun onEventList(list: List<Event>) {
        // A result for offset 0 replaces the list instead of appending to it.
        if(offset == 0){
            this.list.clear();
        }
        
        this.list.addAll(list)
        isMoreLock = false;
        recyclerView?.let{
            it.adapter?.notifyDataSetChanged()
        }
    }

    override fun notifyDataSetChanged(){
        recyclerView?.let{
            it.adapter?.notifyDataSetChanged()
        }
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
        // The lock stays set after a failure, so scrolling no longer requests further pages.
        isMoreLock = true
    }

    override fun onLoggedOut() {
        eventAdapter?.stopLoading()
    }

    override fun onLogined() {
        eventAdapter?.stopLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventAdapter?.stopLoading()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        presenter?.unsubscribe()
    }

    override fun onEmptyList() {
    }
}
