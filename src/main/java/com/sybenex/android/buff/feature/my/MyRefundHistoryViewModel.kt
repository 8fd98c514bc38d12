/*
 * Serves refund history, member info and ad reward counts to the My screen. Each request method
 * starts a coroutine in viewModelScope that collects a use case flow and re-emits every result
 * into a shared flow. These flows have no replay and no extra buffer. An emit made while nobody
 * collects is dropped, and with collectors it suspends until they take it, so the UI must
 * subscribe before calling getRefundHistory or getUserInfo(position). getAdInfo stores its results
 * in UserPreference instead of a flow, and the refund item list is mutable state held here and
 * overwritten by setTotalItems.
 */
package com.sybenex.android.buff.feature.my

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetRefundHistoryUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoParameter
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Response

@HiltViewModel
class MyRefundHistoryViewModel @Inject constructor(
    val getRefundHistoryUseCase: GetRefundHistoryUseCase,
    val getUserInfoUseCase: GetUserInfoUseCase,
    val postAdInfoUseCase: PostAdInfoUseCase
) : ViewModel() {

    // 환급 내역 조회 Response
    private val _coinRefund =
        MutableSharedFlow<BFResult<BFResponse<CoinRefund>>>(extraBufferCapacity = 0)
    private val coinRefund: SharedFlow<BFResult<BFResponse<CoinRefund>>> =
        _coinRefund.asSharedFlow()
    fun getCoinRefund(): SharedFlow<BFResult<BFResponse<CoinRefund>>> =
        coinRefund

    // 회원정보 Response
    private val _userInfo =
        MutableSharedFlow<Pair<Int, BFResult<BFResponse<UserInfo>>>>(extraBufferCapacity = 0)
    /**
     * Each member-info result is paired with the position passed to getUserInfo(position), so the
     * collector can tell which row made the request.
     */
    private val userInfo: SharedFlow<Pair<Int, BFResult<BFResponse<UserInfo>>>> =
        _userInfo.asSharedFlow()

    fun getUserInfo(): SharedFlow<Pair<Int, BFResult<BFResponse<UserInfo>>>> =
        userInfo

    // Unit 사이즈
    private var _unitSize: Int = 0

    var unitSize: Int
        get() = _unitSize
        set(size) {
            _unitSize = size
        }

    // 환급 내역 아이템
    private val _totalItems: MutableList<CoinRefund.CashRefund.Item> = mutableListOf()

    /**
     * Returns the backing list itself rather than a copy, so any change the caller makes to it
     * changes this ViewModel's state.
     */
    fun getTotalItems(): MutableList<CoinRefund.CashRefund.Item> =
        _totalItems

    /**
     * Replaces the list: positions from the adapter index the latest response only.
     */
    fun setTotalItems(items: List<CoinRefund.CashRefund.Item>) {
        // Clearing first means items from an earlier response never stay behind after a shorter or
        // empty response.
        _totalItems.clear()
        _totalItems.addAll(items)
    }

    // 환급 API
    fun getRefundHistory() {
        viewModelScope.launch {
            getRefundHistoryUseCase.invoke(Unit)
                .collect {
                    // A result emitted while no screen is collecting is discarded and never
                    // delivered later.
                    _coinRefund.emit(it)
                }
        }
    }

    // 회원 정보 API
    fun getUserInfo(position: Int) {
        viewModelScope.launch {
            getUserInfoUseCase.invoke(Unit)
                .collect {
                    // The position is passed through unchanged with every emitted result,
                    // including failures.
                    _userInfo.emit(Pair(position, it))
                }
        }
    }

    // 광고 정보 API
    fun getAdInfo(context: Context) {
        // Returns without starting a request when there is no valid session, no stored user index
        // or no ad id, so the call below never gets a null from these checks.
        if (!AccountPreference.hasValidLoginSession(context) || AccountPreference.getUserIdx(context) == null ||
            UserPreference.getAdId(context) == null) {
            return
        }

        viewModelScope.launch {
            postAdInfoUseCase.invoke(PostAdInfoParameter("YOUR_AD_APP_KEY", AccountPreference.getUserIdx(context), "1", UserPreference.getAdId(context)))
                .collectLatest { response: Response<JsonObject> ->
                    if (response.isSuccessful) {
                        // If the body is null or lacks the field, 0 is stored. An unsuccessful
                        // response leaves both stored values as they were.
                        UserPreference.setPincruxFreeCoins(context, response.body()?.get("ad_coin")?.asInt ?: 0)
                        UserPreference.setPincruxFreeCnt(context, response.body()?.get("ad_cnt")?.asInt ?: 0)
                    }
                }
        }
    }
}
