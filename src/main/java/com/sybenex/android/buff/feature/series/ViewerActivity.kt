package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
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
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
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
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.PopupData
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
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    /**
     * Stays null until the first onPageSelected and is then set to true; only the scroll-state log
     * lines read it.
     */
    var isPageChanged: Boolean? = null

    // 로그아웃시 다시 로그인 완료를 기다리는 변수
    internal var isLogoutWait: Boolean = false
    /**
     * A fresh empty Bundle is assigned in onCreate; nothing else in this class reads it.
     */
    private var bundle: Bundle? = null
    /**
     * Inflated by DataBindingUtil at the start of onCreate, before the network check, so binding
     * is set even when onCreate returns early. The lifecycle methods read it without a null check.
     */
    internal lateinit var binding: ActivityViewerBinding

    /**
     * Built lazily, so the review helper is only created the first time a fragment calls
     * requestInAppReview.
     */
    private val bfInAppReview by lazy { BFInAppReview(this) }

    /**
     * These view models are activity-scoped through viewModels(), so they outlive rotation and
     * carry state such as storagePosition, isShowViewer and isDisplayLandscape across a recreated
     * activity.
     */
    internal val viewerViewModel: ViewerViewModel by viewModels()
    internal val viewerContentsViewModel: ViewerContentsViewModel by viewModels()
    internal val buyViewModel: BuyViewModel by viewModels() // buy viewModel
    private val viewerBottomToolbarViewModel: ViewerBottomToolbarViewModel by viewModels() // toolbar viewModel
    internal val settingViewModel: ViewerSettingViewModel by viewModels() // settingBottomSheet viewModel
    /**
     * Stays null until the horizontal fragment calls setAttachViewPager. Page, key and seek bar
     * handlers reach it only through safe calls, so they do nothing while the vertical viewer is
     * in use.
     */
    private var viewPager: ViewPager? = null

    /**
     * Lottie view for the scroll-guide animation. showScrollGuideAnimation passes it to
     * BFAlertDialogUtils together with the rounded guide layout.
     */
    internal var lottieAnimationView: LottieAnimationView? = null
    /**
     * Glide manager bound to this activity. It is shared with the view model and used to load the
     * bottom popup's image.
     */
    private var requestManager: RequestManager? = null // Glide
    /**
     * Points to the bottom toolbar's seek bar once showVerticalViewer or showHorizontalViewer has
     * run. Its listener and max are replaced each time a fragment calls initVerticalSeekBar or
     * initHorizontalSeekBar.
     */
    private var viewerSeekBar: SeekBar? = null
    /**
     * Assigned with findViewById in onCreate; showScrollGuideAnimation reads it, so that method
     * must not run before onCreate reaches this point.
     */
    internal lateinit var viewerScrollGuideRoundedLayout: ConstraintLayout

    // 작품 번호
    internal var seriesIdx: Int = 0

    // 회차
    internal var currentEpisodeIdx: Int = 0 // 현재 회차
    /**
     * Index of the following episode, copied from response.episode.next in setContents. It is 0
     * when there is no next episode.
     */
    private var nextEpisodeIdx: Int = 0 // 다음 회차
    /**
     * Index of the preceding episode, copied from response.episode.prev in setContents. It is 0
     * when there is none.
     */
    private var prevEpisodeIdx: Int = 0 // 이전 회차
    /**
     * Counts the episodes opened in this activity. A shown viewer raises it to at least 1, each
     * accepted prev/next move adds one, and the pin popup appears only once it reaches 2.
     */
    private var episodeCount: Int = 0

    /**
     * Listens for the app's foreground, background and destroy broadcasts so that follow-up
     * reading data is saved or cleared. It stays null if onCreate returns at the network check.
     */
    private var viewerBroadcastReceiver: BroadcastReceiver? = null // viewer 브로드캐스트 리시버
    private var seriesTitle = "" // 작품명
    private var currentEpisodeTitle: String? = null // 현재 회차명
    private var GADimension: String? = null
    /**
     * Reading progress from 0 to 100. It comes from the RecyclerView scroll offset or the
     * ViewPager position and is sent with logAIReadCurrentEpisode on prev/next and in onDestroy.
     */
    private var percent: Int = 0
    /**
     * Set by the vertical fragment through setAttachRecyclerView. The seek bar and
     * onConfigurationChanged use it to scroll or refresh items.
     */
    internal var recyclerView: RecyclerView? = null
    /**
     * True while auto-scroll is meant to run. stopAutoScroll does not clear it, so touch handlers
     * can pause the timer and later resume it.
     */
    private var isAutoScrolling: Boolean = false // 자동 스크롤 유무

    /**
     * Whether the last RecyclerView item is visible, updated in onScrolled. showToolbar passes it
     * on so the auto-scroll bar stays hidden at the bottom.
     */
    private var isCurrentScrollBottom = false
    /**
     * The ViewPager scroll state seen last. A change to IDLE straight after DRAGGING on the end
     * page starts loading the next episode.
     */
    private var beforeScrollState = 0
    private var isScrolling: Boolean = false
    private var beforeX = 0f
    private var beforeY = 0f

    /**
     * Curation popup data from setCurationViewer. The end-of-episode popup appears only when this
     * is non-null.
     */
    private var mPopUpItem: PopupData? = null

    // 회차 데이터
    internal var response: Contents? = null
    /**
     * The next-episode summary from the last contents, or null when there is none.
     * onClickPrevNextButton builds ClickedContents from it.
     */
    private var next: Contents.Next? = null
    /**
     * The previous-episode summary from the last contents, or null on the first episode.
     */
    private var prev: Contents.Prev? = null
    /**
     * Copied from isLastPage when leaving with back. onStop then records the read position as 0 so
     * the episode reopens at its start.
     */
    private var needToShowFirstPage: Boolean = false
    /**
     * Starts as true and is not changed anywhere in this class; setContents sets the view model's
     * own isFirstLoad instead.
     */
    private var isFirstLoad: Boolean = true // 최초 로드인지 일반적인 API호출인지

    /**
     * Holds supportFragmentManager from onCreate on. Both show*Viewer methods dereference it with
     * !!, so they must not run before onCreate assigns it.
     */
    private var fragmentManager: FragmentManager? = null
    private val self: ViewerActivity = this
    /**
     * isHorizontal and isVertical are set as a pair by showHorizontalViewer and
     * showVerticalViewer, so at most one is true. Toolbar and tap handlers check isVertical to
     * tell the modes apart.
     */
    private var isHorizontal: Boolean = false
    private var isVertical: Boolean = false
    /**
     * The vertical fragment currently shown. A new one is created on every showVerticalViewer, and
     * the field is cleared when the horizontal viewer takes over.
     */
    internal var verticalViewerFragment: ViewerVerticalFragment? = null // Viewer 세로
    /**
     * The horizontal fragment currently shown. It is set to null when the vertical viewer replaces
     * it.
     */
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null // Viewer 가로

    /**
     * Set to true in onSaveInstanceState; nothing else in this class reads it.
     */
    private var isDeviceRotating: Boolean = false // 기기 회전여부

    /**
     * True when the episode's pin score is 1. A pinned series never gets the pin suggestion popup.
     */
    private var isPin = false // 현재 작품 핀 등록 여부
    /**
     * The recommendation stored by setCurationViewer.
     */
    private var mRecommendItem: CurationViewer.Recommend? = null // 기다무 추천 작품 팝업

    /**
     * Timer period in milliseconds for auto-scroll, set by the speed buttons (14000 for the X1
     * card down to 1450 for X3). It stays 0 until a speed is chosen, and onTouchEventActionUp will
     * not restart the timer while it is 0.
     */
    internal var period: Long = 0

    /**
     * The player handed over by the horizontal fragment. onPageSelected pauses it when its page is
     * no longer the current one.
     */
    private var mYouTubePlayer: YouTubePlayer? = null

    /**
     * Set by onBottomNextButton just before it calls onClickPrevNextButton. This lets
     * checkPrevNextEpisodeToShow skip the tab-bar GA click log once and clear the flag.
     */
    private var isBottomNextButton: Boolean = false

    /**
     * Latest ticket state from setTicketInfo, also passed to the bottom toolbar view model.
     */
    internal var ticketInfo: Ticket? = null
    /**
     * Gates the double-tap, touch-down, touch-move and touch-up handlers: none of them pauses or
     * resumes auto-scroll while this is false.
     */
    internal var useAutoScrollOn = false // 자동 스크롤 on 유무

    /**
     * These four flags make popups one-shot. isShowViewerBottomPopup is also cleared by
     * showPinPopupCheck, so an end-of-episode popup blocks a single pin popup.
     */
    private var isShowSeriesPopup = false // 시리즈 팝업창을 보여줬는지 확인
    private var isShowedRecommendPopup = false // 기다무 추천작품을 보여줬는지 확인
    private var isShowViewerBottomPopup = false // 구매 알럿을 보여줬는지 확인
    private var isShowPinPopup = false // 핀등록 이후 팝업을 보여위했는지 확인

    // 자동스크롤
    private var isHorizontalRightDrag: Boolean = false
    /**
     * Marks a horizontal swipe that began on a page button; both the left and right button
     * listeners set and clear it.
     */
    private var isHorizontalLeftDrag: Boolean = false
    /**
     * X coordinate where the touch on a page button started. The drag threshold is measured from
     * this point.
     */
    private var mInitialMotionX: Float = 0F
    private var mInitialMotionY: Float = 0F
    /**
     * Set equal to the down X on ACTION_DOWN and not changed during moves, so the 15-pixel test
     * measures distance from the starting point.
     */
    private var mLastMotionX: Float = 0F
    private var mLastMotionY: Float = 0F
    /**
     * Set when onScrollStateChanged moves the seek bar at the top or bottom. The next
     * setVerticalViewScrollPosition then skips one scroll and clears it.
     */
    private var isScrollingTopOrBottom: Boolean = false
    /**
     * The scheduled task and its Timer. A non-null task means auto-scroll is ticking, and
     * stopAutoScroll cancels and clears both.
     */
    private var autoScrollTimer: TimerTask? = null
    private var autoScrollTimerThread: Timer? = null

    /**
     * Set just before finishing to open the EPUB viewer, so onPause removes the transition
     * animation.
     */
    private var isOpenEpubViewer = false
    /**
     * Relative BGM path from the contents. showBgmPlayer prefixes it with the CDN URL, and the
     * toggle button plays the result.
     */
    private var bgmPath: String? = null
    private var bgmIsPlaying: Boolean = false
    /**
     * Launcher for the comment screen. It is registered in onCreate after the network check, so
     * goCommentActivity needs that path to have run.
     */
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Public launcher for other screens; an OK result is forwarded to the super-ticket screen with
     * the returned channel, getTicket and superTicketIdx extras.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Read by setTicketInfo and setEpisodeInfoResult: 0 picks the next episode, 1 the previous
     * one, and any other value, including the initial -1, picks neither.
     */
    private var nextAndPrevButtonType = -1
    /**
     * True when the reader is at the end of the episode: last RecyclerView item visible, or last
     * page (position 0 for view type 2). It decides whether follow-up data is saved and what
     * onBackPressed returns.
     */
    private var isLastPage: Boolean = false
    /**
     * Tracks whether the toolbars are showing. hideToolbar sets it to false at once, although its
     * animation starts 100 ms later.
     */
    private var isShownToolbar: Boolean = true // Toolbar Visible(true) or GONE(ToolBar)

    /**
     * Called by a viewer fragment. The in-app review helper is created here on first use.
     */
    override fun requestInAppReview() {
        bfInAppReview.showGoogleRateDialog()
        Log.d("ViewerActivity", "requestInAppReview() Call")
    }

    /**
     * A logout closes the viewer unless isLogoutWait marks the logout as part of a re-login. In
     * that case the activity stays open and the flag resets so the next logout closes it.
     */
    override fun onLoggedOut() {
        Log.d("ViewerActivity", "onLoggedOut")

        if (!isLogoutWait)
            finish()

        isLogoutWait = false
    }

    /**
     * Clearing the cached response makes showEpisode fetch the current episode by index after
     * login, since its isInit branch reuses response only when it is non-null.
     */
    override fun onLogined() {
        Log.d("ViewerActivity", "onLogined")
        response = null
        showEpisode(seriesIdx, currentEpisodeIdx, 0, true)
    }


    /**
     * Sets up the activity in a fixed order: layout and toolbar fragment, network gate, launchers,
     * orientation state, intent extras, receivers and collectors, then the first load. Collectors
     * must exist before showEpisode or getLocalStoragePositionAndShowEpisode runs, or the contents
     * result would have no collector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("ViewerActivity", "onCreate")
        super.onCreate(savedInstanceState)

        // Phones get an unspecified orientation so they follow the sensor. Tablets keep the
        // manifest setting, and any failure is only logged.
        try {
            if (!BFUtils.isTablet(this)) this.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            Log.d("BFUtils", "setScreenOrientation error : $e")
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewer)
        // The bottom toolbar's container names no fragment: it is added here.
        if (supportFragmentManager.findFragmentById(R.id.viewer_bottom_toolbar_fragment_container) == null) supportFragmentManager.beginTransaction()
            .replace(R.id.viewer_bottom_toolbar_fragment_container, ViewerBottomToolbarFragment()).commitNow()

        // With no network the user only gets a centred dialog whose OK finishes the activity.
        // Everything after the return is skipped, including the receiver, the launchers and the
        // collectors.
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            BFAlertDialogUtils.show(
                context = this,
                title = "네트워크 연결 실패",
                message = "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
                okText = "확인",
                onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setTitleMessageTextAlignmentCenter()
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            return
        }

        val activity = this
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created here and not on demand.
        val responseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val isGetTicket =
                        intent.getBooleanExtra("getTicket", false)
                    val superTicketIdx =
                        intent.getIntExtra("superTicketIdx", 0)
                    BFIntent.startSuperTicketActivity(
                        activity,
                        channel = intent.getStringExtra("channel") ?: "",
                        getTicket = isGetTicket,
                        superTicketIdx = superTicketIdx,
                        null,
                    )
                }
            }
        }
        resultLauncher = responseLauncher

        // The current orientation is stored in the view model so the seek bar labels and
        // page-button widths can tell tablet landscape apart; setIsLandScapeStatus passes it to
        // the settings view model.
        val screenOrientation = resources.configuration.orientation
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("ViewerActivity", "onCreate.orientation.ORIENTATION_LANDSCAPE")
            viewerViewModel.isDisplayLandscape = true
        } else {
            Log.d("ViewerActivity", "onCreate.orientation.ORIENTATION_PORTRAIT")
            viewerViewModel.isDisplayLandscape = false
        }
        setIsLandScapeStatus(viewerViewModel.isDisplayLandscape)

        // Registering here pairs with unregisterObserver in onDestroy, so login events call
        // onLoggedOut and onLogined only while this activity exists.
        BFLoginAndLogoutObservable.registerObserver(this)

        // Episode indexes, position, percent and navigation data are zeroed before the intent is
        // read, so nothing from an earlier load leaks into this one.
        seriesIdx = 0
        currentEpisodeIdx = 0
        nextEpisodeIdx = 0
        prevEpisodeIdx = 0
        viewerViewModel.storagePosition = 0
        percent = 0
        isLastPage = false
        next = null
        prev = null

        // Starts the reading timer; onClickPrevNextButton restarts it for every episode change.
        viewerViewModel.setStartTime(this)

        // 스크린 캡처 불가능하게 설정하기
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        viewerScrollGuideRoundedLayout =
            findViewById(R.id.viewer_scroll_guide_rounded_layout)
        lottieAnimationView =
            findViewById(R.id.viewer_scroll_guide_lottie_animation_view)

        // One Glide manager tied to this activity's lifecycle, also given to ViewerViewModel for
        // its image loading.
        requestManager = Glide.with(this)
        viewerViewModel.requestManager = requestManager
        // Missing extras default to 0, and showEpisode then shows an invalid-path toast and
        // finishes, because it needs both indexes above 0.
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        currentEpisodeIdx = intent.getIntExtra("episodeIdx", 0)
        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        viewerViewModel.seriesIdx = seriesIdx
        viewerBottomToolbarViewModel.seriesIdx = seriesIdx
        viewerBottomToolbarViewModel.currentEpisodeIdx = currentEpisodeIdx
        // Contents passed in by the caller prefill response. The first showEpisode call with
        // isInit true then sends these contents to getContents rather than only the index.
        val findBundle = intent.getBundleExtra("bundle")
        if (findBundle != null) {
            findBundle.getParcelable<Contents>("contents")?.let {
                response = it
                viewerBottomToolbarViewModel.setEpisodeContents(response)
            }
        }

        // The binding's toolbar becomes the action bar with its title hidden; the episode title is
        // written to a separate text view in setContents.
        setSupportActionBar(binding.viewerTopAppbarToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setOnClick()

        fragmentManager = supportFragmentManager
        bundle = Bundle()

        // The receiver acts on the app-wide foreground, background and destroy broadcasts matched
        // by resource-string actions; null context or intent is ignored.
        viewerBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null || intent == null) {
                    return
                }
                when (intent.action) {
                    context.getString(R.string.buff_app_foreground) -> {
                        // 포그라운드가 되기 전에 이어보기 내역이 존재할 경우 삭제하는 로직
                        val episodeFollowUpData =
                            UserPreference.getEpisodeFollowUpData(this@ViewerActivity)
                        // On return to the foreground any saved follow-up reading entry is cleared
                        // by writing nulls, so it only exists while the app is in the background.
                        if (episodeFollowUpData != null && episodeFollowUpData.isNotEmpty()) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = null,
                                seriesIdx = null,
                                episodeTitle = null,
                                episodeIdx = null,
                                viewerType = null
                            )
                        }
                    }
                    // Going to the background saves the series, episode and titles for follow-up
                    // reading, unless the reader is at the last page, which counts as finished.
                    context.getString(R.string.buff_app_background) -> {
                        viewerViewModel.isRotateOrBackground = true
                        // 여기서 로컬 저장소에 저장해야 함
                        if (!isLastPage) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = seriesTitle,
                                seriesIdx = seriesIdx.toString(),
                                episodeTitle = currentEpisodeTitle,
                                episodeIdx = currentEpisodeIdx.toString(),
                                viewerType = viewerViewModel.IMAGE
                            )
                        }
                    }
                    // The destroy broadcast saves the same follow-up entry as the background case,
                    // again skipped at the last page.
                    getString(R.string.buff_app_destroy) -> {
                        viewerViewModel.isRotateOrBackground = true
                        if (!isLastPage) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = seriesTitle,
                                seriesIdx = seriesIdx.toString(),
                                episodeTitle = currentEpisodeTitle,
                                episodeIdx = currentEpisodeIdx.toString(),
                                viewerType = viewerViewModel.IMAGE
                            )
                        }
                    }
                }
            }
        }

        // The filter lists the three action strings the receiver's when-branches test, so the
        // receiver only gets those broadcasts.
        val appStatusIntentFilter = IntentFilter()
        appStatusIntentFilter.addAction(getString(R.string.buff_app_foreground))
        appStatusIntentFilter.addAction(getString(R.string.buff_app_background))
        appStatusIntentFilter.addAction(getString(R.string.buff_app_destroy))
        // 앱 라이프 사이클 broadcastReceiver 등록
        registerReceiver(viewerBroadcastReceiver, appStatusIntentFilter)

        // Collected with launch rather than launchWhenStarted, so prev/next clicks from the bottom
        // toolbar are handled until the activity is destroyed.
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton.collect(
                ClickPrevNextFlowCollector(this@ViewerActivity)
            )
        }

        // Applies the viewer brightness setting to this window.
        BFUtils.setBrightness(this)

        // All flows are wired here, before the restore or first-load branch below asks for
        // contents, so no result arrives without a collector.
        setLiveDataViewerViewModel()

        setLiveDataViewerContents()

        stateFlowSetting()

        setObservers()

        commentActivityResultLauncher()

        // After recreation the episode and position come from the three saved keys. A
        // storagePosition of -1 means no usable position was saved, so the view model looks it up
        // in local storage before showing the episode.
        if (savedInstanceState != null) {
            Log.d("ViewerActivity", "onCreate : savedInstanceState = $savedInstanceState")
            currentEpisodeIdx = savedInstanceState.getInt("episodeIdx")
            viewerViewModel.storagePosition = savedInstanceState.getInt("storagePosition")
            viewerViewModel.isSettingVisible = savedInstanceState.getBoolean("isSettingVisible")
            if (viewerViewModel.storagePosition == -1) {
                viewerViewModel.getLocalStoragePositionAndShowEpisode(
                    seriesIdx = seriesIdx,
                    episodeIdx = currentEpisodeIdx,
                    type = 0,
                    isInit = false
                )
            } else {
                Log.d(
                    "ViewerActivity",
                    "onCreate: storagePosition = ${viewerViewModel.storagePosition}"
                )
                showEpisode(
                    seriesIdx = seriesIdx,
                    episodeIdx = currentEpisodeIdx,
                    type = 0,
                    isInit = false
                )
            }

            // Marks that the activity came back from a rotation or background, for the view model
            // to take into account on its next load.
            viewerViewModel.isRotateOrBackground = true
        } else {
            // First launch: the view model reads the locally stored position for this episode and
            // then shows it; isInit lets showEpisode reuse contents passed in the intent bundle.
            viewerViewModel.getLocalStoragePositionAndShowEpisode(
                seriesIdx = seriesIdx,
                episodeIdx = currentEpisodeIdx,
                type = 0,
                isInit = true,
                isSecretPaymentTarget = isSecretPopup
            )
        }
    }

    /**
     * When the comment screen returns RESULT_CODE_COMMENT, the current episode is fetched again
     * with type 1 so the comment count can be refreshed.
     */
    private fun commentActivityResultLauncher() {
        commentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.d("ViewerActivity", "commentActivityResultLauncher = ${result.resultCode}")
            if (result.resultCode == EpubViewerActivity.RESULT_CODE_COMMENT) {
                viewerViewModel.getContents(seriesIdx, currentEpisodeIdx, 1)
            }
        }
    }

    /**
     * Buy flows are wired before error flows; both use launchWhenStarted, so dialogs from these
     * flows are not shown while the activity is stopped.
     */
    private fun setObservers() {
        buyObservers()
        errorObservers()
    }

    /**
     * Collects each of the buy view model's flows while the activity is started
     * and hands every emitted value to its collector.
     */
    private fun buyObservers() {
        // launchWhenStarted suspends each collector while the activity is below STARTED, so a
        // purchase result that arrives in the background is handled once the viewer is visible
        // again.
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(BuyInfoCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(ViewerLoadingCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(ViewerWaitFreeOrderPopupCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(ViewerServiceCheckWaitFreeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(ViewerOrderCoinCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(ViewerOrderTicketWaitFreeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(ViewerOrderTicketSubscribeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(ViewerFunnelPurchaseCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(ViewerCoinUsageToastCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(MoaTicketToastCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(BuyTicketToastCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(RentalTicketToastCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(ViewerOpenEpisodeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            // The coin goods result is collected but passed to IgnoreCoinGoodsResult.
            buyViewModel.coinGoods.collect(IgnoreCoinGoodsResult)
        }


        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(CoinChargePageCollector(this@ViewerActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(FirstPaymentPopupCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(ViewerWaitFreeAppInfoCollector(this@ViewerActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(ViewerTicketSubscribeErrorCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(ViewerOpenCoinChargingPageCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(ViewerTicketSubscribeSuccessCollector(this@ViewerActivity))
        }
    }

    // 뷰 바인딩

    private fun errorObservers() {
        // Error flows from BuyViewModel: API errors, network errors, forced logout, unsupported
        // app version, service check and billing check, each with its own collector, collected
        // only while started.
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(BFErrorFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(ShowBFApiErrorFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(NetworkErrorFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(LogoutFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(UpdateAppFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(BaseInfoFlowCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(BillingCheckFlowCollector(this@ViewerActivity))
        }
    }

    /**
     * Passes four actions to BFBuyUtils.secretPopup: request billing-check info for the promotion,
     * log and open the coin charge page, call the coin goods API, and, in the trailing lambda,
     * continue to checkEnterPopup for these contents.
     */
    private fun checkSecretPopup(response: Contents){
        BFBuyUtils.secretPopup(
            this@ViewerActivity,
            {
                buyViewModel.getInfoForBillingCheck("프로모션", true)
            },
            { // 코인충전하기
                BFGAClickLog.sendGAClickSecretPaymentPopupLog(this@ViewerActivity, 1)
                BFMapLog.sendSecretPaymentMapLog(this@ViewerActivity, 1)
                BFMapLog.sendMapLog(this@ViewerActivity, "경로", "코인충전", "프로모션")
                BFSchemeUtils.openCoinChargePage(this@ViewerActivity, true)
            },
            {
                buyViewModel.getCoinGoodsApiCall()
            }
        ) {
            checkEnterPopup(response)
        }
    }

    /**
     * After the issuance popup's OK, the buy check runs again for the episode stored in
     * prevOrNextEpisodeIdx, which is the one the user was moving to.
     */
    fun showTicketIssuanceCompleted(ticket: TicketSubscribe) {
        BFBuyUtils.showTicketIssuanceCompletedPopup(this@ViewerActivity, ticket, object :
            BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
            override fun onClickOk() {
                buyViewModel.checkBuyProcess(viewerViewModel.seriesIdx, viewerViewModel.prevOrNextEpisodeIdx)
            }
        })
    }

    /**
     * The loading Lottie overlay is only toggled by visibility; showLoading and hideLoading do not
     * count calls, so one hide clears any number of shows.
     */
    fun showLoading() {
        binding.viewerLoadingLottieView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.viewerLoadingLottieView.visibility = View.GONE
    }

    /**
     * Codes 1200001 to 1200014 go to buyErrorEvent, which decides on a message and a follow-up.
     * 100021 asks for wait-free info instead. Any other code is ignored.
     */
    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        when (code) {
            1200001,
            1200002,
            1200003,
            1200004,
            1200005,
            1200006,
            1200007,
            1200008,
            1200009,
            1200010,
            1200011,
            1200012,
            1200013,
            1200014
            -> {
                buyErrorEvent(code, episodeIdx)
            }
            100021 -> {
                // 대기무료 안내 API Call
                buyViewModel.requestWaitFreeData(seriesIdx, episodeIdx)
            }
            else -> {
            }
        }
    }


    /**
     * Maps a buy error code to a dialog message and an ErrorNextState that onBuyError carries out
     * when OK is pressed. Codes with no branch leave message null and show nothing. Example:
     * 1200008 shows the already-bought message and then OPEN_EPISODE opens episodeIdx.
     */
    private fun buyErrorEvent(code: Int, episodeIdx: Int) {
        var message: String? = null
        var nextState = ErrorNextState.DEFAULT
        when (code) {
            11200001 -> message = getString(R.string.str_common_unexpected_error)

            1200003, 1200004 -> message =
                getString(R.string.str_common_unexpected_error)

            // These codes only show a message; their RELOAD next state falls into onBuyError's
            // empty branch.
            1200005, 1200011, 1200012 -> {
                message = getString(R.string.str_buy_not_buy_episode_index)
                nextState = ErrorNextState.RELOAD
            }

            // A running rental with sale type 3 is stopped instead of reloading
            1200006 -> if (BFRunBuyUtils.buyType == "rental" && BFRunBuyUtils.isRunStarted && BFRunBuyUtils.saleType == 3) {
                message = getString(R.string.str_buy_rental_continue_stop)
                BFRunBuyUtils.runStop()
            } else {
                message = getString(R.string.str_buy_not_buy_episode)
                nextState = ErrorNextState.RELOAD
            }

            // A blocked-user message with the DEFAULT next state, so OK only closes the dialog.
            1200007 -> message = getString(R.string.str_buy_block_user)

            1200008 -> {
                message = getString(R.string.str_already_buy_error_message)
                nextState = ErrorNextState.OPEN_EPISODE
            }

            1200013, 1200014 -> {
                message = getString(R.string.str_select_buy_check_error_1200018)
                nextState = ErrorNextState.RELOAD
            }
        }

        // OK runs onBuyError with the state chosen above, so the episode opens only after the user
        // has seen the message.
        if (message != null) {
            BFAlertDialogUtils.show(this, null, message, getString(R.string.str_common_button_confirm), object: BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    onBuyError(nextState, episodeIdx)
                    return super.onClickOk(dialog, which)
                }
            })
        }
    }

    /**
     * Shows the payment-maintenance dialog. A server message replaces the default text unless it
     * is null, empty or the literal text "null". When endDt is present, the parsed end time is
     * appended after a blank line.
     */
    fun showBillingCheckPopup(context: Context?, billingCheck: BillingCheck) {
        var endDtValue = ""

        val endDt = billingCheck.endDt
        if (endDt != null) {
            val date = BFDateUtils.parse(context, endDt)
            endDtValue = "\n\n(점검 종료 일시: " + BFDateUtils.parseByNoticeType(context, date) + ")"
        }

        var message = "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
        val billingMessage = billingCheck.message
        if (!billingMessage.isNullOrEmpty() && "null" != billingMessage) {
            message = billingMessage
        }

        BFAlertDialogUtils.show(context, "", message + endDtValue, "확인", null, BillingCheckPopupListener())
    }

    /**
     * Error 1200008 opens the episode the user was moving to, prevOrNextEpisodeIdx, instead of
     * showing an error; other codes do nothing here.
     */
    fun processingBFErrorType(errorCode: String?) {
        if ("1200008" == errorCode) {
            showEpisode(viewerViewModel.seriesIdx, viewerViewModel.prevOrNextEpisodeIdx, 0, false)
        }
    }

    /**
     * Stores the curation popup and recommendation for this episode. The end-of-episode popup in
     * onScrolled and onPageSelected needs mPopUpItem to be non-null.
     */
    fun setCurationViewer(popUpItem: PopupData?, recommendItem: CurationViewer.Recommend?) {
        Log.d("ViewerActivity", "setCurationViewer")
        mPopUpItem = popUpItem
        mRecommendItem = recommendItem
    }

    /**
     * Tablets always tell the settings view model they are landscape; phones report the real
     * orientation.
     */
    private fun setIsLandScapeStatus(isLandScape: Boolean) {
        if (BFUtils.isTablet(this)) {
            settingViewModel.isLandScapeStatus(true)
        } else {
            settingViewModel.isLandScapeStatus(isLandScape)
        }
    }

    /**
     * OK only dismisses the billing-check dialog and returns the default result.
     */
    internal inner class BillingCheckPopupListener : BFAlertDialogUtils.OnBFDialogListener {
        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
            dialog.dismiss()
            return super.onClickOk(dialog, which)
        }
    }


    // Wires the viewer view model's LiveData and flows to the activity's handlers.
    private fun setLiveDataViewerViewModel() {
        with(viewerViewModel) {
            // getContentIfNotHandled returns the event only the first time, so a re-observe after
            // recreation does not request curation data twice.
            getContentsComplete.observe(this@ViewerActivity) {
                it.getContentIfNotHandled()?.let {
                    viewerContentsViewModel.getCurationViewer(seriesIdx)
                }

            }

            // Collectors started with launchWhenStarted pause while stopped; the ones below use
            // plain launch and keep receiving contents, reload and episode events while the
            // activity is in the background.
            lifecycleScope.launchWhenStarted {
                updatePushDevice.collect(ViewerUpdatePushDeviceCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesPin.collect(PostPinPairCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesRatingScore.collect(AvgScorePairCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesLike.collect(ViewerLikeCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                bannerData.collect(ViewerBannerCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                updateComment.collect(ContentsUpdateCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                openEpubViewer.collect(EpubCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                reloadContents.collect(ReloadCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                setContentsData.collect(ContentsPairCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                contentsInfo.collect(ViewerContentsResultCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                localEpisodeInfo.collect(ViewerLocalEpisodeInfoCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                // Requests to show an episode are handled by ViewerShowEpisodeCollector for as
                // long as the activity exists.
                showEpisode.collect(ViewerShowEpisodeCollector(this@ViewerActivity))
            }
        }
    }


    /**
     * Wires ViewerContentsViewModel's flows and its two loading LiveData events to this activity.
     */
    private fun setLiveDataViewerContents() {
        // Each flow of the contents view model is collected in its own coroutine until the
        // activity is destroyed.
        lifecycleScope.launch {
            viewerContentsViewModel.contentsInfo.collect(ContentsParameterCollector(this@ViewerActivity))
        }
        lifecycleScope.launch {
            viewerContentsViewModel.ticketInfo.collect(ViewerTicketCollector(this@ViewerActivity))
        }
        lifecycleScope.launch {
            viewerContentsViewModel.episodeData.collect(ViewerEpisodeInfoCollector(this@ViewerActivity))
        }
        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfo.collect(CurationViewerResultCollector(this@ViewerActivity))
        }
        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfoAdapter.collect(CurationViewerPairCollector(this@ViewerActivity))
        }
        // The loading LiveData only toggles the overlay; their values are ignored.
        viewerContentsViewModel.showLoading.observe(this) {
            showLoading()
        }
        viewerContentsViewModel.hideLoading.observe(this) {
            hideLoading()
        }
    }

    private fun stateFlowSetting() {
        // Collection runs only while the activity is resumed; the collectors apply each setting
        // event once, even if it is delivered again after a resume.
        lifecycleScope.launchWhenResumed {
            settingViewModel.settingState.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect(SettingEventCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenResumed {
            settingViewModel.uiState.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect(SettingScrollTypeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenResumed {
            settingViewModel.isVisible.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect(SettingVisibilityCollector(this@ViewerActivity))
        }
    }















    /**
     * Switches to the vertical viewer only when the horizontal fragment is the one in the
     * container, reusing the cached response so nothing is fetched again.
     */
    fun setVerticalScroll() {
        val currentFragment = fragmentManager?.findFragmentById(R.id.viewer_container_framelayout)
        if (currentFragment is ViewerHorizontalFragment) {
            showVerticalViewer(response)
        }
    }

    /**
     * Switches to the horizontal viewer only when the vertical fragment is in the container,
     * reusing the cached response.
     */
    fun setHorizontalScroll() {
        val currentFragment = fragmentManager?.findFragmentById(R.id.viewer_container_framelayout)
        if (currentFragment is ViewerVerticalFragment) {
            showHorizontalViewer(response)
        }
    }

    /**
     * Handles a move to the previous or next episode. Offline it shows an error popup and stops.
     * Online it saves the current position and reading log, restarts the reading timer, and builds
     * ClickedContents from prev or next for checkPrevNextEpisodeToShow.
     */
    fun onClickPrevNextButton(isPrev: Boolean) {
        Log.d("ViewerActivity", "onClickPrevNextButton: isPrev = " + isPrev)

        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            showApiErrorPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.")
            return
        } else {

            // A global flag set on BuffInfo's shared instance to mark that the next load comes
            // from prev/next navigation.
            BuffInfo.getInstance().isPrevAndNextEpisode = true
            // The position is saved together with isLastPage before leaving, so reopening this
            // episode later resumes where the reader stopped.
            viewerViewModel.setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx, isLastPage)

            viewerViewModel.logAIReadCurrentEpisode(this, seriesIdx, currentEpisodeIdx, percent)




            viewerViewModel.setStartTime(this)

            // 이전화 또는 다음화 정보로 클릭된 콘텐츠를 만든다.
            var clickedContents: Contents.ClickedContents? = null
            // ClickedContents is built only when the target summary exists. Example: isPrev true
            // with prev null fails the first test, clickedContents stays null, and
            // checkPrevNextEpisodeToShow only stops any running rental run.
            if (!isPrev || prev != null) {
                if (isPrev || next != null) {
                    clickedContents = Contents.ClickedContents(
                        if (isPrev) prev?.episodeIdx else next?.episodeIdx,
                        if (isPrev) prev?.episodeTitle else next?.episodeTitle,
                        if (isPrev) prev?.listImgPath else next?.listImgPath,
                        if (isPrev) prev?.coverImgPath else next?.coverImgPath,
                        if (isPrev) prev?.isPreview else next?.isPreview,
                        (if (isPrev) prev?.isPaymentEpisode else next?.isPaymentEpisode)!!,
                        if (isPrev) prev?.isEpisodeOrdered else next?.isEpisodeOrdered,
                        if (isPrev) prev?.isWaitFree else next?.isWaitFree,
                        if (isPrev) prev?.isOpenFreeEpisode else next?.isOpenFreeEpisode
                    )
                }
            }
            // Navigation rules for login, sale status and payment are all applied in
            // checkPrevNextEpisodeToShow.
            checkPrevNextEpisodeToShow(clickedContents, isPrev)
        }
    }

    /**
     * Decides how to open the target episode. A null target stops the running buy run. An index of
     * 0 does nothing. Episodes that are not open-free need login. For discontinued series only
     * owned episodes open. Paid episodes go through login and the buy check; free ones open
     * directly.
     */
    private fun checkPrevNextEpisodeToShow(clickedContents: Contents.ClickedContents?, isPrev: Boolean) {
        // ret only records whether a target existed; an index of 0 still counts and skips runStop.
        val ret: Boolean = clickedContents != null
        if (clickedContents != null && clickedContents.episodeIdx != 0) {
            // A non-free episode shown to a logged-out user gets the login popup and nothing else;
            // a null isOpenFreeEpisode passes.
            if (clickedContents.isOpenFreeEpisode != null &&
                java.lang.Boolean.FALSE == clickedContents.isOpenFreeEpisode &&
                !AccountPreference.hasValidLoginSession(this)
            ) {
                BFAlertDialogUtils.showLoginFreePopup(this)
                return
            }
            // Counted before any sale or payment check, so an attempt that ends in a dialog still
            // moves episodeCount toward the pin popup's threshold of 2.
            episodeCount++

            BFCommonData.isPrevOrNextBtnClicked = true
            // BGM belongs to one episode, so the player closes and the toggle icon resets to off
            // before the next one loads.
            if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
                BFBgmPlayer.close()
                bgmIsPlaying = false
                binding.viewerBgmOnOffImageview.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_icon_viewer_bgm_off
                    )
                )
            }

            // 탭바 다음감상하기 버튼 클릭 후 GA tag 날립니다.
            if (!isPrev) {
                // A bottom-button tap has already logged its own click, so only taps from the tab
                // bar send this GA event.
                if (isBottomNextButton) {
                    isBottomNextButton = false
                } else {
                    BFGAClickLog.sendGAClickViewerLog(this, "탭바_다음감상하기")
                }
            }

            // 판매 종료된 작품은 소장/대여한 화차만 보여준다.
            if (response != null &&
                response!!.episode.seriesSaleStatus?.code == 2
            ) {
                // For a series whose sale status code is 2, only owned episodes open and others
                // get a notice. A null isEpisodeOrdered skips this block and continues to the
                // usual payment path.
                val isEpisodeOrdered = clickedContents.isEpisodeOrdered
                if (isEpisodeOrdered != null) {
                    if (isEpisodeOrdered) {
                        showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
                    } else {
                        BFAlertDialogUtils.show(
                            this,
                            null,
                            "해당 작품은 판매가 종료되어\n소장 및 대여한 화차만 감상 가능합니다.",
                            "확인",
                            object : BFAlertDialogUtils.OnBFDialogListener {}
                        )
                    }

                    return
                }
            }

            // Paid episodes show the loading overlay first, so it is on screen during the login
            // check and the buy check.
            if (clickedContents.isPaymentEpisode == true) {

                showLoading()
                when {
                    // checkLoginPopup returning false means a login prompt took over. The overlay
                    // is hidden, and the episode loads only after a later login triggers
                    // onLogined.
                    BFUtils.checkLoginPopup(this, "charge", seriesIdx) -> {
                        if (java.lang.Boolean.TRUE == clickedContents.isEpisodeOrdered) {
                            showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
                        } else {
                            // The target is saved in prevOrNextEpisodeIdx before checkBuyProcess,
                            // so the issuance and error callbacks open the right episode
                            // afterwards.
                            viewerViewModel.prevOrNextEpisodeIdx = clickedContents.episodeIdx ?: 0
                            buyViewModel.checkBuyProcess(viewerViewModel.seriesIdx, (clickedContents.episodeIdx) ?: 0)
                        }
                    }
                    else -> {
                        hideLoading()
                    }
                }
            } else {
                // Free episodes open at once; the overlay is hidden by showViewer when the
                // contents arrive.
                showLoading()
                showEpisode(seriesIdx, clickedContents.episodeIdx ?: 0, 0, false)
            }
        }
        // With no target episode, any running rental or purchase run is stopped so it does not
        // continue past the end of the series.
        if (!ret) {
            BFRunBuyUtils.runStop()
        }
    }

    /**
     * Requests contents for an episode. Both indexes must be above 0, otherwise a toast appears
     * and the activity finishes. With isInit and cached contents, the cached object is sent
     * instead of the index. Type 0 marks a normal load.
     */
    fun showEpisode(seriesIdx: Int, episodeIdx: Int, type: Int, isInit: Boolean, isSecretPaymentTarget: Boolean = false) {
        Log.d("ViewerActivity", "showEpisode")
        val viewerViewModel = viewerViewModel
        // isInit is copied to the contents view model before the request, so its handling of the
        // result can tell a first or post-login load from a normal one.
        viewerContentsViewModel.isLoginInit = isInit
        if (seriesIdx > 0 && episodeIdx > 0) {
            // Reuses contents from the intent bundle or a previous load. Example: a launch with
            // prefilled contents passes response here instead of episodeIdx.
            if (isInit && response != null) {
                viewerViewModel.getContents(seriesIdx, response!!, 0, isSecretPaymentTarget = isSecretPaymentTarget)
            } else {
                viewerViewModel.getContents(seriesIdx, episodeIdx, 0, isSecretPaymentTarget = isSecretPaymentTarget)
            }
        } else {
            BFToast.show(applicationContext, "잘못된 경로")
            self.finish()
        }
    }

    /**
     * Picks the viewer for the current view type. Type 0 is always vertical. Types 1 and 2 follow
     * the EPUB orientation mode or the scroll-system preference, where 1 means vertical. Any other
     * view type places no fragment, but BGM is still set up.
     */
    private fun showViewer(contents: Contents?) {
        Log.d("ViewerActivity", "showViewer")
        hideLoading()

        if (BFCommonData.viewType == 0) {
            showVerticalViewer(contents)
        } else if (BFCommonData.viewType == 1 || BFCommonData.viewType == 2) {
            if (BFViewerSettings.isNovelViewer()) {
                if (EpubViewerPreference.getOrientationMode(this) == 1) {
                    showVerticalViewer(contents)
                } else {
                    showHorizontalViewer(contents)
                }
            } else {
                if (ViewerPreference.getScrollSystem(this) == 1) {
                    showVerticalViewer(contents)
                } else {
                    showHorizontalViewer(contents)
                }
            }
        }
        showBgmPlayer()
    }

    /**
     * Creates a new vertical fragment on every call, passes it the series and neighbour data, and
     * replaces the container. Horizontal page buttons are hidden, and the seek bar field is bound
     * for initVerticalSeekBar.
     */
    private fun showVerticalViewer(contents: Contents?) {
        Log.d("ViewerActivity", "showVerticalViewer")

        if (horizontalViewerFragment != null) {
            horizontalViewerFragment = null
        }
        // fragmentManager is only set in onCreate, so this method must not run before onCreate
        // reaches that point.
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        verticalViewerFragment = ViewerVerticalFragment.newInstance(contents)
        verticalViewerFragment?.updateSeriesData(
            seriesIdx,
            currentEpisodeIdx,
            nextEpisodeIdx,
            prevEpisodeIdx,
            seriesTitle,
            next,
            prev
        )

        isVertical = true
        isHorizontal = false
        verticalViewerFragment?.let {
            // commitAllowingStateLoss lets the switch happen even after onSaveInstanceState, for
            // example when contents arrive late; the cost is that this transaction may be missing
            // from saved state.
            fragmentTransaction.replace(R.id.viewer_container_framelayout, it).commitAllowingStateLoss()
        }
        binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.GONE
        binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.GONE


        // The first viewer shown counts as one episode read, so episodeCount never stays 0 once
        // something is displayed.
        if (episodeCount == 0) {
            episodeCount = 1
        }

        // The auto-scroll bar's visibility follows the webtoon or EPUB auto-scroll preference in
        // vertical mode.
        showAndHideAutoScrollLayout()

        viewerSeekBar = binding.viewerBottomToolbarSeekbar
    }


    /**
     * Moves the pager one page back with animation, except on page 0 in view type 1, where nothing
     * happens. Null pager or item leaves it unchanged.
     */
    private fun onPrevPage() {

        val current: Int? = viewPager?.currentItem
        Log.d("ViewerActivity", "horizontalViewerLeftBtn.setOnClickListener.current = $current")


        if (current == 0 && BFCommonData.viewType == 1) {

        } else {
            current?.also {
                viewPager?.setCurrentItem(it - 1, true)
            }
        }

    }

    /**
     * Moves one page forward unless view type 2 has reached the page-count limit. Example: 10
     * contents in view type 2, on item 11, fails count < 11 and stays put. Other view types always
     * call setCurrentItem.
     */
    private fun onNextPage(){
        val current: Int? = viewPager?.currentItem
        Log.d("ViewerActivity", "horizontalViewerRightBtn.setOnClickListener.current = $current")


        current?.also { count ->
            response?.contents?.also { contents ->
                if (count < contents.size + 1 || BFCommonData.viewType != 2) {
                    viewPager?.setCurrentItem(count + 1, true)
                }
            }
        }

    }


    /**
     * Creates the horizontal fragment and replaces the container. It also installs the page-button
     * tap and drag handlers, widens the buttons on tablet landscape, and hides the auto-scroll
     * bar, which is used only in vertical mode.
     */
    private fun showHorizontalViewer(contents: Contents?) {
        Log.d("ViewerActivity","showHorizontalViewer")

        if (verticalViewerFragment != null) {
            verticalViewerFragment = null
        }

        // Page buttons start hidden; onPageSelected shows them once a page that is not the last is
        // selected.
        setHorizontalViewerLeftRightBtnVisible(false)

        fragmentManager!!.apply {
            val ft: FragmentTransaction = beginTransaction()
            horizontalViewerFragment =
                ViewerHorizontalFragment.newInstance(contents)
            horizontalViewerFragment?.updateSeriesData(seriesIdx, currentEpisodeIdx, nextEpisodeIdx, prevEpisodeIdx, seriesTitle, next, prev)
            isHorizontal = true
            isVertical = false

            horizontalViewerFragment?.let {
                ft.replace(R.id.viewer_container_framelayout, it).commitAllowingStateLoss()
            }
            if (episodeCount == 0) {
                episodeCount = 1
            }
        }

        // A tap on the left strip becomes onPrevPage through performClick in the touch listener
        // below.
        binding.viewerHorizontalViewerLeftPageScrollButtonView.setOnClickListener {
            onPrevPage()
        }
        // Taps turn the page; drags are forwarded to the view pager.
        binding.viewerHorizontalViewerLeftPageScrollButtonView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // The down event is also sent to the pager so it has a starting point if the touch
                // turns into a swipe.
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Horizontal movement of more than 15 pixels from the down point marks the
                    // gesture as a drag. Example: down at x 100 and a move to x 120 is a drag.
                    if (abs(event.getX(0) - mLastMotionX) > 15) {
                        isHorizontalLeftDrag = true
                    }
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    // A drag passes the up event to the pager so it settles on a page. Otherwise
                    // performClick runs the click listener, and onPrevPage turns the page.
                    if (isHorizontalLeftDrag) {
                        viewPager?.onTouchEvent(event)
                        isHorizontalLeftDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            // Returning true consumes every event, so the button's own click handling only happens
            // through the performClick above.
            true
        }
        binding.viewerHorizontalViewerRightPageScrollButtonView.setOnClickListener {
            this.onNextPage()
        }
        // The right strip uses the same tap-versus-drag logic with the same drag flag; a tap calls
        // onNextPage.
        binding.viewerHorizontalViewerRightPageScrollButtonView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialMotionX = event.x
                    mLastMotionX = mInitialMotionX
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (abs(event.getX(0) - mLastMotionX) > 15) {
                        isHorizontalLeftDrag = true
                    }
                    viewPager?.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    if (isHorizontalLeftDrag) {
                        viewPager?.onTouchEvent(event)
                        isHorizontalLeftDrag = false
                    } else {
                        v.performClick()
                    }
                }
            }
            true
        }

        // On tablet landscape each page strip is set to 10 percent of the layout width;
        // requestLayout applies the changed constraint.
        if (BFUtils.isTablet(this) && viewerViewModel.isDisplayLandscape) {
            var params = binding.viewerHorizontalViewerLeftPageScrollButtonView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.1f
            binding.viewerHorizontalViewerLeftPageScrollButtonView.requestLayout()
            params = binding.viewerHorizontalViewerRightPageScrollButtonView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 0.1f
            binding.viewerHorizontalViewerRightPageScrollButtonView.requestLayout()
        }

        // The scroll settings row is shown, and its auto-scroll label is greyed because
        // auto-scroll does not run in horizontal mode.
        binding.viewerSettingLayoutInclude.scrollLayout.visibility = View.VISIBLE
        binding.viewerSettingLayoutInclude.autoScrollTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_200
            )
        )
        showAndHideAutoScrollLayout(true)

        if (BFCommonData.viewType == 1) {
        } else if (BFCommonData.viewType == 1) {
        }
        // The seek bar is bound here; initHorizontalSeekBar installs its listener once the
        // fragment reports its pager.
        viewerSeekBar = binding.viewerBottomToolbarSeekbar
    }

    /**
     * A non-empty BGM path gets the CDN URL prefix and makes the BGM button visible; otherwise the
     * button is hidden. bgmPath is reassigned in setContents just before showViewer, so the prefix
     * is added once per load.
     */
    private fun showBgmPlayer() {
        Log.d("ViewerActivity", "showBgmPlayer")

        if (bgmPath!= null && bgmPath?.isNotEmpty() == true) {
            bgmPath = BFUtils.getCDNUrl(this) + bgmPath
            binding.viewerBgmOnOffButtonCardview.visibility = View.VISIBLE
        } else {
            binding.viewerBgmOnOffButtonCardview.visibility = View.GONE
        }
    }

    /**
     * isForce hides the auto-scroll bar whatever the preference. Otherwise the bar follows the
     * EPUB or the webtoon auto-scroll preference, depending on whether the novel viewer is active.
     */
    internal fun showAndHideAutoScrollLayout(isForce: Boolean = false) {
        if (isForce) binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE else {
            if (BFViewerSettings.isNovelViewer) {
                if (EpubViewerPreference.getAutoScrollStatus(this)) {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.VISIBLE
                } else {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE
                }
            } else {
                if (ViewerPreference.getAutoScrollOnOff(this)) {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.VISIBLE
                } else {
                    binding.viewerAutoscrollLayoutConstraintlayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Slides both toolbars back into place over 300 ms. In vertical mode the auto-scroll bar
     * returns unless the last item is visible.
     */
    fun showToolbar() {
        Log.d("ViewerActivity", "showToolbar")
        isShownToolbar = true
        binding.viewerTopAppbarLayout.animate().translationY(0f)
            .setDuration(300)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
        binding.viewerBottomToolbarLayoutConstraintlayout.animate().translationY(0f)
            .setDuration(300)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()

        if (isVertical) {
            showAndHideAutoScrollLayout(isCurrentScrollBottom)
        }
    }

    /**
     * Both toolbars slide out by their own height after a 100 ms delay; alpha stays 1, so they
     * move off screen without fading. The vertical auto-scroll bar is hidden at once.
     */
    private fun hideToolbar() {
        Log.d("ViewerActivity", "hideToolbar")
        isShownToolbar = false
        Handler(
            Looper.getMainLooper()).postDelayed(
            Runnable {
                binding.viewerTopAppbarLayout.animate()
                    .translationY(-binding.viewerTopAppbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
                binding.viewerBottomToolbarLayoutConstraintlayout.animate()
                    .translationY(binding.viewerBottomToolbarLayoutConstraintlayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            },
            100
        )

        if (isVertical) {
            showAndHideAutoScrollLayout(true)
        }
    }




    /**
     * Wires the top toolbar, BGM toggle and auto-scroll speed buttons. setOnSingleClickListener is
     * used for most of them to ignore repeated taps.
     */
    private fun setOnClick() {
        binding.viewerTopAppbarPrevImagebutton.setOnSingleClickListener(this) {
            // The back arrow runs the same path as the system back key, so the result intent is
            // set before finishing.
            onBackPressed()
        }

        binding.viewerTopAppbarShareImagebutton.setOnSingleClickListener(this) {
            // The share link is the stored home URL followed by the series and current episode
            // indexes.
            val url = "${UserPreference.getHomeUrl(this)}/series/$seriesIdx/$currentEpisodeIdx"
            BFUtils.showSharedPopup(this, url)
        }

        // Opening settings hides the toolbars, refreshes the landscape status used by the settings
        // sheet, and switches the icon to its on state before showing the settings fragment.
        binding.viewerTopAppbarSettingImagebutton.setOnSingleClickListener(this) {
            hideToolbar()

            val isDisplayLandscape = viewerViewModel.isDisplayLandscape
            setIsLandScapeStatus(isDisplayLandscape)

            binding.viewerTopAppbarSettingImagebutton.setImageResource(R.drawable.ic_icon_titlebar_setting_on)
            BFViewerSettings.showViewerSettingFragment(this)
        }

        // Toggles the background music only while the button is shown
        binding.viewerBgmOnOffButtonCardview.setOnClickListener {
            if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
                // The toggle plays from the prefixed bgmPath when off and pauses when on.
                // bgmIsPlaying follows each tap, and the icon changes with it.
                bgmIsPlaying =
                    if (bgmIsPlaying == false) {
                        BFBgmPlayer.play(bgmPath!!)
                        binding.viewerBgmOnOffImageview.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_icon_viewer_bgm_on
                            )
                        )
                        true
                    } else {
                        BFBgmPlayer.pause()
                        binding.viewerBgmOnOffImageview.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_icon_viewer_bgm_off
                            )
                        )
                        false
                    }
            }
        }

        // Each speed card sets a timer period and highlights itself before starting the slide
        // animation, whose end restarts auto-scroll. A shorter period gives faster ticks: X1 is
        // 14000 ms, X1.5 8550, X2 3100, X2.5 2275 and X3 1450.
        binding.viewerAutoscrollX1Cardview.setOnSingleClickListener(this) {
            period = 14000L
            val context: Context = this
            binding.viewerAutoscrollX1Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX1Cardview.cardElevation = BFLayoutUtils.toDp(2, context).toFloat()
            binding.viewerAutoscrollX1Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX15Cardview.setOnSingleClickListener(this) {
            period = 8550L
            val context: Context = this
            binding.viewerAutoscrollX15Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX15Cardview.cardElevation = BFLayoutUtils.toDp(2, context).toFloat()
            binding.viewerAutoscrollX15Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX2Cardview.setOnSingleClickListener(this) {
            period = 3100L
            val context: Context = this
            binding.viewerAutoscrollX2Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX2Cardview.cardElevation = BFLayoutUtils.toDp(2, context).toFloat()
            binding.viewerAutoscrollX2Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX25Cardview.setOnSingleClickListener(this) {
            period = 2275L
            val context: Context = this
            binding.viewerAutoscrollX25Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX25Cardview.cardElevation = BFLayoutUtils.toDp(2, context).toFloat()
            binding.viewerAutoscrollX25Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX3Cardview.setOnSingleClickListener(this) {
            period = 1450L
            val context: Context = this
            binding.viewerAutoscrollX3Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX3Cardview.cardElevation = BFLayoutUtils.toDp(2, context).toFloat()
            binding.viewerAutoscrollX3Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }
    }


    /**
     * Slides the speed cards to the horizontal centre of the auto-scroll bar over 300 ms.
     * translationX is centre minus half the card width minus its x. Example: bar width 600, card
     * width 100 and x 400 give 300 - 50 - 400 = -150.
     */
    private fun startAutoScrollAnimation() {
        Log.d(TAG, "startAutoScrollAnimation")
        with(binding) {
            val center = viewerAutoscrollLayoutConstraintlayout.width / 2
            viewerAutoscrollX3Cardview.run {
                val translationX = center - viewerAutoscrollX3Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX25Cardview.run {
                val translationX = center - viewerAutoscrollX25Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX15Cardview.run {
                val translationX = center - viewerAutoscrollX15Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        duration = 300
                    }
                    .also { it.start() }
            }
            viewerAutoscrollX1Cardview.run {
                val translationX = center - viewerAutoscrollX1Cardview.width / 2
                ObjectAnimator.ofFloat(this, "translationX", translationX.toFloat() - x)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The X1 card's slide is the one whose end is listened for;
                                // restartAutoScrollAfterDelay then runs in a coroutine on the main
                                // dispatcher.
                                CoroutineScope(Dispatchers.Main).launch { restartAutoScrollAfterDelay() }
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                        duration = 300
                    }
                    .also { it.start() }
            }
        }
    }

    /**
     * Returns every speed card to translationX 0 and removes its elevation, undoing the slide and
     * the highlight from the speed buttons.
     */
    internal fun resetAutoScrollAnimation() {
        Log.d(TAG, "resetAutoScrollAnimation")
        with(binding) {
            ObjectAnimator.ofFloat(viewerAutoscrollX1Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX15Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX2Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX25Cardview, "translationX", 0f)
                .start()
            ObjectAnimator.ofFloat(viewerAutoscrollX3Cardview, "translationX", 0f)
                .start()

            viewerAutoscrollX1Cardview.cardElevation = 0f
            viewerAutoscrollX15Cardview.cardElevation = 0f
            viewerAutoscrollX2Cardview.cardElevation = 0f
            viewerAutoscrollX25Cardview.cardElevation = 0f
            viewerAutoscrollX3Cardview.cardElevation = 0f
        }
    }

    /**
     * Clearing after super removes what the framework and fragments wrote, so only the three keys
     * below are kept; onCreate rebuilds the viewer from them instead of restoring old fragments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")
        super.onSaveInstanceState(outState)
        outState.clear()
        outState.putInt(RESTORE_EPISODE_IDX, currentEpisodeIdx)
        outState.putInt(RESTORE_STORAGE_POSITION, viewerViewModel.storagePosition)
        outState.putBoolean(RESTORE_IS_SETTING_VISIBLE, viewerViewModel.isSettingVisible)
        isDeviceRotating = true
        Log.d(
            TAG,
            "onSaveInstanceState: storagePosition = ${viewerViewModel.storagePosition}"
        )
    }

    /**
     * Runs when the activity itself receives a configuration change. The position is saved and the
     * landscape flag refreshed. On tablets the horizontal viewer reloads contents, while the
     * vertical one refreshes the 10 items from storagePosition minus 5. Example: position 20
     * refreshes items 15 to 24.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d(TAG, "onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)
        viewerViewModel.setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx)
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "onConfigurationChanged.orientation.ORIENTATION_LANDSCAPE")
            viewerViewModel.isDisplayLandscape = true
        } else {
            Log.d(TAG, "onConfigurationChanged.orientation.ORIENTATION_PORTRAIT")
            viewerViewModel.isDisplayLandscape = false
        }
        setIsLandScapeStatus(viewerViewModel.isDisplayLandscape)
        if (BFUtils.isTablet(this)) {
            if (isHorizontal) {
                viewPager?.adapter?.notifyDataSetChanged()
                // Cached contents are sent back to getContents so the pager can lay out again for
                // the new orientation. Without them the episode is fetched by index.
                response?.let { viewerViewModel.getContents(seriesIdx, it, 0) }
                if (response == null) {
                    showEpisode(seriesIdx, currentEpisodeIdx, 0, false)
                }
            } else {
                val storagePosition = viewerViewModel.storagePosition
                recyclerView?.adapter?.notifyItemRangeChanged(storagePosition - 5, 10)
            }
        }
        viewerViewModel.isRotateOrBackground = true
    }

    /**
     * GA screen logs go out only after the first contents have been shown. BGM resumes if its
     * button is visible. Returning from coin charging restarts the buy check for the stored
     * episode. The toolbar stays hidden while settings are open.
     */
    override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        if (viewerViewModel.isShowViewer) {
            BFGALog.sendGAHomeViewerLog(
                this,
                response?.episode?.seriesType?.name ?: "",
                response?.episode?.episodeTitle ?: "",
                seriesIdx.toString(),
                response?.episode?.episodeTitle ?: "",
                currentEpisodeIdx.toString()
            )
            GADimension?.let {
                BFGADimensionLog.sendEpisodeViewer(
                    this,
                    it
                )
            }
        }

        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.resume()
        }

        // A coin charge started from the viewer leaves an episode index of 0 or more; the buy
        // check then continues for that episode once the user comes back.
        if (BFBuyUtils.isCoinChargeOpening && BFBuyUtils.coinChargeEpisodeIdx > -1) {
            buyViewModel.checkBuyProcess(
                viewerViewModel.seriesIdx,
                BFBuyUtils.coinChargeEpisodeIdx
            )
        }
        if (viewerViewModel.isSettingVisible) hideToolbar()
    }

    /**
     * Saves the reading position, pauses BGM and stops the auto-scroll timer whenever the activity
     * leaves the foreground. When leaving for the EPUB viewer, the transition animation is
     * removed.
     */
    override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
        viewerViewModel.isOnPause = true
        viewerViewModel.setDBCurrentEpisodeViewPosition(this, currentEpisodeIdx)

        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.pause()
        }

        stopAutoScroll()
        if (isOpenEpubViewer) {
            // 애니메이션 없이 화면 전환되도록...
            overridePendingTransition(0, 0)
        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
    }

    /**
     * After a back press at the last page, the episode's read position is reported as 0 together
     * with isLastPage.
     */
    override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()
        if (needToShowFirstPage) {
            viewerViewModel.updateScrollEpisodeRead(
                currentEpisodeIdx,
                0,
                isLastPage
            )
        }
    }

    /**
     * Releases the login observer and app-state receiver, logs the final reading percent, stops
     * any buy run, resets the shared viewer position, closes BGM, and resets the view model and
     * buy subscription.
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        // The receiver is null when onCreate stopped at the network check, and let then skips
        // unregistering it.
        viewerBroadcastReceiver?.let { unregisterReceiver(it) }
        hideLoading()
        viewerViewModel.logAIReadCurrentEpisode(
            this,
            seriesIdx,
            currentEpisodeIdx,
            percent
        )
        BFRunBuyUtils.runStop()
        BFCommonData.viewerPosition = 0
        if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
            BFBgmPlayer.close()
        }
        // The view model is reset here, so a new viewer activity in the same task starts without
        // this one's contents.
        viewerViewModel.reset()
        BFBuyUtils.unsubscribe()
    }

    /**
     * 자동스크롤을 시작합니다.
     */
    internal fun startAutoScroll() {
        Log.d(TAG, "startAutoScroll")

        // isAutoScrolling is set before the timer, so touch handlers treat auto-scroll as active
        // even when a timer already exists.
        isAutoScrolling = true
        /** 스크린 자동 꺼짐 방지 */
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (isShownToolbar) hideToolbar()

        // Only one timer is created; a second call while a task exists does nothing. schedule
        // starts at once and repeats every period milliseconds, and Timer needs a period above 0,
        // which the speed buttons provide.
        if (autoScrollTimer == null) {
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the timer's own thread, so each tick posts a
                    // ViewerAutoScrollRunnable to the UI thread; the task is passed in as well.
                    runOnUiThread(ViewerAutoScrollRunnable(this, this@ViewerActivity))
                }
            }
            timer.schedule(task, 0, period)
            autoScrollTimer = task
            autoScrollTimerThread = timer
        }
    }

    /**
     * The restore keys match the literal keys onCreate reads from savedInstanceState.
     */
    companion object {
        private const val TAG: String = "ViewerActivity"
        private const val RESTORE_EPISODE_IDX: String = "episodeIdx"
        private const val RESTORE_STORAGE_POSITION: String = "storagePosition"
        private const val RESTORE_IS_SETTING_VISIBLE: String = "isSettingVisible"
    }



    /*
     * 핀 팝업 데이터
     */

    /*
     * 자동스크롤 관련 항목들
     */


    /*
     * 웹툰 뷰어 관련
     */

    private fun stopAutoScroll() {
        // Cancels and clears the task and timer, lets the screen turn off again, and puts every
        // speed card back to its unselected colours. isAutoScrolling is left to the caller, so a
        // touch-down pause can resume on touch-up.
        Log.d("ViewerActivity", "stopAutoScroll")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        autoScrollTimer?.let {
            it.cancel()
            autoScrollTimer = null
        }
        autoScrollTimerThread?.let {
            it.cancel()
            autoScrollTimerThread = null
        }

        binding.viewerAutoscrollX1Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX1Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX15Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX15Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX2Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX2Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX25Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX25Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )

        binding.viewerAutoscrollX3Cardview.setCardBackgroundColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_700
                )
        )
        binding.viewerAutoscrollX3Textview.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.gray_100
                )
        )
    }

    /**
     * In vertical mode with auto-scroll enabled and running, a single tap only stops it and ends
     * auto-scroll. Otherwise the tap toggles the toolbars.
     */
    override fun onSingleTapConfirmed() {
        Log.d("ViewerActivity", "onSingleTapConfirmed")
        if (isVertical) {
            if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && isAutoScrolling) {
                stopAutoScroll()
                isAutoScrolling = false
                return
            }
        }

        if (isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    /**
     * A double tap ends a running auto-scroll and hides the toolbar; it never shows the toolbar.
     */
    override fun onDoubleTap() {
        Log.d("ViewerActivity", "onDoubleTap")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            isAutoScrolling = false
            stopAutoScroll()
        }

        if (isShownToolbar) {
            hideToolbar()
        }
    }

    /**
     * Touch-down pauses the timer but keeps isAutoScrolling, so the matching touch-up can start it
     * again.
     */
    override fun onTouchEventActionDown() {
        Log.d("ViewerActivity", "onTouchEventActionDown")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            stopAutoScroll()
        }
    }

    /**
     * Touch-up restarts the timer only while auto-scroll is still marked running and a period has
     * been chosen.
     */
    override fun onTouchEventActionUp() {
        Log.d("ViewerActivity", "onTouchEventActionUp")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && period > 0L && isAutoScrolling) {
            startAutoScroll()
        }
    }

    /**
     * Dragging ends auto-scroll: clearing isAutoScrolling prevents the touch-up from restarting
     * it.
     */
    override fun onTouchEventActionMove() {
        Log.d("ViewerActivity", "onTouchEventActionMove")
        if ((ViewerPreference.getAutoScrollOnOff(this) || EpubViewerPreference.getAutoScrollStatus(this)) && useAutoScrollOn && isAutoScrolling) {
            isAutoScrolling = false
            stopAutoScroll()
        }
    }

    /**
     * Called by the vertical fragment so the seek bar and configuration handling can reach its
     * RecyclerView.
     */
    override fun setAttachRecyclerView(recyclerView: RecyclerView) {
        Log.d("ViewerActivity", "setAttachRecyclerView")
        this.recyclerView = recyclerView
    }

    /**
     * Called by the horizontal fragment. Page buttons, volume keys and the seek bar drive this
     * pager.
     */
    override fun setAttachViewPager(viewPager: ViewPager) {
        Log.d("ViewerActivity", "setAttachViewPager")
        this.viewPager = viewPager
    }

    override fun onLayoutCompleted() {
        Log.d("ViewerActivity", "onLayoutCompleted")
    }

    /**
     * Recomputes percent and isLastPage on every scroll state change and mirrors them on the seek
     * bar. It hides the toolbar when a fling settles mid-episode and stores the first visible
     * item, or the last item at the end, as storagePosition.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Log.d("ViewerActivity", "onScrollStateChanged : state = $newState")

        /*
         * Set Percent
         */
        val offset: Int = recyclerView.computeVerticalScrollOffset()
        val extent: Int = recyclerView.computeVerticalScrollExtent()
        val range: Int = recyclerView.computeVerticalScrollRange()
        // percent is offset over scrollable length. Example: offset 500, range 3000 and extent
        // 1000 give 100 * 500 / 2000 = 25. Results that round to 0 or below become 0.
        var percentage: Float = 100.0f * offset / (range - extent)
        var round: Int = Math.round(percentage)

        percentage = if (round > 0) {
            Math.round(percentage).toFloat()
        } else {
            0.0f
        }
        val percent: Int = percentage.toInt()
        val isTopPage: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
        val isBottom: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter!!.itemCount - 1)

        this.percent = percent
        this.isLastPage = isBottom

        // A fling that settles while content remains above and below hides the toolbar; at either
        // end it stays.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (isShownToolbar && recyclerView.canScrollVertically(-1)
                && recyclerView.canScrollVertically(1)) {
                hideToolbar()
            }
        }

        // The seek bar and label are updated while scrolling; once idle only the top and bottom
        // cases below update them.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            viewerSeekBar?.progress = percent
            binding.viewerBottomToolbarSeekbarProgressTextview.text = "$percent %"
        }

        // Marks that this update came from scrolling to an edge, so the next seek bar callback
        // does not scroll the list again.
        if (isTopPage || isBottom) {
            isScrollingTopOrBottom = true

            viewerSeekBar?.progress = percent
            binding.viewerBottomToolbarSeekbarProgressTextview.text = "$percent %"
        }

        val linearLayoutManager: ViewerLinearLayoutManager =
            recyclerView.layoutManager as ViewerLinearLayoutManager
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        // -1 means no item is visible, so storagePosition is taken from local storage rather than
        // from the layout.
        if (firstVisibleItemPosition == -1) {
            // 유효하지 않기 때문에 LocalStorage 의 포지션 값을 가져온다.
            viewerViewModel.getLocalStoragePosition(seriesIdx, currentEpisodeIdx)
        } else {
            val position: Int
            // At the bottom the last item index is stored, so reopening lands at the end rather
            // than on the item near the top of the screen.
            position = if (isLastPage) {
                recyclerView.adapter!!.itemCount - 1
            } else {
                firstVisibleItemPosition
            }
            viewerViewModel.storagePosition = position
        }
    }

    /**
     * Offers to pin the series at most once per activity. A logged-in reader who has opened at
     * least 2 episodes, has not pinned, and has not closed it today gets the popup. A bottom popup
     * shown just before suppresses one check.
     */
    private fun showPinPopupCheck() {
        Log.d("ViewerActivity", "showPinPopupCheck")

        /*
         * 다음화 팝업이 띄워진 경우 PIN popup 을 띄우지 않는다.
         * PIN popup 은 다음화 팝업이 보여지는 경우 보여질 수 없다.
         */
        if (isShowViewerBottomPopup) {
            // The flag is consumed, so the next end-of-page check can show the pin popup.
            isShowViewerBottomPopup = false
            return
        }

        /*
         * 2개 이상의 회차 보유, 로그인 상태, Pin 아닌 경우만, 그리고 오늘 더이상 보지 않기 클릭 하지 않은 경우에만 팝업이 보여질 수 있다.
         */
        if (!isShowPinPopup && episodeCount >= 2 && AccountPreference.hasValidLoginSession(this) && !isPin && !UserPreference.isTodayClosed(this, "pin", seriesIdx.toString())) {
            // The flag is set before the dialog shows, so a later scroll or page event does not
            // open a second one.
            isShowPinPopup = true
            BFAlertDialogUtils.show(this, "",
                                    getString(R.string.str_viewer_pin_popup_message),
                                    getString(
                                            R.string.str_viewer_pin_popup_ok_button
                                    ), getString(
                    R.string.str_viewer_pin_popup_cancel_button
                ), object : BFAlertDialogUtils.OnBFDialogListener {

                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.setCancelable(false)

                    defaultDialog.setTitleMessageTextAlignmentCenter()
                }

                // OK passes the pin action to whichever viewer fragment is present.
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    verticalViewerFragment?.setPinPopupData()
                    horizontalViewerFragment?.setPinPopupData()

                    return super.onClickOk(dialog, which)
                }

                // Cancel records a today-closed mark for this series, which the check above reads.
                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    UserPreference.setTodayClose(this@ViewerActivity,
                                                 "pin",
                                                 seriesIdx.toString()
                    )

                    return super.onClickCancel(dialog, which)
                }
            })
        }
    }

    /**
     * Tracks bottom state, shows the toolbar at either edge, and at 100 percent shows the end
     * popups once and stops auto-scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        Log.d("ViewerActivity", "onScrolled : dy = $dy")

        // A step of more than 2000 pixels either way counts as fast scrolling for the view model.
        viewerViewModel.isRecyclerViewScrolling = dy !in -2000..2000
        /*
         * Set Percent
         */
        val offset: Int = recyclerView.computeVerticalScrollOffset()
        val extent: Int = recyclerView.computeVerticalScrollExtent()
        val range: Int = recyclerView.computeVerticalScrollRange()
        val percentage: Float = 100.0f * offset / (range - extent)
        var round: Int = Math.round(percentage)
        // round is the percent rounded to a whole number, with 0 or below treated as 0; at 100 the
        // end-of-episode handling runs.
        round = if (round > 0) {
            Math.round(percentage)
        } else {
            0
        }

        val isBottom: Boolean = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter!!.itemCount - 1)
        this.isLastPage = isBottom
        isCurrentScrollBottom = isBottom

        // Reaching the top always shows the toolbar. Reaching the bottom shows it only when
        // auto-scroll is off, so a running auto-scroll is not interrupted.
        if (!recyclerView.canScrollVertically(-1)) {
            // Scrolled to top.
            showToolbar()
        } else if (!recyclerView.canScrollVertically(1) && !isAutoScrolling) {
            // Scrolled to down.
            showToolbar()
        }

        if (round == 100) { // 스크롤이 맨 아래로 내려간 경우
            /*
             * Touch Event, Scroll Event 를 모두 통과하며 스크롤이 맨 아래로 내려간 상태에서
             * 다음 편 데이터가 없는 경우 모두 팝업을 보여 준다.
             * 한번만 보여지면 된다.
             */
            if (response != null && !isShowedRecommendPopup && response!!.episode.next == null && mPopUpItem != null) {
                // The end popup shows only for the last episode, when curation data exists and it
                // has not been shown. Setting isShowViewerBottomPopup makes the pin check just
                // below skip once.
                showViewerBottomPopup()

                isShowedRecommendPopup = true
                isShowViewerBottomPopup = true
            }

            // Right after a bottom popup this check only consumes the flag, so the two popups
            // never appear together.
            showPinPopupCheck()

            // At the bottom, auto-scroll stops and the toolbar comes back.
            if (useAutoScrollOn && isAutoScrolling) {
                stopAutoScroll()
                isAutoScrolling = false
                if (!isShownToolbar) {
                    showToolbar()
                }
            }
        }
    }








    /**
     * Stores the player from the horizontal fragment so page changes can pause it.
     */
    fun setYouTubePlayer(youTubePlayer: YouTubePlayer) {
        Log.d("ViewerActivity", "setYouTubePlayer")
        mYouTubePlayer = youTubePlayer
    }

    /**
     * Updates the page label and storagePosition only when a page has fully settled, with offset
     * 0. Tablet landscape counts two pages per item except the first and last; view type 2 counts
     * from the far end.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.d("#onPageScrolled", "$position, $positionOffset, $positionOffsetPixels")

        viewerViewModel.isViewPagerScrolling = positionOffset > 0f

        if (!viewerViewModel.isViewPagerScrolling) {
            var pos = 0
            if (BFCommonData.viewType == 2) {
                viewerSeekBar?.let {
                    // maxPosition becomes the single-page count for tablet landscape. Example: max
                    // 5 (6 items) gives (6 - 2) * 2 + 2 = 10.
                    var maxPosition = it.max + 1
                    val maxNetCount = maxPosition - 2
                    maxPosition = (maxNetCount * 2) + 2

                    val pageIndexString: String = if (BFUtils.isTablet(it.context)) {
                        when (true) {
                            viewerViewModel.isDisplayLandscape -> {
                                // Reversed landscape: item 0 is the last single page and item max
                                // is the first. Example: max 5, position 2 gives (5 - 2) * 2 = 6,
                                // shown as "7 / 10".
                                pos = if (position == 0) {
                                    maxPosition - 1
                                } else if (position == it.max) {
                                    0
                                } else {
                                    (it.max - position) * 2
                                }
                                "${pos + 1}  /  $maxPosition"
                            }
                            else -> {
                                // Reversed single pages count down from the end. Example: max 5,
                                // position 0 gives pos 5, shown as "6 / 6".
                                pos = it.max - (position)
                                "${pos + 1}  /  ${it.max + 1}"
                            }
                        }
                    } else {
                        pos = it.max - (position)
                        "${pos + 1}  /  ${it.max + 1}"
                    }
                    binding.viewerBottomToolbarSeekbarProgressTextview.text = pageIndexString
                }
            } else {
                viewerSeekBar?.let {
                    var maxPosition = it.max + 1
                    val maxNetCount = maxPosition - 2
                    maxPosition = maxNetCount * 2 + 2

                    val pageIndexString: String = if (BFUtils.isTablet(it.context)) {
                        when (true) {
                            viewerViewModel.isDisplayLandscape -> {
                                // Forward landscape: item 0 is page 1 and item max is the last
                                // page. Example: max 5, position 2 gives 4, shown as "5 / 10".
                                pos = if (position == 0) {
                                    0
                                } else if (position == it.max) {
                                    maxPosition - 1
                                } else {
                                    (position + 1 - 1) * 2
                                }
                                "${pos + 1}  /  $maxPosition"
                            }
                            else -> {
                                pos = position
                                "${pos + 1}  /  ${it.max + 1}"
                            }
                        }

                    } else {
                        pos = position
                        "${pos + 1}  /  ${it.max + 1}"
                    }
                    binding.viewerBottomToolbarSeekbarProgressTextview.text = pageIndexString
                }
            }

            // storagePosition holds the page index, counted in single pages on tablet landscape;
            // checkHorizontalScrollPosition turns it back into an item index.
            viewerViewModel.storagePosition = pos
        }

    }

    /**
     * Pauses video that has left the screen, shows the end popup when the final page is reached,
     * stores percent, isLastPage and seek bar progress, and hides the page buttons on the last
     * page or a video page.
     */
    override fun onPageSelected(position: Int, currentItem: Int) {
        Log.d("#onPageSelected", "$position, $currentItem")

        var isLandscapePlayerShowing = false
        // Pages whose player view is tagged with currentItem hold the current video. A page
        // without a match pauses the player, unless an earlier child in the loop already matched.
        viewPager?.run {
            for (i in 0 until this.childCount) {
                val page = this.getChildAt(i)
                page?.let {
                    when (true) {
                        (BFUtils.isTablet(this@ViewerActivity) && viewerViewModel.isDisplayLandscape) -> {
                            val playerView1: YouTubePlayerView? =
                                it.findViewById(R.id.horizontal_viewer_left_youtube_player_view)
                            val playerView2: YouTubePlayerView? =
                                it.findViewById(R.id.horizontal_viewer_right_youtube_player_view)
                            playerView1?.run {
                                if (this.tag == currentItem) {
                                    isLandscapePlayerShowing = true
                                }
                            }

                            playerView2?.run {
                                if (this.tag == currentItem) {
                                    isLandscapePlayerShowing = true
                                }
                            }

                            if (!isLandscapePlayerShowing) {
                                mYouTubePlayer?.pause()
                            }
                        }
                        else -> {
                            val playerView: YouTubePlayerView? =
                                it.findViewById(R.id.horizontalViewerYouTubePlayerView)
                            playerView?.run {
                                if (this.tag != currentItem) {
                                    mYouTubePlayer?.pause()
                                    isLandscapePlayerShowing = false
                                } else {
                                    isLandscapePlayerShowing = true
                                }
                            }
                        }
                    }
                }
            }
        }

        isPageChanged = true

        //popup
        viewPager?.let { it ->
            if (it.adapter != null && it.adapter!!.count != 0) {
                // The final page is position 0 in view type 2 and the last adapter index
                // otherwise. With no next episode and curation data, the end popup is shown once.
                if (BFCommonData.viewType == 2) {
                    if (position == 0) {
                        if (response != null && !isShowedRecommendPopup) {
                            if (response!!.episode.next == null) {
                                if (mPopUpItem != null) {
                                    isShowedRecommendPopup = true
                                    isShowViewerBottomPopup = true
                                    showViewerBottomPopup()
                                }
                            }
                        }
                    }
                } else {
                    if (position == it.adapter!!.count - 1) {
                        if (response != null && !isShowedRecommendPopup) {
                            if (response!!.episode.next == null) {
                                if (mPopUpItem != null) {
                                    isShowedRecommendPopup = true
                                    isShowViewerBottomPopup = true
                                    showViewerBottomPopup()
                                }
                            }
                        }
                    }
                }
            }
        }

        // save int percent
        viewerSeekBar?.run {
            // percent counts from the end for view type 2. Example: max 4, position 1 gives (4 -
            // 1) / 4 * 100 = 75; other view types give 1 / 4 * 100 = 25.
            percent = if (BFCommonData.viewType == 2)
                ((max - position) / this.max.toFloat() * 100).toInt()
            else
                (position / this.max.toFloat() * 100).toInt()
        }

        // The seek bar is mirrored for view type 2, so its progress is max minus position and the
        // last page is position 0.
        if (BFCommonData.viewType == 2) {
            isLastPage = position == 0
            viewerSeekBar?.progress = viewerSeekBar?.run {
                max - position
            } ?: 0
        } else {
            viewerSeekBar?.run { isLastPage = position == max }
            viewerSeekBar?.progress = position
        }
        // The last page and video pages hide both tap strips so touches reach the page content;
        // the pin popup is checked at that point too.
        if (isLastPage || isLandscapePlayerShowing) {
            binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.GONE
            binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.GONE
            showPinPopupCheck()
        } else {
            binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility = View.VISIBLE
            binding.viewerHorizontalViewerRightPageScrollButtonView.visibility = View.VISIBLE
        }
        Log.d("ViewerActivity", "onPageSelected: storagePosition = ${viewerViewModel.storagePosition} / percent = $percent / viewType = ${BFCommonData.viewType}")
    }

    /**
     * During a drag or settle the toolbar shows on the first and last pages and hides elsewhere.
     * An IDLE state right after DRAGGING, with no SETTLING between, on the final page opens the
     * next episode, so swiping past the end continues reading.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                Log.d("#StateChanged", "SCROLL_STATE_IDLE")
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                Log.d("#StateChanged", "SCROLL_STATE_DRAGGING")
            }
            ViewPager.SCROLL_STATE_SETTLING -> {
                Log.d("#StateChanged", "SCROLL_STATE_SETTLING")
            }
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING ||
            state == ViewPager.SCROLL_STATE_SETTLING
        ) {
            val count = viewPager?.adapter?.let {
                viewPager!!.adapter!!.count
            } ?: 0
            if (count > 0) {
                // This check counts both ends, position 0 and the last index, as edges for the
                // toolbar, whatever the view type.
                val isLastPage =
                    ((viewPager != null && viewPager!!.currentItem == 0) || (viewPager != null && viewPager!!.currentItem == viewPager!!.adapter!!.count - 1))
                if (isLastPage) {
                    if (!isShownToolbar) {
                        showToolbar()
                    }
                } else {
                    if (isShownToolbar) {
                        hideToolbar()
                    }
                }
            }
        } else {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Only a drag that ends without a settle qualifies; a swipe that changes page
                // passes through SETTLING and does not trigger the next episode.
                if (beforeScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    val count = (viewPager?.adapter?.count) ?: 0

                    if (count != 0) {
                        if (BFCommonData.viewType == 2) {
                            if (viewPager != null && viewPager!!.currentItem == 0) {
                                Log.d(
                                    "#SCROLLSTATE",
                                    "SCROLL_STATE_IDLE " + viewPager?.currentItem + ", LASTPAGE=>NEXT: ${isPageChanged == null}"
                                )
                                // In view type 2 the final page is position 0, so a drag there
                                // moves to the next episode.
                                onClickPrevNextButton(isPrev = false)
                            }
                        } else {
                            val isLastPage =
                                (viewPager != null && viewPager!!.currentItem == viewPager!!.adapter!!.count - 1)
                            if (isLastPage) {
                                Log.d(
                                    "#SCROLLSTATE",
                                    "SCROLL_STATE_IDLE " + viewPager?.currentItem + ", LASTPAGE=>NEXT: ${isPageChanged == null}"
                                )
                                onClickPrevNextButton(isPrev = false)
                            }
                        }
                    }
                }
            }
        }
        // Saved last, so the next call compares against the state the pager was just in.
        beforeScrollState = state
    }


    /**
     * Shows the curation popup unless it was closed today under its idx. Choosing option 2 with a
     * valid series idx returns result 300 with that index and closes the viewer.
     */
    private fun showViewerBottomPopup() {
        Log.d("ViewerActivity", "showViewerBottomPopup")
        val closedPopupId = mPopUpItem?.let { it.idx.toString() } ?: ""
        if (!UserPreference.isTodayClosed(
                this@ViewerActivity,
                "viewerBottom",
                closedPopupId
            )
        ) {
            BFAlertDialogUtils.showPopup(this, requestManager, mPopUpItem, "viewerBottom") { i, idx ->
                if (i == 2) {
                    if (idx != -1) {
                        val intent = Intent()
                        intent.putExtra("seriesIdx", idx)
                        setResult(300, intent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Gives the pager item to start on. With position saving on, it uses storagePosition,
     * converted from single pages to items on tablet landscape; without contents it uses 0. With
     * saving off, it uses the shared viewerPosition, reversed for view type 2 based on the item
     * count.
     */
    private fun checkHorizontalScrollPosition(): Int {
        return if (ViewerPreference.getPositionSwitchOnOff(this@ViewerActivity)) {
            var localScrollPercent = viewerViewModel.storagePosition
            viewerViewModel.contents?.contents?.run {
                if (BFUtils.isTablet(this@ViewerActivity) && viewerViewModel.isDisplayLandscape) {
                    // Example with 9 contents: 0 stays 0, 10 (size + 1) gives 9 / 2 + 2 = 6
                    // because 9 is odd, and 4 gives (4 + 2) / 2 = 3.
                    localScrollPercent = when (localScrollPercent) {
                        0 -> {
                            0
                        }
                        size + 1 -> {
                            when (size % 2 > 0) {
                                true -> size / 2 + 2
                                else -> size / 2 + 1
                            }
                        }
                        else -> {
                            (localScrollPercent + 2) / 2
                        }
                    }
                }
            } ?: run { localScrollPercent = 0 }
            Log.d(
                "ViewerActivity", "checkHorizontalScrollPosition: storagePosition = ${viewerViewModel.storagePosition}" +
                        " / localScrollPercent = $localScrollPercent"
            )
            localScrollPercent
        } else {
            when (BFCommonData.viewType) {
                2 -> {
                    viewPager?.adapter?.let { BFCommonData.getReverseViewerPosition(it.count - 1) } ?: BFCommonData.viewerPosition
                }
                else -> {
                    BFCommonData.viewerPosition
                }
            }
        }
    }

    // ------------------------------------------------------------------------------
    // Var
    // ------------------------------------------------------------------------------





    private fun checkVerticalScrollPosition(): Int {
        // Turns the saved item position into a seek bar percent, using the shared viewerPosition
        // when position saving is off and storagePosition when it is on. Example: position 30 of
        // 120 items gives 100 * 30 / 120 = 25. Integer division rounds down, and positions of 0 or
        // without a list give 0.
        var progress = 0
        val isPositionSwitchOnOff = ViewerPreference.getPositionSwitchOnOff(this@ViewerActivity)
        if (!isPositionSwitchOnOff) {
            if (BFCommonData.viewerPosition > 0) {
                recyclerView?.adapter?.itemCount?.let { itemCount ->
                    progress = 100 * BFCommonData.viewerPosition / itemCount
                }
            }
        } else {
            val storagePosition = viewerViewModel.storagePosition
            if (storagePosition > 0) {
                recyclerView?.adapter?.itemCount?.let { itemCount ->
                    progress = 100 * storagePosition / itemCount
                }
            }
        }
        return progress
    }

    /**
     * Installs the vertical seek bar listener. A bar mirrored by the horizontal set-up is
     * unmirrored, the start progress comes from the saved position, and the drag and fast-scroll
     * flags are reset before the listener can fire.
     */
    override fun initVerticalSeekBar() {
        if (viewerSeekBar != null && viewerSeekBar?.rotationY == 180f) {
            viewerSeekBar?.rotationY = 0f
        }

        val progress = checkVerticalScrollPosition()
        viewerViewModel.verticalSeekBarPreProgress = progress
        viewerViewModel.isVerticalSeekBarDrag = false
        viewerViewModel.isRecyclerViewScrolling = false
        viewerSeekBar?.apply {
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Each drag step cancels and replaces this job; stopping the drag cancels the last
                // one.
                var job: Job? = null

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    Log.d(
                        "ViewerActivity",
                        "onProgressChanged : progress = $progress / fromUser = $fromUser"
                    )
                    // While a drag is active every progress change scrolls the list directly.
                    if (viewerViewModel.isVerticalSeekBarDrag) {
                        Log.d("ViewerActivity", "onProgressChanged : isVerticalSeekBarDrag")
                        this.setVerticalViewScrollPosition()

                        if (fromUser) {
                            // Progress 99 or 100 from the user counts as the bottom and hides the
                            // auto-scroll bar.
                            val isBottom = (progress == 99 || progress == 100)
                            showAndHideAutoScrollLayout(isBottom)
                        }

                        job?.cancel("")
                        job = GlobalScope.launch {
                        }
                    } else {
                        Log.d("ViewerActivity", "onProgressChanged : not isVerticalSeekBarDrag")
                        // Outside a drag, a change that isSeekbarJumped does not flag becomes the
                        // new baseline, and a user change starts drag mode. A flagged user change
                        // is reverted to the previous progress.
                        if (!viewerViewModel.isSeekbarJumped(
                                progress,
                                viewerViewModel.verticalSeekBarPreProgress,
                                true
                            )
                        ) {
                            viewerViewModel.verticalSeekBarPreProgress = progress
                            if (fromUser) {
                                viewerViewModel.isVerticalSeekBarDrag = true
                                this.setVerticalViewScrollPosition()
                            }
                        } else {
                            if (fromUser && seekBar != null) {
                                seekBar.progress = viewerViewModel.verticalSeekBarPreProgress
                            }
                        }
                    }
                }

                // The baseline for the jump check is the progress at the start of a touch.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Log.d(
                        "ViewerActivity",
                        "onStartTrackingTouch : progress = ${this@apply.progress}"
                    )
                    viewerViewModel.verticalSeekBarPreProgress = this@apply.progress
                }

                // When a drag ended, fast-scroll is cleared and the vertical fragment reloads its
                // adapter for the newly visible items; drag mode always ends here.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Log.d(
                        "ViewerActivity",
                        "onStopTrackingTouch : progress = ${this@apply.progress}"
                    )
                    job?.cancel("")
                    if (viewerViewModel.isVerticalSeekBarDrag) {
                        viewerViewModel.isRecyclerViewScrolling = false

                        verticalViewerFragment?.reloadAdapterData()
                    }

                    viewerViewModel.isVerticalSeekBarDrag = false
                }


                // Scrolls by the difference between the target and the current offset. Example:
                // range 10000, extent 2000, progress 50 and offset 1000 give 8000 / 100 * 50 -
                // 1000 = 3000. At progress 100 it scrolls by the whole range to reach the end.
                fun setVerticalViewScrollPosition() {
                    val scrollOffset = recyclerView?.computeVerticalScrollOffset() ?: 0
                    val scrollExtent = recyclerView?.computeVerticalScrollExtent() ?: 0
                    val scrollRange = recyclerView?.computeVerticalScrollRange() ?: 0
                    val dy = (scrollRange - scrollExtent) / 100 * this@apply.progress - scrollOffset

                    recyclerView?.also { view ->

                        if (view.scrollState == 0) {
                            // After an edge update from onScrollStateChanged, one call skips
                            // scrolling and clears the flag.
                            if (!isScrollingTopOrBottom) {
                                if (this@apply.progress == 100) {
                                    recyclerView?.scrollBy(0, scrollRange)

                                } else {
                                    recyclerView?.scrollBy(0, dy)
                                }

                                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                                    if (this@apply.progress <= 0) "0 %" else "${this@apply.progress} %"
                            } else {
                                isScrollingTopOrBottom = false
                            }
                        }
                    }?.also {
                        // After scrolling, storagePosition follows the first visible item, or
                        // comes from local storage when no item is visible.
                        if ((it.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition() == -1) {
                            viewerViewModel.getLocalStoragePosition(
                                this@ViewerActivity.seriesIdx,
                                this@ViewerActivity.currentEpisodeIdx
                            )
                        } else {
                            viewerViewModel.storagePosition = (it.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition()
                        }
                    }
                }
            })
            // max is set before progress, so a saved value up to 100 is not clamped by an older
            // max. Setting progress calls the listener with fromUser false.
            this.max = 100
            this.progress = progress
        }

        binding.viewerBottomToolbarSeekbarProgressTextview.text = "$progress %"
    }

    /**
     * Installs the horizontal seek bar listener, sizes the bar to the pager's item count, sets its
     * progress from the saved position, and writes the first page label. View type 2 mirrors the
     * bar so it runs the other way.
     */
    override fun initHorizontalSeekBar(viewPager: ViewPager) {
        Log.d("ViewerActivity", "initHorizontalSeekBar")
        if (BFCommonData.viewType == 2) {
            viewerSeekBar?.rotationY = 180f
        }

        viewerSeekBar?.apply {
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    Log.d(
                        "ViewerActivity",
                        "initHorizontalSeekBar onProgressChanged : progress = $progress / fromUser = $fromUser"
                    )
                    // While dragging, each progress change moves the pager without animation.
                    if (viewerViewModel.isHorizontalSeekBarDrag) {
                        Log.d("ViewerActivity", "initHorizontalSeekBar onProgressChanged : isHorizontalSeekBarDrag")
                        setHorizontalViewPageImage()
                    } else {
                        Log.d("ViewerActivity", "initHorizontalSeekBar onProgressChanged : not isHorizontalSeekBarDrag")
                        if (!viewerViewModel.isSeekbarJumped(
                                progress,
                                viewerViewModel.horizontalSeekBarPreProgress,
                                false
                            )
                        ) {
                            // Outside a drag, an accepted change becomes the baseline and a user
                            // change starts drag mode; a user change flagged as a jump is
                            // reverted.
                            viewerViewModel.horizontalSeekBarPreProgress = progress
                            if (fromUser) {
                                viewerViewModel.isHorizontalSeekBarDrag = true
                                setHorizontalViewPageImage()
                            }
                        } else {
                            if (fromUser && seekBar != null) {
                                seekBar.progress = viewerViewModel.horizontalSeekBarPreProgress

                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    viewerViewModel.horizontalSeekBarPreProgress = this@apply.progress
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    viewerViewModel.isHorizontalSeekBarDrag = false
                }

                // Progress maps straight to the item, or to max minus progress for view type 2.
                // Example: max 8 and progress 3 select item 5 in view type 2.
                fun setHorizontalViewPageImage() {
                    Log.d("ViewerActivity", "setHorizontalViewPageImage: ")
                    if (BFCommonData.viewType == 2) {
                        viewerSeekBar?.apply {
                            viewPager?.setCurrentItem(this.max - this.progress, false)
                        }
                    } else {
                        viewPager?.setCurrentItem(this@apply.progress, false)
                    }

                }
            })
        }

        // The adapter is refreshed first so the count is current; the bar's max becomes the last
        // item index.
        viewPager?.also {
            Log.d("ViewerActivity", "initHorizontalSeekBar: adapter = ${it.adapter}")
            it.adapter?.notifyDataSetChanged()
            viewerSeekBar?.max = it.adapter?.count?.minus(1) ?: 0
        }

        Log.d("ViewerActivity", "initHorizontalSeekBar: max = ${viewerSeekBar?.max}")

        // The saved start item becomes the bar's progress; position is the pager's current item
        // and drives the label.
        val storagePosition = checkHorizontalScrollPosition()
        val position = viewPager?.currentItem ?: 0
        // A 1-based page number used only for the label and the log below.
        var updatedPrograss = 1

        if (BFCommonData.viewType == 2) {
            viewerSeekBar?.let {
                it.progress = storagePosition
                isLastPage = position == 0

                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                            if (BFUtils.isTablet(it.context) && viewerViewModel.isDisplayLandscape) {
                                // Example: max 5 gives maxIndex 10. In view type 2, position 0
                                // shows "10 / 10", position 5 shows "1 / 10" and position 2 shows
                                // (5 - 2) * 2 + 1 = 7.
                                val updatedMax = it.max + 1
                                // the first and last pages count once, every other page counts twice
                                val maxIndex = (updatedMax - 2) * 2 + 2
                                when(position) {
                                    0 -> {
                                        updatedPrograss = maxIndex
                                        "${updatedPrograss}  /  $maxIndex"
                                    }
                                    it.max -> {
                                        updatedPrograss = 1
                                        "$updatedPrograss  /  $maxIndex"
                                    }
                                    else -> {
                                        updatedPrograss = (it.max - position) * 2 + 1
                                        "$updatedPrograss  /  $maxIndex"
                                    }
                                }
                            } else {
                                // Single pages count from the end: max 5 at position 5 shows "1 /
                                // 6".
                                updatedPrograss = (it.max - position) + 1
                                val updatedMax = it.max + 1
                                "$updatedPrograss  /  $updatedMax"
                            }
            }
        } else {
            viewerSeekBar?.let {
                it.progress = storagePosition
                isLastPage = position == it.max

                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                    if (BFUtils.isTablet(it.context) && viewerViewModel.isDisplayLandscape) {
                        val updatedMax = it.max + 1
                        // the first and last pages count once, every other page counts twice
                        val maxIndex = (updatedMax - 2) * 2 + 2
                        when(position) {
                            0 -> {
                                updatedPrograss = 1
                                "$updatedPrograss  /  $maxIndex"
                            }
                            it.max -> {
                                updatedPrograss = maxIndex
                                "${updatedPrograss}  /  $maxIndex"
                            }
                            else -> {
                                // Forward landscape: the page number is position * 2 + 1, so max 5
                                // at position 2 shows "5 / 10".
                                updatedPrograss = (position + 1 - 1) * 2 + 1
                                "$updatedPrograss  /  $maxIndex"
                            }
                        }
                    } else {
                        // Forward single pages: max 5 at position 2 shows "3 / 6".
                        updatedPrograss = position + 1
                        val updatedMax = it.max + 1
                        "$updatedPrograss  /  $updatedMax"
                    }
            }
        }

        Log.d(
            "ViewerActivity",
            "initHorizontalSeekBar: storagePosition = ${updatedPrograss - 1} / position = $position / viewType = ${BFCommonData.viewType} / isLast = $isLastPage"
        )

    }

    /**
     * Stores the ticket state. While a continuous buy run is active, it requests episode info for
     * the next or previous episode chosen by nextAndPrevButtonType; any other type asks for index
     * 0.
     */
    fun setTicketInfo(response: Ticket) {
        Log.d("ViewerActivity", "setTicketInfo = ticket => $response")

        hideLoading()
        ticketInfo = response
        viewerBottomToolbarViewModel.ticketInfo = ticketInfo
        if (ticketInfo != null && BFRunBuyUtils.isRunStarted) {
            // 0: next button, 1: prev button
            val episodeIdx = when (nextAndPrevButtonType) {
                0 -> nextEpisodeIdx
                1 -> prevEpisodeIdx
                else -> 0
            }
            viewerContentsViewModel.getEpisodeInfo(seriesIdx, episodeIdx)
        }
    }

    /**
     * Decides whether a continuous rental run with the moa ticket can go on, then clears the moa
     * flag when tickets are used up or the episode is not wait-free.
     */
    fun setEpisodeInfoResult(rentalStatusCode: Int, ticketInfo: Ticket, episodeData: EpisodeData?) {
        Log.d("ViewerActivity", "setEpisodeInfoResult: ")

        val isOrdered = when (nextAndPrevButtonType) {
            0 -> next?.isEpisodeOrdered
            1 -> prev?.isEpisodeOrdered
            else -> null
        }

        // With rental status 0 and the moa ticket in use, the run stops with a notice if no
        // tickets remain, or if the target is neither ordered nor wait-free. Unknown order state
        // lets it go on.
        if (rentalStatusCode == 0) {
            if(BFBuyUtils.isUsedMoaTicket) {
                if(ticketInfo.waitFree.userTicket?.usableCount == 0) {
                    BFRunBuyUtils.runStop()
                    BFAlertDialogUtils.show(this, "", getString(R.string.str_dialog_moa_message))
                    BFBuyUtils.isUsedMoaTicket = false
                    return
                } else {
                    if(episodeData != null && isOrdered != null) {
                        if(!isOrdered && episodeData.isWaitFree == false) {
                            BFRunBuyUtils.runStop()
                            BFAlertDialogUtils.show(this, "", "모아무 이용권 사용구간이 종료되어,\n대여 연속보기가 중단되었습니다.")
                            BFBuyUtils.isUsedMoaTicket = false
                            return
                        }
                    }
                }
            }
        }

        // Independent of the checks above, no usable tickets or a non-wait-free episode ends moa
        // ticket use.
        if(ticketInfo.waitFree.userTicket?.usableCount == 0) {
            BFBuyUtils.isUsedMoaTicket = false
        }

        if(episodeData != null &&
                episodeData.isWaitFree != null &&
                episodeData.isWaitFree == false) {
            BFBuyUtils.isUsedMoaTicket = false
        }
    }

    /*
     * checkEnterPopup : 뷰어 입장시 팝업 체크
     * */
    private fun checkEnterPopup(response: Contents) {
        // The entry popup is only for logged-in readers. Every branch ends in
        // showScrollGuideAnimation, and OK with a series index returns result 300 with that index
        // and closes the viewer.
        if (AccountPreference.hasValidLoginSession()) {
            if (response.popup == null) {
                showScrollGuideAnimation()
            } else {
                BFAlertDialogUtils.showEnterEpisodePopup(this, response.popup,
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
            }
        } else {
            showScrollGuideAnimation()
        }
    }

    /*
     * showScrollGuideAnimation : ScrollGuideAnimation 보여주기
     * */
    private fun showScrollGuideAnimation() {
        // The scroll guide plays at most once per view model, because the flag is cleared after
        // the first show.
        if (viewerViewModel.isShowScrollGuideAnimation) {
            BFAlertDialogUtils.showViewerActionScrollTypeLottieView(viewerScrollGuideRoundedLayout, lottieAnimationView)
            viewerViewModel.isShowScrollGuideAnimation = false
        }
    }

    /*
     * showBFApiErrorPopup : API 호출 시 에러코드 별 alert
     *
     * @params code   : 에러코드
     * @params title  : 타이틀
     * @params message: 메시지
     * */
    internal fun showBFApiErrorPopup(context: Context, code: Int = -1, title: String? = null, message: String? = null) {
        hideLoading()
        // Code 300010 shows the login popup, 300004 reports a sale change and reloads, and any
        // other code shows the given message or one read from preferences. The activity finishes
        // only if no contents have loaded yet, so a viewer already showing stays open.
        when (code) {
            300010 -> BFAlertDialogUtils.showLoginFreePopup(this, object : BFAlertDialogUtils.OnLoginFreeListener {
                override fun onClickOk() {}
                override fun onClickCancel() {
                    if (viewerViewModel.contents == null) {
                        if (context is ViewerActivity) {
                            context.finish()
                        }
                    }
                }
            })
            300004 -> {
                BFAlertDialogUtils.show(context, null, "선택한 화차의 판매 정보가 변경되었습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // After a sale change the current episode is loaded again; with no loaded
                        // contents the activity returns result 102 and finishes.
                        viewerViewModel.contents?.episode?.episodeIdx?.let { showEpisode(seriesIdx, it, 0, false) }
                                ?: run {
                                    if (context is ViewerActivity) {
                                        context.setResult(102)
                                        context.finish()
                                    }
                                }
                        return super.onClickOk(dialog, which)
                    }
                })
            }
            else -> {
                if (message != null) {
                    BFAlertDialogUtils.show(context, title, message, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            defaultDialog.setCancelable(false)
                            super.onInit(defaultDialog)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            if (viewerViewModel.contents == null) {
                                if (context is ViewerActivity) {
                                    context.finish()
                                }
                            }
                            return super.onClickOk(dialog, which)
                        }

                    })
                } else {
                    // Index 1 of the preference message replaces the text when present; otherwise
                    // index 0 is shown in parentheses after the generic error text.
                    val messageFromPreference = BFError.getCustomizeMessagePreference(this, code.toString())

                    BFAlertDialogUtils.show(context, null, if (!messageFromPreference[1].isNullOrEmpty()) {
                        messageFromPreference[1].toString()
                    } else {
                        if (!messageFromPreference[0].isNullOrEmpty()) {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${messageFromPreference[0]})"
                        } else {
                            "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                        }
                    }, "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            defaultDialog.setCancelable(false)
                            super.onInit(defaultDialog)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            if (viewerViewModel.contents == null) {
                                if (context is ViewerActivity) {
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
     * Applies freshly loaded contents. It stores them and the neighbour indexes, sets the view
     * type and scroll preference, fills the title, comment count, pin, share button and BGM path,
     * shows the entry or secret popup, sends logs, and finally builds the viewer.
     */
    internal fun setContents(response: Contents, isSecretPaymentTarget: Boolean) {
        Log.d("ViewerActivity", "setContents")
        viewerViewModel.isFirstLoad = false
        GADimension = response.GADimension
        // false on the first contents; true when the new episode index differs from the cached
        // one, which is when the GA dimension is sent again.
        val isChangedEpisode = this.response?.let {
            it.episode.episodeIdx != (response.episode?.episodeIdx ?: 0)
        } ?: false

        this.response = response
        viewerBottomToolbarViewModel.setEpisodeContents(this.response)

        // A missing view type counts as 0, which showViewer shows vertically.
        BFCommonData.viewType = response.episode.viewType?.code ?: 0

        // Without a saved scroll system, derive it from the episode's view type
        if (ViewerPreference.getScrollSystem(this) == -1) {
            // With no saved choice, the scroll system comes from the first episode: view type 0
            // stores 1 (vertical) and types 1 and 2 store 2 (horizontal). showViewer and onKeyDown
            // read that preference.
            when (BFCommonData.viewType) {
                0 -> ViewerPreference.setScrollSystem(
                    this,
                    1
                )
                1, 2 -> ViewerPreference.setScrollSystem(
                    this,
                    2
                )
                else -> {}
            }
        }
        BFViewerSettings.viewerType = response.episode.seriesType?.code ?: 0

        // YouTube episodes have no scroll position, so the seek bar row is hidden.
        if (viewerViewModel.isYouTubeUrl) {
            binding.viewerBottomToolbarSeekbarLayoutConstraintlayout.visibility = View.GONE
        } else {
            binding.viewerBottomToolbarSeekbarLayoutConstraintlayout.visibility = View.VISIBLE
        }
        Log.d("ViewerActivity", "setContents: isYouTubeUrl : ${viewerViewModel.isYouTubeUrl}")

        seriesTitle = response.episode.seriesTitle ?: ""
        bgmPath = response.episode.bgmPath
        binding.viewerTopAppbarEpisodeTitleTextview.text = response.episode.episodeTitle
        viewerBottomToolbarViewModel.setCommentCount(
            BFUtils.getNumberComma(
                (response.episode.commentCount ?: 0)
            )
        )
        // next and prev are copied before the viewer is built, because show*Viewer passes them to
        // the new fragment.
        next = response.episode.next
        prev = response.episode.prev
        currentEpisodeIdx = response.episode.episodeIdx ?: 0
        currentEpisodeTitle = response.episode.episodeTitle
        viewerBottomToolbarViewModel.currentEpisodeIdx = currentEpisodeIdx
        nextEpisodeIdx = next?.episodeIdx ?: 0
        prevEpisodeIdx = prev?.episodeIdx ?: 0

        // A pin with score 1 marks the series as pinned; a missing pin leaves the previous value.
        response.episode.pin?.also { pin ->
            isPin = pin.score == 1
        }

        // Sale status 1 shows the share button, 2 makes it invisible but keeps its space, and
        // other codes leave it as it was.
        if (response.episode.seriesSaleStatus?.code == 1) {
            binding.viewerTopAppbarShareImagebutton.visibility = View.VISIBLE
        } else if (response.episode.seriesSaleStatus?.code == 2) {
            binding.viewerTopAppbarShareImagebutton.visibility = View.INVISIBLE
        }
        // A secret-payment target shows the secret popup first, and its last callback runs
        // checkEnterPopup, so the entry popup and scroll guide follow either way.
        if (isSecretPaymentTarget) {
            checkSecretPopup(response)
        } else {
            checkEnterPopup(response)
        }

        val viewerStateInfo = "${seriesIdx}_$currentEpisodeIdx"
        BFMapLog.sendMapLog(
            this,
            "작품 화차 조회",
            "콘텐츠",
            viewerStateInfo
        )

        // The viewer GA log is sent once per view model here; later loads only resend the
        // dimension when the episode changed, and onResume sends both again.
        if (!viewerViewModel.isShowViewer) {
            BFGALog.sendGAHomeViewerLog(
                this,
                response.episode.seriesType?.name,
                response.episode.episodeTitle,
                seriesIdx.toString(),
                response.episode.episodeTitle,
                currentEpisodeIdx.toString()
            )

            GADimension?.let { GADimension ->
                BFGADimensionLog.sendEpisodeViewer(this, GADimension)
            }

            viewerViewModel.isShowViewer = true
        } else {
            if (isChangedEpisode) {
                GADimension?.let { GADimension ->
                    BFGADimensionLog.sendEpisodeViewer(this, GADimension)
                }
            }
        }

        if (AccountPreference.hasValidLoginSession(this)) {
            AccountPreference.getLoginUserGuid(this)
        }

        // The viewer is built last, after next, prev and the indexes are set, because the new
        // fragment receives them.
        showViewer(response)
        UserPreference.setFunnelContentsDetailView(this)
    }

    /**
     * Hands the episode to EpubViewerActivity and finishes. FLAG_ACTIVITY_FORWARD_RESULT makes any
     * result go to whoever started this viewer.
     */
    internal fun openEpubViewer(response: Contents, isSecretPaymentTarget: Boolean) {
        val intent = Intent(
            this@ViewerActivity,
            EpubViewerActivity::class.java
        )
        intent.putExtra("seriesIdx", seriesIdx)
        intent.putExtra("episodeIdx", response.episode.episodeIdx)
        intent.putExtra("isSecretPopup", isSecretPaymentTarget)

        val bundle = Bundle()
        bundle.putParcelable("contentsPopup", response.popup)
        intent.putExtra("bundle", bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        startActivity(intent, bundle)
        // Set before finish, so the onPause that follows removes the transition animation.
        isOpenEpubViewer = true
        finish()
    }

    /**
     * Flips the toolbars based on isShownToolbar.
     */
    fun showAndHideToolbar() {
        if (isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    /**
     * Refreshes the comment count from new contents. lifecycleScope starts on Main.immediate, so
     * the raw count is set before the comma-formatted one below replaces it;
     * publishBottomCommentReload is then called with the count.
     */
    fun setUpdate(response: Contents) {
        Log.d("ViewerActivity", "setUpdate response = ${response}")
        hideLoading()

        val commentCount = response.episode.commentCount ?: 0
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.setCommentCount(commentCount.toString())
            publishBottomCommentReload(commentCount)
        }
        Log.d("ViewerActivity", "setUpdate commentCount = ${commentCount}")
        viewerBottomToolbarViewModel.setCommentCount(BFUtils.getNumberComma(commentCount))
    }

    /**
     * Hides the overlay and asks whichever fragment exists to reload its adapter data.
     */
    fun reloadContents() {
        Log.d("ViewerActivity", "reloadContents")
        hideLoading()
        verticalViewerFragment?.reloadAdapterData()
        horizontalViewerFragment?.reloadAdapterData()
    }

    /**
     * Returns result 200 with the episode to show next. At the last page that is next's index, and
     * isLastPage stays true. Without a next episode the current one is sent and isLastPage becomes
     * false. needToShowFirstPage tells onStop to record position 0.
     */
    override fun onBackPressed() {
        Log.d("ViewerActivity", "onBackPressed / isLastPage = $isLastPage")
        isLastPage.also { needToShowFirstPage = it }
        val episodeIdx = if (isLastPage) next?.episodeIdx ?: 0 else currentEpisodeIdx
        intent.putExtra(
            "episodeIdx",
            if (episodeIdx == 0) currentEpisodeIdx else episodeIdx
        )
        intent.putExtra(
            "isLastPage",
            if (episodeIdx == 0) false else isLastPage
        )
        setResult(200, intent)
        finish()
    }

    /**
     * Shows a plain message; OK also finishes the activity when the error came from the buy
     * dialog.
     */
    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {
        BFAlertDialogUtils.show(
            this@ViewerActivity,
            null,
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    if (isBuyDialogFragment) {
                        finish()
                    }
                    return super.onClickOk(dialog, which)
                }
            })
    }

    /**
     * Opens the episode or finishes, depending on BFBuyUtils' next state; other states do nothing.
     */
    private fun handleBuyError(
        error: com.sybenex.android.buff.core.model.Error?,
        state: BFBuyUtils.ErrorNextState,
        episodeIdx: Int
    ) {
        Log.d("ViewerActivity", "handleBuyError")
        when (state) {
            BFBuyUtils.ErrorNextState.OPEN_EPISODE -> showEpisode(seriesIdx, episodeIdx, 0, false)

            BFBuyUtils.ErrorNextState.CLOSE_ACTIVITY -> finish()
            else -> {
            }
        }
    }

    /**
     * Carries out the ErrorNextState chosen in buyErrorEvent. RELOAD and DEFAULT fall into the
     * empty branch and leave the viewer as it is.
     */
    private fun onBuyError(state: ErrorNextState, episodeIdx: Int) {
        Log.d("ViewerActivity", "onBuyError")
        when (state) {
            ErrorNextState.OPEN_EPISODE -> showEpisode(seriesIdx, episodeIdx, 0, false)

            ErrorNextState.CLOSE_ACTIVITY -> finish()
            else -> {
            }
        }
    }

    /**
     * The flag is set before navigation so the tab-bar GA log is skipped; this button sends its
     * own map and GA logs.
     */
    fun onBottomNextButton() {
        Log.d("ViewerActivity", "onBottomNextButton")
        isBottomNextButton = true
        onClickPrevNextButton(false)

        val viewerStateInfo = "${seriesIdx}_$currentEpisodeIdx"
        BFMapLog.sendMapLog(
            this,
            "다음화감상",
            "뷰어",
            viewerStateInfo
        )
        BFGAClickLog.sendGAClickViewerLog(
            this,
            "다음감상하기"
        )
    }

    /**
     * The fragments use this to show or hide both page-turn strips together.
     */
    override fun setHorizontalViewerLeftRightBtnVisible(visible: Boolean) {
        binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.viewerHorizontalViewerRightPageScrollButtonView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when enabled and the viewer pages horizontally
        val isOn = if (BFViewerSettings.isNovelViewer()) {
            EpubViewerPreference.getVolumePageStatus(this) == "true" && EpubViewerPreference.getOrientationMode(
                this
            ) == 2
        } else {
            ViewerPreference.getVolumePageStatus(this) == "true" &&
                    ViewerPreference.getScrollSystem(this) == 2 &&
                    BFViewerSettings.viewerType != BFViewerSettings.ViewerType.WEBTOON.ordinal
        }
        // When enabled, volume up turns back and volume down turns forward, and the key is
        // consumed. With the setting off, volume keys fall through to the final return.
        if (isOn) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                onPrevPage()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                onNextPage()
                return true
            }
        }

        // Back goes to onBackPressed, so the result intent is always set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }

        return false
    }

    /**
     * Opens the comment screen for the current episode; the launcher refreshes the contents when
     * it returns the comment result code.
     */
    fun goCommentActivity() {
        val intent = Intent(this@ViewerActivity, CommentActivity::class.java)
        intent.putExtra("useType", 1)
        intent.putExtra("boardIdx", currentEpisodeIdx)
        intent.putExtra("seriesIdx", seriesIdx)
        intent.putExtra("episodeIdx", currentEpisodeIdx)
        commentActivityResultLauncher.launch(intent)
    }

}
