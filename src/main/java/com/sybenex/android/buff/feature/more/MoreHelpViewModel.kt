/*
 * Holds the help-center rows and app info for a screen and exposes both as shared flows with no
 * replay, so a value is seen only by collectors already subscribed when it is emitted. The caller
 * loads the rows with setHelpCenterItems and then calls convertHelpCenterItems, which emits a
 * trimmed copy. getInfoApp forwards each result of the app-info use case unchanged.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.HelpCenterVO
import com.sybenex.android.buff.core.model.Info
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MoreHelpViewModel @Inject constructor(
    val getInfoAppUseCase: GetInfoAppUseCase,
) : ViewModel() {

    /**
     * Rows only accumulate here: calling setHelpCenterItems twice with the same list stores every
     * row twice.
     */
    private val originHelpCenterItems = mutableListOf<HelpCenterVO>()
    private val _helpItems: MutableSharedFlow<MutableList<HelpCenterVO>> = MutableSharedFlow()
    val helpItems: SharedFlow<MutableList<HelpCenterVO>> = _helpItems.asSharedFlow()

    private val _appInfo: MutableSharedFlow<BFResult<BFResponse<Info>>> = MutableSharedFlow()
    val appInfo = _appInfo.asSharedFlow()

    fun getInfoApp() {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                _appInfo.emit(it)
            }
        }

    }

    fun setHelpCenterItems(items: List<HelpCenterVO>) {
        originHelpCenterItems.addAll(items)
    }

    // The last help item is only shown to logged-in users
    fun convertHelpCenterItems(isLogin: Boolean) {
        viewModelScope.launch {
            // Example: with 5 stored rows, a logged-out call emits 4 and a logged-in call emits
            // all 5; with no rows stored yet, an empty list is emitted.
            _helpItems.emit(originHelpCenterItems.dropLast(if (isLogin) 0 else 1).toMutableList())
        }
    }
}
