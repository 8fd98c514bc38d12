/*
 * Runs a full-screen previewer: a ViewPager of preview pages with a progress strip whose first bar
 * stands for the current page and whose three smaller bars stand for the pages after it.
 * onCreateView reads the start index and item list that newInstance stored, then builds the pager
 * and the strip. Each page reports its scroll through onScrolled, and the percentage is kept per
 * page index. onPageScrolled feeds those percentages to the seek bars while it redraws the header,
 * resizes the bars and cross-fades the t1 and t2 cards. Two touch zones pass every event to the
 * pager and to the current page's list, and turn short taps into one-page steps.
 */
package com.sybenex.android.buff.fragment

import android.content.res.Resources
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.PreviewerHomePagerAdapter
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.presenter.PreviewerFragmentHomePresenter
import com.sybenex.android.buff.presenterimpl.PreviewerFragmentHomePresenterImpl
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.PreviewerFragmentHomeView
import kotlin.math.abs

class PreviewerHomeFragment : BaseFragment(), TabLayout.OnTabSelectedListener, PreviewerFragmentHomeView.View, View.OnClickListener, PreviewerScrollCallbackListener {

    private val self = this@PreviewerHomeFragment
    private var requestManager: RequestManager? = null
    private var previewerTablayout: TabLayout? = null
    private var previewerFragmentContainer: ViewPager? = null
    private lateinit var mView : View
    /**
     * Start page index taken from the arguments. It is also the initial pager item and the initial
     * tab.
     */
    private var position = 0
    /**
     * Page whose RecyclerView receives the events forwarded by the touch zones. It is set from
     * position at setup and then by onPageSelected.
     */
    private var currentPosition = 0
    private var presenter: PreviewerFragmentHomePresenter.Presenter? = null
    /**
     * Last scroll position reported by each page, keyed by page index. It is written by onScrolled
     * and seeded with 0 by onPageSelected.
     */
    private val pageScrollPositionMap: MutableMap<Int, Int> = mutableMapOf();
    /**
     * Last scroll percentage reported by each page, keyed by page index. Readers fall back to 0
     * for pages that have not reported yet.
     */
    private val pageScrollPercentageMap: MutableMap<Int, Int> = mutableMapOf();
    private var items :ArrayList<MainContent.Content.MainItem>? = null
    private var contents: Contents? = null
    /**
     * Press point of the current gesture. It is shared by both touch zones, and 0f means unset.
     */
    private var beforeX = 0f
    private var beforeY = 0f

