package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(), BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    private var seriesIdx = 0

    // Wires the viewer view model's LiveData and flows to the activity's handlers.
    private fun setLiveDataViewerViewModel() {
        // Inside with and the coroutine lambdas, this is not the activity, so each handler is
        // given this@ViewerActivity explicitly.
        with(viewerViewModel) {
            getContentsComplete.observe(this@ViewerActivity) {
                it.getContentIfNotHandled()?.let {
                    // Uses seriesIdx as it stands when the event arrives; it is still 0 if not yet
                    // set.
                    viewerContentsViewModel.getCurationViewer(seriesIdx)
                }

            }

            // launchWhenStarted suspends these collectors while the activity is below STARTED, so
            // pin, rating, like and banner updates are handled only while it is visible.
            lifecycleScope.launchWhenStarted {
                updatePushDevice.collect(UpdatePushDeviceCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesPin.collect(SeriesPinCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesRatingScore.collect(SeriesRatingScoreCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                seriesLike.collect(SeriesLikeCollector(this@ViewerActivity))
            }

            lifecycleScope.launchWhenStarted {
                bannerData.collect(BannerDataCollector(this@ViewerActivity))
            }

            // These use plain launch, so they keep collecting from here until the activity is
            // destroyed, even while it is stopped.
            lifecycleScope.launch {
                updateComment.collect(UpdateCommentCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                openEpubViewer.collect(OpenEpubViewerCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                reloadContents.collect(ReloadContentsCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                setContentsData.collect(SetContentsDataCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                contentsInfo.collect(ContentsInfoCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                localEpisodeInfo.collect(LocalEpisodeInfoCollector(this@ViewerActivity))
            }

            lifecycleScope.launch {
                showEpisode.collect(ShowEpisodeCollector(this@ViewerActivity))
            }
        }
    }
}
