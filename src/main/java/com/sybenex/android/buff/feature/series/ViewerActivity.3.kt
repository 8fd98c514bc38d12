package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(), BaseFragment.OnViewerFragmentListener, OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {

    /**
     * Collects each of the buy view model's flows while the activity is started
     * and hands every emitted value to its collector.
     */
    private fun buyObservers() {
        // Each flow gets its own coroutine because collect suspends until its flow completes, so a
        // second collect in the same block would not start until the first flow ended.
        // launchWhenStarted pauses these coroutines while the activity is below STARTED, so no
        // collector runs while it is stopped, and lifecycleScope cancels them when the activity is
        // destroyed. Every call to this method launches another full set, so calling it twice
        // would hand each value to two collectors.
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(CheckBuyProcessCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(ShowLoadingCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(WaitFreeOrderPopupCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(RequestWaitFreeDataCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(OrderCoinCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(OrderTicketWaitFreeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(OrderTicketSubscribeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(CheckFunnelPurchaseUsed1stCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(UseStatusCoinCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(UseStatusMoaTicketCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(UseStatusBuyTicketCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(UseStatusRentalTicketCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(OpenEpisodeCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            // Unlike the other collectors, this one is passed as is and gets no reference to the
            // activity.
            buyViewModel.coinGoods.collect(CoinGoodsCollector)
        }


        lifecycleScope.launchWhenStarted {
            buyViewModel.notBillingCheckTimeFlow.collect(NotBillingCheckTimeCollector(this@ViewerActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(OnShowFirstPaymentPopupCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(ServiceCheckWaitFreeAppInfoCollector(this@ViewerActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(TicketSubscribeErrorCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect(OpenCoinChargingPageCollector(this@ViewerActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeSuccessFlow.collect(TicketSubscribeSuccessCollector(this@ViewerActivity))
        }
    }

}
