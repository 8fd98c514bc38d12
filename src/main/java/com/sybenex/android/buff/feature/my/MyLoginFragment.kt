/*
 * Shows the signed-in user's "My" screen. It inflates a tablet or phone layout and copies the
 * views it needs into nullable fields, so later code works the same on either layout. It then
 * wires three kinds of input. View-model result flows and event-bus events are collected in the
 * view's lifecycle scope and passed to collector objects that receive this fragment and can call
 * its internal setters (setUserInfo, setMySeries, setMyReads, setCoinBalance and others).
 * Navigation flows from myViewModel are collected only while the fragment is resumed, and click
 * listeners forward taps to the view models. The recommendation block and the reads/pins/buys
 * container swap visibility depending on which data arrived last, and scrolling past 30 pixels
 * turns the toolbar solid and adds a title.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.MyTabBuysAdapter
import com.sybenex.android.buff.core.ui.adapter.MyTabPinsAdapter
import com.sybenex.android.buff.core.ui.adapter.MyTabReadsAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.FragmentMyLoginBinding
import com.sybenex.android.buff.databinding.FragmentMyLoginTabletBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.eventbus.TicketRefresh
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt entry point, which the activityViewModels delegates below rely on for injected view models;
 * the fragment also listens to its own scroll view through onScrollChange.
 */
@AndroidEntryPoint
class MyLoginFragment : BaseFragment(), NestedScrollView.OnScrollChangeListener {
    val TAG = "MyLoginFragment"
    /**
     * Scoped to the hosting activity, so any fragment of the same activity that asks for
     * BuyViewModel gets this same instance.
     */
    internal val buyViewModel: BuyViewModel by activityViewModels()
    /**
     * Activity-scoped as well, so its flows and last results outlive this fragment's view;
     * setObservers and busObservers collect from it and call its request methods.
     */
    internal val myLoginViewModel: MyLoginViewModel by activityViewModels()

    /**
     * Starts true and is set to false at the end of every onResume.
     */
    private var isFirst: Boolean = true
    var isMyReadUpdate = false

    /**
     * Glide manager tied to this fragment's lifecycle and set in onCreateView; setMySeries,
     * setMyReads, setMyPins and setMyBuys load covers through it, and the list setters dereference
     * it with !!, so they must not run before onCreateView.
     */
    private var requestManager: RequestManager? = null
    /**
     * Root of whichever binding setUIs inflated; stays null if setUIs returned early for lack of a
     * context, and onCreateView then returns null.
     */
    private var mView: View? = null

    /**
     * Created in setUIs and released only in onDestroy, so one dialog instance serves every view
     * this fragment creates.
     */
    private var loadingDialog: AppCompatDialog? = null

    /**
     * The view fields below are all filled by setUIs from the chosen binding and are
     * null-safe-called everywhere, so a view missing from one layout is just skipped.
     */
    private var myProfileIv: AppCompatImageView? = null
    private var myMoreVoucherCountTv: AppCompatTextView? = null
    private var myNickName: AppCompatTextView? = null
    /**
     * Also registered in setOnSingleClickListener with this fragment as its scroll listener.
     */
    var myTabNestedScrollView: NestedScrollView? = null
    private var settingButtonLayout: ConstraintLayout? = null

    /**
     * Container for the reads, pins and buys sections; setMySeries and the setMy* list setters
     * show it and the recommend layout alternately.
     */
    private var myReadsAndPinsAndBuysLayout: LinearLayout? = null

    private var myRecommendLayout: ConstraintLayout? = null
    /**
     * Last non-empty recommendation list from setMySeries; the three slot click listeners read
     * index 0, 1 or 2 from it, and while it is null their taps do nothing.
     */
    private var recommend: List<MySeries.Recommend>? = null
    private var myRecommendSeries1: AppCompatImageView? = null
    private var myRecommendSeries1Layout: ConstraintLayout? = null
    private var myRecommendSeries2: AppCompatImageView? = null
    private var myRecommendSeries2Layout: ConstraintLayout? = null
    private var myRecommendSeries3: AppCompatImageView? = null
    private var myRecommendSeries3Layout: ConstraintLayout? = null
    private var myRecommendSeriesMoamuBadge1: AppCompatImageView? = null
    private var myRecommendSeriesMoamuBadge2: AppCompatImageView? = null
    private var myRecommendSeriesMoamuBadge3: AppCompatImageView? = null
    private var myRecommendSeriesOriginalBadge1: AppCompatImageView? = null
    private var myRecommendSeriesOriginalBadge2: AppCompatImageView? = null
    private var myRecommendSeriesOriginalBadge3: AppCompatImageView? = null
    private var myRecommendItemsLayout: ConstraintLayout? = null

    /**
     * Reads section views; the section stays hidden while the reads list is empty.
     */
    private var myReadsViewAllTitle: AppCompatTextView? = null
    private var myReadsViewAll: AppCompatTextView? = null
    private var myReadsLayout: ConstraintLayout? = null
    private var myReadsViewAllRecyclerView: RecyclerView? = null
    /**
     * Kept so the reads adapter receives a non-null list; replaced on every non-empty update.
     */
    private var reads: List<MySeries.Read>? = null

