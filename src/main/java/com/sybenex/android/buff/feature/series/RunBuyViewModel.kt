/*
 * Checks whether one episode can be bought by chaining series, episode, ticket and coin-balance
 * requests, and storing each result into the shared buyInfo. Each step starts the next one in a
 * new viewModelScope coroutine only on success, so checkBuyProcess must start the chain. Results
 * and errors go out only through shared flows that the screen collects. Non-success results in the
 * chain and in getInfoForBillingCheck go to apiResultError. getInfoForBillingCheck is also public,
 * so callers can fetch billing info directly.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeParameter
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.BuyInfo
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.NotBillingCheck
import com.sybenex.android.buff.feature.common.BuyViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RunBuyViewModel @Inject constructor(
    val getTicketInfoUseCase: GetTicketInfoUseCase,
    val getSeriesInfoUseCase: GetSeriesInfoUseCase,
    val getEpisodeInfoUseCase: GetEpisodeInfoUseCase,
    val getCoinBalanceUseCase: GetCoinBalanceUseCase,
    val getInfoAppUseCase: GetInfoAppUseCase,
) : ViewModel() {

    /**
     * One instance is filled in step by step and emitted by reference through checkBuyProcess, so
     * later runs write into the same object a collector already holds.
     */
    val buyInfo = BuyInfo()

    /**
     * These flows have no replay or buffer, so an emit suspends until every current collector
     * takes the value, and a value emitted with no collector is lost.
     */
    private val _ticketSubscribeError = MutableSharedFlow<List<String?>>()
    val ticketSubscribeError: SharedFlow<List<String?>> = _ticketSubscribeError.asSharedFlow()

    private val _bfApiError = MutableSharedFlow<List<String?>>()
    val bfApiError: SharedFlow<List<String?>> = _bfApiError.asSharedFlow()

    private val _apiError = MutableSharedFlow<String>()
    val apiError: SharedFlow<String> = _apiError.asSharedFlow()

    /**
     * Set to true when checkBuyProcess or getInfoForBillingCheck starts, and set to false on
     * errors and on most branches that end a step.
     */
    private val _showLoading = MutableSharedFlow<Boolean>()
    val showLoading: SharedFlow<Boolean> = _showLoading.asSharedFlow()

    private val _checkBuyProcess = MutableSharedFlow<BuyInfo>()
    val checkBuyProcess: SharedFlow<BuyInfo> = _checkBuyProcess.asSharedFlow()

    private val _billingCheck = MutableSharedFlow<BillingCheck>()
    val billingCheck: SharedFlow<BillingCheck> = _billingCheck.asSharedFlow()

    private val _waitFreeOrderPopup = MutableSharedFlow<String>()
    val waitFreeOrderPopup: SharedFlow<String> = _waitFreeOrderPopup.asSharedFlow()

    private val _notBillingCheckTime = MutableSharedFlow<NotBillingCheck>()
    val notBillingCheckTime: SharedFlow<NotBillingCheck>  = _notBillingCheckTime.asSharedFlow()

    private val _networkError = MutableSharedFlow<Unit>()
    val networkError: SharedFlow<Unit> = _networkError.asSharedFlow()

    private val _logout = MutableSharedFlow<Unit>()
    val logout: SharedFlow<Unit> = _logout.asSharedFlow()

    private val _notSupportedAppVersion = MutableSharedFlow<Unit>()
    val notSupportedAppVersion: SharedFlow<Unit> = _notSupportedAppVersion.asSharedFlow()

    private val _serviceCheck = MutableSharedFlow<Unit>()
    val serviceCheck: SharedFlow<Unit> = _serviceCheck.asSharedFlow()

    /**
     * Entry point of the chain: series, then episode, then ticket info if needed, then coin
     * balance, then buyInfo goes out on checkBuyProcess.
     */
    fun checkBuyProcess(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            _showLoading.emit(true)
            getSeriesInfoUseCase(seriesIdx).collect{ result ->
                if (result is BFResult.Success) {
                    val series = result.data.result?.series
                    // The ticket request is skipped when saleType code is 0 or saleStatus code is
                    // 2. A null series makes both tests false, so the ticket request is still
                    // made.
                    val isCallTicketInfo = !(series?.saleType?.code == 0 || series?.saleStatus?.code == 2)
                    buyInfo.series = series
                    // This runs in its own coroutine, so the collect does not wait for it, and
                    // each Success from the series flow starts another chain.
                    getEpisodeInfo(seriesIdx, episodeIdx, isCallTicketInfo)
                } else {
                    apiResultError(result)
                }
            }

        }
    }

    private fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int, isCallTicketInfo: Boolean) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx, episodeIdx)).collect { result ->
                if (result is BFResult.Success) {
                    buyInfo.episodeData = result.data.result
                    // An already-bought episode goes out through bfApiError as the list of
                    // "1200008" and an empty message. This has the same code-and-message shape
                    // that apiResultError builds, and the chain stops here.
                    if (checkAlreadyBuy(buyInfo.episodeData)) {
                        _bfApiError.emit(listOf("1200008", ""))
                    } else {
                        getTicketInfo(seriesIdx, isCallTicketInfo)
                    }
                } else {
                    apiResultError(result)
                }
            }
        }
    }

    private fun getTicketInfo(seriesIdx: Int, isCallTicketInfo: Boolean) {
        viewModelScope.launch {
            // When false, buyInfo.ticketInfo is left as it was, and isWaitFreeTicketAvailable
            // reads that value later.
            if (isCallTicketInfo) {
                getTicketInfoUseCase(seriesIdx).collect { result ->
                    if (result is BFResult.Success) {
                        buyInfo.ticketInfo = result.data.result
                        getCoinBalance()
                    } else {
                        apiResultError(result)
                    }
                }
            } else {
                getCoinBalance()
            }
        }
    }

    private fun getCoinBalance() {
        viewModelScope.launch {
            getCoinBalanceUseCase(Unit).collect { result ->
                if (result is BFResult.Success) {
                    // A Success result carrying error code "100021" does not set the coin total.
                    // Instead it hides loading and fetches billing info as OPEN_EPISODE.
                    if (result.data.error.code == "100021") {
                        _showLoading.emit(false)
                        getInfoForBillingCheck(type = BuyViewModel.InfoProgressType.OPEN_EPISODE)
                    } else {
                        // Only this path emits buyInfo, which ends a normal run of the chain.
                        buyInfo.coin = BFUtils.coinSum(result.data.result)
                        _checkBuyProcess.emit(buyInfo)
                    }
                }else {
                    apiResultError(result)
                }
            }
        }
    }

    /**
     * Fetches app info, stores it with BFUtils.setInfo, and then picks one event from whether
     * billingCheck is present and from type. It defaults to the coin-charge case.
     */
    fun getInfoForBillingCheck(logParam: String = "",
                               isSecretPayment: Boolean = false,
                               type: BuyViewModel.InfoProgressType = BuyViewModel.InfoProgressType.OPEN_COIN_CHARGE) {
        Log.d("RunBuyViewModel", "getInfoForBillingCheck: isSecretPayment = ${isSecretPayment}")
        viewModelScope.launch {
            _showLoading.emit(true)
            getInfoAppUseCase(Unit).collect { result ->
                if (result is BFResult.Success) {
                    val info = result.data.result
                    if (info == null) {
                        _showLoading.emit(false)
                        _apiError.emit("")
                    } else {
                        info.run {
                            BFUtils.setInfo(this)
                            val billingCheck = info.billingCheck
                            // With no billingCheck, OPEN_COIN_CHARGE emits NotBillingCheck with
                            // logParam and isSecretPayment and leaves loading shown. Any other
                            // type hides loading and sends an empty apiError.
                            if (billingCheck == null) {
                                if (type == BuyViewModel.InfoProgressType.OPEN_COIN_CHARGE) {
                                    _notBillingCheckTime.emit(NotBillingCheck(logParam, isSecretPayment))
                                } else {
                                    _showLoading.emit(false)
                                    _apiError.emit("")
                                }
                            } else {
                                _showLoading.emit(false)
                                // The popup needs both OPEN_EPISODE and a usable wait-free ticket,
                                // and it gets endDt, or an empty string if that is null. For
                                // example, OPEN_COIN_CHARGE always emits billingCheck itself.
                                if (isWaitFreeTicketAvailable() && type == BuyViewModel.InfoProgressType.OPEN_EPISODE) {
                                    _waitFreeOrderPopup.emit(billingCheck.endDt ?: "")
                                } else {
                                    _billingCheck.emit(billingCheck)
                                }
                            }
                        }
                    }
                } else {
                    apiResultError(result)
                }
            }
        }
    }

    private fun isWaitFreeTicketAvailable(): Boolean {
        // True only when isWaitFree is exactly true and usableCount is not zero, where missing
        // ticket data counts as 0. For example, isWaitFree true with count 3 gives true, while
        // isWaitFree null gives false.
        return !(buyInfo.episodeData?.isWaitFree != true || (buyInfo.ticketInfo?.waitFree?.userTicket?.usableCount ?: 0) == 0)
    }

    /**
     * Every call in this class passes only result, so bfErrorType is null and a BFApiError goes to
     * bfApiError.
     */
    private fun apiResultError(result: BFResult<*>, bfErrorType: BuyViewModel.BFErrorType? = null) {
        Log.d("RunBuyViewModel", "apiResultError: result = ${result}")
        // These shared BFBuyUtils fields are reset at once, before the launched coroutine emits
        // anything, so the reset happens even if no collector is listening.
        BFBuyUtils.isCoinChargeOpening = false
        BFBuyUtils.coinChargeEpisodeIdx = -1
        viewModelScope.launch {
            _showLoading.emit(false)
            // ApiError sends its numeric code as a string, and SocketTimeoutError sends "-2".
            // NetworkError, Logout, NotSupportedAppViersion and ServiceCheck each send Unit on
            // their own flow. BillingCheck sends nothing.
            when (result) {
                is BFResult.BFApiError -> {
                    // The list is the code as a string followed by the message, and the message
                    // may be null.
                    val resultList: MutableList<String?> = mutableListOf(result.code.toString(), result.message)
                    if (bfErrorType == BuyViewModel.BFErrorType.TICKET_SUBSCRIBE) {
                        _ticketSubscribeError.emit(resultList)
                    } else {
                        _bfApiError.emit(resultList)
                    }
                }

                is BFResult.ApiError -> _apiError.emit(result.code.toString())
                is BFResult.BillingCheck -> {}
                is BFResult.NetworkError -> _networkError.emit(Unit)
                is BFResult.Logout -> _logout.emit(Unit)
                is BFResult.NotSupportedAppViersion -> _notSupportedAppVersion.emit(Unit)
                is BFResult.ServiceCheck -> _serviceCheck.emit(Unit)
                is BFResult.SocketTimeoutError -> _apiError.emit("-2")
                // Loading and Success are not errors; nothing is reported for them.
                else -> {}
            }
        }
    }

    private fun checkAlreadyBuy(episodeData: EpisodeData?): Boolean {
        // A missing episode or code becomes -1, which matches neither test, so null data counts as
        // not bought.
        val orderType = episodeData?.orderType?.code ?: -1
        val rentalStatus = episodeData?.rentalStatus?.code ?: -1
        // && binds tighter than ||, so this reads orderType 1, or orderType 2 with rentalStatus 1.
        // For example, orderType 2 with rentalStatus 0 gives false.
        return orderType == 1 || orderType == 2 && rentalStatus == 1
    }
}
