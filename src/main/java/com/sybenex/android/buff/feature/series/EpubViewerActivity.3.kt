package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

private const val TAG = "EpubViewerActivity"

@AndroidEntryPoint
class EpubViewerActivity : BaseFragmentUtilActivity(),
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {

    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>

    lateinit var epubViewerScrollGuideRoundedLayout: ConstraintLayout
    lateinit var epubViewerActionLottieAnimationView: LottieAnimationView

    // binding
    lateinit var epubViewerBinding: ActivityEpubViewerBinding

    private lateinit var viewerBroadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")

        // The factory must be set before super.onCreate, because fragments restored from a saved
        // state are rebuilt inside that call using whatever factory is set then.
        supportFragmentManager.fragmentFactory = EpubViewerFragmentFactoryImpl(this)
        super.onCreate(savedInstanceState)

        try {
            // Phones may rotate freely, while tablets keep their current requested orientation. A
            // failure here is only logged, and the screen still opens.
            if (!BFUtils.isTablet(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: Exception) {
            Log.d("BFUtils", "setScreenOrientation error : $e")
        }

        // data binding
        epubViewerBinding = DataBindingUtil.setContentView(this, R.layout.activity_epub_viewer)
        epubViewerBinding.apply {
            this.epubViewModel = epubViewerViewModel // xml에 view model 전달
            this.lifecycleOwner = this@EpubViewerActivity
        }

        epubViewerScrollGuideRoundedLayout = epubViewerBinding.epubViewerScrollGuideRoundedLayout as ConstraintLayout
        epubViewerActionLottieAnimationView = epubViewerBinding.epubViewerActionLottieAnimationView

        epubViewerBinding.epubLoadingLayout.roundAll(BFLayoutUtils.dpToPx(this, 3f))
        epubViewerBinding.epubLottieLoding.roundAll(BFLayoutUtils.dpToPx(this, 3f))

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

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        finish()
                        return super.onClickOk(dialog, which)
                    }
                }
            )
            // This returns before the result launcher, the observers and the broadcast receiver
            // are set up. The dialog's only way out is finish().
            return
        }

        // The launcher must be registered before the activity is started. On RESULT_OK a missing
        // channel becomes "" and a missing superTicketIdx becomes 0.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                intent?.let { data ->
                    val isTicketPortal = data.getBooleanExtra("getTicket", false)
                    BFIntent.startSuperTicketActivity(this, data.getStringExtra("channel") ?: "", isTicketPortal, data.getIntExtra("superTicketIdx", 0), null)
                }
            }
        }

        BFLoginAndLogoutObservable.registerObserver(this)

        epubViewerViewModel.initContentsData()
        epubViewerViewModel.setStartTime(this)

        // FLAG_SECURE blocks screenshots and screen recording of the content. It also blanks the
        // task preview in recents.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        epubViewerViewModel.setSeriesIdx(intent.getIntExtra("seriesIdx", 0))
        epubViewerViewModel.setCurrentEpisodeIdx(intent.getIntExtra("episodeIdx", 0))
        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        // The other view models get the same series and episode indices from the intent.
        viewerContentsViewModel.setSeriesIdx(epubViewerViewModel.getSeriesIdx())
        viewerBottomToolbarViewModel.setSeriesIdx(epubViewerViewModel.getSeriesIdx())
        viewerBottomToolbarViewModel.setCurrentEpisodeIdx(epubViewerViewModel.getCurrentEpisodeIdx())

        // initPopupData is set only when both the bundle and its "contentsPopup" parcel are
        // present. Otherwise it is left untouched.
        intent.getBundleExtra("bundle")?.getParcelable<PopupData>("contentsPopup")?.let {
            epubViewerViewModel.initPopupData = it
            Log.d(TAG, "onCreate: epubViewerViewModel.initPopupData = ${epubViewerViewModel.initPopupData}")
        } ?: run {
            Log.d(TAG, "onCreate: epubViewerViewModel.initPopupData = null")
        }

        // Only the landscape flag differs between the branches. Any orientation that isn't
        // landscape, including undefined, counts as portrait.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.d(TAG, "onCreate.orientation.ORIENTATION_LANDSCAPE")
                epubViewerViewModel.setLandScape(true)
                showLoading()
            }
            else -> {
                Log.d(TAG, "onCreate.orientation.ORIENTATION_PORTRAIT")
                epubViewerViewModel.setLandScape(false)
                showLoading()
            }
        }

        epubViewerBinding.epubViewerToolbarPrevButton.setOnClickListener {
            onBackPressed()
        }

        epubViewerBinding.epubViewerToolbarShareImageButton.setOnClickListener {
            // The link has the form homeUrl/series/seriesIdx/episodeIdx. For example, series 12
            // and episode 34 give "<home>/series/12/34".
            val link = "${UserPreference.getHomeUrl(this)}/series/${epubViewerViewModel.getSeriesIdx()}/${epubViewerViewModel.getCurrentEpisodeIdx()}"
            BFUtils.showSharedPopup(this, link)
        }

        setIsLandScapeStatus(epubViewerViewModel.isLandScape)

        // 보기 설정 버튼
        epubViewerBinding.epubViewerToolbarSettingButton.setOnSingleClickListener(this) {
            // Opening the settings hides the toolbar and switches the button to its "on" icon
            // before the settings fragment is shown.
            epubViewerViewModel.clickedSettingButton(true)
            hideToolbar()
            setIsLandScapeStatus(epubViewerViewModel.isLandScape)
            epubViewerBinding.epubViewerToolbarSettingButton.setImageResource(R.drawable.ic_icon_titlebar_setting_on)
            BFViewerSettings.showViewerSettingFragment(this)
        }

        epubViewerBinding.epubViewerTopToolbar?.let {
            setSupportActionBar(it)
        }
        // The action bar is set from the toolbar only when the layout has one. Its title is hidden
        // in either case.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setAutoScrollButtons()

        // The back key is handled only on ACTION_UP, so one press triggers a single onBackPressed.
        // Returning false leaves the dialog's own key handling in place.
        loadingDialog = BFAlertDialogUtils.createLoading(this)?.apply {
            setOnKeyListener { di, i, event ->
                if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) this@EpubViewerActivity.onBackPressed()

                false
            }
        }

        // Foreground clears any pending follow-up data. Background and destroy save the current
        // series and episode for follow-up, unless the last page has been reached.
        viewerBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                context?.let {
                    if (intent != null) {
                        val action = intent.action
                        if (action == context.getString(R.string.buff_app_foreground)) {
                            val episodeFollowUpData = UserPreference.getEpisodeFollowUpData(this@EpubViewerActivity)
                            if (episodeFollowUpData?.isNotEmpty() == true) {
                                UserPreference.setEpisodeFollowUpData(this@EpubViewerActivity, null, null, null, null, null)
                            }
                        } else if (action == context.getString(R.string.buff_app_background)) {
                            if (!epubViewerViewModel.isLastPage) {
                                UserPreference.setEpisodeFollowUpData(
                                    this@EpubViewerActivity,
                                    epubViewerViewModel.getSeriesTitle(),
                                    epubViewerViewModel.getSeriesIdx().toString(),
                                    epubViewerViewModel.getCurrentEpisodeTitle(),
                                    epubViewerViewModel.getCurrentEpisodeIdx().toString(),
                                    epubViewerViewModel.getEPUB()
                                )
                            }
                        } else if (action == getString(R.string.buff_app_destroy)) {
                            if (!epubViewerViewModel.isLastPage) {
                                UserPreference.setEpisodeFollowUpData(
                                    this@EpubViewerActivity,
                                    epubViewerViewModel.getSeriesTitle(),
                                    epubViewerViewModel.getSeriesIdx().toString(),
                                    epubViewerViewModel.getCurrentEpisodeTitle(),
                                    epubViewerViewModel.getCurrentEpisodeIdx().toString(),
                                    epubViewerViewModel.getEPUB()
                                )
                            }
                        }
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(getString(R.string.buff_app_foreground))
        intentFilter.addAction(getString(R.string.buff_app_background))
        intentFilter.addAction(getString(R.string.buff_app_destroy))
        registerReceiver(viewerBroadcastReceiver, intentFilter)

        // This stores the enum's ordinal, so the value depends on the declaration order of
        // ViewerType.
        BFViewerSettings.setViewerType(BFViewerSettings.ViewerType.EPUB_NOVEL.ordinal)

        // This collects for the activity's lifetime. The flag is set only after loadPrevNextSeries
        // returns.
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton.collect {
                Log.d(TAG, "clickedLoadPrevNextButton.collect : $it")
                // 이전화/이후화 눌렀을 때
                loadPrevNextSeries(it)
                isClickedLoadPrevNextButton = true
            }
        }

        // This loads the stored view position for the intent's episode. Any saved instance state
        // below replaces it.
        epubViewerViewModel.getDBCurrentEpisodeViewPosition()
        Log.e(TAG, "onCreate: currentEpisodeIdx = ${epubViewerViewModel.getCurrentEpisodeIdx()} / currentEpisodeViewPosition = ${epubViewerViewModel.epubViewerCurrentContentsViewIndex}")

        // This runs after the intent extras and the stored position are read, so on recreation the
        // saved episode, series and view index replace both. The other view models were already
        // given the intent's values at that point.
        if (savedInstanceState != null) {
            Log.d(TAG, "onCreate : savedInstanceState = $savedInstanceState")
            epubViewerViewModel.setCurrentEpisodeIdx(savedInstanceState.getInt("episodeIdx"))
            epubViewerViewModel.setSeriesIdx(savedInstanceState.getInt("seriesIdx"))
            epubViewerViewModel.setEpubViewerCurrentContentsViewIndex(savedInstanceState.getInt("currentContentsViewIndex"))

            epubViewerViewModel.setSettingVisible(savedInstanceState.getBoolean("isSettingVisible"))

            // On recreation the viewer keeps the restored index instead of jumping to the first
            // page, and that index is written back as the stored position.
            epubViewerViewModel.setNeedToShowFirstPage(false)
            epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        }

        BFUtils.setBrightness(this)

        // The observers are registered last, once the indices, orientation and saved state are
        // settled.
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
        commentActivityResultLauncher()
    }

}
