/*
 * Displays one EPUB novel episode and lets the reader move between episodes, buy paid ones and
 * adjust the viewer. onCreate wires data binding, the app-state broadcast receiver and many flow
 * collectors, and the collector classes call back into methods here such as setContents,
 * setTicketInfo and checkBuyError. EpubViewerViewModel holds the shared state: current series and
 * episode indices, neighbouring episodes, cached contents, and toolbar and auto-scroll flags.
 * onResume either fetches the episode through showEpisode or reapplies cached contents, and
 * setContents then lays out a vertical list or a horizontal pager by the orientation preference.
 * Auto-scroll is started by the speed buttons and stopped by touches, taps and onPause.
 */
package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFInAppReview
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.Episode
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * Hilt entry point. As a login and logout observer it reloads the episode on login and closes on
 * logout, and as BaseFragment.Callbacks it serves in-app review requests.
 */
@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    /**
     * Set in onCreate by setContentView; the collector classes in this package reach views through
     * it, so any access before onCreate throws.
     */
    lateinit var epubViewerBinding: ActivityEpubViewerBinding
    /**
     * Activity-scoped view models. The internal ones are read and changed directly by the
     * collector classes in this package, so their plain fields are state shared between this
     * activity and those collectors.
     */
    internal val epubViewerViewModel by viewModels<EpubViewerViewModel>()
    internal val viewerContentsViewModel by viewModels<ViewerContentsViewModel>()
    /**
     * Kept private: this activity pushes the series index, episode index, contents, comment count
     * and ticket info into it by hand, so it only ever sees values copied in here.
     */
    private val viewerBottomToolbarViewModel by viewModels<ViewerBottomToolbarViewModel>()
    internal val settingViewModel by viewModels<ViewerSettingViewModel>()
    internal val buyViewModel by viewModels<BuyViewModel>()
    /**
     * Created on first use, which is requestInAppReview.
     */
    private val bfInAppReview: BFInAppReview by lazy { BFInAppReview(this) }

    /**
     * Stays null when onCreate returns early for a missing network, which lets onDestroy skip
     * unregistering it.
     */
    private var viewerBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Registered in onCreate only after the network check passes; onResume tests isInitialized on
     * it to detect that onCreate left early.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * When true, the next onLoggedOut keeps the activity open instead of finishing; onLoggedOut
     * resets it to false either way.
     */
    internal var isLogoutWait: Boolean = false
    /**
     * Set by openImageViewer just before finish, so that onPause turns off the transition
     * animation.
     */
    private var isOpenImageViewer: Boolean = false
    /**
     * Shared by both page-button touch listeners: it becomes true once a move goes more than 15 px
     * from the down point and is cleared on ACTION_UP after a drag.
     */
    private var isHorizontalDrag: Boolean = false
    /**
     * Keeps the pin popup to a single showing per activity instance.
     */
    private var isShowPinPopup = false
    /**
     * Timer whose thread runs the auto-scroll task; stopAutoScroll cancels and clears it together
     * with the task stored in the view model.
     */
    private var autoScrollTimerThread: Timer? = null

    /**
     * True when the loaded episode's pin score is 1; showPinPopupCheck then skips the pin popup.
     */
    private var isPin = false
    /**
     * When true, the next showPinPopupCheck skips the pin popup and resets this flag, so the
     * bottom popup and the pin popup are not shown on the same check.
     */
    internal var isShowViewerBottomPopup = false
    internal var isShowedRecommendPopup = false


    /**
     * Both positions are set on ACTION_DOWN of a page button and never updated on moves, so the 15
     * px drag threshold is measured from where the finger went down.
     */
    private var mInitialMotionX = 0f  // 최초 위치
    private var mLastMotionX = 0f // 마지막 위치

    private var secretPopup: SecretPopup? = null
    /**
     * Set by setEpubViewerFragment, either to the fragment already tagged epub_fragment or to a
     * newly created one.
     */
    var epubViewerFragment: Fragment? = null
    /**
     * Assigned from the binding in onCreate; showScrollGuideAnimation and SettingUiStateCollector
     * play the scroll-guide Lottie animation in these two views.
     */
    lateinit var epubViewerActionLottieAnimationView: LottieAnimationView
    lateinit var epubViewerScrollGuideRoundedLayout: ConstraintLayout

    /**
     * Read and cleared by checkPrevNextEpisodeToShow to choose which GA click label a next-episode
     * move is logged with.
     */
    private var isBottomNextButton = false



    // binding


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")

        // Must come before super.onCreate, because super restores saved fragments and instantiates
        // them through whatever factory is set at that moment.
        supportFragmentManager.fragmentFactory = EpubViewerFragmentFactoryImpl(this)
        super.onCreate(savedInstanceState)

        // Phones get an unspecified orientation so they can rotate; tablets keep the orientation
        // they already have. A failure here is only logged and onCreate goes on.
        try {
            if (!BFUtils.isTablet(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: Exception) {
            Log.d("BFUtils", "setScreenOrientation error : $e")
        }

        // data binding
        epubViewerBinding = DataBindingUtil.setContentView(this, R.layout.activity_epub_viewer)
        // The bottom toolbar's container names no fragment: it is added here.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.epub_viewer_bottom_toolbar_fragment_container, ViewerBottomToolbarFragment()).commitNow()
        // The layout binds to the view model and, with the lifecycle owner set, its LiveData
        // expressions update as values change.
        epubViewerBinding.apply {
            this.epubViewModel = epubViewerViewModel // xml에 view model 전달
            this.lifecycleOwner = this@EpubViewerActivity
        }

        epubViewerScrollGuideRoundedLayout = epubViewerBinding.epubViewerScrollGuideRoundedLayout as ConstraintLayout
        epubViewerActionLottieAnimationView = epubViewerBinding.epubViewerActionLottieAnimationView

        // Rounds the corners of the loading overlay and its Lottie view by 3 dp.
        epubViewerBinding.epubLoadingLayout.roundAll(BFLayoutUtils.dpToPx(this, 3f))
        epubViewerBinding.epubLottieLoding.roundAll(BFLayoutUtils.dpToPx(this, 3f))

        // Without a network, the dialog's OK finishes the activity, and returning here leaves
        // launchers, observers, receiver and collectors unregistered; onResume then returns early
        // and onDestroy skips the null receiver.
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            BFAlertDialogUtils.show(
                this,
                "네트워크 연결 실패",
                "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
                "확인",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setTitleMessageTextAlignmentCenter()
                    }

                    // OK closes the viewer, since none of the setup below has run.
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            return
        }

        // On RESULT_OK the returned intent opens the super-ticket screen; a missing channel
        // becomes an empty string and a missing superTicketIdx becomes 0. Other result codes and a
        // null intent do nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                intent?.let { data ->
                    val isTicketPortal = data.getBooleanExtra("getTicket", false)
                    BFIntent.startSuperTicketActivity(this, data.getStringExtra("channel") ?: "", isTicketPortal, data.getIntExtra("superTicketIdx", 0), null)
                }
            }
        }

        // Lets onLogined reload and onLoggedOut close the viewer; onDestroy unregisters it.
        BFLoginAndLogoutObservable.registerObserver(this)

        // The start time is set again in onClickPrevNextButton whenever the reader moves to
        // another episode.
        epubViewerViewModel.initContentsData()
        epubViewerViewModel.setStartTime(this)

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Missing extras default to 0, and showEpisode treats any index of 0 or less as an invalid
        // route and finishes.
        epubViewerViewModel.seriesIdx = intent.getIntExtra("seriesIdx", 0)
        epubViewerViewModel.currentEpisodeIdx = intent.getIntExtra("episodeIdx", 0)
        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        // These are plain copies, so later changes to the indices have to be pushed again;
        // setContents does this for the bottom toolbar's episode index.
        viewerContentsViewModel.seriesIdx = epubViewerViewModel.seriesIdx
        viewerBottomToolbarViewModel.seriesIdx = epubViewerViewModel.seriesIdx
        viewerBottomToolbarViewModel.currentEpisodeIdx = epubViewerViewModel.currentEpisodeIdx
        // A popup passed by the caller is stored for setContents, which uses it when the loaded
        // contents carry none; checkEnterPopup clears it after showing it once.
        intent.getBundleExtra("bundle")?.getParcelable<PopupData>("contentsPopup")?.let {
            epubViewerViewModel.initPopupData = it
            Log.d(TAG, "onCreate: epubViewerViewModel.initPopupData = ${epubViewerViewModel.initPopupData}")
        } ?: run {
            Log.d(TAG, "onCreate: epubViewerViewModel.initPopupData = null")
        }

        // Both branches show the loading overlay; only the landscape flag differs.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.d(TAG, "onCreate.orientation.ORIENTATION_LANDSCAPE")
                epubViewerViewModel.isLandScape = true
                showLoading()
            }
            else -> {
                Log.d(TAG, "onCreate.orientation.ORIENTATION_PORTRAIT")
                epubViewerViewModel.isLandScape = false
                showLoading()
            }
        }

        epubViewerBinding.epubViewerToolbarPrevButton.setOnClickListener {
            onBackPressed()
        }

        epubViewerBinding.epubViewerToolbarShareImageButton.setOnClickListener {
            // For seriesIdx 12 and episode 345 the shared link is the home URL followed by
            // /series/12/345.
            val link = "${UserPreference.getHomeUrl(this)}/series/${epubViewerViewModel.seriesIdx}/${epubViewerViewModel.currentEpisodeIdx}"
            BFUtils.showSharedPopup(this, link)
        }

        // On tablets the settings view model is always told landscape, whatever the real
        // orientation.
        setIsLandScapeStatus(epubViewerViewModel.isLandScape)

        // 보기 설정 버튼
        epubViewerBinding.epubViewerToolbarSettingButton.setOnSingleClickListener(this) {
            // Settings button: hides the toolbar, re-sends the orientation status, switches the
            // icon to its on state and opens the settings fragment; ToolbarVisibilityCollector
            // switches the icon back off when the panel closes.
            epubViewerViewModel.clickedSettingButton(true)
            hideToolbar()
            setIsLandScapeStatus(epubViewerViewModel.isLandScape)
            epubViewerBinding.epubViewerToolbarSettingButton.setImageResource(R.drawable.ic_icon_titlebar_setting_on)
            BFViewerSettings.showViewerSettingFragment(this)
        }

        // The binding exposes the top toolbar as nullable, so the action bar is only set when the
        // layout contains it.
        epubViewerBinding.epubViewerTopToolbar?.let {
            setSupportActionBar(it)
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The speed buttons are wired before any contents load; they only set the period and start
        // the button animation.
        setAutoScrollButtons()

        // loadingDialog comes from the base activity. A released back key while it shows goes
        // through onBackPressed, so the loading dialog cannot keep the reader from leaving;
        // returning false lets the dialog handle the key as well.
        loadingDialog = BFAlertDialogUtils.createLoading(this)?.apply {
            setOnKeyListener { di, i, event ->
                if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) this@EpubViewerActivity.onBackPressed()

                false
            }
        }

        // Saves the current series and episode as follow-up data when the app goes to the
        // background or is destroyed, unless the reader is on the last page, and clears that data
        // when the app comes back to the foreground.
        viewerBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                context?.let {
                    if (intent != null) {
                        val action = intent.action
                        // Foreground: the stored follow-up data is cleared only when something was
                        // stored.
                        if (action == context.getString(R.string.buff_app_foreground)) {
                            val episodeFollowUpData = UserPreference.getEpisodeFollowUpData(this@EpubViewerActivity)
                            if (episodeFollowUpData?.isNotEmpty() == true) {
                                UserPreference.setEpisodeFollowUpData(this@EpubViewerActivity, null, null, null, null, null)
                            }
                        } else if (action == context.getString(R.string.buff_app_background)) {
                            // On the last page nothing is written, so whatever is already stored
                            // stays.
                            if (!epubViewerViewModel.isLastPage) {
                                UserPreference.setEpisodeFollowUpData(
                                    this@EpubViewerActivity,
                                    epubViewerViewModel.getSeriesTitle(),
                                    epubViewerViewModel.seriesIdx.toString(),
                                    epubViewerViewModel.currentEpisodeTitle,
                                    epubViewerViewModel.currentEpisodeIdx.toString(),
                                    epubViewerViewModel.EPUB
                                )
                            }
                        } else if (action == getString(R.string.buff_app_destroy)) {
                            if (!epubViewerViewModel.isLastPage) {
                                UserPreference.setEpisodeFollowUpData(
                                    this@EpubViewerActivity,
                                    epubViewerViewModel.getSeriesTitle(),
                                    epubViewerViewModel.seriesIdx.toString(),
                                    epubViewerViewModel.currentEpisodeTitle,
                                    epubViewerViewModel.currentEpisodeIdx.toString(),
                                    epubViewerViewModel.EPUB
                                )
                            }
                        }
                    }
                }
            }
        }

        // Only the three app-state actions above reach the receiver; onDestroy unregisters it.
        val intentFilter = IntentFilter()
        intentFilter.addAction(getString(R.string.buff_app_foreground))
        intentFilter.addAction(getString(R.string.buff_app_background))
        intentFilter.addAction(getString(R.string.buff_app_destroy))
        registerReceiver(viewerBroadcastReceiver, intentFilter)

        // showScrollGuideAnimation compares against this type to decide whether the EPUB guide
        // popup applies.
        BFViewerSettings.viewerType = BFViewerSettings.ViewerType.EPUB_NOVEL.ordinal

        // This collects for the activity's lifetime. 이전화/이후화 눌렀을 때
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton.collect(EpubViewerPrevNextClickCollector(this@EpubViewerActivity))
        }

        // Loads the stored reading position for the episode taken from the intent; on recreation
        // the saved bundle below overwrites it and writes it back.
        epubViewerViewModel.getDBCurrentEpisodeViewPosition()
        Log.e(TAG, "onCreate: currentEpisodeIdx = ${epubViewerViewModel.currentEpisodeIdx} / currentEpisodeViewPosition = ${epubViewerViewModel.epubViewerCurrentContentsViewIndex}")

        // The bundle holds the values stored by onSaveInstanceState; needToShowFirstPage is
        // cleared so the restored position is used instead of the first page.
        if (savedInstanceState != null) {
            Log.d(TAG, "onCreate : savedInstanceState = $savedInstanceState")
            epubViewerViewModel.currentEpisodeIdx = savedInstanceState.getInt("episodeIdx")
            epubViewerViewModel.seriesIdx = savedInstanceState.getInt("seriesIdx")
            epubViewerViewModel.epubViewerCurrentContentsViewIndex = savedInstanceState.getInt("currentContentsViewIndex")
            epubViewerViewModel.isSettingVisible = savedInstanceState.getBoolean("isSettingVisible")
            epubViewerViewModel.needToShowFirstPage = false
            epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        }

        BFUtils.setBrightness(this)

        // Each setter launches its own collector. Those built on launchWhenResumed with
        // flowWithLifecycle only deliver while the activity is resumed; those on plain launch run
        // for as long as lifecycleScope lives, that is until onDestroy.
        setLiveDataEpubHtmlElement()
        setViewerContentsViewModelObservers()
        setLiveDataEpubContents()
        setLiveDataEpubHideToolbar()
        setLiveDataEpubShowToolbar()
        setLiveDataEpubShowHorizontalLeftRightButton()
        setLiveDataEpubRecyclerViewBottom()
        setLiveDataEpubViewPagerLastPage()
        setLiveDataTouchEventActionDown()
        setLiveDataTouchEventActionMove()
        setLiveDataTouchEventActionUp()
        setLiveDataSingleTapConfirmed()
        setLiveDataDoubleTap()
        setFlowPagingToNextEpisode()
        setLiveDataBottomNextButton()
        setLiveDataContentsLayoutReady()

        stateFlowSetting()
        setEpubViewerViewModelObservers()
        setObservers()
        // Registered in onCreate, before the activity is started, as ActivityResultLauncher
        // registration requires.
        setupCommentActivityResultLauncher()
    }

    companion object {
        /**
         * Result code returned by the comment screen; the comment launcher reloads the contents
         * when it sees it.
         */
        const val RESULT_CODE_COMMENT = 100

        private const val TAG = "EpubViewerActivity"

        /**
         * Event key and label for the map log that setContents sends for every applied episode.
         */
        private const val EVENT_KEY = "\uC791\uD488 \uD654\uCC28 \uC870\uD68C"
        private const val LABEL = "\uCF58\uD150\uCE20"
    }



    /**
     * On RESULT_CODE_COMMENT the current episode's contents are requested again with 1 as the
     * third argument, where showEpisode passes 0; any other result code is ignored.
     */
    private fun setupCommentActivityResultLauncher() {
        commentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.d("EpubViewerActivity", "commentActivityResultLauncher = ${result.resultCode}")
                when (result.resultCode) {
                    RESULT_CODE_COMMENT -> {
                        viewerContentsViewModel.getContents(
                            epubViewerViewModel.seriesIdx,
                            epubViewerViewModel.currentEpisodeIdx,
                            1
                        )
                    }
                }
            }
    }


    private fun setObservers() {
        buyObservers()
        errorObservers()
    }

    /**
     * One coroutine per purchase flow. launchWhenStarted suspends each collector while the
     * activity is below STARTED, so purchase results are handled only while it is visible.
     * EpubViewerCoinGoodsResultCollector is passed as an object, without this activity.
     */
    private fun buyObservers() {
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(EpubViewerBuyInfoCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(EpubViewerLoadingCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(WaitFreeOrderCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(EpubViewerServiceCheckWaitFreeCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(EpubViewerOrderResultCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(WaitFreeResultCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(EpubViewerOrderCompletionCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(EpubViewerFunnelPurchaseCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(EpubViewerBuyCoinToastCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(EpubViewerMoaTicketToastCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(EpubViewerTicketUseToastCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(EpubViewerRentalTicketUseToastCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(EpubViewerShowEpisodeCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.coinGoods.collect(EpubViewerCoinGoodsResultCollector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(EpubViewerNotBillingCheckCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(EpubViewerFirstPaymentPopupCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(EpubViewerBillingCheckInfoCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(ErrorMessageCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(ChargeWebViewCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(TicketIssuanceCollector(this@EpubViewerActivity))
        }
    }



    /**
     * Clears isSecretPaymentTarget on the cached contents first, so reapplying them in onResume
     * does not raise this popup again. BFBuyUtils.secretPopup decides which lambda runs: the
     * billing check, the coin charge page with its logs, the coin goods request, or the last one,
     * which moves on to the regular entry popup.
     */
    private fun checkSecretPopup(popup: PopupData?) {
        epubViewerViewModel.contents?.run {
            this.isSecretPaymentTarget = false
        }
        BFBuyUtils.secretPopup(
            this,
            {
                buyViewModel.getInfoForBillingCheck("프로모션", true)
            },
            {
                BFGAClickLog.sendGAClickSecretPaymentPopupLog(
                    this,
                    1
                )
                // Coin charge path: logs the secret-payment click and the route, then opens the
                // charge page; onResume resumes a pending purchase when BFBuyUtils reports an open
                // charge and an episode index above -1.
                BFMapLog.sendSecretPaymentMapLog(this, 1)
                BFMapLog.sendMapLog(this, "경로", "코인충전", "프로모션")
                BFSchemeUtils.openCoinChargePage(this, true)
            },
            {
                buyViewModel.getCoinGoodsApiCall()
            },
            {
                checkEnterPopup(popup)
            }
        )
    }

    /**
     * Returns early when onCreate stopped at the network check. With nothing loaded in the
     * contents view model, the episode is fetched through showEpisode with UI setup enabled;
     * otherwise the viewer view model's cached contents are reapplied with UI setup disabled.
     */
    override fun onResume() {
        super.onResume()
        Log.d("EpubViewerActivity", "onResume call")
        if (!::resultLauncher.isInitialized) return

        // The secret-payment flag from the intent only matters for this first fetch.
        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        if (viewerContentsViewModel.contents == null) {
            epubViewerViewModel.isAvailableUISetting = true
            showEpisode(
                seriesIdx = epubViewerViewModel.seriesIdx,
                episodeIdx = epubViewerViewModel.currentEpisodeIdx,
                isNextButton = 0,
                loginInit = false,
                isSecretPaymentTarget = isSecretPopup
            )
        } else {
            epubViewerViewModel.isAvailableUISetting = false
            // Cached contents are laid out again, for example after returning from another screen.
            epubViewerViewModel.contents?.let {
                setContents(it)
            }
        }

        // Resumes the background music that onPause paused.
        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.resume()
        }

        // Once the viewer has been shown, every resume sends the GA viewer log again; the first
        // one is sent by setContents.
        if (epubViewerViewModel.isShowViewer) {
            BFGALog.sendGAHomeViewerLog(
                this,
                epubViewerViewModel.contents?.episode?.seriesType?.name ?: "",
                epubViewerViewModel.contents?.episode?.episodeTitle ?: "",
                epubViewerViewModel.seriesIdx.toString(),
                epubViewerViewModel.contents?.episode?.episodeTitle ?: "",
                epubViewerViewModel.currentEpisodeIdx.toString()
            )
            epubViewerViewModel.contents?.GADimension?.let {
                BFGADimensionLog.sendEpisodeViewer(this, it)
            }
        }

        // Resume the pending purchase after returning from the coin charge page
        if (BFBuyUtils.isCoinChargeOpening && BFBuyUtils.coinChargeEpisodeIdx > -1) {
            // The episode waiting on the charge comes from BFBuyUtils, not from this viewer's
            // current index.
            val episodeIdx = BFBuyUtils.coinChargeEpisodeIdx
            buyViewModel.checkBuyProcess(epubViewerViewModel.seriesIdx, episodeIdx)
        }

        // The settings panel may still be open, for example after recreation, so the toolbar stays
        // hidden.
        if (epubViewerViewModel.isSettingVisible) {
            hideToolbar()
        }
    }

    /**
     * Called instead of recreation for the configuration changes this activity handles itself. The
     * position is saved with needToShowFirstPage off, and only the horizontal paged layout reloads
     * the episode; the vertical list keeps its views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d("EpubViewerActivity", "onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)

        val configuration = resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("EpubViewerActivity", "onConfigurationChanged.orientation.ORIENTATION_LANDSCAPE")
            epubViewerViewModel.isLandScape = true
        } else {
            Log.d("EpubViewerActivity", "onConfigurationChanged.orientation.ORIENTATION_PORTRAIT")
            epubViewerViewModel.isLandScape = false
        }

        epubViewerViewModel.needToShowFirstPage = false
        epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            epubViewerViewModel.isAvailableUISetting = true
            showEpisode(
                seriesIdx = epubViewerViewModel.seriesIdx,
                episodeIdx = epubViewerViewModel.currentEpisodeIdx,
                isNextButton = 0,
                loginInit = false
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Stopping auto-scroll here cancels its timer and the keep-screen-on flag but leaves
     * isAutoScrolling as it was.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScroll()

        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.pause()
        }
        // After openImageViewer the exit runs without a transition animation.
        if (isOpenImageViewer) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Error flows of the buy view model, each in its own launchWhenStarted coroutine in the same
     * way as buyObservers.
     */
    private fun errorObservers() {
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(EpubViewerApiErrorCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(EpubViewerApiErrorPopupCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(EpubViewerNetworkErrorCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(EpubViewerLogoutCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(EpubViewerUpdateRequiredCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(EpubViewerInfoAppCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(EpubViewerBillingCheckCollector(this@EpubViewerActivity))
        }
    }




    /**
     * Releases what onCreate set up and logs how far the episode was read. The view and pager
     * references are cleared because the view model outlives this activity across recreation and
     * would otherwise keep the old views alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.close()
        }
        BFLoginAndLogoutObservable.unregisterObserver(this)
        viewerBroadcastReceiver?.let {
            unregisterReceiver(it)
        }

        // Dismissed and dropped so the dialog does not outlive its window.
        loadingDialog?.dismiss()
        loadingDialog = null

        // The read percentage is taken from the bottom seek bar's current position.
        epubViewerViewModel.logAIReadCurrentEpisode(
            this,
            epubViewerViewModel.seriesIdx,
            epubViewerViewModel.currentEpisodeIdx,
            epubViewerViewModel.getPercent(epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar)
        )

        epubViewerViewModel.epubViewPager = null
        epubViewerViewModel.epubRecyclerView = null

        // Ends any continuous-buy run, resets the shared viewer position and unsubscribes the buy
        // utilities, which are shared objects that outlive this activity.
        BFRunBuyUtils.runStop()
        BFCommonData.viewerPosition = 0
        BFBuyUtils.unsubscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // clear() runs before super stores its fragment and view state, so that state and the
        // four values below survive recreation.
        outState.clear()
        super.onSaveInstanceState(outState)
        // These keys are read back in onCreate when a saved bundle is present.
        outState.putInt("episodeIdx", epubViewerViewModel.currentEpisodeIdx)

        outState.putInt("seriesIdx",  epubViewerViewModel.seriesIdx)
        outState.putInt("currentContentsViewIndex",  epubViewerViewModel.epubViewerCurrentContentsViewIndex)
        outState.putBoolean("isSettingVisible",  epubViewerViewModel.isSettingVisible)
    }

    /**
     * setViewerContents treats orientation mode 1 as the vertical list, so volume paging applies
     * to the paged mode 2; returning true consumes the key so the volume does not change. The
     * volume preference is compared as the string "true".
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when enabled and in orientation mode 2
        if (EpubViewerPreference.getVolumePageStatus(this) == "true" &&
            EpubViewerPreference.getOrientationMode(this) == 2) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                Log.d("EpubViewerActivity", "onKeyDown KEYCODE_VOLUME_UP")
                epubViewerViewModel.onPrevPage()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                Log.d("EpubViewerActivity", "onKeyDown KEYCODE_VOLUME_DOWN")
                epubViewerViewModel.onNextPage()
                return true
            }
        }

        // Back is routed to onBackPressed so the result is set; all other keys return false.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * Returns result 200 with episodeIdx and isLastPage extras added to the launching intent, and
     * needToShowFirstPage copies isLastPage. On the last page with next episode 57: episodeIdx 57,
     * isLastPage true. On the last page without a next episode: the current index, isLastPage
     * false. On any other page: the current index, false.
     */
    override fun onBackPressed() {
        Log.d("EpubViewerActivity", "onBackPressed")
        epubViewerViewModel.needToShowFirstPage = epubViewerViewModel.isLastPage
        // On the last page the next episode is reported back, if there is one
        val (episodeIdx, isLastPage) = if (epubViewerViewModel.isLastPage) {
            Pair(epubViewerViewModel.next?.episodeIdx ?: 0, true)
        } else {
            Pair(epubViewerViewModel.currentEpisodeIdx, false)
        }

        intent.apply {
            // An index of 0, meaning no next episode, falls back to the current one.
            putExtra("episodeIdx", if (episodeIdx == 0) {
                epubViewerViewModel.currentEpisodeIdx
            } else {
                episodeIdx
            })
            // isLastPage is reported true only together with a real next-episode index.
            putExtra("isLastPage", isLastPage && episodeIdx != 0)
        }
        // Result 200 marks a normal exit; checkEnterPopup and showViewerBottomPopup return 300,
        // and showBFApiErrorPopup 102.
        setResult(200, intent)
        finish()
    }

    /**
     * Requested by fragments through BaseFragment.Callbacks.
     */
    override fun requestInAppReview() {
        bfInAppReview.showGoogleRateDialog()
        Log.d("EpubViewerActivity", "requestInAppReview() Call")
    }

    /**
     * An end date, when present, is appended after a blank line; a message that is null, empty or
     * the text "null" is replaced by the default maintenance notice.
     */
    fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        val endDate = billingCheck.endDt
        val endDateString =
            endDate?.let {
                "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it))})"
            } ?: ""

        val messageString =
            if (billingCheck.message.isNullOrEmpty() || billingCheck.message == "null") {
                "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
            } else {
                billingCheck.message
            }

        // The dialog has an empty title and only a confirm button.
        BFAlertDialogUtils.show(context, "", "$messageString$endDateString",
            "확인", null,
            object : BFAlertDialogUtils.OnBFDialogListener {})
    }

    /**
     * Only code 1200008 is handled: the episode chosen for purchase, prevOrNextEpisodeIdx, is
     * opened directly; every other code does nothing.
     */
    fun processingBFErrorType(errorCode: String?) {
        when (errorCode) {
            "1200008" -> {
                showEpisode(
                    epubViewerViewModel.seriesIdx,
                    epubViewerViewModel.prevOrNextEpisodeIdx,
                    0,
                    false
                )
            }
        }
    }

    /**
     * Confirming the issuance popup restarts the buy check for the episode in
     * prevOrNextEpisodeIdx.
     */
    internal fun showTicketIssuanceCompleted(ticket: TicketSubscribe, isBuyDialogFragment: Boolean = false) {
        BFBuyUtils.showTicketIssuanceCompletedPopup(this, ticket, object :
            BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
            override fun onClickOk() {
                buyViewModel.checkBuyProcess(
                    epubViewerViewModel.seriesIdx,
                    epubViewerViewModel.prevOrNextEpisodeIdx
                )
            }
        })
    }

    /**
     * Reuses a fragment already tagged epub_fragment, as after recreation, and rebuilds its
     * content views when parsed elements exist. Otherwise the fragment is created through the
     * fragment factory and added; commitAllowingStateLoss avoids the exception a commit after
     * onSaveInstanceState would throw, at the cost of that add not being part of the saved state.
     */
    fun setEpubViewerFragment() {
        Log.d("EpubViewerActivity", "setEpubViewerFragment: ")

        val fragment = supportFragmentManager.findFragmentByTag("epub_fragment")

        if (fragment != null) {
            Log.d("EpubViewerActivity", "setEpubViewerFragment: remove")
            epubViewerFragment = fragment
            if (epubViewerViewModel.getEpubHtmlElementsList().isNotEmpty()) {
                epubViewerViewModel.createEpubContentsViewList(
                    context = this,
                    epubTextSetting = epubViewerViewModel.epubTextSetting,
                    epubHtmlElementList = epubViewerViewModel.getEpubHtmlElementsList()
                )
            }
        } else {
            Log.d("EpubViewerActivity", "setEpubViewerFragment: run")
            epubViewerFragment =
                supportFragmentManager.fragmentFactory.instantiate(
                    classLoader, EpubViewerFragment::class.java.name
                )

            epubViewerFragment?.let {
                // Reordering is allowed so this transaction can be optimized together with others
                // executed at the same time.
                supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.epub_viewer_fragment_container, it, "epub_fragment")
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Code 100021 asks for wait-free data; 1200001 to 1200014 go to buyErrorEvent; any other code
     * is ignored.
     */
    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        if (code == 100021) {
            buyViewModel.requestWaitFreeData(seriesIdx, episodeIdx)
        } else {
            when (code) {
                1200001,
                1200002,
                1200003,
                1200004,
                1200005,
                1200006,
                1200007,
                1200008, //이미 구매한 에피소드
                1200009,
                1200010,
                1200011,
                1200012,
                1200013,
                1200014 -> {
                    buyErrorEvent(code, episodeIdx)
                }
            }
        }
    }

    /**
     * Maps a purchase error code to a message and to what happens after the dialog's OK. Codes
     * that reach no branch leave the message null and show nothing. Example: 1200008 shows the
     * already-bought message and then opens the episode.
     */
    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        var errorNextState = ErrorNextState.DEFAULT

        when (code) {
            11200001 -> {
                message = getString(R.string.str_common_unexpected_error)
            }
            // 1200003 and 1200004 show the generic error and keep the default next state.
            1200003,
            1200004 -> {
                message = getString(R.string.str_common_unexpected_error)
            }
            // 1200005, 1200011 and 1200012 share the episode-index message and lead to RELOAD.
            1200005 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            // During a continuous rental run with sale type 3, the run is stopped and the next
            // state stays default; otherwise the episode cannot be bought and the state is RELOAD.
            1200006 -> {
                if (BFRunBuyUtils.buyType == "rental" &&
                    BFRunBuyUtils.isRunStarted &&
                    BFRunBuyUtils.saleType == 3
                ) {
                    message = getString(R.string.str_buy_rental_continue_stop)
                    BFRunBuyUtils.runStop()
                } else {
                    message = getString(R.string.str_buy_not_buy_episode)
                    errorNextState = ErrorNextState.RELOAD
                }
            }
            1200007 -> {
                message = getString(R.string.str_buy_block_user)
            }
            // Already bought, so OK opens the episode instead of buying it.
            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                errorNextState = ErrorNextState.OPEN_EPISODE
            }
            1200011 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                errorNextState = ErrorNextState.RELOAD
            }
            // 1200013 and 1200014 share one message and lead to RELOAD.
            1200013 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                errorNextState = ErrorNextState.RELOAD
            }
            1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                errorNextState = ErrorNextState.RELOAD
            }
        }

        // The next state is applied only when the reader confirms the dialog.
        if (message != null) {
            BFAlertDialogUtils.show(
                this,
                null,
                message,
                getString(R.string.str_common_button_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        onBuyError(errorNextState, episodeIdx)
                        return super.onClickOk(dialog, which)
                    }
                },
            )
        }
    }


    /**
     * RELOAD and DEFAULT need nothing here; only opening the episode and closing the activity act.
     */
    private fun onBuyError(errorNextState: ErrorNextState, episodeIdx: Int) {
        Log.d("EpubViewerActivity", "onBuyError")
        when (errorNextState) {
            ErrorNextState.OPEN_EPISODE -> {
                // The episode index passed from checkBuyError is opened with loginInit false, so a
                // full fetch runs.
                showEpisode(
                    epubViewerViewModel.seriesIdx,
                    episodeIdx,
                    0,
                    false
                )
            }
            ErrorNextState.CLOSE_ACTIVITY -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Parsed HTML elements are collected for the activity's whole lifetime, without pausing.
     */
    private fun setLiveDataEpubHtmlElement() {
        lifecycleScope.launch {
            epubViewerViewModel.epubHtmlElementsListFlow
                .collect(EpubHtmlElementCollector(this@EpubViewerActivity))
        }
    }

    private fun setLiveDataEpubContents() {
        // The loading LiveData events toggle the overlay directly.
        viewerContentsViewModel.apply {
            showLoading.observe(this@EpubViewerActivity) {
                this@EpubViewerActivity.showLoading()
            }

            hideLoading.observe(this@EpubViewerActivity) {
                this@EpubViewerActivity.hideLoading()
            }
        }

        // Two coroutines collect setClickContents: this one flips isSettingVisible on each true
        // value, the next hands the values to EpubViewerContentsCollector.
        lifecycleScope.launch {
            epubViewerViewModel.setClickContents
                .collect { isClicked ->
                    if (isClicked) {
                        epubViewerViewModel.isSettingVisible = !epubViewerViewModel.isSettingVisible
                    }
                }
        }
        lifecycleScope.launch {
            epubViewerViewModel.setClickContents.collect(EpubViewerContentsCollector(this@EpubViewerActivity))
        }
    }


    // Each shared flow of the contents view model is collected in its own coroutine.
    private fun setViewerContentsViewModelObservers() {
        // None of these collectors pause while the activity is stopped, unlike the buy flows.
        lifecycleScope.launch {
            viewerContentsViewModel.contentsInfo.collect(
                EpubViewerContentsResultCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.ticketInfo.collect(
                TicketResultCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.localEpisodeInfo.collect(
                EpubViewerLocalEpisodeInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.episodeData.collect(
                EpubViewerEpisodeInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfo.collect(
                CurationViewerCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfoAdapter.collect(
                CurationPopupCollector(this@EpubViewerActivity))
        }
    }

    /**
     * launchWhenResumed with flowWithLifecycle at RESUMED cancels collection when the activity
     * leaves RESUMED and collects the upstream again on each return, so toolbar events are acted
     * on only while the viewer is in front. The following setters use the same pattern.
     */
    private fun setLiveDataEpubHideToolbar() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.hideToolBar
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.RESUMED
                ).collect(
                    EpubHideToolbarCollector(this@EpubViewerActivity)
                )
        }
    }

    private fun setLiveDataEpubShowToolbar() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.showToolBar
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.RESUMED
                ).collect(
                    EpubShowToolbarCollector(this@EpubViewerActivity)
                )
        }
    }

    private fun setLiveDataEpubShowHorizontalLeftRightButton() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.showHorizontalLeftRightButton
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.RESUMED
                ).collect(
                    EpubHorizontalLeftRightButtonCollector(this@EpubViewerActivity)
                )
        }
    }


    //이어보기
    private fun setLiveDataEpubRecyclerViewBottom() {
        // Reaching the bottom of the vertical list is handled by EpubRecyclerViewBottomCollector.
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isRecyclerViewBottom.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubRecyclerViewBottomCollector(this@EpubViewerActivity))
        }
    }

    /**
     * The paged layout's last-page event goes to EpubViewPagerLastPageCollector.
     */
    private fun setLiveDataEpubViewPagerLastPage() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isLastViewPagerPage.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubViewPagerLastPageCollector(this@EpubViewerActivity))
        }
    }

    //touchEvent Action Down
    private fun setLiveDataTouchEventActionDown() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionDown.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubTouchEventActionDownCollector(this@EpubViewerActivity))
        }
    }

    //touchEvent Action Move
    private fun setLiveDataTouchEventActionMove() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionMove.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubTouchEventActionMoveCollector(this@EpubViewerActivity))
        }
    }

    //touchEvent Action Up
    private fun setLiveDataTouchEventActionUp() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionUp.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubTouchEventActionUpCollector(this@EpubViewerActivity))
        }
    }

    //gesture single tap
    private fun setLiveDataSingleTapConfirmed() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isSingleTapConfirmed.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(EpubSingleTapConfirmedCollector(this@EpubViewerActivity))
        }
    }

    //gesture double tap
    private fun setLiveDataDoubleTap() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isDoubleTap.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(DoubleTapCollector(this@EpubViewerActivity))
        }
    }

    //다음화 이동 이벤트 수집
    private fun setFlowPagingToNextEpisode() {
        // Collected from creation on, so the event is consumed even while paused.
        lifecycleScope.launch {
            epubViewerViewModel.isPagingToNextEpisode
                .collect(PagingToNextEpisodeCollector(this@EpubViewerActivity))
        }
    }

    //ViewModel 의 isBottomNextButton 을 collect 해서 변수 isBottomNextButton 에 담아줌
    private fun setLiveDataBottomNextButton() {
        lifecycleScope.launch {
            epubViewerViewModel.isBottomNextButton
                .collect(BottomNextButtonCollector(this@EpubViewerActivity))
        }
    }

    /**
     * An update that arrives while not resumed leaves the overlay showing until another
     * hideLoading call.
     */
    private fun setLiveDataContentsLayoutReady() {
        epubViewerViewModel.isContentsLayoutReady().observe(this) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                Log.d("EpubViewerActivity", "setLiveDataContentsLayoutReady: Lifecycle.State.RESUMED")
                hideLoading()
            }
        }
    }
    /**
     * For the five error kinds listed, the overlay is hidden before the result goes to the base
     * view model; any other result is only passed on.
     */
    internal fun errorHideLoading(bfResult: BFResult<*>) {
        when (bfResult) {
            is BFResult.BFApiError, is BFResult.ApiError, is BFResult.NetworkError, is BFResult.Logout, is BFResult.NotSupportedAppViersion -> {
                hideLoading()
                baseViewModel.apiResultError(bfResult)
            }
            else -> baseViewModel.apiResultError(bfResult)
        }
    }
    /**
     * Settings state, settings UI state and panel visibility, each collected only while resumed.
     */
    private fun stateFlowSetting() {
        Log.d("EpubViewerActivity", "stateFlowSetting: ")
        lifecycleScope.launchWhenResumed {
            settingViewModel.settingState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(LayoutSettingCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenResumed {
            settingViewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(SettingUiStateCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launchWhenResumed {
            settingViewModel.isVisible.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(ToolbarVisibilityCollector(this@EpubViewerActivity))
        }
    }
    /**
     * Push setting, pin, rating, like and banner results, each collected while started.
     */
    private fun setEpubViewerViewModelObservers() {
        lifecycleScope.launchWhenStarted {
            epubViewerViewModel.updatePushDevice.collect(EpubViewerPushSettingCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            epubViewerViewModel.seriesPin.collect(PostPinResultCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            epubViewerViewModel.seriesRatingScore.collect(AvgScoreCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            epubViewerViewModel.seriesLike.collect(EpubViewerLikeCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            epubViewerViewModel.bannerData.collect(EpubViewerBannerCollector(this@EpubViewerActivity))
        }
    }
    private fun setIsLandScapeStatus(isLandScape: Boolean) {
        //테블릿일경우에는 항상 가로로 처리.
        if (BFUtils.isTablet(this)) {
            settingViewModel.isLandScapeStatus(true)
        } else {
            settingViewModel.isLandScapeStatus(isLandScape)
        }
    }



    /**
     * Applies the cached episode in epubViewerViewModel.contents; the argument is only compared
     * with it to detect a change of episode. When the cache is null, only the loading dialog is
     * dismissed, isFirstLoad is cleared and the bottom toolbar is given null contents.
     */
    internal fun setContents(contents: Contents) {
        Log.d(TAG, "setContents")

        var isChapterChanged = false

        // The loading dialog that checkPrevNextEpisodeToShow shows for paid moves is closed here.
        loadingDialog?.dismiss()
        epubViewerViewModel.isFirstLoad = false
        // For cached episode 10 and new episode 11 the change flag is true; a null new index
        // counts as 0.
        epubViewerViewModel.contents?.let { lastContents ->
            isChapterChanged = lastContents.episode.episodeIdx != (contents.episode.episodeIdx ?: 0)
        }

        // The toolbar receives the cached contents before the null check below, so a null cache
        // reaches it as null.
        viewerBottomToolbarViewModel.setEpisodeContents(epubViewerViewModel.contents)

        epubViewerViewModel.contents?.let { epubContents ->
            BFCommonData.viewType = epubContents.episode.viewType?.code ?: 0
            epubViewerViewModel.setEpisodeTitle(epubContents.episode.episodeTitle ?: "")

            // The comment count is formatted by BFUtils.getNumberComma, with 0 when missing.
            viewerBottomToolbarViewModel.setCommentCount(
                BFUtils.getNumberComma(
                    epubContents.episode.commentCount ?: 0
                )
            )

            // Neighbour indices default to 0 when there is no previous or next episode;
            // setTicketInfo reads them during a continuous-buy run.
            epubViewerViewModel.next = epubContents.episode.next
            epubViewerViewModel.prev = epubContents.episode.prev
            epubViewerViewModel.currentEpisodeIdx = epubContents.episode.episodeIdx ?: 0
            epubViewerViewModel.currentEpisodeTitle = epubContents.episode.episodeTitle
            viewerBottomToolbarViewModel.currentEpisodeIdx = epubViewerViewModel.currentEpisodeIdx
            epubViewerViewModel.nextEpisodeIdx = epubViewerViewModel.next?.episodeIdx ?: 0
            epubViewerViewModel.prevEpisodeIdx = epubViewerViewModel.prev?.episodeIdx ?: 0
            // The stored reading position is loaded for the index just set.
            epubViewerViewModel.getDBCurrentEpisodeViewPosition()

            Log.e(
                TAG, "setLiveDataEpubContents: currentEpisodeIdx = " + epubViewerViewModel.currentEpisodeIdx + " / CurrentEpisodeViewPosition = " + epubViewerViewModel.epubViewerCurrentContentsViewIndex
            )

            // isPin keeps its old value when the contents carry no pin.
            epubContents.episode.pin?.let {
                isPin = it.score == 1
            }

            // Sale status 1 shows the share button, 2 hides it while keeping its space, and any
            // other code leaves it unchanged.
            if (epubContents.episode.seriesSaleStatus?.code == 1) {
                epubViewerBinding.epubViewerToolbarShareImageButton.visibility = View.VISIBLE
            } else if (epubContents.episode.seriesSaleStatus?.code == 2) {
                epubViewerBinding.epubViewerToolbarShareImageButton.visibility = View.INVISIBLE
            }

            var popupData = if (epubViewerViewModel.initPopupData != null) {
                epubViewerViewModel.initPopupData
            } else {
                null
            }

            // A popup delivered with the contents takes precedence over the initial one
            epubContents.popup?.let {
                popupData = it
            }

            // A secret-payment target goes through the secret popup first, which can still
            // continue to the entry popup.
            if (epubContents.isSecretPaymentTarget) {
                checkSecretPopup(popupData)
            } else {
                checkEnterPopup(popupData)
            }

            setViewerContents()

            epubViewerViewModel.showCurrentPage(true)

            // The label joins series and episode, for example "12_345".
            BFMapLog.sendMapLog(
                this, EVENT_KEY, LABEL, epubViewerViewModel.seriesIdx.toString() + "_" + epubViewerViewModel.currentEpisodeIdx
            )

            // The first applied episode sends the GA viewer log and marks the viewer shown; later
            // ones send only the dimension log, and only when the episode changed.
            if (!epubViewerViewModel.isShowViewer) {
                BFGALog.sendGAHomeViewerLog(
                    this, epubContents.episode.seriesType?.name,
                    epubContents.episode.episodeTitle, epubViewerViewModel.seriesIdx.toString(),
                    epubContents.episode.episodeTitle, epubViewerViewModel.currentEpisodeIdx.toString()
                )

                epubContents.GADimension?.let {
                    BFGADimensionLog.sendEpisodeViewer(this, it)
                }
                epubViewerViewModel.isShowViewer = true
            } else if (isChapterChanged) {
                epubContents.GADimension?.let {
                    BFGADimensionLog.sendEpisodeViewer(this, it)
                }
            }

            if (AccountPreference.hasValidLoginSession(this)) {
                AccountPreference.getLoginUserGuid(this)
            }

            UserPreference.setFunnelContentsDetailView(this)
        }
    }

    /**
     * Picks the layout from the orientation preference: mode 1 is the vertical list, any other
     * value the paged layout. Episodes with a YouTube URL hide the seek bar but keep its space.
     */
    private fun setViewerContents() {
        Log.d(TAG, "showViewer")

        showViewerSeekBar(!epubViewerViewModel.hasYoutubeUrl())

        if (EpubViewerPreference.getOrientationMode(this) == 1) {
            setVerticalViewerContents()
        } else {
            setHorizontalViewerContents()
        }

        showBgmPlayer()
    }

    private fun showViewerSeekBar(isShow: Boolean) {
        if (isShow) {
            epubViewerBinding.epubViewerSeekbarContainer.viewerSeekbarConstraintlayout.visibility = View.VISIBLE
        } else {
            epubViewerBinding.epubViewerSeekbarContainer.viewerSeekbarConstraintlayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Vertical mode hides the page buttons and drops their click listeners, and shows the
     * auto-scroll controls when the preference is on.
     */
    private fun setVerticalViewerContents() {

        Log.d(TAG, "showVerticalViewer")

        // The vertical seek bar maps 0 to 100 onto the list's scroll range.
        initVerticalSeekBar()

        setHorizontalViewerLeftRightBtnVisible(false)
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnClickListener(null)
        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnClickListener(null)

        // episodeCount becomes 1 for the first episode shown; checkPrevNextEpisodeToShow adds one
        // per move, and the pin popup waits for 2.
        if (epubViewerViewModel.episodeCount == 0) {
            epubViewerViewModel.episodeCount = 1
        }
        showAndHideAutoScrollLayout()
    }

    private fun setHorizontalViewerContents() {
        Log.d(TAG, "showHorizontalViewer")

        // The seek bar maximum follows the pager's page count.
        initHorizontalSeekBar()

        setHorizontalViewerLeftRightBtnVisible(true)

        if (epubViewerViewModel.episodeCount == 0) {
            epubViewerViewModel.episodeCount = 1
        }

        // A left-button click goes back one page, a right-button click forward one.
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnClickListener {
            epubViewerViewModel.onPrevPage()
        }

        // Touches on the page buttons are forwarded to the pager, so a drag turns the page and a tap clicks the button
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // The down event is forwarded to the pager's first child so a drag that starts on
                // a button can move the pages.
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: down at x 100 and a move to x 120 differ by 20, which is over 15,
                    // so the gesture counts as a drag.
                    if (abs(event.getX(0) - mLastMotionX) > 15f) {
                        isHorizontalDrag = true
                    }

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                // A drag hands the up event to the pager to finish the swipe; a tap calls
                // performClick, which runs the click listener above. Because this listener returns
                // true, clicks arrive only through performClick.
                MotionEvent.ACTION_UP -> {
                    if (isHorizontalDrag) {
                        epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                        isHorizontalDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            // Returning true claims every event of the gesture for this listener.
            true
        }

        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnClickListener {
            epubViewerViewModel.onNextPage()
        }
        // Same forwarding as the left button, sharing the down position and the drag flag.
        epubViewerBinding.epubViewerHorizontalViewerRightButton.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (abs(event.getX(0) - mLastMotionX) > 15f) {
                        isHorizontalDrag = true
                    }

                    epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                }

                MotionEvent.ACTION_UP -> {
                    if (isHorizontalDrag) {
                        epubViewerViewModel.epubViewPager?.getChildAt(0)?.onTouchEvent(event)
                        isHorizontalDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            true
        }

        // On tablets in landscape each page button takes 10 percent of the width.
        if (BFUtils.isTablet(this)) {
            if (epubViewerViewModel.isLandScape) {
                val leftlayoutParams = epubViewerBinding.epubViewerHorizontalViewerLeftButton.layoutParams as ConstraintLayout.LayoutParams
                leftlayoutParams.matchConstraintPercentWidth = .10f
                epubViewerBinding.epubViewerHorizontalViewerLeftButton.requestLayout()

                val rightLayoutParams = epubViewerBinding.epubViewerHorizontalViewerRightButton.layoutParams as ConstraintLayout.LayoutParams
                rightLayoutParams.matchConstraintPercentWidth = .10f
                epubViewerBinding.epubViewerHorizontalViewerRightButton.requestLayout()
            }
        }

        // The paged layout always hides the auto-scroll controls.
        showAndHideAutoScrollLayout(true)
    }

    /**
     * GONE takes the buttons out of the layout, so the contents can use their space.
     */
    internal fun setHorizontalViewerLeftRightBtnVisible(visible: Boolean) {
        epubViewerBinding.epubViewerHorizontalViewerLeftButton.visibility = if (visible) View.VISIBLE else View.GONE
        epubViewerBinding.epubViewerHorizontalViewerRightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes only the comment count from newly fetched contents, without reapplying the
     * episode.
     */
    internal fun setUpdate(contents: Contents) {
        Log.d(TAG, "setUpdate response = $contents")

        loadingDialog?.dismiss()

        // A missing count shows as 0.
        val commentCount = contents.episode.commentCount ?: 0
        // The comment reload is published from a coroutine, while the toolbar count below is set
        // at once.
        lifecycleScope.launch {
            Log.d(TAG, "setUpdate commentCount = $commentCount")
            publishBottomCommentReload(commentCount)
        }
        Log.d(TAG, "setUpdate commentCount = $commentCount")
        viewerBottomToolbarViewModel.setCommentCount(BFUtils.getNumberComma(commentCount))
    }

    /**
     * isForce hides the controls regardless of the preference; otherwise they follow the
     * auto-scroll preference. Callers pass true at the end of the list, for example seek bar
     * progress 99 or 100.
     */
    internal fun showAndHideAutoScrollLayout(isForce: Boolean = false) {
        if (isForce) {
            epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.GONE
        } else {
            if (EpubViewerPreference.getAutoScrollStatus(this)) {
                epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.VISIBLE
            } else {
                epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.visibility = View.GONE
            }
        }
    }



	/**
	 * Each speed button sets the timer period in milliseconds (14000, 8550, 3100, 2275, 1450 from
	 * slowest to fastest), highlights itself and starts the button animation, after which
	 * auto-scroll starts. A new period is only used when startAutoScroll creates a timer, which it
	 * does only while none is stored.
	 */
	private fun setAutoScrollButtons(){
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.setOnClickListener {
			epubViewerViewModel.period = 14000L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this).toFloat())
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.setOnClickListener {
			epubViewerViewModel.period = 8550L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this).toFloat())
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setOnClickListener {
			epubViewerViewModel.period = 3100L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this).toFloat())
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.setOnClickListener {
			epubViewerViewModel.period = 2275L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this).toFloat())
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.setOnClickListener {
			epubViewerViewModel.period = 1450L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this).toFloat())
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
	}

	/**
	 * Moves all five speed buttons back to their layout positions and removes their elevation.
	 */
	private fun resetAutoScrollAnimation() {
		Log.d("EpubViewerActivity", "resetAutoScrollAnimation")
		// translationX 0 returns each card to its laid-out position, undoing
		// startAutoScrollAnimation.
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview, "translationX", 0F).start()

		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.cardElevation = 0F

	}

	/**
	 * Slides the X3, X2.5, X1.5 and X1 cards so each one's center lands on the center of the
	 * auto-scroll layout: layout width / 2 − card width / 2 − card x. Example: a 600 px layout and
	 * an 80 px card at x 40 give 300 − 40 − 40 = 220. The halves use integer division.
	 */
	@SuppressLint("Recycle")
	private fun startAutoScrollAnimation() {
		Log.d("EpubViewerActivity", "startAutoScrollAnimation")
		// Horizontal center of the auto-scroll layout, in whole pixels.
		val xPos = epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.width / 2
		val translationX3Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.x
		)
		translationX3Animator.duration = 300
		translationX3Animator.start()
		val translationX25Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.x
		)
		translationX25Animator.duration = 300
		translationX25Animator.start()

		val translationX15Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.x
		)
		translationX15Animator.duration = 300
		translationX15Animator.start()

		val translationX1Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.x
		)
		// Only the X1 animator has a listener; all four last 300 ms, so its end starts auto-scroll
		// once the slide is over.
		translationX1Animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animator: Animator) {
			}

			override fun onAnimationEnd(animator: Animator) {
				// Launched on the main dispatcher because startAutoScroll changes window flags and
				// views.
				CoroutineScope(Dispatchers.Main).launch {  startAutoScroll()}
			}

			override fun onAnimationCancel(animator: Animator) {
			}

			override fun onAnimationRepeat(animator: Animator) {
			}
		})
		translationX1Animator.duration = 300
		translationX1Animator.start()

	}

	/**
	 * Marks auto-scroll on, keeps the screen awake and hides the toolbar. The timer is created
	 * only when the view model holds no task, so repeated calls, as from onTouchEventActionUp, do
	 * not stack timers.
	 */
	fun startAutoScroll(){
		Log.d("EpubViewerActivity", "startAutoScroll")
		epubViewerViewModel.isAutoScrolling = true
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		if (epubViewerViewModel.isShownToolbar) {
			hideToolbar()
		}

		if (epubViewerViewModel.autoScrollTimer == null) {
			val timerTask = object : TimerTask() {
				override fun run() {
					runOnUiThread {
						// stop ticking once auto-scroll has been turned off
						if (!epubViewerViewModel.isAutoScrolling) {
							cancel()
						}
					}
				}
			}
			// The task runs on the Timer's own thread, first at once and then every period
			// milliseconds, which is why its body posts to the UI thread.
			autoScrollTimerThread = Timer().apply { schedule(timerTask, 0, epubViewerViewModel.period) }
			epubViewerViewModel.autoScrollTimer = timerTask
		}

	}


    /**
     * Every progress change, from the user or from code, scrolls the list to the matching
     * position. User drags to 99 or 100 force-hide the auto-scroll controls.
     */
    private fun initVerticalSeekBar() {
        val viewerBottomToolbarSeekbar = epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar
        viewerBottomToolbarSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.d(
                    "EpubViewerActivity", ("onProgressChanged : progress = " + progress + " / fromUser = "
                            + fromUser)
                )
                Log.d("EpubViewerActivity", "onProgressChanged : isVerticalSeekBarDrag")
                setVerticalViewScrollPosition()
                if (fromUser) {
                    val isForce = (progress == 99 || progress == 100)
                    showAndHideAutoScrollLayout(isForce)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.d("EpubViewerActivity", "onStartTrackingTouch : progress = " + viewerBottomToolbarSeekbar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.d("EpubViewerActivity", "onStopTrackingTouch : progress = " + viewerBottomToolbarSeekbar.progress)
            }

            // Scrolls the list by the distance between the offset matching the seek bar progress and the current offset.
            fun setVerticalViewScrollPosition() {
                val offset =
                    epubViewerViewModel.epubRecyclerView?.computeVerticalScrollOffset() ?: 0
                val extent =
                    epubViewerViewModel.epubRecyclerView?.computeVerticalScrollExtent() ?: 0
                val range = epubViewerViewModel.epubRecyclerView?.computeVerticalScrollRange() ?: 0
                // Example: range 10000, extent 2000, progress 50 and offset 3000 give 8000 / 100 *
                // 50 − 3000 = 1000 px down. The division is integer, so progress 100 scrolls by
                // the whole range instead to be sure of reaching the end.
                val scrollY = ((range - extent) / 100 * viewerBottomToolbarSeekbar.progress - offset)
                // Changes during a fling or drag are ignored; when isScrollingTopOrBottom is set,
                // one change is skipped and the flag cleared.
                if (epubViewerViewModel.epubRecyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!epubViewerViewModel.isScrollingTopOrBottom) {
                        if (viewerBottomToolbarSeekbar.progress == 100) {
                            epubViewerViewModel.epubRecyclerView?.scrollBy(0, range)
                        } else {
                            epubViewerViewModel.epubRecyclerView?.scrollBy(0, scrollY)
                        }
                    } else {
                        epubViewerViewModel.isScrollingTopOrBottom = false
                    }
                }
            }
        })

        // With a maximum of 100, progress reads as a percentage of the scrollable range.
        viewerBottomToolbarSeekbar.max = 100
    }

    /**
     * Progress is the page index: 25 pages give a maximum of 24, and a pager without an adapter
     * gives 0. Without a pager the maximum is left unchanged.
     */
    private fun initHorizontalSeekBar() {
        Log.d("EpubViewerActivity", "initHorizontalSeekBar")
        epubViewerViewModel.epubViewPager?.also { viewPager ->
            viewPager.adapter?.notifyDataSetChanged()
            epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar.max =
                viewPager.adapter?.itemCount?.minus(1) ?: 0
        }

        epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar?.setOnSeekBarChangeListener(
            EpubViewerHorizontalSeekBarListener(
                epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar, this
            )
        )
    }

    /**
     * Cancels the timer and task and restores every speed button's idle look, but does not clear
     * isAutoScrolling: onTouchEventActionDown leaves it set so onTouchEventActionUp restarts
     * scrolling when the finger lifts, while callers that end auto-scroll clear the flag
     * themselves.
     */
    fun stopAutoScroll() {
        Log.d("EpubViewerActivity", "stopAutoScroll")
        // The screen timeout applies again once scrolling stops.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (epubViewerViewModel.autoScrollTimer != null) {
            epubViewerViewModel.autoScrollTimer?.cancel()
            epubViewerViewModel.autoScrollTimer = null
        }
        autoScrollTimerThread?.cancel()
        autoScrollTimerThread = null
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.cardElevation =
            0f
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.gray_700)
        )
        epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Textview.setTextColor(
            ContextCompat.getColor(this, R.color.gray_100)
        )
        resetAutoScrollAnimation()
    }

    /**
     * In the vertical layout, with auto-scroll enabled and running, a tap only stops auto-scroll;
     * any other tap toggles the toolbar.
     */
    fun onSingleTapConfirmed() {
        Log.d("EpubViewerActivity", "onSingleTapConfirmed")
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            if (ViewerPreference.getAutoScrollOnOff(this)
                || EpubViewerPreference.getAutoScrollStatus(this)
            ) {
                if (epubViewerViewModel.isAutoScrolling) {
                    stopAutoScroll()
                    epubViewerViewModel.isAutoScrolling = false
                    return
                }
            }
        }
        if (epubViewerViewModel.isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    /**
     * Ends a running auto-scroll and hides the toolbar; it never shows it.
     */
    fun onDoubleTap() {
        Log.d("EpubViewerActivity", "onDoubleTap")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            // Requires useAutoScrollOn, which SettingUiStateCollector sets from the auto-scroll
            // preference.
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                epubViewerViewModel.isAutoScrolling = false
                stopAutoScroll()
            }
        }
        if (epubViewerViewModel.isShownToolbar) hideToolbar()
    }

    /**
     * Pauses auto-scroll while a finger is down, keeping isAutoScrolling true for
     * onTouchEventActionUp.
     */
    fun onTouchEventActionDown() {
        Log.d("EpubViewerActivity", "onTouchEventActionDown")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                if (epubViewerViewModel.useAutoScrollOn
                    && epubViewerViewModel.isAutoScrolling
                ) {
                    stopAutoScroll()
                }
            }
        }
    }

    /**
     * Restarts auto-scroll after a touch paused it, provided a speed was chosen, that is a period
     * above 0.
     */
    fun onTouchEventActionUp() {
        Log.d("EpubViewerActivity", "onTouchEventActionUp")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.period > 0
                && epubViewerViewModel.isAutoScrolling
            ) {
                startAutoScroll()
            }
        }
    }

    /**
     * A moving finger ends auto-scroll for good: the flag is cleared, so the following ActionUp
     * does not restart it.
     */
    fun onTouchEventActionMove() {
        Log.d("EpubViewerActivity", "onTouchEventActionMove")
        if (ViewerPreference.getAutoScrollOnOff(this)
            || EpubViewerPreference.getAutoScrollStatus(this)
        ) {
            if (epubViewerViewModel.useAutoScrollOn
                && epubViewerViewModel.isAutoScrolling
            ) {
                epubViewerViewModel.isAutoScrolling = false
                stopAutoScroll()
            }
        }
    }

    /**
     * Hands the already loaded contents to ViewerActivity and finishes this viewer.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the new activity's result on to this activity's caller,
     * and the no-animation flag together with isOpenImageViewer keeps the switch free of
     * transitions.
     */
    fun openImageViewer(
        response: Contents, isSecretPaymentTarget: Boolean
    ) {
        val intent = Intent(this, ViewerActivity::class.java)
        intent.putExtra(
            "seriesIdx", epubViewerViewModel.seriesIdx
        )
        intent.putExtra(
            "episodeIdx", response.episode.episodeIdx
        )
        intent.putExtra(
            "isSecretPopup",
            isSecretPaymentTarget
        )
        val bc = Bundle()
        bc.putParcelable("contents", response)
        intent.putExtra("bundle", bc)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        isOpenImageViewer = true
        finish()
    }

    /**
     * Plays the scroll guide once per isShowScrollGuideAnimation. For the EPUB novel type, the
     * guide popup comes first when it has not been shown, and the animation plays only on its
     * cancel button; OK or image leave the flag set, so a later call tries again.
     */
    private fun showScrollGuideAnimation() {
        if (epubViewerViewModel.isShowScrollGuideAnimation) {
            if (BFViewerSettings.viewerType == BFViewerSettings.ViewerType.EPUB_NOVEL.ordinal) {
                if (!UserPreference.getIsShowEpubGuidePopup()) {
                    BFAlertDialogUtils.showEpubViewerGuidePopup(
                        this,
                        object : BFAlertDialogUtils.OnBFViewerPopupDialogCallback {
                            override fun onClickImage() {
                                super.onClickImage()
                            }

                            override fun onClickOk(checkCode: Int) {
                                super.onClickOk(checkCode)
                            }

                            override fun onClickCancel() {
                                super.onClickCancel()
                                BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                                    epubViewerScrollGuideRoundedLayout,
                                    epubViewerActionLottieAnimationView
                                )
                                // Cleared only after the animation has been started.
                                epubViewerViewModel.isShowScrollGuideAnimation = false
                            }
                        }
                    )
                } else {
                    // The guide popup was shown before, so the animation plays at once.
                    BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                        epubViewerScrollGuideRoundedLayout,
                        epubViewerActionLottieAnimationView
                    )
                    epubViewerViewModel.isShowScrollGuideAnimation = false
                }
            } else {
                // Other viewer types skip the popup.
                BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                    epubViewerScrollGuideRoundedLayout,
                    epubViewerActionLottieAnimationView
                )
                epubViewerViewModel.isShowScrollGuideAnimation = false
            }
        }
    }


    /**
     * Logged-in readers with a popup see the entry popup, and each of its buttons continues to the
     * scroll guide. OK with a series index other than -1 returns result 300 with that index and
     * closes the viewer. Readers who are not logged in only get the scroll guide.
     */
    private fun checkEnterPopup(popup : PopupData?) {
        if (AccountPreference.hasValidLoginSession()) {
            if (popup == null) {
                showScrollGuideAnimation()
            } else {
                BFAlertDialogUtils.showEnterEpisodePopup(this, popup,
                    object : BFAlertDialogUtils.OnBFViewerPopupDialogCallback {
                        override fun onClickImage() {
                            super.onClickImage()
                            showScrollGuideAnimation()
                        }

                        override fun onClickCancel() {
                            super.onClickCancel()
                            showScrollGuideAnimation()
                        }

                        override fun onClickOk(seriesIdx: Int) {
                            super.onClickOk(seriesIdx)
                            showScrollGuideAnimation()
                            if (seriesIdx != -1) {
                                val intent = Intent()
                                intent.putExtra("seriesIdx", seriesIdx)
                                setResult(300, intent)
                                finish()
                            }
                        }
                    })
                // The popup passed by the launching intent is shown only once.
                if (epubViewerViewModel.initPopupData != null) {
                    epubViewerViewModel.initPopupData = null
                }
            }
        } else {
            showScrollGuideAnimation()
        }
    }

    /**
     * Shows the pin suggestion when no bottom popup is pending, it has not been shown yet,
     * episodeCount has reached 2, the reader is logged in, the series is not pinned and the popup
     * was not closed for today. A pending bottom popup makes this call skip once and clear that
     * flag.
     */
    internal fun showPinPopupCheck() {
        Log.d("EpubViewerActivity", "showPinPopupCheck")
        if (!isShowViewerBottomPopup) {
            if (!isShowPinPopup && epubViewerViewModel.episodeCount >= 2) {
                if (AccountPreference.hasValidLoginSession(this) && !isPin &&
                    !UserPreference.isTodayClosed(
                        this,
                        "pin",
                        epubViewerViewModel.seriesIdx.toString()
                    )
                ) {
                    isShowPinPopup = true
                    BFAlertDialogUtils.show(this, "",
                        getString(R.string.str_viewer_pin_popup_message),
                        getString(R.string.str_viewer_pin_popup_ok_button),
                        getString(R.string.str_viewer_pin_popup_cancel_button),
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                // The pin popup can only be left through one of its buttons.
                                defaultDialog.setCancelable(false)
                                defaultDialog.setTitleMessageTextAlignmentCenter()
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // OK calls setIsLike(true); cancel hides the popup for this series
                                // for today.
                                epubViewerViewModel.setIsLike(true)
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(
                                dialog: DialogInterface,
                                which: Int
                            ): Boolean {
                                UserPreference.setTodayClose(
                                    this@EpubViewerActivity, "pin",
                                    epubViewerViewModel.seriesIdx.toString()
                                )
                                return super.onClickCancel(dialog, which)
                            }
                        })
                }
            }
        } else {
            isShowViewerBottomPopup = false
        }
    }

    /**
     * Today-closed state is keyed by the popup item's idx, with an empty key when there is no
     * item. A type 2 result with a series index other than -1 returns result 300 with that index
     * and closes the viewer.
     */
    internal fun showViewerBottomPopup() {
        Log.d("EpubViewerActivity", "showViewerBottomPopup")

        val idx = if (epubViewerViewModel.mPopUpItem != null) {
            "${epubViewerViewModel.mPopUpItem!!.idx}"
        } else {
            ""
        }

        if (!UserPreference.isTodayClosed(this, "viewerBottom", idx)) {
            BFAlertDialogUtils.showPopup(
                this,
                Glide.with(this),
                epubViewerViewModel.mPopUpItem,
                "viewerBottom"
            ) { type, seriesIdx ->
                if (type == 2) {
                    if (seriesIdx != -1) {
                        val intent = Intent()
                        intent.putExtra("seriesIdx", seriesIdx)
                        setResult(300, intent)
                        finish()
                    }
                }
            }
        }
    }


    /**
     * 300004 means the episode's sale info changed: OK reopens the cached episode, or, with
     * nothing cached, finishes with result 102. 300010 shows the login popup and closes on cancel
     * when nothing is loaded. Other codes show the given message, or a per-code custom message, in
     * a dialog that cannot be cancelled and closes the viewer on OK when nothing is loaded.
     */
    internal fun showBFApiErrorPopup(
        context: Context?,
        code: Int = -1,
        title: String? = null,
        message: String? = null
    ) {
        when (code) {
            300004 -> {
                // 해당 화차정보가 변경되었습니다.
                BFAlertDialogUtils.show(context,
                    null,
                    "선택한 화차의 판매 정보가 변경되었습니다.",
                    "확인",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // The cached episode index is reopened through a full fetch; only when
                            // it is missing does the viewer finish.
                            epubViewerViewModel.contents?.episode?.episodeIdx?.let {
                                showEpisode(
                                    epubViewerViewModel.seriesIdx,
                                    it, 0, false
                                )
                            } ?: context?.run {
                                // Finishing only happens for an EpubViewerActivity context, since
                                // the context is passed in by the caller.
                                if (context is EpubViewerActivity) {
                                    context.setResult(102)
                                    context.finish()
                                }
                            }
                            return super.onClickOk(dialog, which)
                        }
                    })
            }
            300010 -> {
                // The login popup is shown on this activity, while the close on cancel goes
                // through the passed context.
                BFAlertDialogUtils.showLoginFreePopup(this, object : BFAlertDialogUtils.OnLoginFreeListener {
                    override fun onClickOk() {}
                    override fun onClickCancel() {
                        if (epubViewerViewModel.contents == null) {
                            if (context is EpubViewerActivity) {
                                context.finish()
                            }
                        }
                    }
                })
            }
            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(context,
                        title,
                        message,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            // setCancelable(false) leaves OK as the only way out of the dialog.
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (epubViewerViewModel.contents == null) {
                                    if (context is EpubViewerActivity) {
                                        context.finish()
                                    }
                                }
                                return super.onClickOk(dialog, which)
                            }
                        })

                } else {
                    var msg: String? = null
                    // Index 1 of the stored custom messages is used as the whole message; failing
                    // that, index 0 is appended in parentheses to the generic error text; failing
                    // both, the generic text is shown alone.
                    val codeCustomizeMessages = BFError.getCustomizeMessagePreference(this, code.toString())
                    if (message == null) {
                        if (!codeCustomizeMessages[1].isNullOrEmpty()) {
                            msg = "${codeCustomizeMessages[1]}"
                        } else if (!codeCustomizeMessages[0].isNullOrEmpty()) {
                            msg = "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${codeCustomizeMessages[0]})"
                        } else {
                            msg = "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                        }
                    }

                    BFAlertDialogUtils.show(context,
                        null,
                        msg,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (epubViewerViewModel.contents == null) {
                                    if (context is EpubViewerActivity) {
                                        context.finish()
                                    }
                                }
                                return super.onClickOk(dialog, which)
                            }
                        })
                }
            }
        }

    }

    /**
     * Slides both bars back into place over 300 ms. In the vertical layout the auto-scroll
     * controls are hidden at the bottom of the list and otherwise follow the preference.
     */
    internal fun showToolbar() {
        Log.d("EpubViewerActivity", "showToolbar")
        epubViewerViewModel.isShownToolbar = true
        // Both bars are checked for null because the binding exposes them as nullable.
        if (epubViewerBinding.epubViewerTopAppbarLayout != null && epubViewerBinding.epubViewerBottomToolbarLayout != null) {
            epubViewerBinding.epubViewerTopAppbarLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator(2f))
                .start()
            epubViewerBinding.epubViewerBottomToolbarLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator(2f))
                .start()
        }
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            showAndHideAutoScrollLayout(epubViewerViewModel.isCurrentScrollBottom)
        }
    }

    /**
     * The flag changes at once, but the bars slide out after 100 ms, the top one up and the bottom
     * one down, each by its own height.
     */
    internal fun hideToolbar() {
        Log.d("EpubViewerActivity", "hideToolbar")
        epubViewerViewModel.isShownToolbar = false
        if (epubViewerBinding.epubViewerTopAppbarLayout != null && epubViewerBinding.epubViewerBottomToolbarLayout != null) {
            Log.d("EpubViewerActivity", "hideToolbar: not null")
            // Posted on the main looper; during the 100 ms delay the flag already reads hidden.
            Handler(Looper.getMainLooper()).postDelayed({
                epubViewerBinding.epubViewerTopAppbarLayout.animate()
                    .translationY(-epubViewerBinding.epubViewerTopAppbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
                epubViewerBinding.epubViewerBottomToolbarLayout.animate()
                    .translationY(epubViewerBinding.epubViewerBottomToolbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }, 100)

        }
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            showAndHideAutoScrollLayout(epubViewerViewModel.isCurrentScrollBottom)
        }
    }

    fun showLoading() {
        Log.d("EpubViewerActivity", "showLoading: ")

        // Only a visibility change; hideLoading undoes it.
        epubViewerBinding.epubLoadingLayout.visibility = View.VISIBLE
    }



    /**
     * Contents are cleared first, so showEpisode takes its full reload branch rather than
     * re-parsing the cached EPUB.
     */
    override fun onLogined() {
        Log.d(TAG, "onLogined")

        epubViewerViewModel.contents = null
        showEpisode(
            epubViewerViewModel.seriesIdx,
            epubViewerViewModel.currentEpisodeIdx,
            0,
            true
        )
    }

    /**
     * A logout while isLogoutWait is set keeps the viewer open once.
     */
    override fun onLoggedOut() {
        Log.d(TAG, "onLoggedOut")

        if(!isLogoutWait) {
            finish()
        }
        isLogoutWait = false
    }

    /**
     * Without a network nothing happens beyond the error popup. Otherwise the view model is told
     * of the move, the global prev/next flag is set, a next move is map-logged as
     * "seriesIdx_episodeIdx", and the read percentage of the episode being left is logged before
     * the start time resets.
     */
    fun onClickPrevNextButton(isPrev: Boolean) {
        Log.d(TAG, "onClickPrevNextButton: isPrev = $isPrev")

        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            showApiErrorPopup(
                "네트워크 연결 실패",
                "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
            )
            return
        }

        epubViewerViewModel.clickedLoadPrevNextButton(isPrev)
        // BuffInfo is a shared instance, so the flag stays set beyond this activity.
        BuffInfo.getInstance().isPrevAndNextEpisode = true
        if (!isPrev) {
            BFMapLog.sendMapLog(
                this,
                "다음화감상",
                "뷰어", epubViewerViewModel.seriesIdx
                    .toString() + "_" + epubViewerViewModel.currentEpisodeIdx
            )
        }


        epubViewerViewModel.logAIReadCurrentEpisode(this, epubViewerViewModel.seriesIdx, epubViewerViewModel.currentEpisodeIdx, epubViewerViewModel.getPercent(
            epubViewerBinding.epubViewerSeekbarContainer.viewerBottomToolbarSeekbar))

        epubViewerViewModel.setStartTime(this)
    }

    /**
     * Decides how to open a clicked neighbour. Null stops any continuous-buy run; index 0 means no
     * neighbour and does nothing; a non-free episode needs a login. After counting the move and
     * closing the music, an ended series opens only ordered episodes, a paid episode opens
     * directly when ordered or starts the buy flow otherwise, and a free one opens at once.
     */
    fun checkPrevNextEpisodeToShow(clicked: Contents.ClickedContents?, isPrev: Boolean) {
        clicked?.let{
            if (it.episodeIdx == 0)
                return

            // Only an explicit false blocks logged-out readers; a null free flag lets them
            // through.
            if (it.isOpenFreeEpisode == false && !AccountPreference.hasValidLoginSession(this)) {
                BFAlertDialogUtils.showLoginFreePopup(this)
                return
            }

            epubViewerViewModel.episodeCount++
            BFCommonData.isPrevOrNextBtnClicked = true
            // Music of the episode being left is closed before the next one loads.
            if (epubViewerViewModel.isShownBGMPlayer) {
                BFBgmPlayer.close()
            }

            if (!isPrev) {
                // The bottom next button and the tab bar next button log different labels.
                if (isBottomNextButton) {
                    isBottomNextButton = false
                    BFGAClickLog.sendGAClickViewerLog(this, "다음감상하기")
                } else {
                    BFGAClickLog.sendGAClickViewerLog(this, "탭바_다음감상하기")
                }
            }

            // Series whose sale has ended: only ordered episodes can be shown
            if (epubViewerViewModel.contents?.episode?.seriesSaleStatus?.code == 2) {
                // A null isEpisodeOrdered skips this check and falls through to the payment
                // handling below.
                it.isEpisodeOrdered?.let { isEpisodeOrdered ->
                    if (!isEpisodeOrdered) {
                        BFAlertDialogUtils.show(
                            this, null,
                            "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                            "확인", EpubViewerPrevNextDialogListener()
                        )
                        return
                    }
                    it.episodeIdx?.let { episodeIdx ->
                        showEpisode(epubViewerViewModel.seriesIdx, episodeIdx, 0, false)
                    }
                    return
                }
            }

            if (it.isPaymentEpisode == true) {
                // The loading dialog stays up until setContents dismisses it, or is dismissed
                // below when checkLoginPopup returns false.
                loadingDialog?.show()
                if (BFUtils.checkLoginPopup(this, "charge",
                        epubViewerViewModel.seriesIdx)) {
                    if (it.isEpisodeOrdered == true) {
                        /** 소장상품 경우 */
                        it.episodeIdx?.let { episodeIdx ->
                            showEpisode(epubViewerViewModel.seriesIdx, episodeIdx,
                                0, false)
                        }
                    } else {
                        // Remembered so processingBFErrorType and showTicketIssuanceCompleted can
                        // open or retry this episode.
                        epubViewerViewModel.prevOrNextEpisodeIdx = it.episodeIdx ?: 0
                        buyViewModel.checkBuyProcess(epubViewerViewModel.seriesIdx, it.episodeIdx ?: 0)
                    }
                } else {
                    loadingDialog?.dismiss()
                }
            } else {
                it.episodeIdx?.let { episodeIdx ->
                    showEpisode(epubViewerViewModel.seriesIdx, episodeIdx,
                        0, false)
                }
            }
        } ?: run {
            BFRunBuyUtils.runStop()
        }
    }

    /**
     * A non-empty bgmPath shows the music card and builds the URL from the CDN base plus that
     * path; tapping the card toggles play and pause and swaps its icon. Without a path the card is
     * removed and the player marked as not shown.
     */
    private fun showBgmPlayer() {
        Log.d(TAG, "showBgmPlayer")

        if (epubViewerViewModel.bgmPath != null && epubViewerViewModel.bgmPath != "") {
            val bgmUrl = BFUtils.getCDNUrl(this) + epubViewerViewModel.bgmPath
            epubViewerBinding.run {
                epubViewerBgmCardview.visibility = View.VISIBLE
                epubViewerViewModel.isShownBGMPlayer = true
            }

            epubViewerBinding.epubViewerBgmCardview.setOnClickListener {
                // Clicks only act while the card is visible.
                if (epubViewerBinding.epubViewerBgmCardview.visibility == View.VISIBLE) {
                    if (!epubViewerViewModel.bgmIsPlaying) {
                        BFBgmPlayer.play(bgmUrl)
                        epubViewerBinding.epubViewerBgmImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_viewer_bgm_on))
                        epubViewerViewModel.bgmIsPlaying = true
                    } else {
                        BFBgmPlayer.pause()
                        epubViewerBinding.epubViewerBgmImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_viewer_bgm_off))
                        epubViewerViewModel.bgmIsPlaying = false
                    }
                }
            }
        } else {
            epubViewerBinding.epubViewerBgmCardview.visibility = View.GONE
            epubViewerViewModel.isShownBGMPlayer = false
        }
    }

    /**
     * Stored for showViewerBottomPopup, which reads the popup item.
     */
    fun setCurationViewer(popUpItem: PopupData?, recommendItem: CurationViewer.Recommend?) {
        Log.d(TAG, "setCurationViewer")

        epubViewerViewModel.mPopUpItem = popUpItem
        epubViewerViewModel.mRecommendItem = recommendItem
    }

    /**
     * Stores the ticket in both view models. During a continuous-buy run it asks for the info of
     * the next episode for button type 0 or the previous one for type 1; any other type asks for
     * index 0.
     */
    fun setTicketInfo(ticket: Ticket) {
        Log.d(TAG, "setTicketInfo = ticket => $ticket")

        hideLoading()
        epubViewerViewModel.ticketInfo = ticket
        viewerBottomToolbarViewModel.ticketInfo = epubViewerViewModel.ticketInfo
        // takeIf passes the ticket on only while a continuous-buy run is active.
        epubViewerViewModel.ticketInfo?.takeIf { BFRunBuyUtils.isRunStarted }?.let {
            val episodeIdx =
                when (epubViewerViewModel.nextAndPrevButtonType) {
                    0 -> epubViewerViewModel.nextEpisodeIdx
                    1 -> epubViewerViewModel.prevEpisodeIdx
                    else -> 0
                }

            viewerContentsViewModel.getEpisodeInfo(epubViewerViewModel.seriesIdx, episodeIdx)
        }
    }

    /**
     * Decides whether a continuous run with a moa ticket may go on. With code 0 and a moa ticket
     * in use, a usable count of 0 stops the run with a message, as does a neighbour whose ordered
     * flag is false and whose episode data is not wait-free. Otherwise the moa flag is cleared
     * once tickets run out or the episode is not wait-free.
     */
    fun setEpisodeInfoResult(
        code: Int,
        ticketInfo: Ticket,
        episodeData: EpisodeData?
    ) {
        Log.d(TAG, "setEpisodeInfoResult: ")

        var episodeOrdered: Boolean? = null
        // Ordered status of the neighbour the buttons point at: next for type 0, previous for type
        // 1, none otherwise.
        when(epubViewerViewModel.nextAndPrevButtonType) {
            0 -> {
                epubViewerViewModel.nextEpisodeIdx
                episodeOrdered = epubViewerViewModel.next?.isEpisodeOrdered
            }
            1 -> {
                epubViewerViewModel.prevEpisodeIdx
                episodeOrdered = epubViewerViewModel.prev?.isEpisodeOrdered

            }
            else -> {
            }
        }

        if ((code == 0) && BFBuyUtils.isUsedMoaTicket
            && (ticketInfo.waitFree.userTicket?.usableCount == 0)) {
            BFRunBuyUtils.runStop()
            BFAlertDialogUtils.show(
                this,
                "",
                getString(R.string.str_dialog_moa_message)
            )
            BFBuyUtils.isUsedMoaTicket = false
            return
        }

        if (code == 0 && BFBuyUtils.isUsedMoaTicket
            && (episodeData != null)
            && (episodeOrdered == false) && (episodeData.isWaitFree == false)) {
            BFRunBuyUtils.runStop()
            BFAlertDialogUtils.show(
                this,
                "",
                "모아무 이용권 사용구간이 종료되어,\n대여 연속보기가 중단되었습니다."
            )
            BFBuyUtils.isUsedMoaTicket = false
            return
        }

        // Runs for any code, clearing the moa flag whenever the usable count is 0 or the episode
        // is not wait-free.
        if ((ticketInfo.waitFree.userTicket?.usableCount == 0)  || (episodeData?.isWaitFree == false)) {
            BFBuyUtils.isUsedMoaTicket = false
        }
    }

    /**
     * isLoginInit is set before validation. Example: an intent without episodeIdx gives 0, which
     * shows the invalid-route toast and finishes. A login re-init with cached contents re-parses
     * that EPUB and refreshes curation only; anything else shows loading, clears the content list
     * and fetches the episode.
     */
    fun showEpisode(
        seriesIdx: Int,
        episodeIdx: Int,
        isNextButton: Int,
        loginInit: Boolean,
        isSecretPaymentTarget: Boolean = false,
    ) {
        Log.d(TAG, "showEpisode")

        viewerContentsViewModel.isLoginInit = loginInit
        if (seriesIdx <= 0 || episodeIdx <= 0) {
            BFToast.show(applicationContext, "잘못된 경로")
            finish()
            return
        }

        if (loginInit && epubViewerViewModel.contents != null) {
            epubViewerViewModel.contents?.let { content ->
                content.epubContents?.let {
                    epubViewerViewModel.epubHtmlParsing(this, it)
                }
            }

            viewerContentsViewModel.getCurationViewer(seriesIdx)
        } else {
            viewerContentsViewModel.showLoading()
            epubViewerViewModel.initEpubContentsList()
            viewerContentsViewModel.getContents(seriesIdx, episodeIdx, 0, isSecretPaymentTarget = isSecretPaymentTarget)
        }
    }

    /**
     * EpubViewerErrorDialogListener handles the OK, given the same isBuyDialogFragment flag and
     * this activity.
     */
    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {

        BFAlertDialogUtils.show(
            this, null, message, "확인",
            EpubViewerErrorDialogListener(isBuyDialogFragment, this)
        )
    }

    /**
     * Both boardIdx and episodeIdx carry the current episode; a RESULT_CODE_COMMENT result reloads
     * the contents.
     */
    fun goCommentActivity() {

        val intent = Intent(this@EpubViewerActivity, CommentActivity::class.java)

        intent.putExtra("useType", 1)
        intent.putExtra("boardIdx", epubViewerViewModel.currentEpisodeIdx)
        intent.putExtra("seriesIdx", epubViewerViewModel.seriesIdx)
        intent.putExtra("episodeIdx", epubViewerViewModel.currentEpisodeIdx)

        commentActivityResultLauncher.launch(intent)
    }

    fun hideLoading() {
        Log.d(TAG, "hideLoading: ")
        epubViewerBinding.epubLoadingLayout.visibility = View.GONE
    }


}
