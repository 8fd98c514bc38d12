/*
 * Shows the home screen of one series, identified by the seriesIdx extra of the launching Intent,
 * as a RecyclerView list backed by SeriesHomeAdapter, with a toolbar and a quick-open button.
 * onCreate wires everything in a fixed order: result launchers, intent values, flow collectors,
 * the first load request, the adapter, scroll listeners and click handlers. Data arrives on flows
 * of SeriesHomeViewModel and BuyViewModel, each handed to a collector object built with this
 * activity, and lands in public methods such as showSeriesHome, showSeriesHomeEpisodes and
 * seriesHomeContinueButton. Every path that opens an episode first runs a purchase check
 * (beforeBuyPopup, openEpisodeWithBuyCheck), which leads either to openEpisode or to
 * buyViewModel.checkBuyProcess. seriesHomeList and episodeList are handed to the adapter once and
 * afterwards only cleared and refilled.
 */
package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFInAppReview
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import com.sybenex.android.buff.eventbus.EpisodeItem
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.eventbus.SeriesPinNotification
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt entry point for the series home screen. Through SeriesHomeAdapter.OnSeriesHomeListener it
 * receives episode, sort, ticket and select-buy clicks from the list, and through
 * OnLoginAndLogoutObserver it receives login and logout events, which reset paging and the quick
 * button and reload the page.
 */
