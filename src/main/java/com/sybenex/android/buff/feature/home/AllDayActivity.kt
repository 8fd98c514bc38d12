/*
 * Shows a pager of eight webtoon listing pages, one for each weekday from Monday to Sunday plus a
 * last page built from DayOfTheWeek.FinishToon, under a tab strip whose custom tab views are
 * styled by hand. onCreate sets up the app bar and starts collecting todayWebtoonData, then asks
 * the view model for today's code. Each successful result stores a page index in the shared
 * dayOfWeek field and calls initTabLayout. When the result carries no dayCode, setEmptyDayCode
 * derives the index from the device date instead. initTabLayout wires the adapter, the mediator
 * and the listeners, then jumps to the dayOfWeek page; tab selection drives both the highlight
 * styling and the click log.
 */
package com.sybenex.android.buff.feature.home

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.adapter.AllDayPagerAdapter
import com.sybenex.android.buff.databinding.ActivityAllDayBinding
import com.sybenex.android.buff.databinding.LayoutAlldayCustomTabBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class AllDayActivity : BaseActivity() {

    companion object {
        /**
         * Page index of the tab to open and highlight: 0 to 6 select Monday to Sunday, and -1
         * selects the eighth tab at index 7. It lives in the companion, so every instance shares
         * one value and it stays set after the activity is gone; each initTabLayout call reads
         * whatever was written last.
         */
        var dayOfWeek = 0
    }

    /**
     * Set first thing in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAllDayBinding
    /**
     * Assigned only in initTabLayout, so it stays uninitialized until the first successful
     * todayWebtoonData result.
     */
    private lateinit var statePagerAdapter: FragmentStateAdapter

    /**
     * Activity-scoped view model that supplies todayWebtoonData and the getToday request.
     */
    private val allDayViewModel: AllDayViewModel by viewModels()

    /**
     * Created once with the activity instance. List index equals the pager position, the tab
     * position and the index into weekDayText in initTabLayout, so all three must keep the same
     * order and a length of eight.
     */
    private val fragments = listOf(
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Monday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Tuesday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Wednesday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Thursday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Friday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Saturday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.Sunday.value),
        DayOfTheWeekFragment.newInstance(DayOfTheWeek.FinishToon.value)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the data-binding layout and makes it the content view; every later step reads
        // its views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_day)
        binding.allDayAppbar.apply {
            bfTitleTextview.text = "연재 웹툰"
            bfPrevBtn.setOnClickListener {
                finish()
            }
        }
        // Registered before getToday runs. launchWhenStarted waits for the STARTED state, so
        // collection itself begins only after onStart.
        setObservers()
        allDayViewModel.run {
            getToday()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens, not only on first open.
        BFGALog.sendGAUpdateLog(this, "웹툰_오늘up")
    }

    private fun setObservers() {
        // launchWhenStarted suspends the block while the activity is below STARTED and cancels it
        // on destroy, so collection pauses in the background.
        lifecycleScope.launchWhenStarted {
            allDayViewModel.todayWebtoonData.collect {
                when (it) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // A Success with a null result does nothing, and no tabs are built. A
                        // non-null dayCode writes its code as the page index and builds the tabs;
                        // a null dayCode takes the device-date path. Each further Success emission
                        // calls initTabLayout again, which builds a new adapter and mediator.
                        it.data.result?.apply {
                            dayCode?.apply {
                                dayOfWeek = this.code
                                initTabLayout()
                            } ?: setEmptyDayCode()
                        }
                    }
                    else -> {
                        // Loading is ignored; any other result goes to the base view model's error
                        // handling without touching the tabs.
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    /**
     * Derives the page index from BFDateUtils.getDayOfWeek when the server gave no day code, then
     * builds the tabs. The when maps 1 to page 6, the Sunday fragment, and 2..7 to pages 0..5,
     * Monday to Saturday. For example, a value of 4 becomes page 2, the Wednesday fragment. Any
     * value outside 1..7 is left as it is and used directly as the page index.
     */
    fun setEmptyDayCode() {
        dayOfWeek = BFDateUtils.getDayOfWeek(this)
        when(dayOfWeek) {
            1 -> dayOfWeek = 6
            2 -> dayOfWeek = 0
            3 -> dayOfWeek = 1
            4 -> dayOfWeek = 2
            5 -> dayOfWeek = 3
            6 -> dayOfWeek = 4
            7 -> dayOfWeek = 5
        }
        initTabLayout()
    }

    /**
     * Builds the pager and tab strip and moves to the dayOfWeek page. The order matters. The
     * adapter must be set before TabLayoutMediator.attach, which throws if the pager has no
     * adapter. attach must run before the listeners that read weeksCustomViews. The final
     * setCurrentItem comes last so that its selection change reaches onTabSelected.
     */
    fun initTabLayout() {
        statePagerAdapter = AllDayPagerAdapter(this, fragments)
        binding.allDayViewpager.apply {
            adapter = statePagerAdapter
            // Keeps up to three pages on each side of the current one alive, so with eight pages
            // most neighbours survive a swipe without being recreated.
            offscreenPageLimit = 3     // 비교해서 지울지말지
            reduceDragSensitivity()
        }

        // One slot per tab, filled by the mediator callback below as attach configures each tab.
        // The selection listeners restyle tabs through these bindings, and their safe calls skip
        // any slot that is still null.
        val weeksCustomViews: MutableList<LayoutAlldayCustomTabBinding?> = mutableListOf(null, null, null, null, null, null, null, null)
        // Tab labels by position; sendAILog also sends these strings as the logged title.
        val weekDayText = listOf("월", "화", "수", "목", "금", "토", "일", "완결")

        // attach calls this callback once per page to create each tab. Every branch inflates its
        // own tab view, stores the binding and sets the label. When the position matches
        // dayOfWeek, the branch also applies the selected styling up front. With dayOfWeek 0, the
        // final setCurrentItem changes nothing and onTabSelected never fires, so this is the only
        // highlight the first tab gets. Where a branch builds new LayoutParams, they replace
        // whatever the layout file declared.
        TabLayoutMediator(binding.allDayTablayout, binding.allDayViewpager) { tab, position ->
            when (position) {
                0 -> {
                    // Inflated without a parent; the binding's root becomes the tab's customView
                    // at the end of the branch.
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 0) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        // First tab: an extra margin on its outer, left edge of toDp(20) on
                        // tablets and toDp(9) on regular phones, and none on small-width phones.
                        // setDayMargin repeats these same values on configuration changes.
                        val lp = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        if (BFUtils.isTablet(this@AllDayActivity)) {
                            lp.setMargins(BFLayoutUtils.toDp(20, this@AllDayActivity), 0, 0, 0)
                        } else {
                            if (BFLayoutUtils.isSmallDisplayWidth(this@AllDayActivity)) {
                                // todo - 기본 margin 0
                            } else {
                                lp.setMargins(BFLayoutUtils.toDp(9, this@AllDayActivity), 0, 0, 0)
                            }
                        }
                        allDayTabConstraintlayout.layoutParams = lp
                        tab.customView = root
                    }
                }
                1 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 1) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                            // On phones, tab 1 gets toDp(3) margins on both sides only when it is
                            // today's tab; otherwise it keeps the layout file's params.
                            if (!BFUtils.isTablet(this@AllDayActivity)) {
                                val lp = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                lp.setMargins(BFLayoutUtils.toDp(3, this@AllDayActivity), 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                                allDayTabConstraintlayout.layoutParams = lp
                            }
                        }
                        tab.customView = root
                    }
                }
                2 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 2) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        // On phones, tabs 2 to 6 each get a right margin of toDp(3); on tablets
                        // they keep the layout file's params.
                        if (!BFUtils.isTablet(this@AllDayActivity)) {
                            val lp = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                            allDayTabConstraintlayout.layoutParams = lp
                        }
                        tab.customView = root
                    }
                }
                3 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 3) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        if (!BFUtils.isTablet(this@AllDayActivity)) {
                            val lp = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                            allDayTabConstraintlayout.layoutParams = lp
                        }
                        tab.customView = root
                    }
                }
                4 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 4) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        if (!BFUtils.isTablet(this@AllDayActivity)) {
                            val lp = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                            allDayTabConstraintlayout.layoutParams = lp
                        }
                        tab.customView = root
                    }
                }
                5 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 5) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        if (!BFUtils.isTablet(this@AllDayActivity)) {
                            val lp = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                            allDayTabConstraintlayout.layoutParams = lp
                        }
                        tab.customView = root
                    }
                }
                6 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        if (dayOfWeek == 6) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        if (!BFUtils.isTablet(this@AllDayActivity)) {
                            val lp = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)
                            allDayTabConstraintlayout.layoutParams = lp
                        }
                        tab.customView = root
                    }
                }
                7 -> {
                    weeksCustomViews[position] = DataBindingUtil.bind<LayoutAlldayCustomTabBinding>(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    weeksCustomViews[position]?.apply {
                        allDayTabTitleTextview.text = weekDayText[position]
                        val lp = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The last tab is highlighted for dayOfWeek -1 rather than 7, matching the
                        // final setCurrentItem, which maps -1 to page 7.
                        if (dayOfWeek == -1) {
                            allDayTabTitleTextview.apply {
                                setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                            }
                            if (allDayTabBackgroundView.isGone) {
                                allDayTabBackgroundView.visibility = View.VISIBLE
                            }
                        }
                        // Mirror of the first tab: the extra toDp(20) or toDp(9) margin goes on
                        // the right edge instead.
                        if (BFUtils.isTablet(this@AllDayActivity)) {
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(20, this@AllDayActivity), 0)
                        } else {
                            if (BFLayoutUtils.isSmallDisplayWidth(this@AllDayActivity)) {
                                // todo - 기본 margin 0
                            } else {
                                lp.setMargins(0, 0, BFLayoutUtils.toDp(9, this@AllDayActivity), 0)
                            }
                        }
                        allDayTabConstraintlayout.layoutParams = lp
                        tab.customView = root
                    }
                }
            }
        }.attach()

        // The TabLayout's first child is the strip that holds the tab views, in position order, so
        // index matches weekDayText. This logs a tap on the tab that is already selected; a tap on
        // another tab is logged by onTabSelected.
        val vg: ViewGroup = binding.allDayTablayout.getChildAt(0) as ViewGroup
        vg.children.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (binding.allDayTablayout.selectedTabPosition == index) sendAILog(weekDayText[index])
            }
        }

        // Added after attach, so the default selection of tab 0 made while attaching never passes
        // through onTabSelected.
        binding.allDayTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Highlights the newly selected tab with gray_900 text, a bold typeface and a visible
            // background, then logs its label. The when covers positions 0 to 7, so any other
            // position skips both, but the pager is still moved.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    when (this.position) {
                        0, 1, 2, 3, 4, 5, 6, 7 -> {
                            val view = weeksCustomViews[this.position]
                            view?.apply {
                                allDayTabTitleTextview.apply {
                                    setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_900))
                                    typeface = BFUtils.getSpoqaBold(this@AllDayActivity)
                                }
                                if (allDayTabBackgroundView.isGone) {
                                    allDayTabBackgroundView.visibility = View.VISIBLE
                                }
                            }
                            sendAILog(weekDayText[this.position])
                        }
                    }
                    // Moves the pager with smooth scrolling. When the selection came from a swipe,
                    // the mediator has already put the pager on this page.
                    binding.allDayViewpager.setCurrentItem(this.position, true)
                }
            }

            // Reverts a tab to the unselected look: gray_50 text, a regular typeface and a hidden
            // background, the inverse of onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    when (this.position) {
                        0, 1, 2, 3, 4, 5, 6, 7 -> {
                            val view = weeksCustomViews[position]
                            view?.apply {
                                allDayTabTitleTextview.apply {
                                    setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.gray_50))
                                    typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)
                                }
                                if (allDayTabBackgroundView.isVisible) {
                                    allDayTabBackgroundView.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }

            // Taps on the already selected tab are logged by the click listeners above, not here.
            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })

        // 오늘 요일로 이동
        if (dayOfWeek == -1) {
            // -1 opens the last page, and any other value is used as the page index. Without
            // smooth scrolling the pager jumps straight there and the mediator selects the
            // matching tab. For example, dayOfWeek 3 selects tab 3, so onTabSelected highlights
            // and logs it while onTabUnselected restyles tab 0.
            binding.allDayViewpager.setCurrentItem(7, false)
        } else {
            binding.allDayViewpager.setCurrentItem(dayOfWeek, false)
        }
    }

    /**
     * Sets the outer-edge margin of the first or last tab: the left side when isMonday, the right
     * side otherwise. Tablets use toDp(20), small-width phones get zero on all sides and other
     * phones get toDp(9); top and bottom are always zero. For example, a regular phone with
     * isMonday false gets (0, 0, toDp(9), 0).
     */
    private fun ViewGroup.MarginLayoutParams.setDayMargin(context: Context, isMonday: Boolean) {
        val margin20 = BFLayoutUtils.toDp(20, context)
        val margin9 = BFLayoutUtils.toDp(9, context)

        if (BFUtils.isTablet(context)) {
            setMargins(if (isMonday) margin20 else 0, 0, if (isMonday) 0 else margin20, 0)
        } else {
            when (BFLayoutUtils.isSmallDisplayWidth(context)) {
                true -> setMargins(0, 0, 0, 0)
                false -> {
                    setMargins(if (isMonday) margin9 else 0, 0, if (isMonday) 0 else margin9, 0)
                }
            }
        }
    }

    /**
     * Looks up tab 0 or tab 7 and re-applies setDayMargin to its custom view. Before initTabLayout
     * has run there are no tabs, so getTabAt returns null and nothing happens. The cast relies on
     * the ConstraintLayout.LayoutParams that initTabLayout always gives these two tabs.
     */
    private fun setDayTabMargin(context: Context, isMonday: Boolean) {
        val tab = binding.allDayTablayout.getTabAt(if (isMonday) 0 else 7)
        tab?.customView?.let {
            DataBindingUtil.getBinding<LayoutAlldayCustomTabBinding>(it)?.apply {
                allDayTabConstraintlayout.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.setDayMargin(context, isMonday)
                    // Assigning the params back makes the view request a new layout; changing the
                    // object in place would not.
                    layoutParams = params
                }
            }
        }
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles itself.
     * Only the first and last tabs are recomputed here; tabs 1 to 6 keep the margins chosen when
     * initTabLayout created them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val context = this
        setDayTabMargin(context, true)
        setDayTabMargin(context, false)
    }

    /**
     * Reads ViewPager2's private RecyclerView by reflection and triples that RecyclerView's touch
     * slop, so a finger must travel three times as far before a drag starts paging; a slop of 8 px
     * becomes 24 px. It depends on the private field names mRecyclerView and mTouchSlop. If either
     * is absent, getDeclaredField throws NoSuchFieldException, which nothing here catches.
     */
    fun ViewPager2.reduceDragSensitivity() {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 3)
    }

    /**
     * Sends a click event named update with a fixed three-item label list, two null arguments and
     * a JSON string holding the tab label under the key title, built from weekDayText for the
     * tapped or selected tab.
     */
    fun sendAILog(day: String) {
        BFAILog.getInstance().sendClickLog(this, "update", listOf("업데이트", "웹툰", "작품"), null, null, JSONObject(mapOf("title" to day)).toString())
    }
}
