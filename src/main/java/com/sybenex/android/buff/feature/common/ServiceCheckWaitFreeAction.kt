package com.sybenex.android.buff.feature.common

import android.content.Context
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.Flow

/**
 * 에피소드를 바로 열 수 있으면 [BuyViewModel._openEpisode]로 보내고,
 * 그렇지 않으면 대기무료권 보유 수량을 에피소드에 반영한 뒤
 * 앱 정보를 조회해 [ServiceCheckWaitFreeCollector]에 넘긴다.
 */
internal class ServiceCheckWaitFreeAction(
    private val context: Context,
    private val episode: EpisodeData,
    private val viewModel: BuyViewModel,
    private val ticket: Ticket
) {
    suspend fun run() {
        // Loading is hidden on every path, including the early returns below.
        BFAlertDialogUtils.hideLoading(context)

        // 구매/대여 가격이 모두 없으면 바로 에피소드를 연다.
        if (episode.saleBuyCoin == null && episode.saleRentalCoin == null) {
            return viewModel._openEpisode.emit(Pair(episode.idx, false))
        }

        // 비로그인 시 로그인 팝업을 노출하고 종료한다.
        if (!BFUtils.checkLoginPopup(context)) return

        // 주문 코드가 1이거나, 주문 코드가 2이고 대여 상태 코드가 1이면 에피소드를 연다.
        when (episode.orderType?.code) {
            1 -> return viewModel._openEpisode.emit(Pair(episode.idx, false))
            2 -> {
                if (episode.rentalStatus?.code == 1) {
                    return viewModel._openEpisode.emit(Pair(episode.idx, false))
                }
            }
        }

        // Non-wait-free episodes always get 0; a missing user ticket also counts as 0.
        val waitFreeTicketCount = if (episode.isWaitFree == true) {
            ticket.waitFree.userTicket?.usableCount ?: 0
        } else {
            0
        }
        // This changes the passed episode, so the collector below sees the updated count.
        episode.waitFreeTicketCount = waitFreeTicketCount

        val flow: Flow<BFResult<BFResponse<Info>>> = viewModel.getInfoAppUseCase(Unit)

        // Suspends until the info flow completes; each result is forwarded with the episode.
        flow.collect(ServiceCheckWaitFreeCollector(viewModel, episode))
    }
}
