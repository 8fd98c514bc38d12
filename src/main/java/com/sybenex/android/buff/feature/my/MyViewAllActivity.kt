/*
 * Shows a paged, full-height list of either the user's purchased series or pinned series, chosen
 * by the "type" intent extra. onCreate picks the mode, builds the adapter over one backing list
 * and requests the first page. A scroll listener asks for further pages through requestPage. Each
 * view model result comes back tagged with the offset it was requested for, and onMyPins or
 * onMyBuys uses that offset to replace or append. OFFSET, totalCount and isMoreLock are shared by
 * the scroll listener, the result handlers and onApiError, while event bus subscriptions keep the
 * list in step with pin, alarm and purchase changes made elsewhere.
 */
package com.sybenex.android.buff.feature.my

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyBuysItem
import com.sybenex.android.buff.core.model.MyPinsItem
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.MyViewAllAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMyViewAllBinding
import com.sybenex.android.buff.eventbus.BuyEpisode
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.eventbus.SeriesPinNotification
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyViewAllActivity : Hilt_MyViewAllActivity(), OnLoginAndLogoutObserver {

    private lateinit var binding: ActivityMyViewAllBinding
    private val myViewAllViewModel: MyViewAllViewModel by viewModels()

    /**
     * Start index of the latest requested page. It grows by LIMIT for each scroll-triggered load,
     * so after two extra pages it is 40, and it goes back to 0 on a reload.
     */
    private var OFFSET = 0
    private var LIMIT = 20
    /**
     * Set when a next page is requested and cleared by every result and error handler, so a burst
     * of scroll callbacks sends one request.
     */
    private var isMoreLock = false
    /**
     * Server-reported total. While it is still 0, the scroll listener returns early, so no paging
     * happens before the first response arrives.
     */
    private var totalCount = 0

    private val pins: MutableList<MyPinsItem> = ArrayList()
    private val buys: MutableList<MyBuysItem> = ArrayList()

    /**
     * Set from the extra, which defaults to 0. If the extra matches neither view type, no title is
     * set, nothing is requested and no adapter or scroll listener is attached.
     */
    private var mType = -1

    private var mAdapter : MyViewAllAdapter ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_view_all)

        loadingDialog = BFAlertDialogUtils.createLoading(this)

        // Paired with the unregister call in onDestroy.
        BFLoginAndLogoutObservable.registerObserver(this)

        mType = intent.getIntExtra("type", 0)

        setObservers()

        if (mType == MyTabFragment.ViewAllType.Buys.type){
            binding.myViewAllBaseAppbar.bfTitleTextview.text = "구매한 작품"
            loadingDialog?.show()
            myViewAllViewModel.getMyBuys(OFFSET, LIMIT)

            // The buys adapter gets the purchase list with no pin or alarm callbacks. The size
            // lambda reads the live list on every scroll.
            mAdapter = MyViewAllAdapter(this, Glide.with(this), null, buys, null, null)
            initRecyclerView { buys.size }

        } else if (mType == MyTabFragment.ViewAllType.Pins.type){
            binding.myViewAllBaseAppbar.bfTitleTextview.text = "찜한 작품"
            loadingDialog?.show()
            myViewAllViewModel.getMyPins(OFFSET, LIMIT)

            // The adapter's pin and alarm actions are forwarded with their callbacks. The view
            // model hands each callback back with the result through seriesPin or
            // seriesNotification, where the collectors below invoke it.
            mAdapter = MyViewAllAdapter(
                this, Glide.with(this), pins, null,
                { seriesIdx, callback -> myViewAllViewModel.postSeriesNotification(seriesIdx, callback) },
                { seriesIdx, callback -> myViewAllViewModel.postSeriesPin(seriesIdx, callback) }
            )
            initRecyclerView { pins.size }
        }

        binding.myViewAllBaseAppbar.bfPrevBtn.setOnClickListener { finish() }

        busObservers()
    }

    private fun initRecyclerView(contentSize: () -> Int) {
        binding.myViewAllRecyclerview.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
            it.addOnScrollListener(object  : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val contentCount = contentSize()
                    val visibleCount = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                    // Stops paging once every item is loaded, and also while totalCount is still
                    // 0.
                    if(contentCount >= totalCount) return

                    val offset = 5
                    // Example: with 20 items, a total of 57 and a last fully visible position of
                    // 15, the check 15 >= 15 passes, OFFSET moves from 0 to 20 and the next page
                    // is requested.
                    if (visibleCount >= contentCount - offset && !isMoreLock) {

                        // When offline, the listener returns before locking or advancing, so a
                        // later scroll tries again.
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyViewAllActivity)) {
                            return
                        }
                        isMoreLock = true
                        // OFFSET is advanced before the request, so the result's offset equals
                        // OFFSET. This lets onApiError roll it back.
                        OFFSET += LIMIT
                        requestPage()
                    }
                }
            })
        }
    }

    /**
     * Re-requests from the current OFFSET without resetting it. onLogined relies on this to reload
     * the page it was on.
     */
    private fun requestPage() {
        if (mType == MyTabFragment.ViewAllType.Buys.type) {
            myViewAllViewModel.getMyBuys(OFFSET, LIMIT)
        } else if (mType == MyTabFragment.ViewAllType.Pins.type) {
            myViewAllViewModel.getMyPins(OFFSET, LIMIT)
        }
    }

    private fun setObservers() {
        lifecycleScope.launch {
            // Each emission pairs the requested offset with its result, and Loading is ignored.
            myViewAllViewModel.myPinItems.collect { (offset, result) ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> onMyPins(offset, result.data)
                    else -> onApiError(offset, result)
                }
            }
        }
        lifecycleScope.launch {
            myViewAllViewModel.myBuyItems.collect { (offset, result) ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> onMyBuys(offset, result.data)
                    else -> onApiError(offset, result)
                }
            }
        }
        lifecycleScope.launch {
            myViewAllViewModel.seriesPin.collect { (callback, result) ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // A success with no result body is dropped without calling the adapter's
                        // callback.
                        val isPin = result.data.result?.isPin ?: return@collect
                        callback(isPin)
                    }
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
        lifecycleScope.launch {
            myViewAllViewModel.seriesNotification.collect { (callback, result) ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        val isNeedPush = result.data.result?.isNeedPush ?: return@collect
                        callback(isNeedPush)
                        // Turning a series' alarm on offers the device push settings guide
                        if (isNeedPush) {
                            // The device token is encrypted before being sent. If encryption
                            // yields null, no update is posted.
                            BFPushUtils.showPushSettingGuidePopup(this@MyViewAllActivity) { deviceToken, pushActive, pushType ->
                                BFUtils.getBFEncryptAESCBC(this@MyViewAllActivity, deviceToken)?.let {
                                    myViewAllViewModel.postUpdatePushDevice(it, pushActive, pushType)
                                }
                            }
                        }
                    }
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
        lifecycleScope.launch {
            myViewAllViewModel.updatePushDevice.collect { result ->
                when (result) {
                    is BFResult.Loading -> {}
                    // The guide turned interest push on: kept, so it isn't offered again.
                    is BFResult.Success -> UserPreference.setInterestToonPushActive(this@MyViewAllActivity, "1")
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
    }

    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.subscribe<SeriesPin>().collect { event ->
                if (mType != MyTabFragment.ViewAllType.Pins.type) return@collect

                pins.find { it.seriesIdx == event.seriesIdx }?.apply {
                    isPin = event.isPin

                    if (event.isPin)
                        needPush = 1
                    else
                        needPush = 0
                }?.let {
                    // The fallback below runs when find returns null. It also runs when the
                    // adapter is null, because let then yields null.
                    binding.myViewAllRecyclerview.adapter?.notifyDataSetChanged()
                } ?: run {
                    // 목록에 없거나 갱신하지 못하면 처음부터 다시 불러온다
                    OFFSET = 0
                    // The reload restarts at offset 0, so onMyPins clears the list before adding.
                    myViewAllViewModel.getMyPins(OFFSET, LIMIT)
                }
            }
        }
        lifecycleScope.launch {
            EventBus.subscribe<SeriesPinNotification>().collect { event ->
                if (mType != MyTabFragment.ViewAllType.Pins.type) return@collect

                // Maps the event's boolean onto the 1/0 flag the item stores.
                val isNeedPush = if (event.isPush) 1 else 0

                // Unlike SeriesPin, an unknown series is ignored here instead of triggering a
                // reload.
                pins.find { it.seriesIdx == event.seriesIdx }?.apply { this.needPush = isNeedPush } ?: return@collect
                binding.myViewAllRecyclerview.adapter?.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            EventBus.subscribe<BuyEpisode>().collect { event ->
                if (mType != MyTabFragment.ViewAllType.Buys.type) return@collect

                buys.find { it.seriesIdx == event.seriesIdx }?.apply {
                    // Order type 1 counts a purchase and 2 counts a rental. Any other type changes
                    // nothing but still refreshes the list.
                    when (event.orderType) {
                        1 -> buyCount += 1
                        2 -> rentalCount += 1
                    }
                }?.let {
                    binding.myViewAllRecyclerview.adapter?.notifyDataSetChanged()
                } ?: run {
                    OFFSET = 0
                    // Same reload as for pins. OFFSET is reset first, so the result's offset of 0
                    // triggers a replace.
                    myViewAllViewModel.getMyBuys(0, LIMIT)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (mType == MyTabFragment.ViewAllType.Buys.type){
            // Sends an analytics screen event on every resume, not just the first.
            BFGALog.sendGAMyLog(this, "작품_구매한 작품")
        } else if (mType == MyTabFragment.ViewAllType.Pins.type){
            BFGALog.sendGAMyLog(this, "작품_찜한 작품")
        }
    }

    private fun onApiError(offset: Int, result: BFResult<*>) {
        // A failed next page is asked again on the next scroll.
        if (offset == OFFSET && offset > 0) OFFSET -= LIMIT
        loadingDialog?.dismiss()
        isMoreLock = false
        baseViewModel.apiResultError(result)
    }

    private fun onMyPins(offset: Int, list: BFResponse<List<MyPinsItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        // totalCount is replaced only when the response carries page info. Otherwise the previous
        // total is kept.
        list.page?.totalCount?.let { totalCount = it }

        // Offset 0 means a first load or a reload, so the list is replaced rather than appended
        // to.
        if (offset == 0) pins.clear()

        list.result?.let {
            pins.addAll(it)
        }

        // Refreshes the whole list, because items may have been cleared as well as appended.
        binding.myViewAllRecyclerview.adapter?.notifyDataSetChanged()
    }

    private fun onMyBuys(offset: Int, list: BFResponse<List<MyBuysItem>>) {
        loadingDialog?.dismiss()
        isMoreLock = false

        list.page?.totalCount?.let { totalCount = it }

        // Same replace-or-append rule as for pins, keyed on offset 0.
        if (offset == 0) buys.clear()

        list.result?.let {
            buys.addAll(it)
        }

        binding.myViewAllRecyclerview.adapter?.notifyDataSetChanged()
    }

    override fun onLoggedOut() {
        // Any logout closes this screen.
        finish()
    }

    override fun onLogined() {
        loadingDialog?.dismiss()
        // On login, any open loading dialog is closed, then shown again while the page at the
        // current OFFSET is requested.
        if (mType == MyTabFragment.ViewAllType.Buys.type || mType == MyTabFragment.ViewAllType.Pins.type) {
            loadingDialog?.show()
            requestPage()
        }
    }

    /**
     * Unregisters so logout no longer calls finish on this activity. The collectors end with the
     * lifecycle scope.
     */
    override fun onDestroy() {
        super.onDestroy()

        loadingDialog?.dismiss()

        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

}
