/*
 * Shows a help screen in which six help fragments sit in a ViewPager2 under a TabLayout, with each
 * tab using a custom inflated title view. onCreate inflates the layout through data binding, wires
 * the app bar's back control to finish the activity, installs a pager adapter over the fragment
 * list, and lets TabLayoutMediator build one tab per page and keep tabs and pages in step. The
 * mediator callback stores each tab's binding in a local variable, and the selection listener's
 * closures read those variables later to restyle the titles. A selected title gets a bottom-line
 * background, a bold typeface and grey_10; an unselected one gets a null background, a regular
 * typeface and grey_08. Positions 0 to 5 in every when block must match the order of the fragment
 * list.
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
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseFragmentActivity
import com.sybenex.android.buff.adapter.NoticeStatePagerAdapter
import com.sybenex.android.buff.databinding.ActivityHelpBinding
import com.sybenex.android.buff.fragment.HelpAppFragment
import com.sybenex.android.buff.fragment.HelpContentsFragment
import com.sybenex.android.buff.fragment.HelpETCFragment
import com.sybenex.android.buff.fragment.HelpLoginFragment
import com.sybenex.android.buff.fragment.HelpPaymentFragment
import com.sybenex.android.buff.fragment.HelpServiceFragment
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Hosts the help pager and does all of its setup in onCreate. It keeps no state beyond the
 * binding, the adapter, and the fragment list that is built when the object is constructed.
 */
class HelpActivity : BaseFragmentActivity() {

    /**
     * Set by DataBindingUtil.setContentView in onCreate. Because it is lateinit, reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityHelpBinding
    /**
     * Pager adapter over the fragment list. It is held in a field but read back only in onCreate,
     * where it is assigned to the ViewPager2.
     */
    private lateinit var statePagerAdapter : FragmentStateAdapter

