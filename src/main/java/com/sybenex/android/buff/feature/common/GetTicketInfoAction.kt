/*
 * Either streams ticket info for the series into a TicketInfoCollector or, when ticket info is not
 * requested, refreshes the coin balance instead.
 */
package com.sybenex.android.buff.feature.common

class GetTicketInfoAction(
    private val isCallTicketInfo: Boolean,
    private val model: BuyViewModel,
    private val seriesIdx: Int
) {
    suspend operator fun invoke() {
        if (isCallTicketInfo) {
            model.getTicketInfoUseCase.invoke(seriesIdx).collect(TicketInfoCollector(model))
        } else {
            model.getCoinBalance()
        }
    }
}
