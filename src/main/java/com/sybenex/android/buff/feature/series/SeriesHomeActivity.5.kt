package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SeriesHomeActivity : Hilt_SeriesHomeActivity(), SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {

    // Starts the collection of the series, buy and episode flows.
    private fun setObservers() {
        busObservers()
        buyObservers()
        errorObservers()

        // Each collect suspends its coroutine until its flow completes, so every flow gets its own
        // launch; two collects in one block would hold the second back until the first completed.
        // launchWhenStarted pauses collection while the activity is below STARTED, without
        // cancelling it.
        lifecycleScope.launchWhenStarted {
            // The second argument is the CoroutineScope of this launch, not the activity.
            seriesViewModel.appInfo.collect(appInfoCollector(this@SeriesHomeActivity, this))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.userInfo.collect(userInfoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.multipleOrderEpisode.collect(multipleOrderEpisodeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            seriesViewModel.updatePushDevice.collect(updatePushDeviceCollector(this@SeriesHomeActivity))
        }

        // A plain launch keeps collecting from creation until destruction, even while the activity
        // is stopped, so these results are still handled in the background.
        lifecycleScope.launch {
            seriesViewModel.setSeriesHomePin.collect(setSeriesHomePinCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.setSeriesHomeNotification.collect(setSeriesHomeNotificationCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getSeriesInfo.collect(getSeriesInfoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getTicketInfo.collect(getTicketInfoCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.episodesSuccess.collect(episodesSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.updateEpisodeDataSuccess.collect(updateEpisodeDataSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.episodeDataSuccess.collect(episodeDataSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.initContinueButtonEpisodeDataSuccess.collect(initContinueButtonEpisodeDataSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.ticketSubscribeSuccess.collect(ticketSubscribeSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.contentsSuccess.collect(contentsSuccessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemUpdateSeriesDb.collect(getReadItemUpdateSeriesDbCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemReadListFromInit.collect(getReadItemReadListFromInitCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launch {
            seriesViewModel.getReadItemReadListFromViewer.collect(getReadItemReadListFromViewerCollector(this@SeriesHomeActivity))
        }

        // Unlike the launch blocks above, these buy flows are collected only while the activity is
        // started.
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(openCoinChargingPageFlowCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(ticketSubscribeSuccessFlowCollector(this@SeriesHomeActivity))
        }
    }

}
