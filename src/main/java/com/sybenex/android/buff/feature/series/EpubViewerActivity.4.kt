package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(),
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {
    companion object {
        /**
         * Result code that tells this screen, when the comment screen returns, to reload the
         * current episode's contents.
         */
        const val RESULT_CODE_COMMENT = 100
    }

    /**
     * Activity-scoped view models, created lazily on first access and kept across configuration
     * changes.
     */
    private val epubViewerViewModel: EpubViewerViewModel by viewModels()
    private val viewerContentsViewModel: ViewerContentsViewModel by viewModels()
    private val buyViewModel: BuyViewModel by viewModels()

    /**
     * Assigned only in setupCommentActivityResultLauncher; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>

    private fun setupCommentActivityResultLauncher() {
        // Registration must happen before the activity reaches STARTED, or the AndroidX result API
        // throws IllegalStateException, so this setup belongs in early creation.
        commentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.d("EpubViewerActivity", "commentActivityResultLauncher = ${result.resultCode}")
                // Only RESULT_CODE_COMMENT refreshes the contents; every other result code,
                // including cancel, is ignored.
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


    /**
     * Each call launches new collectors, so calling it twice would handle every emission twice.
     */
    private fun setObservers() {
        buyObservers()
        errorObservers()
    }

    private fun buyObservers() {
        // Each flow gets its own coroutine because collect suspends until its flow completes, so
        // one shared block would stop at the first collector. launchWhenStarted pauses collection
        // below STARTED rather than cancelling it.
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(::buyObservers1Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(::buyObservers2Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(::buyObservers3Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(::buyObservers4Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(::buyObservers5Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(::buyObservers6Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(::buyObservers7Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(::buyObservers8Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(::buyObservers9Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(::buyObservers10Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(::buyObservers11Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(::buyObservers12Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(::buyObservers13Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.coinGoods.collect(::buyObservers14Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(::buyObservers15Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(::buyObservers16Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(::buyObservers17Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(::buyObservers18Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(::buyObservers19Collector)
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(::buyObservers20Collector)
        }
    }

}
