/*
 * Builds the app's main screen: five bottom tabs, each backed by a fragment in one shared
 * container, plus the startup work and popups that run when the screen opens. onCreate runs a
 * fixed sequence: register the result launchers, read the Info and user status code from the
 * launching intent, install the home fragment, wire clicks and back handling, seed default
 * preferences, then start coroutines that pass ViewModel and event bus emissions to collector
 * objects holding this activity. Tab switches from taps, scheme callbacks and new intents all go
 * through onClick, which hides every shown fragment, shows the chosen one, redraws the tab icons
 * and publishes the position. Popups chain through dialog callbacks in the order push consent or
 * sync, server result message, welcome event, daily coin, home banner. The fields
 * isShowPromotionAndNightPushDialog, pushOnOFFButton and isOpenHomeBanner carry state between
 * these steps.
 */
package com.sybenex.android.buff.feature

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFFontUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnBackPressedListener
import com.sybenex.android.buff.databinding.ActivityMainBinding
import com.sybenex.android.buff.databinding.BfHomeAppbarBinding
import com.sybenex.android.buff.databinding.LayoutPopupDailyEventCoinBinding
import com.sybenex.android.buff.databinding.LayoutPopupFullImageEventBinding
import com.sybenex.android.buff.databinding.LayoutPushAgreeBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import com.sybenex.android.buff.eventbus.NotificationBadge
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.feature.home.HomeFragment
import com.sybenex.android.buff.feature.more.MoreTabFragment
import com.sybenex.android.buff.feature.more.SecessionActivity
import com.sybenex.android.buff.feature.my.MyTabFragment
import com.sybenex.android.buff.feature.notification.NotificationTabFragment
import com.sybenex.android.buff.feature.search.SearchTabFragment
import com.sybenex.android.mop.NcLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The activity is the click listener for its own five tab layouts and the scheme tab change
 * listener. It registers itself with BFSchemeUtils in onCreate and unregisters in onDestroy, so
 * those two calls must stay paired.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity(), View.OnClickListener, BFSchemeUtils.OnSchemeTabChangeListener {
    private val TAG = "MainActivity"

    /**
     * Used for the push device update and sync requests; its three flows are collected in
     * setObservers.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Each tab fragment stays null until its tab is first shown. onClick adds it to the container
     * only while its field is null and afterwards only shows it again, so each fragment is added
     * at most once per field lifetime.
     */
    private var homeFragment: HomeFragment? = null
    private var searchTabFragment: SearchTabFragment? = null
    private var myTabFragment: MyTabFragment? = null
    private var notificationTabFragment: NotificationTabFragment? = null
    private var moreTabFragment: MoreTabFragment? = null

    /**
     * Tab index 0 to 4, in the same order as currentPageList and the icon lists in
     * updateNotification: home, search, my, notice, more.
     */
    private var currentTab: Int = 0
    /**
     * Set at the end of onClick to the tab just selected, or to -1 when the clicked view matched
     * no tab; starts at -1, so the very first switch has no previous tab.
     */
    internal var beforeTabIndex = -1
    /**
     * Assigned first thing in onCreate; every later step that touches tab views (setHomeFragment
     * through updateNotification, updateNotificationBadge, setOnClickEvent) needs it set.
     */
    internal lateinit var binding: ActivityMainBinding
    /**
     * Indexed by currentTab to name the page in the second AI click log; for example, tab 3 logs
     * page "alarm".
     */
    private val currentPageList = listOf("home", "search", "my", "alarm", "more")

    internal var isFirstHomeLoad = false

    /**
     * Read from the "info" intent extra in setIntentData. showDailyCoinPopup uses its
     * dailyEventCoinPopupInfo, and a null value or null field means no daily coin popup.
     */
    internal var buffInfo: Info? = null

    /**
     * Used as the launcher when the welcome event image is tapped. Its callback shows the daily
     * coin popup on RESULT_OK, passing the returned buffUserStatusCode, or 0 when the result has
     * no data.
     */
    lateinit var coinChargeResultLauncher: ActivityResultLauncher<Intent>
    /**
     * On RESULT_OK with data, its callback opens the super ticket screen with the returned values.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set to supportFragmentManager in setHomeFragment. onClick uses it for every transaction, so
     * no tab switch may run before setHomeFragment; onCreate sets the click listeners only
     * afterwards.
     */
    lateinit var fragmentManager: FragmentManager

    /**
     * Kept so onShowPromotionAndNightPushMessage can cancel the consent popup when the server
     * result arrives.
     */
    private var promotionAndNightPushDialog: DefaultDialog? = null

    /**
     * Prevents a second consent popup. It becomes true in the dialog's onInit and returns to false
     * only in onShowPromotionAndNightPushMessage, when the held dialog is cancelled.
     */
    private var isShowPromotionAndNightPushDialog = false
    /**
     * Tracks the consent popup choice: -1 before any choice, 0 after agree, 1 after decline. Only
     * 0 leads to the extra prompt about device notification settings after the result message.
     */
    private var pushOnOFFButton = -1
    /**
     * Starts true and becomes false in initPreferences when the app was entered through a push URL
     * or appsFlyerAfDp. showDailyCoinPopup checks it before showing the home banner, except in the
     * daily coin OK handler, which shows the banner without checking.
     */
    private var isOpenHomeBanner = true

    /**
     * Its flows, collected in setObservers, drive loading, billing check, error, logout and charge
     * page reactions through collector objects.
     */
    internal val buyViewModel: BuyViewModel by viewModels()

    /**
     * Time of the last back press that showed the exit toast. The initial 0 makes the first press
     * always at least 2000 ms after it, so the first press never exits.
     */
    private var mBackWait: Long = 0

    /**
     * Enabled from creation and registered in setOnClickEvent. Every back press therefore reaches
     * backPressedEvent, and the activity closes on back only through its finish call.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backPressedEvent()
        }
    }

    /**
     * The step order matters: the binding must exist before any tab view is touched, and the
     * intent must be read before the home fragment and the secession check receive the status
     * code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        setResultLauncher()
        setAppbar()

        // Returns 0 when the intent has no status code, and also fills buffInfo as a side effect.
        val buffUserStatusCode = setIntentData()

        BFSchemeUtils.addSchemeTabChangeListener(this)
        setFirebaseAndPincrux()
        // Installs the home fragment and assigns fragmentManager, which onClick needs.
        setHomeFragment(buffUserStatusCode)
        updateNotificationBadge()
        setOnClickEvent()
        // Starts the secession screen on top but does not finish this activity, which stays below
        // it.
        checkSecessionUser(buffUserStatusCode)
        // Also decides isOpenHomeBanner, which is read later by showDailyCoinPopup.
        initPreferences()
        setUiState()
        // These collectors run only while the activity is at least STARTED.
        setObservers()
        sendMapLog()
        // The event bus collectors start last and, unlike those in setObservers, keep collecting
        // in the background until the scope ends at destroy.
        busObservers()
    }

    /**
     * Starts two coroutines, each collecting the shared EventBus flow and keeping only one event
     * type. Each passes that type to a collector object that holds this activity.
     */
    private fun busObservers() {
        /* 홈 로딩 여부 수신 */
        lifecycleScope.launch {
            // The cast in map cannot fail, because filter lets through only HomeFragmentLoad
            // instances.
            EventBus.events
                .filter { it is HomeFragmentLoad }
                .map { it as HomeFragmentLoad }
                .collect(HomeFragmentLoadCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            // Same pattern for NotificationBadge events, in an independent coroutine, so one
            // type's handling does not wait for the other's.
            EventBus.events
                .filter { it is NotificationBadge }
                .map { it as NotificationBadge }
                .collect(NotificationBadgeCollector(this@MainActivity))
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * this runs in onCreate and not when a launcher is first needed.
     */
    private fun setResultLauncher() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.d(TAG, "onCreate: resultLauncher result = ${result.resultCode} / data = ${result.data}")
                // Anything other than RESULT_OK with non-null data is ignored. Missing extras fall
                // back to getTicket false, channel "" and superTicketIdx 0.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val getTicket = data.getBooleanExtra("getTicket", false)
                        val channel = data.getStringExtra("channel") ?: ""
                        val superTicketIdx = data.getIntExtra("superTicketIdx", 0)

                        BFIntent.startSuperTicketActivity(this, channel, getTicket, superTicketIdx, null)
                    }
                }
            }

        coinChargeResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.d(TAG, "setResultLauncher: result = $result")
                if (result.resultCode == Activity.RESULT_OK) {
                    // Both a null data intent and a missing extra give 0; for example, a bare
                    // RESULT_OK leads to showDailyCoinPopup(0).
                    val buffUserStatusCode = result.data?.getIntExtra("buffUserStatusCode", 0) ?: 0
                    showDailyCoinPopup(buffUserStatusCode)
                }
            }
    }

    /**
     * Inflates the toolbar layout on its own and makes its toolbar the support action bar. The
     * titles set in onClick through supportActionBar go to this toolbar.
     */
    private fun setAppbar() {
        val appbarBinding = BfHomeAppbarBinding.inflate(LayoutInflater.from(this))
        setSupportActionBar(appbarBinding.homeToolBar)
    }

    internal fun setIntentData(): Int {
        // Android 13 (TIRAMISU) and later use the type-safe getParcelableExtra overload; earlier
        // versions use the deprecated untyped one. Both return null when the "info" extra is
        // absent.
        buffInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("info", Info::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Info>("info")
        }

        // Status code 4 sends the user to SecessionActivity in checkSecessionUser. HomeFragment
        // also receives the code through its arguments.
        return intent.getIntExtra("buffUserStatusCode", 0)
    }

    /**
     * Initializes Firebase before analytics is configured. The identity checks with === work on
     * the ServerType values because enum constants are singletons.
     */
    private fun setFirebaseAndPincrux() {
        /**
         * 파이어베이스 초기화
         */
        FirebaseApp.initializeApp(this)

        /**
         * 파이어베이스 로그 설정
         * RC, OPDEV 서버일 경우 파이어베이스 로그를 쌓지 않는다
         */
        if (BFUtils.getAPIServer() === BFUtils.ServerType.RC || BFUtils.getAPIServer() === BFUtils.ServerType.OPDEV) {
            // Analytics collection is turned off for the RC and OPDEV servers and on for every
            // other server, so switching servers changes what is recorded.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
        } else {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        }

        BFUtils.getAdIdThread(this)
    }

    /**
     * Runs only while homeFragment is null. The home fragment is the only tab fragment that
     * receives the status code as an argument, under the key "buffUserStatusCode".
     */
    private fun setHomeFragment(buffUserStatusCode: Int) {
        fragmentManager = supportFragmentManager

        if (homeFragment == null) {
            val bundle = Bundle().apply {
                putInt("buffUserStatusCode", buffUserStatusCode)
            }

            homeFragment = HomeFragment().also {
                it.arguments = bundle
            }

            // replace, not add, clears whatever fragment already sits in the container.
            // commitAllowingStateLoss does not throw if the state is already saved, though the
            // commit can then be lost on restore.
            fragmentManager.beginTransaction().replace(R.id.main_container_framelayout, homeFragment!!)
                .commitAllowingStateLoss()
            // Highlights the home icon so the tab bar matches the fragment just installed.
            updateNotification(0)
        }
    }

    /**
     * Only switches the notice icon to the badge drawable when the flag is set; otherwise the icon
     * keeps its current image.
     */
    private fun updateNotificationBadge() {
        if (UserPreference.getNotificationBadge(this@MainActivity)) {
            binding.mainContainerNoticeTabLayoutImageview.setImageDrawable(
                ContextCompat.getDrawable(
                    this@MainActivity,
                    R.drawable.icon_menu_notice_notification_1
                )
            )
        }
    }

    private fun setOnClickEvent() {
        // Passing this as LifecycleOwner ties the callback to the activity, so the dispatcher
        // drops it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.mainContainerHomeTabLayoutConstraintlayout.setOnClickListener(this)
        binding.mainContainerSearchTabLayoutConstraintlayout.setOnClickListener(this)
        binding.mainContainerMyTabLayoutConstraintlayout.setOnClickListener(this)
        binding.mainContainerNoticeTabLayoutConstraintlayout.setOnClickListener(this)
        binding.mainContainerMoreTabLayoutConstraintlayout.setOnClickListener(this)
    }

    /**
     * Only status code 4 triggers the move, and the same code is forwarded as an extra to
     * SecessionActivity.
     */
    private fun checkSecessionUser(buffUserStatusCode: Int) {
        /*
         * 탈퇴처리 된 멤버일 경우 SecessionActivity로 이동
         */
        if (buffUserStatusCode == 4) {
            Intent(this@MainActivity, SecessionActivity::class.java).apply {
                putExtra("buffUserStatusCode", buffUserStatusCode)
            }.also {
                startActivity(it)
            }
        }
    }

    /**
     * Each default is written only while its preference is still null, so values the user has
     * already chosen are never overwritten.
     */
    private fun initPreferences() {
        if (DevicePreference.getNetworkNotificationActive(this@MainActivity) == null) {
            DevicePreference.setNetworkNotificationActive(
                this@MainActivity,
                DevicePreference.NETWORK_NOTIFICATION_ACTIVE_ON
            )
        }

        // 푸시 또는 딥링크로 진입한 경우 홈 배너를 띄우지 않는다
        if (BuffInfo.getInstance().pushUrl != null || BuffInfo.getInstance().appsFlyerAfDp != "") {
            isOpenHomeBanner = false
            if (!UserPreference.getEpisodeFollowUpData(this@MainActivity).isNullOrEmpty()) {
                // 이어열람 정보를 삭제한다
                UserPreference.setEpisodeFollowUpData(this@MainActivity, null, null, null, null, null)
            }
        }

        // The install log is sent once: after the first send, setFunnelFirstOpen(true) makes this
        // branch skip on every later launch.
        if (!UserPreference.isFunnelFirstOpen(this@MainActivity)) {
            // 최초 앱 설치 로그 전송
            NcLogger.sendInstallLog(null, null)
            UserPreference.setFunnelFirstOpen(this@MainActivity, true)
        }

        // Viewer settings are stored as strings, so the default is the text "true" rather than a
        // Boolean.
        if (EpubViewerPreference.getAutoBrightness() == null) {
            EpubViewerPreference.setAutoBrightness("true")
        }

        if (ViewerPreference.getAutoBrightness() == null) {
            ViewerPreference.setAutoBrightness("true")
        }

        if (EpubViewerPreference.getVolumePageStatus(this@MainActivity) == null) {
            EpubViewerPreference.setVolumePageStatus(this@MainActivity, "true")
        }

        if (ViewerPreference.getVolumePageStatus(this@MainActivity) == null) {
            ViewerPreference.setVolumePageStatus(this@MainActivity, "true")
        }

        if (EpubViewerPreference.getFontMode(this@MainActivity) == null) {
            // The default EPUB font is set only on the first run with no saved font mode.
            EpubViewerPreference.setFontMode(this@MainActivity, BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR)
        }
    }

    private fun sendMapLog() {
        // The start log here pairs with sendEndLog in onDestroy.
        BFMapLog.sendStartLog(this@MainActivity)
        BFMapLog.sendfunnelMonthVisit(this@MainActivity)
    }

    private fun setObservers() {
        // launchWhenStarted suspends each collector while the activity is below STARTED and
        // resumes it later, so the collector classes touch views only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            mainViewModel.updatePushDeviceResponse.collect(PromotionPushResultCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            mainViewModel.syncPushDeviceResponse.collect(SyncPushResultCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            mainViewModel.showPromotionAndNightPushMessage.collect(PromotionPushStateCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(LoadingVisibilityCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            // The billing check, error, logout and charge page flows each go to their own
            // collector, and the order of these launches does not link them.
            buyViewModel.billingCheckFlow.collect(BillingCheckCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(NotBillingCheckCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(ErrorCodeCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(LogoutCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(ChargeUrlCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(ShowApiErrorFromListCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(NetworkFailureCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(FeatureNotSupportedCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(InfoAppCollector(this@MainActivity))
        }
    }

    /**
     * Handles an intent delivered to this existing instance. A recognized TAB_TYPE switches tabs,
     * and an unrecognized tab string does nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            it.getStringExtra(BFSchemeUtils.TAB_TYPE)?.let { tabType ->
                when (tabType) {
                    // Tab names are compared with string resources, so the scheme values come from
                    // resources and cannot be hardcoded elsewhere without matching.
                    getString(R.string.app_urlscheme_tab_home) -> this.onTabChange(BFSchemeUtils.SchemeTabType.HOME)
                    getString(R.string.app_urlscheme_tab_search) -> this.onTabChange(BFSchemeUtils.SchemeTabType.SEARCH)
                    getString(R.string.app_urlscheme_tab_my) -> this.onTabChange(BFSchemeUtils.SchemeTabType.MY)
                    getString(R.string.app_urlscheme_tab_notification) -> this.onTabChange(BFSchemeUtils.SchemeTabType.NOTIFICATION)
                    getString(R.string.app_urlscheme_tab_more) -> this.onTabChange(BFSchemeUtils.SchemeTabType.MORE)
                }
            }
        }

        // Runs after the TAB_TYPE switch, so any non-empty "showHome" value wins. For example,
        // TAB_TYPE search with showHome "1" ends on the home tab.
        when (intent?.getStringExtra("showHome") ?: "") {
            "" -> {}
            else -> binding.mainContainerHomeTabLayoutConstraintlayout.callOnClick()
        }
    }

    /**
     * Handles notice details coming from the base ViewModel.
     */
    private fun setUiState() {
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels the previous NoticeResultHandler call when a new value
            // arrives, and flowWithLifecycle stops collection below STARTED.
            baseViewModel.fetchNoticeDetail
                .flowWithLifecycle(
                    lifecycle = lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                .collectLatest { NoticeResultHandler(this@MainActivity).handle(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched in lifecycleScope, whose Main.immediate dispatcher starts the publish at once
        // on the main thread.
        lifecycleScope.launch { onResumeTask() }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: banners stop when the screen leaves the foreground and restart on
        // the next resume.
        lifecycleScope.launch { onPauseTask() }
    }

    // Home banners auto-scroll only while this screen is in front.
    private suspend fun onResumeTask() = publishStartScroll()

    private suspend fun onPauseTask() = publishStopScroll()

    // Tells the tabs which one was clicked and whether it was the one already shown.
    private suspend fun onClickTask(position: Int, activity: MainActivity) =
        ScrollTopPublisher(Ref.IntRef().apply { element = position }, activity).publish()

    /**
     * Removing the listener pairs with addSchemeTabChangeListener in onCreate, so BFSchemeUtils no
     * longer holds this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        BFSchemeUtils.removeSchemeTabChangeListener(this)
        // mapping > 앱 종료
        BFMapLog.sendEndLog(this@MainActivity)
    }

    /**
     * Every fragment in supportFragmentManager is asked, including hidden tab fragments, and the
     * last OnBackPressedListener in the list decides the flag. With no listener the flag stays
     * true and the exit logic runs.
     */
    private fun backPressedEvent() {
        // 프레그먼트에서 뒤로가기 처리 여부 확인
        var handled = true
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is OnBackPressedListener) {
                    handled = (fragment as OnBackPressedListener).onBackPressed()
                }
            }
        }

        // A true flag sends the press to the exit check; a false result from the last listener
        // fragment makes this press do nothing here.
        if (handled) {
            // 2초 이내에 다시 누르면 앱 종료
            if (System.currentTimeMillis() - mBackWait >= 2000) {
                mBackWait = System.currentTimeMillis()
                BFToast.show(this, getString(R.string.str_main_back_button_message))
            } else {
                finish()
            }
        }
    }

    /**
     * Shown when the push setting sync fails. It cannot be cancelled, so the retry button is the
     * way out, and the retry resends the stored preferences through sendSyncPushDevice.
     */
    internal fun syncPushErrorDialog(printMessage: String) {
        BFAlertDialogUtils.show(
            context = this@MainActivity,
            title = "",
            message = printMessage,
            okText = getString(R.string.str_common_button_retry),
            onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    sendSyncPushDevice()
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * OK resends only the interest toon push state, not the promotion and night choice.
     */
    internal fun showPromotionAndNightPushErrorDialog(printMessage: String) {
        BFAlertDialogUtils.show(
            context = this@MainActivity,
            title = "",
            message = printMessage,
            okText = getString(R.string.str_common_button_confirm),
            onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    mainViewModel.updateInterestToonPushDevice(this@MainActivity)
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * If both promotion and night push preferences are already stored, the status is synced with
     * the server; otherwise this is the first choice, so the interest state is sent and the
     * consent popup is shown. The two function references let the ViewModel resume the flow on
     * retry or move on to the welcome popup.
     */
    internal fun showPromotionAndNightPushDialog(response: Info, buffUserStatusCode: Int) {
        if (UserPreference.getPromotionPushActive(this@MainActivity) != null &&
            UserPreference.getNightPushActive(this@MainActivity) != null
        ) {
            // 푸시 설정 상태 동기화
            mainViewModel.syncPushStatus(
                context = this@MainActivity,
                response = response,
                buffUserStatusCode = buffUserStatusCode,
                onRetryEvent = ::onSyncPushStatusRetry,
                onCallWelcomeEvent = ::onCallWelcomeEventPopup
            )
        } else {
            // 알림 받기 여부를 PUSH > DEVICE에 전송
            mainViewModel.updateInterestToonPushDevice(this@MainActivity)

            // The flag stops a second popup while one is open or was built but not yet cancelled
            // through onShowPromotionAndNightPushMessage.
            if (!isShowPromotionAndNightPushDialog) {
                BFAlertDialogUtils.show(
                    context = this@MainActivity,
                    layoutId = R.layout.layout_push_agree,
                    title = "",
                    okText = getString(R.string.str_main_push_agree_popup_ok_button),
                    cancelText = getString(R.string.str_main_push_agree_popup_cancel_button),
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            // The flag and the dialog handle are set when the dialog is built, not
                            // when it is requested, so later cancellation can find it.
                            isShowPromotionAndNightPushDialog = true
                            promotionAndNightPushDialog = defaultDialog
                            defaultDialog.setCancelable(false)
                            // The inflate listener is registered before the stub is inflated
                            // further down, so the binding already exists when it runs.
                            defaultDialog.dialogStub?.setOnInflateListener { stub, inflated ->
                                val binding = defaultDialog.dialogStub?.binding
                                // A safe cast: if the stub holds another layout, the image and
                                // night row steps are skipped.
                                val pushAgreePopupBinding = binding as? LayoutPushAgreeBinding

                                pushAgreePopupBinding?.pushAgreeImageView?.let {
                                    // The image URL is the CDN base followed by the stored popup
                                    // image path.
                                    Glide.with(this@MainActivity)
                                        .load(BFUtils.getCDNUrl(this@MainActivity) + UserPreference.getPushSettingPopupContentsImageUrl(this@MainActivity))
                                        .into(it)
                                }

                                // Tapping the whole night row flips the checkbox and stores "1"
                                // when checked or "0" when unchecked; the stored value becomes the
                                // night part of the agree payload.
                                pushAgreePopupBinding?.pushAgreeNightLayout?.setOnClickListener {
                                    pushAgreePopupBinding.pushAgreeNightCheckBox.isChecked =
                                        !pushAgreePopupBinding.pushAgreeNightCheckBox.isChecked
                                    mainViewModel.setNightPushState(if (pushAgreePopupBinding.pushAgreeNightCheckBox.isChecked) "1" else "0")
                                }
                            }

                            defaultDialog.dialogStub?.viewStub?.inflate()
                        }


                        // Returns false on every path, like onClickCancel. The popup itself is
                        // closed in onShowPromotionAndNightPushMessage once the server result
                        // comes back.
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // Recorded before the network check, so an offline agree still marks
                            // the choice as 0.
                            pushOnOFFButton = 0

                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MainActivity)) {
                                showApiErrorPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.")
                                return false
                            }

                            Log.d(TAG, "onClickOk: night = ${mainViewModel.night}")

                            // The request is posted 300 ms later, and mainViewModel.night is read
                            // when it runs. pushType "1,3" pairs position by position with
                            // pushActive; for example, night "1" sends "1,1". Type 1 carries the
                            // promotion value and type 3 the night value, matching
                            // sendSyncPushDevice.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // 알림 받기 여부를 PUSH > DEVICE에 전송
                                mainViewModel.updatePushDevice(
                                    context = this@MainActivity,
                                    pushActive = "1,${mainViewModel.night}",
                                    pushType = "1,3",
                                    event = "1",
                                    night = mainViewModel.night,
                                    buffUserStatusCode = buffUserStatusCode
                                )

                                // mapping > 마케팅 정보 푸시 알림 설정 > 알림 받기
                                BFMapLog.sendMapLog(
                                    this@MainActivity,
                                    "팝업",
                                    "푸시",
                                    "알림받기"
                                )
                            }, 300)

                            return false
                        }

                        // The decline path checks the network before recording the choice, so an
                        // offline decline leaves pushOnOFFButton unchanged.
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MainActivity)) {
                                showApiErrorPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.")
                                return false
                            }

                            pushOnOFFButton = 1
                            // night is read again after setNightPushState("0") when the payload
                            // "0,<night>" is built, and the request is sent at once, without the
                            // delay used for agree.
                            mainViewModel.setNightPushState("0")

                            mainViewModel.updatePushDevice(
                                context = this@MainActivity,
                                pushActive = "0,${mainViewModel.night}",
                                pushType = "1,3",
                                event = "0",
                                night = mainViewModel.night,
                                buffUserStatusCode = buffUserStatusCode
                            )

                            // mapping > 마케팅 정보 푸시 알림 설정 > 혜택안받기
                            BFMapLog.sendMapLog(
                                this@MainActivity,
                                "팝업",
                                "푸시",
                                "혜택안받기"
                            )

                            return false
                        }
                    }
                )
            }
        }
    }

    /**
     * Passed to syncPushStatus as onRetryEvent. When offline it shows a network dialog whose OK
     * sends the sync without checking again; when online it sends at once.
     */
    private fun onSyncPushStatusRetry() {
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MainActivity)) {
            BFAlertDialogUtils.show(
                context = this@MainActivity,
                title = getString(R.string.str_common_network_connect_fail_title),
                message = getString(R.string.str_common_network_connect_fail_message),
                okText = getString(R.string.str_common_button_confirm),
                onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setCancelable(false)
                        defaultDialog.setTitleMessageTextAlignmentCenter()
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        sendSyncPushDevice()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
        } else {
            sendSyncPushDevice()
        }
    }

    /**
     * Every missing preference is sent as "0". For example, interest "1", promotion null and night
     * "1" send pushActive "1,0,1" with pushType "2,1,3", pairing type 2 with interest, 1 with
     * promotion and 3 with night.
     */
    private fun sendSyncPushDevice() {
        val updateInterestToonPush = UserPreference.getInterestToonPushActive(this@MainActivity) ?: "0"
        val updatePromotionPush = UserPreference.getPromotionPushActive(this@MainActivity) ?: "0"
        val updateNightPush = UserPreference.getNightPushActive(this@MainActivity) ?: "0"

        mainViewModel.syncPushDevice(
            context = this@MainActivity,
            pushActive = "${updateInterestToonPush},${updatePromotionPush},${updateNightPush}",
            pushType = "2,1,3",
            interest = updateInterestToonPush,
            event = updatePromotionPush,
            night = updateNightPush,
        )
    }

    /**
     * Without daily coin info, or with popupOpenFlag other than 1, the home banner is shown only
     * when isOpenHomeBanner is true. With flag 1 the coin popup appears first and its OK shows the
     * banner.
     */
    private fun showDailyCoinPopup(buffUserStatusCode: Int) {
        if (buffInfo?.dailyEventCoinPopupInfo == null) {
            if (isOpenHomeBanner) {
                homeFragment?.showHomeBanner(buffUserStatusCode)
            } else {
                isOpenHomeBanner = false
            }
        } else {
            // Only the value 1 opens the popup; any other value, null included, takes the banner
            // branch below.
            if (buffInfo?.dailyEventCoinPopupInfo?.popupOpenFlag == 1) {
                BFAlertDialogUtils.show(
                    context = this@MainActivity,
                    layoutId = R.layout.layout_popup_daily_event_coin,
                    title = "",
                    okText = getString(R.string.str_common_button_confirm),
                    cancelText = null,
                    onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            defaultDialog.setCancelable(false)
                            defaultDialog.dialogStub?.setOnInflateListener { stub, inflated ->
                                val binding = defaultDialog.dialogStub?.binding
                                val dailyPopupBinding = binding as? LayoutPopupDailyEventCoinBinding
                                val dailyEventCoin = dailyPopupBinding?.dailyEventCoin
                                // A missing coin value shows as "0".
                                dailyEventCoin?.text =
                                    (buffInfo?.dailyEventCoinPopupInfo?.coin ?: 0).toString()

                                // Every link in the chain can be null, including a date that fails
                                // to parse, and any null gives 0L. The value otherwise comes from
                                // BFDateUtils.getFeaDay on the parsed time.
                                val endDate = buffInfo?.dailyEventCoinPopupInfo?.eventCoinGiveEndDt?.let {
                                    BFDateUtils.parse(this@MainActivity, it)?.time?.let { date ->
                                        BFDateUtils.getFeaDay(
                                            this@MainActivity,
                                            date
                                        )
                                    }
                                } ?: 0L

                                val dailyEventCoinEndDt = dailyPopupBinding?.dailyEventCoinEndDt
                                // 0L selects the end-date text without a number; any other value
                                // is put into the remaining-date format string.
                                if (endDate == 0L) {
                                    dailyEventCoinEndDt?.text =
                                        getString(R.string.str_main_daily_coin_popup_end_date)
                                } else {
                                    dailyEventCoinEndDt?.text =
                                        getString(
                                            R.string.str_main_daily_coin_popup_remain_date,
                                            endDate
                                        )
                                }
                            }
                            // The stub is inflated after its listener is set, so the coin and date
                            // texts are filled during inflation.
                            defaultDialog.dialogStub?.viewStub?.inflate()
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            homeFragment?.showHomeBanner(buffUserStatusCode)
                            return super.onClickOk(dialog, which)
                        }
                    })
            } else {
                if (isOpenHomeBanner) {
                    homeFragment?.showHomeBanner(buffUserStatusCode)
                } else {
                    isOpenHomeBanner = false
                }
            }
        }
    }

    /**
     * Shown while the event popup flag is false. Both the close button and a tap on the image set
     * it to true, so the popup is not shown again after either. When the flag is already true, the
     * chain moves straight on to the daily coin popup.
     */
    private fun onCallWelcomeEventPopup(buffUserStatusCode: Int) {
        if (!UserPreference.getEventPopupDidChangeValue(this@MainActivity)) {
            BFAlertDialogUtils.show(
                context = this@MainActivity,
                layoutId = R.layout.layout_popup_full_image_event,
                title = "",
                okText = getString(R.string.str_common_button_close),
                cancelText = null,
                onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setCancelable(false)
                        defaultDialog.dialogStub?.setOnInflateListener { stub, inflated ->
                            val binding = defaultDialog.dialogStub?.binding
                            val fullImageEventBinding = binding as? LayoutPopupFullImageEventBinding

                            // The wrapper's padding and top margin are zeroed so the image fills
                            // the dialog box. The cast requires the parents to use
                            // ConstraintLayout params and throws a ClassCastException otherwise.
                            defaultDialog.dialogBoxWrapLayout?.run {
                                this.setPadding(0, 0, 0, 0)

                                (this.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                                    lp.topMargin = 0
                                    this.layoutParams = lp
                                }
                            }

                            defaultDialog.dialogCustomScrollView?.run {
                                (this.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                                    lp.topMargin = 0
                                    this.layoutParams = lp
                                }
                            }

                            // The image URL is the CDN base followed by the stored welcome popup
                            // image path.
                            fullImageEventBinding?.eventFullImage?.let {
                                Glide.with(this@MainActivity)
                                    .load(BFUtils.getCDNUrl(this@MainActivity) + UserPreference.getWelcomePopupImageUrl(this@MainActivity))
                                    .into(it)
                            }

                            fullImageEventBinding?.eventFullImage?.setOnClickListener {
                                UserPreference.setEventPopupDidChangeValue(this@MainActivity, true)
                                // Opens "<home url>/events/<welcomeEventIdx>" through
                                // coinChargeResultLauncher. For example, index 12 targets "<home
                                // url>/events/12", and a RESULT_OK return then shows the daily
                                // coin popup from the launcher callback.
                                BFSchemeUtils.startActivityForResultHandleScheme(
                                    this@MainActivity, null,
                                    "${
                                        UserPreference.getHomeUrl(this@MainActivity)
                                    }/events/${BuffInfo.getInstance().welcomeEventIdx}",
                                    coinChargeResultLauncher
                                )
                                // Closes with cancel() rather than through the OK handler, so the
                                // daily coin popup follows only from the launcher result.
                                defaultDialog.cancel()
                            }
                        }

                        defaultDialog.dialogStub?.viewStub?.inflate()
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        UserPreference.setEventPopupDidChangeValue(this@MainActivity, true)
                        // Closing the popup moves the chain to the daily coin popup with the same
                        // status code.
                        showDailyCoinPopup(buffUserStatusCode)
                        return super.onClickOk(dialog, which)
                    }
                }
            )
        } else {
            showDailyCoinPopup(buffUserStatusCode)
        }
    }

    /**
     * Shows the server's result message after a push setting update. main and sub become the title
     * and message, and each is empty when missing.
     */
    internal fun onShowPromotionAndNightPushMessage(
        response: BFResponse<UpdatePushDevice>,
        buffUserStatusCode: Int
    ) {
        // 전체 선택 메세지 팝업 Cancel 처리
        if (promotionAndNightPushDialog != null) {
            // Clearing the handle and the flag lets showPromotionAndNightPushDialog show the
            // consent popup again on a later call.
            promotionAndNightPushDialog?.cancel()
            promotionAndNightPushDialog = null
            isShowPromotionAndNightPushDialog = false
        }

        BFAlertDialogUtils.show(
            this@MainActivity,
            response.result?.message?.main ?: "",
            response.result?.message?.sub ?: "",
            getString(R.string.str_common_button_confirm),
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)
                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // OK always continues to the welcome popup, and the extra prompt below is
                    // shown on top of it.
                    onCallWelcomeEventPopup(buffUserStatusCode)

                    // The device notification prompt appears only after the user agreed (0) while
                    // notifications are off at the device level; decline (1) or no choice (-1)
                    // skips it.
                    if (pushOnOFFButton != -1 && pushOnOFFButton == 0 && !BFPushUtils.isDevicePushOn(this@MainActivity)) {
                        BFAlertDialogUtils.show(
                            context = this@MainActivity,
                            title = "",
                            message = getString(R.string.str_dialog_notification_message),
                            okText = getString(R.string.str_dialog_notification_ok),
                            cancelText = getString(R.string.str_dialog_notification_cancel),
                            onBFDialogListener = PromotionPushDialogListener(this@MainActivity)
                        )
                    }

                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * The inflated menu is not displayed, because onPrepareOptionsMenu returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.appbar_action, menu)
        return true
    }

    /**
     * Every shown fragment is hidden first, so exactly one tab fragment is shown afterwards.
     * Each add, hide and show is its own commitAllowingStateLoss transaction.
     */
    override fun onClick(v: View?) {
        // Covers every fragment the manager holds, not only the five tab fragments, and each hide
        // is committed as its own transaction before any show.
        supportFragmentManager.fragments.forEach {
            // not isVisible: a link routed in the first resume comes before the window is attached
            if (!it.isHidden) {
                fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
            }
        }

        // Stays -1 when v is null or its id matches no tab, which skips the scroll publish and
        // sets beforeTabIndex to -1.
        var newPosition = -1
        v?.let {
            when (it.id) {
                binding.mainContainerHomeTabLayoutConstraintlayout.id -> {
                    /* 홈 */
                    currentTab = 0
                    newPosition = currentTab

                    supportActionBar?.title = getString(R.string.menu_string_home)

                    // The add and the following show are separate commits. Both are queued in
                    // order on the same manager, so the new fragment is shown right after it is
                    // added.
                    if (homeFragment == null) {
                        homeFragment = HomeFragment()
                        fragmentManager.beginTransaction()
                            .add(R.id.main_container_framelayout, homeFragment!!)
                            .commitAllowingStateLoss()
                    }

                    homeFragment?.let {
                        fragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                    }

                    // Redraws all five icons after currentTab changes, lighting only the selected
                    // one.
                    updateNotification(currentTab)

                    // AI-Log > 홈 탭 버튼 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = "app",
                        action = listOf("홈 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // Mapping > 메인 > 메뉴 > 홈
                    BFMapLog.sendMapLog(this@MainActivity, "메뉴", "메뉴", "홈")

                    // AI-Log > 하단 내비게이션 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = currentPageList[currentTab],
                        action = listOf("홈 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // GA Log > 클릭 > 내비게이션 탭
                    BFGAClickLog.sendGAClickNavigationLog(this@MainActivity, "홈")
                }

                binding.mainContainerSearchTabLayoutConstraintlayout.id -> {
                    /* 검색 */
                    currentTab = 1
                    newPosition = currentTab

                    supportActionBar?.title = getString(R.string.menu_string_search)

                    if (searchTabFragment == null) {
                        searchTabFragment = SearchTabFragment()
                        fragmentManager.beginTransaction()
                            .add(R.id.main_container_framelayout, searchTabFragment!!).commitAllowingStateLoss()
                    }

                    searchTabFragment?.let {
                        fragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                    }

                    updateNotification(currentTab)

                    // AI-Log > 검색 탭 버튼 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = "app",
                        action = listOf("검색 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // Mapping > 메인 > 메뉴 > 검색
                    BFMapLog.sendMapLog(this@MainActivity, "메뉴", "메뉴", "검색")

                    // AI-Log > 하단 내비게이션 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = currentPageList[currentTab],
                        action = listOf("검색 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // GA Log > 클릭 > 내비게이션 탭
                    BFGAClickLog.sendGAClickNavigationLog(this@MainActivity, "검색")
                }

                binding.mainContainerMyTabLayoutConstraintlayout.id -> {
                    /* MY */
                    Log.d(TAG, "myTabLayout onClick")
                    currentTab = 2
                    newPosition = currentTab

                    supportActionBar?.title = getString(R.string.menu_string_my)

                    if (myTabFragment == null) {
                        myTabFragment = MyTabFragment()
                        fragmentManager.beginTransaction()
                            .add(R.id.main_container_framelayout, myTabFragment!!).commitAllowingStateLoss()
                        // These debug logs trace whether the my tab fragment was added or only
                        // shown.
                        Log.d(TAG, "myTabLayout onClick add")
                    }

                    myTabFragment?.let {
                        fragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                        Log.d(TAG, "myTabLayout onClick show")
                    }

                    updateNotification(currentTab)

                    // AI-Log > 마이 탭 버튼 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = "app",
                        action = listOf("마이 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // Mapping > 메인 > 메뉴 > MY
                    BFMapLog.sendMapLog(this@MainActivity, "메뉴", "메뉴", "MY")

                    // AI-Log > 하단 내비게이션 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = currentPageList[currentTab],
                        action = listOf("마이 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // GA Log > 클릭 > 내비게이션 탭
                    BFGAClickLog.sendGAClickNavigationLog(this@MainActivity, "MY")
                }

                binding.mainContainerNoticeTabLayoutConstraintlayout.id -> {
                    /* 알림 */
                    currentTab = 3
                    newPosition = currentTab

                    supportActionBar?.title = getString(R.string.menu_string_notification)
                    // The badge flag is cleared before updateNotification runs, so the notice icon
                    // later returns to the plain off drawable instead of the badge.
                    UserPreference.setNotificationBadge(this@MainActivity, false)

                    if (notificationTabFragment == null) {
                        notificationTabFragment = NotificationTabFragment()
                        fragmentManager.beginTransaction()
                            .add(R.id.main_container_framelayout, notificationTabFragment!!)
                            .commitAllowingStateLoss()
                    }

                    notificationTabFragment?.let {
                        fragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                    }

                    updateNotification(currentTab)

                    // Mapping > 메인 > 메뉴 > 알림
                    BFMapLog.sendMapLog(this@MainActivity, "메뉴", "메뉴", "알림")

                    // AI-Log > 하단 내비게이션 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = currentPageList[currentTab],
                        action = listOf("알림 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // GA Log > 클릭 > 내비게이션 탭
                    BFGAClickLog.sendGAClickNavigationLog(this@MainActivity, "알림")
                }

                binding.mainContainerMoreTabLayoutConstraintlayout.id -> {
                    /* 더보기 */
                    currentTab = 4
                    newPosition = currentTab

                    supportActionBar?.title = getString(R.string.menu_string_more)

                    if (moreTabFragment == null) {
                        moreTabFragment = MoreTabFragment()
                        fragmentManager.beginTransaction().add(R.id.main_container_framelayout, moreTabFragment!!)
                            .commitAllowingStateLoss()
                    }

                    moreTabFragment?.let {
                        fragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
                    }

                    updateNotification(currentTab)

                    // Mapping > 메인 > 메뉴 > 더보기
                    BFMapLog.sendMapLog(this@MainActivity, "메뉴", "메뉴", "더보기")

                    // AI-Log > 하단 내비게이션 > 클릭
                    BFAILog.getInstance().sendClickLog(
                        context = this@MainActivity,
                        page = currentPageList[currentTab],
                        action = listOf("더보기 탭바"),
                        seriesIdx = null,
                        episodeIdx = null,
                        logText = null
                    )

                    // GA Log > 클릭 > 내비게이션 탭
                    BFGAClickLog.sendGAClickNavigationLog(this@MainActivity, "더보기")
                }

                else -> {}
            }

            // Only a matched tab publishes. onClickTask wraps the position in a Ref.IntRef for
            // ScrollTopPublisher.
            if (newPosition > -1) {
                // 탭 클릭 이벤트 처리
                lifecycleScope.launch { onClickTask(newPosition, this@MainActivity) }
            }

            // Written after the launch. Because lifecycleScope starts on
            // Dispatchers.Main.immediate, the launched code runs at once and, until its first
            // suspension, still sees the previous index in beforeTabIndex.
            beforeTabIndex = newPosition
        }
    }

    /**
     * i walks 0 to 4 alongside views. The selected index gets its on drawable; every other index
     * gets its off drawable, except index 3, which shows the badge while the flag is set. For
     * example, position 1 lights search only. Position -1 or 5 lights none.
     */
    private fun updateNotification(position: Int) {
        var i = 0

        val views = listOf(
            binding.mainContainerHomeTabLayoutImageview,
            binding.mainContainerSearchTabLayoutImageview,
            binding.mainContainerMyTabLayoutImageview,
            binding.mainContainerNoticeTabLayoutImageview,
            binding.mainContainerMoreTabLayoutImageview
        )

        val onDrawables = listOf(
            R.drawable.icon_menu_home_on,
            R.drawable.icon_menu_search_on,
            R.drawable.icon_menu_my_on,
            R.drawable.icon_menu_notice_on,
            R.drawable.icon_menu_more_on
        )

        val offDrawables = listOf(
            R.drawable.icon_menu_home_off,
            R.drawable.icon_menu_search_off,
            R.drawable.icon_menu_my_off,
            R.drawable.icon_menu_notice_off,
            R.drawable.icon_menu_more_off
        )

        views.forEach {
            if (i != position) {
                if (i == 3) {
                    if (UserPreference.getNotificationBadge(this@MainActivity)) {
                        it.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@MainActivity,
                                R.drawable.icon_menu_notice_notification_1
                            )
                        )
                    } else {
                        it.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@MainActivity,
                                R.drawable.icon_menu_notice_off
                            )
                        )
                    }
                } else {
                    it.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@MainActivity,
                            offDrawables[i]
                        )
                    )
                }
            } else {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainActivity,
                        onDrawables[i]
                    )
                )
            }

            i++
        }
    }

    /**
     * Sends scheme tab changes through onClick with the matching layout, so logging, icons and
     * fragment switching are the same as for a tap; any other type does nothing.
     */
    override fun onTabChange(tabType: BFSchemeUtils.SchemeTabType) {
        when (tabType) {
            BFSchemeUtils.SchemeTabType.HOME -> onClick(binding.mainContainerHomeTabLayoutConstraintlayout)
            BFSchemeUtils.SchemeTabType.SEARCH -> onClick(binding.mainContainerSearchTabLayoutConstraintlayout)
            BFSchemeUtils.SchemeTabType.MY -> onClick(binding.mainContainerMyTabLayoutConstraintlayout)
            BFSchemeUtils.SchemeTabType.NOTIFICATION -> onClick(binding.mainContainerNoticeTabLayoutConstraintlayout)
            BFSchemeUtils.SchemeTabType.MORE -> onClick(binding.mainContainerMoreTabLayoutConstraintlayout)
            else -> {}
        }
    }

    /**
     * 300010 opens the login-free popup and 300004 shows a fixed message; both ignore title and
     * message. Any other code shows the given message with its title, or builds one from
     * customized messages stored under the code.
     */
    internal fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        when (code) {
            300010 -> {
                BFAlertDialogUtils.showLoginFreePopup(this@MainActivity, ApiErrorLoginFreeListener())
            }

            300004 -> {
                val errorMessage = getString(R.string.str_select_buy_check_error_300004)

                BFAlertDialogUtils.show(
                    context,
                    null,
                    errorMessage,
                    getString(R.string.str_common_button_confirm),
                    ApiErrorNonCancelableListener()
                )
            }

            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(
                        context,
                        title, message,
                        getString(R.string.str_common_button_confirm),
                        ApiErrorDialogListener()
                    )
                } else {
                    // The default code -1 is looked up as "-1".
                    val customErrorCode = code.toString()

                    // 팝업용 에러 메세지 확인
                    val customizeMessagePreference = BFError.getCustomizeMessagePreference(
                        this@MainActivity,
                        customErrorCode
                    )

                    var errorMessage = message

                    if (errorMessage == null) {
                        // Index 1 is used as it is. If it is empty, index 0 goes into the
                        // unexpected-error format. If both are empty, the generic text is used.
                        // For example, stored values "E1" and "" for a code give the formatted
                        // text with "E1".
                        errorMessage = if (!customizeMessagePreference[1].isNullOrEmpty()) {
                            // 팝업에 표시될 메시지
                            customizeMessagePreference[1].toString()
                        } else if (!customizeMessagePreference[0].isNullOrEmpty()) {
                            getString(
                                R.string.str_common_unexpected_error_format,
                                customizeMessagePreference[0]
                            )
                        } else {
                            getString(R.string.str_common_unexpected_error)
                        }
                    }

                    BFAlertDialogUtils.show(
                        context, null,
                        errorMessage,
                        getString(R.string.str_common_button_confirm),
                        ApiErrorNonCancelableListener()
                    )
                }
            }
        }
    }

    /**
     * Starts from the common billing check message, swaps in the server message when present, and
     * appends the formatted end time only when endDt is not null.
     */
    internal fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        // 결제 점검 안내 공통메시지
        var displayErrorMessage = getString(R.string.str_common_check_billing_message)

        // 점검 종료 일시
        var formattedTime = ""
        val errorDate: String? = billingCheck.endDt

        if (errorDate != null) {
            formattedTime = getString(
                R.string.str_common_check_billing_date_format, BFDateUtils.parseByNoticeType(
                    context,
                    BFDateUtils.parse(context, errorDate)
                )
            )
        }

        // 서버에서 정의한 메시지
        val errorMassage: String? = billingCheck.message

        when {
            // A null, empty or literal "null" server message keeps the common text. For example,
            // message "null" with an endDt shows the common text followed by the formatted date.
            errorMassage.isNullOrEmpty() || errorMassage == "null" -> {}
            else -> displayErrorMessage = errorMassage
        }

        // The message and time are joined with no separator, so any spacing must come from the
        // date format string.
        BFAlertDialogUtils.show(
            context,
            "",
            displayErrorMessage + formattedTime,
            getString(R.string.str_common_button_confirm),
            null,
            BillingCheckBackLockListener()
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Returning false keeps the options menu from being displayed, although
        // onCreateOptionsMenu inflates it.
        return false
    }
}
