/*
 * Drives the series home screen: each public call launches a coroutine in viewModelScope, collects
 * one or two use-case flows and re-emits the results on a private MutableSharedFlow. Screens
 * observe each of these through its read-only twin. Mutable fields carry screen state between
 * calls; seriesIdx must be set before the calls that read it instead of taking an argument, and
 * collector classes in this package write episodeInfo and episodeReadList back before emitting.
 * Several results travel as a Pair whose Boolean tells the observer which caller asked. The shared
 * flows keep no replay, so an observer must already be collecting when a call is made or its
 * result is lost.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.EpisodesParameter
import com.sybenex.android.buff.core.domain.usecase.GetContentsParameter
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeParameter
import com.sybenex.android.buff.core.domain.usecase.GetEpisodesUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetReadItemUseCase
import com.sybenex.android.buff.core.domain.usecase.GetReadListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertMyReadUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertSeriesDbUseCase
import com.sybenex.android.buff.core.domain.usecase.MultipleOrderParameter
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomeNotificationUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomePinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase
import com.sybenex.android.buff.core.domain.usecase.TicketSubscribeParameter
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.domain.usecase.UpdateSeriesDbUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Series
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt supplies every use case through the constructor; postAdInfoUseCase alone is internal
 * instead of private, so other code in the module can reach it.
 */
