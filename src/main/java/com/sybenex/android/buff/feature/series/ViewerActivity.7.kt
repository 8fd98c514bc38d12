package com.sybenex.android.buff.feature.series

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Viewer screen that pushes contents, ticket, episode and curation data from its view models into
 * the viewer and download fragments.
 */
@AndroidEntryPoint
class ViewerActivity :
    Hilt_ViewerActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    private var ticketInfo: Ticket? = null

    private fun setLiveDataViewerContents() {
        lifecycleScope.launch {
            viewerContentsViewModel.contentsInfo.collect { value ->
                value?.let {
                    contentsInfo = it
                    onLoginEvent()
                    // Each contents change first clears the ticket on the fade fragments. The
                    // ticket collector below sets it again once a ticket for the new contents
                    // arrives.
                    launch {
                        supportFragmentManager.fragments.filter { f -> f != null }.forEach {
                            // Only fragments that are also in fragmentList receive updates. Other
                            // fragments in the manager are skipped.
                            if (it in fragmentList) {
                                when (it) {
                                    is ViewerFadeInFragment -> {
                                        (it as ViewerFadeInFragment).setTicketInfo(null)
                                        it.setContentsInfo(contentsInfo)
                                    }
                                    is ViewerFadeOutFragment -> {
                                        (it as ViewerFadeOutFragment).setTicketInfo(null)
                                        it.setContentsInfo(contentsInfo)
                                    }
                                    is DownloadFragment -> it.setContentsInfo(contentsInfo)
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewerContentsViewModel.ticketInfo.collect { result ->
                // Only a successful response carries a ticket
                if (result is BFResult.Success) {
                    // A success with null data leaves the previous ticketInfo and the fragments
                    // unchanged.
                    result.data.data?.let { ti ->
                        ticketInfo = ti
                        launch {
                            supportFragmentManager.fragments.filter { f -> f != null }.forEach {
                                if (it in fragmentList) {
                                    when (it) {
                                        is ViewerFadeInFragment -> {
                                            (it as ViewerFadeInFragment).setTicketInfo(ticketInfo)
                                            // Contents are sent again with the ticket so the
                                            // fragment holds both values together.
                                            it.setContentsInfo(contentsInfo)
                                        }
                                        is ViewerFadeOutFragment -> {
                                            (it as ViewerFadeOutFragment).setTicketInfo(ticketInfo)
                                            it.setContentsInfo(contentsInfo)
                                        }
                                        is DownloadFragment -> it.setContentsInfo(contentsInfo)
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewerContentsViewModel.episodeData.collect { result ->
                if (result is BFResult.Success) {
                    // Changes the current contentsInfo in place without notifying the fragments.
                    result.data.data?.let { d ->
                        contentsInfo.episodeList = d.episodeList
                        contentsInfo.currentEpisode = d.currentEpisode
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfo.collect {
                contentsInfo.curationElementData = it
            }
        }
        lifecycleScope.launch {
            viewerContentsViewModel.curationViewerInfoAdapter.collect { (onResult, result) ->
                // Hands the loaded curation data to the callback that requested it
                if (result is BFResult.Success) {
                    // The callback runs only for a success with non-null data. Otherwise it is
                    // never invoked.
                    result.data.data?.let(onResult)
                }
            }
        }
        viewerContentsViewModel.showLoading.observe(this) {
            showLoading()
        }
        viewerContentsViewModel.hideLoading.observe(this) {
            hideLoading()
        }
    }

    private fun stateFlowSetting() {
        // Collection runs only while the activity is resumed. getContentIfNotHandled makes sure
        // each setting event is applied once, even if it is delivered again after a resume.
        lifecycleScope.launchWhenResumed {
            settingViewModel.settingState.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let { setting ->
                        applyViewerSetting(setting)
                    }
                }
        }
        lifecycleScope.launchWhenResumed {
            settingViewModel.uiState.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let { setting ->
                        applyViewerUi(setting)
                    }
                }
        }
        lifecycleScope.launchWhenResumed {
            settingViewModel.isVisible.flowWithLifecycle(this@ViewerActivity.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let { visible ->
                        setSettingVisible(visible)
                    }
                }
        }
    }
}
