package com.sybenex.android.buff.feature.series

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpubViewerActivity : BaseViewerActivity<EpubContent>(), OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    private fun setLiveDataContentsLayoutReady() {
        getEpubViewerViewModel().isContentsLayoutReady.observe(this) {
            // LiveData observers are also active while only STARTED, so a value delivered before
            // the activity resumes does not hide the loading indicator.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                Log.d("EpubViewerActivity", "setLiveDataContentsLayoutReady: Lifecycle.State.RESUMED")
                hideLoading()
            }
        }
    }
    internal fun errorHideLoading(bfResult: BFResult<*>) {
        // Both branches report the error; only the listed result types also hide the loading
        // indicator first, so any other result leaves it showing.
        when (bfResult) {
            is BFResult.BFApiError, is BFResult.ApiError, is BFResult.NetworkError, is BFResult.Logout, is BFResult.NotSupportedAppViersion -> {
                hideLoading()
                getBaseViewModel().apiResultError(bfResult)
            }
            else -> getBaseViewModel().apiResultError(bfResult)
        }
    }
    private fun stateFlowSetting() {
        Log.d("EpubViewerActivity", "stateFlowSetting: ")
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends the collector below RESUMED, and flowWithLifecycle
            // cancels the upstream collection there and restarts it on the next resume.
            getSettingViewModel().settingState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(SettingStateCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenResumed {
            getSettingViewModel().uiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(UiStateCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launchWhenResumed {
            getSettingViewModel().isVisible.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(VisibleCollector(this@EpubViewerActivity))
        }
    }
    private fun setEpubViewerViewModelObservers() {
        // These collectors only pause while stopped, so they keep collecting while the activity is
        // started but not resumed.
        lifecycleScope.launchWhenStarted {
            getEpubViewerViewModel().updatePushDevice.collect(UpdatePushDeviceCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            getEpubViewerViewModel().seriesPin.collect(SeriesPinCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            getEpubViewerViewModel().seriesRatingScore.collect(SeriesRatingScoreCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            getEpubViewerViewModel().seriesLike.collect(SeriesLikeCollector(this@EpubViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            getEpubViewerViewModel().bannerData.collect(BannerDataCollector(this@EpubViewerActivity))
        }
    }
    private fun setIsLandScapeStatus(isLandScape: Boolean) {
        //테블릿일경우에는 항상 가로로 처리.
        if (BFUtils.isTablet(this)) {
            getSettingViewModel().isLandScapeStatus(true)
        } else {
            getSettingViewModel().isLandScapeStatus(isLandScape)
        }
    }
}
