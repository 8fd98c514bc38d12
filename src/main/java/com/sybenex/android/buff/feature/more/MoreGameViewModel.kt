/*
 * Relays game-list and banner results from two use cases to observers. Each request launches a
 * viewModelScope coroutine that collects the use case's flow and re-emits every result on a shared
 * flow. The coroutine is cancelled when the ViewModel is cleared. Repeated calls start separate
 * collectors whose results can arrive interleaved.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetGameListUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.GameVO

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class MoreGameViewModel @Inject constructor(
    val getGameListUseCase: GetGameListUseCase,
    val getBannersUseCase: GetBannersUseCase,
) : ViewModel() {

    /**
     * This flow has no replay or buffer, so results emitted while gameListInfo has no collector
     * are dropped. The observer must subscribe before calling getGameList.
     */
    private val _gameListInfo = MutableSharedFlow<BFResult<BFResponse<GameVO>>>()
    val gameListInfo = _gameListInfo.asSharedFlow()

    fun getGameList() {
        viewModelScope.launch {
            getGameListUseCase(Unit).collect {
                _gameListInfo.emit(it)
            }
        }
    }



    private val _bannersInfo = MutableSharedFlow<BFResult<BFResponse<Banner>>>()
    val bannersInfo = _bannersInfo.asSharedFlow()
    /**
     * bannerType goes unchanged into BannerParameter, and bannersInfo drops results the same way
     * when nobody is collecting.
     */
    fun getBanners(bannerType: String) {
        viewModelScope
            .launch {
                getBannersUseCase(BannerParameter(bannerType)).collect {
                    _bannersInfo.emit(it)
                }
            }
    }
}
