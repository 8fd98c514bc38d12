/*
 * Backs the withdrawal screen with three independent requests. Each public call launches a
 * coroutine in viewModelScope, collects a use case's flow and re-emits every value into its own
 * SharedFlow for the UI to observe. Success and failure both arrive on the same stream, wrapped in
 * BFResult. The coin-holding flag is separate from these flows and changes only through its
 * setter.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetCoinAllPaidHavingUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSecessionCancelUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSecessionUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PaidHaving
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SecessionViewModel @Inject constructor(
    val getCoinAllPaidHavingUseCase: GetCoinAllPaidHavingUseCase,
    val postSecessionUseCase: PostSecessionUseCase,
    val postSecessionCancelUseCase: PostSecessionCancelUseCase
) : ViewModel() {
    /**
     * Every call starts a new collection, so calling it again while a request is running emits
     * both results.
     */
    fun getCoinAllPaid() {
        viewModelScope.launch {
            getCoinAllPaidHavingUseCase(Unit).collect {
                _paidHavingCoinList.emit(it)
            }
        }
    }

    fun postSecession() {
        viewModelScope.launch {
            postSecessionUseCase(Unit).collect {
                _secessionCompleted.emit(it)
            }
        }
    }

    /**
     * Nothing here orders this against postSecession; the screen decides which one to call.
     */
    fun postSecessionCancel() {
        viewModelScope.launch {
            postSecessionCancelUseCase(Unit).collect {
                _secessionCancel.emit(it)
            }
        }
    }

    /**
     * Not derived from paidHavingCoinList; it stays true (withdrawal blocked) until a caller sets it
     * from that result, so a failed balance request doesn't let a user who holds paid coins withdraw.
     */
    private var _isHaveCoin: Boolean = true
    val isHaveCoin: Boolean
        get() = _isHaveCoin

    fun setIsHaveCoin(haveCoin: Boolean) {
        _isHaveCoin = haveCoin
    }

    val reportAppleUrl : String = "https://reportaproblem.apple.com/"

    /**
     * This flow has no replay, so a value emitted while nothing collects is lost. The UI must
     * subscribe before calling getCoinAllPaid, and the same holds for the other two flows.
     */
    private val _paidHavingCoinList = MutableSharedFlow<BFResult<BFResponse<List<PaidHaving>>>>()
    val paidHavingCoinList: SharedFlow<BFResult<BFResponse<List<PaidHaving>>>> = _paidHavingCoinList.asSharedFlow()

    private val _secessionCompleted = MutableSharedFlow<BFResult<BFResponse<JsonObject>>>()
    val secessionCompleted: SharedFlow<BFResult<BFResponse<JsonObject>>> = _secessionCompleted.asSharedFlow()

    private val _secessionCancel = MutableSharedFlow<BFResult<BFResponse<JsonObject>>>()
    val secessionCancel: SharedFlow<BFResult<BFResponse<JsonObject>>> = _secessionCancel.asSharedFlow()
}
