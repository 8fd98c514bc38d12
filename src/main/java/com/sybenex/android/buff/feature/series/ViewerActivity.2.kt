package com.sybenex.android.buff.feature.series

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Full-screen episode viewer. It loads the series and episode named in the launch intent and saves
 * a resume point for the current episode when the app goes to the background or is destroyed.
 */
@AndroidEntryPoint
class ViewerActivity: Hilt_ViewerActivity(), BaseFragment.OnViewerFragmentListener, OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    internal lateinit var binding: ActivityViewerBinding
    internal lateinit var response: Contents
    internal var seriesIdx: Int = 0
    internal var currentEpisodeIdx: Int = 0
    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0
    private var percent = 0
    private var isLastPage = false
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null
    private var seriesTitle: String? = null
    private var currentEpisodeTitle: String? = null
    private lateinit var fragmentManager: FragmentManager
    private lateinit var bundle: Bundle
    private lateinit var viewerBroadcastReceiver: BroadcastReceiver
    internal lateinit var viewerScrollGuideRoundedLayout: ConstraintLayout
    internal lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var requestManager: RequestManager
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("ViewerActivity", "onCreate")
        super.onCreate(savedInstanceState)

        try {
            // Phones are reset to an unspecified orientation, while tablets keep whatever was
            // requested. A failure is only logged and does not stop setup.
            if (!BFUtils.isTablet(this)) this.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            Log.d("BFUtils", "setScreenOrientation error : $e")
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewer)

        // This path returns before the result launchers, receiver, observers and most lateinit
        // fields are set up. Only binding is initialised when the device is offline.
        if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            BFAlertDialogUtils.show(
                context = this,
                title = "네트워크 연결 실패",
                message = "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
                positiveBtnName = "확인",
                onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)
                        defaultDialog.setTitleMessageTextAlignmentCenter()
                    }

                    // Closes the viewer once the offline alert is acknowledged, because nothing
                    // else has been loaded.
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            return
        }

        val activity = this
        // registerForActivityResult must run before the activity reaches STARTED, so both
        // launchers are registered inside onCreate.
        val responseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                // A result with no data intent is ignored. A missing channel is passed on as an
                // empty string and a missing index as 0.
                if (intent != null) {
                    val isGetTicket =
                        intent.getBooleanExtra("getTicket", false)
                    val superTicketIdx =
                        intent.getIntExtra("superTicketIdx", 0)
                    BFIntent.startSuperTicketActivity(
                        activity,
                        channel = intent.getStringExtra("channel") ?: "",
                        isGetTicket = isGetTicket,
                        superTickIdx = superTicketIdx,
                        null,
                    )
                }
            }
        }
        setResultLauncher(responseLauncher)

        // The landscape flag is stored in the view model before any episode is requested.
        val screenOrientation = resources.configuration.orientation
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("ViewerActivity", "onCreate.orientation.ORIENTATION_LANDSCAPE")
            viewerViewModel.isDisplayLandscape = true
        } else {
            Log.d("ViewerActivity", "onCreate.orientation.ORIENTATION_PORTRAIT")
            viewerViewModel.isDisplayLandscape = false
        }
        setIsLandScapeStatus(viewerViewModel.isDisplayLandscape)

        BFLoginAndLogoutObservable.registerObserver(this)

        // storagePosition is zeroed here. When the activity is recreated, the saved value read
        // further down replaces it.
        seriesIdx = 0
        currentEpisodeIdx = 0
        nextEpisodeIdx = 0
        prevEpisodeIdx = 0
        viewerViewModel.storagePosition = 0
        percent = 0
        isLastPage = false
        next = null
        prev = null

        viewerViewModel.setStartTime(this)

        // 스크린 캡처 불가능하게 설정하기
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        viewerScrollGuideRoundedLayout =
            findViewById(R.id.viewer_scroll_guide_rounded_layout)
        lottieAnimationView =
            findViewById(R.id.viewer_scroll_guide_lottie_animation_view)

        requestManager = Glide.with(this)
        viewerViewModel.setRequestManager(requestManager)

        // Missing extras fall back to 0 for both indexes.
        seriesIdx = intent.getIntExtra("seriesIdx", 0)
        currentEpisodeIdx = intent.getIntExtra("episodeIdx", 0)
        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        viewerViewModel.setSeriesIdx(seriesIdx)

        viewerBottomToolbarViewModel.setSeriesIdx(seriesIdx)
        viewerBottomToolbarViewModel.setCurrentEpisodeIdx(currentEpisodeIdx)

        val findBundle = intent.getBundleExtra("bundle")
        if (findBundle != null) {
            // If the bundle or its parcel is absent, response stays uninitialised, and reading it
            // would throw UninitializedPropertyAccessException.
            findBundle.getParcelable<Contents>("contents")?.let {
                response = it
                viewerBottomToolbarViewModel.setEpisodeContents(response)
            }
        }

        setSupportActionBar(binding.viewerTopAppbarToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setOnClick()

        fragmentManager = supportFragmentManager
        bundle = Bundle()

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
                        // Clears the saved resume point when the app returns to the foreground. A
                        // null or empty entry needs no write.
                        if (episodeFollowUpData != null && episodeFollowUpData.isNotEmpty()) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = null,
                                seriesIdx = null,
                                episodeTitle = null,
                                episodeIdx = null,
                                episodeCover = null
                            )
                        }
                    }
                    context.getString(R.string.buff_app_background) -> {
                        viewerViewModel.setRotateOrBackground(true)
                        // 여기서 로컬 저장소에 저장해야 함
                        if (!isLastPage) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = seriesTitle,
                                seriesIdx = seriesIdx.toString(),
                                episodeTitle = currentEpisodeTitle,
                                episodeIdx = currentEpisodeIdx.toString(),
                                episodeCover = viewerViewModel.getIMAGE()
                            )
                        }
                    }
                    // Saves the same data as the background branch, so a resume point survives the
                    // app being destroyed.
                    getString(R.string.buff_app_destroy) -> {
                        viewerViewModel.setRotateOrBackground(true)
                        if (!isLastPage) {
                            UserPreference.setEpisodeFollowUpData(
                                context = this@ViewerActivity,
                                seriesTitle = seriesTitle,
                                seriesIdx = seriesIdx.toString(),
                                episodeTitle = currentEpisodeTitle,
                                episodeIdx = currentEpisodeIdx.toString(),
                                episodeCover = viewerViewModel.getIMAGE()
                            )
                        }
                    }
                }
            }
        }

        val appStatusIntentFilter = IntentFilter()
        appStatusIntentFilter.addAction(getString(R.string.buff_app_foreground))
        appStatusIntentFilter.addAction(getString(R.string.buff_app_background))
        appStatusIntentFilter.addAction(getString(R.string.buff_app_destroy))
        // 앱 라이프 사이클 broadcastReceiver 등록
        registerReceiver(viewerBroadcastReceiver, appStatusIntentFilter)

        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton.collect(
                ClickedPrevNextCollector(this@ViewerActivity)
            )
        }

        BFUtils.setBrightness(this)

        setLiveDataViewerViewModel()

        setLiveDataViewerContents()

        stateFlowSetting()

        setObservers()

        commentActivityResultLauncher()

        // On recreation the saved episode index replaces the one from the intent. seriesIdx still
        // comes from the intent.
        if (savedInstanceState != null) {
            Log.d("ViewerActivity", "onCreate : savedInstanceState = $savedInstanceState")
            currentEpisodeIdx = savedInstanceState.getInt("episodeIdx")
            viewerViewModel.storagePosition = savedInstanceState.getInt("storagePosition")
            viewerViewModel.setSettingVisible(savedInstanceState.getBoolean("isSettingVisible"))

            // A saved position of -1 means no usable position was kept, so the stored position is
            // looked up again before the episode is shown. Any other value shows the episode
            // directly.
            if (viewerViewModel.storagePosition == -1) {
                viewerViewModel.getLocalStoragePositionAndShowEpisode(
                    seriesIdx = seriesIdx,
                    currentEpisodeIdx = currentEpisodeIdx,
                    cTransactionId = 0,
                    isRefreshMainScreen = false
                )
            } else {
                Log.d(
                    "ViewerActivity",
                    "onCreate: storagePosition = ${viewerViewModel.storagePosition}"
                )
                showEpisode(
                    seriesIdx = seriesIdx,
                    episodeIdx = currentEpisodeIdx,
                    cTransactionId = 0,
                    isSetOnCreate = false
                )
            }

            // Flags this load as a recreation rather than a fresh open.
            viewerViewModel.setRotateOrBackground(true)
        } else {
            // A first open also refreshes the main screen and passes on the secret-popup flag from
            // the intent.
            viewerViewModel.getLocalStoragePositionAndShowEpisode(
                seriesIdx = seriesIdx,
                currentEpisodeIdx = currentEpisodeIdx,
                cTransactionId = 0,
                isRefreshMainScreen = true,
                isSecretPopup = isSecretPopup
            )
        }
    }

    private fun commentActivityResultLauncher() {
        commentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.d("ViewerActivity", "commentActivityResultLauncher = ${result.resultCode}")
            // Only result code 100 from the comment screen triggers a reload of the current
            // episode's contents. Other codes are only logged.
            if (result.resultCode == 100) {
                viewerViewModel.getContents(seriesIdx, currentEpisodeIdx, 1)
            }
        }
    }

    private fun setObservers() {
        buyObservers()
        errorObservers()
    }
}
