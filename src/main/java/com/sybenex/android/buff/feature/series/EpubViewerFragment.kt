/*
 * Hosts an EPUB reader that shows one episode either as a horizontal ViewPager2 of pages or as a
 * vertical RecyclerView of content views, depending on epubTextSetting.isHorizontalScroll. The
 * fragment holds almost no reading state itself: it hands both views to the activity-scoped
 * EpubViewerViewModel, collects that ViewModel's flows to build and refresh the adapter, and
 * reports scroll, page and touch events back to it as seekbar values, toolbar visibility and
 * first/last-page flags. The reading position moves between two forms. setCurrentContentsViewIndex
 * turns the visible adapter position into epubViewerCurrentContentsViewIndex, and showCurrentPage
 * turns that index back into an adapter position. The index is saved on pause and on configuration
 * change, and again before the settings screen opens, so that a rebuilt adapter can return to the
 * same place.
 */
package com.sybenex.android.buff.feature.series

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.enums.BFViewerPagePosition
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.ui.adapter.EpubViewerAdapter
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.databinding.FragmentEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Built with a Context in its constructor, which it uses for view list creation and the layout
 * manager, while adapter creation and device checks use requireContext(). Both ViewModels come
 * from activityViewModels(), so the host activity and its other fragments share their state.
 */
@AndroidEntryPoint
class EpubViewerFragment (internal val mContext: Context) : Hilt_EpubViewerFragment() {
    /**
     * Holds the reading position, text settings, parsed EPUB pages and the seekbar/toolbar state
     * that this fragment writes into.
     */
    internal val epubViewerViewModel: EpubViewerViewModel by activityViewModels()
    private val viewerContentsViewModel : ViewerContentsViewModel by activityViewModels()

    /**
     * Assigned only in setAdapter(), so the isLike collector and anything else that reads it must
     * run after setAdapter() has been called.
     */
    lateinit var epubViewerAdapter: EpubViewerAdapter

    internal lateinit var epubViewerFragmentBinding: FragmentEpubViewerBinding

    private var INVALID_TOUCH_POSITION: Float = 0f

    /**
     * The touch fields below (mFirstTouchX/Y, mActivePointerId, mTouchDownTime) are shared by the
     * vertical and horizontal touch listeners, and each ACTION_DOWN overwrites them.
     */
    var currentScrollOffset = 0f
    var previousPageScrollOffset = 0f

    var twoPagesScrollCounter = 0

    var isIncreasing = false

    var mLastTouchX = 0f
    var mLastTouchY = 0f
    var mFirstTouchX = 0f
    var mFirstTouchY = 0f
    var mTouchDownTime = 0L

    /**
     * Starts at -1, meaning no active pointer. ACTION_DOWN replaces it with the id of pointer
     * index 0, and ACTION_MOVE looks that pointer up again.
     */
    var mActivePointerId = -1

    /**
     * A press held for longer than this many milliseconds between ACTION_DOWN and ACTION_UP is
     * reported to the ViewModel as a touch-up. Shorter presses are left for the gesture detector
     * to treat as taps.
     */
    private val MAX_CLICK_DURATION = 200

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("EpubViewerFragment", "onCreateView")
        epubViewerFragmentBinding =
            DataBindingUtil.inflate<FragmentEpubViewerBinding>(
                inflater,
                R.layout.fragment_epub_viewer,
                container,
                false
            )

        // The collectors are started before createEpubContentsViewList runs, so the view list and
        // page list it produces reach a collector that is already waiting.
        setObservers()

        setSharedFlowDataEpubViewModel()

        // Content views are only built when the HTML elements have already been parsed. If the
        // list is still empty, nothing is built here and the flows stay idle until the ViewModel
        // fills them from somewhere else.
        if (epubViewerViewModel.getEpubHtmlElementsList().isNotEmpty()){
            epubViewerViewModel.createEpubContentsViewList(
                mContext,
                epubViewerViewModel.epubTextSetting,
                epubViewerViewModel.getEpubHtmlElementsList()
            )
        }

        // The ViewModel keeps references to both scrolling views so that it can move or query them
        // directly, without going through the fragment.
        epubViewerViewModel.epubViewPager = epubViewerFragmentBinding.epubViewerHorizontalViewpager
        epubViewerFragmentBinding.epubViewerVerticalRecyclerview.layoutManager =
            ViewerLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        epubViewerViewModel.epubRecyclerView =
            epubViewerFragmentBinding.epubViewerVerticalRecyclerview

        // Listeners are attached to both views whichever mode is active. Only the visible one ever
        // produces events, so switching modes needs no re-registration.
        setEpubVerticalRecyclerviewScroll()

        setEpubVerticalRecyclerviewTouch()

