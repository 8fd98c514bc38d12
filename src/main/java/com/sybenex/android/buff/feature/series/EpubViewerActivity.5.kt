package com.sybenex.android.buff.feature.series

import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(), OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {

    private var isOpenImageViewer = false

    private var secretPopup: SecretPopup? = null

    private fun checkSecretPopup(popup: PopupData) {
        // Cleared before the popup opens, so these contents are no longer flagged as a
        // secret-payment target.
        epubViewerViewModel.contents?.run {
            this.secretPaymentTarget = false
        }
        BFBuyUtils.secretPopup(
            this,
            {
                buyViewModel.getInfoForBillingCheckFlow("프로모션", true)
            },
            {
                BFGAClickLog.sendGAClickSecretPaymentPopupLog(
                    this,
                    1
                )
                BFMapLog.sendSecretPaymentMapLog(this, 1)
                BFMapLog.sendMapLog(this, "경로", "코인충전", "프로모션")
                BFSchemeUtils.openCoinChargePage(this, true)
            },
            {
                buyViewModel.getCoinGoodsApiCall()
            },
            {
                // The last callback chains into the enter popup, so that popup follows once this
                // one finishes.
                checkEnterPopup(popup)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        Log.d("EpubViewerActivity", "onResume call")

        val isSecretPopup = intent.getBooleanExtra("isSecretPopup", false)

        // With no loaded contents the episode is fetched again, carrying the secret-popup flag
        // from the intent. Otherwise the cached contents are reapplied without UI setup.
        if (viewerContentsViewModel.contents == null) {
            epubViewerViewModel.availableUISetting = true
            showEpisode(
                seriesIdx = epubViewerViewModel.seriesIdx,
                episodeIdx = epubViewerViewModel.currentEpisodeIdx,
                type = 0,
                isInit = false,
                isSecretPaymentTarget = isSecretPopup
            )
        } else {
            epubViewerViewModel.availableUISetting = false
            epubViewerViewModel.contents?.let {
                setContents(it)
            }
        }

        // The BGM player resumes only if it was shown, matching the pause in onPause.
        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.resume()
        }

        if (epubViewerViewModel.isShowViewer) {
            // Missing contents send empty strings rather than skipping the log.
            BFGALog.sendGAHomeViewerLog(
                this,
                epubViewerViewModel.contents?.episode?.seriesType?.name ?: "",
                epubViewerViewModel.contents?.episode?.episodeTitle ?: "",
                epubViewerViewModel.seriesIdx.toString(),
                epubViewerViewModel.contents?.episode?.episodeTitle ?: "",
                epubViewerViewModel.currentEpisodeIdx.toString()
            )
            epubViewerViewModel.contents?.gaDimension?.let {
                BFGADimensionLog.sendEpisodeViewer(this, it)
            }
        }

        // Resume the pending purchase after returning from the coin charge page
        if (BFBuyUtils.isCoinChargeOpening && BFBuyUtils.coinChargeEpisodeIdx > -1) {
            val episodeIdx = BFBuyUtils.coinChargeEpisodeIdx
            buyViewModel.checkBuyProcess(epubViewerViewModel.seriesIdx, episodeIdx)
        }

        // An open settings panel keeps the toolbar hidden after resume.
        if (epubViewerViewModel.isSettingVisible) {
            hideToolbar()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d("EpubViewerActivity", "onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)

        val configuration = resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("EpubViewerActivity", "onConfigurationChanged.orientation.ORIENTATION_LANDSCAPE")
            epubViewerViewModel.landScape = true
        } else {
            Log.d("EpubViewerActivity", "onConfigurationChanged.orientation.ORIENTATION_PORTRAIT")
            epubViewerViewModel.landScape = false
        }

        // On rotation the current position is saved and the first-page jump is turned off, so the
        // redrawn episode reopens where the reader was.
        epubViewerViewModel.needToShowFirstPage = false
        epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        // Only horizontal-scroll mode reloads the episode on rotation; other modes keep the
        // current view.
        if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            epubViewerViewModel.availableUISetting = true
            showEpisode(
                seriesIdx = epubViewerViewModel.seriesIdx,
                episodeIdx = epubViewerViewModel.currentEpisodeIdx,
                type = 0,
                isInit = false
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        stopAutoScroll()

        if (epubViewerViewModel.isShownBGMPlayer) {
            BFBgmPlayer.pause()
        }
        // Drops the transition animation while the image viewer is open.
        if (isOpenImageViewer) {
            overridePendingTransition(0, 0)
        }
    }

    private fun errorObservers() {
        // Each flow gets its own coroutine because collect suspends, so one collector would block
        // the ones after it. launchWhenStarted pauses collection while the activity is below
        // STARTED.
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(bfApiErrorCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(apiErrorCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(networkErrorCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(logoutCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(notSupportedAppVersionCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(serviceCheckCollector())
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(billingCheckCollector())
        }
    }
}
