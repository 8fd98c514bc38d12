/*
 * Loads banners of a given type through GetBannersUseCase and turns each result into a one-off
 * event: a successful banner goes to moreTabBanner, and any other result goes to apiResultError.
 * Both flows are SharedFlows with no replay, so only collectors already subscribed at emission
 * time receive an event.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MoreTabViewModel @Inject constructor(
    val getBannersUseCase: GetBannersUseCase
) : ViewModel() {

    /**
     * Receives each non-Success result unchanged, leaving it to the UI to decide how to present
     * the failure.
     */
    private val _apiResultError = MutableSharedFlow<BFResult<BFResponse<*>>>()
    val apiResultError: SharedFlow<BFResult<BFResponse<*>>> = _apiResultError.asSharedFlow()

    private val _moreTabBanner = MutableSharedFlow<Banner>()
    val moreTabBanner: SharedFlow<Banner> = _moreTabBanner.asSharedFlow()

    fun showMoreTabBanner(bannerType: String) {
        // Each call starts a new collection in viewModelScope, and earlier ones keep running until
        // their flow completes or the ViewModel is cleared.
        viewModelScope.launch {
            getBannersUseCase(BannerParameter(bannerType)).collect {
                when(it) {
                    is BFResult.Success -> {
                        // A successful response without a banner is ignored
                        val banner = it.data.result ?: return@collect
                        _moreTabBanner.emit(banner)
                    }
                    else -> {
                        _apiResultError.emit(it)
                    }
                }
            }
        }
    }
}