    companion object {
        /**
         * Stores the start index under "position" and the list under "items". onCreateView reads
         * both with arguments!!, so a fragment created without this factory throws there.
         */
        fun newInstance(position: Int, items : ArrayList<MainContent.Content.MainItem>): PreviewerHomeFragment {
            val fragment = PreviewerHomeFragment()
            val b = Bundle()
            b.putInt("position", position)
            b.putParcelableArrayList("items", items)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide.with(fragment) ties the image requests to this fragment's lifecycle.
        // onPageScrolled uses this manager for the header icons.
        requestManager = Glide.with(self)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_previewer_home, container, false)
        presenter = PreviewerFragmentHomePresenterImpl(self)
        previewerFragmentContainer = mView.findViewById(R.id.previewer_fragment_container)
        previewerTablayout?.setupWithViewPager(previewerFragmentContainer)
        previewerTablayout?.addOnTabSelectedListener(self)
        // items and position must be read before initTabPreviewer and initPreviewProgress, because
        // both depend on them and on mView.
        items = arguments!!.getParcelableArrayList<MainContent.Content.MainItem>("items")
        position = arguments!!.getInt("position")
        initTabPreviewer()
        initPreviewProgress()
        // The enter shared-element transition is inflated from a resource. The callback below only
        // logs the mapping and changes no names or views.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.image_shared_element_transition)
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                Log.d("#Transition", "onMapSharedElements - Enter")
            }
        })
        // The close button sits inside the progress layout, so it is looked up through that
        // layout. Its click is handled in onClick.
        mView.findViewById<View>(R.id.preViewerProgressLayout).findViewById<AppCompatImageView>(R.id.previewerCloseBtn).setOnClickListener(self)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribes the presenter when the view goes away. onDestroy makes the same call again.
        presenter?.unsubscribe()
    }

    private fun initTabPreviewer(){
        previewerFragmentContainer?.let {
            // The adapter receives this fragment as its scroll listener, which is how pages reach
            // onScrolled.
            it.adapter = PreviewerHomePagerAdapter(childFragmentManager,  items!!, self)
            // The pager item is set before initPreviewProgress attaches the page-change listener,
            // so onPageSelected does not run for the start page. That is why currentPosition is
            // copied here.
            it.currentItem = position
            currentPosition = position
            // Hides the bars that have no page behind them. With 5 items and position 4, no page
            // follows, so item2 to item4 are hidden. With position 3, one page follows, so only
            // item3 and item4 are hidden.
            if (position == items!!.size - 1) {
                mView.findViewById<LinearLayout>(R.id.item2).visibility = View.INVISIBLE
                mView.findViewById<LinearLayout>(R.id.item3).visibility = View.INVISIBLE
                mView.findViewById<LinearLayout>(R.id.item4).visibility = View.INVISIBLE
            } else if (position == items!!.size - 2) {
                mView.findViewById<LinearLayout>(R.id.item3).visibility = View.INVISIBLE
                mView.findViewById<LinearLayout>(R.id.item4).visibility = View.INVISIBLE
            }
        }
        previewerTablayout?.getTabAt(position)?.select()
    }

    private fun initPreviewProgress(){

        // Screen width in dp, truncated to an integer. It is multiplied back by density below, so
        // the pixel width can lose up to one density step.
        val width = (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()

        // More than 10 move events before release counts as a drag, not a tap
        var leftMoveCount = 0

        // Every event goes to the pager and to the current page's list before the tap check runs,
        // so swipes and list scrolls still work through this zone.
        mView.findViewById<View>(R.id.preViewerLeftBtn).setOnTouchListener { _, event ->

            mView.findViewById<ViewPager>(R.id.previewer_fragment_container)?.onTouchEvent(event)
            (mView.findViewById<ViewPager>(R.id.previewer_fragment_container)?.adapter as? PreviewerHomePagerAdapter)?.getFragment(currentPosition)?.previewerRecyclerview?.onTouchEvent(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    beforeX = event.x
                    beforeY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // 0f means no point stored yet. The fields are shared by both touch zones, set
                    // on the press and reset on every release.
                    if(beforeX == 0f || beforeY == 0f){
                        beforeX = event.x
                        beforeY = event.y
                    }
                    leftMoveCount++
                }
                MotionEvent.ACTION_UP -> {

                    if (leftMoveCount > 10) {
                        leftMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                        return@setOnTouchListener true
                    }

                    // beforeX and beforeY hold the press point of this gesture. A release more
                    // than 18px away on either axis is consumed without paging.
                    if (abs(beforeX - event.x) > 18 || abs(beforeY - event.y) > 18) {
                        leftMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                        return@setOnTouchListener true
                    }else{
                        leftMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                    }

                    // [Previewer] 왼쪽 엿보기 터치존
                    if(mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem >= 0){
                        mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem = mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem - 1
                    }
                }
                else -> false
            }

            // Returning true for ACTION_DOWN is what makes the rest of the gesture reach this
            // listener. Every other action is consumed the same way.
            true
        }

        // This move counter belongs to the right zone only and follows the same 10-move and 18px
        // rules as the left zone. The press point is still the shared beforeX and beforeY.
        var rightMoveCount = 0

        mView.findViewById<View>(R.id.preViewerRightBtn).setOnTouchListener { _, event ->

            mView.findViewById<ViewPager>(R.id.previewer_fragment_container)?.onTouchEvent(event)
            (mView.findViewById<ViewPager>(R.id.previewer_fragment_container)?.adapter as? PreviewerHomePagerAdapter)?.getFragment(currentPosition)?.previewerRecyclerview?.onTouchEvent(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    beforeX = event.x
                    beforeY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if(beforeX == 0f || beforeY == 0f){
                        beforeX = event.x
                        beforeY = event.y
                    }
                    rightMoveCount++
                }
                MotionEvent.ACTION_UP -> {

                    if (rightMoveCount > 10) {
                        rightMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                        return@setOnTouchListener true
                    }

                    if (abs(beforeX - event.x) > 18 || abs(beforeY - event.y) > 18) {
                        rightMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                        return@setOnTouchListener true
                    }else{
                        rightMoveCount = 0
                        beforeX = 0f
                        beforeY = 0f
                    }

                    // [Previewer] 오른쪽 엿보기 터치존
                    if(mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem <= mView.findViewById<ViewPager>(R.id.previewer_fragment_container).adapter!!.count - 1){
                        mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem = mView.findViewById<ViewPager>(R.id.previewer_fragment_container).currentItem + 1
                    }
                }
                else -> false
            }

            true
        }

        // 이전 다음 콘텐츠 프로그레스 크기 layout 적용
        val totalScrollWidth = width*Resources.getSystem().displayMetrics.density - BFLayoutUtils.dpToPx(mView.context, 44f)
        val paginationPadding = BFLayoutUtils.dpToPx(mView.context, 4f)

        mView.findViewById<LinearLayout>(R.id.item).layoutParams.width = (totalScrollWidth*0.7f).toInt()
        mView.findViewById<LinearLayout>(R.id.item2).layoutParams.width = (totalScrollWidth*0.17f).toInt()
        mView.findViewById<LinearLayout>(R.id.item3).layoutParams.width = (totalScrollWidth*0.17f).toInt()
        mView.findViewById<LinearLayout>(R.id.item4).layoutParams.width = (totalScrollWidth*0.17f).toInt()

        // These base widths are captured once. onPageScrolled interpolates from them on every
        // frame and restores them when a swipe settles.
        val itemWidth = mView.findViewById<LinearLayout>(R.id.item).layoutParams.width
        val itemHeight = mView.findViewById<LinearLayout>(R.id.item).layoutParams.height
        val itemWidth2 = mView.findViewById<LinearLayout>(R.id.item2).layoutParams.width
        val itemHeight2 = mView.findViewById<LinearLayout>(R.id.item2).layoutParams.height

        // Page index from the previous onPageScrolled call. A change tells the visibility logic
        // that a new page is now on the left. It starts at 0, so the first call on page 0 counts
        // as unchanged.
        var positionRecycle = 0


        Log.d("Width", "$itemWidth, $itemWidth2")

        previewerFragmentContainer!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Here position is the page on the left of the viewport, and positionOffset runs from
            // 0 to 1 as page position+1 slides in.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //Set Default Title, Icon
                val previewUrl = items!![position]

                // Both badge icons show only when the page has a badge whose code is 100005.
                // Otherwise both are gone.
                if (previewUrl.badgeCode != null && previewUrl.badgeCode?.any { it.code == 100005 } == true) {
                    Log.d("Previewer", "Previewer, original")
                    mView.findViewById<View>(R.id.preViewerProgressLayout).findViewById<AppCompatImageView>(R.id.previewerBadgeIv).visibility = View.VISIBLE
                    mView.findViewById<View>(R.id.preViewerProgressLayout).findViewById<AppCompatImageView>(R.id.previewerBadgeIv2).visibility = View.VISIBLE
                } else {
                    mView.findViewById<View>(R.id.preViewerProgressLayout).findViewById<AppCompatImageView>(R.id.previewerBadgeIv).visibility = View.GONE
                    mView.findViewById<View>(R.id.preViewerProgressLayout).findViewById<AppCompatImageView>(R.id.previewerBadgeIv2).visibility = View.GONE
                }

                // The header pairs the outgoing page (title, icon) with the incoming page (title2,
                // icon2). The icons load from the CDN base plus imagePath on each call.
                mView.findViewById<AppCompatTextView>(R.id.previewerTitleTv).text = previewUrl.seriesTitle
                requestManager!!.asBitmap().load(BFUtils.getCDNUrl(mView.context)+previewUrl.imagePath).into(mView.findViewById<AppCompatImageView>(R.id.previewerIconIv))
                // seekBar1 to seekBar3 show the stored percentages of pages position, position+1
                // and position+2. The later two are updated only when that page exists.
                mView.findViewById<SeekBar>(R.id.seekBar1).progress = pageScrollPercentageMap[position] ?: 0

                if(position+1 < items!!.size){
                    val previewUrl2 = items!![position+1]
                    mView.findViewById<AppCompatTextView>(R.id.previewerTitleTv2).text = previewUrl2.seriesTitle
                    requestManager!!.asBitmap().load(BFUtils.getCDNUrl(mView.context)+previewUrl2.imagePath).into(mView.findViewById<AppCompatImageView>(R.id.previewerIconIv2))
                    mView.findViewById<SeekBar>(R.id.seekBar2).progress = pageScrollPercentageMap[position+1] ?: 0
                }

                if(position+2 < items!!.size){
                    mView.findViewById<SeekBar>(R.id.seekBar3).progress = pageScrollPercentageMap[position+2] ?: 0
                }

                var params2 = mView.findViewById<LinearLayout>(R.id.item2).layoutParams as ConstraintLayout.LayoutParams
                var params = mView.findViewById<LinearLayout>(R.id.item).layoutParams as ConstraintLayout.LayoutParams

                // Swaps the bar sizes as the offset grows. With item 663 and item2 161, an offset
                // of 0.5 gives item floor(331.5)=331 and item2 161+251=412. From 0.99 up, both
                // snap back to their base widths.
                if(positionOffset < 0.99f){
                    params.width = Math.floor(itemWidth.toDouble() - (itemWidth*positionOffset).toDouble()).toInt()
                    params2.width = Math.floor((itemWidth2 + ((itemWidth - itemWidth2)*positionOffset)).toDouble()).toInt()
                }else{
                    params.width = itemWidth
                    params2.width = itemWidth2
                }

                mView.findViewById<LinearLayout>(R.id.item).layoutParams = params
                mView.findViewById<LinearLayout>(R.id.item2).layoutParams = params2

                // ll is ordered item4, item3, item2. selectedPosition maps the last three pages to
                // indices 0 to 2. With 10 items, page 7 maps to 0 (item4), page 8 to 1 and page 9
                // to 2. It never exceeds 2 because position is below size.
                val selectedPosition = position - (items!!.size - 3)
                val ll = arrayListOf<View>(mView.findViewById<LinearLayout>(R.id.item4), mView.findViewById<LinearLayout>(R.id.item3), mView.findViewById<LinearLayout>(R.id.item2))

                if(position >= items!!.size - 3){

                    // On the first call at a new left page, the bar that has no page behind it is
                    // hidden. With 10 items, page 8 hides item3.
                    if(positionRecycle != position){
                        ll[selectedPosition].visibility = View.INVISIBLE
                        Log.d("#POSR", "$positionRecycle $position $positionOffset INVISIBLE ${selectedPosition}")
                    }else{
                        // While on the same left page, the next bar in ll is shown and then hidden
                        // again once the swipe reaches 0.999. With 10 items on page 7, item3 stays
                        // visible during the drag and disappears as page 8 settles.
                        if(positionOffset < 0.999f){
                            if((selectedPosition+1) < ll.size){
                                Log.d("#positionOffset", "a $positionOffset")
                                ll[selectedPosition+1].visibility = View.VISIBLE
                                Log.d("#POSR", "$positionRecycle $position $positionOffset VISIBLE, ${selectedPosition+1}")
                            }
                        }else{
                            if((selectedPosition+1) < ll.size){
                                ll[selectedPosition+1].visibility = View.INVISIBLE

                            }
                        }
                    }
                }else if(position >= items!!.size - 4 && positionOffset > 0){
                    if((selectedPosition+1) < ll.size){
                        Log.d("#positionOffset", "b $positionOffset")
                        ll[selectedPosition+1].visibility = View.VISIBLE
                        Log.d("#POSR", "$positionRecycle $position $positionOffset VISIBLE ${selectedPosition + 1}")
                    }
                }

                // The current card t1 shrinks toward its left edge, slides left by up to 50px and
                // fades out. At offset 0.5 it is at scale 0.75, moved -25px, with alpha 0.5.
                mView.findViewById<ConstraintLayout>(R.id.t1).pivotX = 0f
                mView.findViewById<ConstraintLayout>(R.id.t1).scaleX = 1f - (positionOffset/2f)
                mView.findViewById<ConstraintLayout>(R.id.t1).scaleY = 1f - (positionOffset/2f)
                mView.findViewById<ConstraintLayout>(R.id.t1).translationX = -(50*positionOffset)
                mView.findViewById<ConstraintLayout>(R.id.t1).alpha = 1f - positionOffset

                // The incoming card t2 grows from scale 0 around a pivot that moves from itemWidth
                // to 0, and it fades in at alpha equal to the offset.
                mView.findViewById<ConstraintLayout>(R.id.t2).pivotX = itemWidth - (itemWidth*positionOffset)
                mView.findViewById<ConstraintLayout>(R.id.t2).pivotY = (mView.findViewById<ConstraintLayout>(R.id.t2).height)/2f
                mView.findViewById<ConstraintLayout>(R.id.t2).scaleX = positionOffset
                mView.findViewById<ConstraintLayout>(R.id.t2).scaleY = positionOffset
                mView.findViewById<ConstraintLayout>(R.id.t2).alpha = positionOffset

                positionRecycle = position
            }

            // Seeds both maps with 0 for a page seen for the first time. This is why the !! read
            // below cannot fail.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if(pageScrollPositionMap[position] == null || pageScrollPercentageMap[position] == null){
                    pageScrollPositionMap[position] = 0
                    pageScrollPercentageMap[position] = 0
                }
                mView.findViewById<SeekBar>(R.id.seekBar1).progress = pageScrollPercentageMap[position]!!
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            //화면 닫기
            R.id.previewerCloseBtn -> {
                activity?.run {
                    finish()
                }
            }
        }
    }

    /**
     * Called by the pages through the adapter. It records the page's scroll and shows its
     * percentage on seekBar1 at once, whichever page reported it.
     */
    override fun onScrolled(position: Int, scrollPercentage: Int, scrollPosition: Int) {
        //이전 프로그레스 스크롤 처리
        pageScrollPositionMap[position] = scrollPosition
        pageScrollPercentageMap[position] = scrollPercentage
        if (pageScrollPercentageMap[position] == null || pageScrollPercentageMap[position] == 0) {
            mView.findViewById<SeekBar>(R.id.seekBar1).progress = 0
        } else {
            mView.findViewById<SeekBar>(R.id.seekBar1).progress = pageScrollPercentageMap[position]!!
        }
    }

    private fun getContents(seriesIdx: Int?, episodeIdx: Int?) {
        presenter?.getContents(context, seriesIdx, episodeIdx)
    }

    override fun setRecyclerview(recyclerView: RecyclerView) {

    }

    override fun setContents(response: Contents) {
    }

    /**
     * Jumps to the tab's page without the smooth-scroll animation.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            previewerFragmentContainer?.setCurrentItem(it, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }

    /**
     * Unsubscribes the presenter a second time, after the one in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }
}
