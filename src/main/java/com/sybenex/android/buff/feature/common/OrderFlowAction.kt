/*
 * Places an episode order through the use case matching the purchase type, then announces the
 * purchase on the event bus. Coin orders and wait-free orders pass each response to their own
 * collector. Both subscribe variants wrap each response with an OrderCommonModel and emit the pair
 * to the view model's subscribe flow. Each collect suspends until its flow completes, so the event
 * is published only after ordering finishes, and any other type skips ordering but still
 * publishes.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.domain.usecase.PostOrderCoinParameter
import com.sybenex.android.buff.core.domain.usecase.PostOrderTicketParameter
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import com.sybenex.android.buff.eventbus.BuyEpisode
import com.sybenex.android.buff.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 구매 타입별 주문 API 를 호출한 뒤, 메인 스레드에서 BuyEpisode 이벤트를 발행한다.
internal class OrderFlowAction(
    private val viewModel: BuyViewModel,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val buyType: BuyOrderType,
    private val orderType: Int,
) {
    suspend operator fun invoke() {
        when (buyType) {
            // The coin request carries only orderType and episodeIdx, while the collector also
            // receives seriesIdx and buyType for its own handling.
            BuyOrderType.Coin -> viewModel.postOrderCoinUseCase(PostOrderCoinParameter(orderType, episodeIdx)).collect(
                OrderCoinCollector(viewModel, orderType, buyType, seriesIdx, episodeIdx),
            )

            /*
             * 모바일 무료 대여 로직
             */
            BuyOrderType.TicketWaitFree -> viewModel.postOrderMoamuUseCase(episodeIdx).collect(
                OrderTicketWaitFreeCollector(viewModel, orderType, buyType, seriesIdx, episodeIdx),
            )

            /*
             * 모바일 구독대여 로직
             */
            BuyOrderType.TicketSubscribe,
            BuyOrderType.TicketSuperSubscribe,
            -> {
                // TicketSubscribe passes 0 as the third request parameter and TicketSuperSubscribe
                // passes 1.
                val cost = if (buyType == BuyOrderType.TicketSubscribe) 0 else 1
                viewModel.postOrderTicketUseCase(
                    PostOrderTicketParameter(
                        orderType,
                        episodeIdx,
                        cost,
                    ),
                ).collect { response ->
                    viewModel._orderTicketSubscribe.emit(
                        Pair(
                            OrderCommonModel(
                                orderType,
                                buyType,
                                seriesIdx,
                                episodeIdx,
                            ),
                            response,
                        ),
                    )
                }
            }

            else -> {
                /* Do nothing */
            }
        }
        // The event is launched in a fresh Main-dispatcher scope that is not awaited, so invoke
        // can return before the event is published.
        CoroutineScope(Dispatchers.Main).launch { EventBus.publish(BuyEpisode(seriesIdx, orderType)) }
    }
}
