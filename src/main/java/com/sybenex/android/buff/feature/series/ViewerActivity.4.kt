package com.sybenex.android.buff.feature.series

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : BFBaseActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {

    // 뷰 바인딩
    lateinit var binding: ActivityViewerBinding

    private fun errorObservers() {
        // Each flow gets its own coroutine because collect suspends until its flow ends, so a
        // second collect in the same block would never start. launchWhenStarted pauses collection
        // while the activity is stopped.
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect(bfApiErrorCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect(apiErrorCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect(networkErrorCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect(logoutCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect(notSupportedAppVersionCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect(serviceCheckCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect(billingCheckCollector(this@ViewerActivity))
        }
    }

    private fun checkSecretPopup(response: Contents){
        BFBuyUtils.secretPopup(
            this@ViewerActivity,
            {
                buyViewModel.getInfoForBillingCheckFlow("프로모션", true)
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
            // The trailing lambda is the last callback of secretPopup and passes the same response
            // on to checkEnterPopup.
            checkEnterPopup(response)
        }
    }

    fun showTicketIssuanceCompleted(ticket: TicketSubscribe) {
        BFBuyUtils.showTicketIssuanceCompletedPopup(this@ViewerActivity, ticket, object :
            BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
            override fun onClickOk() {
                // Confirming the popup reruns the buy check for the series and for
                // prevOrNextEpisodeIdx.
                buyViewModel.checkBuyProcess(viewerViewModel.seriesIdx, viewerViewModel.prevOrNextEpisodeIdx)
            }
        })
    }

    fun showLoading() {
        binding.viewerLoadingLottieView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.viewerLoadingLottieView.visibility = View.GONE
    }

    fun checkBuyError(code: Int, seriesIdx: Int, episodeIdx: Int) {
        // Codes 1200001 through 1200014 all go to buyErrorEvent, and any code not listed here is
        // dropped without action.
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
                // Only the episode index is passed on here, while seriesIdx is used only by the
                // wait-free request below.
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
}
