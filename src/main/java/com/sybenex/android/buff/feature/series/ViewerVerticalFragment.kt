/*
 * Shows a series episode in a vertically scrolling `ZoomRecyclerView`. `onCreateView` reads
 * `Contents` from the arguments that `newInstance` sets. Only when contents are present does it
 * build a `ViewerVerticalAdapter`, wiring pin, rating, like, banner, comment, next-button and
 * curation requests to the two activity-scoped view models, and attach it with scroll events
 * forwarded to `viewerListener`. The list position is restored in `onResume` and saved into
 * `BFCommonData.viewerPosition` in `onStop`. Series values from `updateSeriesData` reach the
 * adapter only if the call is made before `onCreateView` runs.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.adapter.ViewerVerticalAdapter
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.zoom.ZoomRecyclerView
import com.sybenex.android.buff.databinding.FragmentVerticalViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerVerticalFragment : BaseFragment() {

    private val self = this
    private val viewerViewModel: ViewerViewModel by activityViewModels()
    private val viewerContentsViewModel: ViewerContentsViewModel by activityViewModels()

    /**
     * These series fields keep their defaults (0, empty string, null) until `updateSeriesData` is
     * called, and they are copied into the adapter once in `onCreateView`.
     */
    private var contents: Contents? = null
    private var seriesIdx = 0
    private var currentEpisodeIdx = 0
    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0
    private var seriesTitle = ""
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null

    private var zoomRecyclerView: ZoomRecyclerView? = null
    private var viewerVerticalAdapter: ViewerVerticalAdapter? = null

    lateinit var binding: FragmentVerticalViewerBinding

    lateinit var requestManager: RequestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Glide manager is bound to this fragment's lifecycle and is created here so it exists
        // before `onCreateView` passes it to the adapter.
        requestManager = Glide.with(self)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_viewer, container, false)
        // Arguments are null when `newInstance` received null contents; `contents` then stays
        // null, no adapter is built and the view is left empty.
        arguments?.let {
            contents = it.getParcelable("response")
        }
        zoomRecyclerView = binding.viewerVerticalZoomRecyclerview
        if (contents != null) {
            viewerContentsViewModel.showLoading()
            val metrics = DisplayMetrics()
            (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            viewerVerticalAdapter = ViewerVerticalAdapter(
                viewerViewModel.contents,
                viewerViewModel.isRecyclerViewScrolling,
                viewerViewModel.curationViewer,
                requestManager,
                metrics,
                { seriesIdx, callback ->
                    viewerViewModel.postSeriesPin(seriesIdx, callback)
                    // The click log is sent right after the request is issued, without waiting for
                    // its callback.
                    BFGAClickLog.sendGAClickViewerLog(requireContext(), "찜하기")
                },
                { seriesIdx, episodeIdx, score, callback ->
                    viewerViewModel.postSeriesRatingScore(seriesIdx, episodeIdx, score, callback)
                    BFGAClickLog.sendGAClickViewerLog(requireContext(), "별점")
                },
                { seriesIdx, episodeIdx, callback ->
                    viewerViewModel.postSeriesLike(seriesIdx, episodeIdx, callback)
                    BFGAClickLog.sendGAClickViewerLog(requireContext(), "좋아요")
                },
                { bannerType, seriesIdx, episodeIdx, callback ->
                    viewerViewModel.getBanner(bannerType, seriesIdx, episodeIdx, callback)
                },
                {
                    (activity as? ViewerActivity)?.goCommentActivity()
                },
                {
                    (activity as? ViewerActivity)?.onBottomNextButton()
                },
                { position, callback ->
                    viewerContentsViewModel.getCurationViewerOnAdapter(position, callback)
                })
            // The adapter receives whatever the fields hold at this moment.
            viewerVerticalAdapter?.updateSeriesData(
                seriesIdx,
                currentEpisodeIdx,
                nextEpisodeIdx,
                prevEpisodeIdx,
                seriesTitle,
                next,
                prev
            )
            viewerVerticalAdapter?.setViewerVerticalListener(object :
                ViewerVerticalAdapter.ViewerVerticalListener {
                override fun onRefresh(position: Int) {
                    // The loading indicator is hidden after a fixed 1.5 s on the main thread.
                    // Nothing waits on `getContents`, so the timing does not depend on when it
                    // finishes.
                    viewerContentsViewModel.showLoading()
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1500)
                        viewerContentsViewModel.hideLoading()
                    }
                    viewerViewModel.getContents(seriesIdx, currentEpisodeIdx, 2, position)
                }
            })

            zoomRecyclerView?.apply {
                setEnableScale(true)
                setViewerListener(viewerListener)
                layoutManager = ViewerLinearLayoutManager(context)
                adapter = viewerVerticalAdapter
                // With no item animator, item change notifications redraw rows directly, without
                // change animations.
                itemAnimator = null
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The listener is checked on every event, so scrolling before it is set is
                        // simply not forwarded.
                        if (viewerListener != null) {
                            viewerListener!!.onScrolled(recyclerView, dx, dy)
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (viewerListener != null) {
                            viewerListener!!.onScrollStateChanged(recyclerView, newState)
                        }
                    }
                })
            }

            // The recycler view is attached to the listener and the vertical seek bar is
            // initialised only when a listener is present.
            viewerListener?.let {
                zoomRecyclerView?.let(it::setAttachRecyclerView)
                it.initVerticalSeekBar()
            }
        }
        return binding.root
    }

    fun setPinPopupData() {
        viewerVerticalAdapter?.setPinPopupData()
    }

    private fun getVerticalScrollPosition() {
        zoomRecyclerView?.apply {
            val position = viewerViewModel.storagePosition
            Log.d(
                TAG,
                "getVerticalScrollPosition: position = $position / adapter = ${adapter?.itemCount}"
            )
            scrollToPosition(position)
        }
    }

    /**
     * The restore source is chosen in three steps. The novel viewer uses `storagePosition`. When
     * the position switch is off, `BFCommonData.viewerPosition` is used, minus one when `viewType`
     * is 2 and clamped at zero: 5 becomes 4, and 0 becomes -1, which is clamped to 0. When the
     * switch is on, `storagePosition` is used.
     */
    private fun setVerticalScrollPosition() {
        if (BFViewerSettings.isNovelViewer()) {
            getVerticalScrollPosition()
        } else if (!ViewerPreference.getPositionSwitchOnOff(context)) {
            if (BFCommonData.viewType == 2) {
                var contentsPosition: Int = BFCommonData.viewerPosition - 1
                if (contentsPosition < 0) {
                    contentsPosition = 0
                }
                zoomRecyclerView?.scrollToPosition(contentsPosition)
            } else {
                zoomRecyclerView?.scrollToPosition(BFCommonData.viewerPosition)
            }
        } else {
            getVerticalScrollPosition()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        // This runs on every resume, so the saved position is reapplied each time the fragment
        // comes back to the foreground.
        setVerticalScrollPosition()
    }

    override fun onStop() {
        // The layout manager is only attached when contents were passed in
        val currentPosition =
            (zoomRecyclerView?.layoutManager as? ViewerLinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: RecyclerView.NO_POSITION
        Log.d(TAG, "onStop: position = $currentPosition")
        // After a previous/next button press, the stored position is reset to 0 and the flag is
        // cleared, so the next episode opens at the top. Otherwise the first visible item is
        // stored. `NO_POSITION` means the list is empty or has no layout manager, and in that case
        // the earlier value is kept.
        if (BFCommonData.isPrevOrNextBtnClicked) {
            BFCommonData.viewerPosition = 0
            BFCommonData.isPrevOrNextBtnClicked = false
        } else if (currentPosition != RecyclerView.NO_POSITION) {
            BFCommonData.viewerPosition = currentPosition
        }
        // `super.onStop()` is called only after the position has been read and stored.
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This hides the loading indicator shown while the adapter was being set up, so it does
        // not outlive the view.
        viewerContentsViewModel.hideLoading()
    }

    /**
     * Only the fields are stored here; the adapter receives them the next time `onCreateView`
     * runs.
     */
    fun updateSeriesData(
        seriesIdx: Int,
        currentEpisodeIdx: Int,
        nextEpisodeIdx: Int,
        prevEpisodeIdx: Int,
        seriesTitle: String,
        next: Contents.Next?,
        prev: Contents.Prev?
    ) {
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev
    }

    fun reloadAdapterData() {
        // Every row is rebound; nothing happens when no adapter was created.
        viewerVerticalAdapter?.notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "ViewerVerticalFragment"

        fun newInstance(contents: Contents?): ViewerVerticalFragment {
            val fragment = ViewerVerticalFragment()
            if (contents != null) {
                val args = Bundle()
                // Arguments are set only for non-null contents, which is what `onCreateView`
                // checks for.
                args.putParcelable("response", contents)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