        setEpubHorizontalViewPagerPaging()

        setEpubHorizontalViewPagerTouch()

        // The loading indicator shown here is hidden again in onResume, so it covers the time
        // between view creation and the fragment becoming interactive.
        viewerContentsViewModel.showLoading()

        return epubViewerFragmentBinding.root
    }

    /**
     * A rotation can change the page split, so the current position is converted to a content
     * index and stored before the layout is rebuilt. The same two calls appear in onPause.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d("EpubViewerFragment", "onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)
        // Without loaded EPUB contents there is no position to convert, and
        // setCurrentContentsViewIndex would index into empty lists.
        if ( epubViewerViewModel.contents?.epubContents != null) {
            setCurrentContentsViewIndex()
            // Runs after setCurrentContentsViewIndex, so epubViewerCurrentContentsViewIndex has
            // already been refreshed from the visible position when this call is made.
            epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        }
    }

    override fun onResume() {
        super.onResume()
        viewerContentsViewModel.hideLoading()
    }

    override fun onPause() {
        Log.d("EpubViewerFragment", "onPause: ")
        super.onPause()
        if ( epubViewerViewModel.contents?.epubContents != null) {
            setCurrentContentsViewIndex()
            epubViewerViewModel.setDBCurrentEpisodeViewPosition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both adapters are detached so that neither view keeps a reference to the adapter and its
        // callbacks once the fragment is destroyed.
        epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter = null
        epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter = null
    }

    /**
     * Builds a fresh EpubViewerAdapter from the ViewModel's current state: contents, episode ids,
     * scroll direction, orientation, YouTube presence, item count and the parsed page and view
     * lists. It stores the adapter in epubViewerAdapter and also returns it to the caller. The
     * lambdas let adapter items trigger network actions through the ViewModels without holding a
     * reference to them. Each one passes the response back through the item's own next callback.
     */
    internal fun setAdapter(): EpubViewerAdapter {
        epubViewerAdapter = EpubViewerAdapter(
            requireContext(),
            epubViewerViewModel.contents,
            epubViewerViewModel.seriesIdx,
            epubViewerViewModel.currentEpisodeIdx,
            epubViewerViewModel.next?.episodeIdx,
            epubViewerViewModel.epubTextSetting.isHorizontalScroll,
            epubViewerViewModel.isLandScape,
            epubViewerViewModel.hasYoutubeUrl(),
            epubViewerViewModel.getEpubAdapterItemCount(requireContext()),
            epubViewerViewModel.curationViewer,
            epubViewerViewModel.getEpubHtmlPageList(),
            epubViewerViewModel.getEpubHtmlContentsViewList(),
            { seriesIdx, next ->
                epubViewerViewModel.postSeriesPin(seriesIdx) { response ->
                    next(response)
                }
                // The analytics click log is sent as soon as the request is started, not when the
                // response comes back, so it is recorded even if the request fails.
                BFGAClickLog.sendGAClickViewerLog(
                    requireContext(),
                    "찜하기"
                )
            },
            { episodeIdx, seriesIdx, score, next ->
                epubViewerViewModel.postSeriesRatingScore(episodeIdx, seriesIdx, score) { response ->
                    next(response)
                }
                // Same pattern as the pin callback: the rating request is forwarded and a click
                // log is sent under its own label.
                BFGAClickLog.sendGAClickViewerLog(
                    requireContext(),
                    "별점"
                )
            },
            { episodeIdx, seriesIdx, next ->
                epubViewerViewModel.postSeriesLike(episodeIdx, seriesIdx) { isLike, likeCount ->
                    next(isLike, likeCount)
                }
                // postSeriesLike answers with both the new like state and the count, and both are
                // passed straight on to the adapter item.
                BFGAClickLog.sendGAClickViewerLog(
                    requireContext(),
                    "좋아요"
                )
            },
            { bannerType, seriesIdx, episodeIdx, next ->
                epubViewerViewModel.getBanner(bannerType, seriesIdx, episodeIdx) { response ->
                    next(response)
                }
            },
            { activity.let { if (it is EpubViewerActivity) it.goCommentActivity() else Unit } },
            { epubViewerViewModel.isBottomNextButton(it) },
            { epubViewerViewModel.setYouTubePlayer(it) },
            { episodeIdx, next ->
                viewerContentsViewModel.getCurationViewerOnAdapter(episodeIdx) {
                    // Forwards the curation result from the contents ViewModel, not the EPUB one,
                    // because curation data lives in the shared ViewerContentsViewModel.
                    next(it)
                }
            }
        )
        return epubViewerAdapter
    }

    /**
     * Each flow gets its own coroutine in the fragment's lifecycleScope, so one slow collector
     * cannot hold up the others. The collector classes take the fragment itself so that they can
     * call its internal members such as setAdapter and showCurrentPage.
     */
    private fun setObservers() {
        lifecycleScope.launch {
            epubViewerViewModel.epubHtmlContentsViewListFlow.collect(EpubViewerFragmentContentsCollector(this@EpubViewerFragment))
        }

        lifecycleScope.launch {
            epubViewerViewModel.epubHorizontalContentsViewListFlow.collect(EpubHorizontalContentsCollector(this@EpubViewerFragment))
        }

        lifecycleScope.launch {
            epubViewerViewModel.epubHtmlPageListFlow.collect(EpubPageCollector(this@EpubViewerFragment))
        }

        lifecycleScope.launch {
            // getContentIfNotHandled returns the payload only once, so a volume-key event that has
            // already been handled is not applied again. Only "prev" and "next" move the pager,
            // and any other value is ignored.
            epubViewerViewModel.volumeKeyPageing.collect { event ->
                when (event.getContentIfNotHandled()) {
                    "prev" -> onPrevPage()
                    "next" -> onNextPage()
                }
            }
        }

        lifecycleScope.launch {
            // Stores the visible position, then asks the activity for the episode on that side.
            epubViewerViewModel.clickedLoadPrevNextButton.collect(EpubLoadPrevNextCollector(this@EpubViewerFragment))
        }

        lifecycleScope.launch {
            epubViewerViewModel.clickedSettingButton.collect { event ->
                if (event.getContentIfNotHandled() == true) {
                    // The position is captured before the settings screen can change the text
                    // layout, so that showCurrentPage can find the same content again afterwards.
                    setCurrentContentsViewIndex()
                }
            }
        }
    }

    /**
     * Applies the background colour from the current text setting to the vertical list only. It is
     * internal so that code outside this class, such as the collectors, can call it after a
     * settings change.
     */
    internal fun setEpubVerticalViewBackground(context: Context) {
        Log.d("EpubViewerFragment", "setEpubVerticalViewBackground: ")
        epubViewerFragmentBinding.epubViewerVerticalRecyclerview.setBackgroundColor(
            ContextCompat.getColor(context,epubViewerViewModel.epubTextSetting.backgroundColor)
        )
    }

    /**
     * These two collectors are bound to the view lifecycle and only run while it is RESUMED, so no
     * page jump or list refresh is applied while the view is hidden.
     */
    private fun setSharedFlowDataEpubViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            epubViewerViewModel.showCurrentPage.flowWithLifecycle(
                lifecycle,
                minActiveState = Lifecycle.State.RESUMED
            ).collect { event ->
                if (event.getContentIfNotHandled() == true) {
                    // Called again each time a new showCurrentPage event arrives, for example
                    // after the adapter has been rebuilt.
                    showCurrentPage()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isLike.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.RESUMED
            ).collectLatest { event ->
                event.getContentIfNotHandled()?.let {
                    // A like change only redraws the adapter's last item, which is the bottom page
                    // in the position mapping used by showCurrentPage.
                    epubViewerAdapter.notifyItemChanged(epubViewerAdapter.itemCount - 1)
                }
            }
        }
    }

    internal fun showCurrentPage() {
        val currentPageIndex =
            // copyright page
            if (epubViewerViewModel.epubViewerCurrentContentsViewIndex == BFViewerPagePosition.COPYRIGHT_PAGE.position) {
                0
            } else if (epubViewerViewModel.epubViewerCurrentContentsViewIndex == BFViewerPagePosition.BOTTOM_PAGE.position) {
                // bottom page
                if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
                    epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
                        1
                    ) ?: 0
                } else {
                    epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter?.itemCount?.minus(
                        1
                    ) ?: 0
                }
            } else if (epubViewerViewModel.epubViewerCurrentContentsViewIndex == BFViewerPagePosition.YOUTUBE_PAGE.position) {
                // youtube page
                if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
                    epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
                        2
                    ) ?: 0
                } else {
                    epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter?.itemCount?.minus(
                        2
                    ) ?: 0
                }
            } else {
                // Contents page
                if (epubViewerViewModel.epubViewerCurrentContentsViewIndex > 0) {
                    // Finds the page or view that contains this content index. The result depends
                    // on how the current text setting has split the content.
                    epubViewerViewModel.findCurrentPageIndexByContentsViewIndex(epubViewerViewModel.epubViewerCurrentContentsViewIndex)
                } else 0
            }

        Log.d("EpubViewerFragment", "showCurrentPage: currentPageIndex = $currentPageIndex / epubViewerViewModel.epubViewerCurrentContents9ViewIndex = ${epubViewerViewModel.epubViewerCurrentContentsViewIndex}")

        if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            // Jumps without smooth scrolling, so onPageSelected fires once for the target page
            // instead of once for every page in between.
            epubViewerFragmentBinding.epubViewerHorizontalViewpager.setCurrentItem(
                currentPageIndex,
                false
            )
            val horizontalItemCount =
                (
                        epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
                            1
                        )
                            ?: 0)
            // The seekbar range is 0..itemCount-1, so the progress value is the same as the pager
            // position.
            epubViewerViewModel.setSeekbarMax(horizontalItemCount)
            epubViewerViewModel.setSeekbarProgress(currentPageIndex)
            // On tablets in landscape each pager item shows two pages, so the label counts printed
            // pages instead of items. With itemCount 11, horizontalItemCount is 10 and the page
            // count is (10-1)*2+2 = 20, or 21 with a video. Position 0 reads "1 / 21" and position
            // 10 reads "21 / 21". Position 9 with a video reads "20 / 21", and position 4 reads "9
            // / 21".
            epubViewerViewModel.setSeekbarText(
                if (BFUtils.isTablet(requireContext()) && epubViewerViewModel.isLandScape) {
                    val landScapeHorizontalItemCount =
                        (horizontalItemCount - 1) * 2 + 2
                    val hasVideo =
                        epubViewerViewModel.contents?.episode?.videoPath?.let {
                            if (it.isNotEmpty()) 1
                            else 0
                        } ?: 0
                    val realHorizontalItemCount =
                        landScapeHorizontalItemCount + hasVideo
                    if (currentPageIndex == 0) {
                        "${currentPageIndex + 1}  /  $realHorizontalItemCount"
                    } else if(currentPageIndex == horizontalItemCount) {
                        "$realHorizontalItemCount  /  $realHorizontalItemCount"
                    } else if (currentPageIndex
                        == horizontalItemCount - 1 && hasVideo != 0) {
                        "${realHorizontalItemCount - 1}  /  $realHorizontalItemCount"
                    } else {
                        "${currentPageIndex * 2 + 1}  /  $realHorizontalItemCount"
                    }
                } else {
                    "${currentPageIndex + 1}  /  ${horizontalItemCount + 1}"
                })
        } else {
            // Position 0 uses plain scrollToPosition. Any other position is aligned to the top
            // edge with offset 0, so the target item starts at the top of the screen.
            if (currentPageIndex == 0) {
                Log.d("EpubViewerFragment", "showCurrentPage: currentPageIndex == 0")
                epubViewerFragmentBinding.epubViewerVerticalRecyclerview.scrollToPosition(currentPageIndex)
            } else {
                Log.d("EpubViewerFragment", "showCurrentPage: currentPageIndex = $currentPageIndex")
                (epubViewerFragmentBinding.epubViewerVerticalRecyclerview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    currentPageIndex,
                    0
                )
            }

            // The scroll metrics are read straight after the scroll request is made, so they can
            // still describe the list before it has been laid out at the new position.
            val range = epubViewerFragmentBinding.epubViewerVerticalRecyclerview.computeVerticalScrollRange()
            val offset = epubViewerFragmentBinding.epubViewerVerticalRecyclerview.computeVerticalScrollOffset()
            val extent = epubViewerFragmentBinding.epubViewerVerticalRecyclerview.computeVerticalScrollExtent()

            var percentage = 0

            if(offset != 0){
                // The percentage is how far the list has moved through its scrollable distance.
                // With offset 500, range 3000 and extent 1000 this gives 500*100/2000 = 25. An
                // offset of 0 skips the division and leaves 0.
                val progress = (offset * 100f) / (range - extent)
                percentage = if (Math.round(progress) > 0) Math.round(progress) else 0
            }

            epubViewerViewModel.setSeekbarMax(100)
            epubViewerViewModel.setSeekbarProgress(percentage)
            epubViewerViewModel.setSeekbarText("$percentage %")
        }
    }

    /**
     * Moves the pager back one item with animation. The move is blocked only when the pager is
     * already on item 0 and the stored orientation mode is 1.
     */
    internal fun onPrevPage() {
        val currentItem = epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem
        if (!(currentItem == 0 && EpubViewerPreference.getOrientationMode(requireContext()) == 1)) {
            epubViewerFragmentBinding.epubViewerHorizontalViewpager.setCurrentItem(
                currentItem - 1,
                true
            )
        }
    }

    /**
     * Moves the pager forward one item with animation when an adapter is attached and either the
     * current item is below itemCount + 1 or the stored orientation mode is anything other than 2.
     */
    internal fun onNextPage() {
        val currentItem = epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem
        val adapter = epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter
        if (adapter != null
            && (currentItem < (epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.plus(
                1
            )
                ?: 0) || EpubViewerPreference.getOrientationMode(requireContext()) != 2)
        ) {
            epubViewerFragmentBinding.epubViewerHorizontalViewpager.setCurrentItem(
                currentItem + 1,
                true
            )
        }
    }

    internal fun setCurrentContentsViewIndex() {
        val firstVisiblePosition = if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem
        } else {
            val verticalRecyclerViewLinearLayoutManager =
                epubViewerFragmentBinding.epubViewerVerticalRecyclerview.layoutManager as ViewerLinearLayoutManager

            if (verticalRecyclerViewLinearLayoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) 0 else verticalRecyclerViewLinearLayoutManager.findFirstVisibleItemPosition()
        }

        // The second-to-last adapter position, where the YouTube page sits. It is null when no
        // adapter is attached, and then the YouTube branch cannot match.
        val beforeYoutubePageIndex = if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
            2
        ) else epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter?.itemCount?.minus(
            2
        )

        val lastViewIndex = if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
            1
        ) else epubViewerFragmentBinding.epubViewerVerticalRecyclerview.adapter?.itemCount?.minus(
            1
        )

        if (firstVisiblePosition == 0) {
            epubViewerViewModel.epubViewerCurrentContentsViewIndex = BFViewerPagePosition.COPYRIGHT_PAGE.position
        } else if (lastViewIndex != null && lastViewIndex == firstVisiblePosition) {
            epubViewerViewModel.epubViewerCurrentContentsViewIndex = BFViewerPagePosition.BOTTOM_PAGE.position
        }
        else if (epubViewerViewModel.hasYoutubeUrl()
            && beforeYoutubePageIndex != null
            && beforeYoutubePageIndex == firstVisiblePosition
            && !(BFUtils.isTablet(requireContext())
                    && epubViewerViewModel.isLandScape
                    && epubViewerViewModel.epubTextSetting.isHorizontalScroll)
        ) {
            // 유튜브 페이지
            epubViewerViewModel.epubViewerCurrentContentsViewIndex = BFViewerPagePosition.YOUTUBE_PAGE.position
        } else {
            val beforePageIndex = firstVisiblePosition - 1

            epubViewerViewModel.epubViewerCurrentContentsViewIndex = if (epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
                // If the page list is empty there is nothing to map the position onto. The saved
                // position is read from the database through getDBCurrentEpisodeViewPosition, and
                // the current index is kept.
                if (epubViewerViewModel.getEpubHtmlPageList().isEmpty()) {
                    epubViewerViewModel.getDBCurrentEpisodeViewPosition()
                    epubViewerViewModel.epubViewerCurrentContentsViewIndex
                } else {
                    // In horizontal mode each page stores the first text view it shows. With
                    // currentItem 3 the index becomes page list entry 2's firstTextViewIndex.
                    epubViewerViewModel.getEpubHtmlPageList()[beforePageIndex].firstTextViewIndex
                }
            } else {
                if (epubViewerViewModel.getEpubHtmlContentsViewList().isEmpty()) {
                    epubViewerViewModel.getDBCurrentEpisodeViewPosition()
                    epubViewerViewModel.epubViewerCurrentContentsViewIndex
                } else {
                    epubViewerViewModel.getEpubHtmlContentsViewList()[beforePageIndex].epubElementIndex
                }
            }
        }
    }

    /**
     * Keeps the seekbar, first/last-page flags and toolbar in step with the vertical list while it
     * scrolls. onScrolled reports every scroll step and onScrollStateChanged reports changes
     * between dragging, settling and idle.
     */
    private fun setEpubVerticalRecyclerviewScroll() {
        epubViewerFragmentBinding.epubViewerVerticalRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Log.d("EpubViewerFragment", "onScrolled: dx = $dx / dy = $dy")
                // Set to true only when a single scroll step moves more than 2000 px in either
                // direction, as can happen during a programmatic jump.
                epubViewerViewModel.isRecyclerViewScrolling = dy >= 2001 || dy < -2000

                val offset = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()

                var percentage = 0f

                Log.d(
                    "EpubViewerFragment",
                    "onScrolled: offset = $offset / extent = $extent / range = $range"
                )
                if (offset != 0) {
                    val progress = (offset * 100f) / (range - extent)

                    // Zero or negative progress leaves the percentage at 0. There is no upper
                    // clamp here, so an overshoot past 100 is passed on to roundToInt as it is.
                    if (!(progress <= 0)) {
                        percentage = progress
                    }
                }
                Log.d("EpubViewerFragment", "onScrolled: percentage = $percentage")
                epubViewerViewModel.setSeekbarMax(100)
                epubViewerViewModel.setSeekbarProgress(percentage.roundToInt())
                epubViewerViewModel.setSeekbarText("${percentage.roundToInt()} %")
                val isLastPage =
                    (recyclerView.layoutManager as ViewerLinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter?.itemCount?.minus(
                        1
                    )
                        ?: -1)
                // Uses the last visible position, so this is true only when item 0 is the only
                // item on screen.
                val isFirstPage =
                    (recyclerView.layoutManager as ViewerLinearLayoutManager).findLastVisibleItemPosition() == 0

                epubViewerViewModel.isLastPage = isLastPage
                epubViewerViewModel.isFirstPage = isFirstPage
                // isCurrentScrollBottom is kept equal to isLastPage after every scroll step.
                epubViewerViewModel.isCurrentScrollBottom = isLastPage

                // The toolbar is shown again at the top of the list, and at the bottom unless
                // auto-scroll is running, so auto-scroll can reach the end without the toolbar
                // popping up.
                if (!recyclerView.canScrollVertically(-1)) {
                    epubViewerViewModel.showToolbar(epubViewerViewModel.isShowToolbar)
                } else if (!recyclerView.canScrollVertically(1) && !epubViewerViewModel.isAutoScrolling) {
                    epubViewerViewModel.showToolbar(epubViewerViewModel.isShowToolbar)
                }


                if (percentage >= 100f) {
                    // recyclerview의 하단에 도달한 경우.
                    epubViewerViewModel.isRecyclerViewBottom(true)
                }
            }

            // The percentage is computed as in onScrolled but rounded to an Int. A zero offset or
            // a result that rounds to 0 or below gives 0.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.d("EpubViewerFragment", "onScrollStateChanged: ")
                super.onScrollStateChanged(recyclerView, newState)
                val offset = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()

                val progress = (offset * 100f) / (range - extent)
                val percentage = if (offset != 0 && Math.round(progress) > 0) Math.round(progress) else 0

                val isFirstPage =
                    (recyclerView.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition() == 0
                val isLastPage =
                    (recyclerView.layoutManager as ViewerLinearLayoutManager).findLastVisibleItemPosition() == (recyclerView.adapter?.itemCount?.minus(
                        1
                    )
                        ?: -1)

                // A fling that starts while the toolbar is visible hides it, but only in the
                // middle of the list, where scrolling is possible in both directions.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING
                    && epubViewerViewModel.isShownToolbar
                    && recyclerView.canScrollVertically(-1)
                    && recyclerView.canScrollVertically(1)
                ) {
                    epubViewerViewModel.hideToolbar(true)
                }

                epubViewerViewModel.setSeekbarMax(100)
                // The seekbar is not updated on IDLE here, except for the first/last-page case
                // below, which updates it in any state.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    epubViewerViewModel.setSeekbarProgress(percentage)
                    epubViewerViewModel.setSeekbarText("$percentage %")
                }
                
                if (isFirstPage || isLastPage) {
                    // This flag is only ever set to true here. Nothing in this class sets it back
                    // to false.
                    epubViewerViewModel.isScrollingTopOrBottom = true
                    epubViewerViewModel.setSeekbarProgress(percentage)
                    epubViewerViewModel.setSeekbarText("$percentage %")
                }

                epubViewerViewModel.isLastPage = isLastPage
                epubViewerViewModel.isFirstPage = isFirstPage
            }
        })
    }

    /**
     * Passes every touch to a gesture detector for tap and double-tap, and separately reports
     * down, a move of at least 100 px and a long release to the ViewModel. Returning the
     * detector's result means the touch is consumed only when the detector handles it, so the
     * RecyclerView still receives drags.
     */
    private fun setEpubVerticalRecyclerviewTouch() {
        val gestureDetector = GestureDetectorCompat(requireContext(), GestureListener())
        epubViewerFragmentBinding.epubViewerVerticalRecyclerview.setOnTouchListener { v, event ->
            try {
                val result = gestureDetector.onTouchEvent(event)

                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        val actionIndex = event.actionIndex

                        val y = event.getY(actionIndex)
                        mFirstTouchY = y
                        // Stores the id of pointer index 0 so that later moves follow the same
                        // finger, even if other pointers change index.
                        mActivePointerId = event.getPointerId(0)

                        epubViewerViewModel.isTouchEventActionDown(true)
                        mTouchDownTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // findPointerIndex returns -1 once that pointer has gone, and getY(-1)
                        // then throws IllegalArgumentException. The catch block below turns that
                        // into an unconsumed event.
                        val pointerIndex = event.findPointerIndex(mActivePointerId)
                        val y = event.getY(pointerIndex)

                        val dy = mFirstTouchY - y

                        // A vertical move of at least 100 px from the down position counts as a
                        // move. Smaller drifts during a tap are not reported.
                        if (dy >= 100 || dy <= -100) {
                            epubViewerViewModel.isTouchEventActionMove(true)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // For example, a press held for 250 ms is reported as a touch-up, and one
                        // of 150 ms is not.
                        if (System.currentTimeMillis() - mTouchDownTime > MAX_CLICK_DURATION) {
                            epubViewerViewModel.isTouchEventActionUp(true)
                        }
                    }
                }

                result
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }

    /**
     * Same touch handling as the vertical list, with horizontal distance also checked. The
     * listener is attached to the ViewPager2's first child, which is the view that actually
     * receives its touches, because a listener on the ViewPager2 itself would not see them.
     */
    private fun setEpubHorizontalViewPagerTouch() {
        val gestureDetector = GestureDetectorCompat(requireContext(), GestureListener())
        (epubViewerFragmentBinding.epubViewerHorizontalViewpager.getChildAt(0))
            .setOnTouchListener { v, event ->
                try {
                    val result = gestureDetector.onTouchEvent(event)

                    when (event?.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            val actionIndex = event.actionIndex

                            val y = event.getY(actionIndex)
                            val x = event.getX(actionIndex)

                            mFirstTouchY = y
                            mFirstTouchX = x

                            mActivePointerId = event.getPointerId(0)

                            epubViewerViewModel.isTouchEventActionDown(true)

                            mTouchDownTime = System.currentTimeMillis()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val pointerIndex = event.findPointerIndex(mActivePointerId)
                            val y = event.getY(pointerIndex)
                            val x = event.getX(pointerIndex)

                            val dy = mFirstTouchY - y
                            val dx = mFirstTouchX - x

                            // A swipe of at least 100 px counts as a move on either axis, so both
                            // a page swipe and a vertical drag report it.
                            if (dy >= 100 || dy <= -100) {
                                epubViewerViewModel.isTouchEventActionMove(true)
                            }

                            if (dx >= 100 || dx <= -100) {
                                epubViewerViewModel.isTouchEventActionMove(true)
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            if (System.currentTimeMillis() - mTouchDownTime > MAX_CLICK_DURATION) {
                                epubViewerViewModel.isTouchEventActionUp(true)
                            }
                        }
                    }

                    result
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
    }

    /**
     * Keeps the seekbar, page flags, YouTube playback, arrow buttons and toolbar in step with the
     * pager. It also starts loading the next episode when the user drags past the last page.
     */
    private fun setEpubHorizontalViewPagerPaging() {
        epubViewerFragmentBinding.epubViewerHorizontalViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                Log.d("EpubViewerFragment", "onPageSelected: position = $position")
                val itemCount =
                    (epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount
                        ?: 0)
                // itemSize is the last valid position, and 0 when the adapter is empty or missing.
                val itemSize = if (itemCount != 0) itemCount - 1 else 0

                // When itemCount is 0 the first/last flags are left unchanged from the previous
                // state.
                if (itemCount != 0) {
                    epubViewerViewModel.setSeekbarMax(itemSize)
                    if (position == itemSize) {
                        // Selecting the last item also raises a one-time event, separate from the
                        // isLastPage field.
                        epubViewerViewModel.isLastViewPagerPage(true)
                        epubViewerViewModel.isLastPage = true
                        epubViewerViewModel.isFirstPage = false
                    } else if (position == 0) {
                        epubViewerViewModel.isLastPage = false
                        epubViewerViewModel.isFirstPage = true
                    }else {
                        epubViewerViewModel.isLastPage = false
                        epubViewerViewModel.isFirstPage = false
                    }
                }

                // The YouTube page is the second-to-last item, and only when the episode has a
                // non-empty videoPath.
                val isYouTubePage = epubViewerViewModel.contents?.episode?.videoPath?.let {
                    if (it.isNotEmpty() && position == itemSize - 1) {
                        Log.d("EpubViewerFragment", "onPageSelected: isYouTubePage = true / videoPath = ${epubViewerViewModel.contents?.episode?.videoPath}")
                        true
                    } else {
                        false
                    }
                } ?: false

                if (!isYouTubePage) {
                    // Leaving the YouTube page pauses the player so that the video does not keep
                    // playing off screen.
                    epubViewerViewModel.mYouTubePlayer?.pause()
                }

                // The left/right arrow buttons are hidden on the last page and on the YouTube page
                // and shown on every other page.
                if (!epubViewerViewModel.isLastPage && !isYouTubePage) {
                    Log.d("EpubViewerFragment", "onPageSelected: is last youtube page left right btn show")
                    epubViewerViewModel.showHorizontalLeftRightButton(true)
                } else {
                    Log.d("EpubViewerFragment", "onPageSelected: is last youtube page left right btn not show")
                    epubViewerViewModel.showHorizontalLeftRightButton(false)
                }

                if ((epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    if (position == 0
                        || position == (epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
                            1
                        )
                            ?: -1)
                    ) {
                        Log.d(
                            "EpubViewerFragment",
                            "onPageSelected: isShownToolbar = ${epubViewerViewModel.isShownToolbar}"
                        )
                        // The toolbar is brought back automatically on the first and last pages,
                        // where the reader is at an edge of the episode.
                        if (!epubViewerViewModel.isShownToolbar) {
                            epubViewerViewModel.showToolbar(epubViewerViewModel.isShowToolbar)
                        }
                    }
                }

                epubViewerViewModel.setSeekbarProgress(position)
                // Uses the same label formula as showCurrentPage, with itemSize in place of
                // horizontalItemCount. With 11 items and no video, position 5 reads "11 / 20" on a
                // landscape tablet and "6 / 11" elsewhere.
                epubViewerViewModel.setSeekbarText(
                    if (BFUtils.isTablet(requireContext()) && epubViewerViewModel.isLandScape) {
                        val landScapeHorizontalItemCount =
                            (itemSize - 1) * 2 + 2
                        val hasVideo =
                            epubViewerViewModel.contents?.episode?.videoPath?.let {
                                if (it.isNotEmpty()) 1
                                else 0
                            } ?: 0
                        val realHorizontalItemCount =
                            landScapeHorizontalItemCount + hasVideo
                        if (position == 0) {
                            "${position + 1}  /  $realHorizontalItemCount"
                        } else if (position == itemSize) {
                            "$realHorizontalItemCount  /  $realHorizontalItemCount"
                        } else if (position == itemSize - 1
                            && hasVideo != 0
                        ) {
                            "${realHorizontalItemCount -1}  /  $realHorizontalItemCount"
                        } else {
                            "${position * 2 + 1}  /  $realHorizontalItemCount"
                        }
                    } else {
                        "${position + 1}  /  ${itemSize + 1}"
                    })
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.d(
                    "EpubViewerFragment",
                    "onPageScrolled: epubViewerViewModel.isShownToolbar = ${epubViewerViewModel.isShownToolbar}"
                )
            }

            // Any drag or settle hides the toolbar if it is showing. When the pager comes to rest
            // on the last item and the state just before was dragging, a further swipe is read as
            // a request for the next episode.
            override fun onPageScrollStateChanged(state: Int) {
                Log.d("EpubViewerFragment", "onPageScrollStateChanged: state = $state")
                if (state == ViewPager2.SCROLL_STATE_DRAGGING
                    || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    Log.d(
                        "EpubViewerFragment",
                        "onPageScrollStateChanged: SCROLL_STATE_DRAGGING || SCROLL_STATE_SETTLING"
                    )

                    if ((epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount
                            ?: 0) > 0
                    ) {
                        Log.d("EpubViewerFragment", "onPageScrollStateChanged: currentItem = ${epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem}")
                        if (epubViewerViewModel.isShownToolbar) {
                            epubViewerViewModel.hideToolbar(true)
                        }
                    }
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && epubViewerViewModel.beforeScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    Log.d(
                        "EpubViewerFragment",
                        "onPageScrollStateChanged: SCROLL_STATE_IDLE && SCROLL_STATE_DRAGGING"
                    )

                    if ((epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount
                            ?: 0) != 0
                    ) {
                        if (epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem == (epubViewerFragmentBinding.epubViewerHorizontalViewpager.adapter?.itemCount?.minus(
                                1
                            ) ?: -1)) {
                            Log.d("#SCROLLSTATE", "SCROLL_STATE_IDLE, LASTPAGE=>NEXT:")
                            epubViewerViewModel.isPagingToNextEpisode(true)
                        }
                    }
                }
                // Both values are stored after the checks above, because the IDLE branch compares
                // against the state from the previous call.
                epubViewerViewModel.beforePage = epubViewerFragmentBinding.epubViewerHorizontalViewpager.currentItem
                epubViewerViewModel.beforeScrollState = state
            }
        })
    }

    /**
     * Reports confirmed single taps and double taps to the ViewModel. Both call through to the
     * base listener, which returns false, so these gestures never consume the touch.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // onSingleTapConfirmed fires only after the double-tap timeout has passed, so a double
            // tap never also produces a single tap.
            epubViewerViewModel.isSingleTapConfirmed(true)
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            epubViewerViewModel.isDoubleTap(true)
            return super.onDoubleTap(e)
        }
    }
}
