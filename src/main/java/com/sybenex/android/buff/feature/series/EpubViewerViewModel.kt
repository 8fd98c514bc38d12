/*
 * Holds the state of an EPUB reader screen and turns the parsed HTML of an episode into Android
 * views, either as one vertical list or as fixed-height pages for horizontal paging. Chapters of
 * flattened elements (see checkEpubElement) go into createEpubContentsViewList, which builds and
 * measures one text or image view per element. createEpubPageList then moves those same view
 * objects into page containers, splitting where a view is flagged to start a page and where the
 * running height passes the screen height, with two halves per page on landscape tablets. Each
 * stage stores its result in a private list through a setter and emits it on a SharedFlow that the
 * screen collects, and initEpubContentsList clears all the lists before new content arrives. The
 * reading position lives in epubViewerCurrentContentsViewIndex, is loaded from and saved to
 * storage through the use cases, and button, touch and toolbar signals pass through one-shot Event
 * flows.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFFontUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.domain.usecase.BannerParameter
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoParameter
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase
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
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.EpubImageViewInfo
import com.sybenex.android.buff.core.model.EpubPageInfo
import com.sybenex.android.buff.core.model.EpubTextSetting
import com.sybenex.android.buff.core.model.EpubTextViewInfo
import com.sybenex.android.buff.core.model.EpubViewInfo
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.model.enums.BFViewerPagePosition
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.util.Calendar
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import android.view.ViewGroup
import com.sybenex.android.buff.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.ArrayList

/**
 * Every use case is invoked only inside a viewModelScope coroutine, so pending calls are cancelled
 * when the ViewModel is cleared; results are passed on through flows or fields instead of being
 * returned.
 */
