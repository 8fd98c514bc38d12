/*
 * Relays every app info result into _infoAppSuccess unchanged; failure results go there as well,
 * so observers must check which BFResult case arrived.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

class InfoAppCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<BFResult<BFResponse<Info>>> {
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        viewModel._infoAppSuccess.emit(value)
    }
}
