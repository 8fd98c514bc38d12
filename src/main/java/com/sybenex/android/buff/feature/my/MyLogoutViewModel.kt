/*
 * Exposes three streams to a screen: banner results, locally stored reads, and series info fetched
 * for a list of reads. Each public function launches a coroutine in viewModelScope that collects
 * one use case's flow and re-emits every value on its own shared flow, so the work stops when the
 * view model is cleared. The list sent on myReads has the type getSimpleSeriesInfoList takes, so a
 * caller can chain the two.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalMyTabMyReadsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoListUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyLogoutViewModel @Inject constructor(
    private val getBannersUseCase: GetBannersUseCase,
    private val getLocalMyTabMyReadsUseCase: GetLocalMyTabMyReadsUseCase,
    private val getSimpleSeriesInfoListUseCase: GetSimpleSeriesInfoListUseCase,
) : ViewModel() {

    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take each
     * value, and values sent while nobody collects are lost; collectors must subscribe before the
     * getters run.
     */
    private val _banner = MutableSharedFlow<BFResult<BFResponse<Banner>>>()
    val banner: SharedFlow<BFResult<BFResponse<Banner>>> = _banner.asSharedFlow()

    private val _myReads = MutableSharedFlow<List<MyRead>>()
    val myReads: SharedFlow<List<MyRead>> = _myReads.asSharedFlow()

    /**
     * The pair keeps the request list beside its result so a collector can match the series info
     * back to the reads it asked for.
     */
    private val _simpleSeriesInfoList =
        MutableSharedFlow<Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>>()
    val simpleSeriesInfoList: SharedFlow<Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>> =
        _simpleSeriesInfoList.asSharedFlow()

    fun getBanner(type: String) {
        viewModelScope.launch {
            getBannersUseCase.invoke(BannerParameter(type)).collect {
                _banner.emit(it)
            }
        }
    }

    fun getMyReads() {
        viewModelScope.launch {
            getLocalMyTabMyReadsUseCase.invoke(Unit).collect {
                _myReads.emit(it)
            }
        }
    }

    fun getSimpleSeriesInfoList(list: List<MyRead>) {
        viewModelScope.launch {
            getSimpleSeriesInfoListUseCase.invoke(list.map { it.seriesIdx }).collect {
                _simpleSeriesInfoList.emit(Pair(list, it))
            }
        }
    }
}
