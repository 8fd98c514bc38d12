/*
 * Shows the help screen: six help fragments are paged in a ViewPager2 and linked to a TabLayout
 * whose tabs use a custom title view. The mediator fills customTabLayout with each tab's binding
 * as tabs are built. The selection listener then reads those bindings to switch a tab between
 * bold, underlined and light text and regular, plain and grey text. The tab index comes from the
 * "tabPosition" extra.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.base.BaseFragmentActivity
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.adapter.NoticeStatePagerAdapter
import com.sybenex.android.buff.databinding.ActivityHelpBinding
import com.sybenex.android.buff.databinding.LayoutNoticeCustomTabBinding
import com.sybenex.android.buff.setOnSingleClickListener

class HelpActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityHelpBinding
    private lateinit var statePagerAdapter: FragmentStateAdapter

    /**
     * List order must match tabTitle below, since both are indexed by the same tab position.
     */
    private val fragments: List<BaseFragment> = listOf(
        HelpPaymentFragment.newInstance(),      // 결제·환불
        HelpLoginFragment.newInstance(),        // 로그인·계정
        HelpServiceFragment.newInstance(),      // 서비스
        HelpContentsFragment.newInstance(),     // 컨텐츠
        HelpAppFragment.newInstance(),          // 앱·PC·뷰어
        HelpETCFragment.newInstance()          //기타
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        binding.helpAppbar.bfTitleTextview.text = "도움말"
        binding.helpAppbar.bfPrevBtn.setOnSingleClickListener(this) {
            finish()
        }

        // Falls back to the first tab when the extra is absent.
        val tabPosition = intent.getIntExtra("tabPosition",0)
        statePagerAdapter = NoticeStatePagerAdapter(this, fragments)
        binding.helpViewpager.apply {
            adapter = statePagerAdapter
            // Keeps one page on each side of the current one built and attached.
            offscreenPageLimit = 1
        }
        // Six slots, one per tab; the mediator fills each index when it creates that tab, and the
        // selection listener reads the same index, so a slot stays null until its tab exists.
        val customTabLayout: MutableList<LayoutNoticeCustomTabBinding?> = mutableListOf(null, null, null, null, null, null)
        // Indexed by tab position; six entries, matching fragments and customTabLayout.
        val tabTitle = listOf("결제·환불", "로그인·계정", "서비스", "컨텐츠", "앱·PC·뷰어", "기타문의·제안")

        // On tablets the layout's tab mode is kept; on phones the tabs scroll and get 20dp padding
        // at the left and right edges.
        if (!BFUtils.isTablet(this)) {
            binding.helpTablayout.tabMode = TabLayout.MODE_SCROLLABLE
            binding.helpTablayout.setPadding(BFLayoutUtils.dpToPx(this, 20.0f).toInt(), 0, BFLayoutUtils.dpToPx(this, 20.0f).toInt(), 0)
        }

        // attach() runs this callback once per adapter page, so every position from 0 to 5 stores
        // its binding before the listener below can fire.
        TabLayoutMediator(binding.helpTablayout, binding.helpViewpager) { tab, position ->
            when (position) {
                // Tab 0 keeps the text view's look from the layout file, since it starts out
                // selected.
                0 -> {
                    customTabLayout[position] =
                        DataBindingUtil.bind(LayoutInflater.from(this@HelpActivity).inflate(R.layout.layout_notice_custom_tab, null))
                    customTabLayout[position]?.let {
                        it.noticeTabTitleTextview.text = tabTitle[position]
                        tab.customView = it.root
                    }
                }
                // Other tabs start in the unselected look, the same one onTabUnselected applies:
                // no underline background, regular font and the gray_200 colour.
                1, 2, 3, 4, 5 -> {
                    val view = LayoutInflater.from(this@HelpActivity)
                        .inflate(R.layout.layout_notice_custom_tab, null)

                    val binding = DataBindingUtil.bind<LayoutNoticeCustomTabBinding>(view)
                    customTabLayout[position] = binding
                    customTabLayout[position]?.let { item ->
                        item.noticeTabTitleTextview.apply {
                            text = tabTitle[position]
                            background = null
                            typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.gray_200))
                            tab.customView = item.root
                        }
                    }
                }
            }
        }.attach()

        // Registered after attach(), so the mediator's initial selection of tab 0 does not reach
        // this listener. Both branches of each method do the same styling; the position only picks
        // which stored binding to change.
        binding.helpTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                            customTabLayout[it.position]?.let { item ->
                                item.noticeTabTitleTextview.apply {
                                    background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                                    typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                                    setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.gray_50))
                                }
                            }
                        }
                        1, 2, 3, 4, 5 -> {
                            customTabLayout[it.position]?.let { item ->
                                item.noticeTabTitleTextview.apply {
                                    background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                                    typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                                    setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.gray_50))
                                }
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                            customTabLayout[it.position]?.let { item ->
                                item.noticeTabTitleTextview.apply {
                                    background = null
                                    typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                                    setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.gray_200))
                                }
                            }
                        }
                        1, 2, 3, 4, 5 -> {
                            customTabLayout[it.position]?.let { item ->
                                item.noticeTabTitleTextview.apply {
                                    background = null
                                    typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                                    setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.gray_200))
                                }
                            }
                        }
                    }
                }
            }

            // Tapping the current tab again changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // The listener is already in place when this runs, so for a position such as 3 the
        // mediator unselects tab 0 and selects tab 3, and both restyle. For 0 nothing changes and
        // tab 0 keeps its layout look.
        binding.helpViewpager.setCurrentItem(tabPosition)
    }

    override fun onResume() {
        super.onResume()
        // Sends the analytics event on every resume, not only on the first display.
        BFGALog.sendGAHelpSaleLog(this)
    }
}
