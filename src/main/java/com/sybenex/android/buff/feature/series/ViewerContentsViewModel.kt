/*
 * Backs the episode viewer screen: each request method launches a coroutine in viewModelScope,
 * collects a use-case flow and re-emits every result on its own SharedFlow for the screen to
 * observe. Recording a read happens in two stages. updateRxBaseContents marks the episode read,
 * publishes event-bus notices and calls updateReadInfo, which emits the local episode row on
 * localEpisodeInfo with the same four values insertReadInfo takes; insertReadInfo then stores the
 * row if it is missing and adds a read record. The SharedFlows have no replay, so results emitted
 * while nothing collects are lost, and the screen must subscribe before calling the request
 * methods.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.domain.usecase.GetContentsParameter
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCurationViewerUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeParameter
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoParameter
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertReadItemEpisodeReadUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.ContentsResultParameter
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import com.sybenex.android.buff.core.model.LocalEpisodeInfoResultParameter
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.eventbus.EpisodeItem
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ViewerContentsViewModel @Inject constructor(
    private val getContentsUseCase: GetContentsUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getEpisodeInfoUseCase: GetEpisodeInfoUseCase,
    private val getCurationViewerUseCase : GetCurationViewerUseCase,
    private val getLocalEpisodeInfoUseCase: GetLocalEpisodeInfoUseCase,
    private val insertEpisodeInfoUseCase: InsertEpisodeInfoUseCase,
    private val insertReadItemEpisodeReadUseCase: InsertReadItemEpisodeReadUseCase
) : ViewModel()  {
    /**
     * Loading signals use postValue, so they can be sent from any thread; if several posts arrive
     * before the main thread handles them, observers see only the last one.
     */
    private val _showLoading = MutableLiveData<Event<Unit>>()
    val showLoading : MutableLiveData<Event<Unit>>
        get() = _showLoading

    private val _hideLoading = MutableLiveData<Event<Unit>>()
    val hideLoading : MutableLiveData<Event<Unit>>
        get() = _hideLoading

    /**
     * Plain screen state that this class only stores; because it lives in the ViewModel, it
     * survives configuration changes.
     */
    var isLoginInit = false

    /**
     * Separate from the seriesIdx arguments of the request methods, none of which read this field.
     */
    var seriesIdx : Int = 0

    /**
     * Created with default settings, so it has no replay and no buffer: emit suspends until every
     * current collector has taken the value, and the value is dropped when there are no
     * collectors.
     */
    private val _contentsInfo = MutableSharedFlow<ContentsResultParameter>()
    val contentsInfo : SharedFlow<ContentsResultParameter> = _contentsInfo.asSharedFlow()

    private val _ticketInfo = MutableSharedFlow<BFResult<BFResponse<Ticket>>>()
    val ticketInfo : SharedFlow<BFResult<BFResponse<Ticket>>> = _ticketInfo.asSharedFlow()

    private val _episodeData = MutableSharedFlow<BFResult<BFResponse<EpisodeData>>>()
    val episodeData = _episodeData.asSharedFlow()
    private val _curationViewerInfo = MutableSharedFlow<BFResult<BFResponse<CurationViewer>>>()
    val curationViewerInfo = _curationViewerInfo.asSharedFlow()
    /**
     * Each value pairs the caller's callback with the result, so the collector can hand a
     * CurationViewer back to the specific requester.
     */
    private val _curationViewerInfoAdapter = MutableSharedFlow<Pair<(CurationViewer) -> Unit, BFResult<BFResponse<CurationViewer>>>>()
    val curationViewerInfoAdapter : SharedFlow<Pair<(CurationViewer) -> Unit, BFResult<BFResponse<CurationViewer>>>> = _curationViewerInfoAdapter.asSharedFlow()

    private val _localEpisodeInfo = MutableSharedFlow<LocalEpisodeInfoResultParameter>()
    val localEpisodeInfo = _localEpisodeInfo.asSharedFlow()

    /**
     * Starts true, and this class never changes it, so clearing it after the first load is up to
     * the screen.
     */
    var isFirstLoad = true

    fun showLoading() {
        _showLoading.postValue(Event(Unit))
    }

    fun hideLoading(){
        _hideLoading.postValue(Event(Unit))
    }

    /**
     * Does nothing when either index is null. Otherwise each value the contents flow yields is
     * wrapped with the request's own arguments, so a collector can tell which episode and purpose
     * it belongs to. When omitted, imagePosition defaults to -1 and isSecretPaymentTarget to
     * false.
     */
    fun getContents(
        seriesIdx: Int?,
        episodeIdx: Int?,
        type: Int,
        imagePosition : Int = -1,
        isSecretPaymentTarget : Boolean = false
    ) {
        if (seriesIdx != null && episodeIdx != null) {
            viewModelScope.launch {
                getContentsUseCase(
                    GetContentsParameter(seriesIdx = seriesIdx, episodeIdx = episodeIdx))
                    .collect {
                        _contentsInfo.emit(
                            ContentsResultParameter(
                                seriesIdx =  seriesIdx,
                                episodeIdx = episodeIdx,
                                type = type,
                                imagePosition = imagePosition,
                                isSecretPaymentTarget = isSecretPaymentTarget,
                                contentsResult = it
                            )
                        )
                    }
            }
        }
    }

    /**
     * Null until setContents is first called; after that it holds whichever Contents was set last.
     */
    private var _contents : Contents? = null
    val contents : Contents?
        get() = _contents

    fun setContents(contents: Contents) {
        _contents = contents
    }

    /**
     * Acts only when contents.episode.episodeIdx is non-null; with a null index nothing is
     * recorded or published. The context is only checked for null: with a null context the index
     * is still added to the read list and both events are published, but the local read-info step
     * is skipped.
     */
    fun updateRxBaseContents(context: Context?,seriesIdx: Int, contents: Contents) {
        Log.d("ViewerContentsViewModel", "updateRxBaseContents")
        contents.episode.episodeIdx?.let { episodeIdx ->
            BFUtils.getReadEpisodeIdxList().add(episodeIdx)
            // Each publish runs in its own coroutine, so a publish that suspends does not hold
            // back the other.
            viewModelScope.launch {
                EventBus.publish(EpisodeItem(seriesIdx, episodeIdx))
            }
            viewModelScope.launch {
                EventBus.publish(ReadSeries())
            }

            if (context != null) {
                updateReadInfo(seriesIdx, episodeIdx, contents)
            }
        }
    }

    /**
     * Writes nothing itself. It only looks up the local EpisodeInfo and emits it along with its
     * inputs, so any storing depends on a collector of localEpisodeInfo passing these values to
     * insertReadInfo.
     */
    private fun updateReadInfo(seriesIdx : Int, episodeIdx : Int, contents: Contents) {
        viewModelScope.launch {
            getLocalEpisodeInfoUseCase(
                GetLocalEpisodeInfoParameter(seriesIdx = seriesIdx, episodeIdx = episodeIdx))
                .collect {
                    _localEpisodeInfo.emit(LocalEpisodeInfoResultParameter(
                        seriesIdx = seriesIdx,
                        episodeIdx = episodeIdx,
                        contents = contents,
                        episodeInfo = it
                    ))
                }
        }
    }

    /**
     * Both inserts run in one coroutine, and each flow is collected to completion, so the episode
     * row is written before the read record. The read record is added on every call, even when an
     * episode row already exists.
     */
    fun insertReadInfo(seriesIdx : Int, episodeIdx : Int, contents: Contents, episodeInfo : EpisodeInfo?) {
        viewModelScope.launch {
            // Store the episode locally first if it isn't known yet
            if (episodeInfo == null) {
                // A null episodeInfo means no local row exists yet. The new row starts at read
                // position 0, not on the last page.
                insertEpisodeInfoUseCase(
                    EpisodeInfo(
                        seriesIdx = seriesIdx,
                        episodeIdx = episodeIdx,
                        episodeTitle = contents.episode.episodeTitle ?: "",
                        nextEpisodeIdx = contents.episode.next?.episodeIdx,
                        nextEpisodeTitle = contents.episode.next?.episodeTitle,
                        regiDateTime = System.currentTimeMillis(),
                        updateDateTime = System.currentTimeMillis()
                    ))
                    .collect {
                    }
            }
            // Its regiDateTime comes from a fresh currentTimeMillis call, so it can differ
            // slightly from the timestamps of the episode row inserted above.
            insertReadItemEpisodeReadUseCase(EpisodeRead(
                seriesIdx = seriesIdx,
                episodeIdx = episodeIdx,
                regiDateTime = System.currentTimeMillis()
            ))
                .collect {

                }
        }
    }


    /**
     * When AccountPreference reports no valid login session, no request is made and ticketInfo
     * emits nothing, so a collector waiting for a result gets none.
     */
    fun getTicketInfo(seriesIdx : Int) {
        if(AccountPreference.hasValidLoginSession()) {
            viewModelScope.launch {
                getTicketInfoUseCase(seriesIdx)
                    .collect {
                        _ticketInfo.emit(it)
                    }
            }
        }
    }

    /**
     * Forwards every value the use-case flow yields, unchanged, to episodeData.
     */
    fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx = seriesIdx, episodeIdx = episodeIdx))
                .collect {
                    _episodeData.emit(it)
                }
        }
    }

    fun getCurationViewer(seriesIdx: Int) {
        viewModelScope.launch {
            getCurationViewerUseCase(seriesIdx)
                .collect{
                    _curationViewerInfo.emit(it)
                }
        }
    }
    /**
     * Makes the same request as getCurationViewer but emits on curationViewerInfoAdapter, so
     * callback-bound results are not mixed into curationViewerInfo. The callback is not invoked
     * here; the collector decides whether and when to call it.
     */
    fun getCurationViewerOnAdapter(seriesIdx : Int, callback: (curationViewer: CurationViewer) -> Unit) {

        viewModelScope.launch {
            getCurationViewerUseCase(seriesIdx)
                .collect{
                    _curationViewerInfoAdapter.emit(Pair(callback, it))
                }
        }
    }

}