@AndroidEntryPoint
class SeriesHomeActivity : Hilt_SeriesHomeActivity(),
    SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {
    /**
     * Scoped to this activity. It holds seriesIdx, offset, sortType, page, series, ticket and the
     * pin and popup flags, and methods here read and write these fields directly between load
     * requests.
     */
    internal val seriesViewModel: SeriesHomeViewModel by viewModels()
    /**
     * Carries the purchase and error flows collected in buyObservers and errorObservers, and runs
     * checkBuyProcess for paid episodes.
     */
    internal val buyViewModel: BuyViewModel by viewModels()

    /**
     * Lazy, so the review helper is only built the first time a user pins the series in
     * updateSeriesHomePin.
     */
    private val bfInAppReview by lazy { BFInAppReview((this)) }

    /**
     * Row kinds stored in seriesHomeList. showSeriesHome and showSeriesHomeTicket rebuild that
     * list from the header, buy-info and filter kinds.
     */
    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER,
    }

    /**
     * Public flag. This class only clears it, in showSeriesHomeEpisodes, once a page of episodes
     * has been merged into episodeList.
     */
    var isMoreLoad = true
    /**
     * Handed to the adapter in setAdapter and never reassigned afterwards. showSeriesHome and
     * showSeriesHomeTicket clear and refill it in place.
     */
    val seriesHomeList = ArrayList<SeriesHomeRowType>()
    /**
     * Given to the adapter in setAdapter. showSeriesHomeEpisodes replaces its contents on a first
     * page and appends for later pages. changedSeriesHomeEpisodeItem edits single entries in
     * place.
     */
    var episodeList = mutableListOf<EpisodesVO.Episode>()

    /**
     * Scroll anchor (adapter position and pixel top of the first visible row). onSortTypeChanged
     * records it, and setAdapter restores it and then sets both fields back to 0.
     */
    private var savePosition = 0
    private var saveTop = 0
    /**
     * Cursor into BFUtils.getReadEpisodeIdxList(). changedSeriesHomeEpisodeItem advances it, and
     * updateEpisodeInfoData resets it to 0 once it passes the end of that list.
     */
    var readEpisodeListCount = 0

    /**
     * Assigned first thing in onCreate. Every view access in this class goes through it, so
     * nothing may touch it before setContentView has run.
     */
    lateinit var binding: ActivitySeriesHomeBinding

    /**
     * Recomputed at the start of every onResume from BuffInfo's isUpdateAppInfo flag. When true,
     * onResume skips its own reload of the series data.
     */
    private var isForegroundState = false

    /**
     * Set when the quick button is tapped. openEpisodeViewer, checkEndSeries (when it refuses) and
     * endEpisodeAlert clear it again.
     */
    internal var isClickContinueButton = false
    /**
     * One-shot flag read by showPopup. While it is true, the next series load shows no popup and
     * clears it. It is set by SeriesInfo bus events, by result codes 10 and 100, and after the
     * viewer returns without a reload.
     */
    internal var isUpdateSeriesInfo = false

    /**
     * Alternates the type-1 popup. That popup is shown while the flag is false, and closing it
     * sets the flag. The next showPopup call then clears the flag without showing anything.
     */
    private var isMoveOnlyOne = false
    /**
     * Stops onShowInfoAppRetryPopup from stacking dialogs. Only the retry button clears it.
     */
    private var isRetryPopup = false
    /**
     * Becomes true after the first sendSeriesHomeLog. From then on, onResume re-sends the
     * analytics events and may reload the data.
     */
    private var isShowSeriesHome = false
    /**
     * True at creation and after login or logout. showSeriesHome builds the quick button only
     * while it is true, then clears it, so later reloads keep the current button.
     */
    private var isInitQuick = true

    private var curationTitle: String? = null
    /**
     * Last item passed to seriesHomeContinueButton. When it is null, the quick-button click falls
     * back to the series' first episode or the end-episode alert.
     */
    private var episodeItem: EpisodeData? = null
    private var seriesDialog: DefaultDialog? = null
    /**
     * Read from the Intent, with -1 when the extra is absent. onResume uses it to request a ticket
     * subscription. errorDialog and seriesHomeSubscribeTicketCompletion set it to null, which
     * stops further requests.
     */
    private var ticketCode: Int? = null

    private var retryCount = 0
    /**
     * Set in initVariable. setAdapter, the popups in showPopup and the image loads all use it, so
     * initVariable must run before any of them.
     */
    private lateinit var requestManager: RequestManager

    /**
     * Chooses the quick-button label in seriesHomeContinueButton and the log label sent after a
     * quick-button click. It is set by initQuickViewButton and by viewer result code 200.
     */
    private var openState = OpenState.FIRST

    private enum class OpenState {
        FIRST, CONTINUE, NEXT
    }

    /**
     * The order of steps below matters. Launchers must be registered before the activity starts.
     * initVariable sets seriesIdx, sortType and requestManager, which the load request and
     * setAdapter read. The collectors are launched before the first load is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_series_home
        )
        if (BFUtils.isTablet(this)) {
            binding.seriesHomeAppbarDividerView.visibility = View.VISIBLE
        }
        // Empties the read-episode index list so that the cursor walk in updateEpisodeInfoData
        // starts from an empty list, matching readEpisodeListCount's starting value of 0.
        BFUtils.getReadEpisodeIdxList().clear()
        initLauncher()
        initActivityResult()
        initVariable()
        initSubscribe()
        setObservers()
        loadSeriesHomeData()
        setAdapter()
        setRecyclerviewScrollListener()
        setOnSingleClickListener()
        BFAILog.getInstance().sendSeriesLog(this, seriesViewModel.seriesIdx, listOf("작품" ,"페이지 접근"), null)
    }

    /**
     * Always requests a first-page load of the series. The episode-info request only runs when the
     * Intent carries the openEpisode extra as the string "true" and an episodeIdx of 0 or more.
     * The default of -1 means no episode was named, so the loading view stays hidden in that case.
     */
    private fun loadSeriesHomeData() {
        seriesViewModel.loadSeriesHomeData(true)

        val deepLink = intent.getStringExtra("openEpisode") ?: "false"
        if (deepLink == "true") {
            val episodeIdx = intent.getIntExtra("episodeIdx", -1)
            if (episodeIdx > -1) {
                binding.seriesHomeLoadingView.visibility = View.VISIBLE
                seriesViewModel.loadSeriesHomeEpisodeInfoData(episodeIdx)
            }
        }
    }

    /**
     * opacity is shared by the listener created in either branch. Example: with a 150px app bar, a
     * 75px scroll offset gives 0.5, and a 300px offset gives 2, which coerceIn caps at 1. Tablets
     * get a 50dp gray app bar with no gradient and a divider that fades gradually. Phones switch
     * the divider only on or off.
     */
    private fun setRecyclerviewScrollListener() {

        var opacity = 0F

        if (BFUtils.isTablet(this)) {
            // Set appbar height
            binding.seriesHomeBaseAppbar.apply {
                layoutParams = layoutParams.apply {
                    height = BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 50F).toInt()
                }
                setBackgroundColor(ContextCompat.getColor(this@SeriesHomeActivity, R.color.gray_700))
            }

            // hide header gradient
            binding.seriesHomeHeaderGradientView.visibility = View.GONE

            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val appbarHeight = binding.seriesHomeBaseAppbar.height
                        // Before layout the app bar height is 0, and dividing by it would give
                        // Infinity or NaN, so updates wait until the bar has been measured.
                        if (appbarHeight > 0) {
                            // Fade the divider in as the list scrolls under the app bar
                            opacity = (recyclerView.computeVerticalScrollOffset().toFloat() / appbarHeight)
                                .coerceIn(0F, 1F)
                            binding.seriesHomeAppbarDividerView.alpha = opacity
                        }
                    }
                }
            )
            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(SeriesHomeScrollListener(Ref.FloatRef(), this))
        } else {

            // Remembers the last visibility applied, starting as "INVISIBLE", so the divider's
            // visibility is only written when the scroll offset crosses the full-opacity point.
            var isInitDrawable = "INVISIBLE"

            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val appbarHeight = binding.seriesHomeBaseAppbar.height
                        if (appbarHeight > 0) {
                            opacity = (recyclerView.computeVerticalScrollOffset().toFloat() / appbarHeight)
                                .coerceIn(0F, 1F)
                            // Only touch the divider when its state actually changes
                            val drawableState = if (opacity >= 1F) "VISIBLE" else "INVISIBLE"
                            if (isInitDrawable != drawableState) {
                                isInitDrawable = drawableState
                                binding.seriesHomeAppbarDividerView.visibility =
                                    if (drawableState == "VISIBLE") View.VISIBLE else View.INVISIBLE
                            }
                        }
                    }
                }
            )
            // The extra listener gets its own fresh float holder and a string holder starting at
            // "INVISIBLE". It shares no state with the local variables used by the listener above.
            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(
                SeriesHomeAppbarScrollListener(Ref.FloatRef(), this, Ref.ObjectRef<String>().apply { element = "INVISIBLE" }))
        }
    }

    /**
     * Copied from the loaded series in sendSeriesHomeLog. onResume re-sends it when it is
     * non-null.
     */
    private var GADimension: String? = null
    /**
     * Its callback passes the result to activityResult with isFromViewerActivity = true.
     * openEpisodeViewer launches it.
     */
    private lateinit var getViewerActivityResult: ActivityResultLauncher<Intent>

    /**
     * Its callback passes the result to activityResult with isFromViewerActivity = false.
     * seriesHomeMultipleEpisodeList launches it.
     */
    private lateinit var getSelectBuyActivityResult: ActivityResultLauncher<Intent>

    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registers a launcher in a local variable and stores it in the public property. On RESULT_OK
     * with data, it opens the super ticket screen with the returned extras. Missing extras default
     * to false, 0 and an empty channel. Canceled results and results without data do nothing.
     */
    private fun initLauncher() {
        val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val resultData: Intent? = result.data
                    if (resultData != null) {
                        val getTicket = resultData.getBooleanExtra("getTicket", false)
                        val ticketIndex = resultData.getIntExtra("superTicketIdx", 0)
                        val channel = resultData.getStringExtra("channel") ?: ""
                        BFIntent.startSuperTicketActivity(
                            this,
                            channel,
                            getTicket,
                            ticketIndex,
                            null
                        )
                    }
                }
            }
        this.resultLauncher = resultLauncher
    }

    /**
     * Uses plain launch rather than launchWhenStarted, so these bus subscriptions keep collecting
     * while the activity is stopped, until lifecycleScope is cancelled at destroy. A SeriesInfo
     * event only arms isUpdateSeriesInfo. It does not reload anything by itself.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.subscribe<SeriesInfo>().collect {
                isUpdateSeriesInfo = true
            }
        }
        lifecycleScope.launch {
            EventBus.subscribe<EpisodeItem>().collect {
                // Any episode event triggers a full reload of the series home data, from the
                // list's first page as the other reloads do.
                seriesViewModel.offset = 0
                seriesViewModel.loadSeriesHomeData(true)
            }
        }
        // A pin change published elsewhere resets paging to the first page and reloads the series,
        // the same as an episode event.
        lifecycleScope.launch {
            EventBus.subscribe<SeriesPin>().collect {
                seriesViewModel.offset = 0
                seriesViewModel.loadSeriesHomeData(true)
            }
        }
    }

    // 이용권, 선금결제, 대여권
    private fun buyObservers() {
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(SeriesHomeBuyInfoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(SeriesHomeLoadingCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(WaitFreePopupCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(SeriesHomeServiceCheckWaitFreeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(SeriesHomeOrderResultCollector(this@SeriesHomeActivity))
        }
        //대여권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(WaitFreeOrderCompletionCollector(this@SeriesHomeActivity))
        }

        //이용권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(SeriesHomeOrderCompletionCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(SeriesHomeFunnelPurchaseCollector(this@SeriesHomeActivity))
        }

        // 대여 코인 주문 (1차 결제가 사용)
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(CoinUsageToastCollector(this@SeriesHomeActivity))
        }

        // 작품 대여권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(SeriesHomeRentalMoamuToastCollector(this@SeriesHomeActivity))
        }
        // 작품 구입권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(SeriesHomeBuyTicketToastCollector(this@SeriesHomeActivity))
        }

        // 대여권 주문(1차 결제가 사용)
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(SeriesHomeRentalTicketToastCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(SeriesHomeOpenEpisodeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            // The only collector here passed without the activity. It is used as-is, as a
            // singleton object.
            buyViewModel.coinGoods.collect(SeriesHomeBuyResultCollector)
        }

        // 확인 실패한 결제 건에 대한 popup
        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(SeriesHomeNotBillingCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(SeriesHomeFirstPaymentCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(SeriesHomeBillingCheckCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(TicketReceiveErrorCollector(this@SeriesHomeActivity))
        }
    }

    /**
     * Routes buyViewModel's error, logout, version, service-check and billing-check flows to
     * collector objects built with this activity. Like the purchase collectors, these pause below
     * STARTED.
     */
    private fun errorObservers() {
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(ErrorListEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(ErrorMessageEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(NetworkErrorEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(LogoutEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(UpdateNotSupportEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(InfoAppEmitter(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(BillingCheckEmitter(this@SeriesHomeActivity))
        }
    }

    /**
     * Only codes 1200001 through 1200014 and 100021 are handled. Every other code is ignored. Code
     * 100021 does not show a dialog. It asks buyViewModel for wait-free data for this episode
     * instead.
     */
    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        when (code) {
            1200001, 1200002, 1200003, 1200004, 1200005, 1200006, 1200007, 1200008, 1200009, 1200010, 1200011, 1200012, 1200013, 1200014 -> {
                buyErrorEvent(code, episodeIdx)
            }

            100021 -> {
                buyViewModel.requestWaitFreeData(seriesIdx, episodeIdx)
            }
        }
    }

    /**
     * Maps a code to a message and a follow-up step. Codes in the 12000xx range that have no
     * branch here leave message null, so no dialog appears and onBuyError is never reached. A
     * branch that keeps DEFAULT shows the message only, because onBuyError ignores DEFAULT.
     */
    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        var nextState: ErrorNextState = ErrorNextState.DEFAULT
        when (code) {
            1200001 -> {
                message = getString(R.string.str_common_unexpected_error)
            }

            1200003, 1200004 -> {
                message = getString(R.string.str_common_unexpected_error)
            }

            1200005 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200006 -> {
                // 대여작품 이어읽기 중이면 이어읽기를 바로 멈춘다
                if (BFRunBuyUtils.buyType == "rental" && BFRunBuyUtils.isRunStarted && BFRunBuyUtils.saleType == 3) {
                    message = getString(R.string.str_buy_rental_continue_stop)
                    BFRunBuyUtils.runStop()
                } else {
                    message = getString(R.string.str_buy_not_buy_episode)
                    nextState = ErrorNextState.RELOAD
                }
            }

            1200007 -> {
                message = getString(R.string.str_buy_block_user)
            }

            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                nextState = ErrorNextState.OPEN_EPISODE
            }

            1200011 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            1200013 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }

            1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }
        }

        // The follow-up step runs only after the user confirms the dialog, and it uses the
        // nextState and episodeIdx captured when the dialog was built.
        message?.let {
            BFAlertDialogUtils.show(
                this,
                null,
                it,
                getString(R.string.str_common_button_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        onBuyError(nextState, episodeIdx)
                        return super.onClickOk(dialog, which)
                    }
                })
        }
    }


    /**
     * RELOAD restarts this screen, OPEN_EPISODE requests the contents of the episode, and any
     * other value does nothing.
     */
    private fun onBuyError(nextState: ErrorNextState, episodeIdx: Int) {
        Log.d("SeriesHomeActivity", "onBuyError")
        when (nextState) {
            ErrorNextState.RELOAD -> {
                (intent).also {
                    finish()
                    startActivity(it)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

            ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }

            ErrorNextState.OPEN_EPISODE -> {
                openEpisode(episodeIdx)
            }

            else -> {}
        }
    }


    /**
     * Both launchers are registered here during onCreate, before the activity starts. They differ
     * only in the flag passed to activityResult.
     */
    private fun initActivityResult() {
        getSelectBuyActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("SeriesHomeActivity", "onCreate: getSelectBuyActivityResult = ${result.resultCode}")
            activityResult(result, false)
        }

        getViewerActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("SeriesHomeActivity", "onCreate: getViewerActivityResult = ${result.resultCode}")
            activityResult(result, true)
        }
    }

    /**
     * A missing seriesIdx extra becomes 0 and a missing ticketCode becomes -1. The sort type is
     * read from preferences per series index, so initVariable must set seriesIdx before that read.
     * The null check keeps curationTitle null when the extra is absent.
     */
    private fun initVariable() {
        // Glide 설정
        requestManager = Glide.with(this)

        // Loading Dialog 초기화
        loadingDialog = BFAlertDialogUtils.createLoading(this)

        // 작품인덱스 설정
        seriesViewModel.seriesIdx = intent.getIntExtra("seriesIdx", 0)
        ticketCode = intent.getIntExtra("ticketCode", -1)
        if (intent.getStringExtra("curationTitle") != null) {
            curationTitle = intent.getStringExtra("curationTitle")
        }

        // 작품홈 정렬 타입 설정
        seriesViewModel.sortType = UserPreference.getSeriesHomeSortTypeData(this, seriesViewModel.seriesIdx)
    }

    /**
     * Each handler is attached through setOnSingleClickListener with this activity.
     */
    private fun setOnSingleClickListener() {
        // 툴바 이전 버튼
        binding.seriesHomeToolbarPrevButtonImagebutton.setOnSingleClickListener(this) {
            onBackPressed()
        }

        // 툴바 공유 버튼
        binding.seriesHomeToolbarShareButtonImageview.setOnSingleClickListener(this) {
            // The link is built as the home URL from preferences, followed by /series/ and the
            // series index.
            BFUtils.showSharedPopup(
                this,
                "${UserPreference.getHomeUrl(this)}/series/${seriesViewModel.seriesIdx}")
            BFAILog.getInstance().sendSeriesLog(this, seriesViewModel.seriesIdx, listOf("공유하기"), null)
        }

        // 툴바 관심 버튼
        binding.seriesHomeToolbarPinButtonImageview.setOnSingleClickListener(this) {
            // When checkLoginPopup returns true, a request to set the pin is sent. Otherwise only
            // the analytics event is sent. The map log below runs in both cases, but only while
            // the series is not pinned yet.
            if (BFUtils.checkLoginPopup(this, "favorite", seriesViewModel.seriesIdx)) {
                // PIN 작품 변경
                seriesViewModel.setSeriesHomePin(seriesViewModel.seriesIdx, true)
            } else {
                BFAILog.getInstance().sendSeriesLog(this, seriesViewModel.seriesIdx, listOf("관심핀", "클릭"), JSONObject().apply {
                    put("state", true)
                }.toString())
            }

            if (!seriesViewModel.isPin) {
                BFMapLog.sendMapLog(this, "찜하기", "작품홈", seriesViewModel.seriesIdx.toString())
            }
        }

        // 툴바 알림 버튼
        binding.seriesHomeToolbarNotificationButtonImageview.setOnSingleClickListener(this) {
            // The notification toggle requires a valid login session. Without one, only the login
            // dialog is shown.
            if (AccountPreference.hasValidLoginSession()) {
                seriesViewModel.setSeriesHomeNotification(seriesViewModel.seriesIdx)
            } else {
                BFAlertDialogUtils.showLogin(this)
            }
        }

        // 퀵버튼. first일경우 해당화 to first나 이어보기(비구매화/무료화/유료화), next일경우 다음화 보기
        binding.seriesHomeQuickButtonLayoutConstraintlayout.setOnSingleClickListener(this) {
            // The click follows one of these paths. With episodeItem present and logged in, priced
            // episodes open when owned (order code 1) or rented (order code 2 with rental code 1).
            // Order code 2 with rental code 2, or no order type at all, goes to beforeBuyPopup.
            // Free episodes open after checkEndSeries. Logged out, priced episodes only prompt for
            // login. Without episodeItem, the series' first episode is used when logged in, and
            // the end-episode alert is shown otherwise.
            isClickContinueButton = true

            val episodeData = episodeItem
            if (episodeData != null) {
                if (AccountPreference.hasValidLoginSession(this)) {
                    // 회원
                    if (episodeData.saleRentalCoin != null || episodeData.saleBuyCoin != null) {
                        // 유료화 다음화보기, 이어보기
                        episodeData.orderType?.let { orderType ->
                            when (orderType.code) {
                                1 -> {
                                    // 유료화(소장)
                                    openEpisode(episodeData.idx)
                                }

                                2 -> {
                                    // 유료화(대여)
                                    episodeData.rentalStatus?.let { rentalStatus ->
                                        when (rentalStatus.code) {
                                            1 -> {
                                                // 비구매화/유료화(대여), 유료화(대여여부Y)
                                                openEpisode(episodeData.idx)
                                            }

                                            2 -> {
                                                // 유료화(대여여부N)
                                                beforeBuyPopup(episodeData)
                                            }

                                            else -> Unit
                                        }
                                    }
                                }

                                else -> Unit
                            }
                        } ?: beforeBuyPopup(episodeData)
                    } else {
                        // 비구매화/무료화 다음화보기, 이어보기
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(episodeData.idx)
                    }
                } else {
                    // 비 회원
                    if (episodeData.saleBuyCoin != null || episodeData.saleRentalCoin != null) {
                        // 유료화 다음화보기, 이어보기
                        BFUtils.checkLoginPopup(this)
                    } else {
                        // 비구매화/무료화 다음화보기, 이어보기
                        if (!checkEndSeries()) return@setOnSingleClickListener
                        openEpisode(episodeData.idx)
                    }
                }
            } else {
                if (AccountPreference.hasValidLoginSession(this)) {
                    seriesViewModel.series?.first?.let { firstEpisode ->
                        if (firstEpisode.isPaymentEpisode) {
                            // 유료화
                            beforeBuyPopup(firstEpisode)
                        } else {
                            openEpisode(firstEpisode.episodeIdx)
                        }
                    }
                } else {
                    // 비로그인일 때
                    endEpisodeAlert()
                }
            }

            // The log is sent after every click, whatever path was taken above. CONTINUE and NEXT
            // send the same label.
            when (openState) {
                OpenState.FIRST -> sendQuickOpenLog("첫화보기")
                OpenState.CONTINUE -> sendQuickOpenLog("이어보기")
                OpenState.NEXT -> sendQuickOpenLog("이어보기")
                else -> Unit
            }
        }
    }

    //==============================================================================================================
    // Functions
    //==============================================================================================================
    /** 로딩뷰 보이기 **/
    fun showLoading() {
        binding.seriesHomeLoadingView.visibility = View.VISIBLE
    }

    /** 로딩뷰 가리기 **/
    fun hideLoading() {
        binding.seriesHomeLoadingView.visibility = View.GONE
    }

    // Starts the collection of the series, buy and episode flows.
    private fun setObservers() {
        // The bus, purchase and error collectors start first. After them, the series flows below.
        // Those collected with plain launch keep running while the activity is stopped, for
        // example while the viewer is on top. Those using launchWhenStarted pause.
        busObservers()
        buyObservers()
        errorObservers()

        lifecycleScope.launchWhenStarted {
            // Inside launchWhenStarted, this is the CoroutineScope, so the emitter receives both
            // the activity and the collecting coroutine's scope.
            seriesViewModel.appInfo.collect(InfoResultEmitter(this@SeriesHomeActivity, this))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.userInfo.collect(SeriesHomeUserInfoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.multipleOrderEpisode.collect(MultipleOrderCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.updatePushDevice.collect(PushDeviceCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.setSeriesHomePin.collect(PostPinCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.setSeriesHomeNotification.collect(NotificationCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getSeriesInfo.collect(SeriesCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getTicketInfo.collect(SeriesHomeTicketCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.episodesSuccess.collect(EpisodesCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.updateEpisodeDataSuccess.collect(EpisodeCheckEmitter(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.episodeDataSuccess.collect(EpisodeOpenEmitter(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.initContinueButtonEpisodeDataSuccess.collect(EpisodeInitEmitter(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.ticketSubscribeSuccess.collect(SubscribeTicketCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.contentsSuccess.collect(ContentsPaymentCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemUpdateSeriesDb.collect(SeriesVoUpdateCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemReadListFromInit.collect(SeriesVoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemReadListFromViewer.collect(SeriesHomeAdapterRefreshCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(CoinChargeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(SubscribeTicketEventCollector(this@SeriesHomeActivity))
        }
    }



    /**
     * Clears the quick-button flag first. When neither contents nor epubContents is present, only
     * the error dialog is shown. Otherwise, the network warning callback decides: a result of 0 or
     * 2 opens the viewer, and any other non-zero result does nothing. After the launch, the
     * episode info is refreshed, using 0 when episodeIdx is null.
     */
    fun openEpisodeViewer(contents: Contents) {
        isClickContinueButton = false

        if (contents.contents == null && contents.epubContents == null) {
            BFAlertDialogUtils.show(this, null, "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
                "확인", null, null)
        } else {
            BFUtils.showNetworkWarningDialog(this) { result: Int ->
                if (result != 0) {
                    if (result == 2) {
                        // Text contents go to ViewerActivity with the whole Contents under
                        // "contents". Otherwise EpubViewerActivity gets only the popup under
                        // "contentsPopup". The viewer's result comes back through
                        // getViewerActivityResult.
                        val intent = Intent(this,
                            if (contents.contents != null) ViewerActivity::class.java else EpubViewerActivity::class.java)
                        intent.putExtra("seriesIdx", seriesViewModel.seriesIdx)
                        intent.putExtra("episodeIdx", contents.episode.episodeIdx)
                        intent.putExtra("isSecretPopup", contents.isSecretPaymentTarget)

                        val bundle = Bundle()
                        if (contents.contents != null) bundle.putParcelable("contents", contents) else bundle.putParcelable("contentsPopup", contents.popup)
                        intent.putExtra("bundle", bundle)

                        getViewerActivityResult.launch(intent)

                        seriesViewModel.updateSeriesHomeEpisodeInfoData(contents.episode.episodeIdx ?: 0)
                    }
                } else {
                    val intent = Intent(this,
                        if (contents.contents != null) ViewerActivity::class.java else EpubViewerActivity::class.java)
                    intent.putExtra("seriesIdx", seriesViewModel.seriesIdx)
                    intent.putExtra("episodeIdx", contents.episode.episodeIdx)
                    intent.putExtra("isSecretPopup", contents.isSecretPaymentTarget)

                    val bundle = Bundle()
                    if (contents.contents != null) bundle.putParcelable("contents", contents) else bundle.putParcelable("contentsPopup", contents.popup)
                    intent.putExtra("bundle", bundle)

                    getViewerActivityResult.launch(intent)

                    seriesViewModel.updateSeriesHomeEpisodeInfoData(contents.episode.episodeIdx ?: 0)
                }
            }
        }
    }

    /**
     * With endDt present, the formatted end time follows the message in parentheses after a blank
     * line. A null, empty or literal "null" message is replaced by the built-in text. The dialog
     * has a blank title and no action.
     */
    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val endDt = billingCheck.endDt
        val endDtStr = if (endDt == null) "" else "\n\n" + "(점검 종료 일시: " +
                BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, endDt)) + ")"
        val messageStr = billingCheck.message
        val message = if (messageStr == null || messageStr.isEmpty() || messageStr == "null") "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        else messageStr

        BFAlertDialogUtils.show(context, "", message + endDtStr, "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {})
    }

    /**
     * Works with changedSeriesHomeEpisodeItem, which increments readEpisodeListCount before
     * calling here. Example: with a read list of two indexes, the first call asks for entry 1. The
     * next call passes 2, which is past the end, so the cursor resets, the list is cleared and the
     * whole adapter redraws. Nothing happens when logged out or when the list is already empty.
     */
    fun updateEpisodeInfoData(index: Int) {
        if (AccountPreference.hasValidLoginSession(this) && !BFUtils.getReadEpisodeIdxList().isEmpty()) {
            if (index < BFUtils.getReadEpisodeIdxList().size) {
                val int = BFUtils.getReadEpisodeIdxList()[index]
                seriesViewModel.updateSeriesHomeEpisodeInfoData(int)
            } else {
                readEpisodeListCount = 0
                BFUtils.getReadEpisodeIdxList().clear()
                binding.seriesHomeContentsListRecyclerview.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The background view is stretched to the new screen width. Any pending Glide request on it is
     * cleared before the image is requested again for the current series.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.seriesHomeBackgroundImageview.layoutParams.width = resources.displayMetrics.widthPixels

        Glide.with(this).clear(binding.seriesHomeBackgroundImageview)
        updateSeriesHomeBackgroundImage(seriesViewModel.series)
    }

    // Phones only: shows the main image, or a blurred cover image when there is no main image.
    private fun updateSeriesHomeBackgroundImage(series: SeriesVO.Series?) {
        // Three cases. A non-empty mainImgPath loads that image plainly. An empty mainImgPath with
        // a coverImgPath loads the cover blurred (radius 25, sampling 3). A null mainImgPath skips
        // to the final cover check below. If the cover is also null, nothing is loaded and the
        // previous image stays.
        if (!BFUtils.isTablet(this) && series != null) {
            val mainImgPath = series.mainImgPath
            if (mainImgPath != null) {
                val mainImgUrl = BFUtils.getCDNUrl(this)
                val finalMainImgPath = mainImgUrl + mainImgPath

                if (mainImgPath.isNotEmpty()) {
                    requestManager.asBitmap().load(finalMainImgPath).into(binding.seriesHomeBackgroundImageview)
                    return
                } else {
                    val coverImgPath = series.coverImgPath

                    if (coverImgPath != null) {
                        requestManager.asBitmap().load(mainImgUrl + coverImgPath).
                            apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.seriesHomeBackgroundImageview)
                        return
                    }
                }
            }

            val coverImgPath = series.coverImgPath

            if (coverImgPath != null) {
                requestManager.asBitmap().load(BFUtils.getCDNUrl(this) + coverImgPath).
                    apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(binding.seriesHomeBackgroundImageview)
            }
        }
    }

    /**
     * The same decision as the quick button, for callers holding an EpisodeData. Logged in with a
     * price: a null order type or a null or code-2 rental status goes to the purchase check, and
     * owned or actively rented episodes open. Order codes other than 1 or 2 do nothing. Free
     * episodes open only while the series has not ended.
     */
    fun openEpisodeWithBuyCheck(item: EpisodeData?) {
        if (item != null) {
            if (AccountPreference.hasValidLoginSession(this)) {
                if (item.saleRentalCoin == null && item.saleBuyCoin == null) {
                    if (checkEndSeries()) openEpisode(item.idx)
                } else {
                    if (item.orderType == null) {
                        beforeBuyPopup(item)
                    } else if (item.orderType?.code == 1) {
                        openEpisode(item.idx)
                    } else if (item.orderType?.code == 2) {
                        if (item.rentalStatus == null) beforeBuyPopup(item)
                        else if (item.rentalStatus?.code == 1) openEpisode(item.idx) else if (item.rentalStatus?.code == 2) beforeBuyPopup(item)
                    }
                }
            } else {
                if (item.saleBuyCoin == null && item.saleRentalCoin == null) {
                    if (checkEndSeries()) openEpisode(item.idx)
                } else {
                    BFUtils.checkLoginPopup(this)
                }
            }
        }
    }

    /**
     * When isUpdateSeriesInfo is set, no popup is shown and the flag is consumed. Type 0, or no
     * type, is an event popup. It is skipped when closed for today, and the shared view-model flag
     * makes it appear on alternating loads. Type 1 alternates through isMoveOnlyOne instead. Other
     * type codes show nothing.
     */
    private fun showPopup(seriesInfo: SeriesVO, isUpdateSeriesInfo: Boolean) {
        if (isUpdateSeriesInfo) {
            this.isUpdateSeriesInfo = false
        } else {
            val popup = seriesInfo.popup

            if (popup != null) {
                val popupType = popup.type

                if (popupType != null) {
                    when(popupType.code) {
                        0 -> {
                            if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                                if (!seriesViewModel.isShowSeriesHomeEventPopup) {
                                    seriesViewModel.isShowSeriesHomeEventPopup = true
                                    seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ -> }
                                } else {
                                    seriesViewModel.isShowSeriesHomeEventPopup = false
                                }
                            }
                        }
                        1 -> {
                            if (!isMoveOnlyOne) {
                                seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup,
                                    "", true) { _, _ -> isMoveOnlyOne = true }
                            } else {
                                isMoveOnlyOne = false
                            }
                        }
                    }
                } else if (!UserPreference.isTodayClosed(this, "series", popup.idx.toString())) {
                    if (!seriesViewModel.isShowSeriesHomeEventPopup) {
                        seriesViewModel.isShowSeriesHomeEventPopup = true
                        seriesDialog = BFAlertDialogUtils.showPopup(this, requestManager, popup, "series") { _, _ -> }
                    } else {
                        seriesViewModel.isShowSeriesHomeEventPopup = false
                    }
                }
            }
        }
    }

    /**
     * The funnel preference is written once and stays true. The GA series, curation and dimension
     * events are sent only on the first load of this instance. onResume repeats them on later
     * returns.
     */
    private fun sendSeriesHomeLog(seriesInfo: SeriesVO) {
        GADimension = seriesInfo.GADimension

        if (!UserPreference.isFunnelContentsListView(this)) UserPreference.setFunnelContentsListView(this, true)

        if (!isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, seriesInfo.series.seriesType.name, seriesInfo.series.title, seriesViewModel.seriesIdx.toString())
            if (curationTitle != null) BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), curationTitle ?: "")
            if (GADimension != null) BFGADimensionLog.sendSeriesHome(this, GADimension ?: "")
            isShowSeriesHome = true
        }
    }

    companion object {
        private const val TAG = "SeriesHomeActivity"
    }


    /**
     * Rebuilds the row list from header, buy-info and filter. Buy-info is dropped only when the
     * series has no notice and either saleStatus code is 2, or saleType code is 0 with no banner.
     * The banner is handed to the adapter when any of its platform type codes is 0 or 3. Pin and
     * notification icons are applied as initial state, so no toast or animation runs, and only
     * while the series is on sale.
     */
    fun showSeriesHome(seriesInfo: SeriesVO?, episodeInfo: EpisodeInfo?, episodeReadList: List<Int>?) {
        seriesInfo?.let {
            Log.d("showSeriesInfo", "seriesInfo = $it, banner = ${seriesInfo.banner}")

            val seriesData = it.series
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter

            binding.seriesHomeToolbarTitleTextview.text = seriesData.title
            adapter.setSortType(seriesViewModel.sortType ?: 1)

            seriesHomeList.clear()
            seriesHomeList.addAll(
                listOf(SeriesHomeRowType.TOP_HEADER_ITEM, SeriesHomeRowType.BUY_INFO_ITEM, SeriesHomeRowType.FILTER_ITEM)
            )
            if ((seriesData.saleStatus.code == 2) ||
                (seriesData.saleType.code == 0 && seriesInfo.banner == null)) {
                if (seriesData.notice == null) {
                    seriesHomeList.remove(SeriesHomeRowType.BUY_INFO_ITEM)
                }
            }

            // With saleStatus code 2, share, pin and quick button are hidden for the rest of this
            // instance. Nothing in this method shows them again.
            if(seriesData.saleStatus.code == 2) {
                binding.seriesHomeToolbarShareButtonImageview.visibility = View.GONE
                binding.seriesHomeToolbarPinButtonImageview.visibility = View.GONE
                binding.seriesHomeQuickButtonContainerConstraintlayout.visibility = View.GONE
            }

            seriesInfo.banner?.platformTypes?.iterator()?.let {
                while (it.hasNext()) {
                    val types = it.next()
                    if(types.code == 0 || types.code == 3) {
                        adapter.setSeriesBanner(seriesInfo.banner)
                    }
                }
            }

            // toMutableList passes the adapter a new list, so later changes to the view model's
            // read list do not reach the adapter through this call.
            adapter.setSeriesInfo(seriesData, episodeReadList?.toMutableList(), episodeInfo)
            updateSeriesHomeBackgroundImage(seriesData)

            // The container is hidden before initQuickViewButton chooses which label and episode
            // to show and makes it visible again.
            if (isInitQuick) {
                binding.seriesHomeQuickButtonContainerConstraintlayout.visibility = View.GONE
                isInitQuick = false
                initQuickViewButton(episodeInfo)
            }

            seriesData.pin?.let {
                if(seriesViewModel.isSale) {
                    updateSeriesHomePin(it.score == 1, true, false)
                    updateSeriesHomeNotification(it.needPush == 1, false)
                }
            }

            showPopup(seriesInfo, isUpdateSeriesInfo)
            sendSeriesHomeLog(seriesInfo)
        }
    }

    /**
     * When a wait-free ticket can be taken, the rows are reset to all three base kinds, which puts
     * back a buy-info row that showSeriesHome may have dropped. The adapter is fully redrawn. A
     * newly issued subscribe ticket opens its completion dialog.
     */
    fun showSeriesHomeTicket(ticket: Ticket?) {
        ticket?.let {
            if (ticket.waitFree.gettableTicket != null) {
                seriesHomeList.clear()
                seriesHomeList.addAll(
                    listOf(SeriesHomeRowType.TOP_HEADER_ITEM, SeriesHomeRowType.BUY_INFO_ITEM, SeriesHomeRowType.FILTER_ITEM)
                )
            }
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
            adapter.setSeriesTicketInfo(ticket)
            adapter.notifyDataSetChanged()

            ticket.subscribe.issuedTicket?.let {
                BFAlertDialogUtils.show(
                    this,
                    R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                    null,
                    "확인",
                    null,
                    SeriesHomeTicketDialogListener(it, this)
                )
            }
        }
    }

    /**
     * Example: an answer with page offset 0 replaces episodeList and stores its page, and an
     * answer with offset 20 is appended. A missing page falls back to the view model's own offset.
     * The preview count is recomputed over the whole merged list, and isMoreLoad is cleared even
     * when episodes is null.
     */
    fun showSeriesHomeEpisodes(episode: EpisodesVO?) {
        episode?.let {
            Log.d(TAG, "episodeData.episodes : ${episode.episodes?.firstOrNull()}")
            val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
            it.episodes?.let {
                // A first page (the answer's own offset 0) replaces the list and records the page;
                // any other page appends. The answer's offset counts, since a second first-page
                // load may answer after paging has already moved the offset on.
                if ((episode.page?.offset ?: seriesViewModel.offset) == 0) {
                    seriesViewModel.page = episode.page
                    episodeList.clear()
                    episodeList.addAll(it)
                } else {
                    episodeList.addAll(it)
                }
            }
            adapter.updatePreviewState(episodeList.count { it.isPreview == true })
            isMoreLoad = false
        }
    }

    /**
     * isInit = false marks a user action: it logs, shows a toast and animates the buttons. isInit
     * = true applies state silently. null applies icons only, without logging or the unpin
     * animation. Nothing changes when the series is not on sale.
     */
    fun updateSeriesHomePin(isPin: Boolean, isInit: Boolean?, isApi: Boolean) {
        Log.d(TAG, "updateSeriesHomePin: isPin = $isPin , isInit = $isInit, isApi = $isApi")
        if(!seriesViewModel.isSale) {
            return
        }
        seriesViewModel.isPin = isPin
        isInit?.let {
            if(!it) BFAILog.getInstance().sendSeriesLog(this, seriesViewModel.seriesIdx, listOf("알람", "클릭"), JSONObject(mapOf("state" to isPin)).toString())
        }
        // Fails early when the request manager has not been set up yet
        requestManager
        if(isPin) {
            binding.seriesHomeToolbarPinButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_icon_titlebar_heart_on)
            )
            if (isInit == false) {
                BFToast.show(this, getString(R.string.str_series_home_toast_like_series_complete))
                // Slides the pin icon left by 41dp over 200ms. On a 2x-density screen that is
                // -82px. When the slide ends, the notification icon appears and is switched on,
                // which also logs and publishes SeriesPinNotification.
                val animator = ObjectAnimator.ofFloat(binding.seriesHomeToolbarPinButtonImageview, "translationX", -1 * BFLayoutUtils.dpToPx(this,41f))
                animator.duration = 200
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.VISIBLE
                        updateSeriesHomeNotification(true, false)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}

                })
                animator.start()

                // 첫 찜하기
                if(!UserPreference.isFunnelActionFavorite(this)) {
                    UserPreference.setFunnelActionFavorite(this, true)
                }

                // Review 표시
                bfInAppReview.showGoogleRateDialog()

            } else {
                // Initial state for a pinned series: the icon jumps straight to the shifted
                // position so the notification icon has room, with no animation.
                binding.seriesHomeToolbarPinButtonImageview.translationX = -1 * BFLayoutUtils.dpToPx(this, 41f)
                binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.VISIBLE
            }
        } else {
            binding.seriesHomeToolbarNotificationButtonImageview.visibility = View.GONE
            binding.seriesHomeToolbarPinButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_icon_titlebar_heart_off)
            )
            // When the user unpins, the icon is first placed at the shifted spot and then slides
            // back to 0. The notification icon was already hidden above.
            if (isInit != null && !isInit) {
                BFToast.show(this, getString(R.string.str_series_home_toast_like_series_cancel))
                binding.seriesHomeToolbarPinButtonImageview.translationX = -1 * BFLayoutUtils.dpToPx(this, 41f)
                val animator = ObjectAnimator.ofFloat(binding.seriesHomeToolbarPinButtonImageview, "translationX", 0f)
                animator.duration = 200
                animator.doOnEnd {}
                animator.start()
            }
        }

        // The push guide popup is offered only for a new pin made by the user and confirmed by the
        // API. A null encryption result skips the device update.
        if(isPin && isInit == false && isApi) {
            BFPushUtils.showPushSettingGuidePopup(this, seriesIdx = seriesViewModel.seriesIdx) { deviceToken, pushActive, pushType ->
                BFUtils.getBFEncryptAESCBC(this, deviceToken)?.run {
                    seriesViewModel.postUpdatePushDevice(this, pushActive, pushType)
                }
            }
        }
    }


    /**
     * Swaps the bell icon, and only when isApi is set and notifications are on does it offer the
     * push guide and post the encrypted device token. The log and the SeriesPinNotification event
     * are sent on every call, including the silent initial calls from showSeriesHome and the pin
     * animation.
     */
    internal fun updateSeriesHomeNotification(isNotification: Boolean, isApi: Boolean) {
        // Fails early when requestManager has not been set up yet
        if (!::requestManager.isInitialized)
            throw UninitializedPropertyAccessException("lateinit property requestManager has not been initialized")
        if (isNotification)
            binding.seriesHomeToolbarNotificationButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_on)
            )
        else
            binding.seriesHomeToolbarNotificationButtonImageview.setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_icon_titlebar_notification_off)
            )
        if (isApi && isNotification)
            BFPushUtils.showPushSettingGuidePopup(
                this,
                seriesIdx = seriesViewModel.seriesIdx
            ) { deviceToken, pushActive, pushType ->
                val encryptData = BFUtils.getBFEncryptAESCBC(this, deviceToken)
                if (encryptData != null) seriesViewModel.postUpdatePushDevice(
                    encryptData,
                    pushActive,
                    pushType
                )
            }
        BFAILog.getInstance().sendSeriesLog(
            context = this,
            seriesIdx = seriesViewModel.seriesIdx,
            action = listOf("관심툰", "알람", "클릭"),
            logText = JSONObject(mapOf("state" to isNotification)).toString()
        )
        lifecycleScope.launch {
            EventBus.publish(
                SeriesPinNotification(
                    seriesViewModel.seriesIdx,
                    isPush = isNotification
                )
            )
        }
    }

    /**
     * With at least one episode to buy, SelectBuyActivity opens with the series details, a fixed
     * sortType of 2, and rental and buy flags set when the matching sale status equals 1. The
     * flags are omitted when series is null. Its result returns through activityResult. A count of
     * 0 or less shows a message dialog instead.
     */
    internal fun seriesHomeMultipleEpisodeList(totalCount: Int) {
        if (totalCount > 0) {
            Intent(
                this,
                SelectBuyActivity::class.java
            ).apply {
                putExtra("seriesIdx", seriesViewModel.seriesIdx)
                putExtra(
                    "seriesTypeName",
                    seriesViewModel.series?.seriesType?.name ?: ""
                )
                putExtra(
                    "seriesTitle",
                    seriesViewModel.series?.title ?: ""
                )
                putExtra(
                    "ticket",
                    seriesViewModel.ticket
                )
                putExtra("sortType", 2)
                putExtra("totalCount", totalCount)
                seriesViewModel.series?.let {
                    putExtra("isRental", it.saleRentalStatus == 1)
                    putExtra("isBuy", it.saleBuyStatus == 1)
                }
            }.also {
                getSelectBuyActivityResult.launch(it)
                overridePendingTransition(R.anim.slide_to_top, R.anim.slide_nothing)
            }
        } else {
            BFAlertDialogUtils.show(
                this,
                "",
                "더 이상 구매할 화차가 없습니다.",
                "확인",
                null
            )
        }
    }

    private fun sendQuickOpenLog(viewType: String) {
        BFAILog.getInstance().sendSeriesLog(
            context = this,
            seriesIdx = seriesViewModel.seriesIdx,
            action = listOf(viewType),
            logText = null
        )
    }

    /**
     * Logged in, the order is: next episode when continueItem exists, episodeInfo says isLastPage
     * and series.next exists; otherwise continueItem; otherwise the first episode. Logged out, a
     * local episodeInfo gives continue or next; otherwise the first episode. With no series,
     * nothing is made visible. Last, saleStatus code 2 hides the button. Otherwise the chosen
     * index is sent to initSeriesHomeContinueButton.
     */
    private fun initQuickViewButton(episodeInfo: EpisodeInfo?) {
        Log.e("SeriesHomeActivity", "initQuickViewButton: episodeInfo = $episodeInfo")
        var episodeIdx: Int? = null
        if (AccountPreference.hasValidLoginSession(this)) {
            // The let returns episodeInfo?.isLastPage, which is null when episodeInfo is null, so
            // the comparison with true fails and the continue branch is taken. The let's
            // assignment to episodeIdx still happens, and the next branch then overwrites it.
            if (seriesViewModel.series?.continueItem?.let {
                    episodeIdx = it.episodeIdx; episodeInfo?.isLastPage
                } == true && seriesViewModel.series?.next != null) {
                openState = OpenState.NEXT
                binding.run {
                    seriesHomeQuickButtonTitleTextview.text = "다음화 보기"
                    seriesHomeQuickButtonDescriptionTextview.text =
                        seriesViewModel.series?.next?.let {
                            episodeIdx = it.episodeIdx
                            it.episodeTitle ?: ""
                        }
                    seriesHomeQuickButtonDescriptionTextview.isVisible = true
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                }
            } else seriesViewModel.series?.continueItem?.let {
                episodeIdx = it.episodeIdx
                openState = OpenState.CONTINUE
                binding.run {
                    seriesHomeQuickButtonTitleTextview.text = "이어보기"
                    seriesHomeQuickButtonDescriptionTextview.text = it.episodeTitle
                    seriesHomeQuickButtonDescriptionTextview.isVisible = true
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                }
            } ?: seriesViewModel.series?.first?.let {
                episodeIdx = it.episodeIdx
                binding.run {
                    seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                    seriesHomeQuickButtonTitleTextview.text =
                        if (it.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                    openState = OpenState.FIRST
                    seriesHomeQuickButtonDescriptionTextview.isVisible = false
                }
            }
        } else if (episodeInfo != null) {
            episodeIdx = episodeInfo.episodeIdx
            openState = OpenState.CONTINUE
            binding.run {
                if (episodeInfo.isLastPage && episodeInfo.nextEpisodeIdx != null) {
                    openState = OpenState.NEXT
                    // The not-null assertion is guarded by the nextEpisodeIdx null check in the
                    // condition just above.
                    episodeIdx = episodeInfo.nextEpisodeIdx!!
                    seriesHomeQuickButtonTitleTextview.text = "다음화 보기"
                    seriesHomeQuickButtonDescriptionTextview.text = episodeInfo.nextEpisodeTitle
                        ?: episodeInfo.episodeTitle
                } else {
                    seriesHomeQuickButtonTitleTextview.text = "이어보기"
                    seriesHomeQuickButtonDescriptionTextview.text = episodeInfo.episodeTitle
                }
                seriesHomeQuickButtonDescriptionTextview.isVisible = true
                seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
            }
        } else seriesViewModel.series?.first?.let {
            episodeIdx = it.episodeIdx
            binding.run {
                seriesHomeQuickButtonContainerConstraintlayout.isVisible = true
                seriesHomeQuickButtonTitleTextview.text =
                    if (it.isPaymentEpisode) "첫 화 보기" else "무료로 첫 화 보기"
                openState = OpenState.FIRST
                seriesHomeQuickButtonDescriptionTextview.isVisible = false
            }
        }
        seriesViewModel.series?.let {
            if (it.saleStatus.code == 2)
                binding.seriesHomeQuickButtonContainerConstraintlayout.isVisible = false
            else episodeIdx?.let { episodeIdx ->
                seriesViewModel.initSeriesHomeContinueButton(episodeIdx, true)
            }
        }
    }



    /**
     * The first resume does not reload, because isShowSeriesHome is still false. Later resumes
     * re-send analytics and reload unless app info was just updated. A pending coin-charge episode
     * reruns the purchase check. A ticketCode other than -1 requests a subscription after
     * checkLoginPopup passes. A null ticketCode skips that request.
     */
    override fun onResume() {
        isForegroundState = if (BuffInfo.getInstance().isUpdateAppInfo) {
            // 유저 정보가 업데이트 된 경우는 info가 포그라운드에 있었다고 판단한다.
            true
        } else {
            false
        }
        super.onResume()

        if (isShowSeriesHome) {
            BFGALog.sendGAHomeSeriesHomeLog(this, seriesViewModel.series?.seriesType?.name ?: "", seriesViewModel.series?.title ?: "", seriesViewModel.seriesIdx.toString())
            curationTitle?.let {
                BFGALog.sendGAHomeCurationLog(this, UserPreference.getHomeType(this), it)
            }
            GADimension?.let {
                BFGADimensionLog.sendSeriesHome(this, it)
            }

            if (!isForegroundState) {
                seriesViewModel.loadSeriesHomeData()
            }
        }

        if (BFBuyUtils.isCoinChargeOpening && BFBuyUtils.coinChargeEpisodeIdx > -1) {
            val episodeIdx = BFBuyUtils.coinChargeEpisodeIdx
            buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episodeIdx)
        }

        ticketCode?.let {
            // This return leaves onResume itself, not only the let block. That is harmless here
            // because it is the last statement.
            if (it == -1) return

            if (BFUtils.checkLoginPopup(this)) {
                seriesViewModel.getTicketSubscribe("url", it, seriesViewModel.seriesIdx)
            }
        }
    }

    /**
     * Clears ticketCode so onResume stops requesting the subscription again. Confirming the dialog
     * closes this screen, except when it was shown for the buy dialog fragment.
     */
    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {
        ticketCode?.let {
            // 티켓 코드 초기화
            ticketCode = null
        }
        BFAlertDialogUtils.show(
            this,
            null,
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    if (!isBuyDialogFragment) {
                        this@SeriesHomeActivity.finish()
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * Every back press reports RESULT_OK to the caller before closing.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Requires requestManager, seriesIdx and sortType from initVariable. The saved scroll anchor
     * is applied once and then zeroed. Bottom padding: remain is the screen height in dp minus 515
     * minus pxToDp(25). If pxToDp(25) gives 12.5, a 760dp screen leaves 232.5, so the padding is
     * 128dp. A 640dp screen leaves 112.5, which is below 128, so the padding is 90dp.
     */
    private fun setAdapter() {
        binding.seriesHomeContentsListRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.seriesHomeContentsListRecyclerview.adapter = SeriesHomeAdapter(
            requestManager,
            seriesViewModel.seriesIdx,
            seriesHomeList,
            seriesViewModel.series,
            null,
            episodeList,
            seriesViewModel.sortType ?: 1
        )
        (binding.seriesHomeContentsListRecyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(savePosition, saveTop)
        savePosition = 0
        saveTop = 0
        (binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter).setOnSeriesHomeListener(this)

        // 화면 높이에 따라 리스트 하단 여백을 정한다.
        BFLayoutUtils.getScreenDp(this)?.let { screenDp ->
            val remainHeight = screenDp.y - 515f - BFLayoutUtils.pxToDp(this, 25f)
            val bottomPadding = if (remainHeight < 128f) 90f else 128f
            Log.d("SeriesHomeActivity", "setAdapter: bottomPadding = $bottomPadding")
            binding.seriesHomeContentsListRecyclerview.setPadding(0, 0, 0, BFLayoutUtils.dpToPx(this, bottomPadding).toInt())
        }
    }

    // 정렬 변경 시 처리
    override fun onSortTypeChanged(sortType: Int) {
        seriesViewModel.offset = 0
        val llm = binding.seriesHomeContentsListRecyclerview.layoutManager as LinearLayoutManager
        savePosition = llm.findFirstVisibleItemPosition()
        val v = llm.findViewByPosition(savePosition)
        if (v != null) saveTop = v.top
        seriesViewModel.sortType = sortType
        seriesViewModel.loadSeriesHomeEpisodeList()
    }

    /**
     * Free episodes open after checkEndSeries. Paid episodes need login. When isEpisodeOrdered is
     * true, the episode opens even if the sale has ended. When it is false or null, the purchase
     * check runs, but only while the series is not ended.
     */
    private fun beforeBuyPopup(episode: SeriesVO.Series.SimpleEpisode) {
        if(!episode.isPaymentEpisode) {
            if (!checkEndSeries()) return
            openEpisode(episode.episodeIdx)
            return
        }

        if(!BFUtils.checkLoginPopup(this)) return
        episode.isEpisodeOrdered?.run {
            if(this) openEpisode(episode.episodeIdx)
            else {
                if (!checkEndSeries()) return
                buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.episodeIdx)
            }
        } ?: run {
            if (!checkEndSeries()) return
            buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.episodeIdx)
        }
    }

    /**
     * Owned episodes (order code 1) open at once. Rented ones (order code 2) open only when rental
     * code is 1 and the expiry, in epoch milliseconds, is still ahead of now. A null expiry counts
     * as 0, so it is treated as expired. Everything else goes to the purchase check after
     * checkEndSeries.
     */
    private fun beforeBuyPopup(episode: EpisodeData) {
        if (episode.saleBuyCoin == null && episode.saleRentalCoin == null) {
            if (!checkEndSeries()) return
            openEpisode(episode.idx)
            return
        }

        if (!BFUtils.checkLoginPopup(this, "charge", seriesViewModel.seriesIdx)) return

        episode.run {
            when (orderType?.code) {
                1   -> {
                    openEpisode(idx)
                    return
                }
                2   -> {
                    if ((rentalStatus?.code == 1) && ((rentalExpireDt ?: 0L) > System.currentTimeMillis())) {
                        openEpisode(idx)
                        return
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }

        if (!checkEndSeries()) return
        buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.idx)
    }

    /**
     * Same rules as the EpisodeData overload. A null idx does not open anything and instead falls
     * through to the purchase check with index 0.
     */
    private fun beforeBuyPopup(episode: EpisodesVO.Episode) {
        if(!episode.isPaymentEpisode) {
            if (!checkEndSeries()) return
            episode.idx?.let { openEpisode(it) }
            return
        }
        if (!BFUtils.checkLoginPopup(this, "charge", seriesViewModel.seriesIdx)) return

        episode.run {
            when (orderType?.code) {
                1   -> {
                    idx?.let {
                        openEpisode(it)
                        return
                    }
                }
                2   -> {
                    if ((rentalStatus?.code == 1) && ((rentalExpireDt ?: 0L) > System.currentTimeMillis())) {
                        idx?.let {
                            openEpisode(it)
                            return
                        }
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }
        if (!checkEndSeries()) return
        buyViewModel.checkBuyProcess(seriesViewModel.seriesIdx, episode.idx ?: 0)
    }

    /**
     * Returns true when no series is loaded or saleStatus code is not 2. Otherwise it shows the
     * sale-ended dialog, clears the quick-button flag and returns false.
     */
    private fun checkEndSeries(): Boolean {
        seriesViewModel.series?.let { series ->
            if (series.saleStatus.code == 2) {
                isClickContinueButton = false
                BFAlertDialogUtils.show(
                    this, null,
                    "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                    "확인",

                    object : BFAlertDialogUtils.OnBFDialogListener {}
                )

                return false
            }
        }
        return true
    }


    /**
     * Confirming reloads the series from the first page and asks the view model to remove the
     * stored episode and episode info for this series index.
     */
    fun endEpisodeAlert() {
        isClickContinueButton = false
        BFAlertDialogUtils.show(
            this, null,
            "해당 화차는 감상할 수 없는 상태입니다.",
            "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    seriesViewModel.offset = 0
                    seriesViewModel.loadSeriesHomeData(true)
                    seriesViewModel.removeEpisode(seriesViewModel.seriesIdx)
                    seriesViewModel.removeEpisodeInfo(seriesViewModel.seriesIdx)
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * Adapter callback. A null item is ignored, and every click goes through the purchase check.
     */
    override fun onClickEpisodeItem(item: EpisodesVO.Episode?) {
        item?.let { beforeBuyPopup(it) }
    }



    /**
     * Paired with unregisterObserver in onDestroy, so login and logout callbacks reach this
     * instance only while it exists.
     */
    private fun initSubscribe() {
        BFLoginAndLogoutObservable.registerObserver(this)
    }

    /**
     * Unregisters the login observer, unsubscribes BFBuyUtils and hides the loading view.
     */
    override fun onDestroy() {
        super.onDestroy()

        BFLoginAndLogoutObservable.unregisterObserver(this)
        BFBuyUtils.unsubscribe()
        hideLoading()
    }

    /**
     * Result codes: 10 reloads, asks whether to open the purchased episode (-1 when absent), then
     * reloads the episode list at the current sort. 100 reloads. 102 restarts this screen. 200
     * updates openState from the viewer's episode and page. 300 opens another series. Other codes
     * change nothing, apart from the final viewer check.
     */
    private fun activityResult(result: ActivityResult, isFromViewerActivity: Boolean) {
        var isReloadData = false
        if (result.resultCode == 10) {
            isUpdateSeriesInfo = true
            seriesViewModel.loadSeriesHomeData()
            // 선택구매 완료
            isReloadData = true

            // A mutable holder captured by the dialog listener, which reads the index filled in
            // from the result data when OK is tapped.
            val idx = Ref.IntRef()
            idx.element = -1

            var message =
                """선택구매가 완료되었습니다!
                        |구매한 화차를 바로 감상하시겠어요?
                """.trimMargin()

            result.data?.let {
                // A promo message replaces the default text. The same question line is appended to
                // it after a blank line.
                if (it.getBooleanExtra("isPromoPopup", false)) {
                    it.getStringExtra("promoPopupMsg")?.let { msg ->
                        message = msg + "\n\n구매한 화차를 바로 감상하시겠어요?"
                    }
                }

                idx.element = it.getIntExtra("episodeIdx", -1)
            }
            BFAlertDialogUtils.show(
                context = this,
                title = "",
                message = message,
                okText = "네, 보러갈래요",
                cancelText = "괜찮아요",
                onBFDialogListener =
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        openEpisode(idx.element)

                        return super.onClickOk(dialog, which)
                    }
                }
            )

            onSortTypeChanged(seriesViewModel.sortType ?: 1)
        } else if (result.resultCode == 100) {
            isUpdateSeriesInfo = true

            seriesViewModel.loadSeriesHomeData()
            isReloadData = true
        } else if (result.resultCode == 102) {
            // Reuses this screen's Intent and starts it again after finish, with no custom
            // transition.
            val intent = intent
            finish()
            startActivity(intent)
        } else if (result.resultCode == 200) {
            Log.e("SeriesHomeActivity", "activityResult: 200 data = ${result.data}")

            result.data?.let {
                val episodeIdx = it.getIntExtra("episodeIdx", 0)
                val isLastPage = it.getBooleanExtra("isLastPage", false)
                // An episodeIdx of 0 means the viewer sent none, so openState and the quick button
                // stay as they were. isLastPage picks NEXT, otherwise CONTINUE. The button request
                // is skipped for a series with saleStatus code 2.
                if (episodeIdx != 0) {
                    // openState 업데이트
                    openState = if (isLastPage) OpenState.NEXT else OpenState.CONTINUE
                    seriesViewModel.series?.let { series ->
                        if (series.saleStatus.code != 2) {
                            // openState 를 바탕으로 quickButton 업데이트
                            seriesViewModel.initSeriesHomeContinueButton(episodeIdx, false)
                        }
                    }
                }
            }

            if (!AccountPreference.hasValidLoginSession(this)) {
                // 비로그인 상태일 때만 업데이트 하기
                seriesViewModel.getReadItemReadListFromViewer()
            }
        } else if (result.resultCode == 300) {
            result.data?.let {
                val seriesIdx = it.getIntExtra("seriesIdx", -1)
                // A series index of 0 or less only shows a message. Otherwise a new series home
                // for that index is started on top of this one.
                if (seriesIdx <= 0) {
                    val snsMessage = "작품을 찾을 수 없습니다."

                    BFAlertDialogUtils.show(
                        this,
                        null,
                        snsMessage,
                        "확인",
                        onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {}
                    )

                    return
                }

                val intent = Intent(this, SeriesHomeActivity::class.java)
                intent.putExtra("seriesIdx", seriesIdx)
                startActivity(intent)
            }
        }

        // 데이터를 다시 불러온 경우는 제외
        if (isFromViewerActivity && !isReloadData) {
            isUpdateSeriesInfo = true
        }
    }

    /**
     * Requests the subscription with the "separate" channel, unlike onResume, which uses "url".
     */
    override fun onClickSubscribeTicket(subscribeTicketIdx: Int) {
        seriesViewModel
            .getTicketSubscribe(
                channel = "separate",
                subscribeTicketIdx = subscribeTicketIdx,
                seriesIdx = seriesViewModel.seriesIdx
            )
    }

    /**
     * 보관함에서 아이템 읽음 상태 확인용
     */
    fun changedSeriesHomeEpisodeItem(readEpisode: EpisodeData) {
        // Runs only while the cursor is below the read list's size. The matching entry in
        // episodeList takes the new order and rental fields and is marked read. The series'
        // continueItem is rebuilt from readEpisode, and it counts as paid when the sum of buy and
        // rental prices, with null as 0, is above 0. Then the cursor is incremented and passed to
        // updateEpisodeInfoData.
        val size = BFUtils.getReadEpisodeIdxList().size
        if (readEpisodeListCount < size) {
            episodeList.find { epi
                ->
                epi.idx == readEpisode.idx
            }?.apply {
                orderType = readEpisode.orderType
                rentalStatus = readEpisode.rentalStatus
                rentalExpireDt = readEpisode.rentalExpireDt
                isRead = true

                seriesViewModel.series?.let {
                    it.continueItem =
                        SeriesVO.Series.SimpleEpisode(
                            episodeIdx = readEpisode.idx,
                            episodeTitle = readEpisode.episodeTitle,
                            coverImgPath = readEpisode.coverImgPath ?: "",
                            listImgPath = readEpisode.listImgPath,
                            isPreview = readEpisode.isPreview,
                            isPaymentEpisode = (readEpisode.saleBuyCoin ?: 0) + (readEpisode.saleRentalCoin ?: 0) > 0,
                            isEpisodeOrdered = (readEpisode.orderType != null),
                            isWaitFree = readEpisode.isWaitFree ?: false
                        )
                }
            }

            // 시리즈 홈 에피소드 화면 최신화
            updateEpisodeInfoData(++readEpisodeListCount)
        }
    }

    // 시리즈 홈 버퍼 표시
    fun openEpisode(episodeIdx: Int, isSecretPaymentTarget: Boolean = false) {
        binding.seriesHomeLoadingView.visibility = View.VISIBLE
        seriesViewModel.getContents(episodeIdx, isSecretPaymentTarget)
    }

    /**
     * Restarts paging and re-arms the quick button. It also drops the ticket from both the view
     * model and the adapter before a first-page reload.
     */
    override fun onLoggedOut() {
        val adapter = binding.seriesHomeContentsListRecyclerview.adapter as SeriesHomeAdapter
        // 페이지네이션 초기화
        seriesViewModel.offset = 0
        // 퀵 버튼과 ticket 초기화
        isInitQuick = true
        seriesViewModel.ticket = null
        adapter.removeSeriesTicketInfo()

        seriesViewModel.loadSeriesHomeData(isFirst = true)
    }

    /**
     * Like onLoggedOut, but the ticket info is kept.
     */
    override fun onLogined() {
        // 페이지네이션 초기화
        seriesViewModel.offset = 0
        // 퀵 버튼 초기화
        isInitQuick = true

        seriesViewModel.loadSeriesHomeData(isFirst = true)
    }

    /**
     * The label comes from openState. For FIRST, any rental or buy price selects the paid wording.
     * The item is always stored as episodeItem for the next quick-button click, but the labels are
     * only rewritten when isInit is false. A null item changes nothing.
     */
    fun seriesHomeContinueButton(continueItem: EpisodeData?) {
        if (continueItem == null) {
            return
        }

        var updateSecondItemTitleText: String

        val haveFee = (
            continueItem.saleRentalCoin != null ||
                (continueItem.saleBuyCoin != null)
            )

        when (openState) {
            OpenState.FIRST -> {
                updateSecondItemTitleText = if (haveFee) {
                    "첫 화 보기"
                } else {
                    "무료로 첫 화 보기"
                }
            }

            OpenState.CONTINUE -> {
                updateSecondItemTitleText = "이어보기"
            }

            OpenState.NEXT -> {
                updateSecondItemTitleText = "다음화 보기"
            }
        }

        // 생성된 에피소드 데이터 추가
        episodeItem = continueItem

        if (!continueItem.isInit) {
            binding.seriesHomeQuickButtonTitleTextview.text = updateSecondItemTitleText
            binding.seriesHomeQuickButtonDescriptionTextview.text = continueItem.episodeTitle
            binding.seriesHomeQuickButtonDescriptionTextview.visibility = View.VISIBLE
        }
    }

    /**
     * Same follow-up handling as onBuyError, but keyed on BFBuyUtils.ErrorNextState. The error
     * argument is not read.
     */
    private fun handleBuyError(error: Error, nextState: BFBuyUtils.ErrorNextState, episodeIdx: Int) {
        when (nextState) {
            BFBuyUtils.ErrorNextState.OPEN_EPISODE -> {
                openEpisode(episodeIdx)
            }
            BFBuyUtils.ErrorNextState.RELOAD -> {
                val intent = intent
                finish()
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            BFBuyUtils.ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }
            else -> {}
        }
    }

    // 에러 코드에 따른 처리
    fun processingBFErrorType(errorCode: String?) {
        when (errorCode) {
            "1200008" -> {
                openEpisode(buyViewModel.episodeIdx)
            }
        }
    }

    /**
     * 팝업을 동일하게 사용하기 위해서 받은 데이터
     */
    internal fun onShowInfoAppRetryPopup(
        title: String? = null,
        msg: String? = null,
        alertCode: String? = null
    ) {
        // Message choice: msg when given. Otherwise, entry 1 of the stored message pair for
        // alertCode (null becomes ""). Then the generic text with entry 0 in parentheses. Last,
        // the generic text alone. The dialog cannot be cancelled, and retry clears the guard and
        // reloads the first page.
        if (isRetryPopup) {
            return
        }
        isRetryPopup = true

        val pair =
            BFError.getCustomizeMessagePreference(this, alertCode ?: "")
        val snsMessage =
            msg ?: run {
                when {
                    pair[1].isNullOrEmpty().not() -> {
                        pair[1].toString()
                    }

                    pair[0].isNullOrEmpty().not() -> {
                        "알 수 없는 오류가 발생하였습니다.\n" + "잠시 후 다시 시도해주세요.(${pair[0]})"
                    }

                    else -> {
                        "알 수 없는 오류가 발생하였습니다.\n" + "잠시 후 다시 시도해주세요."
                    }
                }
            }

        BFAlertDialogUtils.show(
            this,
            title,
            snsMessage,
            "재시도",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)

                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    isRetryPopup = false
                    retryCount = 0
                    seriesViewModel.loadSeriesHomeData(isFirst = true)

                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    fun seriesHomeSubscribeTicketCompletion(
        ticketSubscribeData: TicketSubscribe?,
        isBuyDialogFragment: Boolean = false
    ) {
        // Clearing ticketCode stops onResume from requesting the same subscription again. The
        // completion popup is shown only when data is present.
        ticketCode?.let {
            ticketCode = null
        }

        // 티켓 구독 완료 팝업
        ticketSubscribeData?.let {
            BFBuyUtils.showTicketIssuanceCompletedPopup(
                this,
                it,
                TicketCompletionCallback(isBuyDialogFragment, this)
            )
        }
    }

    /**
     * Without a login that checkLoginPopup accepts, nothing happens. Otherwise app info is
     * requested from seriesViewModel.
     */
    override fun onClickSelectBuyItem() {
        if (!BFUtils.checkLoginPopup(this, "s_charge")) {
            return
        }

        seriesViewModel.getInfoApp()
    }

}
