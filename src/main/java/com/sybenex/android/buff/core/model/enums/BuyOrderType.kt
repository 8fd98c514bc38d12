package com.sybenex.android.buff.core.model.enums

//구매수단: Coin(jjcoin), TicketWaitFree(대기권), TicketSubscribe(정액권), TicketSuperSubscribe(슈퍼정액권)
enum class BuyOrderType {
    /**
     * Coin pays with currency, while the three Ticket entries spend a ticket kind instead.
     */
    Coin,
    TicketWaitFree,
    TicketSubscribe,
    TicketSuperSubscribe
}