class EpubViewerViewModel @Inject constructor(
    private val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase,
    private val postSeriesPinUseCase: PostSeriesPinUseCase,
    private val postSeriesRatingScoreUseCase: PostSeriesRatingScoreUseCase,
    private val postSeriesLikeUseCase: PostSeriesLikeUseCase,
    private val getBannersUseCase: GetBannersUseCase,
    private val updateScrollEpisodeReadUseCase: UpdateScrollEpisodeReadUseCase,
    private val getLocalEpisodeInfoUseCase: GetLocalEpisodeInfoUseCase
) : ViewModel() {
    /**
     * Loaded episode data. getSeriesTitle and hasYoutubeUrl read it; while it is null, the series
     * title falls back to the value from setSeriesTitle and no video slot is counted.
     */
    var contents: Contents? = null
    var seriesIdx = 0
    private var seriesTitle: String? = null
    var currentEpisodeTitle: String? = null
    /**
     * Episode whose position setDBCurrentEpisodeViewPosition() saves; getLocalStoragePosition also
     * compares against it so that a result for an episode that is no longer current is ignored.
     */
    var currentEpisodeIdx = 0
    var nextEpisodeIdx = 0
    var prevEpisodeIdx = 0
    var prevOrNextEpisodeIdx = 0
    var initPopupData: PopupData? = null
    /**
     * The StateFlows keep only their latest value and skip equal values, so a collector that
     * starts late still sees the current seekbar text, progress and max set by the setters near
     * the end of this class.
     */
    val seekbarText: StateFlow<String> get() = _seekbarText
    private val _seekbarText = MutableStateFlow("")
    val seekbarProgress: StateFlow<Int> get() = _seekbarProgress
    private val _seekbarProgress = MutableStateFlow(0)
    val seekbarMax: StateFlow<Int> get() = _seekbarMax
    private val _seekbarMax = MutableStateFlow(0)
    var isLastPage: Boolean = false
    var isFirstPage: Boolean = false
    var needToShowFirstPage: Boolean = false
    /**
     * These strings are the contents of the Events that onPrevPage and onNextPage emit on
     * volumeKeyPageing.
     */
    val PAGE_PREV = "prev"
    val PAGE_NEXT = "next"
    val EPUB = "epub"
    var bgmPath: String? = null
    var bgmIsPlaying: Boolean = false
    var next: Contents.Next? = null
    var prev: Contents.Prev? = null
    var ticketInfo: Ticket? = null
    var nextAndPrevButtonType: Int = -1
    var mPopUpItem: PopupData? = null
    var mRecommendItem: CurationViewer.Recommend? = null
    var curationViewer: CurationViewer? = null
    val episodeTitle: StateFlow<String> get() = _episodeTitle
    /**
     * Initial text shown until setEpisodeTitle replaces it; as a StateFlow it always has a value
     * to render.
     */
    private val _episodeTitle = MutableStateFlow<String>("화차제목을 가져오고 있습니다.")
    var epubViewerType: String? = null
    /**
     * Current font, size, spacing, padding, colors and scroll mode. The build methods overwrite it
     * with the setting they receive, and every view built afterwards reads its paddings and
     * spacing from this field, so it must be set before any view is measured.
     */
    var epubTextSetting = EpubTextSetting()
    var epubViewerCurrentContentsViewIndex = BFViewerPagePosition.COPYRIGHT_PAGE.position
    /**
     * Together with BFUtils.isTablet, this decides the two-half page layout, the half-width
     * measuring and the adapter item count, so it must be set before createEpubPageList runs.
     */
    var isLandScape = false
    var isShowViewer = false
    var isFirstLoad = true
    var isShownBGMPlayer = false
    var isAvailableUISetting = false
    var isRotateDevice = false
    var isOnPause = false
    var isShowToolbar = true
    var isSettingVisible = false
    var youtubeId: String? = null
    var mYouTubePlayer: YouTubePlayer? = null
    var episodeCount = 0
    var epubRecyclerView: RecyclerView? = null
    var epubViewPager: ViewPager2? = null
    var useAutoScrollOn = false
    /**
     * Added to the user text size for h1 to h5 headings; for example, 16 dp body text gives 20 dp
     * headings.
     */
    private val HTAG_ADD_TEXT_SIZE_DP = 4
    var isAutoScrolling = false
    var autoScrollTimer: TimerTask? = null
    var period: Long = 0L
    var isShownToolbar = false
    var isCurrentScrollBottom = false
    var isScrollingTopOrBottom = false
    var isRecyclerViewScrolling = false
    var beforeScrollState = 0
    var beforePage = 0
    /**
     * Set by setStartTime and read by logAIReadCurrentEpisode to measure reading time in
     * milliseconds.
     */
    private var startTime: Long = 0L
    /**
     * Only the coroutine from createEpubHorizontalPageContentsViewList is stored here, so
     * initEpubContentsList cancels just that one and other launches keep running.
     */
    var job: Job? = null
    var isFromBackground = false
    var isShowScrollGuideAnimation = true

    /**
     * Used only as a fallback: getSeriesTitle prefers the title inside contents once that is
     * loaded.
     */
    fun setSeriesTitle(seriesTitle: String?) {
        this.seriesTitle = seriesTitle
    }

    /**
     * Returns the episode's series title, else the value from setSeriesTitle, else an empty
     * string, so callers never receive null.
     */
    fun getSeriesTitle(): String {
        return contents?.episode?.seriesTitle ?: seriesTitle ?: ""
    }

    /**
     * Each inner list holds the flattened elements of one content item. The position in the outer
     * list is the chapter order that createEpubContentsViewList walks.
     */
    internal val _epubHtmlElementsListFlow = MutableSharedFlow<List<List<Element>>>()
    val epubHtmlElementsListFlow: SharedFlow<List<List<Element>>> = _epubHtmlElementsListFlow.asSharedFlow()
    /**
     * Backing list for pull access. It holds the same chapters last passed to
     * setEpubHtmlElementsList.
     */
    private val _epubHtmlElementsList: MutableList<List<Element>> = mutableListOf()

    /**
     * These SharedFlows have no replay. An emit with no active collector is dropped, and a
     * collector that subscribes later gets nothing, so the private list next to each flow keeps
     * the last value for the getters.
     */
    internal val _epubHtmlContentsViewListFlow = MutableSharedFlow<List<EpubViewInfo>>()
    val epubHtmlContentsViewListFlow: SharedFlow<List<EpubViewInfo>> = _epubHtmlContentsViewListFlow.asSharedFlow()
    private val _epubHtmlContentsViewList: MutableList<EpubViewInfo> = mutableListOf()
    internal val _epubHorizontalContentsViewListFlow = MutableSharedFlow<List<EpubViewInfo>>()
    val epubHorizontalContentsViewListFlow: SharedFlow<List<EpubViewInfo>> =
        _epubHorizontalContentsViewListFlow.asSharedFlow()
    private val _epubHorizontalContentsViewList: MutableList<EpubViewInfo> = mutableListOf()

    private val _epubHtmlPageListFlow = MutableSharedFlow<List<EpubPageInfo>>()
    val epubHtmlPageListFlow: SharedFlow<List<EpubPageInfo>> = _epubHtmlPageListFlow.asSharedFlow()
    private val _epubHtmlPageList: MutableList<EpubPageInfo> = mutableListOf()
    /**
     * One-shot UI signals wrapped in Event. Like the flows above, a signal sent while the screen
     * is not collecting is lost rather than queued.
     */
    private val _volumeKeyPageing = MutableSharedFlow<Event<String>>()
    val volumeKeyPageing: SharedFlow<Event<String>> = _volumeKeyPageing.asSharedFlow()
    private val _clickedLoadPrevNextButton = MutableSharedFlow<Event<Boolean>>()
    val clickedLoadPrevNextButton: SharedFlow<Event<Boolean>> = _clickedLoadPrevNextButton.asSharedFlow()
    private val _clickedSettingButton = MutableSharedFlow<Event<Boolean>>()
    val clickedSettingButton: SharedFlow<Event<Boolean>> = _clickedSettingButton.asSharedFlow()
    private val _hideToolBar = MutableSharedFlow<Event<Boolean>>()
    val hideToolBar: SharedFlow<Event<Boolean>> = _hideToolBar.asSharedFlow()
    private val _showToolBar = MutableSharedFlow<Event<Boolean>>()
    val showToolBar: SharedFlow<Event<Boolean>> = _showToolBar.asSharedFlow()
    private val _showHorizontalLeftRightButton = MutableSharedFlow<Event<Boolean>>()
    val showHorizontalLeftRightButton: SharedFlow<Event<Boolean>> = _showHorizontalLeftRightButton.asSharedFlow()
    private val _showCurrentPage = MutableSharedFlow<Event<Boolean>>()
    val showCurrentPage: SharedFlow<Event<Boolean>> = _showCurrentPage.asSharedFlow()
    private val _isRecyclerViewBottom = MutableSharedFlow<Event<Boolean>>()
    val isRecyclerViewBottom: SharedFlow<Event<Boolean>> = _isRecyclerViewBottom.asSharedFlow()
    private val _isLastViewPagerPage = MutableSharedFlow<Event<Boolean>>()
    val isLastViewPagerPage: SharedFlow<Event<Boolean>> = _isLastViewPagerPage.asSharedFlow()
    private val _setClickContents = MutableSharedFlow<Boolean>()
    val setClickContents: SharedFlow<Boolean> = _setClickContents.asSharedFlow()
    private val _isTouchEventActionDown = MutableSharedFlow<Event<Boolean>>()
    val isTouchEventActionDown: SharedFlow<Event<Boolean>> = _isTouchEventActionDown.asSharedFlow()
    private val _isTouchEventActionMove = MutableSharedFlow<Event<Boolean>>()
    val isTouchEventActionMove: SharedFlow<Event<Boolean>> = _isTouchEventActionMove.asSharedFlow()
    private val _isTouchEventActionUp = MutableSharedFlow<Event<Boolean>>()
    val isTouchEventActionUp: SharedFlow<Event<Boolean>> = _isTouchEventActionUp.asSharedFlow()
    private val _isSingleTapConfirmed = MutableSharedFlow<Event<Boolean>>()
    val isSingleTapConfirmed: SharedFlow<Event<Boolean>> = _isSingleTapConfirmed.asSharedFlow()
    private val _isDoubleTap = MutableSharedFlow<Event<Boolean>>()
    val isDoubleTap: SharedFlow<Event<Boolean>> = _isDoubleTap.asSharedFlow()
    private val _isPagingToNextEpisode = MutableSharedFlow<Event<Boolean>>()
    val isPagingToNextEpisode: SharedFlow<Event<Boolean>> = _isPagingToNextEpisode.asSharedFlow()
    private val _isBottomNextButton = MutableSharedFlow<Event<Boolean>>()
    val isBottomNextButton: SharedFlow<Event<Boolean>> = _isBottomNextButton.asSharedFlow()

    /**
     * Unlike the flows around it, this is LiveData: it keeps the last value for new observers and
     * is set with postValue, so isContentsLayoutReady(Boolean) may be called from any thread.
     */
    private val _isContentsLayoutReady = MutableLiveData<Boolean>()
    private val _isLike = MutableSharedFlow<Event<Boolean>>()
    val isLike: SharedFlow<Event<Boolean>> = _isLike.asSharedFlow()

    private val _updatePushDevice = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    val updatePushDevice: SharedFlow<BFResult<BFResponse<UpdatePushDevice>>> = _updatePushDevice.asSharedFlow()

    /**
     * Each result from the use case is paired with the callback that was passed to postSeriesPin,
     * so the collector can hand the result to the caller that asked; one pair is emitted for each
     * result the use case yields. The rating, like and banner flows below follow the same pattern.
     */
    private val _seriesPin =
        MutableSharedFlow<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>>()
    val seriesPin: SharedFlow<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>> =
        _seriesPin.asSharedFlow()

    private val _seriesRatingScore =
        MutableSharedFlow<Pair<(Double) -> Unit, BFResult<BFResponse<Contents.AvgScore>>>>()
    val seriesRatingScore: SharedFlow<Pair<(Double) -> Unit, BFResult<BFResponse<Contents.AvgScore>>>> =
        _seriesRatingScore.asSharedFlow()

    private val _seriesLike =
        MutableSharedFlow<Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>>()
    val seriesLike: SharedFlow<Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>> =
        _seriesLike.asSharedFlow()

    private val _bannerData =
        MutableSharedFlow<Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>>()
    val bannerData: SharedFlow<Pair<(List<Banner.BannerItem>) -> Unit, BFResult<BFResponse<Banner>>>> =
        _bannerData.asSharedFlow()

    /**
     * Returns the backing list itself, not a copy, so later set or clear calls change what the
     * caller holds.
     */
    fun getEpubHtmlElementsList(): List<List<Element>> {
        return _epubHtmlElementsList
    }

    /**
     * Replaces the contents in place and keeps the same list object, so lists already handed out
     * by the getter see the new items.
     */
    fun setEpubHtmlElementsList(list: List<List<Element>>) {
        _epubHtmlElementsList.clear()
        _epubHtmlElementsList.addAll(list)
    }

    /**
     * Returned as a MutableList, so callers can edit the stored views directly;
     * findCurrentPageIndexByContentsViewIndex searches this same list.
     */
    fun getEpubHtmlContentsViewList(): MutableList<EpubViewInfo> {
        return _epubHtmlContentsViewList
    }

    fun setEpubHtmlContentsViewList(list: List<EpubViewInfo>) {
        _epubHtmlContentsViewList.clear()
        _epubHtmlContentsViewList.addAll(list)
    }

    fun getEpubHorizontalContentsViewList(): List<EpubViewInfo> {
        return _epubHorizontalContentsViewList
    }

    fun setHorizontalContentsViewList(list: List<EpubViewInfo>) {
        _epubHorizontalContentsViewList.clear()
        _epubHorizontalContentsViewList.addAll(list)
    }

    fun getEpubHtmlPageList(): MutableList<EpubPageInfo> {
        return _epubHtmlPageList
    }

    /**
     * Filled by createEpubPageList after pagination; findCurrentPageIndexByContentsViewIndex and
     * getEpubAdapterItemCount read the stored pages.
     */
    fun setEpubHtmlPageList(list: List<EpubPageInfo>) {
        _epubHtmlPageList.clear()
        _epubHtmlPageList.addAll(list)
    }

    fun epubHtmlParsing(context: Context, htmlContentList: List<Contents.EpubContentItem>) {
        viewModelScope.launch {
            // The contents arrive encrypted; EpubHtmlParsing decrypts and parses each item, and
            // the screen stores the emitted list back through setEpubHtmlElementsList.
            epubHtmlParsing(htmlContentList, context)
        }
    }

    /**
     * Flattens an element tree into the units that become separate views. An img, or any element
     * with its own text, is kept whole, along with its child tags; an element with neither own
     * text nor children is kept as an empty unit; any other element is replaced by its children,
     * flattened in document order. Example: a div holding a p with text and a span that wraps an
     * img gives [p, img].
     */
    internal fun checkEpubElement(element: Element): List<Element> {
        val result = mutableListOf<Element>()
        /*
        * img 태그는 하나의 element로 추가
        * 텍스트가 들어있는 p, div 등은 하나의 element로 추가
        * 자식이 있는 태그는 재귀로 파싱하고, 자식이 없으면 그대로 추가
        * */
        if (element.tagName() == "img") {
            result.add(element)
        } else if (element.ownText().isNotEmpty()) {
            result.add(element)
        } else if (element.children().isNotEmpty()) {
            for (child in element.children()) {
                result.addAll(checkEpubElement(child))
            }
        } else {
            // Empty leaves such as br are kept, and createPartialContentsViewListPerIndex turns
            // them into a one-space line.
            result.add(element)
        }
        return result
    }

    /**
     * Builds one measured view per element for the vertical list and emits the result.
     * epubViewIndex continues across chapters, so a first chapter of 3 elements and a second of 2
     * get indexes 0 to 2 and 3 to 4, and each chapter's first view is created with its last
     * EpubViewInfo argument set to true.
     */
    fun createEpubContentsViewList(
        context: Context,
        epubTextSetting: EpubTextSetting,
        epubHtmlElementList: List<List<Element>>
    ) {
        // Stored before the launch because the view builders read paddings and spacing from this
        // field, not from the argument.
        this.epubTextSetting = epubTextSetting
        viewModelScope.launch {
            val tempEpubHtmlContentsViewList: MutableList<EpubViewInfo> = mutableListOf()
            // Width comes from BFLayoutUtils and is measured EXACTLY, while height is UNSPECIFIED,
            // so each view reports the full height of its wrapped text.
            val displayWidth = BFLayoutUtils.getScreenWidthPx(context, 100f)
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(displayWidth.toInt(), View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var epubViewIndex = 0
            epubHtmlElementList.forEachIndexed { index, bodyElements ->
                val partialContentsViewList = createPartialContentsViewListPerIndex(
                    context, bodyElements, displayWidth, widthMeasureSpec, heightMeasureSpec,
                    epubViewIndex, index == epubHtmlElementList.size - 1
                )
                tempEpubHtmlContentsViewList.addAll(partialContentsViewList)
                epubViewIndex += partialContentsViewList.size
            }
            setEpubHtmlContentsViewList(tempEpubHtmlContentsViewList)
            // A copy: the collector stores what it gets back into this list, which clears it first.
            _epubHtmlContentsViewListFlow.emit(_epubHtmlContentsViewList.toList())
        }
    }

    /**
     * Emits the given list unchanged as the horizontal list; no pages are built here.
     */
    fun createEpubHorizontalPageContentsViewList(
        context: Context,
        epubTextSetting: EpubTextSetting,
        epubContentsViewList: List<EpubViewInfo>
    ) {
        this.epubTextSetting = epubTextSetting
        // Runs on the main dispatcher and is kept in job so initEpubContentsList can cancel a
        // pending emit.
        job = viewModelScope.launch {
            setHorizontalContentsViewList(epubContentsViewList)
            _epubHorizontalContentsViewListFlow.emit(_epubHorizontalContentsViewList.toList())
        }
    }

    /**
     * Turns one chapter's elements into views, numbering them from epubViewIndex. Text elements
     * become AppCompatTextViews measured with the given specs. Elements that contain an img become
     * image views sized from the img width and height attributes, and those attributes must parse
     * as floats. Each EpubViewInfo carries the height that pagination adds up later, and its last
     * argument is true only for the chapter's first view.
     */
    internal fun createPartialContentsViewListPerIndex(
        context: Context,
        epubPartialElementsList: List<Element>,
        displayWidth: Float,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        epubViewIndex: Int,
        isLastElementList: Boolean = false
    ): List<EpubViewInfo> {
        var viewIndex = epubViewIndex
        /*
        * epubHtmlElemetsList 의 각 position(index) 에 해당되는 부분의 view 의 list를 만든다.
        * */
        val tempPartialContentsViewList: MutableList<EpubViewInfo> = mutableListOf()
        // Added to every measured text height below, because setHtmlTextViewSetting gives each
        // text view a bottom margin of this same dp value and measure() does not include margins.
        val textViewLineSpacing =
            BFLayoutUtils.dpToPx(
                context,
                epubTextSetting.defaultLineSpacing + epubTextSetting.lineSpacing
            )

        // select("img") also matches the element itself, so an img, or any element with an img
        // inside it, goes to the image branch, and any text next to that image is not shown.
        epubPartialElementsList.forEachIndexed { index, element ->
            if (element.select("img").isEmpty()) {
                // In vertical mode the chapter's first view gets the top padding and its last view
                // the bottom padding, which spaces chapters apart; in horizontal mode the pages
                // get their top padding from initLeftRightEpubPage instead.
                val additionalTopSpace =
                    if (!epubTextSetting.isHorizontalScroll && index == 0) epubTextSetting.topBottomPadding else 0f
                var additionalBottomSpace = 0
                if (!epubTextSetting.isHorizontalScroll && index == epubPartialElementsList.size - 1) {
                    // Truncated to Int before the dp conversion: a padding of 12.5 dp becomes 12
                    // dp at the bottom but stays 12.5 dp at the top.
                    additionalBottomSpace = epubTextSetting.topBottomPadding.toInt()
                }
                var text = element.text()
                val tagName = element.tagName()
                val isHTag = hasHTag(tagName)
                if (isHTag) {
                    // The appended newline adds an empty line under the heading; the bold style
                    // and the 4 extra dp below then enlarge it before it is measured.
                    text += "\n"
                }
                initHtmlTextView(context, displayWidth).apply {
                    var text2 = text
                    // An empty element gets a single space so the view still measures one line
                    // tall and keeps a blank line in the flow.
                    if (text2.isEmpty()) {
                        text2 = " "
                    }
                    setText(text2)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Greedy line breaking is set before measuring, so the stored height
                        // matches the way the view wraps its text.
                        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                    }
                    // Must run before the heading styling, because it sets the typeface and size
                    // that the heading branch then overrides.
                    setHtmlTextViewSetting(context, this, additionalTopSpace, additionalBottomSpace)
                    if (isHTag) {
                        setTypeface(typeface, Typeface.BOLD)
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            epubTextSetting.textSize + HTAG_ADD_TEXT_SIZE_DP
                        )
                    }
                    // Measured now so the height is known before the view is attached anywhere;
                    // createEpubPageList sums these stored heights instead of waiting for a layout
                    // pass.
                    measure(widthMeasureSpec, heightMeasureSpec)
                    tempPartialContentsViewList.add(
                        EpubViewInfo(
                            viewIndex,
                            EpubTextViewInfo(this, measuredWidth.toFloat(), measuredHeight + textViewLineSpacing),
                            null,
                            index == 0
                        )
                    )
                }
            } else {
                // Only the first img is used. Its width and height attributes must hold numbers,
                // because toFloat throws NumberFormatException when either is missing or not
                // numeric.
                val src = element.select("img")[0].attr("src")
                val width: Float = element.select("img")[0].attr("width").toFloat()
                val height: Float = element.select("img")[0].attr("height").toFloat()
                val ratioWH = width / height
                val ratioHW = height / width
                // Worked example: displayWidth of 1080 px and startEndPadding of 20 dp at density
                // 3 give 60 px per side, so the image is 960 px wide; a 600x400 image has ratioHW
                // of about 0.667, which makes it about 640 px tall.
                val tempImgWidth =
                    displayWidth -
                            BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt() * 2
                val tempImgHeight = tempImgWidth * ratioHW
                val imageView = AppCompatImageView(context)
                imageView.layoutParams = LinearLayout.LayoutParams(
                    tempImgWidth.toInt(),
                    tempImgHeight.toInt()
                ).apply {
                    // The margin on all four sides equals the side padding, which keeps images
                    // aligned with the text columns.
                    setMargins(
                        BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt(),
                        BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt(),
                        BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt(),
                        BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt()
                    )
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                imageView.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context, android.R.color.transparent
                        )
                    )
                    measure(widthMeasureSpec, heightMeasureSpec)
                    // The tag carries the src to setEpubImageViewBitmap, which loads it
                    // asynchronously, so the bitmap can arrive after the view has already been
                    // measured or paged.
                    this.tag = src
                    setEpubImageViewBitmap(context, this)
                }
                tempPartialContentsViewList.add(
                    EpubViewInfo(
                        viewIndex,
                        null,
                        EpubImageViewInfo(imageView, src, tempImgWidth, tempImgHeight, ratioWH, ratioHW),
                        index == 0
                    )
                )
            }
            // Both branches advance the index, so every element, text or image, gets its own
            // consecutive index.
            viewIndex++
        }

        return tempPartialContentsViewList
    }

    /**
     * When this is called from createPartialContentsViewListPerIndex, setHtmlTextViewSetting
     * replaces these layout params, so during measuring the width that counts is the one in the
     * measure spec.
     */
    internal fun initHtmlTextView(context: Context, displayWidth: Float) =
        AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                displayWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 0f
            }
        }

    /**
     * Only h1 to h5 count as headings; h6 and all other tags are styled as body text.
     */
    private fun hasHTag(tagName: String): Boolean {
        return when (tagName) {
            "h1", "h2", "h3", "h4", "h5" -> true
            else -> false
        }
    }

    /**
     * Applies the shared text style from epubTextSetting: font, color, size, padding, line spacing
     * and a bottom margin. Extra top space is given in dp, and the bottom padding is a per-font
     * value plus additionalBottomSpace dp.
     */
    internal fun setHtmlTextViewSetting(
        context: Context,
        htmlTextView: AppCompatTextView,
        additionalTopSpace: Float = 0f,
        additionalBottomSpace: Int = 0
    ) {
        htmlTextView.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            // The combined check passes only on API 29 (Q) and higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {
                justificationMode = Layout.JUSTIFICATION_MODE_NONE
            }
            typeface = BFFontUtils.getResourceTypeface(context, epubTextSetting.fontFamily)
            // 폰트별 하단 여백 보정값
            val fontAdjust = when (epubTextSetting.fontFamily) {
                BFFontUtils.FONT_RIDI_BATANG -> 1.2f
                // Example: Spoqa Han Sans with no extra bottom space gives 2.5 dp, which at
                // density 3 is 7.5 px and is truncated to 7 px by toInt; fonts that are not listed
                // add nothing.
                BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR -> 2.5f
                BFFontUtils.FONT_NOTO_SERIF -> 1f
                else -> 0f
            }
            setTextColor(ContextCompat.getColor(context, epubTextSetting.textColor))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, epubTextSetting.textSize)
            setPadding(
                BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt(),
                BFLayoutUtils.dpToPx(context, additionalTopSpace).toInt(),
                BFLayoutUtils.dpToPx(context, epubTextSetting.startEndPadding).toInt(),
                BFLayoutUtils.dpToPx(
                    context,
                    fontAdjust + additionalBottomSpace
                ).toInt()
            )

            // Extra spacing is added in pixels with a multiplier of 1, so each line takes the font
            // height plus defaultLineSpacing plus lineSpacing dp.
            setLineSpacing(
                BFLayoutUtils.dpToPx(
                    context,
                    epubTextSetting.defaultLineSpacing + epubTextSetting.lineSpacing
                ),
                /*mult =*/
                1f
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context, android.R.color.transparent
                )
            )
            // These params replace any that were set earlier. The bottom margin equals the added
            // line spacing, which is why createPartialContentsViewListPerIndex adds the same value
            // to the measured height.
            layoutParams = ConstraintLayout.LayoutParams(
                /*width =*/
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                /*height =*/
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    0,
                    BFLayoutUtils.dpToPx(
                        context,
                        epubTextSetting.defaultLineSpacing + epubTextSetting.lineSpacing
                    ).toInt()
                )
            }
            // With font padding off, the measured height contains no extra top or bottom font
            // padding, so the page-height sums in createEpubPageList stay closer to the visible
            // lines.
            setIncludeFontPadding(false)
        }
    }

    /**
     * Splits the measured views into pages for horizontal paging and emits the pages. Views are
     * moved one at a time into a page container, into its left half only, or on landscape tablets
     * into the left half and then the right half. A new half or page starts at a view flagged as
     * the first of a page and when the running height passes the screen height minus twice
     * topBottomPadding. Each finished page is recorded with its position and its start and end
     * element indexes. The list must not be empty, since last() is called after the loop.
     */
    fun createEpubPageList(context: Context, epubViewInfoList: List<EpubViewInfo>) {
        viewModelScope.launch {
        val epubHtmlPageList: ArrayList<EpubPageInfo> = arrayListOf()
        var epubViewTotalHeight = 0
        var epubPagePosition: Int = 0
        var epubPageStartElementIndex: Int = 0
        var epubPageEndElementIndex: Int = 0
        var epubMainPage: LinearLayout? = null
        var epubLeftPage: LinearLayout? = null
        var epubRightPage: LinearLayout? = null
        var isLeftPage = true
        var isYoutubePage = false
        // Inflated once per call and reused: each of these two views is attached at most once, and
        // only while the last item is being handled.
        val emptyPage = ConstraintLayout.inflate(
            context, R.layout.layout_viewer_empty_page, null
        ) as ConstraintLayout

        val youtubePage = ConstraintLayout.inflate(
            context, R.layout.layout_viewer_horizontal_tablet_youtube_player, null
        ) as ConstraintLayout

        val youtubePlayerView =
            youtubePage.findViewById<YouTubePlayerView>(R.id.viewer_horizontal_tablet_youtube_player_view)

        youtubePlayerView.addYouTubePlayerListener(EpubPageYouTubeListener(this@EpubViewerViewModel))

        epubViewInfoList.forEachIndexed { epubCount, epubViewInfo: EpubViewInfo ->
            Log.d("EpubViewerViewModel", "createEpubPageList: epubCount = $epubCount / epubViewInfo = ${epubViewInfo.epubTextViewInfo?.epubTextView?.text}")
            // Null here only on the first item; every later branch either inflates a new container
            // right away or runs on the final item.
            if (epubMainPage == null) {
                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout

            }

            // The halves are looked up and initialised again on every item, which reapplies
            // padding, background and visibility to the current container.
            epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
            epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)
            initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

            // 새 페이지에서 시작해야 하는 콘텐츠인 경우
            if (epubViewInfo.isFirstContentsOfPage && epubCount != 0) {
                // At a flagged view, on the left half of a landscape tablet only the side
                // switches, so the view begins the right half of the same page. Otherwise the open
                // page is recorded with the previous view's element index as its end, a new
                // container is inflated, the position goes up by one, this view's index becomes
                // the new start and the side resets to left.
                epubViewTotalHeight = 0
                // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우 오른쪽 페이지로 넘긴다.
                if (BFUtils.isTablet(context) && isLandScape && isLeftPage) {
                    isLeftPage = !isLeftPage
                }
                else {
                    epubPageEndElementIndex = epubViewInfoList[epubCount - 1].epubElementIndex
                    epubMainPage?.run {
                        Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                        epubHtmlPageList.add(
                            EpubPageInfo(
                                this,
                                epubPagePosition,
                                epubPageStartElementIndex,
                                epubPageEndElementIndex
                            )
                        )
                    }
                    epubMainPage = null
                    epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                    epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                    epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)
                    initLeftRightEpubPage(context, epubLeftPage, epubRightPage)
                    epubPagePosition++
                    epubPageStartElementIndex = epubViewInfo.epubElementIndex
                    if(!isLeftPage) {
                        isLeftPage = !isLeftPage
                    }
                }
            }

            // 뷰의 크기를 계산하기 위해 measure해야한다.
            var widthSpec = context.resources.displayMetrics.widthPixels // 가로모드 태블릿에서는 가로크기를 반으로 줄여야함.

            if (BFUtils.isTablet(context) && isLandScape) {
                widthSpec = (context.resources.displayMetrics.widthPixels * 0.5).toInt()
            }
            // AT_MOST lets a view that is narrower than the column keep its own width; height
            // stays UNSPECIFIED.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            val view = if (epubViewInfo.epubTextViewInfo == null) {
                epubViewInfo.epubImageViewInfo?.epubImageView
            } else {
                epubViewInfo.epubTextViewInfo?.epubTextView
            }

            view?.run {
                measure(widthMeasureSpec, heightMeasureSpec)
                // The height added is the one stored when the view was built, not the result of
                // the measure call above.
                epubViewTotalHeight += if (epubViewInfo.epubTextViewInfo == null) {
                    epubViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
                } else {
                    epubViewInfo.epubTextViewInfo?.epubTextViewHeight?.toInt() ?: 0
                }

                /**
                 * 실제로사용될 view에는 맨위 탑바에대한 padding (2 * epubTextSetting.topBottomPadding dp)가 설정되어있다.
                 */
                val topBottomPadding =
                    BFLayoutUtils.dpToPx(context, 2 * epubTextSetting.topBottomPadding)

                // A view can have only one parent, and addView throws if it already has one, so
                // the view is detached from the vertical list or an earlier container first.
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }

                // Worked example: a screen height of 2000 px and topBottomPadding of 20 dp at
                // density 3 give a limit of 2000 - 120 = 1880 px. Views of 900, 800 and 300 px sum
                // to 900, then 1700, then 2000, so the third view starts a new half or page. The
                // first view never causes a split, even when it is taller than the limit.
                if (epubCount != 0 && epubViewTotalHeight > (context.resources.displayMetrics.heightPixels - topBottomPadding).toFloat()) {
                    epubViewTotalHeight = 0

                    // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우 오른쪽 페이지로 넘긴다.
                    if (BFUtils.isTablet(context) && isLandScape && isLeftPage) {
                        isLeftPage = !isLeftPage
                    }
                    else {
                        Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                        epubPageEndElementIndex = epubViewInfoList[epubCount - 1].epubElementIndex
                        epubMainPage?.run {
                            epubHtmlPageList.add(
                                EpubPageInfo(
                                    this,
                                    epubPagePosition,
                                    epubPageStartElementIndex,
                                    epubPageEndElementIndex
                                )
                            )
                        }
                        epubMainPage = null
                        epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                        epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                        epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)

                        // 가로모드 태블릿에서는 left, right 배치로 분리해야함.

                        initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                        epubPagePosition++
                        epubPageStartElementIndex = epubViewInfo.epubElementIndex
                        if(!isLeftPage) {
                            isLeftPage = !isLeftPage
                        }
                    }
                    // After the reset, the overflowing view's own height starts the new total,
                    // because it is placed at the top of the new half or page.
                    epubViewTotalHeight += if (epubViewInfo.epubTextViewInfo == null) {
                        epubViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
                    } else {
                        epubViewInfo.epubTextViewInfo?.epubTextViewHeight?.toInt() ?: 0
                    }

                    // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우
                    if (isLeftPage) {
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        // Left half: on the last item of a landscape tablet, the empty right half
                        // is replaced by the video page when a video exists, and by the blank page
                        // otherwise.
                        epubLeftPage?.addView(this)

                        if (BFUtils.isTablet(context) && isLandScape && epubCount == epubViewInfoList.size - 1) {
                            val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                            if (hasYoutubeUrl()) {
                                setYouTubePage(context, epubRightPage, rightEmptyContainer, youtubePage)
                            }
                            else {
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                            }
                        }
                    }
                    else {
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        // Right half on the last item of a landscape tablet: the page is complete
                        // and is recorded now, with this view as its end. epubMainPage is cleared
                        // so the add after the loop is skipped, unless a video page follows.
                        epubRightPage?.addView(this)
                        if (BFUtils.isTablet(context) && isLandScape && epubCount == epubViewInfoList.size - 1) {
                            Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                            epubPageEndElementIndex = epubViewInfo.epubElementIndex
                            epubMainPage?.run {
                                epubHtmlPageList.add(
                                    EpubPageInfo(
                                        this,
                                        epubPagePosition,
                                        epubPageStartElementIndex,
                                        epubPageEndElementIndex
                                    )
                                )
                            }
                            epubMainPage = null

                            // The video gets a page of its own, with the video on the left and a
                            // blank on the right, and with YOUTUBE_PAGE.position as its start;
                            // isYoutubePage makes the page added after the loop use that same
                            // value as its end.
                            if (hasYoutubeUrl()) {
                                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                                epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                                epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)


                                // 가로모드 태블릿에서는 left, right 배치로 분리해야함.
                                initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                                epubPagePosition++
                                epubPageStartElementIndex = BFViewerPagePosition.YOUTUBE_PAGE.position
                                if(!isLeftPage) {
                                    isLeftPage = !isLeftPage
                                }

                                val leftEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_left_empty_container)
                                val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                                setYouTubePage(context, epubLeftPage, leftEmptyContainer, youtubePage)
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                                isYoutubePage = true
                            }
                        }
                    }
                }
                else {
                    // A view that fits follows the same placement and last-item handling as the
                    // overflow branch above, without starting a new half or page first.
                    if (isLeftPage) {
                        Log.d("EpubViewerViewModel", "createEpubPageList: isLeftPage")
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        epubLeftPage?.addView(this)

                        if (BFUtils.isTablet(context) && isLandScape && epubCount == epubViewInfoList.size - 1) {
                            val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                            if (hasYoutubeUrl()) {
                                setYouTubePage(context, epubRightPage, rightEmptyContainer, youtubePage)
                            }
                            else {
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                            }
                        }
                    }
                    else {
                        Log.d("EpubViewerViewModel", "createEpubPageList: isRightPage")
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }

                        epubRightPage?.addView(this)
                        if (BFUtils.isTablet(context) && isLandScape && epubCount == epubViewInfoList.size - 1) {
                            Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                            epubPageEndElementIndex = epubViewInfo.epubElementIndex
                            epubMainPage?.run {
                                epubHtmlPageList.add(
                                    EpubPageInfo(
                                        this,
                                        epubPagePosition,
                                        epubPageStartElementIndex,
                                        epubPageEndElementIndex
                                    )
                                )
                            }
                            epubMainPage = null

                            if (hasYoutubeUrl()) {
                                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                                epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                                epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)


                                // 가로모드 태블릿에서는 left, right 배치로 분리해야함.
                                initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                                epubPagePosition++
                                epubPageStartElementIndex = BFViewerPagePosition.YOUTUBE_PAGE.position
                                if(!isLeftPage) {
                                    isLeftPage = !isLeftPage
                                }

                                val leftEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_left_empty_container)
                                val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                                setYouTubePage(context, epubLeftPage, leftEmptyContainer, youtubePage)
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                                isYoutubePage = true
                            }
                        }
                    }
                }
            }
        }

        // The final page ends at the last view's element index, or at YOUTUBE_PAGE.position when a
        // trailing video page was built.
        epubPageEndElementIndex = if(!isYoutubePage) {
            epubViewInfoList.last().epubElementIndex
        }
        else {
            BFViewerPagePosition.YOUTUBE_PAGE.position
        }


        // Null when the last item completed a landscape-tablet page without a video page; that
        // page has already been recorded.
        epubMainPage?.run {
            epubHtmlPageList.add(
                EpubPageInfo(
                    this,
                    epubPagePosition,
                    epubPageStartElementIndex,
                    epubPageEndElementIndex
                )
            )
        }

        // The private list receives a copy while the local list itself is emitted, so later
        // setEpubHtmlPageList calls do not clear what the collector received.
        setEpubHtmlPageList(epubHtmlPageList)
        _epubHtmlPageListFlow.emit(epubHtmlPageList)
        }
    }

    /**
     * Gives both halves the top padding and background color. On landscape tablets both halves are
     * made visible; elsewhere the right half is hidden, and the left half keeps the visibility set
     * by the layout.
     */
    private fun initLeftRightEpubPage(
        context: Context,
        leftEpubPage: LinearLayout?,
        rightEpubPage: LinearLayout?
    ) {
        leftEpubPage?.setPadding(
            0,
            BFLayoutUtils.dpToPx(context, epubTextSetting.topBottomPadding).toInt(),
            0,
            0
        )
        leftEpubPage?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                epubTextSetting.backgroundColor
            )
        )
        rightEpubPage?.setPadding(
            0,
            BFLayoutUtils.dpToPx(context, epubTextSetting.topBottomPadding).toInt(),
            0,
            0
        )
        rightEpubPage?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                epubTextSetting.backgroundColor
            )
        )
        if (BFUtils.isTablet(context) && isLandScape) {
            leftEpubPage?.visibility = View.VISIBLE
            rightEpubPage?.visibility = View.VISIBLE
        } else {
            rightEpubPage?.visibility = View.GONE
        }
    }

    /**
     * Hides the half's column and shows its sibling container with emptyPage in its place;
     * emptyPage must have no parent yet, because addView would throw otherwise.
     */
    private fun setEmptyPage(context: Context, parentPage: LinearLayout?, emptyContainer: FrameLayout?, emptyPage: ConstraintLayout) {
        parentPage?.visibility = View.GONE
        emptyContainer?.visibility = View.VISIBLE
        emptyContainer?.addView(emptyPage)
    }

    /**
     * The same swap as setEmptyPage, but with the video page layout.
     */
    private fun setYouTubePage(context: Context, parentPage: LinearLayout?, emptyContainer: FrameLayout?, youTubePage: ConstraintLayout) {
        Log.d("EpubViewerViewModel", "setYouTubePage: ")
        parentPage?.visibility = View.GONE
        emptyContainer?.visibility = View.VISIBLE
        emptyContainer?.addView(youTubePage)
    }

    /**
     * Sends the like state as a one-shot event; nothing is stored here.
     */
    fun setIsLike(isLike: Boolean) {
        viewModelScope.launch {
            _isLike.emit(Event(isLike))
        }
    }

    /**
     * Maps a saved element index to an adapter position. Values of zero or less return 0. In
     * horizontal mode pages are scanned in order, and the result is one past the index of the page
     * that starts at the target or contains it. In vertical mode the result is one past the list
     * position of the view with that element index. No match returns 0.
     */
    fun findCurrentPageIndexByContentsViewIndex(contentsViewIndex: Int): Int {
        Log.d("EpubViewerViewModel", "findCurrentPageIndexByContentsViewIndex: contentsViewIndex = $contentsViewIndex")
        if (contentsViewIndex > 0) { //뷰어의 첫번째 페이지(저작권 페이지)가 아닌 경우 찾아서 페이지를 재 설정해준다.
            if (epubTextSetting.isHorizontalScroll) {
                _epubHtmlPageList.forEachIndexed { index, epubPageInfo ->
                    when {
                        // Example: with pages starting at 0, 5 and 12 and a target of 7, page 2 is
                        // the first whose start exceeds 7, so 2 is returned, which is page 1
                        // shifted by one slot.
                        contentsViewIndex < epubPageInfo.firstTextViewIndex -> {
                            Log.d("EpubViewerViewModel", "findCurrentPageIndexByContentsViewIndex 1: CurrentPageIndex = $index")
                            return index
                        }
                        // When the target is exactly a page start, the result is normally index +
                        // 1, but it is index itself when the previous page's last index is not
                        // below the target.
                        contentsViewIndex == epubPageInfo.firstTextViewIndex -> {
                            var currentPageIndex = index + 1
                            if (index != 0) {
                                if (contentsViewIndex > _epubHtmlPageList[index - 1].lastTextViewIndex) {
                                    currentPageIndex = index + 1
                                    Log.d("EpubViewerViewModel", "findCurrentPageIndexByContentsViewIndex 2: CurrentPageIndex = $currentPageIndex")
                                } else {
                                    currentPageIndex = index
                                    Log.d("EpubViewerViewModel", "findCurrentPageIndexByContentsViewIndex 3: CurrentPageIndex = $currentPageIndex")
                                }
                            }
                            return currentPageIndex
                        }
                        // The target lies beyond every page start, so it is on the last page,
                        // which is returned as index + 1.
                        index == _epubHtmlPageList.size - 1 -> { //_epubHtmlPageList 에서 마지막
                            val currentPageIndex = index + 1
                            Log.d("EpubViewerViewModel", "findCurrentPageIndexByContentsViewIndex 4: CurrentPageIndex = $currentPageIndex")
                            return currentPageIndex
                        }
                    }
                }
            } else {
                // Example: a target of 4 found at list position 3 returns 4.
                _epubHtmlContentsViewList.forEachIndexed { index, epubViewInfo ->
                    if (contentsViewIndex == epubViewInfo.epubElementIndex) {
                        val currentContentsViewIndex = index + 1
                        Log.d(
                            "EpubViewerViewModel",
                            "findCurrentPageIndexByContentsViewIndex 5: CurrentContentsViewIndex = $currentContentsViewIndex"
                        )
                        return currentContentsViewIndex
                    }
                }
            }
        }
        return 0
    }

    /**
     * Uses the device clock; call it when reading starts and before logAIReadCurrentEpisode.
     */
    fun setStartTime(context: Context) {
        startTime = Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis
    }

    /**
     * Sends a reading log with the whole seconds elapsed since setStartTime. Anything under one
     * second, such as 999 ms, truncates to 0 and nothing is sent.
     */
    fun logAIReadCurrentEpisode(context: Context, seriesIdx: Int, currentEpisodeIdx: Int, percent: Int) {
        val currentTime = Calendar.getInstance(BFDateUtils.getLocale(context)).timeInMillis
        val elapsedTime = ((currentTime - startTime) / 1000).toInt()
        if (elapsedTime > 0) {
            val bfAILog = BFAILog.getInstance()
            bfAILog.sendEpisodeReadLog(context, seriesIdx, currentEpisodeIdx, elapsedTime, percent, "")
        }
    }

    /**
     * Horizontal mode returns progress * 100 / (max + 1), so a progress of 4 with a max of 9 gives
     * 40; the max == -1 check avoids dividing by zero. Vertical mode returns the progress value as
     * it is.
     */
    fun getPercent(seekBar: SeekBar): Int {
        if (epubTextSetting.isHorizontalScroll) {
            if (seekBar.max == -1) {
                return 0
            }
            return seekBar.progress * 100 / (seekBar.max + 1)
        } else {
            return seekBar.progress
        }
    }

    /**
     * Mirrors a position within maxCount, for example 10 - 3 = 7; the bounds are not checked, so a
     * position above maxCount gives a negative result.
     */
    fun getReverseStoragePosition(maxCount: Int, storagePosition: Int): Int {
        Log.d("EpubViewerViewModel", "getReverseStoragePosition: max count = $maxCount / storgePosition = $storagePosition")
        return maxCount - storagePosition
    }

    /**
     * Converts a stored page index to a pager position. On a landscape tablet with viewType 2, the
     * index is mirrored against the adapter count and then becomes (r - 2) * 2 + 2: a count of 10
     * and a position of 3 give r = 7 and then 12. On a landscape tablet otherwise it becomes (p -
     * 1) * 2 + 1, so 4 gives 7. On other devices only viewType 2 mirrors the index. A null adapter
     * in a mirroring case returns the position unchanged.
     */
    private fun getViewPagerPosition(
        context: Context,
        storagePosition: Int,
        viewPagerAdapter: PagerAdapter?
    ): Int {
        var viewPagerPosition = storagePosition
        if (BFUtils.isTablet(context) && isLandScape) {
            if (BFCommonData.viewType == 2) {
                viewPagerAdapter?.let {
                    val currentPageIndex =
                        getReverseStoragePosition(viewPagerAdapter.count, storagePosition)
                    viewPagerPosition = ((currentPageIndex - 2) * 2) + 2
                }
            } else {
                viewPagerPosition = ((storagePosition - 1) * 2) + 1
            }
        } else {
            if (BFCommonData.viewType == 2) {
                viewPagerAdapter?.let {
                    viewPagerPosition = getReverseStoragePosition(viewPagerAdapter.count, storagePosition)
                }
            }
        }
        return viewPagerPosition
    }

    /**
     * Resets the episode indexes, the navigation links and the page flags; titles, settings and
     * the stored lists are left as they are.
     */
    fun initContentsData() {
        this.seriesIdx = 0
        this.currentEpisodeIdx = 0
        this.nextEpisodeIdx = 0
        this.prevEpisodeIdx = 0
        this.isLastPage = false
        this.needToShowFirstPage = false
        this.next = null
        this.prev = null
    }

    /**
     * Call this before loading new content: it cancels a pending horizontal emit and empties all
     * four stored lists.
     */
    fun initEpubContentsList() {
        Log.e("EpubViewerViewModel", "initEpubContentsList: ")
        if (job != null) {
            job!!.cancel()
            job = null
        }
        _epubHtmlElementsList.clear()
        _epubHtmlContentsViewList.clear()
        _epubHorizontalContentsViewList.clear()
        _epubHtmlPageList.clear()
    }

    /**
     * Saves a page position only when the position-saving preference is on. For scroll system 2 or
     * -1, the stored position is first converted with getViewPagerPosition; a last-page save
     * always sends 0 together with isLastPage set to true.
     */
    fun setDBCurrentEpisodeViewPosition(
        context: Context,
        storagePosition: Int,
        viewPagerAdapter: PagerAdapter?,
        currentEpisodeIdx: Int,
        isLastPage: Boolean = false
    ) {
        if (ViewerPreference.getPositionSwitchOnOff(context)) {
            var currentPageIndex = storagePosition
            if (ViewerPreference.getScrollSystem(context) == 2 ||
                ViewerPreference.getScrollSystem(context) == -1
            ) {
                currentPageIndex = getViewPagerPosition(context, storagePosition, viewPagerAdapter)
            }
            updateScrollEpisodeRead(
                currentEpisodeIdx, if (isLastPage) 0 else currentPageIndex, isLastPage
            )
        }
    }

    /**
     * The use case flow is collected only so that it runs; the values it emits are ignored.
     */
    fun updateScrollEpisodeRead(episodeIdx: Int, storagePosition: Int, isLastPage: Boolean) {
        viewModelScope.launch {
            updateScrollEpisodeReadUseCase.invoke(
                UpdateScrollEpisodeReadParameter(episodeIdx, storagePosition, isLastPage)
            ).collect {

            }
        }
    }

    fun setDBCurrentEpisodeViewPosition() {
        Log.e(
            "EpubViewerViewModel",
            "setDBCurrentEpisodeViewPosition: epubViewerCurrentContentsViewIndex = " +
                "$epubViewerCurrentContentsViewIndex / isLastPage = $isLastPage / needToShowFirstPage =" +
                "$needToShowFirstPage / currentEpisodeIdx = $currentEpisodeIdx"
        )
        if (epubViewerCurrentContentsViewIndex == BFViewerPagePosition.COPYRIGHT_PAGE.position &&
            _epubHtmlElementsList.isEmpty() && _epubHtmlContentsViewList.isEmpty()
        ) {
            return
        }
        if (this.epubTextSetting.isHorizontalScroll && _epubHtmlPageList.isEmpty()) {
            return
        }
        var position = epubViewerCurrentContentsViewIndex
        if (needToShowFirstPage) {
            position = BFViewerPagePosition.COPYRIGHT_PAGE.position
        }
        updateScrollEpisodeRead(currentEpisodeIdx, position, isLastPage)
    }

    /**
     * Starts an asynchronous load. epubViewerCurrentContentsViewIndex changes only when the result
     * arrives, so reading it right after this call may still return the old value.
     */
    fun getDBCurrentEpisodeViewPosition() {
        Log.e(
            "EpubViewerViewModel",
            "getDBCurrentEpisodeViewPosition: epubViewerCurrentContentsViewIndex = " +
                "$epubViewerCurrentContentsViewIndex / currentEpisodeIdx = $currentEpisodeIdx"
        )

        getLocalStoragePosition(this@EpubViewerViewModel.seriesIdx, currentEpisodeIdx)
    }

    fun getLocalStoragePosition(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            getLocalEpisodeInfoUseCase.invoke(
                GetLocalEpisodeInfoParameter(seriesIdx, episodeIdx)
            ).collect { localEpisodeInfo ->
                if (localEpisodeInfo != null && episodeIdx == currentEpisodeIdx) {
                    // The episode check runs when each result arrives, so a result for an episode
                    // the reader has already left is ignored; a null result leaves the index
                    // unchanged.
                    epubViewerCurrentContentsViewIndex = localEpisodeInfo.storagePosition
                }
            }
        }
    }

    fun clearCurrentContentsViewIndex() {
        epubViewerCurrentContentsViewIndex = BFViewerPagePosition.COPYRIGHT_PAGE.position
    }

    /**
     * Loads the URL held in the view's tag with Glide, as a bitmap scaled with centerInside. Load
     * failures and clears do nothing, so the view keeps its transparent background; on success the
     * bitmap is set only if the target view is an ImageView.
     */
    private fun setEpubImageViewBitmap(context: Context, view: View?) {
        Log.d("EpubViewerViewModel", "setEpubImageViewBitmap: ")
        view?.let {
            Glide.with(context).asBitmap().load(it.tag.toString()).centerInside()
                .into(object : CustomViewTarget<View, Bitmap>(it) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        (getView() as? ImageView)?.setImageBitmap(resource)
                    }
                })
        }
    }

    /**
     * In horizontal mode the count is the pages plus 2, or plus 3 when a video exists and the
     * device is not a landscape tablet, because on a landscape tablet the video is already one of
     * the pages. In vertical mode it is the views plus 2, or plus 3 with a video. Example: 8 pages
     * with a video on a phone give 11.
     */
    fun getEpubAdapterItemCount(context: Context): Int {
        return if (epubTextSetting.isHorizontalScroll) {
            getEpubHtmlPageList().size + (if (!hasYoutubeUrl() || (BFUtils.isTablet(context) && isLandScape)) 2 else 3)
        } else {
            getEpubHtmlContentsViewList().size + (if (!hasYoutubeUrl()) 2 else 3)
        }
    }

    /**
     * True only when the episode has a non-empty videoPath. The elvis operator binds tighter than
     * >, so a null path counts as length 0.
     */
    fun hasYoutubeUrl(): Boolean {
        Log.d("EpubViewerViewModel", "hasYoutubeUrl: ")
        return contents?.episode?.videoPath?.length ?: 0 > 0
    }

    /**
     * Keeps the player for later control; the reference lives as long as this ViewModel.
     */
    fun setYouTubePlayer(youTubePlayer: YouTubePlayer) {
        Log.d("EpubViewerViewModel", "setYouTubePlayer")
        this@EpubViewerViewModel.mYouTubePlayer = youTubePlayer
    }

    /**
     * A StateFlow update: setting the same title again does not notify collectors.
     */
    fun setEpisodeTitle(title: String) {
        Log.d("EpubViewerViewModel", "setEpisodeTitle: title = ${title}")
        _episodeTitle.value = title
    }

    /**
     * Paging requests are sent as Events carrying PAGE_PREV or PAGE_NEXT on volumeKeyPageing.
     */
    fun onPrevPage() {
        viewModelScope.launch {
            _volumeKeyPageing.emit(Event(PAGE_PREV))
        }
    }

    fun onNextPage() {
        viewModelScope.launch {
            _volumeKeyPageing.emit(Event(PAGE_NEXT))
        }
    }

    /**
     * Each method from here to isBottomNextButton only emits its argument in a new coroutine, and
     * all of them except setClickContents wrap it in an Event.
     */
    fun clickedLoadPrevNextButton(isPrev: Boolean) {
        viewModelScope.launch {
            _clickedLoadPrevNextButton.emit(Event(isPrev))
        }
    }

    fun clickedSettingButton(isClick: Boolean) {
        viewModelScope.launch {
            _clickedSettingButton.emit(Event(isClick))
        }
    }

    /**
     * Emits the raw Boolean without an Event, unlike the methods around it.
     */
    fun setClickContents(isPrev: Boolean) {
        viewModelScope.launch {
            _setClickContents.emit(isPrev)
        }
    }

    fun hideToolbar(isHide: Boolean) {
        Log.d("EpubViewerViewModel", "hideToolbar = $isHide")
        viewModelScope.launch {
            _hideToolBar.emit(Event(isHide))
        }
    }

    fun showToolbar(isShow: Boolean) {
        Log.d("EpubViewerViewModel", "showToolbar = $isShow")
        viewModelScope.launch {
            _showToolBar.emit(Event(isShow))
        }
    }

    fun showHorizontalLeftRightButton(isShow: Boolean) {
        Log.d("EpubViewerViewModel", "showHorizontalLeftRightButton: ")
        viewModelScope.launch {
            _showHorizontalLeftRightButton.emit(Event(isShow))
        }
    }

    fun showCurrentPage(isShow: Boolean) {
        Log.d("EpubViewerViewModel", "showCurrentPage: ")
        viewModelScope.launch {
            _showCurrentPage.emit(Event(isShow))
        }
    }

    fun isRecyclerViewBottom(isBottom: Boolean) {
        Log.d("EpubViewerViewModel", "isRecyclerViewBottom: ")
        viewModelScope.launch {
            _isRecyclerViewBottom.emit(Event(isBottom))
        }
    }

    fun isLastViewPagerPage(isLastViewPagerPage: Boolean) {
        Log.d("EpubViewerViewModel", "isLastViewPagerPage: ")
        viewModelScope.launch {
            _isLastViewPagerPage.emit(Event(isLastViewPagerPage))
        }
    }

    fun isTouchEventActionDown(isTouchEventActionDown: Boolean) {
        Log.d("EpubViewerViewModel", "isTouchEventActionDown: ")
        viewModelScope.launch {
            _isTouchEventActionDown.emit(Event(isTouchEventActionDown))
        }
    }

    fun isTouchEventActionMove(isTouchEventActionMove: Boolean) {
        Log.d("EpubViewerViewModel", "isTouchEventActionMove: ")
        viewModelScope.launch {
            _isTouchEventActionMove.emit(Event(isTouchEventActionMove))
        }
    }

    fun isTouchEventActionUp(isTouchEventActionUp: Boolean) {
        Log.d("EpubViewerViewModel", "isTouchEventActionUp: ")
        viewModelScope.launch {
            _isTouchEventActionUp.emit(Event(isTouchEventActionUp))
        }
    }

    fun isSingleTapConfirmed(isSingleTapConfirmed: Boolean) {
        viewModelScope.launch {
            Log.d("EpubViewerViewModel", "isSingleTapConfirmed: ")
            _isSingleTapConfirmed.emit(Event(isSingleTapConfirmed))
        }
    }

    fun isDoubleTap(isDoubleTap: Boolean) {
        viewModelScope.launch {
            Log.d("EpubViewerViewModel", "isDoubleTap: ")
            _isDoubleTap.emit(Event(isDoubleTap))
        }
    }

    fun isPagingToNextEpisode(isPagingToNextEpisode: Boolean) {
        viewModelScope.launch {
            Log.d("EpubViewerViewModel", "isPagingToNextEpisode: ")
            _isPagingToNextEpisode.emit(Event(isPagingToNextEpisode))
        }
    }

    fun isBottomNextButton(isBottomNextButton: Boolean) {
        viewModelScope.launch {
            Log.d("EpubViewerViewModel", "isBottomNextButton: ")
            _isBottomNextButton.emit(Event(isBottomNextButton))
        }
    }

    /**
     * Observed as LiveData; the overload below sets the value.
     */
    fun isContentsLayoutReady(): LiveData<Boolean> {
        return _isContentsLayoutReady
    }

    /**
     * postValue hands the value to the main thread, and if several posts happen before it runs,
     * only the last value is delivered.
     */
    fun isContentsLayoutReady(isContentsLayoutReady: Boolean) {
        _isContentsLayoutReady.postValue(isContentsLayoutReady)
    }

    /**
     * Setters for the seekbar StateFlows; setting an equal value does not notify collectors again.
     */
    fun setSeekbarText(text: String) {
        Log.d("EpubViewerViewModel", "setSeekbarText: text = $text")
        _seekbarText.value = text
    }

    fun setSeekbarProgress(progress: Int) {
        Log.d("EpubViewerViewModel", "setSeekbarProgress: progress = $progress")
        _seekbarProgress.value = progress
    }

    fun setSeekbarMax(max: Int) {
        Log.d("EpubViewerViewModel", "setSeekbarMax: max = $max")
        _seekbarMax.value = max
    }

    /**
     * Each result of the push-device update is passed on to updatePushDevice, and a result is
     * dropped if no collector is active.
     */
    fun postUpdatePushDevice(deviceToken: String, pushActive: String, pushType: String) {
        viewModelScope.launch {
            postUpdatePushDeviceUseCase.invoke(
                UpdatePushDeviceParameter(deviceToken, pushActive, pushType)
            ).collect {
                _updatePushDevice.emit(it)
            }
        }
    }

    /**
     * The callback is not called here; it travels with each result on seriesPin for the collector
     * to call.
     */
    fun postSeriesPin(seriesIdx: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            postSeriesPinUseCase.invoke(seriesIdx).collect {
                _seriesPin.emit(Pair(callback, it))
            }
        }
    }

    /**
     * Each rating result is paired with the callback on seriesRatingScore, so the collector can
     * pass the result back to the caller.
     */
    fun postSeriesRatingScore(seriesIdx: Int, episodeIdx: Int, ratingScore: Int, callback: (Double) -> Unit) {
        viewModelScope.launch {
            postSeriesRatingScoreUseCase.invoke(
                SeriesRatingScoreParameter(seriesIdx, episodeIdx, ratingScore)
            ).collect {
                _seriesRatingScore.emit(Pair(callback, it))
            }
        }
    }

    /**
     * Each like result is paired with the callback on seriesLike, so the collector can pass the
     * result back to the caller.
     */
    fun postSeriesLike(seriesIdx: Int, episodeIdx: Int, callback: (Boolean, Int) -> Unit) {
        viewModelScope.launch {
            postSeriesLikeUseCase.invoke(
                SeriesLikeParameter(seriesIdx, episodeIdx)
            ).collect {
                _seriesLike.emit(Pair(callback, it))
            }
        }
    }

    /**
     * Each banner result is paired with the callback on bannerData, so the collector can pass the
     * banner items back to the caller.
     */
    fun getBanner(bannerType: String, seriesIdx: Int, episodeIdx: Int, callback: (List<Banner.BannerItem>) -> Unit) {
        viewModelScope.launch {
            getBannersUseCase.invoke(
                BannerParameter(bannerType, seriesIdx, episodeIdx)
            ).collect {
                _bannerData.emit(Pair(callback, it))
            }
        }
    }
}
