package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SeriesHomeActivity : Hilt_SeriesHomeActivity(), SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {
    // 이용권, 선금결제, 대여권
    private fun buyObservers() {
        // Each collect suspends until its flow completes, so every flow gets its own coroutine.
        // Two collects in one block would leave the second waiting on the first. launchWhenStarted
        // pauses these while the activity is below STARTED, so events arriving in the background
        // are handled only after it returns to the foreground. All are cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            buyViewModel.checkBuyProcessFlow.collect(CheckBuyProcessCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect(ShowLoadingCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.waitFreeOrderPopupFlow.collect(WaitFreeOrderPopupCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.requestWaitFreeData.collect(RequestWaitFreeDataCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.orderCoin.collect(OrderCoinCollector(this@SeriesHomeActivity))
        }
        //대여권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketWaitFree.collect(OrderTicketWaitFreeCollector(this@SeriesHomeActivity))
        }

        //이용권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.orderTicketSubscribe.collect(OrderTicketSubscribeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.checkFunnelPurchaseUsed1st.collect(CheckFunnelPurchaseUsed1stCollector(this@SeriesHomeActivity))
        }

        // 대여 코인 주문 (1차 결제가 사용)
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusCoin.collect(UseStatusCoinCollector(this@SeriesHomeActivity))
        }

        // 작품 대여권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusMoaTicket.collect(UseStatusMoaTicketCollector(this@SeriesHomeActivity))
        }
        // 작품 구입권 주문
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusBuyTicket.collect(UseStatusBuyTicketCollector(this@SeriesHomeActivity))
        }

        // 대여권 주문(1차 결제가 사용)
        lifecycleScope.launchWhenStarted {
            buyViewModel.useStatusRentalTicket.collect(UseStatusRentalTicketCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.openEpisode.collect(OpenEpisodeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            // CoinGoodsCollector is passed as it stands, with no activity reference, unlike the
            // other collectors.
            buyViewModel.coinGoods.collect(CoinGoodsCollector)
        }

        // 확인 실패한 결제 건에 대한 popup
        lifecycleScope.launchWhenStarted {
            // This popup only appears while the activity is started, because of launchWhenStarted.
            buyViewModel.notBillingCheckTimeFlow.collect(NotBillingCheckTimeCollector(this@SeriesHomeActivity))
        }

        lifecycleScope.launchWhenStarted {
            buyViewModel.onShowFirstPaymentPopup.collect(OnShowFirstPaymentPopupCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckWaitFreeAppInfo.collect(ServiceCheckWaitFreeAppInfoCollector(this@SeriesHomeActivity))
        }
        lifecycleScope.launchWhenStarted {
            buyViewModel.ticketSubscribeErrorFlow.collect(TicketSubscribeErrorCollector(this@SeriesHomeActivity))
        }
    }

}
