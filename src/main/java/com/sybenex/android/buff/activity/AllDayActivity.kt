/*
 * Displays the serialized webtoon lists as an eight-page ViewPager2 with a matching tab strip: one
 * page for each weekday and a final "완결" page. The view model reports a day code in updateDayCode,
 * or signals through isEmptyDayCode that there is none, in which case the device's current weekday
 * is used. Either path stores the result in the shared dayOfWeek and then calls initTabLayout.
 * initTabLayout attaches the adapter, builds a custom view for each tab, highlights the day's tab,
 * wires click and selection logging, and finally jumps to the day's page. Tab position, fragment
 * index and dayOfWeek code share one numbering: 0 to 6 for the weekdays and 7 (code -1) for "완결".
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseFragmentActivity
import com.sybenex.android.buff.adapter.AllDayPagerAdapter
import com.sybenex.android.buff.databinding.ActivityAllDayBinding
import com.sybenex.android.buff.fragment.day.FinishToonFragment
import com.sybenex.android.buff.fragment.day.FriFragment
import com.sybenex.android.buff.fragment.day.MonFragment
import com.sybenex.android.buff.fragment.day.SatFragment
import com.sybenex.android.buff.fragment.day.SunFragment
import com.sybenex.android.buff.fragment.day.ThuFragment
import com.sybenex.android.buff.fragment.day.TueFragment
import com.sybenex.android.buff.fragment.day.WedFragment
import com.sybenex.android.buff.model.viewmodel.AllDayViewModel
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.json.JSONObject

/**
 * Hosts the weekday pager. Every tab and page decision reads the companion dayOfWeek, so that
 * value must be set before initTabLayout runs; both observers in onCreate do this in that order.
 */
class AllDayActivity : BaseFragmentActivity() {

    /**
     * Assigned by setContentView in onCreate, so it must not be read before onCreate has run.
     */
    lateinit var binding: ActivityAllDayBinding
    private lateinit var allDayViewModel: AllDayViewModel

    /**
     * Replaced by a new AllDayPagerAdapter on each initTabLayout call, so it only ever refers to
     * the adapter most recently attached to the pager.
     */
    private lateinit var statePagerAdapter: FragmentStateAdapter

    /**
     * The order here defines the page order, and it must match the tab positions in initTabLayout:
     * index 0 is MonFragment and index 7 is FinishToonFragment. The list is built once per
     * activity instance, so each adapter created in initTabLayout receives these same eight
     * fragment objects.
     */
    private val fragments = listOf<Fragment>(
        MonFragment.newInstance(),
        TueFragment.newInstance(),
        WedFragment.newInstance(),
        ThuFragment.newInstance(),
        FriFragment.newInstance(),
        SatFragment.newInstance(),
        SunFragment.newInstance(),
        FinishToonFragment.newInstance()
    )

    companion object {
        // Holds the day code: 0 to 6 select the weekday tabs at that position, and -1 selects the
        // "완결" tab at position 7. Because it lives in the companion object, it is shared by every
        // AllDayActivity instance and keeps its last value until an observer in onCreate
        // overwrites it.
        var dayOfWeek = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as the content view; the appbar lookups below depend on
        // this having happened first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_day)
        // Scoped to this activity, so the same AllDayViewModel instance is returned for this
        // activity's ViewModelStore.
        allDayViewModel = ViewModelProvider(this)[AllDayViewModel::class.java]

        // 헤더 영역 수정
        binding.allDayAppbar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "연재 웹툰"
        // Each back-button click emitted by RxBinding closes the screen. observeOn keeps finish()
        // on the main thread.
        binding.allDayAppbar.findViewById<ConstraintLayout>(R.id.bf_prev_btn).clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            finish()
        }

