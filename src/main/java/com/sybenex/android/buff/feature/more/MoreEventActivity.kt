/*
 * Shows events in a paged list and opens an event's link when it is tapped. onCreate resets the
 * view model, registers for login and logout callbacks, builds the list and starts collecting two
 * flows, then requests the first page with the view model's offset and limit. Each successful page
 * goes to the view model's event list and unlocks paging, and the scroll listener requests the
 * next page when the last row is fully visible. A tap shows a loading dialog and asks the view
 * model for app info, and any result except Loading dismisses the dialog and opens the link.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Event
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.EventAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMoreEventBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class MoreEventActivity : Hilt_MoreEventActivity(), OnLoginAndLogoutObserver {

    private val moreEventViewModel: MoreEventViewModel by viewModels()
    private lateinit var binding: ActivityMoreEventBinding
    private var eventAdapter: EventAdapter? = null
    /**
     * Must be assigned before setRecyclerView runs, because the adapter is built with it, so the
     * order in onCreate matters.
     */
    lateinit var requestManager: RequestManager

    /**
     * Set by each tap and dismissed when the link is handled, on login or logout, and in
     * onDestroy.
     */
    var loading: AppCompatDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_event)

        // Runs before anything reads offset or limit, including the first request at the end of
        // onCreate.
        moreEventViewModel.initVariables()

        BFLoginAndLogoutObservable.registerObserver(this@MoreEventActivity)

        setInitMessage()
        initAppbar()
        requestManager = Glide.with(this)
        setRecyclerView()
        // Locked so that scrolling cannot request another page before the first one arrives, and
        // onEventList unlocks it.
        moreEventViewModel.setIsMoreLock(true)

        setObservers()
        moreEventViewModel.getEvents(1, moreEventViewModel.offset, moreEventViewModel.limit);
    }

    override fun onResume() {
        super.onResume()
        BFGALog.sendGAMoreLog(this@MoreEventActivity, getString(R.string.str_more_event_main_title))
    }

    private fun setInitMessage() {
        val msg = intent.getStringExtra("msg")
        if (msg != null)
            BFAlertDialogUtils.show(
                this, null, msg,
                getString(R.string.str_common_button_confirm), null
            )
    }

    private fun initAppbar() {
        binding.moreEventAppbar.bfTitleTextview.text = getString(R.string.str_more_event_main_title)
        binding.moreEventAppbar.bfCloseBtn.visibility = View.GONE
        binding.moreEventAppbar.bfPrevBtn.setOnClickListener { finish() }
    }

    private fun setRecyclerView() {
        val recyclerView = binding.eventRecyclerview
        val manager: RecyclerView.LayoutManager
        // Tablets get two columns. GridLayoutManager extends LinearLayoutManager, so the cast in
        // the scroll listener works for both.
        manager = if (BFUtils.isTablet(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        recyclerView.layoutManager = manager
        eventAdapter = EventAdapter(moreEventViewModel.eventInfoList, requestManager) { event ->
            eventClick(event)
        }
        recyclerView.adapter = eventAdapter
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun setObservers() {
        // Collection is suspended while the activity is below STARTED and resumes when it starts
        // again.
        lifecycleScope.launchWhenStarted {
            moreEventViewModel.eventList.collect {
                when (it) {
                    is BFResult.Loading -> {
                    }

                    is BFResult.Success -> {
                        // A success with a null result leaves the lock set, so scrolling loads no
                        // further pages.
                        if (it.data.result != null) {
                            onEventList(it.data.result!!)
                        }
                    }

                    else -> {
                        // Keeps paging locked after a failed page, and the superclass view model
                        // handles the error.
                        moreEventViewModel.setIsMoreLock(true)
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            moreEventViewModel.infoApp.collect {
                val event = it.first
                // Failures also open the link, so a tap always ends in navigation once loading is
                // over.
                when (it.second) {

                    is BFResult.Loading -> {

                    }

                    is BFResult.Success -> {
                        handleEventLink(event)
                    }

                    else -> {
                        handleEventLink(event)
                    }

                }
            }
        }
    }

    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // With 20 items, a fully visible index of 19 meets 19 >= 19. With an empty list the
            // bound is -1, so any position, even -1, passes.
            if (layoutManager.findLastCompletelyVisibleItemPosition() >= moreEventViewModel.eventInfoList.size - 1 && !moreEventViewModel.isMoreLock) {
                // Returns without locking, so a later scroll retries once the device is connected.
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MoreEventActivity)) {
                    return
                }
                moreEventViewModel.setIsMoreLock(true)
                // The offset advances by one page, for example from 0 to 20 with a limit of 20.
                moreEventViewModel.setOffset(moreEventViewModel.offset + moreEventViewModel.limit)
                moreEventViewModel.getEvents(
                    1,
                    moreEventViewModel.offset,
                    moreEventViewModel.limit
                )
            }
        }
    }

    internal fun onEventList(list: List<Event>) {
        // An offset of 0 means the first page, so the old list is cleared with null before the new
        // items are set.
        if (moreEventViewModel.offset == 0) {
            moreEventViewModel.setEventInfoList(null)
        }
        moreEventViewModel.setEventInfoList(list)
        moreEventViewModel.setIsMoreLock(false)
        notifyDataSetChanged()
    }

    private fun eventClick(event: Event) {
        loading = BFAlertDialogUtils.createLoading(this)
        loading?.show()
        moreEventViewModel.getInfoApp(event)
    }

    internal fun handleEventLink(event: Event) {
        loading?.dismiss()

        // A null link type is treated like type 0 and opens the event page built from the stored
        // home URL and the event's idx.
        if (event.linkType == null) {
            BFSchemeUtils.handleScheme(this, UserPreference.getHomeUrl(this) + "/events/" + event.idx);
        } else {
            // Link types other than 0 and 1 open nothing, although the loading dialog has already
            // been dismissed.
            when (event.linkType) {
                0 -> BFSchemeUtils.handleScheme(
                    this,
                    UserPreference.getHomeUrl(this) + "/events/" + event.idx
                )
                // Type 1 opens the event's own linkUrl as given.
                1 -> BFSchemeUtils.handleScheme(this, "" + event.linkUrl)
            }
        }
    }

    /**
     * Redraws every row, because the new items are only added to the list and the adapter is never
     * told which ones changed.
     */
    private fun notifyDataSetChanged() {
        binding.eventRecyclerview.adapter?.notifyDataSetChanged()
    }


    override fun onLoggedOut() { //로그아웃시 로딩 제거
        loading?.dismiss()
    }

    override fun onLogined() { //로그인시 로딩 제거
        loading?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loading != null) {
            loading?.dismiss()
        }
        // Matches the registration in onCreate, so no callbacks reach this activity after it is
        // destroyed.
        BFLoginAndLogoutObservable.unregisterObserver(this@MoreEventActivity)
    }


}
