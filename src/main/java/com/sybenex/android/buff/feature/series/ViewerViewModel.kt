/*
 * Backs a series viewer screen: it requests an episode's contents, saves reading position and read
 * state, preloads page images into Glide, and posts pin, rating, like, banner and push-device
 * requests. Most requests run a use case flow on viewModelScope and pass each result to a shared
 * flow or a collector object. The screen later hands the loaded contents back to the second
 * getContents overload. Results for the pin, rating, like and banner requests travel with the
 * caller's callback. The mutable fields at the end hold the screen's state, and several methods
 * read them. Preloading does nothing until requestManager is set, and setStartTime must run before
 * logAIReadCurrentEpisode.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGlideUrl
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetContentsParameter
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoParameter
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertReadItemEpisodeReadUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLikeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesRatingScoreUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.SeriesLikeParameter
import com.sybenex.android.buff.core.domain.usecase.SeriesRatingScoreParameter
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadParameter
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.ContentsResultParameter
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import com.sybenex.android.buff.core.model.LocalEpisodeInfoResultParameter
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.ShowEpisodeParameter
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.eventbus.EpisodeItem
import com.sybenex.android.buff.eventbus.EventBus

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Takes one use case per backend or local-storage operation. The two insert use cases are internal
 * rather than private, so other code in the module can reach them through this instance.
 */
