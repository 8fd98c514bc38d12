/*
 * Loads coin balance items and turns them into per-category totals, exposed as shared flows.
 * loadCoinBalance forwards use-case results to coinBalanceItem. The caller then passes the item
 * list to switchCoinBalance, which emits paid, event, bonus and overall totals. The flows keep no
 * replay, so only collectors already subscribed see each value.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFConst
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyCoinHistoryViewModel @Inject constructor(
    val getCoinBalanceUseCase: GetCoinBalanceUseCase
) : ViewModel() {

    private val _coinBalanceItem = MutableSharedFlow<BFResult<BFResponse<List<CoinBalanceItem>>>>()
    val coinBalanceItem = _coinBalanceItem.asSharedFlow()

    private val _paymentCoin = MutableSharedFlow<Int>()
    val paymentCoin = _paymentCoin.asSharedFlow()

    private val _eventCoin = MutableSharedFlow<Int>()
    val eventCoin = _eventCoin.asSharedFlow()

    private val _bonusCoin = MutableSharedFlow<Int>()
    val bonusCoin = _bonusCoin.asSharedFlow()

    private val _coinBalance = MutableSharedFlow<Int>()
    val coinBalance = _coinBalance.asSharedFlow()


    fun loadCoinBalance() {
        viewModelScope.launch {
            // Each result is re-emitted unchanged until the flow completes or viewModelScope is
            // cancelled, and calling again starts another parallel collection.
            getCoinBalanceUseCase(Unit).collect {
                _coinBalanceItem.emit(it)
            }
        }
    }

    fun switchCoinBalance(items: List<CoinBalanceItem>) {

        // PaymentCoin
        val paymentCoin = items.sumOf {
            when(it.currencyId) {
                // Paid balances from Android, iOS and web are added after toInt, so for example
                // paid items of 100 and 50 plus an event item of 30 give paymentCoin 150.
                BFConst.AOS_PAID_CURRENCY_ID -> it.balance.toInt()
                BFConst.iOS_PAID_CURRENCY_ID -> it.balance.toInt()
                BFConst.WEB_PAID_CURRENCY_ID -> it.balance.toInt()
                else -> 0
            }
        }
        // Emitting in a launched coroutine lets this non-suspending function return without
        // waiting on collectors.
        viewModelScope.launch {
            _paymentCoin.emit(paymentCoin)
        }

        // EventCoin
        val eventCoin = items.sumOf {
            when(it.currencyId) {
                BFConst.AOS_EVENT_CURRENCY_ID -> it.balance.toInt()
                BFConst.iOS_EVENT_CURRENCY_ID -> it.balance.toInt()
                BFConst.WEB_EVENT_CURRENCY_ID -> it.balance.toInt()
                else -> 0
            }
        }
        viewModelScope.launch {
            _eventCoin.emit(eventCoin)
        }

        // BonusCoin
        val bonusCoin = items.sumOf {
            when(it.currencyId) {
                BFConst.AOS_BONUS_CURRENCY_ID -> it.balance.toInt()
                BFConst.iOS_BONUS_CURRENCY_ID -> it.balance.toInt()
                BFConst.WEB_BONUS_CURRENCY_ID -> it.balance.toInt()
                else -> 0
            }
        }
        viewModelScope.launch {
            _bonusCoin.emit(bonusCoin)
        }

        // CoinBalance
        viewModelScope.launch {
            // The overall total comes from BFUtils.coinSum over the raw items, not from the three
            // sums above.
            _coinBalance.emit(BFUtils.coinSum(items))
        }
    }
}