    /**
     * Pins section views, shown by setMyPins the same way as the reads section.
     */
    private var myPinsViewAllTitle: AppCompatTextView? = null
    private var myPinsViewAll: AppCompatTextView? = null
    private var myPinsLayout: ConstraintLayout? = null
    private var myPinsViewAllRecyclerView: RecyclerView? = null
    private var pins: List<MySeries.Pin>? = null

    /**
     * Buys section views, shown by setMyBuys the same way as the reads section.
     */
    private var myBuysViewAllTitle: AppCompatTextView? = null
    private var myBuysViewAll: AppCompatTextView? = null
    private var myBuysLayout: ConstraintLayout? = null
    private var myBuysViewAllRecyclerView: RecyclerView? = null
    private var buys: List<MySeries.Buy>? = null

    /**
     * Coin area: setCoinBalance shows the balance text and charge button, setBillingCheck swaps
     * both for the warning layout.
     */
    private var myCoinsLayout: ConstraintLayout? = null
    private var myHoldingCoinsTextview: AppCompatTextView? = null
    private var myHoldingCoinsBtn: AppCompatButton? = null

    /**
     * Hidden by setCoinInfo when BFUtils.isFirstPayment is false and by setBillingCheck; nothing
     * in this class makes it visible.
     */
    var myFirstPaymentDialog: AppCompatImageView? = null
    private var myHoldingCoinsWarningLayout: ConstraintLayout? = null

    private var myTicketLayout: ConstraintLayout? = null

    private var myReloadLayout: ConstraintLayout? = null

    /**
     * Shown or hidden by setMyTicketInfo according to isReceivable.
     */
    private var myTicketReceivableBtn: AppCompatButton? = null

    private var mySettingLayout: ConstraintLayout? = null
    private var myLogoutButtonLayout: ConstraintLayout? = null

    /**
     * Collapsed-toolbar views, styled and shown only by onScrollChange.
     */
    private var myTabToolbar: Toolbar? = null
    private var myToolbarTv: AppCompatTextView? = null
    private var myToolbarSettingButtonLayout: ConstraintLayout? = null
    private var myToolbarBottomLine: View? = null

    // 레이아웃 XML 초기화
    lateinit var bindingMobile: FragmentMyLoginBinding
    /**
     * Only one of the two bindings is initialized per instance, chosen by BFUtils.isTablet;
     * reading the other throws UninitializedPropertyAccessException, which is why the rest of the
     * class uses the copied view fields instead.
     */
    lateinit var bindingTablet: FragmentMyLoginTabletBinding

