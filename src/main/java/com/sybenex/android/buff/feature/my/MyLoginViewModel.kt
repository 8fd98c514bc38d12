/*
 * Serves six data requests to a screen. Each public get method launches a coroutine in
 * viewModelScope that collects the matching use case's flow, invoked with Unit, and re-emits every
 * BFResult into a private MutableSharedFlow whose read-only view the screen collects. The flows
 * share no state and nothing orders the calls. Each call starts its own collection, which ends
 * when the use case flow completes or the ViewModel is cleared.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCoinInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMySeriesUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.core.model.CoinInfo
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyLoginViewModel @Inject constructor(
    private val getInfoAppUseCase: GetInfoAppUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getTicketSubscribeInfoUseCase: GetTicketSubscribeInfoUseCase,
    private val getCoinBalanceUseCase: GetCoinBalanceUseCase,
    private val getMySeriesUseCase: GetMySeriesUseCase,
    private val getCoinInfoUseCase: GetCoinInfoUseCase
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value. A result emitted while nobody collects is lost, not kept for a later subscriber,
     * and the other private flows here behave the same, so collectors must subscribe before
     * calling a method.
     */
    private val _appInfo = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val appInfo: SharedFlow<BFResult<BFResponse<Info>>> = _appInfo.asSharedFlow()

    fun getInfoApp() {
        // Calling this twice starts two collections running side by side, so subscribers can
        // receive results from both calls interleaved.
        viewModelScope.launch {
            getInfoAppUseCase.invoke(Unit).collect {
                _appInfo.emit(it)
            }
        }
    }

    /**
     * Kept apart from _appInfo so a collector of checkPayment never receives results requested
     * through getInfoApp, and the reverse.
     */
    private val _checkPayment = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val checkPayment: SharedFlow<BFResult<BFResponse<Info>>> = _checkPayment.asSharedFlow()

    // Same app info request as getInfoApp, delivered on its own flow
    fun checkPaymentAndHoldingCoin() {
        viewModelScope.launch {
            getInfoAppUseCase.invoke(Unit).collect {
                _checkPayment.emit(it)
            }
        }
    }

    private val _userInfo = MutableSharedFlow<BFResult<BFResponse<UserInfo>>>()
    val userInfo: SharedFlow<BFResult<BFResponse<UserInfo>>> = _userInfo.asSharedFlow()

    fun getUserInfo() {
        viewModelScope.launch {
            getUserInfoUseCase.invoke(Unit).collect {
                _userInfo.emit(it)
            }
        }
    }

    private val _ticketSubscribeInfo = MutableSharedFlow<BFResult<BFResponse<TicketSubscribe.Info>>>()
    val ticketSubscribeInfo: SharedFlow<BFResult<BFResponse<TicketSubscribe.Info>>> = _ticketSubscribeInfo.asSharedFlow()

    fun getTicketSubscribeInfo() {
        viewModelScope.launch {
            getTicketSubscribeInfoUseCase.invoke(Unit).collect {
                _ticketSubscribeInfo.emit(it)
            }
        }
    }

    private val _coinBalanceList = MutableSharedFlow<BFResult<BFResponse<List<CoinBalanceItem>>>>()
    val coinBalanceList: SharedFlow<BFResult<BFResponse<List<CoinBalanceItem>>>> = _coinBalanceList.asSharedFlow()

    fun getCoinBalance() {
        viewModelScope.launch {
            getCoinBalanceUseCase.invoke(Unit).collect {
                _coinBalanceList.emit(it)
            }
        }
    }

    private val _mySeries = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<MySeries>>>>()
    val mySeries: SharedFlow<Pair<Boolean, BFResult<BFResponse<MySeries>>>> = _mySeries.asSharedFlow()

    /**
     * The flag plays no part in the request. It is echoed back as the first value of every emitted
     * pair, so the collector can tell which kind of call produced a result: getMySeries(true)
     * yields Pair(true, result) for each result the use case emits.
     */
    fun getMySeries(isOnlyRefreshPin: Boolean = false) {
        viewModelScope.launch {
            getMySeriesUseCase.invoke(Unit).collect {
                _mySeries.emit(Pair(isOnlyRefreshPin, it))
            }
        }
    }

    private val _coinInfo = MutableSharedFlow<BFResult<BFResponse<CoinInfo>>>()
    val coinInfo: SharedFlow<BFResult<BFResponse<CoinInfo>>> = _coinInfo.asSharedFlow()

    /**
     * As with the other getters, one call can emit more than once if the use case flow emits
     * several values.
     */
    fun getCoinInfo() {
        viewModelScope.launch {
            getCoinInfoUseCase.invoke(Unit).collect {
                _coinInfo.emit(it)
            }
        }
    }
}