@HiltViewModel
class SeriesHomeViewModel @Inject constructor(
    private val getSeriesInfoUseCase: GetSeriesInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getEpisodeInfoUseCase: GetEpisodeInfoUseCase,
    private val getEpisodesUseCase: GetEpisodesUseCase,
    private val postSetSeriesHomePinUseCase: PostSetSeriesHomePinUseCase,
    private val postSetSeriesHomeNotificationUseCase: PostSetSeriesHomeNotificationUseCase,
    private val getTicketSubscribeUseCase: GetTicketSubscribeUseCase,
    private val getContentsUseCase: GetContentsUseCase,
    private val getInfoAppUseCase: GetInfoAppUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    internal val postAdInfoUseCase: PostAdInfoUseCase,
    private val getMultipleOrderEpisodeListUseCase: GetMultipleOrderEpisodeListUseCase,
    private val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase,
    private val removeEpisodeUseCase: RemoveEpisodeUseCase,
    private val removeEpisodeInfoUseCase: RemoveEpisodeInfoUseCase,
    private val insertSeriesDbUseCase: InsertSeriesDbUseCase,
    private val insertMyReadUseCase: InsertMyReadUseCase,
    private val updateSeriesDbUseCase: UpdateSeriesDbUseCase,
    private val getReadItemUseCase: GetReadItemUseCase,
    private val getReadListUseCase: GetReadListUseCase,
    private val getLocalSeriesInfoUseCase: GetLocalSeriesInfoUseCase
) : ViewModel() {

    var isSale = false
    /**
     * getSeriesInfo, getEpisodeInfo, getEpisodes, getTicketInfo, getContents and
     * getReadItemReadListFromViewer all work on this series; it stays 0 until a caller assigns it.
     */
    var seriesIdx = 0
    /**
     * Current series, read by getLocalSeriesInfo to store a local record when none exists; while
     * it is null, nothing is stored.
     */
    var series: SeriesVO.Series? = null
    var page: BFResponse.Page? = null
    /**
     * Written by ReadItemUpdateSeriesDbCollector before it emits on getReadItemUpdateSeriesDb.
     */
    var episodeInfo: EpisodeInfo? = null
    /**
     * Written by EpisodeReadListCollector, and by getReadItemReadListFromInit when no read item
     * exists.
     */
    var episodeReadList: List<Int>? = null
    var ticket: Ticket? = null
    /**
     * Null until initSortType runs; loadSeriesHomeEpisodeList falls back to 1 until then.
     */
    var sortType: Int? = null
    var total = 0
    /**
     * Start of the paging window for getEpisodes; nothing in this class advances it, so moving to
     * later pages means changing it from outside, for example 0, then 20, then 40 with limit 20.
     */
    var offset = 0
    val limit = 20
    /**
     * Flipped locally by setSeriesHomePin on each successful response.
     */
    var isPin = false
    var selectBuyListTotalCount = 0
    var isShowSeriesHomeEventPopup = false
    /**
     * isFirst comes back as the Boolean of the getSeriesInfo pair.
     */
    fun loadSeriesHomeData(isFirst: Boolean = false) {
        getSeriesInfo(isFirst)
    }

    /**
     * Uses the stored sort type, or 1 when none is stored, and the current offset.
     */
    fun loadSeriesHomeEpisodeList() {
        getEpisodes(sortType ?: 1, offset)
    }

    /**
     * The three episode-info entry points differ only in which flow gets the result; this one goes
     * to episodeDataSuccess.
     */
    fun loadSeriesHomeEpisodeInfoData(episodeIdx: Int) {
        getEpisodeInfo(episodeIdx, isDirectEpisode = true, isInitContinueButton = false)
    }

    /**
     * The result goes to initContinueButtonEpisodeDataSuccess tagged with isInitContinueButton;
     * for example, a call with (7, true) arrives as Pair(true, result).
     */
    fun initSeriesHomeContinueButton(episodeIdx: Int, isInitContinueButton: Boolean) {
        getEpisodeInfo(episodeIdx, isDirectEpisode = false, isInitContinueButton)
    }

    /**
     * isUpdate wins over the other flags, so the result goes to updateEpisodeDataSuccess.
     */
    fun updateSeriesHomeEpisodeInfoData(episodeIdx: Int) {
        getEpisodeInfo(episodeIdx, isDirectEpisode = false, isInitContinueButton = false, isUpdate = true)
    }

    fun setSeriesHomePin(seriesIdx: Int, isClicked: Boolean) {
        viewModelScope.launch {
            postSetSeriesHomePinUseCase(seriesIdx).collect {
                when (it) {
                    is BFResult.Success -> {
                        // isPin is toggled rather than read from the response, and before the emit
                        // so an observer sees the new state; failures leave it unchanged.
                        isPin = !isPin
                        _setSeriesHomePin.emit(Pair(isClicked, it))
                    }

                    else -> {
                        // Non-success results still reach observers, with the same isClicked tag.
                        _setSeriesHomePin.emit(Pair(isClicked, it))
                    }
                }
            }
        }
    }

    fun setSeriesHomeNotification(seriesIdx: Int) {
        viewModelScope.launch {
            // Every result is forwarded as it comes; no local state changes.
            postSetSeriesHomeNotificationUseCase(seriesIdx).collect {
                _setSeriesHomeNotification.emit(it)
            }
        }
    }

    // Keeps an already chosen sort type; otherwise status code 2 defaults to sort type 2, the rest to 1
    fun initSortType(serialStatusCode: Int) {
        val sortCode = sortType
        sortType = if (sortCode != null) {
            sortCode.toInt()
            sortType ?: if (serialStatusCode == 2) 2 else
                1
        } else {
            // Example: with no stored choice, status 2 gives 2 and status 3 gives 1; a stored 1
            // stays 1 whatever the status.
            if (serialStatusCode == 2) 2 else
                1
        }
    }

    /**
     * All these flows use MutableSharedFlow defaults, with no replay and no buffer. emit waits
     * until every current subscriber has taken the value, and a value emitted with no subscriber
     * is dropped.
     */
    private val _appInfo = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val appInfo = _appInfo.asSharedFlow()
    private val _userInfo = MutableSharedFlow<BFResult<BFResponse<UserInfo>>>()
    val userInfo = _userInfo.asSharedFlow()
    private val _multipleOrderEpisode = MutableSharedFlow<BFResult<BFResponse<MultipleOrderEpisode>>>()
    val multipleOrderEpisode = _multipleOrderEpisode.asSharedFlow()
    private val _updatePushDevice = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    val updatePushDevice = _updatePushDevice.asSharedFlow()
    /**
     * Pair.first is the isClicked flag passed to setSeriesHomePin.
     */
    private val _setSeriesHomePin = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<SeriesVO.Series.PostPin>>>>()
    val setSeriesHomePin = _setSeriesHomePin.asSharedFlow()
    private val _setSeriesHomeNotification = MutableSharedFlow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>>()
    val setSeriesHomeNotification = _setSeriesHomeNotification.asSharedFlow()
    /**
     * Pair.first echoes isFirst from loadSeriesHomeData.
     */
    private val _getSeriesInfo = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<SeriesVO>>>>()
    val getSeriesInfo = _getSeriesInfo.asSharedFlow()
    /**
     * Pair.first echoes the isInit argument of getTicketInfo.
     */
    private val _getTicketInfo = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<Ticket>>>>()
    val getTicketInfo = _getTicketInfo.asSharedFlow()
    private val _episodesSuccess = MutableSharedFlow<BFResult<BFResponse<EpisodesVO>>>()
    val episodesSuccess = _episodesSuccess.asSharedFlow()
    private val _updateEpisodeDataSuccess = MutableSharedFlow<BFResult<BFResponse<EpisodeData>>>()
    val updateEpisodeDataSuccess = _updateEpisodeDataSuccess.asSharedFlow()
    private val _episodeDataSuccess = MutableSharedFlow<BFResult<BFResponse<EpisodeData>>>()
    val episodeDataSuccess = _episodeDataSuccess.asSharedFlow()
    /**
     * Pair.first is true only when getEpisodeInfo ran with isInitContinueButton set and neither
     * isUpdate nor isDirectEpisode set.
     */
    private val _initContinueButtonEpisodeDataSuccess = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<EpisodeData>>>>()
    val initContinueButtonEpisodeDataSuccess = _initContinueButtonEpisodeDataSuccess.asSharedFlow()
    private val _ticketSubscribeSuccess = MutableSharedFlow<BFResult<BFResponse<TicketSubscribe>>>()
    val ticketSubscribeSuccess = _ticketSubscribeSuccess.asSharedFlow()
    /**
     * Pair.first is the isSecretPaymentTarget argument of getContents.
     */
    private val _contentsSuccess = MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<Contents>>>>()
    val contentsSuccess = _contentsSuccess.asSharedFlow()
    /**
     * Internal so that ReadItemUpdateSeriesDbCollector can emit here; getReadItemUpdateSeriesDB
     * also emits directly when no read item exists.
     */
    internal val _getReadItemUpdateSeriesDb = MutableSharedFlow<SeriesVO>()
    val getReadItemUpdateSeriesDb = _getReadItemUpdateSeriesDb.asSharedFlow()
    /**
     * Emitted by getReadItemReadListFromInit after it stores episodeReadList, when no read item
     * exists.
     */
    internal val _getReadItemReadListFromInit = MutableSharedFlow<SeriesVO>()
    val getReadItemReadListFromInit = _getReadItemReadListFromInit.asSharedFlow()
    /**
     * Emitted by getReadList after each list has been stored.
     */
    internal val _getReadItemReadListFromViewer = MutableSharedFlow<Unit>()
    val getReadItemReadListFromViewer = _getReadItemReadListFromViewer.asSharedFlow()


    /**
     * Reads the seriesIdx field inside the coroutine, so it has to be set before this is called.
     */
    private fun getSeriesInfo(isInit: Boolean) {
        viewModelScope.launch {
            getSeriesInfoUseCase(seriesIdx).collect {
                _getSeriesInfo.emit(Pair(isInit, it))
            }
        }
    }

    /**
     * Routing is checked in order: isUpdate sends the result to updateEpisodeDataSuccess,
     * otherwise isDirectEpisode sends it to episodeDataSuccess. Otherwise it goes to
     * initContinueButtonEpisodeDataSuccess, with isInitContinueButton as the Pair tag. Every value
     * the use-case flow emits is routed the same way.
     */
    private fun getEpisodeInfo(episodeIdx: Int, isDirectEpisode: Boolean, isInitContinueButton: Boolean, isUpdate: Boolean = false) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx, episodeIdx)).collect {
                if (isUpdate) {
                    _updateEpisodeDataSuccess.emit(it)
                } else {
                    if (isDirectEpisode) {
                        _episodeDataSuccess.emit(it)
                    } else if (isInitContinueButton) {
                        _initContinueButtonEpisodeDataSuccess.emit(Pair(true, it))
                    } else {
                        _initContinueButtonEpisodeDataSuccess.emit(Pair(false, it))
                    }
                }
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names, but limit still comes from the field, so
     * a call with offset 40 sends (seriesIdx, sortType, 40, 20).
     */
    private fun getEpisodes(sortType: Int, offset: Int) {
        viewModelScope.launch {
            getEpisodesUseCase(EpisodesParameter(seriesIdx, sortType, offset, limit)).collect {
                _episodesSuccess.emit(it)
            }
        }
    }

    /**
     * Uses the seriesIdx field; isInit is echoed back as Pair.first.
     */
    fun getTicketInfo(isInit: Boolean) {
        viewModelScope.launch {
            getTicketInfoUseCase(seriesIdx).collect {
                _getTicketInfo.emit(Pair(isInit, it))
            }
        }
    }

    /**
     * Unlike most calls here it takes seriesIdx as an argument. The parameter object orders the
     * values as seriesIdx, sortType, filterType, limit, which is not the order of this signature.
     */
    fun getAllEpisodeList(seriesIdx: Int, limit: Int, sortType: Int, filterType: Int) {
        viewModelScope.launch {
            getMultipleOrderEpisodeListUseCase(
                MultipleOrderParameter(seriesIdx, sortType, filterType, limit)
            ).collect {
                _multipleOrderEpisode.emit(it)
            }
        }
    }

    /**
     * seriesIdx may be null and isSuper defaults to null; all four values go to the use case
     * unchanged.
     */
    fun getTicketSubscribe(channel: String, subscribeTicketIdx: Int, seriesIdx: Int?, isSuper: Int? = null) {
        viewModelScope.launch {
            getTicketSubscribeUseCase(
                TicketSubscribeParameter(channel, subscribeTicketIdx, seriesIdx, isSuper)
            ).collect {
                _ticketSubscribeSuccess.emit(it)
            }
        }
    }

    /**
     * isSecretPaymentTarget is not sent to the use case; it only tags the result for the observer.
     */
    fun getContents(episodeIdx: Int, isSecretPaymentTarget: Boolean = false) {
        viewModelScope.launch {
            getContentsUseCase(GetContentsParameter(seriesIdx, episodeIdx)).collect {
                _contentsSuccess.emit(Pair(isSecretPaymentTarget, it))
            }
        }
    }

    fun getInfoApp() {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                _appInfo.emit(it)
            }
        }
    }

    // Separate JVM name so it does not clash with the getter of userInfo
    @JvmName("getUserInfo_2")
    fun getUserInfo() {
        viewModelScope.launch {
            getUserInfoUseCase(Unit).collect {
                _userInfo.emit(it)
            }
        }
    }

    /**
     * Does nothing unless the login session is valid and both a user index and an ad id are
     * stored. Any Exception from the ad-info call is logged with Timber instead of propagating.
     */
    fun getAdInfo(context: Context) {
        if (AccountPreference.hasValidLoginSession(context) && AccountPreference.getUserIdx(context) != null && UserPreference.getAdId(context) != null) {
            viewModelScope.launch {
                try {
                    SeriesHomeViewModelGetAdInfo(context, this@SeriesHomeViewModel)()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * The three strings are forwarded as given, and the results go to updatePushDevice.
     */
    fun postUpdatePushDevice(deviceToken: String, pushActive: String, pushType: String) {
        viewModelScope.launch {
            postUpdatePushDeviceUseCase(
                UpdatePushDeviceParameter(deviceToken, pushActive, pushType)
            ).collect {
                _updatePushDevice.emit(it)
            }
        }
    }

    fun removeEpisode(seriesIdx: Int) {
        viewModelScope.launch {
            // Collecting with an empty body only drives the flow; no result reaches observers.
            removeEpisodeUseCase(seriesIdx).collect { }
        }
    }

    fun removeEpisodeInfo(seriesIdx: Int) {
        viewModelScope.launch {
            // Same pattern as removeEpisode: the values are discarded.
            removeEpisodeInfoUseCase(seriesIdx).collect { }
        }
    }

    fun insertSeriesDB(seriesInfo: SeriesVO.Series) {
        // Mapping to the database model happens before the launch, synchronously in the caller.
        val item = getSeriesDBModel(seriesInfo)
        viewModelScope.launch {
            insertSeriesDbUseCase(item).collect { }
        }
    }

    internal fun insertMyRead(read: MyRead) {
        viewModelScope.launch {
            insertMyReadUseCase(read).collect { }
        }
    }

    /**
     * Passes the network series model straight to the use case, without the mapping that
     * insertSeriesDB applies.
     */
    fun updateSeriesDB(series: SeriesVO.Series) {
        viewModelScope.launch {
            updateSeriesDbUseCase(series).collect { }
        }
    }

    fun getReadItem(seriesIdx: Int) {
        viewModelScope.launch {
            getReadItemUseCase(seriesIdx).collect {
                // A null read item produces nothing, so observers get no signal for it.
                if (it != null) {
                    SeriesHomeViewModelGetReadItemCollector(this@SeriesHomeViewModel).emit(it)
                }
            }
        }
    }
    fun getReadList(seriesIdx: Int) {
        viewModelScope.launch {
            getReadListUseCase(seriesIdx).collect {
                // The list is stored before the Unit signal, so an observer of
                // getReadItemReadListFromViewer finds episodeReadList current.
                EpisodeReadListCollector(this@SeriesHomeViewModel).emit(it)
                _getReadItemReadListFromViewer.emit(Unit)
            }
        }
    }

    fun getReadItemUpdateSeriesDB(seriesInfo: SeriesVO) {
        viewModelScope.launch {
            // zip pairs the n-th value of each flow and ends when either flow ends. The database
            // update therefore runs only as part of this pipeline, and its value is dropped.
            getReadItemUseCase(seriesInfo.series.idx)
                .zip(updateSeriesDbUseCase(seriesInfo.series)) { read, _ ->
                    read
                }.collect {
                    if (it != null) {
                        ReadItemUpdateSeriesDbCollector(this@SeriesHomeViewModel, seriesInfo).emit(it)
                    } else {
                        // A first visit has no read row yet; the home still shows.
                        _getReadItemUpdateSeriesDb.emit(seriesInfo)
                    }
                }
        }
    }

    fun getReadItemReadListFromInit(seriesInfo: SeriesVO) {
        viewModelScope.launch {
            // zip takes the read item and the read list together, one pair for each matching pair
            // of emissions.
            getReadItemUseCase(seriesInfo.series.idx)
                .zip(getReadListUseCase(seriesInfo.series.idx)) { read, list ->
                    Pair(read, list)
                }.collect {
                    val read = it.first
                    if (read != null) {
                        SeriesHomeViewModelGetReadItemReadListFromInitCollector(this@SeriesHomeViewModel, seriesInfo).emit(Pair(read, it.second))
                    } else {
                        // The list is stored before the series is emitted, so observers see it
                        // already set.
                        episodeReadList = it.second
                        _getReadItemReadListFromInit.emit(seriesInfo)
                    }
                }
        }
    }

    fun getReadItemReadListFromViewer() {
        viewModelScope.launch {
            // Uses the seriesIdx field; when the read item is null, nothing is emitted.
            getReadItemUseCase(seriesIdx)
                .zip(getReadListUseCase(seriesIdx)) { read, list ->
                    Pair(read, list)
                }.collect {
                    val read = it.first
                    if (read != null) {
                        SeriesHomeViewModelGetReadItemReadListFromViewerCollector(this@SeriesHomeViewModel).emit(Pair(read, it.second))
                    }
                }
        }
    }
    fun getLocalSeriesInfo(contents: Contents, seriesIdx: Int) {
        viewModelScope.launch {
            getLocalSeriesInfoUseCase(seriesIdx).collect {
                // No local record for this series yet: store the current one
                if (it == null) {
                    // If the series field is still null, no record is written.
                    series?.let { seriesInfo -> insertSeriesDB(seriesInfo) }
                } else {
                    // A stored series becomes a read-history entry for the given contents.
                    SeriesHomeViewModelGetLocalSeriesInfoCollector(this@SeriesHomeViewModel, contents, seriesIdx).emit(it)
                }
            }
        }
    }

    /**
     * Builds the local row. The Boolean is true only when the saleType code is 3, and both
     * timestamps take the current time in milliseconds from two separate calls.
     */
    private fun getSeriesDBModel(series: SeriesVO.Series) = Series(
        series.idx,
        series.seriesType.code,
        series.title,
        series.saleType.code == 3,
        series.isOriginal,
        series.coverImgPath,
        series.mainImgPath,
        System.currentTimeMillis(),
        System.currentTimeMillis()
    )
}
