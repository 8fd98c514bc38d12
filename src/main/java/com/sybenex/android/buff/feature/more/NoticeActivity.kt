/*
 * Shows notices in two pages of a ViewPager2, service notices and series notices, linked to a
 * TabLayout by TabLayoutMediator. Each tab gets its own custom view, inflated from a shared layout
 * and held in a local binding. A tab selection listener swaps those views between two looks. The
 * selected look is a bottom-line background, bold font and gray_50 text. The unselected look is no
 * background, regular font and gray_200 text. The start page comes from the "index" intent extra
 * and is set only after the listener is registered, so opening on page 1 restyles the tabs.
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
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.adapter.NoticeStatePagerAdapter
import com.sybenex.android.buff.databinding.ActivityNoticeBinding
import com.sybenex.android.buff.databinding.LayoutNoticeCustomTabBinding
import com.sybenex.android.buff.setOnSingleClickListener

class NoticeActivity : BaseFragmentActivity() {
    private val TAG = "NoticeActivity"
    /**
     * The list order fixes the tab positions: index 0 is the service fragment and index 1 the
     * series fragment. The mediator and both listener branches rely on this order.
     */
    private val fragments:List<BaseFragment>
    private lateinit var binding:ActivityNoticeBinding
    private lateinit var statePagerAdapter: FragmentStateAdapter

    init {
        // The fragments are built in the constructor, once per activity instance, before onCreate
        // runs.
        fragments = listOf( NoticeServiceTabFragment.newInstance() ,
                                    NoticeSeriesTabFragment.newInstance())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_notice)
        binding.noticeBaseAppbar.bfTitleTextview.text = "공지사항"
        binding.noticeBaseAppbar.bfPrevBtn.setOnSingleClickListener(this){
            finish()
        }

        // Tab index to open first
        val noticeType = intent.getIntExtra("index", 0)
        statePagerAdapter = NoticeStatePagerAdapter(this, fragments)
        with(binding.noticeViewpager) {
            adapter = statePagerAdapter
            // With only two pages, a limit of 1 keeps the other page created while one is shown.
            offscreenPageLimit = 1
        }
        var serviceTabBinding: LayoutNoticeCustomTabBinding? = null
        var seriesTabBinding:LayoutNoticeCustomTabBinding? = null
        // Each tab needs its own inflated view, because a view can have only one parent. The view
        // is inflated with no parent and attached later as the tab's customView. bind returns a
        // nullable binding, so the code below reaches it through ?.run.
        serviceTabBinding = DataBindingUtil.bind(
            LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null)
        )
        seriesTabBinding = DataBindingUtil.bind(
            LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null)
        )
        // When attach runs, the mediator creates one tab per adapter page and calls this lambda
        // with that tab's position.
        TabLayoutMediator(
            binding.noticeTablayout,
            binding.noticeViewpager) { tab, position ->
            when (position) {
                // Tab 0 keeps whatever look the layout gives it; only its text is set here.
                0 -> {
                    serviceTabBinding?.run {
                        noticeTabTitleTextview.text = "서비스 공지"
                        tab.customView = root
                    }
                }
                1 -> {
                    seriesTabBinding?.run {
                        noticeTabTitleTextview.text = "연재 관련 공지"
                        // Tab 1 starts in the unselected look, matching the position 1 branch of
                        // onTabUnselected.
                        noticeTabTitleTextview.background = null
                        noticeTabTitleTextview.typeface = BFUtils.getSpoqaRegular(this@NoticeActivity)
                        noticeTabTitleTextview.setTextColor(ContextCompat.getColor(this@NoticeActivity, R.color.gray_200))
                        tab.customView = root
                    }

                }
            }
        }.attach()

        // Styles change only through this listener. For example, swiping from page 0 to page 1
        // sends tab 0 to onTabUnselected and tab 1 to onTabSelected, which swaps their looks.
        // Positions other than 0 and 1 match no branch and are ignored.
        binding.noticeTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                            serviceTabBinding?.run {
                                noticeTabTitleTextview.background =
                                    ContextCompat.getDrawable(
                                        this@NoticeActivity,
                                        R.drawable.nbt_layout_tab_bottom_line
                                    )
                                noticeTabTitleTextview.typeface =
                                    BFUtils.getSpoqaBold(this@NoticeActivity)
                                noticeTabTitleTextview.setTextColor(
                                    ContextCompat.getColor(
                                        this@NoticeActivity,
                                        R.color.gray_50
                                    )
                                )
                            }
                        }
                        1 -> {
                            seriesTabBinding?.run {
                                noticeTabTitleTextview.background =
                                    ContextCompat.getDrawable(
                                        this@NoticeActivity,
                                        R.drawable.nbt_layout_tab_bottom_line
                                    )
                                noticeTabTitleTextview.typeface =
                                    BFUtils.getSpoqaBold(this@NoticeActivity)
                                noticeTabTitleTextview.setTextColor(
                                    ContextCompat.getColor(
                                        this@NoticeActivity,
                                        R.color.gray_50
                                    )
                                )
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> {
                            serviceTabBinding?.run {
                                noticeTabTitleTextview.background = null
                                noticeTabTitleTextview.typeface =
                                    BFUtils.getSpoqaRegular(this@NoticeActivity)
                                noticeTabTitleTextview.setTextColor(
                                    ContextCompat.getColor(
                                        this@NoticeActivity,
                                        R.color.gray_200
                                    )
                                )
                            }
                        }
                        1 -> {
                            seriesTabBinding?.run {
                                noticeTabTitleTextview.background = null
                                noticeTabTitleTextview.typeface =
                                    BFUtils.getSpoqaRegular(this@NoticeActivity)
                                noticeTabTitleTextview.setTextColor(
                                    ContextCompat.getColor(
                                        this@NoticeActivity,
                                        R.color.gray_200
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Reselecting a tab leaves it unchanged, because its selected look is already applied.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // With 1, the change of page selects tab 1 and the listener restyles both tabs. With 0, no
        // selection change occurs, so the tabs keep their initial looks. ViewPager2 clamps values
        // outside 0..1 to the nearest page.
        binding.noticeViewpager.currentItem = noticeType
    }
}
