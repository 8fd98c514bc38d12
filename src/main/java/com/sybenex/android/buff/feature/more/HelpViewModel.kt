/*
 * Loads pages of help items through GetFaqUseCase and sends each result to one of seven shared
 * flows, one per help category. The screen calls getFAQ with a category and an offset, and the
 * page size comes from limit. These flows keep no replay and no buffer, so a result is dropped if
 * nothing is collecting it yet. A screen should start collecting its category's flow before it
 * calls getFAQ.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetFaqUseCase
import com.sybenex.android.buff.core.domain.usecase.HelpParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.core.model.enums.BFHelpTypeEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val getFaqUseCase: GetFaqUseCase,
) : ViewModel() {

    /**
     * Starts at 20 and is never changed in this class, so every request asks for 20 items. The
     * public limit property only reads it.
     */
    private var _limit : Int = 20
    val limit : Int
        get() = _limit

    private val _getAllFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getAllFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getAllFAQData.asSharedFlow()

    private val _getPaymentFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getPaymentFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getPaymentFAQData.asSharedFlow()

    private val _getLoginFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getLoginFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getLoginFAQData.asSharedFlow()

    private val _getServiceFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getServiceFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getServiceFAQData.asSharedFlow()

    private val _getContentsFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getContentsFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getContentsFAQData.asSharedFlow()

    private val _getAppFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getAppFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getAppFAQData.asSharedFlow()

    private val _getEtcFAQData = MutableSharedFlow<BFResult<BFResponse<List<Help>>>>()
    val getEtcFAQData: SharedFlow<BFResult<BFResponse<List<Help>>>> = _getEtcFAQData.asSharedFlow()

    /**
     * Each call launches its own coroutine. Two calls for the same category can therefore deliver
     * their results in either order. The offset is passed as given, next to limit.
     */
    fun getFAQ(faqType: BFHelpTypeEnum, offset : Int) {
        viewModelScope.launch {
            getFaqUseCase(HelpParameter(faqType.type, offset, limit)).collect {
                // The category picks which flow gets the result. Any enum value not listed goes to
                // the empty else branch, and its results are thrown away.
                when(faqType) {
                    BFHelpTypeEnum.ALL ->_getAllFAQData.emit(it)
                    BFHelpTypeEnum.PAYMENT -> _getPaymentFAQData.emit(it)
                    BFHelpTypeEnum.LOGIN -> _getLoginFAQData.emit(it)
                    BFHelpTypeEnum.SERVICE -> _getServiceFAQData.emit(it)
                    BFHelpTypeEnum.CONTENTS -> _getContentsFAQData.emit(it)
                    BFHelpTypeEnum.APP_PC_VIEWER -> _getAppFAQData.emit(it)
                    BFHelpTypeEnum.ETC -> _getEtcFAQData.emit(it)
                    else -> {}
                }

            }
        }
    }
}
