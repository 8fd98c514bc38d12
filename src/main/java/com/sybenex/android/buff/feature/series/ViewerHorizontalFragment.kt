/*
 * Shows a series episode as horizontally paged content in a ViewPager. Its adapter is built from
 * the activity-scoped viewer view models and from callbacks that send pin, rating, like, banner
 * and curation requests to those models and navigation actions to the hosting ViewerActivity. The
 * host passes series and episode indexes through updateSeriesData before the view is created,
 * because onCreateView hands them to the adapter only once. The start page comes from either the
 * view model's stored position or BFCommonData.viewerPosition, and onStop writes the current page
 * back to BFCommonData, mirrored when viewType is 2.
 */
package com.sybenex.android.buff.feature.series

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.adapter.ViewerHorizontalAdapter
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.FragmentHorizontalViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerHorizontalFragment : BaseFragment() {

    lateinit var binding: FragmentHorizontalViewerBinding

    /**
     * Created on first use, so it must first be read while the fragment is attached (as
     * onCreateView does), since requireContext throws otherwise.
     */
    private val requestManager: RequestManager by lazy { Glide.with(requireContext()) }

    /**
     * Null until onCreateView builds it, so setPinPopupData and reloadAdapterData do nothing
     * before then.
     */
    private var mAdapterViewer: ViewerHorizontalAdapter? = null

    /**
     * Copied into the adapter once in onCreateView; later updateSeriesData values stay here and
     * reach the existing adapter only through the refresh call, which reads seriesIdx and
     * currentEpisodeIdx.
     */
    private var seriesIdx = 0
    private var seriesTitle = ""
    private var currentEpisodeIdx = 0
    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0

    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null

    /**
     * Both view models are scoped to the host activity, so contents, storagePosition and the
     * loading state are shared with it and with its other fragments.
     */
    private val viewerViewModel: ViewerViewModel by activityViewModels()
    internal val viewerContentsViewModel: ViewerContentsViewModel by activityViewModels()

    companion object {

        // The contents go under the "response" argument key only when non-null; with null the
        // fragment gets no arguments bundle at all.
        fun newInstance(contents: Contents?): ViewerHorizontalFragment {

            val fragment = ViewerHorizontalFragment()

            if (contents != null) {
                val bundle = Bundle().apply {
                    putParcelable("response", contents)
                }
                fragment.arguments = bundle
            }

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("ViewerHorizontalFm", "onCreate: ")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log.d("ViewerHorizontalFm", "onCreateView: ")

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_horizontal_viewer,
            container,
            false
        )

        // The loading indicator stays up until onResume or onDestroyView hides it.
        viewerContentsViewModel.showLoading()

        // viewerListener must already be set by the base class when the view is created, or this
        // and the later non-null assertions throw.
        this.viewerListener!!.setAttachViewPager(binding.viewerHorizontalViewerPager)
        // Pin, rating and like requests go to viewerViewModel with their callbacks and also send a
        // labelled click log. Banner and curation data are fetched through the view models.
        // Comment, next-episode, YouTube player and toolbar actions reach the host only when it is
        // a ViewerActivity.
        mAdapterViewer = ViewerHorizontalAdapter(
            requireContext(),
            viewerViewModel.contents,
            viewerViewModel.isDisplayLandscape,
            viewerViewModel.isYouTubeUrl,
            viewerViewModel.youTubeID,
            viewerViewModel.curationViewer,
            requestManager,
            viewerListener!!,
            { itemId, cb ->
                viewerViewModel.postSeriesPin(itemId, cb)
                BFGAClickLog.sendGAClickViewerLog(requireContext(), "찜하기")
            },
            { itemId, episodeId, score, cb ->
                viewerViewModel.postSeriesRatingScore(itemId, episodeId, score, cb)
                BFGAClickLog.sendGAClickViewerLog(requireContext(), "별점")
            },
            { itemId, episodeId, cb ->
                viewerViewModel.postSeriesLike(itemId, episodeId, cb)
                BFGAClickLog.sendGAClickViewerLog(requireContext(), "좋아요")
            },
            { category, itemId, episodeId, cb ->
                viewerViewModel.getBanner(category, itemId, episodeId, cb)
            },
            { (activity as? ViewerActivity)?.goCommentActivity() },
            {
                (activity as? ViewerActivity)?.onBottomNextButton()
            },
            {
                (activity as? ViewerActivity)?.setYouTubePlayer(it)
            },
            {
                (activity as? ViewerActivity)?.showAndHideToolbar()
            },
            { opId, cb ->
                viewerContentsViewModel.getCurationViewerOnAdapter(opId, cb)
            }
        )
        mAdapterViewer?.updateSeriesData(seriesIdx, currentEpisodeIdx, nextEpisodeIdx, prevEpisodeIdx, seriesTitle, next, prev)

        (mAdapterViewer as? ViewerHorizontalAdapter)?.let {
            it.setViewerHorizontalListener(object: ViewerHorizontalAdapter.ViewerHorizontalListener {

                // Loading is hidden after a fixed 1500 ms on the main thread, whenever getContents
                // actually finishes. The reload uses this fragment's current seriesIdx and
                // currentEpisodeIdx plus the op id from the adapter.
                override fun onRefresh(nextOpId: Int) {
                    viewerContentsViewModel.showLoading()
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1500)
                        viewerContentsViewModel.hideLoading()
                    }
                    // 현재 회차의 contents를 다시 불러옴
                    viewerViewModel.getContents(
                        seriesIdx, currentEpisodeIdx, 2, nextOpId
                    )
                }
            })
        }

        viewerViewModel.contents

        binding.viewerHorizontalViewerPager.apply {
            adapter = mAdapterViewer
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    viewerListener?.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }

                // Both the selected position and the pager's currentItem are passed on, so the
                // listener can compare them.
                override fun onPageSelected(position: Int) {
                    viewerListener?.onPageSelected(
                        position, currentItem
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    viewerListener?.onPageScrollStateChanged(state)
                }
            })
        }

        viewerViewModel.contents

        // Runs on the UI thread when the fragment is attached; if activity is null the notify is
        // skipped.
        activity?.runOnUiThread {
            mAdapterViewer?.notifyDataSetChanged()
        }

        // The adapter is attached before positioning because the mirrored branches read
        // adapter.count and skip positioning when no adapter is set.
        this.viewerListener!!.initHorizontalSeekBar(binding.viewerHorizontalViewerPager as ViewPager)
        setHorizontalScrollPosition()
        viewerListener?.setHorizontalViewerLeftRightBtnVisible(true)
        return binding.root
    }

    /**
     * Maps viewerViewModel.storagePosition to a page and jumps there without animation; a null
     * contents list always gives page 0.
     */
    private fun getHorizontalScrollPosition() {
        var position = viewerViewModel.storagePosition

        val contentsList = viewerViewModel.contents?.contents
        if (contentsList != null) {
            if (BFUtils.isTablet(requireContext()) &&
                viewerViewModel.isDisplayLandscape
            ) {
                // On a landscape tablet the index is halved. 0 stays 0, and 3 becomes (3 + 1) / 2
                // = 2. The value contentsList.size + 1 has its own rule: size 5 gives 5 / 2 + 2 =
                // 4, and size 4 gives 4 / 2 + 1 = 3.
                position = when (position) {
                    0 -> 0
                    contentsList.size + 1 -> {
                        if (contentsList.size % 2 > 0) {
                            contentsList.size / 2 + 2
                        } else {
                            contentsList.size / 2 + 1
                        }
                    }
                    else -> (position + 1) / 2
                }
            }

            // With viewType 2 the page order is mirrored, so the value is converted using the
            // adapter count; with no adapter the unmirrored value is kept.
            if (BFCommonData.viewType == 2) {
                binding.viewerHorizontalViewerPager.adapter?.let { adapter ->
                    position = viewerViewModel.getReverseStoragePosition(adapter.count, position)
                }
            }
        } else {
            position = 0
        }
        Log.d("ViewerHorizontalFm", "getHorizontalScrollPosition: position = $position")
        binding.viewerHorizontalViewerPager.setCurrentItem(
            position, false
        )
    }

    /**
     * Novel viewers always restore the view model's stored position. Other viewers use it only
     * when the position preference is on, and otherwise use BFCommonData.viewerPosition.
     */
    private fun setHorizontalScrollPosition() {
        Log.d("ViewerHorizontalFm", "setHorizontalScrollPosition:")
        if (BFViewerSettings.isNovelViewer) {
            getHorizontalScrollPosition()
        } else {
            if (!ViewerPreference.getPositionSwitchOnOff(requireContext())) {
                if (BFCommonData.viewType == 2) {
                    binding.viewerHorizontalViewerPager.adapter?.let { adapter ->
                        if (adapter.count > 0) {
                            // A positive saved position is converted against the last index, count
                            // - 1. Zero or less opens page count - 1, which mirrors page 0 in the
                            // unmirrored branch. An empty adapter leaves the pager where it is.
                            if (BFCommonData.viewerPosition > 0) {
                                binding.viewerHorizontalViewerPager.setCurrentItem(
                                    BFCommonData.getReverseViewerPosition(adapter.count - 1), false
                                )
                            } else {
                                binding.viewerHorizontalViewerPager.setCurrentItem(
                                    adapter.count - 1, false
                                )
                            }
                        }
                    }
                } else {
                    binding.viewerHorizontalViewerPager.setCurrentItem(
                        BFCommonData.viewerPosition, false
                    )
                }
            } else {
                getHorizontalScrollPosition()
            }
        }
    }

    fun setPinPopupData() {
        mAdapterViewer?.setPinPopupData()
    }

    override fun onResume() {
        Log.d("ViewerHorizontalFm", "onResume: ")
        super.onResume()
        viewerContentsViewModel.hideLoading()
    }

    override fun onStop() {
        Log.d("ViewerHorizontalFm", "onStop: ")
        // After a previous or next button press with the preference on, the current page is saved
        // (mirrored for viewType 2). With the preference off, the position resets to 0 and the
        // flag is cleared; this branch is the only place in this class that clears it.
        if (BFCommonData.isPrevOrNextBtnClicked) { // 이전화 OR 다음화 버튼 클릭 시
            if (ViewerPreference.getPositionSwitchOnOff(requireContext())) {
                if (BFCommonData.viewType == 2) {
                    binding.viewerHorizontalViewerPager.adapter?.let {adapter ->
                        BFCommonData.setReverseViewerPosition(binding.viewerHorizontalViewerPager.currentItem, adapter.count)
                    }
                } else {
                    BFCommonData.viewerPosition = binding.viewerHorizontalViewerPager.currentItem
                }
            } else { // 이전화 OR 다음화 이동 시 설정에서 마지막 위치 이동 Off 상태일 때는
                // 해당 회차 상단으로 기본 위치 변경
                BFCommonData.viewerPosition = 0
                BFCommonData.isPrevOrNextBtnClicked = false
            }
        } else {
            // Any other stop saves the current page the same way, mirrored for viewType 2.
            if (BFCommonData.viewType == 2) {
                binding.viewerHorizontalViewerPager.adapter?.let {adapter ->
                    BFCommonData.setReverseViewerPosition(binding.viewerHorizontalViewerPager.currentItem, adapter.count)
                }
            } else {
                BFCommonData.viewerPosition = binding.viewerHorizontalViewerPager.currentItem
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        Log.d("ViewerHorizontalFm", "onDestroyView: ")
        super.onDestroyView()
        // Loading is hidden here too, so a view torn down before onResume, or during the refresh
        // delay, does not leave it showing. The adapter reference is kept after
        // onDestroyPagerAdapter.
        viewerContentsViewModel.hideLoading()
        mAdapterViewer?.onDestroyPagerAdapter()
    }

    /**
     * Only stores the values, so it must run before onCreateView for them to reach the adapter.
     */
    fun updateSeriesData(
        seriesIdx: Int,
        currentEpisodeIdx: Int,
        nextEpisodeIdx: Int,
        prevEpisodeIdx: Int,
        seriesTitle: String,
        next: Contents.Next?,
        prev: Contents.Prev?,
    ) {
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev
    }

    /**
     * Notifies on the caller's thread, unlike onCreateView which posts to the UI thread; does
     * nothing before the view is created.
     */
    fun reloadAdapterData() {
        mAdapterViewer?.notifyDataSetChanged()
    }
}
