package com.sybenex.android.buff.feature.series

import android.util.Log
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerActivity :
    Hilt_ViewerActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {
    // ------------------------------------------------------------------------------
    // Var
    // ------------------------------------------------------------------------------

    lateinit var binding: ActivityViewerBinding

    private var viewerSeekBar: SeekBar? = null

    private var recyclerView: RecyclerView? = null

    private var seriesIdx: Int = -1
    private var currentEpisodeIdx: Int = 0
    private var verticalViewerFragment: ViewerVerticalFragment? = null
    private var isLastPage = false   // 마지막 뷰어 페이지 유무
    private var isScrollingTopOrBottom = false  // 뷰어 상단/하단 시 recyclerview 가 한번만 scrolling 되도록

    /**
     * Converts a saved item index into a 0..100 percentage, e.g. index 30 of 120 items gives 25.
     * It stays 0 when the index is 0 or the list has no adapter. The position switch preference
     * picks the source.
     */
    private fun checkVerticalScrollPosition(): Int {
        var progress = 0
        val isPositionSwitchOnOff = ViewerPreference.getPositionSwitchOnOff(this@ViewerActivity)
        if (!isPositionSwitchOnOff) {
            if (BFCommonData.viewerPosition > 0) {
                recyclerView?.adapter?.itemCount?.let { itemCount ->
                    progress = 100 * BFCommonData.viewerPosition / itemCount
                }
            }
        } else {
            val storagePosition = viewerViewModel.storagePosition
            if (storagePosition > 0) {
                recyclerView?.adapter?.itemCount?.let { itemCount ->
                    progress = 100 * storagePosition / itemCount
                }
            }
        }
        return progress
    }

    override fun initVerticalSeekBar() {
        // Undo the mirroring that initHorizontalSeekBar applies for viewType 2.
        if (viewerSeekBar != null && viewerSeekBar?.rotationY == 180f) {
            viewerSeekBar?.rotationY = 0f
        }

        // Drag state is reset before the listener is attached. That way the programmatic progress
        // set below enters the non-drag path and becomes the jump-check baseline.
        val progress = checkVerticalScrollPosition()
        viewerViewModel.verticalSeekBarPreProgress = progress
        viewerViewModel.isVerticalSeekBarDrag = false
        viewerViewModel.isRecyclerViewScrolling = false
        viewerSeekBar?.apply {
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var job: Job? = null

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    Log.d(
                        "ViewerActivity",
                        "onProgressChanged : progress = $progress / fromUser = $fromUser"
                    )
                    if (viewerViewModel.isVerticalSeekBarDrag) {
                        Log.d("ViewerActivity", "onProgressChanged : isVerticalSeekBarDrag")
                        this.setVerticalViewScrollPosition()

                        if (fromUser) {
                            // Both 99 and 100 count as the bottom.
                            val isBottom = (progress == 99 || progress == 100)
                            showAndHideAutoScrollLayout(isBottom)
                        }

                        job?.cancel("")
                        job = GlobalScope.launch {
                        }
                    } else {
                        Log.d("ViewerActivity", "onProgressChanged : not isVerticalSeekBarDrag")
                        // Outside a drag, a change is accepted only when isSeekbarJumped returns
                        // false. A rejected user change snaps back to the previous progress, and
                        // that programmatic set re-enters here with fromUser false.
                        if (!viewerViewModel.isSeekbarJumped(
                                progress,
                                viewerViewModel.verticalSeekBarPreProgress,
                                true
                            )
                        ) {
                            viewerViewModel.verticalSeekBarPreProgress = progress
                            if (fromUser) {
                                // The first accepted user move switches to drag mode, so later
                                // changes scroll directly.
                                viewerViewModel.isVerticalSeekBarDrag = true
                                this.setVerticalViewScrollPosition()
                            }
                        } else {
                            if (fromUser && seekBar != null) {
                                seekBar.progress = viewerViewModel.verticalSeekBarPreProgress
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Log.d(
                        "ViewerActivity",
                        "onStartTrackingTouch : progress = ${this@apply.progress}"
                    )
                    // Touch start records the baseline that the jump check compares against.
                    viewerViewModel.verticalSeekBarPreProgress = this@apply.progress
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Log.d(
                        "ViewerActivity",
                        "onStopTrackingTouch : progress = ${this@apply.progress}"
                    )
                    job?.cancel("")
                    // Data is reloaded only if a drag actually happened. The drag flag is cleared
                    // either way.
                    if (viewerViewModel.isVerticalSeekBarDrag) {
                        viewerViewModel.isRecyclerViewScrolling = false

                        verticalViewerFragment?.reloadAdapterData()
                    }

                    viewerViewModel.isVerticalSeekBarDrag = false
                }


                fun setVerticalViewScrollPosition() {
                    val scrollOffset = recyclerView?.computeVerticalScrollOffset() ?: 0
                    val scrollExtent = recyclerView?.computeVerticalScrollExtent() ?: 0
                    val scrollRange = recyclerView?.computeVerticalScrollRange() ?: 0
                    // Integer division runs before the multiplication, so up to 99 px of
                    // scrollable length is dropped. Example: range 10500, extent 2000, progress
                    // 50, offset 3000 gives 8500 / 100 * 50 - 3000 = 1250.
                    val dy = (scrollRange - scrollExtent) / 100 * this@apply.progress - scrollOffset

                    recyclerView?.also { view ->

                        if (view.scrollState == 0) {
                            // The flag absorbs exactly one seek update after the list hit its top
                            // or bottom, then clears itself.
                            if (!isScrollingTopOrBottom) {
                                // Because of that truncation, 100 scrolls by the whole range
                                // instead of dy, so the list really reaches its end.
                                if (this@apply.progress == 100) {
                                    recyclerView?.scrollBy(0, scrollRange)

                                } else {
                                    recyclerView?.scrollBy(0, dy)
                                }

                                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                                    if (this@apply.progress <= 0) "0 %" else "${this@apply.progress} %"
                            } else {
                                isScrollingTopOrBottom = false
                            }
                        }
                    }?.also {
                        // -1 means no item is laid out. In that case the stored position is
                        // reloaded for this series and episode instead of being overwritten.
                        if ((it.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition() == -1) {
                            viewerViewModel.getLocalStoragePosition(
                                this@ViewerActivity.seriesIdx,
                                this@ViewerActivity.currentEpisodeIdx
                            )
                        } else {
                            viewerViewModel.storagePosition = (it.layoutManager as ViewerLinearLayoutManager).findFirstVisibleItemPosition()
                        }
                    }
                }
            })
            // Max is set before progress so the saved value is not clamped by an old max.
            this.max = 100
            this.progress = progress
        }

        binding.viewerBottomToolbarSeekbarProgressTextview.text = "$progress %"
    }

    override fun initHorizontalSeekBar(viewPager: ViewPager?) {
        Log.d("ViewerActivity", "initHorizontalSeekBar")
        // For viewType 2 the bar is mirrored, and progress maps to page max - progress. Example:
        // max 9, progress 2 gives page 7.
        if (BFCommonData.viewType == 2) {
            viewerSeekBar?.rotationY = 180f
        }

        viewerSeekBar?.apply {
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    Log.d(
                        "ViewerActivity",
                        "initHorizontalSeekBar onProgressChanged : progress = $progress / fromUser = $fromUser"
                    )
                    if (viewerViewModel.isHorizontalSeekBarDrag) {
                        Log.d("ViewerActivity", "initHorizontalSeekBar onProgressChanged : isHorizontalSeekBarDrag")
                        setHorizontalViewPageImage()
                    } else {
                        Log.d("ViewerActivity", "initHorizontalSeekBar onProgressChanged : not isHorizontalSeekBarDrag")
                        if (!viewerViewModel.isSeekbarJumped(
                                progress,
                                viewerViewModel.horizontalSeekBarPreProgress,
                                false
                            )
                        ) {
                            viewerViewModel.horizontalSeekBarPreProgress = progress
                            if (fromUser) {
                                viewerViewModel.isHorizontalSeekBarDrag = true
                                setHorizontalViewPageImage()
                            }
                        } else {
                            if (fromUser && seekBar != null) {
                                seekBar.progress = viewerViewModel.horizontalSeekBarPreProgress

                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    viewerViewModel.horizontalSeekBarPreProgress = this@apply.progress
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    viewerViewModel.isHorizontalSeekBarDrag = false
                }

                fun setHorizontalViewPageImage() {
                    Log.d("ViewerActivity", "setHorizontalViewPageImage: ")
                    if (BFCommonData.viewType == 2) {
                        viewerSeekBar?.apply {
                            viewPager?.setCurrentItem(this.max - this.progress, false)
                        }
                    } else {
                        viewPager?.setCurrentItem(this@apply.progress, false)
                    }

                }
            })
        }

        viewPager?.also {
            Log.d("ViewerActivity", "initHorizontalSeekBar: adapter = ${it.adapter}")
            // Refresh the adapter before reading its count. Max is count - 1 so progress equals a
            // page index, and it is 0 with no adapter.
            it.adapter?.notifyDataSetChanged()
            viewerSeekBar?.max = it.adapter?.count?.minus(1) ?: 0
        }

        Log.d("ViewerActivity", "initHorizontalSeekBar: max = ${viewerSeekBar?.max}")

        // Max must already be set here, or this progress would be clamped.
        val storagePosition = checkHorizontalScrollPosition()
        val position = viewPager?.currentItem ?: 0
        // Stays 1 when there is no seek bar.
        var updatedPrograss = 1

        if (BFCommonData.viewType == 2) {
            viewerSeekBar?.let {
                it.progress = storagePosition
                // In mirrored mode the last page is index 0.
                isLastPage = position == 0

                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                            if (BFUtils.isTablet(it.context) && viewerViewModel.isDisplayLandscape) {
                                // Example: 10 pages (max 9) gives maxIndex 8 * 2 + 2 = 18.
                                val updatedMax = it.max + 1
                                // the first and last pages count once, every other page counts twice
                                val maxIndex = (updatedMax - 2) * 2 + 2
                                when(position) {
                                    0 -> {
                                        updatedPrograss = maxIndex
                                        "${updatedPrograss}  /  $maxIndex"
                                    }
                                    it.max -> {
                                        updatedPrograss = 1
                                        "$updatedPrograss  /  $maxIndex"
                                    }
                                    else -> {
                                        // Counted from the mirrored end, e.g. position 4 with max
                                        // 9 gives (9 - 4) * 2 + 1 = 11 of 18.
                                        updatedPrograss = (it.max - position) * 2 + 1
                                        "$updatedPrograss  /  $maxIndex"
                                    }
                                }
                            } else {
                                // Example: position 7 with max 9 shows 3 / 10.
                                updatedPrograss = (it.max - position) + 1
                                val updatedMax = it.max + 1
                                "$updatedPrograss  /  $updatedMax"
                            }
            }
        } else {
            viewerSeekBar?.let {
                it.progress = storagePosition
                // Without mirroring the last page is index max.
                isLastPage = position == it.max

                binding.viewerBottomToolbarSeekbarProgressTextview.text =
                    if (BFUtils.isTablet(it.context) && viewerViewModel.isDisplayLandscape) {
                        val updatedMax = it.max + 1
                        // the first and last pages count once, every other page counts twice
                        val maxIndex = (updatedMax - 2) * 2 + 2
                        when(position) {
                            0 -> {
                                updatedPrograss = 1
                                "$updatedPrograss  /  $maxIndex"
                            }
                            it.max -> {
                                updatedPrograss = maxIndex
                                "${updatedPrograss}  /  $maxIndex"
                            }
                            else -> {
                                // Equals position * 2 + 1, e.g. position 4 shows 9 of 18.
                                updatedPrograss = (position + 1 - 1) * 2 + 1
                                "$updatedPrograss  /  $maxIndex"
                            }
                        }
                    } else {
                        // Example: position 4 of max 9 shows 5 / 10.
                        updatedPrograss = position + 1
                        val updatedMax = it.max + 1
                        "$updatedPrograss  /  $updatedMax"
                    }
            }
        }

        Log.d(
            "ViewerActivity",
            "initHorizontalSeekBar: storagePosition = ${updatedPrograss - 1} / position = $position / viewType = ${BFCommonData.viewType} / isLast = $isLastPage"
        )

    }

}
