/*
 * Loads home-screen data through injected use cases and reports every outcome to the screen
 * through hot shared flows instead of return values. Each public method starts a coroutine in
 * viewModelScope, collects one use-case flow, and emits the result or an error onto a matching
 * flow. setHomeData filters, fills and sorts a MainContent passed in by the caller, and it changes
 * that object in place before emitting it on contentSuccess. The screen must already be collecting
 * these flows, because emissions made with no subscriber are lost. Both the session token in
 * AccountPreference and the menuState string choose which branch runs.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeParameter
import com.sybenex.android.buff.core.domain.usecase.GetHomeContentUseCase
import com.sybenex.android.buff.core.domain.usecase.GetHomeListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSimpleSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.BadgeCode
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.HomeContentResponse
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.preference.AccountPreference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

/**
 * The use cases are injected through the constructor and are public, so callers can reach them
 * directly. The only mutable state the view model keeps itself is continueSeriesIdx and the
 * backing shared flows.
 */
class HomeViewModel @Inject constructor(
    val getBannersUseCase: GetBannersUseCase,
    val getHomeContentUseCase: GetHomeContentUseCase,
    val getHomeListUseCase: GetHomeListUseCase,
    val getSimpleSeriesInfoUseCase: GetSimpleSeriesInfoUseCase,
    val removeEpisodeUseCase: RemoveEpisodeUseCase,
    val removeEpisodeInfoUseCase: RemoveEpisodeInfoUseCase,
    val getEpisodeInfoUseCase: GetEpisodeInfoUseCase
) : ViewModel() {

    var isEnterBanner: Boolean = false
    /**
     * Written only by showEpisode, and only after an episode fetch succeeds with a non-null
     * result. Until then it stays 0.
     */
    var continueSeriesIdx: Int = 0

    /**
     * Every result from the banner use case goes onto bannerData, failures included, paired with
     * the caller's callback. The collector can then hand a successful Banner back to whoever asked
     * for it. seriesIdx and episodeIdx default to 0 when the caller leaves them out.
     */
    fun getBanner(bannerType: String, seriesIdx: Int = 0, episodeIdx: Int = 0, callback: ((banner: Banner) -> Unit)) {

        viewModelScope.launch {
            getBannersUseCase(BannerParameter(bannerType, seriesIdx, episodeIdx)).collect {
                _bannerData.emit(Pair(callback, it))
            }
        }
    }

    /**
     * It is created with no replay and no buffer, so emit suspends until each current subscriber
     * takes the value. When there are no subscribers, the value is dropped.
     */
    private val _bannerData = MutableSharedFlow<Pair<((banner: Banner) -> Unit), BFResult<BFResponse<Banner>>>>()
    val bannerData: SharedFlow<Pair<((banner: Banner) -> Unit), BFResult<BFResponse<Banner>>>> = _bannerData.asSharedFlow()

    /**
     * Every result from the home-content flow is forwarded on homeContent. The three arguments go
     * with it, so the collector knows which menu and which flags the result belongs to.
     */
    fun load(menuType: String, isEnterBanner: Boolean = false, isRefreshMyRead: Boolean = false) {
        viewModelScope.launch {
            getHomeContentUseCase(menuType).collect {
                // The flags are copied into each emission. Concurrent loads for different menus
                // can therefore be told apart by the menuType carried in the response.
                _homeContent.emit(HomeContentResponse(menuType, isEnterBanner, isRefreshMyRead, it))
            }
        }
    }

    private val _homeContent = MutableSharedFlow<HomeContentResponse>()
    val homeContent: SharedFlow<HomeContentResponse> = _homeContent.asSharedFlow()

    private val _refreshMyReadSuccess = MutableSharedFlow<List<MainContent.Content.MainItem>>()
    val refreshMyReadSuccess: SharedFlow<List<MainContent.Content.MainItem>> = _refreshMyReadSuccess.asSharedFlow()

    private val _apiResultError = MutableSharedFlow<BFResult<BFResponse<*>>>()
    val apiResultError: SharedFlow<BFResult<BFResponse<*>>> = _apiResultError.asSharedFlow()

    /**
     * Produces only the recently read items and emits them on refreshMyReadSuccess. With no
     * session token it rebuilds them from getHomeListUseCase. Otherwise it reuses the items
     * already in homeContent.
     */
    fun refreshMyReadList(menuState: String, homeContent: MainContent) {
        if (AccountPreference.getLoginSessionToken() == null) {
            viewModelScope.launch {
                // Any menuState other than exactly "webtoon" selects series types 2 and 3.
                val seriesTypes = if (menuState == "webtoon") listOf(0, 1) else listOf(2, 3)

                // Each emitted list is converted and emitted again. The item's position becomes
                // its displayOrder, so the third item read gets displayOrder 2.
                getHomeListUseCase(seriesTypes).collect { myReadItems ->
                    val myReadList = myReadItems.mapIndexed { index, item ->
                        MainContent.Content.MainItem(
                            displayOrder = index,
                            rank = null,
                            seriesIdx = item.seriesIdx,
                            isWaitFree = item.isWaitFree ?: false,
                            seriesTitle = item.title,
                            itemTitle = item.title,
                            episodeIdx = null,
                            imagePath = item.coverImgPath,
                            coverImgPath = item.coverImgPath,
                            listImagePath = item.coverImgPath,
                            description = null,
                            badgeCode = null,
                            multipleOrderDiscountCoinMax = null,
                            saleDiscountRateMax = null,
                            genres = null,
                            talents = null
                        )
                    }
                    _refreshMyReadSuccess.emit(myReadList)
                }
            }
        } else {
            // main type code 3 is the recently read section
            val readContent = homeContent.contents?.find { it.mainType.code == 3 }

            // Nothing is emitted when there is no code-3 section or when its itemList is null. An
            // empty list is still emitted.
            viewModelScope.launch {
                readContent?.itemList?.let { _refreshMyReadSuccess.emit(it) }
            }
        }
    }

    // main type codes shown on the home screen
    private val mainTypeList = listOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14)

    /**
     * Changes homeContent itself: its contents are first narrowed to the codes in mainTypeList. If
     * contents is null, nothing is emitted. Every path that does emit sorts the sections and their
     * items by displayOrder and drops sections whose item list is null or empty.
     */
    fun setHomeData(menuState: String, homeContent: MainContent) {
        homeContent.contents = homeContent.contents?.filter {
            mainTypeList.contains(it.mainType.code)
        }?.toMutableList()

        homeContent.contents?.let { contents ->
            // Logged out with no code-3 section, the content is emitted as it is, as when logged in.
            if (AccountPreference.getLoginSessionToken() == null && contents.any { it.mainType.code == 3 }) {
                // If several code-3 sections exist, only the last one gets the items rebuilt
                // below. The others keep their items from the caller.
                val lastMyReadItem = contents.findLast { it.mainType.code == 3 }

                if (lastMyReadItem != null) {
                    viewModelScope.launch {
                        val seriesTypes = if (menuState == "webtoon") listOf(0, 1) else listOf(2, 3)

                        getHomeListUseCase(seriesTypes).collect { myReadItems ->
                            if (myReadItems.isNotEmpty()) {
                                // Series info is requested for every idx in the list in one call.
                                // An empty list skips the call and takes the else branch further
                                // down.
                                getSimpleSeriesInfoUseCase(myReadItems.map { it.seriesIdx }).collect { simpleSeriesRes ->
                                    when (simpleSeriesRes) {
                                        is BFResult.Success -> {
                                            val myReadList = myReadItems.mapIndexed { index, item ->
                                                val result = simpleSeriesRes.data.result
                                                // A series missing from the result, or a null
                                                // result, gives false rather than failing.
                                                val isTodayUpdate = result?.find { series ->
                                                    series.seriesIdx == item.seriesIdx
                                                }?.isTodayUpdate ?: false

                                                MainContent.Content.MainItem(
                                                    displayOrder = index,
                                                    rank = null,
                                                    seriesIdx = item.seriesIdx,
                                                    isWaitFree = item.isWaitFree ?: false,
                                                    seriesTitle = item.title,
                                                    itemTitle = item.title,
                                                    episodeIdx = null,
                                                    imagePath = item.coverImgPath,
                                                    coverImgPath = item.coverImgPath,
                                                    listImagePath = item.coverImgPath,
                                                    description = null,
                                                    badgeCode = if (item.isOriginal == true) {
                                                        // The badge is added only when isOriginal is exactly
                                                        // true. Both false and null leave badgeCode null.
                                                        mutableListOf(BadgeCode(100005, "\uc624\ub9ac\uc9c0\ub110", 100))
                                                    } else {
                                                        null
                                                    },
                                                    isTodayUpdate = isTodayUpdate,
                                                    multipleOrderDiscountCoinMax = null,
                                                    saleDiscountRateMax = null,
                                                    genres = null,
                                                    talents = null
                                                )
                                            }

                                            // The list is refilled in place, so the section keeps
                                            // the same list instance. A null itemList gets a new
                                            // list of the reads.
                                            lastMyReadItem.itemList?.let {
                                                // The list is cleared before it is refilled. Without
                                                // that, the old server items would stay alongside
                                                // the rebuilt reads.
                                                it.clear()
                                                it.addAll(myReadList)
                                            } ?: kotlin.run {
                                                lastMyReadItem.itemList = myReadList.toMutableList()
                                            }

                                            // sortedBy returns a copy that is used only for
                                            // iteration, but sortBy reorders each section's own
                                            // itemList in place. Lists of size 0 or 1 are skipped
                                            // because they are already ordered.
                                            contents.sortedBy { it.displayOrder }.forEach {
                                                it.itemList?.let {
                                                    if (it.size > 1) {
                                                        it.sortBy { item ->
                                                            item.displayOrder
                                                        }
                                                    }
                                                }
                                            }

                                            // Sections ordered 3, 1, 2, where the section ordered
                                            // 2 has an empty list, end up as the sections ordered
                                            // 1 and 3, in that order.
                                            homeContent.contents = contents.sortedBy { it.displayOrder }.filter {
                                                !it.itemList.isNullOrEmpty()
                                            }.toMutableList()

                                            // The same MainContent instance the caller passed in
                                            // is emitted, so the caller's object already holds
                                            // these changes.
                                            _contentSuccess.emit(homeContent)
                                        }
                                        else -> _apiResultError.emit(simpleSeriesRes)
                                    }
                                }
                            } else {
                                // With no recent reads, each code-3 section keeps whatever items
                                // the server sent. It is dropped below only if those items are
                                // null or empty.
                                contents.sortedBy { it.displayOrder }.forEach {
                                    it.itemList?.let {
                                        if (it.size > 1) {
                                            it.sortBy { item ->
                                                item.displayOrder
                                            }
                                        }
                                    }
                                }

                                homeContent.contents = contents.sortedBy { it.displayOrder }.filter {
                                    !it.itemList.isNullOrEmpty()
                                }.toMutableList()

                                _contentSuccess.emit(homeContent)
                            }
                        }
                    }
                }
            } else {
                // This branch does no network call. It still launches a coroutine, because emit is
                // a suspending function.
                viewModelScope.launch {
                    contents.sortedBy { it.displayOrder }.forEach {
                        it.itemList?.let {
                            if (it.size > 1) {
                                it.sortBy { item ->
                                    item.displayOrder
                                }
                            }
                        }
                    }

                    homeContent.contents = contents.sortedBy { it.displayOrder }.filter {
                        !it.itemList.isNullOrEmpty()
                    }.toMutableList()

                    _contentSuccess.emit(homeContent)
                }
            }
        }
    }

    private val _contentSuccess = MutableSharedFlow<MainContent>()
    val contentSuccess: SharedFlow<MainContent> = _contentSuccess.asSharedFlow()

    //region show episode
    val imageViewerType = "image"

    /**
     * Only a Success whose result is non-null is emitted on showEpisode. A Success with a null
     * result emits nothing at all. Every other result goes to apiResultError.
     */
    fun showEpisode(seriesIdx: Int, episodeIdx: Int, viewerType: String? = imageViewerType) {
        viewModelScope.launch {
            getEpisodeInfoUseCase(GetEpisodeParameter(seriesIdx, episodeIdx)).collect {
                when (it) {
                    is BFResult.Success -> {
                        it.data.result?.let {
                            // This is set before the emit, so a collector that reads
                            // continueSeriesIdx while handling the episode already sees this
                            // seriesIdx.
                            this@HomeViewModel.continueSeriesIdx = seriesIdx
                            // The episode's viewerType is overwritten by the argument. Passing
                            // null explicitly stores null, and leaving it out stores "image".
                            it.viewerType = viewerType
                            _showEpisode.emit(it)
                        }
                    }
                    else -> _apiResultError.emit(it)
                }
            }
        }
    }

    private val _showEpisode = MutableSharedFlow<EpisodeData>()
    val showEpisode: SharedFlow<EpisodeData> = _showEpisode.asSharedFlow()
    //endregion

    //region show enter banner(메인 배너)
    fun showMainEnterBanner(bannerType: String) {
        viewModelScope.launch {
            getBannersUseCase(BannerParameter(bannerType)).collect {
                when (it) {
                    is BFResult.Success -> {
                        it.data.result?.let {

                            // Only banners listing a platform type with code 0 or 3 are kept. A
                            // banner whose platformTypes is null is dropped. The filtered list
                            // replaces the banner list on the result object itself before it is
                            // emitted.
                            it.banner = it.banner.filter {
                                it.platformTypes?.any {
                                    it.code == 0 || it.code == 3
                                }  ?: false
                            }

                            // The Banner is emitted even when the filter has emptied its banner
                            // list.
                            _mainEnterBanner.emit(it)
                        }
                    }
                    else -> _apiResultError.emit(it)
                }
            }
        }
    }

    private val _mainEnterBanner = MutableSharedFlow<Banner>()
    val mainEnterBanner: SharedFlow<Banner> = _mainEnterBanner.asSharedFlow()
    //endregion

    //region remove episode
    fun removeEpisode(seriesIdx: Int) {
        viewModelScope.launch {
            removeEpisodeUseCase(seriesIdx).collect()
        }
    }

    /**
     * Runs the remove-episode-info flow the same way removeEpisode does, ignoring its results.
     */
    fun removeEpisodeInfo(seriesIdx: Int) {
        viewModelScope.launch {
            removeEpisodeInfoUseCase(seriesIdx).collect()
        }
    }
    //endregion
}