    /**
     * Builds the loading dialog, inflates the device-specific layout and copies its views into
     * fields; both branches assign the same set of fields so the remaining code never checks which
     * layout is in use.
     */
    private fun setUIs(inflater: LayoutInflater, container: ViewGroup?) {
        // Returns before inflating when there is no context, leaving mView and every view field
        // null.
        loadingDialog = BFAlertDialogUtils.createLoading(context ?: return)

        context?.let {
            // The tablet decision is made once per view creation; the phone layout is the
            // fallback.
            if (BFUtils.isTablet(it)) {
                // attachToParent is false because the fragment manager adds the returned root to
                // the container itself.
                bindingTablet = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_my_login_tablet,
                    container,
                    false
                )
                // Root stored for onCreateView to return.
                mView = bindingTablet.root

                myLogoutButtonLayout = bindingTablet.myLogoutButtonLayout
                myHoldingCoinsBtn = bindingTablet.myHoldingCoinsBtn
                myHoldingCoinsTextview = bindingTablet.myHoldingCoinsTextview
                myFirstPaymentDialog = bindingTablet.myFirstPaymentDialog
                myHoldingCoinsWarningLayout = bindingTablet.myHoldingCoinsWarningLayout
                myTabNestedScrollView = bindingTablet.myTabNestedScrollView
                settingButtonLayout = bindingTablet.settingButtonLayout
                myReadsViewAll = bindingTablet.myReadsViewAll
                myPinsViewAll = bindingTablet.myPinsViewAll
                myBuysViewAll = bindingTablet.myBuysViewAll
                myCoinsLayout = bindingTablet.myCoinsLayout
                myTicketLayout = bindingTablet.myTicketLayout
                myReloadLayout = bindingTablet.myReloadLayout
                myTicketReceivableBtn = bindingTablet.myTicketReceivableBtn
                mySettingLayout = bindingTablet.mySettingLayout
                myRecommendSeries1Layout = bindingTablet.myRecommendSeries1Layout
                myRecommendSeries2Layout = bindingTablet.myRecommendSeries2Layout
                myRecommendSeries3Layout = bindingTablet.myRecommendSeries3Layout
                myMoreVoucherCountTv = bindingTablet.myMoreVoucherCountTv
                myNickName = bindingTablet.myNickName
                myProfileIv = bindingTablet.myProfileIv
                myReadsAndPinsAndBuysLayout = bindingTablet.myReadsAndPinsAndBuysLayout
                myRecommendLayout = bindingTablet.myRecommendLayout
                myRecommendSeriesMoamuBadge1 = bindingTablet.myRecommendSeriesMoamuBadge1
                myRecommendSeriesMoamuBadge2 = bindingTablet.myRecommendSeriesMoamuBadge2
                myRecommendSeriesMoamuBadge3 = bindingTablet.myRecommendSeriesMoamuBadge3
                myRecommendSeriesOriginalBadge1 = bindingTablet.myRecommendSeriesOriginalBadge1
                myRecommendSeriesOriginalBadge2 = bindingTablet.myRecommendSeriesOriginalBadge2
                myRecommendSeriesOriginalBadge3 = bindingTablet.myRecommendSeriesOriginalBadge3
                myRecommendSeries1 = bindingTablet.myRecommendSeries1
                myRecommendSeries2 = bindingTablet.myRecommendSeries2
                myRecommendSeries3 = bindingTablet.myRecommendSeries3
                myRecommendItemsLayout = bindingTablet.myRecommendItemsLayout
                myReadsViewAllTitle = bindingTablet.myReadsViewAllTitle
                myReadsLayout = bindingTablet.myReadsLayout
                myReadsViewAllRecyclerView = bindingTablet.myReadsViewAllRecyclerView
                myPinsLayout = bindingTablet.myPinsLayout
                myPinsViewAllTitle = bindingTablet.myPinsViewAllTitle
                myPinsViewAllRecyclerView = bindingTablet.myPinsViewAllRecyclerView
                myBuysViewAllTitle = bindingTablet.myBuysViewAllTitle
                myBuysViewAllRecyclerView = bindingTablet.myBuysViewAllRecyclerView
                myBuysLayout = bindingTablet.myBuysLayout
                myTabToolbar = bindingTablet.myTabToolbar
                myToolbarTv = bindingTablet.myToolbarTv
                myToolbarSettingButtonLayout = bindingTablet.myToolbarSettingButtonLayout
                myToolbarBottomLine = bindingTablet.myToolbarBottomLine

            } else {
                // Same inflation as the tablet branch, with the phone layout.
                bindingMobile = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_my_login,
                    container,
                    false
                )
                mView = bindingMobile.root

                myLogoutButtonLayout = bindingMobile.myLogoutButtonLayout
                myHoldingCoinsBtn = bindingMobile.myHoldingCoinsBtn
                myHoldingCoinsTextview = bindingMobile.myHoldingCoinsTextview
                myFirstPaymentDialog = bindingMobile.myFirstPaymentDialog
                myHoldingCoinsWarningLayout = bindingMobile.myHoldingCoinsWarningLayout
                myTabNestedScrollView = bindingMobile.myTabNestedScrollView
                settingButtonLayout = bindingMobile.settingButtonLayout
                myReadsViewAll = bindingMobile.myReadsViewAll
                myPinsViewAll = bindingMobile.myPinsViewAll
                myBuysViewAll = bindingMobile.myBuysViewAll
                myCoinsLayout = bindingMobile.myCoinsLayout
                myTicketLayout = bindingMobile.myTicketLayout
                myReloadLayout = bindingMobile.myReloadLayout
                myTicketReceivableBtn = bindingMobile.myTicketReceivableBtn
                mySettingLayout = bindingMobile.mySettingLayout
                myRecommendSeries1Layout = bindingMobile.myRecommendSeries1Layout
                myRecommendSeries2Layout = bindingMobile.myRecommendSeries2Layout
                myRecommendSeries3Layout = bindingMobile.myRecommendSeries3Layout
                myMoreVoucherCountTv = bindingMobile.myMoreVoucherCountTv
                myNickName = bindingMobile.myNickName
                myProfileIv = bindingMobile.myProfileIv
                myReadsAndPinsAndBuysLayout = bindingMobile.myReadsAndPinsAndBuysLayout
                myRecommendLayout = bindingMobile.myRecommendLayout
                myRecommendSeriesMoamuBadge1 = bindingMobile.myRecommendSeriesMoamuBadge1
                myRecommendSeriesMoamuBadge2 = bindingMobile.myRecommendSeriesMoamuBadge2
                myRecommendSeriesMoamuBadge3 = bindingMobile.myRecommendSeriesMoamuBadge3
                myRecommendSeriesOriginalBadge1 = bindingMobile.myRecommendSeriesOriginalBadge1
                myRecommendSeriesOriginalBadge2 = bindingMobile.myRecommendSeriesOriginalBadge2
                myRecommendSeriesOriginalBadge3 = bindingMobile.myRecommendSeriesOriginalBadge3
                myRecommendSeries1 = bindingMobile.myRecommendSeries1
                myRecommendSeries2 = bindingMobile.myRecommendSeries2
                myRecommendSeries3 = bindingMobile.myRecommendSeries3
                myRecommendItemsLayout = bindingMobile.myRecommendItemsLayout
                myReadsViewAllTitle = bindingMobile.myReadsViewAllTitle
                myReadsLayout = bindingMobile.myReadsLayout
                myReadsViewAllRecyclerView = bindingMobile.myReadsViewAllRecyclerView
                myPinsLayout = bindingMobile.myPinsLayout
                myPinsViewAllTitle = bindingMobile.myPinsViewAllTitle
                myPinsViewAllRecyclerView = bindingMobile.myPinsViewAllRecyclerView
                myBuysViewAllTitle = bindingMobile.myBuysViewAllTitle
                myBuysViewAllRecyclerView = bindingMobile.myBuysViewAllRecyclerView
                myBuysLayout = bindingMobile.myBuysLayout
                myTabToolbar = bindingMobile.myTabToolbar
                myToolbarTv = bindingMobile.myToolbarTv
                myToolbarSettingButtonLayout = bindingMobile.myToolbarSettingButtonLayout
                myToolbarBottomLine = bindingMobile.myToolbarBottomLine

            }
        }
    }


    // LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first: every call below reads the view fields it fills.
        setUIs(inflater, container)

        // Bound to this fragment, so pending cover loads stop with the fragment.
        requestManager = Glide.with(this)

        // The logout button is shown only when a stored login session is still valid at view
        // creation; it is not re-evaluated later in this class.
        if (AccountPreference.hasValidLoginSession(context)) {
            myLogoutButtonLayout?.visibility = View.VISIBLE
        } else {
            myLogoutButtonLayout?.visibility = View.GONE
        }

        // Navigation collectors run on the fragment's own lifecycle scope, not the view's, and are
        // gated to RESUMED.
        setUiState()

        // Result collectors are started before any click can request data, so no result emitted by
        // a tap is missed by a missing collector.
        setObservers()

        // Listeners are attached after the view fields exist; each reads requireContext, which is
        // valid during onCreateView.
        setOnSingleClickListener()

        // Event-bus collectors go last; like setObservers they end with the view's lifecycle.
        busObservers()

        return mView
    }

    /**
     * Starts one coroutine per event type so a long-running collector for one event does not hold
     * up the others.
     */
    private fun busObservers() {
        // These collectors use plain launch, so they keep running while the fragment is stopped,
        // until its view's lifecycle scope ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any read event reloads the whole series data, whose result comes back through the
            // mySeries collector.
            EventBus.subscribe<ReadSeries>().collect {
                myLoginViewModel.getMySeries()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Handling is delegated to an object that receives this fragment so it can call back
            // into its internal methods.
            EventBus.subscribe<CoinRefresh>().collect(CoinRefreshObserver(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A ticket event refetches the ticket subscription info, handled by the
            // ticketSubscribeInfo collector.
            EventBus.subscribe<TicketRefresh>().collect {
                myLoginViewModel.getTicketSubscribeInfo()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.subscribe<SeriesPin>().collect(SeriesPinCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.subscribe<ScrollTop>().collect(ScrollTopCollector(this@MyLoginFragment))
        }
    }

    /**
     * Every resume refetches user info, so returning from another screen refreshes the profile and
     * whatever follows from the user-info result.
     */
    override fun onResume() {
        super.onResume()
        Log.d("alex_test", "MyLoginFragment.onResume")

        myLoginViewModel.getUserInfo()

        isFirst = false
        // Clears an app-wide flag on the BuffInfo singleton each time this screen comes to the
        // foreground.
        BuffInfo.getInstance().isMyBackgroundCheck = false
    }

    /**
     * Collects one-shot navigation requests from myViewModel; each handler object receives this
     * fragment and is invoked through a method reference.
     */
    private fun setUiState() {
        // launchWhenResumed delays the start until RESUMED and flowWithLifecycle stops collection
        // below RESUMED, so navigation triggered while paused is not acted on until the screen is
        // resumed again.
        lifecycleScope.launchWhenResumed {
            // collectLatest cancels a still-running handler when a newer value arrives, so only
            // the latest request is carried through.
            myViewModel.tryCharging.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(TryChargingHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.viewAll.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(ViewAllHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.startMoreSettingActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(MoreSettingHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.startMyTicketHistoryActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(MyTicketHistoryHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.startMyTicketReceivableActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(MyTicketReceivableHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.startMyInformationManagement.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(SignUpPolicyHandler(this@MyLoginFragment)::invoke)
        }

        lifecycleScope.launchWhenResumed {
            myViewModel.startSeriesHomeActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest(RecommendSeriesHandler(this@MyLoginFragment)::invoke)
        }
    }

    /**
     * Collects the view models' result flows on the view lifecycle scope; these collectors end
     * when the view is destroyed and are started again with the next view.
     */
    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A login-information signal first re-evaluates the first-payment coin info and then
            // refetches user info.
            baseViewModel.setMyLoginInformation.collect {
                setCoinInfo()
                refreshData()
            }
        }

        // Each result is handled by its collector, which also starts the next request of the chain:
        // user info, tickets, coin balance, series, coin info.
        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.appInfo.collect(AppInfoResultCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.checkPayment.collect(CheckPaymentCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.userInfo.collect(UserInfoCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.ticketSubscribeInfo.collect(TicketSubscribeInfoCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.coinBalanceList.collect(CoinBalanceListCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.mySeries.collect(MySeriesCollector(this@MyLoginFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            myLoginViewModel.coinInfo.collect(CoinInfoCollector(this@MyLoginFragment))
        }
    }

    /**
     * Routes taps to the view models instead of acting directly, so navigation passes through the
     * flows collected in setUiState and only runs while resumed.
     */
    private fun setOnSingleClickListener() {
        // This fragment's onScrollChange drives the collapsed toolbar.
        myTabNestedScrollView?.setOnScrollChangeListener(this)

        settingButtonLayout?.setOnSingleClickListener(requireContext()) {
            myViewModel.startMoreSettingActivity()
        }

        myReadsViewAll?.setOnSingleClickListener(requireContext()) {
            myViewModel.showViewAll(MyTabFragment.ViewAllType.Reads)
        }

        myPinsViewAll?.setOnSingleClickListener(requireContext()) {
            myViewModel.showViewAll(MyTabFragment.ViewAllType.Pins)
        }

        myBuysViewAll?.setOnSingleClickListener(requireContext()) {
            myViewModel.showViewAll(MyTabFragment.ViewAllType.Buys)
        }

        // The charge request is answered through myViewModel.tryCharging, collected in setUiState.
        myHoldingCoinsBtn?.setOnSingleClickListener(requireContext()) {
            myViewModel.tryCharging()
        }

        // The result arrives on myLoginViewModel.checkPayment and is handled by its collector.
        myCoinsLayout?.setOnSingleClickListener(requireContext()) {
            myLoginViewModel.checkPaymentAndHoldingCoin()
        }

        myTicketLayout?.setOnSingleClickListener(requireContext()) {
            myViewModel.startMyTicketHistoryActivity()
        }

        // Manual reload of the series data, the same request a ReadSeries event triggers.
        myReloadLayout?.setOnSingleClickListener(requireContext()) {
            myLoginViewModel.getMySeries()
        }

        myTicketReceivableBtn?.setOnSingleClickListener(requireContext()) {
            myViewModel.startMyTicketReceivableActivity()
        }

        mySettingLayout?.setOnSingleClickListener(requireContext()) {
            myViewModel.startMyInformationManagement()
        }

        // Slot n reads recommend[n - 1]; setMySeries hides slots 2 and 3 when fewer items arrive,
        // so a visible slot has a matching item.
        myRecommendSeries1Layout?.setOnSingleClickListener(requireContext()) {
            recommend?.let {
                myViewModel.startSeriesHomeActivity(it[0].seriesIdx)
            }
        }

        myRecommendSeries2Layout?.setOnSingleClickListener(requireContext()) {
            recommend?.let {
                myViewModel.startSeriesHomeActivity(it[1].seriesIdx)
            }
        }

        myRecommendSeries3Layout?.setOnSingleClickListener(requireContext()) {
            recommend?.let {
                myViewModel.startSeriesHomeActivity(it[2].seriesIdx)
            }
        }

        // Logout goes straight to BFLoginAndLogoutObservable rather than through a view model.
        myLogoutButtonLayout?.setOnSingleClickListener(requireContext()) {
            BFLoginAndLogoutObservable.logoutAll(false, requireContext())
        }
    }

    /**
     * Decides what the first-payment image does: when BFUtils.isFirstPayment is true it requests
     * app info, whose result the appInfo collector handles; otherwise it hides the image. Does
     * nothing while detached.
     */
    internal fun setCoinInfo() {
        if (context != null) {
            if (BFUtils.isFirstPayment()) {
                myLoginViewModel.getInfoApp()
            } else {
                myFirstPaymentDialog?.visibility = View.GONE
            }
        }
    }

    /**
     * Refetching user info is the start of the data refresh; the user-info collector handles the
     * result.
     */
    fun refreshData() {
        myLoginViewModel.getUserInfo()
    }

    /**
     * Shows the receivable button only when the info says a ticket can be received, and writes the
     * usable count followed by a Korean counter suffix, so usableCount 3 becomes "3장".
     */
    internal fun setMyTicketInfo(ticketSubscribeInfo: TicketSubscribe.Info) {
        if (ticketSubscribeInfo.isReceivable) {
            myTicketReceivableBtn?.visibility = View.VISIBLE
        } else {
            myTicketReceivableBtn?.visibility = View.GONE
        }

        myMoreVoucherCountTv?.text = "${ticketSubscribeInfo.usableCount}장"
    }

    /**
     * Applies user info only when it is present and isAgreement is true. The info is first written
     * to preferences and the nickname and image URL are read back from there, so the screen always
     * reflects what was stored.
     */
    internal fun setUserInfo(userInfo: UserInfo?) {
        if (userInfo == null || !userInfo.isAgreement) return

        context?.let {
            // Must run before the reads below, which take their values from the preferences it
            // writes.
            BFUtils.setUserInfoPreference(it, userInfo)


            // A missing nickname shows as an empty string rather than leaving the old text.
            myNickName?.text = AccountPreference.getLoginUserNickName(it) ?: ""

            // Only a non-empty stored URL starts a load; otherwise the current profile image stays
            // as it is.
            if (AccountPreference.getLoginProfileImageUrl(it)?.isNotEmpty() == true) {
                // Both disk and memory caches are skipped, so each load fetches the image again
                // and a changed profile picture is not served from cache. This load is tied to the
                // context rather than to requestManager.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(AccountPreference.getLoginProfileImageUrl(it))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap>() {
                        // The bitmap is set by hand because the load goes into a CustomTarget
                        // instead of the image view itself.
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            myProfileIv?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }

        }
    }

    // 추천 작품 표시
    internal fun setMySeries(mySeriesInfo: MySeries) {
        // Shows up to three recommended series. A null list changes nothing; an empty list hides
        // only the items layout and keeps the previous recommend value. A non-empty list replaces
        // the list container, resets all badges and fills slots by size: for 2 items slot 3 is
        // hidden, slots 1 and 2 get their badges and both covers load.
        mySeriesInfo.recommend?.let {
            // The early exit keeps recommend and the container visibility unchanged.
            if (it.isEmpty()) {
                myRecommendItemsLayout?.visibility = View.GONE
                return@let
            }

            // recommend 값 저장
            recommend = it

            // A non-empty recommendation list replaces the list container. The wait-free and
            // original badges are reset to hidden here so that a slot shown for an earlier list
            // does not keep its badge.
            myReadsAndPinsAndBuysLayout?.visibility = View.GONE
            // Slots 2 and 3 are made visible first and then hidden again in the size branches, so
            // a shorter list after a longer one still hides the unused slots.
            myRecommendLayout?.visibility = View.VISIBLE
            myRecommendItemsLayout?.visibility = View.VISIBLE
            myRecommendSeries2Layout?.visibility = View.VISIBLE
            myRecommendSeries3Layout?.visibility = View.VISIBLE
            myRecommendSeriesMoamuBadge1?.visibility = View.GONE
            myRecommendSeriesMoamuBadge2?.visibility = View.GONE
            myRecommendSeriesMoamuBadge3?.visibility = View.GONE
            myRecommendSeriesOriginalBadge1?.visibility = View.GONE
            myRecommendSeriesOriginalBadge2?.visibility = View.GONE
            myRecommendSeriesOriginalBadge3?.visibility = View.GONE
            // Only sizes 1, 2 and 3 have branches; each branch repeats the same badge and cover
            // steps for its slots.
            when (it.size) {
                // Single item: slots 2 and 3 hidden, only slot 1 gets badges and a cover.
                1 -> {
                    val waitFree = it[0].isWaitFree
                    val badgeCode = it[0].badgeCode
                    val coverImgPath = it[0].coverImgPath

                    myRecommendSeries2Layout?.visibility = View.GONE
                    myRecommendSeries3Layout?.visibility = View.GONE

                    // 오리지널 뱃지 코드(100005)가 있으면 오리지널 뱃지 노출
                    if (badgeCode?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge1?.visibility =
                        View.VISIBLE
                    // Wait-free series show the moamu badge. Example: isWaitFree true and a badge
                    // list with the original code makes both badges visible, so the check below
                    // selects both combo images.
                    if (waitFree) myRecommendSeriesMoamuBadge1?.visibility = View.VISIBLE

                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge1?.visibility == View.VISIBLE) {
                        // Decided from the visibility set just above, since the badge views hold
                        // no other record of what the item has.
                        if (myRecommendSeriesMoamuBadge1?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }

                    // Cover URL is the CDN base from BFUtils concatenated with the item's
                    // coverImgPath; the placeholder shows until the load finishes.
                    requestManager?.let { manager ->
                        myRecommendSeries1?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                    }
                }

                // Two items: slot 3 hidden, slots 1 and 2 handled independently.
                2 -> {
                    val waitFree1 = it[0].isWaitFree
                    val waitFree2 = it[1].isWaitFree
                    val badgeCode1 = it[0].badgeCode
                    val badgeCode2 = it[1].badgeCode
                    val coverImgPath1 = it[0].coverImgPath
                    val coverImgPath2 = it[1].coverImgPath

                    // Slot 2 stays visible from the reset above.
                    myRecommendSeries3Layout?.visibility = View.GONE

                    // 오리지널 뱃지 코드(100005)가 있으면 오리지널 뱃지 노출
                    if (badgeCode1?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge1?.visibility =
                        View.VISIBLE
                    // Each slot checks only its own item's badge list; a null list leaves the
                    // badge hidden.
                    if (badgeCode2?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge2?.visibility =
                        View.VISIBLE
                    if (waitFree1) myRecommendSeriesMoamuBadge1?.visibility = View.VISIBLE
                    if (waitFree2) myRecommendSeriesMoamuBadge2?.visibility = View.VISIBLE

                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge1?.visibility == View.VISIBLE) {
                        if (myRecommendSeriesMoamuBadge1?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }

                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge2?.visibility == View.VISIBLE) {
                        if (myRecommendSeriesMoamuBadge2?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge2?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge2?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge2?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge2?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }

                    // Both covers load through the fragment's request manager; each slot's image
                    // view is skipped if absent from the layout.
                    requestManager?.let { manager ->
                        myRecommendSeries1?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath1)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                        myRecommendSeries2?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath2)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                    }

                }

                // Three items: all slots stay visible from the reset and each gets its own badges
                // and cover.
                3 -> {
                    val waitFree1 = it[0].isWaitFree
                    val waitFree2 = it[1].isWaitFree
                    val waitFree3 = it[2].isWaitFree
                    val badgeCode1 = it[0].badgeCode
                    val badgeCode2 = it[1].badgeCode
                    val badgeCode3 = it[2].badgeCode
                    val coverImgPath1 = it[0].coverImgPath
                    val coverImgPath2 = it[1].coverImgPath
                    val coverImgPath3 = it[2].coverImgPath

                    // 오리지널 뱃지 코드(100005)가 있으면 오리지널 뱃지 노출
                    if (badgeCode1?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge1?.visibility =
                        View.VISIBLE
                    if (badgeCode2?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge2?.visibility =
                        View.VISIBLE
                    if (badgeCode3?.firstOrNull { badge -> badge.code == 100005 } != null) myRecommendSeriesOriginalBadge3?.visibility =
                        View.VISIBLE
                    if (waitFree1) myRecommendSeriesMoamuBadge1?.visibility = View.VISIBLE
                    if (waitFree2) myRecommendSeriesMoamuBadge2?.visibility = View.VISIBLE
                    if (waitFree3) myRecommendSeriesMoamuBadge3?.visibility = View.VISIBLE

                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge1?.visibility == View.VISIBLE) {
                        if (myRecommendSeriesMoamuBadge1?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge1?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge1?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }

                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge2?.visibility == View.VISIBLE) {
                        if (myRecommendSeriesMoamuBadge2?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge2?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge2?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge2?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge2?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }
                    // 오리지널, 모아무 뱃지가 모두 노출될 때는 combo 이미지 사용
                    if (myRecommendSeriesOriginalBadge3?.visibility == View.VISIBLE) {
                        if (myRecommendSeriesMoamuBadge3?.visibility == View.VISIBLE) {
                            myRecommendSeriesOriginalBadge3?.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            myRecommendSeriesMoamuBadge3?.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            myRecommendSeriesOriginalBadge3?.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            myRecommendSeriesMoamuBadge3?.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    }

                    // Three independent loads, one per slot.
                    requestManager?.let { manager ->
                        myRecommendSeries1?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath1)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                        myRecommendSeries2?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath2)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                        myRecommendSeries3?.let { imageView ->
                            manager.load(BFUtils.getCDNUrl(context) + coverImgPath3)
                                .placeholder(R.drawable.ic_thumb_vertical_default).into(imageView)
                        }
                    }
                }
            }

            // 추천 작품 썸네일 모서리 라운드 처리
            context?.let { currentContext ->
                myRecommendSeries1?.roundAll(BFLayoutUtils.dpToPx(currentContext, 3f))
                // Every slot is rounded with the same 3 dp radius, converted to pixels for the
                // current density, even when the slot is hidden.
                myRecommendSeries2?.roundAll(BFLayoutUtils.dpToPx(currentContext, 3f))
                myRecommendSeries3?.roundAll(BFLayoutUtils.dpToPx(currentContext, 3f))
            }
        }
    }

    // 감상중인 작품 표시
    internal fun setMyReads(list: List<MySeries.Read>) {
        // A non-empty list hides the recommend layout, shows the container and binds a horizontal
        // list; an empty list hides only the reads section and leaves the container and recommend
        // layout as they are.
        if (list.isNotEmpty()) {
            // 목록 데이터가 있으면 추천 레이아웃 대신 목록 레이아웃 노출
            if (myRecommendLayout?.visibility == View.VISIBLE) myRecommendLayout?.visibility =
                View.GONE
            if (myReadsAndPinsAndBuysLayout?.visibility == View.GONE) myReadsAndPinsAndBuysLayout?.visibility =
                View.VISIBLE

            // Stored before the adapter is built, so the adapter gets this same list.
            reads = list
            myReadsViewAllTitle?.text = "감상 중인 작품"

            // A new layout manager each call, because a LayoutManager can only be attached to one
            // RecyclerView at a time.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            myReadsViewAllRecyclerView?.apply {
                layoutManager = linearLayoutManager
                // A fresh adapter replaces any previous one, so the list is rebound from scratch
                // on every update.
                adapter = MyTabReadsAdapter(
                    context,
                    requestManager!!,
                    reads!!
                )
            }
            // 데이터가 있을 때만 노출
            myReadsLayout?.visibility = View.VISIBLE
        } else {
            // Hides just this section; the other sections keep their own state.
            myReadsLayout?.visibility = View.GONE
        }
    }

    // 찜한작품 표시
    internal fun setMyPins(list: List<MySeries.Pin>) {
        // Same rules as setMyReads, for the pins section.
        if (list.isNotEmpty()) {
            // 목록 데이터가 있으면 추천 레이아웃 대신 목록 레이아웃 노출
            if (myRecommendLayout?.visibility == View.VISIBLE) myRecommendLayout?.visibility =
                View.GONE
            if (myReadsAndPinsAndBuysLayout?.visibility == View.GONE) myReadsAndPinsAndBuysLayout?.visibility =
                View.VISIBLE

            // Stored before the adapter is built, so the adapter gets this same list.
            pins = list
            myPinsViewAllTitle?.text = "찜한 작품"

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            myPinsViewAllRecyclerView?.apply {
                layoutManager = linearLayoutManager
                adapter = MyTabPinsAdapter(
                    context,
                    requestManager!!,
                    pins!!
                )
            }
            // 데이터가 있을 때만 노출
            myPinsLayout?.visibility = View.VISIBLE
        } else {
            // Hides just the pins section.
            myPinsLayout?.visibility = View.GONE
        }
    }

    // 구매한 작품 표시
    internal fun setMyBuys(list: List<MySeries.Buy>) {
        // Same rules as setMyReads, for the buys section.
        if (list.isNotEmpty()) {
            // 목록 데이터가 있으면 추천 레이아웃 대신 목록 레이아웃 노출
            if (myRecommendLayout?.visibility == View.VISIBLE) myRecommendLayout?.visibility =
                View.GONE
            if (myReadsAndPinsAndBuysLayout?.visibility == View.GONE) myReadsAndPinsAndBuysLayout?.visibility =
                View.VISIBLE

            // Stored before the adapter is built, so the adapter gets this same list.
            buys = list
            myBuysViewAllTitle?.text = "구매한 작품"

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            myBuysViewAllRecyclerView?.apply {
                layoutManager = linearLayoutManager
                adapter = MyTabBuysAdapter(
                    context,
                    requestManager!!,
                    buys!!
                )
            }
            // 데이터가 있을 때만 노출
            myBuysLayout?.visibility = View.VISIBLE
        } else {
            // Hides just the buys section.
            myBuysLayout?.visibility = View.GONE
        }
    }

    /**
     * Writes the coin balance. When the text is hidden, which setBillingCheck causes, it first
     * restores the text and button and hides the warning, undoing the billing-check state.
     */
    internal fun setCoinBalance(coin: Int) {
        if (myHoldingCoinsTextview?.visibility == View.GONE) {
            myHoldingCoinsWarningLayout?.visibility = View.GONE
            myHoldingCoinsTextview?.visibility = View.VISIBLE
            myHoldingCoinsBtn?.visibility = View.VISIBLE
        }
        // The count is formatted by BFUtils.getNumberComma and followed by a Korean coin suffix.
        myHoldingCoinsTextview?.text = BFUtils.getNumberComma(coin) + "코인"
    }

    /**
     * Billing-check state: hides the balance, charge button and first-payment image and shows the
     * warning; a later setCoinBalance reverses the first three.
     */
    internal fun setBillingCheck() {
        myHoldingCoinsBtn?.visibility = View.GONE
        myHoldingCoinsTextview?.visibility = View.GONE
        myFirstPaymentDialog?.visibility = View.GONE
        myHoldingCoinsWarningLayout?.visibility = View.VISIBLE
    }

    /**
     * Logs a map event and then opens the matching screen. Reads go to MyReadActivity with no
     * extra; pins and buys share MyViewAllActivity and differ only by the "type" extra. Call only
     * while attached, since logging uses requireContext.
     */
    internal fun showViewAll(type: MyTabFragment.ViewAllType) {
        when (type) {
            MyTabFragment.ViewAllType.Reads -> {
                BFMapLog.sendMapLog(requireContext(), "감상중인작품", "MY", "전체보기")
                context?.let {
                    // Started from the fragment's context, so the new activity opens on top of the
                    // hosting one.
                    val intent = Intent(it, MyReadActivity::class.java)
                    it.startActivity(intent)
                }
            }

            MyTabFragment.ViewAllType.Pins -> {
                BFMapLog.sendMapLog(requireContext(), "찜한 작품", "MY", "전체보기")
                context?.let {
                    val intent = Intent(it, MyViewAllActivity::class.java)
                    // The target screen reads this extra to pick its list.
                    intent.putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                    it.startActivity(intent)
                }
            }

            // Same screen as pins, with the buys type in the extra.
            MyTabFragment.ViewAllType.Buys -> {
                BFMapLog.sendMapLog(requireContext(), "구매한 작품", "MY", "전체보기")
                context?.let {
                    val intent = Intent(it, MyViewAllActivity::class.java)
                    intent.putExtra("type", MyTabFragment.ViewAllType.Buys.type)
                    it.startActivity(intent)
                }
            }


            else -> {

            }
        }
    }

    /**
     * The dialog is released at fragment destruction rather than view destruction, matching setUIs
     * creating it once per view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing before dropping the reference closes the dialog window instead of leaving it
        // attached.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Toggles the collapsed toolbar on each scroll event by the vertical offset in pixels.
     * Example: scrollY 45 gives a gray_700 background with title, settings button and bottom line
     * shown; scrollY 10 gives gray_900 with those three hidden.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The threshold is inclusive, so exactly 30 already counts as scrolled.
        if (scrollY >= 30) {
            context?.let { mContext ->
                myTabToolbar?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_700))
                myToolbarTv?.visibility = View.VISIBLE
                myToolbarSettingButtonLayout?.visibility = View.VISIBLE
                myToolbarBottomLine?.visibility = View.VISIBLE

                // The button was set visible just above, so the click listener is reassigned on
                // every scroll event at or past the threshold.
                if(myToolbarSettingButtonLayout?.visibility == View.VISIBLE) {
                    // This settings button opens MoreSettingActivity directly, unlike the in-page
                    // settings button, which goes through myViewModel.
                    myToolbarSettingButtonLayout?.setOnClickListener {
                        mContext.startActivity(Intent(mContext, MoreSettingActivity::class.java))
                    }
                }
            }
        } else {
            // Below the threshold the toolbar returns to the darker color and all three extras are
            // hidden again.
            context?.let {
                myTabToolbar?.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_900))
                myToolbarTv?.visibility = View.GONE
                myToolbarSettingButtonLayout?.visibility = View.GONE
                myToolbarBottomLine?.visibility = View.GONE
            }
        }
    }
}
