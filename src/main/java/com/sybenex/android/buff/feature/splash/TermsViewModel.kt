/*
 * Keeps the terms screen's view type and Info, and exposes agreement results as a hot stream.
 * postAgreement runs the use case and relays each result to whoever collects agreement.
 */
package com.sybenex.android.buff.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.PostAgreementUseCase
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TermsViewModel @Inject constructor(
    private val postAgreementUseCase: PostAgreementUseCase
) : ViewModel() {

    var viewType: String? = null

    var buffInfo: Info? = null

    /**
     * With no replay or buffer, a result emitted while nothing collects agreement is dropped, so
     * the UI must subscribe before calling postAgreement.
     */
    private val _agreement = MutableSharedFlow<BFResult<BFResponse<Agreement>>>()
    val agreement = _agreement.asSharedFlow()

    /**
     * Each call starts a separate collection, which ends when the ViewModel is cleared or the
     * returned Job is cancelled.
     */
    fun postAgreement(): Job = viewModelScope.launch {
        postAgreementUseCase(Unit).collect {
            _agreement.emit(it)
        }
    }
}