    /**
     * Order matters here. setContentView must run before any binding access, and the pager must
     * have its adapter before TabLayoutMediator.attach is called, because attach needs that
     * adapter to know how many tabs to create.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates activity_help and makes it the content view in one step, returning the
        // generated binding whose view fields are used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)

        // The app bar is reached as a plain view, so its title and back control are looked up by
        // id rather than through generated binding fields.
        binding.serviceCenterAppBar.apply {
            findViewById<AppCompatTextView>(R.id.bf_title_textview).apply {
                text = "도움말"
            }

            // The back control is a ConstraintLayout, not a button; clicks works on any View, so
            // no button type is needed.
            val btnPrevIcon = findViewById<ConstraintLayout>(R.id.bf_prev_btn)

            // clicks emits once per tap. observeOn delivers each emission on the main thread,
            // where finish closes this activity.
            btnPrevIcon.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        }

        // fragments is a property initialiser, so it is filled when the activity object is
        // constructed, well before onCreate runs, even though it is declared below. The list holds
        // six fragments in the order payment, login, service, contents, app, ETC, and the tab code
        // below styles exactly positions 0 to 5 in that order.
        statePagerAdapter = NoticeStatePagerAdapter(this, fragments)
        binding.serviceCenterViewPager.apply {
            adapter = statePagerAdapter
            // Keeps one page on each side of the current page created, so a neighbouring help page
            // is already built when it is swiped in.
            offscreenPageLimit = 1
        }

        // These local vars are captured by both the mediator callback and the listener below. Each
        // stays null until the callback builds its tab, and every use goes through ?.let, so a
        // still-null binding simply skips that tab's styling.
        var tabPaymentBinding: ViewDataBinding?       = null
        var tabLoginBinding: ViewDataBinding?         = null
        var tabServiceBinding: ViewDataBinding?       = null
        var tabContentsBinding: ViewDataBinding?      = null
        var tabAppBinding: ViewDataBinding?           = null
        var tabETCBinding: ViewDataBinding?           = null

        // attach populates the tabs and calls this lambda once per page with the new tab and its
        // position. attach also links tab taps to page changes and page swipes to tab selection,
        // and those selection changes are what trigger the listener below.
        TabLayoutMediator(binding.serviceCenterTabLayout, binding.serviceCenterViewPager) { tab, position ->
            when(position) {
                // Position 0 sets only the title text and the custom view. Its margin, background,
                // typeface and colour stay as layout_notice_custom_tab defines them until the
                // selection listener restyles this tab.
                0 -> {
                    // The view is inflated with a null parent, so it gets no layout params from a
                    // parent. DataBindingUtil.bind returns null if the view is not a data-binding
                    // layout, and in that case the ?.let below leaves the tab without a custom
                    // view.
                    tabPaymentBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabPaymentBinding?.let {
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "결제·환불"

                        tab.customView = it.root
                    }
                }

                // Positions 1 to 5 share one pattern: a left-only margin indents the title, and
                // the title starts in the unselected look (null background, regular typeface,
                // grey_08), which is the same look onTabUnselected applies.
                1 -> {
                    tabLoginBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabLoginBinding?.let {
                        // A fresh LayoutParams object is built for each tab, with MATCH_PARENT
                        // width and WRAP_CONTENT height. setMargins takes left, top, right,
                        // bottom, so only the left edge receives BFLayoutUtils.toDp(25, ...).
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(BFLayoutUtils.toDp(25                         , this@HelpActivity), 0, 0, 0)
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                            this.layoutParams = layoutParams
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "로그인·계정"
                        // A null background removes any drawable the layout gave the title, so no
                        // underline shows until this tab is selected.
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this)
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
                        // Assigning customView makes the tab show this inflated title instead of
                        // TabLayout's default text. The binding stays in tabLoginBinding so the
                        // listener can restyle it later.
                        tab.customView = it.root
                    }
                }

                // Same setup as position 1 with its own title. The margin and unselected look here
                // must stay in sync with the position 2 branches of both listener callbacks.
                2 -> {
                    tabServiceBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabServiceBinding?.let {
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                        }

                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                            this.layoutParams = layoutParams
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "서비스"
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this)
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
                        tab.customView = it.root
                    }
                }

                // Same setup as positions 1 and 2. Any change to margin, typeface or colour has to
                // be repeated in the position 3 branches of onTabSelected and onTabUnselected.
                3 -> {
                    tabContentsBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabContentsBinding?.let {
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                        }

                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                            this.layoutParams = layoutParams
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "컨텐츠"
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this)
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
                        tab.customView = it.root
                    }
                }

                // Same setup again for position 4, which is the fifth fragment, HelpAppFragment.
                4 -> {
                    tabAppBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabAppBinding?.let {
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                        }

                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                            this.layoutParams = layoutParams
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "앱·PC·뷰어"
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this)
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
                        tab.customView = it.root
                    }
                }

                // Last position, matching the sixth and final fragment. Adding a seventh fragment
                // would need a new branch here and in both listener callbacks, or its tab would
                // keep TabLayout's default view.
                5 -> {
                    tabETCBinding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(this).inflate(R.layout.layout_notice_custom_tab, null))

                    tabETCBinding?.let {
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                        }

                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                            this.layoutParams = layoutParams
                        }
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).text = "기타문의·제안"
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this)
                        it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
                        tab.customView = it.root
                    }
                }
            }
        }.attach()

        // Added after attach. The listener only restyles the custom title views; page switching is
        // already handled by the mediator. For example, swiping from page 0 to page 2 first calls
        // onTabUnselected with position 0 (null background, regular, grey_08), then onTabSelected
        // with position 2 (bottom-line drawable, bold, grey_10, margin reapplied).
        binding.serviceCenterTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // Empty, so tapping the already selected tab leaves its style unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Restores the resting look of the tab that lost selection. tab is nullable, so a null
            // tab yields a null position and no branch runs.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when(tab?.position) {
                    // Position 0 resets only background, typeface and colour, matching its
                    // creation branch, which never set layout params.
                    0 -> {
                        tabPaymentBinding?.let {
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }

                    // Positions 1 to 5 rebuild and reapply the same left-margin params before
                    // restyling, so the indent is the same whether or not the tab is selected.
                    1 -> {
                        tabLoginBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }

                    2 -> {
                        tabServiceBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }

                    3 -> {
                        tabContentsBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }

                    4 -> {
                        tabAppBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }

                    5 -> {
                        tabETCBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = null
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaRegular(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_08))
                        }
                    }
                }
            }

            // Gives the newly selected tab the active look. Background, typeface and colour are
            // the only three properties that differ between the two states.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        tabPaymentBinding?.let {
                            // A new drawable is loaded on each selection. Any property added to
                            // the selected look must also be reset in the matching onTabUnselected
                            // branch, or it will stay on the tab after the tab loses selection.
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }

                    // As in onTabUnselected, positions 1 to 5 reapply the left margin, so the
                    // title does not shift when it switches between selected and unselected.
                    1 -> {
                        tabLoginBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }

                    2 -> {
                        tabServiceBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }

                    // Same selected styling for position 3. Its margin must equal the one set at
                    // creation and in onTabUnselected so the title stays in place.
                    3 -> {
                        tabContentsBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }

                    4 -> {
                        tabAppBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }

                    // Last selectable position. A position with no branch here would keep whatever
                    // look it last had.
                    5 -> {
                        tabETCBinding?.let {
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(BFLayoutUtils.toDp(25, this@HelpActivity), 0, 0, 0)
                            }

                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).apply {
                                this.layoutParams = layoutParams
                            }
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).background = ContextCompat.getDrawable(this@HelpActivity, R.drawable.nbt_layout_tab_bottom_line)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).typeface = BFUtils.getSpoqaBold(this@HelpActivity)
                            it.root.findViewById<AppCompatTextView>(R.id.noticeTabTitle).setTextColor(ContextCompat.getColor(this@HelpActivity, R.color.grey_10))
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs each time the activity comes to the foreground, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        // Because it is called from onResume, this analytics call fires once per resume, including
        // each return from another screen or from the background.
        BFGALog.sendGAHelpSaleLog(this)
    }

    // Fragments
    private val fragments = listOf<Fragment>(
        HelpPaymentFragment.newInstance(),
        HelpLoginFragment.newInstance(),
        HelpServiceFragment.newInstance(),
        HelpContentsFragment.newInstance(),
        HelpAppFragment.newInstance(),
        HelpETCFragment.newInstance()
    )
}
