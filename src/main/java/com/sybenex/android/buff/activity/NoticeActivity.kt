/*
 * Shows a two-page notice screen: a ViewPager2 fed by NoticeStatePagerAdapter with a
 * service-notice fragment and a series-notice fragment, linked to a TabLayout whose tabs use a
 * custom inflated view. In onCreate the code sets up the app bar title and back button first, then
 * the pager adapter. Next, TabLayoutMediator builds both tab views and keeps their data bindings
 * in two local variables. A tab-selection listener added afterwards reads those same variables to
 * switch each tab title between a bold, darker, underlined selected look and a regular, lighter
 * unselected look.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseFragmentActivity
import com.sybenex.android.buff.adapter.NoticeStatePagerAdapter
import com.sybenex.android.buff.databinding.ActivityNoticeBinding
import com.sybenex.android.buff.fragment.NoticeSeriesTabFragment
import com.sybenex.android.buff.fragment.NoticeServiceTabFragment
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NoticeActivity : BaseFragmentActivity() {

    private val TAG = "NoticeActivity"

    private lateinit var binding : ActivityNoticeBinding

    private lateinit var statePagerAdapter : FragmentStateAdapter

    /**
     * Both fragments are created once, when the activity object is built. The list order fixes the
     * page order: index 0 is the service tab and index 1 the series tab, matching the positions
     * handled in the tab code below.
     */
    private val fragments = listOf<Fragment>(NoticeServiceTabFragment.newInstance(),
                                        NoticeSeriesTabFragment.newInstance())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@NoticeActivity, R.layout.activity_notice)

        with(binding.noticeAppBar) {
            this.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "공지사항"
            // A click on the app bar's back button closes the activity; observeOn keeps finish()
            // on the main thread.
            RxView.clicks(this.findViewById<ConstraintLayout>(R.id.bf_prev_btn))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        finish()
                    }
        }

        statePagerAdapter = NoticeStatePagerAdapter(this, fragments)

        with(binding.noticeViewPager) {
            this.adapter = statePagerAdapter
            // With two pages and a limit of 1, the neighbour of the current page stays created, so
            // both fragments stay alive while the user switches tabs.
            this.offscreenPageLimit = 1
        }

        // The mediator's tab callback writes these and the selection listener reads them later.
        // They stay null until attach() has built the tabs, and the listener skips any tab whose
        // binding is null.
        var noticeTabBinding1 : ViewDataBinding? = null
        var noticeTabBinding2 : ViewDataBinding? = null

        // attach() fills the tabs right away and calls this block once per page position, so both
        // bindings exist before the listener below is registered.
        TabLayoutMediator(binding.noticeTabLayout, binding.noticeViewPager) { tab, position ->
            when(position) {
                0 -> {
                    // Tab 0 keeps the look defined in layout_notice_custom_tab and only its text
                    // is set here, because it is the tab selected when the pager starts on page 0.
                    LayoutInflater.from(this@NoticeActivity).inflate(R.layout.layout_notice_custom_tab, null).also { it ->
                        noticeTabBinding1 = DataBindingUtil.bind<ViewDataBinding>(it)
                        noticeTabBinding1?.let {
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "서비스 공지"
                            tab.customView = it.root
                        }
                    }
                }

                1 -> {
                    LayoutInflater.from(this@NoticeActivity).inflate(R.layout.layout_notice_custom_tab, null).also { it ->
                        noticeTabBinding2 = DataBindingUtil.bind<ViewDataBinding>(it)
                        noticeTabBinding2?.let {

                            // Tab 1 gets a left margin of 25, passed through BFLayoutUtils.toDp.
                            // It is styled as unselected from the start because the selection
                            // listener is added only after attach(), so the listener never fires
                            // for this initial state.
                            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT)

                            params.setMargins(BFLayoutUtils.toDp(25, this@NoticeActivity), 0, 0, 0)

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).layoutParams = params
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "연재 관련 공지"
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@NoticeActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.grey_08))
                            tab.customView = it.root
                        }
                    }
                }
            }

        }.attach()

        // The listener restyles only the title view of the binding that matches the tab position;
        // any position other than 0 or 1 falls through the when unchanged.
        binding.noticeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Unselected look: no background, regular typeface and grey_08 text colour.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    with(this@NoticeActivity) {
                        when(tab.position) {
                            0 -> {
                                noticeTabBinding1?.let {
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@NoticeActivity)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.grey_08))
                                }
                            }
                            1 -> {
                                noticeTabBinding2?.let {

                                    // The layout params with the 25 margin are built anew and set
                                    // again for tab 1 on every change, so its offset is the same
                                    // in both states.
                                    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT)

                                    params.setMargins(BFLayoutUtils.toDp(25, this@NoticeActivity), 0, 0, 0)

                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).layoutParams = params
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@NoticeActivity)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.grey_08))
                                }
                            }
                        }
                    }
                }
            }

            // Selected look: the nbt_layout_tab_bottom_line drawable as background, bold typeface
            // and grey_10 text colour; tab 1 repeats the same steps with its margin reapplied.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    with(this@NoticeActivity) {
                        when(tab.position) {
                            0 -> {
                                noticeTabBinding1?.let {
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@NoticeActivity, R.drawable.nbt_layout_tab_bottom_line)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@NoticeActivity)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.grey_10))
                                }
                            }
                            1 -> {
                                noticeTabBinding2?.let {

                                    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT)

                                    params.setMargins(BFLayoutUtils.toDp(25, this@NoticeActivity), 0, 0, 0)

                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).layoutParams = params
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@NoticeActivity, R.drawable.nbt_layout_tab_bottom_line)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@NoticeActivity)
                                    it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.grey_10))
                                }
                            }
                        }
                    }
                }
            }

        })

    }
}
