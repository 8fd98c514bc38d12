/*
 * Shows a swipeable previewer: a ViewPager of pages built from the "items" list passed to
 * newInstance, opened at the passed position. Transparent left and right touch views pass every
 * touch to the pager and to the current page's recycler view, and turn a short tap into a step to
 * the previous or next page. A progress strip of four items above the pager follows the scroll:
 * onPageScrolled resizes, fades and hides these items and fills seek bars from per-page scroll
 * percentages. Those percentages come in through onScrolled and live in two maps keyed by page
 * index, which onPageSelected seeds with zero.
 */
package com.sybenex.android.buff.feature.home

import android.content.res.Resources
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.ui.adapter.PreviewerHomePagerAdapter
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.databinding.FragmentPreviewerHomeBinding

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.floor

class PreviewerHomeFragment : BaseFragment(),
        TabLayout.OnTabSelectedListener,
        View.OnClickListener,
        PreviewerScrollCallbackListener {

    /**
     * Inside the apply blocks `this` is the receiver, so listeners and the adapter are given the
     * fragment through this field.
     */
    private val self = this
    lateinit var binding: FragmentPreviewerHomeBinding

    /**
     * Bound to this fragment's lifecycle in onCreate; onPageScrolled dereferences it with !!, so
     * onCreate must run before any page scroll.
     */
    private var requestManager: RequestManager? = null
    private var previewerTablayout: TabLayout? = null
    /**
     * Read from the arguments in onCreateView and dereferenced with !! everywhere after, so it
     * must be set before initTabPreviewer runs.
     */
    private var items: ArrayList<MainContent.Content.MainItem>? = null
    /**
     * Starting page index taken from the arguments; currentPosition below is updated on each page
     * selection and tells the touch views which page fragment to reach.
     */
    private var position = 0
    private var currentPosition: Int = 0
    /**
     * Scroll state per page index, written by onScrolled: the pixel position here and the
     * percentage in the next map. Missing percentages are shown as 0 on the seek bars.
     */
    private val pageScrollPositionMap: MutableMap<Int, Int> = LinkedHashMap()
    private val pageScrollPercentageMap: MutableMap<Int, Int> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestManager = Glide.with(self)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because every later step in this method reads the binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_previewer_home,
            container,
            false
        )

        // When a tab layout is present it follows the pager and sends tab picks back through
        // onTabSelected.
        previewerTablayout?.apply {
            setupWithViewPager(binding.previewerHomeFragmentContainerViewpager)
            addOnTabSelectedListener(self)
        }

        // The fragment must be built through newInstance; with no arguments the !! throws here.
        arguments!!.apply {
            items = getParcelableArrayList("items")
            position = getInt("position")
        }

        // The adapter and starting page are set before initPreviewProgress adds its page listener,
        // so that listener does not see the initial selection.
        initTabPreviewer()

        initPreviewProgress()

        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.image_shared_element_transition)

        setEnterSharedElementCallback(object :
            SharedElementCallback() {
            // Only logs; the names-to-views mapping is left as the framework built it.
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                Log.d("#Transition", "onMapSharedElements - Enter")
            }

        })

        binding.previewerHomeProgressLayout.previewerCloseBtn.setOnClickListener(self)

        return binding.root
    }

    companion object {
        /**
         * Packs the start index and items under the keys onCreateView reads back.
         */
        fun newInstance(position: Int, items: ArrayList<MainContent.Content.MainItem>) = PreviewerHomeFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
                putParcelableArrayList("items", items)
            }
        }
    }

    private fun initTabPreviewer() {
        binding.apply {
            previewerHomeFragmentContainerViewpager.apply {
                adapter = PreviewerHomePagerAdapter(
                    childFragmentManager,
                    items!!,
                    self
                )
                setCurrentItem(position)
                self.currentPosition = currentItem
            }
            // Hides progress items that have no later page to show. With 5 items starting at index
            // 4, item2 to item4 are hidden; at index 3, only item3 and item4.
            if (position == items!!.size - 1) {
                previewerHomeProgressLayout.item2.visibility = View.INVISIBLE
                previewerHomeProgressLayout.item3.visibility = View.INVISIBLE
                previewerHomeProgressLayout.item4.visibility = View.INVISIBLE
            } else if (position == items!!.size - 2) {
                previewerHomeProgressLayout.item3.visibility = View.INVISIBLE
                previewerHomeProgressLayout.item4.visibility = View.INVISIBLE
            }
        }
        previewerTablayout?.apply {
            getTabAt(position)?.select()

        }
    }


    /**
     * Start of the current gesture, shared by both touch views; 0 marks that no start point is
     * recorded yet.
     */
    private var beforeX = 0f
    private var beforeY = 0f
    private fun initPreviewProgress() {

        // dpWidth times density gives the screen width back in pixels, rounded down through the dp
        // step.
        val dm = Resources.getSystem().displayMetrics
        val dpWidth = (dm.widthPixels / dm.density).toInt() // in Dp
        val density = dm.density

        // Counts move events in the current left-side gesture; the IntRef box lets the lambda
        // change it.
        val leftMoveCount = Ref.IntRef()
        // Every event is passed on first, so drags on this view still scroll the pager and the
        // visible page; only the UP event decides whether the gesture was a tap.
        binding.previewerHomeLeftButtonView.setOnTouchListener { _, event ->
            binding.previewerHomeFragmentContainerViewpager.onTouchEvent(event)

            val adapter = binding.previewerHomeFragmentContainerViewpager.adapter
            if (adapter is PreviewerHomePagerAdapter) {
                (adapter.getFragment(currentPosition) as? PreviewerFragment)?.binding?.previewerRecyclerview?.onTouchEvent(event)
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    beforeX = event.x
                    beforeY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Zero marks "no start point yet"; the down event records where the gesture
                    // began, or the first move event if no start point was recorded.
                    if (beforeX == 0F || beforeY == 0F) {
                        beforeX = event.x
                        beforeY = event.y
                    }
                    leftMoveCount.element++
                }
                // A gesture with more than 10 moves, or one ending more than 18 px from its start
                // on either axis, is a drag: state is reset and the page stays. Down at (100,500)
                // and up at (110,505) after 3 moves counts as a tap.
                MotionEvent.ACTION_UP -> {
                    if (leftMoveCount.element > 10) {
                        leftMoveCount.element = 0
                        beforeX = 0F
                        beforeY = 0F
                        return@setOnTouchListener true
                    } else {
                        if (abs(beforeX - event.x) > 18 || abs(beforeY - event.y) > 18) {
                            leftMoveCount.element = 0
                            beforeX = 0F
                            beforeY = 0F
                            return@setOnTouchListener true
                        }
                    }
                    leftMoveCount.element = 0
                    beforeX = 0F
                    beforeY = 0F
                    // ViewPager clamps the index to its page range, so a tap on the first page
                    // leaves it there.
                    if (binding.previewerHomeFragmentContainerViewpager.currentItem >= 0) {
                        binding.previewerHomeFragmentContainerViewpager.currentItem =
                            binding.previewerHomeFragmentContainerViewpager.currentItem - 1
                    }
                }
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return@setOnTouchListener true
        }

        val rightMoveCount = Ref.IntRef()
        // Mirror of the left view with its own move count but the same shared start point; a tap
        // steps forward instead.
        binding.previewerHomeRightButtonView.setOnTouchListener { _, event ->
            binding.previewerHomeFragmentContainerViewpager.onTouchEvent(event)

            val adapter = binding.previewerHomeFragmentContainerViewpager.adapter
            if (adapter is PreviewerHomePagerAdapter) {
                (adapter.getFragment(currentPosition) as? PreviewerFragment)?.binding?.previewerRecyclerview?.onTouchEvent(event)
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    beforeX = event.x
                    beforeY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if (beforeX == 0F || beforeY == 0F) {
                        beforeX = event.x
                        beforeY = event.y
                    }
                    rightMoveCount.element++
                }
                MotionEvent.ACTION_UP -> {
                    if (rightMoveCount.element > 10) {
                        rightMoveCount.element = 0
                        beforeX = 0F
                        beforeY = 0F
                        return@setOnTouchListener true
                    } else {
                        if (abs(beforeX - event.x) > 18 || abs(beforeY - event.y) > 18) {
                            rightMoveCount.element = 0
                            beforeX = 0F
                            beforeY = 0F
                            return@setOnTouchListener true
                        }
                    }
                    rightMoveCount.element = 0
                    beforeX = 0F
                    beforeY = 0F
                    // Going past the last page is clamped by ViewPager, so the last page stays.
                    if (binding.previewerHomeFragmentContainerViewpager.currentItem <= binding.previewerHomeFragmentContainerViewpager.adapter!!.count - 1) {
                        binding.previewerHomeFragmentContainerViewpager.currentItem =
                            binding.previewerHomeFragmentContainerViewpager.currentItem + 1
                    }
                }
            }
            return@setOnTouchListener true
        }

        var width: Int
        var width2: Int
        binding.apply {
            // Screen width less 44 dp. With 1080 px at density 3: 1080 - 132 = 948, giving item
            // 663 px and the other three 161 px each.
            val currentWidth =
                (dpWidth * density) - BFLayoutUtils.dpToPx(requireContext(), 44f)
            BFLayoutUtils.dpToPx(requireContext(), 4f)
            width = (currentWidth * 0.7f).toInt()
            width2 = (currentWidth * 0.17f).toInt()
            previewerHomeProgressLayout.item.layoutParams.width = width
            previewerHomeProgressLayout.item2.layoutParams.width = width2
            previewerHomeProgressLayout.item3.layoutParams.width = width2
            previewerHomeProgressLayout.item4.layoutParams.width = width2
        }

        // Rest sizes read once; onPageScrolled interpolates between them on every scroll frame.
        val width1 = binding.previewerHomeProgressLayout.item.layoutParams.width
        val height1 = binding.previewerHomeProgressLayout.item.layoutParams.height
        val width21 = binding.previewerHomeProgressLayout.item2.layoutParams.width
        val height2 = binding.previewerHomeProgressLayout.item2.layoutParams.height

        // Page index seen by the previous onPageScrolled call, used to detect when the scrolled
        // position changes.
        val beforePosition = Ref.IntRef()
        Log.d("Width", "$width1, $width21")
        binding.previewerHomeFragmentContainerViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            // position is the page at the left edge and positionOffset the fraction, from 0 toward
            // 1, moved toward the next page.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The first header and seek bar describe this page; the second set describes the
                // next page.
                val item = items!![position]

                // Badge
                item.badgeCode?.firstOrNull { it?.code == 100005 }?.let {
                    Log.d("Previewer", "Previewer, original")
                    binding.previewerHomeProgressLayout.previewerBadgeIv.visibility = View.VISIBLE
                    binding.previewerHomeProgressLayout.previewerBadgeIv2.visibility = View.VISIBLE
                } ?: run {
                    binding.previewerHomeProgressLayout.previewerBadgeIv.visibility = View.GONE
                    binding.previewerHomeProgressLayout.previewerBadgeIv2.visibility = View.GONE
                }

                // 타이틀 및 아이콘
                binding.previewerHomeProgressLayout.previewerTitleTv.text = item.seriesTitle
                requestManager!!.asBitmap()
                    .load(BFUtils.getCDNUrl(context) + item.imagePath)
                    .into(binding.previewerHomeProgressLayout.previewerIconIv)

                // seekbar
                binding.previewerHomeProgressLayout.seekBar1.progress = pageScrollPercentageMap[position] ?: 0

                // The next page's title, icon and seek bar are filled only when such a page
                // exists.
                if (position + 1 < items!!.size) {
                    val nextPosition = position + 1
                    val item = items!![nextPosition]
                    binding.previewerHomeProgressLayout.previewerTitleTv2.text = item.seriesTitle
                    requestManager!!.asBitmap()
                        .load(BFUtils.getCDNUrl(context) + item.imagePath)
                        .into(binding.previewerHomeProgressLayout.previewerIconIv2)
                    binding.previewerHomeProgressLayout.seekBar2.progress = pageScrollPercentageMap[nextPosition] ?: 0
                }

                if (position + 2 < items!!.size) {
                    val nextNextPosition = position + 2
                    binding.previewerHomeProgressLayout.seekBar3.progress = pageScrollPercentageMap[nextNextPosition] ?: 0
                }

                val layoutParams2 = binding.previewerHomeProgressLayout.item2.layoutParams as ConstraintLayout.LayoutParams
                val layoutParams = binding.previewerHomeProgressLayout.item.layoutParams as ConstraintLayout.LayoutParams

                // item1, 2 width
                if (positionOffset < 0.99F) {
                    // Below 0.99 the first item shrinks from width1 toward 0 while item2 grows
                    // toward width1. With 663 and 161 at offset 0.5: item 331 px, item2 412 px.
                    // Near 1 both snap back to rest sizes as the next page becomes the current
                    // one.
                    layoutParams.width = floor(width1 - width1 * positionOffset).toInt()
                    layoutParams2.width = floor(width21 + (width1 - width21) * positionOffset).toInt()
                } else {
                    layoutParams.width = width1
                    layoutParams2.width = width21
                }
                binding.previewerHomeProgressLayout.item.layoutParams = layoutParams
                binding.previewerHomeProgressLayout.item2.layoutParams = layoutParams2

                // item3, 4 visible or invisible
                val offset = position - (items!!.size - 3)
                // Listed in reverse so offset = position - (size - 3) picks the item to hide. With
                // 10 items: page 7 hides item4, page 8 item3, page 9 item2.
                val tempList = arrayListOf(
                    binding.previewerHomeProgressLayout.item4,
                    binding.previewerHomeProgressLayout.item3,
                    binding.previewerHomeProgressLayout.item2
                )

                if (position >= items!!.size - 3) {
                    // On arriving at a new page among the last three, one more trailing item is
                    // hidden; on the same page, a partial offset shows the next one again and a
                    // full offset hides it.
                    if (beforePosition.element != position) {
                        tempList[offset].visibility = View.INVISIBLE
                        Log.d(
                            "#POSR",
                            "${beforePosition.element} $position $positionOffset INVISIBLE $offset"
                        )
                    } else if (positionOffset < 0.999f) {
                        if (offset + 1 < tempList.size) {
                            Log.d("#positionOffset", "a $positionOffset")
                            tempList[offset + 1].visibility = View.VISIBLE
                            Log.d(
                                "#POSR",
                                "${beforePosition.element} $position $positionOffset VISIBLE, ${offset + 1}"
                            )
                        }
                    } else {
                        if (offset + 1 < tempList.size) {
                            tempList[offset + 1].visibility = View.INVISIBLE
                        }
                    }
                } else if (position >= items!!.size - 4) {
                    // Here position is size - 4, so offset is -1 and index 0 (item4) is shown as
                    // soon as the scroll starts.
                    if (positionOffset > 0.0f) {
                        if (offset + 1 < tempList.size) {
                            Log.d("#positionOffset", "b $positionOffset")
                            tempList[offset + 1].visibility = View.VISIBLE
                            Log.d(
                                "#POSR",
                                "${beforePosition.element} $position $positionOffset VISIBLE ${offset + 1}"
                            )
                        }
                    }
                }

                // Slide distance, up to 50 px at a full offset.
                val padding = (50 * positionOffset)

                binding.previewerHomeProgressLayout.apply {
                    // t1 shrinks to half scale, slides left and fades out; t2 grows from zero and
                    // fades in, its pivot following the shrinking first item's right edge.
                    t1.pivotX = 0f
                    t1.scaleX = 1-(positionOffset / 2)
                    t1.scaleY = 1-(positionOffset / 2)
                    t1.translationX = -padding
                    t1.alpha = 1-positionOffset

                    t2.pivotX = (width1-width1*positionOffset).toFloat()
                    t2.pivotY = t2.height / 2f
                    t2.scaleX = positionOffset
                    t2.scaleY = positionOffset
                    t2.alpha = positionOffset
                }

                // Stored last so the next call can compare against this frame's page.
                beforePosition.element = position
            }

            override fun onPageSelected(position: Int) {
                // The touch views use this to reach the newly shown page's recycler view.
                currentPosition = position

                // Seeds never-scrolled pages with 0 so the !! read below finds a value.
                if (pageScrollPositionMap[position] == null || pageScrollPercentageMap[position] == null) {
                    pageScrollPositionMap[position] = 0
                    pageScrollPercentageMap[position] = 0
                }

                binding.previewerHomeProgressLayout.seekBar1.progress = pageScrollPercentageMap[position]!!
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * The close button finishes the whole host activity, not only this fragment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.previewerCloseBtn -> {
                activity?.finish()
            }
        }
    }

    override fun setRecyclerview(recyclerView: RecyclerView) {
    }

    /**
     * Records the scroll state reported for page position and shows its percentage on the first
     * seek bar.
     */
    override fun onScrolled(position: Int, scrollPercentage: Int, scrollPosition: Int) {
        pageScrollPositionMap[position] = scrollPosition
        pageScrollPercentageMap[position] = scrollPercentage
        if (pageScrollPercentageMap[position] == null && pageScrollPercentageMap[position] == 0) {
            binding.previewerHomeProgressLayout.seekBar1.progress = 0
            return
        }
        binding.previewerHomeProgressLayout.seekBar1.progress = pageScrollPercentageMap[position]!!
    }

    /**
     * Jumps straight to the picked page without the slide animation.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            binding.previewerHomeFragmentContainerViewpager.setCurrentItem(it, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
