package com.sybenex.android.buff.feature.series

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpubViewerActivity : BFWebToonBaseViewerActivity(), BaseFragment.Callbacks, OnLoginAndLogoutObserver {
    /**
     * Scoped to the activity, so the same instance survives configuration changes.
     */
    val viewerContentsViewModel by viewModels<ViewerContentsViewModel>()
    val epubViewerViewModel by viewModels<EpubViewerViewModel>()

    // Each shared flow of the contents view model is collected in its own coroutine.
    private fun setViewerContentsViewModelObservers() {
        // These collectors run from launch until the activity is destroyed, even while it is
        // stopped. Calling this method again adds a second collector to every flow.
        lifecycleScope.launch {
            viewerContentsViewModel.contentsInfo.collect(
                ContentsInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.ticketInfo.collect(
                TicketInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.localEpisodeInfo.collect(
                LocalEpisodeInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.episodeData.collect(
                EpisodeDataCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfo.collect(
                CurationViewerInfoCollector(this@EpubViewerActivity))
        }

        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfoAdapter.collect(
                CurationViewerInfoAdapterCollector(this@EpubViewerActivity))
        }
    }

    private fun setLiveDataEpubHideToolbar() {
        // The block starts only once the activity is resumed. flowWithLifecycle cancels collection
        // when the activity leaves RESUMED and restarts it on the next resume, so the collector
        // never runs while the activity is paused.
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
        // Collected under the same resumed-only rule as hideToolBar, so show and hide are
        // delivered under the same conditions.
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
                    EpubShowHorizontalLeftRightButtonCollector(this@EpubViewerActivity)
                )
        }
    }

}
