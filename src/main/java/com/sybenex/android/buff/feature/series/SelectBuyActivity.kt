/*
 * Lets the user pick several episodes of one series from a list and start a multi-episode rental
 * or purchase. Intent extras seed SelectBuyViewModel, then refreshLoadData requests the episode
 * list and coin balance. The flows collected in setObservers push the results back into the view
 * model's lists and the adapter. Selection lives in two parallel lists, episodeList and
 * selectedList, which share indices; the adapter callbacks, the drag-select touch listener and the
 * click handlers change selectedList in place and then redraw. A rental or buy tap posts an order
 * check, a success opens SelectBuyCheckActivity, and that screen's result code decides whether
 * this screen closes, reloads or passes the bought episode back to its caller.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.SelectBuyInfo
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.enums.SelectBuyOrderType
import com.sybenex.android.buff.core.model.enums.SelectBuyReturnType
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.ui.adapter.SelectBuyEpisodeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.ActivitySelectBuyBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectBuyActivity :
    BaseActivity() {

    private val TAG = "SelectBuyActivity"

    lateinit var binding: ActivitySelectBuyBinding

    /**
     * Billing checks, coin-charge pages and the shared error flows come from buyViewModel, while
     * the episode list, selection flags, sort and filter state live in selectBuyViewModel.
     */
    val buyViewModel: BuyViewModel by viewModels()
    val selectBuyViewModel: SelectBuyViewModel by viewModels()

    /**
     * Enabled from construction, so system back never finishes the screen directly; it goes
     * through the same close dialog as the appbar close button. It takes effect once setOnClick
     * registers it with the dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d(TAG, "handleOnBackPressed: ")
            showSelectBuyCloseDialog()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires. Any result code that matches none of the four
     * branches below leaves this screen open and unchanged.
     */
    private val selectBuyCheckActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 결과를 받을 곳
        when (result.resultCode) {
            SelectBuyReturnType.Exit.value -> {
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }

            // Copies the bought episode index, promo flag and promo message to this screen's
            // caller. If the check screen returned no data, the caller gets an empty intent and
            // falls back on its own defaults for those keys.
            SelectBuyReturnType.BuyComplete.value -> {
                val data = Intent()
                result.data?.let {
                    data.putExtra("episodeIdx", it.getIntExtra("episodeIdx", -1))
                    data.putExtra("isPromoPopup", it.getBooleanExtra("isPromoPopup", false))
                    data.putExtra("promoPopupMsg", it.getStringExtra("promoPopupMsg"))
                }
                setResult(10, data)
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }

            // Stays open and reloads both the episode list and the coin balance.
            SelectBuyReturnType.CloseInvalidate.value -> {
                refreshLoadData()
            }

            // Closes this screen as well, reporting 102 to its own caller.
            SelectBuyReturnType.AllCloseInvalidate.value -> {
                setResult(102)
                finish()
                overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
            }
        }
    }
    /**
     * Order matters here. Binding must exist before anything touches views. setIntentData must run
     * before refreshLoadData and setBuyRentalButton, because they read seriesIdx, sortType,
     * totalCount, isRental and isBuy. The loading dialog must exist before the observers or the
     * order check can show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_buy)
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        setIntentData()
        refreshLoadData()
        setBuyRentalButton()
        initHeader()
        initBaseAppbar()
        initRecyclerview()
        setOnTouch()
        setOnClick()
        setObservers()
    }

    /**
     * A missing seriesIdx becomes 0. A missing totalCount becomes 10, which also serves as the
     * load limit. A missing sortType becomes 1, which initHeader treats as first-episode order.
     */
    private fun setIntentData() {
        selectBuyViewModel.setSeriesIdx(intent.getIntExtra("seriesIdx", 0))
        // API 33 added the typed getParcelableExtra; older releases only have the untyped,
        // deprecated form, so the result is cast. Either way the ticket may be null.
        val ticket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("ticket", Ticket::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("ticket") as Ticket?
        }
        selectBuyViewModel.ticket = ticket
        selectBuyViewModel.totalCount = intent.getIntExtra("totalCount", 10)
        selectBuyViewModel.setIsRental(intent.getBooleanExtra("isRental", false))
        selectBuyViewModel.setIsBuy(intent.getBooleanExtra("isBuy", false))
        selectBuyViewModel.sortType = intent.getIntExtra("sortType", 1)
        selectBuyViewModel.seriesTypeName = intent.getStringExtra("seriesTypeName") ?: ""
        selectBuyViewModel.seriesTitle = intent.getStringExtra("seriesTitle") ?: ""
    }

    /**
     * This code only makes the buttons visible and never hides them, so their hidden state comes
     * from the layout. The click listeners are attached whether or not a button is shown.
     */
    private fun setBuyRentalButton() {
        if (selectBuyViewModel.isRental) {
            binding.selectBuyRentalButton.visibility = View.VISIBLE
        }

        if (selectBuyViewModel.isBuy) {
            binding.selectBuyBuyButton.visibility = View.VISIBLE
        }

        binding.selectBuyRentalButton.setOnSingleClickListener(this) {
            orderMultipleCheck(SelectBuyOrderType.Rental.value)
        }
        binding.selectBuyBuyButton.setOnSingleClickListener(this) {
            orderMultipleCheck(SelectBuyOrderType.Buy.value)
        }
    }

    /**
     * Pairs the two parallel lists by index. For example, episodes [101, 102, 103] with flags
     * [true, false, true] give [101, 103]. This relies on selectedList having an entry for every
     * index of episodeList, which showEpisodeList keeps.
     */
    private fun orderMultipleCheck(orderType: Int) {
        Log.d(TAG, "orderMultipleCheck: ")
        val episodeIdxList = selectBuyViewModel.episodeList
            .filterIndexed { index, _ ->
                selectBuyViewModel.selectedList[index]
            }
            .map {
                it.episodeIdx
            }

        // With nothing selected, the user gets a prompt and no request is sent.
        if (episodeIdxList.isEmpty()) {
            BFAlertDialogUtils.show(
                this,
                null,
                "구매할 화차를 선택해주세요",
                "확인",
                null,
            )
            return
        }

        // The dialog is dismissed either by onCheckSelectBuyData on success or by the first
        // callback in errorEvent on an API error.
        loadingDialog?.show()

        // The map log and the request go out only when a series index is set. The log uses the
        // first label for orderType 1 and the second label for any other type.
        selectBuyViewModel.seriesIdx?.let { seriesIdx ->
            BFMapLog.sendMapLog(
                this,
                "선택구매",
                "작품홈",
                if (orderType == 1) {
                    "소장_$seriesIdx"
                } else {
                    "대여_$seriesIdx"
                },
            )

            // The answer arrives on orderMultipleCheckData, collected in setObservers.
            selectBuyViewModel.postOrderMultipleCheck(orderType, seriesIdx, episodeIdxList)
        }
    }

    private fun initBaseAppbar() {
        binding.selectBuyBaseAppbar.bfTitleTextview.text = getString(R.string.str_select_buy_appbar_title)
        // INVISIBLE rather than GONE keeps the back arrow's space, so the title stays where the
        // layout puts it.
        binding.selectBuyBaseAppbar.bfPrevBtn.visibility = View.INVISIBLE
        binding.selectBuyBaseAppbar.closeButtonLayout.visibility = View.VISIBLE
        binding.selectBuyBaseAppbar.closeButtonLayout.setOnClickListener {
            showSelectBuyCloseDialog()
        }
    }

    /**
     * The adapter gets the view model's own list instances, so later in-place edits to episodeList
     * and selectedList show up after notifyDataSetChanged. The sort and read-filter flags are read
     * only once here; later changes reach the adapter through updateSortType and updateReadSwitch.
     */
    private fun initRecyclerview() {
        binding.selectBuyEpisodeRecyclerview.layoutManager = LinearLayoutManager(this@SelectBuyActivity)
        val selectBuyEpisodeAdapter = SelectBuyEpisodeAdapter(
            selectBuyViewModel.episodeList,
            selectBuyViewModel.selectedList,
            selectBuyViewModel.ticket,
            selectBuyViewModel.sortType == 2,
            selectBuyViewModel.filterType == 1,
            selectBuyViewModel.totalCount,
            {
                onClickAllSelectItem(it)
            },
            { onSelectCountChanged(it) },
            { onReadSwitchChanged(it) },
            { onSortTypeChanged(it) },
            {
                onClickEpisodeItem(it)
            },
            {
                // The label string is passed through as-is. The outcome returns through
                // billingCheckFlow or notBillingCheckTimeFlow, and loading state through
                // showLoadingFlow.
                buyViewModel.getInfoForBillingCheck("선택구매")
            },
            {
                showApiErrorPopup(
                    title = "네트워크 연결 실패",
                    message = "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                )
            },
        )
        // setHasStableIds throws once the adapter has observers, so it must come before the
        // adapter is attached below.
        selectBuyEpisodeAdapter.setHasStableIds(true)
        binding.selectBuyEpisodeRecyclerview.adapter = selectBuyEpisodeAdapter
    }

    /**
     * The three locals are captured by the anonymous touch listener and shared between its
     * intercept and touch callbacks. selectState holds the value a drag writes into every row it
     * crosses.
     */
    private fun setOnTouch() {
        var isLongClick = false
        var startPosition = -1
        var selectState = false
        // View.setOnScrollChangeListener exists only from API 23, so older devices never show the
        // fixed header from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Show the fixed header once the list header has scrolled out of view
            binding.selectBuyEpisodeRecyclerview.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    (binding.selectBuyEpisodeRecyclerview.layoutManager as LinearLayoutManager).findViewByPosition(0)?.let {
                        if (binding.selectBuyEpisodeRecyclerview.computeVerticalScrollOffset() >= it.height - BFLayoutUtils.dpToPx(
                                this@SelectBuyActivity,
                                50f,
                            )
                        ) {
                            // Visibility is rewritten only when it actually changes, since this
                            // runs on every scroll step.
                            if (binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility != View.VISIBLE) {
                                binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility = View.VISIBLE
                                binding.selectBuyEpisodeHeaderFixedLayoutDividerView.visibility = View.VISIBLE
                            }
                        } else {
                            if (binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility != View.INVISIBLE) {
                                binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility = View.INVISIBLE
                                binding.selectBuyEpisodeHeaderFixedLayoutDividerView.visibility = View.INVISIBLE
                            }
                        }
                    } ?: run {
                        if (binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility != View.VISIBLE) {
                            binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.visibility = View.VISIBLE
                            binding.selectBuyEpisodeHeaderFixedLayoutDividerView.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }

        // Long press on an episode, then drag to apply the same selection to the episodes passed over
        val changedPositions = mutableListOf<Int>()
        var lastPosition = -1
        // Once a long press is detected, returning true from onInterceptTouchEvent sends the rest
        // of the gesture to onTouchEvent, and the rows no longer receive it.
        binding.selectBuyEpisodeRecyclerview.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val position = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                when (e.actionMasked) {
                    // Each new gesture starts with a clean drag state.
                    MotionEvent.ACTION_DOWN -> {
                        isLongClick = false
                        startPosition = position
                        lastPosition = -1
                        changedPositions.clear()
                    }

                    // The long press is detected only on a MOVE event. The finger must still be on
                    // the starting row, and the long-press timeout must have passed since
                    // ACTION_DOWN. A finger held perfectly still produces no MOVE events, so it
                    // never starts a drag here.
                    MotionEvent.ACTION_MOVE -> {
                        if (!isLongClick && position == startPosition &&
                            position in selectBuyViewModel.selectedList.indices &&
                            e.eventTime - e.downTime >= ViewConfiguration.getLongPressTimeout()
                        ) {
                            isLongClick = true
                            // The drag applies the opposite of the starting row's current flag.
                            // Starting on an unselected row selects everything crossed; starting
                            // on a selected row clears it. The starting row itself is flipped on
                            // the next MOVE, because changedPositions is still empty and
                            // lastPosition is -1.
                            selectState = !selectBuyViewModel.selectedList[position]
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isLongClick = false
                    }
                }
                return isLongClick
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_MOVE -> {
                        val position = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                        // Each row changes at most once per gesture, so dragging back over a row
                        // does not flip it again. lastPosition skips repeated MOVE events over the
                        // same row, and off-list or gap positions are ignored.
                        if (position != lastPosition &&
                            position in selectBuyViewModel.selectedList.indices &&
                            !changedPositions.contains(position)
                        ) {
                            lastPosition = position
                            changedPositions.add(position)
                            selectBuyViewModel.selectedList[position] = selectState
                            onSelectCountChanged(selectBuyViewModel.selectedList.count { it })
                            // The whole list is redrawn after each row changes, because only
                            // selectedList was edited.
                            rv.adapter?.notifyDataSetChanged()
                        }
                    }

                    // Clearing the state here means the next gesture must wait for a new long
                    // press.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isLongClick = false
                        startPosition = -1
                        lastPosition = -1
                        changedPositions.clear()
                    }
                }
            }

            // Requests to stop intercepting are ignored, so an active drag keeps the events.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    private fun setOnClick() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The listener consumes the long click on the list view itself and only logs it. Drag
        // selection is handled by the item touch listener instead.
        binding.selectBuyEpisodeRecyclerview.setOnLongClickListener {
            Log.e("#TOUCH", "LONG CLICK")
            true
        }
        binding.selectBuyUsingEpisodeHideSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                // While offline the switch is put back to its previous position and nothing is
                // reloaded. CompoundButton does not re-deliver a change made from inside its own
                // listener, so this does not recurse.
                buttonView.isChecked = !isChecked
                showApiErrorPopup(
                    title = "네트워크 연결 실패",
                    message = "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                )
                return@setOnCheckedChangeListener
            }
            // When online, the adapter is told the new state, and onReadSwitchChanged sets
            // filterType and reloads the list.
            when (binding.selectBuyEpisodeRecyclerview.adapter) {
                is SelectBuyEpisodeAdapter -> {
                    (binding.selectBuyEpisodeRecyclerview.adapter as SelectBuyEpisodeAdapter).updateReadSwitch(isChecked)
                    onReadSwitchChanged(isChecked)
                }
            }
        }
        binding.selectBuyEpisodeSortTypeLayoutConstraintlayout.setOnClickListener {
            if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                showApiErrorPopup(
                    title = "네트워크 연결 실패",
                    message = "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                )
                return@setOnClickListener
            }
            when (binding.selectBuyEpisodeRecyclerview.adapter) {
                is SelectBuyEpisodeAdapter -> {
                    (binding.selectBuyEpisodeRecyclerview.adapter as SelectBuyEpisodeAdapter).updateSortType(selectBuyViewModel.sortType != 2)
                    onSortTypeChanged(selectBuyViewModel.sortType != 2)
                }
            }
        }
        binding.selectBuyAllCheckboxLayoutConstraintlayout.setOnClickListener {
            // Passes true unless every row is already selected. With 3 of 5 selected, all get
            // selected; with 5 of 5, all get cleared. An empty list compares 0 with 0 and passes
            // false.
            onClickAllSelectItem(
                selectBuyViewModel.selectedList.filter { it }
                    .size != selectBuyViewModel.selectedList.size,
            )
        }
    }

    private fun initHeader() {
        // Until showEpisodeList runs, the count shown is totalCount from the intent; after that it
        // is the loaded list size.
        binding.selectBuySeriesCountTextview.text = getString(R.string.str_select_buy_header_total_count, BFUtils.getNumberComma(selectBuyViewModel.totalCount))
        if (selectBuyViewModel.sortType == 1) {
            binding.selectBuyEpisodeSortingButtonTextview.text = getString(R.string.str_select_buy_header_sort_first)
        } else {
            binding.selectBuyEpisodeSortingButtonTextview.text = getString(R.string.str_select_buy_header_sort_recent)
        }
        // The fixed header sits over the list and consumes every touch, so touches on it never
        // reach the rows underneath.
        binding.selectBuyEpisodeHeaderFixedLayoutConstraintlayout.setOnTouchListener { _, _ -> true }
    }

    private fun setObservers() {
        busObservers()
        // launchWhenStarted suspends these collectors while the activity is below STARTED. The
        // notBillingCheckTimeFlow collector and busObservers use plain launch and keep collecting
        // in the background until destroy.
        lifecycleScope.launchWhenStarted {
            selectBuyViewModel.selectBuyInfo.collect(SelectBuyInfoObserver(this@SelectBuyActivity))
        }

        lifecycleScope.launchWhenStarted {
            // A success with a null result, and any BFResult other than Success or BFApiError, is
            // ignored.
            selectBuyViewModel.multipleOrderEpisodeList.collect { result ->
                when (result) {
                    is BFResult.Success -> result.data.result?.let { showEpisodeList(it) }
                    is BFResult.BFApiError -> errorEvent(result.code)
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The check screen opens with the order type code returned by the server, not the type
            // requested in orderMultipleCheck.
            selectBuyViewModel.orderMultipleCheckData.collect { result ->
                when (result) {
                    is BFResult.Success -> result.data.result?.let { onCheckSelectBuyData(it.multipleOrder.orderType.code) }
                    is BFResult.BFApiError -> errorEvent(result.code)
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            selectBuyViewModel.coinBalanceItem.collect(CoinBalanceObserver(this@SelectBuyActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect {
                if (it) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect {
                showBillingCheckPopup(this@SelectBuyActivity, it)
            }
        }
        lifecycleScope.launch {
            buyViewModel.notBillingCheckTimeFlow.collect {
                loadingDialog?.dismiss()
                SelectBuyNotBillingCheckCollector(this@SelectBuyActivity).emit(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect {
                showBFApiErrorPopup(this@SelectBuyActivity, message = it)
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(SelectBuyLogoutCollector(this@SelectBuyActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect {
                loadingDialog?.dismiss()
                ChargeUrlObserver(this@SelectBuyActivity).emit(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            // The list holds code, title and message at indices 0 to 2. A missing or non-numeric
            // code becomes -1, which falls into the generic branch of showBFApiErrorPopup. For
            // example, ["300004"] shows that code's fixed message.
            buyViewModel.bfApiErrorFlow.collect {
                showBFApiErrorPopup(
                    this@SelectBuyActivity,
                    it.getOrNull(0)?.toIntOrNull() ?: -1,
                    it.getOrNull(1),
                    it.getOrNull(2),
                )
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect {
                showApiErrorPopup(
                    title = "네트워크 연결 실패",
                    message = "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                )
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect {
                finish()
            }
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect {
                finish()
            }
        }
    }

    private fun busObservers() {
        lifecycleScope.launch {
            // A CoinRefresh posted anywhere on the bus reloads the balance. This collector runs
            // until the activity is destroyed.
            EventBus.subscribe<CoinRefresh>().collect {
                selectBuyViewModel.getCoinBalance()
            }
        }
    }

    fun errorEvent(code: Int) {
        // The first callback clears the loading dialog. The second receives the error code as a
        // string, and only the codes listed below change the screen; any other code gets only what
        // selectBuyErrorEvent itself does.
        BFError.selectBuyErrorEvent(
            this,
            code,
            { loadingDialog?.dismiss() },
            {
                when (it) {
                    "1200002", "1200018" -> {
                        // The current intent is kept before finish so the restarted screen
                        // receives the same extras.
                        val intent = intent
                        finish()
                        startActivity(intent)
                    }

                    "1200006", "1200015", "1200017", "1200019" -> {
                        // These codes close the screen with the same result codes that
                        // SelectBuyCheckActivity sends back to this screen.
                        setResult(SelectBuyReturnType.AllCloseInvalidate.value)
                        finish()
                    }

                    "1200016" -> {
                        setResult(SelectBuyReturnType.CloseInvalidate.value)
                        finish()
                    }
                }
            },
        )
    }

    /**
     * The episode list is rebuilt from the current selection at launch time, in the same way as
     * orderMultipleCheck.
     */
    private fun openSelectBuyCheckActivity(orderType: Int) {
        val intent = Intent(this, SelectBuyCheckActivity::class.java)
        intent.apply {
            putExtra("orderType", orderType)
            putExtra("seriesIdx", selectBuyViewModel.seriesIdx)
            putIntegerArrayListExtra(
                "episodeIdxs",
                ArrayList(
                    selectBuyViewModel.episodeList
                        .filterIndexed { index, _ ->
                            selectBuyViewModel.selectedList[index]
                        }
                        .map {
                            it.episodeIdx
                        },
                ),
            )
        }
        selectBuyCheckActivityResult.launch(intent)
    }

    fun showEpisodeList(episodeItem: MultipleOrderEpisode) {
        // Keeps the selection across a reload by episode index rather than by position. For
        // example, with 102 selected in [101, 102, 103] and a new order [103, 102, 101], the flags
        // become [false, true, false]. Episodes that the new filter drops lose their selection.
        // Because -1 marks an unselected row, an episode whose index is -1 would not stay
        // selected.
        val beforeEpisodeIdx = selectBuyViewModel.selectedList.mapIndexed { index, _ ->
            if (selectBuyViewModel.selectedList[index]) {
                selectBuyViewModel.episodeList[index].episodeIdx
            } else {
                -1
            }
        }.filter { it != -1 }
        // Both lists are cleared and refilled in place, so the adapter's references to them stay
        // valid.
        selectBuyViewModel.episodeList.clear()
        selectBuyViewModel.episodeList.addAll(episodeItem.multipleOrderEpisode)
        selectBuyViewModel.selectedList.clear()
        selectBuyViewModel.selectedList.addAll(selectBuyViewModel.episodeList.map {
            beforeEpisodeIdx.contains(it.episodeIdx)
        })
        val selectedEpisode = selectBuyViewModel.selectedList.count { it }
        onSelectCountChanged(selectedEpisode)
        binding.selectBuySeriesCountTextview.text = getString(R.string.str_select_buy_header_total_count, BFUtils.getNumberComma(selectBuyViewModel.episodeList.size))
        binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
    }

    fun showSelectBuyInfo(item: SelectBuyInfo) {
        // Both this and onSubscribeCoinBalance forward only when the attached adapter is a
        // SelectBuyEpisodeAdapter.
        when (binding.selectBuyEpisodeRecyclerview.adapter) {
            is SelectBuyEpisodeAdapter -> {
                (binding.selectBuyEpisodeRecyclerview.adapter as SelectBuyEpisodeAdapter).updateSelectBuyInfo(item)
            }
        }
    }

    fun onSubscribeCoinBalance(coin: Int) {
        when (binding.selectBuyEpisodeRecyclerview.adapter) {
            is SelectBuyEpisodeAdapter -> {
                (binding.selectBuyEpisodeRecyclerview.adapter as SelectBuyEpisodeAdapter).updateCoinBalance(coin)
            }
        }
    }

    private fun onClickAllSelectItem(state: Boolean) {
        // Every flag is overwritten in place and the whole list is redrawn.
        for (index in selectBuyViewModel.selectedList.indices) {
            selectBuyViewModel.selectedList[index] = state
        }

        binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
    }

    private fun onSelectCountChanged(count: Int) {
        // The footer text recounts selectedList itself; the count argument is used only for the
        // all-select checkbox. An empty list never shows the checkbox as selected, because size 0
        // fails the second test.
        binding.selectBuySelectEpisodeCountTextview.text =
            getString(R.string.str_select_buy_footer_total_episode_count, selectBuyViewModel.selectedList.count { it })

        if (count == selectBuyViewModel.episodeList.size && selectBuyViewModel.episodeList.size > 0) {
            binding.selectBuyAllCheckboxImageview.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_checkbox_s_select))
        } else {
            binding.selectBuyAllCheckboxImageview.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_checkbox_s_default))
        }
    }

    private fun onReadSwitchChanged(isRead: Boolean) {
        if (isRead) {
            // filterType 1 means the read-episode switch is on, matching the flag handed to the
            // adapter at creation.
            selectBuyViewModel.filterType = 1
        } else {
            selectBuyViewModel.filterType = 0
        }

        // The switch is set only when it differs, because its own listener also calls this method.
        if (binding.selectBuyUsingEpisodeHideSwitch.isChecked != isRead) {
            binding.selectBuyUsingEpisodeHideSwitch.isChecked = isRead
        }

        // totalCount is used as the load limit for every reload, so the list never asks for more
        // rows than that count.
        selectBuyViewModel.seriesIdx?.let {
            selectBuyViewModel.loadData(
                seriesIdx = it,
                sortType = selectBuyViewModel.sortType,
                filterType = selectBuyViewModel.filterType,
                limit = selectBuyViewModel.totalCount,
            )
        }
    }

    private fun onSortTypeChanged(isFirst: Boolean) {
        // isFirst true switches to sortType 2 and shows the recent-order label; false switches to
        // sortType 1.
        if (isFirst) {
            selectBuyViewModel.sortType = 2
            binding.selectBuyEpisodeSortingButtonTextview.text = getString(R.string.str_select_buy_header_sort_recent)
        } else {
            selectBuyViewModel.sortType = 1
            binding.selectBuyEpisodeSortingButtonTextview.text = getString(R.string.str_select_buy_header_sort_first)
        }
        selectBuyViewModel.seriesIdx?.let {
            selectBuyViewModel.loadData(
                seriesIdx = it,
                sortType = selectBuyViewModel.sortType,
                filterType = selectBuyViewModel.filterType,
                limit = selectBuyViewModel.totalCount,
            )
        }
    }

    fun onCheckSelectBuyData(orderType: Int) {
        // This is the success half of the loading dialog shown in orderMultipleCheck.
        loadingDialog?.dismiss()
        openSelectBuyCheckActivity(orderType)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the check screen. An unset seriesIdx is
        // logged as the text "null".
        BFGALog.sendGAHomeSelectBuyLog(this, selectBuyViewModel.seriesTypeName, selectBuyViewModel.seriesTitle, selectBuyViewModel.seriesIdx.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and dropped so it cannot outlive the destroyed window.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showSelectBuyCloseDialog() {
        // Confirmation is asked only when at least one episode is selected; otherwise the screen
        // closes immediately with the same slide-down animation.
        if (selectBuyViewModel.selectedList.count { it } > 0) {
            BFAlertDialogUtils.show(
                this@SelectBuyActivity,
                null,
                getString(R.string.str_select_buy_check_exit_info),
                getString(R.string.str_common_button_confirm),
                getString(R.string.str_common_button_cancel),
                object :
                    BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
                        return super.onClickOk(dialog, which)
                    }
                },
            )
        } else {
            finish()
            overridePendingTransition(R.anim.slide_nothing, R.anim.slide_to_bottom)
        }
    }

    private fun onClickEpisodeItem(position: Int) {
        // position comes from the adapter and must be a valid index into selectedList.
        selectBuyViewModel.selectedList[position] = !selectBuyViewModel.selectedList[position]
        binding.selectBuyEpisodeRecyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * The coin balance reloads even when no series index is set; the list reloads only when one
     * is.
     */
    private fun refreshLoadData() {
        selectBuyViewModel.seriesIdx?.let {
            selectBuyViewModel.loadData(
                seriesIdx = it,
                sortType = selectBuyViewModel.sortType,
                filterType = selectBuyViewModel.filterType,
                limit = selectBuyViewModel.totalCount,
            )
        }
        selectBuyViewModel.getCoinBalance()
    }

    internal fun showBFApiErrorPopup(
        context: Context,
        code: Int = -1,
        title: String? = null,
        message: String? = null,
    ) {
        // The 300004 and 300010 codes have fixed popups and ignore title and message. Every other
        // code shows the given message, or, without one, text looked up by code.
        when (code) {
            300004 -> {
                BFAlertDialogUtils.show(
                    context,
                    null,
                    getString(R.string.str_select_buy_check_error_300004),
                    getString(R.string.str_common_button_confirm),
                    object : BFAlertDialogUtils.OnBFDialogListener {},
                )
            }
            300010 -> {
                // Both callbacks are empty, so the popup only informs the user.
                BFAlertDialogUtils.showLoginFreePopup(this@SelectBuyActivity, object : BFAlertDialogUtils.OnLoginFreeListener {
                    override fun onClickOk() {}
                    override fun onClickCancel() {}
                })
            }

            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(
                        context,
                        title ?: null,
                        message,
                        resources.getString(R.string.str_common_button_confirm),
                        object : BFAlertDialogUtils.OnBFDialogListener {},
                    )
                } else {
                    // The stored entry is read by index: index 1 is a ready message and index 0 is
                    // inserted into a format string. For example, an empty index 1 with text at
                    // index 0 shows that text inside str_unknown_message_format. When both are
                    // empty, a generic message is shown. The lookup result must have at least two
                    // entries.
                    val customizeTitle = BFError.getCustomizeMessagePreference(
                        this@SelectBuyActivity,
                        code.toString(),
                    )

                    val msg = if (customizeTitle[1].isNullOrEmpty()) {
                        if (customizeTitle[0].isNullOrEmpty()) {
                            getString(R.string.str_unknown_message_empty)
                        } else {
                            getString(R.string.str_unknown_message_format, customizeTitle[0])
                        }
                    } else {
                        customizeTitle[1].toString()
                    }

                    BFAlertDialogUtils.show(
                        context,
                        null,
                        msg,
                        resources.getString(R.string.str_common_button_confirm),
                        object : BFAlertDialogUtils.OnBFDialogListener {},
                    )
                }
            }
        }
    }

    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val defaultMessage = getString(R.string.str_common_check_billing_message)
        val endDt = billingCheck.endDt?.let {
            getString(
                R.string.str_common_check_billing_date_format,
                BFDateUtils.parseByNoticeType(
                    context,
                    BFDateUtils.parse(context, it),
                ),
            )
        } ?: ""

        // The server message is used unless it is null, empty or the literal text "null", in which
        // case the default message is used.
        val message = if (!billingCheck.message.isNullOrEmpty() && (billingCheck.message != "null")) {
            billingCheck.message
        } else {
            defaultMessage
        }

        // The formatted end date is appended straight onto the message. When endDt is absent,
        // nothing is appended.
        BFAlertDialogUtils.show(
            context,
            "",
            message + endDt,
            getString(R.string.str_common_button_confirm),
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {},
        )
    }
}
