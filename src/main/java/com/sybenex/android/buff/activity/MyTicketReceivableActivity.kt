/*
 * Shows a paged list of tickets that can be received now, 20 per request, through
 * MyTicketPresenterImpl, which reports back via onTicketReceivable or addOnTicketReceivable. A
 * scroll listener asks for the next page when the last fully visible row nears the end and fewer
 * rows are held than the server total. isMoreLock keeps one page request in flight. An API error
 * seen from onResume releases the lock. A login reloads from offset 0, a logout closes the screen,
 * and request code 205 reloads the current extent with isUpdate set.
 */
package com.sybenex.android.buff.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.MyTicketReceivableAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.vo.TicketReceivable
import com.sybenex.android.buff.presenterimpl.MyTicketPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.view.MyTicketView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MyTicketReceivableActivity : BaseActivity(), MyTicketView.TicketReceivableView,
    OnLoginAndLogoutObserver {
    /**
     * Set just before a page request and cleared by either result callback or an API error;
     * without it, repeated onScrolled calls would send the same page many times.
     */
    private var isMoreLock = false
    private var mAdapter: MyTicketReceivableAdapter? = null

    private var presenter: MyTicketPresenterImpl? = null
    /**
     * Start index of the most recently requested page; it grows by LIMIT per page, so after two
     * pages it is 20.
     */
    private var OFFSET = 0
    private val self: Context = this
    /**
     * Server-reported total from the last onTicketReceivable; while it is 0 the scroll check
     * treats the list as complete, so no paging happens before the first response.
     */
    private var TOTAL = 0

    private var LIMIT = 20

    /**
     * 받을 수 있는 이용권 아이템 목록
     */
    private var list: MutableList<TicketReceivable.Receivable> = ArrayList()
    /**
     * Holds only the API-error subscription; it is cleared in onStop and refilled in onResume, so
     * at most one such subscription is live.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_ticket_receivable)
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        BFLoginAndLogoutObservable.registerObserver(this)

        val myTicketAppBar = findViewById<View>(R.id.myTicketReceivableAppBar)
        myTicketAppBar?.apply {
            findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.closeButtonLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "지금 받을 수 있는 이용권"
            findViewById<ConstraintLayout>(R.id.closeButtonLayout).run {
                RxView.clicks(this)
                    .throttleLatest(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        finish()
                    }
            }
        }

        val glide = Glide.with(this)
        // The adapter gets this same list instance, so the callbacks mutate it in place and call
        // notifyDataSetChanged; reassigning list would detach it from the adapter.
        mAdapter = MyTicketReceivableAdapter(this, glide, list)


        val ticketRecyclerView = findViewById<RecyclerView>(R.id.myTicketReceivableRecyclerview)
        ticketRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(self)

        ticketRecyclerView.adapter = mAdapter


        ticketRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                val totalItemCount = list.size
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastCompletelyVisibleItemPosition()


                // Example: TOTAL 45 with 20 rows loaded; when row 15 is fully visible, 15 >= 20 -
                // 5 requests offset 20. Once 45 rows are held, this branch stops all paging.
                if (totalItemCount >= TOTAL) { //마지막 경우

                } else if (lastVisibleItemPosition >= (totalItemCount - 5) && !isMoreLock) {
                    // When offline it returns before setting the lock or moving OFFSET, so a later
                    // scroll tries the same page again.
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyTicketReceivableActivity)) {
                        return
                    }
                    isMoreLock = true
                    OFFSET += LIMIT

                    presenter?.getTicketReceivable(
                        ticketRecyclerView.context,
                        OFFSET,
                        LIMIT,
                        false
                    )
                }
            }
        })

        // Created after the scroll listener is attached, so any earlier scroll finds presenter
        // null and the ?. call does nothing.
        presenter = MyTicketPresenterImpl(this)
        loadingDialog?.show()
        presenter?.getTicketReceivable(this, OFFSET, LIMIT, false)


    }


    override fun onTicketReceivable(
        response: List<TicketReceivable.Receivable>,
        totalCount: Int,
        isUpdate: Boolean,
    ) {
        loadingDialog?.dismiss()
        isMoreLock = false
        TOTAL = totalCount
        // The first page or an update replaces the rows; any other page is appended.
        if (OFFSET == 0 || isUpdate) {
            list.clear()
        }
        list.addAll(response)
        val ticketRecyclerView = findViewById<RecyclerView>(R.id.myTicketReceivableRecyclerview)
        ticketRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun addOnTicketReceivable(response: List<TicketReceivable.Receivable>) {
        loadingDialog?.dismiss()
        isMoreLock = false
        list.addAll(response)
        val ticketRecyclerView = findViewById<RecyclerView>(R.id.myTicketReceivableRecyclerview)
        ticketRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }

    override fun onLoggedOut() {
        loadingDialog?.dismiss()
        finish()
    }

    override fun onLogined() {
        loadingDialog?.show()
        // Resetting OFFSET makes onTicketReceivable clear the old rows instead of appending to
        // them.
        OFFSET = 0
        presenter?.getTicketReceivable(this, OFFSET, LIMIT, false)
    }

    override fun onResume() {
        super.onResume()
        subscriptions.add(
            RxBase.apiError().debounce(300, TimeUnit.MILLISECONDS)
                .subscribe { response ->
                    loadingDialog?.dismiss()
                    // Without this, a failed page request would keep the lock set and stop all
                    // further paging; the failed page's OFFSET step is undone so it is asked again.
                    if (isMoreLock && OFFSET > 0) OFFSET -= LIMIT
                    isMoreLock = false
                }
        )

        BFGALog.sendGAMyLog(this, "이용권_지금 받을 수 있는 이용권")
    }

    override fun onStop() {
        super.onStop()
        BFAlertDialogUtils.hideLoading(this)
        // While the screen is stopped, API errors are not observed; onResume subscribes again.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        subscriptions.clear()

        presenter?.unsubscribe()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 현재 목록 크기만큼 처음부터 다시 불러옴
            205 -> {
                if (list.isNotEmpty()) {
                    // Asks for rows 0 to list.size in one request with isUpdate true, so the
                    // result replaces the list. OFFSET is left alone, so with 40 rows and OFFSET
                    // 20, the next scroll page still starts at 40.
                    presenter?.getTicketReceivable(this, 0, list.size, true)
                }
            }
        }
    }

}