        // Starts the day lookup. The observers are registered just after, but LiveData hands an
        // active observer the latest value it holds, so a value set first is still delivered.
        allDayViewModel.getToday(this)
        allDayViewModel.updateDayCode.observe(this){
            // A null day code falls back to -1, which opens and highlights the "완결" tab. For
            // example, null gives -1, and initTabLayout then moves the pager to page 7.
            dayOfWeek = it ?: -1
            initTabLayout()
        }
        allDayViewModel.isEmptyDayCode.observe(this){
            // Only a true emission triggers the fallback; false leaves dayOfWeek and the tabs
            // untouched.
            if(it) {
                dayOfWeek = BFDateUtils.getDayOfWeek(this)
                // Remaps the value from BFDateUtils, where per the labels 1 is Sunday and 2 is
                // Monday, onto tab positions that start at Monday. For example, 4 becomes 2 and 1
                // becomes 6. A value outside 1 to 7 stays as it is, matches no branch in
                // initTabLayout, and leaves every tab unhighlighted with the pager on its first
                // page.
                when (dayOfWeek) {
                    1 -> dayOfWeek = 6      // 일
                    2 -> dayOfWeek = 0      // 월
                    3 -> dayOfWeek = 1      // 화
                    4 -> dayOfWeek = 2      // 수
                    5 -> dayOfWeek = 3      // 목
                    6 -> dayOfWeek = 4      // 금
                    7 -> dayOfWeek = 5      // 토
                }
                // Builds the tabs only after dayOfWeek holds the remapped position, because the
                // tab callback and the final page jump both read it.
                initTabLayout()
            }
        }
    }

    override fun onResume() {
        // Sends the GA log each time the screen comes to the foreground, not only on first
        // creation, so returning from another screen logs again.
        super.onResume()

        // 오늘업데이트 들어왔을때
        BFGALog.sendGAUpdateLog(this, "웹툰_오늘up")
    }

    /**
     * Builds the whole pager and tab UI from the current dayOfWeek. Both observers in onCreate
     * call it, and each call creates a new adapter, runs a new mediator attach and adds another
     * selection listener to the TabLayout.
     */
    private fun initTabLayout(){

        // Creates a fresh adapter over the shared fragments list on each call.
        statePagerAdapter = AllDayPagerAdapter(this, fragments)

        binding.allDayViewPager.adapter = statePagerAdapter
        // Keeps up to three pages alive on each side of the current one, rather than holding every
        // page.
        binding.allDayViewPager.offscreenPageLimit = 3     // 전체를 물고있게아니라 3개만 물고있게

        // Runs after the adapter is attached; it only alters touch handling, not the page content.
        reduceDragSensitivity(binding.allDayViewPager)

        // These locals capture each tab's binding inside the mediator callback, so the selection
        // listener below can restyle that tab later. They stay null until the callback has run for
        // that position.
        var monCustomView: ViewDataBinding? = null
        var tueCustomView: ViewDataBinding? = null
        var webCustomView: ViewDataBinding? = null
        var thuCustomView: ViewDataBinding? = null
        var friCustomView: ViewDataBinding? = null
        var satCustomView: ViewDataBinding? = null
        var sunCustomView: ViewDataBinding? = null
        var finishToonCustomView: ViewDataBinding? = null

        // attach() creates one tab for each adapter item and calls this lambda for every position,
        // so the eight bindings above are assigned before the listeners further down read them.
        // Every position inflates the same custom tab layout and differs only in title, highlight
        // test and margins.
        TabLayoutMediator(binding.allDayTabLayout, binding.allDayViewPager) { tab, position ->
            when (position) {
                0 -> {
                    // Inflated with no parent, then bound through data binding. The branches below
                    // edit its views through view.root.findViewById.
                    monCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    monCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "월"
                        // Highlights this tab only when it is the day's tab: grey_01 text, the
                        // bold typeface, and the background view shown. The other tabs keep the
                        // styling that comes from the layout file.
                        if(dayOfWeek == 0){
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }
                        // The first tab is the only one with a leading margin, larger on tablets:
                        // toDp(20) there against toDp(9) on phones. The last tab mirrors this with
                        // a trailing margin.
                        if(BFUtils.isTablet(this)){
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(BFLayoutUtils.toDp(20, this@AllDayActivity), 0, 0, 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        } else {
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(BFLayoutUtils.toDp(9, this@AllDayActivity), 0, 0, 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }
                        tab.customView = view.root
                    }

                }
                1 -> {
                    tueCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    tueCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "화"
                        // Unlike the other tabs, tab 1 changes its margins only inside the
                        // highlight branch. On a phone it gets toDp(3) on both sides only when
                        // dayOfWeek is 1; otherwise it keeps the layout's default parameters.
                        if(dayOfWeek == 1) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }

                            if(!BFUtils.isTablet(this)){
                                val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                                lp.setMargins(BFLayoutUtils.toDp(3, this@AllDayActivity), 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                                view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                            }
                        }

                        tab.customView = view.root
                    }
                }
                2 -> {
                    webCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    webCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "수"
                        if(dayOfWeek == 2) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        // Positions 2 through 6 set a trailing margin of toDp(3) on phones only.
                        // On tablets their layout parameters are not changed.
                        if(!BFUtils.isTablet(this)){
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }

                        tab.customView = view.root
                    }
                }
                3 -> {
                    thuCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    thuCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "목"
                        if(dayOfWeek == 3) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        if(!BFUtils.isTablet(this)){
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }

                        tab.customView = view.root
                    }
                }
                4 -> {
                    friCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    friCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "금"
                        if(dayOfWeek == 4) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        if(!BFUtils.isTablet(this)) {
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }
                        tab.customView = view.root
                    }
                }
                5 -> {
                    satCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    satCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "토"
                        if(dayOfWeek == 5) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        if(!BFUtils.isTablet(this)) {
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }

                        tab.customView = view.root
                    }
                }
                6 -> {
                    sunCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    sunCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "일"
                        if(dayOfWeek == 6) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        if(!BFUtils.isTablet(this)) {
                            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(3, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }

                        tab.customView = view.root
                    }
                }
                7 -> {
                    finishToonCustomView = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.layout_allday_custom_tab, null))
                    finishToonCustomView?.let { view ->
                        view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).text = "완결"
                        val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        // This tab is highlighted by the -1 code rather than by its position 7,
                        // following the day code scheme set in onCreate.
                        if(dayOfWeek == -1) {
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_01))
                            view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this)

                            if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                            }
                        }

                        // The same lp object is built before the highlight test and then receives
                        // the trailing margin: toDp(20) on tablets, toDp(9) on phones, matching
                        // the leading margin of tab 0.
                        if(BFUtils.isTablet(this)) {
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(20, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        } else {
                            lp.setMargins(0, 0, BFLayoutUtils.toDp(9, this@AllDayActivity), 0)

                            view.root.findViewById<ConstraintLayout>(R.id.allDayTabLayout).layoutParams = lp
                        }
                        tab.customView = view.root
                    }
                }
            }
        }.attach()

        // 탭 클릭 시 AI 로그 전송
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(0).setOnClickListener {
            // The TabLayout's first child is the strip that holds the tab views, and its child i
            // is the view for tab i. A click on tab 0 logs every time, and onTabSelected sends no
            // log for position 0, so every click on tab 0 is logged here.
            sendAILog("월")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(1).setOnClickListener {
            // For tabs 1 to 7 this listener logs only when the clicked tab is already the selected
            // one, which is a repeated click. A click that changes the selection is logged by
            // onTabSelected instead, so each click sends one log.
            if (binding.allDayTabLayout.selectedTabPosition == 1) sendAILog("화")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(2).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 2) sendAILog("수")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(3).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 3) sendAILog("목")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(4).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 4) sendAILog("금")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(5).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 5) sendAILog("토")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(6).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 6) sendAILog("일")
        }
        (binding.allDayTabLayout.getChildAt(0) as ViewGroup).getChildAt(7).setOnClickListener {
            if (binding.allDayTabLayout.selectedTabPosition == 7) sendAILog("완결")
        }

        // Handles restyling on every selection change, whether it comes from a tap or from a swipe
        // that the mediator mirrors onto the tabs. Because the branches use the captured bindings,
        // a null binding skips the styling but not the logging.
        binding.allDayTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Applies the same highlight as the initial styling in the mediator callback:
                    // grey_01 text, the bold typeface, and the background shown.
                    when(it.position){
                        0 -> {
                            monCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                        }
                        1 -> {
                            tueCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            // Positions 1 through 7 log on selection, so a swipe onto one of them
                            // is logged as well; a swipe onto tab 0 sends no log.
                            sendAILog("화")
                        }
                        2 -> {
                            webCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("수")
                        }
                        3 -> {
                            thuCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("목")
                        }
                        4 -> {
                            friCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("금")
                        }
                        5 -> {
                            satCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("토")
                        }
                        6 -> {
                            sunCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("일")
                        }
                        7 -> {
                            finishToonCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_01))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaBold(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.GONE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.VISIBLE
                                }
                            }
                            sendAILog("완결")
                        }
                    }
                    // Moves the pager with animation to the selected tab. Together with the
                    // mediator, this keeps the page and the tab on the same position.
                    binding.allDayViewPager.setCurrentItem(it.position, true)
                }
            }

            // Reverses the highlight: grey_10 text, the regular typeface, and the background
            // hidden, so only one tab stays highlighted as the selection moves.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    when(it.position){
                        0 -> {
                            monCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        1 -> {
                            tueCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        2 -> {
                            webCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        3 -> {
                            thuCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        4 -> {
                            friCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        5 -> {
                            satCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        6 -> {
                            sunCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                        7 -> {
                            finishToonCustomView?.let { view ->
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).setTextColor(ContextCompat.getColor(this@AllDayActivity, R.color.grey_10))
                                view.root.findViewById<AppCompatTextView>(R.id.allDayTabTitle).typeface = BFUtils.getSpoqaRegular(this@AllDayActivity)

                                if(view.root.findViewById<View>(R.id.allDayTabBackground).visibility == View.VISIBLE) {
                                    view.root.findViewById<View>(R.id.allDayTabBackground).visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }

            // Reselection does nothing here; logging a repeated click on tabs 1 to 7 is handled by
            // the per-tab click listeners above.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                return;
            }

        })

        // Jumps to the day's page without animation once the listeners are in place. Codes 0 to 6
        // map to the page with the same index, and -1 maps to page 7. Any other value matches no
        // branch, so the pager stays on its current page.
        when (dayOfWeek) {
            0 -> {
                binding.allDayViewPager.setCurrentItem(0, false)
            }
            1 -> {
                binding.allDayViewPager.setCurrentItem(1, false)
            }
            2 -> {
                binding.allDayViewPager.setCurrentItem(2, false)
            }
            3 -> {
                binding.allDayViewPager.setCurrentItem(3, false)
            }
            4 -> {
                binding.allDayViewPager.setCurrentItem(4, false)
            }
            5 -> {
                binding.allDayViewPager.setCurrentItem(5, false)
            }
            6 -> {
                binding.allDayViewPager.setCurrentItem(6, false)
            }
            -1 -> {
                // -1 is the "완결" code, so it opens the last page, FinishToonFragment.
                binding.allDayViewPager.setCurrentItem(7, false)
            }
        }
    }

    /**
     * Makes horizontal swiping less eager by multiplying the inner RecyclerView's touch slop, the
     * distance a drag must travel before scrolling starts. For example, a slop of 8 pixels becomes
     * 24, so short diagonal drags are less likely to flip the page.
     */
    fun reduceDragSensitivity(viewPager2: ViewPager2) {
        // Reads ViewPager2's private RecyclerView field by reflection. getDeclaredField throws
        // NoSuchFieldException when no field has that name, and nothing in this method catches it.
        val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerView.isAccessible = true
        val recyclerViewInstance = recyclerView[viewPager2] as RecyclerView
        // The factor that the current slop is multiplied by. Each call multiplies the value
        // already stored, so calling this twice on the same pager multiplies the slop by 9.
        val SENSITIVITY = 3
        val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true
        val touchSlopValue = touchSlop[recyclerViewInstance] as Int
        // Writes the tripled slop back into the RecyclerView's private field. Only this pager's
        // RecyclerView instance is changed.
        touchSlop[recyclerViewInstance] = touchSlopValue * SENSITIVITY
    }

    /**
     * Sends a click log with the fixed "update" label and the UPDATE, WEBTOON and SERIES action
     * types. The tab label passed in is the only value that varies.
     */
    fun sendAILog(title: String) {
        // The title becomes a one-key JSON object string. For example, "수" is sent as
        // {"title":"수"}.
        BFAILog.getInstance().sendClickLog(this,
            "update",
            listOf(BFAILog.ActionType.UPDATE, BFAILog.ActionType.WEBTOON, BFAILog.ActionType.SERIES),
            null, null,
            JSONObject(mapOf("title" to title)).toString())
    }
}