class ViewerViewModel @Inject constructor(
    private val getContentsUseCase: GetContentsUseCase,
    private val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase,
    private val postSeriesPinUseCase: PostSeriesPinUseCase,
    private val postSeriesRatingScoreUseCase: PostSeriesRatingScoreUseCase,
    private val postSeriesLikeUseCase: PostSeriesLikeUseCase,
    private val getBannersUseCase: GetBannersUseCase,
    private val getLocalEpisodeInfoUseCase: GetLocalEpisodeInfoUseCase,
    internal val insertEpisodeInfoUseCase: InsertEpisodeInfoUseCase,
    internal val insertReadItemEpisodeReadUseCase: InsertReadItemEpisodeReadUseCase,
    private val updateScrollEpisodeReadUseCase: UpdateScrollEpisodeReadUseCase
) : ViewModel() {
    internal val TAG = "ViewerViewModel"

    val IMAGE = "image"
    /**
     * Written outside this class, while contents gives read-only access. The image cache keys and
     * the YouTube properties read the episode from it, and fall back to 0, false or an empty
     * string while it is null.
     */
    internal var _contents: Contents? = null
    val contents: Contents?
        get() = _contents

    /**
     * Uses postValue, so completeContents can be called off the main thread. If several posts come
     * in before the main thread runs, observers see only the last one.
     */
    private val _getContentsComplete = MutableLiveData<Event<Unit>>()
    val getContentsComplete: LiveData<Event<Unit>>
        get() = _getContentsComplete

    /**
     * reset clears this back to null; other code in the module sets it.
     */
    internal var previousContentsIdx: Int? = null

    /**
     * These flows have no replay or buffer, so a value emitted while nothing is collecting is
     * lost. The screen must be collecting before a request finishes.
     */
    internal val _updateComment = MutableSharedFlow<Contents>()
    val updateComment: SharedFlow<Contents> = _updateComment.asSharedFlow()

    internal val _openEpubViewer = MutableSharedFlow<Pair<Contents, Boolean>>()
    val openEpubViewer: SharedFlow<Pair<Contents, Boolean>> = _openEpubViewer.asSharedFlow()

    internal val _reloadContents = MutableSharedFlow<Unit>()
    val reloadContents: SharedFlow<Unit> = _reloadContents.asSharedFlow()

    internal val _setContentsData = MutableSharedFlow<Pair<Contents, Boolean>>()
    val setContentsData: SharedFlow<Pair<Contents, Boolean>> = _setContentsData.asSharedFlow()

    /**
     * Each key is seriesIdx, episodeIdx and list index, joined by underscores. For example,
     * seriesIdx 12, episodeIdx 340 and index 3 give "12_340_3". setOneEpisodeImage builds the same
     * key, so a later load of the same position can hit this cache entry. A null list does
     * nothing.
     */
    internal fun preloadEpisodeImage(contentItems: List<Contents.ContentItem>?) {
        Log.d(TAG, "preloadEpisodeImage: contentItems size = ${contentItems?.size}")
        contentItems?.let {
            // Glide cache key: seriesIdx_episodeIdx_imageIndex
            val cacheKeyPrefix = "${seriesIdx}_${contents?.episode?.episodeIdx ?: 0}_"
            for (index in contentItems.indices) {
                // Items whose path starts with "youtube_" are skipped. The index still advances,
                // so each key still matches its item's list position.
                if (contentItems[index].imagePath.startsWith("youtube_").not()) {
                    val cacheKey = cacheKeyPrefix + index
                    Log.d(TAG, "onBindViewHolder: cacheKey = $cacheKey / index = $index")
                    // While requestManager is null the safe calls skip the load without any error,
                    // so no image is preloaded.
                    requestManager?.asBitmap()
                        ?.load(BFGlideUrl(contentItems[index].imagePath, cacheKey))
                        ?.preload()
                }
                Log.d(TAG, "setEpisodeImageList : for index($index)")
            }
        }
    }

    /**
     * imagePosition must be a valid index into contentItems, or the lookup throws. The callback
     * runs only after an image preload request. It does not run for a "youtube_" item or for a
     * null list.
     */
    internal fun setOneEpisodeImage(contentItems: List<Contents.ContentItem>?, imagePosition: Int, reloadContentCallBack: () -> Unit) {
        Log.d(TAG, "setOneEpisodeImage : contents = ${contentItems?.size} / imagePosition = $imagePosition")
        contentItems?.let {
            val cacheKey = "${seriesIdx}_${contents?.episode?.episodeIdx ?: 0}_${imagePosition}"
            if (contentItems[imagePosition].imagePath.startsWith("youtube_").not()) {
                requestManager?.asBitmap()
                    ?.load(BFGlideUrl(contentItems[imagePosition].imagePath, cacheKey))
                    ?.preload()
                reloadContentCallBack.invoke()
            }
        }
    }

    fun reset() {
        previousContentsIdx = null
    }

    /**
     * If either index is null, the method returns without starting any request.
     */
    fun getContents(seriesIdx: Int?, episodeIdx: Int?, type: Int, imagePosition: Int = -1, isSecretPaymentTarget: Boolean = false) {
        Log.d(TAG, "getContents episodeIdx")
        if (seriesIdx == null || episodeIdx == null) return
        viewModelScope.launch {
            // The result goes out with the request's arguments; the screen hands the loaded
            // contents back through the getContents overload below.
            getContentsUseCase.invoke(GetContentsParameter(seriesIdx, episodeIdx))
                .collect(ContentsCollector(this@ViewerViewModel, seriesIdx, episodeIdx, type, imagePosition, isSecretPaymentTarget))
        }
    }

    /**
     * The loaded contents and the display options go to ContentsLoader, which runs inside
     * viewModelScope. Its work is cancelled when this ViewModel is cleared.
     */
    fun getContents(seriesIdx: Int, contents: Contents, type: Int, imagePosition: Int = -1, isSecretPaymentTarget: Boolean = false) {
        Log.d(TAG, "getContents contents")
        viewModelScope.launch {
            Log.d(TAG, "getContents: type = $type")
            ContentsLoader(type, this@ViewerViewModel, contents, isSecretPaymentTarget, imagePosition).run()
        }
    }

    /**
     * Nothing happens when the episode has no episodeIdx. Otherwise the index is added to the
     * shared read list, and the per-episode item and the whole list are published. After that
     * comes the stored episode-info lookup. The seriesIdx field is used here, not a value taken
     * from contents.
     */
    internal fun updateEpisodeReadInfo(contents: Contents) {
        contents.episode.episodeIdx?.toInt()?.let { mEpisodeIDX ->
            BFUtils.getReadEpisodeIdxList().add(mEpisodeIDX)
            // Each publish runs in its own coroutine, so if one suspends it doesn't hold up the
            // other or the call to updateReadInfo below.
            viewModelScope.launch {
                EventBus.publish(EpisodeItem(seriesIdx, mEpisodeIDX))
            }
            viewModelScope.launch {
                EventBus.publish(BFUtils.getReadEpisodeIdxList())
            }
            updateReadInfo(seriesIdx, mEpisodeIDX, contents)
        }
    }

    internal fun completeContents() {
        _getContentsComplete.postValue(Event(Unit))
    }

    /**
     * Runs in a new coroutine and returns at once; the collector handles each stored row.
     */
    private fun updateReadInfo(seriesIdx: Int, episodeIdx: Int, contents: Contents) {
        viewModelScope.launch {
            // Each stored episode info goes out with the contents it was looked up for; the
            // activity then stores the read info and the position.
            getLocalEpisodeInfoUseCase.invoke(GetLocalEpisodeInfoParameter(seriesIdx, episodeIdx))
                .collect(ViewerViewModelLocalEpisodeInfoCollector(this@ViewerViewModel, seriesIdx, episodeIdx, contents))
        }
    }

    /**
     * episodeInfo is nullable and goes unchanged to InsertReadInfo together with the indexes and
     * contents.
     */
    fun insertReadInfo(seriesIdx: Int, episodeIdx: Int, contents: Contents, episodeInfo: EpisodeInfo?) {
        viewModelScope.launch {
            InsertReadInfo(episodeInfo, this@ViewerViewModel, seriesIdx, episodeIdx, contents).run()
        }
    }

    /**
     * Like the flows above, these three drop any value sent while no collector is active.
     */
    internal val _contentsInfo = MutableSharedFlow<ContentsResultParameter>()
    val contentsInfo = _contentsInfo.asSharedFlow()

    internal val _localEpisodeInfo = MutableSharedFlow<LocalEpisodeInfoResultParameter>()
    val localEpisodeInfo = _localEpisodeInfo.asSharedFlow()

    internal val _showEpisode = MutableSharedFlow<ShowEpisodeParameter>()
    val showEpisode = _showEpisode.asSharedFlow()

    /**
     * Unlike the method below, this passes no indexes or display options to its collector; it
     * hands the collector only this instance.
     */
    fun getLocalStoragePosition(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            getLocalEpisodeInfoUseCase.invoke(
                GetLocalEpisodeInfoParameter(
                    seriesIdx,
                    episodeIdx
                )
            ).collect(StoragePositionCollector(this@ViewerViewModel))
        }
    }

    /**
     * Passes the indexes, viewer type, first-load flag and secret-payment flag to the collector.
     * The collector can use them to both restore the position and show the episode.
     */
    fun getLocalStoragePositionAndShowEpisode(seriesIdx: Int, episodeIdx: Int, type: Int, isInit: Boolean, isSecretPaymentTarget: Boolean = false) {
        viewModelScope.launch {
            getLocalEpisodeInfoUseCase.invoke(
                GetLocalEpisodeInfoParameter(
                    seriesIdx,
                    episodeIdx
                )
            ).collect(StoragePositionShowCollector(this@ViewerViewModel, seriesIdx, episodeIdx, type, isInit, isSecretPaymentTarget))
        }
    }

    /**
     * The allowed step is 4 in the vertical viewer and 1 otherwise. For example, vertical 10 to 15
     * differs by 5 and counts as a jump, but 10 to 14 does not. In the horizontal viewer, 3 to 5
     * already counts as a jump.
     */
    fun isSeekbarJumped(currentProgress: Int, previousProgress: Int, isVerticalViewer: Boolean): Boolean {
        Log.d(TAG, "isSeekbarJumped: current = $currentProgress / previous = $previousProgress")
        val diff = if (isVerticalViewer) 4 else 1
        return abs(currentProgress - previousProgress) > diff
    }

    /**
     * This is false when contents, the episode or videoPath is null, and when videoPath is empty.
     */
    val isYouTubeUrl: Boolean
        get() = contents?.episode?.videoPath?.isNotEmpty() == true

    /**
     * Returns the whole videoPath as it stands, or "" when there is none. Check isYouTubeUrl first
     * to tell the two cases apart.
     */
    val youTubeID: String
        get() = contents?.episode?.videoPath ?: ""

    /**
     * Holds epoch milliseconds. It stays 0 until setStartTime runs.
     */
    private var startTime: Long = 0

    /**
     * On the last page, 0 is stored in place of the current position. For example, position 27
     * with isLastPage true saves 0.
     */
    private fun setDBPosition(storagePosition: Int, currentEpisodeIdx: Int, isLastPage: Boolean = false) {
        updateScrollEpisodeRead(currentEpisodeIdx, if (isLastPage) 0 else storagePosition, isLastPage)
    }

    /**
     * collect() with no action runs the update flow to the end and throws its emissions away.
     */
    fun updateScrollEpisodeRead(episodeIdx: Int, storagePosition: Int, isLastPage: Boolean) {
        Log.e(TAG, "updateScrollEpisodeRead: storagePosition = $storagePosition")
        viewModelScope.launch {
            updateScrollEpisodeReadUseCase.invoke(UpdateScrollEpisodeReadParameter(episodeIdx, storagePosition, isLastPage)).collect()
        }
    }

    /**
     * The novel viewer always saves. Other viewers save only when the position preference is
     * switched on, and otherwise nothing is written. The value saved is the storagePosition field,
     * which starts at -1.
     */
    fun setDBCurrentEpisodeViewPosition(context: Context, currentEpisodeIdx: Int, isLastPage: Boolean = false) {
        when {
            BFViewerSettings.isNovelViewer() -> {
                setDBPosition(storagePosition, currentEpisodeIdx, isLastPage)
            }
            ViewerPreference.getPositionSwitchOnOff(context) -> {
                setDBPosition(storagePosition, currentEpisodeIdx, isLastPage)
            }
        }
        Log.d(TAG, "setDBCurrentEpisodeViewPosition: storagePosition = $storagePosition")
    }

    /**
     * Mirrors an index across a list of maxCount items. For example, maxCount 10 and position 2
     * give 7. Applying it twice gives back the original index.
     */
    fun getReverseStoragePosition(maxCount: Int, storagePosition: Int): Int {
        Log.d(TAG, "getReverseStoragePosition: max count = $maxCount / storgePosition = $storagePosition")
        return maxCount - 1 - storagePosition
    }

    fun setStartTime(context: Context) {
        startTime = Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis
    }

    /**
     * Elapsed time is truncated to whole seconds, so 2500 ms counts as 2. Anything under one
     * second sends no log. The locale passed to Calendar does not change timeInMillis, which is
     * always epoch time.
     */
    fun logAIReadCurrentEpisode(context: Context, seriesIdx: Int, currentEpisodeIdx: Int, percent: Int) {
        val endTime = Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis
        val timeSpentInSeconds = ((endTime - startTime) / 1000).toInt()
        if (timeSpentInSeconds > 0) {
            BFAILog.getInstance().sendEpisodeReadLog(context, seriesIdx, currentEpisodeIdx, timeSpentInSeconds, percent, "")
        }
    }

    /**
     * Each push-device result is passed on as is, success or failure.
     */
    private val _updatePushDevice = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    val updatePushDevice = _updatePushDevice.asSharedFlow()

    fun postUpdatePushDevice(deviceToken: String, pushActive: String, pushType: String) {
        viewModelScope.launch {
            postUpdatePushDeviceUseCase.invoke(UpdatePushDeviceParameter(deviceToken, pushActive, pushType)).collect { result ->
                _updatePushDevice.emit(result)
            }
        }
    }

    /**
     * Each result is emitted together with the callback of the request that caused it. The
     * collector can then answer the right caller even when several requests overlap.
     */
    private val _seriesPin = MutableSharedFlow<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>>()
    val seriesPin = _seriesPin.asSharedFlow()

    fun postSeriesPin(seriesIdx: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            postSeriesPinUseCase.invoke(seriesIdx).collect { result ->
                _seriesPin.emit(Pair(callback, result))
            }
        }
    }

    /**
     * Same pattern as the pin flow, but the callback takes a Double.
     */
    private val _seriesRatingScore = MutableSharedFlow<Pair<(Double) -> Unit, BFResult<BFResponse<Contents.AvgScore>>>>()
    val seriesRatingScore = _seriesRatingScore.asSharedFlow()

    fun postSeriesRatingScore(seriesIdx: Int, episodeIdx: Int, ratingScore: Int, callback: (Double) -> Unit) {
        viewModelScope.launch {
            postSeriesRatingScoreUseCase.invoke(SeriesRatingScoreParameter(seriesIdx, episodeIdx, ratingScore)).collect { result ->
                _seriesRatingScore.emit(Pair(callback, result))
            }
        }
    }

    /**
     * Same pattern as the pin flow, but the callback takes a Boolean and an Int.
     */
    private val _seriesLike = MutableSharedFlow<Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>>()
    val seriesLike = _seriesLike.asSharedFlow()

    fun postSeriesLike(seriesIdx: Int, episodeIdx: Int, callback: (Boolean, Int) -> Unit) {
        viewModelScope.launch {
            postSeriesLikeUseCase.invoke(SeriesLikeParameter(seriesIdx, episodeIdx)).collect { result ->
                _seriesLike.emit(Pair(callback, result))
            }
        }
    }

    /**
     * Same pattern as the pin flow, but the callback takes the list of banner items.
     */
    private val _bannerData = MutableSharedFlow<Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>>()
    val bannerData = _bannerData.asSharedFlow()

    fun getBanner(bannerType: String, seriesIdx: Int, episodeIdx: Int, callback: (List<Banner.BannerItem>) -> Unit) {
        viewModelScope.launch {
            getBannersUseCase.invoke(BannerParameter(bannerType, seriesIdx, episodeIdx)).collect { result ->
                _bannerData.emit(Pair(callback, result))
            }
        }
    }

    var curationViewer: CurationViewer? = null
    /**
     * Must be set before preloadEpisodeImage or setOneEpisodeImage, or they start no loads.
     */
    var requestManager: RequestManager? = null
    var isDisplayLandscape: Boolean = false
    var isShowViewer = false
    var isSettingVisible = false
    var isRotateOrBackground = false
    var isVerticalSeekBarDrag = false
    var isHorizontalSeekBarDrag = false
    var isViewPagerScrolling = false
    var isRecyclerViewScrolling = false
    var verticalSeekBarPreProgress = 0
    var horizontalSeekBarPreProgress = 0
    var prevOrNextEpisodeIdx = 0
    /**
     * setDBCurrentEpisodeViewPosition saves this value; it starts at -1.
     */
    var storagePosition = -1
    /**
     * Used in image cache keys and in the published EpisodeItem. The seriesIdx parameters of other
     * methods don't update it.
     */
    var seriesIdx = 0
    var isFirstLoad = true
    var isShowScrollGuideAnimation = true
    var isOnPause = false
}
